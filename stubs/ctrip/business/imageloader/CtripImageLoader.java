/*
 * Hands each load to the async image loader's singleton with one shared memory-caching option set
 * and relays its callbacks to the caller's listener. displayImage wraps the bitmap in a
 * BitmapDrawable with an empty CtripImageInfo, and passes on only the cause of a failure. Neither
 * method tells the listener about a cancelled load.
 */
package ctrip.business.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;

import ctrip.business.imageloader.listener.DrawableInfoListener;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.imageloader.view.CtripImageInfo;

/**
 * Stand-in for the host's image loader under its newer package. It loads through the async
 * image loader (memory-cached; file: and content: URIs decode, other URIs fail: no network).
 */
public class CtripImageLoader {
    private static CtripImageLoader instance;

    private final com.ctrip.android.asyncimageloader.core.DisplayImageOptions options =
            new com.ctrip.android.asyncimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).build();

    public static synchronized CtripImageLoader getInstance() {
        if (instance == null) {
            instance = new CtripImageLoader();
        }
        return instance;
    }

    /**
     * Loads into the view, sets the image there, and reports a success with a drawable and its
     * image info.
     */
    public void displayImage(String url, final ImageView imageView, final DrawableInfoListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (listener != null) {
                    listener.onLoadingStarted(imageUri, imageView);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null) {
                    listener.onLoadingFailed(imageUri, imageView, failReason.getCause());
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onLoadingComplete(imageUri, imageView,
                            new BitmapDrawable(imageView.getResources(), loadedImage), new CtripImageInfo());
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * Loads a bitmap for the listener alone; its view arguments are null.
     */
    public void loadBitmap(String url, final ImageLoadListener listener) {
        ImageLoader.getInstance().displayImage(url, null, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, null);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onLoadingFailed(imageUri, null, failReason.getCause());
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, null, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }
}
