/*
 * Host activity that shows one schedule dialog or fragment, chosen by a command string in its
 * launch intent. The static start methods build an intent carrying key_command and, for most
 * commands, a key_data bundle. onStart calls createFragment once, which maps the command to a
 * fragment and its tag, and shows the result in the wrapper root. Dialog fragments get a destroy
 * listener that finishes the activity once the dialog goes away and the back stack is empty.
 * Navigation is deferred: a click stores a runnable and finishes the activity, and onDestroy then
 * posts that runnable to the UI thread.
 */
package ctrip.android.schedule.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.view.KeyEvent;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.base.ScheduleBaseActivity;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.cardimpl.CtsFlightTimesDialog;
import ctrip.android.schedule.common.proguard.IBackPressed;
import ctrip.android.schedule.common.proguard.OnDestroyListener;
import ctrip.android.schedule.module.addcard.cardpreview.CardPreviewBridge;
import ctrip.android.schedule.module.addcard.cardpreview.CtsCardPreviewFragment;
import ctrip.android.schedule.module.auth.CtsUserAuthGuideDialogFragment;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.mainlist.CTSDiscountCouponDialog;
import ctrip.android.schedule.module.mainlist.CtsMainDailogHelper;
import ctrip.android.schedule.module.map.ScheduleNavigationDialog;
import ctrip.android.schedule.module.newguide.ScheduleNewerGuideDialogV2;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.widget.dialog.CtsActivityDialog;
import ctrip.android.schedule.widget.dialog.CtsShareAndFilterDialog;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;

public class ScheduleWrapperActivity extends ScheduleBaseActivity {

    /**
     * The single fragment this activity hosts. It stays null until onStart first creates it, so
     * later onStart calls do not create another.
     */
    Fragment currentFragment;
    /**
     * Tag used when showing the fragment. createFragment sets it for every command except the
     * navigation one, which leaves it unset.
     */
    String fragmentTag;

    /**
     * Navigation work recorded by the navigation dialog's click and run only once this activity is
     * destroyed.
     */
    Runnable pendingNavigationRunnable = null;

    OnDestroyListener destroyListener = new OnDestroyListener() {
        @Override
        public void OnDestroy() {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Finishes only when not already finishing and the back stack is empty, so a dialog
            // that closes while other entries remain does not end the whole activity. The zero
            // transitions make the wrapper disappear without animation.
            if (!isFinishing() && (0 == fragmentManager.getBackStackEntryCount())) {
                finish();
                overridePendingTransition(0, 0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_wrapper_layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (currentFragment == null) {
            // The command comes from the launch intent, and an unknown command gives a null
            // fragment.
            currentFragment = createFragment(getIntent());
            if (currentFragment == null) {
                finish();
            }

            if (currentFragment instanceof ScheduleDialogFragment) {
                ((ScheduleDialogFragment) currentFragment).setOnDestroyListener(destroyListener);
            }

            FragmentManager fm = getSupportFragmentManager();
            CtsFragmentManager.showFragment(fm, currentFragment, fragmentTag, R.id.cts_wrapper_root);
            // Runs the show transaction at once, so the fragment is attached before onStart
            // returns.
            fm.executePendingTransactions();
        }
    }

    /**
     * back key事件分发
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base handling runs first and its result is returned unchanged. The fragment is only
        // notified of back presses and cannot consume them here.
        boolean res= super.onKeyDown(keyCode, event);

        if (KeyEvent.KEYCODE_BACK == keyCode && currentFragment != null && currentFragment instanceof IBackPressed) {
            ((IBackPressed) currentFragment).onIBackPressed();
        }

        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pendingNavigationRunnable != null) {
            // The 50 ms delay lets this activity finish going away before navigation starts from
            // whichever activity is current at that moment.
            ThreadUtils.runOnUiThread(pendingNavigationRunnable,50);
        }
    }

    Fragment createFragment(Intent intent) {
        Fragment fragment = null;

        // Commands are matched ignoring case. The bundle can be absent, because the guide, card
        // preview and activity dialog starters put no key_data.
        String command = intent.getStringExtra("key_command");
        final Bundle bundle = intent.getBundleExtra("key_data");

        if ("showFlightTimes".equalsIgnoreCase(command)) {
            fragmentTag = CtsFlightTimesDialog.TAG;
            fragment = CtsFlightTimesDialog.newInstance(bundle);
        } else if ("showNavigation".equalsIgnoreCase(command)) {
            ScheduleNavigationDialog dialog = ScheduleNavigationDialog.newInstance(bundle);
            dialog.setOnNavigationClickListener(new ScheduleNavigationDialog.NavigationClickListener() {
                @Override
                public void onNavigationClick(final Bundle navigationBundle) {
                    // The click only records what to do. Navigation runs later from onDestroy,
                    // using the then-current activity, the card model from the launch bundle and
                    // the bundle the dialog passed in.
                    pendingNavigationRunnable = new Runnable() {
                        @Override
                        public void run() {
                            CtripBaseActivity activity = CtripBaseApplication.getInstance().getCurrentActivity();
                            ScheduleCardInformationModel model =
                                    (ScheduleCardInformationModel) bundle.get("Key_ScheduleCardInformationModel");
                            ScheduleNavigationUtil.navigateWithBundle(activity, navigationBundle, model);
                        }
                    };
                    finish();
                    overridePendingTransition(0,0);
                }
            });
            fragment = dialog;
        } else if ("howUserAuthGuide".equalsIgnoreCase(command)) {
            fragmentTag = CtsUserAuthGuideDialogFragment.TAG;
            // The intro flag is read from the intent extra, defaulting to true, and is copied into
            // the bundle so the fragment finds it there.
            boolean showGuideIntro = intent.getBooleanExtra("key_show_guide_intro", true);
            bundle.putBoolean("key_show_guide_intro", showGuideIntro);
            fragment = CtsUserAuthGuideDialogFragment.newInstance(bundle);
        } else if ("CTS_SHOW_GUIDE".equalsIgnoreCase(command)) {
            fragmentTag = ScheduleNewerGuideDialogV2.TAG;
            fragment = ScheduleNewerGuideDialogV2.returnInstance();
        } else if ("CTS_CARD_PREVIEW".equalsIgnoreCase(command)) {
            fragmentTag = CtsCardPreviewFragment.TAG;
            fragment = CtsCardPreviewFragment.returnInstance();
        } else if ("CTS_ACTIVITY_DIALOG".equalsIgnoreCase(command)) {
            fragmentTag = "CtsCRNBaseFragment";
            fragment = CardPreviewBridge.createCrnFragment();
        } else if ("CTS_SHARE_AND_FILTER_DIALOG".equalsIgnoreCase(command)) {
            fragmentTag = CtsShareAndFilterDialog.TAG;
            fragment = CtsShareAndFilterDialog.newInstance(bundle);
        } else if ("CMD_SHOW_COUPONE".equalsIgnoreCase(command)) {
            fragmentTag = CTSDiscountCouponDialog.TAG;
            fragment = CTSDiscountCouponDialog.newInstance(bundle);
        } else if (CtsActivityDialog.TAG.equalsIgnoreCase(command)) {
            fragmentTag = CtsActivityDialog.TAG;
            fragment = CtsActivityDialog.returnInstance();
        }

        return fragment;
    }

    public static void startUserAuthGuide(Context context, boolean showGuideIntro, String content) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("key_show_guide_intro", showGuideIntro);
        bundle.putString(CtsUserAuthGuideDialogFragment.KEY_SHOW_GUIDE_SUCESS_CONTENT_INFO, content);

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        // Clear-top, used here and for the coupon dialog, brings an existing instance of this
        // activity forward and closes activities above it instead of stacking another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_command", "howUserAuthGuide");
        intent.putExtra("key_data", bundle);
        // The flag and content are also set as plain intent extras. createFragment reads the flag
        // from the extra and writes it back over the bundle's copy.
        intent.putExtra("key_show_guide_intro", showGuideIntro);
        intent.putExtra("KEY_SHOW_GUIDE_SUCESS_CONTENT_INFO", content);

        // A new task is needed because callers may pass a non-activity context; the JS handler,
        // for example, passes the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void startFlightTimes(Context context, ScheduleCardInformationModel model, String[] logCodes) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("Key_ScheduleCardInformationModel", model);
        // Log codes are optional, and when they are null the key is simply missing from the
        // bundle.
        if (logCodes != null) {
            bundle.putStringArray("key_log_codes", logCodes);
        }

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        intent.putExtra("key_command", "showFlightTimes");
        intent.putExtra("key_data", bundle);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void startNavigation(Context context, ScheduleCardInformationModel model, ArrayList<CtsTravelMapItem> travelList) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("Key_ScheduleCardInformationModel", model);
        // The travel list goes in as parcelables next to the serialized card, and the navigation
        // click later reads the card back by the same key.
        bundle.putParcelableArrayList("key_TravelMapItemList", travelList);

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        intent.putExtra("key_command", "showNavigation");
        intent.putExtra("key_data", bundle);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void startGuide(Context context) {

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        intent.putExtra("key_command", "CTS_SHOW_GUIDE");

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void startCardPreview(Context context) {

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        intent.putExtra("key_command", "CTS_CARD_PREVIEW");

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void startShareAndFilter(Context context, boolean isDisplayShareIcon, boolean isDisplayFilterIcon) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("IS_DISPLAY_SHARE_ICON", isDisplayShareIcon);
        bundle.putBoolean("IS_DISPLAY_FILTER_ICON", isDisplayFilterIcon);

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        intent.putExtra("key_command", "CTS_SHARE_AND_FILTER_DIALOG");
        intent.putExtra("key_data", bundle);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void showCouponDialog(Context context, CtsMainDailogHelper.CouponModel couponModel) {
        final Bundle bundle = new Bundle();
        // The coupon model is carried as a serializable under the dialog's own key.
        bundle.putSerializable(CTSDiscountCouponDialog.MODLE_TAG, couponModel);

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_command", "CMD_SHOW_COUPONE");
        intent.putExtra("key_data", bundle);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Opens the operation activity dialog, whose content comes from CtsAcitivityMgr.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, ScheduleWrapperActivity.class);
        intent.putExtra("key_command", CtsActivityDialog.TAG);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

}
