/*
 * Describes a car suggestion with a title, a small car image and an optional nested promotion. The
 * constructor sets the inherited realServiceCode. clone gives the copy its own clone of the
 * promotion unless that field is null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestCarInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String carSmallImg = "";

    @SerializeField(index = 2, format = "", length = 0, require = false, serverType = "PromotionInformation", type = SerializeType.NullableClass)
    public PromotionInformationModel promotionModel = new PromotionInformationModel();


    public SuggestCarInformationModel() {
        super.realServiceCode = "30301301";
    }

    @Override
    public SuggestCarInformationModel clone() {

        SuggestCarInformationModel obj = null;

        try {
            obj = (SuggestCarInformationModel) super.clone();

            // Replaces the promotion reference in the copy with a separate clone. If that clone
            // throws, obj already holds the superclass copy and is returned after the trace is
            // printed.
            if (promotionModel != null) {
                obj.promotionModel = promotionModel.clone();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
