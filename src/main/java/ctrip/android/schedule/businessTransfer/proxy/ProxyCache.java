/*
 * Hands out one dynamic proxy per interface, keyed by interface name in a static map. The first
 * call builds the proxy around the given handler; later calls for the same interface return that
 * proxy and ignore the handler passed in.
 */
package ctrip.android.schedule.businessTransfer.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ProxyCache {
    private static Map<String,Object> instances = new HashMap<>();
    public static <T> T getOrCreate(Class<T> interfaceClass, InvocationHandler proxy){
        Object result = null;
        String key = interfaceClass.getName();
        if(instances.containsKey(key)){
            result = instances.get(key);
        }else{
            Object instance = createProxy(interfaceClass,proxy);
            instances.put(key,instance);
            result = instance;
        }
        return (T)result;
    }

    private static <T> T createProxy(Class<T> interfaceClass, InvocationHandler proxy) {

        return (T) Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[]{interfaceClass}, proxy);

    }
}
