package ctrip.android.schedule.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list with a load state (set by the page: e.g. 1 failed, 3 no result).
 * Subclasses give the row type of a position and the row views.
 */
public abstract class CityPickerAdapter<T> extends BaseAdapter {

    protected final List<T> data = new ArrayList<T>();
    protected int state;

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        setState(status);
    }

    protected int getType(int position) {
        return 0;
    }

    public int getCellItemViewType(int position) {
        return getType(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
