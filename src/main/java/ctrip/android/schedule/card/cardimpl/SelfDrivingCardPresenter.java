/*
 * Holds the self-driving card behaviour that is not view binding: vendor logo loading, the pickup
 * and compact tests, the jump to the order detail by URL, building and sending the share model,
 * adding a calendar event, and action logging by card type. isPickupCard and isCompactCard are
 * static and read only the passed model, so SelfDrivingCardShare uses the same rule without an
 * instance. SelfDrivingCardImpl creates one instance per card and calls it during bind and click.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;
import android.widget.ImageView;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Calendar;
import java.util.TimeZone;

public class SelfDrivingCardPresenter extends BaseCard {



    /**
     * 构造函数
     */
    public SelfDrivingCardPresenter(Context context, ScheduleCardInformationModel cardModel,boolean isDistributedTravel) {
        // The distributed-travel flag is passed straight to the base class along with the context
        // and model.
        super(context, cardModel, isDistributedTravel);
    }
    public void loadVendorLogo(ImageView imageView, String vendorLogoUrl) {
        ScheduleUtilV2.loadBitmap(vendorLogoUrl, imageView);
    }
    /**
     * Only type 1 counts as pickup; every other value is treated as return, both here and by the
     * card and share code.
     */
    public static boolean isPickupCard(ScheduleCardInformationModel cardModel) {
        return (cardModel.selfDrivingCardModel.type == 1);
    }

    /**
     * cardSize 0 marks a compact card, which hides the voucher row in SelfDrivingCardImpl.
     */
    public static boolean isCompactCard(ScheduleCardInformationModel cardModel) {
        return (cardModel.selfDrivingCardModel.cardSize == 0);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel cardModel) {
        // Navigation is left entirely to the order detail URL in the model.
        CtsStatusSysMgr.isJumpByUrl(cardModel.selfDrivingCardModel.orderDetailUrl);
    }


    private ScheduleShareModel buildShareModel(ScheduleCardInformationModel model) {
        // The vendor logo comes from the image cache and may be null, for example when the logo
        // has not been loaded yet.
        Bitmap vendorBitmap = SelfDrivingCardShare.getVendorLogoBitmap(model);
        ScheduleShareModel shareModel = new CardShareModel(new SelfDrivingCardShare(model, getTravelCardUrlsModel(), vendorBitmap));

        return shareModel;
    }

    @Override
    public void gotoShare() {
        ScheduleShareModel shareModel = buildShareModel( cardModel);

        // The same share model is passed for both of shareCard's parameters.
        shareCard(shareModel, shareModel);
    }

    @Override
    public void addCalendar() {
        String start = cardModel.selfDrivingCardModel.pickupTime;
        String end = cardModel.selfDrivingCardModel.returnTime;


        // Both times must parse, or no event is added and nothing is reported. Each time is read
        // in its own zone, so a pickup in UTC+8 and a return in UTC+9 still give correct absolute
        // instants.
        if (CtsDateUtil.isLegalDateStr(start) && CtsDateUtil.isLegalDateStr(end)) {
            TimeZone start_time_zone = CtsDateUtil.makeTimeZone(cardModel.selfDrivingCardModel.pickupTimeZone);
            TimeZone end_time_zone = CtsDateUtil.makeTimeZone(cardModel.selfDrivingCardModel.returnTimeZone);
            Calendar calendarStart = CtsDateUtil.getCalendarByDateTimeStr(start_time_zone, start);
            Calendar calendarEnd = CtsDateUtil.getCalendarByDateTimeStr(end_time_zone, end);
            String title = "";

            // The title uses the pickup city for a pickup card and the return city otherwise, the
            // same rule as SelfDrivingCardShare.getTitle.
            if (isPickupCard(cardModel)) {
                title = context.getString(R.string.schedule_go_selfdrive,cardModel.selfDrivingCardModel.pickupCityName);
            } else {
                title = context.getString(R.string.schedule_go_selfdrive,cardModel.selfDrivingCardModel.returnCityName);
            }
            addCalendarEvent(title,
                    calendarStart.getTimeInMillis(),
                    calendarEnd.getTimeInMillis());
        }
    }

    @Override
    public void logClickToCardDetail() {
        if (cardModel.cardType == 701) {
            CtsActionLogUtil.logCode("c_selfdriving_card_timeline_click");
        } else if (cardModel.cardType == 702) {
            CtsActionLogUtil.logCode("c_oversea_selfdriving_card_timeline_click");
        }
    }

    @Override
    public void logCalender() {
        CtsActionLogUtil.logCode("c_selfdriving_card_add_to_calendar");
    }

    @Override
    public void logShare() {
        CtsActionLogUtil.logCode("c_selfdriving_card_share");
    }

    /**
     * The result is stored in RecommendItemBean.position by SelfDrivingCardImpl: 1 for type 701, 2
     * for 702, -1 for anything else.
     */
    public int callPhone() {
        if (cardModel.cardType == 701) {
            return 1;
        }
        if (cardModel.cardType == 702) {
            return 2;
        }
        return -1;
    }

    @Override
    public void logNavigation() {
        CtsActionLogUtil.logCode("c_selfdriving_card_map_navigate");
    }


}
