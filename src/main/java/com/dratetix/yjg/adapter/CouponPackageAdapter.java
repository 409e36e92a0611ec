/*
 * Lists coupon packages with price and name. A tap on the details area opens a detail screen, and
 * a tap on the buy area is reported to an OnPackageBuyListener by row position. The constructor
 * casts the context to Activity, and it resolves the currency symbol once from UserConfigure,
 * falling back to ¥ when that value is empty. Each bind attaches new click listeners: the detail
 * listener sends the package and the promotion id to CouponDetailActivity, and the buy listener
 * reads the position stored as the buy layout's tag.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.CouponDetailActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.CouponPackageInfo;
import com.bellavio.library.config.UserConfigure;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 优惠券套餐的适配器对象. <br>
 */
public class CouponPackageAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater = null;
    private OnPackageBuyListener listener;
    /**
     * 最近绑定的视图持有者.
     */
    private PackageViewHolder currentHolder = null;
    /**
     * 当前的优惠套餐ID.
     **/
    private String promotionUniqueId = "";
    /**
     * 当前使用的货币符号.
     */
    private String currencySymbol = "";
    private Context context;
    private Activity activity;
    private ArrayList<CouponPackageInfo> packages;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView(((PackageViewHolder) holder), position);
    }

    public CouponPackageAdapter(Context context, ArrayList<CouponPackageInfo> packages, String promotionUniqueId) {
        this.context = context;
        // A context that is not an Activity makes this cast throw ClassCastException when the
        // adapter is built.
        activity = (Activity) context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.packages = packages;
        this.promotionUniqueId = promotionUniqueId;
        currencySymbol = UserConfigure.currencySymbol;
        // TextUtils.isEmpty is true for both null and empty, so either case falls back to ¥. The
        // symbol is read only here, so later changes to UserConfigure do not reach this adapter.
        if (TextUtils.isEmpty(currencySymbol)) {
            currencySymbol = "¥";
        }
    }

    public PackageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_coupon_package_item, parent, false);
        PackageViewHolder holder = new PackageViewHolder(view);
        return holder;
    }

    public void bindItemView(PackageViewHolder holder, int position) {
        CouponPackageInfo packageInfo = packages.get(position);
        // Stored as the most recently bound holder. The next bind replaces it, so it does not
        // identify a row outside this method.
        currentHolder = holder;
        // A null entry still counts as a row, but binding skips it, so its holder keeps the texts
        // and listeners of its previous row.
        if (packageInfo != null) {
            // 设置价格
            currentHolder.priceText.setText(currencySymbol + CommonUtils.fmtMicrometer(packageInfo.getPrice()));
            // A long price scrolls as a marquee only when the text is single-line and the view is
            // selected. The focusable settings go with selection for this.
            currentHolder.priceText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            currentHolder.priceText.setSingleLine(true);
            currentHolder.priceText.setSelected(true);
            currentHolder.priceText.setFocusable(true);
            currentHolder.priceText.setFocusableInTouchMode(true);
            // 设置名称
            currentHolder.nameText.setText(packageInfo.getName());

            // 监听套餐的点击事件
            currentHolder.buyLayout.setTag(Integer.valueOf(position));

            // Each bind creates a new detail listener that captures this row's package, so a
            // recycled holder opens the package it now shows.
            currentHolder.detailLayout.setOnClickListener(new PackageDetailClickListener(packageInfo));
            // 监听套餐的购买事件
            currentHolder.buyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (null != listener) {
                        // The position comes from the tag set at bind time, so a tap on the third
                        // row passes 2. The null check drops taps made before a listener is set.
                        listener.onPackageBuy((Integer) v.getTag());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**
     * 优惠券套餐项的视图持有者. <br>
     */
    class PackageViewHolder extends RecyclerView.ViewHolder {
        /**
         * 套餐详情的布局.
         */
        private LinearLayout detailLayout;
        /**
         * 套餐价格的显示子项.
         */
        private TextView priceText;
        /**
         * 套餐名称的显示子项.
         */
        private TextView nameText;
        /**
         * 套餐购买的按钮.
         */
        private TextView buyText;
        /**
         * 套餐购买的按钮布局.
         */
        private RelativeLayout buyLayout;

        public PackageViewHolder(View itemView) {
            super(itemView);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon_package_detail);
            priceText = (TextView) itemView.findViewById(R.id.tv_coupon_package_price);
            nameText = (TextView) itemView.findViewById(R.id.tv_coupon_package_name);
            buyText = (TextView) itemView.findViewById(R.id.tv_coupon_package_buy);
            buyLayout = (RelativeLayout) itemView.findViewById(R.id.buy_rly);
        }
    }

    /**
     * 套餐的详情点击事件监听器. <br>
     */
    @NBSInstrumented
    class PackageDetailClickListener implements View.OnClickListener {
        private CouponPackageInfo packageInfo;

        public PackageDetailClickListener(CouponPackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // 跳转到优惠券套餐的详情页面
            Intent detailIntent = new Intent();
            detailIntent.setClass(context, CouponDetailActivity.class);
            // The package is stored under the simple class name CouponPackageInfo as its key.
            // putExtra accepts it only because CouponPackageInfo is Parcelable or Serializable.
            detailIntent.putExtra(CouponPackageInfo.class.getSimpleName(), packageInfo);
            // The promotion id shared by the whole adapter and this package's own unique id go in
            // as two separate extras.
            detailIntent.putExtra("promotionUniqueID", promotionUniqueId);
            detailIntent.putExtra("promotionGroupUniqueID", packageInfo.getUniqueId());
            // Started from the adapter's context, which the constructor requires to be an
            // Activity, so the intent needs no new-task flag.
            context.startActivity(detailIntent);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 设置当前套餐购买事件的监听器. <br>
     *
     * @param l 优惠券套餐购买事件的监听器.
     */
    public void setOnPackageBuyListener(OnPackageBuyListener l) {
        // The listener is read only when a buy tap happens, so setting it after rows are bound
        // still reaches those rows.
        this.listener = l;
    }

    /**
     * 优惠券套餐购买事件的监听器. <br>
     */
    public interface OnPackageBuyListener {

        /**
         * 获取优惠券套餐中的位置信息，并进行购买.
         */
        void onPackageBuy(int position);
    }
}
