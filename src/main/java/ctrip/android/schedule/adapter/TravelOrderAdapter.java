/*
 * setData copies the models and refreshes the list. getView maps each model to a row kind from its
 * businessType and subBizType and builds a new TextView. Taps report back through HistoryCallback:
 * onRetry for the two failure markers and onOrderAction for order rows. Other marker rows ignore
 * taps.
 */
package ctrip.android.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.history.HistoryCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the history list. Besides orders it shows the marker rows the history page adds:
 * businessType 1110 (subBizType 1110 header, 1111 load failed, 1112 empty) and 8880 (8880 more,
 * 8881 next page failed, 8882 no more). The failed rows retry on tap, an order row acts on its order.
 */
public class TravelOrderAdapter extends BaseAdapter {

    private final Context context;
    private final HistoryCallback callback;
    /**
     * An owned copy, so changes to the caller's list do not alter the rows until setData is called
     * again.
     */
    private final List<TravelOrderInformationModel> data = new ArrayList<TravelOrderInformationModel>();

    public TravelOrderAdapter(Context context, HistoryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setData(List<TravelOrderInformationModel> list) {
        data.clear();
        // A null list clears the rows, and the list shows nothing.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TravelOrderInformationModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so that the order row's click listener can capture it.
        final TravelOrderInformationModel model = getItem(position);
        TextView view = new TextView(context);
        // subBizType counts only for the marker business types. Any other businessType gives 0 and
        // an order row, even if its subBizType matches a marker code. businessType 1110 with
        // subBizType 1111 shows the failure row, and businessType 5 with subBizType 1111 shows an
        // order. A marker type with an unlisted subBizType also falls to the order row.
        int type = model.businessType == 1110 || model.businessType == 8880 ? model.subBizType : 0;
        switch (type) {
            case 1110:
                view.setText(R.string.schedule_history);
                break;
            // Both failure markers share the text and call the same onRetry, which is not told
            // which one was tapped.
            case 1111:
            case 8881:
                view.setText(R.string.travel_schedule_load_failed_please_retry);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onRetry();
                    }
                });
                break;
            case 1112:
                view.setText(R.string.cts_history_empty);
                break;
            // The "more" marker only shows the loading text and has no tap action.
            case 8880:
                view.setText(R.string.cts_notrip_loading);
                break;
            case 8882:
                view.setText(R.string.cts_history_no_more);
                break;
            default:
                view.setText(model.itemName);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onOrderAction(model);
                    }
                });
        }
        return view;
    }
}
