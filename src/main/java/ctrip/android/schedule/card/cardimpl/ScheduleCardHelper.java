/*
 * Serves as the shared base for per-business card helpers: it holds the order model, context,
 * offline flag and the CardActionCallback. It provides common actions: opening the card detail
 * activity, showing a date-picker fragment, and placing a phone call after a permission grant.
 * setCallback must run before any activity-based action, because it supplies both callback and
 * activity. Subclasses supply the abstract logging, share and calendar hooks. Static and bit-flag
 * helpers decode display flags, map business types to labels and size map image URLs.
 */
package ctrip.android.schedule.card.cardimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.schedule.activity.ScheduleCardDetailActivity;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.card.CardActionCallback;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.fragment.ScheduleFragmentData;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.base.core.util.CallUtil;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

/**
 * 处理点击事件的帮助类，具体的业务实现再实现函数
 */

public abstract class ScheduleCardHelper {
    final TravelOrderInformationModel order ;
    final Context context ;
    final boolean offline ;

    /**
     * Taken from the ScheduleFragmentData singleton when the helper is constructed.
     */
    protected final ScheduleFragmentData calendarFragment ;


    /**
     * Request code matched in onPermissionsGranted; grants carrying any other code are ignored.
     */
    private int requestCode = 1281;//拨打电话权限code
    /**
     * Number dialled by makeCall once permission is granted; it stays null unless something
     * assigns it, and then no call is made.
     */
    String phoneNumber = null;

    /**
     * 权限回调
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode, int[] grantResults, String... grantedPermissions) {
            // Only a grant for this helper's own request code dials; the denied, rationale and
            // error callbacks do nothing.
            if (requestCode == ScheduleCardHelper.this.requestCode) {
                makeCall();
            }
        }

        @Override
        public void onPermissionsDenied(int requestCode, int[] deniedResults, String... deniedPermissions) {

        }

        @Override
        public void onShowRequestPermissionRationale(int requestCode, boolean allHasAlways, String... showRationalePermissions) {

        }

        @Override
        public void onPermissionsError(int requestCode, int[] deniedResults, String errorMsg, String... deniedPermissions) {

        }
    };

    /**
     * Dials only when phoneNumber is non-empty and the callback's fragment is attached to a
     * CtripBaseActivityV2; otherwise nothing happens. callback must already be set.
     */
    private void makeCall() {
        if (!StringUtil.emptyOrNull(phoneNumber)) {
            Fragment fragment = callback.getFragment();
            if(fragment != null && fragment.getActivity() instanceof CtripBaseActivityV2){
                CallUtil.makeCall((CtripBaseActivityV2)fragment.getActivity(), phoneNumber, null, null);
            }
        }

    }

    /**
     * Gives callers this listener to pass when asking for the call permission, so the grant comes
     * back to makeCall.
     */
    public PermissionListener getPerListener() {
        return permissionListener;
    }

    protected CardActionCallback callback;

    public ScheduleCardHelper(Context context, TravelOrderInformationModel order, boolean offline) {
        this.context = context;
        this.order = order;
        this.offline = offline;
        calendarFragment = ScheduleFragmentData.getInstance();
    }

    /**
     * 前去查看卡片详情页
     */
    public void gotoCardDetail(){
        // Needs activity, so it does nothing before setCallback. It passes the order model and the
        // callback's offline flag as extras, and sets a 0,0 transition so there is no animation.
        // Any exception is printed and swallowed.
        try {
            if(activity != null) {
                Intent extras = new Intent(activity, ScheduleCardDetailActivity.class);
                extras.putExtra("model", this.order);
                extras.putExtra("isOffLineData", callback.isOffLineData());
                activity.startActivity(extras);
                activity.overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void logOrderServer();

    /**
     * 查看详情
     */
    public abstract void logOrderDetail();

    /**
     * 分享
     */
    public abstract void logShare();

    /**
     * 分享业务code
     */
    public static final String SHARE_BUSINESS_CODE = "schedule_share_card";

    Activity activity;

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The callback and its fragment must be non-null, since the activity is read from them
     * immediately.
     */
    public void setCallback(CardActionCallback callback) {
        this.callback = callback;
        setActivity(callback.getFragment().getActivity());
    }

    /**
     * 分享
     */
    public abstract void gotoShare();

    /**
     * 日历
     */
    public abstract void logCalender();

    /**
     * 卡片详情页
     */
    public abstract void logClickToCardDetail();

    /**
     * 添加日历
     */
    public abstract void addCalendar();

    /**
     * 导航
     */
    public abstract void logNavigation();

    /**
     * Empty default; subclasses that support date updates override it.
     */
    public void sendUpdateSmartTrip(BaseServerInterface serverInterface, Calendar newModel, Calendar oldModel) {
    }

    /**
     * 点击导航
     */
    public void gotoNavigation() {
    }

    /**
     * 选择日期
     */
    public ScheduleCalendarViewBase showCalendar(final boolean needDoubleDate, final Calendar selectedCheckInDateTime,
            final int numberOfDays, final ScheduleCalendarViewBase.OnCalendarSelectListener listener) {

        // Packs the options under the keys that ScheduleCalendarViewBase.newInstance reads.
        final Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_DOUBLE_DATE", needDoubleDate);
        bundle.putSerializable("CHECK_IN_DATE", selectedCheckInDateTime);
        bundle.putInt("NUMBER_OF_DAYS", numberOfDays);
        ScheduleCalendarViewBase calendar = ScheduleCalendarViewBase.newInstance(bundle);
        calendar.setOnCalendarSelectListener(listener);
        // Shows the picker inside the callback's container id. If that fails, the error is
        // printed, but the picker is still returned with its listener set.
        try {
            ScheduleCalendarViewBase.showFragmentAnim(callback.getFragment().getActivity().getSupportFragmentManager(), calendar,
                    "ScheduleCalendarViewBase", callback.getContainerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 是否有航线图
     */
    public boolean isFlightDraw(int display) {
        // Only business types 1 and 2 can have a route drawing, and then only when bit 0 of
        // display is set. For example, type 2 with display 0x3 gives true, while type 5 always
        // gives false.
        if (order.businessType == 2 || order.businessType == 1) {
            return (display & 1) == 1;
        }
        return false;
    }

    /**
     * Tests bit 0x100. For example, display 0x301 counts as both a new order (0x100) and an order
     * change (0x200).
     */
    public boolean isNewOrder(int display) {
        return (display & 0x100) == 0x100;
    }

    public boolean isOrderChange(int display) {
        return (display & 0x200) == 0x200;
    }

    public boolean isTravelRemind(int display) {
        return (display & 0x20) == 0x20;
    }

    /**
     * Maps businessType codes to display labels, with 1/2 and 3/4 sharing a label each. Any
     * unlisted code, such as 6, returns an empty string.
     */
    public String getBizPromptStr() {
        String str = "";
        switch (order.businessType) {
            case 1:
            case 2:
                str = "机票";
                break;
            case 3:
            case 4:
                str = "酒店";
                break;
            case 5:
                str = "火车";
                break;
            case 7:
                str = "用车";
                break;
            case 22:
                str = "汽车";
                break;
            case 23:
                str = "休息室";
                break;
            case 9:
                str = "门票";
                break;
            case 19:
                str = "团队游";
                break;
            case 20:
                str = "一日游";
                break;
        }
        return str;
    }

    /**
     * URLs whose host contains "google" get a scale-aware size cap; every other URL goes to
     * makeMapUrlConsiderScale.
     */
    public static String makeMapImageUrl(String url, int width, int height) {
        boolean isGoogle = false;
        Uri uri = null;
        if (! TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
            String host = uri.getHost();
            if (host != null && host.contains("google")) {
                isGoogle = true;
            }
        }
        if (isGoogle) {
            int scale = 1;
            // If "scale" appears in the URL but is not a valid integer query parameter, parseInt
            // throws NumberFormatException, which is caught, and the scale stays 1.
            if (uri != null && url.contains("scale")) {
                try {
                    scale = Integer.parseInt(uri.getQueryParameter("scale"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // A scale of 0 is reset to 1 so the division below stays safe.
            if (scale == 0) {
                scale = 1;
            }
            // 宽度为0时按1计算比例
            int widthDivisor = width;
            if (widthDivisor == 0) {
                widthDivisor = 1;
            }
            // Caps width times scale at 1280 and keeps the aspect ratio with integer math. For
            // example, width 800, height 400 and scale 2 give 1600, which is over the cap, so
            // height becomes 400*640/800 = 320 and width becomes 640.
            if (widthDivisor * scale > 1280) {
                height = height * (1280 / scale) / widthDivisor;
                width = 1280 / scale;
            }
            return ScheduleUtil.makeMapImageUrl(url, width, height);
        } else {
            return ScheduleUtil.makeMapUrlConsiderScale(url, width, height);
        }

    }
}
