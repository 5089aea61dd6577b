/*
 * Holds an ordered list of items for an Android list view and turns each position into a row view
 * through a subclass. Every mutator changes the backing list and, unless notifyOnChange has been
 * set false, calls notifyDataSetChanged so the view redraws. getCount, getItem and getItemId read
 * that same list by position. Subclasses supply rows through getRowView, which getView wraps so
 * that one failing row does not stop the list.
 */
package ctrip.android.schedule.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyAdapter<T> extends BaseAdapter {
    public static final int PROCESS_LOADDING = 0;
    public static final int PROCESS_FAILURE = 1;
    public static final int PROCESS_SUCCESS = 2;
    public static final int PROCESS_NO_RESULT = 3;
    /**
     * Static, so one setProcessType call changes the value seen by every MyAdapter instance; it
     * starts at PROCESS_SUCCESS.
     */
    protected static int processType = 2;
    /**
     * When false, mutators change the list without notifying, and the caller must then call
     * notifyDataSetChanged itself.
     */
    private boolean mNotifyOnChange = true;
    protected View.OnClickListener onClickListener;
    public void setProcessType(int type) {
        processType = type;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    /**
     * clear() already notifies, so with notification on this sends two notifications. items is
     * read after clearing, so passing the list returned by getItemList leaves the adapter empty.
     */
    public void setItemList(List<T> items) {
        this.clear();
        if (items != null) this.itemList.addAll(items);
        if (this.mNotifyOnChange) notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, and edits made through it send no notification.
     */
    public List<T> getItemList() {
        return itemList;
    }

    private List<T> itemList = new ArrayList<T>();

    public void add(T item) {
        if (this.itemList.contains(item)) {
            // replace the equal item at its current position
            int i = this.itemList.indexOf(item);
            this.itemList.remove(i);
            this.itemList.add(i, item);
        } else {
            this.itemList.add(item);
        }

        if (this.mNotifyOnChange) {
            notifyDataSetChanged();
        }
    }


    /**
     * Unlike add, this does not check for equal items, so duplicates can enter the list.
     */
    public void addAll(List<T> items) {
        if (items != null) this.itemList.addAll(items);
        if (this.mNotifyOnChange) notifyDataSetChanged();
    }

    /**
     * An equal item is removed before inserting, so index counts positions after that removal.
     * For [a,b,c], insert(a,2) gives [b,c,a]. An index past the shortened size throws.
     */
    public void insert(T item, int index) {
        if (this.itemList.contains(item)) this.itemList.remove(item);
        this.itemList.add(index, item);
        if (this.mNotifyOnChange) notifyDataSetChanged();
    }

    public void remove(T item) {
        this.itemList.remove(item);
        if (this.mNotifyOnChange) notifyDataSetChanged();
    }

    public void clear() {
        this.itemList.clear();
        if (this.mNotifyOnChange) notifyDataSetChanged();
    }

    public int getCount() {
        return this.itemList.size();
    }

    public T getItem(int position) {
        return this.itemList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    protected abstract View getRowView(int position, View view, ViewGroup parent);
    /**
     * Any exception from getRowView is printed and an empty view is returned in place of a row.
     */
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = null;
        try {
            rowView = getRowView(position, view, parent);
        } catch (Exception e) {
            e.printStackTrace();
            rowView = new View(parent.getContext());
        }
        return rowView;
    }

}
