package ctrip.base.component;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;

/**
 * Stand-in for the host app's fragment that sends service requests (new framework). The old
 * framework's ctrip.android.fragment.CtripServiceFragment extends it.
 */
public class CtripServiceFragment extends CtripBaseFragment {
    /** The page code the fragment logs its page under. */
    public String PageCode = "";

    /** The latest request token of each session name this fragment sends under. */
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
}
