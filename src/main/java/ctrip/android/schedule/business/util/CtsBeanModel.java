package ctrip.android.schedule.business.util;

import java.io.Serializable;

public class CtsBeanModel implements Serializable, Cloneable {
    protected String charsetName = "";
    /**
     * Data the list attaches to a card or group for showing it; not part of the bean's fields.
     */
    private transient Object dataObj;

    public String getCharsetName() {
        return charsetName;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public Object getDataObj() {
        return dataObj;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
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
