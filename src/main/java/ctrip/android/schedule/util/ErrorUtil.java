package ctrip.android.schedule.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;

import ctrip.android.schedule.R;
import ctrip.base.core.util.CommonUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.ResponseModel;

/**
 * Image helpers of the older pages: the plain placeholder shown where an image is missing, and
 * loading an image for a callback.
 */
public class ErrorUtil {

    /** Shows the server's error text of a failed request, or the generic load-failure text. */
    public static void showError(Context context, ResponseModel response) {
        if (response == null || StringUtil.emptyOrNull(response.getErrorInfo())) {
            CommonUtil.showToast(context.getString(R.string.travel_schedule_load_failed_please_retry));
        } else {
            CommonUtil.showToast(response.getErrorInfo());
        }
    }

    /** A plain grey placeholder of the given size (at least 1 x 1). */
    public static Bitmap getErrorBitmap(Context context, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    /** Loads the image at url and reports it to callback, which sets it on the view it wants. */
    public static void displayImage(String url, ImageView imageView, final ImageLoadCallback callback) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                callback.onLoadStart(imageUri);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callback.onLoadFailed(imageUri);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callback.onLoadSuccess(imageUri, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                callback.onLoadFailed(imageUri);
            }
        });
    }
}
