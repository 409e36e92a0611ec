/*
 * Lets the user pick a place by keyword search against the AMap POI service and returns it to the
 * calling screen. An optional "city" extra limits every query to that region. An optional "area"
 * extra pre-fills the box, is saved to history and is searched at once. Each text edit or keyboard
 * search starts an asynchronous query through searchPoi, which records its keyword in
 * latestKeyword; onPoiSearched drops any result for another keyword and otherwise fills the list.
 * Tapping a result saves its title as a keyword, packs it into a LocationInfo and finishes with
 * result code 10001.
 */
package com.dratetix.yjg.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.adapter.PoiRecyclerAdapter;
import com.dratetix.yjg.database.LocalDataDao;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.bellavio.library.bean.LocationInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 定位搜索界面
 */
public class GaodePoiSearchActivity extends BaseNewActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.searchkey)
    EditText keyWorldsView;
    private PoiRecyclerAdapter poiAdapter;
    @BindView(R.id.poi_recycle_view)
    RecyclerView poiRecycleView;
    @BindView(R.id.empty_layout)
    CustomEmptyView emptyLayout;// 帮助页面
    @BindView(R.id.ll_cancel_search)
    LinearLayout llCancelSearch;
    @BindView(R.id.back_iv)
    TextView backIv;
    /**
     * Search region passed to every query; stays null when the "city" extra is absent.
     */
    String cityName;
    String areaName;// 传入的区域名称，作为地址搜索的默认值
    /**
     * Keyword of the most recent query; onPoiSearched ignores results whose query string differs
     * from it.
     */
    private String latestKeyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjg_poi);
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("city") != null) {
            cityName = getIntent().getStringExtra("city");
            CommonUtils.debug("-----------2" + cityName);
        }
        if (getIntent().getStringExtra("area") != null) {
            areaName = getIntent().getStringExtra("area");
            // The text is set before setupSearchViews adds the TextWatcher, so it triggers no
            // search; the explicit searchPoi call below starts one instead.
            keyWorldsView.setText(areaName);
            keyWorldsView.setSelection(areaName.length());
            saveSearchKeyword(areaName);
            searchPoi(areaName);
            CommonUtils.debug("-----------2" + cityName);
        }

        setupSearchViews();
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onBackPressed();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Description :  设置搜索模块
     */
    private void setupSearchViews() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(this.mContext);
        poiRecycleView.setLayoutManager(layoutManage);

        poiAdapter = new PoiRecyclerAdapter(poiRecycleView);
        poiRecycleView.setAdapter(poiAdapter);
        keyWorldsView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence newText, int start, int before, int count) {
                if (newText.length() <= 0) {// 输入文本为空的时候，显示帮助界面
                    // Clearing the keyword makes onPoiSearched discard any result still in flight
                    // for earlier text.
                    latestKeyword = null;
                    emptyLayout.setEmptyImage(R.mipmap.icon_biggray_search);
                    emptyLayout.setEmptyText("");
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    // Every non-empty edit starts a new asynchronous search, and only the result
                    // for the latest keyword replaces the list when it arrives.
                    searchPoi(newText.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The help view starts visible and stays so until a non-empty result arrives in
        // onPoiSearched.
        emptyLayout.setEmptyImage(R.mipmap.icon_biggray_search);
        emptyLayout.setEmptyText("");
        emptyLayout.setVisibility(View.VISIBLE);

        poiAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // The position indexes the adapter's current poi list, and the coordinates are
                // turned into strings by concatenation for LocationInfo.
                PoiItem item = (PoiItem) poiAdapter.getPoiItems().get(position);
                LocationInfo location = new LocationInfo();
                location.setStreet(item.getTitle());
                location.setLongitude(item.getLatLonPoint().getLongitude() + "");
                location.setLatitude(item.getLatLonPoint().getLatitude() + "");
                location.setProvinceName(item.getProvinceName());
                location.setCityName(item.getCityName());
                location.setDistrictName(item.getAdName());
                location.setAddress(item.getSnippet());
                saveSearchKeyword(item.getTitle());
                Intent intent = new Intent();
                intent.putExtra("LocationInfo", location);
                // The caller receives the location under the extra key "LocationInfo" with result
                // code 10001.
                setResult(10001, intent);
                finish();
            }
        });
        keyWorldsView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keyWorldsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:// 点击了搜索按钮
                        // Unlike the TextWatcher path, the keyboard search trims the text first;
                        // returning false reports the action as not consumed.
                        String keyword = keyWorldsView.getText().toString().trim();
                        searchPoi(keyword);
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * 保存搜索的内容
     */
    protected void saveSearchKeyword(String searchContent) {
        // Empty keywords are not stored, but the log line below still runs.
        if (!TextUtils.isEmpty(searchContent)) {
            String keyString = "ADDRESS_SEARCH_KEY";

            //如果存在关键字了，删除后新增
            if (LocalDataDao.containsAddressSearchKeyword(keyString, searchContent)) {
                LocalDataDao.deleteAddressSearchKeyword(keyString, searchContent);
            }

            // These entries live under "ADDRESS_SEARCH_KEY", apart from the "SEARCH_KEY" list that
            // SearchHistoryFragment shows.
            LocalDataDao.insertAddressSearchKeyword(keyString, searchContent);

            // Posts the string "refresh_history_search" on the default EventBus for any
            // subscriber.
            EventBus.getDefault().post("refresh_history_search");

        }
        CommonUtils.log("地址搜索结果", "保存" + searchContent);
    }

    /**
     * 搜索
     *
     * @param keyName  搜索关键字
     */
    private void searchPoi(String keyName) {
        // Recorded before the query starts so onPoiSearched can recognise the matching result.
        latestKeyword = keyName;
        PoiSearch.Query query = new PoiSearch.Query(keyName, "", cityName);
        // 第一个参数表示搜索字符串
        // 第二个参数表示POI搜索类型，二者选填其一
        // POI搜索类型共分为以下20种：汽车服务|汽车销售|
        // 汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|
        // 住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|
        // 金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施
        // 第三个参数表示POI搜索区域，（这里可以传空字符串，空字符串代表全国在全国范围内进行搜索）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        // A new PoiSearch is built per call, so several queries can be in flight at once; all
        // report back to onPoiSearched.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        CommonUtils.log("ResultCode", rCode + "");
        // Stale results stop here: typing "ab" then "abc" sets latestKeyword to "abc", so a late
        // "ab" result returns. A null result or query is not filtered.
        if (result != null && result.getQuery() != null
                && !TextUtils.equals(result.getQuery().getQueryString(), latestKeyword)) {
            return;
        }
        // Code 1000 is treated as success; any other code shows the empty view and leaves the list
        // untouched.
        if (rCode == 1000) {
            ArrayList<PoiItem> list = result.getPois();
            // An empty result shows the empty view but leaves the previous items in the adapter
            // beneath it.
            if (list.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                poiAdapter.setPoiItems(list);
                poiAdapter.notifyDataSetChanged();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            CommonUtils.log("1111", CommonUtils.gson.toJson(list));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
