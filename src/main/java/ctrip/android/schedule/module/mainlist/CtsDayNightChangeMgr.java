/*
 * Keeps one day/night theme flag, saved in SchedulePreference and cached in memory, and applies it
 * to the schedule main views. Colors come from the day or night half of each CtsColor entry, and
 * the header icons switch with the flag only while cards exist. switchByTime and toggleDayNight
 * change and save the flag, then refreshTheme repaints the views and tells the adapter to redraw
 * its rows.
 */
package ctrip.android.schedule.module.mainlist;

import android.graphics.Color;
import ctrip.android.schedule.R;
import android.view.View;
import android.widget.TextView;

import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.preference.SchedulePreference;

import java.util.Calendar;

/**
 * 
 * @ClassName: CtsDayNightChangeMgr
 * @Description: 当前控制图标|字体|背景色 切换
 *
 */
public class CtsDayNightChangeMgr {

    /**
     * Each entry pairs a day and a night color string for Color.parseColor; the eight-digit values
     * put alpha first, as #AARRGGBB.
     */
    public enum CtsColor {
        text("#000000", "#ffffff"), text2("#999999", "#ffffff"), backGround("#f5f5f5", "#363846"), backGround2(
                "#1f000000", "#00000000"), line("#FFEEEEF0", "#1AFFFFFF");

        public String cDay;
        public String cNight;

        CtsColor(String dayColor, String nightColor) {
            cDay = dayColor;
            cNight = nightColor;
        }
    }

    /**
     * Log tag for refreshTheme.
     */
    private String className = CtsDayNightChangeMgr.class.getSimpleName();

    // 目前应该有两种方式：1、分时定时自动切换；2、点击切换
    private static CtsDayNightChangeMgr instance = null;

    /**
     * Created lazily on the first call and shared after that.
     */
    public static CtsDayNightChangeMgr getInstance() {
        if (instance == null) {
            instance = new CtsDayNightChangeMgr();
        }
        return instance;
    }

    private CtsDayNightChangeMgr() {
        if (null == isDay) {
            // Defaults to day when nothing has been saved.
            isDay = SchedulePreference.getInstance().getBoolean(switchKey, true);
        }
    }

    public String switchKey = "CTS_DAY_NIGHT_SWITCH_KEY"; // 上次使用时保存此时切换太勾选状态
    /**
     * Cached copy of the saved flag; null only until it is first loaded.
     */
    private Boolean isDay = null;

    public boolean isManualSwitch = false;

    public boolean isDay() {
        if (null == isDay) {
            isDay = SchedulePreference.getInstance().getBoolean(switchKey, true);
        }
        return isDay;
    }

    public void setDay(boolean day) {
        SchedulePreference.getInstance().setBoolean(switchKey, day);
        isDay = day;
    }

    /**
     * 按当前时间切换日间/夜间
     */
    public void switchByTime(ScheduleMainFragment.ScheduleViews scheduleViews,
            CtsCardExpandableAdapter expandableAdapter) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Hours 5 through 18 count as day: 18:59 gives hour 18 and day, while 19:00 and 4:59 give
        // night.
        if (5 <= hour && hour <= 18) {
            isDay = true;
        } else {
            isDay = false;
        }
        // Saves the choice, so a new instance starts from it.
        setDay(isDay);
        refreshTheme(scheduleViews, expandableAdapter);
    }

    public void toggleDayNight(ScheduleMainFragment.ScheduleViews scheduleViews,
            CtsCardExpandableAdapter expandableAdapter) {
        // The constructor already loads the cached flag, so this unboxing has a value.
        isDay = !isDay;
        setDay(isDay);
        refreshTheme(scheduleViews, expandableAdapter);
    }

    /**
     * 更新背景色、文字颜色和图标，并刷新列表
     */
    public void refreshTheme(ScheduleMainFragment.ScheduleViews scheduleViews,
            CtsCardExpandableAdapter expandableAdapter) {
        if (scheduleViews == null || expandableAdapter == null) {
            return;
        }

        // Every view passed here must be non-null, since each gets its color set directly.
        setBackgroundColors(CtsColor.backGround, scheduleViews.titleLayout, scheduleViews.travelListLayout,
                scheduleViews.titleAddressText);
        setBackgroundColors(CtsColor.line,
                scheduleViews.verticalLine);
        setTextColors(CtsColor.text, scheduleViews.titleAddressText);

        // 图标
        if (CtsStatusMemoryMgr.instance.isHasCards()) {
            scheduleViews.setImageView.setImageResource(isDay ? R.drawable.cts_set_icon_d : R.drawable.cts_set_icon_n);
            scheduleViews.historyImageView
                    .setImageResource(isDay ? R.drawable.cts_top_history_icon_d : R.drawable.cts_top_history_icon_n);
            scheduleViews.moreIconView.setImageResource(isDay ? R.drawable.cts_more_icon_d : R.drawable.cts_more_icon_n);
        } else {
            // With no cards, the header keeps the day icons whatever the flag says.
            setDayIcons(scheduleViews);
        }

        expandableAdapter.notifyDataSetChanged();

        CtsLog.d(className, "isDay-->" + isDay);

    }

    public void setDayIcons(ScheduleMainFragment.ScheduleViews scheduleViews) {
        if (scheduleViews == null) {
            return;
        }
        scheduleViews.setImageView.setImageResource(R.drawable.cts_set_icon_d);
        scheduleViews.historyImageView.setImageResource(R.drawable.cts_top_history_icon_d);
        scheduleViews.moreIconView.setImageResource(R.drawable.cts_more_icon_d);
    }

    public void setTextColors(CtsColor ctsColor, TextView... views) {
        setTextColors(false, ctsColor, views);
    }

    public void setTextColors(boolean isForceDay, CtsColor ctsColor, TextView... views) {
        // A null or empty varargs array does nothing; every element inside a non-empty array must
        // be non-null.
        if (views == null || views.length <= 0) {
            return;
        }
        for (TextView view : views) {
            // isForceDay picks the day color even when the night theme is on.
            view.setTextColor(Color.parseColor((isForceDay || isDay) ? ctsColor.cDay : ctsColor.cNight));
        }
    }

    public void setBackgroundColors(CtsColor ctsColor, View... views) {
        setBackgroundColors(false, ctsColor, views);
    }

    public void setBackgroundColors(boolean isForceDay, CtsColor ctsColor, View... views) {
        if (views == null || views.length <= 0) {
            return;
        }
        for (View view : views) {
            view.setBackgroundColor(Color.parseColor((isForceDay || isDay) ? ctsColor.cDay : ctsColor.cNight));
        }
    }

}
