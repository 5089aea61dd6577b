/*
 * Holds one place name in a day tour suggestion, together with a required flag, false by default,
 * that marks whether it is highlighted. The constructor sets the inherited realServiceCode. clone
 * returns a superclass copy, or prints the error and returns null if copying throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestDayTourPoiItemModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String poiName = "";

    @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isHighlight = false;

    public SuggestDayTourPoiItemModel() {
        super.realServiceCode = "30301301";
    }

    @Override
    public SuggestDayTourPoiItemModel clone() {
        SuggestDayTourPoiItemModel obj = null;

        try {
            obj = (SuggestDayTourPoiItemModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
