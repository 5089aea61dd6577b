/*
 * Null-tolerant helpers for list and map emptiness and for reading typed values from a
 * String-to-Object map, where numbers may arrive as Double, Integer or String. Each getter returns
 * a default (empty string, 0, false or null) when the map is null, the key is empty per
 * CtsStringUtil, or the value has an unhandled type. Parse failures in the numeric getters are
 * passed to CtsTestDebugMgr.testForceCrash, and if that returns, the default is kept.
 */
package ctrip.android.schedule.util;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集合工具类
 */
public class CtsCollectionUtil
{
    
    /**
     * 是否空集合或者null
     */
    public static boolean isEmpty(List<?> vList)
    {
        return vList == null ? true : vList.isEmpty();
    }
    
    /**
     * 是否非空
     */
    public static boolean isNotEmpty(List<?> vList)
    {
        return !isEmpty(vList);
    }
    
    /**
     * 判断map是不是为空
     */
    public static boolean isEmpty(Map<?, ?> vMap)
    {
        return vMap == null ? true : vMap.isEmpty();
    }
    
    /**
     * get String
     */
    public static String getMapString(HashMap<String, Object> vMap, final String vKey)
    {
        String vValue = "";
        // The do-while(false) lets each guard break straight to the single return with the default
        // still set.
        do
        {
            if (vMap == null)
            {
                break;
            }
            if(CtsStringUtil.isEmpty(vKey)){
                break;
            }
            Object vObjectT = vMap.get(vKey);
            if (vObjectT instanceof String)
            {
                vValue = (String) vObjectT;
            }
        } while (false);
        return vValue;
    }
    
    /**
     * get int
     */
    public static int getMapInt(HashMap<String, Object> vMap, final String vKey)
    {
        int vValue = 0;
        do
        {
            if (vMap == null)
            {
                break;
            }
            if(CtsStringUtil.isEmpty(vKey)){
                break;
            }
            try
            {
                Object vObjectT = vMap.get(vKey);
                if (vObjectT instanceof Double)
                {// js number
                    // A Double is truncated toward zero, so 3.9 gives 3 and -3.9 gives -3; values
                    // beyond the int range clamp to its limits.
                    vValue = Double.valueOf(String.valueOf(vObjectT)).intValue();
                }
                else if (vObjectT instanceof Integer)
                {
                    vValue = ((Integer) vObjectT).intValue();
                }
                else if (vObjectT instanceof String)
                {
                    // A string such as "12" parses, but "12.0" or "" throws and lands in the
                    // catch, giving 0.
                    vValue = Integer.parseInt((String)vObjectT);
                }
            }
            catch (Exception e)
            {
                CtsTestDebugMgr.testForceCrash(e);
                vValue = 0;
            }
        } while (false);
        return vValue;
    }
    
    /**
     * get long
     */
    public static long getMapLong(HashMap<String, Object> vMap, final String vKey)
    {
        long vValue = 0;
        do
        {
            if (vMap == null)
            {
                break;
            }
            if(CtsStringUtil.isEmpty(vKey)){
                break;
            }
            Object vObjectT = vMap.get(vKey);
            if (vObjectT != null){
                try
                {
                    // Any non-null value is parsed through its string form, so Integer 5, Double
                    // 5.9 and "5.9" all give 5; "abc" or a Boolean throws and leaves 0.
                    vValue = (long) Double.parseDouble(String.valueOf(vObjectT));
                }
                catch (Exception e)
                {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        } while (false);
        return vValue;
    }
    
    /**
     * get double; 0 when the key is missing or its value is not a number
     */
    public static double getMapDouble(HashMap<String, Object> vMap, final String vKey)
    {
        double vValue = 0;
        if (vMap != null && !CtsStringUtil.isEmpty(vKey) && vMap.get(vKey) != null)
        {
            try
            {
                // Same string-form parsing as getMapLong but without truncation, so "2.5" gives
                // 2.5.
                vValue = Double.parseDouble(String.valueOf(vMap.get(vKey)));
            }
            catch (Exception e)
            {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
        return vValue;
    }

    /**
     * get array (a js array arrives as a list); null when the value is not a list
     */
    public static ArrayList getMapArray(HashMap<String, Object> vMap, final String vKey)
    {
        if (vMap != null && !CtsStringUtil.isEmpty(vKey) && vMap.get(vKey) instanceof List)
        {
            // The result is a new list, so adding or removing items in it leaves the map's list
            // unchanged; the elements themselves are shared.
            return new ArrayList((List) vMap.get(vKey));
        }
        return null;
    }

    /**
     * get boolean
     */
    public static boolean getMapBoolean(HashMap<String, Object> vMap, final String vKey)
    {
        boolean vValue = false;
        do
        {
            if (vMap == null)
            {
                break;
            }
            if(CtsStringUtil.isEmpty(vKey)){
                break;
            }
            Object vObjectT = vMap.get(vKey);
            if (vObjectT instanceof Boolean)
            {
                // A String value such as "true" matches none of these branches and yields false.
                vValue = Boolean.parseBoolean(String.valueOf(vObjectT));
            }
            else if (vObjectT instanceof Integer)
            {// js number
                // Only exactly 1 counts as true; 0, 2 or -1 give false.
                vValue = 1 == ((Integer) vObjectT).intValue();
            }
            else if (vObjectT instanceof Double)
            {// js number
                // Likewise only 1.0 is true, so 1.5 gives false.
                vValue = 1.0 == ((Double) vObjectT).doubleValue();
            }
        } while (false);
        return vValue;
    }
    
}
