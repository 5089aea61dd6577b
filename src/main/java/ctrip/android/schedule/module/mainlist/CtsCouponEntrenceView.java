/*
 * Entry row that is visible only when the data center holds a non-empty entry URL, and that opens
 * that URL when its text is tapped. Visibility is decided at construction. An optional styled
 * boolean hides the divider. Exposure and click events are logged through the action-log helper.
 */
package ctrip.android.schedule.module.mainlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.HashMap;
import java.util.Map;

public class CtsCouponEntrenceView extends RelativeLayout {

    TextView entryText;
    LinearLayout entryLayout;
    RelativeLayout entryContainer;
    View divider;

    public CtsCouponEntrenceView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CtsCouponEntrenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CtsCouponEntrenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // This runs before inflation, which works because it reads only the data center URL and
        // touches no child views. Callers can call it again to re-evaluate after the URL changes.
        setVisibility();
        boolean hideDivider = false;
        if (attrs != null) {
            try {
                TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.CtsCouponEntrenceView, defStyleAttr, 0);
                // Index 0 is the first attribute of the CtsCouponEntrenceView styleable. Any
                // failure while reading it leaves the divider shown.
                hideDivider = styled.getBoolean(0, false);
                styled.recycle();
            } catch (Exception e) {
                hideDivider = false;
            }
        }
        LayoutInflater.from(context).inflate(R.layout.cts_coupon_entrance_num, this);
        entryLayout = (LinearLayout) findViewById(R.id.cts_entry_layout);
        entryContainer = (RelativeLayout) findViewById(R.id.cts_container);
        entryText = (TextView) findViewById(R.id.cts_entry_text);
        divider = findViewById(R.id.cts_divider);

        divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);

        Map<String, Object> map = new HashMap<>();
        map.put("AC", "scheduleHome-ticket");
        map.put("AT", "exposure");
        // This exposure event is logged on every construction, even when setVisibility has hidden
        // the view.
        CtsActionLogUtil.logCodeV2(map);

        entryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("AC", "scheduleHome-ticket");
                map.put("AT", "click");
                CtsActionLogUtil.logCodeV2(map);
                // The URL is read at click time rather than captured at construction, so a URL
                // that changes later is followed.
                CtsBusMgr.go2UrlPage(CtsDataCenterMgr.INSTANCE.getUseEntryUrl());
            }
        });
    }

    /**
     * A public no-argument overload, separate from View.setVisibility(int). It logs its own
     * exposure event only in the visible branch.
     */
    public void setVisibility() {
        if (CtsStringUtil.isEmpty(CtsDataCenterMgr.INSTANCE.getUseEntryUrl())) {
            setVisibility(View.GONE);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("AC", "c_card_tuan_list_click");
            map.put("PC", "schedule");
            map.put("AT", "exposure");
            map.put("BH", "entry");
            map.put("IT", "object");
            CtsActionLogUtil.logCodeV2(map);
            setVisibility(View.VISIBLE);
        }
    }
}
