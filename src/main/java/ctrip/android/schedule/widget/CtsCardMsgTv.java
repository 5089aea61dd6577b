/*
 * A card label pairing a hint with a value. Both are first read from the CtsCardAttrTv attributes
 * in XML. setTextValue later replaces only the value, either with given text or with a line built
 * from passenger names and seat numbers.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.PassengerInformationModel;

import java.util.ArrayList;

/**
 * 这个标签用于卡片中提示文字和具体值的显示
 *
 */
public class CtsCardMsgTv extends LinearLayout {
    private TextView hintView;
    private TextView valueView;

    public CtsCardMsgTv(Context context) {
        this(context, null);
    }

    public CtsCardMsgTv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtsCardMsgTv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout directly, so the returned view is this and
        // findViewById searches its new children.
        View root = LayoutInflater.from(context).inflate(R.layout.cts_card_msg_tv, CtsCardMsgTv.this);
        hintView = (TextView) root.findViewById(R.id.ctsCardHintTv);
        valueView = (TextView) root.findViewById(R.id.ctsCardValueTv);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ctrip.android.schedule.R.styleable.CtsCardAttrTv);
        // Indices 0 and 1 are positions in the CtsCardAttrTv array. Reordering that declaration
        // changes which attribute is read for the hint and for the value.
        String hint = typedArray.getString(0);
        String msg = typedArray.getString(1);
        typedArray.recycle();          //一定要调用 typedArray.recycle()方法
        hintView.setText(hint);
        valueView.setText(msg);
    }

    public void setTextValue(ArrayList<PassengerInformationModel> items) {
        // Each passenger adds its name, a space, its seat number and a tab. For example, A/12 and
        // B/13 give "A 12\tB 13\t". A null or empty list clears the value.
        String value = "";
        if (items != null && items.size() > 0) {
            for (PassengerInformationModel item : items) {
                value += item.passengerName + " " + item.seatNo + "\t";
            }
        }
        valueView.setText(value);
    }

    public void setTextValue(String text) {
        valueView.setText(text);
    }
}
