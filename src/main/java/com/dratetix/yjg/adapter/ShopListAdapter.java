/*
 * Shows promotion groups as coupon cards: a discount amount, the group name, a coupon count, a
 * spending threshold, and a background chosen by the subsidy flag. The list passed to the
 * constructor is kept by reference, and addItems and clearItems change it in place and notify the
 * RecyclerView.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.ShopUsedInfoBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.util.PreferenceUtils;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter {

    /**
     * Backing rows, shared with the caller; every bind reads from it by position.
     */
    private List<ShopUsedInfoBean.ListBean> items;
    private Context context;
    public ShopListAdapter(Context context,List<ShopUsedInfoBean.ListBean> items){
        this.context=context;
        this.items=items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShopListViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public ShopListViewHolder createItemHolder(ViewGroup parent, int viewType){
        ShopListViewHolder holder=null;
        // Inflated against the parent without attaching, so the layout_* attributes on the item's
        // root are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_list_item, parent, false);
        holder=new ShopListViewHolder(view);
        return holder;
    }

    public void bindItem(ShopListViewHolder holder,int position){
        // Reads the currencySymbol preference under "GwkeyPref" with "" as default; only the exact
        // value "HK$" selects the "$ " prefix form, and any other or missing value selects the 元
        // suffix form.
        if("HK$".equals(PreferenceUtils.getPrefString(context, "GwkeyPref", "currencySymbol", ""))) {
            holder.moneyText.setText("$ " + CommonUtils.fmtMicrometer(items.get(position).getTotalPrice()));
        }else {
            // Html.fromHtml renders the suffix inside three nested small tags, so 元 is drawn much
            // smaller than the amount.
            holder.moneyText.setText(Html.fromHtml(CommonUtils.fmtMicrometer(items.get(position).getTotalPrice()) + "<font><small><small><small>元</small></small></small></font>"));
        }
        holder.shopNameText.setText(items.get(position).getPromotionGroupName());
        holder.useOrderText.setText(context.getString(R.string.new_recommend_coupon)+items.get(position).getRedEenvelopePrice()+"张");
        // This threshold line takes its symbol from UserConfigure, not from the stored preference
        // used above.
        holder.useCountText.setText(context.getString(R.string.full_reserve_amount)+UserConfigure.currencySymbol+ CommonUtils.fmtMicrometer(items.get(position).getPrice()));
        // Subsidised groups get the iconsbg_pic background and the rest get bg_pic; both branches
        // set it because the holder may be recycled.
        if(items.get(position).isIsSubsidy()){
            holder.container.setBackgroundResource(R.drawable.iconsbg_pic);
        }else {
            holder.container.setBackgroundResource(R.drawable.bg_pic);
        }
    }

    class ShopListViewHolder extends RecyclerView.ViewHolder{
        TextView moneyText;//优惠金额
        TextView shopNameText;//店铺名称
        TextView useOrderText;//可用张数
        TextView useCountText;
        LinearLayout container;
        public ShopListViewHolder(View convertView){
            super(convertView);
            moneyText=(TextView)convertView.findViewById(R.id.moneyTv);
            shopNameText=(TextView)convertView.findViewById(R.id.shopNameTv);
            useOrderText=(TextView)convertView.findViewById(R.id.useOrderTv);
            useCountText=(TextView)convertView.findViewById(R.id.useCountTv);
            container=(LinearLayout)convertView.findViewById(R.id.lly);
        }
    }
    /**
     * 添加数据
     * @param data 待添加的数据
     */
    public void addItems(List<ShopUsedInfoBean.ListBean> data) {
        int oldCount = items.size();
        // An empty batch leaves the list unchanged, addAll returns false and no notice is sent;
        // otherwise the new rows are announced from the old end, e.g. 4 existing plus 3 gives an
        // insert of 3 at position 4.
        if (items.addAll(data)) {
            notifyItemRangeInserted(oldCount, data.size());
        }
    }

    public void clearItems() {
        // Empties the shared list itself, so the caller's list is cleared too.
        items.clear();
        notifyDataSetChanged();
    }

}
