package ctrip.android.activity.manager;

import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;

/**
 * Stand-in for the host app's (old framework) CtripServerManager: hands the old framework's
 * exchange model to the new framework's ctrip.business.sotp.CtripServerManager.
 */
public class CtripServerManager {

    public static void getTargetNow(CtripBussinessExchangeModel exchangeModel, Fragment fragment, CtripBaseActivityV2 activity) {
        ctrip.business.sotp.CtripServerManager.getTargetNow(exchangeModel, fragment, activity);
    }
}
