/*
 * Shows the user's orders as a paged list fetched from the server, with pull-to-refresh, load-more
 * and a tap that opens an order's details. Each response is appended to skuOrderItems, the same
 * list handed to SkuOrderAdapter, and pageIndex advances only after a non-empty page arrives. A
 * Timer counts every item's closedTime down once a second on the main thread until none is above
 * zero. Reloads start from page 1 and come from pull-to-refresh, setObjectData code 2 and two
 * EventBus messages. The subscription and the countdown both follow the view lifecycle, from
 * onCreateView to onDestroyView.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SkuOrderAdapter;
import com.dratetix.yjg.holder.TextHolder;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.activity.SkuOrderDetailsActivity;
import com.dratetix.yjg.ui.base.YJGBaseFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.StatusBarUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.OrderBeanPar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuOrderInfo;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功    能：订单页面
 */
@SuppressWarnings("unchecked")
@NBSInstrumented
public class SkuOrderFragment extends YJGBaseFragment {

    /**
     * Static, so it is shared by every instance; onCreateView sets it back to true, and
     * setObjectData clears it on the first code-2 call.
     */
    public static boolean isRefresh = true;  // 标识刷新

    public static final String TAG = "SkuOrderFragment";

    private static final int DEFAULT_PAGE_SIZE = 20;
    private View mOrderView;
    private LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SkuOrderAdapter mAdapter;
    private Activity mActivity;
    private RelativeLayout mEmptyLayout;

    /**
     * Holds the running countdown and is null when none is running; startCountdown replaces it
     * each time.
     */
    private Timer timer;

    /**
     * Given to the adapter at construction; it is appended to by loadOrders and read by the item
     * click and the prepay action.
     */
    private ArrayList<SkuOrderInfo.ListBean> skuOrderItems = new ArrayList<>();
    private YJGTitleBar yjgTitleBar;
    private boolean isTest = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        CommonUtils.logDebug("**********************SkuOrderFragment");

        isRefresh = true;

        mOrderView = inflater.inflate(R.layout.fragment_sku_order, container, false);
        mActivity = getActivity();
        // Paired with unregister in onDestroyView, so each created view subscribes exactly once.
        EventBus.getDefault().register(this);
        initViews();
        initRecyclerView();
        return mOrderView;
    }

    private void initViews() {
        mRecyclerView = (LRecyclerView) mOrderView.findViewById(R.id.recyclerView);
        mEmptyLayout = ((RelativeLayout) mOrderView.findViewById(R.id.empty_layout));
        yjgTitleBar = (YJGTitleBar) mOrderView.findViewById(R.id.title_bar);
        // Placeholder view sized to the status bar height so the title bar sits below the system
        // status bar.
        View viewRoot = mOrderView.findViewById(R.id.view_status_bar_main);
        int height = StatusBarUtils.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        viewRoot.setLayoutParams(layoutParams);
        viewRoot.setBackgroundResource(R.color.white);
        viewRoot.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(mActivity);
        boolean isOpened = notification.areNotificationsEnabled();
        mAdapter = new SkuOrderAdapter(mActivity, mRecyclerView, skuOrderItems);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerDecoration divider1 = new DividerDecoration.Builder(getContext()).
                setHeight(R.dimen.basic_space_size_8).
                setColorResource(R.color.gray).build();
        mRecyclerView.addItemDecoration(divider1);
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        mRecyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        // The three hints are shown while loading, when no more pages remain, and on a network
        // error, which the user can tap to retry.
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        mRecyclerView.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 and replaces the list once the response
                // arrives.
                reloadOrders();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Appends the next page, using the pageIndex left by the previous successful load.
                loadOrders(false);

            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, SkuOrderDetailsActivity.class);
                // The position indexes skuOrderItems directly, and the details screen gets that
                // order's SalesOrderUID.
                intent.putExtra("SalesOrderUID",skuOrderItems.get(position).getSalesOrderUID());
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.activity_base_open_enter,
                        R.anim.activity_base_open_exit);
            }

        });

        yjgTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Passes the whole current order list, not just a selection, to the prepay route
                // under the key "Data".
                ARouter
                .getInstance().build("/PrepayActivity/")
                        .withSerializable("Data", skuOrderItems)
                        .navigation();
            }
        });
    }
    private void startCountdown() {
        // Cancelling first keeps at most one timer ticking, because every non-empty page restarts
        // the countdown.
        stopCountdown();
        timer = new Timer();
        // Captured so that ticks already posted by a timer that has since been cancelled or
        // replaced can recognise themselves as stale.
        final Timer owner = timer;
        timer.schedule(new TimerTask() {         //specify the task
            @Override
            public void run() {
                CommonUtils.logTagged("CountDownTimer", "CountDownTimer");
                // The tick runs on the Timer thread, so the list update and the adapter refresh
                // are posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled timer can still have a posted Runnable waiting in the queue;
                        // this check keeps it from decrementing a second time.
                        if (timer != owner) {
                            return;
                        }
                        List<SkuOrderInfo.ListBean> items = mAdapter.getItems();
                        if (items == null) {
                            return;
                        }
                        boolean isStop = true;
                        for (SkuOrderInfo.ListBean item : items) {
                            // Only positive values are decremented. With closedTime 2 and 0, the
                            // first tick gives 1 and 0, the second gives 0 and 0, and the third
                            // finds nothing positive and stops.
                            if (item.getClosedTime() > 0) {
                                isStop = false;
                                item.setClosedTime(item.getClosedTime() - 1);
                            }
                        }
                        if (isStop) {
                            stopCountdown();
                        }
                        // Runs even on the tick that stops the timer, so the final zero values are
                        // drawn.
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, 500, 1000);
    }

    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setObjectData(Object... params) {
        super.setObjectData(params);
        // params[0] must be an Integer; an empty array or another type throws here.
        final int what = (int) params[0];

        switch (what) {
            case 1:

                break;
            case 2:
                // The first code-2 call after the view is created shows the refresh animation
                // through forceToRefresh, which goes through the refresh listener; later calls
                // reload without it.
                if(isRefresh) {
                    isRefresh = false;
                    mRecyclerView.forceToRefresh();
                } else {
                    reloadOrders();
                }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * One-based page number; reloadOrders resets it to 1, and it increases only when a page brings
     * items.
     */
    int pageIndex = 1;
    int pageSize = DEFAULT_PAGE_SIZE;

    private void loadOrders(final boolean isReset) {

        OrderBeanPar params = new OrderBeanPar();
        // The stored user id defaults to null when missing and is sent as it is.
        String userUID = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "uid", null);

        params.setUserUID(userUID);
        // Page and page size are sent as strings inside a JSON body built by Gson.
        params.setPage(Integer.toString(pageIndex));
        params.setPageSize(Integer.toString(pageSize));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String body = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(mediaType, body);
        Call<SkuBaseResponse<SkuOrderInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .getOrderList(requestBody);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<SkuOrderInfo>() {

            @Override
            public void onResponse(
                    Call<SkuBaseResponse<SkuOrderInfo>> call,
                    Response<SkuBaseResponse<SkuOrderInfo>> response)

            {

                if (isReset) {
                    // Items are cleared only when the response arrives, so the old list stays
                    // visible while the request is in flight.
                    mAdapter.clearItems();
                }
                ArrayList<SkuOrderInfo.ListBean> orderInfoList;

                try {
                    // A missing body, missing data or missing list throws here and is treated as
                    // an empty page.
                    orderInfoList = response.body().getResData().getList();
                } catch (Exception e) {
                    orderInfoList = new ArrayList<>();
                }

                // Compared with DEFAULT_PAGE_SIZE. With 45 orders, pages 1 and 2 bring 20 each,
                // page 3 brings 5 and sets no-more, and pageIndex ends at 4.
                if (orderInfoList.size() < DEFAULT_PAGE_SIZE) {
                    mRecyclerView.setNoMore(true);
                }
                if (orderInfoList.size() > 0) {
                    pageIndex++;
                    skuOrderItems.addAll(orderInfoList);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.refreshComplete(orderInfoList.size());
                    // Restarted after every non-empty page so the new items also count down.
                    startCountdown();
                }
                // The empty layout replaces the list only when nothing has been loaded at all.
                if(skuOrderItems.size() == 0){
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }else{
                    mEmptyLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SkuOrderInfo>> call, Throwable t) {

                // A failure ends the refresh or load-more state and sets up the retry action. The
                // retry asks for the same pageIndex and appends, because isReset is false.
                mRecyclerView.refreshComplete(0);
                mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        // Runs again with isReset false, so items already shown are kept.
                        loadOrders(false);
                        CommonUtils.logDebug("获取订单列表信息 网络错误-----");
                    }
                });
            }

        });
    }

    private void reloadOrders() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // The page must be reset before loadOrders reads pageIndex to build the request.
        pageIndex = 1;
        loadOrders(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //订单被接单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder event) {
        if (event.getValue().equals("orderTakeOver")) {
            // Notifies the adapter's handler with message 1 before the list reloads.
            new SkuOrderAdapter.SuccessHandler().sendEmptyMessage(1);
            reloadOrders();
        }
    }

    //收到刷新订单列表事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(StringHolder message) {
        // TextUtils.equals accepts a null value without throwing; only this exact text triggers a
        // reload.
        if (TextUtils.equals("refreshOrderList", message.getValue())) {
            isTest = true;
            reloadOrders();
            CommonUtils.logTagged("YRB", "执行刷新");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here keeps queued ticks from touching the adapter after the view is gone.
        stopCountdown();
        EventBus.getDefault().unregister(this);
    }
}
