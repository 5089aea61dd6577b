/*
 * Wraps a CTScanner built for one Activity so a schedule page can start a camera scan with given
 * parameters and get the result through a callback.
 */
package ctrip.android.schedule.util;

import android.app.Activity;

import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.CTScanResultCallback;
import ctrip.android.view.scan.CTScanner;

public class CTSAuthScanner {

    CTScanner mCTScanner;

    // 新建场景，传入所在页面的activity
    public static CTSAuthScanner instance(Activity activity) {
        return new CTSAuthScanner(activity);
    }

    private CTSAuthScanner() {
    }

    private CTSAuthScanner(Activity activity) {
        mCTScanner = new CTScanner(activity);
    }

    /**
     * @param ctScanParamsModel 预设条件
     * @param callback          结果数据
     */
    public void scanFromCamera(CTScanParamsModel ctScanParamsModel, CTScanResultCallback callback) {
        if (mCTScanner != null) {
            mCTScanner.scanFromCamera(ctScanParamsModel, callback);
        }
    }
}
