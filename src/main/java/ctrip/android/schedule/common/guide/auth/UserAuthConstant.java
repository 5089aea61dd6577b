/*
 * Step codes for the authorization flow, plus the authFlag value that marks a user as authorized.
 */
package ctrip.android.schedule.common.guide.auth;

public interface UserAuthConstant {
    int STATE_GUIDE_INIT = 1;
    int STATE_AUTHORISE_INFO_CONFIRM = 3;
    int STATE_AUTHORISE_SUCCESS_CONGRATULATIONS = 4;
    int STATE_AUTHORISE_FAIL = 5;
    int STATE_AUTHORISE_DO_CERTIFIED_IN_THIRD_PARTY = 6;
    int STATE_AUTHORISE_WAITING = 7;
    int STATE_AUTHORISE_END = 8;
    int STATE_AUTHORISE_ASSERTTING_CERTIFIED = 9;

    int FLAG_HAS_AUTHED = 2;
}
