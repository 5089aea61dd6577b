/*
 * Builds the text, title, link and thumbnail used to share a flight card. getContent and
 * getShortContent both format departure and arrival dates and times, each in the time zone made
 * from that airport's zone field. getContent adds airline, route, status, a detail link and an
 * import tip, and returns an empty string when secondArrivalTime is empty. getCardBitmap returns
 * the given bitmap when it is usable. Otherwise it draws a 60dp square filled by status with the
 * status text centered, or falls back to the default flight icon resource.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

public class CtsFlightShareCard extends BaseShareCard {

    CtsFlightShareCard(ScheduleCardInformationModel cardModel, TravelCardUrlsModel travelCardUrlsModel,
                    Bitmap initBitmap) {
        super(cardModel, travelCardUrlsModel, initBitmap);
    }

    @Override
    public String getContent() {
        Context context = FoundationContextHolder.context;
        TimeZone departureTimeZone = CtsDateUtil.makeTimeZone(cardModel.flightCardModel.departureTimeZone);
        TimeZone arrivalTimeZone = CtsDateUtil.makeTimeZone(cardModel.flightCardModel.arrivalTimeZone);


        // Shared text is produced only when secondArrivalTime is set. Otherwise the whole content
        // is empty, even though both time zones were already built.
        if (StringUtil.emptyOrNull(cardModel.flightCardModel.secondArrivalTime)){
            return "";
        }
        String airLineName = CtsFlightBizHelper.getAirLineName(cardModel.flightCardModel.airlineCode);
        String flightNumber = cardModel.flightCardModel.flightNo;
        String departureCityAndAirport = cardModel.flightCardModel.departureCityName
                + cardModel.flightCardModel.departureAirportName
                + cardModel.flightCardModel.departureTerminal;
        String arrivalCityAndAirport = cardModel.flightCardModel.arrivalCityName
                + cardModel.flightCardModel.arrivalAirportName
                + cardModel.flightCardModel.arrivalTerminal;

        String airportStr = "";
        // The route is added only when both sides are non-empty, in the form
        // "(departure-arrival),".
        if (StringUtil.emptyOrNull(arrivalCityAndAirport) || StringUtil.emptyOrNull(departureCityAndAirport)) {
            airportStr = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("(")
                    .append(departureCityAndAirport)
                    .append("-")
                    .append(arrivalCityAndAirport)
                    .append("),");
            airportStr = builder.toString();
        }

        // Each date is formatted in its own airport's zone, so a flight crossing zones shows each
        // side's local date.
        String departureDate = CtsDateUtil
                .getCalendarStrBySimpleDateFormat(departureTimeZone, cardModel.flightCardModel.mainDepartureTime, "yyyy年MM月dd日");
        String arrivalDate = CtsDateUtil
                .getCalendarStrBySimpleDateFormat(arrivalTimeZone, cardModel.flightCardModel.mainArrivalTime, "yyyy年MM月dd日");

        String depTime = CtsDateUtil.getTimeFromData(departureTimeZone, cardModel.flightCardModel.mainDepartureTime);
        String arrivalTime = CtsDateUtil.getTimeFromData(arrivalTimeZone, cardModel.flightCardModel.mainArrivalTime);

        String timeStr = "";
        // Null dates become "" because StringBuilder.append writes a null String as the text
        // "null".
        if(StringUtil.emptyOrNull(departureDate)) {
            departureDate = "";
        }
        if(StringUtil.emptyOrNull(arrivalDate)) {
            arrivalDate = "";
        }
        StringBuilder builder = new StringBuilder();
        builder
                .append(departureDate)
                .append(depTime)
                .append("-")
                .append(arrivalDate)
                .append(arrivalTime)
                .append("。");
        timeStr = builder.toString();

        String statusStr = "";
        // Status is included only when present, formatted through the current_status string
        // resource.
        if (!StringUtil.emptyOrNull(cardModel.flightCardModel.flightStatus)) {
            statusStr = context.getResources().getString(R.string.current_status, cardModel.flightCardModel.flightStatus);
        }

        String shareURL = urlsModel.getShareURL();
        String urlStr = "";
        // The detail link, prefixed with a comma, is added only when a share URL exists.
        if (!StringUtil.emptyOrNull(shareURL)) {
            builder = new StringBuilder();
            builder.append(",")
                    .append(context.getResources().getString(R.string.travel_schedule_detail))
                    .append(":")
                    .append(shareURL);
            urlStr = builder.toString();
        }

        // The import tip is always appended, whether or not the other parts are empty.
        String tipString = " " + context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());

        String content = airLineName + flightNumber +
                airportStr +
                timeStr +
                statusStr +
                urlStr +
                tipString;

        return content;
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    @Override
    public String getTitle() {
        // Title is the flight number followed by the airline name looked up from airlineCode.
        return cardModel.flightCardModel.flightNo + CtsFlightBizHelper.getAirLineName(cardModel.flightCardModel.airlineCode);
    }

    @Override
    public String getShortContent() {
        // Unlike getContent, this has no secondArrivalTime check and always appends the route with
        // its dash and comma, even when the route fields are empty.
        TimeZone departureTimeZone = CtsDateUtil.makeTimeZone(cardModel.flightCardModel.departureTimeZone);
        TimeZone arrivalTimeZone = CtsDateUtil.makeTimeZone(cardModel.flightCardModel.arrivalTimeZone);
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder
                .append(cardModel.flightCardModel.departureCityName)
                .append(cardModel.flightCardModel.departureAirportName)
                .append(cardModel.flightCardModel.departureTerminal)
                .append("-")
                .append(cardModel.flightCardModel.arrivalCityName)
                .append(cardModel.flightCardModel.arrivalAirportName)
                .append(cardModel.flightCardModel.arrivalTerminal)
                .append(",");

        String departureDate = CtsDateUtil
                .getCalendarStrBySimpleDateFormat(departureTimeZone, cardModel.flightCardModel.mainDepartureTime, "yyyy年MM月dd日");
        String arrivalDate = CtsDateUtil
                .getCalendarStrBySimpleDateFormat(arrivalTimeZone, cardModel.flightCardModel.mainArrivalTime, "yyyy年MM月dd日");

        String depTime = CtsDateUtil.getTimeFromData(departureTimeZone, cardModel.flightCardModel.mainDepartureTime);
        String arrivalTime = CtsDateUtil.getTimeFromData(arrivalTimeZone, cardModel.flightCardModel.mainArrivalTime);

        if(StringUtil.emptyOrNull(departureDate)) {
            departureDate = "";
        }
        if(StringUtil.emptyOrNull(arrivalDate)) {
            arrivalDate = "";
        }
        contentBuilder
                .append(departureDate)
                .append(depTime)
                .append("-")
                .append(arrivalDate)
                .append(arrivalTime);
        return contentBuilder.toString();
    }

    public static Bitmap getCardBitmap(Context context, ScheduleCardInformationModel cardModel, Bitmap defaultBitmap) {
        // A null or recycled bitmap cannot be shared, so one is drawn instead. A null status
        // becomes "", which matches no known status and goes to the default-icon branch.
        if(defaultBitmap == null || defaultBitmap.isRecycled()) {
            String status = cardModel.flightCardModel.flightStatus;
            return createStatusBitmap(context, status == null ? "" : status);
        } else {
            return defaultBitmap;
        }
    }

    static Bitmap createStatusBitmap(Context context, String status) {
        // The square side is 60dp converted to pixels. RGB_565 has no alpha, so the fill covers
        // the whole square.
        int size = DeviceInfoUtil.getPixelFromDip(60.0F);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint textpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textpaint.setColor(Color.WHITE);
        textpaint.setTextAlign(Paint.Align.CENTER);
        textpaint.setTextSize(DeviceInfoUtil.getPixelFromDip(18.0F));
        // textH spans ascent to bottom, and the baseline is set at size/2 + textH/2 - bottom.
        // Example: ascent -40 and bottom 10 give textH 50 and baseline size/2 + 15, so the text
        // runs from size/2 - 25 to size/2 + 25, centered.
        int textH = (int)(textpaint.getFontMetrics().bottom - textpaint.getFontMetrics().ascent);
        boolean hasStr = true;
        // The first four statuses share fill 0xffe82223, the fifth uses 0xff0164c1, and the last
        // two share 0xff81c412.
        if(status.equals("取消")) {
            canvas.drawColor(0xffe82223);
        } else if(status.equals("延误")) {
            canvas.drawColor(0xffe82223);
        } else if(status.equals("备降")) {
            canvas.drawColor(0xffe82223);
        } else if(status.equals("返航")) {
            canvas.drawColor(0xffe82223);
        } else if(status.equals("到达")) {
            canvas.drawColor(0xff0164c1);
        } else if(status.equals("起飞")) {
            canvas.drawColor(0xff81c412);
        } else if(status.equals("正常")){
            canvas.drawColor(0xff81c412);
        } else {
            // For an unrecognized status the default icon replaces the drawn square and no text is
            // drawn. If the icon cannot load, the square is filled with 0xffe82223 and the status
            // text, possibly empty, is drawn on it.
            Bitmap defaultBitmap = loadDefaultIcon(context);
            if(defaultBitmap == null || defaultBitmap.isRecycled()) {
                canvas.drawColor(0xffe82223);
            } else {
                hasStr = false;
                bitmap = defaultBitmap;
            }
        }
        if(hasStr) {
            canvas.drawText(status, size / 2, size / 2 + textH / 2 - textpaint.getFontMetrics().bottom, textpaint);
        }
        return bitmap;
    }

    /**
     * Returns null when both decode attempts fail, so callers must handle a null result.
     */
    static Bitmap loadDefaultIcon(Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_flight_default_icon);
        } catch (Error e) {
            //系统内存不够时，会报错OOM，再次执行系统gc
            System.gc();
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_flight_default_icon);
            } catch (Error ex) {
                //如果再次失败，放弃治疗，但是bitmap已经为默认null。
                System.gc();
            }
        }
        return bitmap;
    }
}
