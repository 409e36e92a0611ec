/*
 * Shows a product list two per row: adapter position p holds the left product at index p*2 and,
 * when it exists, the right one at p*2+1. For each side it fills the name, the price prefixed by
 * the configured currency symbol, the first picture loaded with Glide, and a sold-out mark based
 * on the stock count, then wires up three click targets. Clicking the card or the shop name opens
 * the shop home route through ARouter with source 1. Clicking the badge opens the login screen
 * when there is no login info, and otherwise opens the same route with source 2.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.OptimalActivity;
import com.dratetix.yjg.ui.activity.PwdForLoginActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.baselib.util.ActivityUtils;
import com.bellavio.library.bean.OptimalBean;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.SchemeBean;
import com.bellavio.library.config.UserConfigure;

import java.util.List;

public class OptimalRecyclerAdapter extends AbsRecyclerViewAdapter {
    /**
     * Held by reference, so clearItems empties the caller's list as well.
     */
    private final List<OptimalBean.ListBean> items;
    Activity activity;

    public OptimalRecyclerAdapter(RecyclerView recyclerView, List<OptimalBean.ListBean> items, ItemClickListener itemClickListener) {
        super(recyclerView);
        this.items = items;
    }

    public interface ItemClickListener {
        void onItemClick(AbsRecyclerViewAdapter.ClickableViewHolder holder, int position, List<SalesList.ListBean> items);
    }

    public OptimalRecyclerAdapter(RecyclerView recyclerView, List<OptimalBean.ListBean> items) {
        super(recyclerView);
        this.items = items;
    }

    public OptimalRecyclerAdapter(Activity activity, RecyclerView recyclerView, List<OptimalBean.ListBean> items) {
        super(recyclerView);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context in the base adapter. bindItemEvents reads it through
        // getContext for Glide and for launching the login screen.
        setContext(parent.getContext());
        ItemViewHolder vh = new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_optimal_list, parent, false));
        return vh;
    }

    @Override
    public int getItemCount() {
        // The row count is the item count halved and rounded up. For example, 5 items give 5/2 +
        // 5%2 = 2 + 1 = 3 rows, the last row holding only a left product. An empty or null list
        // gives 0.
        return items == null ? 0 : (items.size() / 2 + items.size() % 2);
    }

    // 每行显示两个商品，左边取 position * 2，右边取 position * 2 + 1
    @Override
    public void bindItemEvents(ClickableViewHolder holder, final int position) {
        // Because getItemCount rounds up, position*2 is always a valid index; for example, row 2
        // of 5 items reads index 4.
        final OptimalBean.ListBean left = items.get(position * 2);
        ((ItemViewHolder) holder).leftName.setText(left.getName());
        ((ItemViewHolder) holder).leftPrice.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(left.getDefaultPrice()));
        // Stays null when the picture string is null, because split then throws and the catch
        // ignores the exception.
        String[] picturedata = null;
        try {
            picturedata = left.getProductPictures().split(";");
        } catch (Exception e) {

        }
        // Splitting a non-null string always yields at least one element, so only a null picture
        // string reaches the else branch. That branch clears the image so a recycled row shows no
        // old picture.
        if (picturedata != null && picturedata.length > 0) {
            // Only the first ';'-separated name is used; it is appended to a fixed image host
            // prefix and passed through CommonUtils.formatUrl before loading.
            Glide.with(getContext()).load(CommonUtils.formatUrl("http://images.example/" + picturedata[0])).into(((ItemViewHolder) holder).leftLogo);
        } else {
            ((ItemViewHolder) holder).leftLogo.setImageDrawable(null);
        }
        // Stock arrives as a string, and a null or non-integer value makes parseInt throw without
        // being caught here. A stock of 0 or below shows the sold-out mark.
        if (Integer.parseInt(left.getStock()) > 0) {
            ((ItemViewHolder) holder).leftSoldOut.setVisibility(View.GONE);
        } else {
            ((ItemViewHolder) holder).leftSoldOut.setVisibility(View.VISIBLE);
        }

      ((ItemViewHolder)holder).leftLayout.setOnClickListener(new View.OnClickListener(){
          @Override
          public void onClick(View v) {
              // The card click sends source 1, while the badge click further down sends source 2
              // once a login exists.
              SchemeBean schemeBean=new SchemeBean();
              schemeBean.setSalesOutletUID(left.getSalesOutletUID());
              schemeBean.setProductUID(left.getUniqueID());
              schemeBean.setSource(1);
              ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();
          }
      });

        ((ItemViewHolder) holder).leftShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same navigation as the card click, so the shop name and the card
                // open the same screen.
                SchemeBean schemeBean=new SchemeBean();
                schemeBean.setSalesOutletUID(left.getSalesOutletUID());
                schemeBean.setProductUID(left.getUniqueID());
                schemeBean.setSource(1);
                ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();
            }
        });

        ((ItemViewHolder) holder).leftBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no stored login info, the user is sent to the password login screen with
                // OptimalActivity's class name under TAG, and no navigation happens.
                if (GwtKeyApp.getInstance().getLoginInfo() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TAG", OptimalActivity.class.getName());
                    ActivityUtils.launchActivity(getContext().getPackageName(), PwdForLoginActivity.class.getName(), bundle);

                } else {
                    SchemeBean schemeBean=new SchemeBean();
                    schemeBean.setSalesOutletUID(left.getSalesOutletUID());
                    schemeBean.setProductUID(left.getUniqueID());
                    schemeBean.setSource(2);
                    ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();
                }
            }
        });


        // This guards the right half, since with an odd item count the last row has no second
        // product. For example, row 2 of 5 items would need index 5. When the guard fails, the
        // right layout is made INVISIBLE, which keeps its space in the layout and hides any
        // product left over from a recycled row.
        if (position * 2 + 1 < items.size()) {
            // The right side repeats the left side's filling and click wiring, this time against
            // the second product.
            final OptimalBean.ListBean right = items.get(position * 2 + 1);
            ((ItemViewHolder) holder).rightLayout.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).rightName.setText(right.getName());
            ((ItemViewHolder) holder).rightPrice.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(right.getDefaultPrice()));
            String[] picturesData = null;
            try {
                picturesData = right.getProductPictures().split(";");
            } catch (Exception e) {
            }
            if (picturesData != null && picturesData.length > 0) {
                Glide.with(getContext()).load(CommonUtils.formatUrl("http://images.example/" + picturesData[0])).into(((ItemViewHolder) holder).rightLogo);
            } else {
                ((ItemViewHolder) holder).rightLogo.setImageDrawable(null);
            }

            // The same stock rule applies as on the left side, and parseInt failures are likewise
            // not caught.
            if (Integer.parseInt(right.getStock()) > 0) {
                ((ItemViewHolder) holder).rightSoldOut.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).rightSoldOut.setVisibility(View.VISIBLE);
            }


            ((ItemViewHolder)holder).rightLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    SchemeBean schemeBean=new SchemeBean();
                    schemeBean.setSalesOutletUID(right.getSalesOutletUID());
                    schemeBean.setProductUID(right.getUniqueID());
                    schemeBean.setSource(1);
                    ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();

                }
            });

            ((ItemViewHolder) holder).rightShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeBean schemeBean=new SchemeBean();
                    schemeBean.setSalesOutletUID(right.getSalesOutletUID());
                    schemeBean.setProductUID(right.getUniqueID());
                    schemeBean.setSource(1);
                    ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();
                }
            });

            ((ItemViewHolder) holder).rightBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The same login check applies as for the left badge.
                    if (GwtKeyApp.getInstance().getLoginInfo() == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("TAG", OptimalActivity.class.getName());
                        ActivityUtils.launchActivity(getContext().getPackageName(), PwdForLoginActivity.class.getName(), bundle);

                    } else {

                        SchemeBean schemeBean=new SchemeBean();
                        schemeBean.setSalesOutletUID(right.getSalesOutletUID());
                        schemeBean.setProductUID(right.getUniqueID());
                        schemeBean.setSource(2);
                        ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();

                    }
                }
            });

        } else {
            ((ItemViewHolder) holder).rightLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Empties the shared list in place and redraws, after which getItemCount returns 0.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds both halves of a row; leftBadge and rightBadge are the views whose clicks are gated by
     * login.
     */
    public class ItemViewHolder extends ClickableViewHolder {

        public ImageView leftLogo;
        public TextView leftName;
        public TextView leftPrice;
        public TextView leftShop;
        public TextView leftBadge;
        public ImageView leftSoldOut;
        public ImageView rightLogo;
        public TextView rightName;
        public TextView rightPrice;
        public TextView rightShop;
        public TextView rightBadge;
        private LinearLayout leftLayout;
        private LinearLayout rightLayout;
        public ImageView rightSoldOut;

        /**
         * Views are looked up once per holder through the base class's findView, so binding only
         * sets content and listeners.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            leftLogo = (ImageView) findView(R.id.iv_logo_left);
            leftName = (TextView) findView(R.id.tv_name_left);
            leftPrice = (TextView) findView(R.id.tv_price_left);
            leftShop = (TextView) findView(R.id.tv_shop_left);
            leftBadge = (TextView) findView(R.id.tv_bug_left);
            leftSoldOut = (ImageView) findView(R.id.iv_sold_out_left);
            rightLogo = (ImageView) findView(R.id.iv_logo_right);
            rightName = (TextView) findView(R.id.tv_name_right);
            rightPrice = (TextView) findView(R.id.tv_price_right);
            rightShop = (TextView) findView(R.id.tv_shop_right);
            rightBadge = (TextView) findView(R.id.tv_bug_right);
            leftLayout = (LinearLayout) findView(R.id.ly_left);
            rightLayout = (LinearLayout) findView(R.id.ly_right);
            rightSoldOut = (ImageView) findView(R.id.iv_sold_out_right);

        }
    }

}
