/*
 * Describes an item with a title, an optional subtitle, an image and a jump URL, all serialized
 * strings that start empty. The constructor writes the same service code to the inherited
 * realServiceCode as SpecialInnInformationModel and SpecialPriceFlightInformationModel do. clone
 * copies through the superclass, and if that copy throws it prints the stack trace and returns
 * null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SmilinInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(index = 1, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String subtitle = "";

    @SerializeField(index = 2, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";

    @SerializeField(index = 3, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";

    public SmilinInformationModel() {
        super.realServiceCode = "30301104";
    }

    @Override
    public SmilinInformationModel clone() {
        SmilinInformationModel obj = null;

        try {
            obj = (SmilinInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
