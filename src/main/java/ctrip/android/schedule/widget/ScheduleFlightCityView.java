/*
 * A ScheduleCityView subclass that adds no behavior of its own; both constructors pass straight
 * through to the parent.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ScheduleFlightCityView extends ScheduleCityView {
    public ScheduleFlightCityView(Context context) {
        super(context);
    }

    public ScheduleFlightCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
