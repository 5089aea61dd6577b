/*
 * Describes one recommended merchandise item: name, an image that its comment calls four pictures
 * joined into one, an image tag, a tag, a shop count and a jump URL, serialized at indexes 0 to 5.
 * Every field is required. shopCount is the only int, typed Int10 and starting at 0, while the
 * rest start as empty strings. clone() relies on the inherited shallow copy, which is enough since
 * ints are copied by value and strings can't change.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * MerchandiseRecommendInformation Model
 */
public class MerchandiseRecommendInformationModel extends CtripBusinessBean implements Cloneable {


    public MerchandiseRecommendInformationModel() {
        // Same service code as the local food and local recommend models in this package.
        super.realServiceCode = "30302203";
    }


    /**
     * 商品名称
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String merchandiseName = "";
    /**
     * 四图拼接图片
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String image = "";
    /**
     * 图片标签
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String imageTag = "";
    /**
     * 标签
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String tag = "";
    /**
     * 店铺数量
     */
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int10
    )
    public int shopCount = 0;
    /**
     * 跳转 URL
     */
    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String jumpUrl = "";


    @Override
    public MerchandiseRecommendInformationModel clone() {
        MerchandiseRecommendInformationModel cloneBean = null;
        try {
            cloneBean = (MerchandiseRecommendInformationModel) super.clone();
        } catch (Exception e) {
            // If the copy fails, the stack trace is printed and the method returns null rather
            // than throwing.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
