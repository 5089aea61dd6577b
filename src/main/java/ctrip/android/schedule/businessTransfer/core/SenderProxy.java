/*
 * Turns calls on an annotated interface into service requests. invoke takes the method name as
 * token, builds request beans from ProtcolParam arguments into requestMap, picks a callback, wraps
 * each bean in a request entity and sends them. Responses go to an annotated SenderCallBack class,
 * to a DataEvent argument through a Handler, or into CacheBean under the result's token.
 * requestMap is instance state that each invoke clears and refills, so all calls on one handler
 * share it.
 */
package ctrip.android.schedule.businessTransfer.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.foundation.FoundationContextHolder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class SenderProxy  extends Sender implements InvocationHandler {

        /**
         * Request beans for the current call keyed by class name, so every parameter aimed at the
         * same bean class writes into one instance.
         */
        Map<String,CtripBusinessBean> requestMap = new HashMap<>();
        /**
         * Fills screenWidth and screenHeight with the display size when the bean has both as
         * public fields and a value reads as 0; returns false when a field is missing or a value
         * can't be parsed. For example an int screenWidth of 0 on a 1080-pixel-wide display
         * becomes 1080, a String "0" becomes "1080", and non-zero values are kept.
         */
        boolean setHeightWidth(CtripBusinessBean requestBean){
            try {
                Field screenHeightField = requestBean.getClass().getField("screenHeight");
                Field screenWidthField = requestBean.getClass().getField("screenWidth");
                if(screenHeightField != null && screenWidthField != null){
                    DisplayMetrics dm = FoundationContextHolder.getApplication().getResources().getDisplayMetrics();
                    try {
                        // Reading through toString and parseInt lets one path handle int and
                        // String fields; a null or non-numeric value throws here and lands in the
                        // catch below.
                        int screenWidth = Integer.parseInt(screenWidthField.get(requestBean).toString());
                        int screenHeight = Integer.parseInt(screenHeightField.get(requestBean).toString());
                        if(screenWidth == 0){
                            if(screenWidthField.getType() == String.class){
                                screenWidthField.set(requestBean, String.valueOf(dm.widthPixels));
                            }else{
                                screenWidthField.set(requestBean,dm.widthPixels);
                            }

                        }
                        if(screenHeight == 0){
                            if(screenHeightField.getType() == String.class){
                                screenHeightField.set(requestBean, String.valueOf(dm.heightPixels));
                            }else{
                                screenHeightField.set(requestBean,dm.heightPixels);
                            }
                        }

                    } catch (Exception e) {
                        CtsTestDebugMgr.testForceCrash(e);
                        return false;
                    }

                }

            } catch (NoSuchFieldException e) {
                return false;
            }
            return true;
        }
        @Override
        public Object invoke(Object proxy, Method method, Object[] args){
            String token = method.getName();
            SenderResultModel result = createSenderResult(token);
            // Clearing first drops beans left from the previous call, since the helpers below read
            // this shared map implicitly.
            requestMap.clear();
            if(args == null){
                // A no-argument interface method gives null args; an empty array lets the
                // parameter loop and callback search run unchanged.
                args = new Object[0];
            }
            putArgsIntoMap(method, args);

            SenderCallBack senderCallBack = getSenderCallBack(method, args,result);
            BusinessRequestEntity[] requestEntities = getBusinessRequestEntities(requestMap);
            senderService(result,senderCallBack,requestEntities);
            // The callers keep only the callback, so the request is sent here.
            CtripServerManager.getTargetNow(new CtripBussinessExchangeModel.BussinessSendModelBuilder(result).create(), null, null);
            // The caller receives the SenderResultModel; response data reaches it only through the
            // chosen callback.
            return result;
        }

        /**
         * Picks the response route in priority order: a ResponseCallBack annotation wins, then a
         * DataEvent argument, and with neither the response is stored in the CacheBean for the
         * result's token.
         */
        private SenderCallBack getSenderCallBack(Method method, Object[] args,SenderResultModel result) {
            SenderCallBack senderCallBack = null;
            ResponseCallBack responseCallBackAnnotation = method.getAnnotation(ResponseCallBack.class);
            if(responseCallBackAnnotation != null){
                Class<? extends SenderCallBack> senderCallBackClazz = responseCallBackAnnotation.senderCallBackClazz();
                try {
                    // Needs an accessible no-argument constructor; any failure is rethrown
                    // unwrapped to the interface caller.
                    senderCallBack = senderCallBackClazz.newInstance();
                } catch (Exception e) {
                    throw rethrow(e);
                }

            }else{
                final DataEvent callback = getCallback(args);
                if(callback != null){
                    // The Handler is built on the calling thread, so it uses that thread's Looper
                    // and the DataEvent methods run there; what 0 carries the response bean, any
                    // other value a ResponseModel.
                    HandlerSenderCallBack handlerSendCallBack = new HandlerSenderCallBack(new Handler(){
                        public void handleMessage(Message msg) {
                            if(msg.what == 0){
                                callback.onSuccess(msg.obj);
                            }else{
                                ResponseModel error = (ResponseModel)msg.obj;
                                callback.onFail(error.getErrorCode(),error);
                            }
                        }
                    });
                    senderCallBack = handlerSendCallBack;
                }else{
                    CacheSenderCallBack cacheSenderCallBack = new CacheSenderCallBack();
                    cacheSenderCallBack.cacheBean = CacheBean.get(result.getToken());
                    senderCallBack = cacheSenderCallBack;
                }

            }
            return senderCallBack;
        }
        /**
         * Stores each successful response bean in the CacheBean set by getSenderCallBack; failures
         * fall through to DefaultSenderCallBack and store nothing.
         */
        class CacheSenderCallBack extends DefaultSenderCallBack{
            public CacheBean cacheBean;
            @Override
            public void doSucess(Object request, Object response) {

                saveResponse((CtripBusinessBean)request,(CtripBusinessBean) response);
            }
            public void saveResponse(CtripBusinessBean request,CtripBusinessBean response){
                cacheBean.putResponse(response);
            }
        }
        class HandlerSenderCallBack extends SenderCallBack{
            Handler handler ;
            public HandlerSenderCallBack(Handler handler){
                this.handler = handler;
            }
            @Override
            public boolean senderSuccess(SenderTask senderTask, int i) {
                final CtripBusinessBean businessResponse = senderTask.getResponseEntityArr()[i].getResponseBean();
                handler.obtainMessage(0,businessResponse).sendToTarget();
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int i) {
                // When the entity is null, the ResponseModel carries only the token as business
                // code and the failure flag.
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[i];
                ResponseModel response = new ResponseModel();
                response.setBusinessCode(senderTask.getToken());
                response.setSuccess(false);
                if(responseEntity != null){
                    response.setErrorCode(responseEntity.getErrorCode());
                    response.setErrorInfo(responseEntity.getErrorInfo());
                }

                handler.obtainMessage(1,response).sendToTarget();
                return false;
            }
        }

        /**
         * Returns null when no argument is a DataEvent and throws when two are, so an interface
         * method may carry at most one.
         */
        public static DataEvent getCallback(final Object[] args) {
            DataEvent callback = null;
            for (Object arg : args) {
                if (arg instanceof DataEvent) {
                    if (callback != null) {
                        throw new IllegalStateException("Only one DataEvent argument is allowed in Sender interface");
                    }
                    callback = (DataEvent) arg;

                }
            }
            return callback;
        }

        /**
         * Entities follow the map's hash iteration order, not argument order; an empty map yields
         * an empty array.
         */
        private BusinessRequestEntity[] getBusinessRequestEntities(Map<String, CtripBusinessBean> requestMap) {
            Collection<CtripBusinessBean> values = requestMap.values();
            BusinessRequestEntity[] requestEntities = new BusinessRequestEntity[values.size()];
            int index = 0;
            for(CtripBusinessBean requestBean:values){
                setHeightWidth(requestBean);
                requestEntities[index]= BusinessRequestEntity.getInstance();
                requestEntities[index].setRequestBean(requestBean);
                index++;
            }
            return requestEntities;
        }

        /**
         * Writes each usable argument into the named public field of its target bean. Example:
         * with RequestParam(requestBean = A.class) and a parameter marked ProtcolParam(fieldName =
         * "cityId") passed 2, an A is created in requestMap with cityId 2; naming B.class in the
         * ProtcolParam instead creates or reuses a B. Without RequestParam, default-target values
         * are dropped.
         */
        private void putArgsIntoMap(Method method, Object[] args){
            RequestParam requestParamAnnotation = method.getAnnotation(RequestParam.class);
            CtripBusinessBean defaultRequest = null;
            try {
                if(requestParamAnnotation != null){
                    //默认初始化
                    defaultRequest = getBusinessBean(requestParamAnnotation.requestBean());
                }
                Annotation[][] parameterAnnotations = method.getParameterAnnotations();

                for(int i=0;i<args.length;i++){
                    Object arg = args[i];
                    //没有参数不需要处理
                    if(arg == null || arg.toString().length()<=0){
                        continue;
                    }
                    Annotation[] annotations = parameterAnnotations[i];
                    // Only the first annotation is checked, so ProtcolParam must come first;
                    // unannotated arguments such as a DataEvent callback are skipped.
                    if(annotations.length > 0 && annotations[0] instanceof ProtcolParam){
                        ProtcolParam paramAnnotation = (ProtcolParam)annotations[0];
                        Class<? extends CtripBusinessBean> requestClass = paramAnnotation.requestBean();
                        String fieldName = paramAnnotation.fieldName();
                        if(toUseDefaultRequest(requestClass)){
                            if(defaultRequest != null){
                                Field field = defaultRequest.getClass().getField(fieldName);
                                field.set(defaultRequest,arg);
                            }
                        }else{
                            CtripBusinessBean businessBean = getBusinessBean(requestClass);
                            Field field = requestClass.getField(fieldName);
                            field.set(businessBean,arg);
                        }

                    }

                }

            } catch (Exception e) {
                throw rethrow(e);
            }
        }
        /**
         * Returns the bean already in requestMap for that class, or creates and registers one, so
         * a class named by several parameters gets one shared instance.
         */
        private CtripBusinessBean getBusinessBean(Class<? extends CtripBusinessBean> clazz) throws IllegalAccessException, InstantiationException {
            CtripBusinessBean requestBean = requestMap.get(clazz.getName());
            if (requestBean == null) {
                requestBean = clazz.newInstance();
                requestMap.put(clazz.getName(), requestBean);
            }
            return requestBean;
        }
        /**
         * True only for CtripBusinessBean itself, the ProtcolParam default, meaning the parameter
         * targets the RequestParam bean.
         */
        private boolean toUseDefaultRequest(Class<? extends CtripBusinessBean> requestClass) {
            if(CtripBusinessBean.class.getName().equalsIgnoreCase(requestClass.getName())){
                return true;
            }
            return  false;
        }

        // rethrows a checked exception unchanged without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
