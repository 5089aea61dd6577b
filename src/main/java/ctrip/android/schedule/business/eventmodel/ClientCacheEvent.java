/*
 * Holds one message string, set once by the constructor and only read afterwards; SEND_SEVER is
 * one value it can carry.
 */
package ctrip.android.schedule.business.eventmodel;

public class ClientCacheEvent {

    public static final String SEND_SEVER = "send_server";  //事件常量

    private String msg; //事件判断依据的字符串

    public ClientCacheEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
