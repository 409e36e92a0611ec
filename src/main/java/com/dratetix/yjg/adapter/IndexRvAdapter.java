/*
 * Plugs ItemModel rows into ListBaseAdapter. The constructor passes the context up, getLayoutId
 * names the row layout, and onBindItemHolder fetches the row's child views from the
 * SuperViewHolder by id.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.cs.adapter.ListBaseAdapter;
import com.dratetix.cs.base.SuperViewHolder;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.ItemModel;

public class IndexRvAdapter extends ListBaseAdapter<ItemModel> {

    public IndexRvAdapter(Context context) {
        super(context);
    }

    /**
     * The row layout handed to the base adapter for every position.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_contact_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Each view is looked up through the holder by its id within item_contact_list.
        ImageView ivUserHead = holder.getView(R.id.iv_user_head);
        ImageView ivCategoryTag = holder.getView(R.id.iv_category_tag);
        ImageView ivCategoryTagDefault = holder.getView(R.id.iv_category_tag_default);
        TextView tvUserGw = holder.getView(R.id.tv_user_gw);
        ImageView ivPhoto = holder.getView(R.id.iv_photo);
        TextView tvContentTitle = holder.getView(R.id.tv_content_title);
        TextView tvContentDesc = holder.getView(R.id.tv_content_desc);
        TextView tvPraiseCount = holder.getView(R.id.tv_praise_count);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_count);
        TextView tvSeeDetails = holder.getView(R.id.tv_see_details);

    }

}
