/*
 * Lists the products of an order, with each row showing a name, a quantity label and a price
 * field. The three constructors decide how rows render. displayMode switches the price field
 * between a count of portions and a unit price, and showQuantity shows or hides the quantity
 * label, which reads like "×3" for quantity 3. Rows are recycled through a ProductHolder tag, and
 * every view is rewritten on each getView call.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.config.UserConfigure;

import java.util.List;

/**
 * 展示订单列表信息的adapter
 *
 */
public class OrderProductsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    private ProductHolder holder = null;
    private List<DetailByCodeBean.ProductsBean> products;
    /**
     * Defaults to true, so only the boolean constructor can hide the quantity label.
     */
    private boolean showQuantity = true;
    //17显示份数，其他显示金额
    private int displayMode;

    public OrderProductsAdapter(Context context, List<DetailByCodeBean.ProductsBean> products) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.products = products;
    }

    /**
     * Sets the display mode and leaves showQuantity at true.
     */
    public OrderProductsAdapter(Context context,
                                List<DetailByCodeBean.ProductsBean> products, int displayMode) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.products = products;
        this.displayMode = displayMode;
    }

    /**
     * Leaves displayMode at 0, so rows built this way always show the unit price.
     */
    public OrderProductsAdapter(Context context, List<DetailByCodeBean.ProductsBean> products, boolean show) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.products = products;
        this.showQuantity = show;
    }

    @Override
    public int getCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ProductHolder();
            convertView = inflater.inflate(R.layout.activity_sku_order_details_items, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_goods_money);
            holder.quantity = (TextView) convertView.findViewById(R.id.tv_goods_number);
            convertView.setTag(holder);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }
        //商品名字
        holder.name.setText(products.get(position).getProductName());
        //商品数量
        holder.quantity.setText("×" + products.get(position).getQuantity());

        //商品的价格
        if (displayMode == 17) {
            // In mode 17 the price field repeats the quantity with the portion unit instead of a
            // money amount; for example, quantity 3 gives "3份".
            holder.price.setText(String.format("%s份", products.get(position).getQuantity()));
        } else {
            // Any other mode, including the default 0, prints the configured currency symbol
            // followed by the unit price as formatted by CommonUtils.fmtMicrometer.
            holder.price.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(products.get(position).getUnitPrice()));
        }
        // Both branches set visibility explicitly. GONE also removes the label's space from the
        // row layout.
        if (showQuantity) {
            holder.quantity.setVisibility(View.VISIBLE);
        } else {
            holder.quantity.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ProductHolder {
        private TextView name;
        private TextView price;
        private TextView quantity;
    }
}
