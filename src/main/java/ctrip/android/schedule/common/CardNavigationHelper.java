/*
 * Exposes two static entry points keyed by smartTripId, and both first fetch the card model from
 * the CtsCardsListShowDataMgr singleton. One passes that model, the manager's full card list and
 * the flight-reminder flag to ScheduleUtilV2.handleNavigation. The other builds a card through
 * CardFactory with a stub page helper and asks the card to add itself to the calendar.
 */
package ctrip.android.schedule.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.CardFactory;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.base.component.CtripBaseApplication;

/**
 * 行程卡片对外开放的导航与加入日历能力
 */
public class CardNavigationHelper {

    public static void navigateToCard(final Activity activity, long smartTripId, boolean isFlightReminderType) {
        TravelCardInformationModel informationModel = CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(smartTripId);
        ScheduleUtilV2.handleNavigation(activity, CtsCardsListShowDataMgr.getInstance().getCardList(), informationModel, isFlightReminderType);
    }

    public static void addCardToCalendar(final Activity activity, long smartTripId) {
        TravelCardInformationModel informationModel = CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(smartTripId);

        // Minimal host for a card created outside any page: there is no fragment, actions are
        // dropped, there is never a pending action, and only the caller's activity is supplied.
        CardPageHelper cardPageHelper = new CardPageHelper() {

            @Override
            public Fragment getFragment() {
                return null;
            }

            @Override
            public void dispatchAction(String horizontalAction, String[] horizontalMoreAction, TravelCardInformationModel entity) {

            }

            @Override
            public Activity getHostActivity() {
                return activity;
            }

            @Override
            public boolean hasPendingAction() {
                return false;
            }
        };

        BaseCard card = CardFactory.createCard(CtripBaseApplication.getInstance(), informationModel, cardPageHelper);
        // When CardFactory returns null, no calendar entry is attempted.
        if (card != null) {
            card.addCalendar();
        }
    }
}
