/*
 * Hosts a single dialog fragment chosen by a command string in its launch intent. The static show*
 * helpers put a command under KEY_COMMAND and arguments under KEY_DATA, then start the activity as
 * a new task. On the first onStart, createFragment maps the command to a fragment, which is added
 * into R.id.wrapper_root. The activity finishes when that fragment reports its destruction and the
 * back stack is empty, and back key presses are also forwarded to fragments that implement
 * IBackPressed. For the navigation dialog, a click stores pendingAction and finishes; onDestroy
 * then hands that action to the UI thread so it runs against whichever activity is current.
 */
package ctrip.android.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.common.CtsMainDailogHelper;
import ctrip.android.schedule.common.proguard.IBackPressed;
import ctrip.android.schedule.common.proguard.OnDestroyListener;
import ctrip.android.schedule.common.proguard.auth.CtsUserAuthGuideDialogFragment;
import ctrip.android.schedule.fragment.CTSDiscountCouponDialog;
import ctrip.android.schedule.fragment.CtsFlightTimesDialog;
import ctrip.android.schedule.fragment.ScheduleNavigationDialog;
import ctrip.android.schedule.map.TravelMapItem;
import ctrip.android.schedule.util.ScheduleFragmentManager;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.base.core.util.ThreadUtils;
import ctrip.base.logical.component.CtripBaseApplication;

import java.util.ArrayList;

public class ScheduleWrapperActivity extends CtripBaseActivityV2 {

    /**
     * Uses CLEAR_TOP together with NEW_TASK; the coupon model travels inside the bundle under
     * "CTSDiscountCouponDialog_tag".
     */
    public static void showCouponDialog(Context context, CtsMainDailogHelper.CouponModel couponModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CTSDiscountCouponDialog_tag", couponModel);

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_COMMAND, CMD_SHOW_COUPONE);
        intent.putExtra(KEY_DATA, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * showIntro is stored both in the bundle and as a top-level extra. createFragment copies the
     * top-level extra (default true) back into the bundle, so the top-level value is the one the
     * fragment receives.
     */
    public static void showUserAuthGuide(Context context, boolean showIntro) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_show_guide_intro", showIntro);

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_COMMAND, CMD_COME_USER_AUTH_GUIDE);
        intent.putExtra(KEY_DATA, bundle);
        intent.putExtra("key_show_guide_intro", showIntro);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Unlike the coupon and auth helpers, this adds no CLEAR_TOP. The log codes are stored only
     * when non-null.
     */
    public static void showFlightTimes(Context context, TravelCardInformationModel model, String[] logcodes) {
        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_TravelCardInformationModel", model);
        if (logcodes != null) {
            bundle.putStringArray("key_log_codes", logcodes);
        }
        intent.putExtra(KEY_COMMAND, CMD_SHOW_FLIGHTTIMES);
        intent.putExtra(KEY_DATA, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The model stored here is read back from the same bundle when the pending navigation action
     * runs.
     */
    public static void showNavigation(Context context, TravelCardInformationModel fromModel, ArrayList<TravelMapItem> items) {
        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_TravelCardInformationModel", fromModel);
        bundle.putParcelableArrayList("key_TravelMapItemList", items);
        intent.putExtra(KEY_COMMAND, CMD_SHOW_NAVGATION);
        intent.putExtra(KEY_DATA, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private final static String KEY_DATA = "key_data";
    private final static String KEY_COMMAND = "key_command";

    /**
     * Matched with equalsIgnoreCase in createFragment, so only the letters matter, not their case;
     * the stored string is the exact value the helpers send.
     */
    private final static String CMD_COME_USER_AUTH_GUIDE = "howUserAuthGuide";
    private final static String CMD_SHOW_FLIGHTTIMES = "showFlightTimes";
    private final static String CMD_SHOW_COUPONE = "CMD_SHOW_COUPONE";
    private final static String CMD_SHOW_NAVGATION = "showNavigation";

    /**
     * Set only by the navigation dialog's click callback, and run from onDestroy once this
     * activity has gone.
     */
    Runnable pendingAction = null;

    /**
     * Set as a side effect of createFragment; it stays null for the navigation command, which sets
     * no tag.
     */
    String fragmentTag;
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_wrapper_layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so this check limits fragment creation
        // to once per activity instance.
        if (fragment == null) {
            fragment = createFragment(getIntent());
            if (fragment == null) {
                finish();
            }
            if (fragment instanceof ScheduleDialogFragment) {
                ((ScheduleDialogFragment) fragment).setOnDestroyListener(destroyListener);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            ScheduleFragmentManager.showFragment(fragmentManager, fragment, fragmentTag, R.id.wrapper_root);
            // Runs the add transaction right away, so the fragment is attached before onStart
            // returns.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super handles the key first and its result is returned unchanged; the fragment is
        // notified as well, not instead.
        boolean result = super.onKeyDown(keyCode, event);
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (fragment != null && fragment instanceof IBackPressed) {
                ((IBackPressed) (fragment)).onBackPressed();
            }
        }
        return result;
    }

    /**
     * Returns null for a missing or unrecognised command. It also assigns fragmentTag, which
     * onStart passes to showFragment.
     */
    Fragment createFragment(Intent intent) {
        String command = intent.getStringExtra(KEY_COMMAND);
        final Bundle args = intent.getBundleExtra(KEY_DATA);
        ScheduleDialogFragment valueFragment = null;
        if (CMD_SHOW_FLIGHTTIMES.equalsIgnoreCase(command)) {
            fragmentTag = CtsFlightTimesDialog.TAG;
            valueFragment = CtsFlightTimesDialog.newInstance(args);
        } else if (CMD_SHOW_NAVGATION.equalsIgnoreCase(command)) {
            ScheduleNavigationDialog scheduleNavigationDialog = ScheduleNavigationDialog.newInstance(args);
            valueFragment = scheduleNavigationDialog;
            scheduleNavigationDialog.setOnNavigationClickListener(new ScheduleNavigationDialog.OnNavigationClickListener() {
                @Override
                public void onNavigationClick(final Bundle bundle) {
                    // The navigation is deferred: finish() runs now, and the runnable later looks
                    // up the current activity and reads the model from the captured args. This way
                    // the navigation starts from whatever screen is underneath instead of from
                    // this wrapper.
                    pendingAction = new Runnable() {
                        @Override
                        public void run() {
                            CtripBaseActivityV2 ctripBaseActivityV2 = CtripBaseApplication.getInstance().getCurrentActivity();
                            TravelCardInformationModel model = (TravelCardInformationModel) (args.get("Key_TravelCardInformationModel"));
                            ScheduleUtilV2.goNavigationNew(ctripBaseActivityV2, bundle, model);
                        }
                    };
                    finish();
                }
            });
        } else if (CMD_COME_USER_AUTH_GUIDE.equalsIgnoreCase(command)) {
            fragmentTag = CtsUserAuthGuideDialogFragment.TAG;
            // Overwrites the bundle's flag with the top-level extra, which defaults to true when
            // absent.
            args.putBoolean("key_show_guide_intro", intent.getBooleanExtra("key_show_guide_intro", true));
            valueFragment = CtsUserAuthGuideDialogFragment.newInstance(args);
        } else if (CMD_SHOW_COUPONE.equalsIgnoreCase(command)) {
            fragmentTag = CTSDiscountCouponDialog.TAG;
            valueFragment = CTSDiscountCouponDialog.newInstance(args);
        }
        return valueFragment;
    }


    /**
     * Without this listener, closing the dialog would leave an empty wrapper activity on screen.
     * It finishes only when the activity is not already finishing and no back-stack entries
     * remain.
     */
    OnDestroyListener destroyListener = new OnDestroyListener() {
        @Override
        public void OnDestroy() {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!isFinishing() && fragmentManager.getBackStackEntryCount() == 0) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The action runs with a delay argument of 50, so it is scheduled to run after this
        // activity's destruction has finished.
        if (pendingAction != null){
            ThreadUtils.runOnUiThread(pendingAction , 50);
        }
    }
}
