/*
 * Shows a draggable sheet listing the booking routes of a hotel or ticket card, where each row
 * leads to a booking URL. handleInState reads the booking type, the card model and an optional
 * promotion text from a bundle. onCreateView then builds one row per route and starts the enter
 * animation. Each route gets one of three row layouts according to its route kind, and tapping a
 * row logs a code, jumps to the route's URL and closes the dialog. Closing by tap or drag runs an
 * exit animation first, and the dismissing flag keeps that animation from starting more than once.
 */
package ctrip.android.schedule.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.BookingRouteModel;
import ctrip.android.schedule.business.generate.model.PromotionInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.bizType.RouteTypeUtil;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CombinationLableView;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;

import java.util.ArrayList;

public class ScheduleBookingDialog extends ScheduleDialogFragment {

    public  static final String TAG = "SchedulePoiBookingDialog";

    private LayoutInflater inflater;

    private View maskView;

    private View dragView;

    private LinearLayout routeContainer;

    private ArrayList<BookingRouteModel> bookingRoutes;

    private ScheduleCardInformationModel cardInformation;

    private String promotionText;

    /**
     * A value of 1 takes routes from the hotel card model and 2 from the ticket card model. Any
     * other value leaves bookingRoutes null, so no rows are drawn. It also decides which log code
     * a package row sends.
     */
    private int bookingType;

    /**
     * Set when the exit animation starts and cleared when it ends. Repeated taps or drags during
     * the animation therefore do not start it again.
     */
    private boolean dismissing = false;

    /**
     * Rows are drawn only if handleInState has already set bookingRoutes. Otherwise the container
     * keeps whatever the inflated layout gave it.
     */
    private void bindRoutes() {
        if(bookingRoutes != null) {
            fillRouteContainer(routeContainer, bookingRoutes);
        }
    }

    @Override
    protected void handleInState(Bundle savedInstance) {
        super.handleInState(savedInstance);
        Bundle bundle = savedInstance;
        if (null != bundle) {
            bookingType = bundle.getInt("key_booking_type");
            if (bookingType == 1) {
                if ((bundle.getSerializable("key_poi_booking_model") instanceof ScheduleCardInformationModel)) {
                    cardInformation = (ScheduleCardInformationModel) bundle.getSerializable("key_poi_booking_model");
                    bookingRoutes = cardInformation.hotelCardModel.bookingRouteList;
                }
            }else if (bookingType == 2) {
                if ((bundle.getSerializable("key_poi_booking_model") instanceof ScheduleCardInformationModel)) {
                    cardInformation = (ScheduleCardInformationModel) bundle.getSerializable("key_poi_booking_model");
                    bookingRoutes = cardInformation.ticketCardModel.bookingRouteList;
                }
            }
            //套路(提示语)
            if ((bundle.getSerializable("key_promotion_model") instanceof String)) {
                // Read through getSerializable with an instanceof String check, so a missing or
                // non-string value leaves promotionText null. The hotel row's promotion line
                // depends on this value.
                promotionText = (String)bundle.getSerializable("key_promotion_model");
            }
        }
    }

    public static ScheduleBookingDialog newInstance(Bundle args){
        ScheduleBookingDialog dialog = new ScheduleBookingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The cast requires the root of the inflated layout to be a CtsOuterVerticalDragView,
        // since the drag-exit listener below is set on it.
        CtsOuterVerticalDragView outerView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_poi_booking_layout, null);
        //蒙板
        maskView = outerView.findViewById(R.id.cts_mask_view);
        dragView = outerView.findViewById(R.id.cts_need_drag_view);
        routeContainer = (LinearLayout) outerView.findViewById(R.id.cts_booking_route_view);
        outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelfAnim();
            }
        });

        outerView.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                dismissSelfAnim();
            }
        });

        // Rows are added to the container before the enter animation starts, so the sheet animates
        // in with its content already in place.
        bindRoutes();
        showEnterAnim();

        return outerView;
    }





    /**
     * 填充预定的行程信息
     */
    private void fillRouteContainer(LinearLayout container, ArrayList<BookingRouteModel> routes) {
        // A null or empty route list returns before removeAllViews, so any rows already in the
        // container stay as they were.
        if (container == null || routes == null || routes.isEmpty()) {
            return;
        }
        container.removeAllViews();
        int count = routes.size();
        View itemView;
        // For example, with routes [null, A, B], the null model produces no view, A becomes the
        // first child and hides its divider, and B keeps its divider. A ticket route with an empty
        // coupon label also yields null and is skipped the same way.
        for(int i=0; i<count; i++) {
            itemView = createRouteView(routes.get(i));
            if(itemView != null) {
                // Only the first row actually added hides its divider, so dividers sit
                // between rows.
                if(container.getChildCount() == 0) {
                    itemView.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                container.addView(itemView);
            }
        }
    }

    /**
     * 获取行程item
     */
    private View createRouteView(final BookingRouteModel model) {
        if(model == null) {
            return null;
        }
        // The checks run in order: one-way routes get the ticket row, round-trip routes get the
        // hotel row, and everything else gets the package row. A route that passes the first check
        // never reaches the second.
        if(RouteTypeUtil.BookingRouteCheck.isOneWayRoute(model)) {
            return createTicketRouteView(model);
        } else if(RouteTypeUtil.BookingRouteCheck.isRoundTripRoute(model)) {
            return createHotelRouteView(model);
        } else {
            //定制游
            return createPackageRouteView(model);
        }
    }

    private View createTicketRouteView(final BookingRouteModel model) {
        // couponLabel is always read from ticketCardModel, whatever the booking type, so
        // cardInformation and its ticketCardModel must be non-null whenever a one-way route
        // appears. With an empty label, no row is built and null is returned.
        String couponLabel = cardInformation.ticketCardModel.couponLabel;
        View itemView = null;
        if(!TextUtils.isEmpty(couponLabel)) {
            itemView = inflater.inflate(R.layout.cts_booking_poi_item, null);
            Context context = itemView.getContext();
            TextView titleView = (TextView) itemView.findViewById(R.id.title);
            TextView couponView = (TextView) itemView.findViewById(R.id.couponTv);
            titleView.setText(model.title);
            ScheduleUtilV2.configCouponStatus(couponView, couponLabel);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model != null) {
                        //上报一次log
                        CtsActionLogUtil.logCode("c_poi_card_timeline_order_panel_ticket");
                        // This item jumps and then calls dismissSelf, like the hotel and
                        // package items.
                        CtsStatusSysMgr.isJumpByUrl(model.bookingUrl);
                        dismissSelf();
                    }
                }
            });
        }
        return itemView;
    }

    private View createHotelRouteView(final BookingRouteModel model) {
        View itemView = inflater.inflate(R.layout.cts_booking_hotel_item, null);
        View promotionCombView = itemView.findViewById(R.id.cts_hotel_promotion_comb_view);
        TextView promotionTv = (TextView)itemView.findViewById(R.id.cts_hotel_promotion);
        CombinationLableView combinationLableView = (CombinationLableView) itemView.findViewById(R.id.cts_hotel_promotion_comb);
        TextView titleView = (TextView)itemView.findViewById(R.id.title);

        // The combined promotion view is set GONE here and VISIBLE again below, so it ends up
        // visible. The label view is hidden, and whether promotionTv finally shows is left to
        // setGoneIfTextNone with promotionText.
        promotionCombView.setVisibility(View.GONE);

        titleView.setText(model.title);

        promotionCombView.setVisibility(View.VISIBLE);
        promotionTv.setVisibility(View.VISIBLE);
        combinationLableView.setVisibility(View.GONE);
        CtsViewUtil.setGoneIfTextNone(promotionTv, promotionText);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    onRouteClicked(model);
                }
            }
        });
        return itemView;
    }

    //点击了item
    private void onRouteClicked(BookingRouteModel model){

        if (model != null){
            if (model.routeType == 1 ) {
                //上报一次log
                CtsActionLogUtil.logCode("c_poi_card_timeline_order_panel_ticket");
            } else if (model.routeType == 2 ) {
                //上报一次log
                CtsActionLogUtil.logCode("c_hotel_card_timeline_order_panel_hotel");
            } else if(model.routeType == 3) {
            }
            CtsStatusSysMgr.isJumpByUrl(model.bookingUrl);
            dismissSelf();
        }
    }


    /**
     * 定制游的item
     */
    private View createPackageRouteView(final BookingRouteModel model) {
        // The subtitle is hidden when summary is empty. The log code depends on the dialog's
        // bookingType rather than on the route: a single-route type logs the hotel package code,
        // and anything else logs the poi package code.
        View itemView = inflater.inflate(R.layout.cts_booking_poi_hotel_item, null);
        TextView titleView = (TextView) itemView.findViewById(R.id.title);
        TextView subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        titleView.setText(model.title);
        if(TextUtils.isEmpty(model.summary)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(model.summary);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    if (RouteTypeUtil.SingleRouteCheck.isSingleRoute(bookingType)) {
                        CtsActionLogUtil.logCode("c_hotel_card_timeline_order_panel_ph_package");
                    }else{
                        //上报一次log 景点酒店模块中的定制游item
                        CtsActionLogUtil.logCode("c_poi_card_timeline_order_panel_ph_package");
                    }

                    //重定向到定制游的页面
                    CtsStatusSysMgr.isJumpByUrl(model.bookingUrl);
                    dismissSelf();
                }
            }
        });
        return itemView;
    }

    private void showEnterAnim() {
        CtsAnimHelper.showAnim(maskView, dragView);
    }

    /**
     * Closes with the exit animation. When the animation ends, dismissing is cleared and
     * dismissSelf removes the dialog.
     */
    public void dismissSelfAnim() {
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                dismissSelf();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Only the first call made while no exit animation is running reaches CtsAnimHelper. Later
     * calls return without using their listener, so a caller's listener is dropped if another
     * close is already in progress.
     */
    public void dismissSelfAnim(Animation.AnimationListener l) {
        if(!dismissing) {
            dismissing = true;
            CtsAnimHelper.dismissSelfAnim(maskView, dragView, l);
        }
    }
}
