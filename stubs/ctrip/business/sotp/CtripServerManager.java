package ctrip.business.sotp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the host app's CtripServerManager (new framework): runs the task that a sender
 * registered under the model's token (see SenderEngine). The fragment and the activity may be
 * null; the request goes to the module with the activity (or the fragment's) as context.
 */
public class CtripServerManager {

    public static void getTargetNow(CtripBussinessExchangeModel exchangeModel, Fragment fragment, FragmentActivity activity) {
        SenderEngine.start(exchangeModel, activity != null ? activity : fragment != null ? fragment.getActivity() : null);
    }
}
