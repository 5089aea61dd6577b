/*
 * Checks that after a refill from MyTravelListCacheBean, CtsCardsListShowDataMgr picks out the
 * list card whose trip id matches insertNewCard as the last added card and records it in
 * lastAddCardCache. Both are shared singletons, so clear resets the response list, insertNewCard,
 * lastAddCardCache and mCardList after each test.
 */
package ctrip.android.schedule.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.AddTravelCardViewModel;

@RunWith(RobolectricTestRunner.class)
public class CtsCardsListShowDataMgrTest {

    private final MyTravelListCacheBean bean = MyTravelListCacheBean.getInstance();
    private final CtsCardsListShowDataMgr data = CtsCardsListShowDataMgr.getInstance();

    @After
    public void clear() {
        bean.getResponse().cardList.clear();
        bean.insertNewCard = null;
        data.lastAddCardCache.clear();
        data.mCardList.clear();
    }

    private static ScheduleCardInformationModel card(long id) {
        ScheduleCardInformationModel card = new ScheduleCardInformationModel();
        card.smartTripId = id;
        return card;
    }

    @Test
    public void theLastAddedCardIsTheListsCardOfTheAddedTripAndIsRecorded() {
        ScheduleCardInformationModel added = card(2);
        bean.getResponse().cardList.add(card(1));
        bean.getResponse().cardList.add(added);
        // insertNewCard is a clone, so the assertSame below shows the manager returns the list's
        // own card with id 2, found by matching the trip id, not the clone.
        bean.insertNewCard = AddTravelCardViewModel.cloneTravelCardViewModel(added);
        data.refillCardListFromSenderCache();

        assertSame(added, data.getLastAddSmartTripOrderFromCachBean());
        assertTrue(data.lastAddCardCache.containsKey(added));
    }
}
