/*
 * Hosts one of two shop list fragments, chosen from the "salesList" extra. One value selects the
 * take-out list, built with the "locationInfo" extra; any other value, or none, selects the common
 * list. Both fragments go into the same container and are added only on a fresh start.
 */
package com.dratetix.yjg.module.home;

import android.os.Bundle;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.bellavio.baselib.util.FragmentUtils;
import com.bellavio.library.bean.LocationInfo;

public class ShopListCommomActivity extends BaseNewActivity {

    ShopListCommomFragment commonFragment;
    ShopListTakeOutFragment takeOutFragment;
    String salesType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list_commom);

        Bundle bundle = getIntent().getExtras();
        // Without extras salesType stays null, which leads to the common list.
        if(bundle != null){
            salesType = bundle.getString("salesList");
        }

        // On recreation the fragment manager restores the previously added fragment.
        if (savedInstanceState != null) {
            return;
        }

        if("外卖".equals(salesType)){
            // Reached only when salesType matched, so bundle is non-null here.
            LocationInfo locationInfo = (LocationInfo) bundle.getSerializable("locationInfo");
            showTakeOutFragment(locationInfo);
        } else {
            showCommonFragment(salesType);
        }
    }

    /**
     * The first call adds the fragment; a later call hides the take-out fragment and shows the
     * existing common one.
     */
    private void showCommonFragment(String sales_type){
        if (commonFragment == null) {
            commonFragment = ShopListCommomFragment.newInstance(sales_type);
            FragmentUtils.addFragment(getSupportFragmentManager(), commonFragment, R.id.shop_list_contnet);
        } else {
            FragmentUtils.hideFragment(takeOutFragment);
            FragmentUtils.showFragment(commonFragment);
        }
    }

    private void showTakeOutFragment(LocationInfo locationInfo){
        if(takeOutFragment == null){
            // Always passes "2" as the first argument alongside the location.
            takeOutFragment = ShopListTakeOutFragment.newInstance("2",locationInfo);
            FragmentUtils.addFragment(getSupportFragmentManager(), takeOutFragment, R.id.shop_list_contnet);
        } else {
            FragmentUtils.hideFragment(commonFragment);
            FragmentUtils.showFragment(takeOutFragment);
        }
    }

}
