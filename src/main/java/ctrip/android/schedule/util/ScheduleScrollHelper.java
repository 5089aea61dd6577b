package ctrip.android.schedule.util;

/**
 * Switch of the trip list's date scroll listening (日程日历日期滚动监听拦截开关): pages laid over the
 * list turn it off while they show.
 */
public class ScheduleScrollHelper {

    public static boolean scrollListenEnabled = true;
}
