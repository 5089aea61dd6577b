/*
 * Holds a single subtitle string for serialization and tags itself with its service code; clone
 * returns a field copy, which needs nothing deeper because the only field is a String, and yields
 * null if cloning throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * <p>
 * 副标题 对象，此模型表示一条数据
 */
public class SubTitleInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String subtitle = "";//副标题

    public SubTitleInformationModel() {
        super.realServiceCode = "30301001";
    }

    @Override
    public SubTitleInformationModel clone() {
        SubTitleInformationModel object = null;
        try {
            object = (SubTitleInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }
}
