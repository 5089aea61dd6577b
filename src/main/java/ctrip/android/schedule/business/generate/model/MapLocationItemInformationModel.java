/*
 * Describes one item shown for a map location: an int type whose listed values are 1 and 2, a
 * business tag and a tag icon, all required. Fields start at 0 and empty strings, and nothing here
 * rejects other type values. clone() is a shallow copy, which is enough because no field is
 * mutable.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * MapLocationItemInformation Model
 */
public class MapLocationItemInformationModel extends CtripBusinessBean implements Cloneable {


    public MapLocationItemInformationModel() {
        // Same service code as MapLocationInformationModel.
        super.realServiceCode = "30302301";
    }


    /**
     * 1:携程专车;2:问路卡
     */
    @SerializeField(
            format = "1:\u643a\u7a0b\u4e13\u8f66;2:\u95ee\u8def\u5361",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int type = 0;
    /**
     * 业务标签
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String tag = "";
    /**
     * 标签图片
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String icon = "";


    @Override
    public MapLocationItemInformationModel clone() {
        MapLocationItemInformationModel cloneBean = null;
        try {
            cloneBean = (MapLocationItemInformationModel) super.clone();
        } catch (Exception e) {
            // On failure, null is returned after the stack trace is printed.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
