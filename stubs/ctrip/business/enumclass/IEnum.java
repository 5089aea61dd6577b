package ctrip.business.enumclass;

/**
 * Stand-in for the host app's IEnum: an enum constant with the numeric value it travels as.
 */
public interface IEnum {
    int getValue();
}
