/*
 * Static helpers that put optional text into a TextView, choosing its visibility or a fallback by
 * whether the text is empty. They also show the soft keyboard and switch several views at once.
 */
package ctrip.android.schedule.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import ctrip.foundation.FoundationContextHolder;

public class ScheduleViewUtil {
	/**
	 * 显示软键盘
	 * @param editText
	 */
	public static void showSoftInput(EditText editText) {
		// Uses the app-wide context, so it needs no activity. Focus is requested before asking for
		// the keyboard, which serves only the focused view.
		InputMethodManager imm = (InputMethodManager) FoundationContextHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		editText.requestFocus();
		imm.showSoftInput(editText, 0);
	}

	/**
	 * 如果为null则gone
	 * @param view
	 * @param element
	 * @return
	 */
	public static String setGoneIfTextNone(TextView view,String element) {
		// With no view the result is null. Otherwise the text is returned as given, even when it
		// is null or "", which TextUtils.isEmpty treats as empty.
		if (view == null) {
			element = null;
		} else {
			if (TextUtils.isEmpty(element)) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
				view.setText(element);
			}
		}
		return element;
	}

	public static String setInvisibleIfTextNone(TextView view,String element) {
		if (view == null) {
			element = null;
		} else {
			if (TextUtils.isEmpty(element)) {
				// INVISIBLE keeps the view's space in the layout, unlike GONE in the method above.
				view.setVisibility(View.INVISIBLE);
			} else {
				view.setVisibility(View.VISIBLE);
				view.setText(element);
			}
		}
		return element;
	}

	public static String setDefaultIfTextNone(TextView view,String element,String other) {
		if (view == null) {
			element = null;
		} else {
			if (TextUtils.isEmpty(element)) {
				// Visibility is left unchanged, and the returned value is the original text, not
				// the fallback.
				view.setText(other);
			} else {
				view.setText(element);
			}
		}
		return element;
	}

	/**
	 * 设置一组view的可见性
	 */
	public static void setViewsVisibilityByTag(boolean visible,View...views){
		// Null views in the array are skipped, and false hides with GONE rather than INVISIBLE.
		if(views != null &&views.length>0){
			for(View v:views){
				if(v != null)
					v.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}
	}
}
