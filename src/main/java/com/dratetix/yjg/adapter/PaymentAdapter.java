/*
 * Supplies the rows of a payment-method list, where each row shows a channel label with its icon
 * on the left and a check mark on the one selected row. The constructor takes the starting
 * selection from GFTPayUtil.getIntRecPayment, and setCurrentPosition replaces it later. getView
 * reuses recycled rows through a tagged ViewHolder and stores that holder in a field. It then
 * calls switchPayment, which writes the label and icon through that field, so the holder must be
 * assigned first.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.Constant;
import com.dratetix.yjg.data.bean.PaymentItem;
import com.dratetix.yjg.data.util.GFTPayUtil;

import java.util.LinkedList;

/**
 * 支付方式适配器
 */

public class PaymentAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater = null;
    /**
     * Holder of the row being bound right now; getView reassigns it on every call and
     * switchPayment reads it.
     */
    private ViewHolder holder = null;
    private LinkedList<PaymentItem> mPaymentItems;
    private PaymentItem mPaymentItem;
    /**
     * Position of the checked row. The default -1 matches no position, so no row is checked while
     * the list is null.
     */
    private int mCurrPay = -1;

    public PaymentAdapter(Context context, LinkedList<PaymentItem> paymentItems) {
        this.mContext = context;
        this.mPaymentItems = paymentItems;
        // inflater 布局渲染器
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (paymentItems != null) {
            mCurrPay = GFTPayUtil.getIntRecPayment(paymentItems);
        }
    }

    /**
     * Sets the selected position. getView reads mCurrPay, so the mark moves only when the list
     * redraws.
     */
    public void setCurrentPosition(int position) {
        this.mCurrPay = position;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view requests nothing from getItem or
        // getView, which read the list without a null check.
        return mPaymentItems != null ? mPaymentItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mPaymentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        mPaymentItem = mPaymentItems.get(position);
        // Inflates only when no recycled row is offered. The holder goes into the view tag, so a
        // reused row skips the findViewById lookups.
        if (convertview == null) {
            holder = new ViewHolder();
            convertview = inflater.inflate(
                    R.layout.activity_payment_item, parent, false);
            // 支付方式名称
            holder.tv_name = (TextView) convertview
                    .findViewById(R.id.payment_item_rl_tv_name);
            // 是否选中
            holder.iv_choose = (ImageView) convertview
                    .findViewById(R.id.payment_item_rl_iv_select);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }
        switchPayment(mPaymentItem);
        // Both branches set visibility because a recycled row keeps the state of the row it last
        // showed. INVISIBLE keeps the mark's space, so the labels stay aligned.
        if (position == mCurrPay) {
            holder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_choose.setVisibility(View.INVISIBLE);
        }
        return convertview;
    }

    /**
     * 切换商品支付
     */
    private void switchPayment(PaymentItem paymentItem) {
        // TextUtils.equals handles null, so an item with a null name matches no channel.
        if (TextUtils.equals(paymentItem.getName(), Constant.PAY_UNION)) {
            holder.tv_name.setText(R.string.paymethod_rl_tv_unionpay);
            Drawable img_off = ContextCompat.getDrawable(mContext,
                    R.drawable.icon_unionpay);
            // 必须设置图片大小，否则不显示
            img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                    img_off.getMinimumHeight());
            // Only the left drawable slot is filled; the top, right and bottom slots are cleared
            // with null.
            holder.tv_name.setCompoundDrawables(img_off, null, null, null);
        } else if (TextUtils.equals(paymentItem.getName(), Constant.PAY_WX)) {
            holder.tv_name.setText(R.string.paymethod_rl_tv_wxpay);
            Drawable img_off = ContextCompat.getDrawable(mContext,
                    R.drawable.icon_wxpay);
            // 必须设置图片大小，否则不显示
            img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                    img_off.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(img_off, null, null, null);
        }else if (TextUtils.equals(paymentItem.getName(), Constant.PAY_GHT)) {
            holder.tv_name.setText(R.string.paymethod_rl_tv_ghtpay);
            Drawable img_off = ContextCompat.getDrawable(mContext,
                    R.drawable.icon_ghtpay);
            // 必须设置图片大小，否则不显示
            img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                    img_off.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(img_off, null, null, null);
        }
    }

    private class ViewHolder {
        private TextView tv_name;
        private ImageView iv_choose;
    }
}
