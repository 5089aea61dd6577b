/*
 * Looks up a travel card by its smart trip id in the shared card list manager and then takes one
 * of two paths. It either hands that card, together with the full card list, to the navigation
 * chooser, or it builds a card from it and asks the card to add itself to the calendar. Both paths
 * use the same lookup. The calendar path needs a card host, so it supplies an anonymous one bound
 * only to the calling activity.
 */
package ctrip.android.schedule.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardFactory;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.base.component.CtripBaseApplication;

/**
 *   卡片的工具类
 */
public class CtsCardCalendarUtil {

    public static void showTravelCards(final Activity activity,long smartTripId,boolean isFromMutiChooserResult){
        ScheduleCardInformationModel travelCardInformationBysmartTripId = CtsCardsListShowDataMgr.getInstance()
               .getTravelCardInformationBysmartTripId(smartTripId);
        // The whole card list is passed along with the matched card, so the chooser receives both
        // the selected entry and everything around it.
        ScheduleNavigationUtil.showNavigationChooser(activity,
            CtsCardsListShowDataMgr.getInstance().getCardList(), travelCardInformationBysmartTripId,
            isFromMutiChooserResult);
    }


    /**
     *  加入日历
     */
    public static void addTravelCalendar(final Activity activity,long smartTripId){
        ScheduleCardInformationModel travelCardInformationBysmartTripId = CtsCardsListShowDataMgr.getInstance()
               .getTravelCardInformationBysmartTripId(smartTripId);
        // The card factory needs a host. This one has no fragment, reports itself as not ready,
        // and only supplies the activity the card may use.
        CardHostBase cardHostBase = new CardHostBase() {
            @Override
            public Fragment getFragment() {
                return null;
            }

            @Override
            public Activity getHostActivity() {
                return activity;
            }

            @Override
            public boolean isReady() {
                return false;
            }
        };
        BaseCard baseCard = CardFactory.createCard(CtripBaseApplication.getInstance(),travelCardInformationBysmartTripId,cardHostBase);
        // The factory can return null, and in that case no calendar entry is attempted.
        if(baseCard !=null){
            baseCard.addCalendar();
        }

    }

}
