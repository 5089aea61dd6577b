/*
 * Collects string helpers: emptiness and equality tests, JSON and Map conversion, resource lookup,
 * CJK detection with a length-limited cut, full-width to half-width folding, pinyin lookup, count
 * formatting with 万, and comma-separated id lists. Failures inside JSON parsing and resource
 * lookup are caught and passed to CtsTestDebugMgr, and when that call returns, the method gives
 * its default: an empty map or an empty string. isChinese drives both getStrChinese and
 * getHanyuPinyin, and the comma helpers chain string2ListByComma into subLong and
 * str2LongListByComma.
 */
package ctrip.android.schedule.util;

import android.text.TextUtils;

import ctrip.android.basebusiness.pinyin.ChineseToPinyinResource;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串工具类。
 */
public class CtsStringUtil {
    /**
     * 判断 String 是空串。
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 判断 String 不是空串。
     */
    public static boolean isNoEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Same as isNoEmpty; the name the newer screens call.
     */
    public static boolean isNotEmpty(String str) {
        return isNoEmpty(str);
    }

    /**
     * 判断字符串是否是整数。
     */
    public static boolean isNumber(String value) {
        // Accepts only ASCII digits with no sign, point or spaces: "007" passes, while "-1" and
        // "1.5" fail. The length is unbounded, so a match may not fit in a long.
        return !TextUtils.isEmpty(value) && value.matches("[0-9]+");
    }

    /**
     * 判断两个字符串是否相等。
     */
    public static boolean isEqual(String first, String second) {
        boolean result = false;
        // Two nulls are equal; one null and one non-null are not.
        if (first == null && second == null) {
            result = true;
        } else {
            result = first != null && first.equals(second);
        }
        return result;
    }

    /**
     * 将 Json 字符串转换为 Map。
     */
    public static HashMap<String, Object> json2HashMap(String json) {
        HashMap<String, Object> data = new HashMap<>();
        JSONObject jsonObject;
        try {
            // Malformed JSON is caught in the constructor, leaving the map empty.
            jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String keyString = String.valueOf(iterator.next());
                // Every value is read with getString, so numbers, arrays and nested objects become
                // their text; e.g. {"a":1} maps "a" to "1".
                Object valueString = jsonObject.getString(keyString);
                data.put(keyString, valueString);
            }
        } catch (JSONException e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return data;
    }

    /**
     * 将 Map 转化为 Json 字符串。
     */
    public static String hashMap2Json(Map map) {
        // A null map gives an empty string rather than "{}".
        return map == null ? "" : new JSONObject(map).toString();
    }

    /**
     * 获取资源文件字符串。
     */
    public static String getString(int id) {
        String value = "";
        try {
            // A missing resource id or any other failure leaves the empty string.
            value = ScheduleUtilV2.getApp().getResources().getString(id);
        } catch (Exception ex) {
            CtsTestDebugMgr.testForceCrash(ex);
        }
        return value;
    }

    /**
     * 获取资源文件字符串。
     */
    public static String getString(int id, Object... formatArgs) {
        String value = "";
        try {
            value = ScheduleUtilV2.getApp().getResources().getString(id, formatArgs);
        } catch (Exception ex) {
            CtsTestDebugMgr.testForceCrash(ex);
        }
        return value;
    }

    /**
     * 判断字符是否是中文。
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Counts CJK ideographs and also CJK, general and full-width punctuation, so a full-width
        // comma or an em dash counts as Chinese.
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            return true;
        }
        return false;
    }

    /**
     * 根据最大字数获取字符串。
     */
    public static String getStrChinese(String strTemp, int count) {
        // Each Chinese char costs 1 and any other char 0.5. E.g. count 2 on "ab中cd": a, b and 中
        // reach 2.0 and are kept, c makes 2.5, and the result is "ab中...". A string that fits is
        // returned whole with no ellipsis.
        double num = 0;
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(strTemp)) {
            return sb.toString();
        }
        for (int i = 0, length = strTemp.length(); i < length; i++) {
            char cha = strTemp.charAt(i);
            if (isChinese(cha)) {
                num += 1;
            } else {
                num += 0.5;
            }
            if (num <= count) {
                sb.append(cha);
            } else if (num > count) {
                sb.append("...");
                break;
            }
        }
        return sb.toString();
    }

    /**
     * 全角字符变半角字符。
     */
    public static String toDBC(String input) {
        // The input must not be null, and chars outside the two mapped ranges are kept as they
        // are.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) { // 全角空格为 12288，半角空格为 32。
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) { // 其他字符半角（ 33-126 ）与全角（ 65281-65374 ）的对应关系，是差 65248。
                // e.g. full-width 'Ａ' (65313) becomes 'A' (65).
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 获取汉字拼音。
     */
    public static String getHanyuPinyin(String str) {
        if (CtsStringUtil.isEmpty(str)) return "";
        // Only the untrimmed first char decides the path, so a leading space sends the whole
        // string down the non-Chinese branch.
        if (CtsStringUtil.isChinese(str.charAt(0))) {
            char[] inputArray = str.trim().toCharArray();
            String[] temp;
            StringBuffer output = new StringBuffer();
            ChineseToPinyinResource resource = ChineseToPinyinResource.getInstance();
            for (char c : inputArray) {
                temp = resource.getHanyuPinyinStringArray(c);
                String tempString = "";
                if (temp != null && temp.length > 0) {
                    tempString = temp[0];
                }
                if (!isEmpty(tempString)) {
                    // Only the first reading is used, minus its last character; chars with no
                    // reading, such as Latin letters, are dropped.
                    output.append(tempString.substring(0, tempString.length() - 1));
                }
            }
            return output.toString();
        } else {
            // 非中文开头时直接返回去除首尾空格的原串。
            return str.trim();
        }
    }

    /**
     * 大于 10000 的数字转换为用万表示。
     */
    public static String intChange2Str(int num, String suffix) {
        String result = "";
        // Zero and negatives give ""; below 10000 the number is printed as is, followed by the
        // suffix.
        if (num <= 0) {
            result = "";
        } else if (num < 10000) {
            result = num + suffix;
        } else {
            // e.g. 12345 gives 1.2345, which rounds half-up to 1.2 and then reads "1.2万" plus the
            // suffix; 10000 gives "1.0万" because the double keeps its .0.
            double newNum = num / 10000.0;
            BigDecimal b = new BigDecimal(newNum);
            newNum = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            result = newNum + "万" + suffix;
        }
        return result;
    }

    /**
     * The non-empty parts of a comma-separated string, e.g. "1,,2" gives ["1", "2"].
     */
    public static ArrayList<String> string2ListByComma(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        for (String part : str.split(",")) {
            // Parts are trimmed both for the check and when stored, so " 1 , 2 " gives ["1", "2"].
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /**
     * The numbers of a comma-separated string; parts that are not numbers are skipped.
     */
    public static ArrayList<Long> str2LongListByComma(String str) {
        ArrayList<Long> list = new ArrayList<>();
        subLong(str, list);
        return list;
    }

    /**
     * Appends the numbers of a comma-separated string to ids.
     */
    public static void subLong(String str, ArrayList<Long> ids) {
        for (String part : string2ListByComma(str)) {
            try {
                // Each part is parsed on its own; a non-number or a value outside the long range
                // goes to CtsTestDebugMgr.testNoCrash and is skipped, so "1,a,3" appends 1 and 3.
                // ids must not be null when str has any part.
                ids.add(Long.parseLong(part));
            } catch (NumberFormatException e) {
                CtsTestDebugMgr.testNoCrash(e);
            }
        }
    }

    /**
     * The ids joined with commas, e.g. [1, 2] gives "1,2"; "" for no ids.
     */
    public static String LongList2strByComma(ArrayList<Long> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (Long id : ids) {
                // The comma goes before every id except the first, and a null element prints as
                // "null".
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }
}
