package ctrip.android.schedule.activity;

import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.map.TravelMapItem;
import ctrip.base.core.util.permission.PermissionListener;

class TravelScheduleBaseMapActivity$2
  implements PermissionListener
{
  final TravelScheduleBaseMapActivity activity;
  final TravelMapItem item;

  TravelScheduleBaseMapActivity$2(TravelScheduleBaseMapActivity paramTravelScheduleBaseMapActivity, TravelMapItem paramTravelMapItem)
  {
    this.activity = paramTravelScheduleBaseMapActivity;
    this.item = paramTravelMapItem;
  }
  
  /**
   * Denial and errors are ignored, so no dialog is shown and neither location nor navigation
   * starts.
   */
  public void onPermissionsDenied(int requestCode, int[] paramArrayOfInt, String... paramVarArgs) {}
  
  public void onPermissionsError(int requestCode, int[] paramArrayOfInt, String paramString, String... paramVarArgs) {}
  
  public void onPermissionsGranted(int requestCode, int[] paramArrayOfInt, String... permissions)
  {
      // 257 is REQUEST_LOCATION_1, which is used to locate the device for the initial map. 258 is
      // REQUEST_LOCATION_2, which is used for navigation.
      if (requestCode == 257) {
          // 地图定位
          this.activity.showProcessDialog("", this.activity.getString(R.string.travel_schedule_locating), "location_info_dialog", false, false, false);
          // 开始定位
          CTLocationManager.getInstance(this.activity).startLocating(this.activity.mLocateListener);
      } else if (requestCode == 258) {
          // GPS导航Service
          this.activity.showProcessDialog("", this.activity.getString(R.string.ctrip_map_navigation_text), "location_info_dialog", false, true, false);
          // 设置定位数据
          this.activity.mCtripLBSListener.setTravelMapItem(this.item);
          // 开始定位
          CTLocationManager.getInstance(this.activity).startLocating(this.activity.mCtripLBSListener);
      }
  }
  
  public void onShowRequestPermissionRationale(int requestCode, boolean paramBoolean, String... paramVarArgs) {}
}
