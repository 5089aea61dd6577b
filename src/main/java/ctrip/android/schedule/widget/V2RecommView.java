/*
 * Recommendation card with two optional sections, a travel product and a coupon, inflated from one
 * layout into this LinearLayout. fillData shows each section only when its model is given and
 * shows the divider only when both are. It also fills the texts and installs click handlers. When
 * the model has a jump URL, a click passes it to CtsStatusSysMgr.isJumpByUrl and then calls the
 * caller's listener. resumeInitialialState collapses the card to zero height and full
 * transparency.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.TimeLineRecommendGroupProductInformationModel;
import ctrip.android.schedule.util.CtsStatusSysMgr;

/**
 *  推荐卡片
 */
public class V2RecommView extends LinearLayout {

    private LinearLayout travelLayout;
    private TextView titleView;
    private TextView subtitleView;
    private View divider;
    private View contentView;

    private LinearLayout couponLayout;
    private TextView couponNameView;
    private TextView couponValueView;

    public String TAG="something";

    public V2RecommView(Context context) {
        super(context);
        initViews(context);
    }

    public V2RecommView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public V2RecommView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With a root and no attach flag, inflate attaches the layout to this view and returns
        // this view, so contentView is the card itself and hiding it hides the whole card.
        contentView = LayoutInflater.from(context).inflate(R.layout.cts_recomm_v2_layout, this);
        travelLayout = (LinearLayout) contentView.findViewById(R.id.recomm_v2_travel);
        titleView = (TextView) contentView.findViewById(R.id.recomm_v2_travel_title);
        subtitleView = (TextView) contentView.findViewById(R.id.recomm_v2_travel_sub);
        // A TextView runs marquee scrolling only while selected or focused, so selecting the
        // subtitle lets a marquee set in the layout run without focus.
        subtitleView.setSelected(true);
        divider = contentView.findViewById(R.id.recomm_v2_divider);
        couponLayout = (LinearLayout) contentView.findViewById(R.id.recomm_v2_coupon);
        couponNameView = (TextView) contentView.findViewById(R.id.recomm_v2_couponName);
        couponValueView = (TextView) contentView.findViewById(R.id.recomm_v2_couponValue);
    }

    /**
     * Safe to call again with new data: each call sets every visibility afresh and installs new
     * click listeners in place of the old ones.
     */
    public void fillData(final TimeLineRecommendGroupProductInformationModel travelModel,final TimeLineRecommendGroupProductInformationModel couponModel,final View.OnClickListener travelClickListener,final View.OnClickListener couponClickListener) {
        // When both models are null the whole card is hidden. Otherwise it is set back to
        // VISIBLE.
        if(travelModel==null&&couponModel==null){
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
        }

        // The divider only separates two sections; for example, travel alone gives travel VISIBLE,
        // divider GONE and coupon GONE.
        divider.setVisibility(travelModel != null && couponModel != null ? VISIBLE : GONE);

        if (travelModel != null) {
            travelLayout.setVisibility(VISIBLE);
            // String concatenation turns the title into a String before setText, while the
            // subtitle is passed as it is.
            titleView.setText(""+travelModel.title);
            subtitleView.setText(travelModel.subtitle);
            // The title and subtitle get the same handler. A click with an empty or null jumpUrl
            // does nothing at all, not even the caller's listener. The coupon handler applies the
            // same check.
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(travelModel.jumpUrl)) {
                        CtsStatusSysMgr.isJumpByUrl(travelModel.jumpUrl);
                        travelClickListener.onClick(v);
                    }
                }
            });
            subtitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(travelModel.jumpUrl)) {
                        CtsStatusSysMgr.isJumpByUrl(travelModel.jumpUrl);
                        travelClickListener.onClick(v);
                    }
                }
            });
        } else {
            travelLayout.setVisibility(GONE);
        }

        if (couponModel != null) {

            couponLayout.setVisibility(VISIBLE);
            couponNameView.setText(""+couponModel.title);
            couponValueView.setText(couponModel.subtitle);
            // For the coupon the whole section is clickable, while for travel only the title and
            // subtitle views are.
            couponLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(couponModel.jumpUrl)) {
                        CtsStatusSysMgr.isJumpByUrl(couponModel.jumpUrl);
                        couponClickListener.onClick(v);
                    }
                }
            });
        } else {
            couponLayout.setVisibility(GONE);
        }
    }
    public void resumeInitialialState(){
        this.setAlpha(0);
        // Height 0 is written into the existing layout params, which getLayoutParams returns only
        // once the view has been given params, usually by a parent. setLayoutParams is called
        // again so the change triggers a new layout.
        this.getLayoutParams().height=0;
        this.setLayoutParams(this.getLayoutParams());
    }
}
