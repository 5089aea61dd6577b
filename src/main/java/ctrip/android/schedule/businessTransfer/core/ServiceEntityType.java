/*
 * Maps integer service codes to either a response class or a constant name, built once by the
 * static block when the enum loads. A constant with a class is instantiated to read its service
 * code, falling back to 220001 if that fails; a constant without a class is stored under 220001 by
 * name. getClass and getMethodName return null when the stored value is absent or of the other
 * kind.
 */
package ctrip.android.schedule.businessTransfer.core;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.business.CtripBusinessBean;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum  ServiceEntityType {
    DistrictMustPlaySearchResponse,
    ;
    private static Map<Integer, Object> lookup = new HashMap<Integer, Object>();

    static
    {                                    //枚举类中静态块属于枚举类，而不属于某一个枚举对象。
        // The one declared constant uses the no-argument constructor, so its class is null here
        // and the map holds the single entry 220001 mapped to its name; a later setClazz leaves
        // the map unchanged.
        for (ServiceEntityType s : EnumSet.allOf(ServiceEntityType.class)){
            if(s.getClazz() != null){
                int serviceCode = 0;
                try {
                    Class clazz = s.getClazz();
                    CtripBusinessBean businessBean = (CtripBusinessBean) clazz.newInstance();
                    String realServiceCode = businessBean.getRealServiceCode();
                    serviceCode = Integer.parseInt(realServiceCode);
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                    serviceCode = 220001;
                }
                // Constants reporting the same code overwrite each other, so the last in
                // declaration order wins.
                lookup.put(serviceCode, s.getClazz());
                continue;
            }
            lookup.put(220001, s.name());

        }
    }
    public static Class getClass(int serviceCode)
    {
        Object o = lookup.get(serviceCode);
        if(o instanceof Class){
            return (Class)o;
        }
        return null;
    }
    public static String getMethodName(int serviceCode){
        Object o = lookup.get(serviceCode);
        if(o instanceof String){
            return (String)o;
        }
        return null;

    }
    ServiceEntityType(){}
    ServiceEntityType(Class clazz) {
        this.clazz = clazz;
    }

    private Class clazz;

    public Class getClazz() {
        return this.clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }
}
