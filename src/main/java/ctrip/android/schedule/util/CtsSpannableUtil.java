/*
 * Builds SpannableStringBuilder text in which consecutive pieces each carry their own
 * TextAppearanceSpan style resource. The getSpannableString overloads for one to four pieces
 * concatenate the pieces and compute cumulative boundary indices. They skip spans over empty
 * pieces and use the Context stored at construction, returning null when it is null.
 * getSpannableStringBuilder instead takes its own context and styles one index range.
 */
package ctrip.android.schedule.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import ctrip.foundation.util.StringUtil;

/**
 * 属性文本工具
 */
public class CtsSpannableUtil
{

    /**
     * Read by every getSpannableString overload; when it is null they all return null instead of
     * building text.
     */
    private Context context = null;

    public CtsSpannableUtil(Context context)
    {
        this.context = context;
    }

    /**
     * 获取属性文本
     * 
     * @param text
     * 
     * @param resourse
     *            属性值
     * @return
     */
    public SpannableStringBuilder getSpannableString(String text, int resourse)
    {
        SpannableStringBuilder ssb = null;
        // The single-piece version also returns null for null or empty text, so callers must
        // handle a null result.
        if (StringUtil.emptyOrNull(text) || context == null)
        {
            return null;
        }
        ssb = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the span does not
        // take on the style.
        ssb.setSpan(new TextAppearanceSpan(context, resourse), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 截取字符串做属性变化
     * 
     * @param context
     * @param start
     * @param end
     * @param resourse
     * @return
     */
    public SpannableStringBuilder getSpannableStringBuilder(Context context, String text, int start, int end,
            int resourse)
    {
        // Uses the context parameter, not the stored field, so this works even when the field is
        // null; start and end must lie within text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // An empty or reversed range (start >= end) returns the text unstyled instead of setting a
        // span.
        if (start < end)
        {
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start index join the styled
            // range.
            spannableStringBuilder.setSpan(new TextAppearanceSpan(context, resourse), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 获取SpannableString
     * 
     * @param textForOne
     * @param textForTwo
     * @param resourseForOne
     * @param resourseForTwo
     * @return
     */
    public SpannableStringBuilder getSpannableString(String textForOne, String textForTwo, int resourseForOne,
            int resourseForTwo)
    {
        // textForOne must be non-null, since its length() is called on it below.
        String text = textForOne + textForTwo;

        // Worked example: "ab" + "cde" gives length1 2 and allLength 5, so resourseForOne styles
        // [0,2) and resourseForTwo styles [2,5).
        int length1 = textForOne.length();
        int allLength = text.length();

        SpannableStringBuilder ssb = null;
        if (context != null)
        {
            ssb = new SpannableStringBuilder(text);
            // Each span is set only when its piece is non-empty, because Android rejects a
            // zero-length SPAN_EXCLUSIVE_EXCLUSIVE span with an exception.
            if (length1 != 0)
            {
                ssb.setSpan(new TextAppearanceSpan(context, resourseForOne), 0, length1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (allLength != length1)
            {
                ssb.setSpan(new TextAppearanceSpan(context, resourseForTwo), length1, allLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    /**
     * 获取SpannableString
     * 
     * @param textForOne
     * @param textForTwo
     * @param textForThree
     * @param resourseForOne
     * @param resourseForTwo
     * @param resourseForThree
     * @return
     */
    public SpannableStringBuilder getSpannableString(String textForOne, String textForTwo, String textForThree,
            int resourseForOne, int resourseForTwo, int resourseForThree)
    {
        String text = textForOne + textForTwo + textForThree;

        int length1 = textForOne.length();
        // Boundaries are cumulative: for "a", "", "bc" they are 1, 1 and 3, so the empty second
        // piece gets no span.
        int length2 = (textForOne + textForTwo).length();
        int allLength = text.length();
        SpannableStringBuilder ssb = null;
        if (context != null)
        {
            ssb = new SpannableStringBuilder(text);
            if (length1 != 0)
            {
                ssb.setSpan(new TextAppearanceSpan(context, resourseForOne), 0, length1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Equal neighbouring boundaries mean the middle piece is empty, so its span is
            // skipped.
            if (length1 != length2)
            {
                ssb.setSpan(new TextAppearanceSpan(context, resourseForTwo), length1, length2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (length2 != allLength)
            {
                ssb.setSpan(new TextAppearanceSpan(context, resourseForThree), length2, allLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }

    /**
     * 获取SpannableString
     * 
     * @param textForOne
     * @param textForTwo
     * @param textForThree
     * @param textForFore
     * @param resourseForOne
     * @param resourseForTwo
     * @param resourseForThree
     * @param resourseForFour
     * @return
     */
    public SpannableStringBuilder getSpannableString(String textForOne, String textForTwo, String textForThree, String textForFore,
            int resourseForOne, int resourseForTwo, int resourseForThree, int resourseForFour)
    {
        String text = textForOne + textForTwo + textForThree + textForFore;

        // Same cumulative scheme with a third boundary; for "a", "bc", "d", "ef" the boundaries
        // are 1, 3, 4 and 6.
        int length1 = textForOne.length();
        int length2 = (textForOne + textForTwo).length();
        int length3 = (textForOne + textForTwo + textForThree).length();
        int allLength = text.length();
        SpannableStringBuilder ssb = null;
        if (context != null)
        {
            ssb = new SpannableStringBuilder(text);
            if (length1 != 0)
            {
                ssb.setSpan(new TextAppearanceSpan(context, resourseForOne), 0, length1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (length1 != length2)
            {
                ssb.setSpan(new TextAppearanceSpan(context, resourseForTwo), length1, length2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (length2 != length3)
            {
                ssb.setSpan(new TextAppearanceSpan(context, resourseForThree), length2, length3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The last piece is styled only when it adds characters past length3.
            if (length3 != allLength)
            {
                ssb.setSpan(new TextAppearanceSpan(context, resourseForFour), length3, allLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }
}
