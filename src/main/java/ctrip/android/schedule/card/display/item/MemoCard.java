/*
 * Memo card for bizType 15. It returns fixed order values and no type label.
 */
package ctrip.android.schedule.card.display.item;

import ctrip.android.schedule.business.generate.model.MemoCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class MemoCard extends BaseCard{

    MemoCardInformationModel memoModel;

    public MemoCard(TravelCardInformationModel model) {
        super(model);
        memoModel = model.memoCardModel;
    }

    @Override
    public long getOrderId() {
        return 0;
    }

    @Override
    public String getOrderStatusName() {
        return "";
    }

    @Override
    public String getTypeName() {
        // Returns null, unlike every other card, so code that shows the type label must handle a
        // null value.
        return null;
    }

}
