package ctrip.android.schedule.util;

import android.view.View;

/**
 * Enter and exit animations of a sliding page: the content slides up from the bottom of the
 * screen once, and the attached view fades in with it; on exit both slide down and the listener
 * is told when they are gone.
 */
public class AnimationUtil {
    private static final long DURATION = 300L;
    private View attachedView;
    private boolean entered = false;

    public void attachView(View view) {
        this.attachedView = view;
    }

    public void playEnterAnimation(View content) {
        if (entered || content == null) {
            return;
        }
        entered = true;
        content.setTranslationY(content.getResources().getDisplayMetrics().heightPixels);
        content.animate().translationY(0).setDuration(DURATION).start();
        if (attachedView != null) {
            attachedView.setAlpha(0f);
            attachedView.animate().alpha(1f).setDuration(DURATION).start();
        }
    }

    public void playExitAnimation(View first, View second, final BackListener listener) {
        int height = second.getResources().getDisplayMetrics().heightPixels;
        first.animate().translationY(height).setDuration(DURATION).start();
        second.animate().translationY(height).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBackFinish();
                }
            }
        }).start();
    }
}
