package ctrip.android.schedule.util;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;

public class CtsViewUtil {
    /**
     * Returns str unchanged, or null when the view is null. GONE removes the view from layout.
     */
    public static String setGoneIfTextNone(TextView view, String str) {
        if (view == null) {
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            view.setVisibility(View.GONE);
            return str;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(str);
        return str;
    }

    public static void setGoneIfSpannedNone(TextView view, Spanned str) {

        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(str);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the view's space in the layout.
     */
    public static String setInvisibleIfTextNone(TextView view, String str) {
        if (view == null) {
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            view.setVisibility(View.INVISIBLE);
            return str;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(str);
        return str;
    }

    /**
     * The returned value is the original str, never defaultStr.
     */
    public static String setDefaultIfTextNone(TextView view, String str, String defaultStr) {
        if (view == null) {
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            view.setText(defaultStr);
            return str;
        }
        view.setText(str);
        return str;
    }

    /**
     * 超过8个字符时截取前6个字符并追加省略号
     */
    public static String limitTextLength(String str) {
        // Strings of 8 characters or fewer are returned as is. "abcdefghij" becomes "abcdef...", 9
        // characters.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            int strMaxLength = 8;
            if (str.length() > strMaxLength) {
                return new StringBuilder().append(str.substring(0, strMaxLength - 2)).append("...").toString();
            }

        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            return null;
        }
        return str;
    }
}
