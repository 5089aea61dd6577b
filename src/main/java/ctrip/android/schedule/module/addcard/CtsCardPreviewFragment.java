/*
 * Shows a read-only preview of the conflict entries held by the shared CtsCardsListShowDataMgr
 * singleton and lets the user go back or submit the pending activity. onCreateView logs the page
 * and builds the list, whose adapter gets a listener that marks cards as not editable and ignores
 * delete and change events. Tapping the add text builds request parameters from the singleton's
 * activityModel and sends them through ScheduleRequestSender. On success it logs the event and
 * opens the schedule home page, so the singleton must be filled before this fragment is shown.
 */
package ctrip.android.schedule.module.addcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.ConflictChildViewModel;
import ctrip.android.schedule.card.CardOperationListener;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CtsCardPreviewFragment extends ScheduleBaseFragment implements View.OnClickListener {
    public static String TAG = CtsCardPreviewFragment.class.getSimpleName();
    CardPreviewAdapter adapter;
    SVGImageView backButton;
    TextView addActivityTextView;
    ListView previewListView;


    /**
     * Takes no arguments and sets no Bundle, because all displayed and submitted data is read from
     * the singleton.
     */
    public static CtsCardPreviewFragment returnInstance() {
        CtsCardPreviewFragment fragment = new CtsCardPreviewFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logPage("schedule_activity_preview");
        return initViews(inflater);
    }

    private View initViews(LayoutInflater inflater) {
        // The root is inflated with a null parent, so layout parameters declared on its root
        // element are not applied.
        View view = inflater.inflate(R.layout.cts_card_preview_layout, null);
        backButton = (SVGImageView) view.findViewById(R.id.cts_back);
        addActivityTextView = (TextView) view.findViewById(R.id.cts_add_activity_tv);
        previewListView = (ListView) view.findViewById(R.id.cts_preview_listview);
        // A blank footer adds 60 dp of empty scroll space below the last row; DeviceInfoUtil
        // converts the dip value to pixels for the screen density.
        View footerView = new View(view.getContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(60.0F)));
        previewListView.addFooterView(footerView);

        // The adapter receives the singleton's list itself, so it shows whatever conflictChildList
        // holds when the view is created.
        ArrayList<ConflictChildViewModel> list = CtsCardsListShowDataMgr.getInstance().conflictChildList;
        adapter = new CardPreviewAdapter(getActivity(), list);
        adapter.setCardActionListener(cardActionListener);
        previewListView.setAdapter(adapter);

        backButton.setOnClickListener(this);
        addActivityTextView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Given to the adapter so cards render in preview mode: isEditable returns false and the
     * delete and change callbacks do nothing.
     */
    private CardOperationListener cardActionListener = new CardOperationListener() {
        @Override
        public void onCardDeleted(TravelCardInformationModel deletedModel) {

        }

        @Override
        public void onCardChanged(String attr, String[] value, TravelCardInformationModel changedModel) {

        }

        @Override
        public int getHomeSwitchId() {
            return CtsAppMgr.getId_Home_switch_base();
        }

        @Override
        public boolean isEditable() {
            return false;
        }

        @Override
        public Fragment getFragment() {
            // Returns this fragment itself, via getServiceFragment.
            return getServiceFragment();
        }

        public CtripServiceFragment getServiceFragment() {
            return CtsCardPreviewFragment.this;
        }
    };

    @Override
    public void onClick(View v) {
        // Back finishes the whole host activity rather than popping only this fragment.
        if (v.getId() == R.id.cts_back) {
            getActivity().finish();
        } else if (v.getId() == R.id.cts_add_activity_tv) {
            CtsActionLogUtil.logCode("c_activity_preview_modify_continue_click");
            submitActivity();
        }
    }

    private void submitActivity() {
        // activityModel, its a field and activityMemoCardModel are dereferenced without checks, so
        // any of them being null throws a NullPointerException here.
        ConflictChildViewModel model = CtsCardsListShowDataMgr.getInstance().activityModel;
        HashMap<String, Object> params = new HashMap<>();
        // Fixed integer type codes sent with every submission from this screen.
        params.put("btype", 15);
        params.put("sbtype", 1502);
        params.put("memo", model.a.activityMemoCardModel.content);
        params.put("beginTime", model.b);
        params.put("endTime", model.c);
        // The same city id and name fill both the dcid/dcname and the acid/acname pairs.
        params.put("dcid", model.a.activityMemoCardModel.cityId);
        params.put("dcname", model.a.activityMemoCardModel.cityName);
        params.put("acid", model.a.activityMemoCardModel.cityId);
        params.put("acname", model.a.activityMemoCardModel.cityName);
        params.put("isAllDay", model.a.activityMemoCardModel.isAllDay);

        // Only onSuccess is overridden, so a failed request leaves the user on this screen with no
        // navigation.
        ScheduleRequestSender.sendRequest(getContext(), params, new ScheduleAddCallback() {
            @Override
            public void onSuccess() {
                CtsActionLogUtil.logCode("c_activity_add_schedule_click_success");
                CtsBusMgr.gotToScheduleHomePage(CtsCardPreviewFragment.this.getActivity());
            }
        });
    }
}
