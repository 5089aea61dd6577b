package ctrip.business.controller;

/**
 * Stand-in for the host app's BusinessCommonParameter; its system code is CtripConfig's.
 */
public class BusinessCommonParameter {
    public static final String SYSTEMCODE = ctrip.business.config.CtripConfig.SYSTEMCODE;
}
