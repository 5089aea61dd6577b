/*
 * Shows a city picker with a domestic tab (category 4128) and an overseas tab (4151), each built
 * from a short recent-pick list, an optional current-location row and the full city list with a
 * letter index. On resume it asks for fine location permission and starts locating; a successful
 * fix rebuilds the list on the UI thread through getLoadingLayout and setLoadingState. A tapped
 * row goes through processListItemClick, which marks which tab it came from, then
 * returnSelectedCity records it in the recent list and persisted history and hands it to the
 * listener. setLoadingState points cityList at the same list object as domesticCities or
 * globalCities, so recording a pick also changes the shown history.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CityUtil2;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityListEntity;
import ctrip.base.logical.component.commonview.citylist.util.CityUtil;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.position.CtripCityModelUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCityPickerFragment extends ScheduleHotelCityListFragmentV2 implements CityPickerCallback {
    /**
     * Receives every call of returnSelectedCity; when unset, picks are only recorded.
     */
    private CityPickCallback listener;
    /**
     * Recent picks for each category, kept at three or fewer by addToRecentList and replaced
     * wholesale by reloadData with persisted history.
     */
    protected ArrayList<CityModelForCityList> domesticCities = new ArrayList<>();
    protected ArrayList<CityModelForCityList> globalCities = new ArrayList<>();
    /**
     * Taken from this instance's hash code so permission callbacks can be matched to this
     * fragment's own request.
     */
    final int permissionRequestCode = hashCode();

    public static ScheduleCityPickerFragment newInstance(Bundle bundle){
        ScheduleCityPickerFragment fragment = new ScheduleCityPickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * cancelNotification reads selectedCity inside initCityData to choose the starting tab, so the
     * city must be set before that runs.
     */
    public void setSelectedCity(CityModelForCityList city) {
        this.selectedCity = city;
        setCurrentCity(city);
    }

    public void setListener(CityPickCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void returnSelectedCity(int selectedType, CityModelForCityList selectCityModel) {
        // Only a real pick (type not -1, city id not 0) is recorded, but the listener below is
        // called for any input, and it gets cityListType rather than selectedType.
        if (selectedType != -1 && selectCityModel != null && selectCityModel.cityModel != null && selectCityModel.cityModel.cityID != 0) {
            if (cityList == null) {
                cityList = new ArrayList<>();
            }
            // Global cities go to the overseas history (4151); domestic and special-region cities
            // share the domestic one (4128).
            ArrayList<CityModelForCityList> currentCities = selectCityModel.cityModel.countryEnum == CityModel.CountryEnum.Global ? globalCities : domesticCities;
            addToRecentList(currentCities, selectCityModel);
            int cateGory = (selectCityModel.cityModel.countryEnum == CityModel.CountryEnum.Global)
                    ? 4151
                    : 4128;
            CityUtil2.getInstance().deleteAndInsertCityHistory(currentCities, cateGory);
        }
        if(listener != null){
            listener.onCitySelected(cityListType, selectCityModel);
        }
    }

    @Override
    public void onCitySelected(CityModelForCityList selectCityModel) {
        ArrayList<CityModelForCityList> currentCities = selectCityModel.cityModel.countryEnum == CityModel.CountryEnum.Global ? globalCities : domesticCities;
        addToRecentList(currentCities, selectCityModel);
        int cateGory = (selectCityModel.cityModel.countryEnum == CityModel.CountryEnum.Global)
                ? 4151
                : 4128;
        CityUtil2.getInstance().deleteAndInsertCityHistory(currentCities, cateGory);
    }

    /**
     * Moves or inserts the pick at the head and keeps at most three entries. Example: [A,B,C] plus
     * D gives [D,A,B,C], then the tail is dropped to give [D,A,B]; picking B from [A,B,C] gives
     * [B,A,C].
     */
    private void addToRecentList(List<CityModelForCityList> list, CityModelForCityList selectCityModel) {
        if (selectCityModel == null) {
            return;
        }
        if (selectCityModel.cityModel == null) {
            return;
        }
        // An entry with city id -1 at the head is dropped before the search.
        if (!list.isEmpty() && list.get(0) != null && list.get(0).cityModel.cityID == -1) {
            list.remove(0);
        }
        int index = list.size() - 1;

        boolean isInList = false;
        // Scans from the end; on a match index stays at the matching slot, otherwise it ends at
        // -1.
        for (; index >= 0; index--) {
            if (list.get(index).cityModel != null && selectCityModel.cityModel.equals(list.get(index).cityModel)) {
                isInList = true;
                break;
            }
        }

        if (isInList) {
            list.remove(index);
            list.add(0, selectCityModel);
        } else {
            if (list.size() < 3) {
                list.add(0, selectCityModel);
            } else {
                list.add(0, selectCityModel);
                index = list.size() - 1;
                list.remove(index);
            }
        }

        // Covers lists that were already longer than three, e.g. moving a found city in a
        // five-item list leaves five items until this step keeps the first three.
        if (list.size() > 3) {
            CityModelForCityList item1 = list.get(0);
            CityModelForCityList item2 = list.get(1);
            CityModelForCityList item3 = list.get(2);
            list.clear();
            list.add(item1);
            list.add(item2);
            list.add(item3);
        }
    }

    @Override
    public void processListItemClick(CityModelForCityList selectedModel) {
        CityModel cityModel = selectedModel.cityModel;
        if (cityModel != null && cityModel.cityID == 0) {
        }

        // Rows with id -1 and the location-processing row cannot be picked.
        if (cityModel == null || cityModel.cityID == -1 || cityModel.cityName.contains(CityUtil.TAG_ITEMPROCESS_LOCATION)) {
            return;
        }

        if (selectedModel.isFromPositionLocation) {
        }

        // The row's cityModel is swapped for its clone before it is handed on.
        selectedModel.cityModel = cityModel.clone();
        // The selectTab markers record the origin tab for cancelNotification: a non-domestic city
        // picked on tab 8193 gets MIN_VALUE so it reopens on 8193, and a special-region city
        // picked on the other tab gets MAX_VALUE so it reopens on 8194.
        if (entity.getmTabType() == 8193) {
            if (selectedModel.cityModel.countryEnum != CityModel.CountryEnum.Domestic) {
                selectedModel.selectTab = Integer.MIN_VALUE;
            }
            returnSelectedCity(4128, selectedModel);
        } else {
            if (selectedModel.cityModel.countryEnum == CityModel.CountryEnum.Domestic) {
                returnSelectedCity(4128, selectedModel);
            } else {
                if (selectedModel.cityModel.countryEnum == CityModel.CountryEnum.SpecialRegion) {
                    selectedModel.selectTab = Integer.MAX_VALUE;
                }
                returnSelectedCity(4151, selectedModel);
            }
        }
    }

    public void processSearchItemClick(CityModel cityModel) {

    }

    @Override
    public void processSearchViewClick() {
        // Needs an attached activity for its fragment manager.
        if (getActivity() == null)
            return;
        // The search fragment gets this fragment as its CityPickerCallback and starts on overseas
        // cities when tab 8194 is shown.
        ScheduleCitySearchFragment fragment = new ScheduleCitySearchFragment(cityListType, this);
        fragment.overseasFirst = entity.getmTabType() == 8194;
        CtripFragmentExchangeController.addWithoutAnimFragment(getActivity().getSupportFragmentManager(), fragment, fragment.getTagName());
    }

    @Override
    public int getPosByTouchIndex(int pos) {
        if (pos == 0) {
            return 0;
        }

        int businessType;
        if (entity.getmTabType() == 8193) {
            businessType = 4128;
        } else {
            businessType = 4151;
        }

        // dataLoaded is true only when setLoadingState put the loading and current-city rows at
        // the top and the index starts with its current-city entry.
        if (dataLoaded) {
            int result = 0;
            if (cityList.size() > 0) {
                if (pos == 1) {
                    // With two top rows, the history block starts at row 2.
                    result = 2;
                } else {
                    // Letters start at index 2 here, so pos 3 gives getPosition(type, 1) + 2 for
                    // the top rows + 2 for the history entries + headerOffset.
                    result = CityUtil2.getInstance().getPosition(businessType, pos - 2) + 2 + (cityList.size() > 0 ? 2 : 0) + headerOffset(CityUtil2.getInstance().getPosition(businessType, pos - 2));
                }
            } else {
                result = CityUtil2.getInstance().getPosition(businessType, pos - 1) + 2 + headerOffset(CityUtil2.getInstance().getPosition(businessType, pos - 1));
            }
            return result;
        } else {
            int result = 0;
            if (cityList.size() > 0) {
                if (pos == 1) {
                    result = 2;
                } else {
                    result = CityUtil2.getInstance().getPosition(businessType, pos - 1) + (cityList.size() > 0 ? 2 : 0) + headerOffset(CityUtil2.getInstance().getPosition(businessType, pos - 1));
                }
            } else {
                // Neither top rows nor history: the index position goes straight to getPosition.
                result = CityUtil2.getInstance().getPosition(businessType, pos) + headerOffset(CityUtil2.getInstance().getPosition(businessType, pos));
            }
            return result;
        }
    }

    /**
     * The first letter (position 0) needs no correction; every later letter is shifted up by
     * getHotCityOffset.
     */
    private int headerOffset(int letterPos) {
        if (letterPos > 0) {
            return -getHotCityOffset();
        } else {
            return 0;
        }
    }

    @Override
    public String getShowTextByPos(int pos) {
        // Falls back to the plain name when the combined name is empty, and prefixes the
        // current-city label for the location row.
        String text = cityView.mListData.get(pos).cityModel.cityName_Combine;
        if (TextUtils.isEmpty(text)) {
            text = cityView.mListData.get(pos).cityModel.cityName;
        }
        if (cityView.mListData.get(pos).isFromPositionLocation) {
            text = "当前城市："+text;
        }
        return text;
    }

    public void getLoadingLayout() {
        // 定位信息初始化
        if (CtripCityModelUtil.getLocationCityModel("hotelLocation") != null) {
            cityModel = CtripCityModelUtil.getLocationCityModel("hotelLocation");
            // Copied so the location row's display text, which prefers cityName_Combine, is not
            // empty.
            cityModel.cityName_Combine = cityModel.cityName;
            setLoadingState(false);
        } else {
            setLoadingState(true);
        }

        // 左右列表区域初始化
        cityView.setmListData(toShownCities(cityData));
        cityView.setmIndexData(indexData);
        cityView.setmCurrentIndexs(getCurrentIndexes());
        cityView.updateListLayout();
        cityView.initIndexLayout();
    }

    @Override
    protected void initCityData() {
        // Location is only prepared for the domestic list type.
        if(cityListType == 4128){
            ensureLocationReady();
        }
        if (entity == null) {
            entity = new CtsCityListEntity();
        }
        entity.setmTitle(CtripBaseApplication.getInstance().getString(2131296613));
        entity.setmBusinessType(cityListType);
        entity.setmTopLayoutType(4099)
                .setmLeftText(CtripBaseApplication.getInstance().getString(2131296602))
                .setmRightText(CtripBaseApplication.getInstance().getString(2131296604))
                .setmSearchHint(CtripBaseApplication.getInstance().getString(R.string.travel_schedule_city_choice_hint));

        // Chooses the starting tab from selectedCity; it needs entity, so it must stay after the
        // null check above.
        cancelNotification();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so locating restarts each time the fragment comes back.
        loadDataAsync();
    }

    private void loadDataAsync(){
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, permissionRequestCode, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                // Ignores grants meant for another request code; a fix triggers locationListener.
                if(requestCode == permissionRequestCode) {
                    CTLocationManager.getInstance(getActivity()).startLocating(locationListener);
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, String... deniedPermissions) {
                // A denial leaves the list without a location row.
                if(requestCode == permissionRequestCode) {
                }
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean denied, String... permissions) {

            }

            @Override
            public void onPermissionsError(int requestCode, int[] grantResults, String deniedpermissionHint, String... deniedPermissions) {

            }
        });
    }

    @Override
    protected void reloadData() {
        //预加载
        CityUtil2.getInstance().getCityList(4128);
        CityUtil2.getInstance().getCityList(4151);

        // Replaces the recent lists, so a cityList taken earlier from getRecentCities keeps
        // pointing at the old object.
        domesticCities = CityUtil2.getInstance().getHistoryCityList(4128);
        globalCities = CityUtil2.getInstance().getHistoryCityList(4151);
    }

    @Override
    protected void setLoadingState(boolean locationFailed) {
        // Tab 8194 shows overseas cities (4151); any other tab shows domestic ones.
        int cateGory = 4128;
        if (entity.getmTabType() == 8194) {
            cateGory = 4151;
        }

        CityModelForCityList loadingModel = CityUtil2.getCurrentEntity(true);
        if (!locationFailed) {// 定位中
            if (cityModel == null) {
                // Location finished without a city: no current-city rows are added, so dataLoaded
                // stays false for getPosByTouchIndex.
                if (CtripAppController.isBOOT_LOCATION_FINISH()) {
                    // 定位不可用
                    dataLoaded = false;
                    // 历史搜索
                    cityList = getRecentCities(cateGory);
                    indexData.clear();
                    if (cityList.size() > 0) {
                        indexData.add("历史");
                    }
                    // 定位不能使用，不显示在index中
                    indexData.addAll(CityUtil2.getInstance().getIndexList(cateGory));

                    this.cityData.clear();
                    // 历史列表
                    if (cityList.size() > 0
                            && !cityList.get(0).cityModel.cityName
                            .contains("历史")) {
                        cityData.add(CityUtil2
                                .getLabelModel("历史选择"));
                    }
                    cityData.addAll(cityList);
                    // 全部城市列表
                    cityData.addAll(CityUtil2
                            .getInstance().getCityList(cateGory));
                } else {
                    // 定位信息初始化完成前
                    dataLoaded = true;
                    // 历史搜索
                    cityList = getRecentCities(cateGory);
                    cityData.clear();
                    // 历史列表
                    if (cityList.size() > 0
                            && !cityList.get(0).cityModel.cityName
                            .contains("历史")) {
                        cityData.add(CityUtil2
                                .getLabelModel("历史选择"));
                    }
                    cityData.addAll(cityList);
                    // 全部城市列表
                    cityData.addAll(CityUtil2
                            .getInstance().getCityList(cateGory));

                    indexData.clear();
                    indexData.add("当前");
                    if (cityList.size() > 0) {
                        indexData.add("历史");
                    }
                    indexData.addAll(CityUtil2
                            .getInstance().getIndexList(cateGory));

                    // Inserted before the loading row, so after both inserts the loading row is at
                    // index 0 and the locating row at 1, matching the two top rows that
                    // getPosByTouchIndex adds.
                    cityData.add(0, CityUtil2.createLocatingCity());
                    // 把loading view放入列表
                    cityData.add(0, loadingModel);
                }
            } else {
                // 定位成功
                dataLoaded = true;
                // 历史搜索
                cityList = getRecentCities(cateGory);
                this.cityData.clear();
                // 历史列表
                if (cityList.size() > 0
                        && !cityList.get(0).cityModel.cityName
                        .contains("历史")) {
                    cityData.add(CityUtil2
                            .getLabelModel("历史选择"));
                }
                cityData.addAll(cityList);

                // 全部城市列表
                cityData.addAll(CityUtil2
                        .getInstance().getCityList(cateGory));

                indexData.clear();
                // 定位成功，显示定位信息
                indexData.add("当前");
                if (cityList.size() > 0) {
                    indexData.add("历史");
                }
                indexData.addAll(CityUtil2
                        .getInstance().getIndexList(cateGory));

                // The located city becomes row 1 under the loading row, in the same layout as the
                // locating case.
                cityData.add(0, CityUtil2.toCityListModel(cityModel));
                // 把loading view放入列表
                cityData.add(0, loadingModel);
            }
        } else {// 定位失败
            // Failure branch: no label row and no top rows; history entries go straight in before
            // the full list.
            dataLoaded = false;
            // 历史搜索
            cityList = getRecentCities(cateGory);
            this.cityData.clear();
            cityData.addAll(cityList);
            // 全部城市列表
            cityData.addAll(CityUtil2
                    .getInstance().getCityList(cateGory));

            indexData.clear();
            if (cityList.size() > 0) {
                indexData.add("历史");
            }
            indexData.addAll(CityUtil2
                    .getInstance().getIndexList(cateGory));
        }
    }

    private ArrayList<CityModelForCityList> getRecentCities(int cateGory) {
        // Returns the field's own list object, not a copy, so edits through cityList change the
        // recent list.
        return cateGory == 4151 ? globalCities : domesticCities;
    }

    @Override
    protected List<Integer> getCurrentIndexes() {
        // indexView 高亮显示
        List<Integer> indexes = new ArrayList<Integer>();
        // Stays empty when nothing is selected; a city shown both in history and in the full list
        // yields two indexes.
        if (selectedCity != null) {
            for (int i = 0; i < cityData.size(); ++i) {
                CityModel model = cityData.get(i).cityModel;
                // A row matches only if city id, district id and name all agree.
                if (model != null && selectedCity.cityModel.cityID == model.cityID
                        && selectedCity.cityModel.districtID == model.districtID
                        && selectedCity.cityModel.cityName.equals(model.cityName)) {
                    indexes.add(i);
                }
            }
        }
        return indexes;
    }
    private void cancelNotification() {
        // With no selection, or for a domestic city, the domestic tab 8193 is used.
        if (selectedCity != null) {
            if (selectedCity.cityModel.countryEnum == CityModel.CountryEnum.Global) {
                // 选择的是海外城市
                if (selectedCity.selectTab != Integer.MIN_VALUE) {
                    entity.setmTabType(8194);
                } else {
                    entity.setmTabType(8193);
                }
            } else {
                if (selectedCity.cityModel.countryEnum == CityModel.CountryEnum.Domestic) {
                    // 选择的是国内城市
                    entity.setmTabType(8193);
                } else { // Special
                    // Special region: opens tab 8194 only when marked with MAX_VALUE.
                    if (selectedCity.selectTab != Integer.MAX_VALUE) {
                        entity.setmTabType(8193);
                    } else {
                        entity.setmTabType(8194);
                    }
                }
            }
        } else {
            entity.setmTabType(8193);
        }

    }

    //启动时获取定位信息
    CTLocationListener locationListener = new CTLocationListener() {
        @Override
        public void onGeoAddressSuccess(CTGeoAddress ctGeoAddress) {
            // Skipped once the fragment is detached; the address itself is not read, since
            // getLoadingLayout reads the stored location again.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getLoadingLayout();
                    }
                });
            }
        }
    };
}
