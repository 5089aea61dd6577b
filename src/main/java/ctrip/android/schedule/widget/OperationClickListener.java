package ctrip.android.schedule.widget;

/**
 * Taps on the buttons of an older card's operation bar (OperationView, OrderStateView). The card
 * pages name the buttons differently (first/second button, first..fourth, first/second btn,
 * state/operation); each overrides the ones its bar shows.
 */
public abstract class OperationClickListener {

    protected void onStateClick() {
    }

    protected void onOperationClick() {
    }

    protected void onFirstButtonClick() {
    }

    protected void onSecondButtonClick() {
    }

    protected void onFirstBtnClick() {
    }

    protected void onSecondBtnClick() {
    }

    protected void onFirstClick() {
    }

    protected void onSecondClick() {
    }

    protected void onThirdClick() {
    }

    protected void onFourthClick() {
    }
}
