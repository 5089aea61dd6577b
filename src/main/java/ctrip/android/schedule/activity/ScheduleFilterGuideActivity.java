/*
 * Shows a one-time filter guide in one of two modes, chosen by the is_before_filter extra. The
 * before mode records filter_guide_before, shows the passenger count from ScheduleFragmentData in
 * colored HTML and hides the red point. The after mode records filter_guide_after and shows the
 * red point. Tapping the root closes the guide, and the before mode's button first opens the
 * filter screen.
 */
package ctrip.android.schedule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.schedule.R;
import ctrip.android.schedule.fragment.ScheduleFragmentData;
import ctrip.android.schedule.util.ScheduleAppUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.base.logical.util.CtripActionLogUtil;

public class ScheduleFilterGuideActivity extends CtripBaseActivityV2 {
    View beforeFilterLayout;
    View afterFilterLayout;
    /**
     * Overwritten in onCreate from the intent, so this true default never decides which layout is
     * shown.
     */
    private boolean isBeforeFilter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_filter_guide_layout);

        View guideRoot = this.findViewById(R.id.share_guide_root);
        beforeFilterLayout = this.findViewById(R.id.filter_guide_before_lv);
        afterFilterLayout = this.findViewById(R.id.filter_guide_after_lv);
        View redPointView = this.findViewById(R.id.cts_filter_red_point);
        View textLv = findViewById(R.id.share_guide_text_lv);
        // An empty listener makes the text area clickable, so taps inside it are consumed there
        // instead of reaching guideRoot, which would close the guide.
        textLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        guideRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtripActionLogUtil.logCode("c_topbar_filter_panel_close");
                finish();
            }
        });

        beforeFilterLayout.findViewById(R.id.check_filter_personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter screen and then finishes, so the guide closes as the next
                // screen starts.
                ScheduleAppUtil.jump2Filter(ScheduleFilterGuideActivity.this);
                CtripActionLogUtil.logCode("c_topbar_filter_panel_click");
                finish();
            }
        });

        afterFilterLayout.findViewById(R.id.no_more_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtripActionLogUtil.logCode("c_topbar_filter_panel_click");
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        // getBoolean returns false when the key is absent, so a launch without this extra shows
        // the after mode.
        isBeforeFilter = extras.getBoolean("is_before_filter");

        SchedulePreference instance = SchedulePreference.getInstance();
        if (isBeforeFilter) {
            // Records that this guide mode has been shown; the flag is written as soon as the
            // guide opens, not when it is dismissed.
            instance.setBoolean("filter_guide_before", true);
            TextView textPassenger = ((TextView)beforeFilterLayout.findViewById(R.id.filter_personal_count));
            textPassenger.setText(Html.fromHtml("<font color=#999999>" + "行程中共" + "</font>" +
                    "<font color=#f59f09>" + String.valueOf(ScheduleFragmentData.getInstance().getPassengerCount()) + "</font>" + "<font color=#999999>"
                    + "位出行人" + "</font>"));
            afterFilterLayout.setVisibility(View.GONE);
            beforeFilterLayout.setVisibility(View.VISIBLE);
            redPointView.setVisibility(View.GONE);
        } else {
            instance.setBoolean("filter_guide_after", true);
            beforeFilterLayout.setVisibility(View.GONE);
            afterFilterLayout.setVisibility(View.VISIBLE);
            redPointView.setVisibility(View.VISIBLE);
        }
    }
}
