/*
 * Displays one smart-recommendation car card, filled from the first entry of a recommendation's
 * card list: title, road condition, travel time, distance, tip, price and an order button. setData
 * fills the texts, works out margins and a slide offset so the collapsed and expanded rows line
 * up, and binds the views that the toggle animations move. Once laid out, the content area is
 * measured once, snapped shut, and the container grows in with an entrance animation. Each tap on
 * the toggle flips the expanded flag, then animates the content height and cross-fades and slides
 * the row views. Expand and collapse depend on the views bound by setData, and logCardAction sends
 * tracking events only after both models have been stored.
 */
package ctrip.android.schedule.module.mainlist.smartspace;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendCardInfoModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendInfoModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsGuideNavigator;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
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

/**
 * 实况卡片
 */
public class CtsSmartSpaceView extends EventRelativeLayout {

    /**
     * Both the target of the expand/collapse tap and the view whose height grows during the
     * entrance animation.
     */
    FrameLayout toggleContainer;
    TextView titleView;
    SVGImageView iconView;
    TextView toggleText;
    LinearLayout toggleLayout;
    View roadConditionView;
    ImageView roadConditionIcon;
    TextView roadConditionText;
    /**
     * Collapsed-state duration as one string, e.g. "2小时15分钟"; its measured width limits
     * slideDistance.
     */
    TextView timeText;

    ImageView decorIcon;
    LinearLayout timeLayout;
    TextView timeAdviceText;

    LinearLayout footerLayout;
    LinearLayout durationLayout;
    /**
     * The hour and minute value/unit pieces are shown separately inside durationLayout, which
     * fades in on expand.
     */
    TextView hoursValueText;
    TextView hoursUnitText;
    TextView minutesValueText;
    TextView minutesUnitText;
    LinearLayout distanceLayout;
    TextView distanceText;
    /**
     * Bound as contentView, the area whose height animates between 0 and contentHeight.
     */
    View bannerView;
    TextView tipText;
    TextView priceText;
    TextView orderButton;

    /**
     * Stored so that click listeners can log with the latest data; while either is null,
     * logCardAction does nothing.
     */
    SmartRecommendInfoModel recommendInfo;
    ScheduleCardInformationModel cardInfo;

    //需要被动画影响的控件
    private View contentView;
    private View arrowView;
    private View fadeView;
    private View detailView;
    private View summaryView;
    private View leftSlideView;
    private View rightSlideView;

    //内容区域高度
    private int contentHeight;
    //左右区域偏移量
    private int slideDistance = 0;
    //是否是展开状态
    private boolean expanded = false;
    /**
     * 布局第一次显示时有入场动效
     */
    public boolean isFirstIn = true;
    //动画耗时
    private long animDuration = 500;

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public CtsSmartSpaceView(Context context) {
        // Each constructor inflates and binds the child views, so the view works whether built in
        // code or from XML.
        super(context);
        initViews(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   参数集合
     */
    public CtsSmartSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.cts_layout_smart_space, this);
        toggleContainer = findViewById(R.id.toggle_container);
        // Taps on the container and on toggleLayout both toggle; an exception is handed to
        // CtsTestDebugMgr.testForceCrash instead of reaching the click dispatcher.
        toggleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    toggleExpand();
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        });
        titleView = findViewById(R.id.title_view);
        iconView = findViewById(R.id.icon_view);
        toggleText = findViewById(R.id.toggle_text);
        toggleLayout = findViewById(R.id.toggle_layout);
        toggleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    toggleExpand();
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        });

        roadConditionView = findViewById(R.id.road_condition_view);
        roadConditionIcon = findViewById(R.id.road_condition_icon);
        roadConditionText = findViewById(R.id.road_condition_text);
        timeText = findViewById(R.id.time_text);
        decorIcon = findViewById(R.id.decor_icon);
        timeLayout = findViewById(R.id.time_layout);
        timeAdviceText = findViewById(R.id.time_advice_text);
        footerLayout = findViewById(R.id.footer_layout);
        durationLayout = findViewById(R.id.duration_layout);
        hoursValueText = findViewById(R.id.hours_value_text);
        hoursUnitText = findViewById(R.id.hours_unit_text);
        minutesValueText = findViewById(R.id.minutes_value_text);
        minutesUnitText = findViewById(R.id.minutes_unit_text);
        distanceLayout = findViewById(R.id.distance_layout);
        distanceText = findViewById(R.id.distance_text);
        bannerView = findViewById(R.id.banner_view);
        tipText = findViewById(R.id.tip_text);
        priceText = findViewById(R.id.price_text);
        orderButton = findViewById(R.id.order_button);
    }

    /**
     * 设置数据
     *
     * @param info     推荐信息
     * @param cardInfo 卡片信息
     */
    public void setData(final SmartRecommendInfoModel info, ScheduleCardInformationModel cardInfo) {
        // info must be non-null, because its cardList is read before any check; an empty list
        // leaves every view and field unchanged.
        if (CtsCollectionUtil.isEmpty(info.cardList)) {
            return;
        }
        recommendInfo = info;
        this.cardInfo = cardInfo;
        // Only the first card is rendered; every card must have a non-null template1.
        final SmartRecommendCardInfoModel card = info.cardList.get(0);
        // An exposure event is logged on every setData call, and skipped when cardInfo is null.
        logCardAction("c_ai_car_card_click", "exposure", "", info, cardInfo);
        //标题
        setTitle(card);
        //路况
        setEstimateRoadCondition(card);
        //时间
        setTime(card);
        CtsViewUtil.setGoneIfTextNone(timeAdviceText, card.template1.timeAdviceDesc);
        //距离
        setDistance(card);
        CtsViewUtil.setGoneIfTextNone(tipText, card.template1.tip);
        CtsViewUtil.setGoneIfTextNone(priceText, card.template1.minPrice);
        if (CtsStringUtil.isNoEmpty(card.template1.jumpUrl)) {
            // cardType 1 selects the first label; any other type gets the second.
            orderButton.setText(card.cardType == 1 ? "预约接机" : "马上叫车");
            orderButton.setVisibility(VISIBLE);
            // The listener captures this call's card and info, so a later setData replaces it with
            // one bound to the new card.
            orderButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    logCardAction("c_ai_car_card_order_click", "click", "entry", info, cardInfo);
                    CtsBusMgr.go2UrlPage(card.template1.jumpUrl);
                }
            });
        } else {
            orderButton.setVisibility(GONE);
        }
        // Runs after all texts and visibilities are set, because the widths it measures depend on
        // them.
        adjustLayoutMargins();
        // Argument order fixes the roles: bannerView's height animates, decorIcon fades, iconView
        // rotates as the arrow, timeText and durationLayout swap by fading, and timeLayout and
        // distanceLayout slide.
        bindAnimatedViews(bannerView, decorIcon, iconView, timeText, durationLayout, timeLayout, distanceLayout);
    }

    /**
     * 调整布局边距
     */
    private void adjustLayoutMargins() {
        // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural width
        // regardless of the parent.
        roadConditionView.measure(0, 0);
        timeText.measure(0, 0);
        // wNow is the collapsed row width (road chip + time text + 10dp gap); wAfter is the
        // expanded duration width.
        int wNow = roadConditionView.getMeasuredWidth() + timeText.getMeasuredWidth() + CtsDeviceUtil.getPixelFromDip(10);
        durationLayout.measure(0, 0);
        int wAfter = durationLayout.getMeasuredWidth();
        int margin = CtsDeviceUtil.getPixelFromDip(20);
        // Example: wNow 200px and wAfter 120px give diff 80, slideDistance min(timeText width,
        // 80), a timeLayout margin of 20dp and a distanceLayout margin of 20dp + 80. With diff
        // -80, slideDistance is -80 and timeLayout gets 80 + 20dp.
        int diff = wNow - wAfter;
        //左区域偏移量
        slideDistance = Math.min(timeText.getMeasuredWidth(), diff);
        LinearLayout.LayoutParams lpTime = (LinearLayout.LayoutParams) timeLayout.getLayoutParams();
        lpTime.setMargins(diff >= 0 ? margin : -diff + margin, 0, 0, 0);
        LinearLayout.LayoutParams lpDistance = (LinearLayout.LayoutParams) distanceLayout.getLayoutParams();
        lpDistance.setMargins(diff >= 0 ? margin + diff : margin, 0, 0, 0);
    }

    /**
     * 设置路况
     *
     * @param model 卡片信息
     */
    private void setEstimateRoadCondition(SmartRecommendCardInfoModel model) {
        // Empty text hides the whole chip, including background and icon.
        if (CtsStringUtil.isEmpty(model.template1.estimateRoadCondition)) {
            roadConditionView.setVisibility(GONE);
            return;
        }
        roadConditionView.setVisibility(VISIBLE);
        CtsViewUtil.setGoneIfTextNone(roadConditionText, model.template1.estimateRoadCondition);
        // Type 0 is plain text; types 1–4 add a colored background and an icon, with 3 and 4
        // sharing color and background but not icon. Other values change only the text, keeping
        // colors and icon from an earlier bind.
        if (model.template1.roadConditionType == 0) {
            roadConditionText.setTextColor(Color.parseColor("#999999"));
            roadConditionView.setBackground(null);
            roadConditionIcon.setVisibility(GONE);
        } else if (model.template1.roadConditionType == 1) {
            roadConditionText.setTextColor(Color.parseColor("#00b87a"));
            roadConditionView.setBackgroundResource(R.drawable.cts_shape_00b87a_2);
            roadConditionIcon.setVisibility(VISIBLE);
            roadConditionIcon.setImageResource(R.drawable.cts_icon_road_condition_clear);
        } else if (model.template1.roadConditionType == 2) {
            roadConditionText.setTextColor(Color.parseColor("#ff7700"));
            roadConditionView.setBackgroundResource(R.drawable.cts_shape_ff7700_2);
            roadConditionIcon.setVisibility(VISIBLE);
            roadConditionIcon.setImageResource(R.drawable.cts_icon_road_condition_bad);
        } else if (model.template1.roadConditionType == 3) {
            roadConditionText.setTextColor(Color.parseColor("#f5190a"));
            roadConditionView.setBackgroundResource(R.drawable.cts_shape_f5190a_2);
            roadConditionIcon.setVisibility(VISIBLE);
            roadConditionIcon.setImageResource(R.drawable.cts_icon_road_condition_heavy);
        } else if (model.template1.roadConditionType == 4) {
            roadConditionText.setTextColor(Color.parseColor("#f5190a"));
            roadConditionView.setBackgroundResource(R.drawable.cts_shape_f5190a_2);
            roadConditionIcon.setVisibility(VISIBLE);
            roadConditionIcon.setImageResource(R.drawable.cts_icon_road_condition_jam);
        }
    }

    /**
     * 设置标题
     *
     * @param model 卡片信息
     */
    private void setTitle(SmartRecommendCardInfoModel model) {
        // Title is hidden when empty.
        CtsViewUtil.setGoneIfTextNone(titleView, model.template1.title);
    }


    /**
     * 设置时间
     *
     * @param model 卡片信息
     */
    private void setTime(final SmartRecommendCardInfoModel model) {
        // Resets every piece first, so a reused view shows no leftover hours or minutes from a
        // previous card.
        hoursValueText.setVisibility(GONE);
        hoursUnitText.setVisibility(GONE);
        minutesValueText.setVisibility(GONE);
        minutesUnitText.setVisibility(GONE);
        StringBuffer buffer = new StringBuffer();
        // Example: trafficTime 135 gives hour 2 and minute 15; 120 shows hours only; 0 or any
        // negative value leaves the buffer empty, hiding both durationLayout and timeText.
        int hour = model.template1.trafficTime / 60;
        if (hour > 0) {
            buffer.append(hour);
            buffer.append("小时");
            hoursValueText.setText(String.valueOf(hour));
            hoursValueText.setVisibility(VISIBLE);
            hoursUnitText.setVisibility(VISIBLE);

        }
        int minute = model.template1.trafficTime % 60;
        if (minute > 0) {
            buffer.append(minute);
            buffer.append("分钟");
            minutesValueText.setText(String.valueOf(minute));
            minutesValueText.setVisibility(VISIBLE);
            minutesUnitText.setVisibility(VISIBLE);
        }
        durationLayout.setVisibility(CtsStringUtil.isNoEmpty(buffer.toString()) ? VISIBLE : GONE);
        CtsViewUtil.setGoneIfTextNone(timeText, buffer.toString());
    }

    /**
     * 设置距离
     *
     * @param model 卡片信息
     */
    private void setDistance(final SmartRecommendCardInfoModel model) {
        // trafficDistance is divided by 1000 before the kilometer unit is appended.
        float km = model.template1.trafficDistance / 1000f; // km
        boolean isInt = model.template1.trafficDistance % 1000 == 0; //是否是整数

        StringBuffer buffer = new StringBuffer();
        // Zero or negative distances leave the buffer empty, so distanceText is hidden.
        if (km > 0) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(1);
            nf.setRoundingMode(RoundingMode.DOWN);
            // Example: 12345 gives 12.345, truncated by RoundingMode.DOWN to "12.3"; 5000 takes
            // the whole-number path and prints "5". Separators follow the default locale.
            buffer.append(isInt ? NumberFormat.getInstance().format(km) : nf.format(km));
            buffer.append("公里");
        }
        CtsViewUtil.setGoneIfTextNone(distanceText, buffer.toString());
        // The listener is attached whether or not a distance was shown.
        distanceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields rather than captured values, so it logs the data from the
                // latest setData.
                logCardAction("c_ai_car_card_guide_click", "click", "entry", recommendInfo, cardInfo);
                // cardType 1 navigates between the airport and hotel coordinates; any other type
                // passes only the airport pair.
                if (model.cardType == 1) {
                    CtsGuideNavigator.navigate(CtsAppMgr.getCurrentActivity(),
                            model.template1.airportCoordinate,
                            model.template1.airportName,
                            model.template1.hotelCoordinate,
                            model.template1.hotelName );
                } else {
                    CtsGuideNavigator.navigate(CtsAppMgr.getCurrentActivity(),
                            model.template1.airportCoordinate,
                            model.template1.airportName);
                }
            }
        });
    }

    /**
     * 展开/收起
     */
    private void toggleExpand() {
        // expanded starts false, so the first tap expands.
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * 设置动画控制的view
     *
     * @param entranceView  入场View
     * @param leftIconView  左侧图标
     * @param rightIconView 右侧图标
     * @param leftTextView  左侧文案
     * @param rightTextView 右侧文案
     * @param leftSlideView 向左动画view
     * @param rightSlideView 向右动画view
     */
    private void bindAnimatedViews(
            View entranceView, View leftIconView, View rightIconView, View leftTextView, View rightTextView, View leftSlideView, View rightSlideView) {
        // Only stores references; the view-to-role mapping comes from the call in setData.
        this.contentView = entranceView;
        this.arrowView = rightIconView;
        this.fadeView = leftIconView;
        this.detailView = leftTextView;
        this.summaryView = rightTextView;
        this.leftSlideView = leftSlideView;
        this.rightSlideView = rightSlideView;
        // Measurement is posted, so contentHeight stays 0 until the queued task runs.
        measureContentHeight();
    }

    /**
     * 第一次显示对内容区域做入场动画
     */
    private void playEntranceAnimation() {
        // Cleared before posting, so a second call never queues another animation.
        if (isFirstIn) {
            isFirstIn = false;
            final View container = toggleContainer;
            // Posting defers the measure until after the current layout work on the main thread.
            toggleContainer.post(new Runnable() {
                @Override
                public void run() {
                    // The container's natural height is the end value; the height grows from 0
                    // over 2000 ms, and the whole view becomes visible when the animation starts.
                    container.measure(0, 0);
                    final int hFrom = 0;
                    final int hTo = container.getMeasuredHeight();
                    ValueAnimator animator = ValueAnimator.ofFloat(hFrom, hTo);
                    animator.setDuration(2000);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            CtsSmartSpaceView.this.setVisibility(VISIBLE);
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
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            ViewGroup.LayoutParams lp = container.getLayoutParams();
                            // The final frame leaves a fixed pixel height in the layout params.
                            lp.height = (int) value;
                            container.requestLayout();
                        }
                    });
                    animator.start();
                }
            });
        }
    }

    /**
     * 初始化时收起
     */
    public void initExpand() {
        // A zero duration makes the height jump from contentHeight to 0 instead of animating.
        if (!expanded) {
            animateContentHeight(0);
        }
    }

    /**
     * 测量内容区域高度
     */
    private void measureContentHeight() {
        // The early return means later calls keep the first measured height; a measured height of
        // 0 leaves the field at 0, so the next call measures again.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (contentHeight > 0) {
                    return;
                }
                contentView.measure(0, 0);
                contentHeight = contentView.getMeasuredHeight();
                CtsLog.e(CtsSmartSpaceView.this.getClass().getSimpleName(), "viewHeight-->" + contentHeight);
                // The content is snapped shut before the entrance animation is scheduled.
                initExpand();
                playEntranceAnimation();
            }
        });
    }

    /**
     * 设置视图高度
     *
     * @param view    视图
     * @param toValue 高度
     */
    public static void setViewHeight(View view, int toValue) {
        // A null view is ignored, but the view must already have layout params.
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = toValue;
        view.requestLayout();
    }

    /**
     * 对内容区域做高度动画
     *
     * @param duration 动画时长
     */
    private void animateContentHeight(long duration) {
        // Direction comes from the already-updated flag: expanded runs 0 to contentHeight,
        // collapsed runs contentHeight to 0. Before measurement both ends are 0.
        final float hFrom = expanded ? 0 : contentHeight;
        final float hTo = expanded ? contentHeight : 0;
        ValueAnimator animator = ValueAnimator.ofFloat(hFrom, hTo);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setViewHeight(contentView, (int) value);
            }
        });
        animator.start();
    }

    /**
     * 分别对各个元素执行动画
     */
    private void animateExpandState() {
        //箭头旋转动画
        ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", expanded ? new float[]{0, 180} : new float[]{180, 0});
        // The arrow rotates 0 to 180 on expand and back on collapse; the label is switched right
        // away rather than at the end.
        arrowAnimator.setDuration(animDuration);
        arrowAnimator.start();
        toggleText.setText(expanded ? "收起" : "展开");

        //渐隐渐显
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fadeView, "alpha", expanded ? new float[]{0, 1} : new float[]{1, 0});
        // Runs at half duration, so the icon finishes fading while the other animations are still
        // moving.
        fadeAnimator.setDuration(animDuration / 2);
        fadeAnimator.start();

        // timeText and durationLayout fade in opposite directions, swapping the collapsed and
        // expanded duration displays.
        ObjectAnimator animator = ObjectAnimator.ofFloat(detailView, "alpha", expanded ? new float[]{1, 0} : new float[]{0, 1});
        animator.setDuration(animDuration);
        animator.start();

        animator = ObjectAnimator.ofFloat(summaryView, "alpha", expanded ? new float[]{0, 1} : new float[]{1, 0});
        animator.setDuration(animDuration);
        animator.start();

        // Besides moving, the width grows by the negated translation. Example: slideDistance 80
        // and width 150 end at translationX -80 and width 230, so the right edge stays put.
        animator = ObjectAnimator.ofFloat(leftSlideView, "translationX", expanded ? new float[]{0, -slideDistance} : new float[]{-slideDistance, 0});
        animator.setDuration(animDuration);
        // The natural width is measured once before start and reused by every frame.
        leftSlideView.measure(0, 0);
        final int leftWidth = leftSlideView.getMeasuredWidth();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = leftSlideView.getLayoutParams();
                lp.width = leftWidth - (int) value;
                leftSlideView.requestLayout();
            }
        });
        animator.start();

        // distanceLayout fades at half duration while it also slides with the same offset as the
        // left view.
        animator = ObjectAnimator.ofFloat(rightSlideView, "alpha", expanded ? new float[]{0, 1} : new float[]{1, 0});
        animator.setDuration(animDuration / 2);
        animator.start();

        animator = ObjectAnimator.ofFloat(rightSlideView, "translationX", expanded ? new float[]{0, -slideDistance} : new float[]{-slideDistance, 0});
        animator.setDuration(animDuration);
        rightSlideView.measure(0, 0);
        final int rightWidth = rightSlideView.getMeasuredWidth();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = rightSlideView.getLayoutParams();
                lp.width = rightWidth - (int) value;
                rightSlideView.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * 收起
     */
    public void collapse() {
        // The flag is changed before both animation methods, since each reads it to pick its
        // direction.
        logCardAction("c_ai_car_card_click", "click", "fold",  recommendInfo, cardInfo);
        expanded = false;
        animateContentHeight(animDuration);
        animateExpandState();
    }

    /**
     * 展开
     */
    public void expand() {
        logCardAction("c_ai_car_card_click", "click", "expand",  recommendInfo, cardInfo);
        expanded = true;
        animateContentHeight(animDuration);
        animateExpandState();
    }

    /**
     * 车契约，实况卡打点
     * @param ac 事件code
     * @param at 事件类型
     * @param bh 行为
     * @param recommendLiveInfo 推荐信息
     * @param liveCardInfo 卡片信息
     */
    private void logCardAction(String ac, String at, String bh, final SmartRecommendInfoModel recommendLiveInfo, ScheduleCardInformationModel liveCardInfo) {
        // Both models are required; the card list also needs a first entry, and cardInfo needs a
        // non-null flightCard.
        if (recommendLiveInfo == null || liveCardInfo == null) {
            return;
        }
        SmartRecommendCardInfoModel model = recommendLiveInfo.cardList.get(0);
        Map<String, Object> params = new HashMap<>();
        params.put("AC", ac); //事件code
        params.put("PC", "schedule"); //页面code
        params.put("AT", at); //事件类型
        if (CtsStringUtil.isNoEmpty(bh)) {
            params.put("BH", bh); //行为
        }
        params.put("IT", "object");
        params.put("OID", String.valueOf(liveCardInfo.smartTripId)); //旅程id
        // Card type and source joined with an underscore.
        params.put("BU", liveCardInfo.cardType + "_" + liveCardInfo.cardSource); //cardType、cardSource
        params.put("OT", "card_recm");
        int timeDiff = 0;
        // Hours until planned departure, rounded to one decimal HALF_UP and then to an integer.
        // Example: 8,820,000 ms is 2.45 hours, rounded to 2.5, then 3. A past or current
        // departure, or no time, leaves 0.
        if (CtsStringUtil.isNoEmpty(liveCardInfo.flightCard.planDepartureTime)) {
            long departureTimeMillis = CtsDateUtil.getCalendarByDateTimeStr(liveCardInfo.flightCard.planDepartureTime).getTimeInMillis();
            long currentTimeMillis = System.currentTimeMillis();
            if (departureTimeMillis > currentTimeMillis) {
                long millis = departureTimeMillis - currentTimeMillis;
                long hours = millis / (1000 * 60 * 60);
                timeDiff = (int) Math.round(new BigDecimal(Double.toString(millis)).divide(new BigDecimal(Double.toString(1000 * 60 * 60)), 1, BigDecimal.ROUND_HALF_UP).doubleValue());
            }
        }
        JSONObject object = new JSONObject();
        // Cards of type 3 omit the time gap; every other type includes it.
        if (model.cardType != 3) {
            object.put("timegap", timeDiff); //距出发的小时数，已过出发时间为0
        }
        object.put("servicetype", model.cardType); //卡片类型
        params.put("EXT", object.toJSONString());
        // All values are sent through CtsActionLogUtil.logCodeV2, with the JSON extras carried as
        // a string under EXT.
        CtsActionLogUtil.logCodeV2(params);
    }
}
