/*
 * Runtime method marker naming a SenderCallBack class; the proxy instantiates it through its
 * no-argument constructor to handle that method's responses.
 */
package ctrip.android.schedule.businessTransfer.core;

import ctrip.android.basebusiness.sotp.SenderCallBack;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)//运行时保留
@Target(ElementType.METHOD)//注解注在方法上面
public @interface ResponseCallBack {
    Class<? extends SenderCallBack> senderCallBackClazz();
}
