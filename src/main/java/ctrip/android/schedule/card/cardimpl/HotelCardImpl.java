/*
 * Renders a hotel trip card in the schedule list and turns its taps into actions. The card keeps a
 * HotelCard presenter and a CardPageHelper, and reads everything from cardModel.hotelCardModel. A
 * view is inflated or recycled in createView, bindViews caches its subviews in a CardViewHolder
 * stored as the view tag, and bindData or refreshView fills them on every bind. bindOrderStatus
 * rebuilds the operation-bar items each time, and fetchUnreadCounts writes unread counts back into
 * the model so that a later bind can show a red point.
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
import ctrip.android.schedule.business.generate.model.CtsHotelCardInformationModel;
import ctrip.android.schedule.business.generate.model.DiscountInformationModel;
import ctrip.android.schedule.business.generate.model.PromotionInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationBarModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.module.operationbar.OperationBarListener;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsMapUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.roundimageview.CtsRoundedImageView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class HotelCardImpl extends BaseCard {
    /**
     * Recomputed at the start of every bindData, so it reflects the card model of the latest bind
     * only.
     */
    boolean isOrderCard;
    /**
     * Set at the start of bindOrderStatus and read again there: it adds the check-in item and
     * suppresses the order-detail item.
     */
    private boolean hasCheckInVoucher;
    /**
     * One list reused across binds. fillOperationItems clears it, then bindOrderStatus appends to
     * it, and the same instance is handed to the operation bar model.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList();
    /**
     * Created lazily by createPresenter. bindData, bindOrderStatus, onEditAction and the click
     * handlers dereference it without a null check, so it must exist before any of them run.
     */
    HotelCard hotelPresenter = null;

    /**
     * cardModel and pageHelper are assigned before initCard because createPresenter and the bind
     * methods read both fields.
     */
    public HotelCardImpl(Context context, TravelCardInformationModel travelCardInformationModel, CardPageHelper cardPageHelper) {
        super(context);
        this.cardModel = travelCardInformationModel;
        this.pageHelper = cardPageHelper;
        initCard();
    }

    @Override
    protected ScheduleCardBase createPresenter() {
        // Only one presenter is created per card. With no page helper the pending-action flag is
        // false, and the page helper also receives the presenter's callbacks.
        if (this.hotelPresenter == null) {
            this.hotelPresenter = new HotelCard(this.context, this.cardModel, this.pageHelper == null ? false : this.pageHelper.hasPendingAction());
            this.hotelPresenter.setCallback(this.pageHelper);
        }
        return this.hotelPresenter;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        View view;
        // A new view is inflated and marked new. A recycled view carries the holder that bindViews
        // stored in its tag, so that holder is reused instead of looking up the subviews again.
        if (convertView == null) {
            markNewView(true);
            CtsLog.d("getView::creat CtsHotelCardImpl View!!!!");
            view = this.scheduleCardHelper.inflate(R.layout.cts_travel_schedule_hotel_layout, parent, false);
        } else {
            markNewView(false);
            view = convertView;
            this.viewHolder = (CardViewHolder) convertView.getTag();
        }
        return view;
    }

    @Override
    protected void bindViews(View rootView) {
        // The holder is stored as the root view's tag, which is how createView, bindData and
        // refreshView later get it back.
        this.viewHolder = new CardViewHolder();
        this.viewHolder.timeTipView = rootView.findViewById(R.id.time_tip_lv);
        this.viewHolder.checkBox = (CheckBox) rootView.findViewById(R.id.travel__card_ck);
        this.viewHolder.mainCardView = rootView.findViewById(R.id.travel_schedule_main_card_view);
        this.viewHolder.maskAreaLayout = rootView.findViewById(R.id.travel_schedule_mask_area_layout);
        this.viewHolder.contentLayout = (FrameLayout) rootView.findViewById(R.id.cts_card_content_layout);
        this.viewHolder.topMaskView = rootView.findViewById(R.id.travel_schedule_top_mask_view);
        this.viewHolder.recommendLayout = (LinearLayout) rootView.findViewById(R.id.travel_schedule_recommend);
        this.viewHolder.hotelBigNameTv = (TextView) rootView.findViewById(R.id.ctsHotelBigName);
        this.viewHolder.hotelSmallNameTv = (TextView) rootView.findViewById(R.id.ctsHotelSmallName);
        this.viewHolder.hotelCheckTimeView = rootView.findViewById(R.id.ctsHotelCheckTimeView);
        this.viewHolder.hotelCheckInTimeTv = (TextView) rootView.findViewById(R.id.ctsHotelCheckInTimeTv);
        this.viewHolder.hotelCheckOutTimeTv = (TextView) rootView.findViewById(R.id.ctsHotelCheckOutTimeTv);
        this.viewHolder.hotelRoomNameAndCountTv = (TextView) rootView.findViewById(R.id.ctsHotelRoomNameAndCountTv);
        this.viewHolder.hotelMapLayout = rootView.findViewById(R.id.cts_hotel_map_fl);
        this.viewHolder.hotelMapIconIv = (CtsRoundedImageView) rootView.findViewById(R.id.ctsHotelMapIconIv);
        this.viewHolder.operationBarView = (CtsOperationBarView) rootView.findViewById(R.id.OrderStatusView);
        this.viewHolder.viceCard = (CtsViceCard) rootView.findViewById(R.id.ctsViceCardLayout);
        this.viewHolder.remindView = rootView.findViewById(R.id.cts_card_remind_view);
        rootView.setTag(this.viewHolder);
    }

    @Override
    protected void bindData(View view) {
        CardViewHolder holder = (CardViewHolder) view.getTag();
        this.isOrderCard = ScheduleUtilV2.isOrderCard(this.cardModel);
        // The row is made visible first because a recycled view may have been hidden by an earlier
        // non-order bind. The text is roomCount, two spaces, then roomName, for example 2 and
        // "Deluxe" give "2  Deluxe".
        if (this.isOrderCard) {
            holder.hotelRoomNameAndCountTv.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(holder.hotelRoomNameAndCountTv, this.cardModel.hotelCardModel.roomCount + "  " + this.cardModel.hotelCardModel.roomName);
        } else {
            holder.hotelRoomNameAndCountTv.setVisibility(View.GONE);
        }
        bindHotelNames(holder);
        bindDates(holder);
        bindMap(holder);
        bindTimeTip(holder.timeTipView, this.hotelPresenter.isShowCityName());
        bindRecommend(holder.recommendLayout);
        // The count is fetched asynchronously and lands in the model later. bindOrderStatus below
        // therefore shows the count stored from an earlier fetch, not this one.
        fetchUnreadCounts(holder);
        bindOrderStatus(holder);
        bindViceCard(holder.viceCard);
        String reason = configRedReason();
        bindRemindView(holder.remindView, reason);
    }

    /**
     * Builds the operation-bar items in a fixed order: the server's operations, an optional
     * check-in voucher item, an optional booking item, then an optional order-detail item. The bar
     * is hidden only when there are no items and no status name.
     */
    private void bindOrderStatus(CardViewHolder aHolder) {
        this.hasCheckInVoucher = HotelCard.isOdd(this.cardModel.hotelCardModel.checkInVoucherFlag);
        OperationBarModel barModel = new OperationBarModel();
        // Package and flight-package hotels reach their order through a detail URL. Other hotels
        // pass the order id with order type 3.
        if (this.hotelPresenter.isFhPackageHotel() || this.hotelPresenter.isPackageHotel()) {
            barModel.orderDetailUrl = this.cardModel.hotelCardModel.orderDetailUrl;
        } else {
            barModel.orderId = this.cardModel.hotelCardModel.orderId;
            barModel.orderType = 3;
        }
        barModel.subBizType = this.cardModel.subBizType;
        barModel.smartTripId = this.cardModel.smartTripId;
        barModel.cardType = this.hotelPresenter.getCardType();
        fillOperationItems(this.cardModel.hotelCardModel.operationList);
        // Non-general hotel cards with a voucher get an extra item. Its tap logs the click and
        // places a phone call through the presenter instead of following a URL.
        if (this.hasCheckInVoucher && !ScheduleUtilV2.isGeneralHotelCard(this.cardModel)) {
            OperationBarListener checkInVoucherListener = new OperationBarListener() {
                @Override
                public void onAction() {
                    HotelCardImpl.this.hotelPresenter.logVoucherClick();
                    HotelCardImpl.this.hotelPresenter.callPhone();
                }
            };
            OperationItem value = new OperationItem();
            value.jumpUrl = "";
            value.title = CtsAppMgr.getApp().getResources().getString(R.string.cts_checkin_title);
            value.showRedPoint = false;
            value.actionCode = "";
            value.listener = checkInVoucherListener;
            this.operationItems.add(value);
        }
        // Non-order cards with booking routes get a booking item. Its label comes only from manual
        // cards: type 1 uses the coupon label if it is non-empty; type 2 uses the discount label
        // (labelType 0) or the composite label (labelType 1); type 3 uses the voucher label. For
        // example, a manual card with type 2 and labelType 1 shows the composite label, and a
        // non-manual card always shows an empty label.
        if (!ScheduleUtilV2.isOrderCard(this.cardModel)) {
            boolean isManualCard = ScheduleUtilV2.isManualCard(this.cardModel);
            String text = "";
            if (this.hotelPresenter.hasBookingRoutes(this.cardModel)) {
                PromotionInformationModel promotionModel = this.cardModel.hotelCardModel.promotionModel;
                if (!isManualCard) {
                    text = "";
                } else if (promotionModel.promotionType == 1 && !TextUtils.isEmpty(promotionModel.couponModel.label)) {
                    text = promotionModel.couponModel.label;
                } else if (promotionModel.promotionType == 2 && promotionModel.discountModel != null) {
                    DiscountInformationModel discountModel = promotionModel.discountModel;
                    if (discountModel.labelType == 0 && !TextUtils.isEmpty(discountModel.label)) {
                        text = discountModel.label;
                    } else if (discountModel.labelType == 1) {
                        text = discountModel.promotionCompositeLabelModel.label;
                    }
                } else if (promotionModel.promotionType == 3 && promotionModel.voucherModel != null) {
                    text = promotionModel.voucherModel.label;
                }
                // A tap on the booking item goes through openOrderDetail, which shows the booking
                // choice for this card.
                OperationBarListener openBookingListener = new OperationBarListener() {
                    @Override
                    public void onAction() {
                        HotelCardImpl.this.openOrderDetail();
                    }
                };
                OperationItem value2 = new OperationItem();
                value2.jumpUrl = "";
                value2.title = CtsAppMgr.getApp().getResources().getString(R.string.poi_booking);
                value2.showRedPoint = false;
                value2.actionCode = "c_hotel_card_timeline_order_click";
                value2.listener = openBookingListener;
                value2.label = text;
                this.operationItems.add(value2);
            }
        }
        // The order-detail item needs a non-empty status name, no check-in voucher, and must not
        // be a general hotel card that is also an order card. Because of the voucher condition,
        // the voucher item and this item never appear together.
        if ((!ScheduleUtilV2.isGeneralHotelCard(this.cardModel) || !this.isOrderCard) && !this.hasCheckInVoucher && !TextUtils.isEmpty(this.cardModel.hotelCardModel.orderStatusName) && !TextUtils.isEmpty(this.cardModel.hotelCardModel.orderStatusName)) {
            OperationItem orderDetailItem = new OperationItem();
            orderDetailItem.jumpUrl = this.cardModel.hotelCardModel.orderDetailUrl;
            orderDetailItem.title = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
            orderDetailItem.showRedPoint = false;
            orderDetailItem.actionCode = getOrderServiceAction();
            this.operationItems.add(orderDetailItem);
        }
        barModel.operationItems = this.operationItems;
        // A status name alone keeps the bar visible. For example, an empty item list with status
        // name "Confirmed" still shows the bar with that status.
        if (this.operationItems.isEmpty() && TextUtils.isEmpty(this.cardModel.hotelCardModel.orderStatusName)) {
            aHolder.operationBarView.setVisibility(View.GONE);
            return;
        }
        aHolder.operationBarView.setVisibility(View.VISIBLE);
        aHolder.operationBarView.configStatus(this.cardModel.hotelCardModel.orderStatusStyle, this.cardModel.hotelCardModel.orderStatusName, barModel);
    }

    /**
     * Maps sub-business types to a log code: 302 and 402 give the flight-package code, 301 and 401
     * give the package code, and any other type gives an empty code.
     */
    private String getOrderServiceAction() {
        String action = "";
        if (this.cardModel.subBizType == 302 || this.cardModel.subBizType == 402) {
            action = "c_fh_package_hotel_order_service_click";
        } else if (this.cardModel.subBizType == 301 || this.cardModel.subBizType == 401) {
            action = "c_ph_package_hotel_order_service_click";
        }
        return action;
    }

    /**
     * Clears the shared list before converting, so items never pile up across binds. For operation
     * type 1 the red point comes from the stored unreadCount read as an integer: "3" gives true,
     * while "0" or an empty string gives false. Other types take the server's flag.
     */
    private void fillOperationItems(ArrayList<CardOperateInformationModel> operationList) {
        this.operationItems.clear();
        for (CardOperateInformationModel model : operationList) {
            OperationItem value = new OperationItem();
            value.jumpUrl = model.jumpUrl;
            value.title = model.name;
            if (model.operationType == 1) {
                value.showRedPoint = CtsStringUtil.isNoEmpty(this.cardModel.hotelCardModel.unreadCount) ? Integer.valueOf(this.cardModel.hotelCardModel.unreadCount).intValue() > 0 : false;
            } else {
                value.showRedPoint = model.isShowRedPoint;
            }
            value.actionCode = model.actionCode;
            this.operationItems.add(value);
        }
    }

    @Override
    protected String[] getMenuItems() {
        // Message-parsed and manual cards get a leading date-change entry followed by the delete
        // entry; other cards get the delete entry only. Both arrays end with an empty string.
        return (ScheduleUtilV2.isMsgParse(this.cardModel) || ScheduleUtilV2.isManualCard(this.cardModel)) ? new String[]{"修改日期", "删除该行程", ""} : new String[]{"删除该行程", ""};
    }

    @Override
    protected void onEditAction() {
        super.onEditAction();
        // The date-change click is logged only for non-order cards, but the presenter's date views
        // are opened for every card.
        if (!ScheduleUtilV2.isOrderCard(this.cardModel)) {
            CtsActionLogUtil.logCode("c_hotel_modify_date_timeline_click");
        }
        this.hotelPresenter.bindDateViews(null, null);
    }

    /**
     * The address only sets the first visibility. The coordinate check then decides the final
     * state: legal coordinates show the map with its image and click handler, otherwise the map is
     * hidden and its listener removed. So an address with illegal coordinates still ends hidden.
     */
    private void bindMap(CardViewHolder aHolder) {
        if (aHolder != null) {
            if (TextUtils.isEmpty(this.cardModel.hotelCardModel.hotelAddress)) {
                aHolder.hotelMapLayout.setVisibility(View.GONE);
            } else {
                aHolder.hotelMapLayout.setVisibility(View.VISIBLE);
            }
            if (CtsLocationMgr.INSTANCE.isCoordinateLegal(this.cardModel.hotelCardModel.locationModel.latitude, this.cardModel.hotelCardModel.locationModel.longitude)) {
                aHolder.hotelMapLayout.setVisibility(View.VISIBLE);
                ScheduleUtilV2.bindCardMap(aHolder.hotelMapIconIv, this.cardModel.hotelCardModel.mapImage);
                aHolder.hotelMapLayout.setOnClickListener(this);
                return;
            }
            aHolder.hotelMapLayout.setVisibility(View.GONE);
            aHolder.hotelMapLayout.setOnClickListener(null);
        }
    }

    private void fetchUnreadCounts(CardViewHolder view) {
        final CtsHotelCardInformationModel model = this.cardModel.hotelCardModel;
        for (CardOperateInformationModel operationModel : model.operationList) {
            // No fetch is made once the user has tapped to hide the red point on this bar.
            if (operationModel.operationType == 1 && !view.operationBarView.isClickHiddenRedPoint) {
                // The stored count drives the red point on the next bind.
                HotelCard.loadUnreadCount(operationModel.jumpUrl, new BusObject.AsyncCallResultListener() {
                    @Override
                    public void asyncCallResult(String asyncMethodName, Object... params) {
                        // The first parameter is read as a JSONObject, and a missing "count"
                        // counts as 0. A positive count is stored as text, and zero or less clears
                        // it to an empty string, which fillOperationItems treats as no red point.
                        if (params != null && params[0] != null) {
                            int unreadCount = ((JSONObject) params[0]).optInt("count", 0);
                            if (unreadCount > 0) {
                                model.unreadCount = String.valueOf(unreadCount);
                            } else {
                                model.unreadCount = "";
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Dates are shown only when the model asks for them, and are formatted in the hotel city's
     * time zone. The check-in/out container is hidden when either formatted date is empty.
     */
    private void bindDates(CardViewHolder view) {
        if (view != null) {
            CtsHotelCardInformationModel model = this.cardModel.hotelCardModel;
            if (this.cardModel.hotelCardModel.isDisplayDatesOnCard) {
                String checkInStr = CtsDateUtil.getDateFromData2(model.cityTimeZone, model.checkInDate);
                String checkOutStr = CtsDateUtil.getDateFromData2(model.cityTimeZone, model.checkOutDate);
                CtsViewUtil.setGoneIfTextNone(view.hotelCheckInTimeTv, getContext().getString(R.string.check_in2, checkInStr));
                CtsViewUtil.setGoneIfTextNone(view.hotelCheckOutTimeTv, getContext().getString(R.string.check_out, checkOutStr));
                // Any exception from calcDays is handed to CtsTestDebugMgr.testForceCrash instead
                // of propagating out of the bind.
                try {
                    CtsDateUtil.calcDays(model.checkInDate, model.checkOutDate);
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
                if (TextUtils.isEmpty(checkInStr) || TextUtils.isEmpty(checkOutStr)) {
                    view.hotelCheckTimeView.setVisibility(View.GONE);
                    return;
                } else {
                    view.hotelCheckTimeView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            view.hotelCheckTimeView.setVisibility(View.GONE);
        }
    }

    private void bindHotelNames(CardViewHolder view) {
        if (view != null) {
            CtsHotelCardInformationModel model = this.cardModel.hotelCardModel;
            // For bizType 4 the English name takes the large line and the local name the small
            // line. Otherwise the small line is hidden and the local name takes the large line.
            boolean foreign = this.cardModel.bizType == 4;
            if (foreign) {
                view.hotelSmallNameTv.setVisibility(View.VISIBLE);
                CtsViewUtil.setGoneIfTextNone(view.hotelBigNameTv, model.hotelNameEN);
                CtsViewUtil.setGoneIfTextNone(view.hotelSmallNameTv, model.hotelName);
                return;
            }
            view.hotelSmallNameTv.setVisibility(View.GONE);
            CtsViewUtil.setGoneIfTextNone(view.hotelBigNameTv, model.hotelName);
        }
    }

    @Override
    protected void refreshView(View view) {
        // Rebinds the views through the holder saved in the view's tag by bindViews.
        CardViewHolder viewHolder = (CardViewHolder) view.getTag();
        bindHolder(viewHolder);
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.travel_schedule_main_card_view) {
            // While the page is in card-editing mode, taps on the card body do not open the detail
            // page.
            if (!this.pageHelper.isCardEditable()) {
                this.hotelPresenter.logClickToCardDetail();
                this.hotelPresenter.gotoCardDetail();
            }
        } else if (id == R.id.cts_hotel_map_fl) {
            CtsActionLogUtil.logCode("c_hotel_card_map_click");
            // The map receives the district, the overseas flag, the location list and the address,
            // all taken from the hotel model.
            CtsMapUtil.gotoMap(this.context, this.cardModel.hotelCardModel.districtId, this.cardModel.hotelCardModel.isOverseasOfGS, this.cardModel.hotelCardModel.locationList, this.cardModel.hotelCardModel.hotelAddress);
        }
    }

    private void openOrderDetail() {
        // getActivity() is cast to CtripBaseActivity, so this card must be hosted in one.
        HotelCard.showBookingChoice((CtripBaseActivity) getActivity(), this.cardModel);
    }
}
