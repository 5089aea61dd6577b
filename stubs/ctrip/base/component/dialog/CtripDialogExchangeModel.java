/*
 * The builder fills these package-private settings in place and creat() returns that same model.
 * All four booleans start true, and createDialogFragment gives the progress fragment only for
 * PROGRESS.
 */
package ctrip.base.component.dialog;

/**
 * Stand-in for the host app's description of a dialog: kind, tag, title, text, button texts, and
 * whether the back key (backable), a tap outside (spaceable) and the user at all
 * (bussinessCancleable) may close it. Built with CtripDialogExchangeModelBuilder, shown with
 * CtripDialogManager.
 */
public class CtripDialogExchangeModel {
    CtripDialogType dialogType;
    String tag;
    String dialogTitle;
    String dialogContext;
    String postiveText;
    String negativeText;
    String singleText;
    boolean hasTitle = true;
    boolean backable = true;
    boolean spaceable = true;
    boolean bussinessCancleable = true;

    protected CtripDialogExchangeModel() {
    }

    /** The fragment that shows this dialog. */
    protected CtripBaseDialogFragmentV2 createDialogFragment() {
        return dialogType == CtripDialogType.PROGRESS ? new CtripProcessDialogFragmentV2() : new CtripBaseDialogFragmentV2();
    }

    public static class CtripDialogExchangeModelBuilder {
        private final CtripDialogExchangeModel model;

        public CtripDialogExchangeModelBuilder(CtripDialogType type, String tag) {
            this(new CtripDialogExchangeModel(), type, tag);
        }

        /**
         * Lets a subclass builder fill a subclass of the model.
         */
        protected CtripDialogExchangeModelBuilder(CtripDialogExchangeModel model, CtripDialogType type, String tag) {
            this.model = model;
            model.dialogType = type;
            model.tag = tag;
        }

        public CtripDialogExchangeModelBuilder setTag(String tag) {
            model.tag = tag;
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogTitle(String title) {
            model.dialogTitle = title;
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogContext(String text) {
            model.dialogContext = text;
            return this;
        }

        public CtripDialogExchangeModelBuilder setPostiveText(String text) {
            model.postiveText = text;
            return this;
        }

        public CtripDialogExchangeModelBuilder setNegativeText(String text) {
            model.negativeText = text;
            return this;
        }

        public CtripDialogExchangeModelBuilder setSingleText(String text) {
            model.singleText = text;
            return this;
        }

        public CtripDialogExchangeModelBuilder setHasTitle(boolean hasTitle) {
            model.hasTitle = hasTitle;
            return this;
        }

        public CtripDialogExchangeModelBuilder setBackable(boolean backable) {
            model.backable = backable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            model.spaceable = spaceable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean cancelable) {
            model.bussinessCancleable = cancelable;
            return this;
        }

        public CtripDialogExchangeModel creat() {
            return model;
        }
    }
}
