/*
 * Adapts a selfDrivingCardModel, which CardFactory picks for car cards with model cardType 701 or
 * 702. The sub-model's type field chooses which end of the trip the card stands for. In
 * getMapItem, collectLocatable and getCityName, type 1 means the pickup side and any other value
 * means the return side. getMapExtras, by contrast, fills entries only for types 1 and 2.
 * Coordinates arrive as strings and become a Baidu LatLng only when ScheduleUtilV2.isLegalLocation
 * accepts them.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleSelfDrivingCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.SelfDrivingCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper.LatLngParser;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class SelfDrivingCard extends BaseCard {
    ScheduleSelfDrivingCardInformationModel selfDrivingModel;

    public SelfDrivingCard(ScheduleCardInformationModel model) {
        super(model);
        selfDrivingModel = model.selfDrivingCardModel;
    }

    @Override
    public long getOrderId() {
        return selfDrivingModel.orderId;
    }

    @Override
    public String getOrderStatus() {
        return selfDrivingModel.orderStatusName;
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        // No passenger data is read; the result is always a new empty list.
        return new ArrayList<>();
    }

    @Override
    public String getLabel() {
        return "自驾";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel modelData, CardHostBase baseHost) {
        return new SelfDrivingCardImpl(context, modelData, baseHost);
    }

    @Override
    public int getCardType() {
        // A fixed type for both 701 and 702 models; only onDelete tells those two apart.
        return 10;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        String lat, lng, detailCity, locName, locDetail;
        lat = lng = detailCity = locName = locDetail = null;
        long cityId = 0;
        // Type 1 reads the pickup fields, and every other type, including 0 and 2, reads the
        // return fields. In both branches the city name fills both the city slot and the place
        // slot.
        if (cardModel.selfDrivingCardModel.type == 1) { // pickup
            lat = cardModel.selfDrivingCardModel.pickupLocationModel.latitude;
            lng = cardModel.selfDrivingCardModel.pickupLocationModel.longitude;
            detailCity = cardModel.selfDrivingCardModel.pickupCityName;
            locName = cardModel.selfDrivingCardModel.pickupCityName;
            cityId = cardModel.selfDrivingCardModel.pickupCityId;
            locDetail = cardModel.selfDrivingCardModel.pickupAddress;
        } else { // return
            lat = cardModel.selfDrivingCardModel.returnLocationModel.latitude;
            lng = cardModel.selfDrivingCardModel.returnLocationModel.longitude;
            detailCity = cardModel.selfDrivingCardModel.returnCityName;
            locName = cardModel.selfDrivingCardModel.returnCityName;
            cityId = cardModel.selfDrivingCardModel.returnCityId;
            locDetail = cardModel.selfDrivingCardModel.returnAddress;
        }
        CtsTravelMapItem mapItem = null;
        // Null is returned when the chosen end's coordinates fail the check. For example, a type 2
        // card with an unusable return location has no map item even if its pickup location is
        // valid.
        if (ScheduleUtilV2.isLegalLocation(lat, lng)) {
            LatLng latLng = LatLngParser.parseLatLng(lat, lng);
            mapItem = new CtsTravelMapItem(latLng, cardModel.smartTripId, detailCity, locName, cityId, locDetail);
        }
        return mapItem;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel model, ArrayList<ScheduleCardInformationModel> resultList) {
        // Applies the same type split as getMapItem, but to the given model's own type. The model
        // is appended when the chosen end passes, and the same list is returned.
        if (model.selfDrivingCardModel.type == 1) {
            if (ScheduleUtilV2.isLegalLocation(model.selfDrivingCardModel.pickupLocationModel.latitude, model.selfDrivingCardModel.pickupLocationModel.longitude)) {
                resultList.add(model);
            }
        } else {
            if (ScheduleUtilV2.isLegalLocation(model.selfDrivingCardModel.returnLocationModel.latitude, model.selfDrivingCardModel.returnLocationModel.longitude)) {
                resultList.add(model);
            }
        }
        return resultList;
    }

    @Override
    public String getCityName() {
        // Type 1 gives the pickup city name; every other type gives the return city name.
        return selfDrivingModel.type == 1 ? cardModel.selfDrivingCardModel.pickupCityName : cardModel.selfDrivingCardModel.returnCityName;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel item) {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the other methods, only types 1 and 2 fill the map; a type such as 0 or 3 returns
        // an empty map with no coordinate and no address.
        if (selfDrivingModel.type == 1) {
            map.put("COORDINATE_KEY", selfDrivingModel.pickupLocationModel);
            map.put("DESCRIBING_PLACES", selfDrivingModel.pickupAddress);
        } else if (selfDrivingModel.type == 2) {
            map.put("COORDINATE_KEY", selfDrivingModel.returnLocationModel);
            map.put("DESCRIBING_PLACES", selfDrivingModel.returnAddress);
        }
        return map;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public void onDelete() {
        // Only 701 and 702 log an action code; any other model cardType logs nothing.
        if (cardModel.cardType == 701) {
            CtsActionLogUtil.logCode("c_selfdriving_delete");
        } else if (cardModel.cardType == 702) {
            CtsActionLogUtil.logCode("c_oversea_selfdriving_delete");
        }
    }
}
