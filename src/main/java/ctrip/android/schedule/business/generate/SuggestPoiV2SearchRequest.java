/*
 * Sends a place suggestion search by keyword, city and district ids, in either suggestion or
 * discovery mode; it shares its service code with SuggestPoiV2SearchResponse.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestPoiV2SearchRequest extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String keyword;

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long cityId;

    /**
     * District ids go as one string rather than as a list; the constructor leaves it empty.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String districtIds;

    /**
     * The only required field. Per its format string, 0 means suggestion and 1 means discovery,
     * and 0 is the default.
     */
    @SerializeField(format = "0 = 联想;1 = 发现", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int searchType;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public SuggestPoiV2SearchRequest() {
        super.realServiceCode = "30300801";

        this.keyword = "";
        this.cityId = 0L;
        this.districtIds = "";
        this.searchType = 0;
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public SuggestPoiV2SearchRequest clone() {
        // All fields are primitives or strings, so nothing is copied after super.clone(); a
        // failure there yields null.
        SuggestPoiV2SearchRequest resultObject = null;
        try {
            resultObject = (SuggestPoiV2SearchRequest) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
