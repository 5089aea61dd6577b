/*
 * Base list adapter that keeps rows in its own list and leaves row building to subclasses through
 * getRowView. Each mutator changes that list and then calls notifyDataSetChanged, unless
 * setNotifyOnChange(false) was called, in which case the caller must notify. getView wraps
 * getRowView so that a subclass that throws or returns null still produces a row.
 */
package ctrip.android.schedule.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;

import java.util.ArrayList;
import java.util.List;

public abstract class MyAdapter<T> extends BaseAdapter{

    public static final int PROCESS_LOADDING = 0;
    public static final int PROCESS_FAILURE = 1;
    public static final int PROCESS_SUCCESS = 2;
    public static final int PROCESS_NO_RESULT = 3;
    protected static int processType = PROCESS_SUCCESS;
    protected View.OnClickListener onClickListener;

    public void setProcessType(int type) {
        processType = type;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        onClickListener = clickListener;
    }

    /**
     * Backing list for getCount and getItem; getItem needs a position in 0..size-1, or ArrayList
     * throws.
     */
    private List<T> itemList = new ArrayList<T>();

    /**
     * Control whether methods that change the list ({@link #add},
     * {@link #insert}, {@link #remove}, {@link #clear}) automatically call
     * {@link #notifyDataSetChanged}.  If set to false, caller must
     * manually call notifyDataSetChanged() to have the changes
     * reflected in the attached view.
     * <p/>
     * The default is true.
     */
    private boolean mNotifyOnChange = true;

    public void setNotifyOnChange(boolean notify) {
        mNotifyOnChange = notify;
    }

    /**
     * With notification on, clear() already notifies, so observers see an empty list first and
     * then the new contents.
     */
    public void setItemList(List<T> lists) {
        this.clear();
        if (lists != null) {
            itemList.addAll(lists);
        }
        if (mNotifyOnChange) notifyDataSetChanged();

    }

    /**
     * Returns the backing list itself, so changes made through it do not call
     * notifyDataSetChanged.
     */
    public List<T> getItemList() {
        return itemList;
    }

    /**
     * An element equal to object keeps its position and is swapped for the new instance: adding b2
     * equal to b to [a,b,c] gives [a,b2,c]. Otherwise object is appended.
     */
    public void add(T object) {
        if (itemList.contains(object)) {
            int index = itemList.indexOf(object);
            itemList.remove(index);
            itemList.add(index, object);
        } else {
            itemList.add(object);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void addAll(List<T> lists) {
        if (lists != null) {
            itemList.addAll(lists);
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    /**
     * The index applies after any equal element is removed: insert(a,2) on [a,b,c] gives [b,c,a].
     * An index above the shortened size throws.
     */
    public void insert(T object, int index) {
        if (itemList.contains(object)) {
            itemList.remove(object);
        }
        itemList.add(index, object);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void remove(T object) {
        itemList.remove(object);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void clear() {
        itemList.clear();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public int getCount() {
        return itemList.size();
    }

    public T getItem(int position) {
        return itemList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Exceptions go to CtsTestDebugMgr. If there is no row, the fallback is convertView, and if
     * that is null too, a new empty View.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View retView = null;
        try {
            retView = getRowView(position, convertView, parent);
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return retView == null ? convertView == null ? new View(parent.getContext()) : convertView : retView;
    }

    protected abstract View getRowView(int position, View convertView,
                                       ViewGroup parent);
}
