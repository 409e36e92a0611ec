/*
 * Inflates a row layout once and caches its child views by id, so later binds skip findViewById.
 * obtain is the entry point for adapters: with no recycled view it inflates a new holder;
 * otherwise it takes the holder stored on the recycled row and updates its position. Each setter
 * looks up its child through findView and does nothing when the id is absent. Each returns the
 * holder, so calls can be chained.
 */
package com.prisalia.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.R;

/**
 * Caches child views of one inflated row. The holder sits on the row root under the keyed tag
 * prisalia_tag_viewholder, which leaves the root's plain tag free.
 */
public class ViewHolder {
    private SparseArray<View> views;
    private View itemView;
    private int position;

    public ViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        LayoutInflater inflater = LayoutInflater.from(context);
        itemView = inflater.inflate(layoutId, parent, false);
        itemView.setTag(R.id.prisalia_tag_viewholder, this);
    }

    public static ViewHolder obtain(Context context, View itemView, ViewGroup parent, @LayoutRes int layoutId, int position) {
        ViewHolder holder = null;
        if (itemView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // The layoutId is ignored on reuse, so the recycled row must already come from the
            // same layout. Adapters keep this rule by giving each layout its own view type.
            holder = (ViewHolder) itemView.getTag(R.id.prisalia_tag_viewholder);
            holder.position = position;
        }
        return holder;
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, which reads as a miss the next time, so absent ids are
        // searched on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: the caller's declared type must match the actual view, or the
        // assignment fails with ClassCastException.
        return (T) view;
    }

    public ViewHolder setTextRes(int viewId, int textResId) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(textResId);
        }
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener clickListener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
        return this;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public ViewHolder setTag(int viewId, Object obj) {
        View view = findView(viewId);
        if (view != null) {
            view.setTag(obj);
        }
        return this;
    }

    public ViewHolder setTextString(int viewId, String text) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }
}
