/*
 * Shows a suggested hotel as a pop-up card over a mask, using a map passed in the fragment
 * arguments under SUGGEST_HOTEL. showFragmentAnim builds the fragment, attaches the add-button
 * listener, passes the data as arguments and adds it under TAG; onCreate reads the map, and
 * onCreateView fills the card and plays the enter animation. Tapping the outer view, dragging up,
 * or calling dismissFragment runs one exit animation, guarded by isDismissing, which ends by
 * calling dismissSelf. The add button only forwards to the listener, so closing after an add is
 * left to the caller.
 */
package ctrip.android.schedule.module.addcard.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;

import java.util.HashMap;

public class CtsHotelPopView extends ScheduleBaseFragment {
    public static final String TAG = "CtsHotelPopView";

    private CtsOuterVerticalDragView dragView;
    private View maskView;
    private View needDragView;
    private ImageView hotelImage;
    private TextView hotelName;
    private TextView hotelAddress;
    private TextView addButton;

    /**
     * Set true when the exit animation starts and cleared only when it ends, so a second tap or
     * drag during the animation does not start another one.
     */
    private boolean isDismissing = false;


    public static final String SUGGEST_HOTEL = "suggest_hotel_model";
    /**
     * Stays null when there are no arguments or the key is absent; fillHotelInfo then leaves the
     * card as inflated.
     */
    private HashMap suggestHotelModel;

    /**
     * Held only in this field and not in the arguments, so it has to be set on the instance before
     * the fragment is added.
     */
    private AddClickListener addClickListener;

    public void setOnAddButtonClick(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the map is in place when fillHotelInfo reads it.
        initData(getArguments());
    }

    public void initData(Bundle bundle) {
        if (bundle != null) {
            suggestHotelModel = (HashMap) bundle.getSerializable(SUGGEST_HOTEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is itself the drag container, so the layout's root element must be a
        // CtsOuterVerticalDragView for this cast to work.
        dragView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_schedule_add_search_city_layout, container, false);
        maskView = dragView.findViewById(R.id.cts_mask_view);
        needDragView = dragView.findViewById(R.id.cts_need_drag_view);
        hotelImage = (ImageView) dragView.findViewById(R.id.schedule_add_hotel_image);
        hotelName = (TextView) dragView.findViewById(R.id.schedule_add_hotel_name);
        hotelAddress = (TextView) dragView.findViewById(R.id.schedule_add_hotel_address);
        addButton = (TextView) dragView.findViewById(R.id.schedule_add_hotel_btn);
        //点击阴影消失
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelfAnim();
            }
        });
        //上滑消失
        dragView.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                dismissSelfAnim();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addClickListener != null) {
                    addClickListener.onAddClick();
                }
            }
        });
        // The card is filled before the enter animation starts, so it slides in with its content
        // already set.
        fillHotelInfo();
        showEnterAnim();
        return dragView;
    }

    /**
     * 展示弹性动画
     */
    private void showEnterAnim() {
        CtsAnimHelper.showAnim(maskView, needDragView);
    }

    /**
     * 隐藏弹性动效
     */
    public void dismissSelfAnim() {
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared before dismissSelf, so the fragment is back in a state where
                // a later dismissal can run.
                isDismissing = false;
                CtsHotelPopView.this.dismissSelf();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Callers passing their own listener must remove the fragment themselves, because only the
     * no-argument overload's listener calls dismissSelf.
     */
    public void dismissSelfAnim(Animation.AnimationListener animationListener) {
        if (!isDismissing) {
            isDismissing = true;
            CtsAnimHelper.dismissSelfAnim(maskView, needDragView, animationListener);
        }
    }

    private void fillHotelInfo() {
        String name = null;
        String address = null;
        String bigImgUrl = null;
        if (suggestHotelModel != null) {
            // Keys are read in order: address, then name, then image. If a later read throws,
            // earlier values are kept. A failure on "name" still shows the address and leaves the
            // name and image URL null.
            try {
                address = CtsCollectionUtil.getMapString(suggestHotelModel, "addr");
                name = CtsCollectionUtil.getMapString(suggestHotelModel, "name");
                bigImgUrl = CtsCollectionUtil.getMapString(suggestHotelModel, "bigImg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            hotelName.setText(name);
            hotelAddress.setText(address);
            // A null, empty or whitespace-only address hides the address row instead of leaving a
            // blank line.
            if (address == null || "".equals(address.trim())) {
                hotelAddress.setVisibility(View.GONE);
            } else {
                hotelAddress.setVisibility(View.VISIBLE);
            }
            // The placeholder is the window width minus 40 dp by a fixed 187 dp. On a 1080 px
            // window at density 3 that is 960 by 561 px. Only the height is written to the layout
            // params.
            int imageWidth = DeviceUtil.getWindowWidth() - DeviceInfoUtil.getPixelFromDip(40f);
            int imageHeight = DeviceInfoUtil.getPixelFromDip(187f);
            ViewGroup.LayoutParams layoutParams = hotelImage.getLayoutParams();
            layoutParams.height = imageHeight;
            hotelImage.setLayoutParams(layoutParams);
            // When the fragment is detached there is no activity, so no placeholder is drawn and
            // no load is started.
            if (getActivity() != null) {
                Bitmap defaultBitmap = ScheduleUtilV2.creatDefaultBitmap(getActivity(), imageWidth, imageHeight);
                hotelImage.setImageBitmap(defaultBitmap);
                ScheduleUtilV2.loadBitmap(bigImgUrl, hotelImage, new ScheduleUtilV2.LoadImageCallBack() {
                    @Override
                    public void startLoad(String url) {

                    }

                    @Override
                    public void loadSuccess(String url, Bitmap bitmap) {
                        // A bitmap that is null or already recycled is skipped, so the placeholder
                        // stays.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            hotelImage.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void loadFail(String url) {

                    }
                });
            }
        }
    }

    /**
     * findFragmentByTag gives null when nothing is shown, and the instanceof test is false for
     * null, so the call does nothing then.
     */
    public static void dismissFragment(CtripBaseActivity activity) {
        if (activity != null) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(CtsHotelPopView.TAG);
            if (fragment instanceof CtsHotelPopView) {
                ((CtsHotelPopView) fragment).dismissSelfAnim();
            }
        }
    }

    /**
     * Each call adds a new instance under the same TAG. commit is asynchronous, so the fragment is
     * not created yet when this method returns.
     */
    public static void showFragmentAnim(CtripBaseActivity activity, int holderId, Bundle data, AddClickListener addClickListener) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            CtsHotelPopView fragment = new CtsHotelPopView();
            fragment.setOnAddButtonClick(addClickListener);
            fragment.setArguments(data);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(holderId, fragment, CtsHotelPopView.TAG);
            transaction.commit();
        }
    }

    public interface AddClickListener {
        void onAddClick();
    }

}
