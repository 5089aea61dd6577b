package ctrip.business.sotp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.bus.Bus;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Part of the stand-in for the host app's SOTP request engine (it has no host counterpart of its
 * own): both frameworks' Senders register their tasks here, and both CtripServerManagers run them.
 * getTargetNow calls bussinessStar, then on a worker thread sends each request entity of the task,
 * in order, to the module through the Bus ("schedule/execBusinessCommand", answered by the
 * module's BusinessRequestDispatcher), stores the response entity in the task and calls the
 * sender's senderSuccess (state "0") or senderFail. Then, on the main looper, every server
 * interface gets bussinessSuccess, bussinessFail (with the failed response's error code and info)
 * or, when the token was cancelled through ThreadStateManager, bussinessCancel.
 */
public class SenderEngine {
    private static final String EXEC_BUSINESS_COMMAND = "schedule/execBusinessCommand";
    private static final Map<String, Registration> registrations = new HashMap<String, Registration>();
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "sotp-sender");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static class Registration {
        final SenderTask task;
        final SenderCallBack callBack;

        Registration(SenderTask task, SenderCallBack callBack) {
            this.task = task;
            this.callBack = callBack;
        }
    }

    /** Keeps a sender's task and callback under the task's token until getTargetNow runs it. */
    public static void register(SenderTask task, SenderCallBack callBack) {
        synchronized (registrations) {
            registrations.put(task.getToken(), new Registration(task, callBack));
        }
    }

    static void start(CtripBussinessExchangeModel exchangeModel, final Context context) {
        final SenderResultModel senderResultModel = exchangeModel.senderResultModel;
        final String token = senderResultModel.getToken();
        final List<Object> serverInterfaces = new ArrayList<Object>(exchangeModel.serverInterfaces);
        final Registration registration;
        synchronized (registrations) {
            registration = registrations.remove(token);
        }
        for (Object serverInterface : serverInterfaces) {
            if (serverInterface instanceof BaseServerInterface) {
                ((BaseServerInterface) serverInterface).bussinessStar((ctrip.android.basebusiness.sotp.models.SenderResultModel) senderResultModel);
            } else {
                ((ctrip.android.activity.interfaces.BaseServerInterface) serverInterface).bussinessStar(senderResultModel);
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseModel failure = registration == null
                        ? failure(token, ServerExceptionDefine.NOT_HANDLED, ServerExceptionDefine.getExceptionMsg(ServerExceptionDefine.NOT_HANDLED))
                        : send(registration, context);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finish(token, serverInterfaces, failure);
                    }
                });
            }
        });
    }

    /** Sends the task's requests in order; returns null when all were handled, else the failure. */
    private static ResponseModel send(Registration registration, Context context) {
        SenderTask task = registration.task;
        String token = task.getToken();
        BusinessRequestEntity[] requestEntities = task.getRequestEntityArr();
        for (int i = 0; i < requestEntities.length && !isCancelled(token); i++) {
            BusinessResponseEntity responseEntity = (BusinessResponseEntity) Bus.callData(context, EXEC_BUSINESS_COMMAND, requestEntities[i]);
            if (responseEntity == null) {
                responseEntity = BusinessResponseEntity.getInstance();
                responseEntity.setResponseState("1");
                responseEntity.setErrorCode(ServerExceptionDefine.NO_RESPONSE);
                responseEntity.setErrorInfo(ServerExceptionDefine.getExceptionMsg(ServerExceptionDefine.NO_RESPONSE));
            }
            task.getResponseEntityArr()[i] = responseEntity;
            if (isCancelled(token)) {
                break;
            }
            if ("0".equals(responseEntity.getResponseState())) {
                if (!registration.callBack.senderSuccess(task, i)) {
                    return failure(token, ServerExceptionDefine.NOT_HANDLED, ServerExceptionDefine.getExceptionMsg(ServerExceptionDefine.NOT_HANDLED));
                }
            } else {
                registration.callBack.senderFail(task, i);
                return failure(token, responseEntity.getErrorCode(), responseEntity.getErrorInfo());
            }
        }
        return null;
    }

    private static ResponseModel failure(String token, int errorCode, String errorInfo) {
        ResponseModel responseModel = new ResponseModel();
        responseModel.setBusinessCode(token);
        responseModel.setSuccess(false);
        responseModel.setErrorCode(errorCode);
        responseModel.setErrorInfo(errorInfo);
        return responseModel;
    }

    private static boolean isCancelled(String token) {
        return ThreadStateManager.getThreadState(token) == ThreadStateEnum.cancel;
    }

    /** On the main looper: tells every server interface how the request ended. */
    private static void finish(String token, List<Object> serverInterfaces, ResponseModel failure) {
        boolean cancelled = isCancelled(token);
        ResponseModel responseModel = failure;
        if (cancelled || failure == null) {
            responseModel = new ResponseModel();
            responseModel.setBusinessCode(token);
            responseModel.setSuccess(!cancelled);
        }
        for (Object serverInterface : serverInterfaces) {
            if (serverInterface instanceof BaseServerInterface) {
                BaseServerInterface callback = (BaseServerInterface) serverInterface;
                if (cancelled) {
                    callback.bussinessCancel(token, responseModel);
                } else if (failure == null) {
                    callback.bussinessSuccess(token, responseModel, false);
                } else {
                    callback.bussinessFail(token, responseModel, false);
                }
            } else {
                ctrip.android.activity.interfaces.BaseServerInterface callback = (ctrip.android.activity.interfaces.BaseServerInterface) serverInterface;
                if (cancelled) {
                    callback.bussinessCancel(token, responseModel);
                } else if (failure == null) {
                    callback.bussinessSuccess(token, responseModel, false);
                } else {
                    callback.bussinessFail(token, responseModel, false);
                }
            }
        }
    }
}
