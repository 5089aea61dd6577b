/*
 * Converts objects to and from a wrapped JSON form by reflection. ObjectToHash walks an object's
 * public instance fields and writes primitives and strings directly. Any other value is wrapped
 * through ValueToObject and ObjectToProtocol as an object holding an "isa" flag, a "value" and,
 * for non-isa values, a "type" string from Class.toString(). MapToObject and SetMapValue reverse
 * this: they instantiate the class and set each declared field found in the map, unwrapping and
 * recursing for nested objects and using ObjectToArrayList for lists. ValueToMap and
 * getMapFromIndex separately parse raw JSON text into maps with fastjson.
 */
package ctrip.android.schedule.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.business.enumclass.IEnum;
import ctrip.foundation.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConvertUtils {

    /**
     * Each element is a wrapper as written by ObjectArrayListToArray. An isa element contributes
     * its raw value. Otherwise its type string, e.g. "class a.b.Item", splits into ["class",
     * "a.b.Item"], that class is loaded and MapToObject builds the element. Elements whose type
     * doesn't split into exactly two words, or whose first word lacks "class", are dropped
     * silently, so the result can be shorter than the array. A non-isa element without "type"
     * makes get throw JSONException.
     */
    public static ArrayList<?> ObjectToArrayList(JSONArray array,Class<?> t) throws ClassNotFoundException, IllegalAccessException, InstantiationException, JSONException {
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject value = array.getJSONObject(i);
            if (value.has("isa")) {
                Boolean isa = value.getBoolean("isa");
                if (isa) {
                    result.add(value.get("value"));
                    continue;
                }
            }
            String typeString = (String) value.get("type");
            String[] types = typeString.split(" ");
            if (types.length == 2) {
                if (types[0].contains("class")) {
                    Class<?> type = Class.forName(types[1]);
                    Object object = MapToObject(value.getJSONObject("value"), type);
                    result.add(object);
                }
            }
        }
        return result;
    }

    public static JSONArray ObjectArrayListToArray(List<?> object) throws IllegalAccessException, JSONException {
        JSONArray array = new JSONArray();
        for (Object item : object) {
            // Numbers and booleans arrive boxed, so isIsa alone would reject them; marking them
            // isa stores them raw so they read back as they are.
            Boolean isa = isIsa(item.getClass()) || item instanceof Number || item instanceof Boolean;
            Object jm = ValueToObject(item, item.getClass(), isa);
            array.put(ObjectToProtocol("", jm, isa, item.getClass()));
        }
        return array;
    }

    /**
     * For an enum class the stored "value" is returned untouched rather than an enum constant;
     * enum fields are resolved in SetMapValue instead. Any other class needs an accessible
     * no-argument constructor, and fields absent from the map keep their defaults.
     */
    public static Object MapToObject(JSONObject map, Class<?> clazz) throws IllegalAccessException, InstantiationException, JSONException {
        Object object = null;
        if (clazz.isEnum()) {
            object = map.get("value");
        } else {
            object = clazz.newInstance();
            for (Field f : clazz.getDeclaredFields()) {
                String fieldName = f.getName();
                if (map.has(fieldName)) {
                    // Primitive and String fields were written unwrapped, so they are set
                    // directly; any other field must hold a wrapper object, or getJSONObject
                    // throws.
                    Boolean isa = isIsa(f.getType());
                    if (isa) {
                        setFieldValue(f, object, map.get(fieldName));
                    } else {
                        SetMapValue(map.getJSONObject(fieldName), object, f);
                    }
                }
            }
        }

        return object;
    }

    /**
     * A wrapper lacking "isa" or "value" is skipped and the field keeps its value. Checked
     * exceptions from parsing or reflection are rethrown unchanged through sneakyThrow, even
     * though this method declares none.
     */
    public static void SetMapValue(JSONObject value, Object object, Field f) {
        try {

            if (!value.has("isa"))
                return;
            if (!value.has("value"))
                return;
            Boolean isa = value.getBoolean("isa");
            Object valueObject = value.get("value");
            if (isa) {
                setFieldValue(f, object, valueObject);
            } else {
                String typeString = (String) value.get("type");
                String[] types = typeString.split(" ");
                // The type must be two words, as Class.toString() gives; anything else is only
                // logged and the field is left unset.
                if (types.length != 2) {
                    LogUtil.d(String.format("error type not is format[class java.lang.double]: currentType: %s", typeString));
                } else {
                    if (!types[0].contains("class")) {
                        LogUtil.d(String.format("error not is class type :%s", typeString));
                    } else {
                        Class<?> type = Class.forName(types[1]);
                        // Lists are tested before the enum and object cases because the type
                        // string names ArrayList itself; each element carries its own type inside
                        // the array.
                        if (typeString.contains("class java.util.ArrayList")) {
                            JSONArray jsonArr = value.getJSONArray("value");
                            ArrayList fieldValue = ObjectToArrayList(jsonArr, type);
                            f.set(object, fieldValue);
                        } else if (type.isEnum()) {

                            // ValueToObject stores an enum as an object whose own "value" is the
                            // enum's getValue() integer. The field's constants are indexed by
                            // IEnum.getValue(), so a stored 2 selects the constant whose
                            // getValue() returns 2, and an unmatched number sets the field to
                            // null. A constant that doesn't implement IEnum fails the cast with
                            // ClassCastException, which the outer catch rethrows.
                            Integer ei = ((JSONObject) valueObject).getInt("value");
                            try {
                                Method me = f.getType().getDeclaredMethod("values");
                                me.setAccessible(true);

                                Object[] ev = (Object[]) me.invoke(null);

                                Map<Integer, Object> emap = new HashMap<Integer, Object>();
                                for (Object v : ev) {
                                    IEnum e = (IEnum) v;
                                    emap.put(e.getValue(), v);
                                }
                                f.set(object, emap.get(ei));
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }


                        } else {
                            Object fieldValue = MapToObject(value.getJSONObject("value"), type);
                            if (fieldValue != null) {
                                f.set(object, fieldValue);
                            }

                        }
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    /**
     * Matches JSON-parsed numbers to the field type, since org.json may hand back an Integer or a
     * Double for a number. An int field takes a Double truncated by intValue, so 3.9 becomes 3. A
     * float field takes a Double, Float or Integer converted to float. For an int or float field
     * any other data type is ignored. Boxed Double, Long and Float fields accept any Number, and
     * all else is set as is. Null data throws NullPointerException at getClass.
     */
    public static void setFieldValue(Field field, Object object, Object data) throws IllegalAccessException {
        Class<?> type = field.getType();

        if (type == data.getClass()) {
            field.set(object, data);
        } else if (type == int.class) {
            if (data.getClass() == Double.class) {
                field.set(object, ((Double) data).intValue());
            }
            if (data.getClass() == Integer.class) {
                field.set(object, data);
            }
        } else if (type == float.class) {
            if (data.getClass() == Double.class) {
                field.set(object, ((Double) data).floatValue());
            }
            if (data.getClass() == Float.class) {
                field.set(object, data);
            }
            if (data.getClass() == Integer.class) {
                field.set(object, ((Integer) data).floatValue());
            }
        } else if (type == Double.class && data instanceof Number) {
            field.set(object, ((Number) data).doubleValue());
        } else if (type == Long.class && data instanceof Number) {
            field.set(object, ((Number) data).longValue());
        } else if (type == Float.class && data instanceof Number) {
            field.set(object, ((Number) data).floatValue());
        } else {
            field.set(object, data);
        }
    }

    /**
     * The result is the wrapper the reading side expects. The type string is written only when isa
     * is false, e.g. "class java.util.ArrayList", which is the two-word form that SetMapValue and
     * ObjectToArrayList split.
     */
    public static Object ObjectToProtocol(String key, Object value, Boolean isa, Class clazz) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("isa", isa);
        jo.put("value", value);
        if (!isa) {
            jo.put("type", clazz.toString());
        }
        return jo;
    }

    /**
     * Only public non-static fields are written, and null ones are left out, so on reading back
     * those fields keep their defaults. The declared type decides the direct path, but wrapping
     * uses the runtime class: a field declared as Object holding an Integer is wrapped with isa
     * true and a raw number.
     */
    public static JSONObject ObjectToHash(Object obj) throws IllegalAccessException, JSONException {
        JSONObject jo = new JSONObject();
        Class c = obj.getClass();
        for (Field f : c.getDeclaredFields()) {
            if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                Object value = f.get(obj);
                if (value == null)
                    continue;
                String key = f.getName();
                Boolean isa = isIsa(f.getType());
                if (isa) {
                    jo.put(key, value);
                } else {
                    Class clazz = value.getClass();
                    isa = isIsa(clazz) || value instanceof Number || value instanceof Boolean;
                    Object object = ValueToObject(value, clazz, isa);
                    if (object != null) {
                        Object protocol = ObjectToProtocol(key, object, isa, clazz);
                        jo.put(key, protocol);
                    }
                }
            }
        }
        return jo;
    }

    /**
     * Boxed types such as Integer are not primitive and so get wrapped; ObjectToHash marks their
     * values isa so they are read back as they are.
     */
    public static Boolean isIsa(Class t) {
        if (t.isPrimitive())
            return true;
        return t == String.class;
    }

    /**
     * An isa value passes through unchanged. Otherwise a value whose class is exactly ArrayList
     * becomes a JSONArray of element wrappers, an enum becomes {"value": getValue()}, and any
     * other object becomes ObjectToHash's field map.
     */
    public static Object ValueToObject(Object value, Class<?> clazz, Boolean isa) throws IllegalAccessException, JSONException {
        Object object = null;

        if (isa) {
            object = value;
        } else {
            if (clazz == ArrayList.class) {
                object = ObjectArrayListToArray((List<?>) value);
            } else {
                if (value.getClass().isEnum()) {

                    Method me = null;
                    try {
                        // An enum without a public getValue method has the exception printed and
                        // falls through to ObjectToHash.
                        me = value.getClass().getMethod("getValue");
                        JSONObject jo = new JSONObject();
                        jo.put("value", me.invoke(value));
                        return jo;
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();

                    }
                }
                object = ObjectToHash(value);
            }
        }
        return object;
    }

    /**
     * Empty or null text gives an empty map. Text fastjson can't parse is printed and also gives
     * an empty map. Fastjson's JSONObject implements Map, so it is returned as is.
     */
    public static Map<String, Object> ValueToMap(String String) {
        Map<String, Object> ret = new HashMap<String, Object>();
        if (TextUtils.isEmpty(String)) {
            return ret;
        }
        try {
            ret = JSON.parseObject(String);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns the object at itemIndex of a JSON array text, re-parsed from its string form. A
     * negative or out-of-range index, empty or unparsable text, or an empty array gives an empty
     * map. For [{"a":1}], index 0 gives {a=1} and index 1 gives {}.
     */
    public static Map<String, Object> getMapFromIndex(String String, int itemIndex) {
        Map<String, Object> ret = new HashMap<String, Object>();
        if (itemIndex < 0 || TextUtils.isEmpty(String)) {
            return ret;
        }
        com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
        try {
            array = JSON.parseArray(String);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (array == null || array.isEmpty()) {
            return ret;
        }
        if (array.size() > itemIndex) {
            com.alibaba.fastjson.JSONObject object = array.getJSONObject(itemIndex);
            ret = JSON.parseObject(object.toString());
        }
        return ret;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable propagates as is;
        // the return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
