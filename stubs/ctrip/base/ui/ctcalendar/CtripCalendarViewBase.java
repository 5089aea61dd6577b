package ctrip.base.ui.ctcalendar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the host app's calendar page, shared by CtripCalendarViewForSingle and
 * CtripCalendarViewForInterval: a blank strip on top, a close button, then every month from the
 * model's first to its last day, a row per week with a cell per day. The top strip, the close
 * button and the confirm hook close the page (finish its activity).
 */
public abstract class CtripCalendarViewBase extends Fragment {
    public static final String KEY_CALENDAR_MODEL = "key_CtripCalendarModel";

    protected Bundle mExtraData;
    /** Every day shown, in order, at midnight. */
    protected ArrayList<Calendar> allDates = new ArrayList<>();
    private final List<TextView> dayCells = new ArrayList<>();
    protected LinearLayout rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExtraData = getArguments() != null ? getArguments() : new Bundle();
        loadData();
    }

    /** Reads the model from mExtraData and lists its days in allDates. */
    protected void loadData() {
        allDates.clear();
        CtripCalendarModel model = (CtripCalendarModel) mExtraData.getSerializable(KEY_CALENDAR_MODEL);
        if (model == null || model.getMinDate() == null || model.getMaxDate() == null) {
            return;
        }
        Calendar day = midnight(model.getMinDate());
        Calendar last = midnight(model.getMaxDate());
        while (!day.after(last)) {
            allDates.add((Calendar) day.clone());
            day.add(Calendar.DATE, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new LinearLayout(getActivity());
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        View topBlank = new View(getActivity());
        topBlank.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        topBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopBlankViewClick();
            }
        });
        rootView.addView(topBlank, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        TextView close = new TextView(getActivity());
        close.setText("关闭");
        close.setPadding(dp(16), dp(12), dp(16), dp(12));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewCalendarCloseButtonClick();
            }
        });
        rootView.addView(close);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(buildMonths());
        rootView.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return rootView;
    }

    private View buildMonths() {
        LinearLayout months = new LinearLayout(getActivity());
        months.setOrientation(LinearLayout.VERTICAL);
        dayCells.clear();
        LinearLayout week = null;
        for (Calendar day : allDates) {
            if (week == null || day.get(Calendar.DAY_OF_MONTH) == 1) {
                TextView title = new TextView(getActivity());
                title.setText(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月");
                title.setGravity(Gravity.CENTER);
                title.setPadding(0, dp(12), 0, dp(6));
                months.addView(title);
                week = addWeek(months);
                for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
                    week.addView(new View(getActivity()), cellParams());
                }
            } else if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                week = addWeek(months);
            }
            final Calendar date = day;
            TextView cell = new TextView(getActivity());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, dp(8), 0, dp(8));
            cell.setTag(date);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick((Calendar) date.clone());
                }
            });
            week.addView(cell, cellParams());
            dayCells.add(cell);
        }
        refreshDays();
        return months;
    }

    private LinearLayout addWeek(LinearLayout months) {
        LinearLayout week = new LinearLayout(getActivity());
        week.setWeightSum(7);
        months.addView(week, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return week;
    }

    private LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }

    /** Redraws the day cells: a chosen day blue with its label, a day inside the range light blue. */
    protected void refreshDays() {
        for (TextView cell : dayCells) {
            Calendar day = (Calendar) cell.getTag();
            String label = getDayLabel(day);
            cell.setText(label == null ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : day.get(Calendar.DAY_OF_MONTH) + "\n" + label);
            int state = getDayState(day);
            cell.setBackgroundColor(state == 2 ? Color.rgb(0x09, 0x86, 0xFF) : state == 1 ? Color.rgb(0xCC, 0xE6, 0xFF) : Color.TRANSPARENT);
            cell.setTextColor(state == 2 ? Color.WHITE : Color.DKGRAY);
        }
    }

    /** 2 for a chosen day, 1 for a day inside the chosen range, 0 otherwise. */
    protected int getDayState(Calendar day) {
        return 0;
    }

    protected String getDayLabel(Calendar day) {
        return null;
    }

    protected abstract void onDayClick(Calendar day);

    protected void onConfirmButtonClickCallBack(CtripCalendarConfirmSelectModel confirmSelectModel) {
        close();
    }

    protected void onTopBlankViewClick() {
        close();
    }

    protected void onViewCalendarCloseButtonClick() {
        close();
    }

    protected String onBottomInfoClick() {
        return null;
    }

    private void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    protected static Calendar midnight(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
