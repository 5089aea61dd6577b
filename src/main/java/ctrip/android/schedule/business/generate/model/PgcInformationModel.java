/*
 * A serializable bean for one content card: a required title, image and jump URL, plus an optional
 * subtitle and view count, at indexes 0 to 4. The constructor sets the inherited realServiceCode.
 * clone returns a shallow copy, which is enough because all five fields are immutable Strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class PgcInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String title = "";


    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String subtitle = "";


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
     * The view count is a String, not a number, so no numeric parsing or formatting happens in
     * this class.
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String viewCount = "";


    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String jumpUrl = "";



    //无集合或实体类型

    public PgcInformationModel() {
        super.realServiceCode = "30301104";
    }



    /**
     * Prints the stack trace and returns null if super.clone throws.
     */
    public PgcInformationModel clone() {
        try {
            PgcInformationModel newObject = (PgcInformationModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
