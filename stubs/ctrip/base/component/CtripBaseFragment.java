package ctrip.base.component;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the host app's base fragment (new framework).
 */
public class CtripBaseFragment extends Fragment {
}
