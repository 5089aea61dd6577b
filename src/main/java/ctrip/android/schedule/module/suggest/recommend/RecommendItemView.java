/*
 * createView builds an item's View from a Context, and bindView fills it with data of type T for a
 * list position.
 */
package ctrip.android.schedule.module.suggest.recommend;

import android.content.Context;
import android.view.View;

public interface RecommendItemView<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
