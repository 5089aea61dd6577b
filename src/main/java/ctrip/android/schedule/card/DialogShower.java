/*
 * Single-method callback that shows a dialog built from an exchange model and returns it.
 */
package ctrip.android.schedule.card;

import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;

public interface DialogShower {
    CtripBaseDialogFragmentV2 showDialog(CtripDialogExchangeModel model);
}
