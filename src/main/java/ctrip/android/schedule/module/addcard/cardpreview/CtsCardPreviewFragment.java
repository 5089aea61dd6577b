/*
 * Screen that lists the conflicting cards held in CtsCardsListShowDataMgr.conflictChildList. It
 * shows them through CardPreviewAdapter with a spacer footer. The back icon finishes the host
 * activity. The add-activity text logs a click and opens the memo-card editor, filled from the
 * activityModel that CardPreviewBridge stored. An inline CardHostBase is handed to every card the
 * adapter creates, and it points cards back at this fragment.
 */
package ctrip.android.schedule.module.addcard.cardpreview;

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
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.viewmodel.TravelCardEditState;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.addcard.CtsAddCardHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CtsCardPreviewFragment extends ScheduleBaseFragment implements View.OnClickListener {
    public static String TAG = CtsCardPreviewFragment.class.getSimpleName();

    public static CtsCardPreviewFragment returnInstance() {
        CtsCardPreviewFragment fragment = new CtsCardPreviewFragment();
        return fragment;
    }

    ListView previewList;
    SVGImageView backView;
    TextView addActivityText;
    CardPreviewAdapter adapter;

    /**
     * Host passed to every card the adapter creates. getFragment returns this fragment, onBindCard
     * does nothing, and isReady always reports false.
     */
    private CardHostBase cardCallback = new CardHostBase() {

        public CtripServiceFragment getHostFragment() {
            return CtsCardPreviewFragment.this;
        }

        @Override
        public Fragment getFragment() {
            return getHostFragment();
        }

        @Override
        public int getPaddingHeight() {
            return CtsAppMgr.getId_Home_switch_base();
        }

        @Override
        public void onBindCard(ScheduleCardInformationModel model) {

        }

        @Override
        public boolean isReady() {
            return false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Logs a page view each time the view is created, then builds the layout.
        logPage("schedule_activity_preview");

        View view = createPreviewView(inflater);

        return view;
    }

    private View createPreviewView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.cts_card_preview_layout, null);
        backView = (SVGImageView) view.findViewById(R.id.cts_back);
        addActivityText = (TextView) view.findViewById(R.id.cts_add_activity_tv);
        previewList = (ListView) view.findViewById(R.id.cts_preview_listview);

        // A blank footer 60 dp tall is added, so the list ends with that much empty space after
        // the last card. It is added before setAdapter, which older ListView versions require.
        View footer = new View(view.getContext());
        AbsListView.LayoutParams lay=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(60.0F));
        footer.setLayoutParams(lay);

        previewList.addFooterView(footer);

        // The list is read once here and copied by the adapter. Later changes to conflictChildList
        // only appear when this view is created again.
        ArrayList<TravelCardEditState> childlist = CtsCardsListShowDataMgr.getInstance().conflictChildList;
        adapter = new CardPreviewAdapter(getActivity(), childlist);
        // The callback is set before setAdapter, so the first cards built in getView already have
        // this fragment as their host.
        adapter.setCardCallback(cardCallback);
        previewList.setAdapter(adapter);

        backView.setOnClickListener(this);
        addActivityText.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.cts_back) {
            // Back closes the whole host activity rather than popping only this fragment.
            getActivity().finish();
        } else if (v.getId() == R.id.cts_add_activity_tv) {
            CtsActionLogUtil.logCode("c_activity_preview_modify_continue_click");
            openActivityEditor();
        }
    }

    private void openActivityEditor() {

        // Relies on the activityModel stored by CardPreviewBridge.showActivityPreview, with no
        // null check.
        TravelCardEditState editModel = CtsCardsListShowDataMgr.getInstance().activityModel;

        HashMap<String, Object> info = new HashMap<>();
        // sbtype 1502 matches the cardType the bridge gave the stored model. beginTime and endTime
        // are the raw long values, not the formatted strings.
        info.put("btype", 15);
        info.put("sbtype", 1502);
        info.put("memo", editModel.cardModel.activityMemoCardModel.content);
        info.put("beginTime", editModel.startTime);
        info.put("endTime", editModel.endTime);
        // The same city id and name fill both the dcid/dcname and the acid/acname pairs.
        info.put("dcid", editModel.cardModel.activityMemoCardModel.cityId);
        info.put("dcname", editModel.cardModel.activityMemoCardModel.cityName);
        info.put("acid", editModel.cardModel.activityMemoCardModel.cityId);
        info.put("acname", editModel.cardModel.activityMemoCardModel.cityName);
        info.put("isAllDay", editModel.cardModel.activityMemoCardModel.isAllDay);

        CtsAddCardHelper.addMemoCard(getActivity(), info);
    }

}
