/*
 * Links a React Native filter page to the native card list. Passenger lists, the whole card list
 * and the stored condition go back to the page through async callbacks, each sent with a null
 * first argument. Incoming condition JSON is parsed into CRNFilterConditionModel and stored on the
 * CtsCardsListShowDataMgr singleton, which also holds mCardList, mFilterCardList and the order
 * passenger names that these methods read. needShowCard judges one card against a condition by
 * passengers, time, type and city, in that order. updateFilterConditionWithCardModel loosens the
 * stored condition in place toward the given card. isFilteredCard and showFilterPop compare the
 * full list with the filtered list to find a card that the filter hides.
 */
package ctrip.android.schedule.module.passengerfilter;

import android.text.TextUtils;
import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.bus.BusObject;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.UserInfoUtil;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 新日程筛选辅助类
 */
public class CtsFilterHelper {

    /**
     * Sends the saved common passengers first and then every name found on travel orders, with no
     * de-duplication between the two sources. For a common passenger, pinyin is added only when
     * the Chinese name is non-empty.
     */
    public static void commonPassengerList(BusObject.AsyncCallResultListener resultListener) {

        WritableNativeArray rnArray = new WritableNativeArray();

        ArrayList<CtripPassengerModel> ctripPassengerModels = CtripPassengerManager.getInstance().getPassengerList();

        for (CtripPassengerModel ctripPassengerModel : ctripPassengerModels) {
            WritableNativeMap object = new WritableNativeMap();
            object.putString("nameCN", ctripPassengerModel.nameCN);
            object.putString("nameEN", ctripPassengerModel.nameEN);
            if (CtsStringUtil.isNoEmpty(ctripPassengerModel.nameCN)) {
                object.putString("namePINYIN", CtsStringUtil.getHanyuPinyin(ctripPassengerModel.nameCN));
            }
            rnArray.pushMap(object);
        }

        // The order passenger name list is refilled right before it is read, so the loop sees the
        // manager's current cards.
        CtsCardsListShowDataMgr.getInstance().refillPassgenerListV2();
        for (String passeger : CtsCardsListShowDataMgr.getInstance().mTravelOrderPassgenerNameList) {

            WritableNativeMap object = new WritableNativeMap();
            // Only the first character decides the shape of the entry. For example, "张三" gets
            // nameCN and namePINYIN, and "ZHANG/SAN" gets only nameEN.
            if (CtsStringUtil.isChinese(passeger.charAt(0))) {
                object.putString("nameCN", passeger);
                object.putString("namePINYIN", CtsStringUtil.getHanyuPinyin(passeger));
            } else {
                object.putString("nameEN", passeger);
            }
            rnArray.pushMap(object);
        }
        WritableNativeMap map = new WritableNativeMap();
        map.putArray("commonPassengerList", rnArray);
        resultListener.asyncCallResult(null, map);
    }

    /**
     * Does the same as the second half of commonPassengerList: it sends only the names from travel
     * orders, under the key "cardPassengerList".
     */
    public static void cardPassengerList(BusObject.AsyncCallResultListener resultListener) {
        CtsCardsListShowDataMgr.getInstance().refillPassgenerListV2();
        ArrayList<String> list = CtsCardsListShowDataMgr.getInstance().mTravelOrderPassgenerNameList;
        WritableNativeArray rnArray = new WritableNativeArray();
        for (String passeger : list) {
            WritableNativeMap object = new WritableNativeMap();
            if (CtsStringUtil.isChinese(passeger.charAt(0))) {
                object.putString("nameCN", passeger);
                object.putString("namePINYIN", CtsStringUtil.getHanyuPinyin(passeger));
            } else {
                object.putString("nameEN", passeger);
            }
            rnArray.pushMap(object);
        }
        WritableNativeMap map = new WritableNativeMap();
        map.putArray("cardPassengerList", rnArray);
        resultListener.asyncCallResult(null, map);
    }


    /**
     * Sends the whole mCardList, unfiltered, as a single JSON string rather than a native array.
     */
    public static void fetchAllCard(BusObject.AsyncCallResultListener rnCallback) {
        ArrayList<ScheduleCardInformationModel> cardModelArray =
                CtsCardsListShowDataMgr.getInstance().mCardList;
        String cardModelArrayJSONString = CtsConvertUtils.toJSONString(cardModelArray);
        WritableNativeMap map = new WritableNativeMap();
        map.putString("cardList", cardModelArrayJSONString);
        rnCallback.asyncCallResult(null, map);
    }

    /**
     * Checks a condition without storing it; saveFilterCondition is the method that stores one.
     * When the condition string is empty, the method skips straight to the hasCard true reply.
     */
    public static void filterCard(HashMap<String, Object> args, final BusObject.AsyncCallResultListener resultListener) {
        String filterConditionJSONStr = CtsCollectionUtil.getMapString(args, "filterCondition");
        if (CtsStringUtil.isNoEmpty(filterConditionJSONStr)) {

            ArrayList<ScheduleCardInformationModel> unFilteredList = new ArrayList<ScheduleCardInformationModel>();

            CRNFilterConditionModel filterConditionModel = CtsConvertUtils.parseObject(filterConditionJSONStr, CRNFilterConditionModel.class);

            ArrayList<ScheduleCardInformationModel> cardModelArray =
                    CtsCardsListShowDataMgr.getInstance().mCardList;

            // Counts the cards that the parsed condition would keep.
            for (ScheduleCardInformationModel cardInformationModel : cardModelArray) {
                if (needShowCard(cardInformationModel, filterConditionModel)) {
                    unFilteredList.add(cardInformationModel);
                }
            }

            CtsLog.d("CtsFilterHelper", "mCardList size-->" + cardModelArray.size() + "  unfilteredCardList-->"
                    + unFilteredList.size());

            // No card survives, so the reply is hasCard false, and the return skips the refilter
            // flag.
            if (unFilteredList.size() < 1) {
                WritableNativeMap map = new WritableNativeMap();
                map.putBoolean("hasCard", false);
                resultListener.asyncCallResult(null, map);
                return;
            }


        }

        // Reached when the condition string was empty or when at least one card passes. The card
        // list is marked for refiltering before the reply.
        CtsCardsListShowDataMgr.getInstance().setNeedReFilterData(true);

        WritableNativeMap map = new WritableNativeMap();
        map.putBoolean("hasCard", true);
        resultListener.asyncCallResult(null, map);
    }


    /**
     * True only when some field narrows the list. A null model, or one with isOnlyShowSelf false,
     * three empty lists and empty times, gives false, and needShowCard then shows every card.
     */
    public static boolean hasFilterCondition(CRNFilterConditionModel filterConditionModel) {

        return filterConditionModel != null && (filterConditionModel.isOnlyShowSelf || filterConditionModel.unselectedPassengerList.size() > 0
                || filterConditionModel.unselectedCityList.size() > 0 || filterConditionModel.unselectedCardTypeList.size() > 0
                || CtsStringUtil.isNoEmpty(filterConditionModel.startTime)
                || CtsStringUtil.isNoEmpty(filterConditionModel.endTime));

    }

    /**
     * Chooses how to compare by which names the model holds and by whether the order name starts
     * with a Chinese character. A Chinese order name is compared exactly with nameCN when one
     * exists, and otherwise is turned into pinyin and compared with nameEN. A non-Chinese order
     * name goes to matchName. An empty order name never matches.
     */
    private static boolean matchPassenger(String passengerNameFromOrder, CTSPassengerModel passengerModel) {
        boolean isMatch = false;
        if (CtsStringUtil.isNoEmpty(passengerNameFromOrder)) {
            if (CtsStringUtil.isNoEmpty(passengerModel.nameCN) && CtsStringUtil.isNoEmpty(passengerModel.nameEN)) {
                if (CtsStringUtil.isChinese(passengerNameFromOrder.charAt(0))) {
                    isMatch = passengerModel.nameCN.equals(passengerNameFromOrder);
                } else {
                    isMatch = matchName(passengerModel.nameEN, passengerNameFromOrder);
                }
            } else if (CtsStringUtil.isNoEmpty(passengerModel.nameCN)) {

                if (CtsStringUtil.isChinese(passengerNameFromOrder.charAt(0))) {

                    isMatch = passengerModel.nameCN.equals(passengerNameFromOrder);
                } else if (CtsStringUtil.isNoEmpty(passengerModel.pingYinName)) {

                    isMatch = matchName(passengerModel.pingYinName, passengerNameFromOrder);
                }
            } else if (CtsStringUtil.isNoEmpty(passengerModel.nameEN)) {

                // The model has only an English name, so a Chinese order name is first turned into
                // pinyin. For example, "张三" becomes pinyin and is then compared with nameEN
                // through matchName.
                if (CtsStringUtil.isChinese(passengerNameFromOrder.charAt(0))) {
                    String passengerNameEn = CtsStringUtil.getHanyuPinyin(passengerNameFromOrder);

                    isMatch = matchName(passengerModel.nameEN, passengerNameEn);

                } else {
                    isMatch = matchName(passengerModel.nameEN, passengerNameFromOrder);
                }
            }

        }

        return isMatch;
    }

    /**
     * Turns every "/" into a space in both names and then compares them ignoring case. For
     * example, "Zhang/San" and "ZHANG SAN" match, but "ZHANG/SAN" and "ZHANGSAN" do not.
     */
    private static boolean matchName(String name1, String name2) {

        String name1Temp = new String(name1);
        String name2Temp = new String(name2);

        return name1Temp.replace("/", " ").equalsIgnoreCase(name2Temp.replace("/", " "));

    }


    /**
     * 根据过滤条件决定是否显示卡片
     */
    public static boolean needShowCard(ScheduleCardInformationModel smartCardModel, CRNFilterConditionModel filterModel) {

        // The card starts as shown, and it is returned unchanged when hasFilterCondition is false.
        // Otherwise the checks run in order: passengers, time, card type, city. Each later check
        // acts only while needShow is still true, so a card hidden by one check stays hidden.
        boolean needShow = true;
        if (hasFilterCondition(filterModel)) {
            ArrayList<JSONObject> unFilterPassengerList = filterModel.unselectedPassengerList;
            ArrayList<String> unselectedCityList = filterModel.unselectedCityList;
            ArrayList<Integer> unSelectedCardTypeList = filterModel.unselectedCardTypeList;


            // A card whose factory object reports no passenger names skips the whole passenger
            // check.
            ArrayList<String> filterPassengerList = CardFactory.create(smartCardModel).getPassengerNames();
            //根据筛选条件判断是否显示和卡关联的出行人
            if (filterPassengerList.size() > 0) {
                ArrayList<String> temp = new ArrayList<>();
                // In self-only mode the card is shown only if at least one of its passengers
                // matches a stored self passenger. That list is read from storage under a key that
                // ends with the user id.
                if (filterModel.isOnlyShowSelf) {
                    //仅显示已选择出行人
                    String selfPassengerListDataJsonStr = CTStorage.getInstance().get("schedule", "filter_selfPassengerList" + UserInfoUtil.getUserModelId(), "");
                    // When nothing is stored, temp stays empty and the card is hidden.
                    if (CtsStringUtil.isNoEmpty(selfPassengerListDataJsonStr)) {

                        // Each element is read as a JSONObject, and only its nameCN and nameEN are
                        // copied for matching.
                        ArrayList<JSONObject> temSelfPassengerList = CtsConvertUtils.parseObject(selfPassengerListDataJsonStr, ArrayList.class);
                        for (String passengerNameFromOrder : filterPassengerList) {
                            for (JSONObject comPassengerModel : temSelfPassengerList) {
                                CTSPassengerModel internalPassenger = new CTSPassengerModel();
                                internalPassenger.nameCN = comPassengerModel.getString("nameCN");
                                internalPassenger.nameEN = comPassengerModel.getString("nameEN");


                                if (matchPassenger(passengerNameFromOrder, internalPassenger)) {

                                    temp.add(passengerNameFromOrder);
                                }

                            }
                        }
                    }
                    if (temp.size() > 0) {
                        needShow = true;
                    } else {
                        needShow = false;
                    }


                } else {

                    // Otherwise the card is hidden only when every one of its passengers matches
                    // an unselected passenger. The break counts each order name at most once. For
                    // example, with card passengers A and B, an unselected list [A] gives 1 of 2
                    // and the card stays shown, while [A, B] gives 2 of 2 and the card is hidden.
                    for (String passengerNameFromOrder : filterPassengerList) {
                        for (JSONObject comPassengerModel : unFilterPassengerList) {

                            CTSPassengerModel internalPassenger = new CTSPassengerModel();
                            internalPassenger.nameCN = comPassengerModel.getString("nameCN");
                            internalPassenger.nameEN = comPassengerModel.getString("nameEN");


                            if (matchPassenger(passengerNameFromOrder, internalPassenger)) {

                                temp.add(passengerNameFromOrder);
                                break;
                            }

                        }
                    }
                    if (temp.size() == filterPassengerList.size()) {
                        needShow = false;
                    }
                }
            }

            //根据筛选条件判断是否显示和卡关联的时间
            if (needShow) {
                // The time check runs when either filter bound is set and both card times are
                // longer than five characters. The first six characters of each card time are
                // compared as integers.
                if (!(CtsStringUtil.isEmpty(filterModel.startTime) && CtsStringUtil.isEmpty(filterModel.endTime))) {
                    if (smartCardModel.startTime.length() > 5 && smartCardModel.endTime.length() > 5) {
                        boolean isStartTimeValid = CtsDateUtil.isTimeValid(smartCardModel.startTime);
                        boolean isEndTimeValid = CtsDateUtil.isTimeValid(smartCardModel.endTime);

                        // A value that CtsDateUtil.isTimeValid rejects becomes 0, and a 0 turns
                        // off every comparison it takes part in.
                        int reserveStartTime = isStartTimeValid ? Integer.valueOf(smartCardModel.startTime.substring(0, 6)) : 0;
                        int reserveEndTime = isEndTimeValid ? Integer.valueOf(smartCardModel.endTime.substring(0, 6)) : 0;
                        int startTime = CtsDateUtil.isTimeValid(filterModel.startTime) ? Integer.valueOf(filterModel.startTime) : 0;
                        int endTime = CtsDateUtil.isTimeValid(filterModel.endTime) ? Integer.valueOf(filterModel.endTime) : 0;
                        // The card is hidden only when it ends before the filter start or begins
                        // after the filter end, so any overlap passes. For example, a card end of
                        // 111111 against a filter start of 222222 hides the card.
                        if ((reserveEndTime > 0 && startTime > 0 && reserveEndTime < startTime) || (reserveStartTime > 0 && endTime > 0 && reserveStartTime > endTime)) {
                            needShow = false;
                        }
                    }
                }
            }


            //根据筛选条件判断是否显示和卡关联的类型
            int cardType = smartCardModel.cardType;
            // contains boxes cardType, so it compares by value against the stored Integers.
            if (needShow && unSelectedCardTypeList.contains(cardType)) {
                needShow = false;
            }
            //根据筛选条件判断是否显示和卡关联的城市
            if (needShow && CtsStringUtil.isEmpty(smartCardModel.startCityName) && CtsStringUtil.isEmpty(smartCardModel.endCityName) && !unselectedCityList.contains("其他")) {
                // A card with no start city and no end city is kept here, unless "其他" is among the
                // unselected cities. In that case control falls to the next branch, where both
                // empty cities count as unselected and the card is hidden.
                needShow = true;
            } else if (needShow && ((CtsStringUtil.isEmpty(smartCardModel.startCityName) || unselectedCityList.contains(smartCardModel.startCityName)) && (CtsStringUtil.isEmpty(smartCardModel.endCityName) || unselectedCityList.contains(smartCardModel.endCityName)))) {
                // Hidden only when every city the card has is empty or unselected. For example, an
                // unselected start city "A" with an end city "B" that is not unselected keeps the
                // card.
                needShow = false;
            }

        }
        return needShow;

    }

    /**
     * Replies only when a condition is stored. With a null condition the callback is not called.
     * The reply also carries the manager's isLoading flag.
     */
    public static void fetchFilterCondition(BusObject.AsyncCallResultListener callbackListener) {
        CRNFilterConditionModel filterConditionModel = CtsCardsListShowDataMgr.getInstance().filterConditionModel;
        if (filterConditionModel != null) {
            WritableNativeMap map = new WritableNativeMap();
            map.putString("filterCondition", CtsConvertUtils.toJSONString(filterConditionModel));
            map.putBoolean("isLoading", CtsCardsListShowDataMgr.getInstance().isLoading);
            callbackListener.asyncCallResult(null, map);
        }
    }

    /**
     * An empty condition string leaves the previously stored condition in place. Navigation to the
     * home page happens in every case, and context must be an Activity for the cast.
     */
    public static void saveFilterCondition(Context context, HashMap<String, Object> args, final BusObject.AsyncCallResultListener resultListener) {
        String filterConditionJSONStr = CtsCollectionUtil.getMapString(args, "filterCondition");
        if (CtsStringUtil.isNoEmpty(filterConditionJSONStr)) {
            CRNFilterConditionModel filterConditionModel = CtsConvertUtils.parseObject(filterConditionJSONStr, CRNFilterConditionModel.class);
            CtsCardsListShowDataMgr.getInstance().filterConditionModel = filterConditionModel;
        }
        CtsBusMgr.gotToScheduleHomePage((Activity) context);
    }

    /**
     * 根据卡的数据更新过滤条件
     *
     * @param cardInformationModel
     */
    public static void updateFilterConditionWithCardModel(ScheduleCardInformationModel cardInformationModel) {
        // Changes the stored condition in place, field by field, toward showing this card. Nothing
        // changes for a null card or when hasFilterCondition is false.
        if (cardInformationModel != null) {
            CRNFilterConditionModel filterConditionModel = CtsCardsListShowDataMgr.getInstance().filterConditionModel;
            if (hasFilterCondition(filterConditionModel)) {

                ArrayList<JSONObject> unFilterPassengerList = filterConditionModel.unselectedPassengerList;
                ArrayList<String> unselectedCityList = filterConditionModel.unselectedCityList;
                ArrayList<Integer> unSelectedCardTypeList = filterConditionModel.unselectedCardTypeList;


                ArrayList<String> filterPassengerList = CardFactory.create(cardInformationModel).getPassengerNames();
                //根据参与人信息更新出行人
                if (filterConditionModel.isOnlyShowSelf) {
                    // In self-only mode the passenger check is dropped once any card passenger
                    // matches no stored self passenger. An empty stored list leaves the condition
                    // as it is.
                    String selfPassengerListDataJsonStr = CTStorage.getInstance().get("schedule", "filter_selfPassengerList" + UserInfoUtil.getUserModelId(), "");
                    if (CtsStringUtil.isNoEmpty(selfPassengerListDataJsonStr)) {
                        ArrayList<JSONObject> temSelfPassengerList = CtsConvertUtils.parseObject(selfPassengerListDataJsonStr, ArrayList.class);
                        ArrayList<String> temp = new ArrayList<>();
                        for (String passengerNameFromOrder : filterPassengerList) {
                            boolean isMatch = false;
                            for (JSONObject comPassengerModel : temSelfPassengerList) {
                                CTSPassengerModel internalPassenger = new CTSPassengerModel();
                                internalPassenger.nameCN = comPassengerModel.getString("nameCN");
                                internalPassenger.nameEN = comPassengerModel.getString("nameEN");


                                if (matchPassenger(passengerNameFromOrder, internalPassenger)) {
                                    isMatch = true;
                                    break;
                                }

                            }
                            if (!isMatch) {
                                temp.add(passengerNameFromOrder);
                            }
                        }
                        if (temp.size() > 0) {
                            //卡片出行人不只包含已勾选的出行人时，取消仅显示已勾选并重置筛选条件
                            filterConditionModel.isOnlyShowSelf = false;
                            CtsCardsListShowDataMgr.getInstance().resetCRNFilterCondition();
                        }
                    }
                } else {
                    // Rebuilds the unselected passengers, keeping only those that match none of
                    // the card's passengers. For example, an unselected list [A, C] with card
                    // passengers [A, B] becomes [C]. The new list then replaces the field.
                    ArrayList<JSONObject> temp = new ArrayList<>();
                    for (JSONObject comPassengerModel : unFilterPassengerList) {
                        boolean isMatch = false;
                        for (String passengerNameFromOrder : filterPassengerList) {
                            CTSPassengerModel internalPassenger = new CTSPassengerModel();
                            internalPassenger.nameCN = comPassengerModel.getString("nameCN");
                            internalPassenger.nameEN = comPassengerModel.getString("nameEN");


                            if (matchPassenger(passengerNameFromOrder, internalPassenger)) {

                                isMatch = true;
                                break;
                            }
                        }
                        if (!isMatch) {
                            temp.add(comPassengerModel);
                        }
                    }
                    filterConditionModel.unselectedPassengerList = temp;
                }

//根据卡片的城市信息更新城市
                Iterator<String> iterator = unselectedCityList.iterator();
                // Iterator.remove deletes entries during the walk. Removing from the list directly
                // inside a for-each would throw ConcurrentModificationException. Any unselected
                // city equal to the card's start or end city is removed.
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if (cardInformationModel.startCityName.equals(next)) {

                        iterator.remove();
                    } else if (cardInformationModel.endCityName.equals(next)) {
                        iterator.remove();
                    }
                }

//根据卡片的时间信息更新筛选时间
                if (CtsStringUtil.isNoEmpty(filterConditionModel.startTime) && cardInformationModel.startTime.length() > 5) {
                    int tempStartTime = Integer.valueOf(cardInformationModel.startTime.substring(0, 6));
                    int filterStartTime = Integer.valueOf(filterConditionModel.startTime);
                    if (tempStartTime < filterStartTime) {
                        filterConditionModel.startTime = String.valueOf(tempStartTime);
                    }
                }
                // Moves the filter end later in the same way, when the card ends after the current
                // end.
                if (CtsStringUtil.isNoEmpty(filterConditionModel.endTime) && cardInformationModel.endTime.length() > 5) {
                    int tempEndTime = Integer.valueOf(cardInformationModel.endTime.substring(0, 6));
                    int filterEndTime = Integer.valueOf(filterConditionModel.endTime);
                    if (tempEndTime > filterEndTime) {
                        filterConditionModel.endTime = String.valueOf(tempEndTime);
                    }
                }

//根据卡类型的信息更新卡类型
                int cardType = cardInformationModel.cardType;
                // remove is given an Integer so that the value is removed. remove(int) would treat
                // the card type as a list index.
                if (unSelectedCardTypeList.contains(cardType)) {
                    unSelectedCardTypeList.remove(Integer.valueOf(cardType));
                }

            }
        }
    }

    /**
     * 根据智能行程ID判断该卡片是否在被筛选列表当中
     *
     * @param smartTripId 智能行程ID
     * @return
     */
    public static boolean isFilteredCard(long smartTripId) {
        // True only when the id is in mCardList but not in mFilterCardList, meaning the card
        // exists but the filter hides it. An id missing from mCardList returns false straight
        // away.
        boolean isContainCard = false;
        ArrayList<Long> smartIds = new ArrayList<>();
        for (ScheduleCardInformationModel cardInformationModel : CtsCardsListShowDataMgr.getInstance().mCardList) {
            smartIds.add(cardInformationModel.smartTripId);
        }
        if (smartIds.contains(smartTripId)) {
            isContainCard = true;
        } else {
            return false;
        }
        for (ScheduleCardInformationModel cardInformationModel : CtsCardsListShowDataMgr.getInstance().mFilterCardList) {
            if (cardInformationModel.smartTripId == smartTripId) {
                isContainCard = false;
                break;
            }
        }
        return isContainCard;
    }


    /**
     * When the card to locate is hidden by the filter, the pop guide opens with type 7.
     * locateCardId is then reset to -1 and the location map is cleared.
     */
    public static void showFilterPop() {
        if (CtsFilterHelper.isFilteredCard(CtsCardLocationMgr.INSTANCE.locateCardId)) {
            CtsBusMgr.gotoPopGuide(CtsAppMgr.getCurrentActivity(), 7, "");
            CtsCardLocationMgr.INSTANCE.locateCardId = -1L;
            CtsCardLocationMgr.INSTANCE.clearLocationSmartIdMap();
        }
    }

    /**
     * Compares list sizes only. A longer full list means the current filter hides at least one
     * card.
     */
    public static boolean isFilterCondition() {
        ArrayList<ScheduleCardInformationModel> mCardList = CtsCardsListShowDataMgr.getInstance().mCardList;
        ArrayList<ScheduleCardInformationModel> mFilterCardList = CtsCardsListShowDataMgr.getInstance().mFilterCardList;
        return mCardList.size() > mFilterCardList.size();
    }

    /**
     * The same rules for an SOA trip card: they run on a card of the other model that carries its
     * type, times, cities and passengers (flight and train passengers, hotel guests).
     */
    public static boolean needShowCard(ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel soaCard, CRNFilterConditionModel filterModel) {
        // Copies into a fresh card of the other model only the fields that the checks above read.
        // Flight and train passenger names are added to the new card's own passenger lists.
        ScheduleCardInformationModel card = new ScheduleCardInformationModel();
        card.cardType = soaCard.cardType;
        card.isCommonCard = soaCard.isCommonCard;
        card.startTime = soaCard.startTime;
        card.endTime = soaCard.endTime;
        card.startCityName = soaCard.startCityName;
        card.endCityName = soaCard.endCityName;
        for (ctrip.android.schedule.business.generatesoa.model.FlightPassengerInformationModel passenger : soaCard.flightCard.passengerList) {
            ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel p = new ctrip.android.schedule.business.generate.model.FlightPassengerInformationModel();
            p.passengerName = passenger.passengerName;
            card.flightCardModel.passengerList.add(p);
        }
        for (ctrip.android.schedule.business.generatesoa.model.TrainPassengerInformationModel passenger : soaCard.trainCard.passengerList) {
            ctrip.android.schedule.business.generate.model.TrainPassengerInformationModel p = new ctrip.android.schedule.business.generate.model.TrainPassengerInformationModel();
            p.passengerName = passenger.passengerName;
            card.trainCardModel.passengerList.add(p);
        }
        // Hotel guests become a single comma-separated string on the new card's hotel model.
        card.hotelCardModel.guests = TextUtils.join(",", soaCard.hotelCard.guests);
        return needShowCard(card, filterModel);
    }
}
