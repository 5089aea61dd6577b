package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Stand-in for the React Native SDK's WritableNativeArray, backed by an ArrayList instead of
 * native code. Numbers are kept as Double, as JS numbers are.
 */
public class WritableNativeArray {
    private final ArrayList<Object> values = new ArrayList<Object>();

    public WritableNativeArray() {
    }

    public void pushString(String value) {
        values.add(value);
    }

    public void pushDouble(double value) {
        values.add(value);
    }

    public void pushMap(WritableNativeMap value) {
        values.add(value);
    }

    /**
     * A copy with nested maps turned into HashMaps.
     */
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<Object>();
        for (Object value : values) {
            list.add(value instanceof WritableNativeMap ? ((WritableNativeMap) value).toHashMap() : value);
        }
        return list;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
