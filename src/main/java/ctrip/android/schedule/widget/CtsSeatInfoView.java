/*
 * Shows one train passenger's name and seat in an inflated row, or hides the row when there is no
 * passenger name. The constructor inflates the layout into this view and caches its three child
 * views, and confingSeat then fills or hides them for each model.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.TrainPassengerInformationModel;

public class CtsSeatInfoView extends RelativeLayout {

    private final View seatContainer;
    private final TextView nameTextView;
    private final TextView seatTextView;

    public CtsSeatInfoView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.cts_seat_info_view, this, true);
        seatContainer = view.findViewById(R.id.ctsSeatView);
        nameTextView = (TextView) view.findViewById(R.id.ctsNameTv);
        seatTextView = (TextView) view.findViewById(R.id.ctsSeatTv);
    }

    /**
     * When passengerName is null or empty, the whole seat container is GONE. Otherwise it is
     * shown: with aggr false, the name and the seat name followed directly by the seat number are
     * shown. With aggr true, the name becomes a fixed ellipsis and the seat text is left as it
     * was.
     */
    public void confingSeat(TrainPassengerInformationModel model, boolean aggr) {

        if (!TextUtils.isEmpty(model.passengerName)) {
            seatContainer.setVisibility(View.VISIBLE);
            if (!aggr) {
                nameTextView.setText(model.passengerName);
                seatTextView.setText(model.seatName + model.seatNo);
            } else {
                nameTextView.setText("......");
            }

        } else {
            seatContainer.setVisibility(View.GONE);
        }

    }
}
