/*
 * Shows an order's status row: an icon and message styled by a NORMAL, WARN or WAITING type, an
 * optional order number, a state button, an operation button, a red dot and a promotion label that
 * is either plain text or a two-text combination view. Callers fill it through setState,
 * setOrderStatusVisible, setOperationBtn and setLabelBtn, and reset hides the optional parts
 * again. setOrderStatusVisible also records a flag that decides what a tap on the blank area
 * means: with the status shown it reports a state click, otherwise an operation click, both sent
 * to the single registered OperationClickListener.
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

import ctrip.android.schedule.widget.OperationClickListener;
import ctrip.android.schedule.R;
import ctrip.android.view.svg.SVGImageView;
import ctrip.foundation.util.StringUtil;

public class OrderStateView extends LinearLayout{
    View blankView;
    SVGImageView infoIcon;
    TextView infoText, orderNumText, stateButton, operationButton;
    View labelDiscountLayout,btn2Layout;
    TextView promotionText;
    CombinationLableView promotionCombView;
    ImageView redPointView;

    /**
     * Set only by setOrderStatusVisible; decides how taps on the blank area are routed.
     */
    boolean orderStatusVisible = false;
    OperationClickListener operationClickListener;

    /**
     * Types for setLabelBtn: one plain text or a two-text combination view.
     */
    public static final int PROMOTION = 0;
    public static final int PROMOTION_COMB = 1;

    /**
     * Types for setState, choosing icon and text color; any other value keeps the previous ones.
     */
    public static final int NORMAL = 0;
    public static final int WARN = 1;
    public static final int WAITING = 2;

    public OrderStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    /**
     * Wires the three tappable views to the shared clickListener and starts with the number
     * invisible and the label and both buttons gone.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.cts_order_view, null);
        blankView = view.findViewById(R.id.blank_lv);
        infoIcon= (SVGImageView) view.findViewById(R.id.order_info_iv);
        infoText= (TextView) view.findViewById(R.id.order_info_tv);
        orderNumText = (TextView) view.findViewById(R.id.order_num_tv);
        stateButton = (TextView) view.findViewById(R.id.order_state_btn);
        operationButton = (TextView) view.findViewById(R.id.statue_btn2);
        btn2Layout = view.findViewById(R.id.btn2_lv);
        labelDiscountLayout = view.findViewById(R.id.label_discount_fl);
        promotionText = (TextView) view.findViewById(R.id.promotion);
        promotionCombView = (CombinationLableView) view.findViewById(R.id.promotion_comb);
        redPointView = (ImageView) view.findViewById(R.id.order_state_red_point);

        blankView.setOnClickListener(clickListener);
        stateButton.setOnClickListener(clickListener);
        btn2Layout.setOnClickListener(clickListener);
        orderNumText.setVisibility(INVISIBLE);
        labelDiscountLayout.setVisibility(GONE);
        stateButton.setVisibility(GONE);
        operationButton.setVisibility(GONE);
        setOrientation(LinearLayout.VERTICAL);
        addView(view);
    }
    /**
     * Hides every optional part; the number stays INVISIBLE so it keeps its space.
     * orderStatusVisible is not cleared, so blank-area taps keep their last routing.
     */
    public void reset() {
        infoIcon.setVisibility(INVISIBLE);
        infoText.setVisibility(INVISIBLE);
        stateButton.setVisibility(GONE);
        orderNumText.setVisibility(INVISIBLE);
        labelDiscountLayout.setVisibility(GONE);
        operationButton.setVisibility(GONE);
        redPointView.setVisibility(GONE);
    }
    public void setState(int type, String orderInfo) {
        setState(type, orderInfo, "");
    }
    /**
     * Sets text and look only; the icon and message appear after setOrderStatusVisible(0). A null
     * or empty orderInfo clears the text.
     */
    public void setState(int type, String orderInfo, String orderNum) {
        if (!TextUtils.isEmpty(orderInfo)) {
            infoText.setText(orderInfo);
        }
        else {
            infoText.setText("");
        }
        switch (type) {
            case NORMAL:
                infoIcon.setSvgSrc(R.raw.cts_card_state_normal, getContext());
                infoText.setTextColor(getResources().getColor(R.color.cts_color_666666));
                break;
            case WARN:
                infoIcon.setSvgSrc(R.raw.cts_card_state_warn, getContext());
                infoText.setTextColor(getResources().getColor(R.color.cts_order_warning_color));
                break;
            case WAITING:
                infoIcon.setSvgSrc(R.raw.cts_card_state_waiting, getContext());
                infoText.setTextColor(getResources().getColor(R.color.cts_color_666666));
                break;
        }
        // INVISIBLE rather than GONE keeps the row's space when no number is given.
        if (!StringUtil.emptyOrNull(orderNum)) {
            orderNumText.setVisibility(VISIBLE);
            orderNumText.setText(orderNum);
        }else{
            orderNumText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only 0 shows the icon, message and state button; any other value hides them.
     */
    public void setOrderStatusVisible(int state) {
        if (state == 0) {
            orderStatusVisible = true;
            infoIcon.setVisibility(VISIBLE);
            infoText.setVisibility(VISIBLE);
            stateButton.setVisibility(VISIBLE);
        }
        else {
            orderStatusVisible = false;
            infoIcon.setVisibility(INVISIBLE);
            infoText.setVisibility(INVISIBLE);
            stateButton.setVisibility(GONE);
        }
    }
    public void setOrderStatusRedPointVisible() {
        redPointView.setVisibility(VISIBLE);
    }
    /**
     * Nothing is reported until a listener is registered.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.order_state_btn) {
                if (operationClickListener != null) {
                    operationClickListener.onStateClick();
                }
            }else if (id == R.id.blank_lv) {
                if (operationClickListener == null) {
                    return;
                }
                // Example: after setOrderStatusVisible(0) a blank tap acts as the state button,
                // after any other value as the operation area.
                if (orderStatusVisible) {
                    operationClickListener.onStateClick();
                }else{
                    operationClickListener.onOperationClick();
                }
            }else if (id == R.id.btn2_lv) {
                if (operationClickListener != null) {
                    operationClickListener.onOperationClick();
                }
            }
        }
    };
    /**
     * Null or empty text leaves the button as it was; only reset hides it again.
     */
    public void setOperationBtn(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            operationButton.setVisibility(VISIBLE);
            operationButton.setText(txt);
        }
    }


    /**
     * PROMOTION uses txt[0]; PROMOTION_COMB sets text only when exactly two are given. Unknown
     * types still show the label area but change neither child.
     */
    public void setLabelBtn(int type,String... txt) {
        if (txt==null||txt.length<=0) {
            return ;
        }
        labelDiscountLayout.setVisibility(VISIBLE);
        switch (type) {
            case PROMOTION:
                promotionText.setVisibility(VISIBLE);
                promotionCombView.setVisibility(GONE);
                promotionText.setText(txt[0]);
                break;
            case PROMOTION_COMB:
                promotionText.setVisibility(GONE);
                promotionCombView.setVisibility(VISIBLE);
                if (txt.length==2) {
                    promotionCombView.setText(txt[0],txt[1]);
                }
                break;
        }

    }
    /**
     * A later call replaces the listener; null stops all click callbacks.
     */
    public void setOnOperatonClickLitener(OperationClickListener listener) {
        this.operationClickListener = listener;
    }
}
