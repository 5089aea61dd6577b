/*
 * Team tour card actions: the order link is the team tour model's orderDetailUrl. Sharing draws a
 * share bitmap from the card and the cached copy of its first tour image, then passes it with the
 * card's share links to shareCard.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.ScheduleUtil;

/**
 * The team tour card's actions on its detail page (SchedulePackageDetail).
 */
public class PackageDetailPresenter extends ScheduleCardHelper2 {

    public PackageDetailPresenter(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        jumpByUrl(cardModel.teamTourCardModel.orderDetailUrl);
    }

    @Override
    public void gotoShare() {
        // An empty image list gives an empty url instead of indexing past the end, and that url
        // goes to the cache lookup.
        String imageUrl = travelCardModel.teamTourCardModel.imageList.isEmpty() ? "" : travelCardModel.teamTourCardModel.imageList.get(0).imageUrl;
        Bitmap bitmap = SchedulePackageShareHelper.makeBitmap(context, travelCardModel, ScheduleUtil.getBitmapFromCache(imageUrl));
        shareCard(new SchedulePackageShareHelper(travelCardModel, getTravelCardUrlsModel(), ScheduleUtil.fitBitmapToShare(bitmap)));
    }
}
