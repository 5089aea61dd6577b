/*
 * Describes a suggested hotel with a city id and name, a hotel type, and the hotel's name, id,
 * business circle, address and two images, all required and serialized by index. The constructor
 * sets the inherited realServiceCode. clone returns a superclass copy, or prints the trace and
 * returns null if copying throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestHotelModel extends CtripBusinessBean implements Cloneable {

    /**
     * This id is serialized as Int10 into an int, while hotelId below uses Int20 and a long.
     */
    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int cityId = 0;

    @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String cityName = "";

    /**
     * According to the format attribute, 1 means a domestic hotel and 2 an overseas one, so the
     * default of 0 matches neither.
     */
    @SerializeField(index = 2, format = "1 = 国内酒店;2 = 海外酒店", length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int hotelType = 0;

    @SerializeField(index = 3, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String hotelName = "";

    @SerializeField(index = 4, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long hotelId = 0;

    @SerializeField(index = 5, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String businessCircle = "";

    @SerializeField(index = 6, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String address = "";

    @SerializeField(index = 7, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String smallImage = "";

    @SerializeField(index = 8, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String bigImage = "";


    public SuggestHotelModel() {
        super.realServiceCode = "30300404";
    }

    @Override
    public SuggestHotelModel clone() {
        SuggestHotelModel obj = null;

        try {
            obj = (SuggestHotelModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
