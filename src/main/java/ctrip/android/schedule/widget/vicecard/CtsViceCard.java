/*
 * Wraps an inflated container and fills it with one CtsItemViceCard per supplementary card model
 * of a trip, in list order. config clears the container first, so binding again replaces the rows
 * instead of appending to them.
 */
package ctrip.android.schedule.widget.vicecard;

import android.content.Context;
import android.support.annotation.Nullable;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ctrip.android.schedule.business.generate.model.SupplementCardInformationModel;

import java.util.ArrayList;

public class CtsViceCard extends LinearLayout {

    private LinearLayout container;

    public CtsViceCard(Context context) {
        this(context, null);
    }

    public CtsViceCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, so the layout's root gets no layout params from it; container
        // is the view found by ctsViceCardView.
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cts_vice_card_layout, null).findViewById(R.id.ctsViceCardView);
        addView(container);
    }

    public void config(long tripId, ArrayList<SupplementCardInformationModel> cards) {
        container.removeAllViews();

        // cards must be non-null; an empty list leaves the container with no rows.
        for (SupplementCardInformationModel model : cards) {
            CtsItemViceCard ctsItemViceCard = new CtsItemViceCard(getContext());
            ctsItemViceCard.confingItemViceCard(tripId, model);
            container.addView(ctsItemViceCard);
        }

    }

}
