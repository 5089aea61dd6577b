package ctrip.android.fragment;

import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in for the host app's receiver handed to InputMethodManager.showSoftInput /
 * hideSoftInputFromWindow: it keeps the result code the input method reports (RESULT_SHOWN ...),
 * -1 until one arrives.
 */
public class IMMResult extends ResultReceiver {
    private volatile int result = -1;

    public IMMResult() {
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        result = resultCode;
    }

    public int getResult() {
        return result;
    }
}
