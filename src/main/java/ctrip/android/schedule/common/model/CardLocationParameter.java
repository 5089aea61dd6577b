/*
 * Serializable holder for one card's location lookup: a keyword, an id, a card type, extra text
 * and a smart-tip id. Each value is read and written through plain getters and setters, with no
 * validation.
 */
package ctrip.android.schedule.common.model;

import java.io.Serializable;

public class CardLocationParameter implements Serializable {

    /**
     * A fixed serial version keeps serialized instances compatible while this value stays the
     * same; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * The kinds of card a location parameter can refer to; the constant names are used as they
     * stand.
     */
    public enum CardType{
        UNSPECIA,
        TRAIN,
        FLIGHT,
        HOTEL,
        CAR,
        TICKET,
        BUS,
        PACKGE,
        FREEDOM_RIDE,
        POI_HOTEL,
        TTD
    }
    private String keyword = "";
    private String id = "";
    /**
     * Starts as null until setCardType is called. The string fields instead start empty, so their
     * getters return "" rather than null when unset.
     */
    private CardType cardType = null;
    private String extra = "";
    private String smartTipId = "";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getID() {
        return id;
    }

    public void setID(String iD) {
        this.id = iD;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSmartTipId() {
        return smartTipId;
    }

    public void setSmartTipId(String smartTipId) {
        this.smartTipId = smartTipId;
    }



}
