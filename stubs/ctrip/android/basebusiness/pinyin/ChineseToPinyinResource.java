package ctrip.android.basebusiness.pinyin;

import android.icu.text.Transliterator;

/**
 * Stand-in for the host app's pinyin table. It reads the platform's ICU Han-to-Latin
 * transliteration (android.icu, API 29+; name readings, as the module spells passenger names) and
 * gives the reading with its tone number last, 5 for the neutral tone: '张' gives {"zhang1"}.
 */
public class ChineseToPinyinResource {
    private static ChineseToPinyinResource instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-NumericPinyin");

    public static synchronized ChineseToPinyinResource getInstance() {
        if (instance == null) {
            instance = new ChineseToPinyinResource();
        }
        return instance;
    }

    /**
     * The readings of a Chinese character (here one), or null for any other character.
     */
    public synchronized String[] getHanyuPinyinStringArray(char ch) {
        if (Character.UnicodeScript.of(ch) != Character.UnicodeScript.HAN) {
            return null;
        }
        String reading = transliterator.transliterate(String.valueOf(ch));
        if (reading.isEmpty() || Character.UnicodeScript.of(reading.charAt(0)) != Character.UnicodeScript.LATIN) {
            return null;
        }
        if (!Character.isDigit(reading.charAt(reading.length() - 1))) {
            reading = reading + "5";
        }
        return new String[]{reading};
    }
}
