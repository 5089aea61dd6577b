/*
 * Group tour card for bizType 19. It reads its order fields from the team tour sub-model and
 * always returns the same type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.TeamTourCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class TeamTourCard extends BaseCard{

    TeamTourCardInformationModel teamTourModel;

    public TeamTourCard(TravelCardInformationModel model) {
        super(model);
        // If model.teamTourCardModel is null, getOrderId and getOrderStatusName throw
        // NullPointerException.
        teamTourModel = model.teamTourCardModel;
    }

    @Override
    public long getOrderId() {
        return teamTourModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return teamTourModel.orderStatusName;
    }

    @Override
    public String getTypeName() {
        return "团队游";
    }

}
