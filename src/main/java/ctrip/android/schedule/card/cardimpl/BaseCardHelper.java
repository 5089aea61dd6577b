package ctrip.android.schedule.card.cardimpl;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.model.TravelCardUrlsModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;

/**
 * ScheduleCardHelper2 under the names the flight card helper uses: its page's dialogs through
 * actionHelper, openOrderDetailOrJump for the order, shareCard and getShareSource for sharing.
 */
public abstract class BaseCardHelper extends ScheduleCardHelper2 {

    /** Shows the page's option dialogs (the page's CardActionCallback). */
    protected final ActionHelper actionHelper = new ActionHelper();

    public BaseCardHelper(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        openOrderDetailOrJump(cardModel);
    }

    protected void openOrderDetailOrJump(TravelCardInformationModel cardModel) {
    }

    protected void shareCard(ScheduleShareModel dataSource, ScheduleShareModel result) {
        doShare(dataSource, result);
    }

    /** The card's short links to share. */
    protected TravelCardUrlsModel getShareSource() {
        return getTravelCardUrlsModel();
    }

    protected void addCalendarEvent(ActionHelper helper, String title, long startTimeMills, long endTimeMills) {
        addCalendarEvent(title, startTimeMills, endTimeMills);
    }

    public class ActionHelper {
        /** A dialog titled title that lists the options for the card (the page's modify dialog). */
        public void showOptions(String title, String[] options, TravelCardInformationModel model) {
            callback.showModifyDialog(title, options, model);
        }
    }
}
