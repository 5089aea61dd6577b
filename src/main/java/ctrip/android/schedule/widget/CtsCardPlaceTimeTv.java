/*
 * A card block showing departure and arrival place and time in four text views. Each view is
 * seeded at construction from attributes 2 to 5 of the CtsCardAttrTv styleable. setTextValue can
 * refill all four later, and its helper setStr shows any empty value as "--" rather than leaving
 * it blank.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 这个标签用于卡片中出发到达时间/站名的显示
 *
 */
public class CtsCardPlaceTimeTv extends LinearLayout {
    private TextView departInfo;
    private TextView arriveInfo;
    private TextView departTime;
    private TextView arriveTime;

    public CtsCardPlaceTimeTv(Context context) {
        this(context, null);
    }

    public CtsCardPlaceTimeTv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtsCardPlaceTimeTv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this lets the findViewById calls below run on this view directly.
        LayoutInflater.from(context).inflate(R.layout.cts_card_place_time_tv, CtsCardPlaceTimeTv.this);
        departInfo = (TextView) findViewById(R.id.ctsCardDepartInfoTv);
        arriveInfo = (TextView) findViewById(R.id.ctsCardArriveInfoTv);
        departTime = (TextView) findViewById(R.id.ctsCardDepartTimeTv);
        arriveTime = (TextView) findViewById(R.id.ctsCardArriveTimeTv);
        // Indices 2 to 5 are read by position: depart place, arrive place, depart time and arrive
        // time. Reordering the styleable declaration changes which attribute feeds which view.
        TypedArray t = getContext().obtainStyledAttributes(attrs, ctrip.android.schedule.R.styleable.CtsCardAttrTv);
        // These locals shadow the fields of the same names. setTextValue uses this. to reach the
        // views.
        String departInfo = t.getString(2);
        String arriveInfo = t.getString(3);
        String departTime = t.getString(4);
        String arriveTime = t.getString(5);
        t.recycle();          //一定要调用 t.recycle()方法
        // Routed through setTextValue so that attributes missing from XML also show "--".
        setTextValue(departInfo, arriveInfo, departTime, arriveTime);
    }

    /**
     * Argument order must match: place first, then time, departure before arrival in each pair.
     */
    public void setTextValue(String departInfo, String arriveInfo, String departTime, String arriveTime) {
        setStr(this.departInfo, departInfo);
        setStr(this.arriveInfo, arriveInfo);
        setStr(this.departTime, departTime);
        setStr(this.arriveTime, arriveTime);
    }

    /**
     * Null or "" shows "--". Any other string, such as "08:30", is shown as is.
     */
    public void setStr(TextView tv, String str) {
        if (!TextUtils.isEmpty(str)) {
            tv.setText(str);
        } else {
            tv.setText("--");
        }
    }
}
