package ctrip.android.reactnative;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the host app's CRN (React Native) page fragment. There is no React Native engine
 * here: the fragment is a plain one that keeps its listeners.
 */
public class CRNBaseFragment extends Fragment {
    private OnLoadRNErrorListener loadRNErrorListener;
    private OnReactViewDisplayListener reactViewDisplayListener;

    public CRNBaseFragment() {
    }

    public void setLoadRNErrorListener(OnLoadRNErrorListener listener) {
        this.loadRNErrorListener = listener;
    }

    public void setReactViewDisplayListener(OnReactViewDisplayListener listener) {
        this.reactViewDisplayListener = listener;
    }

    public interface OnLoadRNErrorListener {
        void onErrorBrokeCallback(int state, String errorMessage);
    }

    public interface OnReactViewDisplayListener {
        void reactViewDisplayed();
    }
}
