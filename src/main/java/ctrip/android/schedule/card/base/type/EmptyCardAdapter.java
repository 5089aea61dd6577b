/*
 * A BaseCard that does nothing. Every getter returns zero, empty or null values, no view is
 * created, and onDelete logs nothing.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.module.map.CtsTravelMapItem;

import java.util.ArrayList;
import java.util.HashMap;

public class EmptyCardAdapter extends BaseCard {

    public EmptyCardAdapter(ScheduleCardInformationModel cardModel) {
        super(cardModel);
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
    public ArrayList<String> getPassengerNames() {
        return new ArrayList<>();
    }

    @Override
    public String getLabel() {
        // Empty label rather than null, unlike the memo adapters.
        return "";
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel model, CardHostBase cardHost) {
        // No view is made, so callers must handle a null card view for this adapter.
        return null;
    }

    @Override
    public int getCardType() {
        // 0 is also what FlightCardAdapter returns for cardSize 0 or 2, so this type code alone
        // does not tell this card apart from those flights.
        return 0;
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

    /**
     * Deleting an empty card records no action.
     */
    @Override
    public void onDelete() {

    }
}
