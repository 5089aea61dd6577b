package ctrip.base.logical.component;

/**
 * Stand-in for the host app's Application of the old framework: the new framework's
 * ctrip.base.component.CtripBaseApplication. Only one Application runs, so getInstance() is that
 * one, which must be an instance of this class. Its current activity is the new framework's: the
 * top activity, whatever its base class.
 */
public class CtripBaseApplication extends ctrip.base.component.CtripBaseApplication {

    public static CtripBaseApplication getInstance() {
        return (CtripBaseApplication) ctrip.base.component.CtripBaseApplication.getInstance();
    }
}
