/*
 * Binds a linked list of points-store items to list rows that show name, info, stock, amount and a
 * quantity counter with plus, minus and settle controls. getView reuses row views through a holder
 * stored as each view's tag. On every bind it attaches new click listeners that capture that row's
 * item. The plus and minus listeners rewrite the item's quantity string in place and call
 * notifyDataSetChanged, so the rebind updates the counter, the minus control's visibility and the
 * settle button's enabled state. Quantity and stock are strings parsed with Integer.parseInt, so
 * they must hold decimal integers wherever they are parsed.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.AmountUtils;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.BuyPointsItem;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedList;

/**
 * 积分商品列表
 */
public class BuyPointsAdapter2 extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference: changes the owner makes to this list show only after notifyDataSetChanged
     * is called.
     */
    private LinkedList<BuyPointsItem> points;
    private LayoutInflater inflater;
    /**
     * holder and point are overwritten on each getView call and describe only the row being bound;
     * listeners keep their own item instead of reading these fields.
     */
    private BuyPointsViewHolder holder;
    private BuyPointsItem point;

    // 限购标志，为1时不可再增加数量
    private int buyLimitFlag = 0;
    private SkuStoreFragmentRoot.SkuStoreFragmentRootListener listener;

    public BuyPointsAdapter2(Activity activity, LinkedList<BuyPointsItem> points
            , SkuStoreFragmentRoot.SkuStoreFragmentRootListener listener) {
        this.activity = activity;
        this.points = points;
        this.listener = listener;
        // The inflater is created once from the activity and reused for every new row.
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView do not check for null, so they only
        // work when there is at least one row.
        return points != null ? points.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        point = points.get(position);
        // No recycled row is available, so inflate one and cache its child views in a holder so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_store_points_list_item, parent, false);
            holder = new BuyPointsViewHolder();
            // 商品名称
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.sku_store_point_tv_name);
            // 描述
            holder.infoText = (TextView) convertView
                    .findViewById(R.id.sku_store_point_tv_info);
            // 库存
            holder.stockText = (TextView) convertView
                    .findViewById(R.id.sku_store_point_tv_stock);
            // 金额
            holder.amountText = (TextView) convertView
                    .findViewById(R.id.sku_store_point_tv_amount);
            // 数量
            holder.numberText = (TextView) convertView
                    .findViewById(R.id.sku_store_gd_item_tv_number);
            // 结算按钮
            holder.settleButton = (TextView) convertView
                    .findViewById(R.id.fragment_sku_points_goods_btn_settlement);
            // 减
            holder.minusLayout = (RelativeLayout) convertView
                    .findViewById(R.id.sku_store_gd_item_btn_minus);
            // 加
            holder.plusLayout = (RelativeLayout) convertView
                    .findViewById(R.id.sku_store_gd_item_btn_plus);
            // 设置tag
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its cached holder; every view below is set again for the new
            // item, so no text from the previous item is left.
            holder = (BuyPointsViewHolder) convertView.getTag();
        }
        // 数量为0时，不显示“-”和“数字”
        if (TextUtils.equals(point.getNum(), "0")
                || point.getNum() == null || TextUtils.equals(point.getNum(), "")) {
            // A null, empty or "0" quantity hides the minus control and the number; INVISIBLE
            // keeps their space in the layout, and an invisible minus control gets no taps.
            holder.minusLayout.setVisibility(View.INVISIBLE);
            holder.numberText.setVisibility(View.INVISIBLE);
        } else {
            holder.minusLayout.setVisibility(View.VISIBLE);
            holder.numberText.setVisibility(View.VISIBLE);
        }
        // TEXT SET START
        //商品名称
        holder.nameText.setText(point.getName());
        // 型号描述
        holder.infoText.setText(point.getInfo());
        // 库存
        holder.stockText.setText(activity.getString(R.string.sku_tv_goods_stocks) + " : " + point.getStock());
        // 金额
        holder.amountText.setText(
                AmountUtils.getCurrencySymbol(activity, "") + point.getAmount());
        // 显示数量
        holder.numberText.setText(point.getNum());
        // TEXT SET END
        // 结算
        holder.settleButton.setOnClickListener(new SettleClickListener(point));
        // 计数加
        holder.plusLayout.setOnClickListener(
                new PlusClickListener(point));
        // 计数减
        holder.minusLayout.setOnClickListener(
                new MinusClickListener(point));

        // isEmpty is checked first so parseInt never sees an empty string; e.g. "2" enables
        // settle, while "0" or "" disables it.
        if (!TextUtils.isEmpty(point.getNum()) && Integer.parseInt(point.getNum()) > 0) {
            holder.settleButton.setEnabled(true);
        } else {
            holder.settleButton.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Holds one row's child views; it is stored as the row view's tag.
     */
    class BuyPointsViewHolder {
        public TextView nameText; // 商品名称
        public TextView infoText; // 型号
        public TextView stockText; // 库存
        public TextView amountText; // 金额
        public TextView numberText; // 数量
        public TextView settleButton; // 结算
        public RelativeLayout minusLayout; // 减
        public RelativeLayout plusLayout; // 加
    }

    /**
     * 增加监听
     */
    @NBSInstrumented
    private class PlusClickListener implements View.OnClickListener {

        /**
         * A new listener is created on every bind, so count starts at 0 for each one and, except
         * in the empty-quantity case, is rebuilt from the item's quantity on each click.
         */
        BuyPointsItem item = null;
        private int count = 0;

        public PlusClickListener(BuyPointsItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The tracing engine's enter and exit calls bracket the handler body.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Empty or zero quantity: with positive stock the first tap moves count from 0 to 1;
            // with stock "0" a low-stock toast shows and "0" is written back.
            if (item.getNum() == null || TextUtils.equals(item.getNum(), "0") || "".equals(item.getNum())) {
                if (Integer.parseInt(item.getStock()) > 0) {
                    count++;
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.sku_tv_goods_low_stocks), Toast.LENGTH_SHORT);
                }
            } else {
                // Otherwise start from the current quantity and add one only when the limit flag
                // is not 1 and the quantity is below stock; e.g. quantity "3" with stock "5"
                // becomes "4", while "5" with stock "5" shows the toast and stays "5".
                count = Integer.parseInt(item.getNum());
                if (buyLimitFlag != 1) {
                    if (Integer.parseInt(item.getNum()) < Integer.parseInt(item.getStock())) {
                        count++;
                    } else {
                        ToastUtil.show(activity, activity.getString(R.string.sku_tv_goods_low_stocks), Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.sku_tv_goods_buy_limit), Toast.LENGTH_SHORT);
                }
            }

            // The quantity is written back even when unchanged, and the rebind then refreshes the
            // counter, the minus visibility and the settle button.
            item.setNum(String.valueOf(count));
            notifyDataSetChanged();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 减少监听
     */
    @NBSInstrumented
    private class MinusClickListener implements View.OnClickListener {

        BuyPointsItem item = null;
        private int count;

        public MinusClickListener(BuyPointsItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The minus control is visible only for a non-zero quantity, so a tap takes e.g. "1"
            // to "0", after which the rebind hides the control again.
            count = Integer.parseInt(item.getNum());
            --count;
            item.setNum(String.valueOf(count));

            notifyDataSetChanged();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 结算监听
     */
    @NBSInstrumented
    private class SettleClickListener implements View.OnClickListener {
        /**
         * The row's item, captured at bind time and handed to settle on click.
         */
        BuyPointsItem item = null;

        public SettleClickListener(BuyPointsItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            settle(item);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private void settle(BuyPointsItem item) {
    }
}
