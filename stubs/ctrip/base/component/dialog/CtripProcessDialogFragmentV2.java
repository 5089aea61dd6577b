package ctrip.base.component.dialog;

/**
 * Stand-in for the host app's progress dialog fragment: a PROGRESS dialog showing its content text.
 * CtripDialogManager shows it for PROGRESS models; the module also adds it to a transaction itself.
 */
public class CtripProcessDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    public CtripProcessDialogFragmentV2() {
        model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, null).creat();
    }

    public void setContentText(String text) {
        model.dialogContext = text;
    }
}
