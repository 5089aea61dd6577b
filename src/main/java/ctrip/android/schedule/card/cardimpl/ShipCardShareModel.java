/*
 * Supplies the share text and link for a ship card. The title is the ship name, and the web page
 * link is the share H5 URL. The long content gives ship, route, departure date and time, port and
 * a share tip; the short content keeps only the date, time and port. The static `loadShipIcon`
 * provides the default boat bitmap that `ShipCardImpl` shares with, retrying once after a failed
 * decode.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleShipCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;

import java.util.TimeZone;

public class ShipCardShareModel extends BaseShareCard {
    ShipCardShareModel(ScheduleCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
        super(cardModel, urlsModel, bitmap);
    }

    @Override
    public String getTitle() {
        // `shipName` is returned as is, with no empty-string fallback.
        return cardModel.shipCardModel.shipName;
    }

    @Override
    public String getContent() {
        ScheduleShipCardInformationModel info = cardModel.shipCardModel;
        // Dates are formatted in the departure time zone, so they show the local departure day and
        // time.
        TimeZone timeZone = CtsDateUtil.makeTimeZone(info.departureTimeZone);

        StringBuilder builder = new StringBuilder();

        String format = "yyyy年MM月dd日";

        // The route uses `departurePoint` and `arrivalPoint`, while the starting place uses
        // `departurePort`. The formatted date runs straight into the HH:mm time with no separator
        // between them.
        builder.append(info.shipName).append(',')
                .append(info.departurePoint).append('-')
                .append(info.arrivalPoint).append(',')
                .append(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, info.departureTime, format))//添加日期
                .append(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, info.departureTime, "HH:mm"))
                .append(info.departurePort)
                .append("出发。")
                .append(context.getResources().getString(R.string.travel_schedule_share_tips,
                        urlsModel.getShareH5URL()));

        // The share tip is filled with the share H5 URL, the same link `getWebpageUrl` returns.
        return builder.toString();
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    @Override
    public String getShortContent() {
        ScheduleShipCardInformationModel info = cardModel.shipCardModel;
        TimeZone timeZone = CtsDateUtil.makeTimeZone(info.departureTimeZone);

        StringBuilder builder = new StringBuilder();

        String format = "yyyy年MM月dd日";
        // This is the same date, time and port sequence as in `getContent`, without ship name,
        // route or tip, and with no final full stop.
        builder.append(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, info.departureTime, format))//添加日期
                .append(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, info.departureTime, "HH:mm"))
                .append(info.departurePort)
                .append("出发");

        return builder.toString();
    }

    /**
     * A live, non-recycled bitmap is returned unchanged. Only a null or recycled one triggers
     * decoding of the default boat icon.
     */
    public static Bitmap loadShipIcon(Context context, ScheduleCardInformationModel detailBean, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_boat_ticket_default_icon);
            } catch (Error e) {
                System.gc();
                try {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_boat_ticket_default_icon);
                } catch (Error e2) {
                    System.gc();
                    // After a second failure the method returns null, so callers must handle a
                    // null bitmap.
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }
}
