/*
 * Wraps a single required itinerary group id, defaulting to 0, and sets a fixed service code.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GroupParameterInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 行程分组id
     */
    @SerializeField(index = 0, type = SerializeType.Int4, require = true )
    public int groupId;

    public GroupParameterInformationModel()
    {
        super();
        this.groupId = 0;
        this.realServiceCode = "30302203";
    }

    @Override
    public GroupParameterInformationModel clone()
    {
        try
        {
            // With only an int field, the shallow copy from super.clone() is a full copy; on
            // failure the trace is printed and null is returned.
            GroupParameterInformationModel item = (GroupParameterInformationModel) super.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
