/*
 * Pages through the POI's images, one CENTER_CROP ImageView each, created when the pager asks for
 * a page and removed when it drops one. setImages copies the given entries into its own list, so
 * later changes to the caller's list don't show until setImages is called again.
 */
package ctrip.android.schedule.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import ctrip.android.schedule.business.generate.model.ImageInfoModel;
import ctrip.android.schedule.util.CardDeleteChecker;

/**
 * The photo pager of the POI detail card: one page per image of the POI.
 */
public class PoiImageAdapter extends PagerAdapter {

    private final ArrayList<ImageInfoModel> images = new ArrayList<ImageInfoModel>();

    public void setImages(ArrayList<ImageInfoModel> list) {
        // A null list empties the pager rather than failing.
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // new image list replaces pages already shown instead of leaving old images at the same
        // positions.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CardDeleteChecker.displayImage(images.get(position).imageUrl, imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
