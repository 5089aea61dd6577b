/*
 * Hands out an implementation for each sender interface by passing the interface class and a newly
 * built SenderProxy to ProxyCache.getOrCreate. The static getters hold no state of their own, so
 * whatever reuse happens between calls depends on ProxyCache alone.
 */
package ctrip.android.schedule.businessTransfer.inter;

import ctrip.android.schedule.businessTransfer.core.SenderProxy;
import ctrip.android.schedule.businessTransfer.proxy.ProxyCache;

public class ModuleManager {

    /**
     * Java evaluates the argument first, so a new SenderProxy is constructed on every call to any
     * getter here, whether or not getOrCreate ends up using it.
     */
    public static SuggestSender getSuggestSender() {
        return ProxyCache.getOrCreate(SuggestSender.class, new SenderProxy());
    }

    public static ViceCardSender getScheduleViceCard() {
        return ProxyCache.getOrCreate(ViceCardSender.class, new SenderProxy());
    }

    public static UserAuthSender getSchUserAuth() {
        return ProxyCache.getOrCreate(UserAuthSender.class, new SenderProxy());
    }

    /**
     * Asks for the same UserAuthSender.class as getSchUserAuth. The caller then chooses between
     * getSchUserAuth and getSchUserAuthorized on the returned object.
     */
    public static UserAuthSender getSchUserAuthorized() {
        return ProxyCache.getOrCreate(UserAuthSender.class, new SenderProxy());
    }

    public static DiscoveryChannelSender getDiscoverySender() {
        return ProxyCache.getOrCreate(DiscoveryChannelSender.class, new SenderProxy());
    }

    public static PollingSender getPollingSender() {
        return ProxyCache.getOrCreate(PollingSender.class, new SenderProxy());
    }

    public static AppSettingSender getSchAppSettingsSender() {
        return ProxyCache.getOrCreate(AppSettingSender.class, new SenderProxy());
    }

    public static AddCardSender getAddCardSender() {
        return ProxyCache.getOrCreate(AddCardSender.class, new SenderProxy());
    }


}
