package ctrip.base.logical.model.exchangeModel;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;

/**
 * Stand-in for the host app's dialog description of the old framework: the new framework's
 * ctrip.base.component.dialog.CtripDialogExchangeModel, built from the old CtripDialogType and
 * shown in the old framework's CtripBaseDialogFragmentV2.
 */
public class CtripDialogExchangeModel extends ctrip.base.component.dialog.CtripDialogExchangeModel {

    CtripDialogExchangeModel() {
    }

    @Override
    protected CtripBaseDialogFragmentV2 createDialogFragment() {
        return new CtripBaseDialogFragmentV2();
    }

    public static class CtripDialogExchangeModelBuilder
            extends ctrip.base.component.dialog.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder {

        public CtripDialogExchangeModelBuilder(CtripDialogType type, String tag) {
            super(new CtripDialogExchangeModel(), ctrip.base.component.dialog.CtripDialogType.valueOf(type.name()), tag);
        }

        @Override
        public CtripDialogExchangeModelBuilder setTag(String tag) {
            super.setTag(tag);
            return this;
        }

        @Override
        public CtripDialogExchangeModelBuilder setDialogContext(String text) {
            super.setDialogContext(text);
            return this;
        }

        @Override
        public CtripDialogExchangeModelBuilder setPostiveText(String text) {
            super.setPostiveText(text);
            return this;
        }

        @Override
        public CtripDialogExchangeModelBuilder setNegativeText(String text) {
            super.setNegativeText(text);
            return this;
        }

        @Override
        public CtripDialogExchangeModelBuilder setHasTitle(boolean hasTitle) {
            super.setHasTitle(hasTitle);
            return this;
        }

        @Override
        public CtripDialogExchangeModelBuilder setBackable(boolean backable) {
            super.setBackable(backable);
            return this;
        }

        @Override
        public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            super.setSpaceable(spaceable);
            return this;
        }

        @Override
        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean cancelable) {
            super.setBussinessCancleable(cancelable);
            return this;
        }

        @Override
        public CtripDialogExchangeModel creat() {
            return (CtripDialogExchangeModel) super.creat();
        }
    }
}
