/*
 * Base for schedule cards: it holds the card model and the host that supplies the fragment and
 * activity. It also carries the behaviour each card type reuses: opening the card or order detail
 * page, adding calendar events, sharing, picking dates, sending a date update to the server,
 * dialling a number once permission is granted, sizing map image URLs and laying out up to four
 * photos. host is set only in setCallback, so that call must come before any method that reads
 * host or the activity. Subclasses supply the order jump, calendar, share and log hooks.
 */
package ctrip.android.schedule.card.cardimpl;

import android.Manifest;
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
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.CardHostBase;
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
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.business.share.CTShare;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 卡片基类
 */
public abstract class BaseCard {

    /**
     * Business code handed to CTShare in shareCard.
     */
    public static final String SHARE_BUSINESS_CODE = "schedule_share_card";
    public final Context context;
    /**
     * Shared list data manager, taken from its singleton when the card is built.
     */
    protected final CtsCardsListShowDataMgr cardsDataMgr;
    /**
     * Supplies the fragment, activity and padding height; it stays null until setCallback, so
     * host-based methods called earlier throw NullPointerException.
     */
    protected CardHostBase host;
    final ScheduleCardInformationModel cardModel;
    final boolean isInCardList;
    /**
     * Set from the host's activity in setCallback and read by gotoCardDetail through getActivity2.
     */
    Activity activity;

    /**
     * Request code the permission listener matches before dialling, and reuses when it asks again
     * for the call permission.
     */
    private int permissionRequestCode = 63;
    /**
     * Number callPhone dials; null or empty makes callPhone do nothing.
     */
    String phoneNumber = null;

    public BaseCard(Context context, ScheduleCardInformationModel cardModel, boolean isInCardList) {
        this.context = context;
        this.cardModel = cardModel;
        this.isInCardList = isInCardList;
        cardsDataMgr = CtsCardsListShowDataMgr.getInstance();
    }

    /**
     * 添加至系统日历
     */
    protected void addCalendarEvent(String title, long beginTime, long endTime) {
        addCalendarEvent(title, beginTime, endTime, false);
    }

    /**
     * 添加至系统日历
     *
     * @param allDay    日历事件是否为全天或持续多天
     */
    protected void addCalendarEvent(String title, long beginTime, long endTime, boolean allDay) {
        // Logs through the subclass hook first, then hands the event to the helper with the host
        // activity.
        logCalender();
        CtsBizHelper.addCalendarEvent(host.getHostActivity(), title, beginTime, endTime, allDay);
    }

    /**
     * On a grant whose request code matches permissionRequestCode it dials phoneNumber. When a
     * rationale needs showing, it requests CALL_PHONE again through the host fragment with the
     * same code, so the next grant also reaches callPhone. Denials and errors are ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
            if (requestCode == permissionRequestCode) {
                callPhone();
            }
        }

        @Override
        public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {

        }

        @Override
        public void onShowRequestPermissionRationale(int requestCode, boolean needsShow, String... permissions) {
            if (needsShow) {
                PermissionsDispatcher.requestPermissionsByFragment(host.getFragment(), permissionRequestCode,
                        new String[]{Manifest.permission.CALL_PHONE});
            }
        }

        @Override
        public void onPermissionsError(int requestCode, int[] resultCodeList, String errorMsg, String... permissions) {

        }
    };

    /**
     * 拨打电话
     */
    private void callPhone() {
        if (!StringUtil.emptyOrNull(phoneNumber)) {
            Fragment fragment = host.getFragment();
            // Dialling goes through the bus with the fragment's activity, so a detached fragment
            // or another activity type skips the call without notice.
            if (fragment != null && fragment.getActivity() instanceof CtripBaseActivity) {
                Bus.callData((CtripBaseActivity) fragment.getActivity(), "call/goCall", (CtripBaseActivity) fragment.getActivity(), phoneNumber, null, null);
            }
        }

    }

    /**
     * 卡片点击，跳转到卡片详情
     */
    public void gotoCardDetail() {
        try {
            //清除对应的推送原因
            RemindReasonStore.removeSmartReason(String.valueOf(cardModel.smartTripId));
            ConflictReminderHelper.clearConflictTokenByTrip(cardModel.smartTripId);
            // The test switch swaps in the debug CRN root; both branches send the same module,
            // type, smartTripId and hidden nav bar, and only the order of parameters differs.
            if (CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)) {
                StringBuffer sb = new StringBuffer(CtsTestDebugMgr.CTS_CRN_ROOT + "?CRNModuleName=ScheduleCardApp&CRNType=1&isHideNavBar=YES");
                sb.append("&smartTripId=").append(cardModel.smartTripId);

                CtsBusMgr.go2Crn(getActivity2(), sb.toString());
            } else {
                StringBuffer sb = new StringBuffer("/rn_schedule_card/main.js?CRNModuleName=ScheduleCardApp&CRNType=1");
                sb.append("&smartTripId=").append(cardModel.smartTripId);
                sb.append("&isHideNavBar=YES");
                CtsBusMgr.go2Crn(getActivity2(), sb.toString());
            }
        } catch (Exception e) {
            // Any exception from clearing reasons or navigating goes to the debug crash helper
            // instead of being thrown.
            CtsTestDebugMgr.testForceCrash(e);
        }

    }

    /**
     * Returns the activity stored by setActivity, which is null before setCallback.
     */
    Activity getActivity2() {
        return activity;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * 卡片点击，跳转到订单详情
     */
    public void gotoOrderServer() {
        // Without a network it only shows a toast and returns, leaving the conflict token in
        // place.
        if (!CtsStatusSysMgr.isNetworkConnected()) {
            CommonUtil.showToast("当前未连接到网络");
            return;
        }
        //清除对应的推送原因
        ConflictReminderHelper.clearConflictTokenByTrip(cardModel.smartTripId);
        // Unlike gotoCardDetail, only the conflict token is cleared here and the smart reminder
        // reason stays; the jump is the subclass hook, which does nothing by default.
        jumpToOrderDetail(cardModel);
    }

    /**
     * 卡片点击，跳转到订单详情，由子类实现
     */
    protected void jumpToOrderDetail(ScheduleCardInformationModel model) {
    }

    /**
     * 卡片点击，跳转到卡片详情的日志
     */
    public abstract void logClickToCardDetail();


    /**
     * 点击加入日历
     */
    public abstract void addCalendar();

    public abstract void logCalender();

    /**
     * 点击分享
     */
    public abstract void gotoShare();

    public abstract void logShare();

    /**
     * 导航+打车的日志
     */
    public abstract void logNavigation();

    public void setCallback(CardHostBase host) {
        this.host = host;
        // Stores the host and copies its activity for gotoCardDetail.
        setActivity(host.getHostActivity());
    }

    protected void shareCard(CTShare.CTShareDataSourceListener dataSourceListener, CTShare.CTShareResultListener mCTShareResultListener) {
        // Built on the host fragment's activity, so the fragment must be attached when sharing.
        CTShare ctShare = new CTShare(host.getFragment().getActivity(), SHARE_BUSINESS_CODE);
        ctShare.doCustomShare(dataSourceListener, mCTShareResultListener);
    }

    protected TravelCardUrlsModel getTravelCardUrlsModel() {
        // Looks up this card's URLs in the shared cache singleton by card model.
        return MyTravelListCacheBean.getInstance().getTravelCardUrlsModelV2(cardModel);
    }

    public ScheduleCalendarViewBase showCalendar(boolean isOpenMultiSelectMode,
                                                 Calendar initSelectDate,
                                                 int rangeDays,
                                                 ScheduleCalendarViewBase.OnCalendarSelectListener onCalendarSelectListener) {
        // Dialog arguments: whether two dates are picked, the date selected at first, and the
        // number of days offered.
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_DOUBLE_DATE", isOpenMultiSelectMode);
        bundle.putSerializable("CHECK_IN_DATE", initSelectDate);
        bundle.putInt("NUMBER_OF_DAYS", rangeDays);


        ScheduleCalendarViewBase dialog = ScheduleCalendarViewBase.newInstance(bundle);
        dialog.setOnCalendarSelectListener(onCalendarSelectListener);
        try {
            // Shown with the host padding height. If showing throws, the error goes to the debug
            // crash helper and the dialog is still returned with its listener set.
            ScheduleCalendarViewBase.showFragmentAnim(host.getFragment().getActivity().getSupportFragmentManager(), dialog,
                    "ScheduleCalendarViewBase", host.getPaddingHeight());
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return dialog;
    }

    /**
     * 返回是否要显示城市名称
     */
    public boolean isShowCityName() {
        // Returns the model's overseas flag directly; true means the city name is shown.
        return cardModel.isOverseasOfDisplayedCity;
    }

    /**
     * 航班卡片的 flags 最低位是否置位
     */
    public boolean isFlightDraw(int flags) {
        // Only type-2 (flight) cards test the bit, and any other type returns false whatever the
        // flags. For example, flags 0x3 has bit 0 set, so the result is true.
        if ((cardModel.cardType == 2 || cardModel.cardType == 2)) {
            return (flags & 0x1) == 1;
        }
        return false;
    }

    /**
     * 航班卡片的 flags 0x1000 位是否置位
     */
    public boolean isNewFlightCheck(int flags) {
        if ((cardModel.cardType == 2 || cardModel.cardType == 2)) {
            // Same type gate; masking with 0x1000 equals 4096 only when that bit is set, so flags
            // 0x1001 gives true.
            return (flags & 0x1000) == 4096;
        }
        return false;
    }

    /**
     * 航班卡片的 flags 0x2000 位是否置位
     */
    public boolean isNewFlightFocus(int flags) {
        if ((cardModel.cardType == 2 || cardModel.cardType == 2)) {
            // Same gate for the 0x2000 bit; flags 0x1000 gives false here.
            return (flags & 0x2000) == 8192;
        }
        return false;
    }

    /**
     * 新下单
     */
    public boolean isNewOrder(int flags) {
        // There is no card-type check, so any card can report bit 0x100; flags 0x300 counts as
        // both a new order and an order change.
        return (flags & 0x100) == 256;
    }

    /**
     * 改签
     */
    public boolean isOrderChange(int flags) {
        return (flags & 0x200) == 512;
    }

    public void sendUpdateSmartTrip(BaseServerInterface serverInterface,
                                    Calendar startCalendar,
                                    Calendar endCalendar) {
        // Both dates are formatted in the device's default time zone, and that zone's ID is sent
        // with them.
        TimeZone timeZone = TimeZone.getDefault();
        String startDateStr = CtsDateUtil.getTimeStrByCalendar(timeZone, startCalendar);
        String endDateStr = CtsDateUtil.getTimeStrByCalendar(timeZone, endCalendar);

        // The request carries the cached current token and this card's smartTripId.
        SenderResultModel resultModel = MyTravelListSender.getInstance().sendUpdateDateSmartTrip(MyTravelListCacheBean.getInstance().getCurrentToken(),
                CtsDateUtil.getTimeZoneID(timeZone),
                cardModel.smartTripId, startDateStr, endDateStr);

        CtripBussinessExchangeModel.BussinessSendModelBuilder smb = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        // The request cannot be cancelled and shows a cover with progress, so the user waits for
        // the reply; results go to serverInterface.
        smb.setJumpFirst(false)
                .setbIsCancleable(false)
                .addServerInterface(serverInterface)
                .setbShowCover(true)
                .setbShowProcess(true);
        Fragment fragment = host.getFragment();
        // The activity is cast to CtripBaseActivity, so a host fragment in any other activity type
        // throws ClassCastException.
        CtripServerManager.getTargetNow(smb.create(), fragment, (CtripBaseActivity) fragment.getActivity());
    }

    /**
     * google与非google地图修改不同
     */
    public static String makeMapImageUrl(String originUrl, int width, int height) {
        // For Google hosts the width is capped so that width times scale stays within 1280, and
        // the height is scaled to keep the ratio. Other hosts go to the scale-aware helper.
        String newImageUrl = null;
        boolean isGoogleMap = false;
        Uri uri = null;
        if (!TextUtils.isEmpty(originUrl)) {
            uri = Uri.parse(originUrl);
            String domain = uri.getHost();
            isGoogleMap = domain != null && domain.contains("google");
        }
        if (isGoogleMap) {
            //googlemap 宽度乘以scale不能超过1280
            int scale = 1;
            // Scale is read only when the URL text contains "scale". A missing or non-numeric
            // value throws NumberFormatException, which is reported to the debug helper, and scale
            // stays 1.
            if (uri != null && originUrl.contains("scale")) {
                try {
                    scale = Integer.parseInt(uri.getQueryParameter("scale"));
                } catch (NumberFormatException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
            // A zero scale would divide by zero below, so it falls back to 1.
            if (scale == 0) {
                scale = 1;
            }
            // 仅用于计算，宽度为0时按1处理
            int safeWidth = width;
            if (width == 0) {
                safeWidth = 1;
            }
            // Example: width 800, height 400 and scale 2 give 1600 > 1280, so newWidth is 1280/2 =
            // 640 and newHeight is 400*640/800 = 320. A width of 0 uses 1 only for this test and
            // the ratio, so the division never hits zero.
            if (safeWidth * scale > 1280) {
                int newWidth = 1280 / scale;
                int newHeight = height * newWidth / safeWidth;
                newImageUrl = ScheduleUtilV2.makeMapImageUrl(originUrl, newWidth, newHeight);
            } else {
                newImageUrl = ScheduleUtilV2.makeMapImageUrl(originUrl, width, height);
            }
        } else {
            newImageUrl = ScheduleUtilV2.makeMapUrlConsiderScale(originUrl, width, height);
        }
        return newImageUrl;
    }

    /**
     * Binds the holder's four package image views.
     */
    public static void bindPhotos(ScheduleCardViewHolder holder, String photoUrlString) {
        bindPhotos(holder.travelSchedulePackageImage1, holder.travelSchedulePackageImage2, holder.travelSchedulePackageImage3, holder.travelSchedulePackageImage4, photoUrlString);
    }

    public static void bindPhotos(ImageView firstPhoto, ImageView secondPhoto, ImageView thirdPhoto, ImageView fourthPhoto, String photoUrlString) {
        // A missing view or a null string leaves all views as they were.
        if (firstPhoto == null || secondPhoto == null || thirdPhoto == null || fourthPhoto == null || photoUrlString == null) {
            return;
        }

        // 四张照片平分可用宽度
        int imageWidth = (int) (DeviceUtil.getWindowWidth()
                - DeviceInfoUtil.getPixelFromDip(1.0f)
                - ScheduleUtilV2.getDimension(R.dimen.cts_card_time_with)
                - ScheduleUtilV2.getDimension(R.dimen.cts_card_common_hor_padding) * 2
                - ScheduleUtilV2.getDimension(R.dimen.cts_card_padd_left))
                / 4;

        // Each of the four views gets the same square size and a loading background, then is
        // emptied and hidden, so nothing from an earlier bind stays on screen before the new
        // photos load.
        ViewGroup.LayoutParams lp2 = firstPhoto.getLayoutParams();
        lp2.width = imageWidth;
        lp2.height = imageWidth;
        firstPhoto.setLayoutParams(lp2);
        firstPhoto.setBackgroundResource(R.drawable.common_pic_loading_s);
        // 先把所有照片置空,然后再按需显示
        firstPhoto.setImageBitmap(null);
        firstPhoto.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams lp3 = secondPhoto.getLayoutParams();
        lp3.width = imageWidth;
        lp3.height = imageWidth;
        secondPhoto.setLayoutParams(lp3);
        secondPhoto.setBackgroundResource(R.drawable.common_pic_loading_s);
        // 先把所有照片置空,然后再按需显示
        secondPhoto.setImageBitmap(null);
        secondPhoto.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams lp4 = thirdPhoto.getLayoutParams();
        lp4.width = imageWidth;
        lp4.height = imageWidth;
        thirdPhoto.setLayoutParams(lp4);
        thirdPhoto.setBackgroundResource(R.drawable.common_pic_loading_s);
        // 先把所有照片置空,然后再按需显示
        thirdPhoto.setImageBitmap(null);
        thirdPhoto.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams lp5 = fourthPhoto.getLayoutParams();
        lp5.width = imageWidth;
        lp5.height = imageWidth;
        fourthPhoto.setLayoutParams(lp5);
        fourthPhoto.setBackgroundResource(R.drawable.common_pic_loading_s);
        // 先把所有照片置空,然后再按需显示
        fourthPhoto.setImageBitmap(null);
        fourthPhoto.setVisibility(View.INVISIBLE);


        // 获取最多四张旅游照片
        List<String> itemList = Arrays.asList(photoUrlString.split(","));
        int picCount = itemList.size();
        if (picCount == 0) {
            // With no URLs only the first view is shown, displaying its loading background.
            firstPhoto.setVisibility(View.VISIBLE);
        }
        // Views fill in order, and once the count runs out the method returns. The remaining views
        // stay invisible but still take up layout space.
        if (picCount > 0) {
            // 显示第一张图片
            String photoUrl = itemList.get(0);
            ScheduleUtilV2.loadBitmap(photoUrl, firstPhoto);
            firstPhoto.setVisibility(View.VISIBLE);

            if (picCount > 1) {
                // 显示第二张图片
                photoUrl = itemList.get(1);
                ScheduleUtilV2.loadBitmap(photoUrl, secondPhoto);
                secondPhoto.setVisibility(View.VISIBLE);
            } else {
                // 只有一张图片 不需要第二张图片
                return;
            }

            if (picCount > 2) {
                // 显示第三张图片
                photoUrl = itemList.get(2);
                ScheduleUtilV2.loadBitmap(photoUrl, thirdPhoto);
                thirdPhoto.setVisibility(View.VISIBLE);
            } else {
                // 只有两张图片 不需要第三张图片
                return;
            }

            if (picCount > 3) {
                // 显示第四张图片
                photoUrl = itemList.get(3);
                ScheduleUtilV2.loadBitmap(photoUrl, fourthPhoto);
                fourthPhoto.setVisibility(View.VISIBLE);
            } else {
                // 只有三张图片 不需要第四张图片
                return;
            }
        }


    }
}
