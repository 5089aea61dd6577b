/*
 * A two-label view for a schedule card's map row: it inflates its layout, fills the labels from a
 * CardItem, logs an exposure event and sets a click handler. The card's showGuide flag picks every
 * branch: the action label text, the logged OT value, and whether a click opens turn-by-turn
 * navigation or the map page. setMapData can be called again for another card; each call logs
 * again and replaces the click listener.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.viewmodel.CardItem;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsGuideNavigator;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsMapUtilV2;
import ctrip.android.schedule.util.CtsViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述: 地图两个按钮相关的view
 */
public class CtsMapView extends RelativeLayout {
    TextView titleTv;
    TextView actionTv;

    public CtsMapView(Context context) {
        super(context);
        initView(context);
    }


    public CtsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this. Inflating with this as the root attaches the layout's children
     * directly under this RelativeLayout, so the two ids are found on this view.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cts_map_view, this);
        titleTv = (TextView) this.findViewById(R.id.cts_map_title_tv);
        actionTv = (TextView) this.findViewById(R.id.cts_map_action_tv);
    }

    public void setMapData(final CardItem cardItem) {
        CtsViewUtil.setGoneIfTextNone(titleTv, cardItem.title);
        // The action label always gets a non-empty string, while the title label's visibility
        // follows cardItem.title.
        CtsViewUtil.setGoneIfTextNone(actionTv, cardItem.showGuide ? "去导航" : "地图·周边");
        if (cardItem.logData != null) {
            // Copying into a new HashMap lets the AT and OT keys be added without changing the
            // card's own logData map.
            Map<String, Object> map = new HashMap<>();
            map.putAll(cardItem.logData);
            map.put("AT", "exposure");
            map.put("OT", cardItem.showGuide ? "card_guide" : "card_map");
            // This runs on every setMapData call, so rebinding the same card logs a second
            // exposure.
            CtsActionLogUtil.logCodeV2(map);
        }
        // The listener captures this cardItem; a later setMapData call replaces it with a listener
        // for the new card.
        setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardItem.showGuide) {
                    // Each branch sends the same event name with its own second code, so the log
                    // tells a guide click from a map click.
                    CtsActionLogUtil.logCodeV2_cardList("card_map", "2", false, cardItem.traceInfo);
                    CtsGuideNavigator.navigate(CtsAppMgr.getCurrentActivity(), cardItem.location, cardItem.title);
                } else {
                    CtsActionLogUtil.logCodeV2_cardList("card_map", "1", false, cardItem.traceInfo);
                    CtsMapUtilV2.gotoMap(getContext(), cardItem.poiType, cardItem.cityId, cardItem.poiId, cardItem.location);
                }
            }
        });
    }

    public void setOnclick(OnClickListener listener) {
        this.setOnClickListener(listener);
    }
}
