/*
 * Builds a PopupMenu from the PopItem labels, using each item's list index as its menu id, and
 * maps a tapped id back to that item to run its action.
 */
package ctrip.android.schedule.module.dailypath.popwindow;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/**
 * Shows a more menu under a view; tapping an item runs its action.
 */
public class PopMenuHelper {

    public void show(View anchor, final List<PopItem> items) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < items.size(); i++) {
            // Both id and order are the index, so menu order matches list order and the lookup
            // below finds the right item.
            menu.getMenu().add(0, i, i, items.get(i).label);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The list must not change while the menu is open, or the id points at another
                // item.
                PopItemAction action = items.get(item.getItemId()).action;
                if (action != null) {
                    action.execute();
                }
                return true;
            }
        });
        menu.show();
    }
}
