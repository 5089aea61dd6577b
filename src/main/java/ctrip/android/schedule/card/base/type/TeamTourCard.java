/*
 * Adapts a team-tour schedule card to the shared card interface, using the team-tour model copied
 * out of the card model at construction. It has no map presence: the city, map item, locatable
 * list and map extras all come back null, and it reports itself as a single-city card. It does
 * supply its order id and status, its row view and a delete log code. Its traveller names come
 * from one comma-separated tourists string.
 */
package ctrip.android.schedule.card.base.type;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleTeamTourCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base2.BaseCard;
import ctrip.android.schedule.card.cardimpl.PackageCardImpl;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamTourCard extends BaseCard {

    ScheduleTeamTourCardInformationModel teamTourCard;

    public TeamTourCard(ScheduleCardInformationModel cardModel) {
        super(cardModel);
        this.teamTourCard = cardModel.teamTourCardModel;
    }

    @Override
    public long getOrderId() {
        return teamTourCard.orderId;
    }

    @Override
    public String getOrderStatus() {
        return teamTourCard.orderStatusName;
    }

    @Override
    public String getLabel() {
        return "\u56e2\u961f\u6e38";
    }

    @Override
    public int getCardType() {
        return 7;
    }

    @Override
    public String getCityName() {
        return null;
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
        // Returns null, not the passed list, and leaves that list untouched.
        return null;
    }

    @Override
    public HashMap<String, Object> getMapExtras(ScheduleCardInformationModel cardInfo) {
        return null;
    }

    @Override
    public ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        return new PackageCardImpl(context, cardModel, cardHost);
    }

    @Override
    public void onDelete() {
        CtsActionLogUtil.logCode("c_package_delete");
    }

    @Override
    public ArrayList<String> getPassengerNames() {
        ArrayList<String> result = new ArrayList<>();
        // All names are held in one comma-separated tourists string; the split result is copied
        // into a new list on each call, so callers can change it without touching the model.
        result.addAll(CtsStringUtil.string2ListByComma(teamTourCard.tourists));
        return result;
    }
}
