package ctrip.business.handle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the host app's SerializeField: describes a bean field for the host's serializer
 * (position, wire type, length, format and whether the server requires it).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeField {
    String format() default "";

    int index();

    int length() default 0;

    boolean require() default false;

    String serverType() default "";

    SerializeType type();
}
