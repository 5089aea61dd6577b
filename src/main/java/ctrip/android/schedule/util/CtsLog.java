/*
 * Wraps android.util.Log, passing messages through at each level with a default tag when none is
 * given. It also runs one shared stopwatch in the static tick, whose start, intermediate and end
 * readings go both to the debug log under tag_tick and to CtsActionLogUtil.logMetrics.
 */
package ctrip.android.schedule.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

/**
 * e.g :
 * W	Warn（警告）
 E	Error（错误）

 I	Information（信息日志）
 D	Debug（调试日志）

 V	Verbose

 Log.i(String tag, String msg); //信息log日志


 Log.d(String tag, String msg); //调试的log日志


 Log.e(String tag, String msg); //错误的log日志

 */

public class CtsLog {
    private static final String TAG = "tag_cts";
    public static final String TAG_PREFIX = "ctrip.android.view";

    public static final int STACK_LEVEL = 5;

    public static final String MSG_EMPTY = "Empty Msg";
    public static final String MSG_SEPARATOR = " ---- ";

    public static boolean vFlag = true;
    public static boolean dFlag = true;
    public static boolean iFlag = true;
    public static boolean wFlag = true;
    public static boolean eFlag = true;


    /**
     * try to show wtf and show the stack
     */
    public static void wtfd(String localTag, String msg) {
        // Writes one debug line per frame of the current thread's stack, so message "x" produces
        // lines such as "x stack-->0:" followed by the frame text.
        StackTraceElement[] s = Thread.currentThread().getStackTrace();
        for(int i=0;i<s.length;i++)
            d(localTag,msg+" stack-->"+i+ ":" +s[i]);
    }

    public static void v(String msg) {
        v(CtsLog.TAG, msg);
    }

    public static void v(String localTag, String msg) {
        Log.v(localTag, msg);
    }

    public static void d(String msg) {
        d(CtsLog.TAG, msg);
    }

    public static void d(String localTag, String msg) {
        Log.d(localTag, msg);
    }

    public static void i(String msg) {
        i(CtsLog.TAG, msg);
    }

    public static void i(String localTag, String msg) {
        Log.i(localTag, msg);
    }

    public static void w(String msg) {
        w(CtsLog.TAG, msg);
    }

    public static void w(String localTag, String msg) {
        Log.w(localTag, msg);
    }

    public static void e(String msg) {
        e(CtsLog.TAG, msg);
    }

    public static void e(String localTag, String msg) {
        Log.e(localTag, msg);
    }

    private static String getFinalMsg(String inputMessage) {
        String finalMessage = inputMessage;
        if (inputMessage == null || inputMessage == "") {  //如果传入的message为空，那就手动加入提示
            finalMessage = MSG_EMPTY;
        }
        finalMessage = getClassName() + " " + getMethodName() + " " + getLineNumber() + MSG_SEPARATOR + finalMessage + MSG_SEPARATOR + "";
        return finalMessage;
    }

    private static String getFinalTag() {
        return TAG_PREFIX;
    }

    private static String getLineNumber(){
        return "L" + Thread.currentThread().getStackTrace()[STACK_LEVEL].getLineNumber();
    }

    private static String getMethodName(){
        return Thread.currentThread().getStackTrace()[STACK_LEVEL].getMethodName();
    }

    private static String getClassName(){
        return Thread.currentThread().getStackTrace()[STACK_LEVEL].getClassName();
    }

    static final String TAG_TICK = "tag_tick";

    /**
     * -1 means no timing is running. Being a single static field, it is shared by every caller and
     * thread.
     */
    static long tick = -1;

    public static void startTick(String msg){
        // The start time is set even when msg is empty. Only a non-empty msg is logged and
        // reported, with the value 0.0.
        tick = System.currentTimeMillis();
        if(!TextUtils.isEmpty(msg)){
            d(TAG_TICK,msg);
            CtsActionLogUtil.logMetrics(msg, 0.0, new HashMap<>());
        }
    }

    public static void traceTick(String msg){
        // Reports the time elapsed so far without stopping the timer. If startTick ran at 1000 ms
        // and this call runs at 1250 ms, it logs msg + "250" and reports 250.0. Nothing happens
        // when no timer is running.
        if(tick>=0){
            long traceTick = System.currentTimeMillis() - tick;
            d(TAG_TICK,msg+traceTick);
            CtsActionLogUtil.logMetrics(msg, (double) traceTick, new HashMap<>());
        }
    }

    public static void endTick(String msg){
        // Logs only for a non-empty msg, but it resets tick to -1 whenever a timer was running. A
        // later traceTick or endTick is therefore ignored until startTick runs again.
        if(tick>=0) {
            if (!TextUtils.isEmpty(msg)) {
                long endTick = System.currentTimeMillis() - tick;
                d(TAG_TICK, msg + endTick);
                CtsActionLogUtil.logMetrics(msg, (double) endTick, new HashMap<>());
            }
            tick = -1;
        }
    }

}
