/*
 * Shows a horizontal pager of recommended service cards whose height follows the card being
 * dragged. setData reads the unfiltered card list from CtsSmartSpaceV2HeadMgr, resets scroll and
 * height state, and installs a CardPagerAdapter. For each position the adapter inflates a layout
 * chosen by templateType and passes it to one bind method, which fills the views and wires clicks
 * to URL pages, map navigation or the overflow menu. Page heights are measured through views
 * tagged TAGKEY plus position, cached in heightCache, and blended in onPageScrolled while the user
 * drags. Choosing a menu item reports the card to the manager and reloads the list through
 * refreshCards; the dataChanged flag then makes the next created page set the pager height and
 * animate in. Exposure and click events for every card go through logCardAction.
 */
package ctrip.android.schedule.module.mainlist.smartspace;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.FoodTemplateModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendCardInfoModel;
import ctrip.android.schedule.business.generatesoa.model.SmartRecommendInfoModel;
import ctrip.android.schedule.business.viewmodel.CardActionItem;
import ctrip.android.schedule.card.filter.CardFilterMgr;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsGuideNavigator;
import ctrip.android.schedule.module.dailypath.popwindow.PopItem;
import ctrip.android.schedule.module.dailypath.popwindow.PopItemAction;
import ctrip.android.schedule.module.mainlist.smartspace.view.CtsSmartCardBottomView;
import ctrip.android.schedule.module.mainlist.smartspace.view.CtsSmartCardContentView;
import ctrip.android.schedule.helper.CardOrderHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ctsviewpager.CtsDynamicHeightViewPager;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Owns the card list, the pager and its adapter, so every bind method and listener reads list and
 * pager state from the enclosing instance.
 */
public class CtsSmartCardView extends FrameLayout {
    /**
     * Backing list for the adapter. setData and refreshCards clear and refill this same instance,
     * so the adapter never holds a stale copy.
     */
    private ArrayList<SmartRecommendCardInfoModel> cardList = new ArrayList<>();
    private CardPagerAdapter adapter;
    /**
     * Pager whose height is set by hand through setHight. Both the scroll listener and the adapter
     * drive it.
     */
    private CtsDynamicHeightViewPager viewPager;
    /**
     * 当前的位置
     */
    private int currentPosition = 0;
    /**
     * 是否是用户手动滑动的
     */
    private boolean userTouched = false;
    /**
     * 上一次的偏移量
     */
    private int lastScrollOffset = 0;
    /**
     * Measured height per pager position. Entries are tied to positions, not cards, so both
     * setData and refreshCards clear the map whenever the list changes.
     */
    private Map<Integer, Integer> heightCache = new HashMap<>();
    private String pageTag = "home";
    private final String actionShow = "show";
    private final String actionThink = "think";
    private final String actionConfirm = "confirm";

    /**
     * Each of the three constructors calls initViews, so the pager and its listeners exist however
     * the view is created.
     */
    public CtsSmartCardView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CtsSmartCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CtsSmartCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout with this view as the attached parent, then sets up the pager. Height
     * interpolation in onPageScrolled depends on the userTouched flag that the touch listener sets
     * here.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.cts_smart_card_view
                , this
                ,true);

        viewPager = (CtsDynamicHeightViewPager) findViewById(R.id.vp_scenery_tips);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolls started by code, such as setCurrentItem in setData before any touch,
                // leave the height unchanged.
                if (!userTouched) {
                    return;
                }
                /*
                    动画效果应保证手指跟动，即 positionOffsetPixels>0 时才触发
                 */
                if (positionOffsetPixels > 0 && positionOffset >= 0 && positionOffset <= 1) {
                    //tag 1. attention: when lastPositionOffsetPixels < positionOffsetPixels, slide right
                    if(lastScrollOffset < positionOffsetPixels) {
                        // Moving toward the next page: the height starts at the current page and
                        // grows by the fraction dragged. Example: heights 300 and 400,
                        // positionOffset 0.25 gives 300 + 100 * 0.25 = 325.
                        float offset = getHeightDelta(position, position + 1) * positionOffset;
                        float hight = getItemHeight(position) + offset;
                        viewPager.setHight(hight);
                        viewPager.requestLayout();
                        //tag 2. attention: when lastPositionOffsetPixels > positionOffsetPixels, slide left
                    }else if(lastScrollOffset > positionOffsetPixels) {
                        // Moving back: the height starts at page position + 1 and shrinks toward
                        // page position. Example: heights 300 and 400, positionOffset 0.75 gives
                        // 400 + (300 - 400) * 0.25 = 375, the same value the forward branch gives
                        // at that offset.
                        float offset = getHeightDelta(position + 1, position) * (1 - positionOffset);
                        float hight = getItemHeight(position + 1) + offset;
                        viewPager.setHight(hight);
                        viewPager.requestLayout();
                    }
                }
                // Stored after both comparisons, so the next callback judges direction against
                // this one. The debug log below reads the updated value.
                lastScrollOffset = positionOffsetPixels;
                CtsLog.d("HomeSceneryOrderTipsView onPageScrolled", "右滑=" + (lastScrollOffset < positionOffsetPixels) +
                        " mCurrPosition" + currentPosition + " position" + position + " positionOffsetPixels" +
                        positionOffsetPixels + " positionOffset" + positionOffset + " lastPositionOffsetPixels" + lastScrollOffset);

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with the visible page, then logs an exposure for
                // the newly selected card. A failure such as an index outside cardList goes to
                // testForceCrash instead of escaping the listener.
                currentPosition = position;
                try {
                    SmartRecommendCardInfoModel model = cardList.get(position);
                    logCardAction("", "schedule-serviceCard",
                            true, position, model);
                }catch (Exception e){
                    CtsTestDebugMgr.testForceCrash(e);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Returning false leaves the event to the pager, so swiping still works. Only setData sets
        // userTouched back to false.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userTouched = true;
                return false;
            }
        });
        // A negative margin of 20dp pulls neighbouring pages closer so they overlap.
        viewPager.setPageMargin(CtsDeviceUtil.getPixelFromDip(-20));
        // Keeps up to three pages on each side attached. getItemHeight can only measure a page
        // whose tagged view is still attached.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Result is end minus from, so it is positive when the end page is taller. Example: from 300
     * to 400 gives 100.
     */
    private int getHeightDelta(int from, int end) {
        return getItemHeight(end) - getItemHeight(from);
    }

    /**
     * 测量指定view的高度
     * @param view
     * @return
     */
    private int measureHeight(View view) {
        // Exact pager width with unspecified height makes the view report its full content height.
        // Before the pager has been laid out getWidth returns 0, so the result only makes sense
        // after layout.
        view.measure(MeasureSpec.makeMeasureSpec(viewPager.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 获取指定位置view的高度
     * @param position pager中的位置 0，1，2...
     * @return
     */
    private int getItemHeight(int position) {
        // Only a positive cached height counts as a hit. A stored 0 is measured again on the next
        // call. The cache is keyed by position and is cleared in setData and refreshCards.
        if (heightCache.containsKey(position) && heightCache.get(position) > 0) {
            return heightCache.get(position);
        } else {
            //注意：通过tag获取view时，注意view的层级
            View view = findViewWithTag(viewPager.TAGKEY + position);
            // Returns 0 without caching. onPageScrolled then blends toward 0 for a missing
            // neighbour.
            if (view == null) {
                CtsLog.d("getViewHight view ==null", "postion " + position);
                return 0;
            } else {
                int width = MeasureSpec.makeMeasureSpec(viewPager.getWidth(), MeasureSpec.EXACTLY);
                int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                // Same measure specs as measureHeight, so cached values and the height set after
                // refreshCards are comparable.
                view.measure(width, height);
                int measuredHeight = view.getMeasuredHeight();
                heightCache.put(position, measuredHeight);
                CtsLog.d("getViewHight", "width " + width + " height " + height + " postion " + position + " measuredHeight " + measuredHeight);
                return measuredHeight;
            }
        }
    }

    /**
     * Full rebuild from the manager's unfiltered list. On an empty list the view is hidden and the
     * old cards, cache and adapter are left as they were. Scroll state is reset before a new
     * adapter is installed, so heights and offsets from the old list cannot leak into the new one.
     * setCurrentItem(0, false) jumps without animation, and because userTouched is false
     * onPageScrolled ignores it.
     */
    public void setData() {
        ArrayList<SmartRecommendCardInfoModel> cardModels = CtsSmartSpaceV2HeadMgr.INSTANCE.getUnFilteredRecommendCardInfoModelList();
        if (CtsCollectionUtil.isEmpty(cardModels)) {
            setVisibility(GONE);
            return;
        }
        currentPosition = 0;
        cardList.clear();
        cardList.addAll(cardModels);
        viewPager.reset();
        heightCache.clear();
        userTouched = false;
        lastScrollOffset = 0;
        adapter = new CardPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition, false);
        if (cardList.size() == 0) {
            setVisibility(GONE);
        } else {
            // Calling setData again within 500ms still rebuilds the pager but skips the first
            // card's exposure log.
            if (!isDoubleTap()) {
                logCardAction("", "schedule-serviceCard",
                        true, 0, cardList.get(0));
            }
        }
    }

    /**
     * 判断是否在500ms内重复调用
     */
    private boolean isDoubleTap() {
        // lastClickTime is updated on every call, including calls that return true, so a burst of
        // calls each under 500ms apart keeps being suppressed. Example: calls at 1000 and 1300
        // give an interval of 300, so true; the first call compares against 0 and returns false;
        // two calls in the same millisecond give 0 and return false.
        long lastTime = lastClickTime;
        lastClickTime = System.currentTimeMillis();
        long intervalTime = lastClickTime - lastTime;
        return 0 < intervalTime && intervalTime < 500;
    }


    int pendingPosition = 0;
    long lastClickTime = 0;// 记录上次调用setData的时间
    /**
     * Set by refreshCards and cleared by the first instantiateItem that runs afterwards, so only
     * one page per refresh resizes the pager and animates.
     */
    boolean dataChanged = false;

    /**
     * Reloads the list into the existing adapter, so it may only run after setData has created
     * one. Positions shift when a card is removed, so the height cache is cleared. Because
     * getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager destroy and
     * recreate every page with fresh positions. currentPosition is left unchanged here.
     */
    private void refreshCards() {
        cardList.clear();
        cardList.addAll(CtsSmartSpaceV2HeadMgr.INSTANCE.getUnFilteredRecommendCardInfoModelList());
        heightCache.clear();
        dataChanged = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills a template2 card. With both airport URLs, both buttons show fixed labels; with only
     * one URL, that button shows its airport name instead. Each button logs a click with IDX 1 for
     * departure or 2 for arrival before opening its own URL.
     */
    private void bindFlightTemplate(final View view, final SmartRecommendCardInfoModel model, final int position){
        CtsSmartCardContentView contentView = view.findViewById(R.id.common_content_view);
        TextView commonTip = view.findViewById(R.id.common_tip);
        TextView arriveAirport = view.findViewById(R.id.common_btn_view);
        TextView departAirport = view.findViewById(R.id.common_btn_view_depart);
        SVGImageView iconMore = view.findViewById(R.id.common_more);

        CtsViewUtil.setGoneIfTextNone(commonTip, model.template2.subtitle);
        contentView.setData(model.template2.title, model.template2.icon, model.template2.image);

        // Both buttons start hidden, so a recycled layout never keeps a button the branches below
        // do not show.
        arriveAirport.setVisibility(GONE);
        departAirport.setVisibility(GONE);
        if (CtsStringUtil.isNoEmpty(model.template2.departAirportUrl) &&
                CtsStringUtil.isNoEmpty(model.template2.arriveAirportUrl)){
            arriveAirport.setVisibility(VISIBLE);
            departAirport.setVisibility(VISIBLE);
            arriveAirport.setText("到达机场");
            departAirport.setText("出发机场");
        }else{
            if (CtsStringUtil.isNoEmpty(model.template2.departAirportUrl)) {
                departAirport.setVisibility(VISIBLE);
                departAirport.setText(model.template2.departAirportName);
            }

            if (CtsStringUtil.isNoEmpty(model.template2.arriveAirportUrl)) {
                arriveAirport.setVisibility(VISIBLE);
                arriveAirport.setText(model.template2.arriveAirportName);
            }
        }

        // The listeners are attached whether or not the buttons are visible. A hidden button
        // simply receives no clicks.
        departAirport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardAction("1", "schedule-serviceCard",false, position,
                        model);
                CtsBusMgr.go2UrlPage(model.template2.departAirportUrl);
            }
        });

        arriveAirport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardAction("2", "schedule-serviceCard",false, position,
                        model);
                CtsBusMgr.go2UrlPage(model.template2.arriveAirportUrl);
            }
        });

        iconMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardMenu(view, model, position);
            }
        });
    }

    /**
     * Fills a hotel card. A single action, logged with IDX book, is added only when jumpUrl is
     * present; otherwise the bottom view gets an empty action list. A couponType of 1 is passed to
     * the bottom view as a boolean flag.
     */
    private void bindHotelTemplate(final View view, final SmartRecommendCardInfoModel model, final int position) {
        CtsSmartCardContentView contentView = view.findViewById(R.id.common_content_view);
        CtsSmartCardBottomView btnView = view.findViewById(R.id.hotel_btn_view);
        SVGImageView iconMore = view.findViewById(R.id.common_more);
        contentView.setData(model.hotel.title, model.hotel.icon, model.hotel.image);
        ArrayList<CardActionItem> actions = new ArrayList<>();
        if (CtsStringUtil.isNoEmpty(model.hotel.jumpUrl)) {
            CardActionItem action1 = new CardActionItem();
            action1.title = model.hotel.buttonText;
            action1.clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    logCardAction("book", "schedule-serviceCard",false, position,
                            model);
                    CtsBusMgr.go2UrlPage(model.hotel.jumpUrl);
                }
            };
            actions.add(action1);
        }

        btnView.setData(model.hotel.couponType == 1,
                "机票", model.hotel.recommendContent, model.hotel.boldWords,
                "", actions
        );

        iconMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardMenu(view, model, position);
            }
        });
    }
    /**
     * Fills a food card from model.food. The POI block, the two optional action buttons and the
     * menu each log a different IDX (1, 2 and 3) before opening their URL. Score, price and
     * cuisine are composed into strings here, with an empty string when the source field is
     * absent.
     */
    private void bindFoodTemplate(final View view, final SmartRecommendCardInfoModel model, final int position){
        TextView commonTitle = view.findViewById(R.id.common_title);
        TextView commonTip = view.findViewById(R.id.cts_num_id_480a039b);

        View foodSplitLayout = view.findViewById(R.id.food_split_layout);
        ImageView foodPic = view.findViewById(R.id.food_pic);
        CtripTextView foodStar = view.findViewById(R.id.food_star);
        TextView foodTitle = view.findViewById(R.id.food_title);
        TextView foodScore = view.findViewById(R.id.food_score);
        TextView foodPrice = view.findViewById(R.id.food_price);
        TextView foodCuisineTv = view.findViewById(R.id.food_cuisineTv);

        CtsSmartCardBottomView btnView = view.findViewById(R.id.food_btn_view);

        SVGImageView iconMore = view.findViewById(R.id.common_more);
        LinearLayout foodtags_layout = view.findViewById(R.id.foodtags_layout);

        CtsViewUtil.setInvisibleIfTextNone(commonTitle, model.food.title);
        // The distance tip is built only for food type 2 with a non-empty distance; every other
        // case passes an empty string.
        CtsViewUtil.setGoneIfTextNone(commonTip,
                (model.food.type == 2 && CtsStringUtil.isNoEmpty(model.food.distance)) ? "距离酒店" + model.food.distance : "");

        // Food type 3 hides the POI block, leaving only the header, tags and bottom view in that
        // layout.
        foodSplitLayout.setVisibility(model.food.type == 3 ? GONE : VISIBLE);
        foodSplitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardAction("1", "schedule-serviceCard",false, position,
                        model);
                CtsBusMgr.go2UrlPage(model.food.poiDetailUrl);
            }
        });
        CtsImageLoader.loadBitmap(model.food.image, foodPic);
        // Visibility is decided from the star text itself, and setText runs in both cases.
        foodStar.setVisibility(CtsStringUtil.isNoEmpty(model.food.star) ? VISIBLE : GONE);
        foodStar.setText(model.food.star);
        CtsViewUtil.setGoneIfTextNone(foodTitle, model.food.name);

        CtsViewUtil.setGoneIfTextNone(foodScore, CtsStringUtil.isNoEmpty(model.food.score) ? model.food.score + "分" : "");
        CtsViewUtil.setGoneIfTextNone(foodPrice, CtsStringUtil.isNoEmpty(model.food.pricePerCapita) ? "人均" + model.food.pricePerCapita : "");
        // Only the first cuisine entry is shown, however many the list holds.
        CtsViewUtil.setGoneIfTextNone(foodCuisineTv, CtsCollectionUtil.isNotEmpty(model.food.cuisine) ? model.food.cuisine.get(0) : "");

        addFoodTags(foodtags_layout, model.food);

        // Zero to two buttons are built, in the fixed order meal then nearby food, each only when
        // its URL is non-empty.
        ArrayList<CardActionItem> actions = new ArrayList<>();
        if (CtsStringUtil.isNoEmpty(model.food.mealUrl)) {
            CardActionItem action1 = new CardActionItem();
            action1.title = "查看套餐";
            action1.clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    logCardAction("2", "schedule-serviceCard",false, position,
                            model);
                    CtsBusMgr.go2UrlPage(model.food.mealUrl);
                }
            };
            actions.add(action1);
        }
        if (CtsStringUtil.isNoEmpty(model.food.aroundFoodUrl)) {
            CardActionItem action2 = new CardActionItem();
            action2.title = "附近美食";
            action2.clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    logCardAction("3", "schedule-serviceCard",false, position,
                            model);
                    CtsBusMgr.go2UrlPage(model.food.aroundFoodUrl);
                }
            };
            actions.add(action2);
        }

        // Bold words are passed as a fresh empty list, unlike the hotel card, which passes
        // model.hotel.boldWords.
        btnView.setData(model.food.couponType == 1,
                "携程", model.food.mealTitle, new ArrayList<String>(),
                model.food.mealPrice, actions);

        iconMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardMenu(view, model, position);
            }
        });
    }

    /**
     * Rebuilds the tag row from scratch. At most the first two tags come first, then either the
     * single feature or, when feature is empty, every recommendFood entry. Example: tags [a, b,
     * c], empty feature, recommendFood [x, y] gives chips a, b, x, y. tags is always iterated and
     * recommendFood is iterated when feature is empty, so those lists must not be null.
     */
    private void addFoodTags(LinearLayout tagsLayout, FoodTemplateModel foodCard){

        // Clearing first keeps chips from an earlier bind out of the row when the same layout is
        // filled again.
        tagsLayout.removeAllViews();

        ArrayList<HashMap> maps = new ArrayList();
        for (int i = 0; i < foodCard.tags.size(); i++) {
            if (i < 2) {
                String tag = foodCard.tags.get(i);
                HashMap hashMap = new HashMap();
                hashMap.put("tag", tag);
                hashMap.put("type", "tag");
                maps.add(hashMap);
            }
        }

        if (CtsStringUtil.isNoEmpty(foodCard.feature)) {
            HashMap hashMap = new HashMap();
            hashMap.put("tag", foodCard.feature);
            hashMap.put("type", "feature");
            maps.add(hashMap);
        }else {
            for (String recommendFood : foodCard.recommendFood) {
                HashMap hashMap = new HashMap();
                hashMap.put("tag", recommendFood);
                hashMap.put("type", "recommendFood");
                maps.add(hashMap);
            }
        }

        // type picks the styling. Plain tags get red text with no icon; feature and recommendFood
        // entries get orange text, a second background and their own icon.
        for (HashMap hashMap : maps) {
            String tag = (String) hashMap.get("tag");
            String type = (String) hashMap.get("type");

            // Inflated with attachToRoot false so the row's layout params apply, then added
            // explicitly below.
            View item = LayoutInflater.from(tagsLayout.getContext()).inflate(R.layout.cts_smart_card_foodtag, tagsLayout, false);
            ImageView iv_pic = item.findViewById(R.id.iv_pic);
            TextView tv_text = item.findViewById(R.id.tv_text);

            if ("tag".equals(type)) {
                iv_pic.setVisibility(GONE);
                tv_text.setTextColor(Color.parseColor("#f5190a"));
                item.setBackgroundResource(R.drawable.cts_smart_card_foodtags_bg1);
            } else {
                iv_pic.setVisibility(VISIBLE);
                item.setBackgroundResource(R.drawable.cts_smart_card_foodtags_bg2);
                tv_text.setTextColor(Color.parseColor("#ff7700"));
                if ("feature".equals(type)) {
                    iv_pic.setImageResource(R.drawable.cts_smart_card_food_icon_sign);
                } else if ("recommendFood".equals(type)) {
                    iv_pic.setImageResource(R.drawable.cts_smart_card_food_icon_delicious);
                }
            }
            tv_text.setText(tag);
            tagsLayout.addView(item);
        }
    }

    /**
     * Fills a template3 card. Its single button is always shown with a fixed label. The logged
     * action type depends on cardType: 20 gives detail, 22 gives book, and any other value gives
     * an empty string, which makes logCardAction leave IDX out.
     */
    private void bindDetailTemplate(final View view, final SmartRecommendCardInfoModel model, final int position) {
        CtsSmartCardContentView contentView = view.findViewById(R.id.common_content_view);
        TextView commonTip = view.findViewById(R.id.common_tip);
        TextView commonBtnView = view.findViewById(R.id.common_btn_view);
        SVGImageView iconMore = view.findViewById(R.id.common_more);
        contentView.setData(model.template3.title, model.template3.icon, model.template3.image);

        CtsViewUtil.setGoneIfTextNone(commonTip, model.template3.subtitle);

        commonBtnView.setVisibility(VISIBLE);
        commonBtnView.setText("查看");

        commonBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String actionType = "";
                if (model.cardType == 20) {
                    actionType = "detail";
                } else if (model.cardType == 22) {
                    actionType = "book";
                }
                logCardAction(actionType, "schedule-serviceCard",false, position,
                        model);
                CtsBusMgr.go2UrlPage(model.template3.jumpUrl);
            }
        });

        iconMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardMenu(view, model, position);
            }
        });
    }

    /**
     * Fills a template1 traffic card. The time, distance and road-condition block appears only
     * when trafficDistance is above 0. The tip line combines a service label, the minimum price
     * and the tip text. The button title and label are chosen by cardType.
     */
    private void bindTrafficTemplate(final View view, final SmartRecommendCardInfoModel model, final int position) {
        TextView commonTitle = view.findViewById(R.id.common_title);
        TextView commonTrafficTip = view.findViewById(R.id.common_traffic_tip);
        TextView commonBtnView = view.findViewById(R.id.common_btn_view);
        TextView commonTip = view.findViewById(R.id.common_tip);
        SVGImageView iconMore = view.findViewById(R.id.common_more);
        View commonTrafficLayout = view.findViewById(R.id.common_traffic_layout);

        CtsViewUtil.setInvisibleIfTextNone(commonTitle, model.template1.title);

        // 距离、路况
        if (model.template1.trafficDistance > 0) {
            commonTrafficLayout.setVisibility(VISIBLE);
            bindTrafficTime(view, model);
            bindTrafficDistance(view, model, position);
            StringBuffer buffer = new StringBuffer();
            // roadConditionType values 1 to 4 each map to a label. Any other value adds none, but
            // timeAdviceDesc is still appended after a space.
            if (model.template1.roadConditionType == 1) {
                buffer.append("畅通");
            } else if (model.template1.roadConditionType == 2) {
                buffer.append("缓行");
            } else if (model.template1.roadConditionType == 3) {
                buffer.append("拥堵");
            } else if (model.template1.roadConditionType == 4) {
                buffer.append("非常拥堵");
            }
            buffer.append(" ").append(model.template1.timeAdviceDesc);

            CtsViewUtil.setGoneIfTextNone(commonTrafficTip, buffer.toString());
        } else {
            commonTrafficLayout.setVisibility(GONE);
        }

        // 按钮
        StringBuffer buffer = new StringBuffer();
        String btnTitle = "";
        if (model.cardType == 14 ||
                model.cardType == 15 ||
                model.cardType == 16 ||
                model.cardType == 17 ||
                model.cardType == 18
                ) {
            buffer.append("打车");
            btnTitle = "我要打车";
        } else if (model.cardType == 13) {
            buffer.append("接站");
            btnTitle = "预订接站";
        } else if (model.cardType == 12) {
            buffer.append("送站");
            btnTitle = "预订送站";
        } else if (model.cardType == 11) {
            buffer.append("接机");
            btnTitle = "预订接机";
        } else if (model.cardType == 10) {
            buffer.append("送机");
            btnTitle = "预订送机";
        }

        // Without minPrice the buffer is replaced, which drops the service label too, so only the
        // tip remains. Example: cardType 13, minPrice 50 and tip T give the label, a bold 50 and a
        // suffix, then two spaces and T.
        if (CtsStringUtil.isNoEmpty(model.template1.minPrice)) {
            buffer.append("<b>");
            buffer.append(model.template1.minPrice);
            buffer.append("</b>");
            buffer.append("起");
            buffer.append("  ");
        } else {
            buffer = new StringBuffer();
        }

        if (CtsStringUtil.isNoEmpty(model.template1.tip)) {
            buffer.append(model.template1.tip);
        }
        // Html.fromHtml turns the b tags around the price into bold text.
        commonTip.setText(Html.fromHtml(buffer.toString()));

        // Visibility is set again at the end of the method from btnTitle, after the listener is
        // attached.
        commonBtnView.setVisibility(VISIBLE);
        commonBtnView.setText(btnTitle);
        commonBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // IDX 2 marks the button. The distance block in bindTrafficDistance logs IDX 1.
                logCardAction("2", "schedule-serviceCard",false, position,
                        model);
                CtsBusMgr.go2UrlPage(model.template1.jumpUrl);
            }
        });
        CtsViewUtil.setGoneIfTextNone(commonBtnView, btnTitle);
        iconMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardMenu(view, model, position);
            }
        });
    }

    /**
     * Splits trafficTime into hours and minutes using 60, so the field is read as minutes.
     * Example: 135 shows 2 and 15; 60 shows only the hour pair; 0 keeps all four views hidden.
     */
    private void bindTrafficTime(View view, SmartRecommendCardInfoModel model) {
        TextView goingTime1 = view.findViewById(R.id.going_time_1);
        TextView goingTime1Text = view.findViewById(R.id.going_time_1_text);
        TextView goingTime2 = view.findViewById(R.id.going_time_2);
        TextView goingTime2Text = view.findViewById(R.id.going_time_2_text);
        // Everything starts hidden, so a part that is zero never shows.
        goingTime1.setVisibility(GONE);
        goingTime1Text.setVisibility(GONE);
        goingTime2.setVisibility(GONE);
        goingTime2Text.setVisibility(GONE);

        StringBuffer goingTimeDetail = new StringBuffer();
        int hours = model.template1.trafficTime / 60;
        if (hours > 0) {
            goingTimeDetail.append(hours);
            goingTimeDetail.append("小时");
            goingTime1.setText(String.valueOf(hours));
            goingTime1.setVisibility(VISIBLE);
            goingTime1Text.setVisibility(VISIBLE);
        }

        int min = model.template1.trafficTime % 60;
        if (min > 0) {
            goingTimeDetail.append(min).append("分钟");
            goingTime2.setText(String.valueOf(min));
            goingTime2.setVisibility(VISIBLE);
            goingTime2Text.setVisibility(VISIBLE);
        }

    }
    /**
     * Shows trafficDistance divided by 1000 with a fixed unit, so the field is read as metres. The
     * distance block opens map navigation.
     */
    private void bindTrafficDistance(View view, SmartRecommendCardInfoModel model, int position){
        TextView fromTv = view.findViewById(R.id.from_tv);
        LinearLayout fromLayout = view.findViewById(R.id.from_layout);

        float disKm = model.template1.trafficDistance / 1000F;
        // Exact thousands use the default format with no fraction. Example: 3000 prints 3.
        boolean isInteger = (model.template1.trafficDistance % 1000) == 0;

        StringBuffer distanceBuffer = new StringBuffer();
        if(disKm > 0){
            // Other values keep one decimal rounded down. Example: 2560 is 2.56, which prints as
            // 2.5.
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(1);
            nf.setRoundingMode(RoundingMode.DOWN);
            distanceBuffer.append(isInteger ? NumberFormat.getInstance().format(disKm) : nf.format(disKm));
            distanceBuffer.append("公里");
        }
        CtsViewUtil.setGoneIfTextNone(fromTv, distanceBuffer.toString());

        fromLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardAction("1", "schedule-serviceCard",false, position,
                        model);
                // With a start point name, navigation runs from that point to the destination;
                // without one only the destination coordinates and name are passed.
                if (CtsStringUtil.isNoEmpty(model.template1.fromPointName)) {
                    CtsGuideNavigator.navigate(CtsAppMgr.getCurrentActivity(), model.template1.fromPointCoord, model.template1.fromPointName,
                            model.template1.toPointCoord, model.template1.toPointName);
                } else {
                    CtsGuideNavigator.navigate(CtsAppMgr.getCurrentActivity(), model.template1.toPointCoord, model.template1.toPointName);
                }
            }
        });
    }




    /**
     * 卡片曝光/点击打点
     */
    private void logCardAction(String layerIdx, String FC, boolean isExposure, int position, SmartRecommendCardInfoModel cardInfoModel) {
        // Builds one code map per event: fixed PC and FC, AC from the FC parameter, AT set to
        // exposure or click, IDX only when layerIdx is non-empty, then EXT as a JSON string plus
        // OID and BU taken from the schedule card matched by smartTripId. Nothing is logged when
        // either the recommend info or the card model is null. Any exception while building the
        // map goes to testForceCrash instead of reaching the caller.
        try {
            SmartRecommendInfoModel smartRecommendInfoModel = CtsSmartSpaceV2HeadMgr.INSTANCE.getRecommendInfoModel();
            if (smartRecommendInfoModel == null || cardInfoModel == null) {
                return;
            }
            ScheduleCardInformationModel scheduleCardInformationModel = CtsDataCenterMgr.INSTANCE.getCardBySmartId(smartRecommendInfoModel.smartTripId);

            Map codeMap = new HashMap<>();
            codeMap.put("PC", "schedule");
            codeMap.put("FC", "serviceCard");
            codeMap.put("AC", FC);
            codeMap.put("AT", isExposure ? "exposure" : "click");

            if (CtsStringUtil.isNoEmpty(layerIdx)) {
                codeMap.put("IDX", layerIdx);
            }
            // OT and SC are added only when the recommend info itself holds cards.
            if (CtsCollectionUtil.isNotEmpty(smartRecommendInfoModel.cardList)) {
                codeMap.put("OT", CtsSmartSpaceV2HeadMgr.INSTANCE.cardType4Log(cardInfoModel.cardType));
                codeMap.put("SC", cardInfoModel.status);
            }
            codeMap.put("ALGO", "v1");

            JSONObject extParams =  new JSONObject();
            extParams.put("count", cardList.size());
            // One-based index, so the first card logs 1. count is the size of this view's list.
            extParams.put("index", (position + 1));
            extParams.put("sceneType", smartRecommendInfoModel.sceneType);
            // The order id is added only when the matched schedule card is an order card.
            if (ScheduleUtilV2.isOrderCard(scheduleCardInformationModel)) {
                extParams.put("orderId",  CardOrderHelper.from(scheduleCardInformationModel).getOrderId());
            }

            if (cardInfoModel.templateType ==1) {
                extParams.put("trafficstatus", cardInfoModel.template1.roadConditionType);
                // Integer division keeps whole kilometres only. Example: 2560 logs 2.
                extParams.put("distfrom", cardInfoModel.template1.trafficDistance / 1000);
                extParams.put("drivetime", cardInfoModel.template1.trafficTime);
                if (isExposure) {
                    extParams.put("hasGuide", CtsStringUtil.isNoEmpty(cardInfoModel.template1.fromPointName) ? 1 : 0);
                }
            }

            // Flight, train and hotel times come from the matched schedule card, not from the
            // recommendation, and each is added only when that card is of the matching kind.
            if (CardFilterMgr.isFlightCard(scheduleCardInformationModel)) {
                extParams.put("airDepartTime", scheduleCardInformationModel.flightCard.mainDepartureTime);
                extParams.put("airArriveTime", scheduleCardInformationModel.flightCard.mainArrivalTime);
            }
            if (CardFilterMgr.isTrainCard(scheduleCardInformationModel)) {
                extParams.put("trainDepartTime", scheduleCardInformationModel.trainCard.departureTime);
                extParams.put("trainArriveTime", scheduleCardInformationModel.trainCard.arrivalTime);
            }
            if (CardFilterMgr.isHotelCard(scheduleCardInformationModel)) {
                extParams.put("hotelCheckin", scheduleCardInformationModel.hotelCard.checkInDate);
                extParams.put("hotelCheckout", scheduleCardInformationModel.hotelCard.checkOutDate);
            }

            // Both the cardType 21 and the templateType 4 checks read model.food.
            if (cardInfoModel.cardType == 21) {
                extParams.put("type", cardInfoModel.food.type);
                extParams.put("poiId", cardInfoModel.food.poiId);
            }

            if (cardInfoModel.templateType == 4) {
                extParams.put("more", CtsStringUtil.isNoEmpty(cardInfoModel.food.aroundFoodUrl) ? 1 : 0);
            }
            if (cardInfoModel.templateType == 1) {
                // A later put under the same key replaces the earlier one, so for template 1
                // hasGuide ends up as 1 when trafficDistance is above 0, on both exposure and
                // click.
                extParams.put("hasGuide", cardInfoModel.template1.trafficDistance > 0 ? 1 : 0);
            }

            codeMap.put("EXT", extParams.toJSONString());
            codeMap.put("OID", scheduleCardInformationModel.smartTripId);
            codeMap.put("BU", scheduleCardInformationModel.cardType + "_" + scheduleCardInformationModel.cardSource);
            CtsActionLogUtil.logCodeV2(codeMap);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * The first menu item is added for every card; the second is added only for template types 1,
     * 3, 4 and 5, so a template 2 card offers one item. Both items log with AC serviceCard-menu
     * and IDX 1 or 2, then call dismissCard. The mask is shown after the popup opens and hidden by
     * the dismiss callback.
     */
    private void showCardMenu(final View view, final SmartRecommendCardInfoModel model, final int position) {
        SVGImageView iconMore = view.findViewById(R.id.common_more);
        View maskView = view.findViewById(R.id.cts_smart_mask_view);
        ArrayList<PopItem> popItems = new ArrayList<>();

        PopItem popItem1 = new PopItem();
        popItem1.title = "不需要此服务";
        popItem1.action = new PopItemAction() {
            @Override
            public void execute() {
                logCardAction("1", "serviceCard-menu",false, position,
                        model);
                dismissCard(view, model);
            }
        };
        popItems.add(popItem1);

        if (model.templateType == 1 || model.templateType == 3 ||
                model.templateType == 4 || model.templateType == 5) {
            PopItem popItem2 = new PopItem();
            popItem2.title = "预订过了";
            popItem2.action = new PopItemAction() {
                @Override
                public void execute() {
                    logCardAction("2", "serviceCard-menu",false, position,
                            model);
                    dismissCard(view, model);
                }
            };
            popItems.add(popItem2);
        }
        CardPopMenu popMenu = new CardPopMenu(new MaskDismissListener() {
            @Override
            public void onDismiss() {
                if(maskView != null) {
                    CtsLog.e("cts_smart_mask_view" ,"GONE");
                    maskView.setVisibility(GONE);
                }
            }
        });
        popMenu.show(iconMore, popItems);

        if (maskView != null){
            CtsLog.e("cts_smart_mask_view", "visible");
            maskView.setVisibility(VISIBLE);
        }
    }

    /**
     * Set in dismissCard before the list reloads and read in instantiateItem as the animation
     * argument, so it describes the card that was just removed.
     */
    boolean isLastCard = false;

    /**
     * Works out whether the removed card was last in the list before the reload changes the list.
     * Example: with three cards, the one at index 2 sets isLastCard to true. The context is cast
     * to Activity, so this view must be hosted by one. The filter callback ignores its result. The
     * view is hidden only when setFilteredRecommendCardId returns true, and refreshCards runs
     * first in either case.
     */
    private void dismissCard(View view, SmartRecommendCardInfoModel model) {
        //add Toast
        CtsToast.showToast("已为您优化推荐");
        if (cardList.indexOf(model)== (cardList.size() - 1)){
            isLastCard = true;
        }else {
            isLastCard = false;
        }

        boolean isLastVisible = CtsSmartSpaceV2HeadMgr.INSTANCE.setFilteredRecommendCardId((Activity) getContext(),
                model, new FilterCallback() {
                    @Override
                    public void onFilterResult(boolean isSuccess) {
                    }
                });
        refreshCards();
        if (isLastVisible) {
            setVisibility(GONE);
        }
    }


    // setHeight
    public void setViewHeight(View view, int heightPx) {
        if (view == null) {
            return;
        }
        view.getLayoutParams().height = heightPx;
        view.requestLayout();
    }

    /**
     * Inner adapter over cardList. It creates and binds one view per card, and that view is also
     * the page key.
     */
    public class CardPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return cardList == null ? 0 : cardList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CtsLog.d("CtsSmartAdapter",
                    "instantiateItem:position-->" + position);
            // templateType 1 to 5 each choose a layout and a bind method, with types 2 and 3
            // sharing the common layout. Any other type becomes an empty View, so the pager still
            // gets a page.
            SmartRecommendCardInfoModel model = cardList.get(position);
            View view = null;
            // 交通卡片
            if (model.templateType == 1) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.cts_layout_smart_card_view_traffic, container, false);
                bindTrafficTemplate(view, model, position);
            }
            // 机场卡片
            else if (model.templateType == 2) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.cts_layout_smart_card_view_common, container, false);
                bindFlightTemplate(view, model ,position);
            }
            // 通用详情卡片
            else if (model.templateType == 3) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.cts_layout_smart_card_view_common, container, false);
                bindDetailTemplate(view, model, position);
            }
            // 美食卡片
            else if (model.templateType == 4) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.cts_layout_smart_card_view_food, container, false);
                bindFoodTemplate(view, model, position);
            }
            // 酒店卡片
            else if (model.templateType == 5) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.cts_layout_smart_card_view_hotel, container, false);
                bindHotelTemplate(view, model, position);
            }
            if (view == null) {
                view = new View(getContext());
            }
            // getItemHeight relies on this tag. It encodes the position, so it is valid only until
            // the list changes, which is why every page is recreated on refresh.
            view.setTag(CtsDynamicHeightViewPager.TAGKEY + position);
            container.addView(view, 0);

            // Only the first page created after refreshCards sets the pager height and starts the
            // slide animation. The flag is cleared so later pages keep the height the scroll
            // listener manages.
            if (dataChanged) {
                float relHight = measureHeight(view);
                CtsLog.d("CtsSmartAdapter", "isChangeData:relHight-->" + relHight);
                viewPager.setHight(relHight);
                viewPager.requestLayout();

                if (getCount() > 0) {
                    CtsAnimHelper.startAnimRightLeft(view, isLastCard);
                }
                dataChanged = false;
            }
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
