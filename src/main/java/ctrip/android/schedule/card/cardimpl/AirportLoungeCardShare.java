/*
 * Supplies the text, link and image used when an airport lounge card is shared. The title is
 * fixed, and the short content is the lounge name. The content joins the name, address, passenger
 * list and validity dates, and the link comes from the travel card URLs model. getShareBitmap is
 * static, and the presenter calls it before this object is constructed.
 */
package ctrip.android.schedule.card.cardimpl;

import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

public class AirportLoungeCardShare extends BaseShareCard {

    AirportLoungeCardShare(ScheduleCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap thumbnail) {
        super(cardModel, urlsModel, thumbnail);
    }

    @Override
    public String getTitle() {
        return "机场贵宾休息室";
    }

    @Override
    public String getContent() {
        return buildContentText();
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    @Override
    public String getShortContent() {
        return cardModel.airportLoungeCardModel.loungeName;
    }

    public String buildContentText() {
        CtsDateUtil.makeTimeZone(cardModel.airportLoungeCardModel.cityTimeZone);
        // Name, address and passenger list are joined with commas, and the passenger list runs
        // straight into the validity label. The two dates are each formatted by
        // getDateStrFromData3 and joined with " - ".
        String content = cardModel.airportLoungeCardModel.loungeName + "," + cardModel.airportLoungeCardModel.address + ","
                + cardModel.airportLoungeCardModel.passengerList + "使用有效期:" +
                String.format("%s - %s", CtsDateUtil.getDateStrFromData3(cardModel.airportLoungeCardModel.beginTime, ""),
                        CtsDateUtil.getDateStrFromData3(cardModel.airportLoungeCardModel.endTime, ""), "");
        return content;
    }

    public static Bitmap getShareBitmap(ScheduleCardInformationModel model) {
        String image = model.airportLoungeCardModel.image;
        Bitmap orgin = ScheduleUtilV2.getBitmapFromCache(image);
        Bitmap bitmap = ScheduleUtilV2.drawBitmap2Square(orgin);
        // A null or recycled result from squaring returns null, so callers get either a usable
        // bitmap or null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return bitmap;
    }
}
