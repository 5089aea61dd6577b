/*
 * A single-date calendar screen built on the library's single view. It has the same loadData,
 * cancel and bottom-click flow as the interval calendar, and it sets no tip text. Its confirm
 * posts SINGLE_CONFIRMCLICK on CtripEventBus with both dates from the confirm model.
 */
package ctrip.android.schedule.widget.dialog.calendar;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.base.ui.ctcalendar.CtripCalendarConfirmSelectModel;
import ctrip.base.ui.ctcalendar.CtripCalendarModel;
import ctrip.base.ui.ctcalendar.CtripCalendarViewForSingle;

/**
 * @功能描述 行程日期选择时打开的日历
 */
public class CtsCalendarFragmentSingle extends CtripCalendarViewForSingle {
    CtripCalendarModel calendarModel;
    @Override
    protected void loadData() {
        super.loadData();
        // Initialises the shared CalendarStatusManager the same way, so onBottomInfoClick's wish
        // and no-date checks read this screen's model.
        calendarModel = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
        CalendarStatusManager.getInstance().init(allDates, calendarModel);
    }

    @Override
    protected void onConfirmButtonClickCallBack(CtripCalendarConfirmSelectModel calendarConfirmSelectModel) {
        super.onConfirmButtonClickCallBack(calendarConfirmSelectModel);
        CalendarEvent event = new CalendarEvent();
        // The right date is copied as well, so subscribers can read both fields with the same code
        // as for the range confirm.
        event.type = "SINGLE_CONFIRMCLICK";
        event.leftDate = calendarConfirmSelectModel.leftSelectDate;
        event.rightDate = calendarConfirmSelectModel.rightSelectDate;
        CtripEventBus.post(event);
    }

    @Override
    protected void onTopBlankViewClick() {
        // Blank-area taps and the close button both post CANCEL_CLICK.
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
        // Wish wins over no-date; with neither, the event keeps its default type. The activity is
        // then finished before the base handler runs.
        if (CalendarStatusManager.getInstance().isWish()) {
            event.type = "WISH_CONFIRMCLICK";
        } else if (CalendarStatusManager.getInstance().isNoDate()) {
            event.type = "CTS_NO_DATE";
        }
        CtripEventBus.post(event);
        this.getActivity().finish();
        return super.onBottomInfoClick();
    }
}
