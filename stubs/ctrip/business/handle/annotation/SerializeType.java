package ctrip.business.handle.annotation;

/**
 * Stand-in for the host app's SerializeType: the wire types a SerializeField can take.
 */
public enum SerializeType {
    Boolean, Class, Code2, Date, DateTime, Decimal2, Decimal6, Dynamic, Enum, Int10, Int20, Int4, List,
    NullableClass
}
