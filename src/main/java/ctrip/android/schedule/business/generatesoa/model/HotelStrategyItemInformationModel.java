/*
 * Holds one hotel strategy item: title, summary, image and jump link, each an empty string by
 * default. clone() returns the super.clone() copy, which is null only when that call throws and
 * the stack trace is printed.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 酒店攻略信息
 */
public class HotelStrategyItemInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 标题
     */
    public String title = "";

    /**
     * 描述信息
     */
    public String summary = "";

    /**
     * 图片
     */
    public String image = "";

    /**
     * 跳转链接
     */
    public String jumpUrl = "";

    @Override
    public HotelStrategyItemInformationModel clone() {
        HotelStrategyItemInformationModel cloned = null;
        try {
            cloned = (HotelStrategyItemInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
