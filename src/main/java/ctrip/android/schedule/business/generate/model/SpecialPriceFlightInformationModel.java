/*
 * Describes a flight offer with a required title, image and jump URL and an optional tag, each a
 * serialized string that starts empty. The constructor sets the inherited realServiceCode to the
 * code that SmilinInformationModel and SpecialInnInformationModel also use.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SpecialPriceFlightInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(index = 1, format = "", length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tag = "";

    @SerializeField(index = 2, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";

    @SerializeField(index = 3, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";

    public SpecialPriceFlightInformationModel() {
        super.realServiceCode = "30301104";
    }

    /**
     * Copies through the superclass clone. If that throws, the stack trace is printed and null is
     * returned, so callers should check the result.
     */
    @Override
    public SpecialPriceFlightInformationModel clone() {
        SpecialPriceFlightInformationModel obj = null;

        try {
            obj = (SpecialPriceFlightInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
