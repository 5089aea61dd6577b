package ctrip.android.schedule;

import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;

/**
 * The older pages' dialog host (card.DialogShower in the old framework's types): shows a dialog
 * for the card helpers.
 */
public interface DialogHost {

    CtripBaseDialogFragmentV2 showDialog(CtripDialogExchangeModel model);
}
