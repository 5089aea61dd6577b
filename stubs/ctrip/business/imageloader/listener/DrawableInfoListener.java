package ctrip.business.imageloader.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ctrip.business.imageloader.view.CtripImageInfo;

/**
 * Stand-in for the host's image loader: the callbacks of a load into a view. The loader answers
 * a success with the overload that carries the image info.
 */
public interface DrawableInfoListener {

    void onLoadingStarted(String uri, ImageView view);

    void onLoadingFailed(String uri, ImageView view, Throwable cause);

    void onLoadingComplete(String uri, ImageView view, Drawable drawable);

    void onLoadingComplete(String uri, ImageView view, Drawable drawable, CtripImageInfo imageInfo);
}
