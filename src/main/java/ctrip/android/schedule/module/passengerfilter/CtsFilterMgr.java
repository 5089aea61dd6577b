/*
 * Holds passenger filter state for the app as a single enum instance: the current filter condition
 * model, whether the filter may be shown, and the de-duplicated passenger names gathered from the
 * card list. refillPassgenerListV2 must run against the current cards before hasMultiplePersonal
 * and tryShowFilterGuide reflect those cards. After showFilterGuide turns the CTS_FILTER_GUIDE
 * switch on, tryShowFilterGuide returns false.
 */
package ctrip.android.schedule.module.passengerfilter;

import android.app.Activity;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.schedule.helper.CardOrderHelper;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面CRN筛选条件
 */
public enum CtsFilterMgr {
    INSTANCE;

    public CRNFilterConditionModel filterConditionModel = new CRNFilterConditionModel();
    private boolean canShowFilter = true;
    public boolean hasOrderAuthorCard = false;

    private final ArrayList<String> travelOrderPassengerNames = new ArrayList<>();

    private boolean needReFilterData = false;

    public static final String CTS_FILTER_GUIDE = "cts_filter_guide";

    /**
     * Replaces the model with a fresh instance instead of clearing its fields, then posts
     * RESET_FILTER_INFORM on the event bus.
     */
    public void resetCRNFilterCondition() {
        filterConditionModel = new CRNFilterConditionModel();
        CtripEventBus.post(new MainFragmentEvent("RESET_FILTER_INFORM", ""));
    }

    public void setCanShowFilter(boolean canShowFilter) {
        this.canShowFilter = canShowFilter;
    }

    /**
     * Returns false for a null activity. Otherwise it is true only when the guide switch is still
     * off, there are several people to filter by, the activity is on top, the traveller status
     * check passes, and showing has not been disabled through setCanShowFilter.
     */
    public boolean tryShowFilterGuide(Activity activity) {
        if(activity == null) {
            return false;
        }
        boolean hasGuideShown = CtsSwitchMgr.isOnWithUid(CTS_FILTER_GUIDE);
        boolean showGuide = hasMultiplePersonal() && ScheduleUtilV2.isTopActivity(activity, activity.getClass().getName()) &&
                CtsStatusSysMgr.isInTraveller(activity) & canShowFilter;
        return !hasGuideShown && showGuide;
    }

    public void showFilterGuide(Activity activity) {
        CtsSwitchMgr.trunOnWithUid(CTS_FILTER_GUIDE);
        CtsBusMgr.gotoPopGuide(activity, 2, "");
    }

    /**
     * Returns the internal list itself, so callers see the contents rebuilt by later refills.
     */
    public ArrayList<String> getTravelOrderPassgenerNameList() {
        return travelOrderPassengerNames;
    }

    /**
     * For example, with an order card present and names [A, B], this is true. With only [A], it
     * depends on the saved Ctrip passenger count being above one.
     */
    public boolean hasMultiplePersonal() {
        return hasOrderAuthorCard && (travelOrderPassengerNames.size() > 1 || hasMultipleCtripPassenger());
    }

    public boolean hasMultipleCtripPassenger() {
        return CtripPassengerManager.getInstance().getPassengerList().size() > 1;
    }

    public void setNeedReFilterData(boolean needRefilter) {
        this.needReFilterData = needRefilter;
    }

    public boolean isNeedReFilter() {
        return this.needReFilterData;
    }

    /**
     * Rebuilds from scratch: the names and the order/authorized flag are reset first, so cards
     * removed since the last call no longer count. Names keep first-seen order with no duplicates,
     * so cards listing [A, B] and [B, C] give [A, B, C]. Null cards are skipped.
     */
    public void refillPassgenerListV2() {
        try {
            travelOrderPassengerNames.clear();
            hasOrderAuthorCard = false;
            List<ScheduleCardInformationModel> cardList = CtsDataCenterMgr.INSTANCE.getCardList();
            for (ScheduleCardInformationModel card : cardList) {
                if(card == null) continue;

                if(!hasOrderAuthorCard && (ScheduleUtilV2.isOrderCard(card) || ScheduleUtilV2.isAuthorizedCard(card))) {
                    hasOrderAuthorCard = true;
                }

                ArrayList<String> passengerNames = CardOrderHelper.from(card).getPassengerNames();
                if (passengerNames != null && passengerNames.size() > 0) {
                    for (String name : passengerNames) {
                        if (!travelOrderPassengerNames.contains(name)) {
                            travelOrderPassengerNames.add(name);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

}
