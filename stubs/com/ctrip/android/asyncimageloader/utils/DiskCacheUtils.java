package com.ctrip.android.asyncimageloader.utils;

import com.ctrip.android.asyncimageloader.cache.disc.DiskCache;

import java.io.File;

/**
 * Stand-in for the host's async image loader: disc cache lookups.
 */
public class DiskCacheUtils {

    public static File findInCache(String imageUri, DiskCache diskCache) {
        return diskCache.get(imageUri);
    }
}
