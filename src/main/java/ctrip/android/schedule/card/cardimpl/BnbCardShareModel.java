/*
 * Supplies the text and links used when a bnb card is shared, reading from
 * `cardModel.bnbCardModel` and the `urlsModel` kept by `BaseShareCard`. The title and short
 * content are the space name and the address, each falling back to an empty string. The long
 * content is built in a fixed order: check-in date, check-in line, address, detail link and import
 * tip. The web page link is the share H5 URL.
 */
package ctrip.android.schedule.card.cardimpl;

import android.graphics.Bitmap;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.card.base.BaseShareCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.foundation.util.StringUtil;

public class BnbCardShareModel extends BaseShareCard {
    BnbCardShareModel(ScheduleCardInformationModel cardModel, TravelCardUrlsModel urlsModel, Bitmap bitmap) {
        super(cardModel, urlsModel, bitmap);
    }

    @Override
    public String getTitle() {
        // A null or empty `spaceName` gives an empty title, so callers never receive null here.
        return StringUtil.emptyOrNull(cardModel.bnbCardModel.spaceName) ? "" : cardModel.bnbCardModel.spaceName;
    }

    @Override
    public String getContent() {
        // The check-in date is formatted in the city's own time zone, so the shared day matches
        // the local check-in day rather than the device's zone.
        String date = CtsDateUtil.getCalendarStrBySimpleDateFormat(
                CtsDateUtil.makeTimeZone(cardModel.bnbCardModel.cityTimeZone),
                cardModel.bnbCardModel.checkInDate, "yyyy年MM月dd日");

        String roomName = cardModel.bnbCardModel.spaceName;
        // The check-in line comes from `spaceName` inserted into the `check_in` string resource,
        // not from the `roomName` field.
        roomName = context.getResources().getString(R.string.check_in,
                roomName);

        // The trailing comma is added only when an address exists, so a missing address
        // contributes nothing at all.
        String address = StringUtil.emptyOrNull(cardModel.bnbCardModel.address) ? "" : cardModel.bnbCardModel.address + ",";
        String detailURL = urlsModel.getShareURL();
        if (StringUtil.emptyOrNull(detailURL)) {
            detailURL = "";
        } else {

            // The detail link gets its leading comma and label only when a share URL exists.
            detailURL = "," + context.getResources().getString(R.string.travel_schedule_detail) + ":" + detailURL;
        }

        // The import tip is appended on every path, even when the detail link is empty. For
        // example, with no share URL the tail is just a space followed by the tip.
        detailURL += " " + context.getResources().getString(R.string.travel_schedule_share_tips, urlsModel.getShareURLForImport());
        // Example: with no address and no share URL, the result is the date, then the check-in
        // line, then a space and the tip.
        return date + roomName + address + detailURL;
    }

    @Override
    public String getShortContent() {
        return StringUtil.emptyOrNull(cardModel.bnbCardModel.address) ? "" : cardModel.bnbCardModel.address;
    }

    @Override
    public String getWebpageUrl() {
        return urlsModel.getShareH5URL();
    }
}
