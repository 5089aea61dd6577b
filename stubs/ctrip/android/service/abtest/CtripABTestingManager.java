package ctrip.android.service.abtest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's A/B test manager. There is no experiment service here: every
 * experiment asked for is recorded and answers an inactive result (state false).
 */
public class CtripABTestingManager {
    private static final CtripABTestingManager instance = new CtripABTestingManager();

    public static final List<String> requestedExpCodes = Collections.synchronizedList(new ArrayList<String>());

    public static CtripABTestingManager getInstance() {
        return instance;
    }

    public CtripABTestResultModel getABTestResultModelByExpCode(String expCode, Map<String, ?> params) {
        requestedExpCodes.add(expCode);
        CtripABTestResultModel model = new CtripABTestResultModel();
        model.state = false;
        return model;
    }

    public static class CtripABTestResultModel {
        public String expVersion;
        public boolean state;
    }
}
