package ctrip.android.view.h5.view;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the host app's H5 (web page) container fragment; a plain fragment here.
 */
public class H5Fragment extends Fragment {
}
