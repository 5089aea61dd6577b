/*
 * Holds one optional string value, empty by default, in a serializable bean at index 0. The
 * constructor sets the inherited realServiceCode, and clone returns a superclass copy, or null if
 * that copy throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * String 包装类
 */
public class StringWrapperModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String value = "";

    public StringWrapperModel() {
        super.realServiceCode = "30300102";
    }

    @Override
    public StringWrapperModel clone() {
        StringWrapperModel obj = null;

        try {
            obj = (StringWrapperModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
