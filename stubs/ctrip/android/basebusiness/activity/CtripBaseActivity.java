package ctrip.android.basebusiness.activity;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;

/**
 * Stand-in for the host app's base activity (new framework). Every module activity extends it,
 * directly or through the old framework's CtripBaseActivityV2; the host Application keeps the
 * resumed one as its current activity. The system's answers to permission requests go on to the
 * host's permission dispatcher (after the activity's fragments have had theirs).
 */
public class CtripBaseActivity extends FragmentActivity {
    /** The page code the activity logs its page under. */
    public String PageCode = "";

    /** The latest request token of each session name this activity sends under. */
    private final Map<String, String> sessions = new HashMap<String, String>();

    /**
     * Makes token the current request of the session name, and cancels the session's earlier
     * request, if any (an empty token only cancels).
     */
    public void cancelOtherSession(String session, String token) {
        String earlier = sessions.put(session, token);
        if (!TextUtils.isEmpty(earlier) && !earlier.equals(token)) {
            ThreadStateManager.setThreadState(earlier, ThreadStateEnum.cancel);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsDispatcher.answer(requestCode, permissions, grantResults);
    }
}
