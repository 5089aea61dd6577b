package ctrip.android.view.scan;

/**
 * Stand-in for the host's card scanner: the answer of a scan.
 */
public interface CTScanResultCallback {

    void onComplete(CTScanResultModel resultModel);

    void onCancel();
}
