/*
 * Identifies a POI added to a trip by a DateTime trip date, the POI id and the trip id, all
 * required and in that wire order. Both ids are declared Int20 and stored as long.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class AddedPoiInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 行程日期
     */
    @SerializeField(index = 0, type = SerializeType.DateTime, require = true, format = "")
    public String date = "";
    /**
     * PoiId
     */
    @SerializeField(index = 1, type = SerializeType.Int20, require = true, format = "")
    public long poiId = 0;
    /**
     * 行程id
     */
    @SerializeField(index = 2, type = SerializeType.Int20, require = true, format = "")
    public long smartTripId = 0;

    public AddedPoiInformationModel() {
        super.realServiceCode = "30300212";
    }

    @Override
    public AddedPoiInformationModel clone() {
        AddedPoiInformationModel clone;
        try {
            // Every field is a primitive or a String, so the inherited clone is enough; on failure
            // the stack trace is printed and null is returned.
            clone = (AddedPoiInformationModel)super.clone();
        }
        catch (Exception ex) {
            clone = null;
            ex.printStackTrace();
        }
        return clone;
    }
}
