/*
 * Carries the parameters of a memo update: a required DateTime date held as a String, and the
 * required content. Unlike MemoCardInformationModel, it has no time zone field and uses its own
 * service code. clone() is a shallow copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * MemoUpdateParameterInformation Model
 */
public class MemoUpdateParameterInformationModel extends CtripBusinessBean implements Cloneable {


    public MemoUpdateParameterInformationModel() {
        // Each instance carries this service code through the inherited realServiceCode field, and
        // no other model here shares it.
        super.realServiceCode = "30300603";
    }


    /**
     * 日期
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.DateTime
    )
    public String memoDate = "";
    /**
     * 备忘内容
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String content = "";


    @Override
    public MemoUpdateParameterInformationModel clone() {
        MemoUpdateParameterInformationModel cloneBean = null;
        try {
            cloneBean = (MemoUpdateParameterInformationModel) super.clone();
        } catch (Exception e) {
            // A failure prints the trace and yields null.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
