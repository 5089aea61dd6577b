/*
 * Card behaviour for a car-service trip entry. It opens the order detail from the URL in the
 * shared common card model and logs card clicks with an action code looked up in the card's own
 * key/value list. Share, calendar, navigation and the other log hooks are overridden with empty
 * bodies, so calling them on a car card does nothing.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.KeyValueInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;

import java.util.Iterator;

public class CarCard extends ScheduleCardBase {
    public CarCard(Context context, TravelCardInformationModel travelCardInformationModel, boolean cardFlag) {
        super(context, travelCardInformationModel, cardFlag);
    }

    @Override
    protected void gotoOrderDetail(TravelCardInformationModel travelCardInformationModel) {
        // The URL is read from commonCardModel rather than a car-specific model, which is the same
        // field CarCardView2 jumps to on a click.
        CtsStatusSysMgr.isJumpByUrl(travelCardInformationModel.commonCardModel.orderDetailUrl);
    }

    @Override
    public void gotoShare() {
    }

    @Override
    public void addCalendar() {
    }

    @Override
    public void logClickToCardDetail() {
        // The logged code is whatever findActionCode returns for "CardClick", so a card with no
        // matching entry logs "".
        CtsActionLogUtil.logCode(findActionCode("CardClick", this.cardModel));
    }

    @Override
    public void logCalender() {
    }

    @Override
    public void logShare() {
    }

    @Override
    public void logNavigation() {
    }

    /**
     * Returns the value of the first entry whose key matches key, ignoring case. Returns "" when
     * the model is null or no key matches.
     */
    public static String findActionCode(String key, TravelCardInformationModel travelCardInformationModel) {
        KeyValueInformationModel keyValueInformationModel;
        if (travelCardInformationModel != null) {
            Iterator<KeyValueInformationModel> it = travelCardInformationModel.commonCardModel.actionCodeList.iterator();
            // The do-while loop stops at the first match, so with duplicate keys the earliest
            // entry wins. For example, with the list [("cardclick","a"), ("CardClick","b")] and
            // the key "CardClick", the result is "a". An empty list falls straight to the else
            // branch and returns "".
            do {
                if (it.hasNext()) {
                    keyValueInformationModel = it.next();
                } else {
                    return "";
                }
            } while (!keyValueInformationModel.key.equalsIgnoreCase(key));
            return keyValueInformationModel.value;
        }
        return "";
    }
}
