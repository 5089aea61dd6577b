/*
 * Checks that ScheduleViewUtil.showSoftInput gives the field focus before it asks the input method
 * to show the keyboard.
 */
package ctrip.android.schedule.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.foundation.FoundationContextHolder;

@RunWith(RobolectricTestRunner.class)
public class ScheduleViewUtilTest {

    @Test
    public void theKeyboardIsAskedForOnlyOnceTheFieldHoldsFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText focused = new EditText(activity);
        final EditText field = new EditText(activity);
        root.addView(focused);
        root.addView(field);
        activity.setContentView(root);
        // Focus starts on the other EditText, so the field can gain focus only through
        // showSoftInput.
        focused.requestFocus();

        final boolean[] fieldFocusedWhenAsked = {false};
        InputMethodManager imm = (InputMethodManager) FoundationContextHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The handler runs when the keyboard is requested and records whether the field held focus
        // at that moment. If it never runs, the flag stays false and the test fails.
        shadowOf(imm).setSoftInputVisibilityHandler(visible -> fieldFocusedWhenAsked[0] = field.isFocused());
        ScheduleViewUtil.showSoftInput(field);

        assertTrue(fieldFocusedWhenAsked[0]);
    }
}
