/*
 * Binds the product rows of one shop category list and scrolls that list to a chosen group. Each
 * bind reads the row's ListBean for the preferred badge, stock, supported card names parsed from
 * JSON, name, picture and a price. The store's partner flag switches that price to a fixed "1份"
 * label. A tap packs the bean and its position into a Bundle for listener.showFragment.
 * scrollToItem maps an index through positions to an adapter row and brings that row near the top;
 * when the row lies below the screen it sets pendingScroll so ScrollRestoreListener repeats the
 * alignment after the first scroll.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CommoditySelectionButton;
import com.dratetix.yjg.widget.CornerLayout;
import com.dratetix.yjg.widget.ImageViewPlus;
import com.bellavio.library.bean.ListBeanDerive;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商家主页分类商品 右边RecyclerView适配器
 */
public class ShopHomeRightAdapter extends RecyclerView.Adapter{
    /**
     * Backing rows; the constructor replaces this empty list with a reference to the caller's
     * list, so changes the caller makes to it show up here.
     */
    private List<ListBeanDerive> items=new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    private static final String TAG = ShopHomeRightAdapter.class
            .getSimpleName();
    /**
     * Maps each index given to scrollToItem to the adapter row that should be scrolled to.
     */
    private ArrayList<Integer> positions=new ArrayList<>();
    /**
     * True while a jump to a row below the visible range is waiting for its second, aligning pass.
     */
    private boolean pendingScroll =false;
    /**
     * Supplies the store info for the price branch and opens the detail fragment on a tap.
     */
    private SkuStoreFragmentRoot.SkuStoreFragmentRootListener listener;

    public ShopHomeRightAdapter(Context context, SkuStoreFragmentRoot.SkuStoreFragmentRootListener listener, List<ListBeanDerive> items, ArrayList<Integer> positions, RecyclerView recyclerView) {
        this.context=context;
        this.items=items;
        this.positions=positions;
        this.recyclerView=recyclerView;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopHomeRightViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_home_right,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ShopHomeRightViewHolder viewHolder=(ShopHomeRightViewHolder)holder;
        final SKUProductList.ListBean bean=items.get(position).getListBean();
        // Only the exact string "1" shows the badge; null or any other value hides it.
        if ("1".equals(bean.getIsPrefer())){ //是否为最佳赔
            viewHolder.optimalMsgLayout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.optimalMsgLayout.setVisibility(View.GONE);
        }
        /*口味等库存*/
        int sotck=Integer.parseInt(bean.getStock());
        // The stock string must parse as an integer; zero or a negative count shows the sold-out
        // icon.
        if (sotck>0){
            viewHolder.soldOutIcon.setVisibility(View.GONE);
        }else {
            viewHolder.soldOutIcon.setVisibility(View.VISIBLE);
        }
        /*支持的卡类型*/
        if (TextUtils.isEmpty(bean.getSupportRCCategory())){
            viewHolder.cardRecyclerView.setVisibility(View.GONE);
        }else {
            // Expects a JSON array of objects and keeps each object's "Name" value, e.g.
            // [{"Name":"A"},{"Name":"B"}] gives ["A","B"]; a null or empty field has already
            // hidden the list above.
            try {
                Type type = new TypeToken<List<HashMap<String,String>>>() {}.getType();
                List<HashMap<String,String>> list=CommonUtils.gson.fromJson(bean.getSupportRCCategory(),type);
                List<String> list1=new ArrayList<>();
                for (int i=0;i<list.size();i++){
                    HashMap<String,String> map=list.get(i);
                    list1.add(map.get("Name"));
                }
                // A fresh layout manager and adapter are set on every bind because the holder may
                // be recycled from a row with other cards; nested scrolling is off so the inner
                // list does not scroll on its own inside the outer one.
                viewHolder.cardRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                viewHolder.cardRecyclerView.setNestedScrollingEnabled(false);
                Card336Adapter adapter=new Card336Adapter(list1,context,true);
                adapter.expanded = false;
                viewHolder.cardRecyclerView.setAdapter(adapter);
                viewHolder.cardRecyclerView.setVisibility(View.VISIBLE);
            }catch (Exception e){
                viewHolder.cardRecyclerView.setVisibility(View.GONE);
            }
        }
        viewHolder.nameText.setText(bean.getName());
        Glide.with(context)
                .load(CommonUtils.imageUrl(bean.getProductPictures()))
                .into(viewHolder.logoImage);
        viewHolder.selectionButton.setData(listener,bean);
        viewHolder.nameText.setText(bean.getName());
        Glide.with(context)
                .load(CommonUtils.imageUrl(bean.getProductPictures()))
                .into(viewHolder.logoImage);
        /*是否为合伙人*/
        if (listener.getStoreInfo().isPartner()){
            // For a partner store no currency symbol is shown and the price reads "1份"; otherwise
            // the symbol from UserConfigure precedes the default price formatted by fmtMicrometer.
            viewHolder.currencySymbolText.setVisibility(View.GONE);
            viewHolder.priceText.setText("1份");
        }else {
            viewHolder.currencySymbolText.setVisibility(View.VISIBLE);
            viewHolder.currencySymbolText.setText(UserConfigure.currencySymbol);
            viewHolder.priceText.setText(CommonUtils.fmtMicrometer(bean.getDefaultPrice()));
        }
        viewHolder.selectionButton.setData(listener,bean);
        // The divider is hidden on every row.
        viewHolder.bottomLine.setVisibility(View.GONE);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine's enter and exit calls bracket the handler so the click is
                // recorded.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Bundle bundle=new Bundle();
                bundle.putSerializable("bean", bean);
                // position is the value captured when this row was bound, not looked up at click
                // time.
                bundle.putInt("position",position);
                // The receiver is asked for the fragment named by this string and finds the
                // product under "bean".
                listener.showFragment(bundle,"SkuGoodsDetailsFragment");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 滚动
     * @param position
     */
    public void scrollToItem(int position){
        // Indexes at or past the item count are ignored and nothing scrolls.
        if (position<items.size()) {
            scrollToPositionTop(position);
        }
    }

    private void scrollToPositionTop(int position){
        // Both lookups cast to LinearLayoutManager; the results are the adapter positions of the
        // first and last rows that are at least partly on screen.
        int firstItem=((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();//可见的第一个
        int lastItem=((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();//可见的最后一个
        int moverPosition=positions.get(position);
        // Each call starts with no pending pass and installs a new listener carrying this index,
        // which replaces the previous one.
        pendingScroll=false;
        recyclerView.setOnScrollListener(new ScrollRestoreListener(position));
        //如果moverPosition比可见第一项之前的话
        if (moverPosition<=firstItem){
            // A row at or above the first visible one is brought in by scrollToPosition, which for
            // a row above the screen aligns it with the top edge.
            recyclerView.scrollToPosition(moverPosition);
        }else if (moverPosition<=lastItem){
            //在中间部分 可以滑动
            View v= recyclerView.getChildAt(moverPosition-firstItem);
            // getChildAt counts only attached children, starting at the first visible row, so the
            // target's child index is its adapter row minus firstItem; scrolling by its top minus
            // 50 leaves it 50 px below the top, e.g. top 320 gives scrollBy(0, 270).
            int top=v.getTop();//当前item距离顶部的距离
            int offset=50;//微调
            int distance=top-offset;
            recyclerView.scrollBy(0,distance);//滑动

        }else {
            // A row below the screen is only scrolled into view at the bottom here, so
            // pendingScroll asks the listener to run this method again once the row is visible and
            // the middle branch can align it.
            recyclerView.scrollToPosition(moverPosition);
            pendingScroll = true;
        }

    }

    //RecyclerView滑动监听器
    class ScrollRestoreListener extends RecyclerView.OnScrollListener {
        /**
         * Index into positions that the second pass scrolls to.
         */
        private int targetPosition =0;
        ScrollRestoreListener(int targetPosition){
            this.targetPosition=targetPosition;
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The flag is cleared before the repeat call, so the pass runs once; the scroll it
            // causes starts another pass only if that call again finds the row below the screen.
            if (pendingScroll){
                pendingScroll=false;
                scrollToPositionTop(targetPosition);
            }

        }
    }

    /**
     * Looks up every child view once per inflated row so that binds only set values.
     */
    class ShopHomeRightViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView priceText;
        TextView currencySymbolText;//货币符号
        ImageView soldOutIcon;
        ImageViewPlus logoImage;
        LinearLayout itemLayout;
        LinearLayout bottomLine;
        LinearLayout numButtonLayout;
        CommoditySelectionButton selectionButton;
        CornerLayout optimalMsgLayout;
        RecyclerView cardRecyclerView;
        ShopHomeRightViewHolder(View convertView){
            super(convertView);
            currencySymbolText=(TextView)convertView.findViewById(R.id.tttt) ;
            nameText=(TextView)convertView.findViewById(R.id.my_test) ;
            priceText=(TextView)convertView.findViewById(R.id.price) ;
            soldOutIcon=(ImageView)convertView.findViewById(R.id.yishouqing) ;
            logoImage=(ImageViewPlus)convertView.findViewById(R.id.logo) ;
            itemLayout=(LinearLayout)convertView.findViewById(R.id.item) ;
            bottomLine=(LinearLayout)convertView.findViewById(R.id.botton_line) ;
            numButtonLayout=(LinearLayout)convertView.findViewById(R.id.num_button);
            selectionButton=(CommoditySelectionButton)convertView.findViewById(R.id.csb);
            optimalMsgLayout=(CornerLayout)convertView.findViewById(R.id.cl_optimal_msg);
            cardRecyclerView=(RecyclerView)convertView.findViewById(R.id.logo_336card);
        }
    }
}
