/*
 * Checks end to end that a memo card added through the add-card helper is then returned by the
 * trip list request. The test registers the schedule bus object and signs a user in, then adds the
 * memo card. It pumps the main looper until the add's answer sets
 * CtsCardLocationMgr.INSTANCE.locateCardId and starts the home activity. It then sends the trip
 * list request through CtripServerManager.getTargetNow and looks for that id in
 * MyTravelListCacheBean's card list. The user stays set across all the steps, and tearDown clears
 * it afterwards.
 */
package ctrip.android.schedule.business.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.module.addcard.CtsAddCardHelper;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

/**
 * Requests go sender -> SOTP engine -> schedule/execBusinessCommand -> the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTravelListSenderTest {

    /**
     * Idles the main looper again and again for about millis milliseconds, sleeping 20 ms between
     * passes so work on other threads can post its callbacks; with 1500 that is at most about 75
     * passes. An interrupt ends the wait early without failing the test.
     */
    private static void awaitMainLooper(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    @After
    public void tearDown() {
        CtripLoginManager.setUser(null);
    }

    @Test
    public void memoCardAddedFromThePreviewComesBackInTheTripList() {
        Bus.register(new ScheduleBusObject("schedule"));
        CtripLoginManager.setUser("sender-user");
        CtripLoginManager.loginAction(null, null, "login", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // -1 means no card is located yet, so a positive id read later can only come from the
        // add's answer.
        CtsCardLocationMgr.INSTANCE.locateCardId = -1;

        HashMap<String, Object> memo = new HashMap<>();
        memo.put("memo", "看展");
        memo.put("dcid", 2);
        memo.put("beginTime", 1893456000000L);
        memo.put("endTime", 1893463200000L);
        CtsAddCardHelper.addMemoCard(activity, memo);
        awaitMainLooper(1500);

        long newId = CtsCardLocationMgr.INSTANCE.locateCardId;
        assertTrue(newId > 0);
        // Adding the card also starts the home activity from this activity, and the shadow hands
        // that intent back.
        assertEquals(CtripHomeActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // No server interface is attached, so the answer is checked only through the cache bean
        // read below.
        CtripServerManager.getTargetNow(new CtripBussinessExchangeModel.BussinessSendModelBuilder(
            MyTravelListSender.getInstance().sendGetMyTravelList(2)).create(), null, activity);
        awaitMainLooper(1500);

        boolean listed = false;
        for (ScheduleCardInformationModel card : MyTravelListCacheBean.getInstance().getCardList()) {
            // OR-ing keeps listed true once any card carries the new id, and a duplicate card does
            // no harm.
            listed |= card.smartTripId == newId;
        }
        assertTrue(listed);
    }
}
