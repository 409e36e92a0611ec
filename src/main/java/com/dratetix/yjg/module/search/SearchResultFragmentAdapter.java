/*
 * Binds shop search results into RecyclerView rows, each showing a shop summary view and up to two
 * of its products in a nested list. shopList holds the shops and moreStates holds one expanded
 * flag per shop at the same index, so both lists must stay aligned with positions; the
 * constructor, setShopList and addMoreStates append flags, and clearMoreStates empties them.
 * Binding a row restores the shop view's button from its flag and installs a listener that writes
 * changes back. Tapping a row routes to the shop home screen.
 */
package com.dratetix.yjg.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.ShopListItemView;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.SchemeBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家搜索列表适配器
 */

public class SearchResultFragmentAdapter extends AbsRecyclerViewAdapter {

    private List<HomeShopBean.ListBean> shopList;
    /**
     * Index i is true when shop i's summary has been expanded through its show-more control; if
     * this list is shorter than shopList, bindItemEvents throws IndexOutOfBoundsException for the
     * missing positions.
     */
    private List<Boolean> moreStates = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The list must be non-null, since its size seeds one false flag per shop; for example three
     * shops give flags [false, false, false].
     */
    public SearchResultFragmentAdapter(RecyclerView view, List<HomeShopBean.ListBean> list) {
        super(view);
        shopList = list;
        for (int i = 0; i < shopList.size(); i++) {
            moreStates.add(false);
        }
    }

    /**
     * Swaps in the new list and appends one false flag per shop after any flags already held;
     * clearMoreStates is the only call here that empties them.
     */
    public void setShopList(List<HomeShopBean.ListBean> shopList) {
        this.shopList = shopList;
        for (int i = 0; i < shopList.size(); i++) {
            moreStates.add(false);
        }
    }

    /**
     * Appends num collapsed flags for num shops added to the end of shopList; a num of zero or
     * less adds nothing.
     */
    public void addMoreStates(int num){
        for (int i = 0;i<num;i++){
            moreStates.add(false);
        }
    }

    public void clearMoreStates(){
        moreStates.clear();
    }


    /**
     * Stores the parent's context for getContext, which the nested goods adapter later uses to
     * inflate its rows and load images.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.search_result_fragment_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    @Override
    public void bindItemEvents(ClickableViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
            ItemViewHolder vh = (ItemViewHolder) holder;
            final HomeShopBean.ListBean itemBean = shopList.get(position);
            vh.shopInfoView.setData(itemBean);
            // The show-more button is shown only while the shop is not expanded, so a recycled
            // view does not keep the previous shop's state.
            vh.shopInfoView.setShowButton(!moreStates.get(position));
            vh.shopInfoView.setIShowMoreListener(new ShopListItemView.ShowMoreListener() {
                @Override
                public void onShowChanged(boolean isShow) {
                    // position is the row captured at bind time, so the flag is written for the
                    // shop this listener was created for.
                    moreStates.set(position,isShow);
                }
            });
            vh.shopInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The tapped shop's outlet UID and source 3 are wrapped in a serializable bean
                    // passed under the key SchemeBean to the routed screen.
                    SchemeBean schemeBean = new SchemeBean();
                    schemeBean.setSalesOutletUID(shopList.get(position).getSalesOutletUID());
                    schemeBean.setSource(3);
                    ARouter.getInstance()
                            .build("/ShopHomeActivity/")
                            .withSerializable("SchemeBean", schemeBean)
                            .navigation();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            final List<HomeShopBean.ListBean.ProductsBean> products = itemBean.getProducts();
            if(products != null && products.size() > 0){
                vh.listViewGoods.setVisibility(View.VISIBLE);
                // The nested list is made non-clickable, unpressed and disabled so its product
                // rows do not handle touches themselves.
                vh.listViewGoods.setClickable(false);
                vh.listViewGoods.setPressed(false);
                vh.listViewGoods.setEnabled(false);
                vh.listViewGoods.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // Caps the nested list at two rows: five products give 2, one product
                        // gives 1.
                        if(products.size() <= 2)
                            return products.size();
                        else
                            return 2;
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int index, View convertView, ViewGroup parent) {
                        // A fresh row is inflated on every call; convertView is not reused.
                        HomeShopBean.ListBean.ProductsBean product = products.get(index);
                        View view = View.inflate(getContext(),R.layout.search_result_fragment_goods_item,null);
                        ImageView ivGoods = (ImageView) view.findViewById(R.id.image);
                        TextView goodsNameTv = (TextView) view.findViewById(R.id.goods_name);
                        TextView goodsPriceTv = (TextView) view.findViewById(R.id.goods_price);
                        goodsNameTv.setText(product.getProductName());
                        // position here is the outer shop's index, not a product index, because
                        // this method's own parameter is named index; partner shops show the fixed
                        // text 1份 instead of a formatted price.
                        if(shopList.get(position).isPartner()){
                            goodsPriceTv.setText("1份");
                        }else {
                            goodsPriceTv.setText(CommonUtils.fmtMicrometer(product.getProductPrice()));
                        }
                        Glide.with(getContext()).load(CommonUtils.getImageUrl(product.getProductPicture())).
                                into(ivGoods);
                        return view;
                    }
                });
            }else {
                // Hides the nested list for shops with a null or empty product list, so a recycled
                // row shows none of the previous shop's goods.
                vh.listViewGoods.setVisibility(View.GONE);
            }
            // The base class binding runs after this row's own listeners are set.
            super.bindItemEvents(holder, position);
        }
    }

    /**
     * Holds the two child views looked up once per inflated row of search_result_fragment_item.
     */
    public class ItemViewHolder extends ClickableViewHolder {
        public ShopListItemView shopInfoView;
        public ListViewForScrollView listViewGoods;

        ItemViewHolder(View itemView) {
            super(itemView);
            listViewGoods = (ListViewForScrollView) findView(R.id.lv_order_goods_list);
            shopInfoView = (ShopListItemView) findView(R.id.sliv_Shop_info);
        }
    }
}
