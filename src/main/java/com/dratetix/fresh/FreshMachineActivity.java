package com.dratetix.fresh;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellavio.library.bean.SalesList;
import com.dratetix.fresh.adapter.FmStoreAdapter;
import com.dratetix.fresh.widget.FmHomeClassifyView;
import com.dratetix.fresh.widget.FmTitleBarView;
import com.dratetix.sku.net.HttpsInterfaceManager;
import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.PreferenceUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fresh food home: the fresh machines near the last known position, filtered by the classify
 * buttons; a machine opens its store.
 */
public class FreshMachineActivity extends Activity {
    /** Outlet type of the fresh machines in the shop service. */
    static final int[] FRESH_MACHINE_TYPE = new int[]{3};
    private static final int PAGE_SIZE = 20;

    private final List<SalesList.ListBean> mStores = new ArrayList<SalesList.ListBean>();
    private FmStoreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh_machine);
        FmTitleBarView titleBar = (FmTitleBarView) findViewById(R.id.fm_title_bar);
        titleBar.setTitleText(R.string.customer_app_shengxian);
        titleBar.setIvBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FmHomeClassifyView classifyView = (FmHomeClassifyView) findViewById(R.id.fm_home_classify);
        classifyView.setBtnBookClick(new ClassifyClick("is_for"));
        classifyView.setBtnProvideClick(new ClassifyClick("is_promo"));
        classifyView.setBtnOneClick(new ClassifyClick("is_one"));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fm_store_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FmStoreAdapter(this, mStores);
        recyclerView.setAdapter(mAdapter);
        loadStores(null);
    }

    /** Asks for the first page of machines around the last position, of one classify or all. */
    void loadStores(String classify) {
        double lng = 0;
        double lat = 0;
        try {
            JSONObject last = new JSONObject(PreferenceUtils.getPrefString(this, "GwkeyPref", "LocateLast", "{}"));
            lng = last.optDouble("longitude", 0);
            lat = last.optDouble("latitude", 0);
        } catch (Exception e) {
            // no position known yet: search around 0,0
        }
        HttpsInterfaceManager.getSalesOutletgetList(1, PAGE_SIZE, String.valueOf(lng), String.valueOf(lat),
                FRESH_MACHINE_TYPE, classify, new Callback<SkuBaseResponse<SalesList>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<SalesList>> call, Response<SkuBaseResponse<SalesList>> response) {
                        mAdapter.cleanAdapter();
                        if (response.isSuccessful() && response.body() != null && response.body().getResData() != null
                                && response.body().getResData().getList() != null) {
                            mStores.addAll(response.body().getResData().getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<SalesList>> call, Throwable t) {
                    }
                });
    }

    private class ClassifyClick implements View.OnClickListener {
        private final String classify;

        ClassifyClick(String classify) {
            this.classify = classify;
        }

        @Override
        public void onClick(View v) {
            loadStores(classify);
        }
    }
}
