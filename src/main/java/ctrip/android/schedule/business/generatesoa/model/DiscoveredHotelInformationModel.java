/*
 * Carries the text fields of one discovered hotel entry: title, summary, two tag strings, image
 * and jump link, each defaulting to an empty string. clone() copies it through super.clone(), and
 * no field needs a further step because each one is an immutable String.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 发现酒店模块酒店信息
 */
public class DiscoveredHotelInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 标题
     */
    public String title = "";

    /**
     * 描述信息
     */
    public String summary = "";

    /**
     * 特殊标签
     */
    public String specialTag = "";

    /**
     * 标签
     */
    public String tag = "";

    /**
     * 图片
     */
    public String image = "";

    /**
     * 跳转链接
     */
    public String jumpUrl = "";

    @Override
    public DiscoveredHotelInformationModel clone() {
        DiscoveredHotelInformationModel cloned = null;
        try {
            cloned = (DiscoveredHotelInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
