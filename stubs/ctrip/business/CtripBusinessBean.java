package ctrip.business;

import java.io.Serializable;

/**
 * Stand-in for the host app's CtripBusinessBean: the base of every request, response and model
 * bean. The no-arg constructor stays public, since response beans are made by reflection.
 */
public class CtripBusinessBean implements Serializable, Cloneable {
    /** The service code of the bean, set by each subclass's constructor. */
    public String realServiceCode = "";
    /** The charset the bean's strings are read in. */
    protected String charsetName = "";
    /** Data the client keeps with the bean; never sent. */
    private transient Object dataObj;

    public CtripBusinessBean() {
    }

    public String getRealServiceCode() {
        return realServiceCode;
    }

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
     * A field-by-field copy; subclasses override it covariantly and replace their lists and nested
     * beans with copies of their own.
     */
    @Override
    public CtripBusinessBean clone() {
        try {
            return (CtripBusinessBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen: this class is Cloneable.
            throw new IllegalStateException(e);
        }
    }
}
