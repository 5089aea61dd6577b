/*
 * A row of up to three action labels built from CardOperationInformationModel items.
 * configOperationView shows the row and one label per item, in order. Each label gets its item's
 * text and a click handler that shows that text in a toast. An empty list hides the whole row.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.schedule.business.generate.model.CardOperationInformationModel;

import java.util.ArrayList;

public class CtsCardOperationView extends LinearLayout {

    /**
     * Kept for the Toast calls in the click handlers.
     */
    private Context context;
    private View container;

    private LinearLayout operationLayout;
    private TextView tv3, tv2, tv1;

    public CtsCardOperationView(Context context) {
        this(context, null);
    }

    public CtsCardOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated without a parent and then added as the only child. The labels are looked up in
        // the inflated tree.
        container = LayoutInflater.from(context).inflate(R.layout.cts_card_operation_view, null);
        operationLayout = (LinearLayout) container.findViewById(R.id.cts_card_operation_layout);
        tv3 = (TextView) container.findViewById(R.id.cts_card_operation_tv3);
        tv2 = (TextView) container.findViewById(R.id.cts_card_operation_tv2);
        tv1 = (TextView) container.findViewById(R.id.cts_card_operation_tv1);
        addView(container);
    }

    public void configOperationView(ArrayList<CardOperationInformationModel> items) {
        // Item i goes to label tv(i+1). One item shows only tv1, two show tv1 and tv2, and three
        // show all three. More than three falls through to default and changes nothing.
        switch (items.size()){
            case 0:
                // Only the row is hidden. The labels keep their previous visibility, and the next
                // non-empty call resets it.
                operationLayout.setVisibility(GONE);
                break;
            case 1:
                operationLayout.setVisibility(VISIBLE);
                tv3.setVisibility(GONE);
                tv2.setVisibility(GONE);
                tv1.setVisibility(VISIBLE);
                bindOperationItem(tv1, items.get(0).text, items.get(0).jumpUrl);
                break;
            case 2:
                operationLayout.setVisibility(VISIBLE);
                tv3.setVisibility(GONE);
                tv2.setVisibility(VISIBLE);
                tv1.setVisibility(VISIBLE);
                bindOperationItem(tv1, items.get(0).text, items.get(0).jumpUrl);
                bindOperationItem(tv2, items.get(1).text, items.get(1).jumpUrl);
                break;
            case 3:
                operationLayout.setVisibility(VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                bindOperationItem(tv1, items.get(0).text, items.get(0).jumpUrl);
                bindOperationItem(tv2, items.get(1).text, items.get(1).jumpUrl);
                bindOperationItem(tv3, items.get(2).text, items.get(2).jumpUrl);
                break;
            default:break;
        }
    }

    /**
     * Sets the label and replaces any earlier click handler with one that toasts the label text.
     * The text parameter is final so the anonymous listener can capture it.
     */
    private void bindOperationItem(TextView tv, final String text, String url) {
        tv.setText(text);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
