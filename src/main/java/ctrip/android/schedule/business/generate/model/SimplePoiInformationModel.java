/*
 * Holds a point of interest as a serializable bean with an id, a name, coordinates, a destination
 * id and an overseas flag. Each field is tagged with its serialization index, its type and whether
 * it is required. The constructor writes a fixed service code to the inherited realServiceCode.
 * clone copies the bean and gives the copy its own coordinate object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Poi信息的简单模型
 */
public class SimplePoiInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long poiId = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String poiName = "";

    /**
     * Unlike the other fields, this one is marked nullable and not required. It starts as an empty
     * BasicCoordinateModel, so clone gives the copy its own clone of it unless it was set to null.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
    public BasicCoordinateModel locationModel = new BasicCoordinateModel();

    //目的地ID
    @SerializeField(format = "",index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long districtId = 0;

    //判断是否为海外inn景点
    @SerializeField(format = "",index = 4, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isOverseasOfGS = false;

    public SimplePoiInformationModel() {
        super.realServiceCode = "30300102";
    }

    @Override
    public SimplePoiInformationModel clone() {

        SimplePoiInformationModel obj = null;

        try {
            obj = (SimplePoiInformationModel) super.clone();

            if (locationModel != null) {
                obj.locationModel = locationModel.clone();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

}
