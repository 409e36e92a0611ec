/*
 * Shows a paged list of service codes for one owner code passed in the launching Intent, with two
 * drop-down menus that narrow the list by code status and by operation-center binding state.
 * Pull-to-refresh, load-more, a menu choice and an EventBus StringHolder carrying "1" all lead
 * into loadServiceCodes. That method posts a JSON request and then replaces or appends rows in
 * serviceCodeList, the list the recycler adapter reads. Both menus share one pop-up container and
 * one mask, and openMenuIndex records which menu is open. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SkuNewServiceCodeListAdapter;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.ServiceCodeByOwnerCodeParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class SkuNewServiceCodeActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Holds this same instance so anonymous listeners and callbacks can use it as a Context or
     * call finish on it.
     */
    private Activity activity;

    /**
     * The mask sits behind the open menu, and employPopView holds whichever menu ListView was
     * built last; both start GONE in initViews.
     */
    FrameLayout employMaskView;
    FrameLayout employPopView;
    LinearLayout defaultStatusLayout;

    private TextView statusText;
    private ImageView statusArrow;
    private DropDownAdapter statusAdapter;

    LinearLayout defaultFilterLayout;
    private DropDownAdapter filterAdapter;
    private TextView filterText;
    private ImageView filterArrow;

    private TextView buildSoonNumberText;

    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;

    private SkuNewServiceCodeListAdapter listAdapter;

    /**
     * Header labels shown when the first entry of a menu is chosen: index 0 belongs to the status
     * menu and index 1 to the filter menu.
     */
    private String menuTitles[] = {"全部状态", "筛选"};
    /**
     * The chosen position itself is sent as serviceCodeStatus, so reordering these entries changes
     * the value the request carries.
     */
    private String statusOptions[] = {"全部", "未绑定", "已绑门店使用", "请确认申请", "已绑定"};
    /**
     * As with statusOptions, the chosen position is sent unchanged as bindOperationCenterStatus.
     */
    private String filterOptions[] = {"全部", "未绑定营运中心", "已关联营运中心", "已绑营运中心"};
    private LRecyclerViewAdapter lRecyclerAdapter = null;


    /**
     * Shared by reference with listAdapter, so loadServiceCodes changes it in place and then
     * notifies lRecyclerAdapter; reassigning the field would detach the adapter from it.
     */
    private List<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> serviceCodeList = new ArrayList<>();

    // 未生成的服务码数量
    private int incompleteOrderAmount = 0, pageIndex = 1, pageSize = 20;

    /**
     * Owner code read from the "TrustUserCode" extra and sent as serviceCodeOwnerCode with every
     * request; it is null if the extra is absent.
     */
    private String trustUserCode = null;
    /**
     * Current filter values, seeded from Intent extras with 0 as the default and replaced by the
     * menu position the user picks.
     */
    private int serviceCodeStatus = 0, bindOperationCenterStatus = 0;
    /**
     * -1 while no menu is open, 0 while the status menu is open, 1 while the filter menu is open.
     */
    private int openMenuIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_new_service_code);
        activity = this;
        // Paired with unregister in onDestroy, so refreshList receives events for the whole life
        // of the activity.
        EventBus.getDefault().register(this);
        trustUserCode = getIntent().getStringExtra("TrustUserCode");
        serviceCodeStatus = getIntent().getIntExtra("ServiceCodeStatus", 0);
        bindOperationCenterStatus = getIntent().getIntExtra("BindOperationCenterStatus", 0);
        // The extras are read before initViews because initRecyclerView starts the first load, and
        // that load uses trustUserCode and both filters.
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("服务码");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                activity.finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initViews() {
        employMaskView = (FrameLayout) findViewById(R.id.employ_mask_view);
        employPopView = (FrameLayout) findViewById(R.id.employ_pop_view);
        employMaskView.setVisibility(View.GONE);
        employPopView.setVisibility(View.GONE);

        defaultStatusLayout = (LinearLayout) findViewById(R.id.default_status_layout);
        statusText = (TextView) findViewById(R.id.tv_service_status);
        statusArrow = (ImageView) findViewById(R.id.iv_service_status);
        defaultStatusLayout.setOnClickListener(this);

        defaultFilterLayout = (LinearLayout) findViewById(R.id.default_filter_layout);
        filterText = (TextView) findViewById(R.id.default_filter_text);
        filterArrow = (ImageView) findViewById(R.id.default_filter_arrow);
        defaultFilterLayout.setOnClickListener(this);

        recyclerView = (LRecyclerView) findViewById(R.id.rv_service_code);
        buildSoonNumberText = (TextView) findViewById(R.id.tv_build_soon_number);

        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);
        // Runs last because the first load's callback writes to emptyView and buildSoonNumberText,
        // so those views must already be bound.
        initRecyclerView();
    }

    private void initRecyclerView() {
        listAdapter = new SkuNewServiceCodeListAdapter(activity, serviceCodeList);
        lRecyclerAdapter = new LRecyclerViewAdapter(listAdapter);
        recyclerView.setAdapter(lRecyclerAdapter);

        DividerItemDecoration dvd = new DividerItemDecoration(activity, 1);
        recyclerView.addItemDecoration(dvd);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2
                , R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2
                , R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // Reads the fields at call time, so a filter chosen from a menu also applies to later
        // pulls and load-more requests.
        recyclerView.setOnRefreshListener(() ->
                loadServiceCodes(trustUserCode, serviceCodeStatus, bindOperationCenterStatus, true));

        recyclerView.setOnLoadMoreListener(() ->
                loadServiceCodes(trustUserCode, serviceCodeStatus, bindOperationCenterStatus, false));

        // The position indexes serviceCodeList directly, and the bean goes into the Intent under
        // "serviceCodeInfo", so its type has to be Serializable or Parcelable.
        lRecyclerAdapter.setOnItemClickListener((view, position) -> {
            BelieveAccountServiceCodeBean.ServiceCodeInfoBean bean = serviceCodeList.get(position);
            Intent intent = new Intent(SkuNewServiceCodeActivity.this, ServiceCodeInfoActivity.class);
            intent.putExtra("serviceCodeInfo", bean);
            startActivity(intent);
        });

        // Requests the first page through the refresh listener above when the screen opens.
        recyclerView.refresh();
    }

    /**
     * Builds the request from the arguments and the pageIndex field, posts it as UTF-8 JSON, and
     * merges the result in the callback. A refresh resets pageIndex to 1 first, while load-more
     * sends the current value. Example: after two successful loads pageIndex is 3, so the next
     * load-more sends "3".
     */
    public void loadServiceCodes(String serviceCodeOwnerCode, int serviceCodeStatus, int bindOperationCenterStatus, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        ServiceCodeByOwnerCodeParam param = new ServiceCodeByOwnerCodeParam();
        param.setServiceCodeOwnerCode(serviceCodeOwnerCode);
        param.setServiceCodeStatus(serviceCodeStatus);
        param.setBindOperationCenterStatus(bindOperationCenterStatus);
        // Both paging values are sent as strings because these setters take text.
        param.setPageIndex("" + pageIndex);
        param.setPageSize("" + pageSize);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, CommonUtils.gson.toJson(param));
        // Final copies let the callback use this call's arguments; the network-error retry resends
        // these status filters even if the fields change in the meantime.
        final boolean refresh = isRefresh;
        final int status = serviceCodeStatus;
        final int bindStatus = bindOperationCenterStatus;
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getServiceCodeByOwnerCode(requestBody);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<BelieveAccountServiceCodeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<BelieveAccountServiceCodeBean>> call, Response<SkuBaseResponse<BelieveAccountServiceCodeBean>> response) {
                try {
                    // 刷新重置数据
                    if (refresh) {
                        // The clear waits for the response, so the old rows stay visible while a
                        // refresh is in flight.
                        serviceCodeList.clear();
                    }
                    // Starts empty so a null resData counts as a page of zero rows, and the size
                    // check below then turns paging off.
                    List<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> listData = new ArrayList<>();
                    if (response.body().getResData() != null) {
                        // A count of 3, for example, shows the banner with 3 in its text, and a
                        // count of 0 hides it.
                        incompleteOrderAmount = response.body().getResData().getIncompleteOrderAmount();
                        if (incompleteOrderAmount > 0) {
                            buildSoonNumberText.setVisibility(View.VISIBLE);
                            buildSoonNumberText.setText("其余" + incompleteOrderAmount + "个服务码编号即将生成...");
                        } else {
                            buildSoonNumberText.setVisibility(View.GONE);
                        }
                        listData = response.body().getResData().getServiceCodeInfo();
                        // A null service-code list from the server makes addAll throw, which the
                        // catch below only prints.
                        serviceCodeList.addAll(listData);
                    }
                    // refreshComplete receives the total number of rows held, not the size of this
                    // page.
                    recyclerView.refreshComplete(serviceCodeList.size());
                    // A short page ends paging. With pageSize 20, a page of 12 rows sets no-more,
                    // while a page of exactly 20 leaves load-more on even if nothing remains.
                    if (listData.size() < pageSize) {
                        recyclerView.setNoMore(true);
                    }
                    lRecyclerAdapter.notifyDataSetChanged();
                    // Advances after every response that gets this far, including short or empty
                    // pages.
                    pageIndex++;
                    //判断是否为空数据
                    if (serviceCodeList.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyText("暂无数据");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<BelieveAccountServiceCodeBean>> call, Throwable t) {
                // A failed refresh empties the list, while a failed load-more keeps the rows
                // already loaded.
                if (refresh) {
                    serviceCodeList.clear();
                    lRecyclerAdapter.notifyDataSetChanged();
                }
                recyclerView.refreshComplete(serviceCodeList.size());
                // The retry is set again on each failure. It asks for the next page rather than a
                // refresh, using the owner-code field and the filters captured for this call.
                recyclerView.setOnNetWorkErrorListener(() ->
                        loadServiceCodes(trustUserCode, status, bindStatus, false));
            }
        });
    }

    /**
     * Restores the given header (0 for status, anything else for filter) to black text and a down
     * arrow. If any menu is open, it then hides the pop-up and mask with the out animation and
     * sets openMenuIndex back to -1. Only the header styling depends on the argument; the closing
     * step applies to whichever menu is open.
     */
    private void resetMenu(int menu) {
        if (menu == 0) {
            statusText.setTextColor(Color.BLACK);
            statusArrow.setImageResource(R.mipmap.down_arrow);
        } else {
            filterText.setTextColor(Color.BLACK);
            filterArrow.setImageResource(R.mipmap.down_arrow);
        }

        if (openMenuIndex != -1) {
            employPopView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dd_menu_out));
            employPopView.setVisibility(View.GONE);
            employMaskView.setVisibility(View.GONE);
            openMenuIndex = -1;
        }
    }

    /**
     * The in animation and the mask only run when no menu is recorded as open. onClick always
     * calls resetMenu first, so on that path they run on every opening. The method then stores the
     * index, builds the matching list and highlights its header.
     */
    private void openMenu(int openMenuIndex, int menu) {
        employPopView.setVisibility(View.VISIBLE);
        if (this.openMenuIndex == -1) {
            employPopView.setVisibility(View.VISIBLE);
            employPopView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dd_menu_in));
            employMaskView.setVisibility(View.VISIBLE);
        }

        this.openMenuIndex = openMenuIndex;
        if (menu == 0) {
            showStatusMenu();
            statusText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            statusArrow.setImageResource(R.mipmap.up_arrow_sel);
        } else {
            showFilterMenu();
            filterText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            filterArrow.setImageResource(R.mipmap.up_arrow_sel);
        }
    }

    private void showStatusMenu() {
        // Each opening builds a new ListView and adapter, which replaces the other menu's list in
        // the shared container.
        employPopView.removeAllViews();
        final ListView listView = new ListView(this);
        listView.setDividerHeight(0);
        statusAdapter = new DropDownAdapter(this, Arrays.asList(statusOptions));
        listView.setAdapter(statusAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 brings back the plain header title, and any other position shows the
                // label that was picked.
                statusText.setText(position == 0 ? menuTitles[0] : statusOptions[position]);
                resetMenu(0);
                // Stores the position as the status filter and reloads from page 1 with the
                // current binding filter.
                serviceCodeStatus = position;
                loadServiceCodes(trustUserCode, serviceCodeStatus, bindOperationCenterStatus, true);
            }
        });
        employPopView.addView(listView);
    }

    private void showFilterMenu() {
        employPopView.removeAllViews();
        final ListView listView = new ListView(this);
        listView.setDividerHeight(0);
        filterAdapter = new DropDownAdapter(this, Arrays.asList(filterOptions));
        listView.setAdapter(filterAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filterText.setText(position == 0 ? menuTitles[1] : filterOptions[position]);
                resetMenu(1);
                // Stores the position as the binding filter and reloads from page 1, keeping the
                // current status filter.
                bindOperationCenterStatus = position;
                loadServiceCodes(trustUserCode, serviceCodeStatus, bindOperationCenterStatus, true);
            }
        });
        employPopView.addView(listView);
    }

    /**
     * Tapping the header of the open menu closes it. Tapping the other header closes the open
     * menu, resets both headers and opens the menu that was tapped. Example: with the status menu
     * open (0), a tap on filter runs resetMenu(0), which hides the pop-up and sets -1, and then
     * openMenu(1, 1) shows the filter list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_status_layout:
                if (openMenuIndex == 0) {
                    resetMenu(0);
                } else {
                    employPopView.setVisibility(View.GONE);
                    resetMenu(1);
                    openMenu(0, 0);
                }
                break;

            case R.id.default_filter_layout:
                if (openMenuIndex == 1) {
                    resetMenu(1);
                } else {
                    employPopView.setVisibility(View.GONE);
                    resetMenu(0);
                    openMenu(1, 1);
                }
                break;
        }
    }

    /**
     * Runs on the main thread. Only a holder whose value equals "1" triggers a reload from page 1
     * with the current filters; TextUtils.equals returns false for a null value, so nothing
     * happens in that case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(StringHolder holder) {
        if (TextUtils.equals("1", holder.getValue())) {
            loadServiceCodes(trustUserCode, serviceCodeStatus, bindOperationCenterStatus, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows each string as a row inflated from item_default_drop_down and keeps the row's TextView
     * in a ViewHolder stored as the view's tag.
     */
    private class DropDownAdapter extends BaseAdapter {
        private Context context;
        private List<String> items;

        private DropDownAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its holder in the tag, so inflating and looking up
            // the view happen only for new rows.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            }
            holder.textView.setText(items.get(position));
            return convertView;
        }

        private class ViewHolder {
            private TextView textView;
        }
    }
}
