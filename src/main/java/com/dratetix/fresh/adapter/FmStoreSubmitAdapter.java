/*
 * Binds a list of SKU goods items to order-detail rows, each showing name, unit price and quantity
 * with plus, minus and delete buttons. Each bind attaches fresh listeners that hold the row's item
 * object and change its amount string in place. After a change they call notifyDataSetChanged and
 * send an empty message to the supplied Handler: what 1 after a plus or minus tap, what 2 after a
 * confirmed delete, so the owner can react. Increases are bounded by the spending limit passed in
 * as amount, by the item's stock and by the store type; decreases stop at 1.
 */
package com.dratetix.fresh.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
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
import com.dratetix.microbusiness.util.SkuGoodsInfoManagerUtil;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.widget.ToastDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.DecimalFormat;
import java.util.List;

public class FmStoreSubmitAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Reassigned by each getView call to the holder of the row just bound.
     */
    private ViewHolder holder = null;
    private SkuGoodsItem mGoodsItem;
    private List<SkuGoodsItem> mGoodsItems;
    private Activity mContext;
    private Handler mHandler;
    private DecimalFormat df;
    private int mTotalNum = 0;
    /**
     * Spending limit checked by PlusListener before each increase; -1.0 disables that check.
     */
    private double mAmount;
    /**
     * A store type of "2" blocks increases in PlusListener.
     */
    private SkuStoreItem mStoreInfo;
    private DialogUtils mDialogUtils;

    public FmStoreSubmitAdapter(Activity context, List<SkuGoodsItem> goodsItems, Handler handler,double amount, SkuStoreItem storeInfo){
        this.df = new DecimalFormat("0.00");
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        // The caller's own list is kept, so removals made here are visible to the caller.
        this.mGoodsItems = goodsItems;
        this.mAmount = amount;
        this.mHandler = handler;
        this.mStoreInfo = storeInfo;
    }
    @Override
    public int getCount() {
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
        // Rows are inflated once and reused; the holder caches the view lookups in the view's tag
        // so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_fm_order_details_item, parent, false);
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
        // The price string is parsed as a double and shown with two decimals, e.g. "12.5" is shown
        // as ¥12.50.
        holder.goodsprice.setText("¥" + df.format(Double.parseDouble(mGoodsItem.getPrice())));
        holder.goodsAmount.setText(mGoodsItem.getAmount());
        // Visibility is reset on every bind, so a reused row always shows all three buttons.
        holder.mBtnPlus.setVisibility(View.VISIBLE);
        holder.mBtnDel.setVisibility(View.VISIBLE);
        holder.mBtnMinus.setVisibility(View.VISIBLE);

        // New listeners are attached on each bind so a reused row acts on the item it now shows,
        // not the one it showed before.
        holder.mBtnPlus.setOnClickListener(new PlusListener(mGoodsItem));
        holder.mBtnMinus.setOnClickListener(new MinusListener(mGoodsItem, holder));
        // The position is captured now, and DelListener later removes by this index.
        holder.mBtnDel.setOnClickListener(new DelListener(position, mGoodsItem));
        mTotalNum += Integer.parseInt(mGoodsItem.getAmount());
        return convertView;
    }

    class ViewHolder{
        private TextView goodsName;
        private TextView goodsprice;
        private TextView goodsAmount;
        private ImageView mBtnPlus;
        private ImageView mBtnMinus;
        private ImageView mBtnDel;
    }

    private class DelListener implements View.OnClickListener{
        private int position;
        private SkuGoodsItem goodsItem;
        DelListener(int pos, SkuGoodsItem item) {
            this.position = pos;
            this.goodsItem = item;
        }
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Removal happens only after the user confirms in an AlertDialog; the negative button
            // just dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(R.string.sku_order_sumbit_cancle_dialog);
            builder.setNegativeButton(com.bellavio.iccs.R.string.dialog_submit_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });
            builder.setPositiveButton(R.string.dialog_submit_btn_confirm2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Removes by the index captured at bind time, then sets the removed item's
                    // amount to "0" so the object reads as unordered; message 2 goes out before
                    // the list refresh.
                    mGoodsItems.remove(position);
                    goodsItem.setAmount("0");
                    mHandler.sendEmptyMessage(2);
                    notifyDataSetChanged();
                }
            });
            builder.show();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private class MinusListener implements View.OnClickListener{
        private SkuGoodsItem goodsItem;
        /** The holder of the row this button belongs to. */
        private ViewHolder row;
        private int number;
        MinusListener(SkuGoodsItem item, ViewHolder row){
            this.goodsItem = item;
            this.row = row;
        }
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (view.getId() == holder.mBtnMinus.getId()) {
                try {
                    // The amount is parsed from its string form; a parse failure is caught below
                    // and logged, leaving the item unchanged.
                    number = Integer.parseInt(goodsItem.getAmount());
                    // Quantity never drops below 1: at 1 a toast is shown instead, and removal is
                    // left to the delete button.
                    if (number > 1) {
                        --number;
                        goodsItem.setAmount(String.valueOf(number));
                        row.goodsAmount.setText(String.valueOf(number));
                        // Computes the line total as unit price times the new quantity, e.g. 2.50
                        // × 3 = 7.50, and writes it into the row's price text.
                        double amount = (Double.parseDouble(goodsItem.getPrice())) * (Integer.parseInt(goodsItem.getAmount()));
                        row.goodsprice.setText("¥" + df.format(amount));
                    } else {
                        ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_canot_minus), Toast.LENGTH_SHORT);
                    }
                    // The refresh and message 1 are sent even when the quantity stayed at 1.
                    notifyDataSetChanged();
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.writeErrorLog("SkuStoreSubmitAdapter" + "-" + "MinusListener-" + e.getMessage());
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
    private class PlusListener implements View.OnClickListener{
        private SkuGoodsItem goodsItem;
        private int number;
        PlusListener(SkuGoodsItem item){
            this.goodsItem = item;
        }
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (view.getId() == holder.mBtnPlus.getId()) {
                try {
                    // Budget check: the order total from SkuGoodsInfoManagerUtil plus one more
                    // unit must not exceed mAmount. For example, with a limit of 100, a total of
                    // 90 and a price of 15, the sum is 105 > 100, so a toast is shown instead. An
                    // mAmount of -1.0 skips the check.
                    if ((mAmount >= (SkuGoodsInfoManagerUtil.getTotalAmount(mGoodsItems) + Double.parseDouble(goodsItem.getPrice()))) || (mAmount == -1.0)) {
                        // A null amount counts as zero, so the first tap sets it to 1 without the
                        // stock or store-type checks.
                        if (goodsItem.getAmount() != null) {
                            number = Integer.parseInt(goodsItem.getAmount());
                            // Below stock, the count rises by one unless the store type is "2",
                            // which shows a limit toast instead. At or above stock, the stock
                            // dialog is shown. In both blocked cases number keeps the current
                            // value, so the write below stores it unchanged and message 1 is still
                            // sent.
                            if (Integer.parseInt(goodsItem.getAmount()) < Integer.parseInt(goodsItem.getStock())) {
                                if (!TextUtils.equals("2", mStoreInfo.getType())) {
                                    number++;
                                } else {
                                    ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_limit_buy), Toast.LENGTH_SHORT);
                                }
                            } else {
                                showStockDialog();
                            }
                        } else {
                            number = 0;
                            number++;
                        }
                        goodsItem.setAmount(String.valueOf(number));
                        holder.goodsAmount.setText(String.valueOf(number));
                        notifyDataSetChanged();
                        mHandler.sendEmptyMessage(1);
                    } else {
                        ToastDialog.show(mContext, mContext.getString(R.string.sku_consume_amount_dialog), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.writeErrorLog("SkuStoreSubmitAdapter" + "-" + "PlusListener-" + e.getMessage());
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
    /**
     * 显示库存不足提示框
     */
    private void showStockDialog() {
        // The DialogUtils instance is fetched on first use and kept; the dialog is initialised
        // again against this activity before every show.
        if (mDialogUtils == null) {
            mDialogUtils = DialogUtils.getInstance();
        }

        mDialogUtils.initFmConfirmDialog(mContext);
        mDialogUtils.showFmConfirmDialog();
    }
}
