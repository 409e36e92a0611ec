/*
 * Lists the goods of one category within a store and lets the user change each goods' order count
 * with plus and minus buttons. The store item holds every category; the adapter shows the category
 * at the given index, while limit checks look at all categories together. Each click edits the
 * count string on the goods item itself, passes the whole store item to the listener through
 * setData, and calls notifyDataSetChanged so every row is drawn again from the items. A plus click
 * is refused with a toast when the total would pass a spending ceiling, when stock is used up, or
 * under the single-goods rule for store type "2".
 */
package com.dratetix.microbusiness.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.microbusiness.data.bean.SkuGoodsInfo;
import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.microbusiness.fragment.SkuStoreFragmentRoot;
import com.dratetix.microbusiness.util.SkuGoodsInfoManagerUtil;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.AmountUtil;
import com.dratetix.yjg.util.GlideUtils;
import com.dratetix.yjg.widget.ToastDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.LinkedList;

public class SkuGoodsDetailsAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater inflater = null;
    SkuStoreFragmentRoot.SkuStoreFragmentRootListener mylistener;
    private LinkedList<SkuGoodsItem> mSkuOrderGoodsInfos;
    private SkuGoodsItem skuOrderGoodsInfo;
    private ViewHolder holder = null;
    private LinkedList<SkuGoodsInfo> mSkuGoodsInfos;
    /**
     * Holds the spending ceiling that PlusListener compares with the rounded cart total; a value
     * of -1 turns the check off.
     */
    private double mAmount;
    private int mIndex = 0;

    private SkuStoreItem mStoreItem;

    public SkuGoodsDetailsAdapter(Activity context, int index, SkuStoreItem storeItem, SkuStoreFragmentRoot.SkuStoreFragmentRootListener mylistener) {
        this.mContext = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mIndex = index;
        this.mylistener = mylistener;
        this.mStoreItem = storeItem;
        this.mAmount = 9.9999999E07;
        this.mSkuGoodsInfos = storeItem.getGoodsInfos();
        // The index must be a valid position in the store's category list, or get throws
        // IndexOutOfBoundsException.
        this.mSkuOrderGoodsInfos = mStoreItem.getGoodsInfos().get(mIndex).getGoodsItems();
    }

    @Override
    public int getCount() {
        return mSkuOrderGoodsInfos != null ? mSkuOrderGoodsInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSkuOrderGoodsInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        skuOrderGoodsInfo = mSkuOrderGoodsInfos.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_sku_goods_details_item, parent, false);
            holder.GoodsPic = (ImageView) convertView.findViewById(R.id.sku_store_gd_item_iv);
            holder.goodsName = (TextView) convertView.findViewById(R.id.sku_store_gd_item_rl_tv_name);
            holder.goodsMoney = (TextView) convertView.findViewById(R.id.sku_store_gd_item_rl_tv_money);
            holder.goodsStore = (TextView) convertView.findViewById(R.id.sku_store_gd_item_rl_tv_store);

            holder.goodsAmount = (TextView) convertView.findViewById(R.id.sku_store_gd_item_tv_number);
            holder.goodsCountMinus = (RelativeLayout) convertView.findViewById(R.id.sku_store_gd_item_btn_minus);
            holder.goodsCountPlus = (RelativeLayout) convertView.findViewById(R.id.sku_store_gd_item_btn_plus);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A count of "0", null or empty hides the minus button and the count, so a goods can only
        // be reduced once it has at least one unit; TextUtils.equals accepts null, so the order of
        // these checks does not matter.
        if (TextUtils.equals(skuOrderGoodsInfo.getAmount(), "0") || skuOrderGoodsInfo.getAmount() == null
                || TextUtils.equals(skuOrderGoodsInfo.getAmount(), "")) {
            holder.goodsCountMinus.setVisibility(View.INVISIBLE);
            holder.goodsAmount.setVisibility(View.INVISIBLE);
        } else {
            holder.goodsCountMinus.setVisibility(View.VISIBLE);
            holder.goodsAmount.setVisibility(View.VISIBLE);
        }

        holder.goodsName.setText(skuOrderGoodsInfo.getName());
        holder.goodsMoney.setText("¥"+skuOrderGoodsInfo.getPrice());
        holder.goodsAmount.setText(skuOrderGoodsInfo.getAmount());
        holder.goodsStore.setText(mContext.getString(R.string.sku_tv_goods_stocks)+"("+skuOrderGoodsInfo.getStock()+")");

        holder.goodsCountMinus.setOnClickListener(new MinusListener(skuOrderGoodsInfo));
        holder.goodsCountPlus.setOnClickListener(new PlusListener(skuOrderGoodsInfo));
        GlideUtils.loadImageView(this.mContext, SkuUtils.getImageUrlPath(skuOrderGoodsInfo.getImgUrl()), holder.GoodsPic);

        // A select mark of 1 plays the fade-in once, and setting it to 2 keeps later redraws from
        // replaying it.
        if (skuOrderGoodsInfo.getSelectMark() == 1) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_in);
            convertView.setAnimation(animation);
            skuOrderGoodsInfo.setSelectMark(2);
        }
        return convertView;
    }

    private class ViewHolder {
        public ImageView GoodsPic;
        public TextView goodsName;
        public TextView goodsMoney;
        public TextView goodsStore;
        public TextView goodsAmount;
        public RelativeLayout goodsCountMinus;
        public RelativeLayout goodsCountPlus;
    }

    private class PlusListener implements View.OnClickListener {
        /**
         * This is a field of each listener, and a new listener is made on every bind, so it starts
         * at 0.
         */
        private int number;
        private SkuGoodsItem goodsItem;
        PlusListener(SkuGoodsItem goodsItem) {
            this.goodsItem = goodsItem;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // All rows share the same layout, so this compares resource ids and passes for any
            // row's plus button.
            if (v.getId() == holder.goodsCountPlus.getId()) {
                // Checks the cart total plus one more unit of this goods, rounded to two decimals,
                // against the ceiling: a total of 99.50 plus a 1.00 price gives 100.50, which is
                // refused only if mAmount is below 100.50.
                if (mAmount < AmountUtil.saveDoubleTwoDecimalPoint(SkuGoodsInfoManagerUtil.getTotalAmount(mSkuGoodsInfos) + Double.parseDouble(goodsItem.getPrice())) && mAmount != -1) {
                    ToastDialog.show(mContext, mContext.getString(R.string.sku_consume_amount_dialog), Toast.LENGTH_SHORT);
                } else {
                    // With an empty count, a type "2" store allows the first unit only when
                    // isBuySingleGoods returns true across all categories; otherwise a unit is
                    // added if stock is above 0.
                    if (goodsItem.getAmount() == null || TextUtils.equals(goodsItem.getAmount(), "0") || "".equals(goodsItem.getAmount())) {
                        if (TextUtils.equals("2", mStoreItem.getType()) && !SkuGoodsInfoManagerUtil.isBuySingleGoods(mSkuGoodsInfos)) {
                            ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_limit_buy), Toast.LENGTH_SHORT);
                        } else {
                            if (Integer.parseInt(goodsItem.getStock()) > 0) {
                                number = 0;
                                number++;
                            } else {
                                ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_low_stocks), Toast.LENGTH_SHORT);
                            }
                        }
                    } else {
                        // When a count is already set, it rises by one only while it is below
                        // stock and the store type is not "2". Count "2" with stock "5" gives 3,
                        // while count "3" with stock "3" shows the low-stock toast and keeps 3.
                        // Type "2" stores therefore never go above 1 per goods.
                        number = Integer.parseInt(goodsItem.getAmount());
                        if (Integer.parseInt(goodsItem.getAmount()) >= Integer.parseInt(goodsItem.getStock())) {
                            ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_low_stocks), Toast.LENGTH_SHORT);
                        } else {
                            if (!TextUtils.equals("2", mStoreItem.getType())) {
                                number++;
                            } else {
                                ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_limit_buy), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                    // This runs after every branch except the ceiling refusal, so a refused click
                    // still writes number back: the unchanged count when a count was set, or the
                    // listener's current number (0 on a fresh one) when an empty count was
                    // refused.
                    goodsItem.setAmount(String.valueOf(number));
                    holder.goodsAmount.setText(String.valueOf(number));
                    // The listener gets the whole store item, whose goods counts now include this
                    // change.
                    mylistener.setData(mStoreItem);
                    notifyDataSetChanged();
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }


    private class MinusListener implements View.OnClickListener {
        private int number;
        private SkuGoodsItem goodsItem;
        MinusListener(SkuGoodsItem goodsItem) {
            this.goodsItem = goodsItem;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The count is parsed and lowered by one; the minus button is shown only for a count
            // other than "0", null or empty (see getView), so the stored value parses here.
            number = Integer.parseInt(goodsItem.getAmount());
            number--;
            goodsItem.setAmount(String.valueOf(number));
            holder.goodsAmount.setText(String.valueOf(number));
            mylistener.setData(mStoreItem);
            notifyDataSetChanged();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
