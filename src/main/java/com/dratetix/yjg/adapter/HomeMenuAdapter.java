/*
 * Shows home menu entries as cells with an icon and a name, and passes each tap to an
 * OnItemClickListener2 with the tapped view and its position. The listener must be set through
 * setOnItemClickListener before any cell is tapped, because onClick calls it without a null check.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.listener.OnItemClickListener2;
import com.dratetix.yjg.widget.CircleImageView;
import com.bellavio.library.bean.HomeMenuBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MenuViewHolder> {

    private Context context;
    private List<HomeMenuBean> menuItems;
    private OnItemClickListener2 itemClickListener;

    public HomeMenuAdapter(Context context, List<HomeMenuBean> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, final int position) {
        // Glide loads whatever getIvRes returns into the round icon view.
        Glide.with(context)
                .load(menuItems.get(position).getIvRes())
                .into(holder.iconView);

        holder.nameView.setText(menuItems.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // position is the bind-time index captured by the click listener.
                itemClickListener.onItemClick(v, position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView iconView;
        private TextView nameView;


        public MenuViewHolder(View itemView) {
            super(itemView);
            iconView = (CircleImageView) itemView.findViewById(R.id.iv_menu);
            nameView = (TextView) itemView.findViewById(R.id.tv_menu);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        // Replaces any earlier listener. Cells that are already bound use the new one, since
        // onClick reads the field when tapped.
        this.itemClickListener = listener;
    }
}
