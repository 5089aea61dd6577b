/*
 * Ticket card, built for bizType 9 outside subtypes 906 and 907. It reads its order fields from
 * the ticket sub-model.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.TicketCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class TicketCard extends BaseCard{

    TicketCardInformationModel ticketModel;

    public TicketCard(TravelCardInformationModel model) {
        super(model);
        // Captured at construction. A null sub-model makes both order getters throw
        // NullPointerException.
        ticketModel = model.ticketCardModel;
    }

    @Override
    public long getOrderId() {
        return ticketModel.orderId;
    }

    @Override
    public String getOrderStatusName() {
        return ticketModel.orderStatusName;
    }
    @Override
    public String getTypeName() {
        return "门票";
    }

}
