/*
 * Holds a single-leg self-drive rental summary as a serializable bean with eleven annotated fields
 * at indices 0 to 10. type's format text says 1 is pickup and 2 is return, and the one
 * locationInfoModel gives the coordinates for whichever leg type selects. carLevel joins brand and
 * model in one String, and displayAmount keeps the amount as display text. clone copies the fields
 * through super.clone and then gives the copy its own location model when one is present.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/** 自驾租车卡ResponseModel*/
public class SelfDrivingInformationModel extends CtripBusinessBean implements Cloneable{

    /**取车 = 1;还车 = 2*/
    @SerializeField(format = "取车 = 1;还车 = 2", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int type = 0;

    /**供应商名字*/
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String vendorName = "";

    /**供应商logo*/
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String vendorLogoUrl = "";

    /**确认号*/
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String confirmationNo = "";

    /**汽车品牌 + 车型*/
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String carLevel = "";

    /**取车/还车点电话*/
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String storeTel = "";

    /**订单详情页Url*/
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderDetailUrl = "";

    /**地址与导航模型，取车为取车位置，还车为还车位置*/
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
    public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();

    /**地图Url*/
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String mapImage = "";

    /**金额*/
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String displayAmount = "";

    /**“重新预订”跳转Url*/
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String rebookingUrl = "";

    public SelfDrivingInformationModel() {
        // Sets realServiceCode to a string not shared with any other model here.
        this.realServiceCode = "30301501";
    }

    /**
     * The copy shares the Strings and primitives, which are immutable or copied by value, but gets
     * its own locationInfoModel.
     */
    @Override
    public SelfDrivingInformationModel clone(){
        SelfDrivingInformationModel _clone_value = null;

        try{
            _clone_value= (SelfDrivingInformationModel)super.clone();

            // locationInfoModel is NullableClass, so it is checked before cloning; a null stays
            // null in the copy.
            if (this.locationInfoModel != null) {
                _clone_value.locationInfoModel = this.locationInfoModel.clone();
            }

        } catch(Exception e) {
            // On an exception the trace is printed and null is returned, or a copy that still
            // shares locationInfoModel if the failure comes after super.clone.
            e.printStackTrace();
        }
        return _clone_value;
    }
}
