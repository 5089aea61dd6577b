package ctrip.android.schedule.card.cardimpl;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.CardActionCallback;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.ShareContent;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Base of the card detail pages' helpers (ScheduleCardDetailV2.mScheduleCardHelper): the card
 * actions of ScheduleCardBase, driven by the detail page's CardActionCallback.
 */
public abstract class ScheduleCardHelper2 extends ScheduleCardBase {

    protected final TravelCardInformationModel travelCardModel;
    /** The title of the calendar event the card adds: its kind, e.g. 用车. */
    protected String calendarTitle;
    protected CardActionCallback callback;

    public ScheduleCardHelper2(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
        this.travelCardModel = cardModel;
        this.calendarTitle = getBizPromptStr();
    }

    /** Hands the page to ScheduleCardBase as its card host; dialogs and the calendar go in its footer. */
    public void setCallback(final CardActionCallback callback) {
        this.callback = callback;
        setCallback(new CardPageHelper() {
            @Override
            public boolean hasPendingAction() {
                return false;
            }

            @Override
            public void dispatchAction(String actionName, String[] paramArray, TravelCardInformationModel card) {
            }

            @Override
            public Fragment getFragment() {
                return callback.getFragment();
            }

            @Override
            public int getMaxCount() {
                return callback.getContainerId();
            }
        });
    }

    public Activity getActivity() {
        return getActivity2();
    }

    public void logOrderDetail() {
    }

    public void logOrderServer() {
    }

    public void logClickToCardDetail() {
    }

    public void logNavigation() {
    }

    public void logCalender() {
    }

    public void logShare() {
    }

    /** Opens the card's order (with a network check, as ScheduleCardBase.gotoOrderServer). */
    public void gotoOrderDetail() {
        gotoOrderServer();
    }

    @Override
    protected void gotoOrderDetail(TravelCardInformationModel cardModel) {
        jumpToOrderDetail(cardModel);
    }

    /** Opens the order's detail page of the card; each kind of card names its own url. */
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
    }

    /** Opens the url as the page's jump (H5, CRN or native), if there is one. */
    protected void jumpByUrl(String url) {
        CtsStatusSysMgr.isJumpByUrl(url);
    }

    /** Calls the number once the call permission is granted (ScheduleCardBase's listener). */
    protected void dialPhone(String number) {
        phoneNumber = number;
        PermissionsDispatcher.checkPermissionsByFragment(callback.getFragment(), 0x3F, getPerListener(),
                "android.permission.CALL_PHONE");
    }

    protected void addCalendarEvent(String title, String location, long startTimeMills, long endTimeMills) {
        addCalendarEvent(title, startTimeMills, endTimeMills);
    }

    /** Shares what the card's share content gives (texts, links, picture) through the share panel. */
    protected void shareCard(ShareContent content) {
        CardShareModel shareModel = new CardShareModel(content);
        doShare(shareModel, shareModel);
    }

    /** Adds the card's time, from start to end (an hour when end is not a date), to the calendar. */
    protected void addCalendarEvent(String title, String timeZone, String start, String end) {
        if (ScheduleDateUtil.isLegalDateStr(start)) {
            TimeZone zone = ScheduleDateUtil.makeTimeZone(timeZone);
            Calendar begin = ScheduleDateUtil.getCalendarByDateTimeStr(zone, start);
            Calendar finish;
            if (ScheduleDateUtil.isLegalDateStr(end)) {
                finish = ScheduleDateUtil.getCalendarByDateTimeStr(zone, end);
            } else {
                finish = (Calendar) begin.clone();
                finish.add(Calendar.HOUR_OF_DAY, 1);
            }
            addCalendarEvent(title, begin.getTimeInMillis(), finish.getTimeInMillis());
        }
    }

    /** The card's time (start to end, or its time point) as a calendar event. */
    @Override
    public void addCalendar() {
        boolean hasStart = !StringUtil.emptyOrNull(travelCardModel.startTime);
        addCalendarEvent(calendarTitle, hasStart ? travelCardModel.timeZoneOfStartTime : travelCardModel.timeZoneOfPoint,
                hasStart ? travelCardModel.startTime : travelCardModel.timePoint, travelCardModel.endTime);
    }

    /**
     * Lets the user pick the card's new date (isDouble: a stay, start and end) in the calendar; the
     * trip is updated on the server, and on success the views show the new dates.
     */
    protected void changeDates(final TextView startView, final TextView endView, boolean isDouble, String timeZone,
                               String start, String end) {
        TimeZone zone = ScheduleDateUtil.makeTimeZone(timeZone);
        Calendar from = ScheduleDateUtil.getCalendarByDateTimeStr(zone, start);
        int days = 0;
        if (isDouble && ScheduleDateUtil.isLegalDateStr(end)) {
            days = (int) ((ScheduleDateUtil.getCalendarByDateTimeStr(zone, end).getTimeInMillis() - from.getTimeInMillis())
                    / ScheduleDateUtil.ONE_DAY);
        }
        showCalendar(isDouble, from, days, new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(final Calendar date, int number) {
                final Calendar to = (Calendar) date.clone();
                to.add(Calendar.DAY_OF_MONTH, number);
                sendUpdateSmartTrip(new BaseServerInterface() {
                    @Override
                    public void bussinessStar(SenderResultModel senderResultModel) {
                    }

                    @Override
                    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
                        startView.setText(ScheduleDateUtil.getDateAndWeekByTimeStr(date));
                        if (endView != null) {
                            endView.setText(ScheduleDateUtil.getDateAndWeekByTimeStr(to));
                        }
                    }

                    @Override
                    public void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) {
                    }

                    @Override
                    public void bussinessCancel(String token, ResponseModel responseModel) {
                    }
                }, date, to);
            }
        });
    }
}
