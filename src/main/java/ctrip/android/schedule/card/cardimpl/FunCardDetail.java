/*
 * Helper card for generic server-described cards. Order jumps use the common model's
 * orderDetailUrl. The card-click action code is looked up by key in the model's action code list.
 * Sharing, adding to the calendar and the other log hooks do nothing.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;

import ctrip.android.schedule.business.generate.model.KeyValueInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;

public class FunCardDetail extends BaseCard {

    public FunCardDetail(Context context, ScheduleCardInformationModel cardModel, boolean isCardHostReady) {
        super(context, cardModel, isCardHostReady);
    }

    @Override
    protected void jumpToOrderDetail(ScheduleCardInformationModel cardModel) {
        // Opens the order detail URL from the common card model; the result is not used.
        CtsStatusSysMgr.isJumpByUrl(cardModel.commonCardModel.orderDetailUrl);
    }

    @Override
    public void gotoShare() {

    }

    @Override
    public void addCalendar() {

    }

    @Override
    public void logClickToCardDetail() {
        // An empty string is logged when no "CardClick" entry is present.
        CtsActionLogUtil.logCode(findActionValue("CardClick",cardModel));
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
     * Walks actionCodeList in order with a case-insensitive key match, and the first match wins.
     * For example, "CardClick" matches a key "cardclick". A null model or no match returns "".
     */
    public static String findActionValue(String key, ScheduleCardInformationModel cardModel){
        if(cardModel == null){
            return "";
        }
        for (KeyValueInformationModel kvModel : cardModel.commonCardModel.actionCodeList) {
            if(kvModel.key.equalsIgnoreCase(key)){
                return kvModel.value;
            }
        }
        return "";
    }
}
