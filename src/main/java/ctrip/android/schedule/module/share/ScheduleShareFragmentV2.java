/*
 * Full-screen page where the user picks cards to share. onCreateView shows CtsShareHelper's
 * filtered groups and cards in an ExpandableListView whose groups are all expanded and cannot
 * collapse. The adapter reports picks through selectionListener, which updates selectedIds, the
 * share button background and the check-all icon. selectedIds is the same set object as
 * CtsShareHelper.INSTANCE.idsSet, so excuteShareCard must run before this page is built, and
 * getShareModel reads the current picks directly. The share button sends to a WeChat friend only
 * when at least one card is picked.
 */
package ctrip.android.schedule.module.share;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.card.CardHost;
import ctrip.android.schedule.common.CardSelectionListener;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStatusBarUtil;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.business.share.CTShare;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScheduleShareFragmentV2 extends ScheduleBaseFragment {
    public static String TAG = ScheduleShareFragmentV2.class.getSimpleName();


    private SVGImageView closeButton;
    private TextView shareButton;
    private ImageView checkAllButton;

    private ShareCardAdapter adapter;
    private ExpandableListView listView;
    /**
     * Replaced in onCreateView by the helper's idsSet; this initial set is used only until then.
     */
    private Set<Long> selectedIds = new HashSet<>();
    /**
     * Every card id shown on the page; the check-all state means selectedIds contains all of them.
     */
    private Set<Long> allCardIds = new HashSet<>();
    private boolean allChecked = false;
    /**
     * Read from the "isOffLineData" argument in onCreate.
     */
    private boolean offLineData = false;
    private RelativeLayout topBar;
    private CtripProcessDialogFragmentV2 processDialog;

    /**
     * The background only signals state; the click handler separately ignores taps with nothing
     * selected.
     */
    public void setBtnColor() {
        shareButton.setBackgroundResource(selectedIds.size() > 0 ? R.drawable.schedule_add_button_bg : R.drawable.schedule_add_button_bg_disable);
    }

    private void updateCheckAllIcon() {
        checkAllButton.setImageResource(allChecked ? R.drawable.share_card_checked : R.drawable.share_card_unchecked);
    }

    private CardSelectionListener selectionListener = new CardSelectionListener() {
        @Override
        public void onSelected(Set<Long> longs, String _text) {
            // Logs the pick, merges the ids into the selection, refreshes the list and recomputes
            // check-all. Example: with cards {1, 2, 3} and {1, 2} picked, selecting {3} sets
            // allChecked. With no cards on the page containsAll is true, so allChecked becomes
            // true.
            Map<String, Object> map = new HashMap<>();
            map.put("AC", "shareBatch-orderCard");
            map.put("AT", "click");
            CtsActionLogUtil.logCodeV2(map);

            selectedIds.addAll(longs);
            adapter.setSelectedIds(selectedIds);
            setBtnColor();
            adapter.notifyDataSetChanged();
            allChecked = selectedIds.containsAll(allCardIds);
            updateCheckAllIcon();
        }

        @Override
        public void onUnselected(Set<Long> longs) {
            // Mirror of onSelected without logging; removing any one id clears allChecked.
            selectedIds.removeAll(longs);
            adapter.setSelectedIds(selectedIds);
            setBtnColor();
            adapter.notifyDataSetChanged();
            allChecked = selectedIds.containsAll(allCardIds);
            updateCheckAllIcon();
        }
    };

    /**
     * Host handed to the adapter's rows: never in edit mode, ignores card changes, and returns
     * this fragment.
     */
    private CardHost cardHost = new CardHost() {
        @Override
        public Fragment getFragment() {
            return getServiceFragment();
        }

        @Override
        public void onCardChanged(ScheduleCardInformationModel c) {
        }

        @Override
        public boolean isEditMode() {
            return false;
        }

        public CtripServiceFragment getServiceFragment() {
            return ScheduleShareFragmentV2.this;
        }
    };

    /**
     * The bundle's "isOffLineData" boolean is read in onCreate.
     */
    public static ScheduleShareFragmentV2 newInstance(Bundle bundle) {
        ScheduleShareFragmentV2 fragment = new ScheduleShareFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logPage("schedule_share_page");
        Bundle bundle = getArguments();
        if (bundle != null) {
            offLineData = bundle.getBoolean("isOffLineData");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_share_fragment_v2, container, false);
        listView = view.findViewById(R.id.list_share);
        shareButton = view.findViewById(R.id.share);
        checkAllButton = view.findViewById(R.id.checkAll);
        updateCheckAllIcon();
        topBar = view.findViewById(R.id.title);

        // Reads the helper's lists by reference, so they must already be filtered by
        // excuteShareCard.
        ArrayList<ScheduleGroupInformationModel> groupList = CtsShareHelper.INSTANCE.shareGroupList;
        ArrayList<List<ScheduleCardInformationModel>> cardList = CtsShareHelper.INSTANCE.shareChildList;
        allCardIds.clear();
        // After filtering, group id lists hold only shareable ids, so check-all covers exactly the
        // cards shown.
        for (ScheduleGroupInformationModel groupInformationModel : CtsShareHelper.INSTANCE.shareGroupList) {
            allCardIds.addAll(groupInformationModel.cardIdList);
        }
        selectedIds = CtsShareHelper.INSTANCE.idsSet;
        adapter = new ShareCardAdapter(getActivity(), groupList, cardList);
        adapter.setSelectedIds(selectedIds);
        adapter.setCardHost(cardHost);
        adapter.setSelectionListener(selectionListener);
        listView.setAdapter(adapter);
        adapter.setData(groupList, cardList, null);
        // only group positions are expanded, as expanding adds child rows to the list count
        for (int i = 0; i < listView.getExpandableListAdapter().getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // Consuming the group click keeps groups from collapsing.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        closeButton = view.findViewById(R.id.close);

        setBtnColor();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> props = new HashMap<>();
                props.put("AC", "c_card_share_cancel_click");
                props.put("PC", "schedule_share_page");
                props.put("AT", "click");
                props.put("BH", "entry");
                props.put("IT", "object");
                CtsActionLogUtil.logCodeV2(props);
                // Instrumentation key injection blocks until the event is handled and refuses to
                // run on the main thread, so the synthetic BACK press is sent from a new thread;
                // the host then handles closing as for a hardware back press.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Instrumentation inst = new Instrumentation();
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            CtsTestDebugMgr.testForceCrash(e);
                        }
                    }
                }.start();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> props = new HashMap<>();
                props.put("AC", "shareBatch-shareButton");
                props.put("AT", "click");
                CtsActionLogUtil.logCodeV2(props);

                // Taps with no selection do nothing beyond the log above.
                if (selectedIds.size() > 0) {
                    //微信分享
                    ShareHelper shareHelper = new ShareHelper(CtsAppMgr.getCurrentActivity(), CtsShareHelper.INSTANCE.getShareModel(getContext()));
                    shareHelper.share(CTShare.CTShareType.CTShareTypeWeixinFriend);

                }
            }
        });
        checkAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles: when everything is picked it logs and unselects all; otherwise it
                // selects all through onSelected, which logs its own pick event.
                if (allChecked) {
                    Map<String, Object> props = new HashMap<>();
                    props.put("AC", "shareBatch-checkAll");
                    props.put("AT", "click");
                    CtsActionLogUtil.logCodeV2(props);
                    selectionListener.onUnselected(allCardIds);
                } else {
                    selectionListener.onSelected(allCardIds, "");
                }
            }
        });
        adjustTopBarHeight(getActivity(), topBar);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * @param isCancelable      true 进度提示可以被cancle false 不可以被cancel
     * @param schedule_sync_msg 要显示的消息
     */
    public void showProcessView(boolean isCancelable, String tips, boolean needShowProgress, boolean isShowTipsWithProgress, String schedule_sync_msg) {
        // The dialog is created once and later calls only change its text, so isCancelable applies
        // only on the first call. commitAllowingStateLoss avoids an exception when the state has
        // already been saved.
        if (processDialog == null) {
            processDialog = new CtripProcessDialogFragmentV2();
            processDialog.setContentText(schedule_sync_msg);
            processDialog.setCancelable(isCancelable);
            //添加dialog
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(processDialog, "CtripProcessDialog");
            ft.commitAllowingStateLoss();
        } else {
            updataProcessText(schedule_sync_msg);
        }
    }

    /**
     * Expects processDialog to exist already. Before the dialog's view is created, the text is
     * stored on the dialog instead of set on its TextView.
     */
    public void updataProcessText(String msg) {
        if (processDialog.getView() != null) {
            ((TextView) processDialog.getView().findViewById(R.id.tv_content)).setText(msg);
        } else {
            processDialog.setContentText(msg);
        }
    }

    /**
     * Sets the bar height to the status bar height plus 44 dp; the cast requires the bar's parent
     * to be a RelativeLayout. The status bar styling still runs when layout is null.
     */
    private void adjustTopBarHeight(Activity activity, RelativeLayout layout) {
        if (layout != null) {
            int statusBarHeight = CtsStatusBarUtil.getStatusBarHeight(activity);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layout.getLayoutParams();
            params.height = statusBarHeight + DeviceUtil.getPixelFromDip(44.0f);
            layout.setLayoutParams(params);
        }
        CtsStatusBarUtil.setScheduleStatusBar(activity);
    }
}
