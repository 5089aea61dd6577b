package ctrip.android.schedule.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import ctrip.android.schedule.business.generate.model.TimeLineRecommendProductInformationModel;

import java.util.List;

/**
 * The products of one timeline recommendation, listed by name for the user to pick one.
 */
public class TimelineRecommendProductAdapter extends ArrayAdapter<String> {

    public TimelineRecommendProductAdapter(Context context, List<TimeLineRecommendProductInformationModel> products) {
        super(context, android.R.layout.simple_list_item_1);
        for (TimeLineRecommendProductInformationModel product : products) {
            add(product.productName);
        }
    }
}
