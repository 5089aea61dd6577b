/*
 * Describes one suggested point of interest for serialization: id, type code, several name forms,
 * the district it lies in, optional coordinates, cover image id, distance and url, at positions 0
 * to 13. Id fields are longs tagged Int20 and code fields ints tagged Int4. Its service code
 * differs from the hotel and day-tour suggestion models. clone makes a field copy, then clones the
 * coordinate model when it is not null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestPoiModel extends CtripBusinessBean implements Cloneable {
    public SuggestPoiModel(){
        super.realServiceCode = "30300402";
    }
    /**
     * Held as a long to match the Int20 type used for every id field in this class; 0 is the
     * default before data arrives.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long poiID = 0;

    /**
     * Per the format string, 0 means all and 1 to 4 mean sights, entertainment, dining and
     * shopping; the field itself does no range check.
     */
    @SerializeField(format = "0: all;1: 景点;2: 娱乐;3: 餐饮;4: 购物", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int poiType = 0;

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String poiName = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String eName = "";

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String localName = "";

    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String pinYin = "";

    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long districtId = 0;

    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String districtName = "";

    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String districtEName = "";

    /**
     * Same Int4 tagging as poiType, but its format string lists no values.
     */
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int districtType = 0;

    /**
     * The only field marked not required; as a NullableClass it can be null, which clone guards
     * against.
     */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
    public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();

    @SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long coverImageId = 0;

    /**
     * A Decimal6 value kept as a String rather than a numeric type, so callers must parse it
     * before doing arithmetic.
     */
    @SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Decimal6)
    public String distance = "";

    @SerializeField(format = "", index = 13, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String url = "";

    @Override
    public SuggestPoiModel clone(){
        // Returned as null when super.clone fails; the exception is only printed, not rethrown.
        SuggestPoiModel item = null;
        try {
            item = (SuggestPoiModel) super.clone();
            if(this.locationInfoModel != null){
                item.locationInfoModel = this.locationInfoModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
