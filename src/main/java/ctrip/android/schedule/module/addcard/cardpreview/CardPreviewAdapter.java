/*
 * Shows a fixed list of edit states as schedule cards in preview mode, for a ListView. The
 * constructor copies the caller's list. getView builds one card per item through CardFactory and
 * caches it. Each call sets the card's time tip, preview mode and conflict flag before the card
 * builds its view. The time tip depends on the item before it. setCardCallback has to run before
 * the list first asks for views, because createCard receives whatever callback is stored at that
 * moment.
 */
package ctrip.android.schedule.module.addcard.cardpreview;

import android.content.Context;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.viewmodel.TravelCardEditState;
import ctrip.android.schedule.card.CardFactory;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.ScheduleCardUtil2;
import ctrip.android.schedule.module.mainlist.CardTypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CardPreviewAdapter extends BaseAdapter {

    final Context context;
    /**
     * The constructor fills this with its own copy of the references, so adding to or removing
     * from the caller's list later does not change what the adapter shows.
     */
    private final ArrayList<TravelCardEditState> items = new ArrayList<>();
    /**
     * Keyed by the edit state object. A card is created once per item, and on later getView calls
     * for that item the same card rebuilds or reuses the view.
     */
    private final Map<TravelCardEditState, BaseCard> cardViewCache = new HashMap<>();

    public CardPreviewAdapter(Context context, final ArrayList<TravelCardEditState> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Object getModelAt(int position) {
        // A negative position gives null. getView only looks up position - 1 when position is
        // above 0, so it never passes a negative position.
        return position >= 0 ? items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TravelCardEditState editModel = (TravelCardEditState) getModelAt(position);
        ScheduleCardInformationModel model = editModel.cardModel;

        BaseCard card = cardViewCache.get(editModel);

        if (card == null) {
            card = CardFactory.createCard(context, editModel.cardModel, cardCallback);
            // When the factory returns no card, the memo layout is inflated as a placeholder and
            // returned at once. Nothing is cached, so the factory is tried again on the next call.
            if (card == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cts_travel_schedule_memo_layout, parent, false);
                return convertView;
            }

            cardViewCache.put(editModel, card);
        }

        boolean currentShowTimeTip;
        // For items A, B and C, A always shows the tip. B shows it only if
        // isDifferentDateOrCity(A, B) is true, and C is compared only with B, never with A.
        if (position == 0) {
            currentShowTimeTip = true;
        } else {
            TravelCardEditState preEditModel = (TravelCardEditState) getModelAt(position - 1);
            ScheduleCardInformationModel preModel = preEditModel.cardModel;
            currentShowTimeTip = ScheduleCardUtil2.isDifferentDateOrCity(preModel, model);
        }

        if (card != null) {

            // Time tip and preview mode are set before makeCardView, so the view it returns is
            // built with them. The conflict flag from editModel.changed is applied after the view
            // exists.
            card.setShowTimeTip(currentShowTimeTip);
            card.setPreviewMode(true);
            convertView = card.makeCardView(convertView, parent);

            card.configIsConflict(editModel.changed);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // The view type count comes from CardTypeUtil, and getItemViewType maps each item's card
        // model through the same utility.
        return CardTypeUtil.getDefaultLimit();
    }

    @Override
    public int getItemViewType(int position) {
        return CardTypeUtil.getCardType(((TravelCardEditState) getModelAt(position)).cardModel);
    }

    /**
     * Default is null. Cards created before setCardCallback runs keep whatever value was present
     * when they were made.
     */
    CardHostBase cardCallback;

    public void setCardCallback(CardHostBase callback) {
        this.cardCallback = callback;
    }
}
