/*
 * Binds discount coupons to RecyclerView rows. Each coupon's condition code chooses the condition
 * text and whether a currency symbol or a discount mark sits beside the amount. Both binding and
 * counting read the coupons field, which comes from the constructor argument or, in the
 * one-argument constructor, from the inherited dataList. The mode field is read at bind time and
 * picks between a usable look with the use button and a gray overdue look. The inflater is taken
 * from the context at construction and used for every row.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.bellavio.library.bean.CouponBean;
import com.bellavio.library.config.UserConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用特惠券显示适配器. <br>
 */
public class CouponAdapter extends ListBaseAdapter<CouponBean.ListBean> {

    private LayoutInflater inflater = null;
    private CouponViewHolder listener = null;
    private List<CouponBean.ListBean> coupons = new ArrayList<CouponBean.ListBean>();
    private int mode=1;
    private Context context;

    public CouponAdapter(Context context) {
        this.context = context;
        // Replaces the empty list made by the field initializer with the inherited dataList
        // reference, so this adapter reads whatever that list holds when rows are counted and
        // bound.
        this.coupons = dataList;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CouponAdapter(Context context, List<CouponBean.ListBean> coupons) {
        this.context = context;
        this.coupons = coupons;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_coupon_item, parent, false);
        CouponViewHolder holder = new CouponViewHolder(view);
        return holder;
    }

    /**
     * Holds the coupon of the most recent bind. It is overwritten on each onBindViewHolder call
     * and read only inside that call.
     */
    private CouponBean.ListBean currentCoupon;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        currentCoupon = coupons.get(position);

        CouponViewHolder holder2 = ((CouponViewHolder) holder);

        // Condition codes 0 and 1 use a piece-count threshold, and codes 2 and 3 use a money
        // threshold. For example, code 2 with getCouponConditionOne() of 100 reads 满100元可用. Any
        // other code leaves the text the recycled view already had.
        if (currentCoupon.getCouponCondition() == 0 || currentCoupon.getCouponCondition() == 1) {
            holder2.conditionText.setText("满" + currentCoupon.getCouponConditionOne() + "件可用");
        }
        if (currentCoupon.getCouponCondition() == 2 || currentCoupon.getCouponCondition() == 3) {
            holder2.conditionText.setText("满" + currentCoupon.getCouponConditionOne() + "元可用");
        }
        // Codes 0 and 2 show the value as an amount with the currency symbol. Codes 1 and 3 hide
        // the symbol and show the discount mark instead.
        if (currentCoupon.getCouponCondition() == 0 || currentCoupon.getCouponCondition() == 2) {// 金额
            holder2.currencySymbolText.setVisibility(View.VISIBLE);
            holder2.currencySymbolText.setText(UserConfigure.currencySymbol);
            holder2.discountText.setVisibility(View.GONE);
        } else if (currentCoupon.getCouponCondition() == 1 || currentCoupon.getCouponCondition() == 3) {// 折扣
            holder2.currencySymbolText.setVisibility(View.GONE);
            holder2.discountText.setVisibility(View.VISIBLE);
        }
        // The same getCouponConditionTwo() value is read as an amount or as a discount, depending
        // on the branch above. String concatenation turns the number into text before setText.
        holder2.moneyText.setText("" + currentCoupon.getCouponConditionTwo());
        holder2.storeNameText.setText(currentCoupon.getSuperMarketName());
        holder2.timeText.setText(currentCoupon.getValidStartDate() + "-" + currentCoupon.getValidEndDate());

        // Mode 1 shows the use button. Mode 0 shows the overdue label and swaps the left block to
        // the gray background. Any other value changes neither.
        if (mode == 1) {
            holder2.useButton.setVisibility(View.VISIBLE);
        } else if (mode == 0) {
            holder2.overdueText.setVisibility(View.VISIBLE);
            holder2.leftLayout.setBackground(context.getResources().getDrawable(R.mipmap.coupon_gray_left));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from coupons, the same list that binding reads.
        return coupons.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView currencySymbolText;
        TextView moneyText;
        TextView discountText;
        TextView conditionText;
        TextView storeNameText;
        TextView timeText;
        TextView overdueText;
        Button useButton;
        LinearLayout leftLayout;
        ImageView selectImage;

        public CouponViewHolder(View itemView) {
            super(itemView);
            currencySymbolText = (TextView) itemView.findViewById(R.id.tv_currency_symbol);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money_or_discount);
            discountText = (TextView) itemView.findViewById(R.id.tv_str_zhe);
            conditionText = (TextView) itemView.findViewById(R.id.tv_condition);
            storeNameText = (TextView) itemView.findViewById(R.id.tv_store_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            overdueText = (TextView) itemView.findViewById(R.id.tv_str_overdue);
            useButton = (Button) itemView.findViewById(R.id.bt_use);
            leftLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon_left);
            selectImage = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * Takes effect on the next bind. Rows already on screen keep their look until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
