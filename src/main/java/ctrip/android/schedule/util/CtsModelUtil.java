/*
 * Reads the extra model stored on a schedule card or group, returning it only when it has the
 * expected type.
 */
package ctrip.android.schedule.util;

import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.common.model.CardExtraModel;
import ctrip.android.schedule.common.model.GroupExtraModel;

public class CtsModelUtil {

    /**
     * Returns null for a null card, or when the data object is missing or is not a CardExtraModel.
     */
    public static CardExtraModel getCardExtroModel(ScheduleCardInformationModel card) {
        if (card == null) {
            return null;
        }
        Object object = card.getDataObj();
        if (object instanceof CardExtraModel) {
            return (CardExtraModel) object;
        }
        return null;
    }

    /**
     * Same check as for cards: null unless the group's data object is a GroupExtraModel.
     */
    public static GroupExtraModel getGroupExtroModel(ScheduleGroupInformationModel group) {
        if (group == null) {
            return null;
        }
        Object object = group.getDataObj();
        if (object instanceof GroupExtraModel) {
            return (GroupExtraModel) object;
        }
        return null;
    }
}
