/*
 * Gathers ticket pickup details: an optional order number, pickup number and password, plus one
 * FetchQrCodeInformationModel per passenger in a list. The constructor sets the same service code
 * as the QR code model. clone copies the fields, then replaces the list with the result of
 * BusinessListUtil.cloneList, so the copy does not share the list object that Object.clone would
 * leave in place.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 取票信息
 */
public class FetchTicketInformationModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = false,type = SerializeType.Dynamic)
    public String fetchOrderNo = "";
    @SerializeField(index = 1,require = false,type = SerializeType.Dynamic)
    public String fetchNo = "";
    @SerializeField(index = 2,require = false,type = SerializeType.Dynamic)
    public String fetchPassword = "";
    /**
     * Each of the four fields is marked optional; the list starts empty rather than null.
     */
    @SerializeField(index = 3,require = false,type = SerializeType.List,serverType = "FetchQrCodeInformation")
    public ArrayList<FetchQrCodeInformationModel> fetchQrCodeInfoList = new ArrayList<FetchQrCodeInformationModel>();
    
    public FetchTicketInformationModel() {
        super();
        super.realServiceCode = "30301501";
    }

    @Override
    public FetchTicketInformationModel clone() {
        FetchTicketInformationModel result = null;
        try{
            result = (FetchTicketInformationModel) super.clone();
            // The string fields need no further work after the field copy, because strings cannot
            // change.
            result.fetchQrCodeInfoList = BusinessListUtil.cloneList(this.fetchQrCodeInfoList);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
