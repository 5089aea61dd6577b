package ctrip.business.controller;

/**
 * Stand-in for the host app's older CtripConfig.
 */
public class CtripConfig {

    /** Whether this is a test build; this build is not. */
    public static boolean isTestEnv() {
        return false;
    }
}
