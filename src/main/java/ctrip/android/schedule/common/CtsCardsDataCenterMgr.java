/*
 * Keeps the trip-list state of the schedule screen in one shared instance: raw cards and groups
 * copied from the travel-list cache bean, the subset of cards the current filter condition lets
 * through, and a pair of sorted lists (mSortedGroupList and mSortedCardsList) that the list reads
 * by group and child index. A refill copies the cache into mCardList and mGroupList, then rebuilds
 * the passenger-name list and the filtered list. sortMainCardsList must come after that, because
 * both of its steps read mFilterCardList, and it builds groups before their cards. The locate,
 * share, preview and refresh helpers read the sorted lists, so they see the state left by the last
 * sort.
 */
package ctrip.android.schedule.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generatesoa.GetActivityInformationResponse;
import ctrip.android.schedule.business.generatesoa.model.LocationGroupInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SubUserTrvalGroupInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.TravelCardModelDataObserver;
import ctrip.android.schedule.business.viewmodel.TravelCardEditState;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.card.bizType.CardTypeChecker;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.passengerfilter.CRNFilterConditionModel;
import ctrip.android.schedule.module.passengerfilter.CtsFilterHelper;
import ctrip.android.schedule.module.passengerfilter.SchedulePersonalFilterHelper;
import ctrip.android.schedule.module.share.CardShareHelper;
import ctrip.android.schedule.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CacheLRU;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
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

/**
 * Single shared instance, made lazily by getInstance behind a private constructor; most of its
 * state is public fields that callers read and write directly.
 */
public class CtsCardsDataCenterMgr {
    /**
     * Id given to the placeholder card and to the only card of the synthetic location group that
     * handleGroupListData puts first when locationGroupModel.hasRecommend is set.
     */
    public static final long CTS_LOACTION_CARD_ID = 1;
    /**
     * groupId of that synthetic location group; getRecommendAttachedCardIdByGroupId with this id
     * returns CTS_LOACTION_CARD_ID while the group is in mSortedGroupList.
     */
    public static final int CTS_LOACTION_GROUP_ID = Integer.MAX_VALUE;
    /**
     * Switch key read and set in tryShowFilterGuide: the guide opens only while the switch reads
     * off, and the code turns it on before opening the guide.
     */
    public static final String CTS_FILTER_GUIDE = "cts_filter_guide";
    public static int rootId = -1;
    /**
     * Raw groups copied from the cache bean; handleGroupListData reads them and writes only to
     * clones of them.
     */
    public final ArrayList<ScheduleGroupInformationModel> mGroupList = new ArrayList<>();
    /**
     * Raw cards in cache-bean order; the positions passed to getLocationModelByPositionV2 and
     * canLocateV2 index this list.
     */
    public final ArrayList<ScheduleCardInformationModel> mCardList = new ArrayList<>();
    /**
     * Cards allowed by filterConditionModel, or every card when none pass; isFiltered and
     * handleChildListData look cards up here, so it must be current before sortMainCardsList runs.
     */
    public final ArrayList<ScheduleCardInformationModel> mFilterCardList = new ArrayList<>();
    /**
     * After sortMainCardsList, entry i here belongs with entry i of mSortedCardsList;
     * refillFilterListV2 also fills it, with whole raw groups, until the next sort replaces them.
     */
    public final ArrayList<ScheduleGroupInformationModel> mSortedGroupList = new ArrayList<>();//保存筛选后的分组数据
    /**
     * Each inner list holds the card models of one sorted group in that group's cardIdList order;
     * getCardByGroupChildList casts the inner lists to ArrayList, which holds for the lists
     * handleChildListData stores.
     */
    public final ArrayList<List<ScheduleCardInformationModel>> mSortedCardsList = new ArrayList<>();//按组保存筛选和分组后的卡片数据
    /**
     * Replaced by the cache bean's object on each refill; when hasRecommend is set, sorting builds
     * a synthetic first group and a placeholder card from it.
     */
    public LocationGroupInformationModel locationGroupModel = new LocationGroupInformationModel();
    public GetActivityInformationResponse getActivityInformationResponse = new GetActivityInformationResponse();
    /**
     * Replaced by the cache bean's list on each refill, where only the reference is taken, and
     * handed out by needGetViceCardGroupId.
     */
    public ArrayList<Long> mViceCardSmartTripIdList = new ArrayList<>();
    /**
     * Passenger names from all raw cards, without repeats and in first-seen order; rebuilt by
     * refillPassgenerListV2.
     */
    public final ArrayList<String> mTravelOrderPassgenerNameList = new ArrayList<>();
    public boolean isLoading = false;
    private boolean hasShowRecomm = false;
    public CRNFilterConditionModel filterConditionModel = new CRNFilterConditionModel();
    /**
     * Set by refillFilterListV2 to 1 when the filter hides at least one card, and to 0 otherwise.
     */
    public int filterCount = 0;
    /**
     * The cache bean singleton: the source of every refill, and the object that observers are
     * added to and removed from.
     */
    public final MyTravelListCacheBean travelListCacheBean = MyTravelListCacheBean.getInstance();

    public boolean isCardListEmpty() {
        return mCardList.isEmpty();
    }

    public int getCardListSize() {
        return mCardList.size();
    }

    /**
     * Only the upper bound is checked, so an index at or past the end gives null, while a negative
     * index still throws from ArrayList.
     */
    public ScheduleCardInformationModel removeCardModel(int location) {
        return location >= mCardList.size() ? null : mCardList.remove(location);
    }

    public ScheduleCardInformationModel getCardModel(int location) {
        return location >= mCardList.size() ? null : mCardList.get(location);
    }

    public int getGroupTitleListSize() {
        return mGroupList.size();
    }

    public void resetCRNFilterCondition() {
        filterConditionModel = new CRNFilterConditionModel();
        CtripEventBus.post(new MainFragmentEvent("RESET_FILTER_INFORM", ""));
    }

    public boolean isFilterCardListEmpty() {
        return mFilterCardList.isEmpty();
    }

    public int getFilterCardListSize() {
        return mFilterCardList.size();
    }

    public ScheduleCardInformationModel removeFilterCardModel(int location) {
        return location >= mFilterCardList.size() ? null : mFilterCardList.remove(location);
    }

    public ScheduleCardInformationModel getFilterCardModel(int location) {
        return location >= mFilterCardList.size() ? null : mFilterCardList.get(location);
    }

    /**
     * Gathers the smartTripId of each non-null filtered card in list order; an empty filter list
     * gives an empty result.
     */
    public ArrayList<Long> getFilterCardSmartTripIdsArray() {
        final ArrayList<Long> filterCardSmartTripIdsArray = new ArrayList<>();
        if (!CtsCollectionUtil.isEmpty(mFilterCardList)) {
            for (ScheduleCardInformationModel model : mFilterCardList) {
                if (model != null) {
                    filterCardSmartTripIdsArray.add(model.smartTripId);
                }
            }
        }

        return filterCardSmartTripIdsArray;
    }

    /**
     * Reads the cache bean's card list, not this object's mCardList, which the local variable
     * hides. Each card contributes its travel plan id when that is non-zero and its smartTripId
     * otherwise: a card with plan id 0 and smartTripId 42 adds 42. Every card needs a non-null
     * travelPlanCard.
     */
    public ArrayList<Long> getmCardListSmartTripIdsAndPlanTripIdArray() {
        final ArrayList<Long> smartTripidsArray = new ArrayList<>();
        ArrayList<ScheduleCardInformationModel> mCardList = MyTravelListCacheBean.getInstance().getCardList();
        if (!CtsCollectionUtil.isEmpty(mCardList)) {
            for (ScheduleCardInformationModel model : mCardList) {
                if (model.travelPlanCard.myTravelPlanId != 0) {
                    smartTripidsArray.add(model.travelPlanCard.myTravelPlanId);
                } else {
                    smartTripidsArray.add(model.smartTripId);
                }
            }
        }

        return smartTripidsArray;
    }

    /**
     * Joins the filtered ids with commas and cuts the final comma: ids 5 and 7 build "5,7," and
     * return "5,7". No ids, or an exception (which is passed to testForceCrash), give the empty
     * string.
     */
    public String getFilterCardSmartTripidsStr() {
        final List<Long> smartTripidsArray = getFilterCardSmartTripIdsArray();

        try {
            if (smartTripidsArray.size() > 0) {
                final StringBuffer smartTripidsStr = new StringBuffer();
                for (Long smartTripid : smartTripidsArray) {
                    smartTripidsStr.append(String.valueOf(smartTripid)).append(",");
                }

                String smartTripidsStrCopy = smartTripidsStr.toString();
                if (null != smartTripidsStrCopy && !"".equals(smartTripidsStrCopy)) {
                    smartTripidsStrCopy = smartTripidsStrCopy.substring(0, smartTripidsStrCopy.length() - 1);
                }

                return smartTripidsStrCopy;
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        return "";
    }

    /**
     * An out-of-range group yields a new empty list instead of null, so callers can iterate
     * without checks; an in-range group returns the stored inner list itself.
     */
    public ArrayList<ScheduleCardInformationModel> getCardByGroupChildList(int group) {
        if (group < 0 || group >= mSortedCardsList.size()) {
            return new ArrayList<>();
        } else {
            return (ArrayList<ScheduleCardInformationModel>) mSortedCardsList.get(group);
        }

    }

    /**
     * Short-circuit order matters here: the group bounds are tested before getCardByGroupChildList
     * reads the child count, and any bad index gives null.
     */
    public ScheduleCardInformationModel getCardModelByGroupChildPos(int group, int child) {
        if (group < 0 || child < 0 || group >= mSortedCardsList.size() || child >= getCardByGroupChildList(group).size()) {
            return null;
        }

        return mSortedCardsList.get(group).get(child);

    }

    /**
     * An out-of-range group number counts as 0 cards.
     */
    public int getCardListSizeByGroup(int group) {
        if (group >= 0 && group < mSortedCardsList.size()) {
            return mSortedCardsList.get(group).size();
        }

        return 0;
    }

    /**
     * 根据filter条件筛选卡片和分组,并保存在mSortedGroupList和mSortedCardsList里
     */
    public void sortMainCardsList() {
        // Groups are built first because handleChildListData walks mSortedGroupList and removes
        // groups that end up with no cards. An exception goes to testForceCrash and can leave the
        // sorted lists half rebuilt.
        try {
            //刷新分组数据
            handleGroupListData();
            //刷新卡片数据
            handleChildListData();
        } catch (Exception e) {
            CtsTestDebugMgr
                    .testForceCrash(e);
        }

    }

    /**
     * 处理过滤分组列表
     */
    private void handleGroupListData() {
        // Clearing first means the result holds only this run's groups, and it replaces the
        // whole-group list that refillFilterListV2 put here.
        mSortedGroupList.clear();
        //把粘性定位卡片加到过滤列表
        if (locationGroupModel != null && locationGroupModel.hasRecommend) {
            // The synthetic group takes the location's city and one sub-group whose title is a
            // fixed prefix plus the city name, carrying the location's link and tips. Its card
            // list is just CTS_LOACTION_CARD_ID, and the same id is its recommended attached card.
            // When present it is first in the sorted list, since the list was just cleared.
            ScheduleGroupInformationModel groupModel = new ScheduleGroupInformationModel();
            groupModel.cityId = locationGroupModel.cityId;
            groupModel.cityName = locationGroupModel.cityName;
            SubUserTrvalGroupInformationModel subUserTrvalGroupInformationModel = new SubUserTrvalGroupInformationModel();
            subUserTrvalGroupInformationModel.subGroupName = "你正在" + locationGroupModel.cityName;
            subUserTrvalGroupInformationModel.jumpUrl = locationGroupModel.jumpUrl;
            subUserTrvalGroupInformationModel.tips = locationGroupModel.tips;
            subUserTrvalGroupInformationModel.tipsUrl = locationGroupModel.tipsUrl;
            // Stores a clone of activityEntry rather than the location model's own object;
            // activityEntry must be non-null at this point.
            subUserTrvalGroupInformationModel.activityEntry = locationGroupModel.activityEntry.clone();


            groupModel.subGroupList.add(subUserTrvalGroupInformationModel);
            groupModel.hasRecommend = locationGroupModel.hasRecommend;
            groupModel.cardIdList.add(Long.valueOf(CTS_LOACTION_CARD_ID));
            groupModel.recommendAttachedCardId = CTS_LOACTION_CARD_ID;
            groupModel.groupId = CTS_LOACTION_GROUP_ID;
            mSortedGroupList.add(groupModel);
        }

        // These three variables live outside the group loop. isNeedNextGroup starts true, and each
        // sub-grouped group that has cards ends with nextIsHasSubgroupName returning true on its
        // last card, so the flag is true again when the next such group begins.
        ArrayList<Long> cardIdList;
        ScheduleGroupInformationModel groupModel = null;
        SubUserTrvalGroupInformationModel subUserTrvalGroupInformationModel;
        boolean isNeedNextGroup = true;
        for (int i = 0; i < mGroupList.size(); i++) {
            //遍历分组列表
            ScheduleGroupInformationModel tmpGroupModel = mGroupList.get(i);
            cardIdList = new ArrayList<>();
            // A group without sub-groups is copied as one unit that keeps only the ids found in
            // mFilterCardList, and it is dropped when none remain: ids [3,4,5] with only 4 shown
            // yield a clone holding [4].
            if (tmpGroupModel.subGroupList.isEmpty()) {
                //子分组信息为空,则直接过滤卡片ID，没有子分组名称的显示
                groupModel = tmpGroupModel.clone();
                for (long smartTripId : tmpGroupModel.cardIdList) {
                    if (!isFiltered(smartTripId)) {
                        cardIdList.add(smartTripId);
                    }
                }
                groupModel.cardIdList = cardIdList;
                if (CtsCollectionUtil.isNotEmpty(cardIdList)) {
                    mSortedGroupList.add(groupModel);
                }
            } else {
                //有子分组名则先过滤子分组名称,遍历子分组中对应的卡片名称
                for (int j = 0; j < tmpGroupModel.cardIdList.size(); j++) {
                    //过滤所有的卡片ID
                    long cardId = tmpGroupModel.cardIdList.get(j);

                    // A group with sub-groups is cut into segments, each starting at a card and
                    // closing before the next card that a sub-group is attached to. Example: ids
                    // [10,11,12,13] with named sub-group A attached to 10 and B attached to 12
                    // give a segment [10,11] titled A and a segment [12,13] titled B. If 10 and 11
                    // are both hidden, segment A is empty and skipped, while B still appears.
                    if (isNeedNextGroup) {
                        //如果为true需要构造下一个组
                        groupModel = tmpGroupModel.clone();
                        cardIdList = new ArrayList<>();
                        isNeedNextGroup = false;
                    }
                    //对可能存在的子组名称赋值
                    subUserTrvalGroupInformationModel = getSubGroupInfoModel(cardId, tmpGroupModel.subGroupList);
                    // A card with a named sub-group replaces the segment's sub-group list with
                    // that single entry; otherwise the segment keeps the list it got from the
                    // clone.
                    if (subUserTrvalGroupInformationModel != null) {
                        ArrayList<SubUserTrvalGroupInformationModel> list = new ArrayList<>();
                        list.add(subUserTrvalGroupInformationModel);
                        groupModel.subGroupList = list;
                    }

                    //添加过滤过的卡片ID
                    if (!isFiltered(cardId)
                    ) {
                        // Hidden cards are left out of the segment, but the segment borders still
                        // follow the unfiltered id list.
                        cardIdList.add(cardId);
                    }

                    // The segment closes when the next card starts a sub-group or this is the last
                    // card. An empty segment is dropped, yet the flag still resets, so the next
                    // card opens a fresh clone.
                    if (nextIsHasSubgroupName(j, tmpGroupModel.subGroupList, tmpGroupModel.cardIdList)) {
                        groupModel.cardIdList = cardIdList;
                        if (CtsCollectionUtil.isNotEmpty(groupModel.cardIdList)
                        ) {
                            mSortedGroupList.add(groupModel);
                        }
                        isNeedNextGroup = true;
                    }
                }

            }
        }

    }


    /**
     * 检查下一张卡片有没有子组名称
     *
     * @param nowIndex        当前卡片的索引
     * @param subGroupList    子组分组
     * @param allSmartTripIds 全部卡片的smartTipid
     */
    private boolean nextIsHasSubgroupName(int nowIndex,
                                         ArrayList<SubUserTrvalGroupInformationModel> subGroupList,
                                         List<Long> allSmartTripIds) {
        // Any sub-group attached to the next id counts as a border, even one with an empty name
        // that getSubGroupInfoModel would pass over. Past the last card the answer is true, which
        // closes the final segment of the group.
        if (nowIndex + 1 < allSmartTripIds.size()) {
            //只要有一个子组的attachedSmartTripId == 下一张卡片的smartTripId，则有子组
            long nextSmartTripid = allSmartTripIds.get(nowIndex + 1);
            for (SubUserTrvalGroupInformationModel subGroupModel : subGroupList) {
                if (subGroupModel.attachedSmartTripId == nextSmartTripid) {
                    return true;
                }
            }

            return false;
        } else {
            //已经没有卡片,直接返回true;
            return true;
        }

    }

    /**
     * 处理卡片列表
     */
    private void handleChildListData() {
        // With no sorted groups nothing here runs, so mSortedCardsList is neither cleared nor
        // rebuilt.
        if (CtsCollectionUtil.isNotEmpty(mSortedGroupList)) {
            if (mSortedCardsList != null) {
                mSortedCardsList.clear();
            }

            //把粘性定位卡片加到过滤列表
            if (locationGroupModel != null && locationGroupModel.hasRecommend) {
                // A placeholder card with CTS_LOACTION_CARD_ID goes to the front of
                // mFilterCardList so that the synthetic group's single id finds a card below.
                ScheduleCardInformationModel locationModel = new ScheduleCardInformationModel();
                locationModel.smartTripId = CTS_LOACTION_CARD_ID;
                mFilterCardList.add(0, locationModel);
            }

            ArrayList<ScheduleCardInformationModel> sortedCardList;
            // The iterator lets groups that resolve to no cards be removed in place, which keeps
            // index i of mSortedGroupList matched with index i of mSortedCardsList.
            for (Iterator<ScheduleGroupInformationModel> it = mSortedGroupList.iterator(); it.hasNext(); ) {
                //初始化卡片数据
                ScheduleGroupInformationModel gourpModel = it.next();
                sortedCardList = new ArrayList<>();
                for (long smartTripId : gourpModel.cardIdList) {
                    // Ids of 0 or below are skipped. For each id, the filtered list is scanned and
                    // the first matching non-null card is taken, so a group's cards follow its
                    // cardIdList order rather than the order of the filter list.
                    if (smartTripId > 0) {
                        for (ScheduleCardInformationModel cardModel : mFilterCardList) {
                            if (cardModel == null) {
                                continue;
                            }
                            if (smartTripId == cardModel.smartTripId) {
                                sortedCardList.add(cardModel);
                                break;
                            }
                        }
                    }
                }
                if (CtsCollectionUtil.isNotEmpty(sortedCardList)) {
                    mSortedCardsList.add(sortedCardList);
                } else {
                    it.remove();
                }
            }

        }
    }

    /**
     * 获取对应卡片的子分组标题
     */
    private SubUserTrvalGroupInformationModel getSubGroupInfoModel(long cardId, ArrayList<SubUserTrvalGroupInformationModel> subList) {
        // Negative ids never match. Among the sub-groups attached to the id, those with an empty
        // name are passed over and the first named one is returned as a clone; with none, the
        // result is null.
        if (cardId >= 0) {
            for (SubUserTrvalGroupInformationModel model : subList) {
                if (model.attachedSmartTripId == cardId) {
                    //找到有子组名称的卡片
                    if (!TextUtils.isEmpty(model.subGroupName)) {
                        return model.clone();
                    }

                }
            }
        }

        return null;
    }


    /**
     * 查询当前卡片有没有被过滤
     */
    private boolean isFiltered(long cardId) {
        //true表示不在筛选列表中，被过滤掉;false表示在筛选列表中
        for (ScheduleCardInformationModel cardModel : mFilterCardList) {
            // True means the id is hidden. Each call scans the whole filter list, and every entry
            // in that list must be non-null.
            if (cardId == cardModel.smartTripId) {
                return false;
            }
        }

        return true;
    }


    /**
     * Empties the six working lists; locationGroupModel, the filter condition and the flags keep
     * their values.
     */
    public void clearAllDataV2() {
        mCardList.clear();
        mGroupList.clear();
        mSortedCardsList.clear();

        mTravelOrderPassgenerNameList.clear();
        mFilterCardList.clear();
        mSortedGroupList.clear();
    }

    public void refillCardListFromSenderCache() {
        // Both refill methods lock on mCardList, so one refill cannot interleave with the other.
        synchronized (mCardList) {
            try {
                mCardList.clear();
                ArrayList<ScheduleCardInformationModel> cards = travelListCacheBean.getCardList();
                mCardList.addAll(cards);
                mGroupList.clear();
                ArrayList<ScheduleGroupInformationModel> groups = travelListCacheBean.getGroupList();
                mGroupList.addAll(groups);

                // Only the references of the vice-card list and the location group are taken from
                // the cache bean.
                mViceCardSmartTripIdList = travelListCacheBean.getViceCardInfo();

                locationGroupModel = travelListCacheBean.getLocationGroup();

                // The passenger list and hasOrderAuthorCard are rebuilt from the new cards before
                // the personal filter helper is told to reset and the filter list is refilled.
                // mSortedCardsList is not rebuilt here; only sortMainCardsList rebuilds it.
                refillPassgenerListV2();
                // 更新筛选列表
                SchedulePersonalFilterHelper.setNeedReset();
                refillFilterListV2();
            } catch (Exception e) {
                CtsTestDebugMgr
                        .testForceCrash(e);
            }

        }
    }

    public void refillCardListFromDB() {
        // Loads nothing: it recomputes the passenger list and the filter list from the cards that
        // mCardList already holds.
        synchronized (mCardList) {
            refillPassgenerListV2();
            refillFilterListV2();

        }
    }

    public ArrayList<Long> needGetViceCardGroupId() {
        return mViceCardSmartTripIdList;
    }

    public boolean getHasShowRecom() {
        return hasShowRecomm;
    }

    public void setHasShowRecom(boolean hadShow) {
        hasShowRecomm = hadShow;
    }

    //单张卡引用刷新
    public void cardModelReferUpdate(ScheduleCardInformationModel model) {
        // The card's index in the cache bean becomes the default locate position before the full
        // refill runs.
        int index = MyTravelListCacheBean.getInstance().getTripTravelCardIndex(model.smartTripId);
        CtsCardLocationMgr.INSTANCE.mDefaultLocation = index;
        refillCardListFromSenderCache();
    }

    public ScheduleCardInformationModel getLocationModelByPositionV2(int position) {
        // position indexes the raw card list, not the sorted groups.
        if (!mCardList.isEmpty() && position >= 0 && position < mCardList.size()) {
            return mCardList.get(position);
        }

        return null;
    }


    /**
     * groupAndChildPos is an out-parameter that needs at least two slots. The raw position is
     * turned into a card, the card into its sorted group, and then into its place in that group.
     * For example, if mCardList[3] has id 42 and sits third in sorted group 1, the array becomes
     * {1, 2} and the result is true. Ids of 0 or below cannot be located, and a failed search can
     * still leave a slot written.
     */
    public boolean canLocateV2(int position, int[] groupAndChildPos) {
        if (null == groupAndChildPos || groupAndChildPos.length < 2) {
            return false;
        } else {
            boolean canLocate = false;
            ScheduleCardInformationModel model = getLocationModelByPositionV2(position);
            if (null != model && model.smartTripId > 0) {
                //找到了定位的卡片，去找一下定位卡片的组位置
                groupAndChildPos[0] = getLocationGroupPos(model);
                if (groupAndChildPos[0] >= 0) {
                    //组位置找寻成功，去找一下定位卡片的组内位置
                    groupAndChildPos[1] = getLocationChildPos(model, groupAndChildPos[0]);
                    if (groupAndChildPos[1] >= 0) {
                        canLocate = true;
                    }
                }
            }

            return canLocate;
        }
    }

    /**
     * 按城市提示定位到对应分组的第一项
     */
    public boolean canTipsLocateV2(int[] groupAndChildPos) {
        // One-shot: the pending flag is cleared before searching, so a city that has no sorted
        // group is not tried again. On success the child slot is set to 0, the first card of the
        // group.
        if (null == groupAndChildPos || groupAndChildPos.length < 2) {
            return false;
        } else {
            int tipCityId = CtsCardLocationMgr.INSTANCE.cityTipsLocationCityId;
            boolean canLocate = false;
            if (CtsCardLocationMgr.INSTANCE.isNeedCityTipsLocation
                    && tipCityId > 0) {
                //去找一下该城市的组位置
                CtsCardLocationMgr.INSTANCE.isNeedCityTipsLocation = false;
                groupAndChildPos[0] = getHeadTipsLocationGroupPos(tipCityId);
                if (groupAndChildPos[0] >= 0) {
                    //组位置找寻成功，定位到组内第一项
                    groupAndChildPos[1] = 0;
                    canLocate = true;
                }
            }

            return canLocate;
        }
    }

    /**
     * Returns the position of the first sorted group with that cityId, or -1.
     */
    private int getHeadTipsLocationGroupPos(int tipCityId) {
        int tmpPos = 0;
        for (ScheduleGroupInformationModel group : mSortedGroupList) {
            if (group.cityId == tipCityId) {
                return tmpPos;
            }
            tmpPos++;
        }
        return -1;
    }

    public int getLocationGroupPos(ScheduleCardInformationModel model) {
        if (null == model) {
            return -1;
        }

        // Returns the index of the first sorted group whose cardIdList holds the card's id, or -1.
        // After segmentation these ids are those of each segment, so a card is found in the
        // segment that kept it.
        int pos = 0;
        long smartTripId = model.smartTripId;
        try {
            for (ScheduleGroupInformationModel groupModel : mSortedGroupList) {
                ArrayList<Long> cardIdList = groupModel.cardIdList;

                if (null != cardIdList && !cardIdList.isEmpty()) {
                    for (Long id : cardIdList) {
                        // id is unboxed because smartTripId is a primitive long, so values are
                        // compared rather than Long references; a null id would throw and end in
                        // the catch, giving -1.
                        if (id == smartTripId) {
                            return pos;
                        }
                    }
                }

                pos++;
            }
        } catch (Exception e) {
            CtsTestDebugMgr
                    .testForceCrash(e);
        }

        return -1;
    }

    /**
     * Reads the first sorted group, which is the synthetic location group when one was built;
     * gives -1 when there are no groups or that group's districtId is not positive.
     */
    public long getNearestDistrictId() {
        ScheduleGroupInformationModel nearestGroupModel = null;
        if (CtsCollectionUtil.isNotEmpty(mSortedGroupList)) {
            nearestGroupModel = mSortedGroupList.get(0);
        }

        if (nearestGroupModel != null && nearestGroupModel.districtId > 0) {
            return nearestGroupModel.districtId;
        }

        return -1;
    }


    /**
     * Applies the same first-group rule, giving its districtName or the empty string.
     */
    public String getNearestDestinationCityName() {
        ScheduleGroupInformationModel nearestGroupModel = null;
        if (CtsCollectionUtil.isNotEmpty(mSortedGroupList)) {
            nearestGroupModel = mSortedGroupList.get(0);
        }

        if (nearestGroupModel != null && CtsStringUtil.isNotEmpty(nearestGroupModel.districtName)) {
            return nearestGroupModel.districtName;
        }

        return "";
    }

    /**
     * Scans one sorted group for a card with the same smartTripId; gives -1 for a bad group, a
     * null model or no match.
     */
    public int getLocationChildPos(ScheduleCardInformationModel model, int groupPos) {
        if (null == model || groupPos < 0 || groupPos >= mSortedCardsList.size()) {
            return -1;
        }
        List<ScheduleCardInformationModel> cardList = mSortedCardsList.get(groupPos);
        int count = cardList != null ? cardList.size() : 0;
        ScheduleCardInformationModel cardModel = null;
        for (int i = 0; i < count; i++) {
            cardModel = cardList.get(i);
            if (cardModel != null && model.smartTripId == cardModel.smartTripId) {
                return i;
            }
        }

        return -1;
    }

    public void refillFilterListV2() {
        // Clearing mSortedGroupList here leaves it holding whole raw groups until
        // sortMainCardsList runs.
        mFilterCardList.clear();
        mSortedGroupList.clear();

        StringBuilder cardIdsStr = new StringBuilder();
        // These local names hide the fields but point at the same singleton's data.
        CRNFilterConditionModel filterConditionModel = CtsCardsDataCenterMgr.getInstance().filterConditionModel;
        ArrayList<ScheduleCardInformationModel> sourceList = CtsCardsDataCenterMgr.getInstance().mCardList;
        for (ScheduleCardInformationModel cardModel : sourceList) {
            if (CtsFilterHelper.needShowCard(cardModel, filterConditionModel)) {
                mFilterCardList.add(cardModel);
                cardIdsStr.append(cardModel.smartTripId).append(',');
            }
        }

        filterCount = 0;
        // When no card passes, the condition is reset (which also posts the reset event) and every
        // card is shown. The sizes then match, so filterCount stays 0 and all groups are kept. An
        // empty mCardList takes this path too and posts the event on each call.
        if (mFilterCardList.size() == 0) {
            // 没有符合筛选条件的卡片时，重置筛选项并展示全部卡片
            resetCRNFilterCondition();
            mFilterCardList.addAll(sourceList);
        }
        if (mFilterCardList.size() < sourceList.size()) {
            filterCount++;
            // When some cards are hidden but there are no raw groups, mSortedGroupList stays
            // empty.
            if (mGroupList == null || mGroupList.size() <= 0) {
                return;
            }

            String cardIdsStrCopy = cardIdsStr.toString();
            if (TextUtils.isEmpty(cardIdsStrCopy)) {
                return;
            }

            for (ScheduleGroupInformationModel groupCopy : mGroupList) {
                for (Long smartTripIdCopy : groupCopy.cardIdList) {
                    // A group is kept when any of its ids is in the shown-id string. Putting a
                    // comma before both sides stops partial matches: shown ids 5 and 12 build
                    // "5,12,", which is searched as ",5,12,". Id 2 looks for ",2," and misses,
                    // while id 12 finds ",12,".
                    if (("," + cardIdsStrCopy).contains("," + String.valueOf(smartTripIdCopy) + ",")) {
                        mSortedGroupList.add(groupCopy);
                        break;
                    }
                }
            }
        } else {
            mSortedGroupList.addAll(mGroupList);
        }

    }

    public void refillPassgenerListV2() {
        try {
            mTravelOrderPassgenerNameList.clear();
            // hasOrderAuthorCard is recomputed together with the names, so hasMultiplePersonal is
            // current only after this method runs.
            hasOrderAuthorCard = false;
            for (ScheduleCardInformationModel cardModel : mCardList) {
                if (cardModel == null) {
                    continue;
                }
                // Once an order or authorized card has been seen, this check is skipped for the
                // remaining cards.
                if (!hasOrderAuthorCard) {
                    if (ScheduleUtilV2.isOrderCard(cardModel) || ScheduleUtilV2.isAuthorizedCard(cardModel)) {
                        hasOrderAuthorCard = true;
                    }
                }
                // Names come from the card wrapper made by CardFactory, and the contains check
                // keeps one copy of each, in first-seen order. An exception goes to testForceCrash
                // and leaves the list partly built.
                ArrayList<String> orderTravelPassgenerList = CardFactory.create(cardModel)
                        .getPassengerNames();
                if (null != orderTravelPassgenerList && orderTravelPassgenerList.size() > 0) {
                    for (String orderPassgenername : orderTravelPassgenerList) {
                        if (!mTravelOrderPassgenerNameList.contains(orderPassgenername)) {
                            mTravelOrderPassgenerNameList.add(orderPassgenername);
                        }
                    }
                }

            }

        } catch (Exception e) {
            CtsTestDebugMgr
                    .testForceCrash(e);
        }
    }

    public HashMap<String, Boolean> isPushMap = new HashMap<>();

    /**
     * Arms three fixed ids; hasPushMap then answers true once for each of them.
     */
    public void setPushMap() {
        isPushMap.put("30300102", true);
        isPushMap.put("30301701", true);
        isPushMap.put("30301104", true);
    }

    /**
     * An armed id returns true and is disarmed in the same call, so a second call with that id
     * gives false; unknown ids give false.
     */
    public boolean hasPushMap(String id) {
        if (isPushMap.containsKey(id)) {
            boolean isPush = isPushMap.get(id);
            if (isPush) {
                isPushMap.put(id, false);
                return true;
            }
        }
        return false;
    }

    // share card
    public ArrayList<ScheduleGroupInformationModel> shareGroupList = new ArrayList<>();
    /**
     * Replaced by clones in excuteShareCard and emptied by clearShare.
     */
    public ArrayList<List<ScheduleCardInformationModel>> shareChildList = new ArrayList<>();

    private static CtsCardsDataCenterMgr instance;

    private CtsCardsDataCenterMgr() {

    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized CtsCardsDataCenterMgr getInstance() {
        if (instance == null) {
            instance = new CtsCardsDataCenterMgr();
        }
        return instance;
    }

    public boolean isFromTravelPlan = false;
    public Bundle extraDataFromOutCall = null;
    public Bundle extraDataAfterServerDataOutCall = null;

    public void setNeedRefreshData(boolean isNeedRefresh) {
        bIsNeedRefreshData = isNeedRefresh;
    }

    public void setNeedReFilterData(boolean isNeedReFilter) {
        isNeedReFilterData = isNeedReFilter;
    }

    public boolean isNeedReFilter() {
        return isNeedReFilterData;
    }


    public boolean bIsNeedRefreshData = false;
    public boolean isNeedClearRedMap = true;

    private boolean isNeedReFilterData = false;

    /**
     * Acts only when the bundle's "key_is_from_travel_urls" flag is true. In that case the same
     * bundle is kept in both extra fields, the pending locate count becomes 1, and a data refresh
     * is requested.
     */
    public void set(Bundle bundle) {
        if (null != bundle && bundle.getBoolean("key_is_from_travel_urls", false)) {
            setExtraDataFromOutCall(bundle);
            extraDataAfterServerDataOutCall = bundle;
            setNeedRefreshData(true);
        }

    }

    /**
     * Passing null clears the extra data but leaves the pending locate count as it was.
     */
    public void setExtraDataFromOutCall(Bundle outExtraData) {
        extraDataFromOutCall = outExtraData;

        if (null != extraDataFromOutCall) {
            CtsCardLocationMgr.INSTANCE.mPendingLocateCardCount = 1;
        }

    }

    public boolean isFilterPartPersonal = false;
    // 是否有orderCard和AuthorCard
    public boolean hasOrderAuthorCard = false;

    // 添加行程卡片缓存BEGIN
    public final CacheLRU<ScheduleCardInformationModel, Long> lastAddCardCache = new CacheLRU<>(1, 1);

    /**
     * isRefill is an out-parameter: slot 0 turns true only when the card was found in mCardList.
     * The first match is removed from the raw list and, separately, from the filter list; the
     * sorted lists still hold the card until the next sort.
     */
    public void cardModelReferDelete(boolean[] isRefill, long deleteTripId) {
        if (null == isRefill || isRefill.length < 1) {
            return;
        }

        int count = getCardListSize();
        for (int i = 0; i < count; i++) {
            ScheduleCardInformationModel cardModel = getCardModel(i);
            if (cardModel != null && cardModel.smartTripId == deleteTripId) {
                removeCardModel(i);
                isRefill[0] = true;
                break;
            }
        }

        count = getFilterCardListSize();
        for (int i = 0; i < count; i++) {
            ScheduleCardInformationModel cardModel = getFilterCardModel(i);
            if (cardModel != null && cardModel.smartTripId == deleteTripId) {
                removeFilterCardModel(i);
                break;
            }
        }

    }


    public void updatePullDownBackData() {


        // lastAddCardCache is read as a map from a recently added card to the time, in
        // milliseconds, when it was cached.
        Map<ScheduleCardInformationModel, Long> map = lastAddCardCache;
        if (map == null || map.isEmpty()) {
            return;
        }
        Set<Map.Entry<ScheduleCardInformationModel, Long>> entrySet = map
                .entrySet();
        if (entrySet == null || entrySet.isEmpty()) {
            return;
        }

        int i = 0;
        for (Map.Entry<ScheduleCardInformationModel, Long> entry : entrySet) {
            Long time = entry.getValue();
            if (time == null) {
                continue;
            }
            // Entries older than 15000 ms plus CommConfig.getConnectTimeOut() end the loop. With a
            // value of 30000 the limit is 45000 ms, so a card cached 20 s earlier is still
            // handled.
            if (System.currentTimeMillis() - time.longValue() > 15000
                    + CommConfig.getConnectTimeOut()) {
                break;
            }
            ScheduleCardInformationModel model = entry.getKey();
            int index = MyTravelListCacheBean.getInstance().getTripTravelCardIndex(model.smartTripId);
            if (index < 0) {
                // A recent card that the cache bean does not yet hold is inserted, and the
                // returned index becomes the default locate position.
                CtsCardLocationMgr.INSTANCE.mDefaultLocation = MyTravelListCacheBean.getInstance().insertTravelCard(model, false);
            }
            // i counts the handled entries, so at most two are processed; entries with no time are
            // skipped without being counted.
            if (i++ >= 1) {
                break;
            }

        }

        // The cache is emptied whatever was found.
        lastAddCardCache.clear();

    }
    // 添加行程卡片缓存END

    public String handleSuccessPullDownBack(Activity act) {
        // Captured before the refill so that a list turning from non-empty to empty can be
        // noticed.
        boolean hadCard = !isCardListEmpty();
        refillCardListFromSenderCache();
        // 相邻两次的行程列表为空，给用户提示

        if (isCardListEmpty() && hadCard) {

            // The toast shows only while the traveller screen is active; the trace is logged
            // either way.
            if (CtsStatusSysMgr.isInTraveller(act)) {
                CommonUtil.showToast("上一段行程已结束");
            }

            // 打点，相邻两次的都是空，做数据统计
            CtsActionLogUtil.logTrace("o_travel_list_become_empty", "");

        }

        // Returns the offline tip for the refreshed state.
        return getOfflineCacheTips(act);
    }

    public void addCacheBeanObserver(TravelCardModelDataObserver travelCardModelDataObserver) {
        travelListCacheBean.addObserver(travelCardModelDataObserver);
    }

    public void deleteCacheBeanObserver(TravelCardModelDataObserver travelCardModelDataObserver) {
        travelListCacheBean.deleteObserver(travelCardModelDataObserver);
    }

    /**
     * Returns the first raw card with that id, or null; every entry must be non-null.
     */
    public ScheduleCardInformationModel getTravelCardInformationBysmartTripId(long smartTripId) {
        ScheduleCardInformationModel model = null;
        int size = mCardList.size();
        for (int i = 0; i < size; i++) {
            if (mCardList.get(i).smartTripId == smartTripId) {
                model = mCardList.get(i);
                break;
            }
        }
        return model;
    }

    /**
     * 是否显示【多人行程】入口：有订单卡或授权卡，且订单出行人超过1人或常用旅客超过1人
     */
    public boolean hasMultiplePersonal() {
        // Both inputs come from refillPassgenerListV2. One order card with passengers "A" and "B"
        // gives true. With one name and at most one saved passenger the result is false, and
        // without an order or authorized card it is false regardless.
        if (hasOrderAuthorCard) {
            if (mTravelOrderPassgenerNameList.size() > 1 || hasMultipleCtripPassenger()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the passenger manager's saved list holds two or more entries.
     */
    public boolean hasMultipleCtripPassenger() {
        return CtripPassengerManager.getInstance().getPassengerList().size() > 1;
    }

    public String getOfflineCacheTips(Context act) {

        // A tip is produced only when offline, with a context and at least one card: the string
        // resource followed by the last offline-cache update time from getCacheTips.
        if (!CtsStatusSysMgr.isNetworkConnected() && act != null) {
            if (mCardList.isEmpty()) {
                return "";
            } else {
                return getCacheTips(act.getString(R.string.travel_schedule_net_wrong));
            }
        }

        return "";

    }

    /**
     * Returns prefix followed by the formatted time of the last offline-cache update stored in the
     * database.
     */
    public String getCacheTips(String prefix) {
        return prefix + CtsDateUtil.getLastUpdateTime(ScheduleDBUtils.getOfflineCacheUpdated());
    }


    /**
     * Returns the live list, so changes made by the caller reach this object's state.
     */
    public ArrayList<ScheduleCardInformationModel> getCardList() {

        return mCardList;
    }

    // 是否可以展示Filter引导
    private boolean canShowFilter = true;

    public void setCanShowFilter(boolean canShowFilter) {
        this.canShowFilter = canShowFilter;
    }

    /**
     * 显示Filter pop
     */
    public void tryShowFilterGuide(Activity act) {

        // Leaves early when there is no activity or while the auth flow is showing.
        if (act == null) {
            return;
        }
        //认证流程进行中时不显示
        if (UserAuthorizedManager.getInstance().isShowAuthIng) {
            return;
        }

        // 本地配置和开关
        boolean isFilterSwitchOpen = CtsSwitchMgr.isOnWithUid(CTS_FILTER_GUIDE);

        // 条件判断
        boolean needShowRes = hasMultiplePersonal()
                && ScheduleUtilV2.isTopActivity(act, act.getClass().getName())
                && CtsStatusSysMgr.isInTraveller(act)
                && canShowFilter;

        // The guide opens only when its switch is still off and every condition holds: several
        // people, the activity on top, the traveller screen active and canShowFilter set. The
        // switch is turned on first, then the user-authorized prompt is disabled, and then the pop
        // guide opens.
        if (!isFilterSwitchOpen && needShowRes) {
            //可以弹filter pop
            CtsSwitchMgr.trunOnWithUid(CTS_FILTER_GUIDE);
            setCanShowUserAuthorized(false);
            CtsBusMgr.gotoPopGuide(act, 2, "");
        }

    }

    /**
     * Cleared by tryShowFilterGuide when the filter guide opens; read through
     * isCanShowUserAuthorized.
     */
    private boolean isShowUserAuthorized = true;

    public void setCanShowUserAuthorized(boolean ability) {
        isShowUserAuthorized = ability;
    }

    public boolean isCanShowUserAuthorized() {
        return isShowUserAuthorized;
    }

    /**
     * 重置无行程刷新标记
     */
    public void tryShowDiscoveryFilter(Activity act) {

        // With a null activity the flag is left untouched.
        if (act == null) {
            return;
        }
        isNotripRefresh = false;

    }

    private boolean isNotripRefresh = false;

    public void setNotripRefresh(boolean isNo) {
        isNotripRefresh = isNo;
    }

    public boolean getNotripRefresh() {
        return isNotripRefresh;
    }


    private long lastShowAnimTime;


    /**
     * Only the first flight card in filter order is examined; its result is final, and later cards
     * are ignored.
     */
    public boolean needRefreshByFlightDynmic() {
        if (mFilterCardList == null || mFilterCardList.isEmpty()) {
            return false;
        }

        for (ScheduleCardInformationModel cardModel : mFilterCardList) {
            if (CardTypeChecker.isFlightCard(cardModel)) {
                // 只检查第一张符合条件的卡片
                ScheduleFlightCardInformationModel flightModel = cardModel.flightCard;
                if (flightModel != null) {
                    // The actual arrival is parsed in the arrival time zone, and the earliest
                    // departure in the departure time zone.
                    String timeZone = flightModel.arrivalTimeZone;
                    Calendar cal = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(timeZone), flightModel.actualArrivalTime);
                    // The earliest of the plan, estimate and actual departure strings is used.
                    String minDepartTime = getMinDepartTime(flightModel);
                    timeZone = flightModel.departureTimeZone;
                    Calendar cal2 = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(timeZone), minDepartTime);
                    //当前本地时间离飞机起飞不到3h
                    if (cal2 != null && (cal2.getTimeInMillis() - System.currentTimeMillis() < 3 * 60 * 60 * 1000)) {
                        // Departures already in the past give a negative difference and pass the
                        // 3-hour test too, so the arrival check decides. Example: a departure in 2
                        // h with no actual arrival gives true, while a departure 4 h away gives
                        // false.
                        return arriveTimeNeedRefresh(flightModel.actualArrivalTime, cal);
                    }
                }
                return false;
            }
        }

        return false;
    }

    /**
     * No actual arrival time, or no calendar for it, keeps asking for a refresh. Otherwise the
     * answer is true until one hour after arrival: landed 30 min ago gives true, landed 2 h ago
     * gives false, and a future time gives a negative gap and therefore true.
     */
    private boolean arriveTimeNeedRefresh(String actualArrivalTime, Calendar cal) {
        if (!TextUtils.isEmpty(actualArrivalTime) && cal != null) {
            long arriveTime = cal.getTimeInMillis();
            //飞机到达时间离当前时间不足一个小时
            return System.currentTimeMillis() - arriveTime < CtsDateUtil.ONE_HOUR;
        }
        return true;
    }

    /**
     * Picks the smallest legal string by compareTo. This matches the earliest time only when the
     * strings share one fixed-width layout with larger time units first. No legal string gives the
     * empty string.
     */
    private String getMinDepartTime(ScheduleFlightCardInformationModel flightModel) {
        String mindt = "";
        if (flightModel != null) {
            List<String> dateStrs = new ArrayList<>();
            if (CtsDateUtil.isLegalDateStr(flightModel.planDepartureTime)) {
                dateStrs.add(flightModel.planDepartureTime);
            }
            if (CtsDateUtil.isLegalDateStr(flightModel.estimateDepartureTime)) {
                dateStrs.add(flightModel.estimateDepartureTime);
            }
            if (CtsDateUtil.isLegalDateStr(flightModel.actualDepartureTime)) {
                dateStrs.add(flightModel.actualDepartureTime);
            }
            if (!dateStrs.isEmpty()) {
                mindt = dateStrs.get(0);
                for (int i = 1; i < dateStrs.size(); i++) {
                    if (mindt.compareTo(dateStrs.get(i)) > 0) {
                        mindt = dateStrs.get(i);
                    }
                }
            }


        }

        return mindt;
    }

    /**
     * Sets the refresh flag when the flight rule asks for it; this method never clears it.
     */
    public void checkNeedRefresh() {
        if (needRefreshByFlightDynmic()) {
            setNeedRefreshData(true);
        }
    }


    /**
     * Only resets the auth manager's isFalsh flag.
     */
    public void clearPersonInfo() {
        UserAuthorizedManager.getInstance().isFalsh = false;
    }

    /**
     * True when no animation has been recorded or at least 550 ms have passed since the last one:
     * recorded at t, a check at t+300 ms gives false and one at t+600 ms gives true.
     */
    public boolean getCanShowTripListAnim() {
        return lastShowAnimTime <= 0 ||
                System.currentTimeMillis() - lastShowAnimTime >= 550;
    }

    public void setLastShowTripListAnimTime() {
        lastShowAnimTime = System.currentTimeMillis();
    }

    /**
     * Returns the last raw card, or null; synchronized on this instance.
     */
    public synchronized ScheduleCardInformationModel getLastCardModel() {
        ScheduleCardInformationModel actualModel = null;

        int cardCount = this.mCardList.size();
        if (cardCount > 0) {
            try {
                actualModel = this
                        .mCardList
                        .get(cardCount - 1);
            } catch (Exception e) {
                CtsTestDebugMgr
                        .testForceCrash(e);
            }
        }

        return actualModel;
    }

    /**
     * Returns the last raw group, or null when there are none.
     */
    public synchronized ScheduleGroupInformationModel getLastSimpleCardModel() {
        ScheduleGroupInformationModel actualModel = null;

        int groupCount = this.mGroupList.size();
        if (groupCount > 0) {
            try {
                actualModel = this
                        .mGroupList
                        .get(groupCount - 1);
            } catch (Exception e) {
                CtsTestDebugMgr
                        .testForceCrash(e);
            }
        }

        return actualModel;
    }

    public synchronized ScheduleCardInformationModel getFirstCardModel() {
        return !mCardList.isEmpty() ? mCardList.get(0) : null;
    }

    /**
     * 拷贝过滤后的卡片数据,包含过滤的子组名过滤
     */
    public ArrayList<List<ScheduleCardInformationModel>> getCloneCardByGroupList() {

        // Mirrors mSortedCardsList with new outer and inner lists holding clones of each card, so
        // list changes on the copy do not reach the sorted data.
        ArrayList<List<ScheduleCardInformationModel>> cardListCopy = new ArrayList<>();
        List<ScheduleCardInformationModel> cardList = null;
        for (List<ScheduleCardInformationModel> sourceList : mSortedCardsList) {
            cardList = new ArrayList<>();
            for (ScheduleCardInformationModel cardModel : sourceList) {
                cardList.add(cardModel.clone());
            }
            cardListCopy.add(cardList);
        }

        return cardListCopy;
    }


    /**
     * Does the same for the sorted groups, one clone per group, in order.
     */
    public ArrayList<ScheduleGroupInformationModel> getCloneFilterGroupTitleLis() {
        ArrayList<ScheduleGroupInformationModel> cardListCopy = new ArrayList<>();
        for (ScheduleGroupInformationModel model : mSortedGroupList) {
            cardListCopy.add(model.clone());
        }

        return cardListCopy;

    }



    /**
     * Builds a card wrapper for each raw card and returns the smartTripId of the first one whose
     * order id equals id, or 0 when none does.
     */
    public long getSmartIdByOrderId(long id) {
        long smartId = 0;
        for (ScheduleCardInformationModel model : mCardList) {
            if (id == CardFactory.create(model).getOrderId()) {
                smartId = model.smartTripId;
                break;
            }
        }

        return smartId;
    }

    // 根据分组id获取该分组粘性定位卡片id
    public long getRecommendAttachedCardIdByGroupId(long groupId) {

        // For CTS_LOACTION_GROUP_ID this gives CTS_LOACTION_CARD_ID while the synthetic group
        // exists; unknown ids give 0.
        if (CtsCollectionUtil.isNotEmpty(mSortedGroupList)) {
            for (ScheduleGroupInformationModel model : mSortedGroupList) {
                if (model.groupId == groupId) {
                    return model.recommendAttachedCardId;
                }
            }
        }
        return 0;
    }

    //     ========    share card =START    ===========
    public Set<Long> idsSet = new HashSet<>();

    /**
     * Empties the share id set and both share lists.
     */
    public void clearShare() {
        idsSet.clear();
        shareGroupList.clear();
        shareChildList.clear();
    }

    /**
     * Works on new copies of the sorted lists, so list changes made by
     * CardShareHelper.filterShareCards leave mSortedGroupList and mSortedCardsList alone. Returns
     * the number of ids it put into idsSet.
     */
    public int excuteShareCard() {
        shareGroupList = getCloneFilterGroupTitleLis();
        shareChildList = getCloneCardByGroupList();
        idsSet.clear();
        CardShareHelper.filterShareCards(shareGroupList, shareChildList, idsSet);
        return (idsSet == null) ? 0 : idsSet.size();
    }

    //     ========    share card =END    ===========

    //  活动页 BOGIN
    // 行程卡片列表插入活动卡片逻辑
    public TravelCardEditState activityModel = new TravelCardEditState();
    /**
     * Filled by isShowPreview with every sorted card wrapped in an edit state, plus activityModel
     * once, at its place in time order.
     */
    public ArrayList<TravelCardEditState> conflictChildList = new ArrayList<>();

    /**
     * Walks the cards in sorted order and returns true when any activity card overlaps the
     * activity being added.
     */
    public boolean isShowPreview() {
        conflictChildList.clear();
        boolean isActivityToDayTrip = false;
        boolean hasConflict = false;
        TravelCardEditState tempConflict = null;
        for (List<ScheduleCardInformationModel> list : mSortedCardsList) {
            for (ScheduleCardInformationModel childModel : list) {
                tempConflict = new TravelCardEditState();
                tempConflict.cardModel = childModel;
                // All four times are parsed in their own time zones; activityModel.cardModel must
                // be set before this method is called.
                Calendar sourceStartCal = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(activityModel.cardModel.timeZoneOfStartTime),
                        activityModel.cardModel.startTime);
                Calendar sourceEndCal = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(activityModel.cardModel.timeZoneOfEndTime),
                        activityModel.cardModel.endTime);
                Calendar targetStartCal = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(childModel.timeZoneOfStartTime),
                        childModel.startTime);
                Calendar targetEnCal = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(childModel.timeZoneOfEndTime),
                        childModel.endTime);

                // ① 活动与当前卡片的时间有重叠时，记录冲突信息
                if (CardFactory.create(childModel).isActivityCard() &&
                        (CtsDateUtil.isInDate(sourceStartCal, targetStartCal, targetEnCal)
                                || CtsDateUtil.isInDate(sourceEndCal, targetStartCal, targetEnCal)
                                || CtsDateUtil.isInDate(targetStartCal, sourceStartCal, sourceEndCal)
                                || CtsDateUtil.isInDate(targetEnCal, sourceStartCal, sourceEndCal)
                                || (sourceStartCal.equals(targetStartCal) && sourceEndCal.equals(targetEnCal)))) {
                    // MM月dd日 HH:mm-次日HH:mm
                    String conflictStr = getConflictStr(childModel.displayedCityName,
                            activityModel.cardModel.timeZoneOfStartTime,
                            childModel.timeZoneOfStartTime,
                            activityModel.cardModel.startTime,
                            activityModel.cardModel.endTime
                    );

                    // Each conflict line is added once, with a newline between lines. The log is
                    // not emptied here, so lines from earlier calls stay and are not repeated.
                    if (!activityModel.log.toString().contains(conflictStr)) {
                        if (CtsStringUtil.isNotEmpty(activityModel.log.toString())) {
                            activityModel.log.append("\n");
                        }

                        activityModel.log.append(conflictStr);
                    }

                    // activityModel.changed is only ever set to true here, so it stays true once a
                    // conflict has been seen.
                    tempConflict.changed = true;
                    activityModel.changed = true;
                    hasConflict = true;
                } else {
                    tempConflict.changed = false;
                }

                // ② 活动插在第一张排序时间晚于活动开始时间的卡片之前
                String csn = CtsDateUtil.getTimeByTimeZoneAndFormat(activityModel.cardModel.startTime,
                        activityModel.cardModel.timeZoneOfStartTime, TimeZone.getDefault(), "yyyyMMddHHmmss");
                // csn is the activity start converted to the device's default zone as
                // "yyyyMMddHHmmss" and compared with each card's sortTime. Once the activity has
                // been placed, the remaining cards are simply appended.
                if (isActivityToDayTrip) {
                    conflictChildList.add(tempConflict);
                } else {
                    // The activity goes right before the first card sorted after its start:
                    // sortTimes s1 < start < s2 give [c1, activity, c2, ...].
                    if (CtsDateUtil.isDateAfter(childModel.sortTime, csn)) {
                        conflictChildList.add(activityModel);
                        conflictChildList.add(tempConflict);
                        isActivityToDayTrip = true;
                    } else {
                        conflictChildList.add(tempConflict);
                    }
                }
            }
        }
        // ③ 没有晚于活动开始时间的卡片时，活动加在最后
        if (!isActivityToDayTrip) {
            // With no later card, or no cards at all, the activity goes last.
            conflictChildList.add(activityModel);
        }

        return hasConflict;
    }

    // <城市>当地时间：MM月dd日 HH:mm-次日HH:mm
    private String getConflictStr(String cityName, String sourceTimeZone, String targetTimeZone, String startTime, String endTime) {

        // Times are converted from the activity's start zone to the card's zone and formatted; the
        // start gets month, day and time, while the end gets only its time.
        StringBuffer conflictStr = new StringBuffer(cityName);
        conflictStr.append("当地时间：");
        conflictStr.append(CtsDateUtil.getTimeByTimeZoneAndFormat(startTime, sourceTimeZone, targetTimeZone, "MM月dd日 HH:mm"));
        // Only the day-of-month values are compared: a start on day 05 and an end on day 06 add
        // the next-day marker, while equal day values give a plain dash.
        if (CtsDateUtil.getTimeByTimeZoneAndFormat(startTime, sourceTimeZone, targetTimeZone, "dd").equals(
                CtsDateUtil.getTimeByTimeZoneAndFormat(endTime, sourceTimeZone, targetTimeZone, "dd"))) {
            conflictStr.append("-");
        } else {
            conflictStr.append("-次日");
        }
        conflictStr.append(CtsDateUtil.getTimeByTimeZoneAndFormat(endTime, sourceTimeZone, targetTimeZone, "HH:mm"));


        return conflictStr.toString();


    }

    // 活动页 END

}
