/*
 * Holds two flags in process memory: whether there are cards and whether the user is in travel.
 * Both start false and are not persisted.
 */
package ctrip.android.schedule.common;

/**
 * 内存中的状态记录器
 *
 */
public enum CtsStatusMemoryMgr {

    instance;

    private boolean hasCards = false;
    private boolean inTravel = false;

    public void setIsHasCards(boolean hasCards) {
        this.hasCards = hasCards;
    }

    public boolean isHasCards() {
        return hasCards;
    }

    public void setIsInTravel(boolean inTravel) {
        this.inTravel = inTravel;
    }

    public boolean isInTravel() {
        return inTravel;
    }

}
