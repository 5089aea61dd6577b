package ctrip.android.schedule.card;

/**
 * What the no-trip head asks of the page that holds it: a login, or a reload after going offline.
 */
public interface CardActionListener {

    void toLogin(boolean isFromHead);

    void reload();
}
