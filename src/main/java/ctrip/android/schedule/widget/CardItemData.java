/*
 * Plain mutable holder for one card: a display title, a jump URL and its
 * ScheduleCardInformationModel. The setters store values as given with no checks, so each field
 * stays null until it is set. The title is a CharSequence, so it can hold styled text.
 */
package ctrip.android.schedule.widget;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;

/**
 * 卡片数据
 */
public class CardItemData {

    private CharSequence title;

    private String jumpUrl;

    private ScheduleCardInformationModel model;

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public ScheduleCardInformationModel getModel() {
        return model;
    }

    public void setModel(ScheduleCardInformationModel model) {
        this.model = model;
    }

}
