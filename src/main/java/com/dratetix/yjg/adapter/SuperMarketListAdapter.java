/*
 * Lists the shops in a report, each row with name, address, bound service code and logo, and for
 * some report types a rank badge and a per-shop figure. The type passed at construction picks the
 * variant: 1 hides the rank and the figure, 2 shows a referral user count on a red badge, and any
 * other value shows a total order amount with the currency symbol on a yellow badge. addShops
 * appends to the list given to the constructor and clearShops empties it; both notify the
 * RecyclerView.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.ReportSuperMarketBean;
import com.bellavio.library.config.UserConfigure;

import java.util.List;

public class SuperMarketListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ReportSuperMarketBean.SuperMarketListBean> shops;
    /**
     * Report variant, read on every bind and not changed after construction.
     */
    private int type;

    public SuperMarketListAdapter(Context context, List<ReportSuperMarketBean.SuperMarketListBean> shops, int type) {
        super();
        this.context = context;
        this.shops = shops;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShopViewHolder((ShopViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopViewHolder(parent, viewType);
    }

    /**
     * Inflates with the parent's context rather than the stored one.
     */
    public ShopViewHolder createShopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_detail_list_item, parent, false);
        return new ShopViewHolder(view);
    }

    public void bindShopViewHolder(ShopViewHolder holder, int position) {
        // Name, address and service code are only written when non-empty; otherwise the reused
        // view is cleared.
        if(!TextUtils.isEmpty(shops.get(position).getName())) {
            holder.nameText.setText(shops.get(position).getName());
        } else {
            holder.nameText.setText("");
        }

        if(!TextUtils.isEmpty(shops.get(position).getAddress())) {
            holder.addressText.setText(shops.get(position).getAddress());
        } else {
            holder.addressText.setText("");
        }

        if(!TextUtils.isEmpty(shops.get(position).getServiceCode())) {
            holder.serviceCodeText.setText("绑定服务码:" + shops.get(position).getServiceCode());
        } else {
            holder.serviceCodeText.setText("");
        }

        // The logo path goes through CommonUtils.toImageUrl and is loaded on every bind, with no
        // check for an empty path.
        Glide.with(context).load(CommonUtils.toImageUrl(shops.get(position).getLogo())).into(holder.logoImage);
        // Visibility is set in both directions because holders are reused across rows; type 1
        // hides both views, every other type shows them.
        if(type == 1) {
            holder.newUserCountText.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.GONE);
        }else {
            holder.newUserCountText.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.VISIBLE);
            if(type == 2) {
                holder.newUserCountText.setText(String.format("拉新用户数量:%s", CommonUtils.fmtMicrometer(shops.get(position).getReferralUserCount())));
                holder.rankText.setBackground(context.getResources().getDrawable(R.mipmap.rank_red_bg));
                // The rank is the 1-based index in list order: index 0 shows "1" and index 9 shows
                // "10", so the order of the list decides the ranking.
                holder.rankText.setText(position + 1 + "");
            } else {
                holder.newUserCountText.setText(String.format("门店活动订单交易总额:%s%s", UserConfigure.currencySymbol, CommonUtils.fmtMicrometer(shops.get(position).getTotalAmount())));
                holder.rankText.setBackground(context.getResources().getDrawable(R.mipmap.rank_yellow_bg));
                holder.rankText.setText(position + 1 + "");
            }
        }
    }

    /**
     * Appends to the backing list and notifies only the new range. For example, with 20 rows and
     * 10 added, positions 20 to 29 are inserted. Adding an empty list changes nothing, so addAll
     * returns false and nothing is notified.
     */
    public void addShops(List<ReportSuperMarketBean.SuperMarketListBean> shops) {
        int pastCount = this.shops.size();
        if (this.shops.addAll(shops)) {
            notifyItemRangeInserted(pastCount, shops.size());
        }
    }

    /**
     * Empties the shared list and redraws every row.
     */
    public void clearShops() {
        this.shops.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must be non-null; addShops
        // and clearShops rely on this as well.
        return shops.size();
    }



    /**
     * Finds the text views and the logo once for each inflated row.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder{

        TextView nameText;
        TextView addressText;
        TextView serviceCodeText;
        TextView newUserCountText;
        TextView rankText;
        ImageView logoImage;

        public ShopViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.tv_shop_name);
            addressText = (TextView) v.findViewById(R.id.tv_shop_address);
            serviceCodeText = (TextView) v.findViewById(R.id.tv_bind_service_code);
            newUserCountText = (TextView) v.findViewById(R.id.tv_new_user_count);
            logoImage = (ImageView) v.findViewById(R.id.iv_logo);
            rankText = (TextView) v.findViewById(R.id.tv_rank);
        }
    }

}
