package ctrip.android.schedule.business.util;

import java.io.Serializable;

public class CtsBeanModel implements Serializable, Cloneable {
    protected String charsetName = "";

    public String getCharsetName() {
        return charsetName;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    /**
     * Because this class implements Cloneable, Object.clone copies every field by reference
     * without throwing. Subclasses replace nested models themselves.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (CtsBeanModel) super.clone();
    }
}
