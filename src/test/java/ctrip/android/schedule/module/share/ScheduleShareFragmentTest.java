package ctrip.android.schedule.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.ScheduleWrapperActivity;
import ctrip.android.view.urihandle.IntentHandlerUtil;

/**
 * The card share screen as the share-and-filter menu opens it: the shareable cards start chosen,
 * a tap on a card's checkbox changes the choice, and the share button opens the share page with their ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleShareFragmentTest {

    private static ScheduleCardInformationModel card(long id, int type) {
        ScheduleCardInformationModel card = new ScheduleCardInformationModel();
        card.smartTripId = id;
        card.cardType = type;
        return card;
    }

    /** The list's cards are the module's singleton's: each test starts from an empty list. */
    @Before
    public void emptyList() {
        CtsCardsListShowDataMgr.getInstance().mSortedGroupList.clear();
        CtsCardsListShowDataMgr.getInstance().mSortedCardsByGroupList.clear();
    }

    /** The share screen as the menu's share entry opens it, over a list of one group of these cards. */
    private static ScheduleWrapperActivity openShare(ScheduleCardInformationModel first, ScheduleCardInformationModel second) {
        ScheduleGroupInformationModel group = new ScheduleGroupInformationModel();
        group.cardIdList = first.smartTripId + "," + second.smartTripId;
        List<ScheduleCardInformationModel> cards = new ArrayList<>();
        cards.add(first);
        cards.add(second);
        CtsCardsListShowDataMgr data = CtsCardsListShowDataMgr.getInstance();
        data.mSortedGroupList.add(group);
        data.mSortedCardsByGroupList.add(cards);

        ScheduleWrapperActivity.startShareAndFilter(RuntimeEnvironment.getApplication(), true, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ScheduleWrapperActivity wrapper = Robolectric.buildActivity(ScheduleWrapperActivity.class, intent).setup().get();
        wrapper.findViewById(R.id.cts_pop_share_schedule_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return wrapper;
    }

    @Test
    public void sharesTheShareableCardsOfTheList() {
        ScheduleWrapperActivity wrapper = openShare(card(11, 3), card(12, 15));

        assertEquals("(1)", ((TextView) wrapper.findViewById(R.id.share_num)).getText().toString());
        wrapper.findViewById(R.id.share_tv).performClick();
        String opened = IntentHandlerUtil.openedUrls.get(IntentHandlerUtil.openedUrls.size() - 1);
        assertTrue(opened, opened.contains("/webapp/schedule/newshare.html") && opened.endsWith("&cardsid=11"));
    }

    @Test
    public void aTapOnACardsCheckboxTakesItOutOfTheShare() {
        ScheduleWrapperActivity wrapper = openShare(card(21, 3), card(22, 3));
        assertEquals("(2)", ((TextView) wrapper.findViewById(R.id.share_num)).getText().toString());

        // a finger on the first card's checkbox: pressed while it clicks
        View box = wrapper.findViewById(R.id.travel_schedule_listview).findViewById(R.id.travel__card_ck);
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("(1)", ((TextView) wrapper.findViewById(R.id.share_num)).getText().toString());
        wrapper.findViewById(R.id.share_tv).performClick();
        String opened = IntentHandlerUtil.openedUrls.get(IntentHandlerUtil.openedUrls.size() - 1);
        assertTrue(opened, opened.endsWith("&cardsid=22"));
    }
}
