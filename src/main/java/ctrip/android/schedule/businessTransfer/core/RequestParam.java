/*
 * Runtime method marker naming the request bean class that a proxied method fills by default from
 * its annotated parameters.
 */
package ctrip.android.schedule.businessTransfer.core;

import ctrip.business.CtripBusinessBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)//运行时保留
@Target(ElementType.METHOD)//注解注在方法上面
public @interface RequestParam {
    Class<? extends CtripBusinessBean> requestBean();
}
