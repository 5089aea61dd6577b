/*
 * Runtime method marker naming a Validator class for a request method.
 */
package ctrip.android.schedule.businessTransfer.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)//运行时保留
@Target(ElementType.METHOD)//注解注在方法上面
public @interface RequestValidator {
    Class<? extends Validator> validatorClazz();
}
