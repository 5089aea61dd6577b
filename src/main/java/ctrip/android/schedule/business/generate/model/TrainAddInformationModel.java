/*
 * Carries the four values that identify a train trip to add: train number, departure date, and
 * departure and arrival station names. All four are required dynamic strings at indexes 0 to 3.
 * The constructor sets the service code, and clone makes a field-by-field copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainAddInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String trainNo = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String departureDate = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String departureStationName = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String arrivalStationName = "";

    public TrainAddInformationModel() {

        realServiceCode = "30300209";

    }

    @Override
    public TrainAddInformationModel clone() {
        TrainAddInformationModel object = null;
        try {
            // A shallow copy is enough here because every declared field is an immutable String.
            // On failure the exception is printed and null is returned.
            object = (TrainAddInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

}
