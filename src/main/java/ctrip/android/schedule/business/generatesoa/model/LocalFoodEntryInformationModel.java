/*
 * Holds the entry point to a local food page: district name, title, image and jump link. The food
 * module declares a localFoodEntry field of this type, and that module's clone() calls this
 * clone(), which copies only through super.clone().
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 特色美食入口信息
 */
public class LocalFoodEntryInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 地区名称
     */
    public String districtName = "";

    /**
     * 标题
     */
    public String title = "";

    /**
     * 图片
     */
    public String image = "";

    /**
     * 跳转链接
     */
    public String jumpUrl = "";

    @Override
    public LocalFoodEntryInformationModel clone() {
        LocalFoodEntryInformationModel cloned = null;
        try {
            cloned = (LocalFoodEntryInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
