/*
 * Fills a RecyclerView with sales outlets, showing each one's name, logo, distance and a subtitle
 * line made of delivery terms plus a promotion text picked by discount type. Creating a holder
 * stores the parent's context through setContext, and binding later reads it back through
 * getContext for Glide, so a holder must be created before any row is bound. Binding fills the
 * fields first and then hands the holder to the base class's bindItemEvents. The outlet list is
 * the caller's own list, so the row count follows any changes made to it.
 */
package com.dratetix.yjg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.config.UserConfigure;

import java.util.List;

public class ShopMenuTakeRecyclerAdapter extends AbsRecyclerViewAdapter {

    /**
     * Kept by reference, so getItemCount reflects the caller's list, and changes to that list
     * still need a notify call to redraw.
     */
    private final List<SalesList.ListBean> shops;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ShopMenuTakeRecyclerAdapter(RecyclerView recyclerView, List<SalesList.ListBean> itemList) {
        super(recyclerView);
        this.shops = itemList;
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Must run before any bind, because bindItemEvents loads the logo with the context read
        // back through getContext.
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_category_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }


    public class ItemViewHolder extends ClickableViewHolder {

        //图片
        public ImageView picture;
        //名称
        public TextView name;
        //名称图标
        public ImageView nameIcon;
        //地址
        public TextView address;
        //副标题
        public TextView subText;
        //副图标
        public ImageView subIcon;
        //距离
        public TextView distanceText;

        ItemViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) findView(R.id.shop_main_pic);
            name = (TextView) findView(R.id.home_list_name);
            nameIcon = (ImageView) findView(R.id.home_list_name_iv);
            address = (TextView) findView(R.id.home_list_address_tv);
            subText = (TextView) findView(R.id.home_list_sub_tv);
            subIcon = (ImageView) findView(R.id.home_list_sub_iv);
            distanceText = (TextView) findView(R.id.home_list_name_len_tv);
        }


    }


    @Override
    public void bindItemEvents(ClickableViewHolder origHolder, int position) {
        // Holders of any other type are left untouched, and the base class's bindItemEvents is not
        // called for them either.
        if (origHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) origHolder;

            SalesList.ListBean bean = shops.get(position);
            holder.name.setText(bean.getSalesOutletName());
            Glide.with(getContext()).load(CommonUtils.getImageUrl(bean.getLogo())).into(holder.picture);
            // Distances above 1000 are shown in km with one decimal, for example 1530 becomes
            // "1.5km". Anything up to 1000 is cut to whole meters, so 999.7 becomes "999m".
            if (Double.valueOf(bean.getDistance()) > 1000)
                holder.distanceText.setText(String.format("%.1fkm", bean.getDistance() / 1000.0));
            else
                holder.distanceText.setText((int) bean.getDistance() + "m");
            String subBaseText = null;
            // A positive delivery fee is shown after the minimum order amount. A fee of zero or
            // less shows the free-delivery text instead. Both amounts use two decimals and the
            // configured currency symbol.
            if (bean.getDeliveryFee() > 0)
                subBaseText = String.format("起送价" + UserConfigure.currencySymbol + "%.2f|配送费" + UserConfigure.currencySymbol + "%.2f", bean.getMinAmountOfDelivery(), bean.getDeliveryFee());
            else
                subBaseText = String.format("起送价" + UserConfigure.currencySymbol + "%.2f|免配送费", bean.getMinAmountOfDelivery());
            // the discount type decides which promotion text follows the delivery info
            switch (bean.getDiscountType()) {
                // Type 1 and any unlisted type both hide the promotion icon and show only the
                // delivery terms.
                case 1:
                    holder.subIcon.setVisibility(View.GONE);
                    holder.subText.setText(subBaseText);
                    break;
                case 2:
                    holder.subIcon.setVisibility(View.VISIBLE);
                    // The ratio is divided by 10 for display, so a ratio of 85 reads "8.5折".
                    holder.subText.setText(subBaseText + String.format("|买单享%.1f折", bean.getDiscountRatio() / 10.0));
                    break;
                case 3:
                    holder.subIcon.setVisibility(View.VISIBLE);
                    // Type 3 shows the order threshold, the amount taken off and the cap. Type 4
                    // below shows the same text without the cap.
                    holder.subText.setText(subBaseText + String.format("|买单享每满%.2f减%.2f,上限%.2f元", bean.getMinSalesOrderAmountOfDiscount(), bean.getDiscountAmount(), bean.getMaxDiscountAmount()));
                    break;
                case 4:
                    holder.subIcon.setVisibility(View.VISIBLE);
                    holder.subText.setText(subBaseText + String.format("|买单享每满%.2f减%.2f", bean.getMinSalesOrderAmountOfDiscount(), bean.getDiscountAmount()));
                    break;
                default:
                    holder.subIcon.setVisibility(View.GONE);
                    holder.subText.setText(subBaseText);
                    break;
            }
            // Called only after every field is filled, so the base class sees a fully bound row.
            super.bindItemEvents(origHolder, position);
        }
    }
}
