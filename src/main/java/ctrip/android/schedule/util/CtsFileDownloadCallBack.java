/*
 * Callback for a file download: onSuccess receives the saved file's path, and onFailure carries no
 * detail.
 */
package ctrip.android.schedule.util;

public interface CtsFileDownloadCallBack {
    void onSuccess(String filePath);

    void onFailure();
}
