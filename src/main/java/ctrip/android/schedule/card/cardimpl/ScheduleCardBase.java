/*
 * Base behaviour for the trip cards of a schedule list: each card wraps one
 * TravelCardInformationModel and turns taps into navigation, sharing, phone calls, calendar
 * entries and trip-date updates. Subclasses supply the per-type actions (addCalendar, gotoShare,
 * the log hooks) and may override gotoOrderDetail, while this class decodes the model's bizType,
 * subBizType and status bit masks into labels and flags. Most actions go through the
 * CardPageHelper stored by setCallback, so setCallback must run before any method that reaches
 * cardHost or activity, or those calls fail with a NullPointerException. Static helpers build map
 * image URLs and lay out a row of up to four photos.
 */
package ctrip.android.schedule.card.cardimpl;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.ScheduleH5BusinessJob;
import ctrip.android.schedule.business.generate.model.ImageInfoModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.WayInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.module.mainlist.CtsBizHelper;
import ctrip.android.schedule.module.remind.ConflictReminderHelper;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.business.share.CTShare;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses are built with a context, the card model and a flag, then attached to a page through
 * setCallback; the model and flag are final and shared by every action.
 */
public abstract class ScheduleCardBase {
    public static final String SHARE_BUSINESS_CODE = "schedule_share_card";
    /**
     * Taken from the shared singleton, so every card reads the same list data; gotoNavigation uses
     * it to check the card is still in the list.
     */
    protected final CtsCardsListShowDataMgr listDataMgr;
    public final Context context;
    final TravelCardInformationModel cardModel;
    final boolean cardFlag;
    /**
     * Supplies the host activity and fragment used by calendar, share, phone and server calls; it
     * stays null until setCallback runs.
     */
    protected CardPageHelper cardHost;
    /**
     * Filled by setCallback from the host activity; gotoCardDetail hands it to the test-page jump.
     */
    Activity activity;
    /**
     * 电话
     */
    private int permissionRequestCode = 0x3F;
    /**
     * Number dialled by callPhone; while it is null or empty the permission grant path does
     * nothing.
     */
    String phoneNumber = null;

    /**
     * Reacts to the phone-call permission request; only the request code stored in
     * permissionRequestCode triggers a call, so other requests routed through this listener are
     * ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode, int[] grantResults, String... strings) {
            // The grant callback is the only place callPhone is invoked, so dialling waits until
            // the permission is actually granted.
            if (requestCode == permissionRequestCode) {
                callPhone();
            }
        }

        @Override
        public void onPermissionsDenied(int requestCode, int[] grantResults, String... strings) {

        }

        @Override
        public void onShowRequestPermissionRationale(int requestCode, boolean showRationale, String... strings) {
            // When a rationale should be shown, the CALL_PHONE request is issued again through the
            // host fragment with the same code, so a later grant still lands in
            // onPermissionsGranted.
            if (showRationale) {
                PermissionsDispatcher.requestPermissionsByFragment(cardHost.getFragment(), permissionRequestCode,
                        new String[]{"android.permission.CALL_PHONE"});
            }
        }

        @Override
        public void onPermissionsError(int requestCode, int[] grantResults, String errorCode, String... strings) {

        }
    };

    /**
     * Implemented per card type, typically by computing times and calling addCalendarEvent.
     */
    public abstract void addCalendar();

    public ScheduleCardBase(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        this.context = context;
        this.cardModel = cardModel;
        this.cardFlag = cardFlag;
        // The card keeps no copy of the list; it always reads the current singleton state.
        listDataMgr = CtsCardsListShowDataMgr.getInstance();
    }

    protected void addCalendarEvent(String title, long startTimeMills, long endTimeMills) {
        addCalendarEvent(title, startTimeMills, endTimeMills, false);
    }

    /**
     * The log hook runs before the event is handed to the helper, so each attempt is logged even
     * if adding the event then fails.
     */
    protected void addCalendarEvent(String title, long startTimeMills, long endTimeMills, boolean isAllDay) {
        logCalender();
        CtsBizHelper.addCalendarEvent(cardHost.getHostActivity(), title, startTimeMills, endTimeMills, isAllDay);
    }

    /**
     * 打电话
     */
    private void callPhone() {
        // An empty number, or a fragment whose activity is not the expected base activity type,
        // makes the method return silently with no call placed.
        if (!StringUtil.emptyOrNull(phoneNumber)) {
            Fragment fragment = cardHost.getFragment();
            if (fragment != null && fragment.getActivity() instanceof CtripBaseActivity) {
                Bus.callData((CtripBaseActivity) fragment.getActivity(), "call/goCall",
                        (CtripBaseActivity) fragment.getActivity(), phoneNumber, null, null);
            }
        }

    }

    public PermissionListener getPerListener() {
        return permissionListener;
    }

    /**
     * 跳转到详情页面
     */
    public void gotoCardDetail() {
        // Every step is inside the try, so a failure in clearing reminders or jumping ends in the
        // debug crash hook instead of propagating to the caller.
        try {
            // Pending smart and conflict reminders for this trip are cleared before opening it,
            // since the user is now viewing the trip.
            RemindReasonStore.removeSmartReason(String.valueOf(cardModel.smartTripId));
            ConflictReminderHelper.clearConflictTokenByTrip(cardModel.smartTripId);
            //增加测试功能
            if (CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)) {
                // With the debug switch on, the detail page is opened as a test page whose URI
                // carries the trip id, e.g. "...&smartTripId=123".
                StringBuffer uri = new StringBuffer(CtsTestDebugMgr.CTS_CRN_ROOT +
                        "?CRNModuleName=ScheduleCardApp&CRNType=1&isHideNavBar=YES");
                uri.append("&smartTripId=").append(cardModel.smartTripId);
                CtsBusMgr.go2Crn(activity, uri.toString());
            } else {
                // Normal path: the card's own detail URL is handed to the status manager to
                // perform the jump.
                CtsStatusSysMgr.isJumpByUrl(cardModel.cardDetailUrl);
            }
        } catch (Exception e) {
            // Any exception from the steps above is passed to the debug crash helper rather than
            // shown to the user.
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    Activity getActivity2() {
        return activity;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void gotoShare();

    /**
     * Checks connectivity first, then clears conflict reminders and delegates to gotoOrderDetail,
     * whose base version does nothing, so card types without an override get no navigation.
     */
    public void gotoOrderServer() {

        // With no network a toast is shown and nothing else happens, so reminder tokens are kept.
        if (!CtsStatusSysMgr.isNetworkConnected()) {
            CommonUtil.showToast("当前未连接到网络");
            return;
        }

        ConflictReminderHelper.clearConflictTokenByTrip(cardModel.smartTripId);
        gotoOrderDetail(cardModel);
    }

    /**
     * 订单详情
     */
    protected void gotoOrderDetail(TravelCardInformationModel cardModel) {

    }

    /**
     * Must be called before any action that uses cardHost; it also caches the host activity for
     * gotoCardDetail.
     */
    public void setCallback(CardPageHelper hoster) {
        cardHost = hoster;
        setActivity(cardHost.getHostActivity());
    }

    // 添加公共方法分享
    protected void doShare(CTShare.CTShareDataSourceListener dataSourceListener, CTShare.CTShareResultListener resultListener) {
        // The share session is tied to the fragment's activity and a fixed business code; cardHost
        // and its fragment must already exist.
        CTShare shareService = new CTShare(cardHost.getFragment().getActivity(), SHARE_BUSINESS_CODE);
        shareService.doCustomShare(dataSourceListener, resultListener);
    }

    /**
     * URLs are looked up in the shared list cache by this card's model, not built locally.
     */
    protected TravelCardUrlsModel getTravelCardUrlsModel() {
        return MyTravelListCacheBean.getInstance().getTravelCardUrlsModelV2(cardModel);
    }

    public abstract void logClickToCardDetail();

    public abstract void logCalender();

    public abstract void logShare();

    public abstract void logNavigation();

    /**
     * Navigation is only started when the card's group is found inside the current card list
     * bounds; otherwise the call does nothing.
     */
    public void gotoNavigation() {
        int groupPos = listDataMgr.findGroupPosition(cardModel);
        // findGroupPosition yields a negative value when the card is missing, and the size check
        // also guards against a stale index after the list shrinks.
        if (listDataMgr.mCardList != null && groupPos >= 0 && groupPos < listDataMgr.mCardList.size()) {
            JSONObject pram = new JSONObject();
            try {
                pram.put("smartTripId", cardModel.smartTripId);
            } catch (JSONException e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
            // A failed put leaves the parameter object without the trip id, yet the job is still
            // run with it.
            new ScheduleH5BusinessJob().doBusinessJob("70003", null, pram, null);
        }

    }


    /**
     * 打开calendar
     */
    public ScheduleCalendarViewBase showCalendar(boolean isDouble, Calendar date, int days,
                                                 ScheduleCalendarViewBase.OnCalendarSelectListener onCalendarSelectListener) {

        // The calendar fragment reads single or double selection, the start date and the day count
        // from these bundle keys.
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_DOUBLE_DATE", isDouble);
        bundle.putSerializable("CHECK_IN_DATE", date);
        bundle.putInt("NUMBER_OF_DAYS", days);
        ScheduleCalendarViewBase scheduleCalendarViewBase = ScheduleCalendarViewBase.newInstance(bundle);

        // The listener is set before showing, so a selection made right after display is still
        // delivered.
        scheduleCalendarViewBase.setOnCalendarSelectListener(onCalendarSelectListener);
        try {
            // Showing can fail if the host fragment has no activity; the exception is swallowed
            // and the unshown calendar is still returned.
            ScheduleCalendarViewBase.showFragmentAnim(cardHost.getFragment().getActivity().getSupportFragmentManager(),
                    scheduleCalendarViewBase, "ScheduleCalendarViewBase", cardHost.getMaxCount());

        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return scheduleCalendarViewBase;
    }

    /**
     * 更新行程单
     *
     * @param callback       回调
     * @param startCalendar
     * @param arrivalCalenda
     * @Title: sendUpdateSmartTrip
     * @Description: 更新行程单请求
     */
    public void sendUpdateSmartTrip(BaseServerInterface callback,
                                    Calendar startCalendar, Calendar arrivalCalenda) {

        // Both dates are formatted in the device's default time zone, and that zone's id is sent
        // along so the server can interpret them.
        TimeZone timeZone = TimeZone.getDefault();
        String startDateTime = CtsDateUtil.getTimeStrByCalendar(timeZone,
                startCalendar);
        String endDateTime = CtsDateUtil.getTimeStrByCalendar(timeZone,
                arrivalCalenda);

        // The request reuses the token currently held by the trip list cache.
        String token = MyTravelListCacheBean.getInstance().getCurrentToken();
        String idStr = CtsDateUtil.getTimeZoneID(timeZone);
        SenderResultModel sender = MyTravelListSender.getInstance()
                .sendUpdateDateSmartTrip(token, idStr, cardModel.smartTripId, startDateTime,
                        endDateTime);

        CtripBussinessExchangeModel.BussinessSendModelBuilder buider =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        // The request cannot be cancelled by the user and shows a cover and progress indicator
        // while it runs; results go to callback.
        buider.setJumpFirst(false).setbIsCancleable(false)
                .addServerInterface(callback).setbShowCover(true)
                .setbShowProcess(true);
        // The fragment's activity is cast to the base activity type, so this must be called while
        // the card is attached to such an activity.
        Fragment fragment = cardHost.getFragment();
        CtripServerManager.getTargetNow(buider.create(), fragment,
                (CtripBaseActivity) fragment.getActivity());
    }

    /**
     * Returns true when the device's current time zone string differs from the card's
     * timeZoneOfPoint, false when they match.
     */
    public boolean isInOneTimeZone() {
        return !CtsDateUtil.getCurrentTimeZone().equals(
                cardModel.timeZoneOfPoint);
    }

    public boolean isShowCityName() {
        return cardModel.isOverseasOfDisplayedCity;
    }

    /**
     * 是否是机票安排类型
     */
    public boolean isFlightDraw(int status) {
        // The status bits are only read for bizType 1 or 2; every other type returns false
        // whatever the mask.
        if (cardModel.bizType == 2 || cardModel.bizType == 1) {
            // Lowest bit test: status 5 (binary 101) gives true, status 4 gives false.
            return (status & 1) == 1;
        }
        return false;
    }

    /**
     * 是否是新的值机
     */
    public boolean isNewFlightCheck(int statustype) {
        // Same bizType restriction as isFlightDraw, testing bit 0x1000; e.g. statustype 0x1001
        // gives true.
        if (cardModel.bizType == 2 || cardModel.bizType == 1) {
            return (statustype & 0x1000) == 0x1000;
        }
        return false;
    }

    /**
     * 是否新的专注
     */
    public boolean isNewFlightFocus(int statustype) {
        // Same bizType restriction, testing bit 0x2000; 0x3000 sets both this and the 0x1000 bit.
        if (cardModel.bizType == 2 || cardModel.bizType == 1) {
            return (statustype & 0x2000) == 0x2000;
        }
        return false;
    }

    /**
     * 是否新的订单
     */
    public boolean isNewOrder(int statustype) {
        // Unlike the flight checks this applies to every bizType; e.g. 0x300 sets both this bit
        // and the 0x200 bit.
        return (statustype & 0x100) == 0x100;
    }

    /**
     * 是否订单变更
     */
    public boolean isOrderChange(int statustype) {
        // Tests bit 0x200 on any bizType; e.g. 0x201 gives true, 0x100 gives false.
        return (statustype & 0x200) == 0x200;
    }

    /**
     * 是否提醒
     */
    public boolean isTravelRemind(int statustype) {
        // Tests bit 0x20 on any bizType; e.g. 0x21 gives true.
        return (statustype & 0x20) == 0x20;

    }

    /**
     * 顶部灰色文字
     */
    public String getBizPromptStr() {
        // Stays empty for any bizType not listed below, including 31, which getOrderStatusStr does
        // handle.
        String text = "";
        // Pairs of codes (1 and 2, 3 and 4) share one label; each other listed code has its own.
        switch (cardModel.bizType) {
            case 1:
            case 2:
                text = "\u673a\u7968";
                break;
            case 3:
            case 4:
                text = "\u9152\u5e97";
                break;
            case 5:
                text = "\u706b\u8f66";
                break;
            case 7:
                text = "\u7528\u8f66";
                break;
            case 9:
                text = "\u95e8\u7968";
                break;
            case 19:
                text = "\u56e2\u961f\u6e38";
                break;
            case 20:
                text = "\u4e00\u65e5\u6e38";
                break;
            case 22:
                text = "\u6c7d\u8f66";
                break;
            case 23:
                text = "\u4f11\u606f\u5ba4";
                break;
            case 24:
                text = "\u90ae\u8f6e";
                break;
            case 25:
                text = "\u8239\u7968";
                break;
            default:
                break;
        }
        return text;
    }


    public String getOrderStatusStr() {
        String statusStr = "";
        // Picks the sub-model matching bizType and reads its status name; the chosen sub-model
        // must be populated or the field access throws.
        switch (cardModel.bizType) {

            case 1:
            case 2: {
                statusStr = cardModel.flightCardModel.orderStatusName;
                break;
            }
            case 3:
            case 4: {
                statusStr = cardModel.hotelCardModel.orderStatusName;
                break;
            }
            case 5: {
                statusStr = cardModel.trainCardModel.orderStatusName;
                break;
            }
            case 7: {
                // Within bizType 7, subtypes 701 and 702 read the self-driving model; all other
                // subtypes read the car model.
                if (cardModel.subBizType == 701 || cardModel.subBizType == 702) {
                    statusStr = cardModel.selfDrivingCardModel.orderStatusName;
                } else {
                    statusStr = cardModel.carCardModel.orderStatusName;
                }
                break;
            }
            case 9: {
                // Subtype 906 leaves the status empty; every other subtype of 9 reads the ticket
                // model.
                if (cardModel.subBizType != 906) {
                    statusStr = cardModel.ticketCardModel.orderStatusName;
                }
                break;
            }
            case 19: {
                statusStr = cardModel.teamTourCardModel.orderStatusName;
                break;
            }
            case 20: {
                // Subtype 2001 uses the WiFi model, 2002 the common model, and any other subtype
                // the ttd model.
                if (cardModel.subBizType == 2001) {
                    statusStr = cardModel.wiFiCardModel.orderStatusName;
                } else if (cardModel.subBizType == 2002) {
                    statusStr = cardModel.commonCardModel.orderStatusName;
                } else {
                    statusStr = cardModel.ttdCardModel.orderStatusName;
                }
                break;
            }
            case 22: {
                statusStr = cardModel.busCardModel.orderStatusName;
                break;
            }
            case 23: {
                statusStr = cardModel.airportLoungeCardModel.orderStatusName;
                break;
            }
            case 24: {
                statusStr = cardModel.cruiseCardModel.orderStatusName;
                break;
            }
            case 25: {
                statusStr = cardModel.shipCardModel.orderStatusName;
                break;
            }
            case 31: {
                statusStr = cardModel.commonCardModel.orderStatusName;
                break;
            }

            default:
                break;
        }
        return statusStr;

    }

    public String getWayUrl(WayInformationModel model) {

        // A null model yields an empty string rather than a partial path.
        StringBuilder sb = new StringBuilder();


        if (null != model) {
            // Values are appended as they are, without URL encoding, so text containing & or #
            // would split the query.
            sb.append("destination/ttd/index.html#guidecard.html?titleLocal=");
            sb.append(model.hello).append("&titleChinese=").append(model.helloCN);
            sb.append("&addressLocal=").append(model.placeName);
            sb.append("&addressChinese=").append(model.address);
            sb.append("&imgUrl=").append(model.picture);

        }

        return sb.toString();
    }

    /**
     * Google map URLs get their width capped so width times scale stays within 1280, keeping the
     * aspect ratio; other URLs go to the scale-aware builder unchanged.
     */
    public static String makeMapImageUrl(String url, int width, int height) {

        String ret;
        Uri uri = null;
        boolean isGoogle = false;

        // An empty url skips parsing, leaves isGoogle false and sends the url to the non-Google
        // branch.
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
            String host = uri.getHost();
            if (host != null && host.contains("google")) {
                isGoogle = true;
            }
        }

        if (isGoogle) {

            // Scale defaults to 1; a missing or non-numeric scale parameter makes parseInt throw
            // NumberFormatException, which is reported and leaves 1.
            int scale = 1;
            if (uri != null && url.contains("scale")) {
                try {
                    scale = Integer.parseInt(uri.getQueryParameter("scale"));
                } catch (NumberFormatException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }

            // A scale of 0 is turned into 1 so the division by scale below cannot fail.
            if (scale == 0) {
                scale = 1;
            }

            // A width of 0 is replaced by 1 only for the ratio math, so the height scaling never
            // divides by zero.
            int baseWidth = width;
            if (baseWidth == 0) {
                baseWidth = 1;
            }

            // Example: width 800, height 400, scale 2 gives 1600 > 1280, so newWith = 640, height
            // = 400 * 640 / 800 = 320 and width = 640.
            if (baseWidth * scale > 1280) {
                // 宽度乘以缩放系数后不超过1280, 高度按比例缩小
                int newWith = 1280 / scale;
                // Multiplying before dividing keeps integer precision; the reverse order would
                // truncate the ratio to 0 for any shrink.
                height = height * newWith / baseWidth;
                width = newWith;
            }

            // Widths already within the limit are passed through with the original height.
            ret = ScheduleUtilV2.makeMapImageUrl(url, width, height);

        } else {
            // Non-Google and empty URLs keep the caller's width and height; any scaling is left to
            // the helper.
            ret = ScheduleUtilV2.makeMapUrlConsiderScale(url, width, height);
        }

        return ret;
    }

    /**
     * Convenience overload that binds the holder's four fixed image views in order.
     */
    public static void bindPhotos(CardViewHolder holder, ArrayList<ImageInfoModel> pictures) {
        bindPhotos(holder.imageView6, holder.imageView7, holder.imageView8, holder.imageView9, pictures);
    }

    /**
     * 图片显示方法 适用于4个图片1行显示
     */
    public static void bindPhotos(ImageView firstPhoto, ImageView secondPhoto, ImageView thirdPhoto, ImageView fourthPhoto,
                                  ArrayList<ImageInfoModel> pictures) {
        // Any null view or a null list leaves all four views untouched.
        if (null == firstPhoto || null == secondPhoto || null == thirdPhoto || null == fourthPhoto || null == pictures) {
            return;
        }

        // The cast applies before the division, so the row's free width is truncated then split by
        // integer division; e.g. 1080 px screen minus 280 px of margins gives 800 / 4 = 200 px per
        // square image.
        int imgLength = (int) (DeviceUtil.getWindowWidth() - DeviceInfoUtil.getPixelFromDip(1.0F)
                - ScheduleUtilV2.getDimension(R.dimen.cts_card_time_with)
                - ScheduleUtilV2.getDimension(R.dimen.cts_card_common_hor_padding) * 2.0F
                - ScheduleUtilV2.getDimension(R.dimen.cts_card_padd_left)) / 4;

        // Each view is first reset to a square loading placeholder, cleared and hidden, so a
        // recycled holder shows no stale picture.
        ViewGroup.LayoutParams p1 = firstPhoto.getLayoutParams();
        p1.width = imgLength;
        p1.height = imgLength;
        firstPhoto.setLayoutParams(p1);
        firstPhoto.setBackgroundResource(R.drawable.common_pic_loading_s);
        firstPhoto.setImageBitmap(null);
        firstPhoto.setVisibility(View.INVISIBLE);


        ViewGroup.LayoutParams p2 = secondPhoto.getLayoutParams();
        p2.width = imgLength;
        p2.height = imgLength;
        secondPhoto.setLayoutParams(p2);
        secondPhoto.setBackgroundResource(R.drawable.common_pic_loading_s);
        secondPhoto.setImageBitmap(null);
        secondPhoto.setVisibility(View.INVISIBLE);


        ViewGroup.LayoutParams p3 = thirdPhoto.getLayoutParams();
        p3.width = imgLength;
        p3.height = imgLength;
        thirdPhoto.setLayoutParams(p3);
        thirdPhoto.setBackgroundResource(R.drawable.common_pic_loading_s);
        thirdPhoto.setImageBitmap(null);
        thirdPhoto.setVisibility(View.INVISIBLE);


        ViewGroup.LayoutParams p4 = fourthPhoto.getLayoutParams();
        p4.width = imgLength;
        p4.height = imgLength;
        fourthPhoto.setLayoutParams(p4);
        fourthPhoto.setBackgroundResource(R.drawable.common_pic_loading_s);
        fourthPhoto.setImageBitmap(null);
        fourthPhoto.setVisibility(View.INVISIBLE);

        // Only the first four pictures are used; extra entries are ignored and unused slots stay
        // invisible.
        int num = pictures.size();
        // With no pictures the first slot is still shown, displaying just its loading background.
        if (num == 0) {
            firstPhoto.setVisibility(View.VISIBLE);
        }
        // Nesting means slot n is filled only if every earlier slot was filled, so images always
        // pack from the left.
        if (num > 0) {
            ImageInfoModel imageInfoModel1 = pictures.get(0);
            ScheduleUtil.loadImage(imageInfoModel1.imageUrl, firstPhoto);
            firstPhoto.setVisibility(View.VISIBLE);
            if (num > 1) {
                ImageInfoModel imageInfoModel2 = pictures.get(1);
                ScheduleUtil.loadImage(imageInfoModel2.imageUrl, secondPhoto);
                secondPhoto.setVisibility(View.VISIBLE);
                if (num > 2) {
                    ImageInfoModel imageInfoModel3 = pictures.get(2);
                    ScheduleUtil.loadImage(imageInfoModel3.imageUrl, thirdPhoto);
                    thirdPhoto.setVisibility(View.VISIBLE);
                    if (num > 3) {
                        ImageInfoModel imageInfoModel4 = pictures.get(3);
                        ScheduleUtil.loadImage(imageInfoModel4.imageUrl, fourthPhoto);
                        fourthPhoto.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }


}
