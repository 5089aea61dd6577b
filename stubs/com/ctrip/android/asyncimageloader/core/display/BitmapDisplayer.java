package com.ctrip.android.asyncimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the host's async image loader: puts a loaded bitmap into its view.
 */
public interface BitmapDisplayer {

    void display(Bitmap bitmap, ImageView imageView);
}
