package ctrip.base.logical.component.widget.loadinglayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.base.ui.loadinglayout.CtripLoadingCallBackListener;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

/**
 * Stand-in for the host app's loading layout: a FrameLayout around its content that, as the
 * server callback of a request, covers the content with a spinner while the request runs and with
 * the error text when it fails, shows the content again on success or cancel, and then calls its
 * CtripLoadingCallBackListener. (ctrip.base.ui.loadinglayout.CtripLoadingLayout extends it.)
 */
public class CtripLoadingLayout extends FrameLayout implements BaseServerInterface {
    private final View loadingView;
    private final TextView errorView;
    private CtripLoadingCallBackListener callBackListener;

    public CtripLoadingLayout(Context context) {
        this(context, null);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout loading = new FrameLayout(context);
        loading.setBackgroundColor(Color.WHITE);
        loading.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;
        errorView = new TextView(context);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setTextColor(Color.DKGRAY);
        errorView.setGravity(Gravity.CENTER);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        removeProcess();
    }

    public void setCallBackListener(CtripLoadingCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Shows the content: the loading and error covers are hidden.
     */
    public void removeProcess() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    @Override
    public void bussinessStar(SenderResultModel senderResultModel) {
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        loadingView.bringToFront();
    }

    @Override
    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
        removeProcess();
        if (callBackListener != null) {
            callBackListener.businessSuccess(token, toListenerModel(responseModel, true), isFromCache);
        }
    }

    @Override
    public void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) {
        loadingView.setVisibility(GONE);
        errorView.setText(responseModel == null ? null : responseModel.getErrorInfo());
        errorView.setVisibility(VISIBLE);
        errorView.bringToFront();
        if (callBackListener != null) {
            callBackListener.businessFail(token, toListenerModel(responseModel, false), isFromCache);
        }
    }

    @Override
    public void bussinessCancel(String token, ResponseModel responseModel) {
        removeProcess();
        if (callBackListener != null) {
            callBackListener.businessCancel(token, toListenerModel(responseModel, false));
        }
    }

    /** The listener takes the new framework's response model (which the engine hands out). */
    private static ctrip.android.basebusiness.sotp.models.ResponseModel toListenerModel(ResponseModel model, boolean success) {
        if (model == null || model instanceof ctrip.android.basebusiness.sotp.models.ResponseModel) {
            return (ctrip.android.basebusiness.sotp.models.ResponseModel) model;
        }
        ctrip.android.basebusiness.sotp.models.ResponseModel result = new ctrip.android.basebusiness.sotp.models.ResponseModel();
        result.setSuccess(success);
        result.setErrorCode(model.getErrorCode());
        result.setErrorInfo(model.getErrorInfo());
        return result;
    }
}
