package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.widget.ImageView;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.util.ScheduleDateUtil;

/**
 * The self-drive (car rental) card's actions on its detail page (ScheduleSelfDriveDetail).
 */
public class ScheduleSelfDriveHelper extends ScheduleCardHelper2 {

    public ScheduleSelfDriveHelper(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    /** Before the car is picked up (its pick-up time lies ahead); after it, the return stage. */
    public static boolean isPickupStage(TravelCardInformationModel model) {
        return ScheduleDateUtil.isDateLateOfNow(ScheduleDateUtil.makeTimeZone(model.selfDrivingCardModel.pickupTimeZone),
                model.selfDrivingCardModel.pickupTime);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        jumpByUrl(cardModel.selfDrivingCardModel.orderDetailUrl);
    }

    /** Calls the store of the stage: the pick-up store before pick-up, the return store after. */
    public void callStorePhone(TravelCardInformationModel model) {
        dialPhone(isPickupStage(model) ? model.selfDrivingCardModel.pickupStoreTel : model.selfDrivingCardModel.returnStoreTel);
    }

    /** The pick-up date and time in the pick-up place's zone; "" without a pick-up time. */
    public String getPickupTimeText(TravelCardInformationModel model) {
        if (!ScheduleDateUtil.isLegalDateStr(model.selfDrivingCardModel.pickupTime)) {
            return "";
        }
        return ScheduleDateUtil.getDateTimeFromData(model.selfDrivingCardModel.pickupTimeZone, model.selfDrivingCardModel.pickupTime);
    }

    public void loadImage(ImageView imageView, String url) {
        CardDeleteChecker.displayImage(url, imageView);
    }

    @Override
    public void gotoShare() {
        shareCard(new SelfDriveShareContent(travelCardModel, getTravelCardUrlsModel(),
                SelfDriveShareContent.getLogoBitmap(travelCardModel)));
    }
}
