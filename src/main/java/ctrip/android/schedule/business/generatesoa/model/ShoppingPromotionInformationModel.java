/*
 * Holds one shopping promotion entry: an int type with its display name, custom text and a jump
 * link. clone returns a field-by-field copy through CtsBeanModel.clone, printing the exception and
 * returning null if that throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ShoppingPromotionInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 类型
     */
    public int type = 0;

    /**
     * 类型名称
     */
    public String typeName = "";

    /**
     * 自定义文案
     */
    public String customWord = "";

    /**
     * 跳转地址
     */
    public String jumpUrl = "";

    @Override
    public ShoppingPromotionInformationModel clone() {
        ShoppingPromotionInformationModel newobj = null;
        try {
            newobj = (ShoppingPromotionInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
