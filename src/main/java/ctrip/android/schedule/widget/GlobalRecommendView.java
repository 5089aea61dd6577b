/*
 * Shows a shopping coupon card with a brand logo, title, subtitle and one link, and grows or
 * shrinks its height by animation. fillData binds the model and wires the card and link clicks.
 * Each click first hands a URL to CtsStatusSysMgr.isJumpByUrl and then calls the caller's
 * listener. The animations write the "contentHeight" property by name, so setContentHeight is
 * where every height change reaches the layout params.
 */
package ctrip.android.schedule.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;

import ctrip.android.schedule.business.generate.model.ShoppingCouponInformationModel;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.displaydrawable.ZoomableCircleDrawable;
import ctrip.business.pic.support.AsyncImageLoaderHelper;
import ctrip.business.pic.support.ImageLoaderHelper;
import ctrip.business.util.DeviceInfoUtil;

public class GlobalRecommendView extends LinearLayout {

    private ImageView logoView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView linkView;
    private View rootView;
    /**
     * Last height requested through setContentHeight. performAnimationOut uses it as its starting
     * value.
     */
    private int contentHeight;
    /**
     * Log tag used by every log call in this view.
     */
    public String TAG = "something";

    public GlobalRecommendView(Context context) {
        super(context);
        initViews(context);
    }

    public GlobalRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GlobalRecommendView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called by the animators through the property name "contentHeight", so renaming this setter
     * breaks the animations. Before the view has layout params, the value is only stored and
     * nothing is resized.
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        if (getLayoutParams() != null) {
            getLayoutParams().height = contentHeight;
            Log.d(TAG, "setContentHeight: " + contentHeight);
            // Setting the params again is what applies the changed height and requests a new
            // layout.
            setLayoutParams(getLayoutParams());
        }
    }

    private void initViews(Context context) {
        // The layout is inflated into this view itself, so rootView is this layout and the lookups
        // below search its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.cts_global_recommend_layout, this);
        logoView = (ImageView) rootView.findViewById(R.id.logo);
        titleView = (TextView) rootView.findViewById(R.id.title);
        subTitleView = (TextView) rootView.findViewById(R.id.sub_title);
        linkView = (TextView) rootView.findViewById(R.id.link);
    }

    /**
     * The model and both listeners are used without null checks. onDetailClick runs on any card
     * click, and linkClickListener runs only when the model has at least one jump entry.
     */
    public void fillData(final ShoppingCouponInformationModel model, final OnClickListener onDetailClick, final
    OnClickListener linkClickListener) {
        Log.d(TAG, "fillData: " + JSON.toJSONString(model));
        this.titleView.setText(model.couponName);
        this.subTitleView.setText(model.couponTitle);
        // Replaces any earlier card click listener, so calling fillData again rebinds the card to
        // the new model.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CtsStatusSysMgr.isJumpByUrl(model.detailUrl);
                onDetailClick.onClick(v);
            }
        });
        // Only the first jump entry is used. With no entries, the link shows a fixed fallback
        // label and keeps whatever click listener it had before.
        if (model.jumpUrlList != null && model.jumpUrlList.size() > 0) {
            linkView.setText(model.jumpUrlList.get(0).jumpName);
            linkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtsStatusSysMgr.isJumpByUrl(model.jumpUrlList.get(0).jumpUrl);
                    linkClickListener.onClick(v);
                }
            });
        } else {
            linkView.setText("更多优惠");
        }
        // The logo loads asynchronously. The callbacks below show the placeholder image while
        // loading, on failure, and when the loaded bitmap is null.
        ImageLoaderHelper.displayImage(model.brandLogo, logoView, AsyncImageLoaderHelper
                .getCtripDispalyImageOption(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The placeholder resource is decoded again on every callback that needs it.
                logoView.setImageDrawable(new ZoomableCircleDrawable(BitmapFactory.decodeResource(getContext()
                        .getResources(), R.drawable
                        .common_pic_no_image_s2), 1.0f));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                logoView.setImageDrawable(new ZoomableCircleDrawable(BitmapFactory.decodeResource(getContext()
                        .getResources(), R.drawable
                        .common_pic_no_image_s2), 1.0f));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null) {
                    logoView.setImageDrawable(new ZoomableCircleDrawable(BitmapFactory.decodeResource
                            (getContext().getResources(), R.drawable
                                            .common_pic_no_image_s2),
                            1.0f));
                } else {
                    // A loaded logo is wrapped with a different factor from the 1.0 used for the
                    // placeholder.
                    logoView.setImageDrawable(new ZoomableCircleDrawable(loadedImage, 0.67142856f));
                }

            }

            // Cancellation leaves whichever drawable was last set.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

    }

    /**
     * Animates the card's height toward 115 dp over 500 ms through setContentHeight.
     */
    public void performAnimationIn() {
        Log.d(TAG, "performAnimationIn: ");
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator o = ObjectAnimator.ofInt(this, "contentHeight", DeviceInfoUtil.getPixelFromDip(115f));
        o.setDuration(500);
        o.start();
    }

    /**
     * Shrinks from the stored contentHeight to 0 over 1000 ms. The set's duration applies to its
     * single animator.
     */
    public void performAnimationOut() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        set.play(ObjectAnimator.ofInt(this, "contentHeight", contentHeight, DeviceInfoUtil.getPixelFromDip(0f)));
        set.start();
    }
}
