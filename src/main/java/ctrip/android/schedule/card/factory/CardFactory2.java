/*
 * Wraps the card spec that card.base2.CardFactory chooses for a model. create picks the spec once
 * per instance, and createCard then asks that same spec to build each card view, so one
 * CardFactory2 only ever builds views of one spec.
 */
package ctrip.android.schedule.card.factory;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.card.base2.CardSpec;

/**
 * Picks the card spec for a model (card.base2.CardFactory) and lets it build the card's list view.
 */
public class CardFactory2 {

    private final CardSpec spec;

    /**
     * Private, so create is the only way to get an instance and the spec is always the factory's
     * choice.
     */
    private CardFactory2(CardSpec spec) {
        this.spec = spec;
    }

    public static CardFactory2 create(ScheduleCardInformationModel model) {
        return new CardFactory2(CardFactory.create(model));
    }

    public BaseCard createCard(Context context, ScheduleCardInformationModel information, CardHostBase host) {
        return spec.createCardView(context, information, host);
    }
}
