/*
 * Maps a schedule card's bizType, subBizType and common-card flag to an integer reason-type code.
 * It also supplies a fixed limit on the number of main cards.
 */
package ctrip.android.schedule.module.mainlist;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;

public class TravelCardTypeMapper {
    /**
     * Returns -1 in three cases: the bizType is not listed, bizType 21 comes without subBizType
     * 2101, or bizType 1 or 2 has a cardSize other than 0 or 1. isCommonCard overrides every case
     * with 18, the same code as bizType 20 with subBizType 2002, so the result alone cannot tell
     * these apart. For example, bizType 7 with subBizType 703 gives 11, but the same card with
     * isCommonCard set gives 18.
     */
    public static int getCardRedReasonType(TravelCardInformationModel cardModel){
        int type = -1;
        switch (cardModel.bizType) {
            case 1:
            case 2:
                // For bizType 1 and 2, flightCardModel is read without a null check, so those
                // cards must carry one.
                if(cardModel.flightCardModel.cardSize == 0)
                    type = 0;
                else if(cardModel.flightCardModel.cardSize == 1)
                    type = 14;
                break;
            case 3:
            case 4:
                type = 1;
                break;
            case 5:
                type = 2;
                break;
            case 7:
                if(cardModel.subBizType == 701 || cardModel.subBizType == 702)
                    type = 10;
                else if(cardModel.subBizType == 703 || cardModel.subBizType == 704)
                    type = 11;
                else
                    type = 4;
                break;
            case 9:
                if(cardModel.subBizType == 906)
                    type = 13;
                else if(cardModel.subBizType == 907)
                    type = 17;
                else
                    type = 3;
                break;
            case 15:
                if(cardModel.subBizType == 1502)
                    type = 21;
                else
                    type = 5;
                break;
            case 19:
                type = 7;
                break;
            case 20:
                if(cardModel.subBizType == 2001)
                    type = 12;
                else if(cardModel.subBizType == 2002)
                    type = 18;
                else
                    type = 6;
                break;
            case 21:
                if(cardModel.subBizType == 2101)
                    type = 8;
                break;
            case 22:
                type = 9;
                break;
            case 23:
                type = 15;
                break;
            case 24:
                type = 16;
                break;
            case 25:
                type = 19;
                break;
            case 32:
                type = 20;
                break;
            default:
                break;
        }
        if(cardModel.isCommonCard)
            type = 18;

        return type;
    }

    /**
     * 查询当前维度的主卡最大条数
     * @return 主卡最大条数
     */
    public static int getCardLimit(){

        // A constant. It takes no input and does not vary by dimension.
        return 22;
    }

}
