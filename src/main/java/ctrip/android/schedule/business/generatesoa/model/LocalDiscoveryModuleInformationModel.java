/*
 * Holds a local discovery module: title, subtitle, index, a more-videos link, a list of video
 * items and a list of travel note items. clone() replaces both lists on the copy with results of
 * BusinessListUtil.cloneList, video list first.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 当地发现模块信息（视频及游记）
 */
public class LocalDiscoveryModuleInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 模块标题
     */
    public String title = "";

    /**
     * 模块副标题
     */
    public String subTitle = "";

    /**
     * 模块Index
     */
    public int index = 0;

    /**
     * 更多视频URL
     */
    public String moreVideos = "";

    /**
     * 视频信息
     */
    public ArrayList<TravelVideoInformationModel> videoList = new ArrayList<>();

    /**
     * 游记信息
     */
    public ArrayList<TravelNoteformationModel> travelNoteList = new ArrayList<>();

    @Override
    public LocalDiscoveryModuleInformationModel clone() {
        LocalDiscoveryModuleInformationModel cloned = null;
        try {
            cloned = (LocalDiscoveryModuleInformationModel) super.clone();
            cloned.videoList = BusinessListUtil.cloneList(this.videoList);
            // If videoList was copied but this call throws, the returned copy has a new video list
            // but still holds the travelNoteList that super.clone() returned.
            cloned.travelNoteList = BusinessListUtil.cloneList(this.travelNoteList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
