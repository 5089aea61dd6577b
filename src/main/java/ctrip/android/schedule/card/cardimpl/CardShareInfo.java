package ctrip.android.schedule.card.cardimpl;

import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.ShareContent;
import ctrip.foundation.util.StringUtil;

/**
 * What an older card shares from its detail page: the trip's city and time with the card's share
 * url (ready once the url is known) and the given picture.
 */
public class CardShareInfo implements ShareContent {

    private final TravelCardInformationModel cardModel;
    private final String url;
    private final Bitmap bitmap;

    public CardShareInfo(TravelCardInformationModel cardModel, String url, Bitmap bitmap) {
        this.cardModel = cardModel;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public boolean isPrepared() {
        return !StringUtil.emptyOrNull(url);
    }

    @Override
    public String getTitle() {
        return cardModel.displayedCityName;
    }

    @Override
    public String getContent() {
        return getTitle() + " " + getShortContent() + " " + url;
    }

    @Override
    public String getShortContent() {
        return cardModel.timePoint;
    }

    @Override
    public String getWebpageUrl() {
        return url;
    }

    @Override
    public Bitmap getBitMap() {
        return bitmap;
    }
}
