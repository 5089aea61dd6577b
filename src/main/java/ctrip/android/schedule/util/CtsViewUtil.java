/*
 * Static helpers that put optional text into a TextView, choosing visibility or a fallback string
 * when the text is null or empty, plus a length limiter for short labels.
 */
package ctrip.android.schedule.util;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;

public class CtsViewUtil {
    /**
     * Returns text unchanged, or null when the view is null. GONE removes the view from layout.
     */
    public static String setGoneIfTextNone(TextView view, String text) {
        if (view == null) {
            return null;
        }
        // On empty text the view is hidden but keeps its old text; that text is replaced only when
        // non-empty text arrives.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return text;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        return text;
    }

    public static void setGoneIfSpannedNone(TextView view, Spanned text) {

        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }

    /**
     * Same as setGoneIfTextNone except that INVISIBLE hides the view but keeps its space in the
     * layout.
     */
    public static String setInvisibleIfTextNone(TextView view, String text) {
        if (view == null) {
            return null;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.INVISIBLE);
            return text;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        return text;
    }

    /**
     * The returned value is the original text, never defaultStr.
     */
    public static String setDefaultIfTextNone(TextView view, String text, String defaultStr) {
        if (view == null) {
            return null;
        }
        // Visibility is never changed here, so a view hidden earlier stays hidden even after text
        // is set.
        if (TextUtils.isEmpty(text)) {
            view.setText(defaultStr);
            return text;
        }
        view.setText(text);
        return text;
    }

    /**
     * 超过8个字符时截取前6个字符并追加省略号
     */
    public static String limitTextLength(String text) {
        // Null and empty input are returned as is. Example: "abcdefghij" (10 chars) exceeds 8, so
        // its first 6 chars plus "..." give "abcdef..."; an 8-char string passes unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            int strMaxLength = 8;
            if (text.length() > strMaxLength) {
                return new StringBuilder().append(text.substring(0, strMaxLength - 2)).append("...").toString();
            }

        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            return null;
        }
        return text;
    }
}
