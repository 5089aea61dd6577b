/*
 * Sends the keyword for district suggestions; it is paired with SuggestDistrictResponse through
 * the shared service code.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 联想区县
 */
public class SuggestDistrictRequest extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String keyword;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public SuggestDistrictRequest() {
        super.realServiceCode = "30300405";

        // The keyword is required, so it starts as an empty string instead of null.
        this.keyword = "";
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public SuggestDistrictRequest clone() {
        // The only field is a String, so nothing is copied after super.clone(); on failure the
        // trace is printed and null is returned.
        SuggestDistrictRequest resultObject = null;
        try {
            resultObject = (SuggestDistrictRequest) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
