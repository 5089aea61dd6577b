/*
 * Integer codes for the authorization flow steps kept in UserAuthorizedManager's state, plus the
 * authFlag value that means authorized.
 */
package ctrip.android.schedule.common.proguard.auth;

public interface UserAuthConstant {
    public static final int GUIDE_INIT = 1;
    public static final int AUTHORISE_PAGE = 2; 
    public static final int AUTHORISE_PAGE_SUCCESS = 3; 
    public static final int AUTHORISE_FAIL = 4; 
    public static final int AUTHORISE_ING = 5; 
    public static final int AUTHORISE_ZHIFUBAO_ING = 6; 
    public static final int AUTHORISE_WAITING = 7; 
    public static final int AUTHORISE_END = 8; 
    public static final int AUTHORISE_ASSERTTING_CERTIFIED = 9; 
    /**
     * Shares the value 2 with AUTHORISE_PAGE but is compared with authFlag, not with the flow
     * state.
     */
    public static final int AUTH_FLAG_HAS_AUTHED = 2; 
}
