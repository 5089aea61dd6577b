/*
 * Decides which one-off dialog the schedule screens may show, and when to show a coupon dialog.
 * Priority between the guide, auth and coupon dialogs comes from switches in CtsSwitchMgr, and the
 * setHasShow methods turn those switches off. The coupon dialog is shown only when two in-memory
 * flags allow it and no coupon dialog has been shown today. It also needs a coupon found in the
 * cached card list or in a recommendation list, whose trip id has not been recorded before. Shown
 * trip ids and the last shown date are kept in SchedulePreference, so they outlive the process,
 * while the two flags are held by the single enum instance.
 */
package ctrip.android.schedule.common;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import ctrip.android.schedule.activity.ScheduleWrapperActivity;
import ctrip.android.schedule.business.generate.model.ReceivedCouponInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendProductInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.util.ScheduleAppUtil;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.util.preference.SchedulePreference;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 行程里面总的dailog控制类；
 *
 */
public enum CtsMainDailogHelper {
    /**
     * Single shared instance, so both flags below are seen by every caller in the process.
     */
    INSTANCE;

    /**
     * Preference key for the recorded trip ids, stored as a string where each id is followed by
     * "|".
     */
    public static final String KEY_CTSCOUPONHELPER = "KEY_CTSCOUPONHELPER";

    //接着是看这些功能的控制开关
    private boolean newGuideShowing = false;
    /**
     * Both flags start false on each new process, so no coupon dialog appears until a caller sets
     * canShowCoupon.
     */
    private boolean canShowCoupon = false;
    //接着是看这些功能的控制开关

    //接着是看这些功能是否显示的逻辑
    public boolean isShowNewGuide() {
        return getActiveTag() == WhoIsOn.TAG_GUIDE;
    }

    /**
     * Turning a switch off lets getActiveTag fall through to the next lower switch still on.
     */
    public void setHasShowNewGuide() {
        CtsSwitchMgr.trunOff(CtsSwitchMgr.KEY_IS_SHOW_NEW_GUIDE_);
    }

    public boolean isShowAuth() {
        return getActiveTag() == WhoIsOn.TAG_AUTH;
    }

    public void setHasShowAuth() {
        CtsSwitchMgr.trunOff(CtsSwitchMgr.KEY_IS_SHOW_AUTH_);
    }

    public boolean isShowCoupon() {
        return getActiveTag() == WhoIsOn.TAG_COUPON;
    }

    public void setHasShowCoupon() {
        CtsSwitchMgr.trunOff(CtsSwitchMgr.KEY_IS_SHOW_COUPON_);
    }

    //优先级的解决方案；在这里做个加法；谁开启了标志为；我们就显示谁的dailog；
    private WhoIsOn getActiveTag() {
        // Later checks overwrite earlier ones, so coupon outranks auth and auth outranks guide;
        // with all three off the default still yields TAG_COUPON, so isShowCoupon returns true.
        WhoIsOn whoIsOn = WhoIsOn.TAG_COUPON;

        if (CtsSwitchMgr.isOn(CtsSwitchMgr.KEY_IS_SHOW_NEW_GUIDE_, true)) {
            whoIsOn = WhoIsOn.TAG_GUIDE;
        }

        if (CtsSwitchMgr.isOn(CtsSwitchMgr.KEY_IS_SHOW_AUTH_, true)) {
            whoIsOn = WhoIsOn.TAG_AUTH;
        }

        if (CtsSwitchMgr.isOn(CtsSwitchMgr.KEY_IS_SHOW_COUPON_, true)) {
            whoIsOn = WhoIsOn.TAG_COUPON;
        }

        return whoIsOn;
    }
    //接着是看这些功能是否显示的逻辑

    public void setIsShowNewGuide(boolean show) {
        this.newGuideShowing = show;
    }

    public void setCanShowCoupon(boolean canShow) {
        this.canShowCoupon = canShow;
    }

    public boolean isHasId(String id) {
        //已记录的id以"|"分隔
        String ids = SchedulePreference.getInstance().getString(KEY_CTSCOUPONHELPER, "");
        // The leading "|" makes the first entry match like the others: with ids "12|34|", id "3"
        // searches "|12|34|" for "|3|" and fails, while "12" finds "|12|".
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(ids) && ("|" + ids).indexOf("|" + id + "|") != -1;
    }


    public void addIds(String id) {
        // Skips empty and already recorded ids, so each id is stored once.
        if (!TextUtils.isEmpty(id) && !isHasId(id)) {
            String ids = SchedulePreference.getInstance().getString(KEY_CTSCOUPONHELPER, "");
            StringBuffer sb = new StringBuffer(ids);
            // Appending the id and then "|" keeps the trailing separator that isHasId relies on.
            sb.append(id).append("|");
            SchedulePreference.getInstance().setString(KEY_CTSCOUPONHELPER, sb.toString());
        }
    }


    /**
     * Data passed to ScheduleWrapperActivity.showCouponDialog; type holds either a product type or
     * a card bizType, depending on which finder built it.
     */
    public class CouponModel implements Serializable {
        public String bookingUrl;
        public String smartTripId;
        public ReceivedCouponInformationModel coupon;
        public int type;
    }

    public void showCouponDailog4CardList(FragmentActivity activity) {
        //根据四个要素，判断是否需要显示口令弹窗;
        //是否在行程里 true
        //新手指引没有显示
        //是否今天已经显示过
        //是否有满足要求的卡片；
        if (canShowCoupon && !newGuideShowing && !getToday().equals(getLastShownDate())) {
            CouponModel couponModel = findCouponFromCards();
            if (couponModel == null || isHasId(couponModel.smartTripId)) {
                return;
            }
            // The id and the date are recorded only when the dialog is actually shown, so a
            // skipped attempt can be retried later.
            if (ScheduleAppUtil.isHomeInTraveller(activity)) {
                addIds(couponModel.smartTripId);
                ScheduleWrapperActivity.showCouponDialog(activity, couponModel);
                saveTodayShown();
            }
        }
    }


    public void showCouponDailog4Recommand(FragmentActivity activity, String smartTripId, ArrayList<TimeLineRecommendInformationModel> recommendInformationModels) {
        //根据四个要素，判断是否需要显示口令弹窗;
        //是否在行程里 true
        //新手指引没有显示
        //是否今天已经显示过
        //是否有满足要求的卡片；
        String currentActivitySimpleName = ScheduleUtilV2.getApp().getCurrentActivity().getClass().getName();
        String scheduleActivitySimpleName = ScheduleAppUtil.getCtripHomeActivityClass().getName();

        // Same gates as the card-list path, plus the app's current activity must be the home
        // activity.
        if (canShowCoupon && !newGuideShowing && !getToday().equals(getLastShownDate())
                && scheduleActivitySimpleName.equals(currentActivitySimpleName)) {
            CouponModel couponModel = findCouponFromRecommend(smartTripId, recommendInformationModels);
            if (couponModel == null || isHasId(couponModel.smartTripId)) {
                return;
            }
            if (ScheduleAppUtil.isHomeInTraveller(activity)) {
                addIds(couponModel.smartTripId);
                ScheduleWrapperActivity.showCouponDialog(activity, couponModel);
                saveTodayShown();
            }
        }
    }

    //设置今天显示过弹窗
    String lastShowDateKey = CtsMainDailogHelper.class.getSimpleName() + "key";

    private void saveTodayShown() {
        String today = getToday();
        SchedulePreference.getInstance().setString(lastShowDateKey, today);
    }

    //最近一次
    private String getLastShownDate() {
        // Empty when never shown, which never equals today, so the first check passes.
        return SchedulePreference.getInstance().getString(lastShowDateKey, "");
    }

    private String getToday() {
        // Returns today as an eight-digit year-month-day string.
        return ScheduleDateUtil.getCurrentTime("yyyyMMdd");
    }
    //设置今天显示过弹窗

    private CouponModel findCouponFromRecommend(String smartTripId, ArrayList<TimeLineRecommendInformationModel> recommendInformationModels) {
        if (recommendInformationModels == null || recommendInformationModels.isEmpty()) {
            return null;
        }
        CouponModel couponModel = null;
        try {
            //推荐卡片中首个推荐产品是领券类型且券有效，就显示口令弹窗；
            for (TimeLineRecommendInformationModel timeLineRecommendInformationModel : recommendInformationModels) {
                // Only entries with navigationType 1 are checked, and only their first product.
                if (timeLineRecommendInformationModel.navigationType == 1) {
                    TimeLineRecommendProductInformationModel recommendModel = timeLineRecommendInformationModel.recommendProductList.get(0);
                    switch (recommendModel.type) {
                        case 201:
                        case 202:
                        case 203:
                            // The first qualifying entry wins and returns at once; entries with
                            // other types or an invalid coupon are skipped.
                            if (isCouponValid(recommendModel.receivedCouponInfoModel)) {
                                couponModel = new CouponModel();
                                couponModel.type = recommendModel.type;
                                couponModel.coupon = recommendModel.receivedCouponInfoModel;
                                couponModel.bookingUrl = recommendModel.jumpUrl;
                                couponModel.smartTripId = smartTripId;
                                return couponModel;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return couponModel;
    }

    private CouponModel findCouponFromCards() {
        // Reads the card list already held by MyTravelListCacheBean; this method makes no request.
        ArrayList<TravelCardInformationModel>  travelCardInfoModels= MyTravelListCacheBean.getInstance().getCardList();
        if (travelCardInfoModels == null || travelCardInfoModels.isEmpty()) {
            return null;
        }
        CouponModel couponModel = null;
        try {
            //酒店里面的领券
            for (TravelCardInformationModel cardModel : travelCardInfoModels) {
                //只判断酒店卡片是不是领券的
                if (cardModel != null && cardModel.hotelCardModel != null) {
                    // A card qualifies by bizType 3 or 4, or by cardSource 3, and then needs
                    // couponType 4.
                    if (cardModel.bizType == 3 || cardModel.bizType == 4 || cardModel.cardSource == 3) {
                        //判断是不是领券
                        if (cardModel.hotelCardModel.promotionModel.couponModel.couponType == 4) {//领券的卡片
                            if (isCouponValid(cardModel.hotelCardModel.promotionModel.couponModel.receivedCouponInfoModel)) {
                                couponModel = new CouponModel();
                                couponModel.type = cardModel.bizType;
                                couponModel.coupon = cardModel.hotelCardModel.promotionModel.couponModel.receivedCouponInfoModel;
                                // The booking link comes from the first booking route only.
                                couponModel.bookingUrl = cardModel.hotelCardModel.bookingRouteList.get(0).bookingUrl;
                                // The numeric trip id is turned into a string so it can be
                                // recorded in the "|"-separated id list.
                                couponModel.smartTripId = String.valueOf(cardModel.smartTripId);
                                return couponModel;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return couponModel;

    }

    private boolean isCouponValid(ReceivedCouponInformationModel receivedCouponInformationModel) {
        // A coupon counts as valid only when it exists and has a non-empty applicableAmount.
        if (receivedCouponInformationModel != null
                && !TextUtils.isEmpty(receivedCouponInformationModel.applicableAmount)) {
            return true;
        } else {
            return false;
        }
    }

    // 用于记录是那种dailog要显示；
    enum WhoIsOn {
        /**
         * The order of these constants sets no priority; getActiveTag decides that.
         */
        TAG_GUIDE, TAG_AUTH, TAG_COUPON;

        WhoIsOn() {
        }
    }
}
