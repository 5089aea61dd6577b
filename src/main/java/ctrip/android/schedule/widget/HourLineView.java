package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A column of the hour marks 0, 6, 12 and 18 beside a day's result list; touching a mark tells the
 * listener its index, so the list can jump to the first departure from that hour.
 */
public class HourLineView extends LinearLayout {

    private static final int[] HOURS = new int[]{0, 6, 12, 18};

    private HourLineTouchListener listener;

    public HourLineView(Context context) {
        this(context, null);
    }

    public HourLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < HOURS.length; i++) {
            TextView mark = new TextView(context);
            mark.setText(HOURS[i] + ":00");
            mark.setGravity(Gravity.CENTER);
            final int index = i;
            mark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHourTouched(index);
                    }
                }
            });
            addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }

    public void setOnHourLineTouchListener(HourLineTouchListener listener) {
        this.listener = listener;
    }
}
