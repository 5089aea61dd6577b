/*
 * Describes one POI shown on a map: a required long id and name, plus an optional coordinate whose
 * serialize type is NullableClass. locationModel starts as a new SchBasicCoordinateModel, but
 * clone still allows for it having been set to null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 地图上的POI信息
 * service code:30300105
 */
public class TtdPoiInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * POI Id
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            type = SerializeType.Int20,
            serverType = ""
    )
    public long poiId = 0;

    /**
     * POI name
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String poiName = "";

    /**
     * Location 坐标
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            type = SerializeType.NullableClass,
            serverType = "SchBasicCoordinate"
    )
    public SchBasicCoordinateModel locationModel = new SchBasicCoordinateModel();


    /**
     * Sets service code 30300105, matching the class Javadoc.
     */
    public TtdPoiInformationModel() {
        realServiceCode = "30300105";
    }


    /**
     * Copies the POI, then replaces the copy's coordinate with locationModel.clone() only when
     * locationModel is not null. When it is null, the copy keeps what super.clone gave it. Any
     * exception is printed and yields null if super.clone itself failed.
     */
    @Override
    public TtdPoiInformationModel clone() {
        TtdPoiInformationModel newModel = null;
        try {
            newModel = (TtdPoiInformationModel) super.clone();
            if (locationModel != null) {
                newModel.locationModel = locationModel.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newModel;
    }

}
