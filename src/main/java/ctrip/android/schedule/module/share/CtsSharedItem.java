/*
 * One trip row in the share image. initView inflates the row layout and hides both detail blocks.
 * setData sets the title and reveals the block chosen by displayType: 1 fills four text lines, and
 * 2 sets two lines through CtsViewUtil.setGoneIfTextNone. Any other type shows only the title.
 */
package ctrip.android.schedule.module.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.viewmodel.ShareItemViewModel;
import ctrip.android.schedule.util.CtsViewUtil;

public class CtsSharedItem extends LinearLayout {
    TextView titleText;

    View typeOneLayout;
    TextView typeOneLine1;
    TextView typeOneLine2;
    TextView typeOneLine3;
    TextView typeOneLine4;

    View typeTwoLayout;
    TextView typeTwoLine1;
    TextView typeTwoLine2;

    public CtsSharedItem(Context context) {
        super(context);
        initView(context);
    }

    public CtsSharedItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added as the only child, so all view lookups go
        // through the inflated layout.
        View layout = LayoutInflater.from(context).inflate(R.layout.share_card_item, null);
        titleText = layout.findViewById(R.id.title);

        typeOneLayout = layout.findViewById(R.id.type1);
        typeOneLine1 = layout.findViewById(R.id.type1_line1);
        typeOneLine2 = layout.findViewById(R.id.type1_line2);
        typeOneLine3 = layout.findViewById(R.id.type1_line3);
        typeOneLine4 = layout.findViewById(R.id.type1_line4);

        typeTwoLayout = layout.findViewById(R.id.type2);
        typeTwoLine1 = layout.findViewById(R.id.type2_line1);
        typeTwoLine2 = layout.findViewById(R.id.type2_line2);

        // Both blocks start hidden. setData only ever makes a block visible and never hides one,
        // so it relies on this fresh state and expects one call per instance.
        typeOneLayout.setVisibility(GONE);
        typeTwoLayout.setVisibility(GONE);

        addView(layout);
    }

    public void setData(ShareItemViewModel itemViewModel) {

        titleText.setText(itemViewModel.title);

        if (itemViewModel.displayType == 1) {
            typeOneLayout.setVisibility(VISIBLE);
            typeOneLine1.setText(itemViewModel.typeOneLine1);
            typeOneLine2.setText(itemViewModel.typeOneLine2);
            typeOneLine3.setText(itemViewModel.typeOneLine3);
            typeOneLine4.setText(itemViewModel.typeOneLine4);
        } else if (itemViewModel.displayType == 2) {
            typeTwoLayout.setVisibility(VISIBLE);
            CtsViewUtil.setGoneIfTextNone(typeTwoLine1, itemViewModel.typeTwoLine1);
            CtsViewUtil.setGoneIfTextNone(typeTwoLine2,itemViewModel.typeTwoLine2);
        }

    }
}
