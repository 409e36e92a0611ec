/*
 * Provides a plus/minus quantity control for one SKU item, shown only when the store is open,
 * takes online orders and the item has stock. One setData overload binds it to a store-fragment
 * listener. The other binds it to a StoreInfo and a CommodityCountListener. onClick changes the
 * item's count in place and then notifies whichever side was bound. updateButtons enables add only
 * below stock, and shows minus and the number only when the count is positive.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.module.home.ShopHomeActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CommoditySelectionButton extends LinearLayout implements View.OnClickListener {
    /**
     * Receives callbacks when the view is bound through the StoreInfo overload.
     */
    private CommodityCountListener countListener;
    SkuStoreFragmentRoot.SkuStoreFragmentRootListener storeListener;
    SKUProductList.ListBean item;
    TextView numberText;
    /**
     * Both buttons start INVISIBLE. setData reveals add only when ordering is allowed, and
     * updateButtons reveals reduce once the count is above zero.
     */
    ImageView addButton, reduceButton;
    private StoreInfo storeInfo;

    public CommoditySelectionButton(Context context) {
        this(context, null);
    }

    public CommoditySelectionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommoditySelectionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.commodity_selection_button_layout, this);
        reduceButton = (ImageView) findViewById(R.id.reduce);
        addButton = (ImageView) findViewById(R.id.add);
        numberText = (TextView) findViewById(R.id.num);
        reduceButton.setVisibility(View.INVISIBLE);
        addButton.setVisibility(View.INVISIBLE);
        reduceButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    public void setData(SkuStoreFragmentRoot.SkuStoreFragmentRootListener listener, SKUProductList.ListBean item) {
        this.storeListener = listener;
        this.item = item;
        boolean supportRcCategory;
        // "No" means the shop does not split items by agreement category, so every item qualifies.
        // An empty shop value lets only items with an empty category through. Otherwise the
        // categories must match: shop "A" accepts item "A" but not item "".
        if ("No".equals(ShopHomeActivity.supportRcCategory)) {
            //不区分协议店铺
            supportRcCategory = true;
        } else {
            if (TextUtils.isEmpty(ShopHomeActivity.supportRcCategory)) {
                //不需要单独判断非单独协议商品
                supportRcCategory = TextUtils.isEmpty(item.getSupportRCCategory());

            } else {
                //需要做协议店铺单独商品了
                supportRcCategory = ShopHomeActivity.supportRcCategory.equals(item.getSupportRCCategory());
            }
        }
        CommonUtils.log("商品类型", supportRcCategory + "");
        // Stock is parsed from a string. A stock of "0" hides the whole control.
        if (listener.getStoreInfo().isOpen() && listener.getStoreInfo().isSupportOnlineOrder()
                && Integer.parseInt(item.getStock()) > 0 && supportRcCategory) {
            setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            updateButtons();
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Setting storeInfo here makes onClick use countListener even if a storeListener was bound
     * earlier.
     */
    public void setData(StoreInfo storeInfo, SKUProductList.ListBean item, CommodityCountListener countListener) {
        this.storeInfo = storeInfo;
        this.item = item;
        this.countListener = countListener;
        if (storeInfo.isOpen() && storeInfo.isSupportOnlineOrder() && Integer.parseInt(item.getStock()) > 0) {
            setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            updateButtons();
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The tapped button's window coordinates are passed along with adds.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        switch (id) {
            case R.id.reduce:
                // The count never drops below zero. A tap at zero changes nothing, but the buttons
                // are still refreshed.
                if (item.getCommoditynum() > 0) {
                    item.setCommoditynum(item.getCommoditynum() - 1);
                    // Uses countListener when there is no store listener or a StoreInfo is bound.
                    // Otherwise the fragment listener re-sets its own data, with a null location
                    // on reduce.
                    if (storeListener == null || storeInfo != null) {
                        countListener.onReduce(item);
                    } else {
                        storeListener.setData(storeListener.getData(), null);
                    }
                }
                break;
            case R.id.add:
                // The count is capped at stock: with stock "3" and count 3, the tap is ignored.
                if (Integer.parseInt(item.getStock()) > item.getCommoditynum()) {
                    item.setCommoditynum(item.getCommoditynum() + 1);
                    if (storeListener == null || storeInfo != null) {
                        countListener.onAdd(item, location);
                    } else {
                        storeListener.setData(storeListener.getData(), location);
                    }
                }
                break;
        }
        // Runs after either branch so the buttons match the new count.
        updateButtons();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * With stock 2 and count 2, add is dimmed to half alpha and disabled, minus is shown and the
     * text reads "2". With count 0, minus is hidden and the text is empty.
     */
    private void updateButtons() {
        if (Integer.parseInt(item.getStock()) > item.getCommoditynum()) {
            addButton.setAlpha(1f);
            addButton.setEnabled(true);
        } else {
            addButton.setAlpha(0.5f);
            addButton.setEnabled(false);
        }

        if (item.getCommoditynum() > 0) {
            reduceButton.setVisibility(View.VISIBLE);
            numberText.setText(String.valueOf(item.getCommoditynum()));
        } else {
            reduceButton.setVisibility(View.INVISIBLE);
            numberText.setText("");
        }
    }

    /**
     * Implemented by the host bound through the three-argument setData. onAdd also receives the
     * add button's window location.
     */
    public interface CommodityCountListener {
        void onReduce(SKUProductList.ListBean data);

        void onAdd(SKUProductList.ListBean data, int[] location);
    }
}
