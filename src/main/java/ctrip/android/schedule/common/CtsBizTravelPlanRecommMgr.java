/*
 * Remembers which groups had their travel-plan recommendation closed by storing those groups' card
 * ids in one preference string. Groups are rebuilt from the shared card list's group titles into a
 * model holding card ids. Closing a group adds its not-yet-stored ids to the string. A group may
 * show recommendations only while none of its ids are stored, and finding one closes the whole
 * group. The string is comma-separated with a trailing comma, newest ids first, trimmed to about
 * fifty ids.
 */
package ctrip.android.schedule.common;

import android.text.TextUtils;

import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.generate.model.SimpleCardInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 行程推荐的业务逻辑
 */

public enum CtsBizTravelPlanRecommMgr {

    /**
     * The single enum constant serves as the shared instance.
     */
    INSTANCE();

    CtsBizTravelPlanRecommMgr() {

    }

    /**
     * Fetched once at class load; each reader and writer re-fetches it if it is null.
     */
    private static SchedulePreference preference = SchedulePreference.getInstance();

    /**
     * 保存该group中卡片id，关闭该group的行程推荐
     *
     * param groupId： group的id
     */
    public void saveCloseTravelPlanByGroup(int groupId) {
        // If no group has this id, nothing is saved; every model sharing the id has its cards
        // saved.
        ArrayList<UserTravelGroupInformationModel> groupList = oldGroups(CtsCardsListShowDataMgr.getInstance().mGroupTitleList);
        if (groupList == null || groupList.isEmpty()) {
            return;
        }
        for (UserTravelGroupInformationModel model : groupList) {
            if (model.groupId == groupId) {
                saveRecommendCards(model.cardList);
            }
        }
    }

    /**
     * 根据传进来的groupId验证是否可以显示
     *
     * @param groupId
     * @return true：可以显示
     */
    public boolean canShowTravelPlanByGroup(int groupId) {
        ArrayList<UserTravelGroupInformationModel> groupList = oldGroups(CtsCardsListShowDataMgr.getInstance().mGroupTitleList);
        if (groupList == null || groupList.isEmpty()) {
            // With no groups there is nothing closed to match, so showing is allowed.
            return true;
        }

        for (UserTravelGroupInformationModel model : groupList) {
            if (model.groupId == groupId) {
                ArrayList<SimpleCardInformationModel> cards = model.cardList;
                String recommendIds = getRecommendIds();
                if (cards == null || cards.isEmpty()) {
                    // A matching group without cards is skipped, and if nothing matches, the
                    // method ends with true.
                    continue;
                }
                // group中卡片id
                for (SimpleCardInformationModel card : cards) {
                    String temp = Long.toString(card.smartTripId);
                    // The leading comma makes every stored id sit between commas, so only whole
                    // ids match. With stored "12,345,", card 45 looks for ",45," and misses, while
                    // card 345 hits.
                    if (("," + recommendIds).contains("," + temp + ",")) {
                        //有id已经关闭过了，不允许用户在显示行程推荐。
                        // 此次行程推荐结束，关闭行程推荐
                        saveCloseTravelPlanByGroup(groupId);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The list's groups in the old model: each group's id and one card per id of its cardIdList.
     */
    private static ArrayList<UserTravelGroupInformationModel> oldGroups(ArrayList<ScheduleGroupInformationModel> groups) {
        ArrayList<UserTravelGroupInformationModel> oldGroups = new ArrayList<>();
        // Each id parsed from the comma list becomes a card with only smartTripId set.
        for (ScheduleGroupInformationModel group : groups) {
            UserTravelGroupInformationModel oldGroup = new UserTravelGroupInformationModel();
            oldGroup.groupId = group.groupId;
            for (Long id : CtsStringUtil.str2LongListByComma(group.cardIdList)) {
                SimpleCardInformationModel card = new SimpleCardInformationModel();
                card.smartTripId = id;
                oldGroup.cardList.add(card);
            }
            oldGroups.add(oldGroup);
        }
        return oldGroups;
    }

    private String joinCardIds(ArrayList<SimpleCardInformationModel> cardList) {
        StringBuilder cardIds = new StringBuilder();
        if (cardList != null && !cardList.isEmpty()) {
            for (SimpleCardInformationModel card : cardList) {
                // Every id gets a trailing comma, as in "7,9,", which matches the stored format;
                // an empty or null list gives "".
                cardIds.append(card.smartTripId).append(',');
            }
        }
        return cardIds.toString();
    }

    /**
     * sp中获取，行程推荐的卡片id(用逗号分割的一个列表)
     *
     * @return 如果没有为空
     */
    private String getRecommendIds() {
        if (preference == null) {
            preference = SchedulePreference.getInstance();
        }
        // Returns "" when nothing has been stored yet.
        return preference.getString("travel_plan_recomm", "");
    }


    /**
     * @param cardList 周边推荐中的卡片们
     */
    private void saveRecommendCards(ArrayList<SimpleCardInformationModel> cardList) {
        if (cardList == null || cardList.isEmpty()) {
            return;
        }
        String recommendIds = getRecommendIds();
        ArrayList<SimpleCardInformationModel> dataList = new ArrayList<>();
        dataList.addAll(cardList);
        if (!TextUtils.isEmpty(recommendIds)) {
            //更加一个cardList的数组，获取里面card的id，然后去除id中已经存在cardList中数值
            Iterator<SimpleCardInformationModel> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                SimpleCardInformationModel model = iterator.next();
                // Drops ids already stored, using the same whole-id match, so no id is written
                // twice.
                if (("," + recommendIds).contains("," + model.smartTripId + ",")) {
                    iterator.remove();
                }
            }
        }

        //将本次关闭的行程推荐中id保存
        if (dataList.isEmpty()) {
            return;
        }
        StringBuilder cardIds = new StringBuilder();
        cardIds.append(joinCardIds(dataList));
        // New ids go in front of the old string: new id 5 with stored "3,4," gives "5,3,4,".
        cardIds.append(recommendIds);

        // split discards the trailing empty piece, so the length equals the number of ids. Up to
        // 51 ids are written whole; beyond that only the first 50, which are the newest, are kept.
        String[] ids = cardIds.toString().split(",");
        if (preference == null) {
            preference = SchedulePreference.getInstance();
        }
        if (ids != null && ids.length > 0) {
            if (ids.length <= 51) {//希望保存50个
                preference.setString("travel_plan_recomm", cardIds.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 50; i ++) {
                    sb.append(ids[i]).append(',');
                }
                preference.setString("travel_plan_recomm", sb.toString());
            }
        }
    }
}
