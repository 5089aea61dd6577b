/*
 * Supplies the rows of the POI line detail list from the activity's shared items list, mapping
 * each model class to one of three row layouts. getItemViewType puts the two title models in type
 * 0, the two POI models in type 1 and retry placeholders in type 2. getItemView dispatches on the
 * same classes to a binder that inflates a layout only when no recycled view is passed in. The POI
 * binders fill the card, buy-ticket and traffic parts through activity helpers, hide the title and
 * subtitles before showing only those with data, and size the cover image from the window width.
 */
package ctrip.android.schedule.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.CityPickerAdapter;
import ctrip.android.schedule.business.generate.model.DayTourDetailInformationModel;
import ctrip.android.schedule.business.generate.model.PoiDayTourInfoModel;
import ctrip.android.schedule.business.generate.model.PoiDayTourModel;
import ctrip.android.schedule.business.generate.model.SubTitleInformationModel;
import ctrip.android.schedule.business.generate.model.TravelDayTourInfoModel;
import ctrip.android.schedule.model.RetryModel;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;

class SchedulePoiLineListAdapter
  extends CityPickerAdapter
{
  /**
   * Every position lookup reads the activity's items list, and every inflate uses its inflater, so
   * rows always reflect that shared list.
   */
  final SchedulePoiLineDetailActivity activity;
  
  SchedulePoiLineListAdapter(SchedulePoiLineDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public int getViewTypeCount()
  {
    // Must cover the distinct non-negative values getItemViewType returns, which are 0, 1 and 2;
    // adding a model class means raising this as well.
    return 3;
  }
  
  @Override
  public int getItemViewType(int position)
  {
    Object item = this.activity.items.get(position);
    // Both title models inflate the same title layout, so their views can be recycled for each
    // other.
    if (((item instanceof DayTourDetailInformationModel)) || ((item instanceof TravelDayTourInfoModel))) {
      return 0;
    }
    // Both POI models inflate the same detail item layout, which is why they share type 1.
    if (((item instanceof PoiDayTourModel)) || ((item instanceof PoiDayTourInfoModel))) {
      return 1;
    }
    if ((item instanceof RetryModel)) {
      return 2;
    }
    // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so a row of any other class is not recycled, and
    // getItemView hands back convertView unchanged for it.
    return -1;
  }
  
  @Override
  protected View getItemView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    // convertView, when not null, was built for this row's view type, so each binder only has to
    // inflate when it is null.
    Object item = this.activity.items.get(position);
    // Each branch here must agree with getItemViewType, or a binder could receive a recycled view
    // built from the other layout.
    if ((item instanceof DayTourDetailInformationModel)) {
      view = bindTitleView(convertView, (DayTourDetailInformationModel)item);
    } else if ((item instanceof TravelDayTourInfoModel)) {
      view = bindTravelTitleView(convertView, (TravelDayTourInfoModel)item);
    } else if ((item instanceof PoiDayTourModel)) {
      view = bindPoiView(convertView, (PoiDayTourModel)item);
    } else if ((item instanceof PoiDayTourInfoModel)) {
      view = bindPoiInfoView(convertView, (PoiDayTourInfoModel)item);
    } else if ((item instanceof RetryModel)) {
      view = bindRetryView(convertView, (RetryModel)item);
    }
    return view;
  }
  
  private View bindRetryView(View convertView, RetryModel retryModel)
  {
    View view = convertView;
    if (convertView == null) {
      view = this.activity.inflater.inflate(R.layout.cts_black_retry_layout, null);
    }
    // A new listener replaces the old one on every bind, so a recycled retry view never keeps a
    // stale listener.
    view.setOnClickListener(new SchedulePoiLineRetryListener(this));
    return view;
  }
  
  private View bindTitleView(View convertView, DayTourDetailInformationModel dayTour)
  {
    View view = convertView;
    if (convertView == null) {
      view = this.activity.inflater.inflate(R.layout.cts_schedule_poi_line_detail_title_item, null);
    }
    // The two title binders differ only in the model class; both show just the summary.
    bindSummary(view, dayTour.summary);
    return view;
  }
  
  private View bindTravelTitleView(View convertView, TravelDayTourInfoModel travelDayTour)
  {
    View view = convertView;
    if (convertView == null) {
      view = this.activity.inflater.inflate(R.layout.cts_schedule_poi_line_detail_title_item, null);
    }
    bindSummary(view, travelDayTour.summary);
    return view;
  }
  
  private void bindSummary(View view, String summary)
  {
    // The summary is passed as the format argument of the schedule_quote_str resource rather than
    // set as plain text.
    Context context = view.getContext();
    ((TextView)view.findViewById(R.id.schedule_poi_line_detail_description)).setText(context.getResources().getString(R.string.schedule_quote_str, summary));
  }
  
  private View bindPoiView(View view, PoiDayTourModel poi)
  {
    if (view == null) {
      view = this.activity.inflater.inflate(R.layout.cts_schedule_poi_line_detail_item, null);
    }
    // The loop body returns on its first pass, so it runs exactly once.
    for (;;)
    {
      this.activity.bindCardView(view, poi.url);
      TextView titleView = (TextView)view.findViewById(R.id.schedule_poi_line_title);
      TextView subtitleView1 = (TextView)view.findViewById(R.id.schedule_poi_line_title1);
      TextView subtitleView2 = (TextView)view.findViewById(R.id.schedule_poi_line_title2);
      ImageView coverImageView = (ImageView)view.findViewById(R.id.schedule_poi_line_image);
      TextView descriptionView = (TextView)view.findViewById(R.id.schedule_poi_line_discription);
      Object localObject = view.findViewById(R.id.schedule_poi_buy_ticket_view);
      // Plain POI models carry no booking data, so the buy-ticket view is always bound with 0 and
      // an empty URL.
      this.activity.bindBuyTicketView((View)localObject, 0, "");
      this.activity.bindTrafficInfo(view, poi.trafficType, poi.distance);
      // Hiding first matters because a recycled view may still show a title or subtitles from its
      // previous row; only fields with data are shown again below.
      titleView.setVisibility(View.GONE);
      subtitleView1.setVisibility(View.GONE);
      subtitleView2.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(poi.name))
      {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(poi.name);
      }
      // At most the first two subtitles are shown: a list of one shows only the first view, and a
      // list of three drops the third entry.
      localObject = poi.subtitleList;
      if (localObject != null)
      {
        if (((ArrayList)localObject).size() > 0)
        {
          subtitleView1.setVisibility(View.VISIBLE);
          subtitleView1.setText(((SubTitleInformationModel)((ArrayList)localObject).get(0)).subtitle);
        }
        if (((ArrayList)localObject).size() > 1)
        {
          subtitleView2.setVisibility(View.VISIBLE);
          subtitleView2.setText(((SubTitleInformationModel)((ArrayList)localObject).get(1)).subtitle);
        }
      }
      // The description view's visibility is never changed here, so an empty description leaves it
      // visible but blank.
      descriptionView.setText(poi.description);
      loadCoverImage(coverImageView, poi.coverImage);
      return view;
    }
  }
  
  private View bindPoiInfoView(View view, PoiDayTourInfoModel poiInfo)
  {
    if (view == null) {
      view = this.activity.inflater.inflate(R.layout.cts_schedule_poi_line_detail_item, null);
    }
    for (;;)
    {
      this.activity.bindCardView(view, poiInfo.url);
      TextView titleView = (TextView)view.findViewById(R.id.schedule_poi_line_title);
      TextView subtitleView1 = (TextView)view.findViewById(R.id.schedule_poi_line_title1);
      TextView subtitleView2 = (TextView)view.findViewById(R.id.schedule_poi_line_title2);
      ImageView coverImageView = (ImageView)view.findViewById(R.id.schedule_poi_line_image);
      TextView descriptionView = (TextView)view.findViewById(R.id.schedule_poi_line_discription);
      Object localObject = view.findViewById(R.id.schedule_poi_buy_ticket_view);
      // Unlike bindPoiView, the booking flag and booking URL come from the model.
      this.activity.bindBuyTicketView((View)localObject, poiInfo.isCanBooking, poiInfo.bookingUrl);
      this.activity.bindTrafficInfo(view, poiInfo.trafficType, poiInfo.distance);
      titleView.setVisibility(View.GONE);
      subtitleView1.setVisibility(View.GONE);
      subtitleView2.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(poiInfo.name))
      {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(poiInfo.name);
      }
      localObject = poiInfo.subtitleList;
      if (localObject != null)
      {
        if (((ArrayList)localObject).size() > 0)
        {
          subtitleView1.setVisibility(View.VISIBLE);
          subtitleView1.setText(((SubTitleInformationModel)((ArrayList)localObject).get(0)).subtitle);
        }
        if (((ArrayList)localObject).size() > 1)
        {
          subtitleView2.setVisibility(View.VISIBLE);
          subtitleView2.setText(((SubTitleInformationModel)((ArrayList)localObject).get(1)).subtitle);
        }
      }
      descriptionView.setText(poiInfo.description);
      // This row type uses bigCoverImage, not coverImage, for the same image view.
      loadCoverImage(coverImageView, poiInfo.bigCoverImage);
      return view;
    }
  }
  
  // Sizes the image to the window width minus 16dp with a 2:1 ratio, then loads it
  private void loadCoverImage(ImageView imageView, String imageUrl)
  {
    // Example: a 1080px window where 16dp is 48px gives width 1032 and height 516; for an odd
    // width the integer division drops the half pixel.
    int width = CtripAppController.getWindowWidth() - DeviceInfoUtil.getPixelFromDip(16.0F);
    int height = width / 2;
    // The image view's existing layout params are changed in place, so the view must already have
    // params from its inflated layout.
    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = height;
    imageView.setLayoutParams(layoutParams);
    // The same computed size is passed into the image options, so the loader is given the size the
    // view now has.
    ErrorUtil.displayImage(imageUrl, imageView, ErrorUtil.buildImageOptions(imageView.getContext(), width, height));
  }
}
