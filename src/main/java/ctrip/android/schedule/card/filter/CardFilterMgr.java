package ctrip.android.schedule.card.filter;

import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;

/**
 * Card kinds of the SOA trip cards, by cardType: flights 1, 2, 101, 201; hotels 3, 4, 301, 302,
 * 401, 402; trains 5, 501-503 and international trains 40; scenic-spot tickets 9-12, 901-908;
 * path hotels 35; the daily route card 41.
 */
public class CardFilterMgr {

    public static boolean isFlightCard(ScheduleCardInformationModel card) {
        if (card == null) {
            return false;
        }
        switch (card.cardType) {
            case 1:
            case 2:
            case 101:
            case 201:
                return true;
        }
        return false;
    }

    public static boolean isHotelCard(ScheduleCardInformationModel card) {
        if (card == null) {
            return false;
        }
        switch (card.cardType) {
            case 3:
            case 4:
            case 301:
            case 302:
            case 401:
            case 402:
                return true;
        }
        return false;
    }

    public static boolean isTrainCard(ScheduleCardInformationModel card) {
        if (card == null) {
            return false;
        }
        switch (card.cardType) {
            case 5:
            case 501:
            case 502:
            case 503:
            case 40:
                return true;
        }
        return false;
    }

    /**
     * A scenic-spot ticket card: the stops that a path package strings together.
     */
    public static boolean isPathCard(ScheduleCardInformationModel card) {
        if (card == null) {
            return false;
        }
        int type = card.cardType;
        return (type >= 9 && type <= 12) || (type >= 901 && type <= 908);
    }

    /**
     * The daily route card.
     */
    public static boolean isRouteCard(ScheduleCardInformationModel card) {
        return card != null && card.cardType == 41;
    }

    /**
     * Under the new travel path the stops and path hotels show inside the daily path, so the list
     * leaves them out (its caller keeps the ordered ones).
     */
    public static boolean matchesNewPathFilter(ScheduleCardInformationModel card) {
        return isPathCard(card) || (card != null && card.cardType == 35);
    }

    /**
     * The old travel path has no daily route card.
     */
    public static boolean matchesOldPathFilter(ScheduleCardInformationModel card) {
        return isRouteCard(card);
    }
}
