/*
 * Stores values under keys in a HashMap and synchronizes every operation on the map itself, so
 * calls from several threads do not interleave. get returns null both for a missing key and for a
 * key stored with null; contains tells the two apart.
 */
package ctrip.android.schedule.util;

import java.util.HashMap;

public class BasicCache<K> {
    private HashMap<K, Object> attributeMap = new HashMap<>(16);

    public void put(K key, Object value) {
        synchronized (attributeMap) {
            attributeMap.put(key, value);
        }
    }

    public Object get(K key) {
        Object o = null;
        synchronized (attributeMap) {
            if (attributeMap.containsKey(key)) {
                o = attributeMap.get(key);
            }
            return o;
        }
    }

    public void clear() {
        synchronized (attributeMap) {
            attributeMap.clear();
        }
    }

    public boolean contains(K key) {
        synchronized (attributeMap) {
            return attributeMap.containsKey(key);
        }
    }

    public void remove(K key) {
        synchronized (attributeMap) {
            if (attributeMap.containsKey(key)) {
                attributeMap.remove(key);
            }
        }
    }
}
