/*
 * Adds single selection to BaseListAdapter. The subclass draws each row through createItemView and
 * is told whether it is the selected one, while this class tracks the selected position and routes
 * clicks. A click on another row moves the selection and refreshes the list; a click on the
 * selected row goes to onItemClick. onItemSelected fires once per selection, when the selected row
 * is next drawn.
 */
package com.prisalia.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public abstract class SelectableAdapter<T> extends BaseListAdapter<T> {
    private int   selectedPosition;
    private boolean selectionNotified;

    public SelectableAdapter(Context context, List<T> items) {
        super(context, items);
        selectedPosition = defaultSelection();
        selectionNotified = false;
    }

    public int defaultSelection() {
        return 0;
    }

    public abstract View createItemView(int position, View convertView, ViewGroup parent, boolean selected);

    public void setSelection(int position) {
        // Out-of-range and unchanged positions are ignored, so selectItem with an absent item
        // (index -1) does nothing.
        if (position >= 0 && position < getCount() && selectedPosition != position) {
            selectedPosition = position;
            selectionNotified = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Resets the notify flag, so onItemSelected fires again when the newly selected row is
     * redrawn.
     */
    public void onSelectionChanged(int position, int oldPosition, View view) {
        selectedPosition = position;
        selectionNotified = false;
        notifyDataSetChanged();
    }

    public void onItemClick(int position, T item, View view) {
    }

    public int getSelection() {
        return selectedPosition;
    }

    public void onItemSelected(int position) {
    }

    public void selectItem(T item) {
        setSelection(indexOfItem(item));
    }

    public T getSelectedItem() {
        return getItem(selectedPosition);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = createItemView(position, convertView, parent, position == selectedPosition);
        if (position == selectedPosition && !selectionNotified) {
            selectionNotified = true;
            onItemSelected(position);
        }
        // The position is kept in the row's plain tag and read back at click time, because a
        // recycled view may by then show another position. ViewHolder stores its holder under a
        // keyed tag, so the two do not clash.
        view.setTag(Integer.valueOf(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int position = ((Integer) v.getTag()).intValue();
                if (position == selectedPosition) {
                    onItemClick(position, getItem(position), v);
                } else {
                    onSelectionChanged(position, selectedPosition, v);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return view;
    }
}
