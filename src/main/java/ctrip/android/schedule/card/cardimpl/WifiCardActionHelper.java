package ctrip.android.schedule.card.cardimpl;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

/**
 * The older pages' Wi-Fi card helper (WiFiCardPresenter is the trip list's).
 */
public class WifiCardActionHelper {

    /** Whether the card is the pick-up one (cardType 0, 取机) rather than the return one. */
    public static boolean isPickup(TravelCardInformationModel model) {
        return model != null && model.wiFiCardModel.cardType == 0;
    }
}
