/*
 * Mutable state for editing one travel card: its trip ids, change and delete flags, and an
 * appendable log.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class CardEditState {
    public TravelCardInformationModel travelCard = new TravelCardInformationModel();
    public long smartTripId = 0;
    public long originalTripId = 0;
    public boolean changed = false;
    public boolean deleted = false;

    public StringBuffer logBuffer = new StringBuffer();
}
