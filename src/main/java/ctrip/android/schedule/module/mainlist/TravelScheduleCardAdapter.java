/*
 * Feeds an expandable list whose group rows are city or day headers and whose child rows are
 * travel cards, with groups and groupChildren kept as parallel lists. updateData replaces both
 * lists, aligning their sizes when they differ, then clears the card cache, notifies the list and
 * expands every group. getChildView reuses or builds one BaseCard per card model through
 * CardFactory and decides whether the card shows a time tip by comparing it with the card before
 * it. getGroupView binds the header's city tags, live button, reminder and tips. A card id set
 * through setLocateSmartTripId makes the first matching child view play a locate animation once.
 */
package ctrip.android.schedule.module.mainlist;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.android.schedule.card.CardFactory;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CardTimeUtil;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.suggest.recommend.CtsRecommendBannerView;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsCheckFastClick;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.AlwaysMarqueeTextView;
import ctrip.android.schedule.widget.CardAnimHelper;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.flow.CtsFlowLayout;
import ctrip.android.schedule.widget.pulltorefresh.CtsScheduleMorePullToRefreshExpandableListView;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 行程单卡片专属adapter
 */
public class TravelScheduleCardAdapter extends BaseExpandableListAdapter implements
        View.OnClickListener {
    /**
     * Index i of groupChildren holds the cards of groups index i; updateData trims or merges so
     * both lists end up the same size.
     */
    protected final ArrayList<UserTravelGroupInformationModel> groups = new ArrayList<>();
    protected final ArrayList<List<TravelCardInformationModel>> groupChildren = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;
    private int selectedIndex;
    private int screenWidth;
    private int screenHeight;
    /**
     * Handed to CardFactory only when a card is first built, so it should be set before child
     * views are requested; cached cards keep whatever listener they were built with.
     */
    private CardPageHelper cardListener;
    private Interpolator interpolator;
    private CardAnimHelper cardAnimHelper;
    /**
     * -1 means no card to locate; highlightLocatedCard resets it to -1 after the first match so
     * the animation plays only once.
     */
    private long locateSmartTripId;
    /**
     * Written only by onCityLocated, which sets it true for the city that matches a pending tips
     * location.
     */
    private boolean showTipsForCity;

    /**
     * 卡片缓存
     */
    protected final Map<TravelCardInformationModel, BaseCard> cardViewCache;


    /**
     * The next child view bound to a card whose smartTripId equals this value gets the locate
     * animation.
     */
    public void setLocateSmartTripId(long cardId) {
        locateSmartTripId = cardId;
    }
    /**
     * Each child view adds the view it finds under the banner container id; as a set, a recycled
     * view that is bound again is held only once.
     */
    private Set<CtsRecommendBannerView> bannerViews;

    /**
     * Copies the elements of the caller's lists into this adapter's own lists, so adding to or
     * removing from the caller's lists later does not change what the adapter shows. Both lists
     * must be non-null. The selection index starts at -1.
     */
    public TravelScheduleCardAdapter(Context context,
                                     ArrayList<UserTravelGroupInformationModel> groups,
                                     ArrayList<List<TravelCardInformationModel>> groupChildren) {
        showTipsForCity = false;
        cardViewCache = new HashMap<>();
        locateSmartTripId = -1;
        bannerViews = new HashSet<>();
        this.context = context;
        this.groups.addAll(groups);
        this.groupChildren.addAll(groupChildren);
        this.inflater = LayoutInflater.from(context);
        this.selectedIndex = -1;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenWidth = DeviceInfoUtil.getScreenSize(dm)[0];
        this.screenHeight = DeviceInfoUtil.getScreenSize(dm)[1];
        this.interpolator = new DecelerateInterpolator();
        this.cardAnimHelper = new CardAnimHelper();
    }

    /**
     * Returns null for any position outside the lists, including childPosition -1, which
     * getChildView passes when it looks for the card before the first one in a group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return isValidChild(groupPosition, childPosition) ?
                groupChildren.get(groupPosition).get(childPosition) : null;
    }

    /**
     * Ids come from the positions, which is what hasStableIds reports as stable.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    /**
     * Resolves the card model, gets or builds its BaseCard, sets the time-tip flag and group id,
     * then lets the card build or reuse the row view.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        UserTravelGroupInformationModel group = (UserTravelGroupInformationModel) getGroup(groupPosition);
        TravelCardInformationModel new_card = (TravelCardInformationModel) getChild(groupPosition, childPosition);
        // One BaseCard per card model object, reused across binds until updateData clears the
        // cache.
        BaseCard cardUIView = cardViewCache.get(new_card);
        if (null == cardUIView) {
            cardUIView = CardFactory.createCard(context, new_card, cardListener);
            // When the factory has no card for this model, a memo layout is returned and nothing
            // is cached, so the factory is asked again on the next bind.
            if (null == cardUIView) {
                convertView = inflater.inflate(R.layout.cts_travel_schedule_memo_layout, parent, false);
                return convertView;
            }
            cardViewCache.put(new_card, cardUIView);
        }
        // 组内第一张卡片还需与上一组的最后一张比较
        boolean showTime = CardTimeUtil.isDifferentDayOrCity((TravelCardInformationModel) getChild(groupPosition, childPosition - 1), new_card)
                || childPosition == 0 && groupPosition > 0
                && (((UserTravelGroupInformationModel) getGroup(groupPosition)).isShowNext
                || CardTimeUtil.isDifferentDayOrCity((TravelCardInformationModel) getChild(groupPosition - 1,
                getChildrenCount(groupPosition - 1) - 1), new_card));
        // showTime is true when this card differs in day or city from the card before it in the
        // same group. For child 0 of a later group it is also true when the group shows its header
        // or when the card differs from the previous group's last card. Example: group 1, child 0
        // is compared with getChild(0, getChildrenCount(0) - 1).
        if (null != cardUIView) {
            cardUIView.setShowTimeTip(showTime);
            cardUIView.setGroupId(group.groupId);
            convertView = cardUIView.makeCardView(convertView, parent);
        }
        // Runs on every bind, but only the card matching locateSmartTripId reacts.
        highlightLocatedCard(convertView, new_card);
        // Gives the card's holder its group's city name as a label.
        if (convertView.getTag() instanceof CardViewHolder) {
            ((CardViewHolder) convertView.getTag()).label = group.cityName;
        }
        CtsRecommendBannerView ctsRecommendBannerView =
                (CtsRecommendBannerView) convertView.findViewById(R.id.ctsRecommendContainerView);
        bannerViews.add(ctsRecommendBannerView);
        return convertView;
    }

    /**
     * Skips null models and non-matching ids. The id is cleared before posting, so rebinding the
     * same row does not queue the animation again. The 200 ms delay posts the animation to the
     * view after the current bind.
     */
    private void highlightLocatedCard(final View cardView, TravelCardInformationModel model) {
        if (model == null) return;
        if (locateSmartTripId != model.smartTripId) return;
        locateSmartTripId = -1;
        cardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CtsAnimHelper.showLocateCardAnim(cardView);
            }
        }, 200);
    }

    /**
     * Maps each card model to a view type so the list recycles rows only between cards of the same
     * type; the value must stay below getChildTypeCount.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return TravelCardTypeMapper.getCardRedReasonType((TravelCardInformationModel) this.getChild(groupPosition, childPosition));
    }

    @Override
    public int getChildTypeCount() {
        return TravelCardTypeMapper.getCardLimit();
    }

    /**
     * Gives 0 for a group index beyond groupChildren or a null child list, so a group without
     * cards shows no rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int num = 0;
        if (this.groupChildren != null && !this.groupChildren.isEmpty()) {
            int size = this.groupChildren.size();
            List<TravelCardInformationModel> grand_children = null;
            if (groupPosition < size) {
                grand_children = this.groupChildren.get(groupPosition);
            }
            num = grand_children != null ? grand_children.size() : 0;
        }
        return num;
    }

    /**
     * Returns null for an index past the end of groups.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return this.groups != null && groupPosition < this.groups.size() ?
                this.groups.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return this.groups != null ? this.groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getCombinedGroupId(groupPosition);
    }

    /**
     * Every header uses the same title layout, so any recycled group view carries a
     * GroupViewHolder tag.
     */
    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    /**
     * Inflates the title layout and holder once per row view, then rebinds every part on each call
     * because header views are recycled between groups.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        UserTravelGroupInformationModel groupInformation = (UserTravelGroupInformationModel) getGroup(groupPosition);
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cts_travel_schedule_card_title_layout, null);
            holder = new GroupViewHolder();
            holder.destinationLayout = convertView.findViewById(R.id.destination_name_ly);
            holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);
            holder.voiceBtn = (TextView) convertView.findViewById(R.id.voice_btn);
            holder.destinationFlowLayout = (CtsFlowLayout) convertView.findViewById(R.id.ctsDestinationNameLayout);
            holder.tipsView = convertView.findViewById(R.id.ctsDestinationTipsView);
            holder.tipsContentTv = (TextView) convertView.findViewById(R.id.ctsDestinationTipsContentTv);
            holder.tipsTv = (TextView) convertView.findViewById(R.id.ctsDestinationTipsTv);
            holder.tipsIconIv = (ImageView) convertView.findViewById(R.id.ctsDestinationTipsIconIv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Hidden first and shown again below only when a reminder applies, so a recycled header
        // never keeps another city's reminder.
        holder.remindView.setVisibility(View.GONE);
        holder.cityName = groupInformation.cityName;
        // Only groups with isShowNext show the destination area; the others hide it along with the
        // tips.
        if (groupInformation.isShowNext) {
            holder.destinationLayout.setVisibility(View.VISIBLE);
            // Cleared before adding tags, since a recycled flow layout still holds the previous
            // group's tags.
            holder.destinationFlowLayout.removeAllViews();
            if (!TextUtils.isEmpty(groupInformation.headLabel)) {
                holder.destinationFlowLayout.addView(CtsViewUtil.inflateTagTextViewOne(groupInformation.headLabel, context));
            }
            holder.destinationFlowLayout.addView(CtsViewUtil.inflateTagTextViewTwo(groupInformation.cityName, context, groupInformation.jumpUrl));
            // The listener is replaced on every bind so it captures this group's jump URL; the
            // fast-click check drops repeated taps.
            holder.destinationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CtsCheckFastClick.isFastDoubleClickGlobal()) {
                        CtsActionLogUtil.logCode("c_city_timeline_click");
                        CtsStatusSysMgr.isJumpByUrl(groupInformation.jumpUrl);
                    }
                }
            });
            if (!TextUtils.isEmpty(groupInformation.liveUrl)) {
                holder.voiceBtn.setVisibility(View.VISIBLE);
                holder.voiceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CtsCheckFastClick.isFastDoubleClickGlobal()) {
                            CtsActionLogUtil.logCode("c_schedule_live_click");
                            CtsStatusSysMgr.isJumpByUrl(groupInformation.liveUrl);
                        }
                    }
                });
            } else {
                holder.voiceBtn.setVisibility(View.GONE);
            }
            // The reminder needs a non-empty message and a network connection at bind time.
            if (groupInformation.localReminderModel != null
                    && !TextUtils.isEmpty(groupInformation.localReminderModel.message)
                    && CtsStatusSysMgr.isNetworkConnected()) {
                holder.remindView.setVisibility(View.VISIBLE);
                AlwaysMarqueeTextView tv = (AlwaysMarqueeTextView) holder.remindView.findViewById(R.id.cts_card_remind_msg);
                tv.setText(groupInformation.localReminderModel.message);
                // Unlike the other header listeners, this click has no fast-click check.
                holder.remindView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CtsActionLogUtil.logCode("c_city_timeline_tips_click");
                        CtsStatusSysMgr.isJumpByUrl(groupInformation.localReminderModel.jumpUrl);
                    }
                });
            }
            if (!TextUtils.isEmpty(groupInformation.tips)) {
                holder.tipsView.setVisibility(View.VISIBLE);
                holder.tipsContentTv.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                holder.tipsTv.setVisibility(View.VISIBLE);

                // Logged on every bind of a header with tips, so scrolling a header back into view
                // logs again.
                if (CtsCardLocationMgr.INSTANCE.isPushHeadTips) {
                    CtsActionLogUtil.logTrace("o_city_info_bypush_display", "");
                } else {
                    CtsActionLogUtil.logTrace("o_city_info_byself_display", "");
                }
                // Consumes any pending tips-location match for this group's city.
                onCityLocated(groupInformation.cityId);
                holder.tipsContentTv.setText("                   " + groupInformation.tips);

                // The arrow and click only appear with a tips URL; otherwise the listener is
                // cleared so a recycled header cannot jump to another city's URL.
                if (!TextUtils.isEmpty(groupInformation.tipsUrl)) {
                    holder.tipsIconIv.setVisibility(View.VISIBLE);
                    holder.tipsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CtsStatusSysMgr.isJumpByUrl(groupInformation.tipsUrl);
                            logTipsClick();
                        }
                    });
                } else {
                    holder.tipsIconIv.setVisibility(View.GONE);
                    holder.tipsView.setOnClickListener(null);
                }
            } else {
                // No tips: the label, container and content are all hidden.
                holder.tipsTv.setVisibility(View.GONE);
                holder.tipsView.setVisibility(View.GONE);
                holder.tipsContentTv.setVisibility(View.GONE);
            }
        } else {
            holder.destinationLayout.setVisibility(View.GONE);
            holder.tipsView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Picks the click code by the same push flag the display log uses, so display and click
     * records pair up.
     */
    private void logTipsClick() {
        if (CtsCardLocationMgr.INSTANCE.isPushHeadTips) {
            CtsActionLogUtil.logCode("c_city_info_bypush_click");
        } else {
            CtsActionLogUtil.logCode("c_city_info_byself_click");
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Affects only cards built after this call.
     */
    public void setCardListener(CardPageHelper cardListener) {
        this.cardListener = cardListener;
    }

    /**
     * Replaces all data: clears the lists, copies and aligns the new ones, drops cached cards,
     * notifies, then expands every group on the given list view.
     */
    public void updateData(ArrayList<UserTravelGroupInformationModel> groups,
                           ArrayList<List<TravelCardInformationModel>> grand_children,
                           CtsScheduleMorePullToRefreshExpandableListView listView) {
        // Marks the start of a display; the matching render record is written after
        // notifyDataSetChanged in both branches.
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_v2();
        if (!this.groups.isEmpty()) {
            this.groups.clear();
        }
        if (!this.groupChildren.isEmpty()) {
            this.groupChildren.clear();
        }
        // Null or empty input takes the else branch, which leaves the adapter empty.
        if (groups != null && grand_children != null && groups.size() > 0 && grand_children.size() > 0) {
            // Only the outer lists are cloned; the inner card lists are shared, so appending to
            // the last one below also changes the caller's list.
            ArrayList<UserTravelGroupInformationModel> _groups =
                    (ArrayList<UserTravelGroupInformationModel>) groups.clone();
            ArrayList<List<TravelCardInformationModel>> _grand_children =
                    (ArrayList<List<TravelCardInformationModel>>) grand_children.clone();

            try {
                // 分组数与子列表数不一致时进行对齐
                if (_groups.size() != _grand_children.size()) {
                    CtsLog.d("TravelScheduleCardExpandableAdapter updataData: size not equal");

                    // Every group from index _grand_children.size() onward is removed. Example: 5
                    // groups and 3 lists drop groups 3 and 4.
                    if (_groups.size() > _grand_children.size()) {
                        while (_groups.size() > _grand_children.size()) {
                            _groups.remove(_grand_children.size());
                        }
                    } else {
                        // Cards from every child list past the group count are merged into the
                        // last kept list. Example: 2 groups and 4 lists append the cards of lists
                        // 2 and 3 to list 1.
                        List<TravelCardInformationModel> last_unnshow_city_card_list = new ArrayList<>();
                        int grand_children_size = _grand_children.size();
                        for (int i = _groups.size(); i < grand_children_size; i++) {
                            last_unnshow_city_card_list.addAll(_grand_children.get(i));
                        }
                        // Removes every list at index groups.size() or later, leaving one list per
                        // group.
                        Iterator<List<TravelCardInformationModel>> iterator = _grand_children.iterator();
                        if (iterator != null) {
                            int tempIndex = 0;
                            while (iterator.hasNext()) {
                                if (tempIndex > _groups.size() - 1) {
                                    iterator.remove();
                                }
                                tempIndex++;
                            }
                        }
                        if (_grand_children.size() > 0) {
                            _grand_children.get(_grand_children.size() - 1).addAll(last_unnshow_city_card_list);
                        }
                    }
                }

                this.groups.addAll(_groups);
                this.groupChildren.addAll(_grand_children);
            } catch (Exception e) {
                // If alignment throws, the lists stay cleared, or partly filled if the throw falls
                // between the two addAll calls, and the method still notifies and expands.
                CtsTestDebugMgr.testForceCrash(e);
            }
            // Cached cards belong to the old models and are dropped so new cards are built from
            // the new data.
            cardViewCache.clear();
            this.notifyDataSetChanged();
            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_render();
            // Every group is expanded so all cards are visible, then the list header is refreshed.
            if(listView!=null){
                int groupCount = this.groups.size();
                for (int i = 0; i < groupCount; i++) {
                    listView.expandGroup(i);
                }
                listView.refreshHeader();
            }
        } else {
            cardViewCache.clear();
            this.notifyDataSetChanged();
            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_render();
        }
    }

    /**
     * True only when both indices fall inside the lists and the group's child list is non-null.
     */
    private boolean isValidChild(int groupPosition, int childPosition) {
        boolean isValid = false;
        if (groupPosition >= 0 && groupPosition < this.groupChildren.size()) {
            List<TravelCardInformationModel> children = groupChildren.get(groupPosition);
            if (children != null && childPosition >= 0 && childPosition < children.size()) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Uses the one-shot flag in CtsCardLocationMgr: a match sets showTipsForCity and clears the
     * flag, so only the first matching header wins. A non-matching city or an already cleared flag
     * sets it false.
     */
    public void onCityLocated(int cityId){
        if(CtsCardLocationMgr.INSTANCE.isHandledTipsLocationCityId){
            if(CtsCardLocationMgr.INSTANCE.cityTipsLocationCityId == cityId){
                showTipsForCity = true;
                CtsCardLocationMgr.INSTANCE.isHandledTipsLocationCityId = false;
            }else{
                showTipsForCity = false;
            }
        }else{
            showTipsForCity = false;
        }
    }

    /**
     * Stored as the title view's tag so a recycled header can skip the view lookups.
     */
    protected static class GroupViewHolder {
        public View destinationLayout;  //整个标题的区域
        public TextView voiceBtn;   //语音播报
        public String cityName;
        public CtsFlowLayout destinationFlowLayout; //城市描述
        public View unusedView;
        public CheckBox unusedCheckBox;
        public TextView unusedTextView;
        public View remindView;
        public View tipsView;
        public TextView tipsContentTv;
        public TextView tipsTv;
        public ImageView tipsIconIv;
    }

}
