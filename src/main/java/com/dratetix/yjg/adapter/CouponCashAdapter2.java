/*
 * Lists cash vouchers for selection, as either usable (mode 1) or unusable (mode 0). getView
 * reuses rows through a tagged holder and binds amount, validity, selection mark and voucher-type
 * labels. In mode 0 it greys the row and shows the disable reasons. Each bind attaches a click
 * listener that, only in mode 1, posts a message with what 1 carrying the voucher and its position
 * to the caller's handler. The selection itself is left to whoever handles that message.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.TimeUtil2;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.util.SkuUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 优惠券适配器
 */
public class CouponCashAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Mode is fixed for the whole adapter, so every row takes the same branch and the mode 0 grey
     * styling never has to be undone on a recycled row.
     */
    private int mode;
    private CouponCashBean.ListBean coupon;
    /**
     * A source of "1" picks one wording for the first disable reason; anything else, null
     * included, picks the other, since TextUtils.equals accepts null.
     */
    private String source;
    private CouponCashViewHolder holder = null;
    private LayoutInflater inflater = null;
    private List<CouponCashBean.ListBean> coupons = null;
    /**
     * Receives the selection messages, so it must be non-null whenever mode is 1.
     */
    private Handler handler;

    public CouponCashAdapter2(Context context, String source, int mode,
                              List<CouponCashBean.ListBean> coupons, Handler mhandler) {
        this.context = context;
        this.source = source;
        this.coupons = coupons;
        this.mode = mode;
        this.handler = mhandler;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // A null list or a null entry at this position skips binding, and convertView is returned
        // as passed in.
        if (coupons != null && coupons.get(position) != null) {
            coupon = coupons.get(position);
            if (convertView == null) {
                holder = new CouponCashViewHolder();
                convertView = inflater.inflate(R.layout.activity_select_coupon_cash_item, parent, false);
                // item
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                // tv_currency_symbol 货币符号
                holder.symbolText = (TextView) convertView.findViewById(R.id.tv_currency_symbol);
                // tv_coupon_cash_money 金额
                holder.amountText = (TextView) convertView.findViewById(R.id.tv_coupon_cash_money);
                // tv_condition 条件
                holder.conditionText = (TextView) convertView.findViewById(R.id.tv_condition);
                // tv_store_name 对应店铺名称
                holder.storeNameText = (TextView) convertView.findViewById(R.id.tv_store_name);
                // tv_time 使用时间
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                // rl_coupon_left 优惠券左边区域
                holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl_coupon_left);
                // iv_select 选中标志
                holder.checkImage = (ImageView) convertView.findViewById(R.id.iv_select);
                // ll_disable_reason 原因布局
                holder.reasonLayout = (LinearLayout) convertView.findViewById(R.id.ll_disable_reason);
                // tv_reason_first 第一条原因
                holder.reasonFirstText = (TextView) convertView.findViewById(R.id.tv_reason_first);
                // tv_reason_second 第二条原因
                holder.reasonSecondText = (TextView) convertView.findViewById(R.id.tv_reason_second);
                // v_bottomview 分隔线
                holder.divider = (View) convertView.findViewById(R.id.v_bottomview);

                // The right-hand condition label, which is set only by voucher type below.
                holder.conditionRightText = (TextView) convertView.findViewById(R.id.tv_str_condition_right);
                convertView.setTag(holder);
            } else {
                holder = (CouponCashViewHolder) convertView.getTag();
            }
            //监听器
            holder.itemLayout.setOnClickListener(new CouponCashClickListener(coupon, position));

            // Both branches set visibility, so a recycled row never keeps a stale check mark.
            if (coupon.isSeclet()) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }

            // 条件
            holder.conditionText.setText(String.format("", SkuUtils.fmtMicrometer(coupon.getPaymentAmountThreshold())));
            // Types 1 and 101 both clear the store name; type 1 also sets a fixed right-hand label
            // while 101 clears it, and other types keep the recycled text.
            if (coupon.getVoucherType() == 1) {
                holder.storeNameText.setText("");
                holder.conditionRightText.setText("\u90e8\u5206\u5e97\u94fa\u53ef\u7528");
            } else if (coupon.getVoucherType() == 101) {
                holder.storeNameText.setText("");
                holder.conditionRightText.setText("");
            }
            // 货币符号
            holder.symbolText.setText(UserConfigure.currencySymbol);
            // 金额
            holder.amountText.setText(SkuUtils.fmtMicrometer(coupon.getDeductionValue()));

            // 有效期
            holder.timeText.setText(String.format("", TimeUtil2.extractDate(coupon.getUseExpireTime())));
            //优惠券是否可用
            if (mode == 0) {
                // 店铺名称
                holder.storeNameText.setTextColor(Color.rgb(0x77, 0x77, 0x77));
                // 左边
                holder.leftLayout.setBackground(context.getResources().getDrawable(R.mipmap.coupon_gray_left));
                // item 灰色背景
                holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.gray));

                //原因
                if (coupon.isHasDisableReasonFirst() || coupon.isHasDisableReasonSecond()) {
                    // The reason area is shown when at least one of the two reason flags is set.
                    holder.reasonLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.reasonLayout.setVisibility(View.GONE);
                }

                // 第一条原因
                if (coupon.isHasDisableReasonFirst()) {
                    // Both wordings insert the threshold, formatted by fmtMicrometer, into their
                    // %s slot.
                    if (TextUtils.equals("1", source)) {
                        holder.reasonFirstText.setText(String.format("\u53c2\u52a0\u4f18\u60e0\u7684\u6d88\u8d39\u91d1\u989d\u4e0d\u6ee1%s\u5143", SkuUtils.fmtMicrometer(coupon.getPaymentAmountThreshold())));
                    } else { // 其他
                        holder.reasonFirstText.setText(String.format("\u5546\u54c1\u603b\u4ef7\u4e0d\u6ee1%s\u5143", SkuUtils.fmtMicrometer(coupon.getPaymentAmountThreshold())));
                    }
                    // Each reason line's visibility is set on both branches, so recycled rows show
                    // only this voucher's reasons.
                    holder.reasonFirstText.setVisibility(View.VISIBLE);
                } else {
                    holder.reasonFirstText.setVisibility(View.GONE);
                }

                // 第二条原因
                if (coupon.isHasDisableReasonSecond()) {
                    // Only visibility is set for the second reason; its text comes from the
                    // layout.
                    holder.reasonSecondText.setVisibility(View.VISIBLE);
                } else {
                    holder.reasonSecondText.setVisibility(View.GONE);
                }
            }
            //显示分隔线
            if (coupons.size() == position + 1) {
                // Only the last row turns the divider on; e.g. with 4 vouchers that is position 3.
                holder.divider.setVisibility(View.VISIBLE);
                if (mode == 0) { // 不可用
                    // In the unusable list the divider is also greyed to match the row background.
                    holder.divider.setBackgroundColor(context.getResources().getColor(R.color.gray));
                }
            }
        }
        // Returns the bound row, or convertView untouched when there was nothing to bind.
        return convertView;
    }

    /**
     * Holds one voucher row's child views; it is stored as the row view's tag.
     */
    class CouponCashViewHolder {
        LinearLayout itemLayout;
        TextView symbolText;
        TextView amountText;
        TextView conditionText;
        TextView storeNameText;
        TextView timeText;
        RelativeLayout leftLayout;
        ImageView checkImage;
        LinearLayout reasonLayout;
        TextView reasonFirstText;
        TextView reasonSecondText;
        View divider;

        TextView conditionRightText;
    }


    @NBSInstrumented
    class CouponCashClickListener implements View.OnClickListener {
        private CouponCashBean.ListBean coupon;
        private int position;

        public CouponCashClickListener(CouponCashBean.ListBean coupon, int position) {
            this.coupon = coupon;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The listener is only set on the ll_item layout, so that case is the one that runs;
            // other ids fall through without action.
            switch (v.getId()) {
                case R.id.ll_item: // item
                    // Taps do nothing in mode 0, so unusable vouchers cannot be selected.
                    if (mode == 1) { // 可用
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        // putSerializable needs the bean to be Serializable; the handler reads the
                        // voucher under "CouponCashBean" and the position under "mPosition".
                        bundle.putSerializable("CouponCashBean", coupon);
                        bundle.putInt("mPosition", position);
                        message.setData(bundle);
                        message.what = 1;
                        // The handler delivers the message on its own thread's looper, after this
                        // click returns.
                        handler.sendMessage(message);
                    }
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
