package ctrip.business.sotp;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's CtripBussinessExchangeModel (new framework): what
 * CtripServerManager.getTargetNow runs, namely a sender's SenderResultModel (whose token names the
 * registered task) and the server interfaces to call back, plus the display options the caller
 * chose (progress, cover, error info...; the stand-in shows no progress UI, so they are only kept).
 * The old framework's model (ctrip.base.logical.model.exchangeModel) extends this one.
 */
public class CtripBussinessExchangeModel {
    protected final ctrip.sender.SenderResultModel senderResultModel;
    /** Old- and new-framework BaseServerInterfaces, in the order they were added. */
    protected final List<Object> serverInterfaces = new ArrayList<Object>();
    protected boolean bIsCancleable;
    protected boolean bIsShowErrorInfo;
    protected boolean jumpFirst;
    protected String processText;
    protected boolean bShowCover;
    protected boolean bShowProcess;
    protected boolean bGoBack;
    protected Object viewData;

    protected CtripBussinessExchangeModel(ctrip.sender.SenderResultModel senderResultModel) {
        this.senderResultModel = senderResultModel;
    }

    public void addServerInterface(BaseServerInterface serverInterface) {
        serverInterfaces.add(serverInterface);
    }

    public static class BussinessSendModelBuilder {
        protected final CtripBussinessExchangeModel model;

        public BussinessSendModelBuilder(SenderResultModel senderResultModel) {
            this(new CtripBussinessExchangeModel(senderResultModel));
        }

        protected BussinessSendModelBuilder(CtripBussinessExchangeModel model) {
            this.model = model;
        }

        public BussinessSendModelBuilder setbIsCancleable(boolean bIsCancleable) {
            model.bIsCancleable = bIsCancleable;
            return this;
        }

        public BussinessSendModelBuilder setbIsShowErrorInfo(boolean bIsShowErrorInfo) {
            model.bIsShowErrorInfo = bIsShowErrorInfo;
            return this;
        }

        public BussinessSendModelBuilder setJumpFirst(boolean jumpFirst) {
            model.jumpFirst = jumpFirst;
            return this;
        }

        public BussinessSendModelBuilder setProcessText(String processText) {
            model.processText = processText;
            return this;
        }

        public BussinessSendModelBuilder setbShowCover(boolean bShowCover) {
            model.bShowCover = bShowCover;
            return this;
        }

        public BussinessSendModelBuilder setbShowProcess(boolean bShowProcess) {
            model.bShowProcess = bShowProcess;
            return this;
        }

        public BussinessSendModelBuilder setbGoBack(boolean bGoBack) {
            model.bGoBack = bGoBack;
            return this;
        }

        public BussinessSendModelBuilder setViewData(PageCacheBean viewData) {
            model.viewData = viewData;
            return this;
        }

        public BussinessSendModelBuilder addServerInterface(BaseServerInterface serverInterface) {
            model.addServerInterface(serverInterface);
            return this;
        }

        public CtripBussinessExchangeModel create() {
            return model;
        }
    }
}
