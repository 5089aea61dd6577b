/*
 * A title-plus-icon row whose text and icon come from custom XML attributes. The constructor reads
 * both attributes, then inflates the layout, hides the title when its text is empty and hides the
 * icon when no icon resource was given. setImageResource later swaps the icon and recolours the
 * title by an A/B flag and a selected state. Only the attribute constructor exists, so the view is
 * meant to be inflated from XML.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsViewUtil;

public class CtsTitleIconView extends LinearLayout {

    TextView titleTv;

    public ImageView cts_title_icon_iv;

    public CtsTitleIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both attributes are read before recycle(); any read after it would act on a released
        // TypedArray.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.CtsTitleIconView);
        String title = typedArray.getString(R.styleable.CtsTitleIconView_ctsTitleIcon0Title);
        // A missing icon attribute gives 0, which initView treats as "no icon".
        int imageResourceId = typedArray.getResourceId(R.styleable.CtsTitleIconView_ctsTitleIcon1Icon, 0);
        typedArray.recycle();
        initView(context, title, imageResourceId);
    }

    private void initView(Context context, String title, int imageResourceId) {
        LayoutInflater.from(context).inflate(R.layout.cts_title_icon_view, this);
        cts_title_icon_iv = (ImageView) this.findViewById(R.id.cts_title_icon_iv);
        titleTv = (TextView) this.findViewById(R.id.cts_title_tv);
        // The title starts dark grey no matter which A/B branch setImageResource later applies.
        titleTv.setTextColor(Color.parseColor("#333333"));
        CtsViewUtil.setGoneIfTextNone(titleTv, title);
        // Resource id 0 is never a valid resource, so it marks the icon as absent, and the image
        // view is removed from layout.
        if (imageResourceId == 0) {
            cts_title_icon_iv.setVisibility(GONE);
        } else {
            cts_title_icon_iv.setVisibility(VISIBLE);
            cts_title_icon_iv.setImageResource(imageResourceId);
        }
    }

    /**
     * 设置图片资源，并按选中状态设置标题颜色
     *
     * @param resourceId
     */
    public void setImageResource(int resourceId, boolean smartCardListIsSelected) {
        // The null checks guard against a layout in which findViewById found no view for these
        // ids.
        if (null != cts_title_icon_iv) {
            cts_title_icon_iv.setImageResource(resourceId);
        }
        if (null != titleTv) {
            // Under the new smart-card-list test, a selected item gets dark grey text and an
            // unselected one white. Otherwise the text is always dark grey, whatever the selected
            // flag says.
            if (CtsABTestUtil.isNewSmartCardList()) {
                titleTv.setTextColor(Color.parseColor(smartCardListIsSelected ? "#333333" : "#ffffff"));
            } else {
                titleTv.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
