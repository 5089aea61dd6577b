/*
 * Holds one document notification: a doc id, an int event type and the event time as a string,
 * defaulting to 0, 0 and empty. clone() needs only super.clone(), since no field is a mutable
 * object.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class DocNotifyInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * doc id
     */
    public long docId = 0L;

    /**
     * 消息类型
     */
    public int eventType = 0;

    /**
     * 修改时间（DateTime）
     */
    public String eventTime = "";

    @Override
    public DocNotifyInformationModel clone() {
        DocNotifyInformationModel cloned = null;
        try {
            cloned = (DocNotifyInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
