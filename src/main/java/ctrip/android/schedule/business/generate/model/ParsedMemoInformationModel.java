/*
 * A serializable bean with two required fields, a memo time and its content, at indexes 0 and 1.
 * The constructor sets the inherited realServiceCode. clone returns a shallow copy, or null after
 * printing the stack trace if super.clone throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ParsedMemoInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * Typed DateTime for serialization but kept as a String, with no format check in this class.
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.DateTime
    )
    public String memoTime = "";


    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String content = "";



    //无集合或实体类型

    public ParsedMemoInformationModel() {
        super.realServiceCode = "30300304";
    }



    public ParsedMemoInformationModel clone() {
        try {
            ParsedMemoInformationModel newObject = (ParsedMemoInformationModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
