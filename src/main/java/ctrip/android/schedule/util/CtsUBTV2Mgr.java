/*
 * Reports recommendation display and click events through CtsActionLogUtil.sendEvent, each
 * carrying uid, client id, a timestamp, system code and a TriggerType of "1" for display or "2"
 * for click. Clicks and category displays are sent at once. Item displays are deduplicated per
 * token and category in displayedTokenMap2 and sent in batches. Each newly seen item restarts a
 * one-second timer on handler2. When the timer fires, sendDisplayedItem reports every buffered
 * token/category pair with a comma-joined id list and then empties the buffer. The buffer is
 * touched both by the log methods and by the handler callback.
 */
package ctrip.android.schedule.util;

import android.os.Handler;
import android.os.Message;

import ctrip.android.schedule.module.suggest.CtsRecomActionLogMgr;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.business.config.CtripConfig;
import ctrip.business.login.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * UBT 2.0 只管上报现有需求，不要给我加其他代码逻辑包括这行！！！.
 */
public enum  CtsUBTV2Mgr {
    /**
     * The constructor runs once, on the thread that first touches INSTANCE, and the no-argument
     * Handler binds to that thread's Looper, so that thread must have one.
     */
    INSTANCE;

    public static final String SCHEDULE_CRN_RECOMMENDITEMUV = "SCHEDULE_CRN_RECOMMENDITEMUV"; //CRN UV
    public static final String SCHEDULE_NATIVE_RECOMMENDITEMUV = "SCHEDULE_NATIVE_RECOMMENDITEMUV";

    private Handler handler2;
    /**
     * Buffer of displayed items not yet reported, mapping token to category to item ids. The sets
     * deduplicate, so an item shown twice in one batch is sent once.
     */
    CacheLRU<String, HashMap<String, Set<Long>>> displayedTokenMap2;

    /**
     * Shared by postSendDisplayedUV2, which cancels and reschedules it, and handleMessage, which
     * flushes on it.
     */
    final int CMD_SEND_DISPLAYED_UV2 = 1;

    CtsUBTV2Mgr(){
        displayedTokenMap2 = new CacheLRU<String, HashMap<String, Set<Long>>>(5, 100);

        handler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == CMD_SEND_DISPLAYED_UV2) {
                    sendDisplayedItem();
                }
            }
        };
    }

    /**
     * Sends one display event for a category immediately, with no buffering and, unlike the other
     * three log methods, no empty-input check.
     */
    public void logDisplayedCategory(String token, String category) {
        final String uid = User.getUserID();
        final HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("Uid", uid);
        logMap.put("ClientId", ClientID.getClientID());
        logMap.put("TriggerTime", CtsDateUtil.getFormatedDateString(8));
        logMap.put("category", category);
        logMap.put("SystemCode", CtripConfig.SYSTEMCODE);
        logMap.put("TriggerType", "1");
        CtsLog.d("CtsUBTV2Mgr", "logDisplayedCategory  token-->" + token + "  category--》" + category);
        CtsActionLogUtil.sendEvent("click", "control",
                token, logMap);
    }

    /**
     * Example: calls with ids 7, 9, 7 for the same token and category add 7 and 9, each restarting
     * the timer, while the second 7 is already in the set and changes nothing; one event with ids
     * "7,9" (in set order) goes out a second after the last new id.
     */
    public void logDisplayedItem(String token, String category, long itemId) {
        if(CtsStringUtil.isEmpty(token) || CtsStringUtil.isEmpty(category)){
            //如果前端不给我传判断的对象，那么我无法进行去重，不返回也是不上传
            return;
        }
        // The token and category entries are created before the -1 check, so a -1 call still
        // registers the pair and it is reported even with no ids.
        HashMap<String, Set<Long>> categoryMap = displayedTokenMap2.get(token);
        if(categoryMap == null) {
            categoryMap = new HashMap<>();
            displayedTokenMap2.put(token, categoryMap);
        }

        Set<Long> itemSet = categoryMap.get(category);
        if(itemSet == null) {
            itemSet = new HashSet<>();
            categoryMap.put(category, itemSet);
        }

        //当itemId为-1，或者上传数据产生变化，那么进行延迟上传
        boolean canSend = false;
        // -1 means flush now: the whole buffer, including this pair with whatever ids it holds, is
        // sent and cleared at once, and the timer is still restarted.
        if(itemId == -1) {
            canSend = true;
            sendDisplayedItem();
        } else if(itemSet.add(itemId)) {
            canSend = true;
        }

        if(canSend) {
            postSendDisplayedUV2();
            return;
        }
    }

    public void postSendDisplayedUV2() {
        // Removing the pending message first makes this a debounce: a burst of calls yields one
        // flush 1000 ms after the last call, not one per call.
        handler2.removeMessages(CMD_SEND_DISPLAYED_UV2);
        handler2.sendEmptyMessageDelayed(CMD_SEND_DISPLAYED_UV2, 1000);
    }

    /**
     * Sends one display event per buffered token/category pair; a pair with no ids is still sent,
     * but without RecommendationProductIdList and state.
     */
    private void sendDisplayedItem() {

        Set<String> tokenSet = displayedTokenMap2.keySet();
        if(tokenSet == null || tokenSet.isEmpty()) {
            return;
        }

        for(String token: tokenSet) {
            HashMap<String, Set<Long>> categoryMap = displayedTokenMap2.get(token);
            Set<String> categorySet = categoryMap.keySet();
            if(categorySet != null && !categorySet.isEmpty()) {
                for(String category: categorySet) {
                    Set<Long> itemSet = categoryMap.get(category);
                    String idsStr = null;
                    if (itemSet != null && itemSet.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        // Copying to a list allows index-based joining so commas go only between
                        // ids, e.g. {3, 5} becomes "3,5"; the order follows HashSet iteration, not
                        // insertion.
                        List<Long> lista = new ArrayList<>(itemSet);
                        int listsize = lista.size();
                        for (int i = 0; i < listsize; i++) {
                            sb.append(lista.get(i));
                            if (i < listsize - 1) {
                                sb.append(",");
                            }
                        }
                        idsStr = sb.toString();
                    }

                    final String uid = User.getUserID();
                    final HashMap<String, Object> logMap = new HashMap<>();
                    logMap.put("Uid", uid);
                    logMap.put("ClientId", ClientID.getClientID());
                    logMap.put("TriggerTime", CtsDateUtil.getFormatedDateString(8));
                    if(CtsStringUtil.isNoEmpty(idsStr)) {
                        logMap.put("RecommendationProductIdList", idsStr);
                        // The travel phase is read at flush time, so it reflects the phase when
                        // the batch is sent, not when each item was shown.
                        logMap.put("state", CtsRecomActionLogMgr.INSTANCE.recomTravelPhase);
                    }
                    logMap.put("category", category);
                    logMap.put("SystemCode", CtripConfig.SYSTEMCODE);
                    logMap.put("TriggerType", "1");
                    CtsLog.d("CtsUBTV2Mgr", "logDisplayedItem  token-->" + token + "  category--》" + category + "  idsStr--》" + idsStr);
                    CtsActionLogUtil.sendEvent("click", "control",
                            token, logMap);
                }
            }
        }

        // Emptying the buffer after the loop means the next batch starts fresh, and an item
        // displayed again later is reported again.
        displayedTokenMap2.clear();
    }

    public void logClickedCategory(String token, String category) {
        if(CtsStringUtil.isEmpty(token) || CtsStringUtil.isEmpty(category)){
            return;
        }
        final String uid = User.getUserID();
        final HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("Uid", uid);
        logMap.put("ClientId", ClientID.getClientID());
        logMap.put("TriggerTime", CtsDateUtil.getFormatedDateString(8));
        logMap.put("category", category);
        logMap.put("SystemCode", CtripConfig.SYSTEMCODE);
        logMap.put("TriggerType", "2");
        CtsLog.d("CtsUBTV2Mgr", "logClickedCategory  token-->" + token + "  category--》" + category);
        CtsActionLogUtil.sendEvent("click", "control",
                token, logMap);
    }

    /**
     * Sends a click immediately. An itemId of 0 counts as no item, so the id list and state are
     * left out; display logging uses -1 as its special value instead.
     */
    public void logClickedItem(String token, String category, long itemId) {
        if(CtsStringUtil.isEmpty(token) || CtsStringUtil.isEmpty(category)){
            return;
        }
        final String uid = User.getUserID();
        final HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("Uid", uid);
        logMap.put("ClientId", ClientID.getClientID());
        logMap.put("TriggerTime", CtsDateUtil.getFormatedDateString(8));
        logMap.put("category", category);
        if(itemId != 0) {
            logMap.put("RecommendationProductIdList", itemId);
            logMap.put("state", CtsRecomActionLogMgr.INSTANCE.recomTravelPhase);
        }
        logMap.put("SystemCode", CtripConfig.SYSTEMCODE);
        logMap.put("TriggerType", "2");
        CtsLog.d("CtsUBTV2Mgr", "logClickedItem  token-->" + token + "  category--》" + category + "  itemId--》" + itemId);
        CtsActionLogUtil.sendEvent("click", "control",
                token, logMap);
    }
}
