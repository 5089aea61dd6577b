/*
 * Holds the single required URL that opens the WeChat official-account entry page from the
 * extra-information section. It defaults to "".
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取额外信息之“微信公众号”信息
 * service code:30302002
 */
public class WeChatInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 点击后跳转至【微信公众号入口】页面的地址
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
    public String jumpUrl = "";


    /**
     * Sets service code 30302002.
     */
    public WeChatInformationModel() {
        realServiceCode = "30302002";
    }


    /**
     * With one String field, super.clone() is the whole copy. Null comes back if it throws.
     */
    @Override
    public WeChatInformationModel clone() {
        WeChatInformationModel newModel = null;
        try {
            newModel = (WeChatInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newModel;
    }

}
