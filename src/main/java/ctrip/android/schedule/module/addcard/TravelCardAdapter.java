/*
 * List adapter that previews a copied list of CardEditState items as travel cards. getView builds
 * each card once through CardFactory, caches it per item, shows the time tip on the first item or
 * where the day or city differs from the previous item, and marks conflicts from the item's
 * changed flag. View types come from TravelCardTypeMapper. setCardBuilder must be called before a
 * card is first built for the builder to reach that card.
 */
package ctrip.android.schedule.module.addcard;

import android.content.Context;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.CardEditState;
import ctrip.android.schedule.card.CardFactory;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CardTimeUtil;
import ctrip.android.schedule.module.mainlist.TravelCardTypeMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TravelCardAdapter extends BaseAdapter {
    private final ArrayList<CardEditState> items = new ArrayList<>();
    /**
     * Cards stay cached for the adapter's lifetime with no eviction, and lookups depend on
     * CardEditState's equals and hashCode.
     */
    private final Map<CardEditState, BaseCard> viewCache = new HashMap<>();
    final Context context;
    CardPageHelper cardBuilder;

    public TravelCardAdapter(Context context, ArrayList<CardEditState> cardEditList) {
        this.context = context;
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        items.clear();
        items.addAll(cardEditList);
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

    /**
     * Negative positions return null instead of throwing, while positions past the end still
     * throw.
     */
    public Object getItemAt(int position) {
        if (position >= 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardEditState editState = (CardEditState) getItemAt(position);
        TravelCardInformationModel travelCard = editState.travelCard;

        BaseCard card = viewCache.get(editState);
        if (card == null) {
            card = CardFactory.createCard(context, editState.travelCard, cardBuilder);
            // When the factory gives no card, a memo layout is inflated and returned with nothing
            // cached, so the factory is tried again on the next call for that item.
            if (card == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cts_travel_schedule_memo_layout, parent, false);
                return convertView;
            }
            viewCache.put(editState, card);
        }

        // Position 0 always shows the tip. Example: at position 3 the tip shows only when items 2
        // and 3 differ in day or city.
        boolean showTime = position == 0 || CardTimeUtil.isDifferentDayOrCity(((CardEditState) getItemAt(position - 1)).travelCard, travelCard);
        if (card != null) {
            card.setShowTimeTip(showTime);
            card.setPreviewMode(true);
            convertView = card.makeCardView(convertView, parent);
            card.configIsConflict(editState.changed);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TravelCardTypeMapper.getCardLimit();
    }

    @Override
    public int getItemViewType(int position) {
        return TravelCardTypeMapper.getCardRedReasonType(((CardEditState) getItemAt(position)).travelCard);
    }

    public void setCardBuilder(CardPageHelper cardBuilder) {
        this.cardBuilder = cardBuilder;
    }
}
