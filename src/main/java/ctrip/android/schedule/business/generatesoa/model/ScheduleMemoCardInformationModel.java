/*
 * Holds a memo card's date, time zone and text, all Strings, so clone() copies nothing beyond what
 * super.clone() produces.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 备忘信息
 */
public class ScheduleMemoCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 	备忘日期
     */
    public String memoDate = "";
    /**
     * 	备忘时区，如果为空，列表传时区小程序获取，返回字符串
     */
    public String memoTimeZone = "";
    /**
     * 	备忘描述 最长50
     */
    public String content = "";

    @Override
    public ScheduleMemoCardInformationModel clone() {
        ScheduleMemoCardInformationModel o = null;
        try {
            o = (ScheduleMemoCardInformationModel) super.clone();
        } catch (Exception e) {
            // Swallowed, and null is returned and stored as memoCard by
            // ScheduleCardInformationModel.clone().
            e.printStackTrace();
        }
        return o;
    }

}
