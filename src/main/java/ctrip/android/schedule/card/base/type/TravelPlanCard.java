/*
 * Adapts a travel-plan card to the shared card interface. It is tied to no order, so the order id
 * is 0 and the status is an empty string. It also takes no part in the map: the marker, locatable
 * list and extras all come back null. Only its city, row view and delete log code carry data, and
 * its passenger list is always empty.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleTravelPlanCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.TravelPlanCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.util.CtsActionLogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelPlanCard extends BaseCard {

    ScheduleTravelPlanCardInformationModel travelPlanCard;

    public TravelPlanCard(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        this.travelPlanCard = cardModel.travelPlanCardModel;
    }

    @Override
    public long getOrderId() {
        return 0;
    }

    @Override
    public String getOrderStatus() {
        return "";
    }

    @Override
    public String getLabel() {
        return "\u65c5\u884c\u8ba1\u5212";
    }

    @Override
    public int getCardType() {
        return 17;
    }

    @Override
    public String getCityName() {
        return travelPlanCard.cityName;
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
        // Returns null, not the passed list, which is left untouched.
        return null;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardInfo) {
        return null;
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        return new TravelPlanCardImpl(context, cardModel, cardHost);
    }

    @Override
    public void onDelete() {
        CtsActionLogUtil.logCode("c_trips_delete");
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        // Each call returns a new empty list.
        return new ArrayList<>();
    }
}
