/*
 * Wraps two optional extras for a flight: check-in details and WeChat details, each in its own
 * nested model. The constructor sets a service code. clone copies the fields, then replaces each
 * nested model that is not null with its own clone, so the copy does not reuse the nested
 * references.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 航班额外信息：值机信息和微信信息
 */
public class FlightAdditionalInformationModel extends CtripBusinessBean implements Cloneable{

    /**
     * Both fields are optional and nullable, but each starts as an empty instance rather than
     * null.
     */
    @SerializeField(index = 0,require = false,type = SerializeType.NullableClass,serverType = "FlightCheckInAdditionalInformation")
    public FlightCheckInAdditionalInformationModel checkInInfoModel = new FlightCheckInAdditionalInformationModel();
    @SerializeField(index = 1,require = false,type = SerializeType.NullableClass,serverType = "WeChatInformation")
    public WeChatInformationModel weChatModel = new WeChatInformationModel();
    
    public FlightAdditionalInformationModel() {
        super();
        super.realServiceCode = "30302002";
    }

    @Override
    public FlightAdditionalInformationModel clone() {
        FlightAdditionalInformationModel result = null;
        try{
            result = (FlightAdditionalInformationModel) super.clone();
            // Each nested model is checked and cloned on its own, so one being null does not stop
            // the other from being copied.
            if(this.checkInInfoModel != null){
                result.checkInInfoModel = this.checkInInfoModel.clone();
            }
            if(this.weChatModel != null){
                result.weChatModel = this.weChatModel.clone();
            }
        }catch (Exception e){
            // If a nested clone throws, the partly built result is still returned, and it still
            // shares that model with the original.
            e.printStackTrace();
        }
        return result;
    }
    
}
