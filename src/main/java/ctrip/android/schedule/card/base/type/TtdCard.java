/*
 * Adapts a day-tour card to the shared card interface, using the tour model stored at
 * construction. It has no single map marker. Instead, collectLocatable turns the tour into one new
 * card model for each point of interest whose coordinates pass the location check. It fills each
 * one's ticket model with that point's name, location and id, caches it with the map data helper
 * and appends it. The reported card type depends on the raw card type code, and traveller names
 * come from a comma-separated string.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleTtdCardInformationModel;
import ctrip.android.schedule.business.generate.model.TtdPoiInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.TtdCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.TravelMapDataHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;

public class TtdCard extends BaseCard {

    ScheduleTtdCardInformationModel ttdCard;

    public TtdCard(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        this.ttdCard = cardModel.ttdCardModel;
    }


    @Override
    public long getOrderId() {
        return ttdCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return ttdCard.orderStatusName;
    }

    @Override
    public String getLabel() {
        return "\u4e00\u65e5\u6e38";
    }

    @Override
    public int getCardType() {
        // Raw code 2002 maps to 18; every other raw code maps to 6.
        return cardModel.cardType == 2002 ? 18 : 6;
    }

    @Override
    public String getCityName() {
        return ttdCard.destinationCityName;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        return null;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardInfo, ArrayList<ScheduleCardInformationModel> result) {
        // Every new model shares the tour model by reference with the source card, so a change to
        // that model through one of them shows in all of them. For example, a tour with three
        // points, one of which has no usable coordinates, adds two models to the result and caches
        // the same two.
        ScheduleCardInformationModel poiCard = null;
        // one ticket-style map card per located POI
        for (int i = 0, size = cardInfo.ttdCardModel.poiList.size(); i < size; i++) {
            if (ScheduleUtilV2.isLegalLocation(cardInfo.ttdCardModel.poiList.get(i).locationModel.latitude, cardInfo.ttdCardModel.poiList.get(i).locationModel.longitude)) {
                TtdPoiInformationModel data = cardInfo.ttdCardModel.poiList.get(i);
                poiCard = new ScheduleCardInformationModel();
                poiCard.cardType = cardInfo.cardType;
                poiCard.ttdCardModel = cardInfo.ttdCardModel;
                poiCard.ticketCardModel.scenicSpotName = data.poiName;
                poiCard.ticketCardModel.locationModel = data.locationModel;
                poiCard.ticketCardModel.poiId = data.poiId;

                TravelMapDataHelper.cacheCard(poiCard);
                result.add(poiCard);
            }
        }
        return result;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardInfo) {
        return null;
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        return new TtdCardImpl(context, cardModel, cardHost);
    }

    @Override
    public void onDelete() {
        CtsActionLogUtil.logCode("c_ttd_delete");
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> result = new ArrayList<>();
        // The tourists string is split on commas into a new list on each call.
        result.addAll(CtsStringUtil.string2ListByComma(ttdCard.tourists));
        return result;
    }
}
