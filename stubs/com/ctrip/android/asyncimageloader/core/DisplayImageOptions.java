/*
 * The Builder gathers the settings, and build copies them into an immutable options object.
 * showLoading and showFailure then put the matching placeholder into an ImageView.
 */
package com.ctrip.android.asyncimageloader.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.display.BitmapDisplayer;
import com.ctrip.android.asyncimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Stand-in for the host's async image loader: how one load shows in its view (placeholders, the
 * displayer), whether it goes into the memory cache, and the bitmap config to decode to.
 * Images are decoded at full size and nothing is written to the disc cache here, so the scale
 * type and the disc flags change nothing.
 */
public class DisplayImageOptions {
    private final int imageResOnLoading;
    private final Drawable imageOnLoading;
    private final int imageResForEmptyUri;
    private final int imageResOnFail;
    private final boolean resetViewBeforeLoading;
    final boolean cacheInMemory;
    final Bitmap.Config bitmapConfig;
    final BitmapDisplayer displayer;

    private DisplayImageOptions(Builder builder) {
        imageResOnLoading = builder.imageResOnLoading;
        imageOnLoading = builder.imageOnLoading;
        imageResForEmptyUri = builder.imageResForEmptyUri;
        imageResOnFail = builder.imageResOnFail;
        resetViewBeforeLoading = builder.resetViewBeforeLoading;
        cacheInMemory = builder.cacheInMemory;
        bitmapConfig = builder.bitmapConfig;
        displayer = builder.displayer;
    }

    /**
     * A loading drawable takes precedence over a loading resource. The view is cleared only when
     * neither is set and resetViewBeforeLoading is true.
     */
    void showLoading(ImageView imageView) {
        if (imageOnLoading != null) {
            imageView.setImageDrawable(imageOnLoading);
        } else if (imageResOnLoading != 0) {
            imageView.setImageResource(imageResOnLoading);
        } else if (resetViewBeforeLoading) {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * When the chosen case has no resource set (0), the view keeps whatever image it already
     * shows.
     */
    void showFailure(ImageView imageView, boolean emptyUri) {
        int res = emptyUri ? imageResForEmptyUri : imageResOnFail;
        if (res != 0) {
            imageView.setImageResource(res);
        }
    }

    public static class Builder {
        private int imageResOnLoading;
        private Drawable imageOnLoading;
        private int imageResForEmptyUri;
        private int imageResOnFail;
        private boolean resetViewBeforeLoading;
        private boolean cacheInMemory;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private BitmapDisplayer displayer = new SimpleBitmapDisplayer();

        public Builder showImageOnLoading(int imageRes) {
            imageResOnLoading = imageRes;
            return this;
        }

        public Builder showImageOnLoading(Drawable drawable) {
            imageOnLoading = drawable;
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            imageResForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            imageResOnFail = imageRes;
            return this;
        }

        public Builder resetViewBeforeLoading(boolean reset) {
            resetViewBeforeLoading = reset;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            return this;
        }

        public Builder cacheOnDisc(boolean cache) {
            return this;
        }

        public Builder imageScaleType(ImageScaleType scaleType) {
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        public Builder displayer(BitmapDisplayer bitmapDisplayer) {
            displayer = bitmapDisplayer;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
