package ctrip.android.schedule.constants;

/**
 * Biz types of a browse-history entry (BrowseHistoryInformationModel.bizType), grouped by how the
 * browse-history panel shows them: 3/4 flight, 6 train and 9 bus are city pairs; those and 11 ship,
 * 12 visa use the compact card, the others the large card with image and price.
 */
public class BrowseBizTypes {

    public static boolean isCityPairType(int bizType) {
        return bizType == 3 || bizType == 4 || bizType == 6 || bizType == 9;
    }

    public static boolean isSmallLayoutType(int bizType) {
        return isCityPairType(bizType) || bizType == 11 || bizType == 12;
    }
}
