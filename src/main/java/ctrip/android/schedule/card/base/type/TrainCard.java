/*
 * Adapts a train schedule card to the shared card interface and lets one train trip appear on the
 * map as up to two points. collectLocatable tags the card model with a departure or arrival flag,
 * stored in its charset-name field, and adds a clone for the arrival end. getMapItem later reads
 * that flag to decide which station's coordinates and names build the marker, so collectLocatable
 * must run first for the tag to be set. The card counts as cross-city and names its arrival city,
 * while its map extras always describe the departure station.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleTrainCardInformationModel;
import ctrip.android.schedule.business.generate.model.TrainPassengerInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.TrainCardImpl2;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class TrainCard extends BaseCard {

    /**
     * Train model cached at construction; getOrderId, getCityName, getMapExtras and
     * getPassengerNames read it, while getMapItem and collectLocatable go through the card models
     * directly.
     */
    ScheduleTrainCardInformationModel trainCard;

    public TrainCard(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        this.trainCard = cardModel.trainCardModel;
    }

    @Override
    public long getOrderId() {
        return trainCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return trainCard.orderStatusName;
    }

    @Override
    public String getLabel() {
        return "\u706b\u8f66";
    }

    @Override
    public int getCardType() {
        return 2;
    }

    @Override
    public String getCityName() {
        return trainCard.arrivalCityName;
    }

    @Override
    public boolean isCrossCity() {
        return true;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        String latitude;
        String longitude;
        String cityName;
        String stationName;
        long cityID;
        String departStationName;
        // the charset name marks whether this card stands for the departure or the arrival end
        if ("TRAIN_FLAG_DEPART".equals(cardModel.getCharsetName())) {
            latitude = cardModel.trainCardModel.departureLocationModel.latitude;
            longitude = cardModel.trainCardModel.departureLocationModel.longitude;
            cityName = cardModel.trainCardModel.departureCityName;
            stationName = cardModel.trainCardModel.departureStationName;
            cityID = cardModel.trainCardModel.departureCityId;
            departStationName = cardModel.trainCardModel.departureAddress;
        } else {
            latitude = cardModel.trainCardModel.arrivalLocationModel.latitude;
            longitude = cardModel.trainCardModel.arrivalLocationModel.longitude;
            cityName = cardModel.trainCardModel.arrivalCityName;
            stationName = cardModel.trainCardModel.arrivalStationName;
            cityID = cardModel.trainCardModel.arrivalCityId;
            departStationName = cardModel.trainCardModel.arrivalStationName;
        }
        CtsTravelMapItem mapItem = null;
        // If the chosen end fails the location check, the result is null. An arrival-tagged card
        // with no arrival coordinates therefore gets no marker even when its departure end is
        // known.
        if (ScheduleUtilV2.isLegalLocation(latitude, longitude)) {
            LatLng latLng = TravelMapDataHelper.LatLngParser.parseLatLng(latitude, longitude);
            mapItem = new CtsTravelMapItem(latLng, cardModel.smartTripId, cityName, stationName, cityID, departStationName);
        }

        return mapItem;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardInfo, ArrayList<ScheduleCardInformationModel> result) {
        // A splittable trip adds 0, 1 or 2 entries: the original model tagged as departure and a
        // clone tagged as arrival. For example, with both ends located the list grows by two. With
        // only the arrival located it grows by one, the clone, and the original is neither added
        // nor re-tagged.
        if (ScheduleUtilV2.isCanSplit(cardInfo)) {
            if (ScheduleUtilV2.isLegalLocation(cardInfo.trainCardModel.departureLocationModel.latitude, cardInfo.trainCardModel.departureLocationModel.longitude)) {
                cardInfo.setCharsetName("TRAIN_FLAG_DEPART");
                result.add(cardInfo);
            }
            if (ScheduleUtilV2.isLegalLocation(cardInfo.trainCardModel.arrivalLocationModel.latitude, cardInfo.trainCardModel.arrivalLocationModel.longitude)) {
                // The flag lives on the model itself, so the arrival entry needs its own copy;
                // tagging the same object twice would leave both list entries showing whichever
                // flag was set last.
                ScheduleCardInformationModel to = cardInfo.clone();
                to.setCharsetName("TRAIN_FLAG_ARRIVE");
                result.add(to);
            }
        } else {
            // A trip that cannot be split only ever contributes its departure end.
            if (ScheduleUtilV2.isLegalLocation(cardInfo.trainCardModel.departureLocationModel.latitude, cardInfo.trainCardModel.departureLocationModel.longitude)) {
                cardInfo.setCharsetName("TRAIN_FLAG_DEPART");
                result.add(cardInfo);
            }
        }
        return result;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardInfo) {
        HashMap<String, Object> extras = new HashMap<>();
        // Always the departure station, whatever flag the card carries.
        extras.put("COORDINATE_KEY", trainCard.departureLocationModel);
        extras.put("DESCRIBING_PLACES", trainCard.departureStationName);
        return extras;
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        return new TrainCardImpl2(context, cardModel, cardHost);
    }

    @Override
    public void onDelete() {
        // Raw type codes 501 and 502 log the package delete code; every other code logs the plain
        // train code.
        if (cardModel.cardType == 501
                || cardModel.cardType == 502) {
            CtsActionLogUtil.logCode("c_ft_package_train_delete");
        } else {
            CtsActionLogUtil.logCode("c_train_delete");
        }
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> result = new ArrayList<>();
        // Gives one name per passenger in list order; an empty passenger list gives an empty
        // result.
        for (TrainPassengerInformationModel p : trainCard.passengerList
        ) {
            result.add(p.passengerName);
        }
        return result;
    }
}
