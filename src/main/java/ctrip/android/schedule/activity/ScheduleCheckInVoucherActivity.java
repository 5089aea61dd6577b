/*
 * Shows a hotel check-in voucher for one trip card, chosen by the long stored under "DATE_KEY" in
 * the starting intent's extras. onCreate looks that id up in the voucher cache singleton first.
 * When the cache is empty or has no match, loadTravelOrders collects hotel-card trip ids from the
 * travel list cache and requests vouchers for all of them, and the success callback then searches
 * the refreshed cache again. showVoucher fills the note, hotel and booking sections from
 * voucherModel, the field both lookups write to. The loading and retry layouts switch between
 * waiting and failure, and tapping retry sends the request again.
 */
package ctrip.android.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.CheckInVoucherBookingInformationModel;
import ctrip.android.schedule.business.generate.model.CheckInVoucherHotelInformationModel;
import ctrip.android.schedule.business.generate.model.CheckInVoucherInformationModel;
import ctrip.android.schedule.business.generate.model.HotelCheckInVoucherInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SmartTripIdWrapperModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.HotelCheckInVoucherCacheBean;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.widget.CheckInItemView;
import ctrip.android.view.svg.SVGImageView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Iterator;

public class ScheduleCheckInVoucherActivity extends CtripBaseActivityV2
{
    /**
     * The voucher on screen. It stays null until a cache entry whose smartTripId equals
     * selectedSmartTripId is found, and showVoucher draws nothing while it is null.
     */
    CheckInVoucherInformationModel voucherModel;
    /**
     * Attached in onCreate to both the back image and the retry layout, and tells them apart by
     * view id.
     */
    View.OnClickListener clickListener;
    /**
     * Trip id read from the extras. Both cache searches compare each voucher's smartTripId against
     * it.
     */
    long selectedSmartTripId;
    SVGImageView backButton;
    View loadingProgressView;
    View loadingLayout;
    View retryLayout;
    View voucherScrollView;
    TextView noteContentText;
    View noteTitleView;
    View hotelView;
    View bookingView;
    CheckInItemView hotelNameView;
    CheckInItemView hotelOrderNoView;
    CheckInItemView hotelTelView;
    CheckInItemView hotelFaxView;
    CheckInItemView hotelAddressView;
    CheckInItemView hotelConfirmationNoView;
    CheckInItemView bookingNameView;
    CheckInItemView bookingGuestNumView;
    CheckInItemView bookingInDateView;
    CheckInItemView bookingOutDateView;
    CheckInItemView bookingRoomTypeView;
    CheckInItemView bookingRoomNumView;
    CheckInItemView bookingBreakfastView;
    
    public ScheduleCheckInVoucherActivity()
    {
        clickListener = new View.OnClickListener() {
        
            public void onClick(View view)
            {
                int id = view.getId();
                if(id == R.id.title_left_img)
                {
                    ScheduleCheckInVoucherActivity.this.finish();
                } else
                if(id == R.id.cts_retry_layout)
                {
                    retryLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadTravelOrders();
                }
            }
        
        };
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated
     * cts_checkin_voucher_layout. The casts expect those ids to hold CheckInItemView, TextView and
     * SVGImageView widgets.
     */
    private void initViews()
    {
        loadingProgressView = findViewById(R.id.cts_loading_progressbar);
        loadingLayout = findViewById(R.id.cts_loading_layout);
        retryLayout = findViewById(R.id.cts_retry_layout);
        voucherScrollView = findViewById(R.id.voucher_scroll);
        noteContentText = (TextView)findViewById(R.id.checkin_note_content_tv);
        noteTitleView = findViewById(R.id.note_title_view);
        hotelView = findViewById(R.id.hotel_view);
        hotelNameView = (CheckInItemView)findViewById(R.id.hotel_name_view);
        hotelConfirmationNoView = (CheckInItemView)findViewById(R.id.hotel_confirmationNo_view);
        hotelOrderNoView = (CheckInItemView)findViewById(R.id.hotel_num_view);
        hotelTelView = (CheckInItemView)findViewById(R.id.hotel_tel_view);
        hotelFaxView = (CheckInItemView)findViewById(R.id.hotel_fax_view);
        hotelAddressView = (CheckInItemView)findViewById(R.id.hotel_address_view);
        bookingView = findViewById(R.id.booking_view);
        bookingNameView = (CheckInItemView)findViewById(R.id.booking_name_view);
        bookingGuestNumView = (CheckInItemView)findViewById(R.id.booking_guest_num_view);
        bookingInDateView = (CheckInItemView)findViewById(R.id.booking_in_date_view);
        bookingOutDateView = (CheckInItemView)findViewById(R.id.booking_out_date_view);
        bookingRoomTypeView = (CheckInItemView)findViewById(R.id.booking_room_type_view);
        bookingRoomNumView = (CheckInItemView)findViewById(R.id.booking_room_num_view);
        bookingBreakfastView = (CheckInItemView)findViewById(R.id.booking_breakfast_view);
        backButton = (SVGImageView)findViewById(R.id.title_left_img);
    }

    /**
     * Called from onCreate right after the cache lookup, and again from the request's success
     * callback. Only the progress bar is hidden here; loadingLayout is left as it is.
     */
    final void showVoucher()
    {
        if(voucherModel != null)
        {
            loadingProgressView.setVisibility(View.GONE);
            voucherScrollView.setVisibility(View.VISIBLE);
            // A null note model leaves the note views as the layout set them. An empty content
            // hides both the title and the text.
            if(voucherModel.noteModel != null)
                if(TextUtils.isEmpty(voucherModel.noteModel.content))
                {
                    noteContentText.setVisibility(View.GONE);
                    noteTitleView.setVisibility(View.GONE);
                } else
                {
                    noteContentText.setVisibility(View.VISIBLE);
                    noteTitleView.setVisibility(View.VISIBLE);
                    noteContentText.setText(voucherModel.noteModel.content);
                }
            if(voucherModel.hotelInfoModel != null)
            {
                CheckInVoucherHotelInformationModel hotelInfo = voucherModel.hotelInfoModel;
                // The hotel section is hidden only when all six fields are empty. If any one is
                // present, all six rows are set, empty ones included. The section is never made
                // visible here, so it keeps the visibility it already has.
                if(TextUtils.isEmpty(hotelInfo.hotelName) && TextUtils.isEmpty(hotelInfo.confirmationNo) && TextUtils.isEmpty(hotelInfo.orderNo) && TextUtils.isEmpty(hotelInfo.tel) && TextUtils.isEmpty(hotelInfo.fax) && TextUtils.isEmpty(hotelInfo.address))
                {
                    hotelView.setVisibility(View.GONE);
                } else
                {
                    hotelNameView.setText("Hotel", hotelInfo.hotelName);
                    hotelConfirmationNoView.setText("Confirmation No", hotelInfo.confirmationNo);
                    hotelOrderNoView.setText("Order No", hotelInfo.orderNo);
                    hotelTelView.setText("Tel", hotelInfo.tel);
                    hotelFaxView.setText("Fax", hotelInfo.fax);
                    hotelAddressView.setText("Address", hotelInfo.address);
                }
            }
            // Booking info is handled apart from the hotel-info branch, so a voucher without
            // hotel info still updates the booking section.
                CheckInVoucherBookingInformationModel bookingInfo = voucherModel.bookingInfoModel;
                if(bookingInfo != null)
                {
                    // Same rule as the hotel section, over seven fields. For example, a voucher
                    // with only a check-in date still fills all seven rows, six of them from empty
                    // values.
                    if(TextUtils.isEmpty(bookingInfo.guestName) && TextUtils.isEmpty(bookingInfo.guestCount) && TextUtils.isEmpty(bookingInfo.checkInDate) && TextUtils.isEmpty(bookingInfo.checkOutDate) && TextUtils.isEmpty(bookingInfo.roomType) && TextUtils.isEmpty(bookingInfo.roomCount) && TextUtils.isEmpty(bookingInfo.breakfast))
                    {
                        bookingView.setVisibility(View.GONE);
                    } else
                    {
                        bookingNameView.setText("Guest Name", bookingInfo.guestName);
                        bookingGuestNumView.setText("No of Guest", String.valueOf(bookingInfo.guestCount));
                        bookingInDateView.setText("Check-in Date", bookingInfo.checkInDate);
                        bookingOutDateView.setText("Check-out Date", bookingInfo.checkOutDate);
                        bookingRoomTypeView.setText("Room Type", bookingInfo.roomType);
                        bookingRoomNumView.setText("No of Room", String.valueOf(bookingInfo.roomCount));
                        bookingBreakfastView.setText("Breakfast", bookingInfo.breakfast);
                    }
                }
        }
    }

    /**
     * Tries the voucher cache first, so a voucher that was already fetched is shown without a
     * request. A network load starts when the cache is null or empty, or when it holds no usable
     * match. With no intent or no extras, neither happens and nothing is drawn.
     */
    private void loadHomePageCardList()
    {
        Intent intent = getIntent();
        if(intent != null)
        {
            Bundle bundle = intent.getExtras();
            if(bundle != null)
            {
                // Bundle.getLong returns 0 when the key is absent, so 0 is then the id that is
                // searched for.
                selectedSmartTripId = bundle.getLong("DATE_KEY");
                ArrayList<HotelCheckInVoucherInformationModel> voucherList = HotelCheckInVoucherCacheBean.getInstance().getCheckInVoucherList();
                if(voucherList != null && voucherList.size() > 0)
                {
                    HotelCheckInVoucherInformationModel voucher;
                    for(Iterator<HotelCheckInVoucherInformationModel> iterator = voucherList.iterator(); iterator.hasNext();)
                    {
                        voucher = iterator.next();
                        // The search stops at the first entry with this id.
                        if(voucher.smartTripId == selectedSmartTripId)
                        {
                            voucherModel = voucher.checkInVoucherModel;
                            break;
                        }
                    }

                    // This also covers a matching entry whose checkInVoucherModel is null.
                    if(voucherModel == null)
                        loadTravelOrders();
                } else
                {
                    loadTravelOrders();
                }
            }
        }
    }

    /**
     * Does nothing for a null context. The bundle carries the trip id under "DATE_KEY", which
     * loadHomePageCardList reads.
     */
    public static void start(Context context, Bundle bundle)
    {
        if(context != null)
        {
            Intent intent = new Intent(context, ScheduleCheckInVoucherActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        PageCode = "schedule_hotel_voucher";
        setContentView(R.layout.cts_checkin_voucher_layout);
        // Order matters. The views must exist before loading, because loadTravelOrders may set
        // loadingLayout and retryLayout at once when there are no hotel cards. The showVoucher
        // call here only draws a voucher found in the cache; a fetched voucher is drawn later by
        // the callback.
        initViews();
        loadHomePageCardList();
        showVoucher();
        // The listeners are attached after the first load attempt. A tap on retry before this
        // point has no effect.
        backButton.setOnClickListener(clickListener);
        retryLayout.setOnClickListener(clickListener);
    }

    /**
     * Collects smart trip ids of the listed hotel cards and requests their check-in
     * vouchers. If there are none, it shows the retry layout.
     */
    final void loadTravelOrders()
    {
        ArrayList<ScheduleCardInformationModel> travelCardList;
        ArrayList<SmartTripIdWrapperModel> tripIdList;
        MyTravelListCacheBean travelListCache = MyTravelListCacheBean.getInstance();
        // The list's cards as the module holds them.
        travelCardList = travelListCache.getCardList();
        tripIdList = new ArrayList<SmartTripIdWrapperModel>();
        for(Iterator<ScheduleCardInformationModel> iterator = travelCardList.iterator(); iterator.hasNext();)
        {
            ScheduleCardInformationModel travelOrder = iterator.next();
            // Only hotel cards (see isHotelOrder) contribute a trip id; the server answers the ones
            // that have a voucher.
            if(isHotelOrder(travelOrder))
            {
                SmartTripIdWrapperModel tripIdWrapper = new SmartTripIdWrapperModel();
                tripIdWrapper.smartTripId = travelOrder.smartTripId;
                tripIdList.add(tripIdWrapper);
            }
        }

        // The old vouchers are cleared only when a request will be sent. With no hotel cards, the
        // cache keeps its previous contents and the retry layout is shown. Example: cards of types
        // 1, 3 and 4 give two ids, so the cache is cleared and one request carries both ids.
        if(tripIdList != null && tripIdList.size() > 0)
        {
            HotelCheckInVoucherCacheBean.getInstance().clearCheckInVoucherList();
            requestCheckInVouchers(tripIdList);
            return;
        } else
        {
            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            return;
        }
    }

    private boolean isHotelOrder(ScheduleCardInformationModel travelOrder)
    {
        // Card types 3 and 4 are the ones treated as hotel orders.
        return travelOrder.cardType == 3 || travelOrder.cardType == 4;
    }

    /**
     * Builds the request through the sender singleton. If the sender result is null, nothing is
     * dispatched and no callback runs, so the loading layout stays on screen. Otherwise
     * getTargetNow dispatches the request, and its cancel and failure callbacks both swap loading
     * for retry.
     */
    private void requestCheckInVouchers(ArrayList<SmartTripIdWrapperModel> tripIdList)
    {
        SenderResultModel senderResult = MyTravelListSender.getInstance().sendGetHotelCheckInVoucher(tripIdList);
        if(senderResult != null)
        {
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResult).create();
            exchangeModel.addServerInterface(new BaseServerInterface() {

                public void bussinessCancel(String s, ResponseModel responseModel)
                {
                    loadingLayout.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                }

                public void bussinessFail(String s, ResponseModel responseModel, boolean flag)
                {
                    loadingLayout.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                }

                // The start callback is empty; the loading state was already shown by onCreate or
                // by the retry click.
                public void bussinessStar(SenderResultModel senderResultModel)
                {
                }

                // Reads the vouchers back from HotelCheckInVoucherCacheBean rather than from the
                // response argument, so the cache that loadTravelOrders cleared is the one
                // searched.
                public void bussinessSuccess(String s, ResponseModel responseModel, boolean flag)
                {
                    CtsLog.d("lastRequestExpired-->bussinessSuccess");
                    ArrayList<HotelCheckInVoucherInformationModel> voucherList = HotelCheckInVoucherCacheBean.getInstance().getCheckInVoucherList();
                    if(voucherList != null && voucherList.size() > 0)
                    {
                        for(Iterator<HotelCheckInVoucherInformationModel> iterator = voucherList.iterator(); iterator.hasNext();)
                        {
                            HotelCheckInVoucherInformationModel voucher = iterator.next();
                            // This loop has no break, so a later entry with the same id replaces
                            // an earlier one.
                            if(voucher.smartTripId == selectedSmartTripId)
                                voucherModel = voucher.checkInVoucherModel;
                        }

                    }
                    // When nothing matched, the loading state ends in the retry layout, and
                    // showVoucher then draws nothing because voucherModel is null.
                    if(voucherModel == null)
                    {
                        loadingLayout.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.VISIBLE);
                    }
                    // Runs even after the retry layout is shown. With voucherModel null,
                    // showVoucher returns at once. With a match, it hides the progress bar and
                    // shows the scroll view.
                    ScheduleCheckInVoucherActivity.this.showVoucher();
                }

            }
);
            CtripServerManager.getTargetNow(exchangeModel, null, null);
        }
    }
}
