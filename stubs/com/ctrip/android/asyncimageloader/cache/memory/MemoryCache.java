package com.ctrip.android.asyncimageloader.cache.memory;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stand-in for the host's async image loader: the memory cache, least recently used bitmaps
 * dropped first once they take more than an eighth of the heap.
 */
public class MemoryCache {
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public boolean put(String key, Bitmap value) {
        cache.put(key, value);
        return true;
    }
}
