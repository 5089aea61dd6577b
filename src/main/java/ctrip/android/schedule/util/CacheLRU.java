/*
 * Bounds a LinkedHashMap by evicting its oldest insertion once a put pushes the size past the cap.
 */
package ctrip.android.schedule.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 有上限的缓存，条目数超过上限时移除最早插入的条目.
 */
public class CacheLRU<K, V> extends LinkedHashMap<K, V> {

    private static final int DEFAULT_MAX_ENTRIES = 1000;
    private static final long serialVersionUID = -9113547136844065755L;

    private final int maxEntries;

    /**
     * A maxEntries of zero or less becomes 1000. The map keeps insertion order, so with a cap of
     * 2, putting a, b and c evicts a even if a was read recently.
     */
    public CacheLRU(int initialCapacity, int maxEntries) {
        super(initialCapacity);
        int max = maxEntries;
        if (max <= 0) {
            max = DEFAULT_MAX_ENTRIES;
        }
        this.maxEntries = max;
    }


    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxEntries;
    }
}
