/*
 * Adapts an activity memo card model to the BaseCard contract. It keeps the nested
 * activityMemoCardModel, reports no order, passengers, label, city or map data, builds its view
 * with CtsMemoCardImpl2, and logs a fixed action code on delete. Only the cross-city flag reads
 * the nested model, so that model must be non-null before isCrossCity is called.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleActivityMemoCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.CtsMemoCardImpl2;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.util.CtsActionLogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityMemoCardAdapter extends BaseCard {

    /**
     * Captured once in the constructor, so a later reassignment of cardModel.activityMemoCardModel
     * is not seen here.
     */
    ScheduleActivityMemoCardInformationModel activityMemoCard;

    public ActivityMemoCardAdapter(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        activityMemoCard = cardModel.activityMemoCardModel;
    }

    @Override
    public long getOrderId() {
        // Memo cards carry no order: the id is 0 and the status is an empty string rather than
        // null.
        return 0;
    }

    @Override
    public String getOrderStatus() {
        return "";
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        return new ArrayList<>();
    }

    @Override
    public String getLabel() {
        // Null rather than an empty string, so any caller showing the label must check for null.
        return null;
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel model, CardHostBase cardHost) {
        return new CtsMemoCardImpl2(context, model, cardHost);
    }

    @Override
    public int getCardType() {
        // Fixed view-type code 21, which differs from the 5 returned by the calendar and plain
        // memo adapters.
        return 21;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        return null;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardModel, ArrayList<ScheduleCardInformationModel> list) {
        // Returns null instead of the passed list, so a caller gathering locatable cards needs a
        // null check before using the result.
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
        // An all-day activity counts as not cross-city and any timed one as cross-city; for
        // example, isAllDay true gives false.
        return !activityMemoCard.isAllDay;
    }

    @Override
    public void onDelete() {
        CtsActionLogUtil.logCode("c_activity_card_delete");
    }

    @Override
    public boolean isActivityCard() {
        // This is the only adapter here that overrides isActivityCard.
        return true;
    }
}
