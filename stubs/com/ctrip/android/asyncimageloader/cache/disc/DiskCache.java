package com.ctrip.android.asyncimageloader.cache.disc;

import android.content.Context;

import com.ctrip.android.asyncimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;

/**
 * Stand-in for the host's async image loader: the disc cache, a folder "imageloader" in the app's
 * cache folder holding one file per URI, named by {@link Md5FileNameGenerator}. The host's
 * downloader fills it; there is no network here, so only files already in it are found.
 */
public class DiskCache {
    private final File directory;
    private final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

    public DiskCache(Context context) {
        directory = context == null ? null : new File(context.getCacheDir(), "imageloader");
    }

    /**
     * The cached file of the URI, or null when there is none.
     */
    public File get(String imageUri) {
        if (directory == null) {
            return null;
        }
        File file = new File(directory, fileNameGenerator.generate(imageUri));
        return file.isFile() ? file : null;
    }
}
