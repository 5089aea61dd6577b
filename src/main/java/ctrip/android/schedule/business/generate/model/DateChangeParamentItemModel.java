/*
 * Carries a start and an end date as yyyy-MM-dd strings with the DateTime wire type. Unlike most
 * models here, neither field is required, so both may keep their empty-string defaults.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DateChangeParamentItemModel extends CtripBusinessBean implements Cloneable {
    public DateChangeParamentItemModel() {
        super();
        // Fixed service code, set after the base constructor has run.
        this.realServiceCode = "30300603";
    }

    /**
     * 开始日期，yyyy-MM-dd
     */
    @SerializeField(
        index = 0,
        type = SerializeType.DateTime,
        require = false
    )
    public String departDate = "";

    /**
     * 结束日期，yyyy-MM-dd
     */
    @SerializeField(
        index = 1,
        type = SerializeType.DateTime,
        require = false
    )
    public String arriveDate = "";


    @Override
    public DateChangeParamentItemModel clone() {
        // Remains null on a failed super.clone(). The two String fields need no separate copy.
        DateChangeParamentItemModel bean = null;
        try {
            bean = (DateChangeParamentItemModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
