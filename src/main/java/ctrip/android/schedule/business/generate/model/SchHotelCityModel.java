/*
 * Describes one city for hotel search: a long id, plus Chinese and English names for the city, its
 * country and its state or province, all seven fields required. SchHotelSearchCityModel holds
 * these in its cityList, whose serverType SchHotelCity names this element type. A city with no
 * state still has to send stateName and stateNameEn, which default to "".
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchHotelCityModel extends CtripBusinessBean implements Cloneable{

    public SchHotelCityModel() {
        super();
        // Set after super(); SchHotelSearchCityModel uses the same service code, which matches the
        // nesting of this model in its list.
        super.realServiceCode = "30301201";
    }

    /**
     *  城市id
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20)
    public long cityId = 0L;

    /**
     *  城市名称
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String cityName = "";

    /**
     *  城市英文名
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String cityNameEn = "";

    /**
     *  国家中文名
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String countryName = "";

    /**
     *  国家英文名
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String countryNameEn = "";

    /**
     *  州/省的中文名
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String stateName = "";

    /**
     *  州/省的英文名
     * Length:0
     * Pattern:
     **/
    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String stateNameEn = "";


    @Override
    public SchHotelCityModel clone() {
        SchHotelCityModel model = null;
        try {
            // The fields are a long and Strings, so each cloned city is independent of the
            // original. BusinessListUtil.cloneList in SchHotelSearchCityModel works on lists of
            // these.
            model = (SchHotelCityModel) super.clone();
        } catch (Exception e) {
            // The exception is printed, not rethrown, leaving model null.
            e.printStackTrace();
        }
        // Returns null after a failed copy, so a list of copies could hold null entries if it is
        // built from these.
        return model;
    }
}
