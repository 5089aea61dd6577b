package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

/**
 * What a flight card shares (see CardShareInfo), and the picture it shares with.
 */
public class ShareImageBuilder extends CardShareInfo {

    public ShareImageBuilder(TravelCardInformationModel cardModel, String url, Bitmap bitmap) {
        super(cardModel, url, bitmap);
    }

    /** The picture to share for the card: the given one (the card draws none of its own here). */
    public static Bitmap createShareBitmap(Context context, TravelCardInformationModel cardModel, Bitmap bitmap) {
        return bitmap;
    }
}
