package ctrip.android.schedule.activity;

import android.os.Handler;
import android.text.TextUtils;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.util.CtsLog;

class TravelScheduleBaseMapActivity$3
  extends CTLocationListener
{
  final TravelScheduleBaseMapActivity activity;

  TravelScheduleBaseMapActivity$3(TravelScheduleBaseMapActivity paramTravelScheduleBaseMapActivity)
  {
    this.activity = paramTravelScheduleBaseMapActivity;
  }
  
  /**
   * The bare coordinate is ignored; the map is driven by the city from the geo-address callback.
   */
  public void onCoordinateSuccess(CTCoordinate2D paramCTCoordinate2D) {}
  
  public void onGeoAddressSuccess(CTGeoAddress address)
  {
    Handler localHandler = new Handler(this.activity.getMainLooper());
    // Dismissing through a main-looper post keeps the fragment removal on the UI thread.
    localHandler.post(this.activity.mDissmissDialog);
    String city = address.city;
    // When the city is empty, the province is used instead.
    if (TextUtils.isEmpty(city)) {
      city = address.province;
    }
    // With neither a city nor a province, only the index is reset and no map data is loaded.
    if (TextUtils.isEmpty(city))
    {
      this.activity.mCurrentTravelItemIndex = 0;
    }
    else
    {
      this.activity.initTravelSchduleMapData(city, false);
    }
    CtsLog.i("TravelScheduleBaseMapActivity" + city);
  }
  
  public void onLocationFail(CTLocation.CTLocationFailType failType)
  {
      new Handler(this.activity.getMainLooper()).post(this.activity.mDissmissDialog);
      // 系统GPS服务被关闭
      if (CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled == failType) {
          this.activity.runOnUiThread(new TravelScheduleBaseMapActivity$3$1(this));
      } else {
          // 获取目的地城市
          String cityName = TravelMapHelper.getDefaultCityName(this.activity.mTravelMapList);
          // 初始化当前目的地数据
          this.activity.initTravelSchduleMapData(cityName, false);
          // 打印日志
          CtsLog.i("TravelScheduleBaseMapActivity locationFail");
      }
  }
}
