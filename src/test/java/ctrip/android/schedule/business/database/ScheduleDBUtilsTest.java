/*
 * Tests the card-list cache in the schedule database together with the login state and the bus
 * routes that act on the cache. login sets a user id and fires the login action. cacheOneCard
 * stores one card and a group listing it under fixed keys, and asserts that the write succeeded.
 * The first test reads the card back and then empties the cache through the cleanCache route. The
 * second test caches cards for two users and, after the login-handling route, expects only the
 * current user's row to remain.
 */
package ctrip.android.schedule.business.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.business.login.CtripLoginManager;

/**
 * The offline card-list cache in the schedule database, and the host's clean codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDBUtilsTest {
    /**
     * The application context passed to Bus.callData.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void login(String uid) {
        CtripLoginManager.setUser(uid);
        CtripLoginManager.loginAction(null, null, "login", null);
    }

    private static void cacheOneCard(long smartTripId) {
        ScheduleCardInformationModel card = new ScheduleCardInformationModel();
        card.smartTripId = smartTripId;
        ScheduleGroupInformationModel group = new ScheduleGroupInformationModel();
        // The group's cardIdList is the card's own id as text, such as "501", which ties the group
        // to that card.
        group.cardIdList = String.valueOf(smartTripId);
        assertTrue(ScheduleDBUtils.setCardListCacheForKey("log1", "token1", Collections.singletonList(card),
            Collections.singletonList(group), 0));
    }

    @Before
    public void setUp() {
        Bus.register(new ScheduleBusObject("schedule"));
    }

    @After
    public void tearDown() {
        // The login state is static, so it would otherwise carry the last user into the next test.
        CtripLoginManager.setUser(null);
    }

    @Test
    public void cachedCardsAreReadBackUntilTheHostCleansTheCache() {
        login("u1");
        cacheOneCard(501);

        // The read returns the row cached while u1 was logged in.
        assertEquals(501, ScheduleDBUtils.getCardInfoCacheList().get(0).smartTripId);

        Bus.callData(app, "schedule/db/cleanCache");
        assertTrue(ScheduleDBUtils.getCardInfoCacheList().isEmpty());
    }

    @Test
    public void loginKeepsOnlyTheNewUsersRows() {
        login("u1");
        cacheOneCard(601);
        login("u2");
        cacheOneCard(602);

        Bus.callData(app, "schedule/login_handle_records");

        assertEquals(602, ScheduleDBUtils.getCardInfoCacheList().get(0).smartTripId);
        // Switching back to u1 shows that u1's earlier row 601 was removed, not just hidden while
        // u2 was logged in.
        login("u1");
        assertTrue(ScheduleDBUtils.getCardInfoCacheList().isEmpty());
    }
}
