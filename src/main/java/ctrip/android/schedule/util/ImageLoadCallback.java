package ctrip.android.schedule.util;

import android.graphics.Bitmap;

/**
 * Told how loading an image from uri went.
 */
public interface ImageLoadCallback {

    void onLoadStart(String uri);

    void onLoadSuccess(String uri, Bitmap bitmap);

    void onLoadFailed(String uri);
}
