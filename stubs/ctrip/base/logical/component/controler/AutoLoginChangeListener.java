package ctrip.base.logical.component.controler;

/**
 * Stand-in for the host app's AutoLoginChangeListener: told when the automatic login at start has
 * finished.
 */
public interface AutoLoginChangeListener {
    void autoLoginFinish(boolean isLogin);
}
