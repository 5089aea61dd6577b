package ctrip.business.share.util;

/**
 * Stand-in for the host's share constants: the side, in pixels, of a share thumbnail.
 */
public class CTConstantValue {
    public static final int THUMB_SIZE = 150;
}
