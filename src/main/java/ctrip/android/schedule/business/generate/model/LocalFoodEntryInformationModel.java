/*
 * Describes the entry point to a local food list: district name, list title, entry image and the
 * list's jump URL, all required Strings at indexes 0 to 3. Every field starts as an empty string.
 * Since none is mutable, clone() needs only the inherited shallow copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * LocalFoodEntryInformation Model
 */
public class LocalFoodEntryInformationModel extends CtripBusinessBean implements Cloneable {


    public LocalFoodEntryInformationModel() {
        // Uses the same service code as the other local food, local recommend and merchandise
        // models.
        super.realServiceCode = "30302203";
    }


    /**
     * 地区名称
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String districtName = "";
    /**
     * 美食列表标题
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String title = "";
    /**
     * 入口图片
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String image = "";
    /**
     * 美食列表 URL
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String jumpUrl = "";


    @Override
    public LocalFoodEntryInformationModel clone() {
        LocalFoodEntryInformationModel cloneBean = null;
        try {
            cloneBean = (LocalFoodEntryInformationModel) super.clone();
        } catch (Exception e) {
            // On failure the trace is printed and null is returned instead of an exception being
            // thrown.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
