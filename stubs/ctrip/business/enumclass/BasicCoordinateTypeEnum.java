package ctrip.business.enumclass;

/**
 * Stand-in for the host app's coordinate-system code of a server coordinate: 2 Google (WGS84),
 * 3 AMap (GCJ02), 0 none.
 */
public enum BasicCoordinateTypeEnum implements IEnum {
    NULL(0), GG(2), GD(3);

    private final int value;

    BasicCoordinateTypeEnum(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
