/*
 * Abstract base for every display card. It keeps the wrapper model passed up by each subclass
 * constructor and leaves all three interface methods to the subclasses.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.display.OrderInfo;
import ctrip.android.schedule.card.display.TypeNamed;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCard implements OrderInfo, TypeNamed {

    Map<String, String> cache = new HashMap<>();

    /**
     * The initializer runs before the constructor body, so the constructor argument always
     * replaces it.
     */
    TravelCardInformationModel model = new TravelCardInformationModel();

    public BaseCard(TravelCardInformationModel model) {
        this.model = model;
    }

}
