package ctrip.business.login;

/**
 * Stand-in for the host app's User: the logged-in user of CtripLoginManager.
 */
public class User {

    /**
     * The logged-in user's id, or "" when logged out.
     */
    public static String getUserID() {
        String userID = CtripLoginManager.currentUserID();
        return userID == null ? "" : userID;
    }
}
