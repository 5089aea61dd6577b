/*
 * Lets the user tick schedule cards in a list and share them. Checked trip ids live in
 * selectedTripIds, which is seeded from the arguments, kept in sync by selectionListener and
 * handed to the adapter after each change, with a count label shown beside the share button.
 * Sharing one card builds a type-specific helper from the card's bizType and subBizType and lets
 * it run its own share flow; sharing several sends one request with the comma-joined ids, shows a
 * progress dialog, and opens the share panel from the response, closing the fragment once a share
 * succeeds. Cancel leaves by injecting a back key press.
 */
package ctrip.android.schedule.fragment;

import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.ShareCardAdapter;
import ctrip.android.schedule.business.generate.MultipleCardsShareInfoGetResponse;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.card.CardActionCallback;
import ctrip.android.schedule.card.cardimpl.AirportLoungeCardHelper;
import ctrip.android.schedule.card.cardimpl.BusCardHelper;
import ctrip.android.schedule.card.cardimpl.CardDisplayFlags;
import ctrip.android.schedule.card.cardimpl.CarCardHelper;
import ctrip.android.schedule.card.cardimpl.FlightCardHelper;
import ctrip.android.schedule.card.cardimpl.PackageDetailPresenter;
import ctrip.android.schedule.card.cardimpl.PoiDetailPresenter;
import ctrip.android.schedule.card.cardimpl.ScheduleCardHelper2;
import ctrip.android.schedule.card.cardimpl.ScheduleCustomerHotelController;
import ctrip.android.schedule.card.cardimpl.ScheduleDetailHelper;
import ctrip.android.schedule.card.cardimpl.ScheduleSelfDriveHelper;
import ctrip.android.schedule.card.cardimpl.ScheduleTrainHelper;
import ctrip.android.schedule.card.cardimpl.ScheduleTtdHelper;
import ctrip.android.schedule.card.cardimpl.WifiCardActionHelper;
import ctrip.android.schedule.util.RedPointCallback;
import ctrip.android.schedule.util.ScheduleAppUtil;
import ctrip.android.schedule.util.ShareContentModel;
import ctrip.android.schedule.util.ShareHelper;
import ctrip.android.schedule.util.TLog;
import ctrip.android.view.view.CtripProcessDialogFragment;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.share.CTShare;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

public class ScheduleShareFragment extends CtripServiceFragment {

	private ScheduleFragmentData cardDataManager;
	private ListView listView;
	private ShareCardAdapter cardAdapter;
	private TextView shareButton;
	private TextView cancelButton;
	private TextView shareCountView;

	/**
	 * Selected ids in tick order; duplicates are not added, and the list is handed to the adapter
	 * so it can mark the matching rows.
	 */
	private ArrayList<Long> selectedTripIds = new ArrayList<Long>();

	private ScheduleCardHelper2 currentCardHelper;


	// ## 0 初始化，主要步骤有：添加点击事件和添加数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getLong returns 0 when the key is absent, so arguments without a trip id
			// still seed the selection with 0.
			selectedTripIds.add(bundle.getLong("tripId"));
            isOffLineData = bundle.getBoolean("isOffLineData");
		}
		// Shared card store: the adapter below reads its cardList and createCardHelper looks cards
		// up by id in it.
		cardDataManager = ScheduleFragmentData.getInstance();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		CtripActionLogUtil.logPage("schedule_card_detail_page");
		View view = inflater.inflate(R.layout.cts_travel_schedule_share_layout, container, false);
		listView = (ListView) view.findViewById(R.id.travel_schedule_listview);
		cardAdapter = new ShareCardAdapter(getActivity(), cardDataManager.cardList);
		cardAdapter.setSelectedIds(selectedTripIds);
		cardAdapter.setCardCallback(cardCallback);
		cardAdapter.setSelectionListener(selectionListener);
		listView.setAdapter(cardAdapter);
		shareButton = (TextView) view.findViewById(R.id.share_tv);
		cancelButton = (TextView) view.findViewById(R.id.share_cancel);
		shareCountView = (TextView) view.findViewById(R.id.share_num);

		// Shows the count as text such as "(2)" for two selected cards and hides the label when
		// nothing is selected; the selection callbacks repeat this same rule.
		if (selectedTripIds.size() > 0) {
			shareCountView.setVisibility(View.VISIBLE);
			shareCountView.setText("(" + selectedTripIds.size() + ")");
		} else {
			shareCountView.setVisibility(View.GONE);
			shareCountView.setText("");
		}

		// 取消退出分享页面
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// simulate a back key press; sendKeyDownUpSync may not run on the main thread
				new Thread() {
					@Override
					public void run() {
						// Any failure to inject the key is only logged, so the page then simply
						// stays open.
						try {
							Instrumentation inst = new Instrumentation();
							inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
						} catch (Exception e) {
							Log.e("Exception when onBack",
									e.toString());
						}
					}

				}.start();
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Zero selected shows a hint, one goes through a card helper, and two or more go
				// through a single batch request.
				if (selectedTripIds.size() <= 0) {
					Toast.makeText(getActivity(), "请选择至少一张卡片分享", Toast.LENGTH_SHORT).show();
				} else if (selectedTripIds.size() == 1) {
					currentCardHelper = createCardHelper(selectedTripIds.get(0));
					// Null means the card is missing from the store, has no short URL, or has a
					// type that createCardHelper does not map.
					if (currentCardHelper == null) {
						Toast.makeText(getActivity(), "该卡片不可分享", Toast.LENGTH_SHORT).show();
					} else {
						currentCardHelper.setCallback(cardCallback);
						currentCardHelper.gotoShare();
					}
				} else {
					// Joins the ids with commas and no trailing separator, so [11, 12, 13] becomes
					// "11,12,13".
					StringBuilder stringBuilder = new StringBuilder();
					if (selectedTripIds != null && selectedTripIds.size() > 0) {
						for (int i = 0; i < selectedTripIds.size(); i++) {
							if (i < selectedTripIds.size() - 1) {
								stringBuilder.append(selectedTripIds.get(i) + ",");
							} else {
								stringBuilder.append(selectedTripIds.get(i));
							}
						}
					}
					shareMultipleCards(stringBuilder.toString());
				}
			}

		});
		return view;
	}

	private boolean isOffLineData = false;
	/**
	 * Picks the helper by bizType, refined by subBizType for types 7, 9, 20 and 21; each helper
	 * gets the same card and the offline flag. For example bizType 7 with subBizType 701 yields
	 * the self-drive helper while 703 yields the car helper. Unlisted types, and type 21 with any
	 * subBizType other than 2101, return null.
	 */
	ScheduleCardHelper2 createCardHelper(long tripId) {
		ScheduleCardHelper2 helper = null;
		TravelCardInformationModel cardData = cardDataManager.getCardModel(tripId);
		// Cards without a short URL never get a helper, so they count as unshareable.
		if (cardData != null && cardData.hasShortUrl) {
			switch (cardData.bizType) {
			case 1:
			case 2:
				helper = new FlightCardHelper(getActivity(), cardData,isOffLineData);
				break;
			case 3:
			case 4:
				helper = new CardDisplayFlags(getActivity(), cardData,isOffLineData);
				break;
			case 5:
				helper = new ScheduleTrainHelper(getActivity(), cardData,isOffLineData);
				break;
			case 7:
				if (cardData.subBizType == 701 || cardData.subBizType == 702) {
					helper = new ScheduleSelfDriveHelper(getActivity(), cardData,isOffLineData);
				} else {
					helper = new CarCardHelper(getActivity(), cardData,isOffLineData);
				}
				break;
			case 9:
				if (cardData.subBizType == 906) {
					helper = new ScheduleDetailHelper(getActivity(), cardData,isOffLineData);
				} else {
					helper = new PoiDetailPresenter(getActivity(), cardData,isOffLineData);
				}
				break;
			case 19:
				helper = new PackageDetailPresenter(getActivity(), cardData,isOffLineData);
				break;
			case 20:
				if (cardData.subBizType == 2001) {
					helper = new WifiCardActionHelper(getActivity(), cardData,isOffLineData);
				} else {
					helper = new ScheduleTtdHelper(getActivity(), cardData,isOffLineData);
				}
				break;
			case 21:
				if (cardData.subBizType == 2101) {
					helper = new ScheduleCustomerHotelController(getActivity(), cardData,isOffLineData);
				}
				break;
			case 22:
				helper = new BusCardHelper(getActivity(), cardData,isOffLineData);
				break;
			case 23:
				helper = new AirportLoungeCardHelper(getActivity(), cardData,isOffLineData);
				break;
			default:
				break;
			}
		}

		return helper;
	}
	// ## 5 底部分享的点击事件

	void shareMultipleCards(String cardIds){
		// The dialog created here is removed on each exit path below: success, failure, or a null
		// sender result.
		showProcessView(false, "", false, false, "正在获取分享内容", null);
		// Passed to the sender and read later in the success callback, so this instance is where
		// the fetched title and page URL arrive.
		final MultipleCardsShareInfoGetResponse response = new MultipleCardsShareInfoGetResponse();
		final SenderResultModel mSenderResultModel = MyTravelListSender.getInstance().sendMultipleCardsShare(cardIds, response);
		// A null result means no request was built; the dialog is removed without any message to
		// the user.
		if (mSenderResultModel != null) {

			CtripBussinessExchangeModel mBussinessExchangeModel =new CtripBussinessExchangeModel.BussinessSendModelBuilder(mSenderResultModel).create();
			mBussinessExchangeModel.addServerInterface(new BaseServerInterface() {

				@Override
				public void bussinessStar(SenderResultModel senderResultModel){

				}

				@Override
				public void bussinessSuccess(String businessCode, ResponseModel responseModel, boolean coverHistory){
					TLog.dlog("lastRequestExpired-->bussinessSuccess");
					removeProcessView();
					// The response title fills every text field of the share content, and the H5
					// URL becomes the link.
					ShareContentModel model = new ShareContentModel();
					model.content = response.title;
					model.moduleName = "我的行程";
					model.secondaryContent = response.title;
					model.extraContent = response.title;
					model.title =response.title;
					model.shareUrl = response.shareH5Url;
					new ShareHelper(getActivity(), model).share(161, new CTShare.CTShareResultListener() {
						@Override
						public void onShareResultBlock(CTShare.CTShareResult shareResult, CTShare.CTShareType sharePartnerId, String partnerName) {
							// Only a successful share closes the fragment; a cancelled or failed
							// share leaves the selection open for another try.
							if (shareResult==CTShare.CTShareResult.CTShareResultSuccess){
								dismissSelf();
							}
						}
					});

				}

				@Override
				public void bussinessFail(String businessCode, ResponseModel responseModel, boolean coverHistory){
					Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
					removeProcessView();

				}

				@Override
				public void bussinessCancel(String businessCode, ResponseModel responseModel){

				}

			});

			// Starts the request built above; the server interface callbacks run when it
			// completes.
			CtripServerManager.getTargetNow(mBussinessExchangeModel, null, null);
		} else {
			removeProcessView();
		}
	}

	/**
	 * Minimal callback for card helpers and the adapter: card selection and URL opening do
	 * nothing, edit mode is always off, and fragment access resolves to this fragment and its
	 * manager.
	 */
	private CardActionCallback cardCallback = new CardActionCallback() {
		
		@Override
		public void onCardSelected(TravelCardInformationModel cardData) {
			return;
		}

		@Override
		public Fragment getFragment() {
			return getOwnerFragment();
		}

		public CtripServiceFragment getOwnerFragment() {
			return ScheduleShareFragment.this;
		}

		@Override
		public FragmentManager getCardFragmentManager() {
			return ScheduleShareFragment.this.getFragmentManager();
		}

		@Override
		public void openUrl(String url, String[] GA, TravelCardInformationModel cardData) {
			return;
		}

		@Override
		public boolean isEditMode() {
			return false;
		}

		@Override
		public int getSwitchBaseId() {
			return ScheduleAppUtil.getId_Home_switch_base();
		}

	};

	private RedPointCallback selectionListener = new RedPointCallback() {

		@Override
		public void onChecked(Object tripId, Object info) {
			// The cast assumes the adapter reports ids as Long; the duplicate check keeps a
			// re-checked card from being counted twice.
			if (!selectedTripIds.contains((Long)tripId)) {
				selectedTripIds.add((Long)tripId);
			}
			cardAdapter.setSelectedIds(selectedTripIds);
			if (selectedTripIds.size() > 0) {
				shareCountView.setVisibility(View.VISIBLE);
				shareCountView.setText("(" + selectedTripIds.size() + ")");
			} else {
				shareCountView.setVisibility(View.GONE);
				shareCountView.setText("");
			}
		}

		@Override
		public void onUnchecked(Object tripId) {
			if (selectedTripIds.contains((Long)tripId)) {
				// The Long cast makes this remove(Object), removing the id by value rather than
				// treating it as a list index.
				selectedTripIds.remove((Long)tripId);
			}
			cardAdapter.setSelectedIds(selectedTripIds);
			if (selectedTripIds.size() > 0) {
				shareCountView.setVisibility(View.VISIBLE);
				shareCountView.setText("(" + selectedTripIds.size() + ")");
			} else {
				shareCountView.setVisibility(View.GONE);
				shareCountView.setText("");
			}
		}
	};
	
	
	// Constants
	public static String TAG = "ScheduleShareFragment";

	public static ScheduleShareFragment newInstance(Bundle bundle) {
		ScheduleShareFragment fragment = new ScheduleShareFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private CtripProcessDialogFragment processDialogFragment;

	/**
	 * 是否显示processbar
	 *
	 * @param isCancleAble     是否可以点击返回按钮取消（按钮默认返回false,可点击）
	 * @param mBussinessCode   当前请求的code（默认为空，isBussinessCancelable=true有效）
	 * @param isBussinessCancelable    控件按钮是否可取消网络（true：可以取消；false：不可以取消）
	 * @param contentText      显示的文字
	 * @param singleClickListener
	 *            控件点击回调（不是空的时，点击大控件回调）
	 */
	public void showProcessView(boolean isCancleAble, String mBussinessCode,boolean isBussinessCancelable, boolean isSpaceAble, String contentText,View.OnClickListener singleClickListener) {
		// Only the first call builds and shows the dialog; while one exists, later calls only
		// change its text and ignore the other arguments.
		if(processDialogFragment==null){
			processDialogFragment = new CtripProcessDialogFragment();
			processDialogFragment.setContentTxt(contentText);

			processDialogFragment.setSpaceable(isSpaceAble);
			processDialogFragment.setCancleable(isCancleAble);
			processDialogFragment.setBussinessCancelable(isBussinessCancelable);
			processDialogFragment.setmBussinessCode(mBussinessCode);
			if(singleClickListener != null){
				processDialogFragment.setSingleClickListener(singleClickListener);
			}
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.add(processDialogFragment, "CtripProcessDialog");
			// commitAllowingStateLoss lets the dialog be added even after the fragment's state has
			// been saved, at the cost of the transaction not being restored.
			fragmentTransaction.commitAllowingStateLoss();
		}else{
			updataProcessText(contentText);
		}
	}

	/**
	 * 刷新processbar
	 */
	public void updataProcessText(String content){
		// Expects processDialogFragment to be non-null, as it is on the path from showProcessView.
		// Before the dialog's view exists the text is stored on the dialog instead of being set on
		// the TextView.
		if(processDialogFragment.getView() != null){
			TextView textView = (TextView)processDialogFragment.getView().findViewById(R.id.process_title);
			textView.setText(content);
		}else{
			processDialogFragment.setContentTxt(content);
		}
	}
	/**
	 * 移除processbar
	 */
	public void removeProcessView() {
		if (processDialogFragment != null){
			processDialogFragment.dismiss();
		}
		// Clearing the field makes the next showProcessView create a fresh dialog instead of
		// updating a dismissed one.
		processDialogFragment = null;
	}
}
