package ctrip.android.schedule.card;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

/**
 * The short-url type an older card asks its share urls under (the rule of card.base.CardShareSource,
 * which is not built).
 */
public class CardShareUrlUtil {

    /** Self-drive cards (bizType 7, subBizType 701/702) send their own type; every other card 0. */
    public static int getShortUrlType(TravelCardInformationModel cardModel) {
        if (cardModel != null && cardModel.bizType == 7
                && (cardModel.subBizType == 701 || cardModel.subBizType == 702)) {
            return cardModel.selfDrivingCardModel.type;
        }
        return 0;
    }
}
