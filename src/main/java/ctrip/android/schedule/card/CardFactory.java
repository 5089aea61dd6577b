/*
 * Creates a card by letting CardFactory2 pick a creator from the card information, then building
 * it with the context, information and host.
 */
package ctrip.android.schedule.card;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.card.factory.CardFactory2;

public class CardFactory {

    public static BaseCard createCard(Context context, ScheduleCardInformationModel information, CardHostBase host) {
        return CardFactory2.create(information).createCard(context, information, host);
    }



}
