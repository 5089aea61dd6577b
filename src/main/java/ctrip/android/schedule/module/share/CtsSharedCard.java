/*
 * Offscreen card drawn into the share image. setData writes a header with the date range and trip
 * count, then appends one CtsSharedItem per view model, plus a CtsSharedEmptyItem filler when
 * there is only one.
 */
package ctrip.android.schedule.module.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.viewmodel.ShareItemViewModel;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class CtsSharedCard extends LinearLayout {

    TextView titleView;
    LinearLayout container;

    public CtsSharedCard(Context context) {
        super(context);
        initView(context);
    }

    public CtsSharedCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates without a parent, so the layout's root params are not applied; items are later
     * added to the inflated root, not to this view.
     */
    private void initView(Context context) {
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.share_card, null);
        titleView = container.findViewById(R.id.title);
        addView(container);
    }

    /**
     * Empty or null input returns early and leaves the bare layout. The header is the first item's
     * date as "MM月dd日", then "- " and the last item's date when there are several, then " 共N段行程";
     * three items give "<first>- <last> 共3段行程". The range comes from the first and last elements,
     * so the list is expected in time order.
     */
    public void setData(ArrayList<ShareItemViewModel> itemViewModels) {
        if (CtsCollectionUtil.isEmpty(itemViewModels)) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        Calendar calendarByDateTimeStr = CtsDateUtil.getCalendarByDateTimeStr(itemViewModels.get(0).dateTime);
        String beginDate = CtsDateUtil.getDateByCalenderFormat(calendarByDateTimeStr, "MM月dd日");
        buffer.append(beginDate);
        if (itemViewModels.size() > 1) {
            String endDate = CtsDateUtil.getDateByCalenderFormat(CtsDateUtil.getCalendarByDateTimeStr(itemViewModels.get(itemViewModels.size() - 1).dateTime), "MM月dd日");
            buffer.append("- ");
            buffer.append(endDate);
        }
        buffer.append(" 共");
        buffer.append(itemViewModels.size());
        buffer.append("段行程");
        for (ShareItemViewModel viewModel : itemViewModels) {
            titleView.setText(buffer.toString());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            CtsSharedItem view = new CtsSharedItem(getContext());
            view.setLayoutParams(layoutParams);
            view.setData(viewModel);
            container.addView(view);
        }

        // A lone item gets a placeholder row beneath it.
        if (itemViewModels.size() == 1) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            CtsSharedEmptyItem view = new CtsSharedEmptyItem(getContext());
            view.setLayoutParams(layoutParams);
            container.addView(view);
        }
    }
}
