/*
 * Seeds the shared group list of CtsCardsListShowDataMgr with three groups, closes the
 * recommendation of one, and checks which groups may still show it. clearGroups empties that list
 * after each test so later tests start without these groups.
 */
package ctrip.android.schedule.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;

/**
 * Closing a group's trip-plan recommendation saves the card ids of the group's cardIdList; a group
 * holding any saved id may no longer show it, other groups still may.
 */
@RunWith(RobolectricTestRunner.class)
public class CtsBizTravelPlanRecommMgrTest {

    /**
     * cardIds is the comma-separated id string stored as the group's cardIdList.
     */
    private static ScheduleGroupInformationModel group(int id, String cardIds) {
        ScheduleGroupInformationModel group = new ScheduleGroupInformationModel();
        group.groupId = id;
        group.cardIdList = cardIds;
        return group;
    }

    @After
    public void clearGroups() {
        CtsCardsListShowDataMgr.getInstance().mGroupTitleList.clear();
    }

    @Test
    public void aClosedGroupsCardsCloseEveryGroupHoldingOneOfThem() {
        CtsCardsListShowDataMgr.getInstance().mGroupTitleList.add(group(1, "7,9"));
        CtsCardsListShowDataMgr.getInstance().mGroupTitleList.add(group(2, "11"));
        CtsCardsListShowDataMgr.getInstance().mGroupTitleList.add(group(3, "9,12"));
        assertTrue(CtsBizTravelPlanRecommMgr.INSTANCE.canShowTravelPlanByGroup(1));

        // Group 1 saves ids 7 and 9. Group 3 holds 9 and so closes too, while group 2, holding
        // only 11, is untouched.
        CtsBizTravelPlanRecommMgr.INSTANCE.saveCloseTravelPlanByGroup(1);
        assertFalse(CtsBizTravelPlanRecommMgr.INSTANCE.canShowTravelPlanByGroup(1));
        assertTrue(CtsBizTravelPlanRecommMgr.INSTANCE.canShowTravelPlanByGroup(2));
        assertFalse(CtsBizTravelPlanRecommMgr.INSTANCE.canShowTravelPlanByGroup(3));
    }
}
