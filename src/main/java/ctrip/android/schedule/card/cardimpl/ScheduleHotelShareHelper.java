/*
 * Supplies the text, title, link and image used when a hotel schedule card is shared. getContent
 * joins the check-in date, a check-in sentence with the hotel name, the address, the phone and the
 * detail link, then adds a tip holding the import URL. The shorter getters return the hotel name,
 * the address and the H5 URL. makeTitle and makeBitmap are static so they work without an
 * instance, and makeBitmap falls back to a bundled default icon.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.foundation.util.StringUtil;

/**
 * 酒店卡片分享需要的信息类
 * 
 */
public class ScheduleHotelShareHelper extends CardShareSource {
    
    ScheduleHotelShareHelper(TravelCardInformationModel model, TravelCardUrlsModel urls, Bitmap bitmap){
        super(model, urls, bitmap);
    }
    
    @Override
    public String getContent() {
        String result;
        String date;
        String hotelAddress;
        String checkIn;
        String hotelTel;
        String host;

        // The check-in date is formatted in the hotel city's time zone with a year-month-day
        // pattern.
        date = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(ScheduleDateUtil.makeTimeZone(cardModel.hotelCardModel.cityTimeZone),
                cardModel.hotelCardModel.checkInDate, "yyyy年MM月dd日");

        checkIn = context.getResources().getString(
                R.string.check_in, cardModel.hotelCardModel.hotelName);

        // Missing parts become empty strings so the joined text never contains null, and the
        // address carries its own trailing comma.
        if (StringUtil.emptyOrNull(cardModel.hotelCardModel.hotelAddress)) {
            hotelAddress = "";
        } else {
            hotelAddress = cardModel.hotelCardModel.hotelAddress + ",";
        }

        if (StringUtil.emptyOrNull(cardModel.hotelCardModel.hotelPhoneNumber)) {
            hotelTel = "";
        } else {
            hotelTel = cardModel.hotelCardModel.hotelPhoneNumber;
        }

        host = urlsModel.getShareURL();

        // When a link exists, it is prefixed by a comma and the detail label.
        if (StringUtil.emptyOrNull(host)) {
            host = "";
        } else {
            host = "," + context.getResources().getString(R.string.travel_schedule_detail) + ":" + host;
        }
        result = date + checkIn + hotelAddress + hotelTel + host + " "
                + context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());

        return result;
    }

    @Override
    public String getTitle() {
        return makeTitle(cardModel);
    }
    /**
     * Returns an empty string rather than null when the hotel name is missing.
     */
    public static String makeTitle(TravelCardInformationModel model){
        String title;
        if(StringUtil.emptyOrNull(model.hotelCardModel.hotelName)){
            title = "";
        }else{
            title = model.hotelCardModel.hotelName;
        }
        return title;

    }

    @Override
    public String getShortContent() {

        String result = "";
        if (!StringUtil.emptyOrNull(cardModel.hotelCardModel.hotelAddress)) {// 地址
            result = cardModel.hotelCardModel.hotelAddress;
        }

        return result;
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }
    
    
    public static Bitmap makeBitmap(Context context, TravelCardInformationModel model,Bitmap cache) {
        // A null or recycled cache cannot be drawn, so the default icon is decoded instead; model
        // is not read.
        if (cache == null || cache.isRecycled()) {
            return decodeDefaultBitmap(context);
        } else
            return cache;
    }

    private static Bitmap decodeDefaultBitmap(Context context) {
        Bitmap bitmap = null;
        // On an Error such as OutOfMemoryError the decode is retried once after System.gc(), and
        // if that also fails, null is returned.
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.cts_travel_schedule_hotel_default_icon);
        } catch (Error e) {
            System.gc();
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.cts_travel_schedule_hotel_default_icon);
            } catch (Error ee) {
                System.gc();
            }
        }
        return bitmap;
    }

}
