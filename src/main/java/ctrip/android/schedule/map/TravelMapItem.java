/*
 * Value object for one map point: a coordinate, the city name and id, a POI name, an address and,
 * for points built from trip cards, the source card. The fields are set only by the six-argument
 * constructor and read through getters.
 */
package ctrip.android.schedule.map;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.business.CtripBusinessBean;

public class TravelMapItem extends CtripBusinessBean implements Cloneable {
    private String address;
    private String cityName;
    /**
     * Holds the poiName constructor argument, which getMarkName returns as the marker label.
     */
    private String cityAddress;
    private long cityId = 0l;
    private TravelCardInformationModel travelModel;
    private LatLng latLng;

    public TravelMapItem() {

    }

    /**
     * travelModel is null for items that TravelMapHelper.toMapItem builds from orders.
     */
    public TravelMapItem(LatLng latLng, TravelCardInformationModel travelModel, String cityName, String poiName, long cityId, String address) {
        this.travelModel = travelModel;
        this.latLng = latLng;
        this.cityName = cityName;
        this.cityAddress = poiName;
        this.cityId = cityId;
        this.address = address;
    }

    public TravelCardInformationModel getTravelModel() {
        return travelModel;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityAddress() {
        return cityAddress;
    }

    public String getAdress() { return address; }

}
