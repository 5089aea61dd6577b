/*
 * Describes a flight suggestion with a required title and small image and an optional subtitle,
 * all strings that start empty. The constructor sets the inherited realServiceCode to the same
 * code that SuggestCarInformationModel and SuggestDayTourPoiItemModel set. clone returns a
 * superclass copy, or prints the trace and returns null if the copy throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestFlightInformationModel extends CtripBusinessBean implements Cloneable {


    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(index = 1, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String subTitle = "";

    @SerializeField(index = 2, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String flightSmallImage = "";


    public SuggestFlightInformationModel() {
        super.realServiceCode = "30301301";
    }

    @Override
    public SuggestFlightInformationModel clone() {
        SuggestFlightInformationModel obj = null;

        try {
            obj = (SuggestFlightInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
