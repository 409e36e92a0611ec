/*
 * Shows a list of SkuLoginAvatarBean items as circular avatar images in a RecyclerView and reports
 * long presses on them. Each row inflates item_user_avatar, and binding loads either the user's
 * avatar URL or a bundled default drawable through Glide. A listener set through
 * setOnItemLongClickListener receives the pressed view and its adapter position.
 */
package com.dratetix.yjg.vp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.database.avatar.SkuLoginAvatarBean;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CircleImageView;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter {

    private List<SkuLoginAvatarBean> items;

    private OnItemLongClickListener itemLongClickListener;

    private Context context;

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds every holder, whatever the viewType.
        bindAvatar((ItemViewHolder) holder, position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }


    public DataAdapter(Context context, List<SkuLoginAvatarBean> items) {
        this.context = context;
        this.items = items;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_avatar, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindAvatar(ItemViewHolder holder, int position) {
        // A null or empty avatar path falls back to the default image, so a recycled view does not
        // keep a previous user's picture.
        if (!TextUtils.isEmpty(items.get(position).getUserAvatar())) {
            Glide.with(context).
                    load(CommonUtils.getImageUrl(items.get(position).getUserAvatar())).
                    into(holder.avatarView);
        } else {
            Glide.with(context).
                    load(Integer.valueOf(R.drawable.user_avatar_default)).
                    into(holder.avatarView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so bindAvatar is never reached with a null list.
        return items != null ? items.size() : 0;
    }


    /**
     * Inner rather than static, so the long-click handler reads itemLongClickListener at press
     * time and a listener set after binding still applies.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;

        ItemViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.image);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION while a removal is
                        // pending layout; returning true consumes the press even when no listener
                        // is set.
                        itemLongClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    return true;
                }
            });
        }
    }
}
