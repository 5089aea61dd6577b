/*
 * Renders the bottom strip of a smart card: a highlight line with chosen keywords in bold, a
 * subtitle, a title, and up to two action buttons with a divider between them. Each constructor
 * inflates the layout and caches the child views once. setData then rebinds every child on each
 * call, so one instance can be reused for different cards. Any exception raised while binding is
 * passed to CtsTestDebugMgr.testForceCrash instead of being thrown to the caller.
 */
package ctrip.android.schedule.module.mainlist.smartspace.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.viewmodel.CardActionItem;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsViewUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class CtsSmartCardBottomView extends LinearLayout {
    RelativeLayout rootContainer;
    View tagDivider;
    TextView highlightText;
    TextView subtitleText;

    TextView titleText;
    TextView firstActionView;
    TextView secondActionView;
    View actionDivider;

    public CtsSmartCardBottomView(Context context) {
        super(context);
        initView(context);
    }

    public CtsSmartCardBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CtsSmartCardBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view, so the children found here are descendants of this
     * layout. Every constructor calls this before setData can run.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cts_view_smartcard_bottom, this);
        rootContainer = findViewById(R.id.cts_smartcard_bottom_container);
        tagDivider = findViewById(R.id.cts_smartcard_bottom_divider_tag);
        highlightText = findViewById(R.id.cts_smartcard_bottom_highlight);
        subtitleText = findViewById(R.id.cts_smartcard_bottom_subtitle);
        titleText = findViewById(R.id.cts_smartcard_bottom_title);
        firstActionView = findViewById(R.id.cts_smartcard_bottom_first_action);
        secondActionView = findViewById(R.id.cts_smartcard_bottom_second_action);
        actionDivider = findViewById(R.id.cts_smartcard_bottom_divider_action);
    }

    /**
     * hasSubTitle only toggles the tag divider, and content fills the subtitle text. Keywords are
     * bolded in the highlight text only when the keyword list is non-empty; otherwise the
     * highlight is set as plain text.
     */
    public void setData(boolean hasSubTitle, String title, String highlight, ArrayList<String> keywords,
                        String content, ArrayList<CardActionItem> itemList) {
        try {
            if (CtsCollectionUtil.isNotEmpty(keywords)) {
                StringBuilder highlightBuilder = new StringBuilder();
                highlightBuilder.append(highlight);
                // Each keyword searches the text built so far, including markup inserted by
                // earlier keywords, and only its first occurrence is wrapped.
                for (String keyword : keywords) {
                    // The keyword is quoted, so it is matched as literal text. A limit of 2 splits at the
                    // first occurrence only and keeps a trailing empty string, so "abc" split on "c" gives ["ab", ""].
                    String[] sArray = highlightBuilder.toString().split(Pattern.quote(keyword), 2);
                    highlightBuilder = new StringBuilder();
                    // Two pieces: the keyword was found ("cab" gives ["",
                    // "ab"]). It is rebuilt in place, wrapped in bold dark markup.
                    if (sArray != null && sArray.length == 2) {
                        highlightBuilder.append(sArray[0]);
                        highlightBuilder.append("<strong><font color=\"#333333\">").append(keyword).append("</font></strong>");
                        highlightBuilder.append(sArray[1]);
                    } else if (sArray != null && sArray.length == 1) {
                        highlightBuilder.append(sArray[0]);
                    }
                }
                // The built string is parsed as HTML, so the strong and font tags become bold
                // #333333 styled text.
                Spanned keywordsSpanned = Html.fromHtml(highlightBuilder.toString());
                highlightText.setText(keywordsSpanned);
            } else {
                CtsViewUtil.setGoneIfTextNone(highlightText, highlight);
            }

            CtsViewUtil.setGoneIfTextNone(subtitleText, content);
            tagDivider.setVisibility(hasSubTitle ? VISIBLE : GONE);

            CtsViewUtil.setGoneIfTextNone(titleText, title);
            // All three action views are hidden first, so a card with fewer actions than the
            // previous binding leaves no stale button or divider showing.
            firstActionView.setVisibility(GONE);
            secondActionView.setVisibility(GONE);
            actionDivider.setVisibility(GONE);
            // Only indexes 0 and 1 are used, and any further items are ignored. With items [a, b],
            // the first button takes a, the divider appears and the second button takes b. With
            // [a] alone, the divider stays hidden.
            for (int i = 0; i < itemList.size(); i++) {
                CardActionItem item = itemList.get(i);
                if (i == 0) {
                    CtsViewUtil.setGoneIfTextNone(firstActionView, item.title);
                    firstActionView.setOnClickListener(item.clickListener);
                }
                if (i == 1) {
                    CtsViewUtil.setGoneIfTextNone(secondActionView, item.title);
                    actionDivider.setVisibility(VISIBLE);
                    secondActionView.setOnClickListener(item.clickListener);
                }
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }
}
