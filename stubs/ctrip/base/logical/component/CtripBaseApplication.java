package ctrip.base.logical.component;

import ctrip.android.activity.CtripBaseActivityV2;

/**
 * Stand-in for the host app's Application of the old framework: the new framework's
 * ctrip.base.component.CtripBaseApplication. Only one Application runs, so getInstance() is that
 * one, which must be an instance of this class.
 */
public class CtripBaseApplication extends ctrip.base.component.CtripBaseApplication {

    public static CtripBaseApplication getInstance() {
        return (CtripBaseApplication) ctrip.base.component.CtripBaseApplication.getInstance();
    }

    /** The current activity, if it is one of the old framework's. */
    @Override
    public CtripBaseActivityV2 getCurrentActivity() {
        Object activity = super.getCurrentActivity();
        return activity instanceof CtripBaseActivityV2 ? (CtripBaseActivityV2) activity : null;
    }
}
