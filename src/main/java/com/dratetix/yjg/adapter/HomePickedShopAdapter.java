/*
 * Feeds a RecyclerView of picked shops, choosing each row by the bean's item type. For type 0, the
 * LinearLayoutManager's orientation decides between a vertical expandable shop row and a compact
 * horizontal card. Types 2 and 3 become a location message row. The base AbsRecyclerViewAdapter
 * supplies recyclerView, the context and the trailing bindItemEvents call. Per-bean show-more
 * flags track expansion of vertical rows. In the horizontal layout, the first row is measured with
 * the longest shop name so its container height can be fixed. clearAll resets the data, the flags
 * and the longest name together.
 */
package com.dratetix.yjg.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ShopListItemView;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.SchemeBean;
import com.hedgehog.ratingbar.RatingBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class HomePickedShopAdapter extends AbsRecyclerViewAdapter {

    /**
     * A final reference to the caller's list; addBeans and clearAll change that list in place
     * rather than swapping it.
     */
    private final List<HomeShopBean.ListBean> beans;
    /**
     * One flag per bean, read by index for vertical rows. addBeans does not extend it, so callers
     * pair that call with addShowMoreFlags.
     */
    private List<Boolean> showMoreFlags = new ArrayList<>();
    /**
     * Used as the Glide lifecycle source and cast to View.OnClickListener for location rows, so
     * the fragment must implement that interface or binding those rows throws.
     */
    private Fragment fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClickableHolder(parent, viewType);
    }

    /**
     * Starts every bean collapsed. Later additions need addShowMoreFlags to keep the flags
     * aligned.
     */
    public HomePickedShopAdapter(Fragment fragment, RecyclerView recyclerView,List<HomeShopBean.ListBean> beans) {
        super(recyclerView);
        this.fragment = fragment;
        this.beans = beans;
        CommonUtils.logDebug( "--------------" + this.beans.size());
        for (int i = 0; i < this.beans.size(); i++) {
            showMoreFlags.add(false);
        }
    }

    /**
     * layoutId is the view type. The parent's context is stored first so getContext works for
     * inflation. The orientation test casts the layout manager to LinearLayoutManager, so type 0
     * rows need one.
     */
    public ClickableViewHolder createClickableHolder(ViewGroup parent, int layoutId) {
        setContext(parent.getContext());

        ClickableViewHolder viewHolder = null;
        if (layoutId == 0) {
            if (((LinearLayoutManager)recyclerView.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL){
                viewHolder = new HorPickItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_hor_picked_shop, parent, false));
            } else {
                viewHolder = new VerPickedItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_picked_home_shop, parent, false));
            }
        }else if(layoutId==2){
            // Types 2 and 3 share one layout; bindItemEvents sets different text and visibility
            // for each.
            viewHolder=new LocationFailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.location_fail_view,parent,false));
        }else if(layoutId==3){
            viewHolder=new LocationFailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.location_fail_view,parent,false));
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return beans.get(position).getItemType();
    }

    @Override
    public void bindItemEvents(ClickableViewHolder clickableHolder, final int position) {
        final HomeShopBean.ListBean liftBean = beans.get(position);

        if (clickableHolder instanceof VerPickedItemViewHolder) {
            ((VerPickedItemViewHolder) clickableHolder).shopItemView.setVisibility(View.VISIBLE);
            VerPickedItemViewHolder shopItemViewHolder = (VerPickedItemViewHolder) clickableHolder;

            shopItemViewHolder.shopItemView.setData(liftBean);

            // The inverse of the flag: a collapsed row (false) shows the show-more button.
            shopItemViewHolder.shopItemView.setShowButton(!showMoreFlags.get(position));
            shopItemViewHolder.shopItemView.setIShowMoreListener(new ShopListItemView.ShowMoreListener() {
                @Override
                public void onShowChanged(boolean show) {
                    // Updates the flag for the position captured at bind time.
                    showMoreFlags.set(position, show);
                }
            });

            shopItemViewHolder.shopItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    SchemeBean schemeBean = new SchemeBean();
                    schemeBean.setSalesOutletUID(beans.get(position).getSalesOutletUID());
                    schemeBean.setSource(3);
                    ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Vertical and horizontal rows finish with the base class bind; location rows skip it.
            super.bindItemEvents(clickableHolder, position);
        } else if (clickableHolder instanceof HorPickItemViewHolder) {
            final HorPickItemViewHolder horHolder = (HorPickItemViewHolder) clickableHolder;
            Glide.with(fragment.getActivity()).load(CommonUtils.getImageUrl(CommonUtils.getImageUrl(liftBean.getLogo()))).into(horHolder.picImage);
            horHolder.nameText.setText(liftBean.getSalesOutletName());
            // The rating is fixed at 5 stars; no bean value is read for it.
            horHolder.ratingBar.setStar(5.0f);

            horHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    SchemeBean schemeBean = new SchemeBean();
                    schemeBean.setSalesOutletUID(beans.get(position).getSalesOutletUID());
                    schemeBean.setSource(3);
                    ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Only the first horizontal row runs this measuring step; the other rows just show
            // their own name.
            if (position == 0) {
                // 先用最长的店名撑开高度，测量后固定容器高度
                for (HomeShopBean.ListBean item : beans) {
                    // Null names are skipped. longestName is a field and is reset only by
                    // clearAll, so between clears it only grows across binds.
                    if (item.getSalesOutletName() != null && item.getSalesOutletName().length() > longestName.length())
                        longestName = item.getSalesOutletName();
                }
                // Showing the longest name first makes the container lay out at the height that
                // name needs, for example when it wraps onto two lines.
                horHolder.nameText.setText(longestName);
                // post defers the read until after layout, when getHeight returns the laid-out
                // size; reading it at once would give the old height.
                horHolder.container.post(new Runnable() {
                    @Override
                    public void run() {
                        itemHeight = horHolder.container.getHeight();
                        // Puts back this row's own name once the tall height has been measured.
                        horHolder.nameText.setText(liftBean.getSalesOutletName());

                        ViewGroup.LayoutParams params = horHolder.container.getLayoutParams();
                        // Pinning the measured height stops the container from shrinking when the
                        // shorter real name is shown.
                        params.height = itemHeight;
                        horHolder.container.setLayoutParams(params);
                    }
                });
            } else {
                horHolder.nameText.setText(liftBean.getSalesOutletName());
            }

            super.bindItemEvents(clickableHolder, position);
        }else if (clickableHolder instanceof LocationFailViewHolder){
            LocationFailViewHolder locationFailViewHolder=(LocationFailViewHolder)clickableHolder;
            // Type 2 sends both the manual-position button and the open-location view to the
            // fragment and shows "location not enabled". Type 3 hides open-location and the spacer
            // and shows "location failed".
            if (liftBean.getItemType()==2){
                locationFailViewHolder.diyButton.setOnClickListener((View.OnClickListener)fragment);
                locationFailViewHolder.openLocationView.setOnClickListener((View.OnClickListener)fragment);
                locationFailViewHolder.messageText.setText("定位未开启");
            }else if (liftBean.getItemType()==3){
                locationFailViewHolder.diyButton.setOnClickListener((View.OnClickListener)fragment);
                locationFailViewHolder.openLocationView.setVisibility(View.GONE);
                locationFailViewHolder.spaceView.setVisibility(View.GONE);
                locationFailViewHolder.messageText.setText("定位失败");
            }
        }
    }

    private String longestName = "";
    private int itemHeight = 0;

    /**
     * start is used as a count: it appends that many collapsed flags, e.g. 10 after adding 10
     * beans.
     */
    public void addShowMoreFlags(int start) {
        for (int i = 0; i < start; i++) {
            showMoreFlags.add(false);
        }
    }

    public void clearShowMoreFlags() {
        showMoreFlags.clear();
    }

    /**
     * The insert starts at the old size. For example, 5 existing beans plus 3 new ones notify an
     * insert at position 5 with count 3; an empty input makes addAll return false, so nothing is
     * notified.
     */
    public void addBeans(List<HomeShopBean.ListBean> listBeans) {
        final int startPosition = beans.size();
        if (beans.addAll(listBeans))
            notifyItemRangeInserted(startPosition, listBeans.size());
    }

    public class VerPickedItemViewHolder extends ClickableViewHolder {
        public ShopListItemView shopItemView;
        public RecyclerView pickShopList;

        VerPickedItemViewHolder(View view) {
            super(view);
            shopItemView = (ShopListItemView) findView(R.id.shop_list_item_view);
            pickShopList = (RecyclerView) findView(R.id.rv_pick_shop);
        }
    }

    public class HorPickItemViewHolder extends ClickableViewHolder {
        public ImageView picImage;
        public TextView nameText;
        public RatingBar ratingBar;
        public View container;

        HorPickItemViewHolder(View view) {
            super(view);
            picImage = (ImageView) findView(R.id.shop_main_pic);
            nameText = (TextView) findView(R.id.tv_shop_name);
            ratingBar = (RatingBar) findView(R.id.rb_star);
            container = findView(R.id.ll_container);
        }
    }
    /*定位失败或者未开启定位*/
    public class LocationFailViewHolder extends ClickableViewHolder{
        /**
         * These initializers run after super(view), so findView can already search the inflated
         * location layout.
         */
        View diyButton=findView(R.id.btn_pos_diy);
        View openLocationView=findView(R.id.open_location);
        TextView messageText=(TextView)findView(R.id.loc_message);
        View spaceView=findView(R.id.space);

        LocationFailViewHolder(View view) {
            super(view);
        }
    }
    //清空数据
    public void clearAll(){
        // The list, the flags and longestName are cleared together, so the next horizontal bind
        // measures afresh; notifyDataSetChanged redraws the now-empty list.
        beans.clear();
        showMoreFlags.clear();
        longestName = "";
        notifyDataSetChanged();
    }
}
