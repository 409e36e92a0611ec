/*
 * Lists the stores bound to the current user's owner code in a swipe-refresh list with paging, and
 * lets each row fetch income figures for its service code. onCreate sets up the title bar, views
 * and listeners, then shows the refresh spinner and requests the first page. Pull-to-refresh
 * clears the shared stores list and requests the first page again, while the load-more callback
 * requests the page after nextPage and appends it. Both loaders fill stores from responses whose
 * code is "1000", and the adapter reads the same list by position. Each row's income button calls
 * loadProfitHistory, which shows two totals in a one-button dialog.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.widget.SwipeRefreshLayoutView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.MerchantListBean;
import com.bellavio.library.bean.ServiceCodeInfoResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.ServiceCodeReq;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sku绑定的店铺
 */
public class SkuBindStoreActivity extends BaseNewActivity {

    private ListView listView;
    private Context context;
    /**
     * Page number that loadStores sends. No shown code changes it, so every full load asks for
     * page 1.
     */
    private int pageIndex = 1;
    /**
     * Last page already shown. loadMoreStores asks for nextPage + 1 and increments it only when
     * that page returns rows, and loadStores resets it to 1. For example, after the first load it
     * is 1, a load-more asks for page 2 and sets it to 2 on success, and the next load-more asks
     * for page 3.
     */
    private int nextPage = 1;
    /**
     * Rows per page, sent in both request bodies.
     */
    private int pageSize = 15;
    /**
     * The swipe container handles pull-to-refresh, the load-more callback and the setMoreData flag
     * that the loaders toggle.
     */
    private SwipeRefreshLayoutView initViews;
    /**
     * Backing list shared by the adapter and both loaders. It is created in setupViews, so that
     * must run before any load or bind.
     */
    private List<MerchantListBean.BindedMerchantListBean> stores;
    private TextView emptyView;
    private BindedStoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_bind_store);
        this.context = this;

        // setupViews must come before setupListeners, because the listeners use initViews and the
        // adapter it assigns.
        setupTitleBar();
        setupViews();
        setupListeners();

        //加载数据
        initViews.post(new Thread(new Runnable() {
            @Override
            public void run() {
                initViews.setRefreshing(true);
            }
        }));
        // Starts the first request with pageIndex 1 and pageSize 15.
        loadStores(pageIndex, pageSize);
    }

    private void setupTitleBar() {
        YJGTitleBar tb = (YJGTitleBar) findViewById(R.id.title_bar);
        tb.setTitle(getString(R.string.sku_bind_store_title));
        tb.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {

            @Override
            public void onRightClick(View mRightText) {

            }

            @Override
            public void onLeftClick(View mBackImg) {
                // Routes the back arrow through onBackPressed, which finishes the activity.
                onBackPressed();
            }
        });
    }

    private void setupViews() {
        listView = (ListView) findViewById(R.id.lv_bind_store);
        initViews = (SwipeRefreshLayoutView) findViewById(R.id.swipe_layout_container);
        emptyView = (TextView) findViewById(R.id.tv_server_code_not);
        // The spinner cycles through these four colors in this order.
        initViews.setColorSchemeResources(R.color.swipe_refresh_color2, R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        stores = new ArrayList<>();
        adapter = new BindedStoreAdapter();
        listView.setAdapter(adapter);
    }

    private void setupListeners() {
        //刷新
        initViews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The shared list is emptied before the reload, and the adapter is notified.
                adapter.clearStores();
                // Passes the pageIndex field, so a refresh always restarts at page 1.
                loadStores(pageIndex, pageSize);
            }
        });

        //load more
        initViews.setOnLoadListener(new SwipeRefreshLayoutView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMoreStores();
            }
        });
    }


    /**
     * 加载已绑定的店铺
     */
    private void loadStores(int pageIndex, int pageSize) {
        // The owner code from preferences is placed as-is between quotes in the hand-built JSON.
        // With the defaults the body reads {"pageIndex":1,"pageSize":15,"ownerCode":"…"} followed
        // by a newline.
        String gwNumber = UserPrefs.getGwNumber(context);

        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"pageIndex\":" + pageIndex + ",\"pageSize\":" + pageSize + ",\"ownerCode\":\"" + gwNumber + "\"}\n");


        // The request is sent if either check reports a network. Otherwise no request is made,
        // load-more is turned off and a toast is shown.
        if (NetworkUtils2.isNetworkConnected(context) || NetworkUtils2.isNetworkAvailable(context)) {

            SkuRetrofitManage.RequestCallback<MerchantListBean> check = new SkuRetrofitManage.RequestCallback<MerchantListBean>() {

                @Override
                public void onResponse(Call<SkuBaseResponse<MerchantListBean>> call, Response<SkuBaseResponse<MerchantListBean>> response) {
                    // A code of "1000" counts as success. Any other code turns off load-more and
                    // shows the server's description in a dialog.
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        MerchantListBean data = response.body().getResData();
                        // Clearing again here makes the response replace the list rather than
                        // append to it, even when no refresh cleared it first. If the returned
                        // list is null or empty, stores stays empty and neither nextPage nor the
                        // more-data flag changes.
                        if (null != adapter) adapter.clearStores();
                        List<MerchantListBean.BindedMerchantListBean> tempList = data.getList();

                        if (tempList != null && tempList.size() > 0) {
                            stores.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            // Resetting to 1 keeps the next load-more aligned with page 2 after
                            // any full reload.
                            nextPage = 1;
                            initViews.setMoreData(true);
                        }

                    } else {
                        initViews.setMoreData(false);
                        TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<MerchantListBean>> call, Throwable t) {
                }
            };

            // Passes the bound-outlets call and this callback to SkuRetrofitManage, which sends
            // the request.
            SkuRetrofitManage.sendRequest(SkuBindStoreActivity.this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getBindedSalesOutletsByOwner(body), check);
        } else {
            initViews.setMoreData(false);
            ToastUtil.show(SkuBindStoreActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        }

    }

    /**
     * 加载更多已绑定的店铺
     */
    private void loadMoreStores() {
        String gwNumber = UserPrefs.getGwNumber(context);

        // Asks for the page after the last one shown: with nextPage at 1, pageIndex is 2.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"pageIndex\":" + (nextPage + 1) + ",\"pageSize\":" + pageSize + ",\"ownerCode\":\"" + gwNumber + "\"}\n");


        if (NetworkUtils2.isNetworkConnected(context) || NetworkUtils2.isNetworkAvailable(context)) {

            SkuRetrofitManage.RequestCallback<MerchantListBean> check = new SkuRetrofitManage.RequestCallback<MerchantListBean>() {

                @Override
                public void onResponse(Call<SkuBaseResponse<MerchantListBean>> call, Response<SkuBaseResponse<MerchantListBean>> response) {
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        MerchantListBean data = response.body().getResData();
                        List<MerchantListBean.BindedMerchantListBean> tempList = data.getList();

                        // Only a non-empty page advances nextPage. After an empty page the next
                        // load-more asks for the same page number again.
                        if (tempList != null && tempList.size() > 0) {
                            stores.addAll(tempList);
                            adapter.notifyDataSetChanged();
                            ++nextPage;
                        }

                    } else {
                        initViews.setMoreData(false);
                        TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<MerchantListBean>> call, Throwable t) {
                }
            };

            SkuRetrofitManage.sendRequest(SkuBindStoreActivity.this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getBindedSalesOutletsByOwner(body), check);
        } else {
            // When offline, only the toast is shown. Unlike loadStores, this branch does not
            // change the more-data flag.
            ToastUtil.show(SkuBindStoreActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        }

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds a JSON body from a ServiceCodeReq with Gson and queries profit history for one
     * service code. On code "1000" it shows the amounts in a dialog. The shown code has no visible
     * outcome for other codes.
     */
    private void loadProfitHistory(String serviceCode) {

        ServiceCodeReq serviceCodeReq = new ServiceCodeReq();
        serviceCodeReq.setServiceCode(serviceCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(serviceCodeReq));

        if (NetworkUtils2.isNetworkConnected(context) || NetworkUtils2.isNetworkAvailable(context)) {

            SkuRetrofitManage.RequestCallback<ServiceCodeInfoResp> check = new SkuRetrofitManage.RequestCallback<ServiceCodeInfoResp>() {

                @Override
                public void onResponse(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Response<SkuBaseResponse<ServiceCodeInfoResp>> response) {
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        double saleSourceAmount = response.body().getResData().getSaleSourceAmount();
                        double refundAmount = response.body().getResData().getRefundAmount();
                        // The first line shows saleSourceAmount and the second shows refundAmount,
                        // each formatted by CommonUtils.fmtMicrometer.
                        String message = "总收入：" + CommonUtils.fmtMicrometer(saleSourceAmount)
                                + "\n来自充值的收入：" + CommonUtils.fmtMicrometer(refundAmount);
                        TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), message, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });

                    }
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Throwable t) {
                }
            };

            SkuRetrofitManage.sendRequest(SkuBindStoreActivity.this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getServiceCodeProfitHistory(body), check);

        } else {
            ToastUtil.show(SkuBindStoreActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        }

    }

    /******************************
     * 内部类
     ********************************/

    private class BindedStoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while stores is null, so the list draws no rows before setupViews assigns
            // it.
            return stores != null ? stores.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            return stores.get(position);
        }

        /**
         * Notifies the list only when there was something to remove, so clearing an empty list
         * does nothing.
         */
        public void clearStores() {
            if (stores != null && stores.size() > 0) {
                stores.clear();
                this.notifyDataSetChanged();
            }
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the item id, so ids follow list order and do not identify a
            // store across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Inflates and looks up child views only when no recycled row is offered. The holder
            // stored in the tag saves those lookups on later binds.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sku_bind_store, parent, false);
                holder.skuCodeView = (TextView) convertView.findViewById(R.id.tv_sku_code);
                holder.storeNameView = (TextView) convertView.findViewById(R.id.tv_name_bind_store);
                holder.merchantView = (TextView) convertView.findViewById(R.id.tv_merchant_bind_store);
                holder.operateCenterView = (TextView) convertView.findViewById(R.id.tv_operate_center);
                holder.incomeButton = (Button) convertView.findViewById(R.id.btn_check_income);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each field is only set when the value is non-empty. Otherwise the TextView is
            // cleared.
            if (!TextUtils.isEmpty(stores.get(position).getServiceCode()))
                holder.skuCodeView.setText(stores.get(position).getServiceCode());
            else holder.skuCodeView.setText("");
            // Labels are added only when a value exists. An empty string clears text left over
            // from a recycled row.
            if (!TextUtils.isEmpty(stores.get(position).getSalesOutletName()))
                holder.storeNameView.setText("绑定店铺名称：" + stores.get(position).getSalesOutletName());
            else holder.storeNameView.setText("");
            if (!TextUtils.isEmpty(stores.get(position).getMerchantCode()))
                holder.merchantView.setText("绑定店铺的商户：" + stores.get(position).getMerchantCode());
            else holder.merchantView.setText("");
            if (!TextUtils.isEmpty(stores.get(position).getOperationCenter()))
                holder.operateCenterView.setText("绑定营运中心：" + stores.get(position).getOperationCenter());
            else holder.operateCenterView.setText("");


            // The listener is replaced on every bind so a recycled row uses its current position.
            holder.incomeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads stores when the button is clicked, so the position refers to whatever
                    // the list holds at that moment.
                    loadProfitHistory(stores.get(position).getServiceCode());
                }
            });

            return convertView;
        }

        /**
         * Caches the five child views of one inflated row, found once when the row is created.
         */
        private class ViewHolder {
            private TextView skuCodeView;
            private TextView storeNameView;
            private TextView merchantView;
            private TextView operateCenterView;
            private Button incomeButton;

        }
    }

}
