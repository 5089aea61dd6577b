/*
 * A serializable bean for one passenger: a required name plus an optional seat number and seat
 * name, at indexes 0 to 2. The constructor sets the inherited realServiceCode. clone returns a
 * shallow copy, which shares only immutable Strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class PassengerInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String passengerName = "";


    /**
     * Marked not required; both seat fields start as empty strings rather than null.
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String seatNo = "";


    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String seatName = "";



    //无集合或实体类型

    public PassengerInformationModel() {
        super.realServiceCode = "30300102";
    }



    /**
     * Returns null after printing the stack trace if super.clone throws.
     */
    public PassengerInformationModel clone() {
        try {
            PassengerInformationModel newObject = (PassengerInformationModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
