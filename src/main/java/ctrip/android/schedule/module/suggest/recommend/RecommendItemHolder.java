/*
 * Builds and fills one recommendation card that shows up to two products side by side, in slots
 * named one and two. createView inflates the layout and stores each child view in a field.
 * bindData must run after createView, because it writes into those fields. bindData decides how
 * many slots show, logs display events when the card is at position 0, and sets the slot click
 * handlers. It then calls loadItem for each slot, which branches on the card's priority into the
 * show* helpers for the image, name, grade row, price row and promotion tag, and ends by calling
 * bindActionButtons for the bottom button. Clicks end either in jumpToItem or in a URL jump
 * through CtsStatusSysMgr.
 */
package ctrip.android.schedule.module.suggest.recommend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import ctrip.android.schedule.R;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.viewmodel.RecomItemModel;
import ctrip.android.schedule.business.viewmodel.ScheduleRecommendItem;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.module.suggest.CtsBizSuggestHepler;
import ctrip.android.schedule.module.suggest.CtsRecomActionLogMgr;
import ctrip.android.schedule.module.suggest.CtsRecomUtils;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsShoppingPromotionTypeUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsUBTUtil;
import ctrip.android.schedule.util.CtsUBTV2Mgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

import java.util.ArrayList;

/**
 * The fields keep the views found by the last createView call. bindData writes into them without
 * first resetting them, so a text, padding or visibility set for one item stays in place until a
 * later bind sets it again.
 */
public class RecommendItemHolder implements RecommendItemView<ScheduleRecommendItem> {

    // View
    private TextView titleTv, discountTv;
    /**
     * Per-slot containers: the one and two views are the clickable cards, the promotion views hold
     * the tag row, and the above views wrap the price or tips row. Many branches hide that row
     * when there is nothing to show.
     */
    private View oneView, twoView, onePromotionView, twoPromotionView, oneAboveView, twoAboveView;
    /**
     * blankView fills the second slot when there is only one product. The live icons hold the
     * video badge that showLiveIcon sets.
     */
    private ImageView arrowIv, onePicIv, twoPicIv, blankView, oneLiveIv, twoLiveIv;
    /**
     * Each helper uses the one* views when index is 0 and the two* views for any other index. The
     * same split is repeated in every method below.
     */
    private TextView oneNameTv, oneGradeTv, onePriceTv, oneDirectBookTv, twoNameTv, twoGradeTv, twoPriceTv, twoDirectBookTv, onePromotionTv, onePromotionCustomWordTv, twoPromotionTv, twoPromotionCustomWordTv;

    /**
     * Inflating with a null parent means the root's own layout_ attributes are not applied here;
     * attaching the view is left to the caller. Calling bindData before this would throw
     * NullPointerException, because every field is still null.
     */
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cts_item_recommend_layout, null);
        titleTv = (TextView) view.findViewById(R.id.ctsRecommendItemTitleTv);
        discountTv = (TextView) view.findViewById(R.id.ctsRecommendItemDiscountTv);
        arrowIv = (ImageView) view.findViewById(R.id.ctsRecommendItemArrowIv);
        // 商品模块
        oneView = view.findViewById(R.id.ctsRecommendItemOneView);
        onePicIv = (ImageView) view.findViewById(R.id.ctsRecommendItemOnePicIv);
        oneNameTv = (TextView) view.findViewById(R.id.ctsRecommendItemOneNameTv);
        oneGradeTv = (TextView) view.findViewById(R.id.ctsRecommendItemOneGradeTv);
        onePriceTv = (TextView) view.findViewById(R.id.ctsRecommendItemOnePriceTv);
        oneDirectBookTv = (TextView) view.findViewById(R.id.ctsRecommendItemOneDirectBookTv);
        onePromotionView = view.findViewById(R.id.ctsRecomItemOnePromotionView);
        // These lookups have no cast, because findViewById's generic return type is inferred from
        // the field's type.
        onePromotionTv = view.findViewById(R.id.ctsRecomItemOnePromotionTv);
        onePromotionCustomWordTv = view.findViewById(R.id.ctsRecomItemOnePromotionCustomWordTv);
        oneAboveView = view.findViewById(R.id.ctsRecommendItemOneAboveView);
        // The live icon ids use 1 and 2 rather than One and Two. showLiveIcon reads both.
        oneLiveIv = view.findViewById(R.id.ctsRecomItem1LiveIv);
        twoView = view.findViewById(R.id.ctsRecommendItemTwoView);
        twoPicIv = (ImageView) view.findViewById(R.id.ctsRecommendItemTwoPicIv);
        twoNameTv = (TextView) view.findViewById(R.id.ctsRecommendItemTwoNameTv);
        twoGradeTv = (TextView) view.findViewById(R.id.ctsRecommendItemTwoGradeTv);
        twoPriceTv = (TextView) view.findViewById(R.id.ctsRecommendItemTwoPriceTv);
        twoDirectBookTv = (TextView) view.findViewById(R.id.ctsRecommendItemTwoDirectBookTv);
        twoPromotionView = view.findViewById(R.id.ctsRecomItemTwoPromotionView);
        twoPromotionTv = view.findViewById(R.id.ctsRecomItemTwoPromotionTv);
        twoPromotionCustomWordTv = view.findViewById(R.id.ctsRecomItemTwoPromotionCustomWordTv);
        twoAboveView = view.findViewById(R.id.ctsRecommendItemTwoAboveView);
        // blankView is an ImageView so that bindData can load a filler image into it.
        blankView = view.findViewById(R.id.ctsRecomBlankView);
        twoLiveIv = view.findViewById(R.id.ctsRecomItem2LiveIv);
        return view;
    }

    /**
     * item.getItems() is read straight from the item, so a null list would throw at the size
     * check. An empty list skips every step, and the views keep whatever the previous bind left in
     * them.
     */
    @Override
    public void bindData(Context context, int position, ScheduleRecommendItem item) {
        final ArrayList<RecomItemModel> items = item.getItems();
        if (items.size() > 0) {
            // Slot one always shows once there is at least one product. Slot two starts hidden and
            // is shown below only when a second product exists.
            oneView.setVisibility(View.VISIBLE);
            twoView.setVisibility(View.GONE);
            // The arrow marks the selected card. Selection also changes what a slot click does
            // below.
            arrowIv.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

            // Display logging runs only for position 0, so cards at other positions bind without
            // logging. Binding position 0 again logs again.
            if (position == 0) {//第一个tab需要处理的
                CtsRecomActionLogMgr.INSTANCE.logDisplayedCategory(item);

                CtsRecomActionLogMgr.INSTANCE.logDisplayItem(item);

                CtsRecomActionLogMgr.INSTANCE.logShowRecomType(item);

                CtsRecomActionLogMgr.INSTANCE.userStateLogTrace("o_schedule_user_state");
                for (RecomItemModel recomItemModel : items) {
                    // UBT
                    if (recomItemModel.productId > 0 && recomItemModel.type == 11) {
                        CtsUBTUtil.logDisplayedUV2(recomItemModel.productId, "SCHEDULE_RECOMMENDITEMUV");
                    }
                }
            }

            //标题
            CtsViewUtil.setGoneIfTextNone(titleTv,item.getCode());
            //折扣信息
            discountTv.setVisibility(item.getPriority() == 4 && item.isVisible() ? View.VISIBLE : View.GONE);
            // Visibility is first set from priority 4 together with isVisible. The name is then
            // passed to setGoneIfTextNone, which runs last and so decides the final state of this
            // view. The title above is filled from the item's code, not its name.
            CtsViewUtil.setGoneIfTextNone(discountTv,item.getName());

            // Slot one is filled before its click handler is set. loadItem also sets the handler
            // for this slot's bottom button.
            loadItem(context, item, items, 0);//处理第一个
            // The handler reads isSelected when the click happens, not at bind time. A card that
            // becomes selected after binding therefore takes the else path.
            oneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On an unselected card, a click opens the tapped product through onItemClick.
                    // On a selected card, it fires skipCrnEvent for the whole card and logs the
                    // item and category clicks instead.
                    if (!item.isSelected()) {
                        CtsRecomActionLogMgr.INSTANCE.logItemDetailSkipClick(items.get(0));

                        CtsRecomActionLogMgr.INSTANCE.logClickCategoryAndItem(item, items.get(0));

                        // The card's priority is passed as the type argument. onItemClick uses
                        // detailUrl only for 2 or 43, so priority 2 opens detailUrl and priority 4
                        // opens jumpUrl.
                        onItemClick(item.getPriority(), items, 0);
                    } else {
                        CtsBizSuggestHepler.skipCrnEvent(item, context);

                        CtsRecomActionLogMgr.INSTANCE.logClickItem(items.get(0), item.isVisible());
                        CtsRecomActionLogMgr.INSTANCE.logClickCategory(item);
                        CtsRecomActionLogMgr.INSTANCE.logCategoryClick(item);
                    }

                }
            });

            // A second product fills slot two and hides the blank filler. With exactly one
            // product, slot two stays gone and the filler image shows in its place.
            if (items.size() > 1) {
                blankView.setVisibility(View.GONE);
                twoView.setVisibility(View.VISIBLE);
                loadItem(context, item, items, 1);//处理第二个
                // Same selected/unselected split as slot one, but every call is bound to
                // items.get(1).
                twoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.isSelected()) {
                            CtsRecomActionLogMgr.INSTANCE.logItemDetailSkipClick(items.get(1));
                            CtsRecomActionLogMgr.INSTANCE.logClickCategoryAndItem(item, items.get(1));
                            onItemClick(item.getPriority(), items, 1);
                        } else {
                            CtsBizSuggestHepler.skipCrnEvent(item, context);

                            CtsRecomActionLogMgr.INSTANCE.logClickItem(items.get(1), item.isVisible());
                            CtsRecomActionLogMgr.INSTANCE.logClickCategory(item);
                            CtsRecomActionLogMgr.INSTANCE.logCategoryClick(item);
                        }
                    }
                });
            } else {
                twoView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                // The filler image is loaded with cts_recom_blank_bg passed as the default
                // drawable for loadBitmap.
                ScheduleUtilV2.loadBitmap("https://static.example/schedule/photo/bg_recommend_filling.png", blankView, R.drawable.cts_recom_blank_bg);
            }
        }

    }

    /**
     * 处理某个item的数据
     *
     * @param context
     * @param item
     * @param list
     * @param index
     */
    private void loadItem(Context context, ScheduleRecommendItem item, ArrayList<RecomItemModel> list, int index) {
        // pic
         if (item.getPriority() == 1)
            ScheduleUtilV2.loadBitmap(list.get(index).imageUrl, index == 0 ? onePicIv : twoPicIv, R.drawable.cts_ctrip_default_icon_two);
        else
            ScheduleUtilV2.loadBitmap(list.get(index).imageUrl, index == 0 ? onePicIv : twoPicIv, R.drawable.cts_ctrip_default_icon_one);
        // Runs for every priority, so the badge is hidden again whenever the card is not priority
        // 6 with a local video type.
        showLiveIcon(item,list,index);  //当视频推荐的时候，显示直播，短视频，回放的标签
        // name
        if (item.getPriority() == 6 && list.get(index).type == 64) {//本地号推荐
            // Priority 6 with type 64 gives the name a height of 0, weight 2 and up to two lines.
            // Its height then comes from its parent's leftover space, twice the share of a
            // weight-1 sibling. Every other case gets weight 1 and one line.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 2);
            if (index == 0) {
                oneNameTv.setLayoutParams(textParams);
                oneNameTv.setMaxLines(2);
            }
            if (index == 1) {
                twoNameTv.setMaxLines(2);
                twoNameTv.setLayoutParams(textParams);
            }
        } else {
            // Both maxLines and the layout params are set in this branch too, so a view bound
            // earlier in the two-line case goes back to one line.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1);
            if (index == 0) {
                oneNameTv.setMaxLines(1);
                oneNameTv.setLayoutParams(textParams);
            }
            if (index == 1) {
                twoNameTv.setMaxLines(1);
                twoNameTv.setLayoutParams(textParams);
            }
        }
        // The product name goes through setGoneIfTextNone on the name view chosen by index.
        CtsViewUtil.setGoneIfTextNone(index == 0 ? oneNameTv : twoNameTv,list.get(index).name);
        // Priority 1 draws its price into the grade view at 16sp. All other priorities show the
        // grade view and fill it through the priority-specific helper below.
        if (item.getPriority() == 1) {
            // grade
            if (!TextUtils.isEmpty(list.get(index).price)) {
                // obtainPriceText gets false as its flag here. showTicketPrice makes the same call
                // with true.
                Spanned price = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainPriceText(list.get(index).price, false));

                if (index == 0) {
                    oneGradeTv.setVisibility(View.VISIBLE);
                    oneGradeTv.setTextSize(16);
                    oneGradeTv.setText(price);
                } else {
                    twoGradeTv.setVisibility(View.VISIBLE);
                    twoGradeTv.setTextSize(16);
                    twoGradeTv.setText(price);
                }
            } else {
                // With no price, the grade view is hidden, and 20px of padding is added above the
                // name and below the price view of this slot.
                if (index == 0) {
                    oneGradeTv.setVisibility(View.GONE);
                    oneNameTv.setPadding(0, 20, 0, 0);
                    onePriceTv.setPadding(0, 0, 0, 20);
                } else {
                    twoNameTv.setPadding(0, 20, 0, 0);
                    twoPriceTv.setPadding(0, 0, 0, 20);
                    twoGradeTv.setVisibility(View.GONE);
                }
            }
        } else {
            // The grade view is shown first so that each helper below starts from a visible view.
            // Priority 1 never reaches this branch.
            if (index == 0) {
                oneGradeTv.setVisibility(View.VISIBLE);
            } else {
                twoGradeTv.setVisibility(View.VISIBLE);
            }

            if (item.getPriority() == 4) {
                showHotelPriceAndStar(list, index);
            } else if (item.getPriority() == 2) {
                showPoiStarAndDistance(list, index);
            }else if (item.getPriority() == 5) {
                showShoppingScore(list, index);
            }else if (item.getPriority() == 3) {
                showFoodInfo(list, index);
            }else if (item.getPriority() == 6) {
                showLocalVideoTag(list, index);
            }
        }

        // Priority 5 switches the row to the promotion layout. Every other priority switches it to
        // the plain price layout before the price is filled.
        if (item.getPriority() == 5) {
            // 商品推荐合并了活动自定义文案和特卖文案
            setRowVisibility(index, true);
            showPromotion(list, index);
        } else {
            setRowVisibility(index, false);
            // grade or price
            if (item.getPriority() == 3) {
                // Priority 3 is the only case that uses showTicketPrice, which chooses between a
                // restaurant count and a price by the entry's type.
                showTicketPrice(list, index);
            } else {
                // price
                if (item.getPriority() == 4) {
                    // The priority 4 price uses grey #FF999999. Its text is tag for type 22 and
                    // priceDesc for every other type, so a type 21 entry shows priceDesc.
                    if (index == 0) {
                        onePriceTv.setVisibility(View.VISIBLE);
                        onePriceTv.setTextColor(Color.parseColor("#FF999999"));
                    } else {
                        twoPriceTv.setVisibility(View.VISIBLE);
                        twoPriceTv.setTextColor(Color.parseColor("#FF999999"));
                    }
                    String price = list.get(index).type == 22 ? list.get(index).tag : list.get(index).priceDesc;
                    CtsViewUtil.setGoneIfTextNone(index == 0 ? onePriceTv : twoPriceTv,price);

                } else if (item.getPriority() == 1) {
                    // Priority 1 shows tips in the price view and makes the above row visible.
                    // When tips is empty, the whole above row is hidden.
                    if (index == 0) {
                        if (!TextUtils.isEmpty(list.get(index).tips)) {
                            oneAboveView.setVisibility(View.VISIBLE);
                            onePriceTv.setVisibility(View.VISIBLE);
                            onePriceTv.setText(list.get(index).tips);
                        } else {
                            oneAboveView.setVisibility(View.GONE);
                        }
                    } else {
                        if (!TextUtils.isEmpty(list.get(index).tips)) {
                            twoAboveView.setVisibility(View.VISIBLE);
                            twoPriceTv.setVisibility(View.VISIBLE);
                            twoPriceTv.setText(list.get(index).tips);
                        } else {
                            twoAboveView.setVisibility(View.GONE);
                        }
                    }
                } else if (item.getPriority() == 2) {
                    // Priority 2 draws an average price with an optional return-money prefix.
                    showPrice(context,list,index);
                } else if (item.getPriority() == 6) {
                    // Priority 6 shows either a distance or a read count, depending on the entry's
                    // type.
                    showDistance(context, list, index);
                }
            }
        }

        // operator
        bindActionButtons(context, item, list, index);
    }

    /**
     * 酒店评分 + 起
     * @param list
     * @param index
     */
    private void showHotelPriceAndStar(ArrayList<RecomItemModel> list, int index) {
        // Builds one HTML string from price and star, then renders it with Html.fromHtml into this
        // slot's grade view.
        Spanned price = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainHotelPriceAndStar(list.get(index).price, list.get(index).star));
        if (index == 0) {
            oneGradeTv.setText(price);
        } else {
            twoGradeTv.setText(price);
        }

        // Replaces the grade view's layout params with full width, wrap height and a 6px top
        // margin. This assumes the parent is a LinearLayout, and the params stay on the view for
        // later binds.
        LinearLayout.LayoutParams gradeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gradeParams.setMargins(0, 6, 0, 0);
        if (index == 0) {
            oneGradeTv.setLayoutParams(gradeParams);
        } else {
            twoGradeTv.setLayoutParams(gradeParams);
        }
    }

    /**
     * 购物的活动标签
     * @param list
     * @param index
     */
    private void showPromotion(ArrayList<RecomItemModel> list, int index) {
        if (index == 0) {
            // getPromotionType returns a list that is read as a label followed by a colour string.
            // At least two entries are needed before either is used.
            ArrayList<String> promotionTypeArray = CtsShoppingPromotionTypeUtil.getPromotionType(list.get(index).promotionType, list.get(index).promotionSubType);

            // With a tag, the same colour is used for the tag background and for the custom word
            // text, so an entry of #FF5500 tints both. Color.parseColor throws
            // IllegalArgumentException if that entry is not a colour string.
            if(promotionTypeArray.size() >= 2) {
                // promotion 购物标签只有一种
                setRowVisibility(index, true);
                onePromotionTv.setText(promotionTypeArray.get(0));
                onePromotionTv.setBackgroundColor(Color.parseColor(promotionTypeArray.get(1)));
                onePromotionCustomWordTv.setTextColor(Color.parseColor(promotionTypeArray.get(1)));  //字体颜色
                //设置自定义文案
                CtsViewUtil.setGoneIfTextNone(onePromotionCustomWordTv, list.get(0).customWord);
            } else {
                // With no tag, the promotion row is hidden. The tips then go into the price view
                // with a framed background, or the above row is hidden when tips is empty.
                onePromotionView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(list.get(0).tips)) {
                    oneAboveView.setVisibility(View.GONE);
                } else {
                    oneAboveView.setVisibility(View.VISIBLE);
                    onePriceTv.setBackgroundResource(R.drawable.cts_text_frame_bg);
                    CtsViewUtil.setGoneIfTextNone(onePriceTv,list.get(index).tips);
                }
            }

        } else {
            // Slot two repeats the same steps on the two* views.
            ArrayList<String> promotionTypeArray = CtsShoppingPromotionTypeUtil.getPromotionType(list.get(index).promotionType, list.get(index).promotionSubType);

            if(promotionTypeArray.size() >= 2) {
                setRowVisibility(index, true);
                twoPromotionTv.setText(promotionTypeArray.get(0));
                twoPromotionTv.setBackgroundColor(Color.parseColor(promotionTypeArray.get(1)));
                twoPromotionCustomWordTv.setTextColor(Color.parseColor(promotionTypeArray.get(1)));  //字体颜色
                //设置自定义文案
                CtsViewUtil.setGoneIfTextNone(twoPromotionCustomWordTv,list.get(1).customWord);
            } else {
                twoPromotionView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(list.get(index).tips)) {
                    twoAboveView.setVisibility(View.GONE);
                } else {
                    twoAboveView.setVisibility(View.VISIBLE);
                    twoPriceTv.setBackgroundResource(R.drawable.cts_text_frame_bg);
                    CtsViewUtil.setGoneIfTextNone(twoPriceTv,list.get(index).tips);
                }
            }
        }
    }

    /**
     * 展示本地号距离
     *
     * @param list
     * @param index
     */
    private void showDistance(Context context, ArrayList<RecomItemModel> list, int index) {
        //本地号推荐
        if (CtsRecomUtils.INSTANCE.isLocalVideoType(list.get(index).type)) {
            // A local video type shows its distance with a location icon. Any other type shows a
            // read count instead.
            Spanned distanceText = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainDistanceText(list.get(index).distance));
            Drawable image = context.getResources().getDrawable(R.drawable.cts_recom_location_icon);
            // Bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, draws the drawable only within the bounds set on it. Here that is 22 by 25
            // px, followed by 10px of padding before the text.
            image.setBounds(0, 0, 22, 25);
            if (index == 0) {
                // TextUtils.isEmpty on the Spanned checks its length, so HTML that renders to
                // nothing hides the row.
                if (TextUtils.isEmpty(distanceText)) {
                    oneAboveView.setVisibility(View.GONE);
                } else {
                    oneAboveView.setVisibility(View.VISIBLE);
                    onePriceTv.setCompoundDrawables(image, null, null, null);
                    onePriceTv.setCompoundDrawablePadding(10);
                    onePriceTv.setText(distanceText);
                }
            } else {
                if (TextUtils.isEmpty(distanceText)) {
                    twoAboveView.setVisibility(View.GONE);
                } else {
                    twoAboveView.setVisibility(View.VISIBLE);
                    twoPriceTv.setCompoundDrawables(image, null, null, null);
                    twoPriceTv.setCompoundDrawablePadding(10);
                    twoPriceTv.setText(distanceText);
                }
            }
        } else {//展示本地号阅读数
            if (index == 0) {
                // intChange2Str receives count and the suffix 阅读, and the string it returns goes
                // through setGoneIfTextNone on this slot's price view.
                String readingCountText = CtsStringUtil.intChange2Str(list.get(index).count, "阅读");
                CtsViewUtil.setGoneIfTextNone(onePriceTv,readingCountText);
            } else {
                String readingCountText = CtsStringUtil.intChange2Str(list.get(index).count, "阅读");
                CtsViewUtil.setGoneIfTextNone(twoPriceTv,readingCountText);
            }
        }
    }

    /**
     * 视频推荐展示直播、短视频、回放的标签
     */
    private void showLiveIcon(ScheduleRecommendItem item, ArrayList<RecomItemModel> list, int index) {
        // The badge shows only for priority 6 with a local video type. videoType 61 picks
        // cts_recom_live_icon, 62 picks cts_recom_short_icon, and any other value picks
        // cts_recom_playback_icon.
        if (item.getPriority() == 6 && CtsRecomUtils.INSTANCE.isLocalVideoType(list.get(index).type)) {
            if (index == 0) {
                oneLiveIv.setVisibility(View.VISIBLE);
                if (list.get(index).videoType == 61) {
                    oneLiveIv.setBackgroundResource(R.drawable.cts_recom_live_icon);
                } else if (list.get(index).videoType == 62) {
                    oneLiveIv.setBackgroundResource(R.drawable.cts_recom_short_icon);
                } else {
                    oneLiveIv.setBackgroundResource(R.drawable.cts_recom_playback_icon);
                }
            } else {
                twoLiveIv.setVisibility(View.VISIBLE);
                if (list.get(index).videoType == 61) {
                    twoLiveIv.setBackgroundResource(R.drawable.cts_recom_live_icon);
                } else if (list.get(index).videoType == 62) {
                    twoLiveIv.setBackgroundResource(R.drawable.cts_recom_short_icon);
                } else {
                    twoLiveIv.setBackgroundResource(R.drawable.cts_recom_playback_icon);
                }
            }
        } else {
            // Every other case hides this slot's badge, so a badge left from a previous bind is
            // cleared.
            if (index == 0) {
                oneLiveIv.setVisibility(View.GONE);
            } else {
                twoLiveIv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 本地号推荐的标签
     */
    private void showLocalVideoTag(ArrayList<RecomItemModel> list, int index) {
        if (index == 0) {
            // A local video type shows tag in the grade view. Any other type hides the grade view
            // that loadItem has just made visible.
            if (CtsRecomUtils.INSTANCE.isLocalVideoType(list.get(index).type)) {
                CtsViewUtil.setGoneIfTextNone(oneGradeTv, list.get(index).tag);
            } else {
                oneGradeTv.setVisibility(View.GONE);
            }
        } else {
            if (CtsRecomUtils.INSTANCE.isLocalVideoType(list.get(index).type)) {
                CtsViewUtil.setGoneIfTextNone(twoGradeTv, list.get(index).tag);
            } else {
                twoGradeTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * poi展示人均价格
     */
    private void showPrice(Context context,ArrayList<RecomItemModel> list, int index){
        // Only a non-empty price switches the row to the price layout and draws the price at 16sp.
        // When returnMoney is true, the two-argument obtainPriceText combines the
        // cts_recom_return_money string with the price. An empty price hides the whole above row.
        if (index == 0) {
            if (!TextUtils.isEmpty(list.get(index).price)) {
                setRowVisibility(index, false);
                onePriceTv.setTextSize(16);
                if(list.get(index).returnMoney) {
                    Spanned price = Html
                            .fromHtml(CtsRecomUtils.INSTANCE.obtainPriceText(context.getResources().getString(R.string.cts_recom_return_money), list.get(index).price));
                    onePriceTv.setText(price);
                } else {
                    Spanned price = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainPriceText(list.get(index).price, false));
                    onePriceTv.setText(price);
                }
            } else {
                oneAboveView.setVisibility(View.GONE);
            }

        } else {
            if (!TextUtils.isEmpty(list.get(index).price)) {
                setRowVisibility(index, false);
                twoPriceTv.setTextSize(16);
                if(list.get(index).returnMoney) {
                    Spanned price = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainPriceText(context.getResources().getString(R.string.cts_recom_return_money), list.get(index).price));
                    twoPriceTv.setText(price);
                } else {
                    Spanned price = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainPriceText(list.get(index).price, false));
                    twoPriceTv.setText(price);
                }
            } else {
                twoAboveView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * POI 星级 + 评分 + 距离
     */
    private void showPoiStarAndDistance(ArrayList<RecomItemModel> list, int index) {
        // score and distance are passed with an empty third argument, and the rendered result goes
        // to setGoneIfSpannedNone on this slot's grade view.
        Spanned starAndDistance = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainPoiStarAndDistance(list.get(index).score, list.get(index).distance,""));
        if (index == 0) {
            CtsViewUtil.setGoneIfSpannedNone(oneGradeTv, starAndDistance);
        } else {
            CtsViewUtil.setGoneIfSpannedNone(twoGradeTv, starAndDistance);
        }
    }

    /**
     * 购物的评分和距离
     * @param list
     * @param index
     */
    private void showShoppingScore(ArrayList<RecomItemModel> list, int index) {
        // score and distance are combined into one HTML string and rendered into this slot's grade
        // view through setGoneIfSpannedNone.
        Spanned score = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainShoppingScoreAndDistance(list.get(index).score, list.get(index).distance));
        if (index == 0) {
            CtsViewUtil.setGoneIfSpannedNone(oneGradeTv, score);
        } else {
            CtsViewUtil.setGoneIfSpannedNone(twoGradeTv, score);
        }
    }


    /**
     * 美食展示餐厅数或价格
     */
    private void showTicketPrice(ArrayList<RecomItemModel> list, int index) {
        // Type 45 formats count into cts_recom_restaurant, so a count of 12 is passed as the
        // format argument 12. A count of 0 or less hides the above row.
        if (list.get(index).type == 45) {
            int restaurantNum = list.get(index).count;
            if (index == 0) {
                if (restaurantNum > 0) {
                    oneAboveView.setVisibility(View.VISIBLE);
                    onePriceTv.setVisibility(View.VISIBLE);

                    // The string resource is read from CtsAppMgr.getApp() rather than from a
                    // Context passed in.
                    String text = CtsAppMgr.getApp().getString(R.string.cts_recom_restaurant, restaurantNum);

                    onePriceTv.setText(text);
                } else {
                    oneAboveView.setVisibility(View.GONE);
                }
            } else {
                if (restaurantNum > 0) {
                    twoAboveView.setVisibility(View.VISIBLE);
                    twoPriceTv.setVisibility(View.VISIBLE);

                    String text = CtsAppMgr.getApp().getString(R.string.cts_recom_restaurant, restaurantNum);

                    twoPriceTv.setText(text);

                } else {
                    twoAboveView.setVisibility(View.GONE);
                }
            }
        } else {
            // Every other type shows the price at 16sp with obtainPriceText's flag set to true. An
            // empty price hides only the price view, not the above row.
            if (!TextUtils.isEmpty(list.get(index).price)) {
                Spanned price = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainPriceText(list.get(index).price, true));
                if (index == 0) {
                    onePriceTv.setVisibility(View.VISIBLE);
                    onePriceTv.setTextSize(16);
                    onePriceTv.setText(price);
                } else {
                    twoPriceTv.setVisibility(View.VISIBLE);
                    twoPriceTv.setTextSize(16);
                    twoPriceTv.setText(price);
                }
            } else {
                if (index == 0) {
                    onePriceTv.setVisibility(View.GONE);
                } else {
                    twoPriceTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 美食展示星级、类型或折扣
     */
    private void showFoodInfo(ArrayList<RecomItemModel> list, int index) {
        // Type 41 combines star and foodType. Types 42 to 44 use the four-argument overload with
        // star, score, distance and tag. Type 45 shows the percentage. Any other type leaves the
        // grade view as loadItem left it.
        switch (list.get(index).type) {
            case 41:
                Spanned extra = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainFoodStarAndType(list.get(index).star, list.get(index).foodType));
                CtsViewUtil.setGoneIfSpannedNone(index == 0 ? oneGradeTv : twoGradeTv,extra);
                break;
            case 42:
            case 43:
            case 44:
                Spanned rating = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainFoodStarAndType(list.get(index).star, list.get(index).score, list.get(index).distance, list.get(index).tag));
                CtsViewUtil.setGoneIfSpannedNone(index == 0 ? oneGradeTv : twoGradeTv, rating);
                break;
            case 45:
                Spanned percentName = Html.fromHtml(CtsRecomUtils.INSTANCE.obtainFoodPercentage( list.get(index).percentage));
                CtsViewUtil.setGoneIfSpannedNone(index == 0 ? oneGradeTv : twoGradeTv,percentName);
                break;
        }
    }

    /**
     * 处理底部按钮
     *
     * @param context
     * @param item
     * @param list
     * @param index
     */
    private void bindActionButtons(Context context, final ScheduleRecommendItem item, final ArrayList<RecomItemModel> list, final int index) {

        // Priority 1 always shows the button. A click logs the category and item, a UBT category
        // event and a map code built from actionCode plus _order_click, then opens jumpUrl through
        // jumpToItem with false.
        if (item.getPriority() == 1) {
            if (index == 0) {
                oneDirectBookTv.setVisibility(View.VISIBLE);
                oneDirectBookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // list.get(0) here, and list.get(1) in slot two, match index, because each
                        // handler is set only on its own slot's button.
                        CtsRecomActionLogMgr.INSTANCE.logClickCategoryAndItem(item, list.get(0));

                        CtsUBTV2Mgr.INSTANCE.logClickedCategory("SCHEDULE_NATIVE_RECOMMENDITEMUV","travel_necessary");
                        CtsRecomActionLogMgr.logMapCode(list.get(index).actionCode + "_order_click", CtsRecomActionLogMgr.INSTANCE.recomTravelPhase);
                        jumpToItem(list.get(index), false);
                    }
                });
            } else {
                twoDirectBookTv.setVisibility(View.VISIBLE);
                twoDirectBookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CtsRecomActionLogMgr.INSTANCE.logClickCategoryAndItem(item, list.get(1));

                        // Slot two runs the jump before the two log calls, the reverse of slot
                        // one's order.
                        jumpToItem(list.get(index), false);
                        CtsUBTV2Mgr.INSTANCE.logClickedCategory("SCHEDULE_NATIVE_RECOMMENDITEMUV","travel_necessary");
                        CtsRecomActionLogMgr.logMapCode(list.get(index).actionCode + "_order_click", CtsRecomActionLogMgr.INSTANCE.recomTravelPhase);
                    }
                });
            }
        } else if (item.getPriority() == 5) {
            // Priorities 5 and 3 hide the button.
            if (index == 0) {
                oneDirectBookTv.setVisibility(View.GONE);
            } else {
                twoDirectBookTv.setVisibility(View.GONE);
            }
        } else if (item.getPriority() == 3) {
            if (index == 0) {
                oneDirectBookTv.setVisibility(View.GONE);
            } else {
                twoDirectBookTv.setVisibility(View.GONE);
            }
        } else if (item.getPriority() == 4 && item.isVisible()) {
            if (index == 0) {
                oneDirectBookTv.setVisibility(View.VISIBLE);
                oneDirectBookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CtsRecomActionLogMgr.INSTANCE.logClickCategoryAndItem(item, list.get(index));

                        // Slot one logs a separate map code for type 21. Slot two logs the general
                        // hotel code for every type.
                        CtsRecomActionLogMgr.logMapCode(list.get(index).type == 21 ? "c_recommend_hotel_coupon_qinzi_order_click" : "c_recommend_hotel_coupon_order_click", CtsRecomActionLogMgr.INSTANCE.recomTravelPhase);
                        jumpToItem(list.get(index), false);
                    }
                });
            } else {
                twoDirectBookTv.setVisibility(View.VISIBLE);
                twoDirectBookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CtsRecomActionLogMgr.INSTANCE.logClickCategoryAndItem(item, list.get(index));

                        CtsRecomActionLogMgr.logMapCode("c_recommend_hotel_coupon_order_click", CtsRecomActionLogMgr.INSTANCE.recomTravelPhase);
                        jumpToItem(list.get(index), false);
                    }
                });
            }
            //视频推荐文章推荐按钮逻辑
        } else if (item.getPriority() == 6) {
            // Priority 6 hands off to bindCheckButton, which always shows the button with its own
            // label.
            bindCheckButton(item, list, index);
        } else {
            // Every other priority hides the button, including 2 and a priority 4 card that is not
            // visible.
            if (index == 0) {
                oneDirectBookTv.setVisibility(View.GONE);
            } else {
                twoDirectBookTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 本地号和文章按钮文案
     */
    private void bindCheckButton(final ScheduleRecommendItem item, final ArrayList<RecomItemModel> list, final int index) {
        // Sets the label from cts_recom_check. A click logs a fixed explore code and the category
        // and item pair, then passes jumpUrl straight to isJumpByUrl without using its return
        // value.
        if (index == 0) {
            oneDirectBookTv.setVisibility(View.VISIBLE);
            oneDirectBookTv.setText(R.string.cts_recom_check);
            oneDirectBookTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtsActionLogUtil.logCode("c_recommend_explore_check_click");

                    CtsRecomActionLogMgr.INSTANCE.logClickCategoryAndItem(item, list.get(index));

                    CtsStatusSysMgr.isJumpByUrl(list.get(index).jumpUrl);
                }
            });
        } else {
            twoDirectBookTv.setVisibility(View.VISIBLE);
            twoDirectBookTv.setText(R.string.cts_recom_check);
            twoDirectBookTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtsActionLogUtil.logCode("c_recommend_explore_check_click");
                    CtsRecomActionLogMgr.INSTANCE.logClickCategoryAndItem(item, list.get(index));
                    CtsStatusSysMgr.isJumpByUrl(list.get(index).jumpUrl);
                }
            });
        }
    }

    /*****************
     * control
     *****************/

    private void jumpToItem(RecomItemModel model, boolean b) {
        // A null model does nothing. b selects detailUrl when true and jumpUrl when false;
        // bindActionButtons always passes false.
        if (model != null) {
            if (b) {
                CtsStatusSysMgr.isJumpByUrl(model.detailUrl);
            } else {
                CtsStatusSysMgr.isJumpByUrl(model.jumpUrl);
            }
        }
    }

    /**
     * type is the card's priority as passed from bindData. 2 or 43 open detailUrl, and every other
     * value opens jumpUrl. list.get(index) throws IndexOutOfBoundsException for an index past the
     * end of the list.
     */
    private void onItemClick(int type, ArrayList<RecomItemModel> list, int index) {
        if (type == 2 || type == 43) {
            jumpToItem(list.get(index), true);
        } else {
            jumpToItem(list.get(index), false);
        }
    }

    /**
     * Used by loadItem, showPromotion and showPrice. It always shows the above row, then shows
     * exactly one of the price view and the promotion view. For example, (1, false) shows
     * twoPriceTv and hides twoPromotionView.
     */
    private void setRowVisibility(int index, boolean isShoppingItem) {
        if (index == 0) {
            oneAboveView.setVisibility(View.VISIBLE);
            onePriceTv.setVisibility(isShoppingItem ? View.GONE : View.VISIBLE);
            onePromotionView.setVisibility(isShoppingItem ? View.VISIBLE : View.GONE);
        } else {
            twoAboveView.setVisibility(View.VISIBLE);
            twoPriceTv.setVisibility(isShoppingItem ? View.GONE : View.VISIBLE);
            twoPromotionView.setVisibility(isShoppingItem ? View.VISIBLE : View.GONE);
        }
    }

}
