package com.dratetix.microbusiness.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.StoreInfo;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.data.util.HttpInterfaceManager;
import com.dratetix.microbusiness.fragment.SkuGoodsDetailsFragment;
import com.dratetix.microbusiness.fragment.SkuStoreDetailsFragment;
import com.dratetix.microbusiness.fragment.SkuStoreFragmentRoot;
import com.dratetix.microbusiness.fragment.SkuStoreSubmitFragment;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserInformation;
import com.or.common.bean.ResultBean;

/**
 * One store of the shop (extra "storeItem"): hosts the store fragments, which read and change the
 * store through SkuStoreFragmentRootListener, and the bottom bar with the pay button they drive
 * (from the store to its order's submit fragment).
 * A goods item (extra "goodsItem") opens straight on that goods' details.
 */
public class SkuStoreDetailsActivity extends FragmentActivity implements SkuStoreFragmentRoot.SkuStoreFragmentRootListener {
    private SkuStoreItem mStoreItem;
    private RelativeLayout mBottomRelativeLayout;
    private TextView mPayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated screen takes its store back as it was (goods and chosen amounts included)
        // before super.onCreate restores the store fragments, which read it as they are created.
        mStoreItem = savedInstanceState == null ? null : (SkuStoreItem) savedInstanceState.getSerializable("storeItem");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_store_details_host);
        Object extra = getIntent().getSerializableExtra("storeItem");
        if (mStoreItem == null && extra instanceof SkuStoreItem) {
            mStoreItem = (SkuStoreItem) extra;
        } else if (mStoreItem == null) {
            // The fresh machine list hands on the outlet of the list it shows.
            mStoreItem = new SkuStoreItem();
            if (extra instanceof SalesList.ListBean) {
                SalesList.ListBean outlet = (SalesList.ListBean) extra;
                mStoreItem.setSalesListList_bean(outlet);
                mStoreItem.setName(outlet.getSalesOutletName());
                mStoreItem.setAddress(outlet.getAddress());
                mStoreItem.setId(outlet.getSalesOutletUID());
                mStoreItem.setType(String.valueOf(outlet.getSalesOutletType()));
                mStoreItem.setLat(String.valueOf(outlet.getLatitude()));
                mStoreItem.setLng(String.valueOf(outlet.getLongitude()));
                mStoreItem.setImgUrl(outlet.getLogo());
                mStoreItem.setTime(outlet.getBusinessHours());
                // What the row lacks stays "", so the screens' own fallbacks apply (the skuPhone
                // preference for the phone, no city or district before the address).
                mStoreItem.setMobile("");
                mStoreItem.setCity_name("");
                mStoreItem.setDistrict_name("");
                // The store the outlet belongs to, as its goods name it.
                StoreInfo storeInfo = new StoreInfo();
                storeInfo.setSalesOutletUID(outlet.getSalesOutletUID());
                storeInfo.setLogo(outlet.getLogo());
                storeInfo.setMinAmountOfDelivery(outlet.getMinAmountOfDelivery());
                storeInfo.setMinAmountOfFreeDelivery(outlet.getMinAmountOfFreeDelivery());
                storeInfo.setStoreUID("");
                if (outlet.getProducts() != null && !outlet.getProducts().isEmpty()) {
                    storeInfo.setStoreUID(outlet.getProducts().get(0).getStoreUID());
                }
                mStoreItem.setStoreInfo(storeInfo);
                // A store opened from the list has no red-packet budget: -1, no limit.
                mStoreItem.setRemainAmount(-1);
            }
        }
        mBottomRelativeLayout = (RelativeLayout) findViewById(R.id.sku_store_details_bottom_rl);
        mPayButton = (TextView) findViewById(R.id.sku_store_details_pay_btn);
        // Whenever another store fragment comes to the front (opened or returned to), it takes
        // over the bottom bar again.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.sku_store_details_container);
                if (shown instanceof SkuStoreFragmentRoot) {
                    ((SkuStoreFragmentRoot) shown).mySwitch(shown.getTag());
                }
            }
        });
        // A screen recreated before its outlet's goods came in (no store fragment restored) loads them again.
        if (extra instanceof SalesList.ListBean
                && getSupportFragmentManager().findFragmentById(R.id.sku_store_details_container) == null) {
            loadGoods();
        } else if (savedInstanceState == null) {
            showFragment(getIntent().getExtras(), firstFragment());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("storeItem", mStoreItem);
    }

    /** The outlet's goods, fetched off the main thread; the store opens on them once they are in. */
    private void loadGoods() {
        final String token = UserInformation.getUserToken(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ResultBean bean = HttpInterfaceManager.newInstance(SkuStoreDetailsActivity.this)
                        .getStoreGoodsInfo(token, mStoreItem.getId(), mStoreItem.getType(), "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null && bean.getResultData() instanceof SkuStoreItem) {
                            mStoreItem.setGoodsInfos(((SkuStoreItem) bean.getResultData()).getGoodsInfos());
                        }
                        showFragment(getIntent().getExtras(), firstFragment());
                    }
                });
            }
        }).start();
    }

    /** The fragment the screen opens on: the goods' details when a goods was handed on, else the store. */
    protected String firstFragment() {
        return getIntent().hasExtra("goodsItem") ? "SkuGoodsDetailsFragment" : "SkuStoreDetailsFragment";
    }

    @Override
    public void setEvent(View.OnClickListener listener) {
        mPayButton.setOnClickListener(listener);
    }

    @Override
    public void showPayButton(boolean isshow) {
        mPayButton.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }

    /** Shows the fragment named, the store's goods or one goods' details, with the given arguments. */
    @Override
    public void showFragment(Bundle bundle, String name) {
        Fragment fragment;
        if ("SkuGoodsDetailsFragment".equals(name)) {
            fragment = new SkuGoodsDetailsFragment();
        } else if ("SkuStoreSubmitFragment".equals(name)) {
            fragment = new SkuStoreSubmitFragment();
        } else {
            fragment = new SkuStoreDetailsFragment();
        }
        fragment.setArguments(bundle);
        // The fragment before is hidden, not removed, so the store's tabs keep their state. The
        // outlet's goods may come in after the screen has saved its state (the fragment then shows
        // when it returns) or is gone (the commit is dropped; its recreation loads them again).
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.sku_store_details_container);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(R.id.sku_store_details_container, fragment, name)
                .addToBackStack(current == null ? null : name)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public SkuStoreItem getData() {
        return mStoreItem;
    }

    @Override
    public void setData(SkuStoreItem skuStoreItem) {
        mStoreItem = skuStoreItem;
    }

    /**
     * The store is ready to settle: the bottom bar shows, and its pay button opens the order's
     * submit fragment (which then takes the button over to place the order).
     */
    @Override
    public void SubmitFragment() {
        showBottomRelativeLayout(true);
        setEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(null, "SkuStoreSubmitFragment");
            }
        });
    }

    @Override
    public void refreshmBottomRelativeLayout() {
        mBottomRelativeLayout.invalidate();
    }

    @Override
    public void showBottomRelativeLayout(boolean isshow) {
        mBottomRelativeLayout.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }
}
