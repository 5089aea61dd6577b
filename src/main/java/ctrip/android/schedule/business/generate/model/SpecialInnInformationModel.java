/*
 * Describes an inn entry with a required id, image and jump URL, plus an optional title, summary
 * and tag, all held in serialized fields. The constructor sets the same inherited service code as
 * SmilinInformationModel, and clone returns a superclass copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SpecialInnInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * This required id starts at 0 until a value is assigned.
     */
    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long innId = 0;

    @SerializeField(index = 1, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(index = 2, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String summary = "";

    @SerializeField(index = 3, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tag = "";

    @SerializeField(index = 4, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";

    @SerializeField(index = 5, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";

    public SpecialInnInformationModel() {
        super.realServiceCode = "30301104";
    }

    /**
     * When the superclass copy throws, the exception is printed and null is returned instead of a
     * copy.
     */
    @Override
    public SpecialInnInformationModel clone() {
        SpecialInnInformationModel obj = null;

        try {
            obj = (SpecialInnInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }


}
