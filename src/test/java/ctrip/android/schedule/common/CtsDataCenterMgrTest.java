/*
 * Feeds CtsDataCenterMgr a list answer of four cards in one group. It then checks the grouping by
 * day, the lookup by order id, the passenger names, and what happens when the filter hides every
 * card. Each test first resets the CRN filter in CtsFilterMgr, because both managers are
 * singletons whose state carries over between tests.
 */
package ctrip.android.schedule.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ctrip.android.schedule.business.generatesoa.ScheduleListSearchResponse;
import ctrip.android.schedule.business.generatesoa.model.FlightPassengerInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.module.passengerfilter.CtsFilterMgr;

/**
 * The NEXT list data: a list answer is filtered, grouped by day and read back by order id and
 * passenger.
 */
@RunWith(RobolectricTestRunner.class)
public class CtsDataCenterMgrTest {

    /**
     * timePoint also fills the start and end times, so all three agree for each card.
     */
    private static ScheduleCardInformationModel card(long id, int type, int source, String timePoint) {
        ScheduleCardInformationModel card = new ScheduleCardInformationModel();
        card.smartTripId = id;
        card.cardType = type;
        card.cardSource = source;
        card.timePoint = timePoint;
        card.startTime = timePoint;
        card.endTime = timePoint;
        return card;
    }

    /**
     * Two cards fall on the first day and two on the next, and all four ids are listed in group 9.
     * Only card 1 carries an order id and passengers.
     */
    private static ScheduleListSearchResponse answer() {
        ScheduleCardInformationModel flight = card(1, 1, 1, "20270501080000");
        flight.flightCard.orderId = 77;
        for (String name : Arrays.asList("张三", "李四")) {
            FlightPassengerInformationModel passenger = new FlightPassengerInformationModel();
            passenger.passengerName = name;
            flight.flightCard.passengerList.add(passenger);
        }
        ScheduleListSearchResponse response = new ScheduleListSearchResponse();
        response.cardList.addAll(Arrays.asList(flight, card(2, 3, 3, "20270501200000"),
                card(3, 41, 0, "20270502090000"), card(4, 5, 3, "20270502100000")));
        ScheduleGroupInformationModel group = new ScheduleGroupInformationModel();
        group.groupId = 9;
        group.cardIdList.addAll(Arrays.asList(1L, 2L, 3L, 4L));
        response.groupList.add(group);
        return response;
    }

    @Test
    public void listAnswerIsGroupedByDayAndFoundByOrder() {
        CtsFilterMgr.INSTANCE.resetCRNFilterCondition();
        CtsDataCenterMgr.INSTANCE.updateScheduleListSearch(answer());

        // Two days; the daily route card (41) has no place in the old travel path.
        assertEquals(2, CtsDataCenterMgr.INSTANCE.getSortedCardsList().size());
        // The first day keeps cards 1 and 2. The second day keeps only card 4 because the type-41
        // card is dropped, so child 0 of group 1 is id 4.
        assertEquals(2, CtsDataCenterMgr.INSTANCE.getCardListSizeByGroup(0));
        assertEquals(1, CtsDataCenterMgr.INSTANCE.getCardListSizeByGroup(1));
        assertEquals(4L, CtsDataCenterMgr.INSTANCE.getCardModelByGroupChildPos(1, 0).smartTripId);
        assertTrue(CtsDataCenterMgr.INSTANCE.isHasOrder);
        assertEquals(1L, CtsDataCenterMgr.INSTANCE.getSmartIdByOrderId(77));
        // An unknown order id yields 0 rather than an error.
        assertEquals(0L, CtsDataCenterMgr.INSTANCE.getSmartIdByOrderId(78));
        assertEquals(Arrays.asList("张三", "李四"), CtsFilterMgr.INSTANCE.getTravelOrderPassgenerNameList());
    }

    @Test
    public void filterThatHidesEveryCardIsReset() {
        CtsFilterMgr.INSTANCE.resetCRNFilterCondition();
        // Hiding type 3 removes card 2, leaving 3 of the 4 cards.
        CtsFilterMgr.INSTANCE.filterConditionModel.unselectedCardTypeList.add(3);
        CtsDataCenterMgr.INSTANCE.updateScheduleListSearch(answer());
        assertEquals(3, CtsDataCenterMgr.INSTANCE.getCardsCount());

        // With types 1, 5 and 41 hidden as well, no card is left. refreshData then empties the
        // hidden-type list, and all 4 cards come back.
        for (int type : new int[]{1, 5, 41}) {
            CtsFilterMgr.INSTANCE.filterConditionModel.unselectedCardTypeList.add(type);
        }
        CtsDataCenterMgr.INSTANCE.refreshData();
        assertEquals(4, CtsDataCenterMgr.INSTANCE.getCardsCount());
        assertTrue(CtsFilterMgr.INSTANCE.filterConditionModel.unselectedCardTypeList.isEmpty());
    }
}
