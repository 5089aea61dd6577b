/*
 * Holds one key and value pair of strings as a serializable bean, with the key required at index 0
 * and the value optional at index 1. Both fields start as empty strings, not null. The constructor
 * sets the bean's service code, and clone() copies through the inherited clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * KeyValueInformation Model
 */
public class KeyValueInformationModel extends CtripBusinessBean implements Cloneable {


    public KeyValueInformationModel() {
        // Sets the realServiceCode field inherited from CtripBusinessBean, so each new instance
        // carries this code from construction on. No other model shown here uses this code.
        super.realServiceCode = "30300105";
    }


    /**
     * key
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String key = "";
    /**
     * value
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String value = "";


    @Override
    public KeyValueInformationModel clone() {
        KeyValueInformationModel cloneBean = null;
        try {
            cloneBean = (KeyValueInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneBean;
    }

}
