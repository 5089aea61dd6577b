/*
 * Screen for choosing which schedule cards to share. It shows the group and card lists already
 * filtered into CtsCardsListShowDataMgr in an expandable list and hands the manager's idsSet to
 * ShareCardListAdapter as the live selection. Check events from the adapter add ids to that set or
 * remove them, and update the count label. The share button turns the set into a comma list
 * through CardShareHelper and opens the share web page for the current environment.
 */
package ctrip.android.schedule.module.share;

import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import ctrip.android.schedule.R;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.ScheduleCardIdListener;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * share
 */
public class ScheduleShareFragment extends ScheduleBaseFragment {

	public static String TAG = ScheduleShareFragment.class.getSimpleName();
	private CtripProcessDialogFragmentV2 processDialog;
	private ExpandableListView listView;
	private ShareCardListAdapter adapter;
	private SVGImageView cancelButton;
	private TextView shareButton;
	private TextView shareCountView;

	private boolean offLine = false;

	private Set<Long> selectedIds = new HashSet<Long>();

	public static ScheduleShareFragment newInstance(Bundle bundle) {
		ScheduleShareFragment tabFragment = new ScheduleShareFragment();
		tabFragment.setArguments(bundle);
		return tabFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logPage("schedule");
		Bundle b = getArguments();
		if (b != null) {
			offLine = b.getBoolean("isOffLineData");
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Groups, cards and selection all come from the manager singleton, so this fragment relies
		// on the share lists having been prepared before it is shown.
		View view = inflater.inflate(R.layout.cts_travel_schedule_share_layout, container, false);
		listView = (ExpandableListView) view.findViewById(R.id.travel_schedule_listview);
		ArrayList<ScheduleGroupInformationModel> listDataHeader = CtsCardsListShowDataMgr.getInstance().shareGroupList;
		ArrayList<List<ScheduleCardInformationModel>> listDataChild = CtsCardsListShowDataMgr.getInstance().shareChildList;
		// This is the manager's own set, not a copy, so the adapter, the selection listener and
		// CardShareHelper.getSelectedCardIds all read and change the same selection.
		selectedIds = CtsCardsListShowDataMgr.getInstance().idsSet;
		adapter = new ShareCardListAdapter(getActivity(), listDataHeader, listDataChild);
		adapter.setSelectedIds(selectedIds);
		adapter.setCardConfig(cardCallback);
		adapter.setSelectionListener(selectionListener);
		listView.setAdapter(adapter);
		adapter.updateData(listDataHeader, listDataChild, null);

		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
		// Returning true consumes group clicks, so the groups expanded above cannot be collapsed.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		shareButton = (TextView) view.findViewById(R.id.share_tv);
		cancelButton = (SVGImageView) view.findViewById(R.id.share_cancel);
		shareCountView = (TextView) view.findViewById(R.id.share_num);
		if (selectedIds.size() > 0) {
			shareCountView.setVisibility(View.VISIBLE);
			shareCountView.setText("(" + selectedIds.size() + ")");
		} else {
			shareCountView.setVisibility(View.GONE);
			shareCountView.setText("");
		}
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CtsActionLogUtil.logCode("c_card_share_cancel_click");
				// Instrumentation's synchronous key injection may not run on the main thread, so
				// the back key press is sent from a new thread.
				new Thread () {
					@Override
					public void run() {
						try {
							new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
						} catch (Exception e) {
							CtsTestDebugMgr.testForceCrash(e);
						}
					}
				}.start();
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CtsActionLogUtil.logCode("c_share_preview_click");
				// An empty result means no selected id is present in any group, and the user is
				// asked to pick at least one card.
				final String cardsIds = CardShareHelper.getSelectedCardIds();
				if (!CtsStringUtil.isEmpty(cardsIds)) {
					openShareUrl(cardsIds);
				} else {
					Toast.makeText(getActivity(), "请选择至少一张卡片分享", Toast.LENGTH_SHORT).show();
				}
			}
		});// 点击分享的button

		return view;

	}

	private ScheduleCardIdListener selectionListener = new ScheduleCardIdListener() {

		@Override
		public void onCardIdsChangedWithSource(Set<Long> cardIds, String label) {
			// Receives the ids of a group whose box was just checked and adds them all; the count
			// label then shows the size of the set, for example "(3)".
			selectedIds.addAll(cardIds);
			adapter.setSelectedIds(selectedIds);
			if (selectedIds.size() > 0) {
				shareCountView.setVisibility(View.VISIBLE);
				shareCountView.setText("(" + selectedIds.size() + ")");
			} else {
				shareCountView.setVisibility(View.GONE);
				shareCountView.setText("");
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onCardIdsChanged(Set<Long> cardIds) {
			// Receives the ids of a group whose box was just unchecked and removes them all; when
			// the set becomes empty, the count label is hidden.
			selectedIds.removeAll(cardIds);
			adapter.setSelectedIds(selectedIds);
			if (selectedIds.size() > 0) {
				shareCountView.setVisibility(View.VISIBLE);
				shareCountView.setText("(" + selectedIds.size() + ")");
			} else {
				shareCountView.setVisibility(View.GONE);
				shareCountView.setText("");
			}
			adapter.notifyDataSetChanged();
		}

	};

	void openShareUrl(String cardsIds) {
		if (!CtsStringUtil.isEmpty(cardsIds)) {
			String url;
			CtsStatusSysMgr.Env cr_env = CtsStatusSysMgr.getEnv();
			// Only the host is chosen by environment, and any environment not listed falls back to
			// the production address.
			switch (cr_env) {
			case prd:
				url = "https://m.travelapp.example/webapp/schedule/newshare.html?ishideheader=yes&isHideNavBar=YES&isfrom=schedule&autoawaken=close&popup=close";
				break;
			case uat:
				url = "https://m.uat.travelapp.example/webapp/schedule/newshare.html?ishideheader=yes&isHideNavBar=YES&isfrom=schedule&autoawaken=close&popup=close";
				break;
			case fat:
				url = "https://m.fat.travelapp.example/webapp/schedule/newshare.html?ishideheader=yes&isHideNavBar=YES&isfrom=schedule&autoawaken=close&popup=close";
				break;
			default:
				url = "https://m.travelapp.example/webapp/schedule/newshare.html?ishideheader=yes&isHideNavBar=YES&isfrom=schedule&autoawaken=close&popup=close";
				break;
			}
				// The selected ids are passed as one comma-separated query parameter, for example
				// "&cardsid=2,3".
				url += "&cardsid=" + cardsIds;
				CtsStatusSysMgr.isJumpByUrl(url);
		}
	}

	/**
	 * 卡片提供外部模块的信息
	 */
	private CardHostBase cardCallback = new CardHostBase() {

		@Override
		public boolean isReady() {
			// Returning false reports that this host is not ready for whatever card logic checks
			// it.
			return false;
		}

		public CtripServiceFragment getServiceFragment() {
			return ScheduleShareFragment.this;
		}

		@Override
		public Fragment getFragment() {
			return getServiceFragment();
		}

		@Override
		public int getPaddingHeight() {
			// Padding for cards created here is taken from the home-switch value in CtsAppMgr.
			return CtsAppMgr.getId_Home_switch_base();
		}

		@Override
		public void onBindCard(ScheduleCardInformationModel model) {
			
		}

	};


	/**
	 * The dialog is created and added only once; later calls only change its text, and the cancel
	 * flag is applied only when the dialog is first created. commitAllowingStateLoss lets the add
	 * go through even after the fragment's state has been saved.
	 */
	public void showProcessView(boolean cancelOnTouchOutside, String content, boolean startAccount, boolean canBack, String proView) {
		if (processDialog == null) {
			processDialog = new CtripProcessDialogFragmentV2();
			processDialog.setContentText(proView);
			processDialog.setCancelable(cancelOnTouchOutside);
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(processDialog, "CtripProcessDialog");
			ft.commitAllowingStateLoss();
		}else{
			updataProcessText(proView);
		}
	}

	/**
	 * Requires showProcessView to have created the dialog first. If the dialog's view exists, the
	 * text is written straight into it; otherwise it is stored through setContentText.
	 */
	public void updataProcessText(String proView) {
		View view = processDialog.getView();
		if (view != null) {
			TextView textView = (TextView) view.findViewById(R.id.tip);
			textView.setText(proView);
		}else{
			processDialog.setContentText(proView);
		}
	}

}
