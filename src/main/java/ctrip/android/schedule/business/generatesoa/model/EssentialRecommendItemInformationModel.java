/*
 * Holds one recommended item: id, action code and action type, icon, title, minimum price, score,
 * tag and jump link. Price and score are kept as strings, so this class does no numeric parsing or
 * rounding. clone() relies on super.clone() alone because every field is a primitive or an
 * immutable String.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class EssentialRecommendItemInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * Item id
     */
    public long itemId = 0L;

    /**
     * 动作编码
     */
    public String actionCode = "";

    /**
     * Icon
     */
    public String icon = "";

    /**
     * 标题
     */
    public String title = "";

    /**
     * 最低价格
     */
    public String minPrice = "";

    /**
     * 评分
     */
    public String score = "";

    /**
     * 标签
     */
    public String tag = "";

    /**
     * 跳转链接
     */
    public String jumpUrl = "";

    /**
     * 动作类别
     */
    public int actionType = 0;

    @Override
    public EssentialRecommendItemInformationModel clone() {
        EssentialRecommendItemInformationModel cloned = null;
        try {
            cloned = (EssentialRecommendItemInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
