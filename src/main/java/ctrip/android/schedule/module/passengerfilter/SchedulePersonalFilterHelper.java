/*
 * Keeps per-user passenger filter state in SchedulePreference and decides when to reset it and
 * when to show the filter tip. The state covers the user's own names, a "check me" flag, the list
 * of deselected passengers and a saved condition of date and city id. Keys take the current user
 * id as a suffix, so each login keeps separate data. Names are matched by pinyin across the
 * Chinese and English fields. setNeedReset compares the saved condition with the card list. It
 * then either clears the deselected list or stores a fresh condition.
 */
package ctrip.android.schedule.module.passengerfilter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.viewmodel.TextPair;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.UserInfoUtil;
import ctrip.android.schedule.common.model.PassengerInfo;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.business.login.User;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class SchedulePersonalFilterHelper
{

	static String TAG = SchedulePersonalFilterHelper.class.getSimpleName();
	private static SchedulePreference preference = SchedulePreference.getInstance();
	public static String KEY_CTS_POP_FILTER_TIME = "KEY_CTS_POP_FILTER_TIME";
	//my info
	public static ArrayList<PassengerInfo> getMyInfoFromSharedPre()
	{
		// The stored value is a JSON array of PassengerInfo. A parse failure goes to
		// testForceCrash and leaves the list empty, so the fallback below applies.
		String json = preference.getString("my_info" + User.getUserID(), "");
		ArrayList<PassengerInfo> list = new ArrayList<PassengerInfo>();
		if (!StringUtil.emptyOrNull(json))
		{
			JSONArray jsonArray;
			try
			{
				jsonArray = new JSONArray(json);
				if (jsonArray != null)
				{
					List<PassengerInfo> tempList = (List<PassengerInfo>) CtsConvertUtils.ObjectToArrayList(jsonArray, PassengerInfo.class);
					list.addAll(tempList);
				}
			}
			catch (Exception e)
			{
				CtsTestDebugMgr.testForceCrash(e);				
			}
		}
		//列表为空时读取单独存储的中英文姓名
		if (list==null||list.isEmpty())
		{
			// The fallback builds one entry from separately stored Chinese and English names. It
			// adds that entry only if at least one of the two names is non-empty.
			PassengerInfo info = new PassengerInfo();
			info.nameCn  = preference.getString("my_info_cn" + User.getUserID(), "");
			info.nameEn  = preference.getString("my_info_en" + User.getUserID(), "");
			if(!StringUtil.emptyOrNull(info.nameCn)||!StringUtil.emptyOrNull(info.nameEn) )
				list.add(info);
		}
		// The conversion result is cast without a check. If the first element is not a
		// PassengerInfo, the whole list is dropped.
		if(list!=null&&!list.isEmpty()&&list.get(0)!=null&&!(list.get(0) instanceof PassengerInfo))
		{
			list.clear();
		}
		return list;
	}
	public static void saveMyInfoToSharedPre(ArrayList<PassengerInfo> list)
	{
		// A null list or a failed conversion returns without writing, so the previously stored
		// value stays.
		if(list==null)return ;
		JSONArray jsonArray = null;
		try
		{
			jsonArray = CtsConvertUtils.ObjectArrayListToArray(list);
		}
		catch (Exception e)
		{
			CtsTestDebugMgr.testForceCrash(e);	
		}
		if(jsonArray==null)
			return;
		String json = jsonArray.toString();
		preference.setString("my_info" + User.getUserID(), json);
	}
	public static boolean getIsCheckMeFromSharedPre()
	{
		return preference.getBoolean("check_me_" + User.getUserID(), false);
	}
	public static void saveCheckMeToSharedPre(Boolean checkMe)
	{
		preference.setBoolean("check_me_" + User.getUserID(), checkMe);

	}
	//unselect
	public static ArrayList<PassengerInfo> getUnSelectListFromSharedPre()
	{
		// Parsing works as in getMyInfoFromSharedPre, but there is no name fallback. Missing or
		// bad data gives an empty list.
		String json = preference.getString("cts_unselect_name_" + User.getUserID(), "");
		ArrayList<PassengerInfo> list = new ArrayList<PassengerInfo>();
		if (!StringUtil.emptyOrNull(json))
		{
			JSONArray jsonArray;
			try
			{
				jsonArray = new JSONArray(json);	
				if (jsonArray != null)
				{
					List<PassengerInfo> tempList = (List<PassengerInfo>) CtsConvertUtils.ObjectToArrayList(jsonArray, PassengerInfo.class);
					list.addAll(tempList);
				}
			}
			catch (Exception e)
			{
				CtsTestDebugMgr.testForceCrash(e);	
			}
		}
		if(list!=null&&!list.isEmpty()&&list.get(0)!=null&&!(list.get(0) instanceof PassengerInfo))
		{
			list.clear();
		}
		return list;
	}
	public static void saveUnSelectListFromSharedPre(ArrayList<PassengerInfo> list)
	{
		JSONArray jsonArray = null;
		try
		{
			jsonArray = CtsConvertUtils.ObjectArrayListToArray(list);
		}
		catch (Exception e)
		{
			CtsTestDebugMgr.testForceCrash(e);	
		}
		if(jsonArray==null)
		{
			return;
		}
		String json = jsonArray.toString();
		preference.setString("cts_unselect_name_" + User.getUserID(), json);
	}
	//name
	public static boolean isTheSamePersonal(PassengerInfo p1, PassengerInfo p2)
	{
		if (p1 == null || p2 == null)
		{
			return false;
		}
		// This delegates to the four-way cross match, so the Chinese name on one record can match
		// the English name on the other.
		return isTheSameNameByAll(p1.nameCn, p1.nameEn, p2.nameCn, p2.nameEn);
	}
	public static boolean isTheSamePersonalV2(PassengerInfo p1, PassengerInfo p2)
	{
		boolean isTheSame = false;
		if (p1 == null || p2 == null)
		{
			
		}
		else
		{
			String nameCN1 = p1.nameCn;
			String nameCN2 = p2.nameCn;
			String nameEN1 = p1.nameEn;
			String nameEN2 = p2.nameEn;
			// Only the English names go through pinyin conversion. The Chinese names are compared
			// as stored, and both pairs must be equal.
			nameEN1 = CtsStringUtil.getHanyuPinyin(nameEN1);
			nameEN2 = CtsStringUtil.getHanyuPinyin(nameEN2);
			if (nameCN1.equals(nameCN2) && nameEN1.equals(nameEN2))
			{
				isTheSame = true;
			}
		}
		return isTheSame;
	}
	public static boolean isTheSameNameByAll(String nameCn, String nameEn, String nameCn2, String nameEn2)
	{
		boolean is1 = isSameName(nameCn, nameCn2);

		boolean is2 = isSameName(nameCn, nameEn2);

		boolean is3 = isSameName(nameEn, nameCn2);

		boolean is4 = isSameName(nameEn, nameEn2);

		// One matching pair of the four cross comparisons is enough to treat the names as the
		// same.
		return is1 || is2 || is3 || is4;

	}
	public static boolean isSameName(String str1, String str2)
	{
				
		boolean isSame = false;
		
		// If either name is empty, the method returns false, even when both are empty.
		if (CtsStringUtil.isEmpty(str1) || CtsStringUtil.isEmpty(str2))
		{
		
		}
		else
		{
			
			String strPy1 = CtsStringUtil.getHanyuPinyin(str1);
			String strPy2 = CtsStringUtil.getHanyuPinyin(str2);
			// Slash removal and lowercasing happen only when both pinyin forms are non-empty.
			// Otherwise the raw pinyin values are compared. For example, "ZHANG/SAN" and
			// "zhangsan" both become "zhangsan" and match.
			if (CtsStringUtil.isNoEmpty(strPy1)&&CtsStringUtil.isNoEmpty(strPy2))
			{
				strPy1 = strPy1.replaceAll("/", "");
				strPy1 = strPy1.toLowerCase();
				strPy2 = strPy2.replaceAll("/", "");
				strPy2 = strPy2.toLowerCase();
			}
			isSame = CtsStringUtil.isEqual(strPy1, strPy2);	
			CtsLog.d(TAG, "isSame-->"+ isSame+"  strPy1-->"+ strPy1+"  strPy2-->"+strPy2+"  str1-->"+str1+"  str2-->"+str2);
		}
		return isSame;
	}
	public static void setNeedReset()
	{
		TextPair savedModel = getFilterConditon();
		// With no saved condition, the deselected list and the condition key are both cleared.
		// Execution then falls through to the else branch, which stores a new condition if cards
		// exist.
		if(savedModel==null)
		{//无已保存的筛选条件
			SchedulePreference.getInstance().setString("cts_unselect_name_"+ UserInfoUtil.getUserId(), "");
			SchedulePreference.getInstance().setString("CTS_FILTER_CONDITION_KEY"+ UserInfoUtil.getUserId(), "");
		}
		ScheduleCardInformationModel firstModel = CtsCardsListShowDataMgr.getInstance().getFirstCardModel();
		ScheduleGroupInformationModel lastModel = CtsCardsListShowDataMgr.getInstance().getLastSimpleCardModel();
		if(firstModel==null||lastModel==null)
			return;
		// The date comes from the first card and the city from the last simple card.
		String currentDate= firstModel.timePoint;
		String currentCityId = String.valueOf(lastModel.cityId);
		// The deselected list is cleared only when the saved date is more than 30 days old and the
		// city has changed. In that case the old condition is kept. In every other case the
		// condition is overwritten with current values.
		if(savedModel!=null&&(isOutOfDate(currentDate, savedModel.first )&&!currentCityId.equals(savedModel.second)))
		{
			SchedulePreference.getInstance().setString("cts_unselect_name_"+ UserInfoUtil.getUserId(), "");
		}
		else
		{
			setFilterCondition();
		}
	}
	public static boolean isOutOfDate(String date1,String date2)
	{
		if(CtsStringUtil.isEmpty(date1)||CtsStringUtil.isEmpty(date2))
			return false;
		Calendar calendar1 = CtsDateUtil.getCalendarByDateTimeStr(date1);
		Calendar calendar2 = CtsDateUtil.getCalendarByDateTimeStr(date2);
	    long date1Milliseconds = calendar1.getTimeInMillis();
	    long date2Milliseconds = calendar2.getTimeInMillis();
	    int miliSecondInOneDay = 1000*60*60*24;
		// Day indexes are epoch milliseconds divided by 86,400,000, so day boundaries fall at UTC
		// midnight. Take day1 = 140 and day2 = 100: the gap of 40 is over 30, so the result is
		// true. A gap of exactly 30, or a negative gap, gives false.
		int day1 = (int) (date1Milliseconds/miliSecondInOneDay);
		int day2 = (int) (date2Milliseconds/miliSecondInOneDay);
		int intervalDay = day1 - day2;
		if(intervalDay>30)
		{
			return true;
		}
	  return false;
	}
	public static void setFilterCondition()
	{
		// Unlike setNeedReset, which reads the first card, this takes its date from the last card.
		ScheduleCardInformationModel currentModel = CtsCardsListShowDataMgr.getInstance().getLastCardModel();
		ScheduleGroupInformationModel lastModel = CtsCardsListShowDataMgr.getInstance().getLastSimpleCardModel();
		if(currentModel==null||lastModel==null)
			return;
		String currentDate= currentModel.timePoint;
		String currentCityId = String.valueOf(lastModel.cityId);
		TextPair model =  new TextPair();
		model.first = currentDate;
		model.second = currentCityId;
		// The condition is stored as fastjson text of a TextPair, with first as the date string
		// and second as the city id string.
		SchedulePreference.getInstance().setString("CTS_FILTER_CONDITION_KEY"+ UserInfoUtil.getUserId(), JSON.toJSONString(model));

	}
	public static TextPair getFilterConditon()
	{
     String json  =	SchedulePreference.getInstance().getString("CTS_FILTER_CONDITION_KEY"+ UserInfoUtil.getUserId(), "");
     // Returns null when nothing is stored. setNeedReset relies on this null to know there is no
     // condition.
     if(TextUtils.isEmpty(json))
     {
    	 return null;
     }
     else
     {
    	 TextPair filterCondition= JSON.parseObject(json,TextPair.class);
    	 return filterCondition;
     }
	}
	public static void showFilterPopTip(CtripBaseActivity activity)
	{	
		if(activity==null)
			return;
		int filterCount  = CtsCardsListShowDataMgr.getInstance().filterCount;
		boolean isNeedPopWindow = SchedulePersonalFilterHelper.isNeedPopWindow();
		boolean isLogin = CtsStatusSysMgr.isLogin();
		boolean isInTraveller = CtsStatusSysMgr.isInTraveller(activity);
		// The tip needs active filters, a pop interval that has passed, a login and the traveller
		// state.
		if(filterCount>0&&isNeedPopWindow&&isLogin&&isInTraveller)
		{
			String message  = "已筛选" + filterCount + "位出行人,可重新选择其他出行人"; 
			CtsBusMgr.gotoPopGuide(activity, 0, message);
			// Recording the time here makes the next tip wait until more than seven days have
			// passed.
			SchedulePersonalFilterHelper.setCurrentPopTime();
		}
	}
	public static boolean isNeedPopWindow()
	{
		final long time = Calendar.getInstance().getTimeInMillis();
		String timeLocal = SchedulePreference.getInstance().getString(SchedulePersonalFilterHelper.KEY_CTS_POP_FILTER_TIME, "");
		 // With no stored pop time, this returns false.
		 if (CtsStringUtil.isEmpty(timeLocal))
		 {
		  return false;
		 }
		 // The stored time uses the yyyyMMddHHmmss format written by setCurrentPopTime. Take a
		 // stored day index of 100: today's index of 108 gives a gap of 8 and returns true, while
		 // 107 gives 7 and returns false.
		 long dateMilliseconds = CtsDateUtil.getCalendarByDateTimeStr(timeLocal).getTimeInMillis();
		 int miliSecondInOneDay = 1000*60*60*24;
		 int day1 = (int) (time/miliSecondInOneDay);
		 int day2 = (int) (dateMilliseconds/miliSecondInOneDay);
		 int intervalDay = day1 - day2;
		if(intervalDay>7)
		{
			return true;
		}
		return false;
	}
	public static void setCurrentPopTime()
	{
		SchedulePreference.getInstance().setString(KEY_CTS_POP_FILTER_TIME, CtsDateUtil.getCurrentTime("yyyyMMddHHmmss"));
	}

}
