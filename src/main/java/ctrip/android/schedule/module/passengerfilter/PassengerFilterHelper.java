/*
 * Stores and compares passenger-filter data in SchedulePreference, with keys suffixed by the user
 * ID or, for the filter condition, the session key. The user's own entries and the unselected
 * entries are JSON arrays of ScheduleSetting, and the "check me" state is a boolean.
 * getPassengerNames pulls traveller names out of a card by business type, and the isSame...
 * methods match names by comparing their pinyin. checkFilterCondition compares the nearest card's
 * time point and the current city with the stored condition, and either clears the unselected list
 * or saves a fresh condition. showFilterTip shows a guide popup while a filter is active, at most
 * once per more-than-seven-day window.
 */
package ctrip.android.schedule.module.passengerfilter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.business.generate.model.FetchQrCodeInformationModel;
import ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generate.model.PassengerInformationModel;
import ctrip.android.schedule.business.generate.model.ShipPassengerInformationModel;
import ctrip.android.schedule.business.generate.model.SimplePassengerInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.android.schedule.business.viewmodel.TextPair;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsSessionUtil;
import ctrip.android.schedule.common.model.ScheduleSetting;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.business.login.User;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

/**
 * describe:乘机人筛选工具类
 */
public class PassengerFilterHelper {
  /**
   * Tag used by the debug log in isSamePinyin.
   */
  static String logTag = PassengerFilterHelper.class.getSimpleName();
  /**
   * Shared preference handle used by most of the methods below.
   */
  private static SchedulePreference preference = SchedulePreference.getInstance();
  /**
   * Preference key holding the time of the last filter tip as a yyyyMMddHHmmss string, written by
   * saveFilterTipTime and read by isTipExpired.
   */
  public static String popFilterTimeKey = "KEY_CTS_POP_FILTER_TIME";

  /**
   * LoadMyInfoList 获得筛选出行人信息
   *
   * @return java.util.ArrayList<ctrip.android.schedule.common.model.ScheduleSetting>
   */
  public static ArrayList<ScheduleSetting> loadMyInfoList() {
    // An empty default means nothing has been saved for this user, and the JSON parse is skipped.
    final String originData = preference.getString("my_info" + User.getUserID(), "");
    ArrayList<ScheduleSetting> settingArrayList = new ArrayList<>();
    if (!StringUtil.emptyOrNull(originData)) {
      try {
        JSONArray array = new JSONArray(originData);
        if (array != null) {
          // If parsing or conversion throws, the exception goes to testForceCrash and the list
          // stays empty, which lets the legacy fallback below run.
          settingArrayList.addAll(CtsConvertUtils.ObjectToArrayList(array, ScheduleSetting.class));
        }
      } catch (Exception e) {
        CtsTestDebugMgr.testForceCrash(e);
      }
    }
    //兼容老数据：读取旧版按中、英文分别存储的自己的信息
    if (settingArrayList.isEmpty()) {
      ScheduleSetting setting = new ScheduleSetting();
      setting.key = preference.getString("my_info_cn" + User.getUserID(), "");
      setting.value = preference.getString("my_info_en" + User.getUserID(), "");
      // The legacy entry is added when either part is non-empty, so a stored Chinese name alone
      // still yields one item with an empty value.
      if (!StringUtil.emptyOrNull(setting.key) || !StringUtil.emptyOrNull(setting.value)) {
        settingArrayList.add(setting);
      }
    }
    if (!settingArrayList.isEmpty() && settingArrayList.get(0) != null && !(settingArrayList.get(0) instanceof ScheduleSetting)) {
      settingArrayList.clear();
    }
    return settingArrayList;
  }

  //存储用户自己输入的乘机人信息
  public static void saveMyInfoList(ArrayList<ScheduleSetting> list) {
    // A null list is ignored; if conversion fails, the previously stored value is also left
    // unchanged.
    if (list != null) {
      JSONArray myInfoArray = null;
      try {
        myInfoArray = CtsConvertUtils.ObjectArrayListToArray(list);
      } catch (Exception e) {
        CtsTestDebugMgr.testForceCrash(e);
      }
      if (myInfoArray != null) {
        String s = myInfoArray.toString();
        preference.setString("my_info" + User.getUserID(), s);
      }
    }
  }

  //“选择我的所有行程”筛选框是否被勾选
  public static boolean isCheckMe() {
    // Per-user flag that defaults to false when it has never been set.
    return preference.getBoolean("check_me_" + User.getUserID(), false);
  }

  //保存“选择我的所有行程”筛选框
  public static void setCheckMe(Boolean isChecked) {
    preference.setBoolean("check_me_" + User.getUserID(), isChecked);
  }

  //获取取消选择的出行人信息，保存在key-"cts_unselect_name_"的list中
  public static ArrayList<ScheduleSetting> loadUnselectedList() {
    // Reads the key that saveUnselectedList writes and that checkFilterCondition resets to an
    // empty string; an empty string yields an empty list.
    final String originData = preference.getString("cts_unselect_name_" + User.getUserID(), "");
    ArrayList<ScheduleSetting> settingArrayList = new ArrayList<>();
    if (!StringUtil.emptyOrNull(originData)) {
      try {
        JSONArray array = new JSONArray(originData);
        if (array != null) {
          settingArrayList.addAll(CtsConvertUtils.ObjectToArrayList(array, ScheduleSetting.class));
        }
      } catch (Exception e) {
        CtsTestDebugMgr.testForceCrash(e);
      }
    }
    if (!settingArrayList.isEmpty() && settingArrayList.get(0) != null && !(settingArrayList.get(0) instanceof ScheduleSetting)) {
      settingArrayList.clear();
    }
    return settingArrayList;
  }

  public static void saveUnselectedList(ArrayList<ScheduleSetting> list) {
    JSONArray unselectedArray = null;
    try {
      unselectedArray = CtsConvertUtils.ObjectArrayListToArray(list);
    } catch (Exception e) {
      CtsTestDebugMgr.testForceCrash(e);
    }
    // The stored value is only overwritten when conversion succeeded.
    if (unselectedArray != null) {
      String s = unselectedArray.toString();
      preference.setString("cts_unselect_name_" + User.getUserID(), s);
    }
  }

  // 根据cardModel和bizType获取对应乘机人信息
  public static ArrayList<String> getPassengerNames(TravelCardInformationModel cardModel) {
    ArrayList<String> list = new ArrayList<>();
    // Only order cards and authorized cards contribute names; any other card returns an empty
    // list.
    if (ScheduleUtilV2.isOrderCard(cardModel) || ScheduleUtilV2.isAuthorizedCard(cardModel)) {
      try {
        // An exception in any branch, such as a missing sub-model, is caught after names already
        // added, so the result may be partial rather than empty.
        switch (cardModel.bizType) {
          case 1:
          case 2:
            ArrayList<FlightPassengerInformationModel> flightPassengerList = cardModel.flightCardModel.passengerList;
            if (flightPassengerList != null && flightPassengerList.size() > 0) {
              for (FlightPassengerInformationModel item : flightPassengerList) {
                list.add(item.passengerName);
              }
            }
            break;
          case 5:
            ArrayList<PassengerInformationModel> trainPassengerList = cardModel.trainCardModel.passengerList;
            if (trainPassengerList != null && trainPassengerList.size() > 0) {
              for (PassengerInformationModel item : trainPassengerList) {
                list.add(item.passengerName);
              }
            }
            break;
          case 3:
          case 4:
            // Hotel guests are one comma-separated string; empty pieces are skipped, so "A,,B"
            // gives [A, B].
            String[] hotelPassengerList = cardModel.hotelCardModel.guests.split(",");
            if (hotelPassengerList != null && hotelPassengerList.length > 0) {
              for (String item : hotelPassengerList) {
                if (!TextUtils.isEmpty(item)) {
                  list.add(item);
                }
              }
            }
            break;
          case 24:
            ArrayList<SimplePassengerInformationModel> cruisePassengerList = cardModel.cruiseCardModel.passengerList;
            if (cruisePassengerList != null && cruisePassengerList.size() > 0) {
              for (SimplePassengerInformationModel item : cruisePassengerList) {
                list.add(item.passengerName);
              }
            }
            break;
          case 25:
            ArrayList<ShipPassengerInformationModel> shipPassengerList = cardModel.shipCardModel.passengerList;
            if (shipPassengerList != null && shipPassengerList.size() > 0) {
              for (ShipPassengerInformationModel item : shipPassengerList) {
                list.add(item.passengerName);
              }
            }
            break;
          case 23:
            ArrayList<SimplePassengerInformationModel> airportLoungePassengerList = cardModel.airportLoungeCardModel.passengerList;
            if (airportLoungePassengerList != null && airportLoungePassengerList.size() > 0) {
              for (SimplePassengerInformationModel item : airportLoungePassengerList) {
                list.add(item.passengerName);
              }
            }
            break;
          case 32:
            String[] bnbPassengerList = cardModel.bnbCardModel.guests.split(",");
            if (bnbPassengerList != null && bnbPassengerList.length > 0) {
              for (String item : bnbPassengerList) {
                if (!TextUtils.isEmpty(item)) {
                  list.add(item);
                }
              }
            }
            break;
          case 19:
            // split takes a regular expression, so the bar is escaped; "A|B" gives [A, B].
            String[] teamTripPassengerList = cardModel.teamTourCardModel.tourists.split("\\|");
            if (teamTripPassengerList != null && teamTripPassengerList.length > 0) {
              for (String item : teamTripPassengerList) {
                if (!TextUtils.isEmpty(item)) {
                  list.add(item);
                }
              }
            }
            break;
          case 20:
            // Cards of these two subtypes contribute no names.
            if (cardModel.subBizType == 2001 || cardModel.subBizType == 2002) {
              break;
            }
            String[] travelDepositPassengerList = cardModel.ttdCardModel.tourists.split("\\|");
            if (travelDepositPassengerList != null && travelDepositPassengerList.length > 0) {
              for (String item : travelDepositPassengerList) {
                if (!TextUtils.isEmpty(item)) {
                  list.add(item);
                }
              }
            }
            break;
          case 22:
            // Bus names come from the ticket-pickup QR entries; a card without pickup info
            // contributes none.
            if (cardModel.busCardModel.fetchTicketInfoModel == null) {
              break;
            }
            ArrayList<FetchQrCodeInformationModel> busPassengerList = cardModel.busCardModel.fetchTicketInfoModel.fetchQrCodeInfoList;
            if (busPassengerList != null && busPassengerList.size() > 0) {
              for (FetchQrCodeInformationModel item : busPassengerList) {
                list.add(item.passengerName);
              }
            }
            break;

        }
      } catch (Exception e) {
        CtsTestDebugMgr.testForceCrash(e);
      }
    }
    return list;
  }

  /**
   * 判断两个乘机人信息名字包含的中、英文及拼音是否相等
   *
   * @param model1
   * @param model2
   * @return true | false
   */
  public static boolean isSamePassenger(ScheduleSetting model1, ScheduleSetting model2) {
    boolean isSame = false;
    // Either argument being null gives false.
    if (model1 != null && model2 != null) {
      isSame = isAnySameName(model1.key, model1.value, model2.key, model2.value);
    }
    return isSame;
  }

  /**
   * 判断两个筛选模型姓名拼音和姓名是否相等
   */
  public static boolean isSameNameAndPinyin(ScheduleSetting model1, ScheduleSetting model2) {
    boolean isSame = false;
    if (model1 != null && model2 != null) {
      String name1 = model1.key;
      String name2 = model2.key;
      String pinyin1 = CtsStringUtil.getHanyuPinyin(model1.value);
      String pinyin2 = CtsStringUtil.getHanyuPinyin(model2.value);
      // The keys must match exactly and the values must match after pinyin conversion; model1.key
      // must be non-null for the equals call.
      isSame = name1.equals(name2) && pinyin1.equals(pinyin2);
    }
    return isSame;
  }

  /**
   * 判断4个字符串在拼音下是否有任意相等
   * 判断str1, str2与str3, str4的拼音
   *
   * @param str1 字符串1
   * @param str2 字符串2
   * @param str3 字符串3
   * @param str4 字符串4
   */
  public static boolean isAnySameName(String str1, String str2, String str3, String str4) {
    boolean flag = false;
    // Cross-compares each of the first pair with each of the second pair (str1/str3, str1/str4,
    // str2/str3, str2/str4), so a key on one side can match a value on the other; any single match
    // gives true.
    boolean isSamePinyin12 = isSamePinyin(str1, str3);// 相等为true，否则false
    boolean isSamePinyin11 = isSamePinyin(str1, str4);
    boolean isSamePinyin21 = isSamePinyin(str2, str3);
    boolean isSamePinyin22 = isSamePinyin(str2, str4);
    flag = isSamePinyin12 || isSamePinyin11 || isSamePinyin21 || isSamePinyin22;
    return flag;
  }

  /**
   * 判断2个字符串在拼音下是否相等
   *
   * @param str1 字符串1
   * @param str2 字符串2
   */
  public static boolean isSamePinyin(String str1, String str2) {
    // Empty input never matches, so two empty names are not treated as the same passenger.
    if (CtsStringUtil.isEmpty(str1) || CtsStringUtil.isEmpty(str2)) {
      return false;
    }
    String strPy1 = CtsStringUtil.getHanyuPinyin(str1);// 转成拼音
    String strPy2 = CtsStringUtil.getHanyuPinyin(str2);
    // Slashes are removed and case is lowered only when both pinyin strings are non-empty; for
    // example "Zhang/San" becomes "zhangsan".
    if (CtsStringUtil.isNoEmpty(strPy1) && CtsStringUtil.isNoEmpty(strPy2)) {
      strPy1 = strPy1.replaceAll("/", "").toLowerCase();
      strPy2 = strPy2.replaceAll("/", "").toLowerCase();
    }
    boolean flag = CtsStringUtil.isEqual(strPy1, strPy2);// 相等为true，否则false
    CtsLog.d(logTag, "isSame-->" + flag + "  strPy1-->" + strPy1 + "  strPy2-->" + strPy2 + "  str1-->" + str1 + "  str2-->" + str2);
    return flag;
  }

  public static void checkFilterCondition() {
    TextPair preFilterConditionModel = loadFilterCondition();
    // With no stored condition, both the unselected list and the condition key are reset to empty
    // strings.
    if (preFilterConditionModel == null) {
      SchedulePreference.getInstance().setString("cts_unselect_name_" + User.getUserID(), "");
      SchedulePreference.getInstance().setString("CTS_FILTER_CONDITION_KEY" + CtsSessionUtil.getSessionKey(), "");
    }

    TravelCardInformationModel nearCardModel = CtsCardsListShowDataMgr.getInstance().getFirstCardModel();
    UserTravelGroupInformationModel currentAreaModel = CtsCardsListShowDataMgr.getInstance().getLastSimpleCardModel();
    if (nearCardModel != null && currentAreaModel != null) {
      String currentTimePoint = nearCardModel.timePoint;
      String currentAreaCode = String.valueOf(currentAreaModel.cityId);
      // Compares the nearest card's time point with the stored time point; with no stored
      // condition this is false, so the else branch saves a new condition.
      boolean isOverThirtyDays = preFilterConditionModel != null && isOverThirtyDaysApart(currentTimePoint, preFilterConditionModel.primaryText);
      boolean isOverThirtyDaysInNewCity = isOverThirtyDays && !currentAreaCode.equals(preFilterConditionModel.secondaryText);
      // The unselected list is cleared only when the gap is over 30 days and the city code differs
      // from the stored one; otherwise a fresh condition is saved. If either card model is
      // missing, nothing happens.
      if (isOverThirtyDays && isOverThirtyDaysInNewCity) {
        SchedulePreference.getInstance().setString("cts_unselect_name_" + User.getUserID(), "");
      } else {
        saveFilterCondition();
      }
    }

  }

  /**
   * Both times become whole-day counts by integer division of epoch milliseconds by 86,400,000, so
   * days are counted on UTC boundaries. The gap must be strictly above 30: 31 days gives true, 30
   * gives false, and a current time earlier than the previous one gives false.
   */
  public static boolean isOverThirtyDaysApart(String curTnputString, String pervTnputString) {
    boolean flag = false;
    if (CtsStringUtil.isEmpty(curTnputString) || CtsStringUtil.isEmpty(pervTnputString)) {
      return flag;
    }
    long curMilliseconds = CtsDateUtil.getCalendarByDateTimeStr(curTnputString).getTimeInMillis();
    long pervMilliseconds = CtsDateUtil.getCalendarByDateTimeStr(pervTnputString).getTimeInMillis();
    int curDayCount = (int) (curMilliseconds / (24 * 60 * 60 * 1000));
    int pervDayCount = (int) (pervMilliseconds / (24 * 60 * 60 * 1000));
    int subDays = curDayCount - pervDayCount;
    if (subDays > 30) {
      flag = true;
    }
    return flag;
  }

  public static void saveFilterCondition() {
    // The condition records the farthest card's time point, while checkFilterCondition compares it
    // with the nearest card's time point.
    TravelCardInformationModel farCardModel = CtsCardsListShowDataMgr.getInstance().getLastCardModel();
    UserTravelGroupInformationModel currentAreaModel = CtsCardsListShowDataMgr.getInstance().getLastSimpleCardModel();
    if (farCardModel != null && currentAreaModel != null) {
      TextPair preFilterConditionModel = new TextPair();
      preFilterConditionModel.primaryText = farCardModel.timePoint;
      preFilterConditionModel.secondaryText = String.valueOf(currentAreaModel.cityId);
      //用来记录两个筛选条件，最远时间节点，行程所在城市编码
      preference.setString("CTS_FILTER_CONDITION_KEY" + CtsSessionUtil.getSessionKey(), JSON.toJSONString(preFilterConditionModel));
    }
  }

  public static TextPair loadFilterCondition() {
    String localCondition = preference.getString("CTS_FILTER_CONDITION_KEY" + CtsSessionUtil.getSessionKey(), "");
    // Returns null when nothing is stored, which checkFilterCondition treats as "no previous
    // condition".
    return TextUtils.isEmpty(localCondition) ? null : JSON.parseObject(localCondition, TextPair.class);
  }

  public static void showFilterTip(CtripBaseActivity activity) {
    if (activity != null) {
      boolean isFiltering = CtsCardsListShowDataMgr.getInstance().filterCount > 0;
      boolean isPastTimePeriod = isTipExpired();
      boolean isLogin = CtsStatusSysMgr.isLogin();
      boolean inTraveller = CtsStatusSysMgr.isInTraveller(activity);
      // The tip shows only when a filter is active (filterCount > 0), the last tip has expired,
      // the user is logged in and the activity is in the traveller view.
      if (isFiltering && isPastTimePeriod && isLogin && inTraveller){
        String text = "已筛选位出行人,可重新选择其他出行人";
        CtsBusMgr.gotoPopGuide(activity, 0, text);
        // Recording the time after showing the tip starts a new seven-day window.
        saveFilterTipTime();
        CtsActionLogUtil.logCode("c_myself_panel_filter_usetips_close_click");
      }
    }
  }


  //判定上次提示时间与当前时间的差值,超过一周就重新提醒
  public static boolean isTipExpired() {
    boolean result = false;
    Calendar calendarCur = Calendar.getInstance();
    long currentMills = calendarCur.getTimeInMillis();
    // When no tip time is stored, the result stays false, so showFilterTip shows nothing until
    // popFilterTimeKey has a value.
    String valStr = SchedulePreference.getInstance().getString(popFilterTimeKey, "");
    if (!CtsStringUtil.isEmpty(valStr)) {
      long timeMills = CtsDateUtil.getCalendarByDateTimeStr(valStr).getTimeInMillis();
      int dayCount2 = (int) (currentMills / (24 * 60 * 60 * 1000));
      int dayCount1 = (int) (timeMills / (24 * 60 * 60 * 1000));
      int subDays = dayCount2 - dayCount1;
      // The gap uses the same UTC day counting as isOverThirtyDaysApart and must be strictly above
      // 7, so the tip shows again 8 days later but not after 7.
      if (subDays > 7) {
        result = true;
      }
    }
    return result;
  }

  //记录上次提示时间
  public static void saveFilterTipTime() {
    // The current time is saved as yyyyMMddHHmmss, the string isTipExpired reads back through
    // getCalendarByDateTimeStr.
    String dateTime = CtsDateUtil.getCurrentTime("yyyyMMddHHmmss");
    SchedulePreference.getInstance().setString(popFilterTimeKey, dateTime);
  }

}
