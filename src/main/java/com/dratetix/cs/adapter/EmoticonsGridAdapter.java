/*
 * Fills one page of the emoticon grid from a given list of EmotionEntity items and shows each
 * entry's drawable as the cell background. A tap on a cell passes that entity to the
 * KeyClickListener given at construction. It then passes the entity to the
 * OnEmojiconClickedListener, if one is set. The page number is only stored and returned by
 * getPageNumber.
 */
package com.dratetix.cs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratetix.cs.bean.EmotionEntity;
import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class EmoticonsGridAdapter extends BaseAdapter {
    private Context mContext;
    private int pageNumber;
    private ArrayList<EmotionEntity> paths;
    /**
     * Required click callback, called on every tap without a null check.
     */
    private KeyClickListener mListener;
    /**
     * Optional second callback, invoked after mListener and only when non-null.
     */
    private OnEmojiconClickedListener mOnEmojiconClickedListener;

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(EmotionEntity emotion);
    }


    public interface KeyClickListener {
        void keyClickedIndex(EmotionEntity emotion);
    }


    public EmoticonsGridAdapter(Context mContext,
                                ArrayList<EmotionEntity> paths, int pageNumber, KeyClickListener listener) {
        this.mContext = mContext;
        this.paths = paths;
        this.pageNumber = pageNumber;
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            LayoutInflater li = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied against the grid.
            v = li.inflate(R.layout.chat_gv_item_emoticon, null);
        }

        // Declared final so the click listener created below captures this cell's entity. Each
        // bind sets a new listener, so a recycled cell reports its current entity.
        final EmotionEntity entity = paths.get(position);

        ImageView image = (ImageView) v
                .findViewById(R.id.chat_iv_emoticon);
        image.setBackgroundResource(entity.getEmotionPath());

        LinearLayout ll = (LinearLayout) v.findViewById(R.id.chat_ly_root);
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.keyClickedIndex(entity);
                if (mOnEmojiconClickedListener != null) {
                    mOnEmojiconClickedListener.onEmojiconClicked(entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return v;
    }

    @Override
    public int getCount() {
        // Counts every entry the caller supplied, including extras such as the "[back]" delete key
        // that EmoticonsPageAdapter appends.
        return paths.size();
    }

    @Override
    public EmotionEntity getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public int getPageNumber() {
        return pageNumber;
    }

}
