/*
 * Dialog fragment that lists map places the user can navigate to. The places arrive as a
 * parcelable array list under KEY_ITEM_LIST in the fragment arguments; onCreate reads them and
 * onCreateView binds them. Row 0 is always labelled as the user's own position, and clicking it
 * passes null to the listener. Clicking any other row passes a bundle that ScheduleNavigationUtil
 * builds from that row's item. Tapping the root or a row runs the exit animation, which the
 * isDismissing flag keeps from starting twice, and the fragment dismisses itself when the
 * animation ends. The list's height is capped at two thirds of the window height.
 */
package ctrip.android.schedule.module.map;

import android.content.Context;
import android.os.Bundle;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.schedule.base.AbsBaseAdapter;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.common.ScheduleNavigationUtil;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.foundation.util.DeviceUtil;

import java.util.List;

public class ScheduleNavigationDialog extends ScheduleDialogFragment
{

	/**
	 * The value under this key must be a parcelable ArrayList of CtsTravelMapItem, since onCreate
	 * reads it with getParcelableArrayList.
	 */
	public static final String KEY_ITEM_LIST = "key_TravelMapItemList";
	private List<CtsTravelMapItem> mapItemList;

	private ListView navigationListView;
	NavigationAdapter navigationAdapter = null;

	private View maskView;
	private View dragView;

	private NavigationClickListener navigationClickListener;

	public static final String TAG = ScheduleNavigationDialog.class.getSimpleName();

	public static String CITY_ID_KEY = "city_Id_Key";

	/**
	 * 设置item点击监听
	 * @param listener
	 */
	public void setOnNavigationClickListener(NavigationClickListener listener)
	{
		this.navigationClickListener = listener;
	}

	/**
	 * Logs the panel's action code each time an instance is created, before it is shown.
	 */
	public static ScheduleNavigationDialog newInstance(Bundle args)
	{
		ScheduleNavigationDialog fragment = new ScheduleNavigationDialog();
		fragment.setArguments(args);
		CtsActionLogUtil.logCode("c_carddetail_navigatie_panel");
		return fragment;
	}
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		// Assumes getArguments is non-null, so the fragment has to be created through newInstance
		// or otherwise given arguments.
		mapItemList = data.getParcelableArrayList(KEY_ITEM_LIST);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.cts_map_navigation_layout, null);
		maskView = rootView.findViewById(R.id.cts_mask_view);
		dragView = rootView.findViewById(R.id.cts_need_drag_view);

		navigationListView = (ListView) rootView.findViewById(R.id.navigation_lv);

		navigationAdapter = new NavigationAdapter(inflater.getContext(), mapItemList);
		navigationListView.setAdapter(navigationAdapter);
		context = getActivity();

		// A tap on the root view that no child consumes starts the exit animation.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissSelfAnim();
			}
		});

		navigationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				CtsActionLogUtil.logCode("c_carddetail_navigatie_panel_click");
				// The bundle is built before dismissal starts but is only used for rows after the
				// first. Row 0, shown as the user's own position, sends null instead.
				Bundle bundle = ScheduleNavigationUtil.buildBundleFromMapItem(navigationAdapter.getItem(position));
				// Passes the shared dismissAnimListener. If a dismissal is already running this
				// call returns at once, but the listener below is still notified.
				dismissSelfAnim(dismissAnimListener);
				if(navigationClickListener!=null)
				{
					if (position == 0) {
						navigationClickListener.onNavigationClick(null);
					} else {
						navigationClickListener.onNavigationClick(bundle);
					}
				}
			}
		});

		setupListHeightLimit();

		showEnterAnimation();

		return rootView;
	}

	private int maxListHeight;

	private void setupListHeightLimit() {
		// Integer math divides first. For example, a 1920 px window gives 1920 / 3 * 2 = 1280 px.
		maxListHeight = DeviceUtil.getWindowHeight() / 3 * 2;

		// The layout listener stays registered, so the check repeats on every layout pass. It only
		// replaces the list's params once the measured height exceeds the cap.
		navigationListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int layoutHeight = navigationListView.getMeasuredHeight();
				if (layoutHeight > maxListHeight) {
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxListHeight);
					navigationListView.setLayoutParams(layoutParams);
				}
			}
		});
	}

	private void showEnterAnimation() {
		CtsAnimHelper.showAnim(maskView, dragView);
	}

	//防止alphaAnim被同时多次调用
	private boolean isDismissing = false;

	/**
	 * Shared end callback. It clears the guard and then removes the fragment once the exit
	 * animation finishes.
	 */
	private Animation.AnimationListener dismissAnimListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			isDismissing = false;
			dismissSelf();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	};

	/**
	 * Builds a fresh listener whose end behaviour matches dismissAnimListener: it clears the guard
	 * and dismisses.
	 */
	public void dismissSelfAnim() {
		dismissSelfAnim(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isDismissing = false;
				dismissSelf();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	public void dismissSelfAnim(Animation.AnimationListener listener) {
		// A second call during the exit animation is ignored, so dismissSelf runs once per
		// dismissal. The flag is reset only in the listeners' onAnimationEnd.
		if (isDismissing) {
			return;
		}
		isDismissing = true;
		CtsAnimHelper.dismissSelfAnim(maskView, dragView, listener);
	}

	/**
	 * Backed by the list passed in from the fragment. Each row reads its text from a bundle that
	 * ScheduleNavigationUtil builds for that item.
	 */
	public class NavigationAdapter extends AbsBaseAdapter<CtsTravelMapItem>
	{
		private Context context;

		public NavigationAdapter(Context context,
				List<CtsTravelMapItem> list)
		{
			super(list);
			this.context = context;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View view;
			NavigationItemHolder holder;
			// View-holder pattern. A new row inflates its views and tags them with a holder, while
			// a recycled row reuses the tagged holder. Because rows are reused, both branches
			// below must set every view state.
			if(convertView ==null)
			{
				view = LayoutInflater.from(context).inflate(R.layout.cts_map_navigation_item, parent,false);

				holder = new NavigationItemHolder();

				holder.icon = (SVGImageView)view.findViewById(R.id.navigation_iv);
				holder.label = (TextView)view.findViewById(R.id.navigation_tv);
				holder.divider = view.findViewById(R.id.recomend_item_divider);
				view.setTag(holder);
			}else{
				view = convertView;
				holder =(NavigationItemHolder)view.getTag();
			}
            Bundle  bundle = ScheduleNavigationUtil.buildBundleFromMapItem(getItem(position));
			// DES is read for every row but is only shown from row 1 on.
			final String address = bundle.getString("DES");
			// Row 0 always gets a fixed label and the location icon and hides its divider,
			// whatever its item holds.
			if (position == 0)
			{
				holder.divider.setVisibility(View.INVISIBLE);
				holder.icon.setSvgSrc(R.raw.cts_topic_map_navigation_location_icon_svg, view.getContext());
				holder.label.setText("我的位置");
			}
			else
			{
				holder.divider.setVisibility(View.VISIBLE);
				holder.label.setText(address);
				holder.icon.setSvgSrc(R.raw.cts_topic_map_navigation_other_icon_svg, view.getContext());
			}
			return view;
		}

		class NavigationItemHolder
		{
			TextView label;
			SVGImageView icon;
			View divider;
		}

	}

	/**
	 * Receives null for the first row and a navigation bundle for any other row.
	 */
	public interface NavigationClickListener {

		void onNavigationClick(Bundle bundle);

	}
}
