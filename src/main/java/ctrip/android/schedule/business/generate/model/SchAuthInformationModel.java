/*
 * Holds four required yes/no flags about an account: certified, payment password set, bank card
 * bound, and authorized. Each defaults to false, so a bean that was never filled in reports none
 * of them as done. Fields follow wire indices 0 to 3, and this service code is not shared with any
 * other model here.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchAuthInformationModel extends CtripBusinessBean implements Cloneable{

    public SchAuthInformationModel() {
        super();
        // Set after super() so it replaces whatever service code the base constructor assigned.
        super.realServiceCode = "30302601";
    }

    /**
     *  是否认证
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Boolean)
    public boolean hasCertified = false;

    /**
     *  是否设置支付密码
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Boolean)
    public boolean hasPaymentPwd = false;

    /**
     *  是否绑定银行卡
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Boolean)
    public boolean hasBoundBankCard = false;

    /**
     *  是否授权
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Boolean)
    public boolean hasAuthorized = false;


    @Override
    public SchAuthInformationModel clone() {
        SchAuthInformationModel model = null;
        try {
            // Four boolean fields mean the copy from super.clone shares no mutable state with the
            // original.
            model = (SchAuthInformationModel) super.clone();
        } catch (Exception e) {
            // The trace is printed and the exception is not rethrown.
            e.printStackTrace();
        }
        // Returns null if the copy failed.
        return model;
    }
}
