/*
 * Shows a travel plan card with a background image, prefixed title, action button and close
 * control, and animates its height and opacity. The card starts fully transparent.
 * performAnimationIn grows its height and makes it opaque after a delay, and performAnimationOut
 * shrinks the height to zero. Height changes reach the layout through the "contentHeight"
 * property, which ObjectAnimator sets and reads by name.
 */
package ctrip.android.schedule.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import ctrip.android.schedule.business.generate.model.TravelPlanEntryInformationModel;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.business.util.DeviceInfoUtil;

public class MadeTravelRecommView extends LinearLayout {

    private View rootView;
    private int contentHeight;
    private ImageView backgroundImageView;
    private View closeView;
    private TextView titleView;
    private TextView buttonView;
    private int contentAlpha;

    public MadeTravelRecommView(Context context) {
        super(context);
        initViews(context);
    }

    public MadeTravelRecommView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MadeTravelRecommView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public int getContentAlpha() {
        return contentAlpha;
    }

    /**
     * ObjectAnimator calls this setter through the "contentHeight" property. The value is always
     * stored, but the layout params are changed only once the view has them.
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        if (getLayoutParams() != null) {
            getLayoutParams().height = contentHeight;
            setLayoutParams(getLayoutParams());
        }
    }

    /**
     * Single-value animators read their starting height through this getter.
     */
    public int getContentHeight() {
        return this.contentHeight;
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.cts_made_travel_recomm_layout, this);
        closeView = rootView.findViewById(R.id.cts_made_travel_recomm_close);
        titleView = (TextView) rootView.findViewById(R.id.cts_made_travel_title);
        buttonView = (TextView) rootView.findViewById(R.id.cts_made_travel_btn);
        backgroundImageView = (ImageView) rootView.findViewById(R.id.made_travel_bg_img);
        // Starts fully transparent. Only performAnimationIn sets the alpha back to 1.
        this.setAlpha(0f);
    }

    /**
     * A null model leaves the views and click listeners as they were. Otherwise all three
     * listeners are called without null checks.
     */
    public void fillData(final TravelPlanEntryInformationModel model,
                         final OnClickListener onCardClick,
                         final OnClickListener onButtonClick, final OnClickListener onCloseClick) {
        CtsLog.d("MadeTravelRecommView", "fillData: " + JSON.toJSONString(model));
        if (model != null) {
            ScheduleUtilV2.loadBitmap(model.image, backgroundImageView);
            titleView.setText("懒人行程丨" + model.title);
            // The card and the button both hand the same jumpUrl to CtsStatusSysMgr.isJumpByUrl
            // before calling their own listener. The close control only calls its listener.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtsStatusSysMgr.isJumpByUrl(model.jumpUrl);
                    onCardClick.onClick(v);
                }
            });
            buttonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtsStatusSysMgr.isJumpByUrl(model.jumpUrl);
                    onButtonClick.onClick(v);
                }
            });
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClick.onClick(v);
                }
            });
        }
    }

    /**
     * The height grows from its current value to 88 dp over 500 ms. The opacity jumps from 0 to 1
     * at once after 600 ms, by which time the growth has run its full duration.
     */
    public void performAnimationIn() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                MadeTravelRecommView.this.setAlpha(1f);
            }
        }, 600);
        ObjectAnimator o = ObjectAnimator.ofInt(this, "contentHeight", DeviceInfoUtil.getPixelFromDip(88f));
        o.setDuration(500);
        o.start();
    }

    /**
     * Shrinks from the current height to 0 over 1000 ms. The alpha is not touched here.
     */
    public void performAnimationOut() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        set.play(ObjectAnimator.ofInt(this, "contentHeight", DeviceInfoUtil.getPixelFromDip(0f)));
        set.start();
    }
}
