package com.ctrip.ubt.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's UBT agent SDK. There is no log service here: each event is recorded
 * in order as "type/target/category".
 */
public class UBTMobileAgent {
    private static final UBTMobileAgent instance = new UBTMobileAgent();

    public static final List<String> sentEvents = Collections.synchronizedList(new ArrayList<String>());

    public static UBTMobileAgent getInstance() {
        return instance;
    }

    public void sendEvent(String type, String target, String category, Map<String, ?> params) {
        sentEvents.add(type + "/" + target + "/" + category);
    }
}
