package com.ctrip.android.asyncimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the host's async image loader: shows nothing, for callers whose listener puts the
 * bitmap in place itself.
 */
public class FakeBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageView imageView) {
    }
}
