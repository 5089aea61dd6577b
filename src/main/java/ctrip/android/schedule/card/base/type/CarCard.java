/*
 * Adapts a schedule card's carCardModel to the common card interfaces. CardFactory sends car cards
 * here after taking out cardType 701 and 702. The pickup location drives all map behaviour. The
 * model cardType selects the view type, the cross-city flag and the delete action code, so this
 * one class answers differently for each car variant.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleCarCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.CarCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper.LatLngParser;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class CarCard extends BaseCard {
    ScheduleCarCardInformationModel carModel;

    public CarCard(ScheduleCardInformationModel model) {
        super(model);
        carModel = model.carCardModel;
    }

    @Override
    public long getOrderId() {
        return carModel.orderId;
    }

    @Override
    public String getOrderStatus() {
        return carModel.orderStatusName;
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> passengerNames = new ArrayList<>();
        // No passenger data is read; callers always get a new empty list.
        return passengerNames;
    }

    @Override
    public String getLabel() {
        return "用车";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel modelData, CardHostBase baseHost) {
        return new CarCardImpl(context, modelData, baseHost);
    }

    @Override
    public int getCardType() {
        // Maps the model cardType to a view type: 703 or 704 give 11, and anything else gives 4.
        // So a model with cardType 6 gets 4 here even though isCrossCity is true for it.
        return cardModel.cardType == 703 ||
                cardModel.cardType == 704 ?
                11 :
                4;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        String lat = cardModel.carCardModel.pickupLocationModel.latitude;
        String lng = cardModel.carCardModel.pickupLocationModel.longitude;
        String detailCity = cardModel.carCardModel.usingCityName;
        // The pickup address serves as both the place name and the detail line of the map item.
        String locName = cardModel.carCardModel.pickupAddress;
        long cityId = cardModel.carCardModel.usingCityId;
        String locDetail = cardModel.carCardModel.pickupAddress;
        CtsTravelMapItem mapItem = null;
        // Null is returned when the pickup coordinates fail the check.
        if (ScheduleUtilV2.isLegalLocation(lat, lng)) {
            LatLng latLng = LatLngParser.parseLatLng(lat, lng);
            mapItem = new CtsTravelMapItem(latLng, cardModel.smartTripId, detailCity, locName, cityId, locDetail);
        }
        return mapItem;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel model, ArrayList<ScheduleCardInformationModel> resultList) {
        // Mirrors getMapItem's pickup-location test on the given model, appending it when it
        // passes and returning the same list.
        if (ScheduleUtilV2.isLegalLocation(model.carCardModel.pickupLocationModel.latitude, model.carCardModel.pickupLocationModel.longitude)) {
            resultList.add(model);
        }
        return resultList;
    }

    @Override
    public String getCityName() {
        return cardModel.carCardModel.usingCityName;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel item) {
        // Reads the cached carModel, the same sub-model that getMapItem reaches through cardModel;
        // the item argument is not consulted.
        HashMap<String, Object> map = new HashMap<>();
        map.put("COORDINATE_KEY", carModel.pickupLocationModel);
        map.put("DESCRIBING_PLACES", carModel.pickupAddress);
        return map;
    }

    @Override
    public boolean isCrossCity() {
        // True for 6, 7, 703 and 704; for example, 8 or 705 returns false.
        return cardModel.cardType == 6 ||
                cardModel.cardType == 7 ||
                cardModel.cardType == 703 ||
                cardModel.cardType == 704;
    }

    @Override
    public void onDelete() {
        // Each listed cardType logs its own action code; any other value, for example 4, logs
        // nothing.
        if (cardModel.cardType == 6) {
            CtsActionLogUtil.logCode("c_car_pickup_plane_delete");
        } else if (cardModel.cardType == 703) {
            CtsActionLogUtil.logCode("c_oversea_car_pickup_plane_delete");
        } else if (cardModel.cardType == 7) {
            CtsActionLogUtil.logCode("c_car_send_plane_delete");
        } else if (cardModel.cardType == 704) {
            CtsActionLogUtil.logCode("c_oversea_car_send_plane_delete");
        } else if (cardModel.cardType == 8) {
            CtsActionLogUtil.logCode("c_daydriving_delete");
        } else if (cardModel.cardType == 705) {
            CtsActionLogUtil.logCode("c_oversea_daydriving_delete");
        }
    }
}
