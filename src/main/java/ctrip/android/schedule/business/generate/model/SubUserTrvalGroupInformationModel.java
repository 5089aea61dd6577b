/*
 * Describes a sub group with a required name and an attached trip id, plus an optional jump URL,
 * live URL, tips text and tips URL. Each field carries its serialization index, type and required
 * flag. The constructor sets the inherited realServiceCode, and clone returns a superclass copy,
 * or null after printing the trace.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SubUserTrvalGroupInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String subGroupName = "";

    /**
     * Holds the id of the smart trip the group is attached to. It is a long serialized as Int20,
     * the same type SmartTripIdWrapperModel uses for its id.
     */
    @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long attachedSmartTripId = 0;

    @SerializeField(index = 2, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";

    @SerializeField(index = 3, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String liveUrl = "";

    @SerializeField(index = 4, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tips = "";

    @SerializeField(index = 5, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tipsUrl = "";

    public SubUserTrvalGroupInformationModel() {
        super.realServiceCode = "30300102";
    }

    @Override
    public SubUserTrvalGroupInformationModel clone() {
        SubUserTrvalGroupInformationModel obj = null;

        try {
            obj = (SubUserTrvalGroupInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
