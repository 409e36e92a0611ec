/*
 * Shows the signed-in user's delivery addresses in a swipeable list, where swiping a row offers a
 * delete action and tapping a row can return that address to the caller. On creation it reads the
 * launch extras, wires the views and fires the first list request. Each successful reply refills
 * the shared addressList that backs the adapter. Adding an address opens AddressModifyActivity,
 * and any result code 1 triggers a reload. Leaving through the title bar or the back key hands the
 * current list back as result code 1.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AddressListAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.AddressListInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 地址管理
 */
@Route(path = "/AddressManageActivity/")
@NBSInstrumented
public class AddressManageActivity extends BaseNewActivity implements View.OnClickListener {

    private Context context;
    /**
     * Defaults handed to loadAddressList on the first load, on a retry and on a reload after a
     * result.
     */
    private int pageIndex = 1, pageSize = 20;
    private SwipeMenuListView listView;
    private Button addButton;
    private AddressListAdapter adapter;
    private StoreInfo storeInfo;
    /**
     * Stays null until the first successful list reply, which also builds the adapter around it,
     * so leaving before then returns a null list.
     */
    private LinkedList<AddressListInfo.AddressInfoBean> addressList;
    /**
     * Read from the "TAG" extra; only the value "SkuStoreSubmitFragment" makes a row tap return
     * the address.
     */
    private String sourceTag;
    AVLoadingIndicatorView loadingIndicator;
    RelativeLayout loadingRoot;
    RelativeLayout networkErrorLayout;
    LinearLayout noShopLayout;
    /**
     * Maps layout keys to the overlay views so CommonUtils.showLayout can pick one by name.
     */
    Map<String, View> viewMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        context = this;
        // The extras are read before initListeners, because that call starts the first load and
        // sets up the click handling that uses sourceTag and storeInfo.
        sourceTag = getIntent().getStringExtra("TAG");
        storeInfo = (StoreInfo) getIntent().getSerializableExtra("StoreInfo");
        initTitleBar();
        initViews();
        initListeners();
    }

    /**
    * 初始化标题栏
    */
    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.account_rl_tv_address);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // The list is wrapped in a SkuBaseResponse and put on the launching intent under
                // "AddressInfoList", so the caller sees any deletions made here.
                SkuBaseResponse<LinkedList<AddressListInfo.AddressInfoBean>> response = new SkuBaseResponse<>();
                response.setResData(addressList);
                setResult(1, getIntent().putExtra("AddressInfoList", response));
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    /**
     * 初始化对象
     */
    private void initViews() {
        listView = (SwipeMenuListView) findViewById(R.id.sku_address_manage_listview);
        addButton = (Button) findViewById(R.id.address_manage_btn_add);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.loadingIndicatorView);
        loadingRoot = (RelativeLayout) findViewById(R.id.loadingIndicatorViewroot);
        noShopLayout = (LinearLayout) findViewById(R.id.no_shop);
        networkErrorLayout = (RelativeLayout) findViewById(R.id.network_error_layout);
        networkErrorLayout.setOnClickListener(this);
        //加载页是显示的
        loadingRoot.setVisibility(View.VISIBLE);
        viewMap = new HashMap<>();
        viewMap.put("loadingIndicatorViewroot", loadingRoot);
        viewMap.put("network_error_layout", networkErrorLayout);
        viewMap.put("no_shop", noShopLayout);
    }

    /**
     * Stops the indicator and hides both it and its root; both reply callbacks call it before
     * choosing another overlay.
     */
    private void hideLoading() {
        loadingIndicator.hide();
        loadingIndicator.setVisibility(View.GONE);
        loadingRoot.setVisibility(View.GONE);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Besides wiring listeners, this method sends the first address-list request.
        addButton.setOnClickListener(this);
        //加载地址列表
        loadAddressList(pageIndex, pageSize);
        //点击返回上一个页面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                AddressListInfo.AddressInfoBean item = addressList.get(position);
                // From any other source a tap does nothing beyond event tracing, so the list is
                // only for managing addresses.
                if (TextUtils.equals("SkuStoreSubmitFragment", sourceTag)) {
                    setResult(1, getIntent().putExtra("AddressInfo", item));
                    finish();
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        //设置菜单参数
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only rows of view type 0 get the delete item; other view types get an empty
                // menu.
                switch (menu.getViewType()) {
                    case 0: //删除菜单项
                        createDeleteItem(menu);
                        break;
                }
            }

            /**
             * 设置选项内容和大小
             */
            private void createDeleteItem(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // applyDimension multiplies by the screen density and the cast truncates, so at
                // density 2.625 a width of 70 dp becomes 183.75 and then 183 px.
                deleteItem.setWidth(dpToPx(70));
                deleteItem.setBackground(R.color.swipe_refresh_color2);
                deleteItem.setIcon(R.drawable.close);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        //监听选项的点击事件
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {//position选中项位置
                CommonUtils.logDebug(position + "");
                // The row is looked up through the adapter at swipe time, and that same position
                // is captured for the delete that runs after confirmation.
                final AddressListInfo.AddressInfoBean selected = (AddressListInfo.AddressInfoBean) adapter.getItem(position);
                if (selected!=null) {
                    // The first click handler only closes the dialog; the second closes it and
                    // then sends the delete request.
                    TipDialogHelper.getInstance().showTwoButtonTip(context, "",
                            context.getString(R.string.whether_delete_address), "", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                    TipDialogHelper.dismissDialog();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                    TipDialogHelper.dismissDialog();
                                    deleteAddress(selected.getLogisticsInfoUID(), position);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                }
                return false;
            }
        });
    }

    private void deleteAddress(String uid, final int position) {
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().deleteUserAddressInfo(uid),
                new SkuRetrofitManage.RequestCallback<Boolean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                        // The row is removed only when the body's code is "1000". A failure or any
                        // other code leaves the list as it was.
                        if (response.body() != null && "1000".equals(response.body().code)) {
                            // Removes by the index captured when the menu was used, so the list is
                            // expected to be unchanged between the swipe and the reply.
                            addressList.remove(position);
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                    }
                });
    }

    /**
     * dp 转成 px
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void loadAddressList(int pageIndex, int pageSize) {
        // Shows the loading overlay through the view map before the request goes out, covering
        // both the first load and every reload.
        CommonUtils.showLayout(viewMap, "loadingIndicatorViewroot");
        Map<String, Integer> pageInfo = new HashMap<>();
        // The request carries page 1 and a size of 50 whatever arguments are passed in.
        pageInfo.put("pageIndex", 1);
        pageInfo.put("pageSize", 50);

        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection()
                        .queryUserAddressInfoList(pageInfo),
                new SkuRetrofitManage.RequestCallback<AddressListInfo>() {

                    @Override
                    public void onResponse(Call<SkuBaseResponse<AddressListInfo>> call, Response<SkuBaseResponse<AddressListInfo>> response) {
                        // Runs first so the spinner goes away whatever the reply holds.
                        hideLoading();
                        // Stays null until the reply carries data, which lets the catch block tell
                        // a failure before any data from one after it.
                        List<AddressListInfo.AddressInfoBean> tempList = null;
                        try {
                            // A null body throws here, so the catch block handles it instead of a
                            // crash.
                            if (response.body().code.equals("1000")) {
                                AddressListInfo data = response.body().getResData();
                                if (data != null) {
                                    tempList = data.getList();
                                    // On the first successful reply the list and adapter are
                                    // created once; later reloads reuse them.
                                    if (addressList == null) {
                                        addressList = new LinkedList<>();
                                        adapter = new AddressListAdapter(AddressManageActivity.this, addressList, storeInfo);
                                        listView.setAdapter(adapter);
                                    }
                                    // The adapter is cleared before the new entries go into
                                    // addressList, the list it was built on, so a reload replaces
                                    // the rows instead of adding them twice.
                                    adapter.clear();
                                    addressList.addAll(tempList);
                                    adapter.notifyDataSetChanged();
                                    // For example, a "1000" reply with three entries leaves three
                                    // rows and no overlay, while an empty list shows the no_shop
                                    // layout.
                                    if (addressList == null || addressList.size() < 1) {
                                        CommonUtils.showLayout(viewMap, "no_shop");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If data arrived before the failure and this was page 1 or lower, the
                            // empty layout is shown. Otherwise, for example when data.getList()
                            // returns null and addAll throws, the error layout appears, but only
                            // while no rows are shown.
                            if (tempList != null) {
                                if (pageIndex <= 1) {
                                    CommonUtils.showLayout(viewMap, "no_shop");
                                }
                            } else {
                                if (addressList == null || addressList.size() < 1) {
                                    CommonUtils.showLayout(viewMap, "network_error_layout");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<AddressListInfo>> call, Throwable t) {
                        CommonUtils.logError("------请求失败------", t.getMessage());
                        hideLoading();
                        // Rows from an earlier load stay on screen after a failed refresh; the
                        // error layout only covers an empty list.
                        if (addressList == null || addressList.size() < 1) {
                            CommonUtils.showLayout(viewMap, "network_error_layout");
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.address_manage_btn_add:
                Intent i = new Intent(context, AddressModifyActivity.class);
                i.putExtra("TAG", 1); // 添加地址
                // Request code 1 together with "TAG" 1 opens the editor in add mode; the reload
                // depends on the result code it sends back, not on this request code.
                startActivityForResult(i, 1);
                break;
            case R.id.network_error_layout:
                CommonUtils.showLayout(viewMap, "loading");
                // Tapping the error layout retries the same list load.
                loadAddressList(pageIndex, pageSize);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads, whichever request it answers, so an editor that returns
        // another code leaves the list untouched.
        switch (resultCode) {
            case 1: // 添加|修改|删除后刷新页面
                loadAddressList(pageIndex, pageSize);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the title bar's back button, so both exits hand the current
        // list to the caller. The method then returns false; all other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SkuBaseResponse<LinkedList<AddressListInfo.AddressInfoBean>> response = new SkuBaseResponse<>();
            response.setResData(addressList);
            setResult(1, getIntent().putExtra("AddressInfoList", response));
            onBackPressed();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
