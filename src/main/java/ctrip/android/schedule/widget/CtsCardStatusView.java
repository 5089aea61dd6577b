/*
 * A LinearLayout that shows an order card's status. The constructor inflates one child layout and
 * keeps references to its views. configCardStatus builds a CardStatusInfo from the travel card
 * model and fills the name, status, card icon, carriage row and status icon from that info's
 * key-to-text map. goneStatusView and visibleStatusView then switch the status text and card icon
 * together, and a CardOperationListener can be set to receive order-server clicks.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.card.status.CardStatusInfo;
import ctrip.android.schedule.card.status.CardStatusInfoFactory;
import ctrip.android.schedule.card.CardOperationListener;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.Map;

/**
 * 订单卡片的状态视图，显示订单状态
 */
public class CtsCardStatusView extends LinearLayout {
    private ImageView statusIcon;
    private View orderServerView;
    private ImageView orderCardIcon;
    private TextView orderNameText;
    private TextView orderStatusText;
    private CardOperationListener operationListener;
    private Context context;

    private View carriageLayout;
    private TextView carriageText;

    /**
     * Reacts only to views whose id is cts_s_order_server and forwards to operationListener if one
     * is set; clicks from any other id do nothing.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cts_s_order_server) {
                if (operationListener != null) {
                    operationListener.onOrderServerClick();
                }
                return;
            }
        }
    };

    public CtsCardStatusView(Context context) {
        this(context, null);
    }

    public CtsCardStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with no parent means the root's XML layout params are not applied; the root is
        // then added as this layout's only child.
        View root = inflater.inflate(R.layout.cts_view_card_status, null);

        orderServerView = root.findViewById(R.id.cts_s_order_server);
        statusIcon = root.findViewById(R.id.cts_s_order_status_icon);
        orderNameText = root.findViewById(R.id.cts_s_order_status_name);
        orderStatusText = root.findViewById(R.id.cts_s_order_status_status);
        orderCardIcon = root.findViewById(R.id.cts_s_order_status_card_icon);
        carriageLayout = root.findViewById(R.id.cts_s_receive_carriage_layout);
        carriageText = root.findViewById(R.id.cts_s_receive_carriage);
        addView(root);
    }

    public void configCardStatus(TravelCardInformationModel model) {
        // Every text below comes from this map by key, and Map.get gives null for a missing key.
        CardStatusInfo statusInfo = CardStatusInfoFactory.create(model);

        Map<String, String> texts = statusInfo.getTexts();

        String name = texts.get("CTS_ORDER__NAME");
        // Name and status each go through setGoneIfTextNone with their possibly null map values.
        CtsViewUtil.setGoneIfTextNone(orderNameText, name);
        String status = texts.get("CTS_ORDER_STATUS_NAME");
        CtsViewUtil.setGoneIfTextNone(orderStatusText, status);

        //订单卡片图标
        if (ScheduleUtilV2.isOrderCard(model)) {
            orderCardIcon.setVisibility(VISIBLE);
        } else {
            orderCardIcon.setVisibility(GONE);
        }

        String destination = texts.get("CTS_ORDER_ACTUAL_CARRIAGE");
        // TextUtils.isEmpty treats both null and "" as empty and hides the carriage row; otherwise
        // a null flight number adds nothing, so destination "X" with flight "Y" shows "XY".
        if (TextUtils.isEmpty(destination)) {
            carriageLayout.setVisibility(GONE);
        } else {
            String flightCode = texts.get("CTS_ORDER_FLIGHT_NO");
            carriageLayout.setVisibility(VISIBLE);
            carriageText.setText(destination + (flightCode == null ? "" : flightCode));
        }

        //业务类型1、2从网络加载状态图标，其余使用本地资源
        int iconRes = statusInfo.getIconRes();
        String iconUrl = texts.get("CTS_ORDER_STATUS_ICON");
        if (model.bizType == 1 || model.bizType == 2) {
            ScheduleUtilV2.loadImageByBackground(iconUrl, statusIcon, R.drawable.cts_card_landmark_product_place_holder);
        } else {
            statusIcon.setImageResource(iconRes);
        }
    }

    /**
     * Hides the card icon even for order cards; a later configCardStatus call shows it again for
     * an order card, so call this afterwards to keep it hidden.
     */
    public void goneStatusView() {
        orderStatusText.setVisibility(GONE);
        orderCardIcon.setVisibility(GONE);
    }

    /**
     * Shows the card icon even when configCardStatus hid it for a non-order card.
     */
    public void visibleStatusView() {
        orderStatusText.setVisibility(VISIBLE);
        orderCardIcon.setVisibility(VISIBLE);
    }

    /**
     * 设置事件监听
     */
    public void setOnOperationClickLitener(CardOperationListener operationListener) {
        // Replaces any earlier listener; null is allowed, because the click handler checks for it
        // before calling.
        this.operationListener = operationListener;
    }
}
