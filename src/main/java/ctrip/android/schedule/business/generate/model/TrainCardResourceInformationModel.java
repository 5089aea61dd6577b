/*
 * Carries one optional shuttle link for a train card under its own service code; clone is a plain
 * shallow copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainCardResourceInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String shuttleUrl = "";

    public TrainCardResourceInformationModel() {

        realServiceCode = "30300104";

    }

    @Override
    public TrainCardResourceInformationModel clone() {
        TrainCardResourceInformationModel object = null;
        try {
            // The only field is a String, so the shallow copy shares nothing mutable. A failure
            // prints the exception and returns null.
            object = (TrainCardResourceInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

}
