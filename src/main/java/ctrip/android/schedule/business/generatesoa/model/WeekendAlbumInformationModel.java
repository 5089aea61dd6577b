/*
 * Holds one weekend album entry: its type name, title, subtitle, image address and jump URL, each
 * starting as an empty string.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class WeekendAlbumInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 图集类型
     */
    public String albumTypeName = "";

    /**
     * 标题
     */
    public String title = "";

    /**
     * 副标题
     */
    public String subtitle = "";

    /**
     * 图片地址
     */
    public String image = "";

    /**
     * 跳转地址
     */
    public String jumpUrl = "";

    /**
     * Returns the parent clone cast to this type; on any exception it prints the trace and returns
     * null.
     */
    @Override
    public WeekendAlbumInformationModel clone() {
        WeekendAlbumInformationModel object = null;
        try {
            object = (WeekendAlbumInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
