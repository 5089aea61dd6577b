package ctrip.business.login;

import java.io.Serializable;

/**
 * Stand-in for the host app's UserInfoViewModel, the logged-in user.
 */
public class UserInfoViewModel implements Serializable {
    public String userID = "";
}
