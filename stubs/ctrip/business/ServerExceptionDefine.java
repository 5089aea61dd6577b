package ctrip.business;

/**
 * Stand-in for the host app's ServerExceptionDefine: the message shown for a request error code.
 * The codes below are the stand-in engine's own (the host's table is not rebuilt); 91002 is the
 * code the module's BusinessRequestDispatcher uses for a service it has no response class for.
 */
public class ServerExceptionDefine {
    /** The module gave no response entity (its dispatcher answers null while offline). */
    public static final int NO_RESPONSE = 90001;
    /** The server had no answer for the request. */
    public static final int NO_SERVER_ANSWER = 90002;
    /** No task was registered under the token, or a sender callback rejected the response. */
    public static final int NOT_HANDLED = 90003;

    public static String getExceptionMsg(int errorCode) {
        switch (errorCode) {
            case NO_RESPONSE:
                return "网络不可用，请检查网络设置";
            case NO_SERVER_ANSWER:
                return "服务暂不可用，请稍后重试";
            case 91002:
                return "暂不支持该服务";
            default:
                return "请求失败，请稍后重试";
        }
    }
}
