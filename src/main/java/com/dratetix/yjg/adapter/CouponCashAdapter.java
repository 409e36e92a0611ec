/*
 * Renders cash vouchers from the inherited dataList as RecyclerView rows that show the threshold,
 * face value, type name, scope and expiry date. Each row is drawn either as usable, with the use
 * button and the colours and background captured when its holder was inflated, or as unusable,
 * with the overdue label, gray name text and a gray left background. Both branches of the mode
 * check set all four of those properties, so the look of a recycled holder's previous row does not
 * carry over. mode is read at bind time, so rows already on screen change only when they are bound
 * again.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.dratetix.yjg.util.TimeUtil2;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.util.SkuUtils;

/**
 * 代金券列表的适配器. <br>
 */
public class CouponCashAdapter extends ListBaseAdapter<CouponCashBean.ListBean> {

    private LayoutInflater inflater = null;
    /**
     * 状态：1 为可用，其他为不可用.
     */
    private int mode=1;
    private Context context;

    public CouponCashAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_coupon_cash, parent, false);
        CouponCashViewHolder holder = new CouponCashViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponCashBean.ListBean bean = dataList.get(position);
        CouponCashViewHolder holder2 = ((CouponCashViewHolder) holder);

        holder2.conditionText.setText(String.format("满%s元可用", SkuUtils.fmtMicrometer(bean.getPaymentAmountThreshold())));

        // Type 1 and type 101 each set both the name and the scope text. Any other type leaves
        // both as the recycled view last showed them.
        if (bean.getVoucherType()==1){
            holder2.storeNameText.setText("推荐代金券");
            holder2.conditionRightText.setText("部分店铺可用");
        }else if (bean.getVoucherType()==101){
            holder2.storeNameText.setText("拉新代金券");
            holder2.conditionRightText.setText("全平台可用");
        }

        holder2.currencySymbolText.setText(UserConfigure.currencySymbol);
        holder2.moneyText.setText(SkuUtils.fmtMicrometer(bean.getDeductionValue()));
        // Only the date that TimeUtil2.extractDate takes from the expiry time follows 有效期至.
        holder2.timeText.setText(String.format("有效期至%s", TimeUtil2.extractDate(bean.getUseExpireTime())));

        // Mode 1 puts back the inflated defaults stored in the holder. This lets a holder last
        // drawn gray be reused for a usable voucher.
        if (mode == 1) {
            holder2.useButton.setVisibility(View.VISIBLE);
            holder2.overdueText.setVisibility(View.GONE);
            holder2.storeNameText.setTextColor(holder2.defaultNameColors);
            holder2.leftLayout.setBackground(holder2.defaultLeftBackground);
        } else {
            holder2.useButton.setVisibility(View.GONE);
            holder2.overdueText.setVisibility(View.VISIBLE);
            // The gray 119,119,119 marks the name of an unusable voucher, and the usable branch
            // undoes it with defaultNameColors.
            holder2.storeNameText.setTextColor(Color.rgb(119,119,119));
            holder2.leftLayout.setBackground(context.getResources().getDrawable(R.mipmap.coupon_gray_left));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 代金券视图持有者.
     */
    class CouponCashViewHolder extends RecyclerView.ViewHolder {
        /**
         * 货币符号字段.
         */
        TextView currencySymbolText;
        /**
         * 代金券金额字段
         */
        TextView moneyText;
        /**
         * 使用条件
         */
        TextView conditionText;
        /**
         * 代金券名称
         */
        TextView storeNameText;
        /**
         * 有效期
         */
        TextView timeText;
        /**
         * 过期标识
         */
        TextView overdueText;

        /**
         * Scope text shown beside the condition, filled from the voucher type.
         */
        TextView conditionRightText;
        /**
         * "使用"按钮
         */
        Button useButton;
        /**
         * 代金券最外边布局
         */
        LinearLayout couponLayout;
        /**
         * 代金券币值及单位的布局
         */
        LinearLayout leftLayout;
        /**
         * Name colours and left background as inflated, for rows drawn as usable.
         */
        ColorStateList defaultNameColors;
        /**
         * The background of leftLayout as inflated. Mode 1 applies it again after the gray
         * drawable has replaced it.
         */
        Drawable defaultLeftBackground;

        public CouponCashViewHolder(View itemView) {
            super(itemView);
            currencySymbolText = (TextView) itemView.findViewById(R.id.tv_currency_symbol);
            moneyText = (TextView) itemView.findViewById(R.id.tv_coupon_cash_money);
            conditionText = (TextView) itemView.findViewById(R.id.tv_condition);
            storeNameText = (TextView) itemView.findViewById(R.id.tv_store_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            overdueText = (TextView) itemView.findViewById(R.id.tv_str_overdue);
            useButton = (Button) itemView.findViewById(R.id.bt_use);
            couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            leftLayout = (LinearLayout) itemView.findViewById(R.id.rl_coupon_left);
            conditionRightText= (TextView) itemView.findViewById(R.id.tv_str_condition_right);
            // Both defaults are read right after lookup, before any bind changes them, so they
            // hold the layout's own values.
            defaultNameColors = storeNameText.getTextColors();
            defaultLeftBackground = leftLayout.getBackground();
        }
    }
}
