/*
 * Binds shop rows for a list of sales outlets, showing the name with a delivery icon, the address,
 * an open or closed label, the logo and the distance. Each bind resets the name's compound
 * drawables before choosing an icon. It sets the status label from the outlet status and the open
 * flag, and formats the distance in metres or kilometres. It then passes the holder to the base
 * class's bindItemEvents. The adapter creates only MainMenuViewHolder rows.
 */
package com.dratetix.yjg.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.SalesList;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ShopMenuMainRecyclerAdapter extends AbsRecyclerViewAdapter {

    /**
     * Backing outlets, kept by reference from the constructor.
     */
    private final List<SalesList.ListBean> shops;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClickableViewHolder(parent, viewType);
    }

    public ShopMenuMainRecyclerAdapter(RecyclerView rv, List<SalesList.ListBean> shops) {
        super(rv);
        this.shops = shops;
    }

    public ClickableViewHolder createClickableViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new MainMenuViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public void bindItemEvents(ClickableViewHolder holder, int position) {
        if (holder instanceof MainMenuViewHolder) {
            MainMenuViewHolder menuHolder = (MainMenuViewHolder) holder;
            SalesList.ListBean shop = shops.get(position);

            menuHolder.nameText.setText(shop.getSalesOutletName());
            menuHolder.addressText.setText(shop.getAddress());
            // Clearing first keeps a recycled row from showing the previous outlet's icon when
            // this outlet has no type or a type without an icon.
            menuHolder.nameText.setCompoundDrawables(null,null,null,null);
            // An empty or null type skips the icon; a non-empty type must parse as an integer.
            if (!TextUtils.isEmpty(shop.getDeliveryType())){
                // Types 1 and 2 each set the right-hand icon. Type 0, like any other value, shows
                // no icon.
                switch (Integer.parseInt(shop.getDeliveryType())){
                    case 1:
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(),R.mipmap.icon_shangmen);
                        Drawable drawable = new BitmapDrawable(bitmap);
                        /// 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        // The icon goes in the right-hand slot of the name text.
                        menuHolder.nameText.setCompoundDrawables(null,null,drawable,null);
                        break;
                    case 2:
                        Bitmap bitmap1 = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(),R.mipmap.icon_wai);
                        Drawable drawable1 = new BitmapDrawable(bitmap1);
                        /// 这一步必须要做,否则不会显示.
                        drawable1.setBounds(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                        menuHolder.nameText.setCompoundDrawables(null,null,drawable1,null);
                        break;
                }

            }
            // Status "1" with an open shop hides the label, and status "1" while closed shows
            // "休息中"; any other status, null included, shows "暂停营业" whatever isOpen returns.
            if("1".equals(shop.getStatus())){
                if(shop.isOpen()){
                    menuHolder.statusText.setVisibility(View.GONE);
                }else {
                    menuHolder.statusText.setVisibility(View.VISIBLE);
                    // The label is drawn at 80 % opacity in both shown cases.
                    menuHolder.statusText.setAlpha(0.8f);
                    menuHolder.statusText.setText("休息中");
                }
            }else {
                menuHolder.statusText.setVisibility(View.VISIBLE);
                menuHolder.statusText.setAlpha(0.8f);
                menuHolder.statusText.setText("暂停营业");
            }

            Glide.with(getContext())
                    .load(CommonUtils.imageUrl(shop.getLogo()))
                    .into(menuHolder.pictureView);
            // Distances over 1000 show in km with one decimal, e.g. 1534 gives "1.5km"; 1000 or
            // less are truncated to whole metres, e.g. 999.7 gives "999m". String.format uses the
            // default locale, so the decimal separator can differ.
            if (Double.valueOf(shop.getDistance())>1000){
                menuHolder.distanceText.setText(String.format("%.1fkm",shop.getDistance()/1000.0));
            }else {
                menuHolder.distanceText.setText((int)shop.getDistance()+"m");
            }
            // Reached only for MainMenuViewHolder, after every field has been set.
            super.bindItemEvents(holder, position);
        }
    }

    class MainMenuViewHolder extends ClickableViewHolder {

        ImageView pictureView;
        TextView nameText;
        ImageView nameIcon;
        TextView addressText;
        TextView subText;//关键字
        TextView distanceText;//距离
        TextView statusText;//店铺状态

        /**
         * Finds each child view once per inflated row so that bind only sets values.
         */
        MainMenuViewHolder(View rootView) {
            super(rootView);
            pictureView = (ImageView) findView(R.id.shop_main_pic);
            nameText = (TextView) findView(R.id.home_list_name);
            nameIcon=(ImageView)findView(R.id.home_list_name_iv);
            addressText = (TextView) findView(R.id.home_list_address_tv);
            subText = (TextView) findView(R.id.home_list_sub_tv);
            distanceText=(TextView)findView(R.id.home_list_name_len_tv);
            statusText=(TextView)findView(R.id.xiuxizhong);
        }
    }
}
