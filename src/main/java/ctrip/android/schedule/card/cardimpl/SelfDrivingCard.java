/*
 * Shows a self-driving car-rental card on top of ScheduleCardBase. It loads images, opens the
 * order detail URL, builds a share model, adds a calendar event that runs from pickup to return,
 * and logs action codes. Most of its behaviour depends on cardModel.selfDrivingCardModel (type,
 * cardSize, times, time zones and city names) or on cardModel.subBizType, where 701 and 702 are
 * the only values it recognises. The base class supplies cardModel, context, doShare and
 * addCalendarEvent; this subclass only fills in the card-specific hooks.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;
import android.widget.ImageView;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Calendar;
import java.util.TimeZone;

public class SelfDrivingCard extends ScheduleCardBase {

    public SelfDrivingCard(Context context, TravelCardInformationModel model, boolean isShowRedTip) {
        super(context, model, isShowRedTip);
    }

    /**
     * Clears the image when loading starts and when it fails, so a reused ImageView does not keep
     * showing the previous bitmap. A reported success with a null or recycled bitmap is handled
     * like a failure and leaves the view empty.
     */
    public void loadImage(final ImageView imageView, String imgUrl) {
        ScheduleUtilV2.loadBitmap(imgUrl, imageView, new ScheduleUtilV2.LoadImageCallBack() {

            @Override
            public void startLoad(String url) {
                imageView.setImageBitmap(null);
            }

            @Override
            public void loadSuccess(String url, Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    imageView.setImageBitmap(null);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void loadFail(String url) {
                imageView.setImageBitmap(null);
            }
        });
    }

    /**
     * True only when selfDrivingCardModel.type is 1. addCalendar uses this to choose the pickup
     * city or the return city for the event title. A null selfDrivingCardModel throws a
     * NullPointerException.
     */
    public static  boolean isSelfDrivingType(TravelCardInformationModel model) {
        return model.selfDrivingCardModel.type == 1;
    }

    /**
     * A cardSize of 0 counts as small; any other value, negative ones included, does not.
     */
    public static boolean isSmallCardSize(TravelCardInformationModel model){
        return model.selfDrivingCardModel.cardSize == 0;
    }

    @Override
    protected void gotoOrderDetail(TravelCardInformationModel cardModel) {
        CtsStatusSysMgr.isJumpByUrl(cardModel.selfDrivingCardModel.orderDetailUrl);
    }

    /**
     * The logo bitmap is fetched before the share content is built, because SelfDriveShareContent
     * takes the bitmap as a constructor argument together with the card's URL model.
     */
    private ScheduleShareModel createShareModel(TravelCardInformationModel cardModel) {
        Bitmap bitmap = SelfDriveShareContent.getLogoBitmap(cardModel);
        SelfDriveShareContent shareContent = new SelfDriveShareContent(cardModel, getTravelCardUrlsModel(), bitmap);

        return new CardShareModel(shareContent);
    }

    @Override
    public void gotoShare() {
        ScheduleShareModel shareModel = createShareModel(cardModel);
        doShare(shareModel, shareModel);
    }

    /**
     * Adds an event only when both the pickup and return strings pass isLegalDateStr; otherwise
     * nothing happens. Each time is parsed in its own zone. For example, pickup at 10:00 in UTC+8
     * and return at 10:00 the same day in UTC+0 are 8 hours apart in millis, not zero.
     */
    @Override
    public void addCalendar() {
        String pickupTimeStr = cardModel.selfDrivingCardModel.pickupTime;
        String dropOffTimeStr = cardModel.selfDrivingCardModel.returnTime;
        if(CtsDateUtil.isLegalDateStr(pickupTimeStr) && CtsDateUtil.isLegalDateStr(dropOffTimeStr)){
            TimeZone timeZone = CtsDateUtil.makeTimeZone(cardModel.selfDrivingCardModel.pickupTimeZone);
            TimeZone dropTimeZone = CtsDateUtil.makeTimeZone(cardModel.selfDrivingCardModel.returnTimeZone);
            Calendar pickupTime = CtsDateUtil.getCalendarByDateTimeStr(timeZone, pickupTimeStr);
            Calendar dropOffTime = CtsDateUtil.getCalendarByDateTimeStr(dropTimeZone, dropOffTimeStr);
            // Both branches use the same string resource, so only the city argument differs: the
            // pickup city for type 1, the return city for any other type.
            String title = isSelfDrivingType(cardModel) ? context.getString(R.string.schedule_go_selfdrive, cardModel.selfDrivingCardModel.pickupCityName) : context.getString(R.string.schedule_go_selfdrive, cardModel.selfDrivingCardModel.returnCityName);
            addCalendarEvent(title, pickupTime.getTimeInMillis(),  dropOffTime.getTimeInMillis());
        }
    }

    @Override
    public void logClickToCardDetail() {
        // Only subBizType 701 and 702 log a code; any other value logs nothing.
        if(cardModel.subBizType == 701){
            CtsActionLogUtil.logCode("c_selfdriving_card_timeline_click");
        }else if(cardModel.subBizType == 702){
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
     * Maps subBizType to a phone type: 701 gives 1, 702 gives 2, and anything else gives -1. No
     * call is placed here; the caller only receives the code.
     */
    public int callPhone() {
        int phoneType = -1;
        if(cardModel.subBizType == 701){
            phoneType = 1; //国内
        }else if(cardModel.subBizType == 702){
            phoneType = 2; //海外
        }
        return phoneType;
    }

    @Override
    public void logNavigation() {
        CtsActionLogUtil.logCode("c_selfdriving_card_map_navigate");
    }
}
