/*
 * Text view that imitates letter spacing by putting a no-break space between characters and
 * narrowing each space horizontally. The raw text is kept in its own field and returned by
 * getText, while the base class displays the spaced, spanned copy.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class LetterSpacingTextView extends TextView {

    /**
     * Each gap is scaled by (letterSpacing + 1) / 10, so the default of 4.0 makes each gap half a
     * normal space wide.
     */
    private float letterSpacing = 4.0f;
    private CharSequence text;

    public LetterSpacingTextView(Context context) {
        super(context);
        applySpacing();
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySpacing();
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applySpacing();
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    private void applySpacing() {
        // Nothing to lay out until some text has been set.
        if (this.text == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            // A separator goes only between characters, so "abc" becomes a, space, b, space, c,
            // with the spaces at indices 1 and 3.
            if (i + 1 < text.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // Starting at 1 and stepping by 2 hits exactly the inserted spaces.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calls super directly so this override of setText isn't entered again.
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
