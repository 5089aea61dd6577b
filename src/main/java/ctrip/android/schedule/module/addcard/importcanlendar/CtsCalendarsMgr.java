/*
 * Reads the device calendar provider and turns its data into models for importing events into
 * schedules. queryCalendars lists calendar rows and keeps one entry per account type.
 * queryCalendarAccountNames groups those entries by account name. A caller passes the chosen
 * account types and a time window to queryEventInstances, which returns
 * CalendarEventInformationModel objects with formatted begin and end strings. go2Calendar asks for
 * READ_CALENDAR and opens ScheduleLoadCalendarActivity once it is granted. All members are static,
 * and the only state they share is the two constants.
 */
package ctrip.android.schedule.module.addcard.importcanlendar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.content.PermissionChecker;

import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionUtils;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.schedule.business.generate.model.CalendarEventInformationModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CtsCalendarsMgr {

    /**
     * One day minus one second, in milliseconds: 86,400,000 − 1,000 = 86,399,000. Added to endTime
     * to widen the instance query, so if endTime is a day's midnight the window reaches 23:59:59
     * of that day.
     */
    private static int OneDay = 60 * 60 * 24 * 1000 - 1000;
    /**
     * Request code given to PermissionsDispatcher and checked in onPermissionsGranted, so only
     * this request opens the calendar import screen.
     */
    private static int REQUEST_CALENDAR = 61;

    /**
     * 查询所有日历
     *
     * @param context
     * @return
     */
    public static List<ContentValues> queryCalendars(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri query = CalendarContract.Calendars.CONTENT_URI;
        String[] projection = new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.ACCOUNT_TYPE};
        List<ContentValues> calendars = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(query, projection, null, null, null);
            // 使用一个Set来存储已添加的ACCOUNT_TYPE
            Set<String> accountTypesSet = new HashSet<>();

            // query may return null; the loop then never runs and an empty list is returned.
            while (cursor != null && cursor.moveToNext()) {
                // 获取日历账户信息
                long calID = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
                String accountName = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.ACCOUNT_NAME));
                String accountType = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.ACCOUNT_TYPE));

                // 检查ACCOUNT_TYPE是否已存在
                if (!accountTypesSet.contains(accountType)) {
                    // 如果不存在，添加到容器和Set中
                    accountTypesSet.add(accountType);
                    // Only the first row seen for each account type gets here. A later account
                    // with the same type is dropped, so its name never appears. A null type is
                    // also kept once, because HashSet accepts null.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
                    contentValues.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
                    calendars.add(contentValues);
                }
            }
        } finally {
            // 确保在方法结束时关闭Cursor，即使发生异常也是如此
            if (cursor != null) {
                cursor.close();
            }
        }
        return calendars;
    }

    /**
     * Groups queryCalendars entries by account name in first-seen order. The list fixes the order
     * and the map, despite its name keyed by account name, finds existing groups. Example: (a,T1),
     * (a,T2), (b,T3) gives [a:[T1,T2], b:[T3]]. Types are already unique, so each type lands in
     * exactly one group.
     */
    public static List<CalendarAccount> queryCalendarAccountNames(Context context){
        List<CalendarAccount> CalendarAccountList = new ArrayList<>();
        List<ContentValues> calendarValueList = queryCalendars(context);
        HashMap<String, CalendarAccount> typeAccountMap = new HashMap<>();
        for (ContentValues calendarValue : calendarValueList) {
            String name = calendarValue.getAsString(CalendarContract.Calendars.ACCOUNT_NAME);
            String type = calendarValue.getAsString(CalendarContract.Calendars.ACCOUNT_TYPE);
            CalendarAccount calendarAccount = typeAccountMap.get(name);
            if(calendarAccount==null){
                calendarAccount = new CalendarAccount();
                typeAccountMap.put(name, calendarAccount);
                calendarAccount.accountName = name;
                CalendarAccountList.add(calendarAccount);
            }
            calendarAccount.accountTypeList .add(type);
        }
        return CalendarAccountList;
    }

    /**
     * One account name with the account types found for it. The list reference is final but the
     * list is filled by queryCalendarAccountNames.
     */
    public static class CalendarAccount {
        public String accountName;
        public final List<String> accountTypeList = new ArrayList<>();
    }

    /**
     * 获取日历事件列表
     *
     * @param context
     * @return
     */
    public static List<CalendarEventInformationModel> queryEventInstances(Context context, List<String> accountTypeList, long startTime, long endTime) {
        CalendarEventInformationModel model;
        List<CalendarEventInformationModel> modelList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        Map<String, Object> map = new HashMap<>();
        try {
            Uri.Builder builder;
            builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
            // The Instances URI takes begin and end millis as path segments. The provider expands
            // recurring events into separate instances that overlap this range.
            ContentUris.appendId(builder, startTime);
            ContentUris.appendId(builder, endTime + OneDay);
            String selection = null;
            String[] selectionArgs = null;
            // Builds one placeholder per type with values passed as args, e.g. ["A","B"] gives
            // "(account_type=? OR account_type=?)" with args ["A","B"]. A null or empty list
            // leaves selection null, so instances from all calendars are returned.
            if(accountTypeList!=null && !accountTypeList.isEmpty()){
                selectionArgs = new String[accountTypeList.size()];
                selection = "(";
                for (int i = 0; i < accountTypeList.size(); i++) {
                    String accountType = accountTypeList.get(i);
                    selectionArgs[i] = accountType;
                    if(i>0){
                        selection = selection + " OR ";
                    }
                    selection = selection + CalendarContract.Calendars.ACCOUNT_TYPE +"=?";
                }
                selection = selection+")";
            }

            String[] projection = new String[]{CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances.EVENT_LOCATION, CalendarContract.Instances.ALL_DAY, CalendarContract.Instances.EVENT_ID};
            cursor = contentResolver.query(builder.build(), projection, selection, selectionArgs, null);
            while (cursor != null && cursor.moveToNext()) {
                //获取事件的每一项内容
                model = new CalendarEventInformationModel();
                String title = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Instances.TITLE));
                model.title = title;
                long begin = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Instances.BEGIN));
                long end = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Instances.END));
                model.isAllDay = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Instances.ALL_DAY)) == 1;
                if (model.isAllDay) {
                    // 以全天时间为结束时间
                    int days = (int) ((end - begin) / (24 * 60 * 60 * 1000));
                    //判断天数是否大于1天，如果是则改成23:59:59，如果是当天，则保持不变
                    if (days >= 1) {
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTimeInMillis(begin);
                        // Moves to local midnight of begin's date (the millisecond field stays
                        // from begin). Adding days and subtracting 1 ms then gives the last moment
                        // of the final day. Example: begin at midnight of day D with days = 2
                        // gives end just before midnight ending D+1.
                        endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        endCalendar.add(Calendar.DATE, days);
                        end = endCalendar.getTimeInMillis() - 1;
                    }
                    // Keeps end strictly after begin, e.g. an all-day instance with end == begin
                    // gets end = begin + 1.
                    if (end <= begin) {
                        end = begin + 1;
                    }
                }
                // Both times are formatted in the device's default time zone, after any all-day
                // adjustment.
                model.beginTime = timeFormat(begin);
                model.endTime = timeFormat(end);
                String address = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Instances.EVENT_LOCATION));
                // A null location leaves the model's address at its default.
                if (address != null) {
                    model.address = address;
                }
                //结束时间大于查询开始时间添加进列表
                if (end > startTime) {
                    // Instances whose possibly adjusted end is at or before startTime are skipped,
                    // even though the provider returned them as overlapping the widened range.
                    modelList.add(model);
                }
            }
        } catch (Exception exception) {
            // Any failure, such as a missing permission or column, goes to testForceCrash. Models
            // added before the failure are still returned.
            CtsTestDebugMgr.testForceCrash(exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelList;
    }

    /**
     * 13位的时间戳
     *
     * @param time
     * @return
     */
    private static String timeFormat(long time) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // callers.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        java.util.Date date = new Date(Long.valueOf(time));
        return df.format(date);
    }

    public static void go2Calendar(Activity activity) {
        if (activity == null) return;
        // The panel-click event is logged only when PermissionUtils' granted set lacks 0 and
        // READ_CALENDAR is not yet granted to the activity.
        if (!PermissionUtils.getGrantedPermissions().contains(0))
            if ((PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PermissionChecker.PERMISSION_GRANTED) == false) {
                //上报系统权限面板确定点击的情况
                CtsActionLogUtil.logCode("c_calendar_permission_panel_ok_click");
            }
        // Results come back through this listener. Only a grant opens the import screen, and a
        // rationale callback may re-request the permission.
        PermissionsDispatcher.checkPermissions(activity, REQUEST_CALENDAR, new PermissionListener() {

            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permission) {
                // 处理权限允许通过的情况
                if (requestCode == REQUEST_CALENDAR) {
                    //权限授予完毕，打开日历
                    Intent intent = new Intent(activity, ScheduleLoadCalendarActivity.class);
                    // Started from the same activity passed to go2Calendar, which the listener
                    // captures.
                    activity.startActivity(intent);
                }
            }

            // Denial does nothing, so no screen opens and no event is logged.
            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, String... permission) {
                // 处理权限完全拒绝的情况
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean needShow, String... permission) {
                // 根据needShow参数决定是否再次请求权限
                if (needShow) {
                    // Re-requests READ_CALENDAR with the same request code only when needShow is
                    // true. Otherwise the flow ends silently.
                    PermissionsDispatcher.requestPermissions(activity, REQUEST_CALENDAR, new String[]{Manifest.permission.READ_CALENDAR});
                }
            }

            // Permission errors are ignored and the import screen is not opened.
            @Override
            public void onPermissionsError(int requestCode, int[] grantResults, String errorText, String... permission) {
                // 处理权限相关的错误
            }
        }, Manifest.permission.READ_CALENDAR);
    }
}
