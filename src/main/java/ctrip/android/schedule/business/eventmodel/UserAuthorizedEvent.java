/*
 * Holds one event name set only in the constructor, since there is no setter; the two constants
 * are the names declared for this event.
 */
package ctrip.android.schedule.business.eventmodel;

public class UserAuthorizedEvent {
    public static final String GET_USER_AUTHORIZED = "GET_USER_AUTHORIZED";
    public static final String GET_USER_AUTHORIZED_OVER = "GET_USER_AUTHORIZED_OVER";

    private String msg;

    public UserAuthorizedEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

}
