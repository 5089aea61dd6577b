package com.ctrip.android.asyncimageloader.utils;

import android.graphics.Bitmap;

import com.ctrip.android.asyncimageloader.cache.memory.MemoryCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's async image loader: memory cache lookups. The loader keeps one bitmap
 * per URI, under the URI.
 */
public class MemoryCacheUtils {

    public static List<Bitmap> findCachedBitmapsForImageUri(String imageUri, MemoryCache memoryCache) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        Bitmap bitmap = memoryCache.get(imageUri);
        if (bitmap != null) {
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }
}
