/*
 * Holds one coupon from the extra-information response: a label, a short summary and a URL for its
 * detail page. All three are required Strings that default to "".
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取额外信息返回的“优惠券”信息
 * service code:30301501
 */
public class VoucherInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 卡券标签
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String label = "";

    /**
     * 卡券简要说明
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String summary = "";

    /**
     * 跳转至详细页面的url
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String jumpUrl = "";


    /**
     * Sets service code 30301501, matching the class Javadoc.
     */
    public VoucherInformationModel() {
        realServiceCode = "30301501";
    }


    /**
     * No field holds a mutable object, so nothing is copied beyond super.clone(). Any exception is
     * printed and null is returned.
     */
    @Override
    public VoucherInformationModel clone() {
        VoucherInformationModel newModel = null;
        try {
            newModel = (VoucherInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newModel;
    }

}
