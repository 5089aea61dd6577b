/*
 * Turns one travel-card data model into the display card that matches its kind, so callers can
 * read an order id, status name and type label through one shared type. The choice rests first on
 * the common-card flag, then on bizType, and for bizType 7, 9, 20 and 21 also on subBizType. Each
 * card constructor keeps the whole model and pulls out its own sub-model.
 */
package ctrip.android.schedule.card.display;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.display.item.AirportLoungeCard;
import ctrip.android.schedule.card.display.item.BaseCard;
import ctrip.android.schedule.card.display.item.BnbCard;
import ctrip.android.schedule.card.display.item.BusCard;
import ctrip.android.schedule.card.display.item.CarCard;
import ctrip.android.schedule.card.display.item.CommonCard;
import ctrip.android.schedule.card.display.item.CruiseCard;
import ctrip.android.schedule.card.display.item.CustomizedHotelCard;
import ctrip.android.schedule.card.display.item.DayTourPackageCard;
import ctrip.android.schedule.card.display.item.DayTripCard;
import ctrip.android.schedule.card.display.item.FlightCard;
import ctrip.android.schedule.card.display.item.HotelCard;
import ctrip.android.schedule.card.display.item.MemoCard;
import ctrip.android.schedule.card.display.item.SelfDrivingCard;
import ctrip.android.schedule.card.display.item.ShipCard;
import ctrip.android.schedule.card.display.item.TeamTourCard;
import ctrip.android.schedule.card.display.item.TicketCard;
import ctrip.android.schedule.card.display.item.TrainCard;
import ctrip.android.schedule.card.display.item.TravelPlanCard;
import ctrip.android.schedule.card.display.item.WiFiCard;

public class CardFactory {

    /**
     * Builds a new card on every call. Returns null when bizType matches no case, for example 6, 8
     * or 26, so callers must check the result. A null model throws NullPointerException at the
     * first field read.
     */
    public static BaseCard createCard(TravelCardInformationModel model) {
        BaseCard card = null;
        // The flag wins over bizType: a model with isCommonCard set and bizType 1 becomes a
        // CommonCard, not a FlightCard.
        if (model.isCommonCard) {
            card = new CommonCard(model);
        } else {
            int bizType = model.bizType;
            switch (bizType) {
                case 1:
                case 2:
                    card = new FlightCard(model);
                    break;
                case 3:
                case 4:
                    card = new HotelCard(model);
                    break;
                case 5:
                    card = new TrainCard(model);
                    break;
                case 7:
                    // Only subBizType 701 and 702 pick the self-driving card. Any other value
                    // under bizType 7, such as 703 or 0, falls to CarCard.
                    if (model.subBizType == 701 || model.subBizType == 702) {
                        card = new SelfDrivingCard(model);
                    } else {
                        card = new CarCard(model);
                    }
                    break;
                case 9:
                    // 906 and 907 are checked first; every other subBizType under bizType 9
                    // becomes a TicketCard.
                    if (model.subBizType == 906) {
                        card = new DayTourPackageCard(model);
                    } else if (model.subBizType == 907) {
                        card = new TravelPlanCard(model);
                    } else {
                        card = new TicketCard(model);
                    }
                    break;
                case 15:
                    card = new MemoCard(model);
                    break;
                case 19:
                    card = new TeamTourCard(model);
                    break;
                case 20:
                    // Subtype 2002 yields a CommonCard even though isCommonCard is false here. Its
                    // type name then falls to the last label, because 2002 is neither 3101 nor
                    // 2703 and bizType 20 is not 31.
                    if (model.subBizType == 2001) {
                        card = new WiFiCard(model);
                    } else if (model.subBizType == 2002) {
                        card = new CommonCard(model);
                    } else {
                        card = new DayTripCard(model);
                    }
                    break;
                case 21:
                    if (model.subBizType == 2101) {
                        card = new CustomizedHotelCard(model);
                    } else {
                        // other sub types fall back to the homestay card
                        card = new BnbCard(model);
                    }
                    break;
                case 22:
                    card = new BusCard(model);
                    break;
                case 23:
                    card = new AirportLoungeCard(model);
                    break;
                case 24:
                    card = new CruiseCard(model);
                    break;
                case 25:
                    card = new ShipCard(model);
                    break;
                // Same class as the bizType 21 fallback, so bizType 32 and bizType 21 with any
                // subBizType other than 2101 build the same kind of card.
                case 32:
                    card = new BnbCard(model);
                    break;
            }
        }
        return card;
    }
}
