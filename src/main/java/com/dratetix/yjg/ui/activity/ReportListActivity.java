/*
 * Shows the current user's promotion reports as a tappable list and opens a report detail screen
 * for the chosen entry. onCreate inflates the layout, binds the list field through ButterKnife,
 * sets up the title bar, then calls loadReportList. loadReportList sends one request for all
 * reports, and its response callback fills a SimpleAdapter with each report's promotion name. The
 * report list captured by that callback also backs the item click handler, so a tapped row's
 * position indexes straight into it to read the IDs passed to ActiveReportActivity.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.ActivityUtils;
import com.bellavio.library.bean.PromotionReportList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ReportListActivity extends BaseNewActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so nothing may touch it
     * earlier.
     */
    @BindView(R.id.lv_list)
    ListViewForScrollView listViewForScrollView;

    /**
     * Kept so the anonymous callbacks and listeners can use the activity as a Context and call
     * onBackPressed on it.
     */
    private Activity activity;
    private YJGTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        // Must follow setContentView, because binding looks up R.id.lv_list in the inflated
        // layout.
        ButterKnife.bind(this);
        activity = this;
        initTitleBar();
        loadReportList();
    }

    private void loadReportList() {
        // Reads the stored user ID from the GwkeyPref preferences; if none was saved, the request
        // goes out with an empty userUniqueID.
        String userID = PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(),
                "GwkeyPref", "uid", "");

        Map<String, String> params = new HashMap<>();
        params.put("userUniqueID", userID);
        // Asks for page 1 with a page size of 999999 so the whole list arrives in a single
        // response; this screen makes no further page requests.
        params.put("pageIndex", "1");//页码
        params.put("pageSize", "999999");//页大小

        Call<SkuBaseResponse<PromotionReportList>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionReportList(params);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<PromotionReportList>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<PromotionReportList>> call, Response<SkuBaseResponse<PromotionReportList>> response) {
                // Any exception while reading the body or building the rows ends in the failure
                // toast instead of a crash, including a null body or resData.
                try {
                    final List<PromotionReportList.ListBean> reportList = response.body().getResData().getList();
                    List<Map<String, String>> data = new ArrayList<>();
                    // Rows are added in the same order as reportList, which keeps adapter
                    // positions equal to list indices for the click handler below.
                    for (PromotionReportList.ListBean item : reportList) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", item.getPromotionName());
                        data.add(map);
                    }
                    // Each row map holds only the name key, which SimpleAdapter copies into the
                    // tv_name view of promotion_report_list_item.
                    SimpleAdapter adapter = new SimpleAdapter(activity, data,
                            R.layout.promotion_report_list_item,
                            new String[]{"name"},
                            new int[]{R.id.tv_name});
                    listViewForScrollView.setAdapter(adapter);
                    listViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The enter and exit calls bracket the handler for the NBS event
                            // tracing agent.
                            NBSEventTraceEngine.onItemClickEnter(view, position, this);
                            Bundle bundle = new Bundle();
                            // Example: tapping the third row gives position 2, so both IDs come
                            // from reportList.get(2).
                            bundle.putString("UserUniqueID", reportList.get(position).getUserUniqueID());
                            bundle.putString("PromotionUniqueID", reportList.get(position).getPromotionUniqueID());
                            ActivityUtils.launchActivity(activity.getPackageName(),
                                    ActiveReportActivity.class.getName(), bundle);
                            NBSEventTraceEngine.onItemClickExit();
                        }
                    });
                } catch (Exception ex) {
                    Toast.makeText(activity, "报告列表加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PromotionReportList>> call, Throwable t) {
            }
        });
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("报告列表");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar button acts like the system back key.
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });

    }
}
