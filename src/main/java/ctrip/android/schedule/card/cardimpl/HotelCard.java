/*
 * Renders a hotel schedule card from cardModel.hotelCardModel. createView inflates or reuses the
 * layout, and bindHeader gathers its views into a holder kept in the view tag. bindContent then
 * fills the names, dates, map, timeline, recommendations, bottom operation bar, vice card and
 * reminder, and bindFooter attaches the click listeners. Detail navigation, package kind, date
 * views and phone and booking actions go to the HotelCard2 presenter. The unread count for type-1
 * operations is fetched asynchronously into the static HotelCard2.pendingUrl, which every hotel
 * card shares. fillOperationItems reads it, so a count that arrives after the bar is built only
 * shows on a later bind.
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

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleHotelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.module.operationbar.OperationAction;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsMapUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.roundimageview.CtsRoundedImageView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 酒店卡片
 */

public class HotelCard extends BaseCard {
    //是否是订单卡片
    boolean orderCard;
    //所有操作区列表
    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    /**
     * Created once by createScheduleCardHelper and reused afterwards. bindContent, buildOperationBar and
     * onViewClick dereference it without a null check, so createScheduleCardHelper must have run before any
     * of them.
     */
    HotelCard2 presenter = null;

    /**
     * The model and host are assigned before initScheduleCardHelper runs, because
     * createScheduleCardHelper reads both of them to build the presenter.
     */
    public HotelCard(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHost){
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHost;
        initScheduleCardHelper();
    }

    @Override
    protected ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper() {
        if (presenter == null){
            // A null cardHost counts as not ready. The callback is attached only when the presenter is
            // first built, so a later change of cardHost does not reach it.
            presenter = new HotelCard2(appContext, cardModel, cardHost != null && cardHost.isReady());
            presenter.setCallback(cardHost);
        } 
        return presenter;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        View result = convertView;
        // A recycled view already carries the holder that bindHeader stored in its tag, so only a
        // new view is inflated and marked newly created.
        if (convertView == null) {
            // Only a freshly inflated view gets the mask enabled; a recycled view has it switched
            // off.
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsHotelCardImpl View!!!!");
            result = inflater.inflate(R.layout.cts_travel_schedule_hotel_layout, parent, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return result;
    }

    @Override
    protected void bindHeader(View contentView) {
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = contentView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) contentView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = contentView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = contentView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.contentLayout = (FrameLayout) contentView.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = contentView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.recommendLayout = (LinearLayout) contentView.findViewById(R.id.travel_schedule_recommend);

        holder.bigNameText = (TextView) contentView.findViewById(R.id.ctsHotelBigName);
        holder.smallNameText = (TextView) contentView.findViewById(R.id.ctsHotelSmallName);
        holder.checkTimeView = contentView.findViewById(R.id.ctsHotelCheckTimeView);
        holder.checkInTimeText = (TextView) contentView.findViewById(R.id.ctsHotelCheckInTimeTv);
        holder.checkOutTimeText = (TextView) contentView.findViewById(R.id.ctsHotelCheckOutTimeTv);
        holder.roomNameText = (TextView) contentView.findViewById(R.id.ctsHotelRoomNameAndCountTv);
        holder.mapLayout = contentView.findViewById(R.id.cts_hotel_map_fl);
        holder.mapIconImage = (CtsRoundedImageView) contentView.findViewById(R.id.ctsHotelMapIconIv);
        holder.operationBar = (CtsOperationBarView) contentView.findViewById(R.id.OrderStatusView);
        holder.viceCard = (CtsViceCard) contentView.findViewById(R.id.ctsViceCardLayout);
        holder.remindView = contentView.findViewById(R.id.cts_card_remind_view);

        // bindContent and bindFooter read the holder back from this tag instead of the field, so
        // the tag must be set before either runs.
        contentView.setTag(holder);
    }

    @Override
    protected void bindContent(View contentView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) contentView.getTag();
        // The result is kept in the field because buildOperationBar reads orderCard again when it
        // decides on the order-detail entry.
        orderCard = ScheduleUtilV2.isOrderCard(cardModel);
        if (orderCard) {
            // Visibility is reset to VISIBLE because a recycled view may come from a non-order
            // card that set it GONE.
            holder.roomNameText.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.roomNameText, buildRoomText());
        } else {
            holder.roomNameText.setVisibility(View.GONE);
        }
        bindHotelNames(holder);
        bindDates(holder);
        bindMap(holder);
        bindTimeline(holder.timeTipView, presenter.isShowCityName());
        configRecommend(holder.recommendLayout);
        // Starts the unread-count fetch before the bar is built, but the fetch is asynchronous, so
        // this bind's red dots use whatever pendingUrl held beforehand.
        loadOperationCounts(holder);
        buildOperationBar(holder);
        showViceCard(holder.viceCard);
        // configRedReason and bindRemindMsg come from the base class; the reason string is passed
        // straight through to the remind view.
        String reason = configRedReason();
        bindRemindMsg(holder.remindView, reason);
    }

    /**
     * Prefixes the room count only when it is positive. For example, roomCount 2 and roomName
     * "Deluxe" give "2间  Deluxe", while roomCount 0 gives just "Deluxe".
     */
    private String buildRoomText() { //x间+房间名
        StringBuilder text = new StringBuilder();
        if (cardModel.hotelCardModel.roomCount > 0) {
            text.append(cardModel.hotelCardModel.roomCount).append("间").append("  ");
        }
        text.append(cardModel.hotelCardModel.roomName);
        return text.toString();
    }

    /**
     * 初始化底部操作栏
     */
    private void buildOperationBar(ScheduleCardViewHolder holder) {
        // Package hotels pass the order detail URL in bean.name; other hotels pass the order id in
        // bean.id with type 3. Both cases also carry cardType, smartTripId and the package kind
        // for configStatus.
        RecommendItemBean bean = new RecommendItemBean();
        if (presenter.isFhPackageHotel() || presenter.isPackageHotel()) {
            bean.name = cardModel.hotelCardModel.orderDetailUrl;
        } else {
            bean.id = cardModel.hotelCardModel.orderId;
            bean.type = 3;
        }
        bean.count = cardModel.cardType;
        bean.time = cardModel.smartTripId;
        bean.position = presenter.getPackageKind();

        // The server-provided operations come first. The check-in, booking and order-detail
        // entries below are appended after them in that order.
        fillOperationItems(cardModel.hotelCardModel.operationList);

        // The check-in entry is added only when a voucher URL exists and the card is not a general
        // hotel card. Its action logs the click and then asks the presenter to place the call.
        if (!TextUtils.isEmpty(cardModel.hotelCardModel.checkInVoucherUrl)
                && !ScheduleUtilV2.isGeneralHotelCard(cardModel)) {
            OperationAction action = new OperationAction() {
                @Override
                public void perform() {
                    presenter.logVoucherClick();
                    presenter.callPhone();
                }
            };
            OperationItem item = new OperationItem();
            item.url = "";
            item.title = CtsAppMgr.getApp().getResources().getString(R.string.cts_checkin_title);
            item.showRedPoint = false;
            item.actionCode = "";
            item.action = action;
            operationItems.add(item);
        }

        // The booking entry is added only for non-order cards that have booking routes. It carries
        // the coupon label both for display and for the booking dialog that openVoucher opens.
        if (!ScheduleUtilV2.isOrderCard(cardModel)) {
            if (presenter.hasBookingRoutes(cardModel)) {
                OperationAction action = new OperationAction() {
                    @Override
                    public void perform() {
                        openVoucher(cardModel.hotelCardModel.couponLabel);
                    }
                };
                OperationItem item = new OperationItem();
                item.url = "";
                item.title = CtsAppMgr.getApp().getResources().getString(R.string.poi_booking);
                item.showRedPoint = false;
                item.actionCode = "c_hotel_card_timeline_order_click";
                item.action = action;
                item.couponLabel = cardModel.hotelCardModel.couponLabel;
                operationItems.add(item);
            }

        }

        // The order-detail entry is skipped only for a general hotel card that is also an order
        // card. Otherwise it needs an empty voucher URL and a non-empty status name, and it opens
        // orderDetailUrl.
        if (!ScheduleUtilV2.isGeneralHotelCard(cardModel) || !orderCard) { //  订单详情
            if (TextUtils.isEmpty(cardModel.hotelCardModel.checkInVoucherUrl)
                    && !TextUtils.isEmpty(cardModel.hotelCardModel.orderStatusName)) {
                if (!TextUtils.isEmpty(cardModel.hotelCardModel.orderStatusName)) {
                    OperationItem item = new OperationItem();
                    item.url = cardModel.hotelCardModel.orderDetailUrl;
                    item.title = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
                    item.showRedPoint = false;
                    item.actionCode = getOrderServiceCode();
                    operationItems.add(item);
                }
            }
        }

        bean.items = operationItems;

        // The bar is hidden only when there are no entries and no status name. A status name alone
        // is enough to show it.
        if (operationItems.isEmpty() && TextUtils.isEmpty(cardModel.hotelCardModel.orderStatusName)) {
            holder.operationBar.setVisibility(View.GONE);
        } else {
            holder.operationBar.setVisibility(View.VISIBLE);
            holder.operationBar.configStatus(cardModel.hotelCardModel.orderStatusStyle,
                    cardModel.hotelCardModel.orderStatusName, bean);
        }
    }

    /**
     * Maps the card type to a logging code. 302 and 402 give the fh code, 301 and 401 give the ph
     * code, and any other type, such as 4, gives an empty string.
     */
    private String getOrderServiceCode(){
        String actionCode = "";
        if (cardModel.cardType == 302
                || cardModel.cardType == 402) {
            actionCode = "c_fh_package_hotel_order_service_click";
        } else if (cardModel.cardType == 301
                || cardModel.cardType == 401) {
            actionCode = "c_ph_package_hotel_order_service_click";
        }

        return actionCode;
    }

    /**
     * 填充operationItems
     *
     * @param list OperateInformationModel
     */
    private void fillOperationItems(ArrayList<CardOperateInformationModel> list) {
        // operationItems is a field reused on every bind, so it must be cleared; otherwise each
        // rebind would append duplicate entries.
        operationItems.clear();
        for (final CardOperateInformationModel model : list) {
            OperationItem _item = new OperationItem();
            _item.url = model.jumpUrl;
            _item.title = model.name;
            if (model.operationType == 1) {
                // Type-1 entries take their red dot from the shared pendingUrl. For example, "3"
                // gives true and "" gives false. loadOperationCounts only ever writes a positive
                // count or "", so the parse sees digits.
                _item.showRedPoint = CtsStringUtil.isNoEmpty(HotelCard2.pendingUrl) ? Integer.valueOf(HotelCard2.pendingUrl) > 0 : false;
            } else {
                _item.showRedPoint = model.isShowRedPoint;
            }
            _item.actionCode = model.actionCode;
            operationItems.add(_item);
        }
    }

    @Override
    protected String[] buildDeleteOptions() {
        // Message-parsed and manual cards offer "change date" as well as delete; all other cards
        // offer delete only. Both arrays end with an empty entry.
        return (ScheduleUtilV2.isMsgParse(cardModel)
                || ScheduleUtilV2.isManualCard(cardModel))
                ? new String[]{"修改日期", "删除该行程", ""}
                : new String[]{ "删除该行程", ""}; //只有删除
    }

    @Override
    protected void onChangeDate() {
        super.onChangeDate();
        // The date-change action code is logged only for non-order cards, but the presenter's date
        // views are rebound in every case.
        if (!ScheduleUtilV2.isOrderCard(cardModel)) {
            CtsActionLogUtil.logCode("c_hotel_modify_date_timeline_click");
        }
        presenter.bindDateViews(null, null);
    }

    /**
     * The address sets visibility first, but the coordinate check below overrides it. Legal
     * coordinates show the map and make it clickable even when the address is empty; illegal
     * coordinates hide it and remove the listener.
     */
    private void bindMap(ScheduleCardViewHolder holder) {
        if (holder != null) {
            if (TextUtils.isEmpty(cardModel.hotelCardModel.hotelAddress)) {
                holder.mapLayout.setVisibility(View.GONE);
            } else {
                holder.mapLayout.setVisibility(View.VISIBLE);
            }

            //不合法的位置信息不进行下载
            if (CtsLocationMgr.INSTANCE.isCoordinateLegal(cardModel.hotelCardModel.locationModel.latitude, cardModel.hotelCardModel.locationModel.longitude)) {
                holder.mapLayout.setVisibility(View.VISIBLE);
                ScheduleUtilV2.bindCardMap(holder.mapIconImage, cardModel.hotelCardModel.mapImage);
                holder.mapLayout.setOnClickListener(this);
            } else {
                holder.mapLayout.setVisibility(View.GONE);
                holder.mapLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * For each type-1 operation, the count is fetched unless the bar records that its red point
     * was hidden by a click. With several type-1 entries, the last callback to finish sets
     * pendingUrl.
     */
    private void loadOperationCounts(ScheduleCardViewHolder holder) {
        for (final CardOperateInformationModel model : cardModel.hotelCardModel.operationList) {
            if (model.operationType == 1) {
                if (!holder.operationBar.isClickHiddenRedPoint) {
                    HotelCard2.fetchUnreadCount(model.jumpUrl, new BusObject.AsyncCallResultListener() {
                        @Override
                        public void asyncCallResult(String path, Object... objects) {
                            // A null result leaves pendingUrl unchanged, so the previous count
                            // stays in effect.
                            if (objects == null || objects[0] == null) return;
                            JSONObject jsonObject = (JSONObject) objects[0];
                            // A missing "count" is read as 0. For example, a count of 5 stores
                            // "5", and 0 stores "" so that no red dot appears.
                            int count = jsonObject.optInt("count", 0);
                            if (count > 0) {
                                HotelCard2.pendingUrl = String.valueOf(count);
                            } else {
                                HotelCard2.pendingUrl = "";
                            }
                        }
                    });
                }
            }

        }
    }

    private void bindDates(ScheduleCardViewHolder holder) {
        if (holder != null) {
            ScheduleHotelCardInformationModel hotelCardModel = cardModel.hotelCardModel;
            // Both dates are formatted with the check-in city's time zone.
            String checkinCityTimeZone = hotelCardModel.cityTimeZone;
            if (cardModel.hotelCardModel.isDisplayDates) {
                String checkInDateTime = CtsDateUtil.getDateFromData2(checkinCityTimeZone, hotelCardModel.checkInDate);
                String checkOutDateTime = CtsDateUtil.getDateFromData2(checkinCityTimeZone, hotelCardModel.checkOutDate);
                CtsViewUtil.setGoneIfTextNone(holder.checkInTimeText, getContext().getString(R.string.check_in2, checkInDateTime));
                CtsViewUtil.setGoneIfTextNone(holder.checkOutTimeText, getContext().getString(R.string.check_out, checkOutDateTime));

                //Use calcDays(String checkInDate, String checkOutDate) to check whether crash or not
                try {
                    CtsDateUtil.calcDays(hotelCardModel.checkInDate, hotelCardModel.checkOutDate);
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }

                // The whole check-time row is hidden if either formatted date is empty, even
                // though the single texts were already set above.
                if (TextUtils.isEmpty(checkInDateTime) || TextUtils.isEmpty(checkOutDateTime)) {
                    holder.checkTimeView.setVisibility(View.GONE);
                } else {
                    holder.checkTimeView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.checkTimeView.setVisibility(View.GONE);
            }
        }
    }

    private void bindHotelNames(ScheduleCardViewHolder holder) {
        if (holder == null) return;
        ScheduleHotelCardInformationModel hotelCardModel = cardModel.hotelCardModel;
        // Card type 4 shows the English name large and the local name small. Every other type
        // shows only the local name in the large text.
        boolean isHMT = cardModel.cardType == 4 ? true : false;
        if (isHMT) {
            holder.smallNameText.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.bigNameText, hotelCardModel.hotelNameEN);
            CtsViewUtil.setGoneIfTextNone(holder.smallNameText, hotelCardModel.hotelName);
        } else {
            holder.smallNameText.setVisibility(View.GONE);
            CtsViewUtil.setGoneIfTextNone(holder.bigNameText, hotelCardModel.hotelName);
        }
    }

    @Override
    protected void bindFooter(View view) {
        // Reads the holder from the tag that bindHeader set, not from the holder field.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) view.getTag();
        bindClickListeners(holder);
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.travel_schedule_main_card_view) {
            // The card detail opens only when the cardHost is not in a dismissible state.
            if (cardHost == null || !cardHost.isDismissible()) {
                presenter.logClickToCardDetail();
                presenter.gotoCardDetail();
            }
        } else if (id == R.id.cts_hotel_map_fl) {
            CtsActionLogUtil.logCode("c_hotel_card_map_click");
            // The map opens with the district, the overseas flag, the location list and the
            // address of this hotel.
            CtsMapUtil.gotoMap(appContext,
                    cardModel.hotelCardModel.districtId,
                    cardModel.hotelCardModel.isOverseasOfGS,
                    cardModel.hotelCardModel.locationList,
                    cardModel.hotelCardModel.hotelAddress);
        }
    }

    private void openVoucher(String couponLabel) {
        // The cardHost activity must be a CtripBaseActivity, or the cast throws.
        HotelCard2.showBookingDialog((CtripBaseActivity) resolveActivity(), cardModel, couponLabel);
    }
}
