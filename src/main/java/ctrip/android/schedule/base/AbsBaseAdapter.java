package ctrip.android.schedule.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of items; subclasses make the rows (getView).
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;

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

    public T getData(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows the given items instead.
     */
    public void notifyDataSetChanged(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
