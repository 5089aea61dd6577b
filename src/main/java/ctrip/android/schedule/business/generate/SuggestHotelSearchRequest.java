/*
 * Describes a hotel suggestion search: a service version, the city, a keyword and whether this is
 * a keyword query or a discovery. It can also carry the user's location city and coordinate. It
 * shares its service code with SuggestHotelSearchResponse. The constructor gives every field a
 * default, including an empty coordinate model, and clone() replaces that model with its own clone
 * when it is non-null.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestHotelSearchRequest extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int cityId;

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String keyword;

    /**
     * Per its format string, 0 means keyword query and 1 means discovery; 0 is the default.
     */
    @SerializeField(format = "0 = 关键字查询;1 = 发现", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int searchType;

    /**
     * The location city and coordinate are the only optional fields; the four before them are
     * marked required.
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int locationCityId;

    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
    public BasicCoordinateModel locationModel;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public SuggestHotelSearchRequest() {
        super.realServiceCode = "30300404";

        this.serviceVersion = 0;
        this.cityId = 0;
        this.keyword = "";
        this.searchType = 0;
        this.locationCityId = 0;
        this.locationModel = new BasicCoordinateModel();
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public SuggestHotelSearchRequest clone() {
        // If locationModel.clone() throws, the copy already made is still returned; only a failure
        // in super.clone() gives null.
        SuggestHotelSearchRequest resultObject = null;
        try {
            resultObject = (SuggestHotelSearchRequest) super.clone();
            if (this.locationModel != null) {
                resultObject.locationModel = this.locationModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
