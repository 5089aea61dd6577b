/*
 * Receives the supplement card reply over HTTP: a result code and a list of supplement information
 * models. It extends BaseHTTPResponse and, like SupplementCardGetRequest, sets no service code.
 * The constructor starts the list empty.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.http.BaseHTTPResponse;
import ctrip.android.schedule.business.generate.model.SupplementInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 获取补充卡片
 */
public class SupplementCardGetResponse extends BaseHTTPResponse implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result;

    /**
     * Per the result format string, 0 means success and 1 means failure; this list is optional and
     * starts empty.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "SupplementInformation", type = SerializeType.List)
    public ArrayList<SupplementInformationModel> informationList;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public SupplementCardGetResponse() {
        this.result = 0;
        this.informationList = new ArrayList<SupplementInformationModel>();
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public SupplementCardGetResponse clone() {
        // If cloneList throws, the trace is printed and the copy is returned with informationList
        // as super.clone() left it.
        SupplementCardGetResponse resultObject = null;
        try {
            resultObject = (SupplementCardGetResponse) super.clone();
            resultObject.informationList = BusinessListUtil.cloneList(this.informationList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
