/*
 * Chooses the BaseCard subclass that wraps a schedule card model. It tests isCommonCard, then
 * CardTypeChecker predicates, then exact cardType values, in a fixed order. The first matching
 * test wins, and the chain ends in EmptyCardAdapter, so create returns a card for any model it can
 * read.
 */
package ctrip.android.schedule.card.base2;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.base.type.ActivityMemoCardAdapter;
import ctrip.android.schedule.card.base.type.AirportLoungeCard;
import ctrip.android.schedule.card.base.type.BnbCard;
import ctrip.android.schedule.card.base.type.BusCard;
import ctrip.android.schedule.card.base.type.CalendarMemoCardAdapter;
import ctrip.android.schedule.card.base.type.CarCard;
import ctrip.android.schedule.card.base.type.CommonOrderCardAdapter;
import ctrip.android.schedule.card.base.type.CruiseCardAdapter;
import ctrip.android.schedule.card.base.type.CustomizedHotelCardAdapter;
import ctrip.android.schedule.card.base.type.EmptyCardAdapter;
import ctrip.android.schedule.card.base.type.FlightCardAdapter;
import ctrip.android.schedule.card.base.type.HotelCardAdapter;
import ctrip.android.schedule.card.base.type.MemoCardAdapter;
import ctrip.android.schedule.card.base.type.SelfDrivingCard;
import ctrip.android.schedule.card.base.type.ShipCard;
import ctrip.android.schedule.card.base.type.TeamTourCard;
import ctrip.android.schedule.card.base.type.TicketCard;
import ctrip.android.schedule.card.base.type.TrainCard;
import ctrip.android.schedule.card.base.type.TravelPlanCard;
import ctrip.android.schedule.card.base.type.TtdCard;
import ctrip.android.schedule.card.base.type.WiFiCard;
import ctrip.android.schedule.card.bizType.CardTypeChecker;

public class CardFactory {

    /**
     * modelData must be non-null, because its fields are read before any card is built.
     */
    public static BaseCard create(ScheduleCardInformationModel modelData) {

        // Order matters: a model with isCommonCard true becomes a CommonOrderCardAdapter even when
        // its cardType is 2201. Within each predicate, exact codes split the subclasses. A car
        // card with 701 or 702 becomes a SelfDrivingCard and any other car card a CarCard. A
        // ticket card with 907 becomes a TravelPlanCard. A ttd card with 2002 goes back to
        // CommonOrderCardAdapter. Exact-code branches such as 2101 sit between predicate checks,
        // so reordering lines can change which class a model gets.
        BaseCard card = modelData.isCommonCard ? new CommonOrderCardAdapter(modelData)
                : CardTypeChecker.isFlightCard(modelData) ? new FlightCardAdapter(modelData)
                : CardTypeChecker.isHotelCard(modelData) ? new HotelCardAdapter(modelData)
                : modelData.cardType == 2101 ? new CustomizedHotelCardAdapter(modelData)
                : CardTypeChecker.isBnbCard(modelData) ? new BnbCard(modelData)
                : CardTypeChecker.isTrainCard(modelData) ? new TrainCard(modelData)
                : CardTypeChecker.isCarCard(modelData) ? modelData.cardType == 701 || modelData.cardType == 702 ? new SelfDrivingCard(modelData) : new CarCard(modelData)
                : CardTypeChecker.isTicketCard(modelData) ? modelData.cardType == 907 ? new TravelPlanCard(modelData) : new TicketCard(modelData)
                : CardTypeChecker.isMemoCard(modelData) ? modelData.cardType == 1502 ? new ActivityMemoCardAdapter(modelData) : modelData.cardType == 1501 ? new CalendarMemoCardAdapter(modelData) : new MemoCardAdapter(modelData)
                : modelData.cardType == 19 ? new TeamTourCard(modelData) : // 包团旅游
                CardTypeChecker.isTtdCard(modelData) ? (modelData.cardType == 2001 ? new WiFiCard(modelData) : modelData.cardType == 2002 ? new CommonOrderCardAdapter(modelData) : new TtdCard(modelData)) :
                        modelData.cardType == 2201 ? new BusCard(modelData) :
                                modelData.cardType == 2301 ? new AirportLoungeCard(modelData) : // 机场休息室
                                        modelData.cardType == 2401 ? new CruiseCardAdapter(modelData) :
                                                modelData.cardType == 2501 ? new ShipCard(modelData) :
                                                        new EmptyCardAdapter(modelData);
        return card;

    }

}
