package ctrip.android.schedule.activity;

import android.graphics.Bitmap;

import ctrip.android.schedule.business.generate.model.DayTourDetailInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;

/**
 * Share texts of a day-tour line: its title, and its summary as the content. The line has no web
 * page of its own and no loaded picture, so the link is empty and there is no bitmap.
 */
class PoiLineShareHelper {

    static ScheduleShareModel buildShareModel(TravelOrderInformationModel order) {
        CardShareModel shareModel = new CardShareModel();
        shareModel.title = order.itemName;
        shareModel.content = order.itemName;
        shareModel.shareContent = order.itemName;
        shareModel.url = "";
        return shareModel;
    }

    static String getShareContent(DayTourDetailInformationModel tour) {
        return tour.title + " " + tour.summary;
    }

    static String getTitle(DayTourDetailInformationModel tour) {
        return tour.title;
    }

    static String getContent(DayTourDetailInformationModel tour) {
        return tour.summary;
    }

    static String getUrl(DayTourDetailInformationModel tour) {
        return "";
    }

    static Bitmap getBitmap(DayTourDetailInformationModel tour) {
        return null;
    }
}
