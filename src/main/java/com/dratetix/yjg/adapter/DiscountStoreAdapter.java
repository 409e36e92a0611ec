/*
 * Lists the stores of one promotion with each store's name, order count, discount total and logo.
 * A store's detail button opens ShopUsedInfoActivity. The promotion id given to the constructor is
 * shared by every row and sent along with the tapped store's id. addStores and clearStores edit
 * the list held by reference and send the matching RecyclerView notifications, so callers should
 * change the data through them.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.ShopUsedInfoActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CircleImageView;
import com.bellavio.library.bean.StoreListBean;
import com.bellavio.library.config.UserConfigure;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class DiscountStoreAdapter extends RecyclerView.Adapter<DiscountStoreAdapter.StoreViewHolder> {

    private Context context;
    private List<StoreListBean> storeList;
    private String promotionUniqueId;

    public DiscountStoreAdapter(Context context, List<StoreListBean> storeList, String promotionUniqueId) {
        this.context = context;
        this.storeList = storeList;
        this.promotionUniqueId = promotionUniqueId;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_list_item, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, final int position) {
        holder.storeNameView.setText(storeList.get(position).getStoreName());
        // %d needs getOrderCount to yield an integral value. The label and the count are joined
        // with no separator, so a count of 12 appears directly after the label text.
        holder.orderCountView.setText(String.format("%s%d",
                context.getString(R.string.used_reduction_order_num), storeList.get(position).getOrderCount()));
        // The label, UserConfigure.currencySymbol and the CommonUtils.fmtMicrometer result are
        // joined in that order, with no spaces between them.
        holder.discountPriceView.setText(String.format("%s%s%s",
                context.getString(R.string.store_used_reduction_total_amount),
                UserConfigure.currencySymbol,
                CommonUtils.fmtMicrometer(storeList.get(position).getDiscountPrice())));

        // The logo value goes through CommonUtils.toFullUrl before Glide loads it into the round
        // image view.
        Glide.with(context)
                .load(CommonUtils.toFullUrl(storeList.get(position).getLogo()))
                .into(holder.logoView);

        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context, ShopUsedInfoActivity.class);
                // Both ids travel as extras under these exact keys, which differ in the case of Id
                // and ID; the receiving screen has to read the same spellings.
                intent.putExtra("salesOutletUniqueId", storeList.get(position).getSalesOutletUniqueID());
                intent.putExtra("promotionUniqueID", promotionUniqueId);
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    public void addStores(List<StoreListBean> storeList) {
        // The parameter shadows the field, so this.storeList is the adapter's list and storeList
        // is the new batch. The size is taken before addAll so the inserted range starts at the
        // old end: with 10 rows and 5 new stores, rows 10 to 14 are announced. An empty batch
        // makes addAll return false, so nothing is notified.
        int curSize = this.storeList.size();
        if (this.storeList.addAll(storeList)) {
            this.notifyItemRangeInserted(curSize, storeList.size());
        }
    }

    public void clearStores() {
        // A full refresh follows because every row is gone.
        this.storeList.clear();
        this.notifyDataSetChanged();
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {
        TextView storeNameView;
        TextView orderCountView;
        TextView discountPriceView;
        RelativeLayout layout;
        CircleImageView logoView;
        Button detailButton;

        public StoreViewHolder(View itemView) {
            super(itemView);

            storeNameView = (TextView) itemView.findViewById(R.id.storeNameTv);
            orderCountView = (TextView) itemView.findViewById(R.id.orderCountTv);
            discountPriceView = (TextView) itemView.findViewById(R.id.discountPriceTv);
            layout = (RelativeLayout) itemView.findViewById(R.id.rly);
            logoView = (CircleImageView) itemView.findViewById(R.id.storeIv);
            detailButton = (Button) itemView.findViewById(R.id.btn_see_detail);
        }
    }
}
