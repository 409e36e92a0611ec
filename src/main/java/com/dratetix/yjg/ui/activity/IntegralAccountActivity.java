/*
 * Shows the user's points balance and a paged list of virtual coins in one of two modes, exchange
 * (tabType 1) or issue (tabType 2). A pull-to-refresh runs a fixed chain: exchange status, then
 * the balance, then page 1 of the list. Scrolling to the end fetches the next page. Tapping an
 * item stores it in selectedItem and opens an input dialog. An exchange goes through a confirm
 * dialog and then a JSON request. An issue collects a phone number, an emailed code and a
 * quantity, encrypts those fields, passes a six-digit payment-password check, and then sends the
 * request. Every outcome ends in a status dialog, and a success triggers the refresh chain again.
 * The shared state is selectedItem, tabType, pageIndex, dataList, the dialog fields and the three
 * issue-form flags.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.IntegralAccountListAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.util.ParseUtil;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.VirtualCoinExchangeListBean;
import com.bellavio.library.bean.VirtualCoinExchangeStatusBean;
import com.bellavio.library.bean.requestjsonbean.VirtualCoinExchangePar;
import com.bellavio.library.bean.requestjsonbean.VirtualCoinIssuePar;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.bellavio.library.widget.DialogCreate;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 积分账户
 */
@NBSInstrumented
public class IntegralAccountActivity extends BaseNewActivity {

    /**
     * Set to this in onCreate before initViews runs, because the adapter, the divider and most
     * requests built afterwards take it as their Context.
     */
    private Activity mActivity;

    //界面控件
    private TextView mAmountTv;//金额
    /**
     * These two tabs only switch tabType and reload the list in place. The two detail tabs below
     * open separate activities.
     */
    private TextView mExchangeTab;//兑换
    private TextView mIssueTab;//发放
    private TextView mExchangeListTab;//兑换明细
    private TextView mIssueListTab;//发放明细
    /**
     * Pull-to-refresh list. Its refresh listener starts the status → balance → list chain, and its
     * load-more listener fetches the next page.
     */
    private LRecyclerView mListView;//积分列表
    /**
     * Shown in place of the list whenever a successful load leaves dataList empty, and hidden
     * again once a load brings any rows.
     */
    private CustomEmptyView emptyView;

    /**
     * Wraps mAdapter. Every data change in loadList is announced through this wrapper rather than
     * through mAdapter directly.
     */
    private LRecyclerViewAdapter recyclerAdapter = null;//recyclerview的适配器

    //数据
    private IntegralAccountListAdapter mAdapter;
    /**
     * The same list object is handed to mAdapter at construction. Afterwards it is only cleared
     * and appended to, never reassigned.
     */
    private List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean> dataList = new ArrayList<>();
    /**
     * Built in initViews before initRecyclerView, so it is already non-null when the adapter
     * receives it.
     */
    private IntegralAccountListAdapter.ExchangeListener itemListener; //item事件回掉

    /**
     * Reset to 1 at the start of a refresh and advanced only after a successful page. For example,
     * a refresh requests page 1 and leaves the value at 2, so the next load-more asks for page 2.
     * A failed request leaves it unchanged, so a retry asks for the same page.
     */
    private int pageIndex = 1;//当前页数
    /**
     * Also serves as the end-of-data test: a page with fewer than 20 rows marks the list as having
     * no more.
     */
    private int pageSize = 20;//每页几条数据

    /**
     * Read by loadList to pick the endpoint and by refreshTabs to set the adapter mode and tab
     * colours. Any value other than 1 or 2 sends no list request.
     */
    private int tabType = 1; //1为兑换tab，2为发放tab

    /**
     * Written by the item listener just before a dialog opens. The dialogs and the confirm, issue
     * and password steps read it later, at click time, so they always use the most recently tapped
     * row.
     */
    private VirtualCoinExchangeListBean.VirtualCoinExchangeBean selectedItem; //当前选中的item

    //dialog
    DialogCreate inputDialog, statusDialog, confirmDialog;

    //倒计时
    private SendCodeTimer mCountDownTimer;
    /**
     * Assigned in the issue dialog's send-code click before the request goes out. The countdown
     * only starts from that request's success callback, so the timer always has a view to update.
     * If a later dialog sends a new code, the timer writes to that dialog's view instead.
     */
    private TextView mSendCodeView;

    /**
     * These flags belong to the activity, not to one dialog, and only the issue dialog's text
     * watchers write them. showIssueDialog resets them each time a new issue dialog opens.
     */
    private boolean mPhoneFilled = false;
    private boolean mCodeFilled = false;
    private boolean mQuantityFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initTitleBar and initViews, because both look up views by
        // id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_account);

        // Assigned before initViews because the adapter, the divider and the requests built there
        // use it.
        mActivity = this;

        initTitleBar();
        initViews();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Title and back behaviour. The left button closes this activity.
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("恒源积分账户");

        Drawable searchDrawable = getResources().getDrawable(R.drawable.icon_nav_search);
        DrawableCompat.setTint(searchDrawable, getResources().getColor(R.color.black));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                mActivity.finish();
            }

            // The right button has no action.
            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initViews() {
        mAmountTv = (TextView) findViewById(R.id.tv_amount);
        mExchangeTab = (TextView) findViewById(R.id.tv_exchange);
        mIssueTab = (TextView) findViewById(R.id.tv_issue);
        mExchangeListTab = (TextView) findViewById(R.id.tv_exchange_list);
        mIssueListTab = (TextView) findViewById(R.id.tv_issue_list);
        mListView = (LRecyclerView) findViewById(R.id.rv_service_code);
        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);

        // One timer is shared by every issue dialog: 60000 ms in total with a tick every 1000 ms.
        // Calling start() again restarts the countdown from the beginning.
        mCountDownTimer = new SendCodeTimer(60000, 1000);

        // Each callback stores the tapped bean first, because the dialog it opens reads
        // selectedItem while setting up its views.
        itemListener = new IntegralAccountListAdapter.ExchangeListener() {
            @Override
            public void onExchange(VirtualCoinExchangeListBean.VirtualCoinExchangeBean bean) {
                selectedItem = bean;
                showExchangeDialog();
            }

            @Override
            public void onIssue(VirtualCoinExchangeListBean.VirtualCoinExchangeBean bean) {
                selectedItem = bean;
                showIssueDialog();
            }
        };

        //tabs
        mExchangeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // tabType must be set before refreshTabs, which reads it for the adapter mode and
                // the colours and then reloads the list.
                tabType = 1;
                refreshTabs();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mIssueTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Switching to issue mode goes through the same refresh, so pageIndex restarts at
                // 1 and the old rows are replaced once the new page arrives.
                tabType = 2;
                refreshTabs();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mExchangeListTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The detail screens are started without extras, so they do not depend on the
                // current tab or the selected item.
                Intent mIntent = new Intent(IntegralAccountActivity.this, ExchangeListActivity.class);
                startActivity(mIntent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mIssueListTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent mIntent = new Intent(IntegralAccountActivity.this, IssueListActivity.class);
                startActivity(mIntent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Called last because the adapter built there needs itemListener, which is created above.
        initRecyclerView();
    }

    /**
     * 初始化积分列表
     */
    private void initRecyclerView() {
        // The adapter receives the live dataList, and loadList fills that same object in place.
        mAdapter = new IntegralAccountListAdapter(mActivity, dataList, itemListener);
        recyclerAdapter = new LRecyclerViewAdapter(mAdapter);
        mListView.setAdapter(recyclerAdapter);

        DividerItemDecoration divider = new DividerItemDecoration(mActivity, 1);
        mListView.addItemDecoration(divider);

        // Vertical list. The header and footer settings below only style the pull-to-refresh and
        // load-more indicators.
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setRefreshProgressStyle(23);// 下拉加载样式
        mListView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mListView.setLoadingMoreProgressStyle(22);// 上拉加载样式
        mListView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3);
        mListView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3);
        // The three footer strings are the texts for loading, no more data, and network error with
        // tap to retry.
        mListView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        //刷新方法
        mListView.setOnRefreshListener(() -> {
            //检查兑换入口状态
            loadExchangeStatus();
        });

        //上拉加载更多
        mListView.setOnLoadMoreListener(() -> loadList(false));

        // Triggers the refresh listener once at startup, so the first screen runs the full status
        // → balance → list chain.
        mListView.refresh();
    }

    /**
     * 检查兑换入口状态
     */
    private void loadExchangeStatus() {
        // The status endpoint is called with an empty parameter map.
        HashMap<String, String> input = new HashMap<>();

        Call apiCode = SkuRetrofitManage.getInstance().getHttpServiceConnection().getAllowExchangeStatus(input);
        // Both callbacks continue to loadIntegralAccount, so the balance and the list still load
        // when the status request fails.
        SkuRetrofitManage.sendRequest(apiCode, new SkuRetrofitManage.RequestCallback<VirtualCoinExchangeStatusBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<VirtualCoinExchangeStatusBean>> call, Response<SkuBaseResponse<VirtualCoinExchangeStatusBean>> response) {
                //再拉取帐户信息
                loadIntegralAccount();

                // Each flag is set from the server value here. It is allowed only if it
                // stringifies to "1": a numeric 1 and the string "1" both do, and null becomes
                // "null". Any other value disables it; an exception leaves the adapter's current
                // setting untouched.
                if (response.body() != null && response.body().getResData() != null) {
                    try {
                        VirtualCoinExchangeStatusBean statusData = response.body().getResData();
                        String exchangeFlag = statusData.getWhetherToExchange() + "";//是否可以兑换
                        String issueFlag = statusData.getWhetherToReceive() + "";//是否可以发放

                        mAdapter.setExchangeEnabled(exchangeFlag.equalsIgnoreCase("1"));
                        mAdapter.setIssueEnabled(issueFlag.equalsIgnoreCase("1"));
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<VirtualCoinExchangeStatusBean>> call, Throwable throwable) {
                // A status failure leaves the adapter's exchange and issue flags as they were and
                // continues the chain.
                loadIntegralAccount();
            }
        });
    }

    /**
     * 获取积分帐户
     */
    private void loadIntegralAccount() {
        HashMap<String, String> input = new HashMap<>();
        Call coinUidApi = SkuRetrofitManage.getInstance().getHttpServiceConnection().getIntegralAccountInfo(input);
        // The list load starts before the balance is read. A missing body makes the read throw
        // inside the try, which is printed, and the list still loads.
        SkuRetrofitManage.sendRequest(mActivity, coinUidApi, new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                //帐户信息加载出来后再加载列表
                loadList(true);

                try {
                    if (response.body().getResData() != null) {
                        // resData is the balance as a string, passed through
                        // CommonUtils.fmtMicrometer before display. A null resData keeps the
                        // previous text.
                        mAmountTv.setText(CommonUtils.fmtMicrometer(response.body().getResData()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                //帐户信息加载不出来也要加载列表
                loadList(true);
            }
        });
    }

    /**
     * 获取列表数据
     *
     * @param isRefresh 是否刷新
     */
    private void loadList(final boolean isRefresh) {
        // A refresh forces page 1. A load-more keeps the pageIndex left by the last successful
        // page.
        if (isRefresh) {
            pageIndex = 1;
        }

        // iSOutLog is a static field on SkuRetrofitManage, so turning it off here also applies to
        // every later request in the app.
        SkuRetrofitManage.iSOutLog = false; //不输出日志

        // Both paging values are sent as strings in a query map.
        final Map<String, String> input = new HashMap<>();
        input.put("pageIndex", pageIndex + "");
        input.put("pageSize", pageSize + "");

        // Each branch reads tabType at request time, so a tab switch between pages changes the
        // endpoint for the next page.
        switch (tabType) {
            case 1:
                //根据当前登录用户获取积分帐户和兑换明细
                Call exApi = SkuRetrofitManage.getInstance().getHttpServiceConnection().getVirtualCoinExchangeList(input);
                // The exchange endpoint returns the rows directly as resData. The issue branch
                // instead reads them from a wrapper's getList.
                SkuRetrofitManage.sendRequest(mActivity, exApi, new SkuRetrofitManage.RequestCallback<List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean>>> call, Response<SkuBaseResponse<List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean>>> response) {
                        try {
                            // The old rows are cleared only when new data has arrived, so they
                            // stay visible while the request is in flight.
                            if (isRefresh) {
                                dataList.clear();
                            }

                            // Starts as an empty list, so a null resData counts as a short page
                            // and stops further load-more.
                            List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean> responseList = new ArrayList<>();
                            if (response.body().getResData() != null) {
                                responseList = response.body().getResData();
                                dataList.addAll(responseList);
                            }
                            // refreshComplete receives the total row count, not the size of this
                            // page.
                            mListView.refreshComplete(dataList.size());
                            // With pageSize 20, a page of 20 rows allows another load-more, while
                            // a page of 7 rows, or none, sets no-more.
                            if (responseList.size() < pageSize) {
                                mListView.setNoMore(true);
                            }

                            recyclerAdapter.notifyDataSetChanged();

                            // Advanced after the rows are added. For example, a refresh that loads
                            // page 1 leaves 2, which the next load-more sends.
                            pageIndex++;

                            // The visibility switch follows the accumulated list, so an empty
                            // later page does not hide rows that were already loaded.
                            if (dataList.size() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.setEmptyText("暂无数据");
                                mListView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean>>> call, Throwable t) {
                        // A failed refresh empties the list. A failed load-more keeps the rows
                        // already shown.
                        if (isRefresh) {
                            dataList.clear();
                            recyclerAdapter.notifyDataSetChanged();
                        }
                        mListView.refreshComplete(dataList.size());
                        // The retry calls loadList(false). After a failed refresh, pageIndex is
                        // still 1, so the retry asks for page 1 again, and the cleared list makes
                        // that equal to a refresh.
                        mListView.setOnNetWorkErrorListener(() -> loadList(false));
                    }
                });

                break;
            case 2:
                //根据当前登录用户获取积分帐户和发放记录
                Call apiCode = SkuRetrofitManage.getInstance().getHttpServiceConnection().getVirtualCoinIssueList(input);
                // Issue-mode branch. The response wraps the rows in a VirtualCoinExchangeListBean,
                // and getList yields the same row type as exchange mode.
                SkuRetrofitManage.sendRequest(mActivity, apiCode, new SkuRetrofitManage.RequestCallback<VirtualCoinExchangeListBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<VirtualCoinExchangeListBean>> call, Response<SkuBaseResponse<VirtualCoinExchangeListBean>> response) {
                        try {
                            if (isRefresh) {
                                dataList.clear();
                            }

                            List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean> responseList = new ArrayList<>();
                            if (response.body().getResData() != null) {
                                responseList = response.body().getResData().getList();
                                dataList.addAll(responseList);
                            }
                            mListView.refreshComplete(dataList.size());
                            // Same end-of-data rule as the exchange branch: fewer than pageSize
                            // rows sets no-more.
                            if (responseList.size() < pageSize) {
                                mListView.setNoMore(true);
                            }

                            recyclerAdapter.notifyDataSetChanged();

                            // Same paging rule as above: the page advances only after a successful
                            // response.
                            pageIndex++;

                            if (dataList.size() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.setEmptyText("暂无数据");
                                mListView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<VirtualCoinExchangeListBean>> call, Throwable t) {
                        // The failure handling mirrors the exchange branch: the list is cleared
                        // only on refresh, and a tap on the footer retries through
                        // loadList(false).
                        if (isRefresh) {
                            dataList.clear();
                            recyclerAdapter.notifyDataSetChanged();
                        }
                        mListView.refreshComplete(dataList.size());
                        mListView.setOnNetWorkErrorListener(() -> loadList(false));
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * 兑换积分
     *
     * @param flag     1为兑换，2为发放
     * @param quantity 兑换数量
     * @param uid      积分UID
     */
    private void exchangeVirtualCoin(final int flag, int quantity, String uid) {
        // The exchange sends the coin's UID and a plain integer quantity. The flag is used only to
        // choose the result dialog's wording.
        VirtualCoinExchangePar exchangePar = new VirtualCoinExchangePar();
        exchangePar.setVirtualCoinUID(uid);
        exchangePar.setQuantity(quantity);

        String jsonPar = CommonUtils.gson.toJson(exchangePar);

        // The parameters go as a JSON body, not as a query map like the list calls.
        RequestBody parBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonPar);
        Call apiCode = SkuRetrofitManage.getInstance().getHttpServiceConnection().exchangeVirtualCoin(parBody);
        SkuRetrofitManage.sendRequest(mActivity, apiCode, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                // The list reloads on any server response, success or not, before the result
                // dialog opens.
                loadList(true);

                try {
                    // Only a Boolean true counts as success. False, null, or an exception from a
                    // missing body all show the failure dialog.
                    if (response.body().getResData() != null && response.body().getResData()) {
                        showExchangeResult(true, flag);
                    } else {
                        showExchangeResult(false, flag);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showExchangeResult(false, flag);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                // A transport failure shows the failure dialog without reloading the list.
                showExchangeResult(false, flag);
            }
        });
    }

    /**
     * 发放积分
     *
     * @param flag 1为兑换，2为发放
     * @param par  发放参数
     */
    private void issueVirtualCoin(final int flag, VirtualCoinIssuePar par) {
        // The issue parameters arrive already built and partly encrypted by the issue dialog, and
        // are serialized as they are.
        String jsonPar = CommonUtils.gson.toJson(par);

        RequestBody parBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonPar);
        Call apiCode = SkuRetrofitManage.getInstance().getHttpServiceConnection().issueVirtualCoin(parBody);
        SkuRetrofitManage.sendRequest(mActivity, apiCode, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                // As with exchange, any response reloads the list first, and only resData equal to
                // true counts as success.
                loadList(true);

                try {
                    if (response.body().getResData() != null && response.body().getResData()) {
                        showExchangeResult(true, flag);
                    } else {
                        showExchangeResult(false, flag);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showExchangeResult(false, flag);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                // A transport failure reports failure for the flag it was given. Callers pass 2.
                showExchangeResult(false, flag);
            }
        });
    }

    /**
     * 显示兑换对话框
     */
    private void showExchangeDialog() {
        // The dialog's views are set up inside the setDate callback. Later clicks dismiss through
        // the inputDialog field, which the issue dialog also uses.
        inputDialog = new DialogCreate(mActivity, R.layout.dialog_upgrade_code, false,
                new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View mView) {
                        final TextView unitTv = (TextView) mView.findViewById(R.id.tv_unit);
                        final TextView wordTv = (TextView) mView.findViewById(R.id.tv_word);
                        final EditText numEdt = (EditText) mView.findViewById(R.id.edt_num);
                        TextView allTv = (TextView) mView.findViewById(R.id.tv_all);
                        final TextView tipTv = (TextView) mView.findViewById(R.id.tv_tips);
                        final TextView exchangeTv = (TextView) mView.findViewById(R.id.tv_exchange);
                        TextView cancelTv = (TextView) mView.findViewById(R.id.tv_cancel);
                        ImageView cancelIv = (ImageView) mView.findViewById(R.id.iv_cancel);

                        // Parsed and turned back into text so the same string can fill the "all"
                        // button and serve as the clamp limit. For example, a getMaxNum of "35"
                        // gives "35".
                        final String maxNum = ParseUtil.parseIntSafe(selectedItem.getMaxNum()) + "";

                        unitTv.setText("个" + selectedItem.getVirtualCoinName());
                        wordTv.setText("兑换");
                        tipTv.setText("提示：最多只能兑换" + maxNum + "个");

                        exchangeTv.setText("立即兑换");

                        // "All" fills in the limit and puts the cursor after it.
                        allTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                numEdt.setText(maxNum);
                                numEdt.setSelection(numEdt.getText().length());
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        // Empty or non-numeric text throws inside the try and is ignored. Zero is
                        // also ignored. Only a positive number opens the confirm step, and the
                        // input dialog then closes.
                        exchangeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                try {
                                    int selectedNum = Integer.valueOf(numEdt.getText().toString());
                                    if (selectedNum > 0) {//只有正数才弹出兑换确认
                                        showExchangeConfirmDialog(selectedNum);
                                        inputDialog.dismiss(); //关闭当前dialog
                                    }
                                } catch (Exception ex) {
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                inputDialog.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        cancelIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                inputDialog.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        // onTextChanged clamps the value into the range 0 to maxNum, and
                        // afterTextChanged enables the button only for values above 0.
                        numEdt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // Text that does not parse, such as an empty field or a lone "-",
                                // leaves curInput at 0, which falls in range, so the text is left
                                // as typed.
                                int curInput = 0;
                                try {
                                    curInput = Integer.valueOf(charSequence.toString());
                                } catch (Exception ex) {
                                }

                                // For example, with maxNum "35", typing "50" is replaced by "35"
                                // and "-5" by "0". The setText call fires this watcher again with
                                // an in-range value, which stops the loop.
                                if (curInput < 0) {
                                    numEdt.setText(String.valueOf(0));//number表示数字
                                    numEdt.setSelection(numEdt.getText().length());
                                } else if (curInput > Integer.valueOf(maxNum)) {
                                    numEdt.setText(maxNum);//number表示数字
                                    numEdt.setSelection(numEdt.getText().length());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Green and clickable only for a parsed value above 0. Empty text
                                // throws and takes the gray branch.
                                try {
                                    int inputNum = Integer.valueOf(numEdt.getText().toString());//输入的数量大于0时，控制按钮可点击
                                    if (inputNum > 0) {
                                        exchangeTv.setBackgroundColor(getResources().getColor(R.color.green));
                                        exchangeTv.setClickable(true);
                                    } else {
                                        exchangeTv.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                                        exchangeTv.setClickable(false);
                                    }
                                } catch (Exception ex) {
                                    exchangeTv.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                                    exchangeTv.setClickable(false);
                                }
                            }
                        });
                    }
                });
        inputDialog.show();
    }

    /**
     * 兑换确认对话框
     */
    private void showExchangeConfirmDialog(final int number) {
        // The number is already positive, because the input dialog only opens this dialog for
        // values above 0.
        confirmDialog = new DialogCreate(mActivity, R.layout.dialog_confirm, false,
                new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View mView) {
                        TextView tipTv = (TextView) mView.findViewById(R.id.tv_tips);
                        TextView exchangeTv = (TextView) mView.findViewById(R.id.tv_exchange);
                        TextView cancelTv = (TextView) mView.findViewById(R.id.tv_cancel);
                        ImageView cancelIv = (ImageView) mView.findViewById(R.id.iv_cancel);

                        // The coin name comes from selectedItem as it is when the dialog is built.
                        tipTv.setText("是否兑换" + number + "个" + selectedItem.getVirtualCoinName());
                        exchangeTv.setText("立即兑换");

                        exchangeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                try {
                                    // The positive check is repeated before sending. The UID is
                                    // read from selectedItem at click time.
                                    int finalNum = Integer.valueOf(number);//只有正数才继续兑换
                                    if (finalNum > 0) {
                                        // Flag 1 makes the result dialog use the exchange wording.
                                        exchangeVirtualCoin(1, finalNum, selectedItem.getVirtualCoinUID());
                                        confirmDialog.dismiss(); //关闭当前dialog
                                    }
                                } catch (Exception ex) {
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                confirmDialog.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        cancelIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                confirmDialog.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                });
        confirmDialog.show();
    }

    /**
     * 发放对话框
     */
    private void showIssueDialog() {
        // The flags are cleared before the views exist, so the new confirm button only turns on
        // after the phone, code and quantity fields are edited in this dialog.
        mPhoneFilled = false;
        mCodeFilled = false;
        mQuantityFilled = false;
        // Shares the inputDialog field with the exchange dialog. It adds phone and code fields and
        // a send-code button.
        inputDialog = new DialogCreate(mActivity, R.layout.dialog_issue, false,
                new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View mView) {
                        final TextView unitTv = (TextView) mView.findViewById(R.id.tv_unit);
                        final TextView wordTv = (TextView) mView.findViewById(R.id.tv_word);
                        final EditText numEdt = (EditText) mView.findViewById(R.id.edt_num);
                        TextView allTv = (TextView) mView.findViewById(R.id.tv_all);
                        final TextView tipTv = (TextView) mView.findViewById(R.id.tv_tips);
                        final TextView exchangeTv = (TextView) mView.findViewById(R.id.tv_exchange);
                        TextView cancelTv = (TextView) mView.findViewById(R.id.tv_cancel);
                        ImageView cancelIv = (ImageView) mView.findViewById(R.id.iv_cancel);
                        final EditText phoneEdt = (EditText) mView.findViewById(R.id.edt_phone);
                        final EditText codeEdt = (EditText) mView.findViewById(R.id.edt_code);
                        final TextView sendCodeTv = (TextView) mView.findViewById(R.id.tv_send_code);

                        unitTv.setText("个" + selectedItem.getVirtualCoinName());
                        wordTv.setText("发放");
                        // The issue limit comes from the item's remaining quantity rather than
                        // from the exchange maximum.
                        final String maxNum = ParseUtil.parseIntSafe(selectedItem.getRemainingQuantity()) + "";
                        tipTv.setText("提示：目前最多只能发放" + maxNum + "个");

                        exchangeTv.setText("立即发放");

                        // Records which button the shared countdown should update, then requests a
                        // code for the trimmed phone number.
                        sendCodeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                mSendCodeView = sendCodeTv;
                                sendVerifyCode(phoneEdt.getText().toString().trim());
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        allTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                numEdt.setText(maxNum);
                                numEdt.setSelection(numEdt.getText().length());
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        // Needs a positive quantity. Phone, quantity text, code and coin name are
                        // each encrypted with the stored public key into Base64, while the two
                        // UIDs are sent in plain form.
                        exchangeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                try {
                                    int selectedNum = Integer.valueOf(numEdt.getText().toString());
                                    if (selectedNum > 0) {
                                        VirtualCoinIssuePar issuePar = new VirtualCoinIssuePar();

                                        String publicKey = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "publickey", "");
                                        issuePar.setUserName(RSACoder.encryptBySkuPubkeyToBase64(toPublicKey(publicKey), ("" + phoneEdt.getText().toString())));

                                        // The quantity is encrypted from the field's raw text, not
                                        // from selectedNum, so both come from the same input only
                                        // because the parse above succeeded.
                                        issuePar.setQuantity(RSACoder.encryptBySkuPubkeyToBase64(toPublicKey(publicKey), ("" + numEdt.getText().toString())));
                                        issuePar.setEmailCode(RSACoder.encryptBySkuPubkeyToBase64(toPublicKey(publicKey), ("" + codeEdt.getText().toString())));
                                        issuePar.setVirtualCoinName(RSACoder.encryptBySkuPubkeyToBase64(toPublicKey(publicKey), selectedItem.getVirtualCoinName()));
                                        issuePar.setVirtualCoinUID(selectedItem.getVirtualCoinUID());
                                        issuePar.setUserVirtualCoinUID(selectedItem.getUid());

                                        // A cached true skips the server lookup. Otherwise
                                        // checkPayPasswordThenIssue asks the server and updates
                                        // that cache.
                                        if (PreferenceUtils.getPrefBoolean(mActivity, "GwkeyPref", "isHasPayPassword", false)) {
                                            showPayPasswordDialog(issuePar, selectedNum);
                                        }else {
                                            checkPayPasswordThenIssue(issuePar, selectedNum);
                                        }
                                        // Closes only after the next step has been started. An
                                        // exception from parsing or encryption is swallowed and
                                        // leaves the dialog open.
                                        inputDialog.dismiss(); //关闭当前dialog
                                    }
                                } catch (Exception ex) {
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                inputDialog.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        cancelIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                inputDialog.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        //输入监听
                        numEdt.addTextChangedListener(new TextWatcher() {
                            // Clamps the quantity the same way as the exchange dialog, but the
                            // button state comes from all three fields instead of the value.
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                int curInput = 0;
                                try {
                                    curInput = Integer.valueOf(charSequence.toString());
                                } catch (Exception ex) {
                                }

                                if (curInput < 0) {
                                    numEdt.setText(String.valueOf(0));//number表示数字
                                    numEdt.setSelection(numEdt.getText().length());
                                } else if (curInput > Integer.valueOf(maxNum)) {
                                    numEdt.setText(maxNum);//number表示数字
                                    numEdt.setSelection(numEdt.getText().length());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Any non-empty text counts as filled, so "0" enables the button,
                                // and the click handler then ignores it because it is not
                                // positive.
                                mQuantityFilled = isTextNotEmpty(numEdt);
                                updateConfirmButton(exchangeTv);
                            }
                        });

                        phoneEdt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The phone flag feeds the shared confirm gate. The send-code
                                // button below only needs a non-empty phone.
                                mPhoneFilled = isTextNotEmpty(phoneEdt);
                                updateConfirmButton(exchangeTv);

                                try {
                                    String curInput = phoneEdt.getText().toString();//输入了手机号时，控制按钮可点击
                                    if (curInput.length() > 0) {
                                        // Green and clickable only while the phone field has text.
                                        // The fallback in the catch uses a plain gray colour
                                        // instead of the gray drawable.
                                        sendCodeTv.setBackground(getResources().getDrawable(R.drawable.bg_corner_all_green));
                                        sendCodeTv.setClickable(true);
                                    } else {
                                        sendCodeTv.setBackground(getResources().getDrawable(R.drawable.bg_corner_all_gray));
                                        sendCodeTv.setClickable(false);
                                    }
                                } catch (Exception ex) {
                                    sendCodeTv.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                                    sendCodeTv.setClickable(false);
                                }
                            }
                        });

                        codeEdt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The code is only checked for being present. It is verified by
                                // the issue request on the server.
                                mCodeFilled = isTextNotEmpty(codeEdt);
                                updateConfirmButton(exchangeTv);
                            }
                        });
                    }
                });
        inputDialog.show();
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phone) {
        // A loading tip covers the request until one of the callbacks dismisses it.
        com.dratetix.yjg.widget.TipDialogHelper.getInstance().showLoading(IntegralAccountActivity.this, getString(R.string.dialog_sendcode_tv_msg));

        // The phone is sent under "userName". Prefixing "" turns null into the text "null".
        final Map<String, String> input = new HashMap<>();
        input.put("userName", "" + phone);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //将数据转为String类型
        Gson gson = new Gson();
        String requestBody = !(gson instanceof Gson) ? gson.toJson(input) : NBSGsonInstrumentation.toJson(gson, input);
        RequestBody body = RequestBody.create(JSON, requestBody);

        // The request is sent with the input map.
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().sendCode(input);

        SkuRetrofitManage.sendRequest(IntegralAccountActivity.this, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                com.dratetix.yjg.widget.TipDialogHelper.dismissDialog();
                // Only a Boolean true starts the countdown. Any other value shows the server's
                // description in a one-button tip.
                if (Boolean.TRUE.equals(response.body().getResData())) {
                    mCountDownTimer.start();
                } else {
                    com.dratetix.yjg.widget.TipDialogHelper.getInstance().showOneButtonTip(IntegralAccountActivity.this, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            com.dratetix.yjg.widget.TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                // A transport failure only removes the loading tip and leaves the send-code button
                // as it was.
                com.dratetix.yjg.widget.TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * 弹出发放结果dialog
     *
     * @param flag 是否成功
     * @param type 兑换或发放
     */
    private void showExchangeResult(final boolean flag, final int type) {
        // type selects the exchange wording (1) or the issue wording (2), and flag selects success
        // or failure. Any other type shows the dialog without an icon or text.
        statusDialog = new DialogCreate(mActivity, R.layout.dialog_exchange_status, false,
                new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View mView) {
                        ImageView cancelIv = (ImageView) mView.findViewById(R.id.iv_cancel);
                        ImageView statusIv = (ImageView) mView.findViewById(R.id.iv_status);
                        TextView msgTv = (TextView) mView.findViewById(R.id.tv_msg);

                        switch (type) {
                            case 1://兑换
                                if (flag) {
                                    statusIv.setImageResource(R.drawable.progress_check);
                                    msgTv.setText("兑换成功");
                                    // A success also refreshes the list, which runs the status →
                                    // balance → list chain again, so the balance shown reflects
                                    // the completed operation.
                                    mListView.refresh();
                                } else {
                                    statusIv.setImageResource(R.drawable.icon_fail);
                                    msgTv.setText("兑换失败！");
                                }
                                break;
                            case 2://发放
                                if (flag) {
                                    statusIv.setImageResource(R.drawable.progress_check);
                                    msgTv.setText("发放成功");
                                    mListView.refresh();
                                } else {
                                    statusIv.setImageResource(R.drawable.icon_fail);
                                    msgTv.setText("发放失败！");
                                }
                                break;
                            default:
                                break;
                        }

                        // The close icon is the only dismissal wired here.
                        cancelIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                statusDialog.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                });
        statusDialog.show();
    }

    /**
     * 支付密码弹窗
     */
    private void showPayPasswordDialog(final VirtualCoinIssuePar par, final int selectedNum) {
        // The dialog is created with a null second argument. The title and subtitle texts are
        // passed to showWithTitle below.
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(this, null);
        payPasswordDialog.showWithTitle(new PayPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                // Only a non-empty six-character password is checked. Anything else is ignored,
                // and no request or message follows.
                if (!TextUtils.isEmpty(password) && password.length() == 6) {
                    com.dratetix.yjg.widget.TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));

                    // The loading tip is dismissed in the callback. A true result proceeds to
                    // issueVirtualCoin with flag 2, and anything else shows the server's
                    // description.
                    HttpManager.getInstance().authByMobilePaymentPassword(mActivity, password, 0, new HttpManager.CustomHttpCallBack<Boolean>() {
                        @Override
                        public void onRequestComplete(SkuBaseResponse<Boolean> result) {
                            com.dratetix.yjg.widget.TipDialogHelper.dismissDialog();
                            if (Boolean.TRUE.equals(result.getResData())) {
                                issueVirtualCoin(2, par);
                            } else {
                                DialogHelper.showPayPwdDialog(mActivity, result.getDescription(), true);
                            }
                        }
                    });
                }
            }
        }, "请输入支付密码", "是否购买" + selectedNum + "个" + selectedItem.getVirtualCoinName());
    }

    /**
     * Looks up only the isMobilePassWord field for the current user and caches the answer, so the
     * next issue click can skip this request.
     */
    public void checkPayPasswordThenIssue(final VirtualCoinIssuePar issuePar, final int selectedNum) {
        final String userCode = LibraryApplication.getInstance().getUserBean().getCode();
        final String[] fields = {"isMobilePassWord"};
        Call<SkuBaseResponse<SkuUserInfo>> apiCode = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(userCode, fields);
        SkuRetrofitManage.sendRequest(apiCode, new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
                // When isSuccess is not 1, nothing happens: no dialog opens and the cache is left
                // unchanged.
                if (response.body().getIsSuccess() == 1) {
                    if (response.body().resData.isIsMobilePassWord()) {
                        // With a password on the server, the flow continues into the same password
                        // dialog the cached path uses.
                        PreferenceUtils.setPrefBoolean(mActivity, "GwkeyPref", "isHasPayPassword", true);
                        showPayPasswordDialog(issuePar, selectedNum);
                    } else {
                        // Without one, the cache is set to false and the user is asked to set a
                        // password, so the issue does not proceed.
                        PreferenceUtils.setPrefBoolean(mActivity, "GwkeyPref", "isHasPayPassword", false);
                        DialogHelper.showPayPwdDialog(mActivity, "请先设置支付密码", false);
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable t) {
                // A failed lookup is reported as a failed issue (type 2).
                showExchangeResult(false, 2);
            }
        });
    }

    /**
     * 两数相除后取整，解析失败时返回"0"
     */
    private String calculateQuotient(String price, String grossRate) {
        // Starts at "0" so that any parse or division error returns "0".
        String quotient = "0";
        try {
            // The (int) cast drops any fraction of the result. For example, a result of 2.5
            // becomes "2".
            double result = CommonUtils.divide(Double.parseDouble(price), Double.parseDouble(grossRate), 2);
            quotient = "" + (int) result;
        } catch (Exception ex) {
        }
        return quotient;
    }

    private void refreshTabs() {
        // The mode is set before the refresh so rows arriving for the new tab are drawn in that
        // tab's mode.
        mAdapter.setMode(tabType);

        // The active tab uses the primary colour with white text, and the other tab white with
        // gray text.
        if (1 == tabType) {
            mExchangeTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mExchangeTab.setTextColor(getResources().getColor(R.color.white));
            mIssueTab.setBackgroundColor(getResources().getColor(R.color.white));
            mIssueTab.setTextColor(getResources().getColor(R.color.tv_gray_aa));
        } else if (2 == tabType) {
            mExchangeTab.setBackgroundColor(getResources().getColor(R.color.white));
            mExchangeTab.setTextColor(getResources().getColor(R.color.tv_gray_aa));
            mIssueTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mIssueTab.setTextColor(getResources().getColor(R.color.white));
        }

        // Reloads through the full refresh chain, which also rereads the exchange status and the
        // balance, not just the list.
        mListView.refresh();
    }

    private void updateConfirmButton(TextView exchangeTv) {
        // Each watcher sets its own flag and then calls this method, so the button turns on only
        // when the last of the three fields gets text.
        if (mPhoneFilled && mCodeFilled && mQuantityFilled) {//手机号、验证码和数量都填写后按钮可点击
            exchangeTv.setBackgroundColor(getResources().getColor(R.color.green));
            exchangeTv.setClickable(true);
        } else {
            exchangeTv.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            exchangeTv.setClickable(false);
        }
    }

    private boolean isTextNotEmpty(EditText editText) {
        try {
            // Whitespace counts as text. A null or failing read returns false.
            String curInput = editText.getText().toString();
            if (curInput.length() > 0) {
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 计算时间类
     */
    class SendCodeTimer extends CountDownTimer {

        /**
         * Inner class, so it writes directly to the activity's mSendCodeView. One instance is
         * created in initViews and shared across dialogs.
         */
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The button is disabled while the countdown runs. Integer division drops the
            // milliseconds, so 42500 ms shows as "42s".
            mSendCodeView.setEnabled(false);
            mSendCodeView.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is re-enabled and its text restored from the
            // string resource.
            mSendCodeView.setEnabled(true);
            mSendCodeView.setText(getString(R.string.get_verification_code));
        }
    }
}
