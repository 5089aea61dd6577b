/*
 * Holds one travel video entry: title, type, image, distance, place, anchor, view count and jump
 * URL, with every field defaulting to an empty string or zero.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class TravelVideoInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 标题
     */
    public String title = "";

    /**
     * 资源类型
     */
    public int videoType = 0;

    /**
     * 图片
     */
    public String image = "";

    /**
     * 距离
     */
    public String distance = "";

    /**
     * 地点
     */
    public String location = "";

    /**
     * 头像
     */
    public String anchorPortrait = "";

    /**
     * 主播名
     */
    public String anchorName = "";

    /**
     * 观看数
     */
    public int viewCount = 0;

    /**
     * 跳转地址
     */
    public String jumpUrl = "";

    /**
     * Casts the parent clone result to this type; any exception is printed and swallowed, so the
     * method then returns null and callers must check for it.
     */
    @Override
    public TravelVideoInformationModel clone() {
        TravelVideoInformationModel object = null;
        try {
            object = (TravelVideoInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
