/*
 * Describes a hotel entry with a name, an id, a business circle, an address and small and big
 * images, all marked required and serialized by index. Its fields match indices 3 to 8 of
 * SuggestHotelModel in the same order, and the two classes share a service code.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SugHotelModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String hotelName = "";

    @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long hotelId = 0;

    @SerializeField(index = 2, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String businessCircle = "";

    @SerializeField(index = 3, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String address = "";

    @SerializeField(index = 4, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String smallImage = "";

    @SerializeField(index = 5, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String bigImage = "";

    public SugHotelModel() {
        super.realServiceCode = "30300404";
    }

    /**
     * Returns a superclass copy, and no nested objects need separate cloning because every field
     * is a string or a long. If an exception occurs, it prints the trace and returns null.
     */
    @Override
    public SugHotelModel clone() {
        SugHotelModel obj = null;

        try {
            obj = (SugHotelModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
