/*
 * Holds the hotel suggestion reply: a result code, an optional message and a required
 * response-time string. It also holds two lists of the same hotel model, one for suggestions and
 * one for favourites. The constructor starts the strings and lists empty, so none is null on a new
 * instance, and clone() passes each list through BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.SuggestHotelModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class SuggestHotelSearchResponse extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result;

    /**
     * Optional text that goes with result, which is 0 for success and 1 for failure per its format
     * string.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessages;

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String responseTime;

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "SuggestHotel", type = SerializeType.List)
    public ArrayList<SuggestHotelModel> suggestHotelList;

    /**
     * Uses the same serverType and model as suggestHotelList; only the index and the field name
     * tell the two apart.
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "SuggestHotel", type = SerializeType.List)
    public ArrayList<SuggestHotelModel> favoriteHotelList;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public SuggestHotelSearchResponse() {
        super.realServiceCode = "30300404";

        this.result = 0;
        this.resultMessages = "";
        this.responseTime = "";
        this.suggestHotelList = new ArrayList<SuggestHotelModel>();
        this.favoriteHotelList = new ArrayList<SuggestHotelModel>();
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public SuggestHotelSearchResponse clone() {
        SuggestHotelSearchResponse resultObject = null;
        try {
            resultObject = (SuggestHotelSearchResponse) super.clone();
            // The two lists are copied one after the other; if the first copy throws, the second
            // is skipped and the partly copied object is returned.
            resultObject.suggestHotelList = BusinessListUtil.cloneList(this.suggestHotelList);
            resultObject.favoriteHotelList = BusinessListUtil.cloneList(this.favoriteHotelList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
