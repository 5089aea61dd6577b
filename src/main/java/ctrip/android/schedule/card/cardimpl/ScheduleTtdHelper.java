/*
 * Day tour card actions: the order link is the ttd model's orderDetailUrl. Sharing builds a bitmap
 * from the card and the cached copy of its first image, then passes it with the share links to
 * shareCard.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.ScheduleUtil;

/**
 * The day tour (ttd) card's actions on its detail page (ScheduleTtdDetail).
 */
public class ScheduleTtdHelper extends ScheduleCardHelper2 {

    public ScheduleTtdHelper(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        jumpByUrl(cardModel.ttdCardModel.orderDetailUrl);
    }

    @Override
    public void gotoShare() {
        // An empty image list gives an empty url instead of reading a first element that does not
        // exist.
        String imageUrl = travelCardModel.ttdCardModel.imageList.isEmpty() ? "" : travelCardModel.ttdCardModel.imageList.get(0).imageUrl;
        Bitmap bitmap = ScheduleTtdShareHelper.makeBitmap(context, travelCardModel, ScheduleUtil.getBitmapFromCache(imageUrl));
        shareCard(new ScheduleTtdShareHelper(travelCardModel, getTravelCardUrlsModel(), ScheduleUtil.fitBitmapToShare(bitmap)));
    }
}
