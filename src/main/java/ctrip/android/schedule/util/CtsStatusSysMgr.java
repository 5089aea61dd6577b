/*
 * A thin static layer from the schedule module to host-app state: URL jumps, network reachability,
 * login state and login-gated callbacks, session cancellation, home-page liveness and the build
 * environment. Most methods forward to a host manager and return its answer as is, while isLogin
 * and isAutoLoginFinish also write the result to the debug log under
 * ScheduleMainFragment.TAG_EVENT. goCallBackByLogin builds on isLogin to run a listener either at
 * once or after the host login flow finishes.
 */
package ctrip.android.schedule.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.schema.IntentHandlerUtil;
import ctrip.foundation.FoundationContextHolder;

/**
 * Cts System 状态管理类。
 */
public class CtsStatusSysMgr {
    /**
     * 根据 url 跳转。
     */
    public static void isJumpByUrl(String url) {
        // The toast appears only when the url is empty and the all-toast debug switch is on; every
        // other case goes on to jumpByUrl, whose exceptions are passed to
        // CtsTestDebugMgr.testForceCrash.
        if (CtsStringUtil.isEmpty(url) && CtsTestDebugMgr.isTestAllToastOn()) {
            CtsToast.showToast("跳转地址为空");
        } else {
            try {
                IntentHandlerUtil.jumpByUrl(url);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
    }

    public static boolean isNetworkConnected() {
        Context context = FoundationContextHolder.context;
        // With no application context the method reports connected, while a missing
        // ConnectivityManager reports not connected.
        if (context == null) {
            return true;
        } else {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // Connecting counts as connected, so a network still being set up gives true.
                return info != null && info.isConnectedOrConnecting();
            }
        }
    }

    /**
     * 是否自动登录结束。
     */
    public static boolean isAutoLoginFinish() {
        boolean isAutoLoginFinish = CtripLoginManager.isAutoLoginFinish();
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "isAutoLoginFinish-->" + isAutoLoginFinish);
        return isAutoLoginFinish;
    }

    /**
     * 是否登录。
     */
    public static boolean isLogin() {
        boolean isLogin = CtripLoginManager.isMemberLogin();
        CtsLog.d(ScheduleMainFragment.TAG_EVENT, "isLogin-->" + isLogin);
        return isLogin;
    }

    /**
     * 是否登出。
     */
    public static boolean isLoginOut() {
        return CtripLoginManager.isLoginOut();
    }

    /**
     * 是否处于 Home 的 intraveller 状态。
     */
    public static boolean isInTraveller(Activity activity) {
        if (activity != null) {
            // Asks the home module over the Bus; a null activity or a null reply gives false.
            Object result = Bus.callData(null, "home/FLAG_HOME_INTRAVELLER", activity);
            if (result != null) {
                return (Boolean) result;
            }
        }
        return false;
    }

    /**
     * 取消正在请求的 session。
     */
    public static void cancelSession(String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            // Marks the session cancelled in ThreadStateManager; a null or empty id is ignored.
            ThreadStateManager.setThreadState(sessionId, ThreadStateEnum.cancel);
        }
    }

    /**
     * App Home 页面是否存活。
     */
    public static boolean isHomeAlive() {
        return CtripBaseApplication.getInstance().isHomeAlive;
    }

    /**
     * App 生产环境。
     */
    public static boolean isProductEnv() {
        return ctrip.android.basebusiness.env.Env.isProductEnv();
    }

    /**
     * App 测试环境。
     */
    public static boolean isTestEnv() {
        return ctrip.android.basebusiness.env.Env.isTestEnv();
    }

    /**
     * App 环境类型。
     */
    public static Env getEnv() {
        Env newEnv = Env.prd;
        boolean isTestEnv = ctrip.android.basebusiness.env.Env.isTestEnv();
        // Outside test builds the result is always prd; inside them FAT is checked before UAT, and
        // anything else falls back to prd.
        if (isTestEnv) {
            SharedPreferences serverSharedPreferences = FoundationContextHolder.getApplication().getSharedPreferences("ConfigSetting", 0);
            String envType = serverSharedPreferences.getString("envType", "UAT");
            if (ctrip.android.basebusiness.env.Env.isFAT()) {
                newEnv = Env.fat;
            } else if (ctrip.android.basebusiness.env.Env.isUAT()) {
                newEnv = Env.uat;
            } else {
                newEnv = Env.prd;
            }
        }

        return newEnv;
    }

    /**
     * Env 环境。
     */
    public enum Env {
        fat,
        uat,
        prd
    }

    /**
     * Told once a login exists.
     */
    public interface CtsLoginListener {
        void hasLogined();
    }

    /**
     * Runs listener at once when logged in; otherwise opens the host's login and runs it after the
     * login finishes.
     */
    public static void goCallBackByLogin(Fragment fragment, final CtsLoginListener listener) {
        // The listener must not be null; when already logged in it runs at once on the calling
        // thread.
        if (isLogin()) {
            listener.hasLogined();
            return;
        }
        // A null fragment also passes a null activity, and the listener is tied only to
        // onLoginFinished.
        CtripLoginManager.loginAction(fragment == null ? null : fragment.getActivity(), fragment, "just_login",
            new CtripLoginManager.OnLoginSucess() {
                @Override
                public void onLoginFinished() {
                    listener.hasLogined();
                }
            });
    }
}
