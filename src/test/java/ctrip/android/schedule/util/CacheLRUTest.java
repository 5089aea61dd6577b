/*
 * Checks that CacheLRU holds no more than its limit by dropping the earliest-inserted key, and
 * that a limit of 0 leaves it capped at 1000 entries.
 */
package ctrip.android.schedule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheLRUTest {
    @Test
    public void evictsTheEldestPastItsLimitAndFallsBackToTheDefaultLimit() {
        CacheLRU<String, Integer> cache = new CacheLRU<>(4, 3);
        // Four puts into a limit of 3 leave three keys; k1, put first, is the one dropped.
        for (int i = 1; i <= 4; i++) cache.put("k" + i, i);
        assertEquals(3, cache.size());
        assertFalse(cache.containsKey("k1"));
        assertTrue(cache.containsKey("k4"));

        CacheLRU<Integer, Integer> unbounded = new CacheLRU<>(4, 0);
        for (int i = 0; i < 1001; i++) unbounded.put(i, i);
        assertEquals(1000, unbounded.size());
    }
}
