/*
 * This is a card that shows at most two cities from CtsWishMgr's shared wish list. initView
 * inflates the layout, binds the child views and wires three click targets to handlePageClick.
 * handlePageClick logs the click and opens the all-wishes page, or a city's detail page using the
 * cityId from the list that setWishData stored. setWishData hides the card when there is no login
 * or no city. Otherwise it picks card backgrounds and title size, then fills the first city. With
 * one city it shows that city's second spot in place of a second card; with two cities it fills
 * the second card. resizeCityImage sizes the images at 16:9, and switchDayNightTheme recolours the
 * title and the more button.
 */
package ctrip.android.schedule.module.wish;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.CityModel;
import ctrip.android.schedule.business.generatesoa.model.WishInfoModel;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.roundimageview.CtsRoundedImageView;

import java.util.ArrayList;

public class CtsWishView extends RelativeLayout {

    /**
     * Both constructors call initView, so every view field is bound before any other method runs.
     */
    public CtsWishView(Context context) {
        super(context);
        initView(context);
    }

    public CtsWishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    //******************************控件******************************
    TextView titleText;
    /**
     * All these fields are set in initView and its two bind helpers; each assumes the layout
     * contains the matching id.
     */
    TextView moreButton;
    TextView firstCityName;
    TextView firstCityCount;
    CtsRoundedImageView firstCityImage;
    TextView firstWishName;
    View firstWishDivider;
    /**
     * This container and its image and name show the first city's second spot, not the second
     * city.
     */
    RelativeLayout secondWishContainer;
    CtsRoundedImageView secondWishImage;
    TextView secondWishName;
    TextView secondCityName;
    TextView secondCityCount;
    CtsRoundedImageView secondCityImage;
    TextView secondCityWishName;
    View secondWishDivider;
    LinearLayout firstCityContainer;
    LinearLayout secondCityContainer;

    /**
     * ALl belongs to the more button; FIRST and SECOND belong to the two city containers.
     */
    private enum RNPage {ALl, FIRST, SECOND}

    /**
     * Only setWishData assigns this, and it points at CtsWishMgr's shared list, so later changes
     * there reach getCityId. It stays null until setWishData gets past its early return.
     */
    private ArrayList<CityModel> cityList;

    //******************************方法******************************
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_schedule_main_wish, this);

        titleText = (TextView) findViewById(R.id.id_widget_schedule_main_wish_title_text);

        //点击All
        moreButton = (TextView) findViewById(R.id.id_widget_schedule_main_wish_more_btn);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePageClick(RNPage.ALl);
            }
        });

        secondWishDivider = findViewById(R.id.id_widget_schedule_main_wish_second_divider);

        bindFirstCityViews();
        bindSecondCityViews();

        //点击First，Second
        firstCityContainer = (LinearLayout) findViewById(R.id.id_widget_schedule_main_wish_first_container);
        firstCityContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePageClick(RNPage.FIRST);
            }
        });

        // setWishData later shows or hides this same view by looking up its id again.
        secondCityContainer = (LinearLayout) findViewById(R.id.id_widget_schedule_main_wish_second_container);
        secondCityContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePageClick(RNPage.SECOND);
            }
        });
    }

    private void bindFirstCityViews() {
        firstCityName = (TextView) findViewById(R.id.id_widget_schedule_main_wish_first_city_text);
        firstCityCount = (TextView) findViewById(R.id.id_widget_schedule_main_wish_first_count_text);
        firstCityImage = (CtsRoundedImageView) findViewById(R.id.id_widget_schedule_main_wish_first_city_image);
        firstWishName = (TextView) findViewById(R.id.id_widget_schedule_main_wish_first_city_spot_text);
        firstWishDivider = findViewById(R.id.id_widget_schedule_main_wish_first_divider);
        secondWishContainer = (RelativeLayout) findViewById(R.id.id_widget_schedule_main_wish_first_second_container);
        secondWishImage = (CtsRoundedImageView) findViewById(R.id.id_widget_schedule_main_wish_first_second_image);
        secondWishName = (TextView) findViewById(R.id.id_widget_schedule_main_wish_first_second_spot_name);
    }

    private void bindSecondCityViews() {
        secondCityName = (TextView) findViewById(R.id.id_widget_schedule_main_wish_second_city_text);
        secondCityCount = (TextView) findViewById(R.id.id_widget_schedule_main_wish_second_count_text);
        secondCityImage = (CtsRoundedImageView) findViewById(R.id.id_widget_schedule_main_wish_second_city_image);
        secondCityWishName = (TextView) findViewById(R.id.id_widget_schedule_main_wish_second_city_title_text);
    }

    //******************************心愿处理******************************
    private final void handlePageClick(RNPage page) {
        switch (page) {
            case ALl:
                CtsActionLogUtil.logCode("schedule_wishtrip_more");
                CtsBusMgr.gotoWishPage();
                break;
            // Both city clicks log the same event code; getCityId returning -1 means no navigation
            // happens.
            case FIRST:
                CtsActionLogUtil.logCode("schedule_wishtrip_city_click");
                int firstCityId = getCityId(0);
                if (firstCityId != -1) {
                    CtsBusMgr.gotoWishDetailPage(firstCityId);
                }
                break;
            case SECOND:
                CtsActionLogUtil.logCode("schedule_wishtrip_city_click");
                int secondCityId = getCityId(1);
                if (secondCityId != -1) {
                    CtsBusMgr.gotoWishDetailPage(secondCityId);
                }
                break;
            default:
                break;
        }
    }

    private int getCityId(int index) {
        // Returns -1 when the list is unset, too short or holds null at that index. For example,
        // with one city, index 1 gives size 1 <= 1, so -1.
        if (cityList == null || cityList.size() <= index || cityList.get(index) == null) return -1;

        return cityList.get(index).cityId;
    }


    public void setWishData(boolean isDetailPage) {
        ArrayList<CityModel> cities = CtsWishMgr.INSTANCE.getWishDataList();
        // An early return hides the card and leaves cityList at its previous value.
        if (!CtsStatusSysMgr.isLogin() || CtsCollectionUtil.isEmpty(cities)) {
            setVisibility(View.GONE);
            return;
        }

        cityList = cities;

        setVisibility(View.VISIBLE);
        // The detail page uses its own card background and a 19sp title; elsewhere the title is
        // 25sp.
        if (isDetailPage) {
            firstCityContainer.setBackgroundResource(R.drawable.icon_schedule_wish_detail_rn_card_bg);
            secondCityContainer.setBackgroundResource(R.drawable.icon_schedule_wish_detail_rn_card_bg);
            titleText.setTextSize(19);
        } else {
            firstCityContainer.setBackgroundResource(R.drawable.icon_schedule_wish_rn_card_bg);
            secondCityContainer.setBackgroundResource(R.drawable.icon_schedule_wish_rn_card_bg);
            titleText.setTextSize(25);
        }

        // With one city the second card is hidden and the first card's second spot area is used
        // instead.
        boolean hasOnlyOneCity = cities.size() < 2;
        if (hasOnlyOneCity) {
            secondWishDivider.setVisibility(View.GONE);
            findViewById(R.id.id_widget_schedule_main_wish_second_container).setVisibility(View.GONE);
        } else {
            secondWishDivider.setVisibility(View.VISIBLE);
            findViewById(R.id.id_widget_schedule_main_wish_second_container).setVisibility(View.VISIBLE);
        }

        //第一个城市
        CityModel firstCity = cities.get(0);
        if (firstCity != null) {
            firstCityName.setText(firstCity.cityName);
            // Shows unrealizedNum when it is nonzero, otherwise realizedNum. For example, 3
            // unrealized gives "3个心愿待实现", and 0 unrealized with 5 realized gives "共5个心愿".
            if (firstCity.unrealizedNum != 0) {
                firstCityCount.setText(firstCity.unrealizedNum + "个心愿待实现");
            } else {
                firstCityCount.setText("共" + firstCity.realizedNum + "个心愿");
            }

            //head spot1 logo
            if (firstCity.latestWishs != null && firstCity.latestWishs.size() > 0) {
                // When latestWishs is empty the image and name keep their earlier content and the
                // image is not resized.
                WishInfoModel spot = firstCity.latestWishs.get(0);
                CtsImageLoader.loadBitmap(spot.image, firstCityImage);
                firstWishName.setText(spot.name);
                resizeCityImage(firstCityImage);
            }

            //只有一个城市时显示第二个spot
            if (hasOnlyOneCity) {
                //spot2 logo
                firstWishDivider.setVisibility(VISIBLE);
                secondWishContainer.setVisibility(VISIBLE);
                // With fewer than two wishes the second spot container stays visible with its name
                // hidden and no new image loaded, though the image is still resized.
                if (firstCity.latestWishs != null && firstCity.latestWishs.size() > 1) {
                    WishInfoModel cityCard = firstCity.latestWishs.get(1);

                    // Only this load passes a placeholder drawable.
                    CtsImageLoader.loadBitmap(cityCard.image, secondWishImage, R.drawable.icon_schedule_recommend_card_default_image);
                    //处理title
                    secondWishName.setVisibility(VISIBLE);
                    secondWishName.setText(cityCard.name);
                } else {
                    secondWishName.setVisibility(GONE);
                }
                resizeCityImage(secondWishImage);
            } else {
                firstWishDivider.setVisibility(GONE);
                secondWishContainer.setVisibility(GONE);
            }
        }

        //第二个城市
        if (cities.size() > 1) {
            CityModel secondCity = cities.get(1);
            // A null second city stops here, after the first card is already filled.
            if (secondCity == null) return;

            secondCityName.setText(secondCity.cityName);
            if (secondCity.unrealizedNum != 0) {
                secondCityCount.setText(secondCity.unrealizedNum + "个心愿待实现");
            } else {
                // Unlike the first card, this count has no "共" prefix.
                secondCityCount.setText(secondCity.realizedNum + "个心愿");
            }
            //spot1
            if (secondCity.latestWishs != null && secondCity.latestWishs.size() > 0) {
                WishInfoModel spot = secondCity.latestWishs.get(0);
                CtsImageLoader.loadBitmap(spot.image, secondCityImage);
                secondCityWishName.setText(spot.name);
            }
            // Unlike the first card, this resize runs even when the city has no wishes.
            resizeCityImage(secondCityImage);
        }
    }

    /**
     * 调整城市card的图片大小
     *
     * @param imageView
     */
    private void resizeCityImage(ImageView imageView) {
        // Three cases. If the device width and the measured image width are both 0, nothing
        // changes. If only the device width is 0, the measured width is kept. Otherwise the width
        // is half of the device width less dip2px(28).
        int width = CtsDeviceUtil.getDeviceWidth();
        if (width == 0 && (imageView.getWidth() == 0)) return;
        if (width == 0 && (imageView.getWidth() != 0)) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageView.getWidth();
            // Dividing by 16 before multiplying by 9 truncates the height, so a width of 500 gives
            // 31 * 9 = 279.
            params.height = (params.width / 16) * 9;
            imageView.setLayoutParams(params);
            return;
        }

        width = width - ScheduleUtilV2.dip2px(28);
        // For example, a 1080px device where dip2px(28) is 84 gives 996 >> 1 = 498 wide and (498 /
        // 16) * 9 = 279 high.
        width = width >> 1;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = (params.width / 16) * 9;
        imageView.setLayoutParams(params);
    }

    public void switchDayNightTheme(boolean isDayTheme) {
        Drawable drawable;
        if (isDayTheme) {
            titleText.setTextColor(Color.BLACK);
            moreButton.setTextColor(Color.BLACK);
            drawable = getResources().getDrawable(R.drawable.arrow_right_gray);
        } else {
            titleText.setTextColor(Color.WHITE);
            moreButton.setTextColor(Color.WHITE);
            drawable = getResources().getDrawable(R.drawable.arrow_right_white);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds have to be set
        // or the arrow would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        moreButton.setCompoundDrawables(null, null, drawable, null);
    }
}
