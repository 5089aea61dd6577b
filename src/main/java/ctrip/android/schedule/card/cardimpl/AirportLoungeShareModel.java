/*
 * Builds the share payload for an airport lounge card. It has a fixed title and a text line of
 * lounge, address, passengers and validity. It also supplies the share H5 URL from the URL model
 * and uses the lounge name as short content. createShareBitmap is static, so the delegate can
 * build the picture before this object exists.
 */
package ctrip.android.schedule.card.cardimpl;

import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.SimplePassengerInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.CardShareSource;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;

public class AirportLoungeShareModel extends CardShareSource {

    AirportLoungeShareModel(TravelCardInformationModel model, TravelCardUrlsModel urls, Bitmap bmp)
    {
        super(model, urls, bmp);
    }

    @Override
    public String getTitle() {
        return "机场贵宾休息室";
    }

    @Override
    public String getContent()
    {
        return buildShareContent();
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    @Override
    public String getShortContent() {
        return cardModel.airportLoungeCardModel.loungeName;
    }

    public  String buildShareContent(){

        CtsDateUtil.makeTimeZone(cardModel.airportLoungeCardModel.cityTimeZone);
        ArrayList<SimplePassengerInformationModel> passengerList = cardModel.airportLoungeCardModel.passengerList;

        StringBuilder passenger = new StringBuilder();
        // Each passenger name is followed by a comma, so names A and B give "A,B,"; a null or
        // empty list adds nothing.
        if (null != passengerList && !passengerList.isEmpty()){
            for (SimplePassengerInformationModel model : passengerList){
                passenger.append(model.passengerName);
                passenger.append(",");
            }
        }

        // For lounge L at address D with those passengers, the result is "L,D,A,B,使用有效期:begin -
        // end", with both dates formatted by getDateStrFromData3. A null name or address is
        // concatenated as the text null.
        return  cardModel.airportLoungeCardModel.loungeName + ","
            + cardModel.airportLoungeCardModel.address + ","
            + passenger.toString()
            +"使用有效期:"
            + String.format("%s - %s",
                            CtsDateUtil.getDateStrFromData3(cardModel.airportLoungeCardModel.beginTime, ""),
                            CtsDateUtil.getDateStrFromData3(cardModel.airportLoungeCardModel.endTime, ""),
                            cardModel.airportLoungeCardModel.useDuration);
    }

    public static Bitmap createShareBitmap(TravelCardInformationModel cardModel)
    {
        // 加载已下载的图片，使用异步图片加载时可能此图片为空
        Bitmap bmp = ScheduleUtilV2.getBitmapFromCache(cardModel.airportLoungeCardModel.image);
        // The cached image is squared before the check, and null is returned whenever that result
        // is null or recycled, so callers must handle a missing bitmap.
        bmp = ScheduleUtilV2.drawBitmap2Square(bmp);

        if (bmp != null && !bmp.isRecycled())
        {
            return bmp;
        }
        return null;
    }
}
