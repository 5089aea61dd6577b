/*
 * Collects discovery-channel display (UV) and click events and sends them to UBT. Visible item ids
 * pass through addDisplayedUVMap into a pending list, unless they are already pending or already
 * reported. postSendDisplayedUV, or logDisplayedUV, posts a message so that flushPendingUV sends
 * the pending ids in batches of up to batchSize, moves them into the displayed list and removes
 * them from pending. Both caches keep a single list under the key SCHEDULE_DISCOVERY_UV. Flushes
 * and displayed-list clears run only from the handler, so clearDisplayedUVMap takes effect after
 * messages already queued, while clicks skip both caches and are sent at once.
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

public class CtsDiscoveryUBTMgr {
    private static CtsDiscoveryUBTMgr instance;
    public static final String SCHEDULE_DISCOVERY_UV = "Schedule_DiscoveryChannelUV";
    /**
     * Ids already sent as displayed; addDisplayedUVMap checks this list so a reshown item is not
     * counted twice until the next clear.
     */
    private final CacheLRU<String, List<String>> displayedUVCache = new CacheLRU<>(5, 100);
    /**
     * Ids waiting for the next flush; filled by addDisplayedUVMap and trimmed by flushPendingUV
     * after sending.
     */
    private final CacheLRU<String, List<String>> pendingUVCache = new CacheLRU<>(5, 100);
    private final int MSG_SEND_UV = 1;
    private final int MSG_CLEAR_UV = 2;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that first calls
     * getInstance, and messages run there in order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SEND_UV) {
                // An empty key set means nothing was ever queued, so no flush runs.
                if (!pendingUVCache.keySet().isEmpty()) {
                    flushPendingUV();
                }
            } else if (msg.what == MSG_CLEAR_UV) {
                displayedUVCache.clear();
            }
        }
    };
    /**
     * Maximum ids per event; a flush of 45 ids sends three events of 20, 20 and 5.
     */
    private int batchSize = 20;

    private CtsDiscoveryUBTMgr() {

    }

    /**
     * The first call creates the instance and later calls return the same object, so the caches
     * and the handler are shared by every caller.
     */
    public static CtsDiscoveryUBTMgr getInstance() {
        if (instance != null)
            return instance;
        instance = new CtsDiscoveryUBTMgr();
        return instance;
    }

    // 点击上报UV时不需要判重
    public void sendClickUV(String idList) {
        // idList is sent as given, in one event with TriggerType 2, and neither cache is touched.
        String userId = User.getUserID();
        Map<String, String> ubtArgMap = new HashMap<>();
        ubtArgMap.put("Uid", userId);
        ubtArgMap.put("ClientId", ClientID.getClientID());
        // TriggerTime is the formatted calendar string, a colon, the millisecond remainder and a
        // literal 000: remainder 123 gives ":123000" and remainder 7 gives ":7000".
        ubtArgMap.put("TriggerTime", DateUtil.getCalendarStrBySimpleDateFormat(CtripTime
                .getCurrentCalendar(), 2) + ":" + System.currentTimeMillis() % 1000 + "000");
        ubtArgMap.put("DiscoveryItemIdList", idList);
        ubtArgMap.put("SystemCode", CtripConfig.SYSTEMCODE);
        ubtArgMap.put("TriggerType", "2");
        UBTMobileAgent.getInstance().sendEvent("click", "control", SCHEDULE_DISCOVERY_UV, ubtArgMap);
    }

    public void clearDisplayedUVMap() {
        // The clear is posted rather than run here, so it runs after any flush already queued.
        handler.sendEmptyMessage(MSG_CLEAR_UV);
    }

    /**
     * Returns early for ids already reported or already pending, otherwise appends to pending,
     * creating either list on first use; nothing is sent until a flush.
     */
    public void addDisplayedUVMap(String id) {
        List<String> displayList = displayedUVCache.get(SCHEDULE_DISCOVERY_UV);
        if (displayList != null) {
            if (displayList.contains(id)) {
                return;
            }
        }

        // The empty displayed list only reserves the key; ids reach it in flushPendingUV.
        if (displayList == null) {
            displayList = new ArrayList<>();
            displayedUVCache.put(SCHEDULE_DISCOVERY_UV, displayList);
        }

        List<String> pendingIdList = pendingUVCache.get(SCHEDULE_DISCOVERY_UV);
        if (pendingIdList != null) {
            if (pendingIdList.contains(id)) {
                return;
            }
        }

        if (pendingIdList == null) {
            pendingIdList = new ArrayList<>();
            pendingUVCache.put(SCHEDULE_DISCOVERY_UV, pendingIdList);
        }
        pendingIdList.add(id);
    }

    public void logDisplayedUV() {
        postSendDisplayedUV();
    }

    public void postSendDisplayedUV() {
        // Removing a queued send first collapses repeated calls into one flush.
        handler.removeMessages(MSG_SEND_UV);
        handler.sendEmptyMessage(MSG_SEND_UV);
    }

    private void flushPendingUV() {
        int i, j;

        // The batches are built from a copy, so the live pending list can be trimmed after sending
        // without shifting the indexes used below.
        List<String> displayIdList = new ArrayList<>();
        List<String> pendingUVIdList = pendingUVCache.get(SCHEDULE_DISCOVERY_UV);
        if (pendingUVIdList != null) {
            displayIdList.addAll(pendingUVIdList);
        }
        if (!displayIdList.isEmpty()) {
            int length = displayIdList.size();
            // batchCount rounds down, and the loop runs batchCount + 1 times to reach a partial
            // last batch.
            int batchCount = length / batchSize;

            String userId = User.getUserID();

            for (i = 0; i <= batchCount; i++) {
                StringBuilder stringBuilder = new StringBuilder();
                // For 45 ids, passes i=0 and i=1 take 20 each and i=2 takes 45 % 20 = 5; for 40
                // ids the extra pass gets 40 % 20 = 0 and breaks before sending.
                if ((i + 1) * batchSize > length) {
                    j = length % batchSize;
                } else {
                    j = batchSize;
                }
                for (int k = 0; k < j; k++) {
                    if (k > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(displayIdList.get(i * batchSize + k));
                }

                if (j <= 0) {
                    break;
                }

                String idList = stringBuilder.toString();

                Map<String, String> ubtArgMap = new HashMap<>();
                ubtArgMap.put("Uid", userId);
                ubtArgMap.put("ClientId", ClientID.getClientID());
                ubtArgMap.put("TriggerTime", DateUtil.getCalendarStrBySimpleDateFormat(CtripTime
                        .getCurrentCalendar(), 2) + ":" + System.currentTimeMillis() % 1000 + "000");
                ubtArgMap.put("DiscoveryItemIdList", idList);
                ubtArgMap.put("SystemCode", CtripConfig.SYSTEMCODE);
                // TriggerType 1 separates these batched display events from the 2 used by
                // sendClickUV.
                ubtArgMap.put("TriggerType", "1");
                UBTMobileAgent.getInstance().sendEvent("click", "control", SCHEDULE_DISCOVERY_UV, ubtArgMap);
            }

            // Sent ids join the displayed list, skipping empty and duplicate ids, so
            // addDisplayedUVMap rejects them until the next clear.
            List<String> displayUVIdList = displayedUVCache.get(SCHEDULE_DISCOVERY_UV);
            if (displayUVIdList == null) {
                displayUVIdList = new ArrayList<String>(displayIdList);
                displayedUVCache.put(SCHEDULE_DISCOVERY_UV, displayUVIdList);
            } else {
                for (j = 0; j < length; j++) {
                    String id = displayIdList.get(j);
                    if (!TextUtils.isEmpty(id)) {
                        if (!displayUVIdList.contains(id)) {
                            displayUVIdList.add(id);
                        }
                    }
                }
            }

            if (pendingUVIdList != null) {
                // removeAll drops every occurrence of the sent ids from the live list held in the
                // pending cache.
                pendingUVIdList.removeAll(displayIdList);
            }
        }
    }
}
