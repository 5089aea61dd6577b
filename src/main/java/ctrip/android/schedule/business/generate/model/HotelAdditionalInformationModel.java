/*
 * Groups two optional nested models: WeChat information and way information. The constructor gives
 * both fresh instances, and clone() gives the copy its own clones of whichever ones are non-null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelAdditionalInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 微信
     */
    @SerializeField(index = 0, type = SerializeType.NullableClass, require = false,  serverType = "WeChatInformation" )
    public WeChatInformationModel weChatModel;
    /**
     * 方式
     */
    @SerializeField(index = 1, type = SerializeType.NullableClass, require = false,  serverType = "WayInformation" )
    public WayInformationModel wayModel;

    public HotelAdditionalInformationModel()
    {
        super();
        this.weChatModel = new WeChatInformationModel();
        this.wayModel = new WayInformationModel();
        this.realServiceCode = "30302002";
    }

    @Override
    public HotelAdditionalInformationModel clone()
    {
        try
        {
            HotelAdditionalInformationModel item = (HotelAdditionalInformationModel) super.clone();
            // Checking each nested model for null lets a caller set either field to null without
            // clone() failing; the copy then keeps that null.
            if (this.weChatModel != null) item.weChatModel = this.weChatModel.clone();
            if (this.wayModel != null) item.wayModel = this.wayModel.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
