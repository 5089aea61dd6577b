/*
 * Persists two maps from ID strings to integer bit flags, one for order reasons and one for
 * smart-trip reasons. Each map is serialized through CtsConvertUtils into its own preference
 * string, and the store also keeps a daily date stamp and a prompt flag. Every mutator follows the
 * same cycle: load the map from its string, change it in memory, serialize it and write the whole
 * string back, so nothing is held between calls. Flags for one ID are combined with bitwise OR on
 * add or merge and cleared with AND-NOT on removal, and an entry whose flags drop to zero or below
 * is deleted.
 */
package ctrip.android.schedule.module.remind;

import ctrip.android.schedule.util.CtsConvertUtils;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RemindReasonStore {
    /**
     * Parses the stored order-reason string into a map; the callers below treat a null result as
     * having no stored map.
     */
    public static HashMap getOrderReasons() {
        String orderFlagStr =  SchedulePreference.getInstance().getString("order_reason", "");
        return CtsConvertUtils.strToHashMapInteger(orderFlagStr);
    }

    /**
     * Drops all order reasons by storing an empty string.
     */
    public static void clearOrderReasons() {
        SchedulePreference.getInstance().setString("order_reason", "");
    }

    /**
     * Ignored for an empty ID or a reason of zero or less. Example: a stored 1 plus reason 4 gives
     * 5; adding 4 again keeps 5.
     */
    public static void addOrderReason(String orderId, int reason) {
        if (!StringUtil.emptyOrNull(orderId) && reason > 0) {
            HashMap orderHashMap = getOrderReasons();
            if (orderHashMap != null) {
                if (orderHashMap.containsKey(orderId)) {
                    orderHashMap.put(orderId, ((int) orderHashMap.get(orderId)) | reason);
                } else {
                    orderHashMap.put(orderId, reason);
                }
            } else {
                orderHashMap = new HashMap();
                orderHashMap.put(orderId, reason);
            }
            String orderFlagStr = CtsConvertUtils.hashMapIntegerToStr(orderHashMap);
            SchedulePreference.getInstance().setString("order_reason", orderFlagStr);
        }
    }

    /**
     * Only non-empty maps are merged. Incoming flags are ORed into the stored ones per ID, and
     * empty IDs are skipped; if the stored map is null, the incoming map is saved as given,
     * including any empty IDs.
     */
    public static void mergeOrderReasons(HashMap<String, Integer> reasonMap) {
        if (reasonMap != null && reasonMap.size() >= 1) {
            HashMap orderHashMap = getOrderReasons();
            if (orderHashMap != null) {
                Set<HashMap.Entry<String, Integer>> set = reasonMap.entrySet();
                for (HashMap.Entry<String, Integer> entry : set) {
                    String orderId = entry.getKey();
                    int flag = entry.getValue();
                    if (!StringUtil.emptyOrNull(orderId)) {
                        if (orderHashMap.containsKey(orderId)) {
                            orderHashMap.put(orderId, ((int) orderHashMap.get(orderId)) | flag);
                        } else {
                            orderHashMap.put(orderId, flag);
                        }
                    }
                }
                // Reassigning the parameter makes the single write below save the merged stored
                // map.
                reasonMap = orderHashMap;
            }
            String orderFlagStr = CtsConvertUtils.hashMapIntegerToStr(reasonMap);
            SchedulePreference.getInstance().setString("order_reason", orderFlagStr);
        }
    }

    /**
     * Clears the given bits from every stored order entry. Example: a stored 5 with reason 4
     * leaves 1; with reason 5 the result is 0 and the entry is removed. The string is rewritten
     * even when nothing changed.
     */
    public static void removeOrderReasonFlags(int reason) {
        if (reason > 0) {
            HashMap orderHashMap = getOrderReasons();
            if (orderHashMap != null) {
                Iterator iterator = orderHashMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String orderId = (String) iterator.next();
                    Object storedFlag = orderHashMap.get(orderId);
                    if (storedFlag != null) {
                        int flag = ((int) storedFlag) & (~reason);
                        if (flag <= 0) {
                            // Removing through the iterator rather than the map avoids a
                            // ConcurrentModificationException during the key walk.
                            iterator.remove();
                        } else {
                            orderHashMap.put(orderId, flag);
                        }
                    }
                }
                String orderFlagStr = CtsConvertUtils.hashMapIntegerToStr(orderHashMap);
                SchedulePreference.getInstance().setString("order_reason", orderFlagStr);
            }

        }
    }

    /**
     * Reads the smart-reason map, not the order map, keyed by the trip ID string, and returns -1
     * when that map is empty or has no entry for the trip.
     */
    public static int getOrderReasonByTripId(long tripId) {
        int orderFlag = -1;
        HashMap orderHashMap = getSmartReasons();
        if (null != orderHashMap && orderHashMap.size() > 0) {
            String tripIdStr = String.valueOf(tripId);
            if (orderHashMap.containsKey(tripIdStr)) {
                orderFlag = (int) orderHashMap.get(tripIdStr);
            }
        }
        return orderFlag;
    }

    public static HashMap getSmartReasons() {
        String smartFlagStr = SchedulePreference.getInstance().getString("smart_reason", "");
        HashMap smartHashMap = CtsConvertUtils.strToHashMapInteger(smartFlagStr);
        return smartHashMap;
    }

    /**
     * Applies the same OR merge as addOrderReason to the smart-reason map, keyed by smart trip ID.
     */
    public static void addSmartReason(String smartTripId, int reason) {
        if (!StringUtil.emptyOrNull(smartTripId) && reason > 0) {
            HashMap smartHashMap = getSmartReasons();
            if (smartHashMap != null) {
                if (smartHashMap.containsKey(smartTripId)) {
                    smartHashMap.put(smartTripId, ((int) smartHashMap.get(smartTripId)) | reason);
                } else {
                    smartHashMap.put(smartTripId, reason);
                }
            } else {
                smartHashMap = new HashMap();
                smartHashMap.put(smartTripId, reason);
            }
            String smartFlagStr = CtsConvertUtils.hashMapIntegerToStr(smartHashMap);
            SchedulePreference.getInstance().setString("smart_reason", smartFlagStr);
        }
    }

    /**
     * Runs only when changedReasons is non-empty, first pruning and then merging. Pruning happens
     * only when both tripIds and the stored map are non-empty, and it drops every stored trip not
     * listed in tripIds, except entries with an empty key. Example: stored {1:2, 7:1}, tripIds [1]
     * and changes {1:4, 9:1} give {1:6, 9:1}, so trips in changedReasons are added even if absent
     * from tripIds.
     */
    public static void mergeSmartReasons(ArrayList<String> tripIds, HashMap<String, Integer> changedReasons) {
        if (changedReasons != null && changedReasons.size() >= 1) {
            HashMap smartHashMap = getSmartReasons();
            if (tripIds != null && tripIds.size() >= 1 && smartHashMap != null && smartHashMap.size() >= 1) {
                for (Iterator<HashMap.Entry> iterator = smartHashMap.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry entry = iterator.next();
                    String targetEntry = (String) entry.getKey();
                    if (!StringUtil.emptyOrNull(targetEntry) && !tripIds.contains(targetEntry)) {
                        iterator.remove();
                    }
                }
            }

            if (smartHashMap != null) {
                Set<HashMap.Entry<String, Integer>> set = changedReasons.entrySet();
                for (HashMap.Entry<String, Integer> entry : set) {
                    String tripId = entry.getKey();
                    int flag = entry.getValue();
                    if (!StringUtil.emptyOrNull(tripId)) {
                        if (smartHashMap.containsKey(tripId)) {
                            smartHashMap.put(tripId, ((int) smartHashMap.get(tripId)) | flag);
                        } else {
                            smartHashMap.put(tripId, flag);
                        }
                    }
                }
                // As in mergeOrderReasons, a null stored map means changedReasons is saved
                // unchanged.
                changedReasons = smartHashMap;
            }
            String smartFlagStr = CtsConvertUtils.hashMapIntegerToStr(changedReasons);
            SchedulePreference.getInstance().setString("smart_reason", smartFlagStr);
        }
    }

    /**
     * The preference is rewritten only when the trip actually had an entry.
     */
    public static void removeSmartReason(String smartTripId) {
        if (!StringUtil.emptyOrNull(smartTripId)) {
            HashMap smartHashMap = getSmartReasons();
            if (smartHashMap != null && smartHashMap.containsKey(smartTripId)) {
                smartHashMap.remove(smartTripId);
                String smartFlagStr = CtsConvertUtils.hashMapIntegerToStr(smartHashMap);
                SchedulePreference.getInstance().setString("smart_reason", smartFlagStr);
            }
        }
    }

    /**
     * Mirrors removeOrderReasonFlags for smart trips: the bits in reason are cleared everywhere,
     * and entries left at zero or below are removed.
     */
    public static void removeSmartReasonFlags(int reason) {
        if (reason > 0) {
            HashMap smartHashMap = getSmartReasons();
            if (smartHashMap != null) {
                Iterator iterator = smartHashMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String smartTripId = (String) iterator.next();
                    Object storedFlag = smartHashMap.get(smartTripId);
                    if (storedFlag != null) {
                        int flag = ((int) storedFlag) & (~reason);
                        if (flag <= 0) {
                            iterator.remove();
                        } else {
                            smartHashMap.put(smartTripId, flag);
                        }
                    }
                }
                String smartFlagStr = CtsConvertUtils.hashMapIntegerToStr(smartHashMap);
                SchedulePreference.getInstance().setString("smart_reason", smartFlagStr);
            }
        }
    }

    public static void setPromptFlag(boolean flag) {
        SchedulePreference.getInstance().setBoolean("prompt_flag", flag);
    }

    /**
     * Compares the saved stamp with today's date string and treats any mismatch as expired; the
     * result turns false only after updateCardReasonStamp has stored today's date.
     */
    public static boolean isCardReasonExpired() {
        String currentDateStr = CtsDateUtil.getCurrentDate();
        String savedSampleTime = SchedulePreference.getInstance().getString("key_card_reason_stamp", "");
        boolean lastRequestExpired = !(savedSampleTime.equals(currentDateStr));
        CtsLog.d("lastRequestExpired-->" + lastRequestExpired);
        return lastRequestExpired;
    }

    /**
     * Stores today's date, so isCardReasonExpired returns false for the rest of that day.
     */
    public static void updateCardReasonStamp() {
        String currentDateStr = CtsDateUtil.getCurrentDate();
        SchedulePreference.getInstance().setString("key_card_reason_stamp", currentDateStr);
    }
}
