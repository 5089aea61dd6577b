package ctrip.business.imageloader.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the host's image loader: the callbacks of a bitmap load.
 */
public interface ImageLoadListener {

    void onLoadingStarted(String uri, ImageView view);

    void onLoadingFailed(String uri, ImageView view, Throwable cause);

    void onLoadingComplete(String uri, ImageView view, Bitmap bitmap);
}
