/*
 * Backs a list of goods for one category of a store and lets the user raise or lower how many of
 * each item to order. The constructor picks the category's item list from the store item by index
 * and copies the store's remaining amount. getView binds each SkuGoodsItem and attaches minus and
 * plus listeners that keep the item they were built for. These listeners write the new quantity
 * back into the item's amount string and call notifyDataSetChanged, so rows are rebound from the
 * updated models. Before it increments, the plus path checks the spending limit, the stock and the
 * store type, and it shows a toast or the stock dialog when it refuses.
 */
package com.dratetix.fresh.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.microbusiness.data.bean.SkuGoodsInfo;
import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.microbusiness.util.SkuGoodsInfoManagerUtil;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.AmountUtil;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.GlideUtils;
import com.dratetix.yjg.widget.ToastDialog;

import java.util.LinkedList;

/**
 * 商品详情Adapter
 */
public class FmGoodsDetailsAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Holds the row most recently bound in getView; both click listeners read goodsCountPlus and
     * goodsAmount through this field.
     */
    private ViewHolder holder = null;
    private int mIndex = 0;
    private Activity mContext;
    private SkuStoreItem mStoreItem;
    /**
     * All categories of the store; the plus listener passes it to getTotalAmount and
     * isBuySingleGoods.
     */
    private LinkedList<SkuGoodsInfo> mSkuGoodsInfos;
    private LinkedList<SkuGoodsItem> mSkuOrderGoodsInfos;
    private DialogUtils mDialogUtils;
    /**
     * The store's remaining spend, copied once in the constructor. Later changes to the store item
     * are not seen here, and -1 lets the plus check pass.
     */
    private double mAmount;
    /**
     * Item of the row currently being bound. It is overwritten on every getView call, which is why
     * each listener keeps its own reference.
     */
    private SkuGoodsItem skuOrderGoodsInfo;

    /**
     * index must be a valid position in the store's goods list, or get throws. storeItem must be
     * non-null.
     */
    public FmGoodsDetailsAdapter(Activity context, int index,
                                 SkuStoreItem storeItem) {
        this.mContext = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mIndex = index;
        this.mStoreItem = storeItem;
        this.mAmount = mStoreItem.getRemainAmount();
        this.mSkuGoodsInfos = mStoreItem.getGoodsInfos();
        this.mSkuOrderGoodsInfos = mStoreItem.getGoodsInfos().get(mIndex)
                .getGoodsItems();
    }

    @Override
    public int getCount() {
        // A null item list shows as an empty list.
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
        // Inflates the row and looks up its child views only for a new row; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_fm_goods_details_item, parent, false);
            holder.GoodsPic = (ImageView) convertView
                    .findViewById(R.id.sku_store_gd_item_iv);
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.sku_store_gd_item_rl_tv_name);
            holder.goodsMoney = (TextView) convertView
                    .findViewById(R.id.sku_store_gd_item_rl_tv_money);
            holder.goodsStore = (TextView) convertView
                    .findViewById(R.id.sku_store_gd_item_rl_tv_store);
            holder.goodsAmount = (TextView) convertView
                    .findViewById(R.id.sku_store_gd_item_tv_number);
            holder.goodsCountMinus = (RelativeLayout) convertView
                    .findViewById(R.id.sku_store_gd_item_btn_minus);
            holder.goodsCountPlus = (RelativeLayout) convertView
                    .findViewById(R.id.sku_store_gd_item_btn_plus);
            holder.forImg = (ImageView) convertView.findViewById(R.id.fm_goods_item_img_for);
            holder.oneImg = (ImageView) convertView.findViewById(R.id.fm_goods_item_img_one);
            holder.promoImg = (ImageView) convertView.findViewById(R.id.fm_goods_item_img_promo);

            convertView.setTag(holder);
        } else {
            holder = (FmGoodsDetailsAdapter.ViewHolder) convertView.getTag();
        }
        // A null, empty or "0" amount hides the minus button and the count. INVISIBLE keeps their
        // space, so the row layout does not shift. TextUtils.equals accepts null, so the order of
        // these checks does not matter.
        if (TextUtils.equals(skuOrderGoodsInfo.getAmount(), "0") || skuOrderGoodsInfo.getAmount() == null || TextUtils.equals(skuOrderGoodsInfo.getAmount(), "")) {
            holder.goodsCountMinus.setVisibility(View.INVISIBLE);
            holder.goodsAmount.setVisibility(View.INVISIBLE);
        } else {
            holder.goodsCountMinus.setVisibility(View.VISIBLE);
            holder.goodsAmount.setVisibility(View.VISIBLE);
        }
        holder.goodsName.setText(skuOrderGoodsInfo.getName());
        holder.goodsMoney.setText("¥" + skuOrderGoodsInfo.getPrice());
        holder.goodsAmount.setText(skuOrderGoodsInfo.getAmount());
        holder.goodsStore.setText(mContext.getString(R.string.fm_store_goods_item_tv_stocks) + skuOrderGoodsInfo.getStock() + mContext.getString(R.string.fm_store_goods_item_tv_unit));
        // New listeners are attached on each bind so the buttons act on this row's item; a
        // recycled view would otherwise keep listeners for the item it showed before.
        holder.goodsCountMinus.setOnClickListener(new MinusListener(skuOrderGoodsInfo));
        holder.goodsCountPlus.setOnClickListener(new PlusListener(skuOrderGoodsInfo));

        GlideUtils.loadImageView(mContext, SkuUtils.getImageUrlPath(skuOrderGoodsInfo.getImgUrl()), holder.GoodsPic);
        return convertView;
    }

    private class MinusListener implements android.view.View.OnClickListener {
        private SkuGoodsItem goodsItem;

        MinusListener(SkuGoodsItem skuOrderGoodsInfo) {
            goodsItem = skuOrderGoodsInfo;
        }

        @Override
        public void onClick(View view) {
            // Reached only while the minus button is visible, that is, while the amount is
            // non-empty and not "0". For example, "3" becomes "2"; "1" becomes "0", and the rebind
            // then hides the minus button and the count.
            int number = Integer.parseInt(goodsItem.getAmount());
            number--;
            goodsItem.setAmount(String.valueOf(number));
            holder.goodsAmount.setText(String.valueOf(number));
            notifyDataSetChanged();
        }
    }

    private class PlusListener implements android.view.View.OnClickListener {
        private SkuGoodsItem goodsItem;

        PlusListener(SkuGoodsItem skuOrderGoodsInfo) {
            goodsItem = skuOrderGoodsInfo;

        }

        @Override
        public void onClick(View view) {
            // Every row's plus button shares one id, so this check matches any plus button. The
            // budget test adds this item's price to getTotalAmount over all categories, passes the
            // sum through AmountUtil, and compares it with mAmount. With mAmount 50, a total of 45
            // and a price of 6, the sum of 51 exceeds 50, so the consume-amount toast shows and
            // nothing changes.
            if (view.getId() == holder.goodsCountPlus.getId()) {
                // mAmount == -1 means the remaining amount is unlimited
                if (mAmount >= AmountUtil.saveDoubleTwoDecimalPoint(SkuGoodsInfoManagerUtil.getTotalAmount(mSkuGoodsInfos) + Double.parseDouble(goodsItem.getPrice()))
                        || mAmount == -1) {
                    // number starts at 0 and is written back in every branch. A refused first add
                    // stores "0", and a refused later add stores the unchanged count.
                    int number = 0;
                    if (goodsItem.getAmount() != null && !TextUtils.equals(goodsItem.getAmount(), "0") && !"".equals(goodsItem.getAmount())) {
                        number = Integer.parseInt(goodsItem.getAmount());
                        // Raises the count only while it is below stock. Amount "4" with stock "5"
                        // becomes 5, and a further tap at 5 opens the stock dialog.
                        if (Integer.parseInt(goodsItem.getAmount()) < Integer.parseInt(goodsItem.getStock())) {
                            // Store type "2" never raises a count that is already above zero, so
                            // its items stop at 1.
                            if (!TextUtils.equals("2", mStoreItem.getType())) {
                                number++;
                            } else {
                                ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_limit_buy),
                                        Toast.LENGTH_SHORT);
                            }
                        } else {
                            showStockDialog();
                        }
                    } else if (!TextUtils.equals("2", mStoreItem.getType())
                            || SkuGoodsInfoManagerUtil
                            .isBuySingleGoods(mSkuGoodsInfos)) {
                        // On a first add for store type "2", this point is reached only when
                        // isBuySingleGoods returns true. A stock of 0 or less opens the stock
                        // dialog instead of setting the count to 1.
                        if (Integer.parseInt(goodsItem.getStock()) > 0) {
                            number++;
                        } else {
                            showStockDialog();
                        }
                    } else {
                        ToastDialog.show(mContext, mContext.getString(R.string.sku_tv_goods_limit_buy),
                                Toast.LENGTH_SHORT);
                    }
                    goodsItem.setAmount(String.valueOf(number));
                    holder.goodsAmount.setText(String.valueOf(number));
                    notifyDataSetChanged();
                } else {
                    ToastDialog.show(mContext,
                            mContext.getString(R.string.sku_consume_amount_dialog), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Fetches the DialogUtils instance only once, but initialises the dialog with this activity
     * again before every show.
     */
    private void showStockDialog() {
        if (mDialogUtils == null) {
            mDialogUtils = DialogUtils.getInstance();
        }
        mDialogUtils.initFmConfirmDialog(mContext);
        mDialogUtils.showFmConfirmDialog();
    }

    /**
     * Caches a row's child views so that recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        public ImageView GoodsPic;
        public ImageView forImg;
        public ImageView oneImg;
        public ImageView promoImg;
        public TextView goodsName;
        public TextView goodsMoney;
        public TextView goodsStore;
        public TextView goodsAmount;
        public RelativeLayout goodsCountMinus;
        public RelativeLayout goodsCountPlus;
    }
}
