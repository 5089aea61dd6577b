package ctrip.android.schedule.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import ctrip.android.schedule.business.generate.model.DetailRecommendProductInformationModel;

import java.util.List;

/**
 * The products of one card-detail recommendation, listed by name for the user to pick one.
 */
public class DetailRecommendProductAdapter extends ArrayAdapter<String> {

    public DetailRecommendProductAdapter(Context context, List<DetailRecommendProductInformationModel> products) {
        super(context, android.R.layout.simple_list_item_1);
        for (DetailRecommendProductInformationModel product : products) {
            add(product.productName);
        }
    }
}
