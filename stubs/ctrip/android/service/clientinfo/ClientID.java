package ctrip.android.service.clientinfo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import ctrip.base.component.CtripBaseApplication;

/**
 * Stand-in for the host app's ClientID, the id of this installation. The host gets it from its
 * server; here it is made once at random and kept in the app's preferences.
 */
public class ClientID {
    private static String clientID;

    public static synchronized String getClientID() {
        if (clientID != null) {
            return clientID;
        }
        Context context = CtripBaseApplication.getInstance();
        SharedPreferences preferences = context == null ? null
                : context.getSharedPreferences("ClientID", Context.MODE_PRIVATE);
        clientID = preferences == null ? null : preferences.getString("clientID", null);
        if (clientID == null) {
            clientID = UUID.randomUUID().toString().replace("-", "");
            if (preferences != null) {
                preferences.edit().putString("clientID", clientID).apply();
            }
        }
        return clientID;
    }
}
