package ctrip.business;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host app's ThreadStateManager: states set on request tokens. Setting
 * ThreadStateEnum.cancel on a token cancels its request: the engine sends nothing more for it,
 * calls no sender callback after that, and answers bussinessCancel instead of success or failure.
 */
public class ThreadStateManager {
    private static final Map<String, ThreadStateEnum> threadStates = Collections.synchronizedMap(new HashMap<String, ThreadStateEnum>());

    public static void setThreadState(String token, ThreadStateEnum state) {
        threadStates.put(token, state);
    }

    public static ThreadStateEnum getThreadState(String token) {
        return threadStates.get(token);
    }
}
