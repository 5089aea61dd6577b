package ctrip.business.controller;

import android.content.Context;

import ctrip.android.service.clientinfo.ClientID;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.login.User;

/**
 * Stand-in for the host app's BusinessController: the application context and the client's
 * attributes.
 */
public class BusinessController {

    public static Context getApplication() {
        return CtripBaseApplication.getInstance();
    }

    /** The current user's id, or this client's id. */
    public static String getAttribute(CacheKeyEnum key) {
        switch (key) {
            case user_id:
                return User.getUserID();
            case client_id:
                return ClientID.getClientID();
            default:
                return null;
        }
    }
}
