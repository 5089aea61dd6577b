/*
 * Shows a bottom panel of booking routes for a travel card, one row per route, and turns a tap on
 * a row into a jump to that route's booking URL. handleInState restores the card, the promotion
 * and the booking type from a bundle. onCreateView then builds the rows through createRouteView,
 * which picks a ticket row, a hotel row or a generic row. Coupon rows first go through
 * giveCouponThenOpen and reach openRoute on either success or failure, while plain rows log and
 * jump directly. A tap on the mask and a vertical drag both run the exit animation, and a flag
 * keeps it from starting twice before the fragment is dismissed.
 */
package ctrip.android.schedule.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.BookingRouteModel;
import ctrip.android.schedule.business.generate.model.DiscountInformationModel;
import ctrip.android.schedule.business.generate.model.PromotionInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.CouponGiveSender;
import ctrip.android.schedule.constants.PromotionType;
import ctrip.android.schedule.constants.BookingRouteTypes;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleAppUtil;
import ctrip.android.schedule.util.ScheduleFragmentManager;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.util.CardDeleteChecker;
import ctrip.android.schedule.widget.CombinationLableView;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

public class ScheduleBookingDialog extends ScheduleDialogFragment {

    public static final String TAG = "SchedulePoiBookingDialog";
    /**
     * Chooses between the card-detail and timeline log codes. In the hotel coupon guide it also
     * picks the card-detail container instead of the home container.
     */
    private boolean isDetail;
    private TravelCardInformationModel travelCardModel;
    private View maskView;
    private View needDragView;
    private LinearLayout bookingRouteLayout;
    /**
     * 1 reads the routes from the hotel card and 2 from the ticket card; any other value leaves
     * bookingRoutes null, so no rows are built. The generic row also passes it to
     * BookingRouteTypes.BookingType.isHotel to pick its log codes.
     */
    private int bookingType;
    /**
     * Kept from onCreateView so the row builders can inflate their layouts; they run only from
     * populateRoutes, which is called after this is set.
     */
    private LayoutInflater inflater;
    private ArrayList<BookingRouteModel> bookingRoutes;
    /**
     * Restored separately from the card. Only hotel rows read it; ticket rows use the ticket
     * card's own promotion instead.
     */
    private PromotionInformationModel promotionModel;

    public static ScheduleBookingDialog newInstance(Bundle bundle) {
        ScheduleBookingDialog fragment = new ScheduleBookingDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleInState(Bundle savedInstanceState) {
        super.handleInState(savedInstanceState);
        // With a null bundle nothing is restored, so every model stays null and the panel shows no
        // rows.
        if (null != savedInstanceState) {
            bookingType = savedInstanceState.getInt("key_booking_type");
            isDetail = savedInstanceState.getBoolean("KEY_IS_DETAIL");
            if (bookingType == 1) {
                // The card is read only when the stored value really is a
                // TravelCardInformationModel; otherwise travelCardModel and bookingRoutes stay
                // null.
                if (savedInstanceState.getSerializable("key_poi_booking_model") instanceof TravelCardInformationModel) {
                    travelCardModel = (TravelCardInformationModel) savedInstanceState.getSerializable("key_poi_booking_model");
                    bookingRoutes = travelCardModel.hotelCardModel.bookingRouteList;
                }
            } else if (bookingType == 2) {
                if (savedInstanceState.getSerializable("key_poi_booking_model") instanceof TravelCardInformationModel) {
                    travelCardModel = (TravelCardInformationModel) savedInstanceState.getSerializable("key_poi_booking_model");
                    bookingRoutes = travelCardModel.ticketCardModel.bookingRouteList;
                }
            }
            // The promotion is read for every booking type, independent of whether a card was
            // found.
            if (savedInstanceState.getSerializable("key_promotion_model") instanceof PromotionInformationModel) {
                promotionModel = (PromotionInformationModel) savedInstanceState.getSerializable("key_promotion_model");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        // The root is a CtsOuterVerticalDragView, which supplies both the tap-to-close and the
        // drag-to-close hooks set below.
        CtsOuterVerticalDragView view = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_poi_booking_layout, null);
        maskView = view.findViewById(R.id.cts_mask_view);
        needDragView = view.findViewById(R.id.cts_need_drag_view);
        bookingRouteLayout = (LinearLayout) view.findViewById(R.id.cts_booking_route_view);

        // A tap on the root, outside the rows that handle their own clicks, closes the panel with
        // the exit animation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelfAnim();
            }
        });

        view.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                dismissSelfAnim();
            }
        });

        // Rows are built before the entry animation starts, so the panel animates in already
        // filled.
        populateRoutes();
        showEntryAnim();
        return view;
    }

    //生成预订线路数据
    private void populateRoutes() {
        // Null routes, from missing saved state or an unknown booking type, leave the layout as
        // inflated.
        if (bookingRoutes != null) {
            populateRouteViews(bookingRouteLayout, bookingRoutes);
        }
    }

    //生成列表用 Views
    private void populateRouteViews(LinearLayout parent, ArrayList<BookingRouteModel> bookingRoutes) {
        if (parent == null || bookingRoutes == null || bookingRoutes.isEmpty()) {
            return;
        }

        // Existing rows are removed first, so calling this again replaces the list rather than
        // appending to it.
        parent.removeAllViews();

        int count = bookingRoutes.size();
        for (int i = 0; i < count; i++) {
            View bookingPanel = createRouteView(bookingRoutes.get(i));
            // A null row, from a null route or a ticket route without a promotion, is skipped
            // without taking the first-row slot.
            if (bookingPanel != null) {
                // Only the first row actually added hides its divider, so dividers sit
                // between rows.
                if (parent.getChildCount() == 0) {
                    bookingPanel.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                parent.addView(bookingPanel);
            }
        }
    }

    private View createRouteView(BookingRouteModel bookingRouteModel) {
        if (bookingRouteModel == null) {
            return null;
        }
        // The ticket check runs before the hotel check. A route matching neither, including an
        // unknown type, gets the generic row with a summary line.
        if (BookingRouteTypes.RouteType.isTicket(bookingRouteModel)) {
            return createTicketItemView(bookingRouteModel);
        } else if (BookingRouteTypes.RouteType.isHotel(bookingRouteModel)) {
            return createHotelItemView(bookingRouteModel);
        } else {
            return createPoiHotelItemView(bookingRouteModel);
        }
    }

    //创建门票Item
    private View createTicketItemView(final BookingRouteModel bookingRouteModel) {
        View view = null;
        // A ticket row exists only when the ticket card has a promotion; without one this returns
        // null and the route is not shown. travelCardModel and its ticketCardModel must be
        // non-null here.
        final PromotionInformationModel promotionInformationModel = travelCardModel.ticketCardModel.promotionModel;
        if (promotionInformationModel != null) {
            view = inflater.inflate(R.layout.cts_booking_poi_item, null);
            final Context context = view.getContext();
            TextView ticketPriceTV = (TextView) view.findViewById(R.id.order_ticket_price);
            final TextView couponTV = (TextView) view.findViewById(R.id.couponTv);
            ticketPriceTV.setText(bookingRouteModel.title);
            CardDeleteChecker.setCouponText(couponTV, promotionInformationModel);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bookingRouteModel != null) {
                        // promotionType 1 claims the coupon and then opens the route. Type 0 logs,
                        // jumps and closes the dialog. Any other type ignores the tap.
                        if (promotionInformationModel.promotionType == 1) {//优惠是优惠券，先领券后跳转
                            // The ticket coupon path goes straight to the coupon request, with
                            // none of the first-time guide dialog that the hotel row shows.
                            giveCouponThenOpen(context, promotionInformationModel.couponModel.tokenId, promotionInformationModel.couponModel.couponType, bookingRouteModel);
                        } else if (promotionInformationModel.promotionType == 0) {
                            if (isDetail) {
                                CtripActionLogUtil.logCode("c_poi_card_detail_panel_ticket_click");
                            } else {
                                CtripActionLogUtil.logCode("c_poi_card_timeline_order_panel_ticket");
                            }
                            // This branch logs and jumps by itself instead of calling openRoute,
                            // so the route's routeType does not affect the log code here.
                            ScheduleWrapperApi.isJumpByUrl(bookingRouteModel.bookingUrl);
                            dismissSelf();
                        }
                    }
                }
            });
        }
        return view;
    }


    //创建酒店Item
    private View createHotelItemView(final BookingRouteModel bookingRouteModel) {
        View view = inflater.inflate(R.layout.cts_booking_hotel_item, null);
        View combView = view.findViewById(R.id.cts_hotel_promotion_comb_view);
        TextView promotionTV = (TextView) view.findViewById(R.id.cts_hotel_promotion);
        CombinationLableView promotionCombView = (CombinationLableView) view.findViewById(R.id.cts_hotel_promotion_comb);
        TextView hotelPriceTV = (TextView) view.findViewById(R.id.order_ticket_price);
        hotelPriceTV.setText(bookingRouteModel.title);
        // The promotion area starts hidden. It is shown only for coupon type 1, or for discount
        // type 2 with labelType 0 or 1; any other combination, or no promotion at all, keeps it
        // hidden.
        combView.setVisibility(View.GONE);
        if (promotionModel != null) {
            if (promotionModel.promotionType == 1) {
                combView.setVisibility(View.VISIBLE);
                promotionTV.setVisibility(View.VISIBLE);
                promotionCombView.setVisibility(View.GONE);
                // A coupon shows a single text label taken from the coupon model.
                promotionTV.setText(promotionModel.couponModel.label);
            } else if (promotionModel.promotionType == 2) {
                DiscountInformationModel discountInformationModel = promotionModel.discountModel;
                if (discountInformationModel.labelType == 0) {
                    combView.setVisibility(View.VISIBLE);
                    promotionTV.setVisibility(View.VISIBLE);
                    promotionCombView.setVisibility(View.GONE);
                    promotionTV.setText(discountInformationModel.label);
                } else if (discountInformationModel.labelType == 1) {
                    combView.setVisibility(View.VISIBLE);
                    promotionTV.setVisibility(View.GONE);
                    promotionCombView.setVisibility(View.VISIBLE);
                    promotionCombView.setText(
                            discountInformationModel.promotionCompositeLabelModel.label,
                            discountInformationModel.promotionCompositeLabelModel.text
                    );
                }
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (bookingRouteModel != null) {
                    if (PromotionType.isCoupon(promotionModel)) {//优惠是优惠券，先领券后跳转
                        //显示领取优惠券的引导弹框
                        if (ScheduleUtil.isPromotionFirstShow(v.getContext())) {
                            // The guide goes into the home container by default and into the
                            // card-detail container when isDetail is set. The coupon request waits
                            // for the guide's completion callback.
                            int containerId = ScheduleAppUtil.getId_Home_switch_base();
                            if (isDetail) {
                                containerId = ScheduleAppUtil.getId_card_detail_base();
                            }
                            ScheduleCouponGiveDialog giveDialog = ScheduleCouponGiveDialog.newInstance(new Bundle());
                            giveDialog.setOnCompleteListener(new ScheduleCouponGiveDialog.OnCompleteListener() {
                                @Override
                                public void onComplete() {
                                    giveCouponThenOpen(v.getContext(), promotionModel.couponModel.tokenId, promotionModel.couponModel.couponType, bookingRouteModel);
                                }
                            });
                            try {
                                // Assumes the tap came from a FragmentActivity.
                                // executePendingTransactions adds the guide at once instead of
                                // later. A failed cast or show is caught, and nothing more happens
                                // for that tap.
                                FragmentManager manager = ((FragmentActivity) v.getContext()).getSupportFragmentManager();
                                ScheduleFragmentManager.showFragment(manager, giveDialog, "ScheduleCouponGiveDialog", containerId);
                                manager.executePendingTransactions();
                            } catch (Exception e) {
                            }
                        } else {
                            // When isPromotionFirstShow returns false, the coupon request runs
                            // directly without the guide.
                            giveCouponThenOpen(v.getContext(), promotionModel.couponModel.tokenId, promotionModel.couponModel.couponType, bookingRouteModel);
                        }
                    } else {
                        // Non-coupon promotions, or no promotion, jump without any coupon request.
                        openRoute(bookingRouteModel);
                    }
                }
            }
        });
        return view;
    }

    //先调领券接口，然后再跳转
    private void giveCouponThenOpen(final Context context, long couponId, int couponType, final BookingRouteModel bookingRouteModel) {
        CouponGiveSender sender = CouponGiveSender.getInstance();
        SenderResultModel resultModel = sender.sendGetCouponGive(couponId, couponType);
        // A null sender result ends here, with neither a coupon request nor a jump.
        if (resultModel != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
            builder.setbIsCancleable(true)
                    .setJumpFirst(false)
                    .setbShowCover(true)
                    .setbShowProcess(true);
            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel senderModel) {

                }

                // Success and failure both open the route, so a failed coupon claim never blocks
                // the booking jump. Cancel opens nothing and leaves the panel up.
                @Override
                public void bussinessSuccess(String tag, ResponseModel resultModel, boolean cache) {
                    openRoute(bookingRouteModel);
                }

                @Override
                public void bussinessFail(String tag, ResponseModel resultModel, boolean cache) {
                    openRoute(bookingRouteModel);
                }

                @Override
                public void bussinessCancel(String tag, ResponseModel resultModel) {

                }
            });
            // The request is sent only from a CtripBaseActivityV2 context; from any other context
            // nothing is sent and the route is not opened.
            if (context instanceof CtripBaseActivityV2) {
                CtripServerManager.getTargetNow(exchangeModel, null, (CtripBaseActivityV2) context);
            }
        }
    }

    //跳转
    private void openRoute(BookingRouteModel bookingRouteModel) {
        if (bookingRouteModel != null) {
            // routeType 1 logs the ticket codes, 2 logs the hotel codes, and 3 or any other value
            // logs nothing. The jump and dismissal happen for every non-null route.
            if (bookingRouteModel.routeType == 1) {
                if (isDetail) {
                    CtripActionLogUtil.logCode("c_poi_card_detail_panel_ticket_click");
                } else {
                    CtripActionLogUtil.logCode("c_poi_card_timeline_order_panel_ticket");
                }
            } else if (bookingRouteModel.routeType == 2) {
                if (isDetail) {
                    CtripActionLogUtil.logCode("c_hotel_card_detail_panel_hotel_click");
                } else {
                    CtripActionLogUtil.logCode("c_hotel_card_timeline_order_panel_hotel");
                }
            } else if (bookingRouteModel.routeType == 3) {

            }
            ScheduleWrapperApi.isJumpByUrl(bookingRouteModel.bookingUrl);
            // dismissSelf closes at once, skipping both the exit animation and the dismissing
            // flag.
            dismissSelf();
        }
    }

    //创建其余线路Item
    private View createPoiHotelItemView(final BookingRouteModel bookingRouteModel) {
        View view = inflater.inflate(R.layout.cts_booking_poi_hotel_item, null);
        TextView hotelPriceTV = (TextView) view.findViewById(R.id.order_ticket_price);
        TextView hotelNameTV = (TextView) view.findViewById(R.id.hotel_name);
        hotelPriceTV.setText(bookingRouteModel.title);
        // An empty or null summary hides the name line instead of showing a blank one.
        if (TextUtils.isEmpty(bookingRouteModel.summary)) {
            hotelNameTV.setVisibility(View.GONE);
        } else {
            hotelNameTV.setVisibility(View.VISIBLE);
            hotelNameTV.setText(bookingRouteModel.summary);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookingRouteModel != null) {
                    // The log code depends on the dialog's booking type, not on the route's own
                    // type. Hotel bookings use the hotel card codes, and every other type uses the
                    // poi codes.
                    if (BookingRouteTypes.BookingType.isHotel(bookingType)) {
                        if (isDetail) {
                            CtripActionLogUtil.logCode("c_hotel_card_detail_panel_ph_package_click");
                        } else {
                            CtripActionLogUtil.logCode("c_hotel_card_timeline_order_panel_ph_package");
                        }
                    } else {
                        if (isDetail) {
                            CtripActionLogUtil.logCode("c_poi_card_detail_panel_ph_package_click");
                        } else {
                            CtripActionLogUtil.logCode("c_poi_card_timeline_order_panel_ph_package");
                        }
                    }
                    ScheduleWrapperApi.isJumpByUrl(bookingRouteModel.bookingUrl);
                    dismissSelf();
                }
            }
        });
        return view;
    }

    //进入动画
    private void showEntryAnim() {
        AnimHelper.showAnim(maskView, needDragView);
    }

    //退出动画
    private boolean dismissing = false;

    /**
     * Both the mask tap and the drag exit call this. The listener clears the flag and dismisses
     * the fragment once the animation ends.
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

    public void dismissSelfAnim(Animation.AnimationListener listener) {
        // While an exit animation runs, further calls are ignored, so a tap during a drag-out
        // cannot start a second animation or dismiss twice.
        if (!dismissing) {
            dismissing = true;
            AnimHelper.dismissSelfAnim(maskView, needDragView, listener);
        }
    }
}
