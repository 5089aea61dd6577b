/*
 * Train city picker that passes both standard view constructors to ScheduleCityView and adds
 * nothing else.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ScheduleTrainCityView extends ScheduleCityView {
    public ScheduleTrainCityView(Context context) {
        super(context);
    }

    public ScheduleTrainCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
