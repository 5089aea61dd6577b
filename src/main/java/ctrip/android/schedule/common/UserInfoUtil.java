/*
 * Thin accessors over the login and passenger managers for the current user id, the user model id
 * and the passenger list.
 */
package ctrip.android.schedule.common;

import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.User;
import ctrip.business.login.UserInfoViewModel;

import java.util.ArrayList;

/**
 * 用户信息获取帮助类
 *
 */

public class UserInfoUtil {

    public static String getUserId() {
        return User.getUserID();
    }
    public static String getUserModelId(){
        UserInfoViewModel info = CtripLoginManager.getUserModel();
        // Returns an empty string when there is no user model, which makes the switch manager's
        // user-scoped keys fall back to the plain key.
        return info ==null?"":info.userID;
    }


    public static ArrayList<CtripPassengerModel> getPassengerList2() {
        return CtripPassengerManager.getInstance().getPassengerList();
    }
}
