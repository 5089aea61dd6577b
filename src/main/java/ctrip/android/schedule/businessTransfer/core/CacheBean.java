/*
 * Keeps per-identifier caches in two static maps: one holds a CacheBean of response beans keyed by
 * their class name, the other holds loose named values. get(identifier) creates the CacheBean
 * lazily and putResponse fills it. get(identifier, clazz) reads one response back, returning null
 * when nothing of exactly that class was stored. clean drops both entries for an identifier.
 */
package ctrip.android.schedule.businessTransfer.core;

import ctrip.business.CtripBusinessBean;

import java.util.HashMap;
import java.util.Map;

/*接口返回的结果集缓存*/
public class CacheBean {
    private static Map<String,CacheBean> cacheBeanMap = new HashMap<>();
    private static Map<String,Map<String,Object>> paramMap = new HashMap<>();
    public static void putParam(String identifier,String name,Object value){
        Map<String,Object> params = paramMap.get(identifier);
        if(params == null){
            params = new HashMap<>();
        }
        params.put(name,value);
        // Putting the map back is what stores a newly created params map; an existing map is
        // simply replaced by itself.
        paramMap.put(identifier,params);
    }
    public static Object getParam(String identifier,String name){
        Map<String,Object> params = paramMap.get(identifier);
        if(params == null)return null;
        return params.get(name);
    }
    public static <T> T get(String identifier, Class<T> clazz){
        return get(identifier).getCacheByType(clazz);
    }
    public static  void clean(String identifier){
        cacheBeanMap.remove(identifier);
        paramMap.remove(identifier);
    }
    public static CacheBean get(String identifier){
        CacheBean cacheBean = cacheBeanMap.get(identifier);
        if(cacheBean == null){
            cacheBean = new CacheBean();
            cacheBeanMap.put(identifier,cacheBean);
        }
        return cacheBean;
    }

    Map<String,CtripBusinessBean> cacheBean = new HashMap<>();
    public CacheBean() {

    }



    public <T> T getCacheByType(Class<T> clazz){
        CtripBusinessBean o = cacheBean.get(clazz.getName());
        return o == null ? null:(T)o;
    }
    public void putResponse(CtripBusinessBean response){
        // A second response of the same class replaces the first, so each identifier holds at most
        // one bean per response class.
        cacheBean.put(response.getClass().getName(),response);
    }

}
