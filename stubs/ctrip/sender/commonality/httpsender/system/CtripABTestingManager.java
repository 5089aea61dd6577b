package ctrip.sender.commonality.httpsender.system;

import java.util.HashMap;

/**
 * Stand-in for the host app's old-framework A/B test manager: asks
 * {@link ctrip.android.service.abtest.CtripABTestingManager} and copies its result.
 */
public class CtripABTestingManager {
    private static final CtripABTestingManager instance = new CtripABTestingManager();

    public static CtripABTestingManager getInstance() {
        return instance;
    }

    public CtripABTestResultModel getABTestResultModelByExpCode(String expCode, HashMap<String, Object> params) {
        ctrip.android.service.abtest.CtripABTestingManager.CtripABTestResultModel result =
            ctrip.android.service.abtest.CtripABTestingManager.getInstance().getABTestResultModelByExpCode(expCode, params);
        CtripABTestResultModel model = new CtripABTestResultModel();
        model.expVersion = result.expVersion;
        model.state = result.state;
        return model;
    }

    public static class CtripABTestResultModel {
        public String expVersion;
        public boolean state;
    }
}
