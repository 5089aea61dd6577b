/*
 * Wraps a single required trip id, which defaults to 0, in a serializable bean. The constructor
 * sets the inherited realServiceCode. clone returns a superclass copy, or prints the error and
 * returns null if copying throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SmartTripIdWrapperModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long smartTripId = 0;

    public SmartTripIdWrapperModel() {
        super.realServiceCode = "30301901";
    }

    @Override
    public SmartTripIdWrapperModel clone() {
        SmartTripIdWrapperModel obj = null;

        try {
            obj = (SmartTripIdWrapperModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
