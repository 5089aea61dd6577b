/*
 * Builds the share payload for a card that carries a ttdCard. The title is the card's usingDate
 * formatted by DateUtil with style 9, and the short text is the item name. The full content joins
 * these with string resources and, when present, the share and import URLs. The static make
 * methods let other code build the same title, text and image from a card model without creating a
 * helper. Both text builders read cardModel.ttdCard, so it must be non-null.
 */
package ctrip.android.schedule.card.cardimpl.CtsTtd;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.share.CtsCardShareBase;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

public class CtsTtdShareHelper extends CtsCardShareBase {

    /**
     * Package-private, so only code in this package creates these helpers.
     */
    CtsTtdShareHelper(ScheduleCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
        super(cardModel, urlsModel, bitmap);
    }

    @Override
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        sb.append(getTitle());
        sb.append(context.getString(R.string.cts_share_content_prefix_new1));
        sb.append(context.getString(R.string.cts_share_content_separator));
        sb.append(getShortContent());

        // The page section is added only for a non-empty share URL. The import tip below is
        // checked on its own, so either, both or neither may appear after the short content.
        String shareUrl = urlsModel.getShareURL();
        if (!StringUtil.emptyOrNull(shareUrl)) {
            sb.append(context.getString(R.string.cts_share_content_page));
            sb.append(context.getString(R.string.cts_share_content_point));
            sb.append(context.getString(R.string.cts_share_content_separator));
            sb.append(shareUrl);
        }

        String importShareUrl = urlsModel.getShareURLForImport();
        if (!StringUtil.emptyOrNull(importShareUrl)) {
            // The import URL is passed as a format argument to the string resource rather than
            // appended, so the resource decides where it appears.
            sb.append(context.getString(R.string.cts_share_content_import_tip, importShareUrl));
        }

        return sb.toString();
    }

    @Override
    public String getTitle() {
        return makeTitle(cardModel);
    }

    public static String makeTitle(ScheduleCardInformationModel cardModel) {
        return DateUtil.CalendarStrBySimpleDateFormat(cardModel.ttdCard.usingDate, 9);
    }

    @Override
    public String getShortContent() {
        return makeShortContent(cardModel);
    }

    public static String makeShortContent(ScheduleCardInformationModel cardModel) {
        return cardModel.ttdCard.itemName;
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }

    /**
     * Falls back to the default ticket share drawable when the bitmap is null or already recycled,
     * because a recycled bitmap can no longer be drawn.
     */
    public static Bitmap makeBitmap(Context context, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        return makeDefaultBitmap(context, R.drawable.cts_default_ticket_share);
    }
}
