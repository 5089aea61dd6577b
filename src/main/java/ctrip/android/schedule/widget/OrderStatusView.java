/*
 * Shows an order's status line and up to two action buttons inside one inflated layout, and routes
 * taps on them to a CardOperationListener. Each configStatus overload first hides the whole block
 * when it has nothing to show. Otherwise it binds the status row through bindStatus and sets the
 * buttons from a single name, from two strings, or from a list of operation models. For list
 * entries with operationType 1, the buttons ask CardOperateApi for a red-dot count asynchronously.
 * A tap hides the dot and, through isClickHiddenRedPoint, skips new queries for one second;
 * hasRedPoint is shared by both buttons and decides whether a tap is logged.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.generate.model.CardOperateInformationModel;
import ctrip.android.schedule.card.cardimpl.CardOperateApi;
import ctrip.android.schedule.card.CardOperationListener;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 *      ______________      ______________      ______________
 *     |              |    |              |    |              |
 *     |[]            |    |              |    |              |
 *     |              |    |              |    |              |
 *     --------------      -------------       -------------
 *         (状态信息)           (操作按钮组)
 */
public class OrderStatusView extends LinearLayout {
    /**
     * Status flags passed to configStatus and mapped in bindStatus to an icon, a text color and an
     * arrow; any other value leaves the previous look in place.
     */
    public static final int FINISH = 0;
    public static final int WARNING = 1;
    public static final int MIDDLE = 2;

    /**
     * Outer container of the inflated layout; configStatus hides it when there is neither status
     * text nor an operation, and setOrderOnTouchListener attaches to it.
     */
    private View orderInfoView;
    private Context context;
    /**
     * Inflates the layout, looks up every child view used later and adds the inflated tree as this
     * view's child. All the view fields are set here, so every other method relies on the layout
     * containing these ids.
     */
    public OrderStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.cts_order_info_view, null);
        orderInfoView = view.findViewById(R.id.order_info_view);
        statusView = view.findViewById(R.id.ctsOrderOperationStatusView);
        statusIcon = (ImageView) view.findViewById(R.id.ctsOrderOperationStatusPicIv);
        statusNameText = (TextView) view.findViewById(R.id.ctsOrderOperationStatusNameTv);

        operationView = view.findViewById(R.id.ctsOrderOperationView);
        btnOneView = view.findViewById(R.id.ctsOrderOperationBtnOneView);
        btnOneNameText = (TextView) view.findViewById(R.id.ctsOrderOperationBtnOneNameTv);
        btnOneRedPoint = (ImageView) view.findViewById(R.id.ctsOrderOperationBtnOneRedPointIv);

        btnTwoView = view.findViewById(R.id.ctsOrderOperationBtnTwoView);
        btnTwoNameText = (TextView) view.findViewById(R.id.ctsOrderOperationBtnTwoNameTv);
        btnTwoRedPoint = (ImageView) view.findViewById(R.id.ctsOrderOperationBtnTwoRedPointIv);

        addView(view);
    }


    /**
     * The null check covers a layout that lacks the order_info_view id.
     */
    public void setOrderOnTouchListener(OnTouchListener onTouchListener){
        if(orderInfoView != null){
            orderInfoView.setOnTouchListener(onTouchListener);
        }
    }



    /**
     * Variant for a single operation. Only operationType 1 touches the buttons: it hides button
     * one and shows button two labeled with operationName. For other types, both buttons keep
     * whatever state an earlier call left.
     */
    public void configStatus(int status, String statusMsg, int operationType, String operationName){
        // Both strings empty means nothing to show, so the whole block collapses and the status
        // row is not rebound.
        if (TextUtils.isEmpty(statusMsg) && TextUtils.isEmpty(operationName)){
            orderInfoView.setVisibility(View.GONE);
        } else {
            orderInfoView.setVisibility(View.VISIBLE);
            bindStatus(statusMsg, status);
            if (operationType == 1){
                btnOneView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(operationName)){
                    btnTwoView.setVisibility(View.GONE);
                    // Clearing the listener keeps a hidden button from still dispatching
                    // onOperationTwo.
                    btnTwoView.setOnClickListener(null);
                } else {
                    // This path never queries the red dot, so a dot left from an earlier list
                    // binding is hidden here.
                    btnTwoRedPoint.setVisibility(View.GONE);
                    btnTwoView.setVisibility(View.VISIBLE);
                    btnTwoNameText.setVisibility(View.VISIBLE);
                    btnTwoNameText.setText(operationName);
                    btnTwoView.setOnClickListener(operationClickListener);
                }
            }
        }
        // Requests a redraw after the visibility and text changes; postInvalidate may be called
        // from any thread.
        postInvalidate();
    }

    /**
     * Variant for two plain strings. A non-empty status string also shows button one with a fixed
     * literal label, and a non-empty operationString shows button two with that text. Button two
     * is first hidden in the status branch and then set again by the operationString check below,
     * so that second check decides its final state.
     */
    public void configStatus(int status, String statusString, String operationString){
        if (TextUtils.isEmpty(statusString) && TextUtils.isEmpty(operationString)){
            orderInfoView.setVisibility(View.GONE);
        } else {
            orderInfoView.setVisibility(View.VISIBLE);
            bindStatus(statusString, status);
            // Button one follows the status string, not operationString; for example, an empty
            // status with operation "Pay" shows only button two.
            if (TextUtils.isEmpty(statusString)){
                btnOneView.setVisibility(View.GONE);
            } else {
                btnOneView.setVisibility(View.VISIBLE);
                btnTwoView.setVisibility(View.GONE);

                btnOneRedPoint.setVisibility(View.GONE);
                btnOneNameText.setText("订单详情");
                btnOneView.setOnClickListener(operationClickListener);
            }

            if (TextUtils.isEmpty(operationString)){
                btnTwoView.setVisibility(View.GONE);
                btnTwoView.setOnClickListener(null);
            } else {

                btnTwoRedPoint.setVisibility(View.GONE);
                btnTwoView.setVisibility(View.VISIBLE);
                btnTwoNameText.setText(operationString);
                btnTwoView.setOnClickListener(operationClickListener);
            }
        }
        postInvalidate();
    }




    /**
     * Variant driven by a list of operation models. An empty list hides the button group, one
     * entry binds button one only, and two or more entries bind the first two and ignore the rest.
     * The list is dereferenced without a null check, so callers pass an empty list for no
     * operations.
     */
    public void configStatus(int status, String statusString, ArrayList<CardOperateInformationModel> operateInformationList){
        if (TextUtils.isEmpty(statusString) && operateInformationList.size() == 0){
            orderInfoView.setVisibility(View.GONE);
        } else {
            orderInfoView.setVisibility(View.VISIBLE);
            bindStatus(statusString, status);
            if (operateInformationList.size() != 0) {
                operationView.setVisibility(View.VISIBLE);
                if (operateInformationList.size() == 1) {
                    btnOneView.setVisibility(View.VISIBLE);
                    btnTwoView.setVisibility(View.GONE);
                    bindBtnOne(operateInformationList.get(0));
                } else if (operateInformationList.size() >= 2) {
                    btnOneView.setVisibility(View.VISIBLE);
                    btnTwoView.setVisibility(View.VISIBLE);
                    bindBtnOne(operateInformationList.get(0));
                    bindBtnTwo(operateInformationList.get(1));
                }
            } else {
                operationView.setVisibility(View.GONE);
            }
        }
        postInvalidate();
    }

    /**
     * Set by either button's red-dot callback when a count above zero arrives, and cleared when a
     * tap logs it; one flag covers both buttons.
     */
    private boolean hasRedPoint = false;
    /**
     * Binds button two from a model, and an empty name hides it. For operationType 1 the dot
     * depends on an async count lookup keyed by jumpUrl, and for other types the dot is hidden.
     * For type 1 during the one-second window after a tap, the dot is left as the tap set it,
     * which is hidden.
     */
    private void bindBtnTwo(final CardOperateInformationModel model){
        if (TextUtils.isEmpty(model.name)){
            btnTwoView.setVisibility(View.GONE);
        } else {
            btnTwoView.setVisibility(View.VISIBLE);
            btnTwoNameText.setText(model.name);
            if(model.operationType == 1 && !isClickHiddenRedPoint){
                CardOperateApi.queryRedPoint(model.jumpUrl, new BusObject.AsyncCallResultListener() {
                    @Override
                    public void asyncCallResult(String tag, Object... objArr) {
                        // The callback may carry no result; only a non-null first argument, cast
                        // to JSONObject, changes the dot. A missing "count" key reads as 0 and
                        // hides it.
                        if(objArr != null && objArr[0] != null){
                            JSONObject result = (JSONObject) objArr[0];
                            int count = result.optInt("count", 0);
                            // For example, count 3 shows the dot and arms hasRedPoint so the next
                            // tap logs, while count 0 hides the dot.
                            if( count > 0){
                                hasRedPoint = true;
                                btnTwoRedPoint.setVisibility(View.VISIBLE);
                            } else {
                                btnTwoRedPoint.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else if (model.operationType != 1) {
                btnTwoRedPoint.setVisibility(View.GONE);
            }
            btnTwoView.setOnClickListener(operationClickListener);
        }
    }

    /**
     * Same binding as bindBtnTwo but for button one; it also forces the label text visible.
     */
    private void bindBtnOne(final CardOperateInformationModel model){
        if (TextUtils.isEmpty(model.name)){
            btnOneView.setVisibility(View.GONE);
        } else {
            btnOneView.setVisibility(View.VISIBLE);
            btnOneNameText.setVisibility(View.VISIBLE);
            btnOneNameText.setText(model.name);
            if(model.operationType == 1 && !isClickHiddenRedPoint){
                CardOperateApi.queryRedPoint(model.jumpUrl, new BusObject.AsyncCallResultListener() {
                    @Override
                    public void asyncCallResult(String tag, Object... objArr) {
                        if(objArr != null && objArr[0] != null){
                            JSONObject result = (JSONObject) objArr[0];
                            int count = result.optInt("count",0);
                            if(  count > 0 ){
                                hasRedPoint = true;
                                btnOneRedPoint.setVisibility(View.VISIBLE);
                            } else {
                                btnOneRedPoint.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else if (model.operationType != 1) {
                btnOneRedPoint.setVisibility(View.GONE);
            }
            btnOneView.setOnClickListener(operationClickListener);
        }
    }


    /**
     * Pixel size for 13 dip from DeviceInfoUtil, computed once when the class loads and used as
     * the square bounds of the status arrow.
     */
    public static final int _13dp = DeviceInfoUtil.getPixelFromDip(13.0F);
    /**
     * Fills the status row. Empty text hides the row; otherwise the text is set and statusFlag
     * picks the icon, the text color and the right-hand arrow.
     */
    private void bindStatus(String status, int statusFlag){
        if (TextUtils.isEmpty(status)){
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusNameText.setText(status);
            Drawable drawable = null;
            switch (statusFlag){
                case FINISH:
                    statusIcon.setImageResource(R.drawable.cts_order_statue_normal);
                    statusNameText.setTextColor(Color.parseColor("#666666"));
                    drawable = getContext().getResources().getDrawable(R.drawable.cts_arrow_right_two);
                    // setCompoundDrawables draws a drawable only within its bounds, so each arrow
                    // is sized to 13dp by 13dp first.
                    drawable.setBounds(0,0, _13dp, _13dp);
                    statusNameText.setCompoundDrawables(null, null, drawable, null);
                    break;

                case WARNING:
                    statusIcon.setImageResource(R.drawable.cts_order_statue_warning);
                    statusNameText.setTextColor(Color.parseColor("#ED494B"));
                    drawable = getContext().getResources().getDrawable(R.drawable.cts_red_arrow_right);
                    drawable.setBounds(0,0, _13dp, _13dp);
                    statusNameText.setCompoundDrawables(null, null, drawable, null);
                    break;
                case MIDDLE:
                    statusIcon.setImageResource(R.drawable.cts_order_statuee_waiting);
                    statusNameText.setTextColor(Color.parseColor("#666666"));
                    drawable = getContext().getResources().getDrawable(R.drawable.cts_arrow_right_two);
                    drawable.setBounds(0,0, _13dp, _13dp);
                    statusNameText.setCompoundDrawables(null, null, drawable, null);
                    break;
                // Unknown flags keep the icon, color and arrow from the previous binding; only the
                // text changes.
                default:

                    break;
            }
            // The status row shares the buttons' click listener, which tells the views apart by
            // their id.
            statusView.setOnClickListener(operationClickListener);
        }
    }

    /**
     * 单击状态栏
     */
    private View statusView;
    /**
     * 当前订单状态图标
     */
    private ImageView statusIcon;
    /**
     * 当前订单状态文案
     */
    private TextView statusNameText;
    /**
     * 操作按钮组
     */
    private View operationView;
    /**
     * 第一个操作按钮
     */
    private View btnOneView;
    /**
     * 第一个操作按钮文案
     */
    private TextView btnOneNameText;
    /**
     * 第一个操作按钮的红点图标
     */
    private ImageView btnOneRedPoint;
    /**
     * 第二个操作按钮
     */
    private View btnTwoView;
    /**
     * 第二个操作按钮文案
     */
    private TextView btnTwoNameText;
    /**
     * 第二个操作按钮的红点图标
     */
    private ImageView btnTwoRedPoint;


    //状态栏及操作按钮点击回调
    private OnClickListener operationClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch by the id of the tapped view; with no operationListener set, taps do
            // nothing and red dots stay visible.
            final int id = v.getId();
            if (id == R.id.ctsOrderOperationStatusView) {//订单信息
                if(operationListener != null)
                    operationListener.onOrderServerClick();
            } else if (id == R.id.ctsOrderOperationBtnTwoView){
                if(operationListener != null){
                    operationListener.onOperationTwo();
                    // The dot is cleared only after the listener has run.
                    setOperationRedPointVisibility(btnTwoRedPoint);
                }

            } else if (id == R.id.ctsOrderOperationBtnOneView){
                if(operationListener != null) {
                    operationListener.onOperationOne();
                    setOperationRedPointVisibility(btnOneRedPoint);
                }

            }
        }
    };

    /**
     * Hides the tapped button's dot and opens a one-second window in which rebinding skips the
     * red-dot query, so a configStatus call right after the tap does not bring the dot back. The
     * tap is logged only if a dot was reported since the last logged tap.
     */
    private void setOperationRedPointVisibility(ImageView redPointView){
        redPointView.setVisibility(View.GONE);
        isClickHiddenRedPoint = true;
        if(hasRedPoint){
            CtsActionLogUtil.logCode("c_hotel_housekeeper_news_click");
            hasRedPoint = false;
        }
        // Each tap posts its own reset, so two taps 0.5 s apart end the window one second after
        // the first tap.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickHiddenRedPoint = false;
            }
        }, 1000);
    }

    /**
     * Public and shared by both buttons; it is true only between a tap and its posted reset.
     */
    public boolean isClickHiddenRedPoint = false;
    /**
     * 订单动作
     */
    private CardOperationListener operationListener;

    /**
     * Sets the single receiver of status and button taps; a later call replaces it.
     */
    public void setOnOperationClickLitener(CardOperationListener listener){
        this.operationListener = listener;
    }
}
