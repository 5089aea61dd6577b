/*
 * Static helpers that fetch remote images through the shared CtripImageLoader instance and then
 * either put the result on an ImageView or pass it to a callback or listener. Every method checks
 * for an empty or null URL first and handles that case without starting a request. The placeholder
 * is shown in one of two ways. loadBitmap with a view and displayImageByBackground clear the image
 * drawable and set the placeholder as the background. displayImage instead sets the placeholder as
 * the image resource.
 */
package ctrip.android.schedule.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.widget.ImageView;

import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.DrawableInfoListener;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.imageloader.view.CtripImageInfo;

public class CtsImageLoader {

	public static void loadBitmap(String picUrl, final ImageView mImageView) {
		// Delegates using the small loading drawable as the placeholder.
		loadBitmap(picUrl, mImageView, R.drawable.common_pic_loading_s);
	}

	public static void loadBitmap(String picUrl, final ImageView mImageView,
			final int placeholderImage) {
		// A null view returns at once, so no request is made and no listener runs.
		if (mImageView == null) 
			return;
		
		// An empty or null URL shows the placeholder directly and makes no request.
		if (TextUtils.isEmpty(picUrl)) {
			mImageView.setImageDrawable(null);
			mImageView.setBackgroundResource(placeholderImage);
		} else {
			CtripImageLoader.getInstance().loadBitmap(picUrl,
					new ImageLoadListener() {

						@Override
						public void onLoadingStarted(String picUrl,
								ImageView view) {
							showPlaceholder();
						}

						@Override
						public void onLoadingFailed(String picUrl,
								ImageView view, Throwable exception) {
							showPlaceholder();
						}

						@Override
						public void onLoadingComplete(String picUrl,
								ImageView view, Bitmap bitmap) {
							// A null or recycled bitmap cannot be drawn, so the placeholder is
							// shown instead. On success the background is cleared so the
							// placeholder does not show through transparent parts of the image.
							if (bitmap != null && !bitmap.isRecycled()) {
								mImageView.setImageBitmap(bitmap);
								mImageView.setBackground(null);
							} else {
								showPlaceholder();
							}
						}

						// Keeping the placeholder in the background, with the foreground cleared,
						// means a later success only has to set the image and drop the background.
						private void showPlaceholder() {
							mImageView.setImageDrawable(null);
							mImageView.setBackgroundResource(placeholderImage);
						}
					});
		}
	}

	/**
	 * callBack must be non-null. An empty URL calls loadFail without a prior startLoad. Otherwise
	 * each loader event is forwarded one for one, and loadSuccess receives the bitmap unchecked,
	 * which may be null.
	 */
	public static void loadBitmap(String picUrl, final ScheduleUtilV2.LoadImageCallBack callBack) {
		if (TextUtils.isEmpty(picUrl)) {
			callBack.loadFail(picUrl);
		} else {
			CtripImageLoader.getInstance().loadBitmap(picUrl,
					new ImageLoadListener() {

						@Override
						public void onLoadingStarted(String picUrl,
								ImageView view) {
							callBack.startLoad(picUrl);
						}

						@Override
						public void onLoadingFailed(String picUrl,
								ImageView view, Throwable exception) {
							callBack.loadFail(picUrl);
						}

						@Override
						public void onLoadingComplete(String picUrl,
								ImageView view, Bitmap bitmap) {
							callBack.loadSuccess(picUrl, bitmap);
						}
					});
		}
	}

	public static void displayImage(String picUrl, final ImageView imageView) {
		// Uses a different default placeholder from the ImageView overload of loadBitmap.
		displayImage(picUrl, imageView, R.drawable.cts_ctrip_default_icon_one);
	}

	public static void displayImage(String picUrl, final ImageView imageView,
			final int placeholderImage) {
		// There is no null check on imageView here. The placeholder goes in as the image resource,
		// not the background.
		if (TextUtils.isEmpty(picUrl)) {
			imageView.setImageResource(placeholderImage);
		} else {
			CtripImageLoader.getInstance().displayImage(picUrl, imageView,
					new DrawableInfoListener() {

						@Override
						public void onLoadingStarted(String imageUri,
								ImageView view) {
						}

						@Override
						public void onLoadingFailed(String imageUri,
								ImageView view, Throwable exception) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								ImageView view, Drawable loadedImage) {
						}

						// Only this four-argument completion touches the view. Start and failure
						// events leave whatever the view already showed, and a null drawable is
						// ignored.
						@Override
						public void onLoadingComplete(String imageUri,
								ImageView view, Drawable loadedImage,
								CtripImageInfo imageInfo) {
							if (loadedImage != null) {
								imageView.setImageDrawable(loadedImage);
							}
						}
					});
		}
	}

	public static void displayImageByBackground(String picUrl,
			final ImageView imageView, final int placeholderImage) {
		
		// Same null-view guard and empty-URL placeholder handling as the ImageView overload of
		// loadBitmap.
		if (imageView == null) 
			return;
		
		if (TextUtils.isEmpty(picUrl)) {
			imageView.setImageDrawable(null);
			imageView.setBackgroundResource(placeholderImage);
		} else {
			CtripImageLoader.getInstance().displayImage(picUrl, imageView,
					new DrawableInfoListener() {

						@Override
						public void onLoadingStarted(String imageUri,
								ImageView view) {
							showPlaceholder();
						}

						@Override
						public void onLoadingFailed(String imageUri,
								ImageView view, Throwable exception) {
							showPlaceholder();
						}

						@Override
						public void onLoadingComplete(String imageUri,
								ImageView view, Drawable loadedImage) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								ImageView view, Drawable loadedImage,
								CtripImageInfo imageInfo) {
							// Mirrors loadBitmap. A null drawable falls back to the background
							// placeholder.
							if (loadedImage != null) {
								imageView.setImageDrawable(loadedImage);
								imageView.setBackground(null);
							} else {
								showPlaceholder();
							}
						}

						private void showPlaceholder() {
							imageView.setImageDrawable(null);
							imageView.setBackgroundResource(placeholderImage);
						}
					});
		}
	}

	public static void loadBitmap(String picUrl, ImageLoadListener listener) {
		// An empty url reports a failure without a request.
		if (TextUtils.isEmpty(picUrl)) {
			// The listener receives a null view and a null exception, so its implementation must
			// accept both.
			listener.onLoadingFailed(picUrl, null, null);
		} else {
			CtripImageLoader.getInstance().loadBitmap(picUrl, listener);
		}
	}
}
