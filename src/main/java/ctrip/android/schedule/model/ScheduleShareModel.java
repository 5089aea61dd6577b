/*
 * Abstract ViewModel base that also takes on both CTShare listener interfaces, leaving their
 * methods to subclasses.
 */
package ctrip.android.schedule.model;

import ctrip.business.ViewModel;

public abstract class ScheduleShareModel extends ViewModel implements ctrip.business.share.CTShare.CTShareDataSourceListener,ctrip.business.share.CTShare.CTShareResultListener{

}
