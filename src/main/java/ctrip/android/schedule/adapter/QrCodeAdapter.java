/*
 * Builds each page only when the pager asks for it: a vertical layout with the name above the
 * generated QR image, added to the container. The page view itself is the key that
 * isViewFromObject compares. Because getItemPosition always answers POSITION_NONE, each
 * notifyDataSetChanged makes the pager destroy and rebuild every live page, generating its bitmap
 * again.
 */
package ctrip.android.schedule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.FetchQrCodeInformationModel;
import ctrip.android.schedule.util.CtsQRCodeUtil;

import java.util.List;

/**
 * One page per QR code: the passenger's name above the code drawn from its text. The list is the
 * caller's own, so changes to it show after notifyDataSetChanged.
 */
public class QrCodeAdapter extends PagerAdapter {

    private final Context context;
    private final List<FetchQrCodeInformationModel> qrCodes;

    public QrCodeAdapter(Context context, List<FetchQrCodeInformationModel> qrCodes) {
        this.context = context;
        this.qrCodes = qrCodes;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing.
        return qrCodes == null ? 0 : qrCodes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FetchQrCodeInformationModel qrCode = qrCodes.get(position);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setText(qrCode.passengerName);
        ImageView image = new ImageView(context);
        // The bitmap is made again from the text each time the page is built, not cached.
        image.setImageBitmap(CtsQRCodeUtil.createQRImage(qrCode.qrCode));
        page.addView(name);
        page.addView(image);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the same view that instantiateItem returned keeps the container in step with
        // the pages the pager holds.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
