/*
 * Builds and wires the detail view of a hotel schedule card. getDetailView inflates the layout and
 * fills dates, times, room and hotel name from model.hotelCardModel. It also binds the map, and
 * clicks from those views, the title bar and the hotel detail link all arrive in onViewClicked.
 * updateWeChatState rebuilds the bottom operation buttons from the order state into operationItems
 * and visibleItems, stores each visible button's action code in the four action-type fields, and
 * routes button taps through handleOperation. updateWeChatState dereferences placeholderImage and
 * operationView, and the more dialog uses inflater and detailView, so getDetailView has to run
 * first because it assigns them.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.OperationMenuAdapter;
import ctrip.android.schedule.business.generate.model.DiscountInformationModel;
import ctrip.android.schedule.business.generate.model.PromotionInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.widget.CardDetailMapView;
import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.widget.OperationView;
import ctrip.android.schedule.widget.dialog.ListDialogBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 酒店 日程卡片详情View
 */
public class ScheduleHotelDetail extends ScheduleCardDetailV2 {
    /**
     * Taken from FoundationContextHolder in the constructor and used for strings, colors and dp
     * conversion; the more-operations dialog uses the inflater's context instead.
     */
    private Context context;
    /**
     * Kept from getDetailView so the more-operations dialog in handleOperation can be built with
     * the inflater's context.
     */
    private LayoutInflater inflater;
    View detailView;
    /**
     * Day labels that open the date change through helper.modifyDate, but only when the card's
     * dates may be modified.
     */
    private TextView checkInDayView, checkOutDayView;
    /**
     * These three views are assigned in getDetailView and stay null until it runs.
     */
    private OperationView operationView;
    private ImageView placeholderImage;
    private CardDetailMapView mapView;
    public ScheduleHotelDetail(TravelCardInformationModel model,
            boolean isDiy) {
        // Field initializers, including the null for helper, run before this body, so the helper
        // assigned here stays in place; it is also stored as mScheduleCardHelper for the
        // superclass.
        super(model, isDiy);
        context = FoundationContextHolder.context;
        helper = new CardDisplayFlags(FoundationContextHolder.context, model, isDiy);
        mScheduleCardHelper = helper;
    }
    @Override
    public void onCallbackSet() {
        // Forwards the inherited callback to helper each time one is set.
        helper.setCallback(callback);
    }
    CardDisplayFlags helper = null;
    /**
     * Created only when there are more than four operations; it is removed from operationItems
     * before the more dialog lists them.
     */
    MenuItem moreItem;

    /** 获取详情页View */
    @Override
    public View getDetailView(LayoutInflater inflater) {
        this.inflater = inflater;
        detailView = inflater.inflate(
                R.layout.cts_travel_schedule_hotel_detail_layout, null, false);
        checkInDayView = (TextView) detailView.findViewById(R.id.cts_check_in_day);
        checkOutDayView = (TextView) detailView.findViewById(R.id.cts_check_out_day);
        View hotel_card_time_fl = detailView.findViewById(R.id.hotel_card_time_fl);
        TextView arrive_time_tv = (TextView) detailView.findViewById(R.id.arrive_time_tv);
        TextView leave_time_tv = (TextView) detailView.findViewById(R.id.leave_time_tv);
        TextView hotel_type_name_tv = (TextView) detailView.findViewById(R.id.travel_schedule_hotel_bed_stype_lable_tv);
        TextView hotel_name_tv = (TextView) detailView.findViewById(R.id.travel_schedule_hotel_name_tv);
        View hotelDetail_tv = detailView.findViewById(R.id.hotel_detail_tv);
        operationView = (OperationView) detailView.findViewById(R.id.cts_opertion_view);
        placeholderImage = (ImageView) detailView.findViewById(R.id.cts_card_detail_placeholder);
        mapView = (CardDetailMapView) detailView.findViewById(R.id.cts_card_detail_map_view);
        String checkInDate = "";
        String checkOutDate = "";
        // Both dates and both times are converted in the hotel city's time zone rather than the
        // device's.
        TimeZone timeZone = ScheduleDateUtil.makeTimeZone(model.hotelCardModel.cityTimeZone);
        checkInDate = ScheduleDateUtil.getDateFromData(timeZone,  model.hotelCardModel.checkInDate);
        checkOutDate = ScheduleDateUtil.getDateFromData(timeZone,  model.hotelCardModel.checkOutDate);
        
        // Both day labels are filled only when the converted check-in date is non-empty.
        if(!StringUtil.emptyOrNull(checkInDate)){
            checkInDayView.setText(formatDateText(checkInDate));
            checkOutDayView.setText(formatDateText(checkOutDate));
        }
        // The arrive and leave labels depend on the raw model strings, not on the converted dates;
        // either one being present hides the hotel_card_time_fl block.
        if(!StringUtil.emptyOrNull(model.hotelCardModel.checkInDate)){
            hotel_card_time_fl.setVisibility(View.GONE);
            String strCheckinTime = ScheduleDateUtil.getTimeStrFromDateString(timeZone,  model.hotelCardModel.checkInDate);
            arrive_time_tv.setVisibility(View.VISIBLE);
            // The converted time is inserted into the arrive-time string resource; the leave time
            // below works the same way.
            arrive_time_tv.setText(context.getString(R.string.cts_hotel_arrive_time, strCheckinTime));
        }else{
            arrive_time_tv.setVisibility(View.GONE);
        }
        if(!StringUtil.emptyOrNull(model.hotelCardModel.checkOutDate)){
            hotel_card_time_fl.setVisibility(View.GONE);
            String strCheckoutTime = ScheduleDateUtil.getTimeStrFromDateString(timeZone,  model.hotelCardModel.checkOutDate);
            leave_time_tv.setVisibility(View.VISIBLE);
            leave_time_tv.setText(context.getString(R.string.cts_hotel_leave_time, strCheckoutTime));
        }else{
            leave_time_tv.setVisibility(View.GONE);
        }
        // Editable dates are shown in blue and clickable, routing to onViewClicked; otherwise they
        // are dark and their listeners are cleared so an earlier binding cannot fire.
        if (!CardDeleteChecker.canModifyDate(model)) {
            checkInDayView.setTextColor(context.getResources().getColor(
                    R.color.cts_color_111111));
            checkOutDayView.setTextColor(context.getResources().getColor(
                    R.color.cts_color_111111));
            checkInDayView.setOnClickListener(null);
            checkOutDayView.setOnClickListener(null);
        } else {
            checkInDayView.setTextColor(context.getResources().getColor(
                    R.color.cts_detail_blue_color));
            checkOutDayView.setTextColor(context.getResources().getColor(
                    R.color.cts_detail_blue_color));
            checkInDayView.setOnClickListener(this);
            checkOutDayView.setOnClickListener(this);
            // The hotel_card_time_fl block is hidden whenever dates are editable, even if both
            // time strings are empty.
            hotel_card_time_fl.setVisibility(View.GONE);
        }
        bindMapView(mapView);
        // isBook is true when the card has no order, so the room label appears only for a card
        // with an order and a room name.
        boolean isBook = !CardDeleteChecker.hasOrder(model);
        Context detailViewContext = inflater.getContext();
        if(isBook || StringUtil.emptyOrNull(model.hotelCardModel.roomName)){
            hotel_type_name_tv.setVisibility(View.GONE);
            // Without the room label, the hotel name takes text size 14.
            hotel_name_tv.setTextSize(14);
        }
        else {
            hotel_type_name_tv.setVisibility(View.VISIBLE);
            
            String roomCount = "";
            if(!StringUtil.emptyOrNull(model.hotelCardModel.roomCount)){
                roomCount = model.hotelCardModel.roomCount;
            }
            // The room count is appended directly after the room name with no separator; an empty
            // or null count adds nothing.
            hotel_type_name_tv.setText(model.hotelCardModel.roomName + roomCount);
        }
        hotel_name_tv
                .setText(model.hotelCardModel.hotelName);
        // The detail link is shown and clickable only when a URL exists; onViewClicked opens that
        // same URL.
        if (!StringUtil.emptyOrNull(model.hotelCardModel.hotelDetailUrl)) {
            hotelDetail_tv.setVisibility(View.VISIBLE);
            hotelDetail_tv.setOnClickListener(this);
        } else {
            hotelDetail_tv.setVisibility(View.GONE);
        }

        loadAdditionalInfo();
        updateWayStatus(mapView, model);
        return detailView;
    }

    /**
     * The address is set in every case, but the map image and taps are enabled only for a legal
     * latitude and longitude; otherwise an empty image and a null listener leave the map without a
     * tap action.
     */
    private void bindMapView(CardDetailMapView cardMapView) {
        if (cardMapView == null)
            return;
        cardMapView.setMapAddress(model.hotelCardModel.hotelAddress);

        if (ScheduleUtil.isLegalLocation(model.hotelCardModel.locationModel.latitude,
                model.hotelCardModel.locationModel.longitude)) {
            cardMapView.setMapImage(model.hotelCardModel.mapImage);
            cardMapView.setMapClickListener(mapListener);

        } else {
            cardMapView.setMapImage("");
            cardMapView.setMapClickListener(null);
        }
    }

    @Override
    public void configTitleView(View titleView) {
        View addCalendarView, shareView;
        addCalendarView = titleView
                .findViewById(R.id.travel_schedule_add_calendar_view);
        shareView = titleView.findViewById(R.id.travel_schedule_share_view);
        // The model is attached as a tag on both title buttons, and both taps go to onViewClicked.
        addCalendarView.setTag(model);
        addCalendarView.setOnClickListener(this);
        shareView.setTag(model);
        shareView.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        // The superclass handles the click first, then this switch acts on the hotel-specific ids;
        // other ids do nothing here.
        super.onViewClicked(v);
        switch (v.getId()) {
        case R.id.travel_schedule_share_view:
            helper.logShare();
            helper.gotoShare();
            break;
        case R.id.travel_schedule_add_calendar_view:
            helper.logCalender();
            helper.addCalendar();
            break;
        case R.id.hotel_detail_tv:
            CtripActionLogUtil.logCode("c_card_detail_hotel_product_detail_click");
            ScheduleWrapperApi.isJumpByUrl(model.hotelCardModel.hotelDetailUrl);
            break;
        case R.id.cts_check_out_day:
        case R.id.cts_check_in_day:
            // canModifyDate is checked again at click time, so the dates are not changed if the
            // card stopped being editable after binding.
            if (CardDeleteChecker.canModifyDate(model)) {
                CtripActionLogUtil.logCode("c_hotel_modify_date_timeline_click");
                helper.modifyDate(checkInDayView, checkOutDayView);
            }
            break;
        }

    }

    /**
     * 依次设置日字体大小与月分字体大小
     */
    private SpannableString formatDateText(String str){
        // For a string such as 12月25日, 月 is at index 2, so indexes 0–1 get 30dp, index 2 gets
        // 13dp, indexes 3–4 get 30dp and the last character gets 13dp. With no 月 the text keeps
        // the view's own size.
        SpannableString spannableString = new SpannableString(str);
        int indexMouth = str.indexOf("月");
        if(indexMouth >=0){
            spannableString.setSpan(new AbsoluteSizeSpan(ScheduleUtil.dip2px(context,30)), 0, indexMouth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(ScheduleUtil.dip2px(context,13)), indexMouth, indexMouth + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(ScheduleUtil.dip2px(context,30)), indexMouth +1, str.length() -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(ScheduleUtil.dip2px(context,13)), str.length() -1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    
    /**
     * Action codes passed to handleOperation; each MenuItem carries one of them.
     */
    final int ACTION_ORDER_DETAIL = 0, ACTION_MODIFY_ORDER = 1,
            ACTION_CONTINUE_ORDER = 2, ACTION_CERTIFICATE = 3, ACTION_GUIDE = 4,
            ACTION_CALL_HOTEL = 5, ACTION_MORE = 6, ACTION_BOOKING = 7;
    /**
     * Guide URL from the latest updateWeChatState call, opened by ACTION_GUIDE.
     */
    String guideUrl;
    
    /**
     * Action codes for the four operation buttons, filled from visibleItems in button order.
     */
    int firstActionType;

    int secondActionType;

    int thirdActionType;

    int fourthActionType;

    /**
     * operationItems holds every available operation; visibleItems is what the button bar shows,
     * at most four entries.
     */
    List<MenuItem> operationItems = new ArrayList<MenuItem>();
    List<MenuItem> visibleItems = new ArrayList<MenuItem>();

    /**
     * Runs one operation by its code; ACTION_MORE opens a dialog whose item clicks re-enter this
     * method with the chosen item's code.
     */
    private void handleOperation(int actionCode) {
        switch (actionCode) {
        case ACTION_ORDER_DETAIL:
            helper.logOrderDetail();
            helper.gotoOrderDetail();
            break;
        case ACTION_MODIFY_ORDER:
            ScheduleWrapperApi.isJumpByUrl(model.hotelCardModel.orderModifyUrl);
            break;
        case ACTION_CONTINUE_ORDER:
            ScheduleWrapperApi.isJumpByUrl(model.hotelCardModel.orderContinueUrl);
            break;
        case ACTION_CERTIFICATE:
            helper.logCheckInVoucher();
            helper.gotoCheckInVoucher();
            break;
        case ACTION_GUIDE:
            // The guide click is logged under a package code when helper.isFlightHotelPackage() is
            // true and under a hotel code otherwise.
            if(helper.isFlightHotelPackage()){
                CtripActionLogUtil.logCode("c_fh_package_hotel_card_guide_click");
            }else{
                CtripActionLogUtil.logCode("c_hotel_detail_guide_click");
            }
            ScheduleWrapperApi.isJumpByUrl(guideUrl);
            break;
        case ACTION_CALL_HOTEL:
            CtripActionLogUtil.logCode("c_call_hotel");
            helper.callHotel();
            break;
        case ACTION_MORE:
            // The dialog is built on the inflater's context rather than on the context field.
            final ListDialogBuilder moreOperationViewHelper = new ListDialogBuilder(inflater.getContext());
            moreOperationViewHelper.setTitle(R.string.cts_more_operation);
            // The dialog must not list "more" as one of its own options.
            if(operationItems.contains(moreItem)){
                operationItems.remove(moreItem);
            }
            // The dialog lists every item in operationItems, including the three already shown as
            // buttons.
            moreOperationViewHelper.setAdapter(new OperationMenuAdapter(detailView.getContext(), (ArrayList) operationItems));
            moreOperationViewHelper.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                    MenuItem menuItem = (MenuItem) parent.getItemAtPosition(position);
                    // The clicked row's MenuItem comes from the adapter, so its own action code is
                    // run.
                    handleOperation(menuItem.actionCode);   
                }
            });
            moreOperationViewHelper.create().show();
            
            break;
        case ACTION_BOOKING:
            CtripActionLogUtil.logCode("c_hotel_card_detail_order_click");
            helper.gotoBooking(true);
            break;
        }
    }

  //layout按钮显示以及事件处理
    @Override
    protected void updateWeChatState(boolean isWeChatFriend, String guideUrl) {
        // All four lists are rebuilt on each call so that repeated calls do not pile up buttons.
        operationItems.clear();
        visibleItems.clear();
        buttonNames.clear();
        buttonIcons.clear();
        // For a WeChat friend with no guide URL, the buttons are replaced by the placeholder image
        // and nothing else is built.
        if (isWeChatFriend && StringUtil.emptyOrNull(guideUrl)) {
            placeholderImage.setVisibility(View.VISIBLE);
            operationView.setVisibility(View.GONE);
            return;
        } else {
            placeholderImage.setVisibility(View.GONE);
            operationView.setVisibility(View.VISIBLE);
        }
        this.guideUrl = guideUrl;
        // With an order, the items are added in this order: modify or continue (modify wins when
        // both URLs exist), then order detail with the status name, then voucher, guide and call,
        // each added only when its data exists.
        if (CardDeleteChecker.hasOrder(model)) {
            
            // 修改订单或继续预订
            if (!StringUtil.emptyOrNull(model.hotelCardModel.orderModifyUrl)) {
                operationItems.add(new MenuItem(
                        context.getString(R.string.cts_hotel_modify_order),
                        R.raw.cts_operation_order_change, ACTION_MODIFY_ORDER));
            } else if (!StringUtil
                    .emptyOrNull(model.hotelCardModel.orderContinueUrl)) {
                operationItems.add(new MenuItem(context
                        .getString(R.string.travel_schedule_continue_buy),
                        R.raw.cts_operation_booking, ACTION_CONTINUE_ORDER));
            }
            // 订单详情
            operationItems.add(new MenuItem(context.getString(
                    R.string.cts_hotel_order_status,
                    model.hotelCardModel.orderStatusName),
                    R.raw.cts_operation_order_svg, ACTION_ORDER_DETAIL));
            
            // 入住凭证
            if (helper.hasCheckInVoucher(model.hotelCardModel.checkInVoucherFlag)) {
                operationItems.add(new MenuItem(context
                        .getString(R.string.cts_checkin_title),
                        R.raw.cts_operation_order_certificate, ACTION_CERTIFICATE));
            }
            // 入住指南
            if (!StringUtil.emptyOrNull(guideUrl)) {
                operationItems.add(new MenuItem(context
                        .getString(R.string.chat_group),
                        R.raw.cts_operation_introduce_svg, ACTION_GUIDE));
            }
            // CallHotel
            if (!StringUtil.emptyOrNull(model.hotelCardModel.hotelPhoneNumber)) {
                operationItems.add(new MenuItem(context
                        .getString(R.string.call_to_hotel),
                        R.raw.cts_operation_phone_svg, ACTION_CALL_HOTEL));
            }
        } else{

            // 预订产品
            if (model.hotelCardModel.bookingRouteList != null && model.hotelCardModel.bookingRouteList.size()>0){
                operationItems.add(new MenuItem(context
                        .getString(R.string.travel_schedule_booking),
                        R.raw.cts_operation_booking, ACTION_BOOKING));
            }
            if (!StringUtil.emptyOrNull(model.hotelCardModel.hotelPhoneNumber)) {
                operationItems.add(new MenuItem(context
                        .getString(R.string.call_to_hotel),
                        R.raw.cts_operation_phone_svg, ACTION_CALL_HOTEL));
            }
            
            PromotionInformationModel promotionModel = model.hotelCardModel.promotionModel;
            
            // promotionType 1 shows the coupon label. Type 2 shows the discount label for
            // labelType 0, or hides the coupon text and fills the combination label for labelType
            // 1. Other values change nothing.
            if (CardDeleteChecker.hasPromotion(model)) {
                if (promotionModel.promotionType == 1) {// 先取优惠券，在取优惠券信息，无优惠券，取优惠
                    operationView.getCouponTextView(0).setText(
                            promotionModel.couponModel.label);
                }
                else if (promotionModel.promotionType == 2) {

                    DiscountInformationModel discountModel = promotionModel.discountModel;

                    if (discountModel.labelType == 0)// 优惠
                    {
                        operationView.getCouponTextView(0).setText(discountModel.label);
                    }
                    else if (discountModel.labelType == 1)// 订房优惠
                    {
                        operationView.getCouponTextView(0).setVisibility(View.GONE);
                        operationView
                                .getCombinationLableView(0)
                                .setText(
                                        discountModel.promotionCompositeLabelModel.label,
                                        discountModel.promotionCompositeLabelModel.text);
                    }
                }
            }
        }
        // Five or more operations become the first three plus a more button; for example, six
        // items show items 0–2 and more, and the dialog lists all six. Four or fewer are shown as
        // they are.
        if (operationItems.size() > 4) {
            // A copy, not a view, so the add below leaves operationItems as it is.
            visibleItems = new ArrayList<MenuItem>(operationItems.subList(0, 3));
            moreItem = new MenuItem(context.getString(R.string.cts_more),
                    R.raw.cts_operation_more, ACTION_MORE);
            visibleItems.add(moreItem);
        }
        else {
            visibleItems.addAll(operationItems);
        }
        // buttonNames and buttonIcons stay index-aligned with visibleItems, and the i-th
        // action-type field matches the i-th button.
        for (int i = 0; i < visibleItems.size(); i++) {
            buttonNames.add(visibleItems.get(i).title);
            buttonIcons.add(visibleItems.get(i).iconRes);
            //声明四个事件处理类型
            if (i == 0) {
                firstActionType = visibleItems.get(0).actionCode;
            }
            else if (i == 1) {
                secondActionType = visibleItems.get(1).actionCode;
            }
            else if (i == 2) {
                thirdActionType = visibleItems.get(2).actionCode;
            }
            else if (i == 3) {
                fourthActionType = visibleItems.get(3).actionCode;
            }
        }
        //显示文字与icon
        operationView.setBtnsNames(buttonNames.toArray(new String[buttonNames
                .size()]));
        operationView._setBtnsIcons(R.color.cts_card_detail_btn, buttonIcons.toArray(new Integer[buttonIcons.size()]));
        // Each button reads its stored action code at click time and passes it to handleOperation.
        operationView.setOnOperatonClickLitener(new OperationClickListener() {
            @Override
            protected void onFirstClick() {
                handleOperation(firstActionType);
            }

            @Override
            protected void onSecondClick() {
                handleOperation(secondActionType);
            }
            @Override
            protected void onThirdClick() {
                handleOperation(thirdActionType);
            }
            @Override
            protected void onFourthClick() {
                handleOperation(fourthActionType);
            }
        });
    }

    @Override
    protected void onWayStatusChanged(int status) {
        // mapView is null before getDetailView runs, so a status that arrives earlier is dropped.
        if (mapView != null) {
            mapView.setWayStatus(status);
        }
    }

    /**
     * Title, icon resource and action code for one operation, used both for the buttons and as
     * rows of the more dialog.
     */
    public static class MenuItem {
        public MenuItem(String title, int iconRes, int actionCode) {
            this.title = title;
            this.iconRes = iconRes;
            this.actionCode = actionCode;
        }
        public String title;
        public int iconRes;
        public int actionCode;
    }

    /**
     * Parallel lists of button titles and icon resources, cleared and refilled on each
     * updateWeChatState.
     */
    ArrayList<String> buttonNames = new ArrayList<String>();
    ArrayList<Integer> buttonIcons = new ArrayList<Integer>();
    
    /**
     * Attached to the map only when the hotel location is legal, as decided in bindMapView.
     */
    CardDetailMapView.MapClickListener mapListener = new CardDetailMapView.MapClickListener() {

        @Override
        public void onNavigationClick() {
            helper.logNavigation();
            helper.gotoNavigation();
        }

        @Override
        public void onMapClick() {
            CtripActionLogUtil.logCode("c_detail_hotel_map_to_gs_click");
            // The map screen receives a one-element JSON array with the overseas flag,
            // coordinates, coordinate type and the address as name, together with the district id.
            JSONArray gsLocationModelList = new JSONArray();
            JSONObject location = new JSONObject();
            location.put("isOversea",model.hotelCardModel.isOverseasOfGS);
            location.put("lat", model.hotelCardModel.locationModel.latitude);
            location.put("lng", model.hotelCardModel.locationModel.longitude);
            location.put("type", model.hotelCardModel.locationModel.coordinateEType.getValue());

            location.put("name", model.hotelCardModel.hotelAddress);
            gsLocationModelList.add(location);
            // Bus.callData dispatches by the string path, and the array is passed as JSON text.
            Bus.callData(FoundationContextHolder.context, "destination/toScheduleMap", model.hotelCardModel.districtId, gsLocationModelList.toJSONString());
        }

        @Override
        public void onScenicWayClick() {
            CtripActionLogUtil.logCode("c_hotel_askway_click");
            // wayModel is inherited; helper turns it into the URL of the hybrid page.
            ScheduleWrapperApi.goByHybirdUrl(context, helper.getWayUrl(wayModel), "", true);
        }
    };
}
