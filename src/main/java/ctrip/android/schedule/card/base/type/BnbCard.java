/*
 * Adapts a schedule card's bnbCardModel to the common card interfaces used by the schedule list
 * and the map. Its coordinates come from a list of location models, and each method that needs a
 * coordinate reads only the first entry. When the list is empty, that lookup is skipped.
 * getMapItem and collectLocatable both go through ScheduleUtilV2.isLegalLocation, so a model
 * collected for the map is one whose first entry passes that check.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleBnbCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.TravelBnbCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper.LatLngParser;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class BnbCard extends BaseCard {
    ScheduleBnbCardInformationModel bnbModel;

    public BnbCard(ScheduleCardInformationModel model) {
        super(model);
        bnbModel = model.bnbCardModel;
    }

    @Override
    public long getOrderId() {
        return bnbModel.orderId;
    }

    @Override
    public String getOrderStatus() {
        return bnbModel.orderStatusName;
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> passengerNames = new ArrayList<>();
        // No passenger data is read for this card type, so the result is always a new, empty,
        // modifiable list.
        return passengerNames;
    }

    @Override
    public String getLabel() {
        return "民宿";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel modelData, CardHostBase baseHost) {
        return new TravelBnbCardImpl(context, modelData, baseHost);
    }

    @Override
    public int getCardType() {
        // A fixed type, returned no matter which model cardType led CardFactory here through
        // CardTypeChecker.isBnbCard.
        return 20;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        String lat = "";
        String lng = "";
        String detailCity = "";
        String locName = "";
        long cityId = 0;
        String locDetail = "";
        // With an empty locationList the fields keep their defaults; with a non-empty list, only
        // the first entry's coordinates are used, alongside the sub-model's city, space name and
        // address.
        if (cardModel.bnbCardModel.locationList.size() > 0) {
            lat = cardModel.bnbCardModel.locationList.get(0).latitude;
            lng = cardModel.bnbCardModel.locationList.get(0).longitude;
            detailCity = cardModel.bnbCardModel.cityName;
            locName = cardModel.bnbCardModel.spaceName;
            cityId = cardModel.bnbCardModel.cityId;
            locDetail = cardModel.bnbCardModel.address;
        }
        CtsTravelMapItem mapItem = null;
        if (ScheduleUtilV2.isLegalLocation(lat, lng)) {
            LatLng latLng = LatLngParser.parseLatLng(lat, lng);
            mapItem = new CtsTravelMapItem(latLng, cardModel.smartTripId, detailCity, locName, cityId, locDetail);
        }
        return mapItem;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel model, ArrayList<ScheduleCardInformationModel> resultList) {
        // The size test comes first, so get(0) is never reached on an empty list. The given model,
        // not this card's own, is checked and appended, and the same list is returned.
        if (model.bnbCardModel.locationList.size() > 0 && ScheduleUtilV2.isLegalLocation(model.bnbCardModel.locationList.get(0).latitude, model.bnbCardModel.locationList.get(0).longitude)) {
            resultList.add(model);
        }
        return resultList;
    }

    @Override
    public String getCityName() {
        return null;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel item) {
        HashMap<String, Object> map = new HashMap<>();
        // Without any location entry the map carries no COORDINATE_KEY, only the address.
        if (item.bnbCardModel.locationList.size() > 0) {
            map.put("COORDINATE_KEY", item.bnbCardModel.locationList.get(0));
        }
        map.put("DESCRIBING_PLACES", bnbModel.address);
        return map;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public void onDelete() {
        CtsActionLogUtil.logCode("c_bnb_delete_click");
    }
}
