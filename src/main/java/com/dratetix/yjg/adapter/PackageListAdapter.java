/*
 * Lists packages with a name, a city and an activation status, and opens a detail screen when a
 * row is tapped. bindItem fills three text views from the bean at the given position, using empty
 * text when the name or city is missing, and colours the status cyan when it is 1 and orange
 * otherwise. The tap handler first checks the configured currency symbol. For HK$ it shows a
 * one-button notice and stops; otherwise it starts PackageDetailActivity with the row's
 * identifiers and status as extras. addPackages and clearPackages change the list the caller
 * passed in.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.PackageDetailActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.PackageListBean;
import com.bellavio.library.config.UserConfigure;

import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, so addPackages and clearPackages modify the caller's list directly.
     */
    private List<PackageListBean.ListBean> packages;

    public PackageListAdapter(Context context, List<PackageListBean.ListBean> packages) {
        this.context = context;
        this.packages = packages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder only ever creates PackageViewHolder.
        bindItem((PackageViewHolder) holder, position);
    }

    public PackageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pacakge_list, parent, false);
        return new PackageViewHolder(view);
    }


    public void bindItem(PackageViewHolder holder, final int position) {
        // A null or empty name is set explicitly to empty text so a recycled row never keeps the
        // previous package's name; the city follows the same rule.
        if (!TextUtils.isEmpty(packages.get(position).getPromotionGroupName())) {
            holder.nameView.setText(packages.get(position).getPromotionGroupName());
        } else {
            holder.nameView.setText("");
        }
        if (!TextUtils.isEmpty(packages.get(position).getCityName())) {
            holder.areaView.setText(packages.get(position).getCityName());
        } else {
            holder.areaView.setText("");
        }
        // Only status 1 counts as activated ("已激活", shown in cyan); any other value shows not
        // activated ("未激活", shown in orange).
        if (packages.get(position).getStatus() == 1) {
            holder.statusView.setText("已激活");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.cyan));
        } else {
            holder.statusView.setText("未激活");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.orange));
        }
        setItemClickListener(holder, position);
    }

    private void setItemClickListener(PackageViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With HK$ as the currency symbol, the user gets a notice that Hong Kong cannot
                // take part in the activity yet, and the detail screen is not opened.
                if (TextUtils.equals("HK$", UserConfigure.currencySymbol)) {
                    TipDialogHelper.getInstance().showOneButtonTip(context, context.getString(R.string.notice), "香港暂不能参与活动", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                    return;
                }
                // The row is chosen by the position captured at bind time. The status extra is
                // sent as a boolean (status == 1), while useStatus is passed as the bean returns
                // it.
                Intent intent = new Intent(context, PackageDetailActivity.class);
                intent.putExtra("promotionGroupUniqueID", packages.get(position).getPromotionGroupUID());
                intent.putExtra("userPromotionGroupUID", packages.get(position).getUserPromotionGroupUID());
                intent.putExtra("promotionUID", packages.get(position).getPromotionUID());
                intent.putExtra("status", packages.get(position).getStatus() == 1);
                intent.putExtra("useStatus", packages.get(position).getUseStatus());
                context.startActivity(intent);
            }
        });
    }


    public void addPackages(List<PackageListBean.ListBean> packages) {
        // The old size is recorded before appending so the inserted range starts right after the
        // existing rows; for example, 10 existing plus 5 new rows notifies positions 10 to 14.
        int index = this.packages.size();
        // addAll returns false when the incoming list is empty, so no notification is sent in that
        // case.
        if (this.packages.addAll(packages)) {
            notifyItemRangeInserted(index, packages.size());
        }
    }

    public void clearPackages() {
        packages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, areaView, statusView;

        public PackageViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_package_name);
            areaView = (TextView) itemView.findViewById(R.id.tv_package_area);
            statusView = (TextView) itemView.findViewById(R.id.tv_pacakge_status);
        }

    }

}
