/*
 * Exposes a React Native plugin named "Schedule" whose wildcard method sends every call, with its
 * bus type and parameter map as a HashMap, to the "schedule/call_native_data_from_crn" bus entry
 * and hands the first asynchronous result back.
 */
package ctrip.android.schedule.plugin;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;

public class CRNSchedulePlugin implements CRNPlugin {

    @Override
    public String getPluginName() {
        return "Schedule";
    }

    @CRNPluginMethod("*")
    public void allEntry(Activity activity, String busType, ReadableMap map, final Callback callback) {
        // An empty or null bus type returns without invoking the callback.
        if(StringUtil.emptyOrNull(busType)){
            return;
        }
        Bus.asyncCallData(activity, "schedule/call_native_data_from_crn", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String eventType, Object... objs) {
                // Only objs[0] is passed on, so the bus result must carry at least one object.
                callback.invoke(objs[0]);
            }
        }, busType, ReactNativeJson.toHashMap(map));
    }
}
