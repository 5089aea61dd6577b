/*
 * Singleton enum that decides whether to pop up a coupon prompt on the main itinerary tab, taking
 * the coupon either from a cached travel card or from the first qualifying recommendation. Both
 * show methods run the same gates in order: the canShowCoupon flag, no authorization dialog
 * showing, not already shown today, a coupon found, its trip id not seen before, and the activity
 * being on the itinerary tab; the recommendation path also requires the home activity on top.
 * Passing every gate records the trip id in a pipe-separated preference string and today's date
 * under dateKey, then opens the dialog. Separate per-user switches pick which of the guide,
 * authorization or coupon prompts is active.
 */
package ctrip.android.schedule.module.mainlist;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import ctrip.android.schedule.business.generate.model.ReceivedCouponInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendProductInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.common.ScheduleWrapperActivity;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.util.preference.SchedulePreference;

import java.io.Serializable;
import java.util.ArrayList;

public enum CtsMainDailogHelper {

    INSTANCE;

    private boolean isShowNewGuide = false;

    /**
     * Stays false until setCanShowCoupon is called with true; until then both show methods return
     * at once.
     */
    private boolean canShowCoupon = false;      //是否可以展示优惠券

    /**
     * Set true just before a card coupon is opened.
     */
    public boolean isCouponShowing = false;     //优惠券是否正在展示中

    /**
     * Preference key holding the ids of trips whose coupon was shown, each followed by a pipe, for
     * example "12|34|".
     */
    public static final String KEY_CTSCOUPONHELPER = "KEY_CTSCOUPONHELPER";

    /**
     * Preference key for the last day a coupon was shown, stored in the yyyyMMdd form from
     * getCurrentDate.
     */
    String dateKey = CtsMainDailogHelper.class.getSimpleName() + "key";

    public void setHasShowNewGuide() {
        // Turning the switch off for the current user removes the guide from consideration in
        // getActiveDialogTag.
        CtsSwitchMgr.trunOffWithUid(CtsSwitchMgr.KEY_IS_SHOW_NEW_GUIDE_);
    }

    public boolean isShowAuth() {
        return getActiveDialogTag() == WhoIsOn.TAG_AUTH;
    }

    public void setHasShowAuth() {
        CtsSwitchMgr.trunOffWithUid(CtsSwitchMgr.KEY_IS_SHOW_AUTH_);
    }


    public boolean isShowCoupon() {
        return getActiveDialogTag() == WhoIsOn.TAG_COUPON;
    }

    public void setHasShowCoupon() {
        CtsSwitchMgr.trunOffWithUid(CtsSwitchMgr.KEY_IS_SHOW_COUPON_);
    }

    /**
     * The checks are ordered so that the last switch found on wins: coupon over authorization over
     * guide. If no switch is on, the result is still TAG_COUPON from the initial value.
     */
    private WhoIsOn getActiveDialogTag() {
        WhoIsOn activeTag = WhoIsOn.TAG_COUPON;
        if (CtsSwitchMgr.isOnWithUid(CtsSwitchMgr.KEY_IS_SHOW_NEW_GUIDE_, true)) {
            activeTag = WhoIsOn.TAG_GUIDE;
        }
        if (CtsSwitchMgr.isOnWithUid(CtsSwitchMgr.KEY_IS_SHOW_AUTH_, true)) {
            activeTag = WhoIsOn.TAG_AUTH;
        }
        if (CtsSwitchMgr.isOnWithUid(CtsSwitchMgr.KEY_IS_SHOW_COUPON_, true)) { // 优惠券永远排第一，因此，最后判断
            activeTag = WhoIsOn.TAG_COUPON;
        }
        return activeTag;
    }

    public void setCanShowCoupon(boolean canShowCoupon) {
        this.canShowCoupon = canShowCoupon;
    }


    /**
     * A leading pipe is added to the stored string so that every id, including the first, is
     * matched whole between pipes. Example: stored "12|34|" becomes "|12|34|"; id "34" matches
     * "|34|", while "3" does not match although it is a substring. An empty id or an empty store
     * gives false.
     */
    public boolean isHasId(String id) {

        String idsValue = SchedulePreference.getInstance().getString(KEY_CTSCOUPONHELPER, "");

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(idsValue)) {
            return false;
        } else {
            return ("|" + idsValue).contains("|" + id + "|");
        }
    }

    /**
     * Appends the id plus a trailing pipe, keeping the format isHasId expects, and skips an id
     * already present. Example: store "12|" with id "34" becomes "12|34|". Ids are only ever
     * added, never removed.
     */
    public void addIds(String id) {

        if (TextUtils.isEmpty(id)) return;

        if (!isHasId(id)) {

            String inittalIdsValue = SchedulePreference.getInstance().getString(KEY_CTSCOUPONHELPER, "");
            StringBuffer newIdsBuilder = new StringBuffer(inittalIdsValue);

            newIdsBuilder.append(id).append("|");

            SchedulePreference.getInstance().setString(KEY_CTSCOUPONHELPER, newIdsBuilder.toString());

        }
    }

    /**
     * Instances are what the dialog reads back from its bundle. type holds either a card bizType
     * or a recommendation product type, and the dialog maps it to its header label.
     */
    public class CouponModel implements Serializable {     //打包优惠券对象类型

        public int type;
        public ReceivedCouponInformationModel coupon;
        public String bookingUrl;
        public String smartTripId;
    }

    enum WhoIsOn {
        TAG_GUIDE,
        TAG_AUTH,
        TAG_COUPON
    }

    public void showCouponDailog4CardList(FragmentActivity activity) {       //行程列表卡片上储存的优惠券，跳转页面展示优惠券

        if (!canShowCoupon) return;//预判断可以展示，省很多逻辑
        if (UserAuthorizedManager.getInstance().isShowAuthIng) return;//正在展示对话框
        // The dates are compared as text, so any second attempt on the same calendar day stops at
        // the check below.
        String currentTime = getCurrentDate();
        String dateTag = getSavedShowDate();
        if (currentTime.equals(dateTag)) return;//今天展示过

        CouponModel cardCouponModel = findCardCoupon();
        if (cardCouponModel == null) return;//卡片上没有优惠券
        if (isHasId(cardCouponModel.smartTripId)) return;//当前id的优惠券展示过
        boolean inMainTab = CtsStatusSysMgr.isInTraveller(activity);
        if (!inMainTab) return;//在主页行程Tab页面
        // The id is recorded before opening, so the coupon for this trip is not offered again,
        // even on a later day.
        addIds(cardCouponModel.smartTripId);
        isCouponShowing = true;
        open(activity, cardCouponModel);
    }


    public void showCouponDailog4Recommand(FragmentActivity activity, String smartTripId, ArrayList<TimeLineRecommendInformationModel> timeLineRecommendInformationModels) {
        String topName = ScheduleUtilV2.getApp().getCurrentActivity().getClass().getName();
        String mainName = CtsAppMgr.getCtripHomeActivityClass().getName();

        String currentTime = getCurrentDate();
        String dateTag = getSavedShowDate();
        boolean sameDate = currentTime.equals(dateTag);
        //今日已经显示过
        boolean isShowAuthIng = UserAuthorizedManager.getInstance().isShowAuthIng;
        // Logs the three gate values before any of them is acted on.
        CtsLog.d("showCouponDailog4Recommand",
                "canShowCoupon-->" + canShowCoupon + "\n" +
                        "isShowAuthIng-->" + isShowAuthIng + "\n" +
                        "isSameTime-->" + sameDate);

        if (!canShowCoupon) return;//不可以展示优惠券
        if (isShowAuthIng) return;//正在展示对话框
        if (sameDate) return;
        // Only the class name of the current top activity is compared with the home activity
        // class; any other screen on top stops the flow.
        if (!mainName.equals(topName)) return;

        // Every recommendation coupon gets the caller's smartTripId, so the seen-id check works
        // per trip rather than per product.
        CouponModel recommendCouponModel = findRecommendCoupon(smartTripId, timeLineRecommendInformationModels);
        if (recommendCouponModel == null) return;//推荐列表上没有优惠券

        if (isHasId(recommendCouponModel.smartTripId)) return;//当前id的优惠券展示过
        boolean inMainTab = CtsStatusSysMgr.isInTraveller(activity);
        if (!inMainTab) return;//在主页行程Tab页面
        addIds(recommendCouponModel.smartTripId);
        open(activity, recommendCouponModel);
    }

    private void open(FragmentActivity activity, CouponModel cardCouponModel) {
        ScheduleWrapperActivity.showCouponDialog(activity, cardCouponModel);

        // Marking after showing means the date gate in both show methods blocks any further
        // coupon, from a card or a recommendation, until the day changes.
        markShownToday();
    }

    private void markShownToday() {
        SchedulePreference.getInstance().setString(dateKey, getCurrentDate());
    }

    private String getSavedShowDate() {
        String dateTag = SchedulePreference.getInstance().getString(dateKey, "");
        return dateTag;
    }

    private String getCurrentDate() {
        // Day-level string, so comparisons ignore the time of day.
        return CtsDateUtil.getCurrentTime("yyyyMMdd");
    }


    /**
     * 查找推荐优惠券
     *
     * @return 推荐优惠券
     */
    private CouponModel findRecommendCoupon(String smartTripId, ArrayList<TimeLineRecommendInformationModel> timeLineRecommendInformationModels) {

        if (timeLineRecommendInformationModels == null || timeLineRecommendInformationModels.isEmpty())
            return null;

        CouponModel recommendCouponModel = null;
        try {
            for (TimeLineRecommendInformationModel timeLineRecommendInformationModel : timeLineRecommendInformationModels) {
                // Only navigationType 1 entries count, and only their first product. An entry
                // with an empty product list is skipped. Any exception ends the whole search with
                // null, since the result is assigned only right before break.
                if (timeLineRecommendInformationModel.navigationType == 1 && !timeLineRecommendInformationModel.recommendProductList.isEmpty()) {
                    TimeLineRecommendProductInformationModel recommendProductInformationModel = timeLineRecommendInformationModel.recommendProductList.get(0);
                    // Only product types 201, 202 and 203 qualify, and the coupon must pass
                    // isValidCoupon.
                    if ((recommendProductInformationModel.type == 201 || recommendProductInformationModel.type == 202 || recommendProductInformationModel.type == 203)
                            && isValidCoupon(recommendProductInformationModel.receivedCouponInfoModel)) {
                        recommendCouponModel = new CouponModel();
                        recommendCouponModel.type = recommendProductInformationModel.type;
                        recommendCouponModel.coupon = recommendProductInformationModel.receivedCouponInfoModel;
                        recommendCouponModel.bookingUrl = recommendProductInformationModel.jumpUrl;
                        recommendCouponModel.smartTripId = smartTripId;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions go to CtsTestDebugMgr.testForceCrash instead of propagating, as long as
            // that call returns.
            CtsTestDebugMgr.testForceCrash(e);
        }

        return recommendCouponModel;
    }


    /**
     * 查找卡片优惠券（行程列表）
     *
     * @return 卡片优惠券
     */
    private CouponModel findCardCoupon() {

        CouponModel cardCouponModel = null;

        // The coupon fields are on the older card model; cards of the current model carry none.
        ArrayList<?> myTravelList = MyTravelListCacheBean.getInstance().getCardList();

        if (myTravelList != null && !myTravelList.isEmpty()) {
            try {
                for (Object card : myTravelList) {
                    if (!(card instanceof TravelCardInformationModel)) continue;
                    TravelCardInformationModel travelCardInformationModel = (TravelCardInformationModel) card;
                    // A card qualifies with bizType 3 or 4, or cardSource 3, plus couponType 4 and
                    // a valid coupon. The first match wins. A card missing promotionModel or
                    // couponModel is skipped.
                    if (travelCardInformationModel != null && travelCardInformationModel.hotelCardModel != null && (travelCardInformationModel.bizType == 3 || travelCardInformationModel.bizType == 4 || travelCardInformationModel.cardSource == 3)
                            && travelCardInformationModel.hotelCardModel.promotionModel != null && travelCardInformationModel.hotelCardModel.promotionModel.couponModel != null
                            && travelCardInformationModel.hotelCardModel.promotionModel.couponModel.couponType == 4 && isValidCoupon(travelCardInformationModel.hotelCardModel.promotionModel.couponModel.receivedCouponInfoModel)) {
                        cardCouponModel = new CouponModel();
                        // bizType is stored as the type, so a card of bizType 3 or 4 maps to the
                        // matching dialog label, while a card that qualified only through
                        // cardSource 3 can carry another bizType and gets the default label.
                        cardCouponModel.type = travelCardInformationModel.bizType;
                        cardCouponModel.coupon = travelCardInformationModel.hotelCardModel.promotionModel.couponModel.receivedCouponInfoModel;
                        cardCouponModel.bookingUrl = travelCardInformationModel.hotelCardModel.bookingRouteList.get(0).bookingUrl;
                        // The numeric id is turned into text, the form isHasId and addIds compare
                        // and store.
                        cardCouponModel.smartTripId = String.valueOf(travelCardInformationModel.smartTripId);
                        break;
                    }
                }
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }

        return cardCouponModel;
    }


    /**
     * 是否是有效优惠券
     *
     * @param receivedCouponInformationModel 优惠券模型对象
     * @return 是否是有效优惠券
     */
    private boolean isValidCoupon(ReceivedCouponInformationModel receivedCouponInformationModel) {
        // A coupon counts as valid only if it exists and has a non-empty applicableAmount, the
        // value the dialog shows as the coupon number.
        return receivedCouponInformationModel != null && !TextUtils.isEmpty(receivedCouponInformationModel.applicableAmount);
    }
}
