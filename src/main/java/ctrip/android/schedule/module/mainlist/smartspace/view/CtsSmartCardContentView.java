/*
 * Shows the middle section of a smart card, a title and two images, and rebinds all three each
 * time setData is called.
 */
package ctrip.android.schedule.module.mainlist.smartspace.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import ctrip.android.schedule.R;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsViewUtil;

public class CtsSmartCardContentView extends LinearLayout {

    ImageView primaryImage;
    ImageView secondaryImage;
    TextView titleText;

    public CtsSmartCardContentView(Context context) {
        super(context);
        initView(context);
    }

    public CtsSmartCardContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CtsSmartCardContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the middle layout into this view and caches its title and its two image children
     * for setData.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cts_view_smartcard_middle, this);
        primaryImage = findViewById(R.id.cts_smartcard_middle_primary_image);
        secondaryImage = findViewById(R.id.cts_smartcard_middle_secondary_image);
        titleText = findViewById(R.id.cts_smartcard_middle_title);
    }

    /**
     * The order crosses over: leftImg is loaded into primaryImage and rightImg into
     * secondaryImage. The title goes through CtsViewUtil.setGoneIfTextNone. Both images are
     * requested again on every call.
     */
    public void setData(String title, String rightImg, String leftImg) {
        CtsViewUtil.setGoneIfTextNone(titleText, title);
        CtsImageLoader.loadBitmap(leftImg, primaryImage, -1);
        CtsImageLoader.loadBitmap(rightImg, secondaryImage, -1);
    }
}
