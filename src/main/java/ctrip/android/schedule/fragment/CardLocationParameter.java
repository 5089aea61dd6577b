/*
 * Serializable bean holding a keyword, an ID, a CardType, an extra string and a smartTipId, each
 * read and written through a plain getter and setter with no checks.
 */
package ctrip.android.schedule.fragment;

import java.io.Serializable;

public class CardLocationParameter implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored instances readable after recompiling, as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * The string fields start as "" rather than null; only cardType starts null.
     */
    private String keyword = "";
    private String ID = "";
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
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    /**
     * Java serializes enum constants by name, so renaming a constant such as UNSPECIA or PACKGE
     * breaks reading stored instances, while reordering them does not.
     */
    public enum CardType {
        UNSPECIA, TRAIN, FLIGHT, HOTEL, CAR, TICKET, BUS, PACKGE ,FREEDOM_RIDE,POI_HOTEL,TTD
    }
}
