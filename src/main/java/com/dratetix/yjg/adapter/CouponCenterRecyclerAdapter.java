/*
 * Lists coupon-centre entries as picture rows on top of AbsRecyclerViewAdapter. onCreateViewHolder
 * forwards to createItemViewHolder, and onBindViewHolder forwards to bindItemEvents.
 * createItemViewHolder stores the parent's context with setContext, and bindItemEvents later reads
 * that context through getContext() for Glide. Each row loads the entry's formatted picture URL,
 * or issues a load with a null model when the URL is null or empty. The list is held by reference,
 * so clearCoupons empties the caller's list in place.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.CouponCenterBean;
import com.bellavio.library.bean.SalesList;

import java.util.List;

/**
 * 领券中心列表的适配器. <br>
 */
public class CouponCenterRecyclerAdapter extends AbsRecyclerViewAdapter {

    Activity activity;

    private final List<CouponCenterBean.ListBean> coupons;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns only ItemViewHolder, which extends
        // ClickableViewHolder.
        bindItemEvents(((ClickableViewHolder) holder), position);
    }

    public CouponCenterRecyclerAdapter(RecyclerView recyclerView, List<CouponCenterBean.ListBean> coupons) {
        super(recyclerView);
        this.coupons = coupons;
    }

    public CouponCenterRecyclerAdapter(RecyclerView recyclerView, List<CouponCenterBean.ListBean> coupons, OnCouponSalesSelectListener onCouponSalesSelectListener) {
        super(recyclerView);
        this.coupons = coupons;
    }

    public CouponCenterRecyclerAdapter(Activity activity, RecyclerView recyclerView, List<CouponCenterBean.ListBean> coupons) {
        super(recyclerView);
        this.activity = activity;
        this.coupons = coupons;
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here because bindItemEvents reads it through getContext().
        // RecyclerView creates a holder before it binds one, so the context is set by the time
        // binding runs.
        setContext(parent.getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_center_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. clearCoupons and bindItemEvents, however, use the list
        // without such a check.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void bindItemEvents(final ClickableViewHolder holder, final int position) {
        CouponCenterBean.ListBean coupon = coupons.get(position);
        // Rows without a picture URL still issue a Glide request into the same ImageView, with a
        // null model, so the view does not keep a request started for its previous row.
        if (coupon.getPictureUrl()!=null && coupon.getPictureUrl().length()>0){
            Glide.with(getContext()).load(CommonUtils.formatImageUrl(coupon.getPictureUrl())).into(((ItemViewHolder) holder).couponImage);
        } else {
            Glide.with(getContext()).load((String) null).into(((ItemViewHolder) holder).couponImage);
        }
    }

    public class ItemViewHolder extends ClickableViewHolder {

        /**
         * 优惠券图片.
         */
        public ImageView couponImage;

        ItemViewHolder(View view) {
            super(view);
            couponImage = (ImageView) findView(R.id.iv_coupon);
        }
    }

    /**
     * 清空优惠券列表. <br>
     */
    public void clearCoupons() {
        // Clears the list object passed to the constructor, then redraws with a count of zero.
        coupons.clear();
        notifyDataSetChanged();
    }

    /**
     * 选择优惠券对应的商户列表的事件监听器. <br>
     */
    public interface OnCouponSalesSelectListener {
        /**
         * 商户选择事件.
         *
         * @param holder 当前点击条目的视图持有者.
         * @param pos    当前点击条目在列表中的位置.
         */
        void onSalesSelected(ClickableViewHolder holder, int pos, List<SalesList.ListBean> salesList);
    }
}
