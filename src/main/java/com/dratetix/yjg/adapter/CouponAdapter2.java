/*
 * Shows one coupon per list row: a value, condition text, store name, validity range, a left
 * background picked by style and a check mark for selection. setCoupons replaces the list and
 * refreshes, and getView reuses rows through a holder kept as each view's tag. The coupon's
 * condition code picks the presentation. Codes 0 and 2 show the currency symbol and hide the
 * discount label, codes 1 and 3 do the reverse, and all four put the first condition value in the
 * condition text. For any other code those views keep whatever the recycled row last showed.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.CouponBean;
import com.bellavio.library.config.UserConfigure;

import java.util.List;

/**
 * 优惠券适配器
 */
public class CouponAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Style 1 and style 0 pick the two left-side backgrounds; any other value leaves the
     * background as inflated or recycled.
     */
    private int style = 0;
    private CouponBean.ListBean coupon;
    /**
     * holder and coupon are overwritten on each bind and describe only the row being bound.
     */
    private CouponViewHolder holder = null;
    private LayoutInflater inflater = null;
    private List<CouponBean.ListBean> coupons = null;

    public CouponAdapter2(Context context, int style,
                          List<CouponBean.ListBean> coupons) {
        this.context = context;
        this.coupons = coupons;
        this.style = style;
        // The inflater is fetched once from the context's layout inflater service.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps in the new list reference and rebinds the view; a null list yields zero rows.
     */
    public void setCoupons(List<CouponBean.ListBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public int getCount() {
        return coupons != null ? coupons.size() : 0;
    }

    public Object getItem(int position) {
        // With a null list this returns the Integer 0 rather than null.
        return coupons != null ? coupons.get(position) : 0;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null list or a null entry at this position skips all binding, and convertView is
        // returned as it was passed in.
        if (coupons != null && coupons.get(position) != null) {
            coupon = coupons.get(position);
            if (convertView == null) {
                // No recycled row, so inflate one and cache its child views in a new holder.
                holder = new CouponViewHolder();
                convertView = inflater.inflate(R.layout.activity_coupon_item, parent, false);
                // tv_currency_symbol 货币符号
                holder.currencySymbol = (TextView) convertView.findViewById(R.id.tv_currency_symbol);
                // tv_money_or_discount 数字或折扣
                holder.money = (TextView) convertView.findViewById(R.id.tv_money_or_discount);
                // tv_str_zhe "折"
                holder.discount = (TextView) convertView.findViewById(R.id.tv_str_zhe);
                // tv_condition 条件
                holder.condition = (TextView) convertView.findViewById(R.id.tv_condition);
                // tv_store_name 对应店铺名称
                holder.storeName = (TextView) convertView.findViewById(R.id.tv_store_name);
                // tv_time 使用时间
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                // tv_str_overdue 已过期
                holder.overdueText = (TextView) convertView.findViewById(R.id.tv_str_overdue);
                // bt_use 使用
                holder.useButton = (Button) convertView.findViewById(R.id.bt_use);
                // ll_coupon_left 优惠券左边区域
                holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_coupon_left);
                // iv_select 选中标志
                holder.check = (ImageView) convertView.findViewById(R.id.iv_select);
                // Stores the holder so a recycled row skips the lookups.
                convertView.setTag(holder);
            } else {
                holder = (CouponViewHolder) convertView.getTag();
            }

            // 优惠券条件为0或1时显示条件
            if ((coupon.getCouponCondition() == 0)
                    || (coupon.getCouponCondition() == 1)) {
                // Codes 0 and 1 here and codes 2 and 3 below write the same text; concatenating
                // empty strings only converts the value to a String.
                holder.condition.setText(
                        "" + coupon.getCouponConditionOne() + "");
            }
            // 优惠券条件为2或3时显示条件
            if ((coupon.getCouponCondition() == 2)
                    || (coupon.getCouponCondition() == 3)) {
                holder.condition.setText("" + coupon.getCouponConditionOne() + "");
            }
            // 条件为0或2时显示货币符号，为1或3时显示"折"
            if ((coupon.getCouponCondition() == 0)
                    || (coupon.getCouponCondition() == 2)) {
                // Codes 0 and 2 show the configured currency symbol before the value and hide the
                // discount label.
                holder.currencySymbol.setVisibility(View.VISIBLE);
                holder.currencySymbol.setText(UserConfigure.currencySymbol);
                holder.discount.setVisibility(View.GONE);
            } else if ((coupon.getCouponCondition() == 1)
                    || (coupon.getCouponCondition() == 3)) {
                // Codes 1 and 3 hide the symbol and show the discount label instead.
                holder.currencySymbol.setVisibility(View.GONE);
                holder.discount.setVisibility(View.VISIBLE);
            }
            // The second condition value is shown for every code; e.g. a value of 20 displays as
            // "20".
            holder.money.setText("" + coupon.getCouponConditionTwo());
            // 店铺名称
            holder.storeName.setText(coupon.getSuperMarketName());
            // 使用时间
            holder.time.setText(coupon.getValidStartDate() + "-" + coupon.getValidEndDate());
            // 根据样式设置左边背景
            if (style == 1) {
                // The two backgrounds are read from mipmap resources on every bind.
                holder.leftLayout.setBackground(context.getResources().getDrawable(R.mipmap.coupon_cyan_left));
            } else if (style == 0) {
                holder.leftLayout.setBackground(context.getResources().getDrawable(R.mipmap.coupon_gray_left));
            }
            //选中状态
            if (coupon.isSeclet()) {
                // Both branches set visibility, so a recycled row never keeps the previous
                // coupon's check mark.
                holder.check.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
            }

        }
        // Returns the bound row, or convertView untouched when there was nothing to bind.
        return convertView;
    }

    /**
     * Holds one coupon row's child views; it is stored as the row view's tag.
     */
    class CouponViewHolder {
        TextView currencySymbol;
        TextView money;
        TextView discount;
        TextView condition;
        TextView storeName;
        TextView time;
        TextView overdueText;
        Button useButton;
        LinearLayout leftLayout;
        ImageView check;
    }

}
