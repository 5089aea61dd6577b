/*
 * Runtime marker on an interface-method parameter naming the public request field that receives
 * its value; leaving requestBean at its default targets the method's RequestParam bean.
 */
package ctrip.android.schedule.businessTransfer.core;

import ctrip.business.CtripBusinessBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)//运行时保留
@Target(ElementType.PARAMETER)//注解注在参数上面
public @interface ProtcolParam {
    String fieldName();
    Class<? extends CtripBusinessBean> requestBean() default CtripBusinessBean.class;

}
