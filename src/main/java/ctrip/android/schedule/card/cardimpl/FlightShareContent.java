/*
 * Builds the share text, title, web link and fallback icon for a flight card from the flight model
 * and URL model handed to the base class. getContent assembles a long sentence with airline,
 * flight number, route, dates, status and links, but only when a second arrival time is present.
 * getShortContent always builds just the route and time range. Departure and arrival times are
 * each formatted in their own airport's time zone. The static helpers return the caller's bitmap
 * if it is usable; otherwise they draw a 60dp status square or fall back to a bundled default
 * icon.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

/**
 * 航班的分享文案
 */
public class FlightShareContent extends CardShareSource {
	/**
	 * Hands all three inputs to CardShareSource; the methods below read them back through the
	 * inherited cardModel and urlsModel fields.
	 */
	FlightShareContent(TravelCardInformationModel cardModel,TravelCardUrlsModel urlsModel,Bitmap bitmap) {
		super(cardModel, urlsModel, bitmap);
	}
	
	@Override
	public String getContent() {
		Context context = FoundationContextHolder.context;
		// Each end of the flight gets its own zone, so both dates and clock times print as local
		// time at the respective airport.
		TimeZone departureTimeZone = CtsDateUtil.makeTimeZone(cardModel.flightCardModel.departureTimeZone);
		TimeZone arrivalTimeZone = CtsDateUtil.makeTimeZone(cardModel.flightCardModel.arrivalTimeZone);
		String shareTxt = "";
		// With no second arrival time the whole block is skipped and an empty string is returned.
		if (!StringUtil.emptyOrNull(cardModel.flightCardModel.secondArrivalTime)) {
			String linkName = CtsFlightBizHelper.getAirLineName(cardModel.flightCardModel.airlineCode);
			String flightNo = cardModel.flightCardModel.flightNo;
			String fromTo = cardModel.flightCardModel.departureCityName + cardModel.flightCardModel.departureAirportName + cardModel.flightCardModel.departureTerminal;
			String toCity = cardModel.flightCardModel.arrivalCityName + cardModel.flightCardModel.arrivalAirportName
					+ cardModel.flightCardModel.arrivalTerminal;
			String fromToCity = "";
			// The bracketed route with its trailing comma is only added when both the departure
			// and arrival strings are non-empty.
			if (!StringUtil.emptyOrNull(toCity) && !StringUtil.emptyOrNull(fromTo)) {
				fromToCity = "(" + fromTo + "-" + toCity + "),";
			}
			
			String fromTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTimeZone, cardModel.flightCardModel.mainDepartureTime, "yyyy年MM月dd日");
			String toTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(arrivalTimeZone, cardModel.flightCardModel.mainArrivalTime, "yyyy年MM月dd日");
			// Yields departure clock, a dash, the arrival date if any, the arrival clock and a
			// full stop; the departure date comes separately from fromTime when the parts are
			// joined below.
			String fromToTime = CtsDateUtil.getTimeFromData(departureTimeZone, cardModel.flightCardModel.mainDepartureTime) + "-"
					+ (StringUtil.emptyOrNull(toTime) ? "" : toTime)
					+ CtsDateUtil.getTimeFromData(arrivalTimeZone, cardModel.flightCardModel.mainArrivalTime) + "。";
			if (StringUtil.emptyOrNull(fromTime)) {
				fromTime = "";
			}
			
			// 当前状态
			String strStatus = cardModel.flightCardModel.flightStatus;
			if (StringUtil.emptyOrNull(strStatus)) {
				strStatus = "";
			} else {
				// A non-empty status is wrapped in the localized current_status template; an empty
				// one adds nothing.
				strStatus = context.getResources().getString(R.string.current_status, strStatus);
			}
			
			String shareURL = urlsModel.getShareURL();
			// The detail link is prefixed with a comma and its label only when a share URL exists,
			// so no dangling label appears.
			shareURL = StringUtil.emptyOrNull(shareURL) ? "" : ("," + context.getResources().getString(R.string.travel_schedule_detail) + ":" + shareURL);
			
			// The import tip is always appended after a space, even when every other part is
			// empty.
			String fileShare = context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());
			shareTxt = linkName + flightNo + fromToCity + fromTime + fromToTime + strStatus + shareURL + " " + fileShare;
		}

		return shareTxt;
	}

	@Override
	public String getWebpageUrl() {
		return urlsModel.getShareH5URL();
	}

	@Override
	public String getTitle() {
		// Flight number comes before the airline name here, the reverse of the order used in
		// getContent.
		return cardModel.flightCardModel.flightNo + CtsFlightBizHelper.getAirLineName(cardModel.flightCardModel.airlineCode);
	}

	@Override
	public String getShortContent() {
		TimeZone departureTimeZone = CtsDateUtil.makeTimeZone(cardModel.flightCardModel.departureTimeZone);
		TimeZone arrivalTimeZone = CtsDateUtil.makeTimeZone(cardModel.flightCardModel.arrivalTimeZone);
		// Unlike getContent, this has no second-arrival-time check, so it always returns at least
		// the route, dash and comma.
		StringBuilder shareTxt=new StringBuilder();
		
			String fromTo=cardModel.flightCardModel.departureCityName+cardModel.flightCardModel.departureAirportName+cardModel.flightCardModel.departureTerminal;
			String toCity=cardModel.flightCardModel.arrivalCityName+cardModel.flightCardModel.arrivalAirportName+cardModel.flightCardModel.arrivalTerminal;
			shareTxt.append(fromTo).append("-").append(toCity).append(",");
			String fromTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTimeZone, cardModel.flightCardModel.mainDepartureTime, "yyyy年MM月dd日");
			String toTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(arrivalTimeZone, cardModel.flightCardModel.mainArrivalTime, "yyyy年MM月dd日");
			String fromClock = CtsDateUtil.getTimeFromData(departureTimeZone, cardModel.flightCardModel.mainDepartureTime);
			String toClock = CtsDateUtil.getTimeFromData(arrivalTimeZone, cardModel.flightCardModel.mainArrivalTime);
			// Empty dates become "" so the builder never appends a null.
			if (StringUtil.emptyOrNull(fromTime)) {
				fromTime = "";
			}
			if (StringUtil.emptyOrNull(toTime)) {
				toTime = "";
			}
			// The result reads: departure date, departure clock, dash, arrival date, arrival
			// clock.
			shareTxt.append(fromTime).append(fromClock).append("-").append(toTime).append(toClock);

		return shareTxt.toString();
	}
	
	/**
	 * 返回一张Bitmap，如果参数bitmap为空，则根据航班的实际状态画一张图
	 */
	public static Bitmap getBitmapOrStatusIcon(Context context, TravelCardInformationModel cardModel, Bitmap bitmap) {
		Bitmap result = bitmap;
		// A recycled bitmap cannot be drawn or shared, so it is treated the same as a missing one.
		if (result == null || result.isRecycled()) {
			// A null status becomes "" so the equals calls in createStatusBitmap cannot throw.
			result = createStatusBitmap(context, cardModel.flightCardModel.flightStatus == null ? "" : cardModel.flightCardModel.flightStatus);
		}
		return result;
	}
	
	// 航班卡片的分享图标使用航司logo，当航司logo为空时，画一张默认图片
	static Bitmap createStatusBitmap(Context context, String flightStatus) {
		// Square icon 60dp on a side, converted to pixels for the current screen density.
		int width = DeviceInfoUtil.getPixelFromDip(60.0f);
		int height = width;
		Bitmap bitmap =  Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(DeviceInfoUtil.getPixelFromDip(18.0f));
		// Ascent is negative, so bottom minus ascent is the full text height; the baseline
		// height/2 + fontHeight/2 - bottom centres the text vertically. Example: height 120,
		// ascent -40, bottom 10 gives fontHeight 50 and baseline 60 + 25 - 10 = 75.
		int fontHeight = (int)(paint.getFontMetrics().bottom - paint.getFontMetrics().ascent);
		// Cancelled, delayed, diverted and returned flights get a red background.
		if (flightStatus.equals("取消") || flightStatus.equals("延误") || flightStatus.equals("备降") || flightStatus.equals("返航")) {
			canvas.drawColor(0xffe82223);
			canvas.drawText(flightStatus, width / 2, height / 2 + fontHeight / 2 - paint.getFontMetrics().bottom, paint);
		} else if (flightStatus.equals("到达")) {
			canvas.drawColor(0xff0164c1);
			canvas.drawText(flightStatus, width / 2, height / 2 + fontHeight / 2 - paint.getFontMetrics().bottom, paint);
		} else if (flightStatus.equals("起飞") || flightStatus.equals("正常")) {
			canvas.drawColor(0xff81c412);
			canvas.drawText(flightStatus, width / 2, height / 2 + fontHeight / 2 - paint.getFontMetrics().bottom, paint);
		} else {
			// Any other status, including an empty one, tries the bundled default icon instead; if
			// it loads, the drawn square is dropped and the icon returned.
			Bitmap backup = loadDefaultIconBitmap(context);
			// If the default icon cannot be used, a red square with the status text is drawn
			// instead.
			if (backup == null || backup.isRecycled()) {
				canvas.drawColor(0xffe82223);
				canvas.drawText(flightStatus, width / 2, height / 2 + fontHeight / 2 - paint.getFontMetrics().bottom, paint);
			} else {
				return backup;
			}
		}
		return bitmap;
	}

	static Bitmap loadDefaultIconBitmap(Context context) {
		Bitmap bitmap = null;
		// Decoding can throw an Error such as OutOfMemoryError; it is retried once after a GC
		// request, and a second failure returns null, which createStatusBitmap handles.
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_flight_default_icon);
		} catch (Error ex) {
			System.gc();
			try {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_flight_default_icon);
			} catch (Error e) {
				System.gc();
				bitmap = null;
			}
		}
		return bitmap;
	}
}
