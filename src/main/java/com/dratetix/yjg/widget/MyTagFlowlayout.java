package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dratetix.yjg.adapter.TagAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tag flow layout filled from the app's TagAdapter. Tags the adapter marks selected (its
 * selection set, or isSelectable) start checked; a tap checks or unchecks a tag, one at a time
 * unless setMaxSelectCount allows more (-1: no limit, 0: none), and reports the selection.
 */
public class MyTagFlowlayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter tagAdapter;
    private int maxSelectCount = 1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private TagFlowLayout.OnSelectListener onSelectListener;
    private TagFlowLayout.OnTagClickListener onTagClickListener;

    public MyTagFlowlayout(Context context) {
        super(context);
    }

    public MyTagFlowlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTagFlowlayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(TagFlowLayout.OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(TagFlowLayout.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        selected.clear();
        Set<Integer> preset = tagAdapter.getSelected();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            Object item = tagAdapter.getItem(i);
            View tag = tagAdapter.getView(this, i, item);
            final TagView tagView = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int m = (int) (5 * getResources().getDisplayMetrics().density);
            lp.setMargins(m, m, m, m);
            tagView.setLayoutParams(tag.getLayoutParams() instanceof MarginLayoutParams ? tag.getLayoutParams() : lp);
            tag.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tag.setClickable(false);
            tagView.addView(tag);
            addView(tagView);
            if (preset.contains(i) || tagAdapter.isSelectable(i, item)) {
                tagView.setChecked(true);
                tagAdapter.onSelected(i, tag);
                selected.add(i);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagView, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, MyTagFlowlayout.this);
                    }
                }
            });
        }
    }

    private void toggle(TagView tagView, int position) {
        if (maxSelectCount == 0) {
            return;
        }
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            tagAdapter.onUnselected(position, tagView.getTagView());
            selected.remove(position);
        } else {
            if (maxSelectCount == 1 && selected.size() == 1) {
                int pre = selected.iterator().next();
                TagView preView = (TagView) getChildAt(pre);
                preView.setChecked(false);
                tagAdapter.onUnselected(pre, preView.getTagView());
                selected.clear();
            } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                return;
            }
            tagView.setChecked(true);
            tagAdapter.onSelected(position, tagView.getTagView());
            selected.add(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    @Override
    public void onDataChanged() {
        changeAdapter();
    }
}
