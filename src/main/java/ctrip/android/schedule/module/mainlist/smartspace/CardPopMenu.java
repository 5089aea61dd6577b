/*
 * Builds a PopupMenu from the PopItem titles, using each list index as its menu id. It runs the
 * tapped item's action and reports every close to the MaskDismissListener given at construction.
 */
package ctrip.android.schedule.module.mainlist.smartspace;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

import ctrip.android.schedule.module.dailypath.popwindow.PopItem;
import ctrip.android.schedule.module.dailypath.popwindow.PopItemAction;

/**
 * The more menu of a smart recommendation card: shows the items' titles under a view, runs the
 * tapped item's action and tells the listener when the menu closes.
 */
public class CardPopMenu {
    /**
     * May be null; closes are then not reported.
     */
    private final MaskDismissListener dismissListener;

    public CardPopMenu(MaskDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show(View anchor, final List<PopItem> items) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < items.size(); i++) {
            // Uses title, where PopMenuHelper uses label. The index as id lets the tap handler
            // find the item.
            menu.getMenu().add(0, i, i, items.get(i).title);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                PopItemAction action = items.get(item.getItemId()).action;
                if (action != null) {
                    action.execute();
                }
                return true;
            }
        });
        // PopupMenu closes both after an item tap and on an outside touch, so the listener hears
        // of both.
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        menu.show();
    }
}
