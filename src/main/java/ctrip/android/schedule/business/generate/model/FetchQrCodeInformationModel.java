/*
 * Pairs a passenger name with an optional QR code string for ticket pickup.
 * FetchTicketInformationModel holds a list of these, and both set the same service code; clone
 * returns a field-for-field copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 取票二维码信息
 */
public class FetchQrCodeInformationModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = true,type = SerializeType.Dynamic)
    public String passengerName = "";
    /**
     * Only the name is marked required, so the code may stay empty.
     */
    @SerializeField(index = 1,require = false,type = SerializeType.Dynamic)
    public String qrCode = "";
    
    public FetchQrCodeInformationModel() {
        super();
        super.realServiceCode = "30301501";
    }

    @Override
    public FetchQrCodeInformationModel clone() {
        FetchQrCodeInformationModel result = null;
        try{
            // Both fields are immutable strings, so the field copy is a full copy.
            result = (FetchQrCodeInformationModel) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
