/*
 * Adapts a common order card to BaseCard. Order id and status come from commonCardModel, the label
 * is picked from the outer card type code, and the view is FunCardImpl. It offers no passengers or
 * map data. On delete it asks FunCardDetail for the action value matching the "Delete" key and
 * this card model, and logs that value.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCommonCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.FunCardDetail;
import ctrip.android.schedule.card.cardimpl.FunCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.util.CtsActionLogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonOrderCardAdapter extends BaseCard {

    ScheduleCommonCardInformationModel commonCard;

    public CommonOrderCardAdapter(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        commonCard = cardModel.commonCardModel;
    }

    @Override
    public long getOrderId() {
        return commonCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return commonCard.orderStatusName;
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        // Passengers are not exposed for this card, and a new empty list is returned on each call.
        return new ArrayList<>();
    }

    @Override
    public String getLabel() {
        // Codes 3101 and 31 share one label, 2703 gets another, and every other code falls through
        // to the default label. For example, cardType 2703 fails the first test and returns the
        // second label.
        if (cardModel.cardType == 3101 || cardModel.cardType == 31) {
            return "外币兑换";
        }

        if (cardModel.cardType == 2703) {
            return "定制游";
        }

        return "玩乐";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel model, CardHostBase cardHost) {
        return new FunCardImpl(context, model, cardHost);
    }

    @Override
    public int getCardType() {
        // Returns 18 whatever the outer cardType is, so all common order subtypes use the same
        // view type.
        return 18;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        return null;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardModel, ArrayList<ScheduleCardInformationModel> list) {
        return null;
    }

    @Override
    public String getCityName() {
        return null;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardModel) {
        return null;
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public void onDelete() {
        // The logged code depends on the card model through FunCardDetail, unlike the fixed codes
        // in the other adapters.
        CtsActionLogUtil.logCode(FunCardDetail.findActionValue("Delete", cardModel));
    }
}
