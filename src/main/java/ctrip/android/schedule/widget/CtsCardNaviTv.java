/*
 * A card label showing a hint and a value read from CtsCardAttrTv attributes, plus a separate
 * navigation view. setTextValue shows the value and wires a click handler to the navigation view.
 * When the text is empty, it shows "--" instead.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 这个标签用于卡片中提示文字和具体值的显示（右上角导航使用）
 *
 */
public class CtsCardNaviTv extends LinearLayout {
    private TextView naviView;
    private TextView valueView;

    public CtsCardNaviTv(Context context) {
        this(context, null);
    }

    public CtsCardNaviTv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtsCardNaviTv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.cts_card_navi_tv, CtsCardNaviTv.this);
        // Kept local because the hint is set only once, here. Only the value and navigation views
        // are needed later.
        TextView hintView = (TextView) root.findViewById(R.id.ctsCardHintTv);
        valueView = (TextView) root.findViewById(R.id.ctsCardValueTv);
        naviView = (TextView) root.findViewById(R.id.ctsCardNaviTv);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ctrip.android.schedule.R.styleable.CtsCardAttrTv);
        // Indices 0 and 1 are positions in the CtsCardAttrTv array, matching CtsCardMsgTv's use of
        // the same array.
        String hint = typedArray.getString(0);
        String msg = typedArray.getString(1);
        typedArray.recycle();          //一定要调用 typedArray.recycle()方法
        hintView.setText(hint);
        valueView.setText(msg);
    }

    public void setTextValue(String text, OnClickListener onClickListener) {
        // Null or "" shows "--" and does not touch naviView, so a handler set by an earlier call
        // stays attached.
        if (!TextUtils.isEmpty(text) ) {
            valueView.setText(text);
            naviView.setOnClickListener(onClickListener);
        } else {
            valueView.setText("--");
        }
    }
}
