/*
 * Holds the schedule list as one shared enum instance and turns the server's list response into
 * the lists the timeline reads. A response enters through updateScheduleListSearch, which fills
 * the raw card and group lists. refreshData then runs refillFilterListV2, which copies the cards
 * and groups that pass the current passenger filter, and sortMainCardsListV2, which splits the
 * filtered cards into one group per calendar day with a matching card list. The sorted group list
 * and the sorted card lists are built together and kept index-aligned, so the position-based
 * getters read group i and its cards at the same index. Lookups that scan the sorted card lists
 * only see cards once a sort has run.
 */
package ctrip.android.schedule.common;

import android.os.Bundle;
import android.text.TextUtils;

import ctrip.android.schedule.helper.CardOrderHelper;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generatesoa.DeleteSmartTripResponse;
import ctrip.android.schedule.business.generatesoa.GetLifeJourneyInfoResponse;
import ctrip.android.schedule.business.generatesoa.ScheduleListSearchResponse;
import ctrip.android.schedule.business.generatesoa.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generatesoa.model.LocationGroupInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SubUserTrvalGroupInformationModel;
import ctrip.android.schedule.business.viewmodel.TravelCardLocationViewModel;
import ctrip.android.schedule.card.filter.CardFilterMgr;
import ctrip.android.schedule.card.cardimpl.CtsPathPackage.CtsDailyPathMgr;
import ctrip.android.schedule.common.model.CardExtraModel;
import ctrip.android.schedule.common.model.GroupExtraModel;
import ctrip.android.schedule.module.dailypath.CtsMyPathMgr;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.passengerfilter.CRNFilterConditionModel;
import ctrip.android.schedule.module.passengerfilter.CtsFilterHelper;
import ctrip.android.schedule.module.passengerfilter.CtsFilterMgr;
import ctrip.android.schedule.module.passengerfilter.SchedulePersonalFilterHelper;
import ctrip.android.schedule.module.pathpackage.CtsPathPackageCardMgr;
import ctrip.android.schedule.module.pathpackage.CtsPathPackageRecommendMgr;
import ctrip.android.schedule.module.suggest.CtsTimeLineRecommendMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsModelUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * scheduleList数据的管理类
 *
 */
public enum CtsDataCenterMgr {

    /**
     * The single constant makes every caller, including this class's own code through
     * CtsDataCenterMgr.INSTANCE, share one set of lists and flags.
     */
    INSTANCE;

    /**
     * Last list response; clearAllDataV2 replaces it with an empty one, updateScheduleListSearch
     * swaps in the new one, and a delete response patches its groups, token, log id and conflict
     * reminders in place.
     */
    private ScheduleListSearchResponse response = new ScheduleListSearchResponse();
    /**
     * Raw server groups and cards. Only updates and deletions change them; every derived list is
     * rebuilt from them.
     */
    public final ArrayList<ScheduleGroupInformationModel> mGroupList = new ArrayList<>();
    public final ArrayList<ScheduleCardInformationModel> mCardList = new ArrayList<>();

    /**
     * Cards and groups that pass the current filter, held as clones, so edits to them do not reach
     * mGroupList or mCardList.
     */
    public final ArrayList<ScheduleGroupInformationModel> mFilterGroupList = new ArrayList<>();
    public final ArrayList<ScheduleCardInformationModel> mFilterCardList = new ArrayList<>();


    /**
     * Index-aligned pair: entry i of mSortedCardsList holds the cards shown under group i of
     * mSortedGroupList. Both sorters clear and refill them together.
     */
    public final ArrayList<ScheduleGroupInformationModel> mSortedGroupList = new ArrayList<>();
    public final ArrayList<List<ScheduleCardInformationModel>> mSortedCardsList = new ArrayList<>();

    /**
     * Replaced by the response's location group on each update, so it may be null;
     * handleGroupListData checks for that.
     */
    public LocationGroupInformationModel locationGroupModel = new LocationGroupInformationModel();

    public ArrayList<Long> mViceCardSmartTripIdList = new ArrayList<>();
    public boolean isLoading = false;
    /**
     * Set by both sorters to true when at least one filtered card has cardSource 1.
     */
    public boolean isHasOrder = false;

    public boolean isCardListEmpty() {

        return !isCardListNotEmpty();
    }

    public boolean isCardListNotEmpty(
            ArrayList<ScheduleGroupInformationModel> filterGroupList) {
        // A null argument falls back to the sorted groups. A group counts as long as its id list
        // is non-empty, so the location group's placeholder id also counts.
        List<ScheduleGroupInformationModel> tripGroupList  = filterGroupList == null ? mSortedGroupList : filterGroupList;
        boolean isHaveCard = false;
        for(ScheduleGroupInformationModel scheduleGroupInformationModel : tripGroupList){
            if (scheduleGroupInformationModel.cardIdList.size() > 0) {
                isHaveCard = true;
                break;
            }
        }

        return isHaveCard;
    }

    public boolean isCardListNotEmpty() {
        return isCardListNotEmpty(null);
    }

    public boolean isHasCardBySmartId(long smartId){
        boolean isHasCardBySmartId = false;
        // Scans only the filtered cards, so a card hidden by the filter gives false.
        for(ScheduleCardInformationModel  informationModel : mFilterCardList){
            if(informationModel.smartTripId == smartId){
                isHasCardBySmartId = true;
                break;
            }
        }
        return isHasCardBySmartId;
    }

    public ArrayList<ScheduleCardInformationModel> getFilterCardList() {
        return mFilterCardList;
    }

    public ScheduleCardInformationModel removeFilterCardModel(int index) {
        // Only the upper bound is checked; callers must pass a non-negative index, since ArrayList
        // throws for a negative one.
        if (index >= mFilterCardList.size()) {
            return null;
        }
        return mFilterCardList.remove(index);
    }

    public ScheduleCardInformationModel getFilterCardModel(int index) {
        if (index >= mFilterCardList.size()) {
            return null;
        }
        return mFilterCardList.get(index);
    }

    public ArrayList<Long> getFilterCardSmartTripIdsArray() {
        ArrayList<Long> id糖 = new ArrayList<Long>();
        // Null entries are skipped, so the result can be shorter than the filtered list.
        if (CtsCollectionUtil.isEmpty(mFilterCardList)) {
            return id糖;
        }
        for (ScheduleCardInformationModel informationModel : mFilterCardList) {
            if (informationModel != null) {
                id糖.add(informationModel.smartTripId);
            }
        }
        return id糖;
    }

    /**
     * Comma-joined ids of all raw cards, set by setCardIds. It keeps its old value when mCardList
     * is empty.
     */
    String cardIds = "";
    /**
     * Reset to 0 by each refillFilterListV2 and raised to 1 when the filter hides at least one
     * card.
     */
    public int filterCount = 0;

    public String getCardIds() {
        return cardIds;
    }

    public void setCardIds() {
        ArrayList<Long> idgroups = new ArrayList<Long>();
        for (ScheduleCardInformationModel informationModel : mCardList) {
            idgroups.add(informationModel.smartTripId);
        }
        try {
            if (idgroups.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (long id : idgroups) {
                    stringBuffer.append(String.valueOf(id) + ",");
                }
                String idgroup = stringBuffer.toString();

                // Drops the trailing comma: ids 11 and 22 build "11,22," and leave "11,22".
                cardIds = idgroup.substring(0, idgroup.length() - 1);

            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Returns 0 for a non-positive order id or when no sorted card binds it.
     */
    public long getSmartIdByOrderId(long orderId) {
        if (orderId <= 0) {
            return 0;
        }

        for (List<ScheduleCardInformationModel> scheduleCardInformationModelList : mSortedCardsList) {
            for (ScheduleCardInformationModel card : scheduleCardInformationModelList) {
                // CardOrderHelper is asked per card; the first positive bound smart id found in
                // group order is returned.
                long bindOrderId = CardOrderHelper.from(card).getBindSmartId(orderId);
                if (bindOrderId > 0) {
                    return bindOrderId;
                }
            }
        }

        return 0;
    }


    public ArrayList<Long> getmCardListSmartTripIdsAndPlanTripIdArray() {
        ArrayList<Long> idgroups = new ArrayList<Long>();
        ArrayList<ScheduleCardInformationModel> fliterList = mCardList;
        if (CtsCollectionUtil.isEmpty(fliterList)) {
            return idgroups;
        }
        for (ScheduleCardInformationModel informationModel : fliterList) {
            // A card with a non-zero plan id contributes that plan id instead of its smartTripId:
            // a card with smartTripId 7 and plan id 40 adds 40, one with plan id 0 adds 7.
            if (informationModel.travelPlanCard.myTravelPlanId == 0) {
                idgroups.add(informationModel.smartTripId);
            }else{
                idgroups.add(informationModel.travelPlanCard.myTravelPlanId);
            }
        }
        return idgroups;
    }

    public ArrayList<ScheduleCardInformationModel> getCardByGroupChildList(int groupChildPosition) {
        if (groupChildPosition < 0 || groupChildPosition>=mSortedCardsList.size()) {
            return new ArrayList<>();
        }
        // The list is returned as stored, so changes to it alter the sorted data. The out-of-range
        // case returns a fresh empty list that nothing keeps.
        return (ArrayList<ScheduleCardInformationModel>) mSortedCardsList.get(groupChildPosition);
    }

    public ScheduleCardInformationModel getCardModelByGroupChildPos(int groupPosition,
                                                                    int childPosition){
        // Both indexes are bounds-checked against the sorted lists, so out-of-range positions give
        // null rather than an exception.
        if(groupPosition<0 || childPosition < 0 || groupPosition>=mSortedCardsList.size() ||
                childPosition >= getCardByGroupChildList(groupPosition).size()){
            return null;
        }
        return mSortedCardsList.get(groupPosition).get(childPosition);
    }

    public int getCardListSizeByGroup(int groupChildPosition) {
        if (groupChildPosition < 0 || groupChildPosition >= mSortedCardsList.size()) {
            return 0;
        }
        return mSortedCardsList.get(groupChildPosition).size();
    }

    public void sortMainCardsList() {
        try{

            // Builds mSortedGroupList first, because handleChildListData walks those groups and
            // drops the ones that end up with no cards.
            handleGroupListData();

            mSortedCardsList.clear();
            // The false flag is passed on to the path-package manager when it adds package
            // entries.
            mSortedCardsList.addAll(handleChildListData(false,mSortedGroupList));
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    //组成包含组合后的card
    public void sortMainCardsListV2() {
        try{
            // Rebuilds the sorted pair by day. Any exception goes to the debug crash helper
            // instead of the caller.
            handleGroupListDataV2();

            // Daily path models are only rebuilt under this AB test, and only after the day groups
            // exist.
            if (CtsABTestUtil.isNewTravelPath()){
                CtsDailyPathMgr.INSTANCE.setDailyPathModels();
            }
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }

    }

    /**
     * Finds the first filtered group that has a subgroup attached to this card and returns that
     * subgroup's name and jump URL with the group's city. It returns null when no group has such a
     * subgroup.
     */
    private CardExtraModel getGroupInfoBySmartId(ScheduleCardInformationModel card){
        if(card==null){
            return null;
        }
        for(ScheduleGroupInformationModel groupinfo : mFilterGroupList){
            // Maps each of this group's card ids to the subgroup attached to it. With two
            // subgroups on the same id, the later one wins.
            Map<Long,SubUserTrvalGroupInformationModel> groupMap = new HashMap<>();
            for(SubUserTrvalGroupInformationModel subModel : groupinfo.subGroupList){
                for(long smartId : groupinfo.cardIdList){
                    if(smartId == subModel.attachedSmartTripId){
                        groupMap.put(smartId,subModel);
                    }
                }
            }
            SubUserTrvalGroupInformationModel model = groupMap.get(card.smartTripId);
            if(model == null){
                continue;
            }
            CardExtraModel extraModel = new CardExtraModel();
            extraModel.subGroupName = model.subGroupName;
            extraModel.jumpUrl= model.jumpUrl;
            extraModel.cityName = groupinfo.cityName;
            extraModel.timePoint = card.timePoint;
            // Route cards get a fixed label in place of the group's city name.
            if (CardFilterMgr.isRouteCard(card)){
                extraModel.cityName = "路线";
            }
            return extraModel;
        }
        return null;
    }


    /**
     * Returns a clone of the first filtered group whose id list holds the card, or null when no
     * group lists it.
     */
    private ScheduleGroupInformationModel newGroupBySmartId(ScheduleCardInformationModel card){
        if(card==null){
            return null;
        }
        for(ScheduleGroupInformationModel groupinfo : mFilterGroupList){
            for(long smartId : groupinfo.cardIdList){
                if(card.smartTripId == smartId){
                    return groupinfo.clone();
                }
            }
        }
        return null;
    }


    /**
     * Groups the filtered cards by calendar day in list order. A new group starts whenever a
     * card's date differs from the previous non-null card's, so two same-day cards with another
     * day between them end up in two groups.
     */
    private void handleGroupListDataV2(){
        mSortedGroupList.clear();
        mSortedCardsList.clear();

        ScheduleCardInformationModel lastModel = null;
        ScheduleGroupInformationModel currentModel = null;
        ArrayList<ScheduleCardInformationModel> currentList = null;

        int orderCount = 0;

        // Null cards are skipped and do not become lastModel, so the date comparison looks past
        // them.
        for(ScheduleCardInformationModel cardModel : mFilterCardList){
            if(cardModel == null){
                continue;
            }
            if (cardModel.cardSource == 1){
                orderCount++;
            }

            if(lastModel == null || !CtsDateUtil.isInSameDate(cardModel.timePoint,lastModel.timePoint)){
                // The day's header is a clone of the filtered group that holds the card opening
                // the day. The GroupExtraModel that follows records that card's time.
                currentModel = newGroupBySmartId(cardModel);


                GroupExtraModel extraModel = new  GroupExtraModel();
                extraModel.timePoint = cardModel.timePoint;
                currentModel.setDataObj(extraModel);
                mSortedGroupList.add(currentModel);

                currentList = new ArrayList<>();
                // A card list is added with every group, even if no card is later accepted, so
                // both sorted lists keep the same length.
                mSortedCardsList .add(currentList);
            }

            // Any card flagged as overseas marks the current day's group, if that group carries a
            // GroupExtraModel.
            if (cardModel.isOverseasOfDisplayedCity) {
                GroupExtraModel groupExtroModel = CtsModelUtil.getGroupExtroModel(currentModel);
                if (groupExtroModel != null){
                    groupExtroModel.hasOverseasCard = true;
                }
            }

            // Only cards accepted by the daily path manager are shown; each is cloned and tagged
            // with its subgroup info.
            if(CtsDailyPathMgr.INSTANCE.isAddCard(cardModel)){
                ScheduleCardInformationModel imodel = cardModel.clone();
                imodel.setDataObj(getGroupInfoBySmartId(imodel));
                currentList.add(imodel);
            }

            lastModel = cardModel;
        }
        // The count covers every non-null filtered card, including those the daily path manager
        // rejects.
        CtsDataCenterMgr.INSTANCE.isHasOrder = orderCount>0;
    }

    //重新组成包含组合后的card

    /**
     * 处理一个卡片信息下多个组信息的内容。
     */
    private void handleGroupListData() {
        // Rebuilds mSortedGroupList by splitting each filtered group at its subgroups.
        // Path-package state is reset first, because the conflict ids it computes decide which
        // card ids are dropped below.
        mSortedGroupList.clear();

        //清除路径卡片缓存
        CtsPathPackageCardMgr.INSTANCE.clearPackage();

        //设置不算可展示的路径卡片id
        CtsPathPackageCardMgr.INSTANCE.setConfilictPathPackageSmartId();

        //推荐位置
        if (locationGroupModel != null && locationGroupModel.hasRecommend) {
            // The location recommendation becomes a synthetic first group whose only card id is
            // the placeholder id that handleChildListData turns into a card.
            ScheduleGroupInformationModel newGroup = new ScheduleGroupInformationModel();
            newGroup.cityId = locationGroupModel.cityId;
            newGroup.cityName = locationGroupModel.cityName;

            SubUserTrvalGroupInformationModel subModel = new SubUserTrvalGroupInformationModel();
            subModel.subGroupName = "你正在" + locationGroupModel.cityName;
            subModel.jumpUrl = locationGroupModel.jumpUrl;
            subModel.tips = locationGroupModel.tips;
            subModel.tipsUrl = locationGroupModel.tipsUrl;
            subModel.activityEntry = locationGroupModel.activityEntry.clone();
            newGroup.subGroupList.add(subModel);

            newGroup.hasRecommend = locationGroupModel.hasRecommend;
            newGroup.cardIdList.add(CTS_LOACTION_CARD_ID);
            newGroup.newRmdAttachedCardId = CTS_LOACTION_CARD_ID;
            newGroup.groupId = CTS_LOACTION_GROUP_ID;

            mSortedGroupList.add(newGroup);
        }

        // Groups are cloned before editing, so the filtered groups are left untouched.
        ArrayList<ScheduleGroupInformationModel> groupList = mFilterGroupList;
        // Stays set across groups: the last card of any group always ends the current subgroup, so
        // each group with subgroups starts fresh.
        boolean isNeedCreateNew = true;
        for (int i = 0; i < groupList.size(); i++) {
            ScheduleGroupInformationModel group = groupList.get(i).clone();
            // A group without subgroups is copied whole, minus any card ids the path-package
            // manager marks as conflicting.
            if (group.subGroupList.isEmpty()) {
                ScheduleGroupInformationModel newGroup = group.clone();

                newGroup.cardIdList.clear();
                for(Long id : group.cardIdList){
                    if(!CtsPathPackageCardMgr.INSTANCE.isHasConfilictPathPackageSmartId(id)){
                        newGroup.cardIdList.add(id);
                    }
                }
                mSortedGroupList.add(newGroup);
            } else {
                ScheduleGroupInformationModel newGroup = null;
                for (int j = 0; j < group.cardIdList.size(); j++) {
                    long smartId = group.cardIdList.get(j);

                    // Starts a new subgroup slice: a clone with its subgroups, card ids and path
                    // packages emptied, filled card by card below.
                    if (isNeedCreateNew) {
                        isNeedCreateNew = false;
                        newGroup = group.clone();
                        newGroup.subGroupList.clear();
                        newGroup.cardIdList.clear();
                        newGroup.pathPackageList.clear();
                    }
                    if(!CtsPathPackageCardMgr.INSTANCE.isHasConfilictPathPackageSmartId(smartId)){
                        newGroup.cardIdList.add(smartId);
                    }


                    // Path packages are handed over per card, moving the entries tied to this
                    // smart id from the source group into the current slice.
                    CtsPathPackageCardMgr.INSTANCE.refactGroupPathPackage(smartId, newGroup.pathPackageList, group.pathPackageList);


                    SubUserTrvalGroupInformationModel subModel = getSubGroupInfoModel(smartId, group.subGroupList);
                    if (subModel != null) {
                        newGroup.subGroupList.add(subModel);
                    }
                    // The slice closes before the next card if that card owns a subgroup. With
                    // cards A, B and C and subgroups on A and C, the slices are {A, B} and {C}.
                    if (isNextHasSubgroupName(j, group.subGroupList, group.cardIdList)) {
                        isNeedCreateNew = true;
                        // A slice is kept only if it has card ids or path packages left after
                        // conflict removal.
                        if(!CtsCollectionUtil.isEmpty(newGroup.cardIdList) || !CtsCollectionUtil
                                .isEmpty(newGroup.pathPackageList)) {
                            mSortedGroupList.add(newGroup);
                        }
                    }
                }
            }
        }

        //组装路径card排序
        CtsPathPackageCardMgr.INSTANCE.sortPathPackge(mSortedGroupList,mFilterCardList);

    }

    /**
     * Builds one card list per group by resolving its ids against the filtered cards, in the
     * group's id order. Groups that resolve to nothing are removed from groupList itself, which
     * keeps it aligned with the returned lists.
     */
    private ArrayList<List<ScheduleCardInformationModel>> handleChildListData(boolean isPackageOnly,ArrayList<ScheduleGroupInformationModel> groupList) {
        int orderCard = 0;
        ArrayList<List<ScheduleCardInformationModel>> recommendSmartIdList = new ArrayList<>();
        if(CtsCollectionUtil.isNotEmpty(groupList)) {
            Iterator<ScheduleGroupInformationModel> groupInformationModelIterator = groupList.iterator();
            while (groupInformationModelIterator.hasNext()) {
                ScheduleGroupInformationModel groupInformationModel = groupInformationModelIterator.next();
                ArrayList<ScheduleCardInformationModel> tempList = new ArrayList<>();
                for (long smartTripId : groupInformationModel.cardIdList) {
                    // Non-positive ids are skipped.
                    if (smartTripId <= 0) {
                        continue;
                    }
                    // The location placeholder is turned into an empty card carrying the
                    // placeholder id, put at the front of the group's list.
                    if(smartTripId == CTS_LOACTION_CARD_ID && locationGroupModel!=null){
                        if(locationGroupModel.hasRecommend){
                            ScheduleCardInformationModel newModel = new ScheduleCardInformationModel();
                            newModel.smartTripId = CTS_LOACTION_CARD_ID;
                            tempList.add(0,newModel);
                        }
                    }

                    // The path-package manager may add package cards for this id before the
                    // matching filtered cards are added.
                    CtsPathPackageCardMgr.INSTANCE.addPackageInformationModel(isPackageOnly,tempList,smartTripId);
                    for (ScheduleCardInformationModel recommendCard : mFilterCardList) {
                        if(recommendCard == null){
                            continue;
                        }
                        // Counted on every pass over the filtered cards, so one order card is
                        // counted once per id; only whether the total is above zero is used.
                        if(recommendCard.cardSource == 1){
                            ++orderCard;
                        }
                        // A filtered card is cloned into the group only when its id matches and
                        // the daily path manager accepts it.
                        if (smartTripId == recommendCard.smartTripId
                                && CtsDailyPathMgr.INSTANCE.isAddCard(recommendCard)) {
                            tempList.add(recommendCard.clone());
                        }

                    }

                }
                if (CtsCollectionUtil.isNotEmpty(tempList)) {
                    recommendSmartIdList.add(tempList);
                }else{
                    groupInformationModelIterator.remove();
                }
            }
            isHasOrder = orderCard > 0;
        }
        return recommendSmartIdList;
    }

    private boolean isNextHasSubgroupName(int currenIndex , ArrayList<SubUserTrvalGroupInformationModel> subGroupList,List<Long> cardList){
        // The last card always ends a slice.
        if(currenIndex+1>= cardList.size()){
            return true;
        }
        long nextSmartTripId = cardList.get(currenIndex+1);
        for(SubUserTrvalGroupInformationModel infoModel :subGroupList ){

            // True when the next card owns a subgroup, ending the current slice before it.
            if(infoModel.attachedSmartTripId == nextSmartTripId ){
                return true;
            }
        }

        return false;
    }

    /**
     * 获得子分组的信息model
     */
    private SubUserTrvalGroupInformationModel getSubGroupInfoModel(long smartTripId, ArrayList<SubUserTrvalGroupInformationModel> subGroupList) {
        // Negative ids get no subgroup.
        if (smartTripId < 0) {
            return null;
        }
        for (SubUserTrvalGroupInformationModel subModel : subGroupList) {

            // A subgroup matches when it is attached to this card and has a non-empty name, or
            // when the path-package manager reports the id as contained in the subgroup's attached
            // id. The first match is returned as a clone.
            if ((subModel.attachedSmartTripId == smartTripId && !TextUtils
                    .isEmpty(subModel.subGroupName))||
                    CtsPathPackageCardMgr.INSTANCE.isContainsSmartId(smartTripId,
                            subModel.attachedSmartTripId)) {

                return subModel.clone();
            }
        }
        return null;
    }


    /**
     * True when no filtered card has this smart id.
     */
    private boolean isFiltered(long smartTripId) {
        for (ScheduleCardInformationModel recommendCard : mFilterCardList) {
            if (smartTripId == recommendCard.smartTripId) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清空所有数据的 methods
     */
    public void clearAllDataV2() {
        // Resets this instance's lists and response, then the path-package, recommendation, plan
        // and footprint data held elsewhere. The vice-card ids and location group are not touched
        // here; updateScheduleListSearch replaces them.
        response = new ScheduleListSearchResponse();
        mCardList.clear();
        mGroupList.clear();

        mSortedCardsList.clear();
        mFilterCardList.clear();

        mSortedGroupList.clear();

        CtsPathPackageCardMgr.INSTANCE.clearPackage();

        //清除路径推荐数据
        CtsPathPackageRecommendMgr.INSTANCE.clearPackageRecommend();

        //清除地图推荐数据
        CtsTimeLineRecommendMgr.INSTANCE.clearMapRecommend();

        //清除时间线出行计划
        CtsMyPathMgr.INSTANCE.clearPlanList();

        // 清除足迹的数据
        CtsDataCenterMgr.INSTANCE.setFootPrintData(new GetLifeJourneyInfoResponse());

    }

    /***
     * 更新数据
     */
    public void updateScheduleListSearch(ScheduleListSearchResponse response) {

        // 清除数据
        clearAllDataV2();

        // The order below matters: raw lists first, then filter options and reset, then card ids
        // and refreshData, and only then the location manager calls that read the fresh filtered
        // list.
        this.response = response;

        //cardlist更新
        mCardList.clear();
        // The response lists are copied, so later changes to mCardList or mGroupList leave
        // response.cardList and response.groupList as they were.
        mCardList.addAll(response.cardList);

        //grouplist更新
        mGroupList.clear();
        mGroupList.addAll(response.groupList);


        //ViceCardList更新
        mViceCardSmartTripIdList.clear();
        mViceCardSmartTripIdList.addAll(response.viceCardSmartTripIdList);

        //locationGroup
        locationGroupModel = response.locationGroup;

        //过滤项更新
        CtsFilterMgr.INSTANCE.refillPassgenerListV2();

        //筛选的情况要重置掉
        SchedulePersonalFilterHelper.setNeedReset();

        //然后再计算出fiterList
        setCardIds();
        refreshData();

        // Both location manager calls get the filtered card list, so they only see cards that
        // passed the filter.
        CtsCardLocationMgr.INSTANCE.test(mFilterCardList, response);

        // 更新缓存数据
        CtsCardLocationMgr.INSTANCE.addBackUpCardList(mFilterCardList, response.infoHash);

    }

    public String getUseEntryUrl() {

        // Reads toUseEntry from the stored response, which has a value once a response has been
        // stored.
        return response.toUseEntry.url;
    }

    public void refreshData() {

        // Filtering must come first, since the sort reads only the filtered lists.
        refillFilterListV2();
        sortMainCardsListV2();

    }

    public void updateDeleteSmartTripResponse(DeleteSmartTripResponse response) {
        //去掉卡片
        Iterator<ScheduleCardInformationModel> it = mCardList.iterator();
        while (it.hasNext()) {
            ScheduleCardInformationModel cardInformationModel = it.next();
            // Cards whose smartTripId is in the deleted list are removed from the raw list; the
            // stored response's card list is left as it was.
            if (response.deletedSmartTripIdList.contains(cardInformationModel.smartTripId)) {
                it.remove();
            }

        }
        mGroupList.clear();
        mGroupList.addAll(response.groupList);

        // The stored response takes the delete response's groups, token, log id and conflict
        // reminders, so later token and reminder reads reflect the deletion.
        this.response.groupList = response.groupList;
        this.response.token = response.token;
        this.response.logId = response.logId;
        this.response.conflictReminderList = response.conflictReminderList;
        // Re-filters and re-sorts from the edited raw lists. setCardIds is not called here.
        refreshData();
    }



    public void postSaveOfflineCache() {
    }

    public String getCurrentToken() {
        // Logs the token before returning it; an empty string is returned only when no response is
        // held.
        if (response != null) {
            CtsLog.d("getCurrentToken-->" + response.token);
            return response.token;
        }

        return "";
    }

    public void setCurrentToken(String temptoken) {
        // Creates an empty response when none is held, so the token can be set before any list has
        // loaded.
        if (response == null) {
            response = new ScheduleListSearchResponse();
        }
        response.token = temptoken;
    }

    public ArrayList<ConflictReminderInformationModel> getConflictReminderTokenList() {
        return response.conflictReminderList;
    }




    public void refillCardListFromDB() {

        synchronized (mCardList) {
        }
    }

    public ArrayList<Long> needGetViceCardGroupId() {
        return mViceCardSmartTripIdList;
    }

    public int getHeadTipsLocationGroupPos(int locationGroupPos) {
        int tipsPos = 0;
        ArrayList<ScheduleGroupInformationModel> mSortedGroupList = this.mSortedGroupList;
        for (ScheduleGroupInformationModel groupInfo : mSortedGroupList) {
            // The argument is compared with each sorted group's cityId; the result is the first
            // matching group's index in the sorted list, or -1.
            if (groupInfo.cityId == locationGroupPos) {
                return tipsPos;
            }


            tipsPos++;
        }
        return -1;
    }

    /**
     * 获取离游客当前位置最近的目的地。
     */
    public long getNearestDistrictId() {
        // Only the first sorted group is read, which is the location group when a recommendation
        // was added; -1 means no groups or no positive district id.
        ScheduleGroupInformationModel group = null;
        if (CtsCollectionUtil.isNotEmpty(mSortedGroupList)) {
            group = mSortedGroupList.get(0);
        }
        if (group != null && group.districtId > 0) {
            return group.districtId;
        }
        return -1;
    }

    /**
     * 获取离游客当前位置最近的目的地。
     */
    public String getNearestDestinationCityName() {
        ScheduleGroupInformationModel group = null;
        if (CtsCollectionUtil.isNotEmpty(mSortedGroupList)) {
            group = mSortedGroupList.get(0);
        }
        if (group != null && CtsStringUtil.isNoEmpty(group.districtName)) {
            return group.districtName;
        }
        return "";
    }

    public void refillFilterListV2() {
        mFilterGroupList.clear();
        mFilterCardList.clear();
        // Collects each shown card's id followed by a comma, for example "12,5,", for the group
        // check below.
        StringBuilder cardIds = new StringBuilder();
        CRNFilterConditionModel filterConditionModel = CtsFilterMgr.INSTANCE.filterConditionModel;
        for (ScheduleCardInformationModel cardInformationModel : mCardList) {
            // Cards that pass the filter condition are cloned into the filtered list.
            if (CtsFilterHelper.needShowCard(cardInformationModel,filterConditionModel)) {
                mFilterCardList.add(cardInformationModel.clone());
                cardIds.append(cardInformationModel.smartTripId).append(',');
            }
        }
        //异常数据恢复
        filterCount = 0;
        // When the filter hides every card, the condition is reset and all cards are copied. The
        // sizes then match, so the else branch below keeps every group too.
        if (mFilterCardList.size() == 0) {
            CtsFilterMgr.INSTANCE.resetCRNFilterCondition();
            for (ScheduleCardInformationModel cardInformationModel : mCardList) {
                mFilterCardList.add(cardInformationModel.clone());
            }
        }

        if (mFilterCardList.size() < mCardList.size()) {
            // Marks that at least one card is hidden by the filter.
            filterCount++;
            // The early returns leave the filtered group list empty.
            if (mGroupList == null || mGroupList.size() <= 0) {
                return;
            }
            String cardIDString = cardIds.toString();
            if (TextUtils.isEmpty(cardIDString)) {
                return;
            }
            // A group is kept when any of its card ids occurs as a whole entry in the comma-joined
            // string of shown ids. Each kept group is added once, because of the break.
            for (ScheduleGroupInformationModel group : mGroupList) {
                for (long smartTripId : group.cardIdList) {
                    // With shown ids "12,5," a group holding id 2 checks ",2," against ",12,5,"
                    // and is left out, while one holding 12 is kept.
                    if (("," + cardIDString).contains("," + smartTripId + ",")) {

                        mFilterGroupList.add(group.clone());
                        break;
                    }
                }
            }
        } else {
            // Nothing was hidden, so every group is kept as a clone.
            for (ScheduleGroupInformationModel group : mGroupList) {
                mFilterGroupList.add(group.clone());
            }
        }
    }

    /**
     * Placeholder ids for the synthetic location group; handleGroupListData assigns both, and
     * handleChildListData matches the card id.
     */
    public final static long CTS_LOACTION_CARD_ID = Integer.MAX_VALUE - 1;
    public final static int CTS_LOACTION_GROUP_ID = Integer.MAX_VALUE;
    public boolean isFromTravelPlan = false;
    public Bundle extraDataFromOutCall = null;
    public Bundle extraDataAfterServerDataOutCall = null;
    private boolean bIsNeedRefreshData = false;

    public boolean isNeedClearRedMap = true;
    public boolean isForceRefresh = true;
    public TravelCardLocationViewModel travelCardLocation = new TravelCardLocationViewModel();

    public boolean isNeedRefreshData() {

        return true;
    }


    public void setNeedRefreshData(boolean bIsNeedRefreshData) {

        CtsLog.e("refreshTimelineList", "setNeedRefreshData-->" + bIsNeedRefreshData);

        // The flag is passed on to the card location manager before it is stored here.
        CtsCardLocationMgr.INSTANCE.setIsNeedRereshAll(bIsNeedRefreshData);
        this.bIsNeedRefreshData = bIsNeedRefreshData;
    }

    public void set(Bundle data) {
        if (data == null) {
            return;
        }
        // The bundle is stored and a refresh is requested only when its "key_is_from_travel_urls"
        // boolean is true; other bundles are ignored.
        if (data.getBoolean("key_is_from_travel_urls", false)) {
            extraDataAfterServerDataOutCall = data;
            CtsDataCenterMgr.INSTANCE.setNeedRefreshData(true);
        }

    }


    /**
     * Scans the raw list, so it also finds cards hidden by the filter, and returns the stored
     * model, not a copy.
     */
    public ScheduleCardInformationModel getTravelCardInformationBysmartTripId(long smartTripId) {
        int nCardCount = mCardList.size();
        for (int i = 0; i < nCardCount; i++) {
            if (mCardList.get(i).smartTripId == smartTripId) {
                return mCardList.get(i);
            }
        }
        return null;
    }

    public String getCacheTips() {
        return getCacheTips("当前未连接到网络");
    }

    public String getCacheTips(String title) {

        // The tip is the given title followed by the formatted time of the last offline cache
        // update read from the database.
        String tips = title + CtsDateUtil.getLastUpdateTime(ScheduleDBUtils
                .getOfflineCacheUpdated());
        return tips;
    }


    public ArrayList<ScheduleCardInformationModel> getCardList() {
        return this.mCardList;
    }

    public ArrayList<ScheduleGroupInformationModel> getGroupList() {
        return mSortedGroupList;
    }

    private long lastShowAnimTime;

    public boolean getCanShowTripListAnim() {
        if (lastShowAnimTime <= 0) {
            return true;
        }
        // Another animation is allowed once at least 550 ms have passed since
        // setLastShowTripListAnimTime, or when it was never called.
        if (System.currentTimeMillis() - lastShowAnimTime < 550) {
            return false;
        }
        return true;
    }

    public void setLastShowTripListAnimTime() {
        lastShowAnimTime = System.currentTimeMillis();
    }


    /**
     * Synchronized on this shared instance, like the two getters below; other methods that change
     * mCardList do not take that lock.
     */
    public synchronized ScheduleCardInformationModel getLastCardModel() {
        int size = mCardList.size();
        if (size > 0) {
            try{
                return mCardList.get(size - 1);
            }catch (Exception e){
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
        return null;
    }

    public synchronized ScheduleGroupInformationModel getLastSimpleCardModel() {
        int size = mGroupList.size();
        if (size > 0) {
            try{
                return mGroupList.get(size - 1);

            }catch (Exception e){
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
        return null;
    }

    public synchronized ScheduleCardInformationModel getFirstCardModel() {
        if (!mCardList.isEmpty()) {
            return mCardList.get(0);
        }
        return null;
    }

    /**
     * Returns the recommendation-attached card id of the first sorted group with this group id, or
     * 0; for the location group that is the placeholder card id.
     */
    public long getRecommendAttachedCardIdByGroupId(long groupId) {
        if (CtsCollectionUtil.isNotEmpty(mSortedGroupList)) {
            for (ScheduleGroupInformationModel informationModel : mSortedGroupList) {
                if (informationModel.groupId == groupId) {
                    return informationModel.newRmdAttachedCardId;
                }
            }
        }
        return 0;
    }

    /**
     * Searches the sorted card lists, so only shown cards match; returns -1 for a non-positive poi
     * id or no match.
     */
    public long getSmartIdByPoiId(int poiId) {
        if (poiId<=0){
            return -1;
        }
        for (List<ScheduleCardInformationModel> scheduleCardInformationModelList : mSortedCardsList){
            for(ScheduleCardInformationModel scheduleCardInformationModel:scheduleCardInformationModelList){
                if (scheduleCardInformationModel.ticketCard != null && scheduleCardInformationModel.ticketCard.poiId == poiId){
                    return scheduleCardInformationModel.smartTripId;
                }
            }
        }
        return -1;
    }

    /**
     * Compares with the daily path card's travel plan id across the sorted card lists; -1 when the
     * id is not positive or nothing matches.
     */
    public long getSmartIdByTravelPlanPathId(long travelPlanPathId) {
        if (travelPlanPathId<=0){
            return -1;
        }
        for (List<ScheduleCardInformationModel> scheduleCardInformationModelList : mSortedCardsList){
            for(ScheduleCardInformationModel scheduleCardInformationModel:scheduleCardInformationModelList){
                if (scheduleCardInformationModel.dailyPathCard.travelPlanId == (travelPlanPathId)){
                    return scheduleCardInformationModel.smartTripId;
                }
            }
        }
        return -1;
    }

    /**
     * Only cards whose travelPlanCard is present are compared; -1 when the id is not positive or
     * nothing matches.
     */
    public long getSmartIdByTravelPlanId(long travelPlanId) {
        if (travelPlanId<=0){
            return -1;
        }
        for (List<ScheduleCardInformationModel> scheduleCardInformationModelList : mSortedCardsList){
            for(ScheduleCardInformationModel scheduleCardInformationModel:scheduleCardInformationModelList){
                if (scheduleCardInformationModel.travelPlanCard != null &&
                        travelPlanId == scheduleCardInformationModel.travelPlanCard.myTravelPlanId){
                    return scheduleCardInformationModel.smartTripId;
                }
            }
        }
        return-1;
    }


    public ScheduleListSearchResponse getResponse() {
        return response;
    }

    public String getCityNameByGroupId(final int groupId) {
        // Reads the stored response's groups, which a delete response replaces, rather than the
        // filtered or sorted groups.
        if (CtsCollectionUtil.isNotEmpty(response.groupList)) {
            for (ScheduleGroupInformationModel groupInToUseCarListSearchResponse : response.groupList) {
                if (groupInToUseCarListSearchResponse.groupId == groupId) {
                    return groupInToUseCarListSearchResponse.cityName;
                }
            }
        }
        return "";
    }

    /**
     * Counts filtered cards, not all loaded cards.
     */
    public int getCardsCount() {
        return  mFilterCardList.size();
    }

    /**
     * indexOf relies on the model's equals; the filtered list holds clones, so a raw-list model
     * may not match unless equals compares by value.
     */
    public int getCardsIndex(ScheduleCardInformationModel model) {
        return mFilterCardList.indexOf(model);
    }

    public int getGroupTitleListSize() {
        return mGroupList.size();
    }

    public ArrayList<List<ScheduleCardInformationModel>> getSortedCardsList() {
        return mSortedCardsList;
    }

    /**
     * True when any raw card has cardType 1501.
     */
    public boolean isHasCalendarCard() {
        if (mCardList != null && !mCardList.isEmpty()) {
            for (ScheduleCardInformationModel model : mCardList) {
                if (model.cardType == 1501) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Footprint data; clearAllDataV2 replaces it with an empty response.
     */
    private GetLifeJourneyInfoResponse lifeJourneyInfoResponse = new GetLifeJourneyInfoResponse();

    public TravelCardLocationViewModel getTravelCardLocation() {
        return travelCardLocation;
    }

    public void setTravelCardLocation(
            TravelCardLocationViewModel travelCardLocation) {
        this.travelCardLocation = travelCardLocation;
    }

    public ArrayList<ScheduleCardInformationModel> getComPactCardList() {
        ArrayList<ScheduleCardInformationModel> rets = new ArrayList<>();
        // Simple Card Data
        try {
            for (ScheduleCardInformationModel card : mCardList) {
                ScheduleCardInformationModel result = ScheduleUtilV2.getComPactCard(card);
                // Each raw card is reduced to its compact form, then its order data is applied
                // through CardOrderHelper.
                result = CardOrderHelper.from(card).applyTo(result);
                rets.add(result);
            }
        } catch (Exception e) {
            // An exception ends the loop, so the caller gets the cards built up to that point.
            CtsTestDebugMgr.testForceCrash(e);
        }

        return rets;
    }


    /**
     * Searches the filtered cards; when none matches, it returns a new empty model instead of
     * null, so callers never get null.
     */
    public ScheduleCardInformationModel getCardBySmartId(long smartTripId) {

        for (ScheduleCardInformationModel recommendCard : mFilterCardList) {
            if (smartTripId == recommendCard.smartTripId) {
                return recommendCard;
            }
        }
        return new ScheduleCardInformationModel();
    }

    /**
     * Replaces the held footprint response; the clear path passes an empty response rather than
     * null.
     */
    public void setFootPrintData(GetLifeJourneyInfoResponse lifeJourneyInfoResponse) {

        this.lifeJourneyInfoResponse = lifeJourneyInfoResponse;

    }

    public GetLifeJourneyInfoResponse getFootPrintData() {
        return lifeJourneyInfoResponse;
    }
}
