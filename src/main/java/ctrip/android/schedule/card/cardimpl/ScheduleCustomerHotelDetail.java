/*
 * Renders the detail panel of a customized hotel schedule card and routes its clicks to a
 * ScheduleCustomerHotelController built from the same card model. getDetailView inflates the
 * layout and fills the check-in and check-out labels from the card's dates in the hotel city's
 * time zone. It also registers this object as the click listener on those labels, and
 * configTitleView does the same for the title's calendar and share buttons. onViewClicked maps
 * each clicked view id to a log call plus a controller action, so getDetailView and
 * configTitleView must run before those clicks can reach it.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetailV2;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

public class ScheduleCustomerHotelDetail extends ScheduleCardDetailV2 {
	View detailView;
	ScheduleCustomerHotelController controller;
	private TextView checkInDayView;
	private TextView checkOutDayView;
	/**
	 * Read once when the object is built; it supplies the label colors and the dip-to-pixel sizes
	 * in formatDateSpan.
	 */
	private Context context = FoundationContextHolder.context;

	public ScheduleCustomerHotelDetail(TravelCardInformationModel model, boolean isForFlight) {
		super(model, isForFlight);
		controller = new ScheduleCustomerHotelController(FoundationContextHolder.context, model, isForFlight);
	}

	@Override
	public void onCallbackSet() {
		// Passes the callback held by the base class on to the controller, which the constructor
		// has already created.
		controller.setCallback(callback);
	}

	@Override
	public View getDetailView(LayoutInflater inflater) {
		detailView = inflater.inflate(R.layout.cts_schedule_customer_hotel_detail_layout, null, false);
		checkInDayView = (TextView) detailView.findViewById(R.id.cts_check_in_day);
		checkOutDayView = (TextView) detailView.findViewById(R.id.cts_check_out_day);

		View timeLayout = detailView.findViewById(R.id.hotel_card_time_fl);
		TextView arriveTime = (TextView) detailView.findViewById(R.id.arrive_time_tv);
		TextView leaveTime = (TextView) detailView.findViewById(R.id.leave_time_tv);
		TextView hotelName = (TextView) detailView.findViewById(R.id.travel_schedule_hotel_name_tv);
		
		// Both dates are formatted in the hotel city's time zone, so the shown days follow that
		// zone rather than the device's.
		TimeZone checkInTimeZone = ScheduleDateUtil.makeTimeZone(model.customizedHotelCardModel.cityTimeZone);
		String dateStr1 = ScheduleDateUtil.getDateFromData(checkInTimeZone, model.customizedHotelCardModel.checkInDate);
		String dateStr2 = ScheduleDateUtil.getDateFromData(checkInTimeZone, model.customizedHotelCardModel.checkOutDate);

		// Only the check-in string is checked; when it is empty, neither label is set and both
		// keep the layout's text.
		if (!StringUtil.emptyOrNull(dateStr1)) {
			checkInDayView.setText(formatDateSpan(dateStr1));
			checkOutDayView.setText(formatDateSpan(dateStr2));
		}

		checkInDayView.setTextColor(context.getResources().getColor(R.color.cts_detail_blue_color));
		checkOutDayView.setTextColor(context.getResources().getColor(R.color.cts_detail_blue_color));
		checkInDayView.setOnClickListener(this);
		checkOutDayView.setOnClickListener(this);

		// The arrive and leave time row is always hidden for this card.
		timeLayout.setVisibility(View.GONE);
		// City and hotel names are joined with no separator.
		hotelName.setText(model.customizedHotelCardModel.cityName + model.customizedHotelCardModel.hotelName);

		return detailView;
	}

	@Override
	public boolean isNeedLoadDiscovery() {
		return false;
	}

	// Shows the month and day numbers large and the unit characters after them small
	private SpannableString formatDateSpan(String dateStr) {
		SpannableString span = new SpannableString(dateStr);
		// For an input such as 3月15日 (length 5), index is 1, so char 0 gets 30dp, char 1 gets
		// 13dp, chars 2 to 3 get 30dp and the last char gets 13dp. Without the marker, the text
		// keeps its default size.
		int index = dateStr.indexOf("月");
		if (index >= 0) {
			span.setSpan(new AbsoluteSizeSpan(ScheduleUtil.dip2px(context, 30.0F)), 0 , index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new AbsoluteSizeSpan(ScheduleUtil.dip2px(context, 13.0F)), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new AbsoluteSizeSpan(ScheduleUtil.dip2px(context, 30.0F)), index + 1, dateStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new AbsoluteSizeSpan(ScheduleUtil.dip2px(context, 13.0F)), dateStr.length() - 1, dateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		return span;
	}

	@Override
	public void configTitleView(View titleView) {
		View addCalendarView = titleView.findViewById(R.id.travel_schedule_add_calendar_view);
		View shareView = titleView.findViewById(R.id.travel_schedule_share_view);
		addCalendarView.setOnClickListener(this);
		shareView.setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(View v) {
		// The base handling runs first for every click, and the switch only adds this card's
		// actions.
		super.onViewClicked(v);
		switch (v.getId()) {
		case R.id.travel_schedule_add_calendar_view:
			controller.logCalender();
			controller.addCalendar();
			break;
		case R.id.travel_schedule_share_view:
			controller.logShare();
			controller.gotoShare();
			break;
		case R.id.cts_check_in_day:
		case R.id.cts_check_out_day:
			// Both date labels log the same code and hand the controller both views, whichever one
			// was tapped.
			CtripActionLogUtil.logCode("c_hotel_modify_date_timeline_click");
			controller.modifyStayDates(checkInDayView, checkOutDayView);
			break;
		default:
			break;
		}
	}
}
