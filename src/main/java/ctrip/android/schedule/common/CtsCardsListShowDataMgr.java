/*
 * Holds the single shared state behind the schedule main list: the full card and group lists
 * loaded from the sender cache bean or the database, a filtered card list chosen by
 * CtsFilterHelper against filterConditionModel, and the sorted group and child lists the list view
 * reads. A refill method fills mCardList and mGroupTitleList, then derives the passenger names and
 * the filtered list; sortMainCardsList then rebuilds mSortedGroupList and mSortedCardsByGroupList
 * from those two. Location helpers turn a card or a city into group and child positions in the
 * sorted lists. Other helpers clone the sorted data for sharing, build a conflict preview for an
 * activity card and decide on flight-driven refreshes.
 */
package ctrip.android.schedule.common;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import ctrip.android.schedule.R;
import android.text.TextUtils;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generate.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.model.CardStyleRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.SchPreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleSubUserTrvalGroupInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendGroupInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.TravelCardModelDataObserver;
import ctrip.android.schedule.business.viewmodel.TravelCardEditState;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.card.bizType.CardTypeChecker;
import ctrip.android.schedule.common.model.CardLocationParameter;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.passengerfilter.CRNFilterConditionModel;
import ctrip.android.schedule.module.passengerfilter.CtsFilterHelper;
import ctrip.android.schedule.module.passengerfilter.SchedulePersonalFilterHelper;
import ctrip.android.schedule.module.share.CardShareHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CacheLRU;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.business.comm.CommConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class CtsCardsListShowDataMgr {
    /**
     * Minimum gap in milliseconds (10 000) that canBeCalledContinusly requires since the last user
     * action list send before a flight-driven refresh may be requested.
     */
    static long timeMilliSecondInterval = 10 * 1000;
    /**
     * Created lazily by getInstance and never replaced afterwards, so every caller shares the same
     * lists and flags.
     */
    private static CtsCardsListShowDataMgr instance;
    public static final String CTS_FILTER_GUIDE = "cts_filter_guide";
    public static int rootId = -1;
    /**
     * Unfiltered group titles as loaded; each group's cardIdList is a comma-separated string of
     * smartTripIds, which the sorting and location code parses again on every call.
     */
    public final ArrayList<ScheduleGroupInformationModel> mGroupTitleList = new ArrayList<>();
    /**
     * Full card list as loaded. The field is final and also serves as the lock for the two refill
     * methods, so they replace its contents and never the reference.
     */
    public final ArrayList<ScheduleCardInformationModel> mCardList = new ArrayList<>();
    /**
     * Cards that pass the current filter, in mCardList order; refillFilterListV2 falls back to
     * every card when the filter keeps none.
     */
    public final ArrayList<ScheduleCardInformationModel> mFilterCardList = new ArrayList<>();
    /**
     * Groups actually shown. After sortMainCardsList, entry i of mSortedCardsByGroupList is built
     * from entry i of this list, except that a group whose ids match no filtered card adds no
     * child list.
     */
    public final ArrayList<ScheduleGroupInformationModel> mSortedGroupList = new ArrayList<>();
    public final ArrayList<List<ScheduleCardInformationModel>> mSortedCardsByGroupList = new ArrayList<>();//主列表排序
    /**
     * Its groupId is what needGetRecommendGroupId returns; refillCardListFromSenderCache replaces
     * the reference with the cache bean's object.
     */
    public SchPreRecommendInformationModel mPreRecommendInfoModel = new SchPreRecommendInformationModel();//推荐信息
    /**
     * Replaced by reference from the cache bean on each sender-cache refill and handed out as-is
     * by needGetViceCardGroupId.
     */
    public ArrayList<Long> mViceCardSmartTripIdList = new ArrayList<>();


    /**
     * Recommendation lists filled from the database by refillRecomListFromDB; groupRecomDBList
     * also serves as the lock for that method.
     */
    private ArrayList<ScheduleRecommendResponse> groupRecomDBList = new ArrayList<>();
    private ArrayList<CardStyleRecommendInformationModel> travelPlanRecomDBList = new ArrayList<>();
    private ArrayList<TimeLineRecommendGroupInformationModel> recommendV2GroupList = new ArrayList<>();

    /**
     * 行程单的乘客列表
     */
    public final ArrayList<String> mTravelOrderPassgenerNameList = new ArrayList<>();
    /**
     * 当前数据列表是否需要重置分组推荐列表
     */
    public boolean isResetRecmand = false;
    /**
     * 当前首页是否正在刷新数据
     */
    public boolean isLoading = false;
    /**
     * true表示已经显示智能推荐，false表示现在不显示智能推荐
     */
    private boolean hasShowRecomm = false;

    /**
     * 是否有订单/发车卡片
     */
    public boolean hasOrderAuthorCard = false;
    /**
     * Read by refillFilterListV2 for every card; resetCRNFilterCondition swaps in a fresh default
     * instance rather than mutating this one.
     */
    public CRNFilterConditionModel filterConditionModel = new CRNFilterConditionModel();
    /**
     * 表示过滤了多少类
     */
    public int filterCount = 0;

    /**
     * 本地全局缓存
     */
    public final MyTravelListCacheBean travelListCacheBean = MyTravelListCacheBean.getInstance();
    public boolean isFromTravelPlan = false;
    /**
     * 外跳日程时携带的参数
     */
    public Bundle extraDataFromOutCall = null;
    /**
     * 是否需要加载云端数据
     */
    public boolean bIsNeedRefreshData = false;
    /**
     * 是否需要删除本地小红点缓存
     */
    public boolean isNeedClearRedMap = true;
    /**
     * 本地缓存小红点
     */
    public HashMap<String, Boolean> isPushMap = new HashMap<String, Boolean>();
    /**
     * 是否需要重新筛选列表
     */
    private boolean isNeedReFilterData = false;

    /**
     * 表示有过滤即发车和订单
     */
    public boolean isFilterPartPersonal = false;

    /**
     * 保存外跳携带的参数信息
     */
    public Bundle extraDataAfterServerDataOutCall = null;

    /**
     * 城市ID
     */
    public long cityId = -1;

    /**
     * 定位回调，更新当前城市ID
     */
    public CTLocationListener locationListener = new CTLocationListener() {
        @Override
        public void onLocationCtripCity(CTCtripCity ctripCity) {
            super.onLocationCtripCity(ctripCity);
            // cityId is reset before the lookup, so a missing city, an empty entity list or a bad
            // id all leave it at -1.
            CtsCardsListShowDataMgr.this.cityId = -1;
            if (null != ctripCity && null != ctripCity.CityEntities && ctripCity.CityEntities.size() > 0) {
                try {
                    // Only the first city entity counts; a NumberFormatException goes to
                    // testForceCrash and cityId stays -1.
                    CtsCardsListShowDataMgr.this.cityId = Integer.valueOf(ctripCity.CityEntities.get(0).CityID);
                } catch (NumberFormatException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType failType) {
            super.onLocationFail(failType);
            // A failed location always clears cityId, so callers must treat -1 as "no current
            // city".
            CtsCardsListShowDataMgr.this.cityId = -1;
        }

        @Override
        public void onGeoAddressSuccess(CTGeoAddress geoAddress) {
            super.onGeoAddressSuccess(geoAddress);
            // Geo address results are only forwarded to CtsLocationMgr and do not change cityId.
            CtsLocationMgr.INSTANCE.setGeoAddress(geoAddress);
        }
    };

    /**
     * 记录最后一次添加的订单，以便不发生重复添加
     */
    public final CacheLRU<ScheduleCardInformationModel, Long> lastAddCardCache = new CacheLRU(1, 1);

    /**
     * 是否可以展示过滤引导
     */
    private boolean canShowFilter = true;
    /**
     * Cleared by tryShowFilterGuide when it shows the filter guide; other code reads it through
     * isCanShowUserAuthorized.
     */
    private boolean isShowUserAuthorized = true;


    /**
     * Set through setNotripRefresh and cleared by tryShowDiscoveryFilter when it gets a non-null
     * activity.
     */
    private boolean isNotripRefresh = false;

    /**
     * Share working copies: excuteShareCard replaces both lists with clones and refills idsSet;
     * clearShare empties all three.
     */
    public ArrayList<ScheduleGroupInformationModel> shareGroupList = new ArrayList<ScheduleGroupInformationModel>();
    public ArrayList<List<ScheduleCardInformationModel>> shareChildList = new ArrayList<List<ScheduleCardInformationModel>>();
    public Set<Long> idsSet = new HashSet<>();
    /**
     * activityModel is the card being checked by isShowPreview; conflictChildList is that method's
     * output order for the preview.
     */
    public TravelCardEditState activityModel = new TravelCardEditState();
    public ArrayList<TravelCardEditState> conflictChildList = new ArrayList<>();

    public boolean isCardListEmpty() {
        return null == mCardList || mCardList.isEmpty();
    }

    public int getCardListSize() {
        return null == mCardList ? 0 : mCardList.size();
    }

    /**
     * Returns null when the index is at or past the end; otherwise removes the card, shifting
     * later cards down by one.
     */
    public ScheduleCardInformationModel removeCardModel(int index) {
        if (null == mCardList || index >= mCardList.size()) {
            return null;
        }
        return mCardList.remove(index);
    }

    public ScheduleCardInformationModel getCardModel(int index) {
        if (null == mCardList || index >= mCardList.size()) {
            return null;
        }
        return mCardList.get(index);
    }

    public int getGroupTitleListSize() {
        return mGroupTitleList.size();
    }

    public void resetCRNFilterCondition() {
        // A new default condition plus a RESET_FILTER_INFORM event on CtripEventBus, so listeners
        // can reset their filter display as well.
        filterConditionModel = new CRNFilterConditionModel();
        CtripEventBus.post(new MainFragmentEvent("RESET_FILTER_INFORM", ""));
    }


    public boolean isFilterCardListEmpty() {
        return null == mFilterCardList || mFilterCardList.isEmpty();
    }

    public int getFilterCardListSize() {
        return null == mFilterCardList ? 0 : mFilterCardList.size();
    }

    public ScheduleCardInformationModel removeFilterCardModel(int index) {
        if (null == mFilterCardList || index >= mFilterCardList.size()) {
            return null;
        }
        return mFilterCardList.remove(index);
    }

    public ScheduleCardInformationModel getFilterCardModel(int index) {
        if (null == mFilterCardList || index >= mFilterCardList.size()) {
            return null;
        }
        return mFilterCardList.get(index);
    }

    /**
     * Ids of the filtered cards in list order; null entries are skipped and an empty filtered list
     * gives an empty result.
     */
    public ArrayList<Long> getFilterCardSmartTripIdsArray() {
        ArrayList<Long> tmpArray = new ArrayList<>();
        if (!CtsCollectionUtil.isEmpty(mFilterCardList)) {
            for (ScheduleCardInformationModel cardModel : mFilterCardList) {
                if (null == cardModel) {
                    continue;
                }
                tmpArray.add(cardModel.smartTripId);
            }
        }
        return tmpArray;
    }

    /**
     * For each filtered card, uses the travel-plan id when it is nonzero and the smartTripId
     * otherwise, e.g. plan id 0 and trip 55 gives 55, plan id 9 gives 9.
     */
    public ArrayList<Long> getFilterCardSmartTripIdsAndPlanTripIdArray() {
        ArrayList<Long> tmpArray = new ArrayList<>();
        if (!CtsCollectionUtil.isEmpty(mFilterCardList)) {
            for (ScheduleCardInformationModel cardModel : mFilterCardList) {
                if (cardModel.travelPlanCardModel.myTravelPlanId != 0) {//旅游规划行程
                    tmpArray.add(cardModel.travelPlanCardModel.myTravelPlanId);
                } else {
                    tmpArray.add(cardModel.smartTripId);
                }
            }
        }
        return tmpArray;
    }

    /**
     * Same choice as above, taken over every card in mCardList instead of only the filtered ones.
     */
    public ArrayList<Long> getmCardListSmartTripIdsAndPlanTripIdArray() {
        ArrayList<Long> tmpArray = new ArrayList<>();
        if (!CtsCollectionUtil.isEmpty(mCardList)) {
            for (ScheduleCardInformationModel cardModel : mCardList) {
                if (cardModel.travelPlanCardModel.myTravelPlanId != 0) {//旅游规划行程
                    tmpArray.add(cardModel.travelPlanCardModel.myTravelPlanId);
                } else {
                    tmpArray.add(cardModel.smartTripId);
                }
            }
        }
        return tmpArray;
    }

    /**
     * Joins the filtered ids with commas and drops the trailing comma, e.g. ids 12 and 34 give
     * "12,34"; an empty list or any exception gives "".
     */
    public String getFilterCardSmartTripidsStr() {
        List<Long> tmpList = getFilterCardSmartTripIdsArray();
        try {
            if (tmpList.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (Long l : tmpList) {
                    String s = String.valueOf(l);
                    sb.append(s);
                    sb.append(",");
                }
                String allIds = sb.toString();
                return allIds.substring(0, allIds.length() - 1);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return "";
    }

    /**
     * Returns the stored child list itself, so changes made by the caller show up in the sorted
     * data; an out-of-range position gives a new empty list.
     */
    public ArrayList<ScheduleCardInformationModel> getCardByGroupChildList(int groupPostion) {
        if (groupPostion < 0 || groupPostion >= mSortedCardsByGroupList.size()) {
            return new ArrayList<>();
        }
        return (ArrayList<ScheduleCardInformationModel>) mSortedCardsByGroupList.get(groupPostion);
    }

    public ScheduleCardInformationModel getCardModelByGroupChildPos(int group, int child) {
        // Both indexes are range-checked first, so any bad position returns null rather than
        // throwing.
        if (group < 0 || child < 0 || group >= mSortedCardsByGroupList.size() || child >= getCardByGroupChildList(group).size()) {
            return null;
        }
        return mSortedCardsByGroupList.get(group).get(child);
    }

    public int getCardListSizeByGroup(int groupPostion) {
        if (groupPostion < 0 || groupPostion >= mSortedCardsByGroupList.size()) {
            return 0;
        }
        return mSortedCardsByGroupList.get(groupPostion).size();
    }

    /**
     * 对主列表的group列表进行排序
     * 未被过滤掉的卡片重新排列，group所要显示的子item数目
     */
    public void sortMainCardsList() {
        try {
            // Groups must be rebuilt first because handleChildListData reads the cardIdList
            // strings that handleGroupListData writes; an exception goes to testForceCrash and may
            // leave the two lists partly rebuilt.
            handleGroupListData();
            handleChildListData();
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    private void handleGroupListData() {
        // Rebuilds mSortedGroupList from mGroupTitleList, keeping only ids still in
        // mFilterCardList. changeSubgroup lives outside the group loop, but each group with
        // subgroups ends by setting it true on its last id, so the next such group starts a fresh
        // copy.
        mSortedGroupList.clear();
        ArrayList<ScheduleSubUserTrvalGroupInformationModel> tempgroup = null;
        boolean changeSubgroup = true;
        for (int mainGroupId = 0; mainGroupId < mGroupTitleList.size(); mainGroupId ++) {
            ScheduleGroupInformationModel groupModel = mGroupTitleList.get(mainGroupId);
            List<String> cardInGroup = CtsStringUtil.string2ListByComma(groupModel.cardIdList);

            ArrayList<ScheduleSubUserTrvalGroupInformationModel> mList = groupModel.subGroupList;
            // Group without subgroups: it is copied once with its cardIdList trimmed to filtered
            // ids, and it is dropped when no id remains.
            if (mList.isEmpty()) {
                // Works on groupModel.clone() rather than the group held in mGroupTitleList, and
                // writes the trimmed cardIdList onto that result.
                ScheduleGroupInformationModel resetGroupModel = groupModel.clone();
                StringBuilder cardInFiltetList = new StringBuilder();
                for (String smartId : cardInGroup) {
                    if (!isFiltered(smartId)) {
                        if (cardInFiltetList.length() == 0) {
                            cardInFiltetList.append(smartId);
                        } else {
                            cardInFiltetList.append("," + smartId);
                        }
                    }
                }
                resetGroupModel.cardIdList = cardInFiltetList.toString();
                if (CtsStringUtil.isNoEmpty(cardInFiltetList.toString())) {
                    mSortedGroupList.add(resetGroupModel);
                }
            } else {
                // Group with subgroups: it is split into one copy per run of ids, where a run
                // starts at an id attached to a subgroup. Example: ids "1,2,3,4" with subgroups on
                // 1 and 3 give copies "1,2" and "3,4". A leading run before the first attached id,
                // such as 5 in "5,1,2", becomes its own copy that keeps the group's full
                // subGroupList.
                ScheduleGroupInformationModel tempResetGroupModel = null;
                StringBuilder tempBuilder = null;
                for (int i = 0; i < cardInGroup.size(); i++) {
                    if (changeSubgroup) {
                        tempResetGroupModel = groupModel.clone();
                        tempBuilder = new StringBuilder();
                        changeSubgroup = false;
                    }
                    String smartID = cardInGroup.get(i);

                    // A run that starts at an attached id gets a one-item subGroupList holding
                    // only that subgroup.
                    if (isNeedResort(smartID, mList)) {
                        tempgroup = new ArrayList<>();
                        tempgroup.add(obtainSubGroupInfo(smartID, mList));
                        tempResetGroupModel.subGroupList = tempgroup;
                    }
                    if (!isFiltered(cardInGroup.get(i))) {
                        if (tempBuilder != null) {
                            if (tempBuilder.length() == 0) {
                                tempBuilder.append(smartID);
                            } else {
                                tempBuilder.append("," + smartID);
                            }
                        }
                    }

                    // Closes the current run when the next id starts a subgroup or this is the
                    // last id; a run whose ids were all filtered out adds nothing.
                    if (nextHasSubgroupName(i, mList, cardInGroup)) {
                        changeSubgroup = true;
                        tempResetGroupModel.cardIdList = tempBuilder.toString();
                        if (!tempResetGroupModel.cardIdList.isEmpty()) {
                            mSortedGroupList.add(tempResetGroupModel);
                        }
                    }


                }
            }
        }
    }

    /**
     * 下一张卡片是否开始新的子分组，最后一张卡片时返回true
     */
    private boolean nextHasSubgroupName(int index, ArrayList<ScheduleSubUserTrvalGroupInformationModel> subGroupList, List<String> cardInGroup) {
        // An unparseable next id is compared as -1, so it matches only a subgroup whose
        // attachedSmartTripId is -1.
        boolean nextHasSmartID = true;
        long smarID = -1L;


        if (index + 1 < cardInGroup.size()) {
            nextHasSmartID = false;
            String smartID = cardInGroup.get(index + 1);
            try {
                smarID = Long.parseLong(smartID);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            for (ScheduleSubUserTrvalGroupInformationModel model : subGroupList) {
                if (model.attachedSmartTripId == smarID) {
                    nextHasSmartID = true;
                    break;
                }
            }

        }

        return nextHasSmartID;
    }

    private void handleChildListData() {
        // For each sorted group, collects cards in the order of its cardIdList by a linear search
        // over a shallow copy of mFilterCardList; the first card with each id wins. When
        // mSortedGroupList is empty the method returns without clearing, so
        // mSortedCardsByGroupList keeps its earlier contents.
        ArrayList<ScheduleCardInformationModel> cardListClone = (ArrayList)mFilterCardList.clone();
        if (mSortedGroupList != null && !mSortedGroupList.isEmpty()) {
            if (mSortedCardsByGroupList != null) {
                mSortedCardsByGroupList.clear();
            }
            for (int i = 0; i < mSortedGroupList.size(); i ++) {
                String cardIdListStr = mSortedGroupList.get(i).cardIdList;
                ArrayList<Long> cardIdList = CtsStringUtil.str2LongListByComma(cardIdListStr);
                ArrayList<ScheduleCardInformationModel> cardArray = new ArrayList<>();
                for (Long cardId : cardIdList) {
                    if (!TextUtils.isEmpty(""+cardId)) {
                        for (ScheduleCardInformationModel cardModel : cardListClone) {
                            if (cardModel != null) {
                                if (cardId == cardModel.smartTripId) {
                                    cardArray.add(cardModel);
                                    break;
                                }
                            }
                        }
                    }
                }
                if (!cardArray.isEmpty()) {
                    mSortedCardsByGroupList.add(cardArray);
                }
            }
        }
    }

    private boolean isNeedResort(String smartID, ArrayList<ScheduleSubUserTrvalGroupInformationModel> subGroupList) {
        // True when the id matches the attachedSmartTripId of any subgroup; an unparseable id is
        // compared as -1.
        long smarID = -1L;
        try {
            smarID = Long.parseLong(smartID);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        boolean isNeedResort = false;
        for (ScheduleSubUserTrvalGroupInformationModel model : subGroupList) {
            if (model.attachedSmartTripId == smarID) {
                isNeedResort = true;
            }
        }
        return isNeedResort;
    }

    private ScheduleSubUserTrvalGroupInformationModel obtainSubGroupInfo(String smartID, ArrayList<ScheduleSubUserTrvalGroupInformationModel> subGroupList) {
        long mSmartID;
        // Returns a clone of the first subgroup attached to this id that has a non-empty
        // subGroupName; a negative, unparseable or unmatched id gets a fresh empty model instead.
        ScheduleSubUserTrvalGroupInformationModel subModelTemp = new ScheduleSubUserTrvalGroupInformationModel();
        try {
            mSmartID = Long.parseLong(smartID);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return subModelTemp;
        }
        if(mSmartID >= 0){
            for(int i= 0 ; i<subGroupList.size();i++){
                    if(subGroupList.get(i).attachedSmartTripId == mSmartID && !TextUtils.isEmpty(subGroupList.get(i).subGroupName)){
                        subModelTemp = subGroupList.get(i).clone();
                        return subModelTemp;
                    }
                }
            return subModelTemp;
        }
        return subModelTemp;
    }

    private boolean isFiltered(String smartTripId) {
        // Returns true when the id is absent from mFilterCardList, so false means the card is
        // shown. The match is on the decimal string, so "12" matches smartTripId 12 but "012" does
        // not.
        for (ScheduleCardInformationModel cardModel : mFilterCardList) {
            if (smartTripId.equals("" + cardModel.smartTripId)) {
                return false;
            }
        }
        return true;
    }

    public void clearAllDataV2() {
        // Empties only the six card, group and passenger lists; the filter condition,
        // recommendation lists and flags keep their values.
        mCardList.clear();
        mGroupTitleList.clear();
        mSortedCardsByGroupList.clear();
        mTravelOrderPassgenerNameList.clear();
        mFilterCardList.clear();
        mSortedGroupList.clear();
    }

    public void refillCardListFromSenderCache() {
        // Copies cards and groups from the cache bean, takes its pre-recommend and vice-card
        // objects by reference, then recomputes passengers and the filtered list.
        // mSortedCardsByGroupList is not touched here; sortMainCardsList rebuilds it.
        synchronized (mCardList) {
            mCardList.clear();
            ArrayList<ScheduleCardInformationModel> listTmp = travelListCacheBean.getCardList();
            mCardList.addAll(listTmp);
            mGroupTitleList.clear();
            ArrayList<ScheduleGroupInformationModel> listGroupTmp = travelListCacheBean.getGroupList();
            mGroupTitleList.addAll(listGroupTmp);
            mPreRecommendInfoModel = travelListCacheBean.getPreRecommendInfo();
            mViceCardSmartTripIdList = travelListCacheBean.getViceCardInfo();
            refillPassgenerListV2();
            try {
                // The personal filter helper is flagged for reset before refiltering; any
                // exception from either call goes to testForceCrash.
                SchedulePersonalFilterHelper.setNeedReset();
                refillFilterListV2();
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    }


    public void refillCardListFromDB() {
        // Loads cards, groups and recommendations from the database. Unlike the sender-cache path,
        // it keeps the current pre-recommend and vice-card data, and exceptions from refilling the
        // filtered list reach the caller.
        synchronized (mCardList) {
            mCardList.clear();
            ArrayList<ScheduleCardInformationModel> listTmp = ScheduleDBUtils.getCardInfoCacheList();
            mCardList.addAll(listTmp);
            mGroupTitleList.clear();
            ArrayList<ScheduleGroupInformationModel> listGroupTmp = ScheduleDBUtils.getGroupInfoCacheList();
            mGroupTitleList.addAll(listGroupTmp);
            refillRecomListFromDB();
            refillPassgenerListV2();
            refillFilterListV2();
        }
    }


    public void refillRecomListFromDB() {
        // Clears all three recommendation lists under the groupRecomDBList lock, then reloads only
        // the travel-plan and V2 group lists from offline storage.
        synchronized (groupRecomDBList) {
            groupRecomDBList.clear();
            travelPlanRecomDBList.clear();
            recommendV2GroupList.clear();
            ArrayList<CardStyleRecommendInformationModel> tmpList = ScheduleDBUtils.getRecommTravelPlanOfflineCacheList();
            ArrayList<TimeLineRecommendGroupInformationModel> tmpListV2 = ScheduleDBUtils.getRecommendV2OfflineCacheList();
            travelPlanRecomDBList.addAll(tmpList);
            recommendV2GroupList.addAll(tmpListV2);
        }
    }

    public int needGetRecommendGroupId() {
        return mPreRecommendInfoModel.groupId;
    }

    public ArrayList<Long> needGetViceCardGroupId() {
        return mViceCardSmartTripIdList;
    }

    public boolean getHasShowRecom() {
        return hasShowRecomm;
    }

    public void setHasShowRecom(boolean Showd) {
        hasShowRecomm = Showd;
    }

    /**
     * 刷新数据
     *
     * @param cardModelDBTemp
     */
    public void cardModelReferUpdate(ScheduleCardInformationModel cardModelDBTemp) {
        // Stores the card's index in the cache bean (negative when absent, as
        // updatePullDownBackData also treats it) as the default location, then reloads from the
        // sender cache.
        int index = MyTravelListCacheBean.getInstance().getTripTravelCardIndex(cardModelDBTemp.smartTripId);
        CtsCardLocationMgr.INSTANCE.mDefaultLocation = index;
        refillCardListFromSenderCache();
    }

    /**
     * 根据位置获取对应的卡片数据
     * @param curPos
     * @return
     */
    public ScheduleCardInformationModel getLocationModelByPositionV2(int curPos) {
        ScheduleCardInformationModel cardModel = null;
        // Returns null for an empty list or any position outside 0..size-1; positions index
        // mCardList, not the sorted lists.
        if(mCardList.isEmpty() || curPos < 0 || curPos >= mCardList.size()) {
            cardModel = null;
        } else {
            cardModel = mCardList.get(curPos);
        }
        return cardModel;
    }

    /**
     *
     * @param curPos
     * @param canPosArray 输出group和child的位置，数组长度至少为2，只用到了前两个
     * @return
     */
    public boolean canLocateV2(int curPos, int[] canPosArray) {
        if (null == canPosArray || canPosArray.length < 2) {
            return false;
        }
        // Locates through mCardList and then the sorted lists. It fails for an unknown position, a
        // smartTripId of 0 or less, or a card that no shown group or child list contains. Example:
        // card 7 in the second sorted group at third place gives {1, 2}.
        ScheduleCardInformationModel cardModel = getLocationModelByPositionV2(curPos);
        //没有获取到对应的卡片或者没有tripId
        if (null == cardModel || cardModel.smartTripId <= 0) {
            return  false;
        }
        canPosArray[0] = getLocationGroupPos(cardModel);
        if (canPosArray[0] < 0) {
            return false;
        }
        canPosArray[1] = getLocationChildPos(cardModel, canPosArray[0]);
        if (canPosArray[1] < 0) {
            return false;
        }
        return true;
    }

    /**
     * 当city tips需要locate时，根据用户点击的city tips需要跳转的城市CityId
     * 判断需要定位的位置
     * @param canPosArray
     * @return
     */
    public boolean canTipsLocateV2(int[] canPosArray) {
        if (null == canPosArray || canPosArray.length < 2) {
            return false;
        }
        int cityTipsCityId = CtsCardLocationMgr.INSTANCE.cityTipsLocationCityId;

        // Requires the city tips flag and a positive city id; otherwise nothing is written to the
        // array.
        if(false == CtsCardLocationMgr.INSTANCE.isNeedCityTipsLocation || cityTipsCityId <= 0) {
            return false;
        }

        // The flag is cleared before the group search, so the request is used up even when no
        // group matches and a second call returns false.
        CtsCardLocationMgr.INSTANCE.isNeedCityTipsLocation = false;

        canPosArray[0] = getHeadTipsLocationGroupPos(cityTipsCityId);
        if (canPosArray[0] < 0) {
            return false;
        }
        // A tips locate always targets the first child of the matching group.
        canPosArray[1] = 0;
        return true;
    }

    /**
     * 返回指定城市对应group的位置，找不到时返回-1
     * @param tipsCityId
     * @return
     */
    private int getHeadTipsLocationGroupPos(int tipsCityId) {
        // Returns the index in mSortedGroupList of the first group whose cityId equals the given
        // id.
        int group = 0;
        for(ScheduleGroupInformationModel groupModel : mSortedGroupList) {
            if (groupModel.cityId == tipsCityId) {
                return group;
            }
            group ++;
        }

        return -1;
    }

    public int getLocationGroupPos(ScheduleCardInformationModel cardModel) {
        if (null == cardModel) {
            return -1;
        }
        // Returns the index of the first shown group whose cardIdList holds the card's id. smartId
        // unboxes against the primitive cardSmartId, so the ids are compared by value; parse
        // errors go to testForceCrash and give -1.
        long cardSmartId = cardModel.smartTripId;
        try {
            int group = 0;
            for (ScheduleGroupInformationModel groupModel : mSortedGroupList) {
                ArrayList<Long> cardIdList = CtsStringUtil.str2LongListByComma(groupModel.cardIdList);
                if (null != cardIdList && !cardIdList.isEmpty()) {
                    for (Long smartId : cardIdList) {
                        if (smartId == cardSmartId) {
                            return group;
                        }
                    }
                }
                group ++;
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return -1;

    }

    public long getNearestDistrictId() {
        ScheduleGroupInformationModel head = null;
        // Only the first shown group counts; -1 covers an empty list and a districtId of 0 or
        // less.
        if(CtsCollectionUtil.isNotEmpty(mSortedGroupList)) {
            head = mSortedGroupList.get(0);
        }

        if(null != head && head.districtId > 0) {
            return head.districtId;
        }

        return -1;
    }

    public String getNearestDestinationCityName() {
        ScheduleGroupInformationModel head = null;
        // Same head group as getNearestDistrictId; an empty list or a blank districtName gives "".
        if(CtsCollectionUtil.isNotEmpty(mSortedGroupList)) {
            head = mSortedGroupList.get(0);
        }

        if(null != head && CtsStringUtil.isNoEmpty(head.districtName)) {
            return head.districtName;
        }

        return "";
    }

    public  int getLocationChildPos(ScheduleCardInformationModel cardModel, int groupPos) {
        if (null == cardModel
                || groupPos < 0
                || groupPos >= mSortedCardsByGroupList.size()) {
            return -1;
        }

        // Searches only the child list at groupPos and compares smartTripIds, returning the first
        // match or -1.
        List<ScheduleCardInformationModel> groupChildList = mSortedCardsByGroupList.get(groupPos);
        int childSize = groupChildList != null ? groupChildList.size() : 0;
        for (int i = 0; i < childSize; i++) {
            ScheduleCardInformationModel childModel = groupChildList.get(i);
            if (null != childModel
                    && cardModel.smartTripId == childModel.smartTripId) {
                return i;
            }
        }

        return -1;
    }

    public void refillFilterListV2() {
        // Rebuilds mFilterCardList and the unsplit mSortedGroupList. getInstance returns this same
        // object, so the condition and card list read are this instance's own fields.
        mFilterCardList.clear();
        mSortedGroupList.clear();
        StringBuilder sb = new StringBuilder();
        CRNFilterConditionModel tmplaterCondition = CtsCardsListShowDataMgr.getInstance().filterConditionModel;
        ArrayList<ScheduleCardInformationModel> cardList = CtsCardsListShowDataMgr.getInstance().mCardList;
        for (ScheduleCardInformationModel card : cardList) {
            if (CtsFilterHelper.needShowCard(card, tmplaterCondition)) {
                mFilterCardList.add(card);
                sb.append(card.smartTripId).append(',');
            }
        }
        filterCount = 0;
        // When the filter keeps nothing, the condition is reset and every card is shown, so the
        // filtered list is empty only when mCardList is. filterCount stays 0 in that case, since
        // the sizes then match.
        if (mFilterCardList.size() == 0) {
            CtsCardsListShowDataMgr.getInstance().resetCRNFilterCondition();
            mFilterCardList.addAll(cardList);
        }
        // Partial filter: filterCount becomes 1 and each original group (the same objects, not
        // copies) that still holds a shown card is added once. Example: cards 1, 2, 3 with only 2
        // kept gives filterCount 1 and just the groups listing "2".
        if (mFilterCardList.size() < cardList.size()) {
            filterCount++;
            if (mGroupTitleList != null && mGroupTitleList.size() > 0) {
                String allCardsInFiltedList = sb.toString();
                if (!TextUtils.isEmpty(allCardsInFiltedList)) {
                    for (ScheduleGroupInformationModel groupInforModel : mGroupTitleList) {
                        List<String> cardIds = CtsStringUtil.string2ListByComma(groupInforModel.cardIdList);
                        for (String smarIdStr : cardIds) {
                            if (!isFiltered(smarIdStr)) {
                                mSortedGroupList.add(groupInforModel);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            mSortedGroupList.addAll(mGroupTitleList);
        }
    }

    /**
     * 将全部的行程中的乘机人，进行从新处理
     */
    public void refillPassgenerListV2() {
        // Collects passenger names from every card without duplicates, in first-seen order, and
        // sets hasOrderAuthorCard when any card is an order or authorized card.
        mTravelOrderPassgenerNameList.clear();
        hasOrderAuthorCard = false;
        for (ScheduleCardInformationModel cardInfoModel : mCardList) {
            if (null == cardInfoModel) {
                continue;
            }
            if (!hasOrderAuthorCard && (ScheduleUtilV2.isOrderCard(cardInfoModel) || ScheduleUtilV2.isAuthorizedCard(cardInfoModel))) {
                hasOrderAuthorCard = true;
            }
            // Each card goes through CardFactory so that its type-specific getPassengerNames
            // decides which names count.
            ArrayList<String> personsList = CardFactory.create(cardInfoModel).getPassengerNames();
            if (null != personsList && personsList.size() > 0) {
                for (String personsTitle : personsList) {
                    if (!mTravelOrderPassgenerNameList.contains(personsTitle)) {
                        mTravelOrderPassgenerNameList.add(personsTitle);
                    }
                }
            }
        }
    }

    public void setPushMap() {
        //添加红点老协议推送key
        isPushMap.put("30300102", true);
        isPushMap.put("30301701", true);
        isPushMap.put("30301104", true);

    }

    public boolean hasPushMap(String key) {
        // Returns true at most once per pending key: a true value is flipped to false before
        // returning, and unknown keys give false.
        boolean has = false;
        if (isPushMap.containsKey(key)) {
            has = isPushMap.get(key);
        }
        if(has) {
            isPushMap.put(key, false);
        }
        return has;
    }

    public static synchronized CtsCardsListShowDataMgr getInstance() {
        // Lazy creation inside a static synchronized method, so concurrent first calls share one
        // instance.
        if (null == instance) {
            instance = new CtsCardsListShowDataMgr();
        }
        return instance;
    }

    private CtsCardsListShowDataMgr() {
    }

    public void setNeedRefreshData(boolean flag) {
        bIsNeedRefreshData = flag;
    }

    /**
     * 表示需要重新过滤
     *
     * @param isNeed
     */
    public void setNeedReFilterData(boolean isNeed) {
        isNeedReFilterData = isNeed;
    }

    /**
     * 检测是需要重新过滤
     *
     * @return
     */
    public boolean isNeedReFilter() {
        return isNeedReFilterData;
    }

    /**
     * 检测过滤框展开
     * @return
     */
    public boolean isFilterOpen() {
        return isFilterPartPersonal;
    }

    public void set(Bundle bundle) {
        // Acts only on bundles flagged key_is_from_travel_urls. The same bundle is stored for
        // locating before and after server data, and a refresh is requested.
        if (bundle != null) {
            if (bundle.getBoolean("key_is_from_travel_urls", false)) {
                setExtraDataFromOutCall(bundle);
                extraDataAfterServerDataOutCall = bundle;
                setNeedRefreshData(true);
            }
        }
    }

    /**
     * 保存外跳日程的信息
     *
     * @param extraData
     */
    public void setExtraDataFromOutCall(Bundle extraData) {
        extraDataFromOutCall = extraData;
        // A non-null bundle also queues exactly one pending card locate; passing null clears the
        // bundle but leaves the pending count as it was.
        if (null != extraData) {
            CtsCardLocationMgr.INSTANCE.mPendingLocateCardCount = 1;
        }
    }

    public void updateCityId() {
        // Unlike the listener, this keeps the previous cityId when no city is cached or the id
        // fails to convert.
        CTCtripCity curCtripCity = CTLocationUtil.getCachedCtripCity();
        if (null != curCtripCity) {
            if (null != curCtripCity.CityEntities && curCtripCity.CityEntities.size() > 0) {
                try {
                    cityId = Integer.valueOf(curCtripCity.CityEntities.get(0).CityID);
                } catch (
                        NumberFormatException e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        }
    }

    public boolean getLocationCardPositionAfterServerData(int[] positionIndexArray) {
        return getLocationCardPositionAfterServerData(positionIndexArray, false);
    }

    /**
     *
     * @param positionIndexArray
     * @param isClear
     * @return
     */
    public boolean getLocationCardPositionAfterServerData(int[] positionIndexArray, boolean isClear) {
        // Needs at least one slot. The index is written to slot 0 even when it is out of range,
        // and isClear drops the stored bundle only on success, so a failed lookup can be tried
        // again after the next refresh.
        if (null == positionIndexArray || positionIndexArray.length < 1){
            return false;
        }

        positionIndexArray[0] = getServerLocationPositionByCardLocationParameter();

        if (positionIndexArray[0] < 0|| positionIndexArray[0] >= getCardListSize()) {
            return false;
        }

        if (isClear) {
            extraDataAfterServerDataOutCall = null;
        }

        return true;
    }

    //获取服务器刷新后需要定位到的位置
    private int getServerLocationPositionByCardLocationParameter() {
        int ret = -1;
        // Reads the CardLocationParameter stored under key_of_data_for_travel_location in the
        // saved outcall bundle; no bundle or no parameter gives -1.
        if (null == extraDataAfterServerDataOutCall) {
            return ret;
        }
        CardLocationParameter m = (CardLocationParameter) extraDataAfterServerDataOutCall.get("key_of_data_for_travel_location");
        if (null == m) {
            return ret;
        }
        ret = getLocationPositionByCardLocationParameter(m);

        return ret;
    }

    private int getLocationPositionByCardLocationParameter(CardLocationParameter m) {
        if (null == m) {
            return -1;
        }
        // A numeric positive smartTripId in the parameter matches by id; otherwise, or when no id
        // matches, each card is checked with compareCardLocParWithTrveOdrInfoModel. The first hit
        // in mCardList order wins.
        long curTripId = 0;
        if (CtsStringUtil.isNumber(m.getSmartTipId())) {
            curTripId = Long.valueOf(m.getSmartTipId());
        }
        for (int i = 0; i < getCardListSize(); i++) {
            ScheduleCardInformationModel curModel = getCardModel(i);
            if (curTripId > 0 && curTripId == curModel.smartTripId) {
                return i;
            } else if (ScheduleUtilV2.compareCardLocParWithTrveOdrInfoModel(m, curModel)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 首页列表定位
     */
    public void setRedReasonLocateCard() {
        // A single slot is enough because only the mCardList position is needed here.
        int[] index = new int[]{-1};
        if (getLocationCardPositionAfterServerData(index)) {
            ScheduleCardInformationModel cardInfoModel = getLocationModelByPositionV2(index[0]);

            if (null == cardInfoModel || cardInfoModel.smartTripId <= 0) {
                return;//没有成功
            }
            // A card a push or an order page names is found: the list locates it once rendered.
            CtsCardLocationMgr.INSTANCE.isNeedCardLocation = true;
        }
    }

    /**
     *
     * @param isSuccess
     * @param smartTripId 本地删除tripID对应的模型
     */
    public void cardModelReferDelete(boolean[] isSuccess, long smartTripId) {
        if(null == isSuccess || isSuccess.length < 1) {
            return;
        }
        // Removes the first card with this smartTripId from mCardList and sets isSuccess[0]; the
        // flag is never set back to false, so callers should pass it in as false.
        int size = getCardListSize();
        for (int i = 0; i < size; i++) {
            ScheduleCardInformationModel cardModel = getCardModel(i);
            if (null != cardModel && cardModel.smartTripId == smartTripId) {
                removeCardModel(i);
                isSuccess[0] = true;
                break;
            } else {
                continue;
            }
        }

        //FilterCardListReference
        size = getFilterCardListSize();
        for (int i = 0; i < size; i++) {
            ScheduleCardInformationModel cardModel = getFilterCardModel(i);
            if (null != cardModel && cardModel.smartTripId == smartTripId) {
                removeFilterCardModel(i);
                break;
            } else {
                continue;
            }
        }
    }

    public void updatePullDownBackData() {
        // Re-inserts a recently added card into the cache bean when the server refresh did not
        // return it, then always empties the LRU.
        if (null == lastAddCardCache || lastAddCardCache.isEmpty()) {return;}//没有数据直接返回

        Set set = lastAddCardCache.entrySet();

        if (null == set || set.isEmpty()) {return;}

        int incrementTimes = 0;

        Iterator<Map.Entry> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<ScheduleCardInformationModel, Long> e = iterator.next();


            Long time = e.getValue();
            if (null == time) {
                continue;//没有保存时间直接跳过
            }

            long t = time;
            // Entries older than 15 s plus the connection timeout stop the loop. Example: a 10 000
            // ms timeout gives a 25 000 ms window, so an entry recorded 30 s ago is ignored.
            if(System.currentTimeMillis() - t > (15 * 1000 + CommConfig.getConnectTimeOut())) {
                break;//数据超时
            }

            ScheduleCardInformationModel cardModel = e.getKey();

            MyTravelListCacheBean bean = MyTravelListCacheBean.getInstance();

            // A negative index means the cache bean lacks the card; the inserted position becomes
            // the default location to scroll to.
            if(bean.getTripTravelCardIndex(cardModel.smartTripId) < 0) {
                //没有同步数据
                CtsCardLocationMgr.INSTANCE.mDefaultLocation = bean.insertTravelCard(cardModel, false);
            }

            // incrementTimes is tested before it is increased, so at most two entries are handled
            // before the loop stops.
            if (incrementTimes++ >= 1) {
                break;
            }

        }

        //清楚缓存
        lastAddCardCache.clear();
    }

    /**
     * 回调刷新成功的逻辑
     * @param context
     */
    public String handleSuccessPullDownBack(Activity context) {
        // beforeEmpty is true when the list had cards before the reload; the toast shows only when
        // that list became empty and the traveller screen is showing, while the trace is logged
        // either way.
        boolean beforeEmpty = !isCardListEmpty();
        refillCardListFromSenderCache();
        if (isCardListEmpty() && beforeEmpty) {
            if (CtsStatusSysMgr.isInTraveller(context)) {
                CommonUtil.showToast("上一段行程已结束");
            }
            CtsActionLogUtil.logTrace("o_travel_list_become_empty", "");
        }
        return getOfflineCacheTips(context);
    }

    /**
     * 获取最后添加的卡片并记录添加时间
     * @return
     */
    public ScheduleCardInformationModel getLastAddSmartTripOrderFromCachBean() {
        // The cache bean's last-added index is looked up in mCardList; a found card is recorded
        // with the current time for updatePullDownBackData.
        ScheduleCardInformationModel mScheduleInformationResponseNet = getLocationModelByPositionV2(travelListCacheBean.getLastAddSmartTripTravelOrderInformationIndex());
        if (null != mScheduleInformationResponseNet) {
            lastAddCardCache.put(mScheduleInformationResponseNet, System.currentTimeMillis());
        }
        return mScheduleInformationResponseNet;
    }

    /**
     * 注册卡片数据观察者
     *
     * @param cardAddObserver
     */
    public void addCacheBeanObserver(TravelCardModelDataObserver cardAddObserver) {
        travelListCacheBean.addObserver(cardAddObserver);
    }

    /**
     * 注销卡片数据观察者
     *
     * @param cardAddObserver
     */
    public void deleteCacheBeanObserver(TravelCardModelDataObserver cardAddObserver){
        travelListCacheBean.deleteObserver(cardAddObserver);
    }


    /**
     * 根据smartTripId获取卡片信息
     *
     * @param tripId
     * @return
     */
    public ScheduleCardInformationModel getTravelCardInformationBysmartTripId(long tripId) {
        ScheduleCardInformationModel cardModel;
        // Linear search over mCardList returning the first card with the id, or null.
        for (int i = 0, size = mCardList.size(); i < size; i++) {
            if (mCardList.get(i).smartTripId == tripId) {
                cardModel = mCardList.get(i);
                return cardModel;
            }
        }
        return null;
    }

    /**
     * 是否有重新多乘机人
     *
     * @return
     */
    public boolean hasMultiplePersonal() {
        //或者有关于多乘机人时，为true，否则 false
        return hasOrderAuthorCard && (mTravelOrderPassgenerNameList.size() > 1 || hasMultipleCtripPassenger());
    }



    /**
     * 是否有多乘机人
     *
     * @return
     */
    public boolean hasMultipleCtripPassenger() {
        // True when the passenger manager holds more than one passenger; hasMultiplePersonal uses
        // it alongside the names gathered from cards.
        return CtripPassengerManager.getInstance().getPassengerList().size() > 1;
    }

    /**
     * 获取提示Tips
     */
    public String getOfflineCacheTips(Context context) {
        String tips = "";
        // A tip appears only when the network is down, a context is given and there are cards; it
        // is the network-error string followed by the last offline update time.
        if (!CtsStatusSysMgr.isNetworkConnected() && null != context) {
            if (isCardListEmpty()) {
                tips = "";
            } else {
                tips = getCacheTips(context.getString(R.string.travel_schedule_net_wrong));
            }
        }
        return tips;
    }

    public String getCacheTips(String tips) {
        // Appends the formatted time of the last offline cache update to the given text.
        String updateTime = ScheduleDBUtils.getOfflineCacheUpdated();
        String visitTime = CtsDateUtil.getLastUpdateTime(updateTime);
        return tips + visitTime;
    }

    public ArrayList<ScheduleCardInformationModel> getCardList() {
        return mCardList;
    }


    /**
     * 设置是否可以展示过滤引导
     *
     * @param canShowFilter
     */
    public void setCanShowFilter(boolean canShowFilter) {
        this.canShowFilter = canShowFilter;
    }

    /**
     * 显示我的行程的浮层提示
     */
    public void tryShowFilterGuide(final Activity context) {
        // Nothing happens without an activity or while the authorization prompt is showing.
        if (null == context|| UserAuthorizedManager.getInstance().isShowAuthIng) {
            return;
        }
        CtsLog.d("poporder", "tryShowFilterGuide");
        // The guide shows at most once per user: the switch is turned on before the popup opens,
        // and later calls then see hasShow as true.
        boolean hasShow = CtsSwitchMgr.isOnWithUid(CTS_FILTER_GUIDE);
        // Requires several passengers, this activity on top of the task, the traveller screen and
        // canShowFilter all true at once.
        boolean b = hasMultiplePersonal() //有多人
                && ScheduleUtilV2.isTopActivity(context, context.getClass().getName())
                && CtsStatusSysMgr.isInTraveller(context); //在此界面
        CtsLog.d("poporder", "canShowFilter-->" + canShowFilter);
        b &= canShowFilter;//需要是可操作情况下
        boolean show = !hasShow && b;

        CtsLog.d("poporder",
                "b-->" + show +
                        "  hasShow-->" + hasShow + "  canShow-->" +
                        b);
        if (show) {
            CtsSwitchMgr.trunOnWithUid(CTS_FILTER_GUIDE);
            //去掉显示过滤引导，同时关掉后续的弹层的引导
            setCanShowUserAuthorized(false);
            CtsBusMgr.gotoPopGuide(context, 2, "");
        }
    }

    public void setCanShowUserAuthorized(boolean canShowUserAuthorized) {
        isShowUserAuthorized = canShowUserAuthorized;
    }

    public boolean isCanShowUserAuthorized() {
        return isShowUserAuthorized;
    }

    public void tryShowDiscoveryFilter(final Activity context) {
        // Only clears isNotripRefresh when an activity is given; nothing is shown here.
        if (null != context) {
            isNotripRefresh = false;
        }
    }

    /**
     * 设置是否为发现刷新
     *
     * @param isNotripRefresh
     */
    public void setNotripRefresh(boolean isNotripRefresh) {
        this.isNotripRefresh = isNotripRefresh;
    }

    /**
     * 获取是否有发现刷新
     *
     * @return
     */
    public boolean getNotripRefresh() {
        return this.isNotripRefresh;
    }

    /**
     * 是否需要根据机票的动态刷新
     *
     * @return
     */
    public boolean needRefreshByFlightDynmic() {
        // True when a card in the filtered list is within the refresh window around a flight's
        // arrival or departure. Cards that pass isFlightCard but have no flightCardModel are
        // skipped.
        if (null == mFilterCardList || mFilterCardList.isEmpty()) {
            return false;
        }
        long expInMillSec;
        long timeUntilLand, timeInterval;
        for (ScheduleCardInformationModel cardModel : mFilterCardList) {
            if (CardTypeChecker.isFlightCard(cardModel)) {
                ScheduleFlightCardInformationModel subModel = cardModel.flightCardModel;
                if (null == subModel) {
                    continue;
                }

                // Arrival is read from actualArrivalTime in its own time zone; departure uses the
                // earliest legal departure time in the departure zone.
                TimeZone arrivalTimeZone = CtsDateUtil.makeTimeZone(subModel.arrivalTimeZone);
                Calendar expCalendar = CtsDateUtil.getCalendarByDateTimeStr(arrivalTimeZone, subModel.actualArrivalTime);

                String departureTime = getMinDepartTime(subModel);

                TimeZone departureTimeZone = CtsDateUtil.makeTimeZone(subModel.departureTimeZone);
                Calendar departureCalendar = CtsDateUtil.getCalendarByDateTimeStr(departureTimeZone, departureTime);
                if (null != expCalendar){
                    expInMillSec = expCalendar.getTimeInMillis();
                    // Integer division truncates toward zero, so hours in 0..1 covers from just
                    // under an hour before actual arrival to just under two hours after it; 119
                    // minutes after gives 1 and matches.
                    timeInterval = (System.currentTimeMillis() - expInMillSec)/(3600*1000);//对应小时
                    if (timeInterval <= 1 && timeInterval >= 0) {
                        return true;
                    }
                }
                if (null != departureCalendar) {
                    timeUntilLand = departureCalendar.getTimeInMillis();
                    // Hours until departure in 0..3 covers from just under an hour after departure
                    // to just under four hours before it. Example: 3 h 50 min gives 3 and matches,
                    // 4 h gives 4 and does not, and 30 minutes past gives 0 and matches.
                    long timeUntilTakeOff = (timeUntilLand - System.currentTimeMillis())/(3600*1000);
                    if ((timeUntilTakeOff <= 3 && timeUntilTakeOff >= 0) ) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private String getMinDepartTime(ScheduleFlightCardInformationModel flightCardInfo) {

        String minTime = "";
        if (null == flightCardInfo) {
            return minTime;
        }

        // Picks the smallest of the legal plan, estimate and actual departure strings by string
        // comparison, which is chronological only when all of them share one fixed-width layout;
        // none legal gives "".
        ArrayList<String> times = new ArrayList<>();
        if (CtsDateUtil.isLegalDateStr(flightCardInfo.planDepartureTime)) {
            times.add(flightCardInfo.planDepartureTime);
        }

        if (CtsDateUtil.isLegalDateStr(flightCardInfo.estimateDepartureTime)) {
            times.add(flightCardInfo.estimateDepartureTime);
        }

        if (CtsDateUtil.isLegalDateStr(flightCardInfo.actualDepartureTime)) {
            times.add(flightCardInfo.actualDepartureTime);
        }

        if (!times.isEmpty()) {
            minTime = times.get(0);
            for (int i =1; i < times.size(); i++) {
                String curObj = times.get(i);
                if (minTime.compareTo(curObj) > 0) {
                    minTime = times.get(i);
                }
            }
        }

        return minTime;
    }

    /**
     * 判断时间间隔是否可以调用
     * @return
     */
    public boolean canBeCalledContinusly() {
        // Compares against the last user action list send time kept in CtsCache, using the 10 s
        // timeMilliSecondInterval.
        long previousTime = CtsCache.getInstance().getLastUserActionListSendTime();
        long currentTime = System.currentTimeMillis();
        return (currentTime - previousTime) >= timeMilliSecondInterval;
    }

    /**
     * 检测是否需要刷新主列表
     */
    public void checkNeedRefresh() {
        // Only ever sets the refresh flag to true; clearing it is left to setNeedRefreshData
        // callers.
        if (needRefreshByFlightDynmic() && canBeCalledContinusly()) {
            setNeedRefreshData(true);
        }
    }

    public void clearPersonInfo() {
        UserAuthorizedManager.getInstance().isFalsh = false;
    }

    public boolean getCanShowTripListAnim() {
        // Allows the list animation when it has never run or 550 ms have passed since
        // setLastShowTripListAnimTime.
        return lastShowAnimTime <= 0 || System.currentTimeMillis() - lastShowAnimTime >= 550;
    }

    private long lastShowAnimTime;

    public void setLastShowTripListAnimTime() {
        lastShowAnimTime = System.currentTimeMillis();
    }

    /**
     * These getters lock the instance, which is a different monitor from the mCardList lock held
     * by the refill methods.
     */
    public synchronized ScheduleCardInformationModel getLastCardModel() {
        ScheduleCardInformationModel lastCardInfoModel = null;
        int size = mCardList.size();
        try {
            if (size > 0) {
                lastCardInfoModel = mCardList.get(size - 1);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return lastCardInfoModel;
    }

    public synchronized ScheduleGroupInformationModel getLastSimpleCardModel() {
        ScheduleGroupInformationModel lastGroupInfoModel = null;
        int size = mGroupTitleList.size();
        try {
            if (size > 0) {
                lastGroupInfoModel = mGroupTitleList.get(size - 1);
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return lastGroupInfoModel;
    }

    public synchronized ScheduleCardInformationModel getFirstCardModel() {
        return mCardList.isEmpty() ? null : mCardList.get(0);
    }

    /**
     * 对多分享提供clone数据
     * @return
     */
    public ArrayList<List<ScheduleCardInformationModel>> getCloneCardByGroupList() {
        // Builds new outer and inner lists and puts each model's clone() into them, so share
        // filtering edits these lists instead of the displayed ones.
        ArrayList<List<ScheduleCardInformationModel>> cloneList = new ArrayList<List<ScheduleCardInformationModel>>();
        for (List<ScheduleCardInformationModel> originList : mSortedCardsByGroupList) {
            List<ScheduleCardInformationModel> fakeList = new ArrayList<>();
            for (ScheduleCardInformationModel model : originList) {
                fakeList.add(model.clone());
            }
            cloneList.add(fakeList);
        }
        return cloneList;
    }

    /**
     * 对多分享提供clone数据
     * @return
     */
    public ArrayList<ScheduleGroupInformationModel> getCloneFilterGroupTitleLis() {
        ArrayList<ScheduleGroupInformationModel> cloneList = new ArrayList<ScheduleGroupInformationModel>();
        for (ScheduleGroupInformationModel originModel : mSortedGroupList) {
            cloneList.add(originModel.clone());
        }
        return cloneList;
    }

    /**
     * 通过订单id找到对应的tripId
     * @param oId 订单ID
     * @return  符合条件返回tripId
     *          不符合条件返回 0
     */
    public long getSmartIdByOrderId(long oId) {
        // Asks each card's CardFactory wrapper for its order id and returns the first matching
        // smartTripId, or 0 when none match.
        long desId = 0;
        for (ScheduleCardInformationModel cardModel : mCardList) {
            long orId = CardFactory.create(cardModel).getOrderId();
            if(oId == orId) {
                desId = cardModel.smartTripId;
                break;
            }
        }
        return desId;
    }

    public void clearShare() {
        idsSet.clear();
        shareGroupList.clear();
        shareChildList.clear();
    }

    /**
     * 执行分享行程卡片逻辑，返回分享的卡片的数量
     * @return
     */
    public int excuteShareCard() {
        // 处理准备分享的单元
        shareGroupList = CtsCardsListShowDataMgr.getInstance().getCloneFilterGroupTitleLis();
        // filterShareCards works on the clones and fills idsSet; the returned count is the set's
        // size.
        shareChildList = CtsCardsListShowDataMgr.getInstance().getCloneCardByGroupList();
        idsSet.clear();
        CardShareHelper.filterShareCards(shareGroupList, shareChildList, idsSet);
        return idsSet == null ? 0 : idsSet.size();
    }

    /**
     * 比对列表，返回预览的item
     */
    public boolean isShowPreview() {
        // Walks every shown card in sorted order, building conflictChildList with activityModel
        // inserted before the first card whose sortTime is after the activity start, or at the
        // end. Overlapping activity cards are marked changed and their text is added to
        // activityModel.log; activityModel.changed is only ever set to true here.
        boolean isConflict = false;
        conflictChildList.clear();
        boolean isAdd = false;
        TravelCardEditState tempModel;
        for (List<ScheduleCardInformationModel> list : mSortedCardsByGroupList) {
            for (ScheduleCardInformationModel model : list) {
                tempModel = new TravelCardEditState();
                tempModel.cardModel = model;
                Calendar activityStarTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(activityModel.cardModel.timeZoneOfStartTime), activityModel.cardModel.startTime);
                Calendar activityEndTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(activityModel.cardModel.timeZoneOfEndTime), activityModel.cardModel.endTime);
                // 目标卡片时间
                Calendar targeStartTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(model.timeZoneOfStartTime), model.startTime);
                Calendar targeEndTime = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(model.timeZoneOfEndTime), model.endTime);
                //当前卡片为活动卡片
                boolean isActivityCard = CardFactory.create(model).isActivityCard();
                // Overlap means either endpoint of one range lies within the other, as
                // CtsDateUtil.isInDate judges, or both ranges are exactly equal; only activity
                // cards are tested.
                if (isActivityCard
                        && (CtsDateUtil.isInDate(activityStarTime, targeStartTime, targeEndTime)
                            || CtsDateUtil.isInDate(activityEndTime, targeStartTime, targeEndTime)
                            || CtsDateUtil.isInDate(targeStartTime, activityStarTime, activityEndTime)
                            || CtsDateUtil.isInDate(targeEndTime, activityStarTime, activityEndTime)
                            || activityStarTime.equals(targeStartTime) && activityEndTime.equals(targeEndTime))) {
                    tempModel.changed = true;
                    activityModel.changed = true;
                    isConflict = true;
                    String conflictLog = getConflictStr(model.displayedCityName, activityModel.cardModel.timeZoneOfStartTime, model.timeZoneOfStartTime, activityModel.cardModel.startTime, activityModel.cardModel.endTime);
                    // The log is checked for the same text first, so one city and time span
                    // appears once, with lines separated by newlines.
                    if (!activityModel.log.toString().contains(conflictLog)) {//避免重复添加
                        if (CtsStringUtil.isNoEmpty(activityModel.log.toString())) {
                            activityModel.log.append("\n");

                        }
                        activityModel.log.append(conflictLog);
                    }
                } else {
                    tempModel.changed = false;
                }
                // The activity start is converted to the device's default zone as yyyyMMddHHmmss
                // so it can be compared with each card's sortTime.
                String activityTime = CtsDateUtil.getTimeByTimeZoneAndFormat(activityModel.cardModel.startTime, activityModel.cardModel.timeZoneOfStartTime,
                        TimeZone.getDefault(), "yyyyMMddHHmmss");
                // Once the activity has been placed, every later card is appended without further
                // time checks.
                if (isAdd) {
                    conflictChildList.add(tempModel);
                    continue;
                }
                if (CtsDateUtil.isDateAfter(model.sortTime, activityTime)) {//卡片时间在活动开始时间之后
                    conflictChildList.add(activityModel);
                    conflictChildList.add(tempModel);
                    isAdd = true;
                } else {
                    conflictChildList.add(tempModel);
                }
            }
        }
        if (!isAdd) {
            conflictChildList.add(activityModel);
        }


        return isConflict;
    }

    // 构建冲突文案
    private String getConflictStr(String cityName, String activityTimeZone, String targetTimeZone, String strStartTime, String strEndTime) {
        // Shows the activity's start and end in the target card's time zone. The end gets a "次日"
        // marker when its day-of-month differs from the start's, e.g. 23:00 to 01:00 reads
        // "…23:00-次日01:00".
        StringBuffer conflictStr = new StringBuffer(cityName);
        conflictStr.append("当地时间：");
        // 找到当地时间
        conflictStr.append(CtsDateUtil.getTimeByTimeZoneAndFormat(strStartTime, activityTimeZone, targetTimeZone, "MM月dd日 HH:mm"));
        // 结束时间是否跨天 按当地时间
        String startDay = CtsDateUtil.getTimeByTimeZoneAndFormat(strStartTime, activityTimeZone, targetTimeZone, "dd");
        String endDay = CtsDateUtil.getTimeByTimeZoneAndFormat(strEndTime, activityTimeZone, targetTimeZone, "dd");
        if (startDay.equals(endDay)) {
            conflictStr.append("-");
        } else {
            conflictStr.append("-次日");
        }
        conflictStr.append(CtsDateUtil.getTimeByTimeZoneAndFormat(strEndTime, activityTimeZone, targetTimeZone, "HH:mm"));
        return conflictStr.toString();
    }

    /** The position in mCardList of the shown card with the older card's smartTripId, or -1. */
    public int findGroupPosition(TravelCardInformationModel cardModel) {
        for (int i = 0; i < mCardList.size(); i++) {
            if (mCardList.get(i).smartTripId == cardModel.smartTripId) {
                return i;
            }
        }
        return -1;
    }
}
