/*
 * Holds three optional links for a lodging booking: detail page, order detail, and rebooking. The
 * constructor sets the same service code as TravelCarInformationModel, and clone makes a shallow
 * copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TravelBnbInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String spaceDetailUrl = "";

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String orderDetailUrl = "";

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String rebookingUrl = "";

    public TravelBnbInformationModel() {

        realServiceCode = "30301501";

    }

    @Override
    public TravelBnbInformationModel clone() {
        TravelBnbInformationModel object = null;
        try {
            // Only String fields are present, so no nested copying is needed. On failure null is
            // returned after printing the exception.
            object = (TravelBnbInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

}
