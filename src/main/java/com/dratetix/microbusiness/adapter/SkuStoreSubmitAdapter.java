/*
 * Lists the goods picked for one store as rows where the user can raise, lower or delete each
 * quantity. The constructor loads the rows with SkuGoodsInfoManagerUtil.getTradeData for the store
 * item, and getView binds each SkuGoodsItem with its own plus, minus and delete listeners. Each
 * listener changes that item's amount string in place, then calls the listener's setData with the
 * store item and notifyDataSetChanged, so the list redraws from the changed data. The holder field
 * is shared by all rows and refers to whichever row getView bound last.
 */
package com.dratetix.microbusiness.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.fragment.SkuStoreFragmentRoot;
import com.dratetix.microbusiness.util.SkuGoodsInfoManagerUtil;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.widget.ToastDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.DecimalFormat;
import java.util.List;

public class SkuStoreSubmitAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Set on every getView call to the holder of the row just bound; the click listeners read
     * their button ids and target text views from it.
     */
    private ViewHolder holder = null;
    private int mTotalNum = 0;
    private Activity mContext;
    /**
     * Two-decimal pattern used for every price shown, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private SkuStoreFragmentRoot.SkuStoreFragmentRootListener mylistener;
    /**
     * Item of the row most recently bound by getView.
     */
    private SkuGoodsItem mGoodsItem;
    private List<SkuGoodsItem> mGoodsItems;
    private SkuStoreItem mStoreItem;
    private double mAmount;

    public SkuStoreSubmitAdapter(Activity context, SkuStoreItem storeItem, SkuStoreFragmentRoot.SkuStoreFragmentRootListener mylistener) {
        super();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mylistener = mylistener;
        this.mContext = context;
        this.mStoreItem = storeItem;
        // Rows come from the store item; a null result leaves the adapter with zero rows.
        this.mGoodsItems = SkuGoodsInfoManagerUtil.getTradeData(mStoreItem);
        this.mAmount = mStoreItem.getRemainAmount();
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the list view never asks getItem or getView for a
        // row.
        return mGoodsItems != null ? mGoodsItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mGoodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        mGoodsItem = mGoodsItems.get(position);
        // A fresh row is inflated and its views looked up once; a recycled row brings its
        // ViewHolder back as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_sku_order_details_item, parent, false);
            holder.goodsName = (TextView) convertView.findViewById(R.id.sku_orderdetails_item_tv_name);
            holder.goodsprice = (TextView) convertView.findViewById(R.id.sku_orderdetails_item_tv_money);
            holder.goodsAmount = (TextView) convertView.findViewById(R.id.sku_orderdetails_item_tv_amount);
            holder.mBtnPlus = (ImageView) convertView.findViewById(R.id.sku_orderdetails_item_plus);
            holder.mBtnMinus = (ImageView) convertView.findViewById(R.id.sku_orderdetails_item_minus);
            holder.mBtnDel = (ImageView) convertView.findViewById(R.id.sku_orderdetails_item_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goodsName.setText(mGoodsItem.getName());
        // The price string is parsed as a double and shown with two decimals, e.g. "5" is shown as
        // "¥5.00"; a non-numeric price throws out of getView.
        holder.goodsprice.setText("¥" + df.format(Double
                .parseDouble(mGoodsItem.getPrice())));
        holder.goodsAmount.setText(mGoodsItem.getAmount());
        // All three buttons are made visible on every bind because a recycled row may arrive with
        // any state.
        holder.mBtnPlus.setVisibility(View.VISIBLE);
        holder.mBtnDel.setVisibility(View.VISIBLE);
        holder.mBtnMinus.setVisibility(View.VISIBLE);
        // New listeners are made on each bind and capture this row's item, so a click changes the
        // item shown in that row even after the view is recycled.
        holder.mBtnPlus.setOnClickListener(new PlusListener(mGoodsItem));
        holder.mBtnMinus.setOnClickListener(new MinusListener(mGoodsItem));
        holder.mBtnDel.setOnClickListener(new DelListener(mGoodsItem));

        // Adds this row's amount to the running total each time a row is bound; nothing here
        // resets the total.
        mTotalNum += Integer.parseInt(mGoodsItem.getAmount());
        return convertView;
    }

    class ViewHolder {
        private TextView goodsName;
        private TextView goodsAmount;
        private TextView goodsprice;
        private ImageView mBtnPlus;
        private ImageView mBtnMinus;
        private ImageView mBtnDel;
    }

    /**
     * Lowers an item's amount by one, but never below 1.
     */
    private class MinusListener implements View.OnClickListener {
        private int number;
        private SkuGoodsItem goodsItem;

        MinusListener(SkuGoodsItem item) {
            this.goodsItem = item;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);

            // Every row's minus button has the same view id, so this check passes for a minus
            // button in any row.
            if (v.getId() == holder.mBtnMinus.getId()) {
                try {
                    number = Integer.parseInt((goodsItem.getAmount()));
                    // For example amount "3" becomes "2"; at "1" the amount stays and a toast
                    // explains it cannot go lower.
                    if (number > 1) {
                        number--;
                        goodsItem.setAmount(String.valueOf(number));
                        holder.goodsAmount.setText(String
                                .valueOf(number));

                        // Line total is the unit price times the new count, e.g. 2.5 × 2 shows
                        // "¥5.00"; the redraw that follows sets the unit price again through
                        // getView.
                        double amount = Double
                                .parseDouble(goodsItem.getPrice())
                                * Integer.parseInt(goodsItem.getAmount());
                        holder.goodsprice.setText("¥"
                                + df.format(amount));
                    } else {
                        ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_canot_minus), Toast.LENGTH_SHORT);
                    }
                    // Runs whether or not the amount changed, so the fragment always gets the
                    // store item back before the list redraws.
                    mylistener.setData(mStoreItem);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.writeErrorLog("SkuStoreSubmitAdapter-MinusListener-" + e.getMessage());
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }

    }

    /**
     * Raises an item's amount by one unless stock is exhausted or the store type blocks it.
     */
    private class PlusListener implements View.OnClickListener {
        private int number;
        private SkuGoodsItem goodsItem;

        PlusListener(SkuGoodsItem item) {
            this.goodsItem = item;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);

            if (v.getId() == holder.mBtnPlus.getId()) {
                try {
                    // A null amount is treated as 0 and becomes 1, with no stock or type check.
                    if ((goodsItem.getAmount()) != null) {
                        number = Integer.parseInt((goodsItem.getAmount()));
                        // a stock of -1 means unlimited
                        if (Integer.parseInt(goodsItem.getAmount()) >= Integer.parseInt(goodsItem.getStock()) && Integer.parseInt(goodsItem.getStock()) != -1) {
                            ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_low_stocks), Toast.LENGTH_SHORT);
                        } else if (!TextUtils.equals("2", mStoreItem.getType())) {
                            number++;
                        } else {
                            ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_limit_buy), Toast.LENGTH_SHORT);
                        }
                    } else {
                        number = 0;
                        number++;
                    }

                    // Written back even when the count was refused, in which case it stores the
                    // same value again.
                    goodsItem.setAmount(String.valueOf(number));
                    holder.goodsAmount.setText(String.valueOf(number));

                    // Here the redraw comes before setData, the reverse of the order in the minus
                    // listener.
                    notifyDataSetChanged();
                    mylistener.setData(mStoreItem);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.writeErrorLog("SkuStoreSubmitAdapter-PlusListener-" + e.getMessage());
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Asks for confirmation, then takes an item out of the order.
     */
    private class DelListener implements View.OnClickListener {
        private SkuGoodsItem goodsItem;

        DelListener(SkuGoodsItem item) {
            this.goodsItem = item;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(R.string.sku_order_sumbit_cancle_dialog);
            // The cancel button does nothing beyond closing the dialog.
            builder.setNegativeButton(com.bellavio.iccs.R.string.dialog_submit_btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                        }
                    });
            builder.setPositiveButton(R.string.dialog_submit_btn_confirm2,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // The amount is zeroed on the item object before List.remove takes it
                            // out, which matches by SkuGoodsItem.equals.
                            goodsItem.setAmount("0");
                            mGoodsItems.remove(goodsItem);
                            mylistener.setData(mStoreItem);
                            notifyDataSetChanged();
                        }
                    });
            // Back presses and touches outside do not close the dialog, so the user must choose
            // one of the buttons.
            builder.setCancelable(false);
            builder.show();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
