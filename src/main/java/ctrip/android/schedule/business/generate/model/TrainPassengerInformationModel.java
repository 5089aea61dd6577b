/*
 * Describes one train passenger: a required name plus optional seat number and seat name, all
 * dynamic strings. The constructor sets the service code, and clone makes a shallow copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainPassengerInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String passengerName = "";

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String seatNo = "";

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String seatName = "";

    public TrainPassengerInformationModel() {

        realServiceCode = "30300105";

    }

    @Override
    public TrainPassengerInformationModel clone() {
        TrainPassengerInformationModel object = null;
        try {
            // The shallow copy is complete because all three fields are immutable Strings. If it
            // throws, the exception is printed and null is returned.
            object = (TrainPassengerInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

}
