package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.android.schedule.fragment.OnMapCardChangeListener;

/**
 * The trip map's card area. A tap toggles it between the small (closed) and the big (open) card
 * and tells the listener; while it is open a further open is intercepted.
 */
public class MapCardLayout extends FrameLayout {
    private OnMapCardChangeListener listener;
    private boolean opened;

    public MapCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                opened = !opened;
                if (listener != null) {
                    listener.onSlide(opened ? 1f : 0f);
                    if (opened) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                }
            }
        });
    }

    public void setOnMapCardChangeListener(OnMapCardChangeListener listener) {
        this.listener = listener;
    }

    public boolean shouldInterceptOpen() {
        return opened;
    }
}
