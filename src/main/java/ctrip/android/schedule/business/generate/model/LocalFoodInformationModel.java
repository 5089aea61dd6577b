/*
 * Describes one local dish: name, image, an expected percentage, a restaurant count and a jump
 * URL, serialized at indexes 0 to 4. The two numbers are ints typed Int10 that start at 0. Only
 * expectPercentage is optional, so a 0 there may be either an unset value or a real zero. clone()
 * shallow-copies the bean, which duplicates the ints and shares the immutable strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * LocalFoodInformation Model
 */
public class LocalFoodInformationModel extends CtripBusinessBean implements Cloneable {


    public LocalFoodInformationModel() {
        // Same service code as LocalFoodEntryInformationModel and the local recommend models.
        super.realServiceCode = "30302203";
    }


    /**
     * 美食名字
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String foodName = "";
    /**
     * 美食图片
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
     * 百分比
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Int10
    )
    public int expectPercentage = 0;
    /**
     * 商店数量
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int10
    )
    public int restaurantCount = 0;
    /**
     * 美食跳转 URL
     */
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String jumpUrl = "";


    @Override
    public LocalFoodInformationModel clone() {
        LocalFoodInformationModel cloneBean = null;
        try {
            cloneBean = (LocalFoodInformationModel) super.clone();
        } catch (Exception e) {
            // A failed copy is logged by printStackTrace, and the method returns null.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
