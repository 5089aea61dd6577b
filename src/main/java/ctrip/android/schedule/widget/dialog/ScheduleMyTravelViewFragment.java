/*
 * Shows a slide-up sheet that lists the travel plans passed in its arguments, lets the user pick
 * one, and reports the chosen plan id through a SelectedListener once the exit animation has
 * finished. onCreate reads the plan list. onCreateView builds the sheet, wires the confirm,
 * cancel, outside-touch and row handlers, and starts the entry animations. While the sheet is
 * open, the tapped row is held in selectedPlanId. Every exit path sets resultPlanId and then calls
 * dismissSelfAnim, whose end callback calls dismissSelf and reports the id only when it is
 * non-zero. For both ids, zero means nothing was chosen.
 */
package ctrip.android.schedule.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.business.generate.model.MyTravelPlanInformationModel;

import java.util.ArrayList;

public class ScheduleMyTravelViewFragment extends ScheduleBaseFragment {

    public static final String TAG = "ScheduleMyTravelViewFragment";
    private String defaultText = "";
    /**
     * When true, any touch that reaches the root view closes the sheet with no result; the root
     * touch listener reads this flag.
     */
    protected boolean canTouchCancel = true;
    protected boolean isPressOkAutoCancel = true;
    protected boolean isFromTouchScroll = true;
    protected LayoutInflater inflater;
    /**
     * Guards dismissSelfAnim so that repeated taps during the exit animation start only one
     * dismissal. The exit animation's end callback clears it.
     */
    private boolean isAnimating = false;
    protected String arriveCityName;
    /**
     * Besides receiving the result, this listener gates the confirm button: while it is null,
     * confirm does nothing.
     */
    protected ScheduleAddPoiDetaiDialog.SelectedListener mSelectedListener;
    private View contentLayout;
    private View rootView;
    private ListView listView;
    MyTravelAdapter travelAdapter;
    ArrayList< MyTravelPlanInformationModel > travelPlans = new ArrayList<>();
    /**
     * Id of the highlighted row, or 0 when no row is highlighted. getView compares each row's
     * myTravelPlanId against it.
     */
    private long selectedPlanId = 0;
    /**
     * Id delivered when the sheet closes. The cancel and outside-touch paths set it to 0, so no
     * selection callback fires for them.
     */
    private long resultPlanId = 0;

    public void setOnSelectListener(ScheduleAddPoiDetaiDialog.SelectedListener listener) {
        mSelectedListener = listener;
    }

    /**
     * Adds the fragment to containerId under the tag, without any transaction animation, and does
     * nothing when fm is null.
     */
    public static void showFragmentAnim(FragmentManager fm, Fragment fragment, String tag, int containerId){
        if(fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(containerId, fragment, tag);
            ft.commit();
        }
    }

    /**
     * The bundle built here holds only NEED_SHOW_BULE_POINT and no "travelPlanList", so onCreate
     * finds null and the list stays empty.
     */
    public static void showFragmentAnim(CtripBaseActivity activity, int containerId){
        if(activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putBoolean(NEED_SHOW_BULE_POINT, false);
            ScheduleMyTravelViewFragment fragment = ScheduleMyTravelViewFragment.newInstance(bundle);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(containerId, fragment, ScheduleMyTravelViewFragment.TAG);
            ft.commit();
        }
    }

    public static final String NEED_SHOW_BULE_POINT = "NEED_SHOW_BULE_POINT";

    /**
     * onCreate calls getArguments() without a null check, so the bundle must be non-null. Its
     * "travelPlanList" entry supplies the rows.
     */
    public static ScheduleMyTravelViewFragment newInstance(Bundle bundle) {

        ScheduleMyTravelViewFragment fragment = new ScheduleMyTravelViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isAnim(){
        return isAnimating;
    }


    public void dismissSelfAnim(){
        dismissSelfAnim(null);
    }

    /**
     * Fades out the mask at once and starts the content slide-down 100 ms later. When the slide
     * ends, it calls dismissSelf, clears isAnimating, forwards the end event to the caller's
     * listener, and last reports resultPlanId.
     */
    public void dismissSelfAnim(final Animation.AnimationListener listener){

        if (!isAnimating){
            isAnimating = true;
            // Stops any enter slide still running on the content, so the exit slide replaces it.
            contentLayout.clearAnimation();
            FragmentActivity activity = ScheduleMyTravelViewFragment.this.getActivity();
            // With no activity, nothing is animated and isAnimating stays true, so later calls to
            // this method return without effect.
            if (activity != null) {
                final View maskView = rootView.findViewById(R.id.schedule_travel_mask_view);
                Animation hide = AnimationUtils.loadAnimation(getActivity(), R.anim.cts_schedule_alpha_hide);
                hide.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Sets the mask to GONE after the fade, so its hidden state does not
                        // depend on the animation's final alpha.
                        maskView.setVisibility(View.GONE);

                    }
                });
                maskView.setAnimation(hide);
                hide.start();
                final Animation animation = AnimationUtils.loadAnimation(
                        activity, R.anim.cts_travel_schedule_calendar_down_out);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismissSelf();
                        isAnimating = false;
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                        // Only confirm, and a row whose id is -1, leave a non-zero result. Cancel
                        // and outside touch reset it to 0 first.
                        if (mSelectedListener != null && resultPlanId != 0) {
                            mSelectedListener.onSeleced(resultPlanId);
                        }


                    }
                });
                contentLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        contentLayout.startAnimation(animation);
                    }
                }, 100);
            }
        }
    }

    public void setCanTouchCancel(boolean b) {
        canTouchCancel = b;
    }

    public void setPressOkAutoCancel(boolean b) {
        isPressOkAutoCancel = b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the "travelPlanList" entry. The adapter reads this list directly,
        // without copying it.
        ArrayList< MyTravelPlanInformationModel > plans = (ArrayList< MyTravelPlanInformationModel >) getArguments().getSerializable("travelPlanList");
        // keep the empty list when no plans were passed in
        if (plans != null) {
            travelPlans = plans;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.cts_travel_schedule_mytravellist_layout, container, false);
        contentLayout = rootView.findViewById(R.id.schedule_mytravel_layout);
        listView = (ListView) rootView.findViewById(R.id.schedule_travel_list);
        View confirmButton = rootView.findViewById(R.id.schedule_mytravel_confirm);
        View cancelButton = rootView.findViewById(R.id.schedule_mytravel_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSelectedListener != null) {
                    // Until a row is tapped, selectedPlanId is 0. The toast is shown and the sheet
                    // stays open.
                    boolean hasSelected  = selectedPlanId == 0 ? false : true;
                    if (!hasSelected) {
                        CommonUtil.showToast("请选择一条行程");
                        return;
                    }
                    // The id is copied just before dismissal so the exit animation's end callback
                    // reports it.
                    resultPlanId = selectedPlanId;
                    dismissSelfAnim();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resultPlanId = 0;
                dismissSelfAnim();
            }
        });
        // Returning true consumes every touch that reaches the root, even when canTouchCancel is
        // false.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canTouchCancel) {
                    resultPlanId = 0;
                    dismissSelfAnim();
                }
                return true;
            }
        });

        travelAdapter = new MyTravelAdapter();
        listView.setAdapter(travelAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id comes from getItemId, i.e. the row's myTravelPlanId. An id of -1 selects
                // and closes at once. Any other id only redraws the rows so the highlight moves.
                selectedPlanId = id;
                if(id == -1) {
                    resultPlanId = selectedPlanId;
                    dismissSelfAnim();
                } else {
                    travelAdapter.notifyDataSetChanged();
                }
            }
        });
        // Runs after contentLayout and rootView are assigned, because startEnterAnimation uses
        // both.
        startEnterAnimation();
        return rootView;
    }

    /**
     * Starts the content slide-in immediately, then makes the mask visible and fades it in 200 ms
     * later.
     */
    private void startEnterAnimation(){
        FragmentActivity activity = ScheduleMyTravelViewFragment.this.getActivity();
        if (activity != null) {
            final Animation alphateAnimation = AnimationUtils.loadAnimation(
                    activity, R.anim.cts_schedule_alpha_show);
            final Animation animation = AnimationUtils.loadAnimation(
                    activity, R.anim.cts_travel_schedule_calendar_down_in);
            contentLayout.setAnimation(animation);
            animation.start();
            final View maskView = rootView.findViewById(R.id.schedule_travel_mask_view);
            maskView.setAnimation(alphateAnimation);
            maskView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    maskView.setVisibility(View.VISIBLE);
                    alphateAnimation.start();
                }
            }, 200);
        }
    }

    /**
     * Reads travelPlans directly. Because item ids are plan ids, the ListView passes them on to
     * onItemClick.
     */
    private class MyTravelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return travelPlans.size();
        }

        @Override
        public Object getItem(int position) {
            return travelPlans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return travelPlans.get(position).myTravelPlanId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view; child views are looked up on
            // every call.
            if (convertView == null) {
                final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_mytravel_item, parent, false);
                convertView = v;
            }
            MyTravelPlanInformationModel model = (MyTravelPlanInformationModel) getItem(position);
            TextView nameTv = (TextView) convertView.findViewById(R.id.travel_name);
            ImageView iconIv = (ImageView) convertView.findViewById(R.id.ic_selected);
            nameTv.setText(model.title);
            // Both branches set the color and the icon, so a recycled row never keeps a stale
            // highlight.
            if (selectedPlanId == model.myTravelPlanId) {
                nameTv.setTextColor(Color.parseColor("#29bdf1"));
                iconIv.setVisibility(View.VISIBLE);
            } else {
                nameTv.setTextColor(Color.parseColor("#555555"));
                iconIv.setVisibility(View.GONE);
            }

            // Shows the divider on every row but the last. For example, with 3 plans, rows 0 and 1
            // pass 2 > position and row 2 hides its divider.
            if (getCount() - 1 > position) {
                convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);
            }

            return convertView;
        }

    }

}
