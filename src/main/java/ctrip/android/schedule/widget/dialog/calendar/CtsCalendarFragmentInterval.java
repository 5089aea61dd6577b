/*
 * A range (check-in/check-out) calendar screen built on the library's interval view. loadData
 * reads the CtripCalendarModel from the extras and initialises the shared CalendarStatusManager
 * with every date. The selection callbacks then read that manager to decide on tip text, and the
 * bottom click reads it to pick an event type. Confirm, cancel and bottom clicks each post a
 * CalendarEvent on CtripEventBus with a type string for subscribers elsewhere. The selection
 * callbacks dereference calendarModel, so loadData must have run first.
 */
package ctrip.android.schedule.widget.dialog.calendar;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.base.ui.ctcalendar.CtripCalendarConfirmSelectModel;
import ctrip.base.ui.ctcalendar.CtripCalendarModel;
import ctrip.base.ui.ctcalendar.CtripCalendarSelectModel;
import ctrip.base.ui.ctcalendar.CtripCalendarViewForInterval;

/**
 * @功能描述 行程日期选择时打开的日历
 */
public class CtsCalendarFragmentInterval extends CtripCalendarViewForInterval {

    CtripCalendarModel calendarModel;

    @Override
    protected void loadData() {
        super.loadData();
        // Reads the model from the extras under "key_CtripCalendarModel"; the manager's init gets
        // both it and allDates.
        calendarModel = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
        CalendarStatusManager.getInstance().init(allDates, calendarModel);
    }

    @Override
    public void onLeftDateSelected(CtripCalendarSelectModel ctripCalendarSelectModel) {
        super.onLeftDateSelected(ctripCalendarSelectModel);
        // Tips are shown only when the manager asks for double tips and the confirm type is DOUBLE
        // or unset; a null type counts as DOUBLE.
        if (CalendarStatusManager.getInstance().needsDoubleTips()
                && (calendarModel.getConfirmSelectedTypeEnum() == CtripCalendarModel.ConfirmSelectedTypeEnum.DOUBLE || calendarModel.getConfirmSelectedTypeEnum() == null)) {
            this.setSelectTips("入住", "请选择离店日期", true);
        }
    }

    @Override
    public void onRightDataSelected(CtripCalendarSelectModel ctripCalendarSelectModel) {
        super.onRightDataSelected(ctripCalendarSelectModel);
        if (CalendarStatusManager.getInstance().needsDoubleTips()
                && (calendarModel.getConfirmSelectedTypeEnum() == CtripCalendarModel.ConfirmSelectedTypeEnum.DOUBLE || calendarModel.getConfirmSelectedTypeEnum() == null)) {
            // The night count is formatted as a number followed by 晚, e.g. 2 gives "2晚", and shown
            // under the check-out date.
            int days = CtsDateUtil.calcDays(ctripCalendarSelectModel.leftSelectDate, ctripCalendarSelectModel.rightSelectDate);
            String dayDesc = String.format("%d晚", days);
            this.setSelectTips("离店", dayDesc, false);
        }
    }

    @Override
    protected void onConfirmButtonClickCallBack(CtripCalendarConfirmSelectModel calendarConfirmSelectModel) {
        // The base handling runs first, then the event carries both selected dates. The
        // DOUBLE_CONFIRMCLICK type separates it from the single calendar's confirm.
        super.onConfirmButtonClickCallBack(calendarConfirmSelectModel);
        CalendarEvent event = new CalendarEvent();
        event.type = "DOUBLE_CONFIRMCLICK";
        event.leftDate = calendarConfirmSelectModel.leftSelectDate;
        event.rightDate = calendarConfirmSelectModel.rightSelectDate;
        CtripEventBus.post(event);
    }

    @Override
    protected void onTopBlankViewClick() {
        // The blank-area tap and the close button post the same CANCEL_CLICK type, so subscribers
        // cannot tell them apart.
        super.onTopBlankViewClick();
        CalendarEvent event = new CalendarEvent();
        event.type = "CANCEL_CLICK";
        CtripEventBus.post(event);
    }

    @Override
    protected void onViewCalendarCloseButtonClick() {
        super.onViewCalendarCloseButtonClick();
        CalendarEvent event = new CalendarEvent();
        event.type = "CANCEL_CLICK";
        CtripEventBus.post(event);
    }

    @Override
    protected String onBottomInfoClick() {
        CalendarEvent event = new CalendarEvent();
        // Wish mode takes priority over no-date mode. If neither holds, the event is posted with
        // its type left at the event's default.
        if (CalendarStatusManager.getInstance().isWish()) {
            event.type = "WISH_CONFIRMCLICK";
        } else if (CalendarStatusManager.getInstance().isNoDate()) {
            event.type = "CTS_NO_DATE";
        }
        CtripEventBus.post(event);
        // The host activity is finished before the base handler runs, so the base return value is
        // computed after finishing was requested.
        this.getActivity().finish();
        return super.onBottomInfoClick();
    }
}
