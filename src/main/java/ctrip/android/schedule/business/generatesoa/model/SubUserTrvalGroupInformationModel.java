package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class SubUserTrvalGroupInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 旅行组名称
     */
    public String subGroupName = "";

    /**
     * 关联智能行程ID
     */
    public long attachedSmartTripId = 0;

    /**
     * 跳转URL
     */
    public String jumpUrl = "";

    /**
     * 视频直播地址
     */
    public String liveUrl = "";

    /**
     * 视频上传地址
     */
    public String videoUploadUrl = "";

    /**
     * 提示信息
     */
    public String tips = "";

    /**
     * 提示信息跳转地址
     */
    public String tipsUrl = "";
    /**
     * 活动入口
     */
    public ActivityEntryInformationModel activityEntry = new ActivityEntryInformationModel();

    /**
     * Every field but activityEntry is a string or a long; activityEntry gets its own copy. The
     * exception is printed and null returned if cloning fails.
     */
    @Override
    public SubUserTrvalGroupInformationModel clone() {
        SubUserTrvalGroupInformationModel newobj = null;
        try {
            newobj = (SubUserTrvalGroupInformationModel) super.clone();
            if (activityEntry != null) {
                newobj.activityEntry = activityEntry.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
