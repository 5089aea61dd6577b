/*
 * Collects the ids of shown discovery items and reports them as Schedule_DiscoveryChannelUV events
 * through UBTMobileAgent. recordItem queues an id in pendingCache unless it is already in
 * shownCache or already queued. flush posts a message, and the handler then sends the queue in
 * batches of 20 and moves the sent ids into shownCache. Both caches keep one list under the event
 * name as key, and flush and clear run in posting order on the handler's thread.
 */
package ctrip.android.schedule.module.discovery;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.schedule.util.CacheLRU;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.business.config.CtripConfig;
import ctrip.business.login.User;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryUvTracker {

    private static DiscoveryUvTracker instance;

    /**
     * Creates the shared instance on the first call; the Handler is built then, so that first call
     * must come from a thread with a Looper.
     */
    public static DiscoveryUvTracker getInstance() {
        if(instance != null)
            return instance;
        instance = new DiscoveryUvTracker();
        return instance;
    }
    private final CacheLRU<String, List<String>> shownCache = new CacheLRU(5, 100);
    private final CacheLRU<String, List<String>> pendingCache = new CacheLRU(5, 100);
    private final int flushWhat = 1;
    private final int clearWhat = 2;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == flushWhat) {
                if(!pendingCache.keySet().isEmpty())
                    sendPendingItems();
            } else if (msg.what == clearWhat) {
                shownCache.clear();
            }
        }
    };

    private int batchSize = 20;

    public void reportItemIds(final String itemIdList) {
        String uid = User.getUserID();
        Map<String, Object> map = new HashMap<>();
        map.put("Uid", uid);
        map.put("ClientId", ClientID.getClientID());
        // TriggerTime is the date string of format 2, then ':' and the current millisecond of the
        // second plus '000'; millis ending in 037 give ':37000', with no zero padding.
        String triggerTime = DateUtil.getCalendarStrBySimpleDateFormat(CtripTime.getCurrentCalendar(), 2);
        triggerTime = triggerTime + ":" + System.currentTimeMillis() % 1000 + "000";
        map.put("TriggerTime", triggerTime);
        map.put("DiscoveryItemIdList", itemIdList);
        map.put("SystemCode", CtripConfig.SYSTEMCODE);
        // TriggerType 2 marks this direct report; batched sends from sendPendingItems use 1.
        map.put("TriggerType", "2");
        UBTMobileAgent.getInstance().sendEvent("click", "control", "Schedule_DiscoveryChannelUV", map);
    }

    public void clearShownCache() {
        handler.sendEmptyMessage(clearWhat);
    }

    public void recordItem(String id) {
        // An id already in shownCache was sent before and is dropped. The empty list created here
        // only ensures the key exists; ids reach it after being sent.
        List<String> list = shownCache.get("Schedule_DiscoveryChannelUV");
        if (list != null && list.contains(id))
            return;
        if(list == null){
            list = new ArrayList();
            shownCache.put("Schedule_DiscoveryChannelUV", list);
        }
        // The pendingCache check keeps an id from being queued twice before the next flush;
        // recordItem("a") called twice adds "a" once.
        list = pendingCache.get("Schedule_DiscoveryChannelUV");
        if(list != null && list.contains(id))
            return;
        if(list==null){
            list = new ArrayList();
            pendingCache.put("Schedule_DiscoveryChannelUV", list);
        }
        list.add(id);
    }

    public void flush() {
        scheduleFlush();
    }

    public void scheduleFlush() {
        // Removing any queued flush first makes several calls before the handler runs collapse
        // into one send.
        handler.removeMessages(flushWhat);
        handler.sendEmptyMessage(flushWhat);
    }

    private void sendPendingItems() {
        List<String> models = new ArrayList<String>();
        List<String> cache = pendingCache.get("Schedule_DiscoveryChannelUV");
        if(cache != null)
            models.addAll(cache);
        if (!models.isEmpty()) {
            int size = models.size();
            // With size 45, clickTimes is 2, so i runs 0 to 2 and sends 20, 20 and 45 % 20 = 5
            // ids. With size 40 the third pass gets 40 % 20 = 0 and stops at the break.
            int clickTimes = size / batchSize;
            String uid = User.getUserID();
            for (int i = 0; i <= clickTimes; i++) {
                StringBuilder itemIdListSb = new StringBuilder();
                int currentSendSize = ((i + 1) * batchSize > size)?size % batchSize : batchSize;
                for(int j = 0; j < currentSendSize; j++){
                    if(j > 0){
                        itemIdListSb.append(",");
                    }
                    itemIdListSb.append(models.get(i * batchSize + j));
                }
                // no items left for this batch
                if(currentSendSize <= 0)
                    break;
                String currentList = itemIdListSb.toString();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("Uid", uid);
                map.put("ClientId", ClientID.getClientID());
                String triggerTime = DateUtil.getCalendarStrBySimpleDateFormat(CtripTime.getCurrentCalendar(), 2);
                triggerTime = triggerTime + ":" + System.currentTimeMillis() % 1000 + "000";
                map.put("TriggerTime", triggerTime);
                map.put("DiscoveryItemIdList", currentList);
                map.put("SystemCode", CtripConfig.SYSTEMCODE);
                map.put("TriggerType", "1");
                UBTMobileAgent.getInstance().sendEvent("click", "control", "Schedule_DiscoveryChannelUV", map);
            }
            //统计出去的事件就应该去除
            List<String> tempCache = shownCache.get("Schedule_DiscoveryChannelUV");
            if(tempCache == null){
                tempCache = new ArrayList();
                tempCache.addAll(models);
                shownCache.put("Schedule_DiscoveryChannelUV", tempCache);
            }else{
                for(int i=0; i<size; i++){
                    String id = models.get(i);
                    if(TextUtils.isEmpty(id) || tempCache.contains(id)){
                        continue;
                    }
                    tempCache.add(id);
                }
            }
            if(cache != null)
                cache.removeAll(models);
        }
    }
}
