/*
 * Holds one supplement card response, created up front so it starts non-null.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generate.SupplementCardGetResponse;

public class SupplementHolder {
    public SupplementCardGetResponse supplementResponse = new SupplementCardGetResponse();
}
