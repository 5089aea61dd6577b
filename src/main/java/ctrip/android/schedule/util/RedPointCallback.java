package ctrip.android.schedule.util;

/**
 * Told when the discovery red point has been worked out anew (ScheduleAppUtil.setRedPointCallBack).
 */
public interface RedPointCallback {

    void onResult(Object args, Object response);

    void onError(Object results);
}
