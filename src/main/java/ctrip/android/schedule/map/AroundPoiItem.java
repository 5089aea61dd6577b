package ctrip.android.schedule.map;

import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;

/**
 * A map page that offers nearby POIs for adding to the trip: told whether adding one to a trip
 * segment went through or was cancelled.
 */
public interface AroundPoiItem {
    void addAroundPoiMarkSuccess(TravelOrderInformationModel segment, RecommendPoiModel poi);

    void addAroundPoiMarkCanel(TravelOrderInformationModel segment, RecommendPoiModel poi);
}
