package ctrip.android.schedule.card.base2;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCard implements CardSpec, Deletable, CardOrderInfo, CardLabel {

    protected Map<String, String> extras = new HashMap<>();
    protected ScheduleCardInformationModel cardModel = new ScheduleCardInformationModel();

    /**
     * Subclass constructors read their typed sub-model from this model right after super(), so it
     * must not be null. The constructor replaces the default instance created on line 12.
     */
    public BaseCard(ScheduleCardInformationModel model) {
        this.cardModel = model;
    }

    /**
     * Whether this is an activity memo, which the preview checks for time conflicts.
     */
    public boolean isActivityCard() {
        return false;
    }
}
