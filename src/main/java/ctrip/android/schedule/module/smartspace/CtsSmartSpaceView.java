/*
 * Shows a collapsible car-service recommendation card built from the first card of a
 * SmartRecommendInfoModel, with a title, road condition, travel time, distance with a navigation
 * link, price and an order button. setData fills the views, measures their natural widths to place
 * the detail and guide rows, then hands seven views to the animation code as animation roles. Once
 * the header is measured after layout, it snaps shut and the fold container grows in once. Later
 * taps on the fold container or the expand area swap between expanded and collapsed states with
 * height, rotation, fade and slide animations. Exposure, expand, fold, order and navigation events
 * are logged with the stored models.
 */
package ctrip.android.schedule.module.smartspace;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendCardInfoModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendInfoModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.RouteNavigator;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.EventRelativeLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class CtsSmartSpaceView extends EventRelativeLayout {
    /**
     * Tapping this container toggles between the expanded and collapsed states; it is also the
     * view that grows in height on the first entry animation.
     */
    FrameLayout foldContainer;
    TextView titleText;
    ImageView arrowImage;
    /**
     * Also toggles on tap, so the card can be folded from inside the opened detail area.
     */
    LinearLayout expandArea;
    View roadConditionBackground;
    ImageView roadConditionIcon;
    TextView roadConditionText;
    TextView timeText;
    ImageView trafficIcon;

    LinearLayout detailLayout;
    TextView timeAdviceText;

    LinearLayout extraLayout;
    LinearLayout timeBox;
    TextView hourValueText, hourUnitText;
    TextView minuteValueText, minuteUnitText;
    LinearLayout guideLayout;
    TextView distanceText;

    View headerView;
    TextView tipText;
    TextView minPriceText;
    TextView actionButton;

    private View contentView;
    private View arrowView;
    private View iconView;
    private View summaryView;
    private View timeBoxView;
    private View detailView;
    private View guideView;
    /**
     * Horizontal distance the detail and guide rows slide left when expanded, set by
     * adjustRowMargins; it can be negative when the time box is wider than the top row.
     */
    private int overlapWidth = 0;
    /**
     * Natural height of the header content, measured once after layout; zero means it has not been
     * measured yet.
     */
    private int expandedHeight;
    /**
     * Current target state; animateContentHeight and animateSubviews read it to pick their
     * direction, so it must be set before they run.
     */
    private boolean expanded = false;
    /**
     * Lets the entry animation run only once per view instance.
     */
    public boolean isFirstIn = true;

    /**
     * Milliseconds for the toggle animations; the icon and guide fades use half of it.
     */
    private long animDuration = 500;

    /**
     * Kept so the navigation click and the expand/fold logs can report the same models passed to
     * setData.
     */
    SmartRecommendInfoModel recommendInfo;
    ScheduleCardInformationModel cardInformation;

    public CtsSmartSpaceView(Context context) {
        super(context);
        initViews(context);
    }

    public CtsSmartSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates the layout into this view and looks up every child once; all later methods assume
     * these lookups succeeded.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cts_smart_space_view_layout, this);
        foldContainer = findViewById(R.id.layout_cts_smart_space_view_fold_container);
        foldContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded();
            }
        });

        titleText = findViewById(R.id.tv_cts_smart_space_view_summary_title);
        arrowImage = findViewById(R.id.iv_cts_smart_space_view_summary_arrow);

        expandArea = findViewById(R.id.ll_cts_smart_space_view_detail);
        expandArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded();
            }
        });
        roadConditionBackground = findViewById(R.id.layout_cts_smart_space_view_detail_road_condition);
        roadConditionIcon = findViewById(R.id.iv_cts_smart_space_view_detail_road_condition_icon);
        roadConditionText = findViewById(R.id.tv_cts_smart_space_view_detail_road_condition);
        timeText = findViewById(R.id.tv_cts_smart_space_view_detail_time);
        trafficIcon = findViewById(R.id.iv_cts_smart_space_view_detail_traffic);

        detailLayout = findViewById(R.id.ll_cts_smart_space_view_detail_content);
        timeAdviceText = findViewById(R.id.tv_cts_smart_space_view_detail_content_time_advice);
        extraLayout = findViewById(R.id.ll_cts_smart_space_view_detail_extra);
        timeBox = findViewById(R.id.ll_cts_smart_space_view_detail_time_box);
        hourValueText = findViewById(R.id.tv_cts_smart_space_view_detail_time_hour);
        hourUnitText = findViewById(R.id.tv_cts_smart_space_view_detail_time_hour_unit);
        minuteValueText = findViewById(R.id.tv_cts_smart_space_view_detail_time_minute);
        minuteUnitText = findViewById(R.id.tv_cts_smart_space_view_detail_time_minute_unit);
        guideLayout = findViewById(R.id.ll_cts_smart_space_view_detail_guide);
        distanceText = findViewById(R.id.tv_cts_smart_space_view_detail_distance);

        headerView = findViewById(R.id.rl_cts_smart_space_view_detail_content_header);
        tipText = findViewById(R.id.tv_cts_smart_space_view_detail_content_tip);
        minPriceText = findViewById(R.id.tv_cts_smart_space_view_detail_content_min_price);
        actionButton = findViewById(R.id.cts_smart_space_view_detail_content_action);
    }

    /**
     * Binds the card data and prepares the animations. The order matters: every text must be set
     * before adjustRowMargins measures widths, and the animated views are bound last.
     */
    public void setData(final SmartRecommendInfoModel info, ScheduleCardInformationModel cardInfo) {
        // With no cards nothing is bound and the stored models stay as they were, so a later
        // toggle still logs with the previous data.
        if (CtsCollectionUtil.isEmpty(info.cardList)) return;

        recommendInfo = info;
        cardInformation = cardInfo;
        // Only the first card is shown; any other cards in the list are ignored.
        final SmartRecommendCardInfoModel card = info.cardList.get(0);
        // An empty behaviour string means the logged event carries no BH entry.
        logCardAction("c_ai_car_card_click", "exposure", "", info, cardInfo);
        setTitle(card);
        setEstimateRoadCondition(card);
        setTime(card);
        CtsViewUtil.setGoneIfTextNone(timeAdviceText, card.template1.timeAdviceDesc);
        setDistance(card);

        CtsViewUtil.setGoneIfTextNone(tipText, card.template1.tip);
        CtsViewUtil.setGoneIfTextNone(minPriceText, card.template1.minPrice);

        // The button only appears when there is a URL to open; for card type 1 it shows the first
        // label, and for every other type the second.
        if (CtsStringUtil.isNotEmpty(card.template1.jumpUrl)) {
            actionButton.setText(card.cardType == 1 ? "预约接机" : "马上叫车");
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    logCardAction("c_ai_car_card_order_click", "click", "entry", info, cardInfo);
                    CtsBusMgr.go2UrlPage(card.template1.jumpUrl);
                }
            });
        } else {
            actionButton.setVisibility(View.GONE);
        }

        // Must run after setTitle, setTime and the road condition are bound, because it measures
        // the rendered widths of those views.
        adjustRowMargins();
        // The header is the height-animated content, the traffic icon fades, the arrow rotates,
        // the time text and time box swap opacity, and the detail and guide rows slide.
        bindAnimatedViews(headerView, trafficIcon, arrowImage,
                timeText, timeBox, detailLayout, guideLayout);
    }

    // Shifts the detail and guide rows by the width difference between the top row and the time box.
    private void adjustRowMargins() {
        // measure(0, 0) uses an UNSPECIFIED spec, so each view reports its natural content width
        // rather than a width limited by the parent.
        roadConditionBackground.measure(0, 0);
        timeText.measure(0, 0);
        int topWidth = roadConditionBackground.getMeasuredWidth() + timeText.getMeasuredWidth() + CtsDeviceUtil.getPixelFromDip(10);
        timeBox.measure(0, 0);
        int bottomWidth = timeBox.getMeasuredWidth();
        int perfect = CtsDeviceUtil.getPixelFromDip(20);
        // Example at density 3: road condition 100px plus time 80px plus 30px gives topWidth 210;
        // a 150px time box gives delta 60.
        int delta = topWidth - bottomWidth;
        // With the example above overlapWidth is min(80, 60) = 60; with delta -40 it becomes -40,
        // so the slide goes right.
        this.overlapWidth = Math.min(timeText.getMeasuredWidth(), delta);

        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) detailLayout.getLayoutParams();
        // The narrower row gets the extra margin so the two rows line up: delta 60 gives the
        // detail row 60px and the guide row 120px at density 3, while delta -40 gives the detail
        // row 100px and the guide row 60px.
        leftParams.setMargins(delta >= 0 ? perfect : perfect + (-delta), 0, 0, 0);
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) guideLayout.getLayoutParams();
        rightParams.setMargins(delta >= 0 ? perfect + delta : perfect, 0, 0, 0);
    }

    /**
     * An empty condition hides the whole badge. Types 0 to 4 each set a colour, background and
     * icon, and any other type leaves whatever styling the views already had.
     */
    private void setEstimateRoadCondition(SmartRecommendCardInfoModel model) {
        if (CtsStringUtil.isEmpty(model.template1.estimateRoadCondition)) {
            roadConditionBackground.setVisibility(View.GONE);
        } else {
            roadConditionBackground.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(roadConditionText, model.template1.estimateRoadCondition);
            // Type 0 has no background and no icon, so only plain text is shown.
            if (model.template1.roadConditionType == 0) {
                roadConditionText.setTextColor(Color.parseColor("#999999"));
                roadConditionBackground.setBackground(null);
                roadConditionIcon.setVisibility(View.GONE);
            } else if (model.template1.roadConditionType == 1) {
                roadConditionText.setTextColor(Color.parseColor("#00b87a"));
                roadConditionBackground.setBackgroundResource(R.drawable.cts_smart_space_view_detail_road_condition_xx_background);
                roadConditionIcon.setVisibility(View.VISIBLE);
                roadConditionIcon.setImageResource(R.drawable.cts_smart_space_view_detail_road_condition_xx_icon);
            } else if (model.template1.roadConditionType == 2) {
                roadConditionText.setTextColor(Color.parseColor("#ff7700"));
                roadConditionBackground.setBackgroundResource(R.drawable.cts_smart_space_view_detail_road_condition_yy_background);
                roadConditionIcon.setVisibility(View.VISIBLE);
                roadConditionIcon.setImageResource(R.drawable.cts_smart_space_view_detail_road_condition_yy_icon);
            } else if (model.template1.roadConditionType == 3) {
                roadConditionText.setTextColor(Color.parseColor("#f5190a"));
                roadConditionBackground.setBackgroundResource(R.drawable.cts_smart_space_view_detail_road_condition_rr_background);
                roadConditionIcon.setVisibility(View.VISIBLE);
                roadConditionIcon.setImageResource(R.drawable.cts_smart_space_view_detail_road_condition_rr_icon);
            } else if (model.template1.roadConditionType == 4) {
                roadConditionText.setTextColor(Color.parseColor("#f5190a"));
                roadConditionBackground.setBackgroundResource(R.drawable.cts_smart_space_view_detail_road_condition_rr_background);
                roadConditionIcon.setVisibility(View.VISIBLE);
                roadConditionIcon.setImageResource(R.drawable.cts_icon_road_condition_jam);
            }

        }
    }

    private void setTitle(SmartRecommendCardInfoModel model) {
        CtsViewUtil.setGoneIfTextNone(titleText, model.template1.title);
    }

    /**
     * Splits the minute total into hours and minutes; for example 135 gives 2 and 15, shown in the
     * time box and as the combined string in timeText.
     */
    private void setTime(SmartRecommendCardInfoModel model) {
        // Visibility is reset first so a rebind with fewer parts does not leave old hour or minute
        // views showing.
        hourValueText.setVisibility(View.GONE);
        hourUnitText.setVisibility(View.GONE);
        minuteValueText.setVisibility(View.GONE);
        minuteUnitText.setVisibility(View.GONE);

        StringBuffer buffer = new StringBuffer();
        // 60 gives hour 1 and minute 0, so only the hour part appears; zero or negative totals
        // produce an empty string, which hides both the time box and timeText.
        int hour = model.template1.trafficTime / 60;
        if (hour > 0) {
            buffer.append(hour).append("小时");
            hourValueText.setText(String.valueOf(hour));
            hourValueText.setVisibility(View.VISIBLE);
            hourUnitText.setVisibility(View.VISIBLE);
        }
        int minute = model.template1.trafficTime % 60;
        if (minute > 0) {
            buffer.append(minute).append("分钟");
            minuteValueText.setText(String.valueOf(minute));
            minuteValueText.setVisibility(View.VISIBLE);
            minuteUnitText.setVisibility(View.VISIBLE);
        }

        // An empty string here means neither part was positive.
        timeBox.setVisibility(CtsStringUtil.isNotEmpty(buffer.toString()) ? View.VISIBLE : View.GONE);
        CtsViewUtil.setGoneIfTextNone(timeText, buffer.toString());
    }

    /**
     * Shows the distance divided by 1000 with one decimal place at most, plus the kilometre unit
     * and the navigation prompt, and wires the guide row to open navigation.
     */
    private void setDistance(final SmartRecommendCardInfoModel card) {
        // Example: 12345 gives 12.345, which the formatter truncates toward zero to 12.3; 5000
        // divides exactly, so the plain instance prints 5.
        float result = (float) card.template1.trafficDistance / 1000;
        boolean isInt = card.template1.trafficDistance % 1000 == 0;

        StringBuffer buffer = new StringBuffer();
        if (result > 0) {
            NumberFormat formatter = NumberFormat.getNumberInstance();
            formatter.setMaximumFractionDigits(1);
            formatter.setRoundingMode(RoundingMode.DOWN);
            // Both formatters follow the default locale, so large values may include grouping
            // separators and a locale-specific decimal mark.
            String formattedNumber = isInt ? NumberFormat.getInstance().format(result) : formatter.format(result);
            buffer.append(formattedNumber).append("公里").append(" 去导航");
        }
        // A zero or negative distance leaves the buffer empty and hides the text.
        CtsViewUtil.setGoneIfTextNone(distanceText, buffer.toString());

        // The listener is set even when the distance text is hidden.
        guideLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardAction("c_ai_car_card_guide_click", "click", "entry", recommendInfo, cardInformation);
                // Card type 1 routes between the airport and the hotel; every other type passes
                // only the airport point.
                if (card.cardType == 1) {
                    RouteNavigator.openNavigation(CtsAppMgr.getCurrentActivity(),
                            card.template1.airportCoordinate, card.template1.airportName,
                            card.template1.hotelCoordinate, card.template1.hotelName);
                } else {
                    RouteNavigator.openNavigation(CtsAppMgr.getCurrentActivity(),
                            card.template1.airportCoordinate, card.template1.airportName);
                }
            }
        });
    }

    // region Animation
    private void toggleExpanded() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Stores the views under their animation roles, then schedules the one-time height
     * measurement.
     */
    private void bindAnimatedViews(
            View contentView,
            View iconView,
            View arrowView,
            View summaryView,
            View timeBoxView,
            View detailView,
            View guideView
    ) {
        this.contentView = contentView;
        this.arrowView = arrowView;
        this.iconView = iconView;
        this.summaryView = summaryView;
        this.timeBoxView = timeBoxView;
        this.detailView = detailView;
        this.guideView = guideView;
        measureContentHeight();
    }

    /**
     * Runs once: after layout it grows the fold container from 0 to its natural height over 2000
     * ms.
     */
    private void playEntryAnimation() {
        if (isFirstIn) {
            isFirstIn = false;
            final View container = foldContainer;
            // Posting waits until the container is attached and laid out before measuring.
            container.post(new Runnable() {
                @Override
                public void run() {
                    container.measure(0, 0);
                    int realHeight = container.getMeasuredHeight();

                    ValueAnimator widthAnimator = ValueAnimator.ofFloat(0f, realHeight);
                    widthAnimator.setDuration(2000);
                    widthAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The card is made visible as the growth starts, so it appears at
                            // height 0 instead of at full size.
                            setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float realHeight = (float) animation.getAnimatedValue();
                            container.getLayoutParams().height = (int) realHeight;
                            container.requestLayout();
                        }
                    });
                    widthAnimator.start();
                }
            });
        }
    }

    /**
     * If the card is collapsed, the header snaps to height 0 with no animation; does nothing when
     * expanded.
     */
    public void initExpand() {
        if (expanded) return;

        // Zero duration with expanded false sets the height straight to 0, so the card starts
        // folded.
        animateContentHeight(0);
    }

    /**
     * Measures the header after layout, then folds it and plays the entry animation.
     */
    private void measureContentHeight() {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // A later setData posts again, but this guard keeps the first measured height and
                // skips the fold and entry steps.
                if (expandedHeight > 0) return;

                // The natural height found here is the target for every later expand.
                contentView.measure(0, 0);
                expandedHeight = contentView.getMeasuredHeight();
                CtsLog.e(CtsSmartSpaceView.this.getClass().getSimpleName(), "viewHeight-->" + expandedHeight);
                initExpand();
                playEntryAnimation();
            }
        });
    }

    public static void setViewHeight(View v, int height) {
        v.getLayoutParams().height = height;
        v.requestLayout();
    }

    /**
     * Animates the header height from 0 to expandedHeight when expanded, or back to 0 otherwise,
     * starting from the end value rather than the current height.
     */
    private void animateContentHeight(long duration) {
        ValueAnimator animator;
        if (expanded) {
            animator = ValueAnimator.ofFloat(0, expandedHeight);
        } else {
            animator = ValueAnimator.ofFloat(expandedHeight, 0);
        }
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float realHeight = (float) animation.getAnimatedValue();
                int height = (int) realHeight;
                setViewHeight(contentView, height);
            }
        });

        animator.start();
    }

    /**
     * Starts every sub-animation together; each direction comes from the expanded flag, and
     * collapsing replays the same values in reverse.
     */
    private void animateSubviews() {
        ObjectAnimator arrow;
        // The arrow turns half a circle when opening and turns back when closing.
        if (expanded) {
            arrow = ObjectAnimator.ofFloat(arrowView, "rotation", 0, 180.0f);
        } else {
            arrow = ObjectAnimator.ofFloat(arrowView, "rotation", 180.0f, 0);
        }
        arrow.setDuration(animDuration);
        arrow.start();

        ObjectAnimator icon;
        if (expanded) {
            icon = ObjectAnimator.ofFloat(iconView, "alpha", 0f, 1.0f);
        } else {
            icon = ObjectAnimator.ofFloat(iconView, "alpha", 1.0f, 0f);
        }
        icon.setDuration(animDuration / 2);
        icon.start();

        // The summary time fades out while the time box fades in, so the two time displays swap
        // when expanding.
        ObjectAnimator summary;
        if (expanded) {
            summary = ObjectAnimator.ofFloat(summaryView, "alpha", 1.0f, 0f);
        } else {
            summary = ObjectAnimator.ofFloat(summaryView, "alpha", 0f, 1.0f);
        }
        summary.setDuration(animDuration);
        summary.start();

        ObjectAnimator timeBox;
        if (expanded) {
            timeBox = ObjectAnimator.ofFloat(timeBoxView, "alpha", 0f, 1.0f);
        } else {
            timeBox = ObjectAnimator.ofFloat(timeBoxView, "alpha", 1.0f, 0f);
        }
        timeBox.setDuration(animDuration);
        timeBox.start();

        // The detail row slides left by overlapWidth while its width grows by the same amount,
        // which keeps its right edge in place.
        ObjectAnimator detail;
        if (expanded) {
            detail = ObjectAnimator.ofFloat(detailView, "translationX", 0f, -overlapWidth);
        } else {
            detail = ObjectAnimator.ofFloat(detailView, "translationX", -overlapWidth, 0f);
        }
        detail.setDuration(animDuration);
        // Measured afresh on each toggle, so the width base is the row's natural width at that
        // moment.
        detailView.measure(0, 0);
        final int totolWidth = detailView.getMeasuredWidth();
        detail.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                // Example: natural width 200 and overlapWidth 60 give translation -60 and width
                // 260 at the end of expanding.
                int realWidth = totolWidth - (int) x;
                detailView.getLayoutParams().width = realWidth;
                detailView.requestLayout();
            }
        });
        detail.start();

        ObjectAnimator guide;
        if (expanded) {
            guide = ObjectAnimator.ofFloat(guideView, "alpha", 0f, 1.0f);
        } else {
            guide = ObjectAnimator.ofFloat(guideView, "alpha", 1.0f, 0f);
        }
        guide.setDuration(animDuration / 2);
        guide.start();

        // Applies the same slide-and-widen effect to the guide row, together with its
        // half-duration fade.
        ObjectAnimator distance;
        if (expanded) {
            distance = ObjectAnimator.ofFloat(guideView, "translationX", 0f, -overlapWidth);
        } else {
            distance = ObjectAnimator.ofFloat(guideView, "translationX", -overlapWidth, 0f);
        }
        distance.setDuration(animDuration);
        guideView.measure(0, 0);
        final int guideWidth = guideView.getMeasuredWidth();
        distance.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                int realWidth = guideWidth - (int) x;
                guideView.getLayoutParams().width = realWidth;
                guideView.requestLayout();
            }
        });
        distance.start();
    }

    /**
     * Logs the fold event before the animations start; the flag is cleared first because both
     * animation methods read it.
     */
    public void collapse() {
        logCardAction("c_ai_car_card_click", "click", "fold", recommendInfo, cardInformation);
        expanded = false;
        animateContentHeight(animDuration);
        animateSubviews();
    }

    /**
     * Mirror of collapse: logs the expand event, sets the flag, then animates toward the open
     * state.
     */
    public void expand() {
        logCardAction("c_ai_car_card_click", "click", "expand", recommendInfo, cardInformation);
        expanded = true;
        animateContentHeight(animDuration);
        animateSubviews();
    }
    // endregion

    private void logCardAction(String action, String actionType, String behavior,
                               SmartRecommendInfoModel recommendInfo,
                               ScheduleCardInformationModel cardInformation) {
        // No event is sent until both models are set; setData passes its arguments directly, so
        // its exposure event depends only on those arguments.
        if (recommendInfo == null || cardInformation == null) return;

        // Reads the first card, matching what setData displays.
        SmartRecommendCardInfoModel card = recommendInfo.cardList.get(0);
        Map<String, String> map = new HashMap<String, String>();
        map.put("AC", action);
        map.put("PC", "schedule");
        map.put("AT", actionType);
        // The BH behaviour key is added only for events that name one, such as expand, fold or
        // entry.
        if (CtsStringUtil.isNotEmpty(behavior)) {
            map.put("BH", behavior);
        }
        map.put("IT", "object");
        map.put("OID", String.valueOf(cardInformation.smartTripId));
        map.put("BU", cardInformation.cardType + "_" + cardInformation.cardSource);
        map.put("OT", "card_recm");

        int hour = 0;
        // timegap counts whole hours until the planned departure and stays 0 when there is no time
        // or the time has passed.
        if (CtsStringUtil.isNotEmpty(cardInformation.flightCard.planDepartureTime)) {
            long timeStamps = CtsDateUtil.getCalendarByDateTimeStr(cardInformation.flightCard.planDepartureTime).getTimeInMillis();
            long current = System.currentTimeMillis();
            if (timeStamps > current) {
                float diff = (timeStamps - current) / (1000 * 60 * 60); // hour
                BigDecimal diffMillis = new BigDecimal(Double.toString(timeStamps - current));
                BigDecimal hourMillis = new BigDecimal(Double.toString(1 * 60 * 60 * 1000));
                // The gap is first rounded half-up to one decimal place and then to a whole
                // number: 5,400,000 ms gives 1.5 and then 2.
                hour = (int) Math.round(diffMillis.divide(hourMillis, 1, BigDecimal.ROUND_HALF_UP).doubleValue());
            }
        }

        JSONObject EXT = new JSONObject();
        // Card type 3 sends no timegap; every type sends its card type as servicetype.
        if (card.cardType != 3) {
            EXT.put("timegap", hour);
        }
        EXT.put("servicetype", card.cardType);
        map.put("EXT", EXT.toJSONString());
        CtsActionLogUtil.logCodeV2(map);
    }
}
