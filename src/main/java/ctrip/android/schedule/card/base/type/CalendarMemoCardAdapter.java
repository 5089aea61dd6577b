/*
 * Wraps a calendar memo card so it fits the BaseCard contract, with no order, passengers, label,
 * location or map extras. The view is the shared CtsMemoCardImpl with card type 5, the same pair
 * MemoCardAdapter returns, so both memo kinds render through one view class. Deletion only logs an
 * action code.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCalendarMemoCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.CtsMemoCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.util.CtsActionLogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarMemoCardAdapter extends BaseCard {

    ScheduleCalendarMemoCardInformationModel calendarMemoCard;

    public CalendarMemoCardAdapter(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        calendarMemoCard = cardModel.calendarMemoCardModel;
    }

    @Override
    public long getOrderId() {
        // No order data: the id is 0 and the status is an empty string rather than null.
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
        // Null rather than empty, so label consumers must handle null.
        return null;
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel model, CardHostBase cardHost) {
        return new CtsMemoCardImpl(context, model, cardHost);
    }

    @Override
    public int getCardType() {
        return 5;
    }

    @Override
    public CtsTravelMapItem getMapItem() {
        return null;
    }

    @Override
    public ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel cardModel, ArrayList<ScheduleCardInformationModel> list) {
        // Null, not the given list, so a caller that collects locatable cards has to check the
        // return before using it.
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
        // Always false, so a calendar memo is treated as within one city.
        return false;
    }

    @Override
    public void onDelete() {
        // Same action code as MemoCardAdapter's delete, so deletions of either memo kind are
        // logged under one code.
        CtsActionLogUtil.logCode("c_memo_delete");
    }
}
