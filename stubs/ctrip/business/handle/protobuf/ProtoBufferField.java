package ctrip.business.handle.protobuf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the host app's ProtoBufferField: the protobuf tag, type and label of a bean field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoBufferField {
    int tag();

    Datatype type();

    Label label();

    enum Datatype {
        ENUM, STRING
    }

    enum Label {
        OPTIONAL
    }
}
