package com.ctrip.android.asyncimageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.cache.disc.DiskCache;
import com.ctrip.android.asyncimageloader.cache.memory.MemoryCache;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;
import com.ctrip.android.asyncimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ctrip.foundation.FoundationContextHolder;

/**
 * Stand-in for the host's async image loader. A load calls onLoadingStarted at once and answers
 * on the main looper: from the memory cache, the disc cache, or by decoding a file: or content:
 * URI from a stream. There is no network here, so any other URI fails.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder().build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MemoryCache memoryCache = new MemoryCache();
    private DiskCache diskCache;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public synchronized DiskCache getDiscCache() {
        if (diskCache == null) {
            diskCache = new DiskCache(FoundationContextHolder.context);
        }
        return diskCache;
    }

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, null, null);
    }

    public void loadImage(String uri, ImageLoadingListener listener) {
        displayImage(uri, null, null, listener);
    }

    public void displayImage(final String uri, final ImageView imageView, DisplayImageOptions options,
                             final ImageLoadingListener listener) {
        final DisplayImageOptions opts = options != null ? options : DEFAULT_OPTIONS;
        if (listener != null) {
            listener.onLoadingStarted(uri, imageView);
        }
        if (imageView != null) {
            opts.showLoading(imageView);
        }
        // Everything the load does, including reading and decoding a file or content stream, runs
        // inside this task on the main thread, unlike the host's asynchronous loader, which does
        // this work off the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = load(uri, opts.bitmapConfig, imageView != null ? imageView.getContext() : null);
                } catch (IOException e) {
                    if (imageView != null) {
                        opts.showFailure(imageView, TextUtils.isEmpty(uri));
                    }
                    if (listener != null) {
                        listener.onLoadingFailed(uri, imageView, new FailReason(e));
                    }
                    return;
                }
                if (opts.cacheInMemory) {
                    memoryCache.put(uri, bitmap);
                }
                if (imageView != null) {
                    opts.displayer.display(bitmap, imageView);
                }
                if (listener != null) {
                    listener.onLoadingComplete(uri, imageView, bitmap);
                }
            }
        });
    }

    private Bitmap load(String uri, Bitmap.Config config, Context context) throws IOException {
        if (TextUtils.isEmpty(uri)) {
            throw new IOException("empty image URI");
        }
        Bitmap bitmap = memoryCache.get(uri);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = config;
        File cached = DiskCacheUtils.findInCache(uri, getDiscCache());
        Uri parsed = Uri.parse(uri);
        if (cached != null) {
            bitmap = decodeFile(cached, decodeOptions);
        } else if ("file".equals(parsed.getScheme())) {
            if (!new File(parsed.getPath()).isFile()) {
                throw new IOException("no such file: " + uri);
            }
            bitmap = decodeFile(new File(parsed.getPath()), decodeOptions);
        } else if ("content".equals(parsed.getScheme())) {
            Context resolverContext = context != null ? context : FoundationContextHolder.context;
            InputStream in = resolverContext.getContentResolver().openInputStream(parsed);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            try {
                bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
            } finally {
                in.close();
            }
        } else {
            throw new IOException("no network to load " + uri);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }

    /** Decodes a file from a stream (BitmapFactory.decodeFile's descriptor close fails under Robolectric). */
    private static Bitmap decodeFile(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
