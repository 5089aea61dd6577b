/*
 * Receives a download's outcome: a file URI string, or failure.
 */
package ctrip.android.schedule.util;

/**
 * 文件下载回调
 */
public interface ScheduleFileDownloadCallBack {
    void onSuccess(String filePath);

    void onFailure();
}
