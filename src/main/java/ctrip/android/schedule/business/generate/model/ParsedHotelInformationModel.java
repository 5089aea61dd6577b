/*
 * A serializable bean for one hotel stay with six fields: an id, name, address, image and check-in
 * and check-out dates, each tagged with its index 0 to 5, wire type and require flag. The
 * constructor sets the inherited realServiceCode. clone makes a shallow copy, which is enough
 * because every field here is a primitive or an immutable String.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ParsedHotelInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20
    )
    public long hotelId = 0L;


    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String hotelName = "";


    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String address = "";


    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String image = "";


    /**
     * Both dates are required and typed DateTime but stored as Strings, so no date parsing or
     * check that check-out comes after check-in happens here.
     */
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.DateTime
    )
    public String checkInDate = "";


    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.DateTime
    )
    public String checkOutDate = "";



    //无集合或实体类型

    public ParsedHotelInformationModel() {
        super.realServiceCode = "30300304";
    }



    /**
     * Prints the stack trace and returns null if super.clone throws.
     */
    public ParsedHotelInformationModel clone() {
        try {
            ParsedHotelInformationModel newObject = (ParsedHotelInformationModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
