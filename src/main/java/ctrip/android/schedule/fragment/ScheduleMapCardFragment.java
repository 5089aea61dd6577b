/*
 * Renders one travel order as a card on a map screen. onCreateView restores the order model and
 * offline flag from the arguments, builds the view through ScheduleOutlandCardDetail, pads it
 * horizontally and hides its order-detail entrance. The card reports back through cardCallback,
 * which supplies this fragment, the offline flag, a map-card marker and the creator's
 * CardCallback, and routes modify-order dialogs to a ScheduleHelper. The fragment also hosts
 * dialogs: showDialog opens them through CtripDialogManager, and getCustomerView delegates to the
 * same helper, which exists only after onCreateView has run.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.manager.CtripDialogManager;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.dialog.CtripCustomerFragmentCallBack;
import ctrip.android.schedule.DialogHost;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.card.CardActionCallback;
import ctrip.android.schedule.card.ScheduleCardDetail;
import ctrip.android.schedule.card.cardimpl.ScheduleOutlandCardDetail;
import ctrip.android.schedule.util.ScheduleHelper;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;

public class ScheduleMapCardFragment extends CtripServiceFragment implements CtripCustomerFragmentCallBack, DialogHost {
    public static final String TAG = "TravelScheduleMap";
    public static final String EXTRA_IS_OFFLINE_DATA = "is_offline_data";
    private static final String EXTRA_ORDER_MODEL = "order_model";

    private ScheduleHelper helper;

    private TravelOrderInformationModel orderModel;
    private boolean offlineData;
    private CardCallback callback;

    public ScheduleMapCardFragment() {
    }

    /**
     * The model and flag are also kept in the arguments, so a fragment that the system recreates
     * through the empty constructor gets them back; the callback is held in its field only.
     */
    private ScheduleMapCardFragment(TravelOrderInformationModel orderModel, CardCallback callback, boolean offlineData) {
        this.orderModel = orderModel;
        this.callback = callback;
        this.offlineData = offlineData;
        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_ORDER_MODEL, orderModel);
        arguments.putBoolean(EXTRA_IS_OFFLINE_DATA, offlineData);
        setArguments(arguments);
    }

    public static ScheduleMapCardFragment newInstance(TravelOrderInformationModel orderModel, CardCallback callback, boolean offlineData) {
        return new ScheduleMapCardFragment(orderModel, callback, offlineData);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity();
        // A new helper is made each time the view is created. getCustomerView and the modify-order
        // path both use it, so they need the view to exist first.
        helper = new ScheduleHelper(getActivity(), this, this, TAG);
        // Arguments override the fields, so a fragment recreated through the empty constructor
        // gets its model and flag back; the callback stays null in that case.
        if (getArguments() != null) {
            orderModel = (TravelOrderInformationModel) getArguments().getSerializable(EXTRA_ORDER_MODEL);
            offlineData = getArguments().getBoolean(EXTRA_IS_OFFLINE_DATA);
        }
        ScheduleCardDetail cardDetail = new ScheduleOutlandCardDetail(orderModel, offlineData);
        cardDetail.setCallBack(cardCallback);
        View contentView = cardDetail.getDetailView(inflater);
        // Left and right padding come from the host card dimension. Top and bottom are set to
        // zero, replacing any vertical padding the card view had.
        int padding = contentView.getContext().getResources().getDimensionPixelOffset(ctrip.business.R.dimen.host_card_hor_padding);
        contentView.setPadding(padding, 0, padding, 0);
        hideOrderEntrance(contentView);
        return contentView;
    }

    private void hideOrderEntrance(View contentView) {
        if(contentView != null) {
            // The card layout must contain this id, because only a null contentView is guarded
            // against.
            contentView.findViewById(R.id.order_detail_entrance_view).setVisibility(View.GONE);
        }
    }

    /**
     * newInstance passes this in, and the card gets it back through cardCallback.getCardCallback.
     * It is null for a fragment the system recreated.
     */
    public interface CardCallback {
        boolean canShow();
    }

    private CardActionCallback cardCallback = new CardActionCallback() {
        @Override public Fragment getFragment() {
            return ScheduleMapCardFragment.this;
        }

        @Override public FragmentManager getFragmentManager() {
            // Returns null rather than this fragment's manager, unlike getFragment, which returns
            // the fragment itself.
            return null;
        }

        @Override public void showModifyOrderDialog(String s, String[] strings, TravelCardInformationModel cardInformationModel) {
            helper.showModifyOrderDialog(s, strings, cardInformationModel);
        }

        @Override public boolean isOfflineData() {
            return offlineData;
        }

        @Override public boolean isMapCard() {
            return true;
        }

        @Override public ScheduleMapCardFragment.CardCallback getCardCallback() {
            return callback;
        }
    };

    public String getDialogTag() {
        return "Travel_Schedule_Dlg";
    }

    @Override public CtripBaseDialogFragmentV2 showDialog(CtripDialogExchangeModel model) {
        // A dialog opens only when the host activity is a CtripBaseActivityV2 and a fragment
        // manager is available. Otherwise null is returned and nothing is shown.
        return hasBaseActivity() && getFragmentManager() != null ?
                CtripDialogManager.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity()) : null;
    }

    public View getCustomerView(String tag) {
        // Needs onCreateView to have run, since the helper is created there.
        return helper.getCustomerView(tag);
    }

    private boolean hasBaseActivity() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivityV2;
    }
}
