/*
 * Shows the promotion city list, or an empty-state layout when there is nothing to show.
 * ButterKnife binds the views, and initViews wires the title, the list and the listeners, then
 * calls refresh() for the first load. Each refresh clears the list and loadedCount, and
 * requestCityList fetches the whole list in one call and appends it through addCities. totalCount
 * and loadedCount decide whether load-more asks again or shows the no-more footer. Both counts are
 * static, so they persist across instances of this activity.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.PromotionListAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.PromotionCityListBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PromotionListActivity extends BaseNewActivity {

    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.promotionListRecyclerView)
    LRecyclerView promotionListRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    /**
     * Used only as the count passed to refreshComplete in both callbacks; no request sends it.
     */
    private static final int pageSize = 999999;
    private PromotionListAdapter adapter;
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * Replaced by the response list on success, and onFailure's empty-state check reads the
     * replaced list.
     */
    private List<PromotionCityListBean> cityList = new ArrayList<>();
    private static int totalCount = 0;
    private static int loadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);
        // Binding must follow setContentView, because the generated binder looks up views from the
        // window's decor view.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title_bar.setTitle("活动列表");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        adapter = new PromotionListAdapter(this, cityList);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        promotionListRecyclerView.setAdapter(wrapAdapter);
        promotionListRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 刷新与加载更多的进度动画样式编号
        promotionListRecyclerView.setRefreshProgressStyle(23);
        promotionListRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        promotionListRecyclerView.setLoadingMoreProgressStyle(22);

        promotionListRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the activity list and the adapter's data, removes the footer and resets
                // loadedCount before requesting, so the response is not added after old rows.
                cityList.clear();
                adapter.clearPromotions();
                wrapAdapter.removeFooterView();
                wrapAdapter.notifyDataSetChanged();
                loadedCount = 0;
                requestCityList();
            }
        });
        promotionListRecyclerView.setLoadMoreEnabled(true);
        promotionListRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // One response supplies the whole list, so the first success makes both counts
                // equal. For example, 5 cities set totalCount to 5 and loadedCount to 5, so the
                // next load-more only sets the no-more footer.
                if(loadedCount<totalCount)
                    requestCityList();
                else
                    promotionListRecyclerView.setNoMore(true);
            }
        });

        promotionListRecyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        promotionListRecyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        promotionListRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        promotionListRecyclerView.refresh();
    }

    private void requestCityList(){
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionCityInfo(), new SkuRetrofitManage.RequestCallback<List<PromotionCityListBean>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<PromotionCityListBean>>> call, Response<SkuBaseResponse<List<PromotionCityListBean>>> response) {
                promotionListRecyclerView.refreshComplete(pageSize);
                // Only the code "1000" counts as success; any other code shows its description in
                // a one-button dialog and leaves the list unchanged.
                if ("1000".equals(response.body().getCode())) {
                    cityList = response.body().getResData();
                    // totalCount becomes this response's size, and addCities adds that same size
                    // to loadedCount.
                    totalCount = cityList.size();
                    addCities(cityList);
                    wrapAdapter.notifyDataSetChanged();
                    // An empty response hides the list and shows empty_layout in its place.
                    if(cityList.size()>0){
                        promotionListRecyclerView.setVisibility(View.VISIBLE);
                        empty_layout.setVisibility(View.GONE);
                    }else {
                        promotionListRecyclerView.setVisibility(View.GONE);
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(C, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<PromotionCityListBean>>> call, Throwable t) {
                // On a network failure the rows stay as they were, and only the empty-state choice
                // is redone from cityList.
                promotionListRecyclerView.refreshComplete(pageSize);
                if(cityList.size()>0){
                    promotionListRecyclerView.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }else {
                    promotionListRecyclerView.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Keeps loadedCount in step with what the adapter receives, which the load-more check relies
     * on.
     */
    private void addCities(List<PromotionCityListBean> itemList) {
        loadedCount+=itemList.size();
        adapter.appendPromotions(itemList);
    }
}
