/*
 * Draws a recommendation tile that shows a title, a subtitle and one icon picked by recommendation
 * type and size. The constructor inflates the item layout and keeps references to its views.
 * setType binds a RecommendViewModel: it logs the display, fills the text, resets all three icon
 * views, and then lets one type-specific helper show the icon of the requested size. It also makes
 * the whole tile open the item when clicked.
 */
package ctrip.android.schedule.module.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.viewmodel.recommend.RecommendViewModel;
import ctrip.android.schedule.module.recommend.CtsRecomActionLogMgr;
import ctrip.android.schedule.module.recommend.CtsRecommendItemClickMgr;
import ctrip.android.schedule.util.CtsViewUtil;

/**
 * 快捷项
 *
 */
public class CtsRedommendItemView extends LinearLayout {

    /**
     * 内容
     */
    RelativeLayout contentLayout;

    /**
     * 标题
     */
    TextView titleView;

    /**
     * 副标题
     */
    TextView subtitleView;

    /**
     * 图标
     */
    ImageView sizeSmallIcon;
    /**
     * The small, medium and large slots sit in the layout together, and at most one is visible
     * after setType.
     */
    ImageView sizeMediumIcon;
    ImageView sizeLargeIcon;

    public CtsRedommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null parent means the root's layout attributes from the XML are not
        // applied; addView then gives the root this LinearLayout's default layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.schedule_recommend_item, null);

        contentLayout = (RelativeLayout) itemView.findViewById(R.id.schedule_recommend_item_content);
        titleView = (TextView) itemView.findViewById(R.id.schedule_recommend_item_text);
        subtitleView = (TextView) itemView.findViewById(R.id.schedule_recommend_item_address);
        sizeSmallIcon = (ImageView) itemView.findViewById(R.id.schedule_recommend_item_small);
        sizeLargeIcon = (ImageView) itemView.findViewById(R.id.schedule_recommend_item_big);
        sizeMediumIcon = (ImageView) itemView.findViewById(R.id.schedule_recommend_item_middle);

        addView(itemView);
    }

    /**
     * 设置快捷项的内容
     *
     * @param viewModel 推荐项数据模型
     * @param showType 图标大小 s/m/l
     */
    public void setType(final RecommendViewModel viewModel,
                        RecommendSizeType showType) {

        // The display is logged on every setType call, so binding the same model twice logs it
        // twice.
        CtsRecomActionLogMgr.INSTANCE.logShowRecomType(viewModel);

        CtsViewUtil.setGoneIfTextNone(titleView, viewModel.getTitle());
        CtsViewUtil.setGoneIfTextNone(subtitleView, viewModel.getSubtitle());
        // The background is the same drawable for every recommendation type.
        contentLayout.setBackgroundResource(R.drawable.icon_redpackage_yellow_newyear);
        // All icons are hidden first so an icon from an earlier binding does not stay visible; a
        // recommendType other than 1, 4 or 7 leaves all three hidden.
        sizeSmallIcon.setVisibility(GONE);
        sizeMediumIcon.setVisibility(GONE);
        sizeLargeIcon.setVisibility(GONE);
        switch (viewModel.getRecommendType()) {
            case 1://行前必备
                setEssentialsSize(showType);
                break;
            case 4://酒店推荐
                setHotelSize(showType);
                break;
            case 7://综合推荐
                setCombinSize(showType);
                break;
        }

        // 设置整个view的点击事件
        setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                CtsRecommendItemClickMgr.onItemClick(viewModel);
            }
        });
    }

    /**
     * 设置行前必备图标尺寸大小
     *
     */
    private void setEssentialsSize(RecommendSizeType showType) {
        // Each size shows only its own slot with the matching essentials drawable; the other two
        // slots remain hidden from setType.
        switch (showType) {
            case TYPE_S:
                sizeSmallIcon.setVisibility(VISIBLE);
                sizeSmallIcon.setImageResource(R.drawable.icon_essential_s);
                break;
            case TYPE_M:
                sizeMediumIcon.setVisibility(VISIBLE);
                sizeMediumIcon.setImageResource(R.drawable.icon_essential_m);
                break;
            case TYPE_L:
                sizeLargeIcon.setVisibility(VISIBLE);
                sizeLargeIcon.setImageResource(R.drawable.icon_essential_l);
                break;
        }
    }

    /**
     * 设置酒店推荐图标尺寸大小
     *
     */
    private void setHotelSize(RecommendSizeType showType) {
        // The hotel drawables follow the same slot-per-size rule as the essentials helper.
        switch (showType) {
            case TYPE_S:
                sizeSmallIcon.setVisibility(VISIBLE);
                sizeSmallIcon.setImageResource(R.drawable.icon_hotel_s);
                break;
            case TYPE_M:
                sizeMediumIcon.setVisibility(VISIBLE);
                sizeMediumIcon.setImageResource(R.drawable.icon_hotel_m);
                break;
            case TYPE_L:
                sizeLargeIcon.setVisibility(VISIBLE);
                sizeLargeIcon.setImageResource(R.drawable.icon_hotel_l);
                break;
        }
    }

    /**
     * 设置综合推荐图标尺寸大小
     *
     */
    private void setCombinSize(RecommendSizeType showType) {
        // The combined-recommendation drawables follow the same slot-per-size rule.
        switch (showType) {
            case TYPE_S:
                sizeSmallIcon.setVisibility(VISIBLE);
                sizeSmallIcon.setImageResource(R.drawable.icon_recommend_combin_s);
                break;
            case TYPE_M:
                sizeMediumIcon.setVisibility(VISIBLE);
                sizeMediumIcon.setImageResource(R.drawable.icon_recommend_combin_m);
                break;
            case TYPE_L:
                sizeLargeIcon.setVisibility(VISIBLE);
                sizeLargeIcon.setImageResource(R.drawable.icon_recommend_combin_l);
                break;
        }
    }

    /**
     * 用来区分快捷项的尺寸类型
     * 按照图标大小区分
     *
     */
    enum RecommendSizeType {
        TYPE_S,
        TYPE_M,
        TYPE_L
    }
}
