/*
 * Carries the page where the app was entered and the moment that fires a tracking event. The
 * SerializeField annotations give each field its wire index, type and required flag, and pageCode
 * accepts 0, 1 or 2 per its format.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 事件埋点信息
 */
public class ActionCodeInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 用户打开app的入口页面
     */
    @SerializeField(index = 0, type = SerializeType.Int4, require = true, format = "0=默认页面;1=旅行日程列表TopBar;2=无行程/未登录页面")
    public int pageCode = 0;
    /**
     * 触发事件埋点的时机
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true, format = "")
    public String actionCode = "";

    public ActionCodeInformationModel() {
        super.realServiceCode = "30301101";
    }

    @Override
    public ActionCodeInformationModel clone() {
        ActionCodeInformationModel clone;
        try {
            clone = (ActionCodeInformationModel)super.clone();
        }
        catch (Exception ex) {
            // If copying fails, the stack trace is printed and null is returned, so callers must
            // check for null.
            clone = null;
            ex.printStackTrace();
        }
        return clone;
    }
}
