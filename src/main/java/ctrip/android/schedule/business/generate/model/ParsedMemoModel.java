/*
 * A serializable bean with the same two required fields as ParsedMemoInformationModel, memo time
 * and content, but its constructor stores a different realServiceCode. clone makes a shallow copy,
 * which is enough for two Strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ParsedMemoModel extends CtripBusinessBean implements Cloneable {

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

    public ParsedMemoModel() {
        super.realServiceCode = "30300303";
    }



    /**
     * If super.clone throws, the stack trace is printed and null is returned.
     */
    public ParsedMemoModel clone() {
        try {
            ParsedMemoModel newObject = (ParsedMemoModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
