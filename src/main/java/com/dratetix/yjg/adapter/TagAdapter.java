/*
 * Base class for flow-layout tag adapters. Subclasses build each tag's view in getView, while this
 * class keeps the data list, a set of selected positions and a single OnDataChangedListener.
 * setSelected, clearSelection and notifyDataChanged all end by calling that listener, which is the
 * only change notification this class sends. onSelected and onUnselected only log, and
 * isSelectable returns false unless a subclass overrides it.
 */
package com.dratetix.yjg.adapter;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 流式标签布局布局适配器
 */
public abstract class TagAdapter<T> {
    private List<T> data;

    /**
     * Positions marked as selected. getSelected returns this same set, so edits made through it
     * change the selection without notifying the listener.
     */
    @Deprecated
    private HashSet<Integer> selectedSet = new HashSet<Integer>();
    /**
     * Only one listener is kept; setting another replaces the previous one.
     */
    private OnDataChangedListener listener;


    /**
     * Keeps the given list itself, so later changes to it show through getCount and getItem.
     */
    public TagAdapter(List<T> datas) {
        data = datas;
    }

    @Deprecated
    public TagAdapter(T[] datas) {
        // Copies the array into a new ArrayList, so the adapter's list is independent of the
        // array.
        data = new ArrayList<T>(Arrays.asList(datas));
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    @Deprecated
    public void setSelected(int... poses) {
        // Duplicate positions collapse in the set; for example, 1, 1, 3 become {1, 3}.
        Set<Integer> posSet = new HashSet<Integer>();
        for (int pos : poses) {
            posSet.add(pos);
        }
        setSelected(posSet);
    }

    @Deprecated
    public void setSelected(Set<Integer> posList) {
        selectedSet.clear();
        // A null set just clears the selection, and the listener is notified in either case.
        if (posList != null) {
            selectedSet.addAll(posList);
        }

        notifyDataChanged();
    }

    public void clearSelection() {
        selectedSet.clear();
        notifyDataChanged();
    }

    @Deprecated
    public HashSet<Integer> getSelected() {
        return selectedSet;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public void notifyDataChanged() {
        // Does nothing when no listener has been set.
        if (listener != null)
            listener.onDataChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T o);

    public void onSelected(int position, View view) {
        Log.d("zhy", "onSelected " + position);
    }

    public void onUnselected(int position, View view) {
        Log.d("zhy", "unSelected " + position);
    }

    /**
     * 如果其中的某一个item不可被选中，则重写此方法
     *
     * @param position
     * @param t
     * @return 返回当前item是否可以被选中
     */
    public boolean isSelectable(int position, T t) {
        return false;
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }


}
