/*
 * Lists the orders an entry was used on, showing each order's code with a label and its deduction
 * value formatted with the currency symbol. addOrderInfos appends later pages to the same list and
 * reports only the new range to the RecyclerView.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.UsedOrderDetailBean;
import com.bellavio.library.config.UserConfigure;

import java.util.List;

public class ShopUsedInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * addOrderInfos changes this list in place, so the list passed in must allow additions.
     */
    private List<UsedOrderDetailBean.OrderInfoBean> orderInfos;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OrderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    public ShopUsedInfoAdapter(Context context, List<UsedOrderDetailBean.OrderInfoBean> orderInfos) {
        this.context = context;

        this.orderInfos = orderInfos;
    }

    /**
     * The second argument receives the view type from onCreateViewHolder, not a row position.
     */
    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_used_info_item, parent, false);
        OrderViewHolder viewH= new OrderViewHolder(view);

        return viewH;
    }

    public void bindViewHolder(OrderViewHolder holder, int position) {
        holder.orderText.setText("订单编号："+orderInfos.get(position).getCode());
        holder.moneyText.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(orderInfos.get(position).getDeductionValue()));
    }

    public void addOrderInfos(List<UsedOrderDetailBean.OrderInfoBean> list){
        // The old size is read before addAll, so it marks where the new rows begin. For example,
        // with 10 rows already shown and 5 added, rows 10 to 14 are reported as inserted. When
        // addAll reports no change, for instance for an empty list, no notification is sent.
        int start = orderInfos.size();
        if(orderInfos.addAll(list))
            notifyItemRangeInserted(start,list.size());
    }

    @Override
    public int getItemCount() {
        return orderInfos.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {


        TextView moneyText;
        TextView orderText;


        public OrderViewHolder(View itemView) {
            super(itemView);

            moneyText=(TextView)itemView.findViewById(R.id.moneyTv);
            orderText=(TextView)itemView.findViewById(R.id.orderTv);
        }
    }
}
