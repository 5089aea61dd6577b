/*
 * Pairs one of the ACTION_ codes with a ContentValues payload describing a single card operation.
 */
package ctrip.android.schedule.business.sender.cachebean;

import android.content.ContentValues;

/**
 * 对卡片的各种操作，包括更新 新增 删除 具体定位
 *
 */
public class CardModelDataAction {
    public static int ACTION_UPDATED = 1;//卡片数据更新
    public static int ACTION_ADDED = 2;//卡片数据新增
    public static int ACTION_DELETED = 3;//卡片数据删除
    public static int ACTION_LOCATE = 4;//卡片数据定位

    public static String KEY_SMART_TRIP_ID = "id";

    /**
     * The only constructor always overwrites this -1 default. Both fields are package-private, so
     * only code in this package reads them.
     */
    int code = -1;

    ContentValues extraData;

    public CardModelDataAction(int actionCode, ContentValues data) {
        this.code = actionCode;
        this.extraData = data;
    }
}
