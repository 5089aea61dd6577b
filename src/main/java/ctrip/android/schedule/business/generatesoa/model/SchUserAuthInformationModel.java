/*
 * Carries identity fields, an int status flag and three verification URLs; clone relies solely on
 * super.clone() because every field declared here is a String or an int.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 用户实名认证信息
 */
public class SchUserAuthInformationModel extends CtsBeanModel implements Cloneable {

    public String realName = "";            // 实名认证中登记的姓名
    public String identityCard = "";        // 实名认证中登记的身份证
    public String cardName = "";
    public int authFlag = 0;                // 当前用户的实名认证情况标记
    public String realNameVerifiedUrl = "";           // 需要认证，认证地址
    public String realNameVerifiedUrlOfAlipay = "";   // 需要认证，认证地址
    public String realNameVerifiedUrlOfWeChat = "";   // 需要认证，认证地址

    @Override
    public SchUserAuthInformationModel clone() {
        SchUserAuthInformationModel ret = null;
        try {
            // Any failure is only printed and null is returned, so callers must null-check the
            // copy.
            ret = (SchUserAuthInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
