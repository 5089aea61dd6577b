package ctrip.business.config;

/**
 * Stand-in for the host app's CtripConfig: the app's build constants.
 */
public class CtripConfig {
    /** The code the app's client type is logged under. */
    public static final String SYSTEMCODE = "android";
}
