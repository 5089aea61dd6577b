package ctrip.android.schedule.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over the caller's list (kept, not copied); subclasses give the row views.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    protected final List<T> list;

    public AbsBaseAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
