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

/**
 * List adapter for the line detail screen. Each row is a title, a POI entry or a retry row, picked
 * by the model class of the item.
 */
class SchedulePoiLineListAdapter
  extends CityPickerAdapter
{
  final SchedulePoiLineDetailActivity activity;
  
  SchedulePoiLineListAdapter(SchedulePoiLineDetailActivity paramSchedulePoiLineDetailActivity)
  {
    this.activity = paramSchedulePoiLineDetailActivity;
  }
  
  @Override
  public int getViewTypeCount()
  {
    // Must stay one above the highest value getItemViewType returns (0 title, 1 POI, 2 retry), or
    // recycled rows can get the wrong layout.
    return 3;
  }
  
  @Override
  public int getItemViewType(int paramInt)
  {
    Object localObject1 = this.activity.items.get(paramInt);
    // Both title models share type 0 because both inflate the same title layout, so a recycled
    // view fits either binder.
    if (((localObject1 instanceof DayTourDetailInformationModel)) || ((localObject1 instanceof TravelDayTourInfoModel))) {
      return 0;
    }
    // Both POI models share type 1 for the same reason: they use one item layout.
    if (((localObject1 instanceof PoiDayTourModel)) || ((localObject1 instanceof PoiDayTourInfoModel))) {
      return 1;
    }
    if ((localObject1 instanceof RetryModel)) {
      return 2;
    }
    // -1 is the list's ignore type, so such rows are never recycled.
    return -1;
  }
  
  @Override
  protected View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    // paramView, when not null, was built for this row's view type, so each binder only has to
    // inflate when it is null.
    Object localObject = this.activity.items.get(paramInt);
    if ((localObject instanceof DayTourDetailInformationModel)) {
      localView = bindTitleView(paramView, (DayTourDetailInformationModel)localObject);
    } else if ((localObject instanceof TravelDayTourInfoModel)) {
      localView = bindTravelTitleView(paramView, (TravelDayTourInfoModel)localObject);
    } else if ((localObject instanceof PoiDayTourModel)) {
      localView = bindPoiView(paramView, (PoiDayTourModel)localObject);
    } else if ((localObject instanceof PoiDayTourInfoModel)) {
      localView = bindPoiInfoView(paramView, (PoiDayTourInfoModel)localObject);
    } else if ((localObject instanceof RetryModel)) {
      localView = bindRetryView(paramView, (RetryModel)localObject);
    }
    return localView;
  }
  
  private View bindRetryView(View paramView, RetryModel paramRetryModel)
  {
    View localView = paramView;
    if (paramView == null) {
      localView = this.activity.inflater.inflate(R.layout.cts_black_retry_layout, null);
    }
    // A new listener is set on every bind, replacing the one left from the previous use of this
    // view.
    localView.setOnClickListener(new SchedulePoiLineRetryListener(this));
    return localView;
  }
  
  private View bindTitleView(View paramView, DayTourDetailInformationModel paramDayTourDetailInformationModel)
  {
    View localView = paramView;
    if (paramView == null) {
      localView = this.activity.inflater.inflate(R.layout.cts_schedule_poi_line_detail_title_item, null);
    }
    bindSummary(localView, paramDayTourDetailInformationModel.summary);
    return localView;
  }
  
  private View bindTravelTitleView(View paramView, TravelDayTourInfoModel paramTravelDayTourInfoModel)
  {
    View localView = paramView;
    if (paramView == null) {
      localView = this.activity.inflater.inflate(R.layout.cts_schedule_poi_line_detail_title_item, null);
    }
    bindSummary(localView, paramTravelDayTourInfoModel.summary);
    return localView;
  }
  
  private void bindSummary(View paramView, String paramString)
  {
    Context localContext = paramView.getContext();
    ((TextView)paramView.findViewById(R.id.schedule_poi_line_detail_description)).setText(localContext.getResources().getString(R.string.schedule_quote_str, new Object[] { paramString }));
  }
  
  private View bindPoiView(View paramView, PoiDayTourModel paramPoiDayTourModel)
  {
    if (paramView == null) {
      paramView = this.activity.inflater.inflate(R.layout.cts_schedule_poi_line_detail_item, null);
    }
    // The body returns on its first pass, so it runs exactly once.
    for (;;)
    {
      this.activity.bindCardView(paramView, paramPoiDayTourModel.url);
      TextView localTextView1 = (TextView)paramView.findViewById(R.id.schedule_poi_line_title);
      TextView localTextView2 = (TextView)paramView.findViewById(R.id.schedule_poi_line_title1);
      TextView localTextView3 = (TextView)paramView.findViewById(R.id.schedule_poi_line_title2);
      ImageView localImageView = (ImageView)paramView.findViewById(R.id.schedule_poi_line_image);
      TextView localTextView4 = (TextView)paramView.findViewById(R.id.schedule_poi_line_discription);
      Object localObject = paramView.findViewById(R.id.schedule_poi_buy_ticket_view);
      // Fixed 0 and empty URL here, where the info variant passes isCanBooking and bookingUrl.
      this.activity.bindBuyTicketView((View)localObject, 0, "");
      this.activity.bindTrafficInfo(paramView, paramPoiDayTourModel.trafficType, paramPoiDayTourModel.distance);
      // All three titles are hidden first because a recycled view may still show text from another
      // row. Each is shown again only when there is data for it.
      localTextView1.setVisibility(View.GONE);
      localTextView2.setVisibility(View.GONE);
      localTextView3.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(paramPoiDayTourModel.name))
      {
        localTextView1.setVisibility(View.VISIBLE);
        localTextView1.setText(paramPoiDayTourModel.name);
      }
      localObject = paramPoiDayTourModel.subtitleList;
      if (localObject != null)
      {
        // Only the first two subtitles are shown. A null or empty list leaves both subtitle views
        // hidden.
        if (((ArrayList)localObject).size() > 0)
        {
          localTextView2.setVisibility(View.VISIBLE);
          localTextView2.setText(((SubTitleInformationModel)((ArrayList)localObject).get(0)).subtitle);
        }
        if (((ArrayList)localObject).size() > 1)
        {
          localTextView3.setVisibility(View.VISIBLE);
          localTextView3.setText(((SubTitleInformationModel)((ArrayList)localObject).get(1)).subtitle);
        }
      }
      // Set even when empty, so stale text from a recycled row is always replaced.
      localTextView4.setText(paramPoiDayTourModel.description);
      loadCoverImage(localImageView, paramPoiDayTourModel.coverImage);
      return paramView;
    }
  }
  
  private View bindPoiInfoView(View paramView, PoiDayTourInfoModel paramPoiDayTourInfoModel)
  {
    if (paramView == null) {
      paramView = this.activity.inflater.inflate(R.layout.cts_schedule_poi_line_detail_item, null);
    }
    for (;;)
    {
      // Same steps as bindPoiView, but with the model's real booking fields and bigCoverImage
      // instead of coverImage.
      this.activity.bindCardView(paramView, paramPoiDayTourInfoModel.url);
      TextView localTextView1 = (TextView)paramView.findViewById(R.id.schedule_poi_line_title);
      TextView localTextView2 = (TextView)paramView.findViewById(R.id.schedule_poi_line_title1);
      TextView localTextView3 = (TextView)paramView.findViewById(R.id.schedule_poi_line_title2);
      ImageView localImageView = (ImageView)paramView.findViewById(R.id.schedule_poi_line_image);
      TextView localTextView4 = (TextView)paramView.findViewById(R.id.schedule_poi_line_discription);
      Object localObject = paramView.findViewById(R.id.schedule_poi_buy_ticket_view);
      this.activity.bindBuyTicketView((View)localObject, paramPoiDayTourInfoModel.isCanBooking, paramPoiDayTourInfoModel.bookingUrl);
      this.activity.bindTrafficInfo(paramView, paramPoiDayTourInfoModel.trafficType, paramPoiDayTourInfoModel.distance);
      localTextView1.setVisibility(View.GONE);
      localTextView2.setVisibility(View.GONE);
      localTextView3.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(paramPoiDayTourInfoModel.name))
      {
        localTextView1.setVisibility(View.VISIBLE);
        localTextView1.setText(paramPoiDayTourInfoModel.name);
      }
      localObject = paramPoiDayTourInfoModel.subtitleList;
      if (localObject != null)
      {
        if (((ArrayList)localObject).size() > 0)
        {
          localTextView2.setVisibility(View.VISIBLE);
          localTextView2.setText(((SubTitleInformationModel)((ArrayList)localObject).get(0)).subtitle);
        }
        if (((ArrayList)localObject).size() > 1)
        {
          localTextView3.setVisibility(View.VISIBLE);
          localTextView3.setText(((SubTitleInformationModel)((ArrayList)localObject).get(1)).subtitle);
        }
      }
      localTextView4.setText(paramPoiDayTourInfoModel.description);
      loadCoverImage(localImageView, paramPoiDayTourInfoModel.bigCoverImage);
      return paramView;
    }
  }
  
  // Sizes the image to the window width minus 16dp with a 2:1 ratio, then loads it
  private void loadCoverImage(ImageView paramImageView, String paramString)
  {
    int i = CtripAppController.getWindowWidth() - DeviceInfoUtil.getPixelFromDip(16.0F);
    // Integer halving: a 1080px window with 16dp = 48px gives 1032 x 516. An odd width such as
    // 1031 rounds the height down to 515.
    int j = i / 2;
    ViewGroup.LayoutParams localLayoutParams = paramImageView.getLayoutParams();
    localLayoutParams.width = i;
    localLayoutParams.height = j;
    paramImageView.setLayoutParams(localLayoutParams);
    // The image options use the same size that was set on the view.
    ErrorUtil.displayImage(paramString, paramImageView, ErrorUtil.buildImageOptions(paramImageView.getContext(), i, j));
  }
}
