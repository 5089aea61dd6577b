package ctrip.android.schedule.util;

import android.content.res.Resources;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

/**
 * Small view helpers of the older card pages.
 */
public class CardDeleteChecker {

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** Shows defaultResId until (or unless) the image at url loads. */
    public static void displayImageWithDefault(String url, ImageView imageView, int defaultResId) {
        imageView.setImageResource(defaultResId);
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** A size in pixels as density-independent pixels. */
    public static int convertSize(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
