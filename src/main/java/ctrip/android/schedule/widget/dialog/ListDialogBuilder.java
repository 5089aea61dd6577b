/*
 * Collects a title, a list adapter and a row listener through chained setters, then create builds
 * an AlertDialog whose content is a new ListView over that adapter. The row handler is set after
 * the dialog exists so it can close it.
 */
package ctrip.android.schedule.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Builds a dialog with a title over a list; a tap on a row calls the item listener and closes the
 * dialog.
 */
public class ListDialogBuilder {

    private final Context context;
    private CharSequence title;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public ListDialogBuilder(Context context) {
        this.context = context;
    }

    public ListDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ListDialogBuilder setTitle(int titleId) {
        // Resolved from the context at once; a later setTitle call replaces it.
        this.title = context.getString(titleId);
        return this;
    }

    public ListDialogBuilder setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ListDialogBuilder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * Each call builds a new ListView and dialog; title and adapter are read now, but the row
     * listener field is read at tap time, so a later setOnItemClickListener still applies.
     */
    public AlertDialog create() {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(listView)
                .create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
                // Closes the dialog after every tap, even when no listener is set.
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
