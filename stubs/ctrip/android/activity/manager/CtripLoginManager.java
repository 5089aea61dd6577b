/*
 * Each call goes to the same-named manager of the business login package; the copied user carries
 * only userID, and a null callback is skipped.
 */
package ctrip.android.activity.manager;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.business.viewmodel.UserInfoViewModel;

/**
 * Stand-in for the host app's older login manager; delegates to ctrip.business.login.CtripLoginManager.
 */
public class CtripLoginManager {

    /**
     * Called back when a login has finished.
     */
    public static abstract class OnLoginSucess {
        public abstract void onLoginFinished();
    }

    public static boolean isMemberLogin() {
        return ctrip.business.login.CtripLoginManager.isMemberLogin();
    }

    /**
     * The logged-in user, or null when logged out.
     */
    public static UserInfoViewModel getUserModel() {
        ctrip.business.login.UserInfoViewModel user = ctrip.business.login.CtripLoginManager.getUserModel();
        if (user == null) {
            return null;
        }
        UserInfoViewModel model = new UserInfoViewModel();
        model.userID = user.userID;
        return model;
    }

    public static void loginAction(Activity activity, Fragment fragment, String tag, final OnLoginSucess onLoginSucess) {
        ctrip.business.login.CtripLoginManager.loginAction(activity, fragment, tag,
                new ctrip.business.login.CtripLoginManager.OnLoginSucess() {
                    @Override
                    public void onLoginFinished() {
                        if (onLoginSucess != null) {
                            onLoginSucess.onLoginFinished();
                        }
                    }
                });
    }
}
