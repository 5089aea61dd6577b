/*
 * Holds the keys of the debug switches and gives one-line checks that ask CtsSwitchMgr whether
 * each key is on. It also keeps a root address for CRN bundles in SchedulePreference. The keys are
 * set in the static block, which runs when the class is first used, so readers such as the debug
 * settings screen see them filled. Helpers print exception and thread stack traces and a view's
 * position values to the log.
 */
package ctrip.android.schedule.test;

import android.view.View;

import ctrip.android.schedule.business.generatesoa.model.ActivityiInformationModel;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.preference.SchedulePreference;

public class CtsTestDebugMgr {

    /**
     * Shared instance created once at class load, so it is never null unless reassigned.
     */
    public static ActivityiInformationModel activityInfo;
    public static String CTS_TEST_WE_APP_TEST_0;
    public static String CTS_TEST_WE_APP_TEST_1;
    public static String CTS_TEST_WE_APP_TEST_2;
    public static String CTS_TEST_WE_APP_TEST_3;
    public static String CTS_TEST_SHOW_LOG;
    public static String CTS_TEST_ALL_TOAST_DEBUG_KEY;
    public static String CTS_TEST_CRN_KEY;
    public static String CTS_CHANGE2NATIVEDATA; // 调正使用本地数据
    public static String CTS_TEST_CRASH_INFO_KEY;
    public static String testGlobalValue = "";
    /**
     * Default root used by getCrnRootId when nothing has been saved under CTS_CRN_IP_KEY.
     */
    public static String CTS_CRN_ROOT = "http://10.32.1.120:5389/index.android.bundle";
    static String CTS_CRN_IP_KEY = "CTS_CRN_IP_KEY";
    static {
        CTS_TEST_CRN_KEY = "CTS_TEST_CRN_KEY";
        activityInfo = new ActivityiInformationModel();
        CTS_CHANGE2NATIVEDATA = "CTS_CHANGE2NATIVEDATA";
        CTS_TEST_SHOW_LOG = "CTS_TEST_SHOW_LOG";
        CTS_TEST_ALL_TOAST_DEBUG_KEY = "CTS_TEST_ALL_TOAST_DEBUG_KEY";
        CTS_TEST_WE_APP_TEST_0 = "CTS_TEST_WE_APP_TEST_0";
        CTS_TEST_WE_APP_TEST_1 = "CTS_TEST_WE_APP_TEST_1";
        CTS_TEST_WE_APP_TEST_2 = "CTS_TEST_WE_APP_TEST_2";
        CTS_TEST_WE_APP_TEST_3 = "CTS_TEST_WE_APP_TEST_3";
        CTS_TEST_CRASH_INFO_KEY = "CTS_TEST_CRASH_INFO_KEY";
    }

    /**
     * Returns the saved root, or CTS_CRN_ROOT if setCrnRootId has never stored one.
     */
    public static String getCrnRootId() {
        return SchedulePreference.getInstance().getString(CTS_CRN_IP_KEY, CTS_CRN_ROOT);
    }

    public static void setCrnRootId(String crnRoot) {
        SchedulePreference.getInstance().setString(CTS_CRN_IP_KEY, crnRoot);
    }

    public static boolean isShowLog() {
        return CtsSwitchMgr.isOn(CTS_TEST_SHOW_LOG);
    }

    public static void testNoCrash(Exception e){
        e.printStackTrace();
    }

    /**
     * Prints the trace only and returns normally, as the two methods around it do.
     */
    public static void testForceCrash(Exception e){
        e.printStackTrace();
    }

    public static void printStackTrace(Exception e){
        e.printStackTrace();
    }

    /**
     * Writes one debug line per frame of the current thread, class then method name, and returns
     * nothing; the list includes this method's own frame.
     */
    public static void getStackTrace(){
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for(StackTraceElement e : ste){
            CtsLog.d("getStackTrace", e.getClassName() + "\t\t\t\t" + e.getMethodName());
        }
    }

    public static boolean isTestSwitch0(){
        return CtsSwitchMgr.isOn(CTS_TEST_WE_APP_TEST_0);
    }

    public static boolean isTestSwitch1(){
        return CtsSwitchMgr.isOn(CTS_TEST_WE_APP_TEST_1);
    }
    public static boolean isTestSwitch2(){
        return CtsSwitchMgr.isOn(CTS_TEST_WE_APP_TEST_2);
    }
    public static boolean isTestSwitch3(){
        return CtsSwitchMgr.isOn(CTS_TEST_WE_APP_TEST_3);
    }
    public static boolean isTestAllToastOn(){
        return CtsSwitchMgr.isOn(CTS_TEST_ALL_TOAST_DEBUG_KEY);
    }
    public static boolean isTestNativeDataOn(){
        return CtsSwitchMgr.isOn(CTS_CHANGE2NATIVEDATA);
    }

    /**
     * Logs the view's class name, then its position, pivot and translation joined into one
     * error-level line; v must not be null.
     */
    public static void printView(View v){
        CtsLog.e(v.getClass().getSimpleName());
        StringBuilder strB = new StringBuilder();
        strB.append("getX-->").append(v.getX()).append(" getY-->" ).append(v.getY()).append("\\n");
        strB.append("getPivotX-->").append(v.getPivotX()).append(" getPivotY-->" ).append(v.getPivotY()).append("\\n" );
        strB.append("getTranslationX-->" ).append(v.getTranslationX()).append(" getTranslationY-->" ).append(v.getTranslationY());
        CtsLog.e(strB.toString());
    }

}
