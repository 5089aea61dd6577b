/*
 * A serializable bean for one point of interest, at indexes 0 to 9: two long ids, a type code,
 * name, image, hours, address, city id and name, and a nested coordinate entity. The constructor
 * sets the same realServiceCode as PromotionInformationModel and
 * PromotionCompositeLabelInformationModel. clone follows the shallow copy from super.clone by
 * cloning the coordinate entity when it is not null. The copy then holds that clone rather than
 * the same BasicCoordinateModel instance.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class PoiInfoModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20
    )
    public long poiId = 0L;


    /**
     * A second required long id next to poiId; both default to 0L.
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20
    )
    public long businessId = 0L;


    /**
     * Format codes are 1 sight, 2 entertainment, 3 dining and 4 shopping; the default 0 matches
     * none.
     */
    @SerializeField(
            format = "1: 景点 2: 娱乐;3: 餐饮 4: 购物",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int poiType = 0;


    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String poiName = "";


    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String poiImageUrl = "";


    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String businessHours = "";


    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String address = "";


    @SerializeField(
            format = "",
            index = 7,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20
    )
    public long cityId = 0L;


    @SerializeField(
            format = "",
            index = 8,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String cityName = "";



    //实体类型
    @SerializeField(
            format = "",
            index = 9,
            length = 0,
            require = true,
            serverType = "BasicCoordinate",
            type = SerializeType.NullableClass
    )
    public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();


    public PoiInfoModel() {
        super.realServiceCode = "30301501";
    }



    /**
     * Returns null only if super.clone throws. If the coordinate clone throws, the shallow copy is
     * returned and still shares locationInfoModel with this instance.
     */
    public PoiInfoModel clone() {
        PoiInfoModel newObject = null;
        try {
            newObject = (PoiInfoModel) super.clone();

            // The field is typed NullableClass and can be null; in that case the null copied by
            // super.clone is kept.
            if (locationInfoModel != null) {
                newObject.locationInfoModel = locationInfoModel.clone();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newObject;
    }


}
