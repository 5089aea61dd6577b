package ctrip.android.schedule.business.data;

import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.position.CtripCityModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards a page uses when the user has no trip: one card in the located city, or none while
 * the city is not known.
 */
public class TravelDefaults {

    public static List<TravelOrderInformationModel> getDefaultTravelCards() {
        List<TravelOrderInformationModel> cards = new ArrayList<>();
        CityModel city = CtripCityModelUtil.getLocationCityModel("hotelLocation");
        if (city != null) {
            TravelOrderInformationModel card = new TravelOrderInformationModel();
            card.departCityId = city.cityID;
            card.departCityName = city.cityName;
            cards.add(card);
        }
        return cards;
    }
}
