package ctrip.base.logical.model.exchangeModel;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.sender.SenderResultModel;

/**
 * Stand-in for the host app's (old framework) CtripBussinessExchangeModel: the new framework's
 * ctrip.business.sotp.CtripBussinessExchangeModel, built from an old-framework SenderResultModel
 * and called back through old-framework BaseServerInterfaces. Its builder returns the old types.
 */
public class CtripBussinessExchangeModel extends ctrip.business.sotp.CtripBussinessExchangeModel {

    protected CtripBussinessExchangeModel(SenderResultModel senderResultModel) {
        super(senderResultModel);
    }

    public void addServerInterface(BaseServerInterface serverInterface) {
        serverInterfaces.add(serverInterface);
    }

    public static class BussinessSendModelBuilder extends ctrip.business.sotp.CtripBussinessExchangeModel.BussinessSendModelBuilder {

        public BussinessSendModelBuilder(SenderResultModel senderResultModel) {
            super(new CtripBussinessExchangeModel(senderResultModel));
        }

        @Override
        public BussinessSendModelBuilder setbIsCancleable(boolean bIsCancleable) {
            super.setbIsCancleable(bIsCancleable);
            return this;
        }

        @Override
        public BussinessSendModelBuilder setbIsShowErrorInfo(boolean bIsShowErrorInfo) {
            super.setbIsShowErrorInfo(bIsShowErrorInfo);
            return this;
        }

        @Override
        public BussinessSendModelBuilder setJumpFirst(boolean jumpFirst) {
            super.setJumpFirst(jumpFirst);
            return this;
        }

        @Override
        public BussinessSendModelBuilder setProcessText(String processText) {
            super.setProcessText(processText);
            return this;
        }

        @Override
        public BussinessSendModelBuilder setbShowCover(boolean bShowCover) {
            super.setbShowCover(bShowCover);
            return this;
        }

        @Override
        public BussinessSendModelBuilder setbShowProcess(boolean bShowProcess) {
            super.setbShowProcess(bShowProcess);
            return this;
        }

        @Override
        public BussinessSendModelBuilder setbGoBack(boolean bGoBack) {
            super.setbGoBack(bGoBack);
            return this;
        }

        @Override
        public BussinessSendModelBuilder setViewData(ctrip.android.basebusiness.pagedata.PageCacheBean viewData) {
            super.setViewData(viewData);
            return this;
        }

        /** The old framework's view data: any page cache bean (ctrip.viewdata or pagedata). */
        public BussinessSendModelBuilder setViewData(Object viewData) {
            ((CtripBussinessExchangeModel) model).viewData = viewData;
            return this;
        }

        public BussinessSendModelBuilder addServerInterface(BaseServerInterface serverInterface) {
            ((CtripBussinessExchangeModel) model).addServerInterface(serverInterface);
            return this;
        }

        @Override
        public CtripBussinessExchangeModel create() {
            return (CtripBussinessExchangeModel) model;
        }
    }
}
