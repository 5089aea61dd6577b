/*
 * Eager singleton over BasicCache keyed by CtsCacheEnum. Its two getters return a typed value with
 * a default of 0 and write 0 back when the entry is missing or has another type.
 */
package ctrip.android.schedule.common;

import ctrip.android.schedule.util.BasicCache;

/**
 * Cache快捷类，所有预存的数据通过这个类来进行处理
 */

public class CtsCache extends BasicCache<CtsCache.CtsCacheEnum> {

    /**
     * Created once at class load; the private constructor keeps it the only instance.
     */
    private static CtsCache instance = new CtsCache();

    private CtsCache() {
    }

    public static CtsCache getInstance() {
        return instance;
    }

    public enum CtsCacheEnum {
        /**
         * 最后一次进行用户动作列表发送的时间
         */
        lastUserActionListSendTime,
        /**
         * 判读是否有新订单来标识Tab红点
         */
        newOrderNumForTravleList,
    }


    public long getLastUserActionListSendTime() {
        // A missing entry is seeded first, so the get below always finds an entry.
        if (!instance.contains(CtsCacheEnum.lastUserActionListSendTime)) {
            instance.put(CtsCacheEnum.lastUserActionListSendTime, 0);
        }
        Object lastSendTimeObj = instance.get(CtsCacheEnum.lastUserActionListSendTime);
        long lastSendTime = 0L;
        // Any value that is not a Long yields 0 and is overwritten with 0L, so later reads see a
        // Long.
        if (lastSendTimeObj != null && lastSendTimeObj instanceof Long) {
            lastSendTime = (Long) lastSendTimeObj;
        } else {
            instance.put(CtsCacheEnum.lastUserActionListSendTime, 0L);
        }

        return lastSendTime;
    }

    public int getNewOrderNumForTravelList() {
        if (!instance.contains(CtsCacheEnum.newOrderNumForTravleList)) {
            instance.put(CtsCacheEnum.newOrderNumForTravleList, 0);
        }
        Object newOrderNumObj = instance.get(CtsCacheEnum.newOrderNumForTravleList);
        int newOrderNum = 0;
        // Same pattern as the send-time getter: a non-Integer value yields 0 and is replaced by 0.
        if (newOrderNumObj != null && newOrderNumObj instanceof Integer) {
            newOrderNum = (Integer) newOrderNumObj;
        } else {
            instance.put(CtsCacheEnum.newOrderNumForTravleList, 0);
        }
        return newOrderNum;
    }
}
