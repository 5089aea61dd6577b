package ctrip.android.view.h5.plugin;

import android.app.Activity;

import org.json.JSONObject;

import ctrip.android.view.h5.view.H5Fragment;

/**
 * Stand-in for the host app's H5 business job: a module's handler for business codes sent by its
 * H5 pages. The base keeps the activity of the page that calls.
 */
public abstract class H5BusinessJob {
    public Activity mUseActivity;

    public void doBusinessJob(String businessCode, H5Fragment h5Fragment, JSONObject params,
                              BusinessResultListener listener) {
        if (h5Fragment != null && h5Fragment.getActivity() != null) {
            mUseActivity = h5Fragment.getActivity();
        }
    }

    public interface BusinessResultListener {
        void businessResult(eBusinessResultCode resultCode, JSONObject result, Object extra);
    }

    public enum eBusinessResultCode {
        BusinessResultCode_Sucess,
        BusinessResultCode_Faild
    }
}
