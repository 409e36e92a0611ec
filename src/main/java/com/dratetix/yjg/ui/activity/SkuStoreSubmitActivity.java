/*
 * Shows an order-submission screen with one tab per fulfilment mode the store enables, and acts as
 * the host that those fragments query. The tabs are built the first time the window gains focus,
 * using the StoreInfo and the product response from the intent. Up to three fragments are added in
 * a fixed order: outgoing, door-to-door, then go-to-shop. Fragments push totals back through
 * setCallbackData2 and read the store and products through getStoreInfo and getData. Most of the
 * other host methods are empty.
 */
package com.dratetix.yjg.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MyFragmentPagerAdapter;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.ui.fragment.SubmitFragment_1;
import com.dratetix.yjg.ui.fragment.SubmitFragment_2;
import com.dratetix.yjg.ui.fragment.SubmitFragment_3;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.util.SkuUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/SkuStoreSubmitActivity/")
public class SkuStoreSubmitActivity extends YJGBaseActivity implements SkuStoreFragmentRoot.CallbackData2,
        SkuStoreFragmentRoot.SkuStoreFragmentRootListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Kept aligned with the title list and the tab positions, so tab.getPosition() indexes
     * straight into this list.
     */
    private List<SkuStoreFragmentRoot> fragments;
    private TextView payMoneyText;
    private TextView discountText;
    /**
     * Null until setupTabs assigns it, so it also acts as the "tabs already built" flag in
     * onWindowFocusChanged.
     */
    StoreInfo storeInfo;
    List<SKUProductList.ListBean> productList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_store_submit;
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_name);
        viewPager = (ViewPager) findViewById(R.id.vp);
        payMoneyText = (TextView) findViewById(R.id.wait_pay_money);
        discountText = (TextView) findViewById(R.id.discount_money_text);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Building on focus rather than in initView means the tabs are created once, on the first
        // focus gain after setupTabs can set storeInfo.
        if (storeInfo == null) {
            if (hasFocus) {
                setupTabs();
            }
        }
    }

    @Override
    protected void initData() {

    }

    protected void setupTabs() {
        // Both extras are required, because the state configuration and the response data are
        // dereferenced without null checks.
        storeInfo = (StoreInfo) getIntent().getSerializableExtra("StoreInfo");
        SkuBaseResponse response = (SkuBaseResponse) getIntent().
                getSerializableExtra("listBeanList");
        productList = (List<SKUProductList.ListBean>) response.getResData();
        final ArrayList<String> mTitles = new ArrayList<String>();
        fragments = new ArrayList<>();
        StoreInfo.StateConfiguration storeStateConfigBean = storeInfo.getStateConfiguration();
        CommonUtils.log("SkuStoreSubmitActivity", CommonUtils.gson.toJson(storeStateConfigBean));
        // Each enabled mode adds a fragment and its title together, keeping both lists aligned.
        // For example, with outgoing and go-to-shop enabled, tab 0 is 外卖 and tab 1 is 到店.
        if (storeStateConfigBean.getOutgoing().isEnable()) {
            fragments.add(new SubmitFragment_1());
            mTitles.add("外卖");
        }
        if (storeStateConfigBean.getDoorToDoor().isEnable()) {
            fragments.add(new SubmitFragment_2());
            mTitles.add("上门");
        }
        if (storeStateConfigBean.getGoToShop().isEnable()) {
            fragments.add(new SubmitFragment_3());
            mTitles.add("到店");
        }
        for (SkuStoreFragmentRoot fragment : fragments) {
            // Each fragment receives getActivity() before the pager adapter is attached.
            fragment.setOnAttach(getActivity());
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab marks its fragment visible and calls setTypeObjectData(1).
                // Unselecting a tab only clears its visibility.
                SkuStoreFragmentRoot fragment = fragments.get(tab.getPosition());
                fragment.setUserVisible(true);
                fragment.setTypeObjectData(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                SkuStoreFragmentRoot fragment = fragments.get(tab.getPosition());
                fragment.setUserVisible(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        // ViewPager raises any offscreen limit below 1 to 1, so neighbouring pages are still
        // created.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Margins are applied only when there are two or more tabs; a single tab keeps the default
        // strip layout.
        if (fragments.size() > 1) {
            setTabMargins(tabLayout, 40, 40);
        }
    }

    @Override
    public Object setCallbackData2(int key, Object... objects) {
        SkuUtils.printf("SkuStoreSubmitActivity", "" + key);
        if (key == 1) {
            payMoneyText.setText(CommonUtils.fmtMicrometer(objects[0].toString()));
            discountText.setText(String.format("已优惠" + UserConfigure.currencySymbol + "%s", CommonUtils.fmtMicrometer(objects[1].toString())));
        }
        return null;
    }

    // Reads the TabLayout's private tab strip via reflection to set equal-width tabs with margins
    public void setTabMargins(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // This depends on the support library's private field name ("slidingTabIndicator" in design 28). If the field is absent,
            // tabStrip stays null.
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp to pixels using the system display metrics; the cast truncates. For example,
        // 40 dp at density 3.0 gives 120 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the strip equally among the tabs. Padding is
            // cleared first so only the margins set the spacing.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the exit transition where the platform supports one, otherwise simply finishes.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void SubmitFragment() {

    }

    @Override
    public void showFragment(Bundle bundle, String tag) {

    }

    @Override
    public void setStoreInfo(StoreInfo storeInfo) {

    }

    @Override
    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    @Override
    public double getOrderPayMoney() {
        return 80;
    }

    @Override
    public double getOrderDeliveryFee() {
        return 0;
    }

    @Override
    public double getOrderTotalMoney() {
        return 0;
    }

    @Override
    public void setIsSystemWindowsPadding(boolean isSystemWindowsPadding) {

    }

    @Override
    public void setData(List<SKUProductList.ListBean> data, int[] flag) {

    }

    @Override
    public void setData(List<SKUProductList.ListBean> list) {

    }

    @Override
    public List<SKUProductList.ListBean> getData() {
        return productList;
    }

    @Override
    public void showBottomRelativeLayout(boolean isShow) {

    }

    @Override
    public void setCartState(String cartSkuCount, int totalCount, View.OnClickListener listener) {

    }

    @Override
    public void setBottomViewType(String view) {

    }

    @Override
    public void refreshmBottomRelativeLayout() {

    }

    @Override
    public void showPayButton(boolean isShow) {

    }
}
