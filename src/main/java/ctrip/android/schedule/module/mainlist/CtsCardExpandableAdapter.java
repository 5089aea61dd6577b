/*
 * Adapter for an expandable schedule list: each group is a city header and its children are trip
 * cards. groupList and cardLists are paired by index, so group i shows the cards in
 * cardLists.get(i). Card views come from CardFactory and are cached per card model until
 * updateData replaces the data, clears the cache, notifies the list and expands every group. Call
 * setCardConfig before card views are built, because each card receives cardConfig when it is
 * created. setLocateSmartTripId and the city-tips state in CtsCardLocationMgr are one-shot flags
 * that are cleared by the first matching bind.
 */
package ctrip.android.schedule.module.mainlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.airbnb.lottie.LottieAnimationView;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.card.CardFactory;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.common.ScheduleCardUtil2;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.suggest.recommend.CtsRecommendBannerView;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsCheckFastClick;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.ScrollSpeedTracker;
import ctrip.android.schedule.widget.pulltorefresh.CtsScheduleMorePullToRefreshExpandableListView;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also registered as a click listener, but its onClick does nothing; the clicks that matter are
 * handled by listeners set in getGroupView and bindLiveEntry.
 */
public class CtsCardExpandableAdapter
        extends BaseExpandableListAdapter
        implements View.OnClickListener {

    /**
     * 14dp converted to pixels once, when the class loads. It is used as both the width and height
     * of the header arrow, because setCompoundDrawables draws a drawable only within bounds
     * already set on it.
     */
    public static final int arrowSizePx = DeviceUtil.getPixelFromDip(14.0F);
    /**
     * Preference key holding the city id whose live intro animation was last played, so each city
     * plays it once.
     */
    public static String liveCityKey = "CTS_CARDLIST_LIVE_KEY";
    /**
     * Index-aligned with cardLists. The list is final, so updateData replaces its contents, never
     * the list itself.
     */
    protected final ArrayList<ScheduleGroupInformationModel> groupList = new ArrayList<>();
    protected final ArrayList<List<ScheduleCardInformationModel>> cardLists = new ArrayList<>();
    /**
     * Keyed by card model in a HashMap, so a lookup depends on the model's equals and hashCode.
     * Entries live until updateData clears the whole cache.
     */
    protected final Map<ScheduleCardInformationModel, BaseCard> cardViewCache = new HashMap<>();
    protected Context context;
    protected LayoutInflater inflater;
    private Interpolator interpolator;
    private ScrollSpeedTracker decorator;
    private int screenWidth;
    private int screenHeight;
    private int initialIndex;
    /**
     * -1 means no card is waiting to be highlighted.
     */
    private long locateSmartTripId = -1L;
    private boolean showCityTips = false;
    /**
     * Passed to CardFactory.createCard. It is still null until setCardConfig is called.
     */
    private CardHostBase cardConfig;
    private Set<CtsRecommendBannerView> bannerViews = new HashSet<>();

    public CtsCardExpandableAdapter(Context context,
                                    ArrayList<ScheduleGroupInformationModel> groupList,
                                    ArrayList<List<ScheduleCardInformationModel>> cardLists) {
        this.locateSmartTripId = -1;

        this.context = context;
        // Copies only the outer lists. The inner card lists are the caller's own objects, and a
        // null argument makes addAll throw NullPointerException.
        this.groupList.addAll(groupList);
        this.cardLists.addAll(cardLists);
        this.inflater = LayoutInflater.from(context);

        initialIndex = -1;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = DeviceUtil.getScreenSize(dm)[0];
        screenHeight = DeviceUtil.getScreenSize(dm)[1];
        interpolator = new DecelerateInterpolator();
        decorator = new ScrollSpeedTracker();
    }

    /**
     * One-shot: the next bound card whose smartTripId equals this value plays the locate
     * animation, and the id is then reset to -1. The parameter is compared with card.smartTripId,
     * not with a group id.
     */
    public void setLocateSmartTripId(long locateGroupId) {
        this.locateSmartTripId = locateGroupId;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null instead of throwing for any index out of range. getChildView relies on this
        // when it asks for childPosition - 1 on the first child.
        return isValidChild(groupPosition, childPosition)
                ? cardLists.get(groupPosition).get(childPosition)
                : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are built from positions, so a card's id changes when it moves, even though
        // hasStableIds returns true.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition,
                             final int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup parent) {
        // Null when groupPosition is past the end of groupList.
        ScheduleGroupInformationModel groupModel = (ScheduleGroupInformationModel) getGroup(groupPosition);

        final ScheduleCardInformationModel card = (ScheduleCardInformationModel) getChild(groupPosition, childPosition);
        BaseCard cardView = cardViewCache.get(card);


        if (cardView == null) {
            // If the factory gives no card, a fresh memo layout is inflated every time and
            // convertView is ignored. Nothing is cached, so the factory runs again on the next
            // bind, and the time-tip, highlight and banner steps are skipped.
            cardView = CardFactory.createCard(context, card, cardConfig);  // Construct cardView only when needed
            if (cardView == null) {
                convertView = inflater.inflate(R.layout.cts_travel_schedule_memo_layout, parent, false);
                return convertView;
            } else {
                cardViewCache.put(card, cardView);
            }
        }
        // For the first child this asks for index -1, which gives null, so null is passed as the
        // previous card.
        ScheduleCardInformationModel lastChild = (ScheduleCardInformationModel) getChild(groupPosition, childPosition - 1);

        boolean showTimeTip =
                ScheduleCardUtil2.isDifferentDateOrCity(lastChild, card);
        // Only the first child of a later group is compared with the last card of the group before
        // it. Example: for group 1, child 0, the card is compared with getChild(0,
        // getChildrenCount(0) - 1). Group 0, child 0 has no earlier card.
        if (!showTimeTip && childPosition == 0 && groupPosition > 0) {
            showTimeTip = ScheduleCardUtil2.isDifferentDateOrCity((ScheduleCardInformationModel) getChild(groupPosition - 1, getChildrenCount(groupPosition - 1) - 1), card);
        }

        if (cardView != null) {
            cardView.setShowTimeTip(showTimeTip);
            cardView.setGroupId(groupModel.groupId);
            // makeCardView may reuse convertView or return a new view, and the returned view is
            // the one used from here on.
            convertView = cardView.makeCardView(convertView, parent);
        }

        // Runs after makeCardView, so the animation targets the view that is actually returned.
        highlightLocatedCard(convertView, card);

        // Tags the holder with the group's city only when the card view uses a
        // ScheduleCardViewHolder tag.
        if (convertView.getTag() instanceof ScheduleCardViewHolder) {
            ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
            if (groupModel != null) {
                holder.cityName = groupModel.cityName;
            }
        }

        // Every bound child's banner view is collected in a HashSet, so a recycled view that comes
        // back is stored once.
        CtsRecommendBannerView recommendView = convertView.findViewById(R.id.ctsRecommendContainerView);
        bannerViews.add(recommendView);

        return convertView;
    }

    /**
     * Ignores a null card. The id is reset before the post, so later rebinds of the same card do
     * not animate again. The animation starts 200 ms later, on the view's own message queue.
     */
    private void highlightLocatedCard(final View convertView, ScheduleCardInformationModel card) {
        if (card == null) {
            return;
        }

        if (locateSmartTripId == card.smartTripId) {
            locateSmartTripId = -1;
            convertView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CtsAnimHelper.showLocateCardAnim(convertView);
                }
            }, 200);
        }
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // For recycling, the type must fall in [0, getChildTypeCount()). An invalid position
        // passes a null card to CardTypeUtil.
        final ScheduleCardInformationModel card = (ScheduleCardInformationModel) getChild(groupPosition, childPosition);
        return CardTypeUtil.getCardType(card);
    }

    @Override
    public int getChildTypeCount() {
        return CardTypeUtil.getDefaultLimit();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when cardLists is empty, when groupPosition is at or past its size, or when
        // the entry there is null.
        int res = 0;
        if (cardLists != null && cardLists.isEmpty() == false) {
            List<ScheduleCardInformationModel> groupList = groupPosition < cardLists.size()
                    ? cardLists.get(groupPosition) : null;
            res = ((groupList != null) ? groupList.size() : 0);
        }
        return res;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (groupList != null && groupPosition < groupList.size()) ? groupList.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return groupList != null ? groupList.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getCombinedGroupId(groupPosition);
    }

    @Override
    public int getGroupTypeCount() {
        // A single header layout, so every group reports type 0.
        return 1;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition,
                             boolean isExpanded,
                             View convertView,
                             ViewGroup parent) {
        final ScheduleGroupInformationModel groupModel = (ScheduleGroupInformationModel) getGroup(groupPosition);
        GroupViewHolder viewHolder = null;
        // Holder pattern: view lookups run only when a header is first inflated. A recycled header
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cts_travel_schedule_card_title_layout, null);
            viewHolder = new GroupViewHolder();
            viewHolder.destinationLayout = convertView.findViewById(R.id.destination_name_ly);
            viewHolder.remindView = convertView.findViewById(R.id.cts_card_remind_view);
            viewHolder.liveView = convertView.findViewById(R.id.cts_live_view);
            viewHolder.liveAnimView = convertView.findViewById(R.id.cts_live_anim_bk);
            viewHolder.liveTextOne = convertView.findViewById(R.id.cts_live_anim_text1);
            viewHolder.liveTextTwo = convertView.findViewById(R.id.cts_live_anim_text2);
            viewHolder.destinationNameView = convertView.findViewById(R.id.ctsDestinationNameIv);
            viewHolder.tipsLayout = convertView.findViewById(R.id.ctsDestinationTipsView);
            viewHolder.tipsContentView = convertView.findViewById(R.id.ctsDestinationTipsContentTv);
            viewHolder.tipsView = convertView.findViewById(R.id.ctsDestinationTipsTv);
            viewHolder.tipsIconView = convertView.findViewById(R.id.ctsDestinationTipsIconIv);
            viewHolder.tipsIconView = convertView.findViewById(R.id.ctsDestinationTipsIconIv);
            viewHolder.destinationLine = convertView.findViewById(R.id.cts_destination_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Colors are set again on every bind because a recycled header may have been colored under
        // the other day/night mode.
        CtsDayNightChangeMgr.getInstance().setTextColors(CtsDayNightChangeMgr.CtsColor.text,
                new TextView[]{viewHolder.tipsView, viewHolder.tipsContentView, viewHolder.destinationNameView});
        CtsDayNightChangeMgr.getInstance().setBackgroundColors(CtsDayNightChangeMgr.CtsColor.backGround,
                viewHolder.destinationLayout);
        CtsDayNightChangeMgr.getInstance().setBackgroundColors(CtsDayNightChangeMgr.CtsColor.line,
                viewHolder.destinationLine);
        // The remind view is hidden on every bind.
        viewHolder.remindView.setVisibility(View.GONE);

        // cityName is written only when there is a subgroup, so otherwise a recycled holder keeps
        // the city of an earlier group.
        if (groupModel != null && !groupModel.subGroupList.isEmpty()) {
            viewHolder.cityName = groupModel.cityName;
        }
        // The header shows only if the group has card ids and a first subgroup with a name. Only
        // subGroupList.get(0) is read anywhere below, and bindLiveEntry depends on this check
        // having passed.
        if (groupModel != null && CtsStringUtil.isNoEmpty(groupModel.cardIdList)
                && !groupModel.subGroupList.isEmpty()
                && !TextUtils.isEmpty(groupModel.subGroupList.get(0).subGroupName)) {
            viewHolder.destinationLayout.setVisibility(View.VISIBLE);
            viewHolder.destinationNameView.setText(groupModel.subGroupList.get(0).subGroupName);

            // Chosen on every bind from the current day mode. setBounds is required because
            // setCompoundDrawables uses the bounds already on the drawable.
            Drawable drawable = context.getResources().getDrawable(CtsDayNightChangeMgr.getInstance().isDay() ? R.drawable.cts_title_arrow_right_d : R.drawable.cts_title_arrow_right_n);
            drawable.setBounds(0, 0, arrowSizePx, arrowSizePx);
            // The arrow appears only when the subgroup has a jumpUrl. The else branch clears it so
            // a recycled header does not keep an old arrow.
            if (!TextUtils.isEmpty(groupModel.subGroupList.get(0).jumpUrl)) {
                viewHolder.destinationNameView.setCompoundDrawables(null,
                        null,
                        drawable,
                        null);
            } else {
                viewHolder.destinationNameView.setCompoundDrawables(null,
                        null,
                        null,
                        null);
            }
            viewHolder.destinationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The global fast-click guard drops rapid repeat taps before the log and the
                    // jump happen.
                    if (!CtsCheckFastClick.isFastDoubleClickGlobal()) {
                        CtsActionLogUtil.logCode("c_city_timeline_click");
                        CtsStatusSysMgr.isJumpByUrl(groupModel.subGroupList.get(0).jumpUrl);
                    }
                }
            });
            // 添加直播入口
            bindLiveEntry(viewHolder, groupModel, groupPosition);

            // The tips row is shown only when the first subgroup has tips text.
            if (!TextUtils.isEmpty(groupModel.subGroupList.get(0).tips)) {
                viewHolder.tipsLayout.setVisibility(View.VISIBLE);
                viewHolder.tipsContentView.setVisibility(View.VISIBLE);

                StringBuffer stringBuffer = new StringBuffer();

                viewHolder.tipsView.setVisibility(View.VISIBLE);
                // The display trace runs on every bind of this header, so each rebind during
                // scrolling logs it again. The event name depends on isPushHeadTips.
                if (CtsCardLocationMgr.INSTANCE.isPushHeadTips) {
                    CtsActionLogUtil.logTrace("o_city_info_bypush_display", "");
                } else {
                    CtsActionLogUtil.logTrace("o_city_info_byself_display", "");
                }

                // Uses up the pending tips-location flag when this header's city matches it.
                checkCityTipsLocation(groupModel.cityId);

                viewHolder.tipsContentView.setText("                   " + groupModel.subGroupList.get(0).tips);

                // The icon and tap target appear only with a tipsUrl. Otherwise the listener is
                // set to null so a recycled header cannot jump to another group's URL.
                if (!TextUtils.isEmpty(groupModel.subGroupList.get(0).tipsUrl)) {
                    viewHolder.tipsIconView.setVisibility(View.VISIBLE);

                    viewHolder.tipsLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CtsStatusSysMgr.isJumpByUrl(groupModel.subGroupList.get(0).tipsUrl);
                            logCityTipsClick();
                        }
                    });
                } else {
                    viewHolder.tipsIconView.setVisibility(View.GONE);
                    viewHolder.tipsLayout.setOnClickListener(null);
                }
            } else {
                // The tips row and its two text views are all hidden when there is no tips text.
                viewHolder.tipsView.setVisibility(View.GONE);
                viewHolder.tipsLayout.setVisibility(View.GONE);
                viewHolder.tipsContentView.setVisibility(View.GONE);
            }
        } else {
            // Hides only the destination and tips layouts. The other header parts keep the state
            // they last had.
            viewHolder.destinationLayout.setVisibility(View.GONE);
            viewHolder.tipsLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Picks the click event from the same isPushHeadTips flag as the display trace, so each click
     * is paired with its display.
     */
    private void logCityTipsClick() {
        if (CtsCardLocationMgr.INSTANCE.isPushHeadTips) {
            CtsActionLogUtil.logCode("c_city_info_bypush_click");
        } else {
            CtsActionLogUtil.logCode("c_city_info_byself_click");
        }
    }

    /**
     * Precondition: model.subGroupList is non-empty, which the caller's check guarantees. The
     * entry shows when either URL is set, and it is hidden otherwise, so a recycled header does
     * not keep an old entry.
     */
    private void bindLiveEntry(final GroupViewHolder viewHolder, final ScheduleGroupInformationModel model, final int groupPosition) {
        final String liveUrl = model.subGroupList.get(0).liveUrl;
        final String videoUploadUrl = model.subGroupList.get(0).videoUploadUrl;
        if (!TextUtils.isEmpty(liveUrl) || !TextUtils.isEmpty(videoUploadUrl)) {
            viewHolder.liveView.setVisibility(View.VISIBLE);
            // The animation is set again on each bind. With looping off, it plays once only when
            // playAnimation is called.
            viewHolder.liveAnimView.setAnimation("lottie/cts_live.json");
            viewHolder.liveTextOne.setVisibility(View.VISIBLE);
            viewHolder.liveTextTwo.setVisibility(View.GONE);
            viewHolder.liveAnimView.loop(false);
            // Only the video-upload entry plays the intro; a live URL by itself shows the entry
            // with no animation.
            if (!TextUtils.isEmpty(videoUploadUrl)) {
                // Play the intro animation once per city, after the new-user guide is done
                if (SchedulePreference.getInstance().getInt(liveCityKey, -10) != model.cityId &&
                        !SchedulePreference.getInstance().getBoolean(CtsSwitchMgr.KEY_CTS_NEW_GUIDE_SWITCH, true)) {
                    // The city is stored before playing, so rebinding the same city skips the
                    // intro. Example: stored 12 and cityId 12 skips it; cityId 15 plays it and
                    // stores 15. The guide switch defaults to true, so nothing plays until it is
                    // explicitly false.
                    SchedulePreference.getInstance().setInt(liveCityKey, model.cityId);
                    viewHolder.liveAnimView.playAnimation();
                    // Text timeline: 576 ms after the bind, text two replaces text one, and 2700
                    // ms after that, about 3276 ms after the bind, text one is shown again. The
                    // runnables act on the holder captured here.
                    viewHolder.liveView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.liveTextOne.setVisibility(View.GONE);
                            viewHolder.liveTextTwo.setVisibility(View.VISIBLE);
                            viewHolder.liveView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewHolder.liveTextOne.setVisibility(View.VISIBLE);
                                    viewHolder.liveTextTwo.setVisibility(View.GONE);
                                }
                            }, 2700);
                        }
                    }, 576);
                }
            }
            viewHolder.liveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CtsCheckFastClick.isFastDoubleClickGlobal()) {
                        // The video-upload URL wins over the live URL when both are set, the same
                        // order as the intro check.
                        if (CtsStringUtil.isNoEmpty(videoUploadUrl)) {
                            CtsActionLogUtil.logCode("c_schedule_upload_video_click");
                            CtsStatusSysMgr.isJumpByUrl(videoUploadUrl);
                        } else {
                            CtsActionLogUtil.logCode("c_schedule_live_click");
                            CtsStatusSysMgr.isJumpByUrl(liveUrl);
                        }
                    }
                }
            });
        } else {
            viewHolder.liveView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids, while the ids themselves come from positions, as getChildId and
        // getGroupId show.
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
     * Only cards created after this call get the new config. Cached cards keep the old one until
     * updateData clears the cache.
     */
    public void setCardConfig(CardHostBase cardConfig) {
        this.cardConfig = cardConfig;
    }

    public void updateData(ArrayList<ScheduleGroupInformationModel> groupList,
                           ArrayList<List<ScheduleCardInformationModel>> cardLists,
                           CtsScheduleMorePullToRefreshExpandableListView listView) {
        // Display and render traces bracket the data swap, and both are logged on the empty path
        // as well.
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_v2();
        if (this.groupList.isEmpty() == false) {
            this.groupList.clear();
        }
        if (this.cardLists.isEmpty() == false) {
            this.cardLists.clear();
        }

        // A null or empty argument leaves the adapter empty. The list view is then neither
        // expanded nor refreshed.
        if (groupList == null || cardLists == null || groupList.size() <= 0 || cardLists.size() <= 0) {
            cardViewCache.clear();
            notifyDataSetChanged();
            CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_render();
            return;
        }
        // Shallow clones, so trimming here leaves the caller's outer lists alone. The inner card
        // lists are still shared, so the append below writes into one of the caller's lists.
        ArrayList<ScheduleGroupInformationModel> list = (ArrayList<ScheduleGroupInformationModel>) groupList.clone();
        ArrayList<List<ScheduleCardInformationModel>> lists = (ArrayList<List<ScheduleCardInformationModel>>) cardLists.clone();
        try {
            // Groups and card lists must have the same count to stay paired by index, so the
            // longer side is reconciled.
            if (list.size() != lists.size()) {
                CtsLog.d("TravelScheduleCardExpandableAdapter updataData: size not equal");
                if (list.size() > lists.size()) {
                    // Removes every group from index lists.size() on, so groups and card lists keep
                    // being paired by index.
                    list.subList(lists.size(), list.size()).clear();
                } else {
                    // Move the cards of surplus lists into the last list that has a group
                    int size = lists.size();
                    // Example: 3 groups and 5 lists. The cards of lists 3 and 4 are gathered here,
                    // those lists are removed, and the cards are appended to list 2.
                    List<ScheduleCardInformationModel> listTemp = new ArrayList<>();
                    for (int j = list.size(); j < size; j++) {
                        listTemp.addAll(lists.get(j));
                    }
                    Iterator<List<ScheduleCardInformationModel>> listIterator = lists.iterator();
                    if (listIterator != null) {
                        int k = 0;
                        while (listIterator.hasNext()) {
                            listIterator.next();
                            // Removes every list at index list.size() or higher, the same ones
                            // whose cards were gathered above.
                            if (k > list.size() - 1) {
                                listIterator.remove();
                            }
                            k++;
                        }

                    }
                    if (lists.size() > 0) {
                        lists.get(lists.size() - 1).addAll(listTemp);
                    }
                }
            }
            // If an exception is thrown first, it goes to testForceCrash and the adapter keeps
            // whatever was already added.
            this.groupList.addAll(list);
            this.cardLists.addAll(lists);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        // The cache is cleared because the models and their positions may have changed, so every
        // card view is rebuilt.
        cardViewCache.clear();
        notifyDataSetChanged();
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_render();

        if (listView != null) {
            int groupSize = this.groupList.size();
            // Every group is expanded so all cards are visible; collapsing is never restored here.
            for (int i = 0; i < groupSize; i++) {
                listView.expandGroup(i);
            }
            listView.refreshHeader();
        }
    }

    /**
     * Checks both indexes against cardLists only. groupList is not consulted.
     */
    private boolean isValidChild(int groupPosition, int childPosition) {
        return groupPosition >= 0
                && groupPosition < cardLists.size()
                && cardLists.get(groupPosition) != null
                && childPosition >= 0
                && childPosition < cardLists.get(groupPosition).size();
    }

    /**
     * One-shot match: when a pending city id equals this city, showCityTips becomes true and the
     * pending flag is cleared, so later calls give false. Example: pending id 2 shows for city 2,
     * then a later header for city 2 gets false.
     */
    public void checkCityTipsLocation(int cityId) {

        if (CtsCardLocationMgr.INSTANCE.isHandledTipsLocationCityId) {
            if (CtsCardLocationMgr.INSTANCE.cityTipsLocationCityId == cityId) {
                showCityTips = true;
                CtsCardLocationMgr.INSTANCE.isHandledTipsLocationCityId = false;
            } else {
                showCityTips = false;
            }
        } else {
            showCityTips = false;
        }
    }

    /**
     * Caches the header's subviews, stored in the inflated view's tag. cityName is the group's
     * city as last written by getGroupView.
     */
    protected static class GroupViewHolder {

        public View destinationLayout;
        public TextView destinationNameView;
        public View remindView;
        public View liveView;
        public LottieAnimationView liveAnimView;
        public TextView liveTextOne;
        public TextView liveTextTwo;
        public View tipsLayout;
        public TextView tipsContentView;
        public TextView tipsView;
        public ImageView tipsIconView;
        public View destinationLine;
        public View extraView;
        public TextView extraText;
        public CheckBox extraCheckBox;

        public String cityName;
    }

}
