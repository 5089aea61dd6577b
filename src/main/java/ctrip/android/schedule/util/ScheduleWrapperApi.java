/*
 * Static wrappers for Android and app services. They stop a list view's fling through reflection,
 * read the clipboard, build a calendar insert intent, and open URLs and hybrid pages. They also
 * check location, network and login state, and read the cached trip lists and cached coordinate.
 * Several turn empty or null input into a neutral result: an empty list, false, "", or no action.
 * Reflection handles are resolved once in the static block, and the connectivity service is cached
 * after its first lookup.
 */
package ctrip.android.schedule.util;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import ctrip.android.activity.manager.CtripH5Manager;
import ctrip.android.activity.manager.CtripLoginManager;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.schedule.business.generate.model.FixedRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.foundation.FoundationContextHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ScheduleWrapperApi {

	private static Field flingRunnableField = null;
	private static Method endFlingMethod = null;
	static {
		try {
			// Reads AbsListView's private mFlingRunnable field and looks up the private endFling
			// method on its declared type. Any failure leaves endFlingMethod null, which makes
			// stopListView a no-op.
			flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
			flingRunnableField.setAccessible(true);
			Object flingRunnable = flingRunnableField.getType();
			endFlingMethod = ((Class)flingRunnable).getDeclaredMethod("endFling");
			endFlingMethod.setAccessible(true);
		} catch (Exception e) {
			endFlingMethod = null;
		}
	}
	public static void stopListView(ListView listView) {
		if (endFlingMethod != null) {
			Object flingRunnable;
			try {
				// If the list has no runnable yet, the field reads null and invoke throws; the
				// empty catch absorbs that like any other reflection failure.
				flingRunnable = flingRunnableField.get(listView);
				endFlingMethod.invoke(flingRunnable);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * 从剪切版获取文字
	 * @param context
	 * @return 如果剪切版为空将返回""
	 */
	@SuppressLint("NewApi")
	public static String getTextFromClipboard(Context context) {


		// From API 11 (HONEYCOMB) the content ClipboardManager is used, and before that the older
		// text one. Both paths return "" when there is no text.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if(clipboardManager.getText()!=null) {
				return clipboardManager.getText().toString();
			}
		}else{
			android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if(clipboardManager.getText()!=null){
				return clipboardManager.getText().toString();
			}
		}
		return "";
	}

	/**
	 * 构造日历事件
	 * @param summary 事件标题
	 * @param beginTimeMill 开始时间长整型
	 * @param endTimeMill 结束时间长整型
	 * @return Intent 日历事件
	 */
	public static Intent getCalendarEvent(String summary,long beginTimeMill,long endTimeMill){
		// Defaults to a timed event, not an all-day one.
		return getCalendarEvent(summary, beginTimeMill, endTimeMill, false);
	}
	/**
	 * 构造日历事件
	 * @param summary 事件标题
	 * @param beginTimeMill 开始时间长整型
	 * @param endTimeMill 结束时间长整型
	 * @param allDay 是否是全天事件
	 * @return Intent 日历事件
	 */
	@SuppressLint("NewApi")
	public static Intent getCalendarEvent(String summary,long beginTimeMill,long endTimeMill,boolean allDay){
		Intent calendarEvent = null;
		// CalendarContract appears at API 14. Older devices get an edit intent with the legacy
		// event MIME type and plain extra keys, and both paths pass the times through unchanged.
		if (Build.VERSION.SDK_INT >= 14) {
			calendarEvent = new Intent(Intent.ACTION_INSERT);
			calendarEvent.setData(CalendarContract.Events.CONTENT_URI);
			calendarEvent.putExtra(CalendarContract.Events.TITLE, summary);
			calendarEvent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTimeMill);
			calendarEvent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMill);
			calendarEvent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay);
		} else {
			calendarEvent = new Intent(Intent.ACTION_EDIT);
			calendarEvent.setType("vnd.android.cursor.item/event");
			calendarEvent.putExtra("title", summary);
			calendarEvent.putExtra("beginTime", beginTimeMill);
			calendarEvent.putExtra("endTime", endTimeMill);
			calendarEvent.putExtra("allDay", allDay);
		}
		return calendarEvent;
	}

	public static void isJumpByUrl(String url) {
		// Empty URLs are ignored, and any exception from the jump is printed and swallowed rather
		// than reaching the caller.
		if (!TextUtils.isEmpty(url)) {
			try {
				IntentHandlerUtil.jumpByUrl(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void goByHybirdUrl(Context context, String url, String artid) {
		// Passes true as the last flag of the four-argument form.
		goByHybirdUrl(context, url, artid, true);
	}

	public static void goByHybirdUrl(Context context, String url, String artid, boolean bool) {
		if (!TextUtils.isEmpty(url)) {
			try {
				CtripH5Manager.goToLocalHybridPage(context, url, artid, bool);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isLegalLocation(String latitude, String longitude) {

		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude))
			return false;

		// 定位到0经0纬度的情况
		double dbLatitude = ScheduleUtil.toDouble(latitude);
		double dbLongitude = ScheduleUtil.toDouble(longitude);
		// Example: "0" and "0" are rejected here before the location utility is asked; only other
		// pairs reach isValidLocation.
		if (dbLatitude == 0 && dbLongitude == 0) {
			return false;
		}

		boolean result = CTLocationUtil.isValidLocation(new CTCoordinate2D(dbLatitude, dbLongitude));

		return result;
	}

	private static ConnectivityManager connectivityManager;

	public static boolean isNetworkConnected() {
		if (connectivityManager == null) {//初始化connectivityManager对象
			// Without a context the network counts as connected and nothing is cached, so a later
			// call tries the lookup again.
			if (FoundationContextHolder.context == null) return true;
			connectivityManager = (ConnectivityManager) FoundationContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		if (connectivityManager == null) return false;
		boolean status = false;
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		// A connection still being set up counts as connected.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {//网络连接 包括WIFI和2/3G流量
			status = true;
		}
		return status;
	}

	public static boolean isAutoLoginFinish() {
		return CtripAppController.isAUTO_LOGIN_FINISH();
	}

	public static boolean isLogin() {//是否已经登录
		return CtripLoginManager.isMemberLogin();
	}

	public static List<TravelOrderInformationModel> getScheduleListFromDB() {
		List<TravelOrderInformationModel> list = null;
		// This always yields a new empty list, so getScheduleListFromCache returns an empty list
		// whenever the sender cache has none.
		if(list==null){
			list = new ArrayList<TravelOrderInformationModel>();
		}
		return list;
	}

	public static List<TravelOrderInformationModel> getScheduleListFromSenderCache() {//从网络缓存上拿到数据
		List<TravelOrderInformationModel> list = MyTravelListCacheBean.getInstance().getTravelCardList();
		// A null cache list becomes a new empty list, so callers need no null check.
		if(list==null){
			list = new ArrayList<>();
		}
		return list;
	}

	public static List<TravelOrderInformationModel> getScheduleListFromCache() {//拿到缓冲数据
		List<TravelOrderInformationModel> list = getScheduleListFromSenderCache();
		if (list.isEmpty()) {
			list = getScheduleListFromDB();
		}
		return list;
	}

	public static ArrayList<AnalysisTravelViewModel> getAnalysisScheduleListFromSenderCache() {
		// When present, the cache bean's own list is returned, so changes to the result change the
		// cache.
		ArrayList<AnalysisTravelViewModel> list = MyTravelListCacheBean.getInstance().analysisTravelInfoList;
		if (list==null){
			list = new ArrayList<>();
		}
		return list;
	}


	public static boolean hasFixedRecommend(FixedRecommendInformationModel fixedRecommendInfo) {
		// True only for a non-null model that is flagged for display and has content.
		if (fixedRecommendInfo == null || !fixedRecommendInfo.needDisplayed || fixedRecommendInfo.contentModel == null)
			return false;
		return true;
	}

	public static CTCoordinate2D getCoordinateFromCache() {
		CTCoordinate2D tmpCoordinate2D = null;
		CTGeoAddress address = CTLocationUtil.getCachedGeoAddress();
		if(address == null){
			// With no cached address the result is (-360, -360, 0), and -360 lies outside both the
			// latitude and longitude ranges.
			tmpCoordinate2D = new CTCoordinate2D(-360, -360, 0);
		}else{
			tmpCoordinate2D = address.coordinate;
		}
		return tmpCoordinate2D;
	}

	public static void cancelSession(String token){
		// Empty tokens are ignored; otherwise the token's thread state is set to cancel.
		if(!TextUtils.isEmpty(token))
			ThreadStateManager.setThreadState(token, ThreadStateEnum.cancel);
	}


	public static boolean isScheduleListCanBeRequest() {
		return MyTravelListSender.getInstance().canBeCalledContinusly();
	}

	public static boolean isHomeAlive()
	{
		return CtripBaseApplication.getInstance().isHomeAlive;
	}

}
