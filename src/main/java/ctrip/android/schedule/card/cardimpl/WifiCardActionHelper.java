package ctrip.android.schedule.card.cardimpl;

import ctrip.android.schedule.util.ScheduleUtil;
import android.graphics.Bitmap;
import android.content.Context;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

/**
 * The older pages' Wi-Fi card helper (WiFiCardPresenter is the trip list's): its actions on the
 * card detail page (ScheduleWifiDetail).
 */
public class WifiCardActionHelper extends ScheduleCardHelper2 {

    public WifiCardActionHelper(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    /** Whether the card is the pick-up one (cardType 0, 取机) rather than the return one. */
    public static boolean isPickup(TravelCardInformationModel model) {
        return model != null && model.wiFiCardModel.cardType == 0;
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        jumpByUrl(cardModel.wiFiCardModel.orderDetailUrl);
    }

    @Override
    public void gotoShare() {
        Bitmap bitmap = WifiShareModel.getBitmapOrDefault(context, travelCardModel, null);
        shareCard(new WifiShareModel(travelCardModel, getTravelCardUrlsModel(), ScheduleUtil.fitBitmapToShare(bitmap)));
    }
}
