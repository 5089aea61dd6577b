/*
 * Converts between Java objects and JSON in three ways: thin fastjson wrappers, a flat
 * "key,value;key,value" text form for string-keyed maps, and a reflective protocol form in which
 * each non-plain value is wrapped as {"isa", "value", "type"}. On the writing side, ObjectToHash
 * walks an object's public non-static fields, and ValueToObject recurses into ArrayLists (through
 * ObjectArrayListToArray), enums and nested objects, with ObjectToProtocol adding the wrapper. On
 * the reading side, MapToObject builds an instance and fills its fields, sending wrapped values to
 * SetMapValue. SetMapValue loads the class named in "type" and recurses into ObjectToArrayList, an
 * enum lookup or MapToObject. No state is shared between calls.
 */
package ctrip.android.schedule.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.business.enumclass.IEnum;
import ctrip.foundation.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtsConvertUtils {

    public static String toJSONString(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * Serializes with fastjson, then re-parses the text with org.json. If the re-parse throws, for
     * example because the object serializes to a JSON array, the exception goes to
     * CtsTestDebugMgr.testForceCrash, and null is returned if that call returns.
     */
    public static JSONObject toJSONObject(Object obj) {
        JSONObject oJSON = null;
        try {
            String jsonString = JSON.toJSONString(obj);
            oJSON = new JSONObject(jsonString);
        } catch (JSONException e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return oJSON;
    }

    /**
     * Text rejected by CtsStringUtil.isEmpty yields null instead of reaching fastjson.
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        if (CtsStringUtil.isEmpty(text)) {
            return null;
        }
        return JSON.parseObject(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (CtsStringUtil.isEmpty(text)) {
            return null;
        }
        return JSON.parseArray(text, clazz);
    }

    /**
     * Each entry is appended as "key,value;", and the final ';' is cut off, so {a=x, b=y} gives
     * "a,x;b,y" in HashMap iteration order. Any entry makes the builder at least two characters
     * long, so only an empty map gives "". Keys and values are not escaped, so one containing ','
     * or ';' cannot be read back by strToHashMapString.
     */
    public static String hashMapStringToStr(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey()).append(",").append(entry.getValue()).append(";");
        }

        return sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * Splits on ';' and then on ','. A pair is kept only when it has exactly two non-empty parts.
     * For example, "a,1;;b;c,2,3;d,4" gives {a=1, d=4}: the empty piece, "b" and "c,2,3" are
     * skipped. String.split drops trailing empty strings, so "a," splits to one part and is
     * skipped too.
     */
    public static HashMap strToHashMapString(String str) {
        HashMap map = new HashMap();

        if (!CtsStringUtil.isEmpty(str)) {
            String[] arr1 = str.split(";");
            if (arr1 == null || arr1.length <= 0) {
                return map;
            }

            for (int i = 0; i < arr1.length; i++) {
                String s1 = arr1[i];
                if (CtsStringUtil.isEmpty(s1)) {
                    continue;
                }

                String[] arr2 = s1.split(",");
                if (arr2 == null || arr2.length != 2) {
                    continue;
                }

                if (CtsStringUtil.isEmpty(arr2[0]) || CtsStringUtil.isEmpty(arr2[1])) {
                    continue;
                }
                map.put(arr2[0], String.valueOf(arr2[1]));
            }
        }

        return map;
    }

    /**
     * Same format as hashMapStringToStr, with each value written through its toString form.
     */
    public static String hashMapIntegerToStr(HashMap<String, Integer> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            sb.append(entry.getKey()).append(",").append(entry.getValue()).append(";");
        }

        return sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * Uses the same parsing rules as strToHashMapString, but the value goes through
     * Integer.valueOf. A pair such as "a,x" therefore throws NumberFormatException instead of
     * being skipped.
     */
    public static HashMap strToHashMapInteger(String str) {
        HashMap map = new HashMap();

        if (!CtsStringUtil.isEmpty(str)) {
            String[] arr1 = str.split(";");
            if (arr1 == null || arr1.length <= 0) {
                return map;
            }

            for (int i = 0; i < arr1.length; i++) {
                String s1 = arr1[i];
                if (CtsStringUtil.isEmpty(s1)) {
                    continue;
                }

                String[] arr2 = s1.split(",");
                if (arr2 == null || arr2.length != 2) {
                    continue;
                }

                if (CtsStringUtil.isEmpty(arr2[0]) || CtsStringUtil.isEmpty(arr2[1])) {
                    continue;
                }
                map.put(arr2[0], Integer.valueOf(arr2[1]));
            }
        }

        return map;
    }

    /**
     * Rebuilds a list from protocol entries. Entries with "isa" true are added as they are, with
     * numbers converted to the element type where it is a boxed number class. Other
     * entries need a type of the form "class <name>" and are rebuilt with MapToObject. An entry
     * with any other type is dropped.
     */
    public static ArrayList<?> ObjectToArrayList(JSONArray result, Class<?> CurrentClss) throws ClassNotFoundException, IllegalAccessException, InstantiationException, JSONException {
        ArrayList<Object> ResultList = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject currentObj = result.getJSONObject(i);

            // org.json returns Integer, Long or Double for numbers. toBoxedNumber narrows these to
            // the element type, so an Integer 5 in a list of Long becomes 5L. With element type
            // Object, the number is kept as parsed.
            if (currentObj.has("isa") && currentObj.getBoolean("isa")) {
                Object value = currentObj.get("value");
                ResultList.add(value instanceof Number ? toBoxedNumber((Number) value, CurrentClss) : value);
            } else {
                // A non-isa entry without "type" makes get throw JSONException. A type of "class
                // com.x.Foo" splits into two parts and loads com.x.Foo. Values such as "interface
                // ..." or a bare name are skipped.
                String currentType = (String) currentObj.get("type");
                String[] typeSplitArr = currentType.split(" ");
                if (typeSplitArr.length == 2 && typeSplitArr[0].contains("class")) {
                    // loadDeclaredClass throws ClassNotFoundException when the named class is not
                    // assignable to the element type. When the element type is unknown (Object),
                    // any class passes.
                    Class currentClass = loadDeclaredClass(typeSplitArr[1], CurrentClss);
                    ResultList.add(MapToObject(currentObj.getJSONObject("value"), currentClass));
                }
            }
        }
        return ResultList;
    }

    /**
     * A null element throws at getClass. Boxed numbers are not primitive, so isIsa is false for
     * them, and isSimpleValue makes them isa. Each non-isa element records getClass().toString(),
     * for example "class com.x.Foo", which ObjectToArrayList later splits on the space. The empty
     * key is ignored by ObjectToProtocol.
     */
    public static JSONArray ObjectArrayListToArray(List<?> ObjectList) throws IllegalAccessException, JSONException {
        JSONArray resultArr = new JSONArray();
        for (Object element : ObjectList) {
            Boolean isa = isIsa(element.getClass()) || isSimpleValue(element);
            Class<?> currentType = element.getClass();
            resultArr.put(ObjectToProtocol("", ValueToObject(element, currentType, isa), isa, currentType));
        }
        return resultArr;
    }

    /**
     * For an enum class, the raw "value" entry is returned instead of a constant. Otherwise the
     * class needs a no-arg constructor that newInstance can call. getDeclaredFields also lists
     * non-public fields, but keys written by ObjectToHash are only public non-static field names.
     * Fields with no matching key keep their default values.
     */
    public static Object MapToObject(JSONObject data, Class<?> curClass) throws IllegalAccessException, InstantiationException, JSONException {
        if (curClass.isEnum()) {
            return data.get("value");
        }
        Object mapObj = curClass.newInstance();
        Field[] mapField = curClass.getDeclaredFields();
        for (Field f : mapField) {
            String MapKeyName = f.getName();
            if (data.has(MapKeyName)) {
                Class<?> currentType = f.getType();
                // Primitive and String fields were written bare by ObjectToHash. Every other field
                // was written as a protocol wrapper, which getJSONObject expects.
                if (isIsa(currentType)) {
                    setFieldValue(f, mapObj, data.get(MapKeyName));
                } else {
                    JSONObject mapValueObj = data.getJSONObject(MapKeyName);
                    SetMapValue(mapValueObj, mapObj, f);
                }
            }
        }
        return mapObj;

    }

    /**
     * A wrapper lacking "isa" or "value" leaves the field unchanged. Every Throwable, checked ones
     * included, is passed through rethrow, so it propagates without this method declaring it.
     */
    public static void SetMapValue(JSONObject MapValueObj, Object mapObj, Field f) {
        try {
            if (MapValueObj.has("isa") && MapValueObj.has("value")) {
                Boolean isa = MapValueObj.getBoolean("isa");
                Object value = MapValueObj.get("value");
                if (isa) {
                    setFieldValue(f, mapObj, value);
                } else {
                    //非基本类型：按 type 中记录的类名（"class xxx"）还原 value
                    String currentType = (String) MapValueObj.get("type");
                    String[] typeSplitArr = currentType.split(" ");
                    if (typeSplitArr.length != 2) {
                        LogUtil.d(String.format("error type not is format[class java.lang.double]: currentType: %s", currentType));
                        return;
                    }
                    if (!typeSplitArr[0].contains("class")) {
                        LogUtil.d(String.format("error not is class type :%s", currentType));
                        return;
                    }
                    // The named class must be assignable to the field's declared type. If it is
                    // not, ClassNotFoundException is thrown and rethrown by the catch below. An
                    // ArrayList type passes this check for a List field.
                    Class<?> currentClass = loadDeclaredClass(typeSplitArr[1], f.getType());
                    if (currentType.contains("class java.util.ArrayList")) {
                        // The element type comes from the field's generic declaration, so a
                        // List<Long> field rebuilds its numbers as Long.
                        ArrayList arrList = ObjectToArrayList(MapValueObj.getJSONArray("value"), listElementType(f));
                        f.set(mapObj, arrList);
                    } else if (currentClass.isEnum()) {
                        // The value is the {"value": id} object written by ValueToObject. The
                        // field type's constants are indexed by IEnum.getValue(), and an id with
                        // no match sets the field to null. An enum that does not implement IEnum
                        // fails its cast here, and the exception goes to testForceCrash.
                        JSONObject enumObject = (JSONObject) value;
                        Integer enumId = enumObject.getInt("value");
                        try {
                            Method method = f.getType().getDeclaredMethod("values");
                            method.setAccessible(true);
                            Object[] enums = (Object[]) method.invoke(null);
                            HashMap<Integer, IEnum> enumsMap = new HashMap<>();
                            for (Object m : enums) {
                                IEnum e = (IEnum) m;
                                enumsMap.put(e.getValue(), e);
                            }
                            f.set(mapObj, enumsMap.get(enumId));
                        } catch (Exception ex) {
                            CtsTestDebugMgr.testForceCrash(ex);
                        }


                    } else {
                        Object fieldValue = MapToObject(MapValueObj.getJSONObject("value"), currentClass);
                        if (fieldValue != null) {
                            f.set(mapObj, fieldValue);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }

    }

    /**
     * A null value throws at getClass. For an int field, a Double is truncated (3.9 becomes 3) and
     * an Integer is set as is. For a float field, a Double is narrowed and a Float is set as is.
     * Any other value type leaves these two kinds of field unchanged.
     */
    public static void setFieldValue(Field f, Object mapObj, Object value) throws IllegalAccessException {
        Class<?> curDecType = f.getType();
        Class<?> curType = value.getClass();
        if (curDecType == curType) {
            f.set(mapObj, value);
        } else if (curDecType == int.class) {
            if (value.getClass() == Double.class) {
                f.set(mapObj, ((Double) value).intValue());
            }

            if (value.getClass() == Integer.class) {
                f.set(mapObj, value);
            }
        } else if (curDecType == float.class) {
            if (value.getClass() == Double.class) {
                f.set(mapObj, ((Double) value).floatValue());
            }
            if (value.getClass() == Float.class) {
                f.set(mapObj, value);
            }
        } else {
            // Boxed number fields get the value converted first, so a Long field given Integer 7
            // receives 7L. For primitive types other than int and float, toBoxedNumber returns the
            // number unchanged, and Field.set applies its own widening rules.
            f.set(mapObj, value instanceof Number ? toBoxedNumber((Number) value, curDecType) : value);
        }
    }

    /**
     * Object转协议
     */
    public static Object ObjectToProtocol(String key, Object value, Boolean isa, Class Type) throws JSONException {
        // The key argument is not used. "type" is written only for non-isa values, as the class's
        // toString form, for example "class com.x.Foo", which readers split on the space.
        JSONObject resultObj = new JSONObject();
        resultObj.put("isa", isa);
        resultObj.put("value", value);
        if (!isa) {
            resultObj.put("type", Type.toString());
        }
        return resultObj;
    }

    /**
     * 将对象转化成协议格式（只处理本类声明的 public 非 static 字段）
     */
    public static JSONObject ObjectToHash(Object obj) throws IllegalAccessException, JSONException {
        // Only fields declared by the object's own class are read, so inherited fields are not
        // written.
        JSONObject result = new JSONObject();
        Field[] allFields = obj.getClass().getDeclaredFields();
        for (Field field : allFields) {
            int modifiers = field.getModifiers();
            if (!Modifier.isPublic(modifiers)) {
                continue;
            }
            if (Modifier.isStatic(modifiers)) {
                continue;
            }
            Object value = field.get(obj);
            if (value == null) {
                //如果是空值则跳过这个值
                continue;
            }

            String key = field.getName();
            // A declared Integer field is not isIsa, so it goes to the branch below, where
            // isSimpleValue makes it isa again. A field holding 5 is therefore written as
            // {"isa":true,"value":5}, not as a bare 5.
            Boolean isa = isIsa(field.getType());
            if (isa) {
                result.put(key, value);
            } else {
                Class<?> Type = value.getClass();
                isa = isSimpleValue(value);
                Object objValue = ValueToObject(value, Type, isa);
                if (objValue != null) {
                    result.put(key, ObjectToProtocol(key, objValue, isa, Type));
                }
            }
        }
        return result;
    }

    /**
     * Only primitive types and String count. Boxed types such as Integer return false.
     */
    public static Boolean isIsa(Class<?> type) {
        if (type.isPrimitive()) {
            return true;
        }
        return type == String.class;
    }

    /**
     * Only the exact class ArrayList takes the list path, so other List classes go to
     * ObjectToHash. An enum is written as {"value": getValue()}. If getValue cannot be called and
     * testForceCrash returns, the enum falls through to ObjectToHash.
     */
    public static Object ValueToObject(Object value, Class Type, Boolean isa) throws IllegalAccessException, JSONException {
        if (isa) {
            return value;
        }

        if (Type == ArrayList.class) {
            List<?> vList = (List<?>) value;
            return ObjectArrayListToArray(vList);
        }
        if (value.getClass().isEnum()) {
            try {
                Method method = value.getClass().getMethod("getValue");
                JSONObject resultObj = new JSONObject();
                resultObj.put("value", method.invoke(value));
                return resultObj;
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }

        return ObjectToHash(value);
    }

    /**
     * json转Map<,>
     */
    public static Map<String, Object> ValueToMap(String strJson) {
        // Empty input, or a parse failure once testForceCrash returns, yields an empty map. A
        // parsed object comes back as a fastjson JSONObject, which is a Map<String, Object>.
        Map<String, Object> resultMap = new HashMap<>();
        if (!TextUtils.isEmpty(strJson)) {
            try {
                resultMap = JSON.parseObject(strJson);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }
        return resultMap;
    }

    /**
     * 从List<JSONObject> strJson 中获取index索引的json 返回map
     */
    public static Map<String, Object> getMapFromIndex(String strJson, int index) {
        // For example, "[{\"a\":1},{\"b\":2}]" with index 1 gives {b=1→b=2}. Index 2, a negative
        // index, empty text or unparseable text each give an empty map.
        Map<String, Object> resultMap = new HashMap<>();
        com.alibaba.fastjson.JSONArray jsonArray;
        if (index < 0 || TextUtils.isEmpty(strJson)) {
            return resultMap;
        }
        // This empty array is kept if parseArray throws, so the size check below then returns the
        // empty map.
        jsonArray = new com.alibaba.fastjson.JSONArray();
        try {
            jsonArray = JSON.parseArray(strJson);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        // The chosen element is re-parsed from its text, so the result is a new map and not a view
        // of the array.
        if (jsonArray != null && !jsonArray.isEmpty()) //防止数组越界
            if (jsonArray.size() > index)
                resultMap = JSON.parseObject(jsonArray.getJSONObject(index).toString());
        return resultMap;
    }

    // 不经包装直接抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, so a caller
        // can write "throw rethrow(t)" without declaring checked exceptions.
        throw (T) thrown;
    }

    // 按类名加载类，且该类必须可赋值给 expected
    private static Class<?> loadDeclaredClass(String className, Class<?> expected) throws ClassNotFoundException {
        // Passing false loads the class without running its static initializers, and uses this
        // class's loader.
        Class<?> loaded = Class.forName(className, false, CtsConvertUtils.class.getClassLoader());
        if (!expected.isAssignableFrom(loaded)) {
            throw new ClassNotFoundException(className);
        }
        return loaded;
    }

    // 列表字段声明的元素类型，无法确定时为 Object
    private static Class<?> listElementType(Field f) {
        // For example, List<Long> gives Long and List<Map<K, V>> gives Map. A raw List, or one
        // typed with a type variable or wildcard, gives Object.
        java.lang.reflect.Type generic = f.getGenericType();
        if (generic instanceof ParameterizedType) {
            java.lang.reflect.Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
            if (args.length == 1) {
                if (args[0] instanceof Class) {
                    return (Class<?>) args[0];
                }
                if (args[0] instanceof ParameterizedType && ((ParameterizedType) args[0]).getRawType() instanceof Class) {
                    return (Class<?>) ((ParameterizedType) args[0]).getRawType();
                }
            }
        }
        return Object.class;
    }

    // 字符串、数值或布尔值，按原值写入协议
    private static boolean isSimpleValue(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean;
    }

    // 将数值转换为声明的包装类型，其他类型原样返回
    private static Object toBoxedNumber(Number n, Class<?> type) {
        // Only boxed classes are matched, so long.class or Object falls through and returns n
        // unchanged. A Double 3.7 converted to Integer gives 3.
        if (type == Integer.class) return n.intValue();
        if (type == Long.class) return n.longValue();
        if (type == Double.class) return n.doubleValue();
        if (type == Float.class) return n.floatValue();
        if (type == Short.class) return n.shortValue();
        if (type == Byte.class) return n.byteValue();
        return n;
    }

}
