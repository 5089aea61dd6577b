/*
 * Static debug hooks for the schedule module. Each key string names a switch, and the is...
 * methods report its state through CtsSwitchMgr.isOn, the same store that the debug settings
 * screen toggles. show toasts a message and puts a fixed placeholder text in place of null.
 * testShowAuthText toasts a response serialized as fastjson JSON, and does so only while its
 * switch is on.
 */
package ctrip.android.schedule.module.test;

import ctrip.android.schedule.util.preference.SchedulePreference;
import com.alibaba.fastjson.JSON;

import ctrip.android.schedule.business.generate.SchUserAuthGetResponse;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.util.CtsToast;

public class CtsTestDebugMgr {

    /**
     * The key constants are public and not final; each value equals its field name and is the
     * switch name passed to CtsSwitchMgr.
     */
    public static String CTS_TEST_SHOW_AUTH_TEXT_SWITCH = "CTS_TEST_SHOW_AUTH_TEXT_SWITCH";
    public static String CTS_TEST_SHOW_LOG = "CTS_TEST_SHOW_LOG";

    public static String CTS_TEST_ALL_TOAST_DEBUG_KEY = "CTS_TEST_ALL_TOAST_DEBUG_KEY";

    public static String CTS_CHANGE2NATIVEDATA = "CTS_CHANGE2NATIVEDATA";

    public static String CTS_TEST_CRN_KEY = "CTS_TEST_CRN_KEY";
    public static String CTS_TEST_CRASH_INFO_KEY = "CTS_TEST_CRASH_INFO_KEY";
    public static String CTS_TEST_ACTION_LOG_KEY = "CTS_TEST_ACTION_LOG_KEY";

    public static boolean isShowLog(){
        return CtsSwitchMgr.isOn(CTS_TEST_SHOW_LOG);
    }
    /**
     * Both crash hooks only print the stack trace, and neither rethrows the exception.
     */
    public static void testForceCrash(Exception exception){
        exception.printStackTrace();
    }
    public static void testNoCrash(Exception exception){
        exception.printStackTrace();
    }
    public static void show(String message){
        CtsToast.showToast(message==null?"尽然没有~~":message);
    }
    /**
     * The response is serialized only when the switch is on, so it costs nothing while the switch
     * is off.
     */
    public static void testShowAuthText(SchUserAuthGetResponse response){
        if (CtsSwitchMgr.isOn(CTS_TEST_SHOW_AUTH_TEXT_SWITCH)){
            CtsTestDebugMgr.show(JSON.toJSONString(response));
        }
    }

    /**
     * A mutable default bundle root; the debug screen's text field overwrites it on every edit.
     */
    public static String CTS_CRN_ROOT = "http://203.0.113.10:5389/index.android.bundle";
    public static int intValue = 0;
    public static boolean isTestAllToastOn(){
        return CtsSwitchMgr.isOn(CTS_TEST_ALL_TOAST_DEBUG_KEY);
    }
    public static boolean isTestNativeDataOn(){
        return CtsSwitchMgr.isOn(CTS_CHANGE2NATIVEDATA);
    }
    public static String testGlobalValue = "";
    public static boolean isTestActionLogOn(){
        return CtsSwitchMgr.isOn(CTS_TEST_ACTION_LOG_KEY);
    }

    public static String CTS_TEST_WE_APP_TEST_3 = "CTS_TEST_WE_APP_TEST_3";

    public static boolean isTestSwitch3() {
        return CtsSwitchMgr.isOn(CTS_TEST_WE_APP_TEST_3);
    }

    // The CRN bundle address stored by the debug page, else CTS_CRN_ROOT.
    public static String getCrnRootId() {
        // The fallback is read at call time, so it reflects the latest value assigned to
        // CTS_CRN_ROOT.
        return SchedulePreference.getInstance().getString("CTS_CRN_IP_KEY", CTS_CRN_ROOT);
    }
}
