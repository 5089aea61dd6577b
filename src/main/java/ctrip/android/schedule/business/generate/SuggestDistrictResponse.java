/*
 * Receives district suggestions: a result code (0 for success and 1 for failure, per its format
 * string) and a list of district models. Its service code matches SuggestDistrictRequest. clone()
 * replaces the list with what BusinessListUtil.cloneList returns.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.SuggestDistrictInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 联想区县
 */
public class SuggestDistrictResponse extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "0:成功;1:失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result;

    /**
     * Not required, so a reply may leave it out; a new instance holds the empty list from the
     * constructor.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "SuggestDistrictInformation", type = SerializeType.List)
    public ArrayList<SuggestDistrictInformationModel> districtList;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public SuggestDistrictResponse() {
        super.realServiceCode = "30300405";

        this.result = 0;
        this.districtList = new ArrayList<SuggestDistrictInformationModel>();
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public SuggestDistrictResponse clone() {
        SuggestDistrictResponse resultObject = null;
        try {
            resultObject = (SuggestDistrictResponse) super.clone();
            // Whatever cloneList returns for the current list becomes the copy's list; there is no
            // null guard here.
            resultObject.districtList = BusinessListUtil.cloneList(this.districtList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
