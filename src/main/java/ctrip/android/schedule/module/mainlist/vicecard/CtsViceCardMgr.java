/*
 * Single-instance enum that holds one string key constant for a pushed order id.
 */
package ctrip.android.schedule.module.mainlist.vicecard;

public enum CtsViceCardMgr {
    INSTANCE;

    public static final String CTS_VICE_CARD_PUSH_ORDERID = "CTS_VICE_CARD_PUSH_ORDERID";
}
