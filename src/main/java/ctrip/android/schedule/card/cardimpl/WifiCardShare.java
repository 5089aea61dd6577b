/*
 * Builds the share text, link and image for a WiFi rental card. The type text (0 pickup, 1 return,
 * otherwise empty) and the address chosen by WiFiCardPresenter.isPickupCard feed two text
 * builders. buildContentDetail supplies the content and appends the order detail URL, while the
 * static buildContentSummary leaves the URL out. getBitmapOrDefault falls back to a bundled
 * default icon when the thumbnail given cannot be used.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.foundation.util.StringUtil;

public class WifiCardShare extends BaseShareCard{
    WifiCardShare(ScheduleCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap thumbnail) {
        super(cardModel, urlsModel, thumbnail);
    }

    @Override
    public String getTitle() {
        return "WiFi租赁";
    }

    @Override
    public String getContent() {
        return buildContentDetail(cardModel, context);
    }

    public String buildContentDetail(ScheduleCardInformationModel model, Context context) {
        // Each part becomes empty when its field is missing, and only non-empty parts bring their
        // commas. For example, type 0, pickup address "Gate 3" and URL "u" give the pickup label,
        // a comma, the pickup point label, "Gate 3", then ",u". Type 2 with no URL gives just the
        // point label and the address.
        String cardTypeName = StringUtil.emptyOrNull(getCardTypeText(model.wiFiCardModel.cardType)) ? "" : getCardTypeText(model.wiFiCardModel.cardType) + ",";
        String pickupAddress = StringUtil.emptyOrNull(model.wiFiCardModel.pickupAddress) ? "" : model.wiFiCardModel.pickupAddress;
        String returnAddress = StringUtil.emptyOrNull(model.wiFiCardModel.returnAddress) ? "" : model.wiFiCardModel.returnAddress;
        String orderDetailUrl = StringUtil.emptyOrNull(model.wiFiCardModel.orderDetailUrl) ? "" : "," + model.wiFiCardModel.orderDetailUrl;
        if (WiFiCardPresenter.isPickupCard(model)) {
            return cardTypeName + context.getString(R.string.cts_wifi_pickup_point) + pickupAddress + orderDetailUrl;
        } else {
            return cardTypeName + context.getString(R.string.cts_wifi_return_point) + returnAddress + orderDetailUrl;
        }
    }

    /**
     * Builds the same text as buildContentDetail without the order detail URL. Being static, it
     * works without a share instance.
     */
    public static String buildContentSummary(ScheduleCardInformationModel model, Context context) {
        String cardTypeName = StringUtil.emptyOrNull(getCardTypeText(model.wiFiCardModel.cardType)) ? "" : getCardTypeText(model.wiFiCardModel.cardType) + ",";
        String pickupAddress = StringUtil.emptyOrNull(model.wiFiCardModel.pickupAddress) ? "" : model.wiFiCardModel.pickupAddress;
        String returnAddress = StringUtil.emptyOrNull(model.wiFiCardModel.returnAddress) ? "" : model.wiFiCardModel.returnAddress;
        if (WiFiCardPresenter.isPickupCard(model)) {
            return cardTypeName + context.getString(R.string.cts_wifi_pickup_point) + pickupAddress;
        } else {
            return cardTypeName + context.getString(R.string.cts_wifi_return_point) + returnAddress;
        }
    }

    /**
     * Returns empty for any type other than 0 or 1, and the builders then drop the type together
     * with its comma.
     */
    public static String getCardTypeText(int cardType) {
        String cardTypeName = "";
        if (cardType == 0) {
            cardTypeName = "WiFi取件";
        } else if (cardType == 1) {
            cardTypeName = "WiFi还件";
        }
        return cardTypeName;
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    @Override
    public String getShortContent() {
        return getCardTypeText(cardModel.wiFiCardModel.cardType);
    }

    public static Bitmap getBitmapOrDefault(Context context, ScheduleCardInformationModel model,
                                            Bitmap thumbnail) {

        // A null or recycled thumbnail is replaced by the default icon, which may itself be null
        // if decoding fails.
        if (thumbnail == null || thumbnail.isRecycled()) {
            thumbnail = loadDefaultBitmap(context);
        }
        return thumbnail;
    }

    private static Bitmap loadDefaultBitmap(Context context) {

        // Decoding is tried twice. An Error such as OutOfMemoryError on the first try triggers
        // System.gc and one retry, and a second Error also triggers System.gc and leaves null as
        // the result.
        Bitmap retVal = null;
        try {

            retVal = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_wifi_default_icon);

        } catch (Error error) {
            System.gc();
            try {
                retVal = BitmapFactory.decodeResource(context.getResources(), R.drawable.cts_travel_schedule_wifi_default_icon);

            } catch (Error error1) {
                System.gc();
            }

        }
        return retVal;
    }
}
