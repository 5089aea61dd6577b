package ctrip.business.login;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the host app's login manager. The host's login page and its account service are
 * not here: the stand-in holds one account that the host (the launcher) provides with setUser,
 * and is logged out until loginAction signs that account in. Every login view of the module
 * (User, both UserInfoViewModels, both CtripLoginManagers) reads this state.
 */
public class CtripLoginManager {
    private static String providedUserID;
    private static boolean loggedIn;

    /**
     * Called back when a login has finished.
     */
    public static abstract class OnLoginSucess {
        public abstract void onLoginFinished();
    }

    /**
     * Called back with the country code the user picked in the host's selector.
     */
    public static abstract class CountryCodeSelCallBack {
        public abstract void onItemClick(GetCountryCode.CountryCodeInfoModel countryCodeInfoModel);
    }

    /**
     * Provides the account that loginAction signs in with; null takes it away and logs out.
     */
    public static synchronized void setUser(String userID) {
        providedUserID = userID;
        if (userID == null) {
            loggedIn = false;
        }
    }

    /**
     * Opens the host's login: logs the provided account in and calls onLoginFinished. Without a
     * provided account the login is left unfinished, as when the user closes the login page.
     */
    public static void loginAction(Activity activity, Fragment fragment, String tag, OnLoginSucess onLoginSucess) {
        synchronized (CtripLoginManager.class) {
            if (providedUserID == null) {
                return;
            }
            loggedIn = true;
        }
        if (onLoginSucess != null) {
            onLoginSucess.onLoginFinished();
        }
    }

    /**
     * The logged-in user's id, or null when logged out.
     */
    static synchronized String currentUserID() {
        return loggedIn ? providedUserID : null;
    }

    public static boolean isMemberLogin() {
        return currentUserID() != null;
    }

    public static boolean isLoginOut() {
        return !isMemberLogin();
    }

    /**
     * There is no automatic login at start, so it is always finished.
     */
    public static boolean isAutoLoginFinish() {
        return true;
    }

    /**
     * The logged-in user, or null when logged out.
     */
    public static UserInfoViewModel getUserModel() {
        String userID = currentUserID();
        if (userID == null) {
            return null;
        }
        UserInfoViewModel model = new UserInfoViewModel();
        model.userID = userID;
        return model;
    }
}
