/*
 * Supplies RecommendItemView instances of type VH through createViewHolder.
 */
package ctrip.android.schedule.module.suggest.recommend;

public interface RecommendHolderProvider <VH extends RecommendItemView> {
    VH createViewHolder();
}
