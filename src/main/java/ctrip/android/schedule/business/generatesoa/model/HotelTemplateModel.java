/*
 * Template for a hotel card: title, recommended content, jump link, icon, image, button text, an
 * int couponType and a boldWords list of strings. clone() gives the copy its own boldWords list.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

public class HotelTemplateModel extends CtsBeanModel implements Cloneable {

    /**
     * 标题
     */
    public String title = "";

    /**
     * 推荐内容
     */
    public String recommendContent = "";

    /**
     * 跳转Url
     */
    public String jumpUrl = "";

    /**
     * 图标
     */
    public String icon = "";

    /**
     * 图片
     */
    public String image = "";

    /**
     * 按钮文案
     */
    public String buttonText = "";

    /**
     * 同城套券
     */
    public int couponType = 0;

    /**
     * 推荐内容-加粗文字
     */
    public ArrayList<String> boldWords = new ArrayList<>();

    @Override
    public HotelTemplateModel clone() {
        HotelTemplateModel cloned = null;
        try {
            cloned = (HotelTemplateModel) super.clone();
            if (this.boldWords != null) {
                // ArrayList.clone() copies the list but shares its String elements, which is
                // enough because Strings cannot change.
                cloned.boldWords = (ArrayList<String>) this.boldWords.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
