/*
 * Pairs an optional long POI id with a required coordinate held in BasicCoordinateModel from the
 * view-model package. The coordinate is typed NullableClass yet marked required, and it is created
 * at construction. clone() shallow-copies the bean, then replaces the coordinate with its own
 * clone when one is present.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * MapLocationInformation Model
 */
public class MapLocationInformationModel extends CtripBusinessBean implements Cloneable {


    public MapLocationInformationModel() {
        super.realServiceCode = "30302301";
    }


    /**
     * TTD: POI ID
     */
    @SerializeField(
            format = "TTD: POI ID",
            index = 0,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Int20
    )
    public long locationId = 0;
    /**
     * POI坐标
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "BasicCoordinate",
            type = SerializeType.NullableClass
    )
    public BasicCoordinateModel coordinateModel = new BasicCoordinateModel();


    @Override
    public MapLocationInformationModel clone() {
        MapLocationInformationModel cloneBean = null;
        try {
            cloneBean = (MapLocationInformationModel) super.clone();

            // A null coordinate stays null in the copy. Otherwise the copy gets the result of
            // coordinateModel.clone() instead of the shared reference.
            if (coordinateModel != null) {
                cloneBean.coordinateModel = coordinateModel.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneBean;
    }

}
