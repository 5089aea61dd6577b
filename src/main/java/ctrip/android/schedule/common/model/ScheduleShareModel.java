/*
 * Abstract view model whose subclasses must supply share data and handle share results.
 */
package ctrip.android.schedule.common.model;

import ctrip.business.ViewModel;
import ctrip.business.share.CTShare;

public abstract class ScheduleShareModel extends ViewModel implements CTShare.CTShareDataSourceListener, CTShare.CTShareResultListener {

}
