package ctrip.android.fragment;

import android.os.Bundle;

import java.util.ArrayList;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;

/**
 * Stand-in for the host app's service fragment of the old framework: the new framework's
 * CtripServiceFragment with the arguments in mExtraData and the hooks the module's old fragments
 * override.
 */
public class CtripServiceFragment extends ctrip.base.component.CtripServiceFragment {
    /** The page description logged with the page code. */
    public String PageDescription = "";
    /** The fragment's arguments, set before a subclass's onCreate goes on. */
    public Bundle mExtraData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExtraData = getArguments();
    }

    /** Removes this fragment from its fragment manager. */
    public void dismissSelf() {
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), this);
    }

    /** The tag the fragment is added under. */
    public String getTagName() {
        return getClass().getName();
    }

    /** The callbacks a request sent for this fragment also reports to (none by default). */
    public ArrayList<BaseServerInterface> getServerInterfaces(String serviceName) {
        return new ArrayList<BaseServerInterface>();
    }

    /** Called when the user asks to retry a failed load. */
    protected void onRetry() {
    }
}
