/*
 * Integer codes for the authorization flow's states, passed to UserAuthorizedManager's setState
 * and compared with getState; every value is distinct.
 */
package ctrip.android.schedule.module.auth;

public interface UserAuthConstant {
    int AUTHORISE_INIT = 0x01;//初始化状态
    int AUTHORISE_ZHIDAO  = 0x03;//指到认证状态
    int AUTHORISE_ING = 0x05;
    int AUTHORISE_WAITING = 0x07;
    int AUTHORISE_ZHIFUBAO_ING = 0x06;//认证中
    int AUTHORISE_END  = 0x08;//关闭认证过程
    int AUTHORISE_ASSERTTING_CERTIFIED  = 0x09;//资产认证流程
    int AUTH_FLAG_HAS_AUTHED = 0x02;
}
