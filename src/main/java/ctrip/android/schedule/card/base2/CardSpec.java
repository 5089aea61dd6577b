/*
 * Card behaviour that varies by type: the view type, the view factory, map data, the city name and
 * the cross-city flag.
 */
package ctrip.android.schedule.card.base2;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.module.map.CtsTravelMapItem;

import java.util.ArrayList;
import java.util.HashMap;

public interface CardSpec {

    int getCardType();

    ctrip.android.schedule.card.base.BaseCard createCardView(Context context, ScheduleCardInformationModel modelData, CardHostBase baseHost);

    /**
     * The bnb, bus, car and self-driving cards append the given model when its coordinate passes
     * isLegalLocation, then return resultList itself.
     */
    ArrayList<ScheduleCardInformationModel> collectLocatable(ScheduleCardInformationModel model, ArrayList<ScheduleCardInformationModel> resultList);

    HashMap<String, Object> getMapExtras(ScheduleCardInformationModel item);

    CtsTravelMapItem getMapItem();

    String getCityName();

    boolean isCrossCity();

}
