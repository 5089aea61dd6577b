/*
 * Carries the two timestamp strings of a paging request as a cloneable bean whose fields are
 * tagged with serialization annotations. The constructor sets a fixed service code, and clone()
 * returns a field-for-field copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CtsPagingParametersModel extends CtripBusinessBean implements Cloneable {
    public CtsPagingParametersModel() {
        super();
        // The same code string is used by CustomizedHotelInformationModel and
        // DayTourPackageInformationModel. It is assigned after super(), so it replaces any value
        // the base constructor left in the field.
        this.realServiceCode = "30301501";
    }

    /**
     * 上一圈pagingInfo最后一条内容的时间戳
     */
    @SerializeField(
        index = 0,
        type = SerializeType.Dynamic,
        require = true
    )
    public String lastTimestamp = "";

    /**
     * 圈子更新的最早时间
     */
    @SerializeField(
        index = 1,
        type = SerializeType.Dynamic,
        require = true
    )
    public String earliestTimestamp = "";

    @Override
    public CtsPagingParametersModel clone() {
        // Stays null if super.clone() throws, so the caller gets null and never the exception.
        // Both fields are immutable Strings, so no further copying is needed.
        CtsPagingParametersModel bean = null;
        try {
            bean = (CtsPagingParametersModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
