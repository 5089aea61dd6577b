/*
 * Enum singleton mapping smart trip id strings to size entries. isLarge returns false when the id
 * is absent, its entry is null or the lookup throws, and clear empties the map.
 */
package ctrip.android.schedule.card;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;

import java.util.HashMap;
import java.util.Map;

public enum CtsCardSizeMgr {
    INSTANCE;

    Map<String, SizeEntry> sizeMap = new HashMap<>();

    class SizeEntry {
        public boolean large;
    }

    public boolean isLarge( long smartId ) {
        String key = String.valueOf( smartId );
        try {
            if ( sizeMap.containsKey( key ) ) {
                SizeEntry entry = sizeMap.get( key );
                if ( entry != null ) {
                    return entry.large;
                }
            }
        }catch ( Exception e ) {
            CtsTestDebugMgr.testForceCrash( e );
        }
        return false;
    }

    public void clear() {
        if ( sizeMap != null ) {
            sizeMap.clear();
        }
    }

}
