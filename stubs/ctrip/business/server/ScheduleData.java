package ctrip.business.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data behind the maker's server and the host's airport, station and city
 * lookups, which can't be had: one small file, schedule_data.json beside this class on the
 * classpath (cities in two countries with their airports and stations, airlines, flights and
 * trains, hotels, POIs, day-tour lines, weather, topics, weekend lists, discovery items, timeline
 * recommendations). Its rows are read as JSON objects; the answers pick rows by what a request
 * names and turn them into the response beans (field names in the file are the beans' own).
 */
public final class ScheduleData {
    private static JSONObject data;

    private ScheduleData() {
    }

    /** The file, read once. */
    private static synchronized JSONObject data() {
        if (data == null) {
            InputStream in = ScheduleData.class.getResourceAsStream("schedule_data.json");
            if (in == null) {
                throw new IllegalStateException("schedule_data.json is not on the classpath");
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                data = JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("schedule_data.json", e);
            }
        }
        return data;
    }

    /** The rows of one section of the file (cities, airports, stations, flights ...). */
    public static List<JSONObject> rows(String section) {
        ArrayList<JSONObject> rows = new ArrayList<JSONObject>();
        JSONArray array = data().getJSONArray(section);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                rows.add(array.getJSONObject(i));
            }
        }
        return rows;
    }

    /** The first row of the section whose field has the value (compared as text), or null. */
    public static JSONObject row(String section, String field, Object value) {
        for (JSONObject row : rows(section)) {
            if (String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The city row of that id, or null. */
    public static JSONObject city(long cityId) {
        return row("cities", "cityId", cityId);
    }

    /** The city's name, or "" for an unknown id. */
    public static String cityName(long cityId) {
        JSONObject city = city(cityId);
        return city == null ? "" : city.getString("cityName");
    }

    /** The city row whose name the text is or starts with ("上海市" is 上海), or null. */
    public static JSONObject cityByName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        for (JSONObject city : rows("cities")) {
            if (name.trim().startsWith(city.getString("cityName")) || name.trim().equalsIgnoreCase(city.getString("cityNameEn"))) {
                return city;
            }
        }
        return null;
    }

    /** The row as a bean of the class (fields of the same name; others are left as they were). */
    public static <T> T bean(JSONObject row, Class<T> beanClass) {
        return row.toJavaObject(beanClass);
    }

    /** Whether the text holds the keyword, ignoring case; an empty keyword is in nothing. */
    public static boolean has(String text, String keyword) {
        return text != null && keyword != null && !keyword.trim().isEmpty()
                && text.toLowerCase().contains(keyword.trim().toLowerCase());
    }
}
