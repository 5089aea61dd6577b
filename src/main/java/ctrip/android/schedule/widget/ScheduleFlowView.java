/*
 * A CTFlowView subclass that adds nothing; its one constructor takes XML attributes, so it is
 * built by inflation.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.support.annotation.Nullable;

import ctrip.base.ui.flowview.CTFlowView;

public class ScheduleFlowView extends CTFlowView {

    public ScheduleFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
