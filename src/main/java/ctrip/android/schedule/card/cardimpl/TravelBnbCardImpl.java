/*
 * Renders a bnb card in a list and handles its clicks, handing detail navigation, logging and the
 * city-name flag to a `BnbCard` delegate. `createView` inflates a new view or reuses a recycled
 * one. `bindHeader` collects its child views into a `ScheduleCardViewHolder` kept in the view's
 * tag. `bindContent` fills names, dates, map, timeline, the order or booking bar, recommendations,
 * vice card and reminder. `bindFooter` wires the click listeners, and `onViewClick` sends clicks
 * to the card detail, the first booking URL or the map.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.SchBasicCoordinateModel;
import ctrip.android.schedule.business.generate.model.ScheduleBnbCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsMapUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.roundimageview.CtsRoundedImageView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

public class TravelBnbCardImpl extends ctrip.android.schedule.card.base.BaseCard {
    /**
     * The delegate stays null until `createScheduleCardHelper` runs. `bindContent` and
     * `onViewClick` use it without a null check.
     */
    BnbCard cardView = null;
    /**
     * One list is reused for every bind. `buildOperations` clears and refills it, and the same
     * instance is handed to the operation bar as `recommendData.items`.
     */
    private ArrayList<OperationItem> operationList = new ArrayList<>();
    /**
     * Set again from `isOrderCard` on each `bindContent`.
     */
    boolean orderCard;
    /**
     * Starts at -1 and becomes 0 once `extractCoordinates` finds a type-0 location. No code here
     * resets it.
     */
    int coordinateType = -1;

    public TravelBnbCardImpl(Context ctx, ScheduleCardInformationModel cardModel,
                             CardHostBase cardHost) {
        // The model and host are assigned after `super(ctx)` and before `initScheduleCardHelper`,
        // so both are in place before the helper is initialised.
        super(ctx);
        this.cardModel = cardModel;
        this.cardHost = cardHost;
        initScheduleCardHelper();
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        // Built only once. Whether the cardHost was ready is read at that moment and is not checked
        // again.
        if (cardView == null) {
            cardView = new BnbCard(appContext, cardModel,
                    cardHost != null && cardHost.isReady());
            // The host is passed through as the delegate's callback even when it is null.
            cardView.setCallback(cardHost);
        }

        return cardView;

    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        // A new view gets its holder from bindHeader. A recycled view reuses the holder stored in
        // its tag.
        if (convertView == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsTravelBnbCardImpl View!!!!");
            // Inflating with `attachToRoot` false applies the parent's layout params without
            // adding the view to the parent.
            convertView = inflater.inflate(
                    R.layout.cts_travel_bnb_layout, parent, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    protected void bindHeader(View container) {
        // Each new view gets a fresh holder, which is also kept in the `holder` field.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = container.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) container.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = container.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = container.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.contentLayout = (FrameLayout) container.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = container.findViewById(R.id.travel_schedule_top_mask_view);
        holder.recommendLayout = (LinearLayout) container.findViewById(R.id.travel_schedule_recommend);

        // The views from here on are specific to bnb cards; those above are shared parts of the
        // card frame.
        holder.bnbNameTv = (TextView) container.findViewById(R.id.ctsBnbName);
        holder.bnbCheckTimeView = container.findViewById(R.id.ctsBnbCheckTimeView);
        holder.checkInTimeTv = (TextView) container.findViewById(R.id.ctsBnbCheckInTimeTv);
        holder.checkOutTimeTv = (TextView) container.findViewById(R.id.ctsBnbCheckOutTimeTv);
        holder.roomNameAndCountTv = (TextView) container.findViewById(R.id.ctsBnbRoomNameAndCountTv);
        holder.mapLayout = container.findViewById(R.id.cts_bnb_map_fl);
        holder.mapIconIv = (CtsRoundedImageView) container
                .findViewById(R.id.ctsBnbMapIconIv);

        holder.bookingView = container.findViewById(R.id.schedule_bnb_booking_view);
        holder.bookingTv = (TextView) container.findViewById(R.id.cts_hotel_booking_tv);

        holder.operationBarView = (CtsOperationBarView) container.findViewById(R.id.OrderStatusView);//订单信息状态-操作按钮等

        holder.viceCardLayout = (CtsViceCard) container.findViewById(R.id.ctsViceCardLayout);//推荐卡片容器

        holder.remindView = container.findViewById(R.id.cts_card_remind_view);

        // createView, bindContent and bindFooter all read the holder back from this tag.
        container.setTag(holder);
    }

    @Override
    protected void bindContent(View convertView) {
        // This requires bindHeader to have tagged this view already.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();

        // Whether the card is an order card is recorded here, and `bindOrderOrBooking` works it
        // out again on its own.
        orderCard = ScheduleUtilV2.isOrderCard(cardModel);

        // The room line shows `roomName`, while the title line shows `spaceName`.
        CtsViewUtil.setGoneIfTextNone(holder.roomNameAndCountTv, cardModel.bnbCardModel.roomName);
        CtsViewUtil.setGoneIfTextNone(holder.bnbNameTv, cardModel.bnbCardModel.spaceName);
        bindDates(holder);
        bindMap(holder);//是否有地图相关数据

        // This relies on createScheduleCardHelper having created cardView before the refresh.
        bindTimeline(holder.timeTipView, cardView.isShowCityName()); // 显示时间label
        bindOrderOrBooking(holder);
        configRecommend(holder.recommendLayout);
        showViceCard(holder.viceCardLayout);

        // The red reason from `configRedReason` decides what the reminder view shows.
        String redReason = configRedReason();
        bindRemindMsg(holder.remindView, redReason);

    }

    /**
     * An order card shows the operation bar and hides the booking row. Any other card hides the
     * bar and shows the booking row only when the first booking route has a non-empty title.
     */
    private void bindOrderOrBooking(ScheduleCardViewHolder holder) {

        if (ScheduleUtilV2.isOrderCard(cardModel)) {//展示订单信息状态-操作按钮等
            holder.operationBarView.setVisibility(View.VISIBLE);
            holder.bookingView.setVisibility(View.GONE);

            // These `RecommendItemBean` fields carry other data here: `name` holds the order
            // detail URL, `count` holds the card type and `time` holds the smart trip id.
            RecommendItemBean recommendData = new RecommendItemBean();
            recommendData.name = cardModel.bnbCardModel.orderDetailUrl;
            recommendData.count = cardModel.cardType;
            recommendData.time = cardModel.smartTripId;

            // The operation list is refilled before `configStatus`, so the bar receives this
            // card's current operations.
            buildOperations(cardModel.bnbCardModel.operationList);
            recommendData.items = operationList;

            holder.operationBarView.configStatus(cardModel.bnbCardModel.orderStatusStyle,
                    cardModel.bnbCardModel.orderStatusName,
                    recommendData);

        } else {//底部布局展示预定信息-订单跳转相关数据
            holder.operationBarView.setVisibility(View.GONE);

            // `bookingRouteList` must be non-null here, because `isEmpty` is called on it
            // directly.
            if (!cardModel.bnbCardModel.bookingRouteList
                    .isEmpty()
                    && !TextUtils.isEmpty(cardModel.bnbCardModel.bookingRouteList
                    .get(0).title)) {

                //底部布局展示预定信息-订单跳转相关数据
                holder.bookingTv.setText(cardModel.bnbCardModel.bookingRouteList.get(0).title);
                holder.bookingView.setVisibility(View.VISIBLE);
                // Clicks on this row reach the booking branch of `onViewClick`, which opens the
                // first route's `bookingUrl`.
                holder.bookingView.setOnClickListener(this);
            } else {
                holder.bookingView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Each server operation is copied into an `OperationItem` in the same order. Clearing first
     * keeps rebinding from piling up duplicates, and a null list throws in the for-each loop.
     */
    private void buildOperations(ArrayList<CardOperateInformationModel> operateItems) {
        operationList.clear();

        for (CardOperateInformationModel bean : operateItems) {
            OperationItem item = new OperationItem();
            item.url = bean.jumpUrl;
            item.name = bean.name;
            item.showRedPoint = bean.isShowRedPoint;
            item.actionCode = bean.actionCode;
            operationList.add(item);

        }

    }

    /**
     * The address sets a first visibility, but the coordinate check below sets the final
     * visibility on every path.
     */
    private void bindMap(ScheduleCardViewHolder holder) {
        if (holder != null) {

            if (TextUtils.isEmpty(cardModel.bnbCardModel.address)) {
                holder.mapLayout.setVisibility(View.GONE);
            } else {
                holder.mapLayout.setVisibility(View.VISIBLE);
            }

            ArrayList<String> coordinate = extractCoordinates(cardModel.bnbCardModel.locationList);

            // `extractCoordinates` never returns null, and a non-empty result always holds exactly
            // latitude then longitude, so `get(1)` is safe here.
            if (coordinate != null && !coordinate.isEmpty()) {
                if (CtsLocationMgr.INSTANCE.isCoordinateLegal(coordinate.get(0), coordinate.get(1))) {
                    holder.mapLayout.setVisibility(View.VISIBLE);
                    ScheduleUtilV2.bindCardMap(holder.mapIconIv, cardModel.bnbCardModel.mapImage);
                    // The click listener is set only when the map is shown and cleared otherwise,
                    // so a hidden map area does not respond.
                    holder.mapLayout.setOnClickListener(this);
                } else {
                    holder.mapLayout.setVisibility(View.GONE);
                    holder.mapLayout.setOnClickListener(null);
                }
            } else {
                holder.mapLayout.setVisibility(View.GONE);
                holder.mapLayout.setOnClickListener(null);
            }
        }
    }

    private void bindDates(ScheduleCardViewHolder holder) {

        if (holder != null) {

            String strBegin = null, strEnd = null;

            ScheduleBnbCardInformationModel bnbCardInformation = cardModel.bnbCardModel;
            // Check-in and check-out dates are both formatted in the city's time zone.
            strBegin = CtsDateUtil.getDateFromData2(bnbCardInformation.cityTimeZone,
                    bnbCardInformation.checkInDate);
            strEnd = CtsDateUtil.getDateFromData2(bnbCardInformation.cityTimeZone,
                    bnbCardInformation.checkOutDate);
            CtsViewUtil.setGoneIfTextNone(holder.checkInTimeTv,
                    getContext().getString(R.string.check_in2,
                            strBegin));
            CtsViewUtil.setGoneIfTextNone(holder.checkOutTimeTv,
                    getContext().getString(R.string.check_out,
                            strEnd));
        }
    }


    /**
     * Returns the latitude and longitude of the first location whose type is 0, with missing
     * values turned into empty strings. Example: for entries of type 1 and then type 0 with
     * "31.2"/"121.4", the result is ["31.2", "121.4"] and `coordinateType` becomes 0. With no
     * type-0 entry the list is empty.
     */
    private ArrayList<String> extractCoordinates(
            ArrayList<SchBasicCoordinateModel> locationList) {
        ArrayList<String> coordinate = new ArrayList<>();

        if (locationList == null || locationList.isEmpty()) {
            return coordinate;
        }

        for (SchBasicCoordinateModel item : locationList) {
            if (item.coordinateType == 0) {
                // Inserting at index 0 and then 1 into the empty list appends in order. The break
                // stops at the first match, so the size stays at two.
                coordinate.add(0, TextUtils.isEmpty(item.latitude) ? "" : item.latitude);
                coordinate.add(1, TextUtils.isEmpty(item.longitude) ? "" : item.longitude);
                coordinateType = item.coordinateType;
                break;
            }
        }

        return coordinate;

    }

    @Override
    protected String[] buildDeleteOptions() {
        // Only the first entry carries a visible label, the delete-itinerary text.
        return new String[]{"删除该行程", ""};
    }

    @Override
    protected void bindFooter(View convertView) {
        // The holder comes from the tag set in `bindHeader`.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();

        bindClickListeners(holder);
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();

        if (id == R.id.travel_schedule_main_card_view) {
            // While the host reports it is dismissible, a tap on the main card does nothing.
            if (cardHost.isDismissible())
                return;

            cardView.logClickToCardDetail();
            cardView.gotoCardDetail();
        } else if (id == R.id.schedule_bnb_booking_view) {// 订单跳转

            // Only the first booking route is opened, the same one whose title
            // `bindOrderOrBooking` shows.
            if (cardModel.bnbCardModel.bookingRouteList.size() != 0) {
                CtsActionLogUtil.logCode("c_bnb_card_timeline_order_click");
                CtsStatusSysMgr.isJumpByUrl(cardModel.bnbCardModel.bookingRouteList
                        .get(0).bookingUrl);
            }
        } else if (id == R.id.cts_bnb_map_fl) { //jump map
            CtsActionLogUtil.logCode("c_bnb_card_map_click");
            // The map gets the full `locationList` and the address, not just the type-0 coordinate
            // used to decide whether the map is visible.
            CtsMapUtil.gotoMap(appContext,
                    cardModel.bnbCardModel.districtId,
                    cardModel.bnbCardModel.isOverseasOfGS,
                    cardModel.bnbCardModel.locationList,
                    cardModel.bnbCardModel.address);
        }

    }


}
