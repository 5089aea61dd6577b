/*
 * Abstract base for the schedule list cards. makeCardView asks the subclass for a view, then fills
 * its header, content and footer, and hides every operation control when the card is shown for
 * sharing or preview. Clicks and long clicks on the card layout flash a mask, then are passed to
 * the sliding layout, whose listener is this object. That path ends in onViewClick or in an
 * operations dialog for deleting, changing the date, sharing or editing. cardModel, holder and
 * cardHost are read while binding and handling clicks, so they must be set first. The card also
 * builds the red reminder text from order reasons and conflict tokens.
 */
package ctrip.android.schedule.card.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import ctrip.android.schedule.base.ScheduleBaseDialogFragment;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.ScheduleCardUtil;
import ctrip.android.schedule.card.ScheduleCardUtil.DeleteCardCallback;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.card.base2.CardLabel;
import ctrip.android.schedule.card.base2.CardOrderInfo;
import ctrip.android.schedule.card.bizType.CardTypeChecker;
import ctrip.android.schedule.card.cardimpl.CtsMemoCardImpl;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.ScheduleCardIdListener;
import ctrip.android.schedule.common.ScheduleCardUtil2;
import ctrip.android.schedule.module.mainlist.CtsDayNightChangeMgr;
import ctrip.android.schedule.module.mainlist.CtsDayNightChangeMgr.CtsColor;
import ctrip.android.schedule.module.mainlist.vicecard.ViceCardShowHelper;
import ctrip.android.schedule.module.remind.ConflictReminderHelper;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.share.CardShareHelper;
import ctrip.android.schedule.module.share.ScheduleShareFragment;
import ctrip.android.schedule.module.suggest.CtsBizSuggestHepler;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCheckFastClick;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.util.CtsResUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.AlwaysMarqueeTextView;
import ctrip.android.schedule.widget.LinearSlidingLayout;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

@SuppressWarnings({"UnusedDeclaration", "deprecation", "CanBeFinal"})
public abstract class BaseCard implements OnClickListener, OnLongClickListener {
    protected ScheduleCardInformationModel cardModel = null;
    protected ScheduleCardViewHolder holder = null;
    // Shared by every card instance. It is created once, from the application context of the first
    // card constructed, and reused afterwards.
    protected static LayoutInflater inflater = null;
    protected CardHostBase cardHost;
    protected ScheduleCardIdListener idListener;

    // 展示时间点tips
    protected boolean showTimeTip = false;

    protected boolean extraFlag = false;

    // 是否用于生成分享列表卡片模式
    protected boolean shareMode = false;

    // 是否是预览模式
    protected boolean previewMode = false;

    // 在分享列表中是否被选中
    protected boolean selected = false;

    // Stays -1 until setGroupId is called. configRecommend passes it to the recommendation helper.
    protected int groupId = -1;

    // Bound to the main looper, so delayed click relays and mask removal run on the UI thread.
    protected Handler handler = new Handler(Looper.getMainLooper());
    // Delay in milliseconds before a click on the card layout is relayed to the sliding layout
    // (see bindClickListeners).
    protected long clickDelayMs = 20;
    protected long defaultDelay = 450;
    // How long, in milliseconds, the pressed mask stays on before showMask clears it.
    protected long backgroundDelay = 1000;
    private boolean maskEnabled = true; // 是否启用mask
    // Holds the pending mask reset, so a new press can cancel it before scheduling another.
    private Runnable resetBackgroundTask;
    // Set by initScheduleCardHelper from createScheduleCardHelper. getPromptMessage needs it set;
    // addCalendar skips the call while it is null.
    public ctrip.android.schedule.card.cardimpl.BaseCard scheduleCardHelper;

    // Returns the card view, reusing convertView where the subclass allows it. makeCardView binds
    // the result right after.
    protected abstract View createView(View convertView, ViewGroup viewgroup);

    protected abstract ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper();

    protected abstract void bindHeader(View view);

    protected abstract void bindContent(View view);

    protected abstract void bindFooter(View view);

    protected abstract void onViewClick(View view);

    protected final Context appContext;

    public void setCallback(CardHostBase cardHost) {
        this.cardHost = cardHost;
    }

    public void setCallback(ScheduleCardIdListener idListener) {
        this.idListener = idListener;
    }

    // Keeps only the application context, so the card does not hold on to the Activity passed in.
    protected BaseCard(Context context) {
        appContext = context.getApplicationContext();
        if (inflater == null) {
            inflater = LayoutInflater.from(appContext);
        }
    }

    public void setShowTimeTip(boolean showTimeTip) {
        this.showTimeTip = showTimeTip;
    }

    public void setShareMode(boolean shareMode) {
        this.shareMode = shareMode;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public boolean isShareOrPreviewMode() {
        return shareMode || previewMode;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    // Fills the city, month, day and weekday of the time tip. The date parts come from targetTime
    // parsed without a zone. The today/tomorrow test uses the same string parsed in timeZone.
    // Returns early when the time does not parse or any of the four text views is missing.
    protected void bindTimeTip(TimeZone timeZone, View view, String targetTime,
                               String cityName, boolean showTimeZonePrompt) {
        final Calendar timePoint = CtsDateUtil.getCalendarByDateTimeStr(targetTime);
        final Calendar timePointByTimeZone = CtsDateUtil.getCalendarByDateTimeStr(timeZone, targetTime);

        if (timePoint == null || StringUtil.emptyOrNull(targetTime)) {
            return;
        }

        final int month = DateUtil.getMonth(timePoint);
        final int day = DateUtil.getDay(timePoint);
        final String week = DateUtil.getShowWeekByCalendar(timePoint);
        final TextView cityNameTv = (TextView) view.findViewById(R.id.city_name);
        final TextView monthTv = (TextView) view.findViewById(R.id.month_tv);
        final TextView dayTv = (TextView) view.findViewById(R.id.day_tv);
        final TextView weekTv = (TextView) view.findViewById(R.id.week_tv);
        CtsDayNightChangeMgr.getInstance().setTextColors(isShareOrPreviewMode(), CtsColor.text, new TextView[]{cityNameTv, monthTv, dayTv, weekTv});

        if (monthTv == null || dayTv == null || weekTv == null || cityNameTv == null || appContext == null) {
            return;
        }

        // The city prefix appears only when the prompt is requested and a city name exists.
        // Otherwise the view is removed from layout.
        if (showTimeZonePrompt && !TextUtils.isEmpty(cityName)) {
            cityNameTv.setVisibility(View.VISIBLE);
            cityNameTv.setText(cityName + "当地时间" + "·");
        } else {
            cityNameTv.setVisibility(View.GONE);
        }

        monthTv.setText(appContext.getString(R.string.cts_month, month));
        dayTv.setText(appContext.getString(R.string.cts_day, day));
        // The weekday label is replaced by a today or tomorrow word when the zone-adjusted date
        // matches.
        if (CtsDateUtil.isDateEqual(timePointByTimeZone)) {
            weekTv.setText("今天");
        } else if (CtsDateUtil.isNextDate(timePointByTimeZone)) {
            weekTv.setText("明天");
        } else {
            weekTv.setText(week);
        }
    }

    // Colours the timeline line for the day or night theme. The time tip is shown only when
    // showTimeTip is set, using the card's point time zone and displayed city. In share mode the
    // select box is shown, checked to match selected, and the line is made INVISIBLE, so it keeps
    // its space.
    protected void bindTimeline(View layoutView, boolean convertToGMT8) {
        if (layoutView != null) {
            View view = layoutView.findViewById(R.id.cts_timeline_view);
            int background = CtsDayNightChangeMgr.getInstance().isDay() ? R.drawable.cts_card_line_day_bg : R.drawable.cts_card_line_night_bg;
            view.setBackgroundResource(background);
            if (showTimeTip) {
                layoutView.setVisibility(View.VISIBLE);
                TimeZone timeZone = CtsDateUtil.makeTimeZone(ScheduleCardUtil2.getTimeZoneOfPoint(cardModel));
                bindTimeTip(timeZone, layoutView, cardModel.timePoint, ScheduleCardUtil2.getDisplayedCityName(cardModel), convertToGMT8);
            } else {
                layoutView.setVisibility(View.GONE);
            }
        }

        // 分享模式下展示选择框
        if (shareMode) {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            holder.selectCheckBox.setChecked(selected);
            if (layoutView != null) {
                layoutView.findViewById(R.id.cts_timeline_view).setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    // Needs cardHost with an attached fragment, since the Activity is taken from it directly.
    protected void configRecommend(View view) {
        CtsBizSuggestHepler.configueRecommendInfo(cardHost.getFragment().getActivity(), cardModel, cardHost.isReady(), groupId, view);
    }

    protected void showViceCard(CtsViceCard viceCard) {
        ViceCardShowHelper.show(cardHost.getFragment().getActivity(), cardModel, cardHost.isReady(), cardModel.smartTripId, viceCard);
    }

    protected void initScheduleCardHelper() {
        scheduleCardHelper = createScheduleCardHelper();
    }

    // Puts the pressed-state mask drawable on view and clears it after backgroundDelay ms. It is
    // skipped when the host reports it is dismissible. A pending reset from an earlier press is
    // cancelled first, so quick presses keep the mask until a full delay after the last one.
    @SuppressWarnings("deprecation")
    protected void showMask(final View view) {
        if (view != null && (cardHost == null || !cardHost.isDismissible())) {
            if (resetBackgroundTask != null) {
                handler.removeCallbacks(resetBackgroundTask);
            }

            view.setBackgroundResource(R.drawable.cts_travel_schedule_card_mask);

            // 延时将背景去掉
            resetBackgroundTask = new Runnable() {
                @Override
                public void run() {
                    // JB(API-L16)修改了背景接口
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.setBackground(null);
                    } else {
                        view.setBackgroundDrawable(null);
                    }
                }
            };

            handler.postDelayed(resetBackgroundTask, backgroundDelay);
        }
    }

    // Template for building a card; it is final, so subclasses customise only the hooks. The
    // header is bound only while the mask is enabled. An exception from binding goes to the debug
    // crash helper, and the partly bound view is still returned.
    public final View makeCardView(View cachedView, ViewGroup container) {
        final View view = createView(cachedView, container);

        try {
            if (isMaskEnabled()) {
                bindHeader(view);
            }

            bindContent(view);
            bindFooter(view);

            // 分享和预览模式下隐藏操作区域
            if (isShareOrPreviewMode()) {
                if (holder.operationBar != null) {
                    holder.operationBar.setVisibility(View.GONE);
                }

                if (holder.operationButton != null) {
                    holder.operationButton.setVisibility(View.GONE);
                }

                if (holder.operationIcon != null) {
                    holder.operationIcon.setVisibility(View.GONE);
                }

                if (holder.operationArea != null) {
                    holder.operationArea.setVisibility(View.GONE);
                }

                if (holder.operationLayout != null) {
                    holder.operationLayout.setVisibility(View.GONE);
                }

                if (holder.operationEntry != null) {
                    holder.operationEntry.setVisibility(View.GONE);
                }

                if (holder.operationImage != null) {
                    holder.operationImage.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        return view;
    }

    // Marks the card as in conflict by switching the background and showing a corner icon. The
    // icon is created once per cardFrame and kept in its tag, so later calls on a recycled view
    // reuse it instead of adding another. Does nothing when the holder lacks cardLayout or
    // cardFrame.
    public void configIsConflict(boolean isConflict) {
        if (holder.cardLayout != null && holder.cardFrame != null) {
            ImageView imageView = null;
            if (holder.cardFrame.getTag() == null) {
                imageView = new ImageView(appContext);
                imageView.setImageResource(R.drawable.cts_preview_confilic_icon);
                imageView.setScaleType(ScaleType.CENTER_INSIDE);
                LayoutParams layoutParams = new FrameLayout.LayoutParams((int) CtsResUtil.getDimenByRes(R.dimen.cts_preview_label_width),
                        (int) CtsResUtil.getDimenByRes(R.dimen.cts_preview_label_height));
                // Raw pixels, unlike the size, which comes from dimension resources.
                layoutParams.topMargin = 15;
                layoutParams.gravity = Gravity.RIGHT;
                imageView.setLayoutParams(layoutParams);
                holder.cardFrame.addView(imageView);
                holder.cardFrame.setTag(imageView);
            }

            // Read back from the tag, so a freshly created icon and a cached one go through the
            // same path.
            imageView = (ImageView) holder.cardFrame.getTag();

            if (isConflict) {
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                holder.cardLayout.setBackgroundResource(R.drawable.cts_conflict_bg);
            } else {
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                holder.cardLayout.setBackgroundResource(R.drawable.cts_travel_schedule_card_bg);
            }
        }
    }

    protected boolean isMaskEnabled() {
        return maskEnabled;
    }

    protected void setMaskEnabled(boolean maskEnabled) {
        this.maskEnabled = maskEnabled;
    }

    /**
     * 绑定点击事件
     *
     * @param holder
     */
    protected void bindClickListeners(final ScheduleCardViewHolder holder) {
        // The sliding layout gets this object as its click and long-click listener and carries
        // cardModel as its tag. The card layout gets relays that flash the mask and forward to the
        // sliding layout, so both routes end in onClick or onLongClick below. Nothing is wired
        // when holder is null.
        if (holder != null) {
            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mask
                    if (holder.maskView != null && !shareMode && !previewMode) {
                        showMask(holder.maskView);
                    }

                    // 点击其他地方 激活click事件
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.slidingLayout != null) {
                                holder.slidingLayout.performClick();
                            }
                        }
                    }, clickDelayMs);
                }
            };

            OnLongClickListener onLongClickListener = new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!shareMode && !previewMode) {
                        showMask(holder.maskView);
                    }

                    // Reports the long click as handled only if the sliding layout exists and its
                    // listener consumed it; onLongClick here always returns true.
                    return holder.slidingLayout != null && holder.slidingLayout.performLongClick();
                }
            };

            if (holder.slidingLayout != null) {
                holder.slidingLayout.setTag(cardModel);
                holder.slidingLayout.setOnClickListener(this);
                holder.slidingLayout.setOnLongClickListener(this);
            }

            if (holder.cardLayout != null) {
                holder.cardLayout.setOnClickListener(onClickListener);
                holder.cardLayout.setOnLongClickListener(onLongClickListener);
            }

            if (holder.selectCheckBox != null) {
                holder.selectCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // 是用户的实际操作而不仅仅是 UI 变更
                        if (buttonView.isPressed()) {
                            Set<Long> idSet = new HashSet<Long>();
                            idSet.add(cardModel.smartTripId);
                            // Checking reports this trip's id with an empty source string;
                            // unchecking reports it through onCardIdsChanged.
                            if (isChecked) {
                                idListener.onCardIdsChangedWithSource(idSet, "");
                            } else {
                                idListener.onCardIdsChanged(idSet);
                            }
                        }
                    }
                });
            }
        }
    }

    // Receives clicks on the sliding layout, including those relayed from the card layout. A
    // global fast-double-click check drops repeated taps, and share or preview cards ignore the
    // click.
    @Override
    public void onClick(View v) {
        if (CtsCheckFastClick.isFastDoubleClickGlobal()) {
            return;
        }

        // 预览和分享的卡片点击无响应
        if (!isShareOrPreviewMode()) {
            onViewClick(v);
        }
    }

    // Opens the operations dialog only for a LinearSlidingLayout view, on a host that is not
    // dismissible, outside share and preview modes. It also sets the memo card's static long-click
    // flag. It always returns true, so the long press is consumed even when no dialog opens.
    @Override
    public boolean onLongClick(View v) {

        if (!cardHost.isDismissible() && !isShareOrPreviewMode() && v instanceof LinearSlidingLayout) {
            showDeleteDialog(cardModel);
            CtsMemoCardImpl.MemoScheduleUtil.isTextLongClick = true;
        }

        return true;
    }

    // 编辑/删除的对话框
    protected String[] buildDeleteOptions() {
        // Dialog entries, in order: change date (only when canChangeDate is true), then delete,
        // then one more entry when CardShareHelper.isRemovalCandidate is false.
        ArrayList<String> options = new ArrayList<String>();
        if (canChangeDate()) {
            options.add("修改日期");
        }
        options.add("删除该行程");

        if (!CardShareHelper.isRemovalCandidate(cardModel)) {
            options.add("");
        }

        return options.toArray(new String[options.size()]);
    }

    // Hook for the change-date entry; it does nothing here.
    protected void onChangeDate() {

    }

    // Subclasses return true to add the change-date entry to the dialog.
    public boolean canChangeDate() {
        return false;
    }

    // Builds the operations dialog with callbacks routed back to this card and its host, then
    // shows it on the host fragment's manager. A failure while showing goes to the debug crash
    // helper instead of propagating.
    public void showDeleteDialog(final ScheduleCardInformationModel cardModel) {
        ScheduleBaseDialogFragment dialog =
                ScheduleCardUtil.getInstance().makeDeleteDialog(appContext, new DeleteCardCallback() {

                    @Override
                    public void delete() {
                        // Delete is handed to the host's onBindCard, with the card model captured
                        // when the dialog was built.
                        cardHost.onBindCard(cardModel);
                    }

                    @Override
                    public void changeDate() {
                        BaseCard.this.onChangeDate();
                    }

                    @Override
                    public void shareCards() {
                        // Opens the share screen for this trip in the home container.
                        // executePendingTransactions adds the fragment right away instead of on a
                        // later loop.
                        Bundle argument = new Bundle();
                        argument.putLong("tripId", cardModel.smartTripId);
                        argument.putBoolean("isOffLineData", cardHost.isReady());
                        Fragment newInstance = ScheduleShareFragment.newInstance(argument);
                        FragmentManager manager = cardHost.getFragment().getFragmentManager();
                        CtsFragmentManager.showFragment(manager, newInstance, ScheduleShareFragment.TAG, CtsAppMgr.getId_Home_switch_base());
                        manager.executePendingTransactions();
                    }

                    @Override
                    public void editCards() {
                        BaseCard.this.onEditCards();
                    }
                }, "行程卡操作", buildDeleteOptions());

        try {
            CtsFragmentManager.showFragment(cardHost.getFragment().getFragmentManager(), dialog, "DELETE_LISTVIEW_TAG");
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    protected void onEditCards() {

    }

    // Chooses the red reminder text. A positive order reason for this trip wins while the host's
    // isReady is false. Otherwise the cached conflict list is scanned, and the first entry
    // attached to this trip whose token is not in the stored conflict_token preference supplies
    // the message. Returns empty text when neither applies. A null cardModel makes the lookup use
    // trip id -1.
    public String configRedReason() {
        int orderReason = RemindReasonStore.getOrderReasonByTripId(cardModel != null
                ? cardModel.smartTripId
                : -1);
        String redReason = "";
        if (orderReason > 0 && !cardHost.isReady()) {
            redReason = getPromptMessage(orderReason);
        } else {
            ArrayList<ConflictReminderInformationModel> conflictReminderTokenList = MyTravelListCacheBean.getInstance().getConflictReminderTokenList();
            if (conflictReminderTokenList != null && !conflictReminderTokenList.isEmpty()) {
                String tokens = ConflictReminderHelper.getPreferenceValue("conflict_token");
                for (ConflictReminderInformationModel conflictToken : conflictReminderTokenList) {
                    // The token check is a substring test on the stored string; for example, a
                    // stored text containing abc12 also skips a token abc1.
                    if ((!TextUtils.isEmpty(tokens) && tokens.contains(conflictToken.token))
                            || conflictToken.attachedSmartTripId != cardModel.smartTripId) {
                        continue;
                    }

                    return conflictToken.message;
                }
            }
        }
        return redReason;
    }

    // Maps an order reason to a message by asking the helper in a fixed order: new order, status
    // change, flight draw, new flight check, new flight focus. The first test that passes wins,
    // and an unmatched reason gives empty text. New-order text uses a different string for cards
    // that CardTypeChecker reports as ttd traffic.
    public String getPromptMessage(int orderReason) {
        // The same factory call is assigned to two types, yielding the label and the order info of
        // the same card.
        CardLabel label = CardFactory.create(cardModel);
        CardOrderInfo orderInfo = CardFactory.create(cardModel);
        String labelName = label.getLabel();
        String message = "";
        if (scheduleCardHelper.isNewOrder(orderReason)) {
            if (CardTypeChecker.isTtdTrafficCard(cardModel)) {
                message = getContext().getString(R.string.cts_new_order_reason_order,
                        labelName);
            } else {
                message = getContext().getString(R.string.cts_new_order_reason,
                        labelName);
            }
        } else if (scheduleCardHelper.isOrderChange(orderReason)) {
            message = getContext().getString(
                    R.string.cts_order_status_change,
                    labelName, orderInfo == null ? "" : orderInfo.getOrderStatus());
        } else if (scheduleCardHelper.isFlightDraw(orderReason)) {
            message = getContext().getString(
                    R.string.cts_flight_draw,
                    cardModel.flightCardModel.flightNo);
        } else if (scheduleCardHelper.isNewFlightCheck(orderReason)) {
            message = getContext().getString(R.string.cts_new_flight_check);
        } else if (scheduleCardHelper.isNewFlightFocus(orderReason)) {
            message = getContext().getString(R.string.cts_new_flight_focus);
        }

        return message;
    }

    // Returns null when the host has no fragment or the fragment is not attached to an Activity.
    protected Activity resolveActivity() {
        final Activity activity;
        Fragment fragment = cardHost.getFragment();
        if (fragment != null) {
            activity = fragment.getActivity();
        } else {
            activity = null;
        }
        return activity;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * 生成地图图片地址
     *
     * @param urlString
     * @param width
     * @param height
     * @return
     */
    public static String makeMapImageUrl(String urlString, int width, int height) {
        // For Google URLs, reads the scale query parameter. The default is 1, and 0 is also
        // treated as 1. It then shrinks the size so that width times scale stays within 1280,
        // keeping the aspect ratio. Example: width 800, height 400, scale 2 gives 1600, so the
        // width becomes 1280/2 = 640 and the height 400*640/800 = 320. Other URLs pass unchanged
        // to makeMapUrlConsiderScale.
        Uri uri = null;
        boolean isGoolgle = false;
        if (!TextUtils.isEmpty(urlString)) {
            uri = Uri.parse(urlString);
            String host = uri.getHost();
            isGoolgle = host != null && host.contains("google");
        }
        if (isGoolgle) {
            int scale = 1;
            if (uri != null) {
                if (urlString.contains("scale")) {
                    try {
                        String scaleStr = uri.getQueryParameter("scale");
                        scale = Integer.parseInt(scaleStr);
                    } catch (NumberFormatException e) {
                        // A scale that is not a number is reported, and the default of 1 is kept.
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }
            }
            if (scale == 0) {
                scale = 1;
            }
            // 仅用于计算，避免除以 0
            int baseWidth = width == 0 ? 1 : width;

            // 修正靜態地圖的精度
            if (baseWidth * scale > 1280) {
                // 最大不能超過 1280
                int correctedWidth = 1280 / scale;
                // Multiplying before dividing keeps precision in integer arithmetic; the result is
                // truncated.
                int correctedHight = height * correctedWidth / baseWidth;
                height = correctedHight;
                width = correctedWidth;
            }

            return ScheduleUtilV2.makeMapImageUrl(urlString, width, height);
        }


        return ScheduleUtilV2.makeMapUrlConsiderScale(urlString, width, height);
    }

    /**
     * 可标红的小提示语
     *
     * @param redView
     * @param msg
     */
    protected void bindRemindMsg(View redView, String msg) {
        // Hides redView first. It is shown with msg only outside share and preview mode, when the
        // message view exists and msg is not empty.
        if (redView != null) {
            redView.setVisibility(View.GONE);

            // 分享列表和预览不展示状态栏
            if (!isShareOrPreviewMode()) {
                AlwaysMarqueeTextView remindTextView = (AlwaysMarqueeTextView) redView.findViewById(R
                        .id.cts_card_remind_msg);

                if (remindTextView != null) {
                    if (TextUtils.isEmpty(msg)) {
                        redView.setVisibility(View.GONE);
                    } else {
                        redView.setVisibility(View.VISIBLE);
                        remindTextView.setText(msg);
                    }
                } else {
                    redView.setVisibility(View.GONE);
                }
            }
        }
    }

    // Delegates to the helper and does nothing before initScheduleCardHelper has run.
    public void addCalendar() {
        if (scheduleCardHelper != null) {
            scheduleCardHelper.addCalendar();
        }
    }
}
