/*
 * Lists the stores where a recharge card can be used. Each row gets a Glide-loaded logo, the store
 * name, its category tags in a flow layout, and an open or resting status with a leading icon and
 * a business-hours string. setStatusIcon does the icon handling for both status branches, and a
 * new tag adapter is built on every bind.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DensityUtil;
import com.dratetix.yjg.widget.ImageViewPlus;
import com.dratetix.yjg.widget.MyTagFlowlayout;
import com.bellavio.library.bean.RechargeStoreBean;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class SkuRechargeStoreAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater = null;
    private List<RechargeStoreBean.ListBean> stores;
    private Context context;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createStoreViewHolder(parent, viewType);
    }

    public SkuRechargeStoreAdapter(Context context, List<RechargeStoreBean.ListBean> stores) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.stores = stores;
    }

    public @NonNull
    ViewHolder createStoreViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_recharge_store, parent, false));
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {

        //store名称和logo
        Glide.with(context).load(CommonUtils.getImageUrl(CommonUtils.getImageUrl(stores.get(position).getLogo()))).into(holder.logoImage);
        // The name is set separately from the logo, which Glide loads on its own.
        holder.nameText.setText(stores.get(position).getName());

        //填充标签
        TagAdapter<String> tagAdapter = new TagAdapter<String>(stores.get(position).getCategoryTagName()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with a null root, so inflate does not apply the root's layout
                // attributes; the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_gray_bg_gray, null, false);
                tv.setText(s);
                return tv;
            }
        };
        // A new adapter per bind replaces the tags left on a recycled row with this store's tag
        // names.
        holder.tagLayout.setAdapter(tagAdapter);

        //营业时间字符串
        String timeString = CommonUtils.formatBusinessHours(stores.get(position).getOpenTime(), stores.get(position).getCloseTime());
        //是否营业中
        if (stores.get(position).isIsOpen()) {
            //营业中
            setStatusIcon(holder.statusText, R.drawable.ic_shop_open);
            // Whatever formatBusinessHours returns is placed inside the text: with hours string X
            // the row reads "营业中,X营业", and the resting branch below reads "休息中,X营业".
            holder.statusText.setText(String.format("营业中,%s营业", timeString));
        } else {
            //休息中
            setStatusIcon(holder.statusText, R.drawable.ic_shop_rest);
            holder.statusText.setText(String.format("休息中,%s营业", timeString));
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so the bounds are set to the drawable's
     * minimum size first; without that the icon would not show at the expected size. An iconId of
     * 0 removes the left icon, but the 10dp padding, converted to pixels by DensityUtil, is still
     * applied.
     */
    private void setStatusIcon(TextView statusText, int iconId) {
        Drawable ico = null;
        //统一处理TextView前面的icon
        if (iconId != 0) {
            ico = context.getResources().getDrawable(iconId);
            ico.setBounds(0, 0, ico.getMinimumWidth(), ico.getMinimumHeight()); //左上右下
        }
        statusText.setCompoundDrawablePadding(DensityUtil.dip2px(context, 10.0F));
        statusText.setCompoundDrawables(iconId == 0 ? null : ico, null, null, null);
    }


    @Override
    public int getItemCount() {
        // A null store list counts as no rows.
        return stores != null ? stores.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageViewPlus logoImage;
        private MyTagFlowlayout tagLayout;
        private TextView nameText;
        private TextView statusText;

        public ViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.ivStoreLogo);
            nameText = itemView.findViewById(R.id.tvStoreName);
            statusText = itemView.findViewById(R.id.tvStoreStatus);
            tagLayout = itemView.findViewById(R.id.id_tagFlowLayout);
        }
    }
}
