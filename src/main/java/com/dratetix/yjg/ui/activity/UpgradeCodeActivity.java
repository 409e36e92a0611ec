/*
 * Shows the signed-in user's upgrade codes in a paged, pull-to-refresh list, with an unused/used
 * tab, a one-shot search and copy-to-clipboard. It also shows the consumption total and
 * red-envelope balance, and lets the user redeem (type 1) or buy (type 2) codes through a quantity
 * dialog. A refresh runs three independent requests: loadConfig sets button visibility, the
 * balance label and allowOverLimit; loadConsumeInfo fills consumeRule and rechargeRule; loadCodes
 * fills codes. showExchangeDialog reads those rules to compute maxCount, and exchangeCode or a
 * payment screen then completes the purchase, ending in showStatusDialog.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.UpgradeCodeListAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.UpgradeCodeInfoBean;
import com.bellavio.library.bean.UpgradeCodeListBean;
import com.bellavio.library.bean.UpgradeCodeStatusBean;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.requestjsonbean.ExchangeUpgradeCodePar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.DialogCreate;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 升级码
 */
public class UpgradeCodeActivity extends BaseNewActivity {

    /**
     * Holds this screen so anonymous listeners and request callbacks can pass it as the Context or
     * finish it.
     */
    private Activity activity;

    private TextView consumeTotalView;
    private TextView consumeExchangeView;
    //红包
    private TextView redEnvelopeTitleView;
    private TextView redEnvelopeView;
    private TextView redEnvelopeExchangeView;

    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;
    private UpgradeCodeListAdapter listAdapter;
    private UpgradeCodeListAdapter.OnCopyListener copyListener;
    /**
     * Wraps listAdapter so the pull-to-refresh list can add its header and footer;
     * notifyDataSetChanged is always called on this wrapper, not on listAdapter.
     */
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Backing list shared with listAdapter; loadCodes clears it on page 1 and appends later pages
     * in place, so the adapter sees changes without being rebuilt.
     */
    private List<UpgradeCodeListBean.UpgradeCodeBean> codes = new ArrayList<>();

    //search
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private ImageView clearView;

    //tab
    private TextView unusedTab;
    private TextView usedTab;

    /**
     * Kept as fields so the dialog's own button listeners can dismiss the instance they were
     * created for.
     */
    DialogCreate upgradeDialog;
    DialogCreate statusDialog;

    /**
     * Start as empty beans so showExchangeDialog can read them before loadConsumeInfo answers; if
     * their amounts are missing or not numeric, calcMaxAmount falls back to "0".
     */
    private UpgradeCodeInfoBean.ConsumeAmountRuleInfoBean consumeRule = new UpgradeCodeInfoBean.ConsumeAmountRuleInfoBean();
    private UpgradeCodeInfoBean.RechargeCardRuleInfoBean rechargeRule = new UpgradeCodeInfoBean.RechargeCardRuleInfoBean();

    /**
     * 1-based page number sent to the list request; reset to 1 on a pull and advanced after each
     * successful page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Last submitted search text; reused by load-more and the network-error retry so later pages
     * stay filtered, and cleared on refresh and tab switch.
     */
    private String searchKey = "";

    //1 未使用 2 已使用
    private int status = 1;

    //购买数量
    private int currentAmount = 0;
    //可购买最大数量
    private String maxCount = "0";
    //是否允许超出最大限制
    private boolean allowOverLimit = false;

    /**
     * Builds the title bar first, then the views; initViews ends with initRecyclerView, whose
     * refresh call starts the first data load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_code);
        activity = this;

        initTitleBar();
        initViews();
    }

    /**
     * Left action closes the screen; right action only reveals the search bar, and the search
     * itself runs from the keyboard's search key.
     */
    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("升级码");
        titleBar.setRightImg(R.mipmap.search_icon_smallgray);

        Drawable drawable = getResources().getDrawable( R.drawable.icon_nav_search );
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.black));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                activity.finish();
            }

            @Override
            public void onRightClick(View v) {
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Looks up all views and wires every listener before initRecyclerView, because that method's
     * refresh immediately uses copyListener, codes and the tab status.
     */
    private void initViews() {

        recyclerView = (LRecyclerView) findViewById(R.id.rv_service_code);
        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);
        consumeTotalView = (TextView) findViewById(R.id.tv_consumption);
        consumeExchangeView = (TextView) findViewById(R.id.tv_consumption_exchange);
        redEnvelopeTitleView = (TextView)findViewById(R.id.tv_redenvelope_title);
        redEnvelopeView = (TextView) findViewById(R.id.tv_redenvelope);
        redEnvelopeExchangeView = (TextView) findViewById(R.id.tv_redenvelope_exchange);

        searchLayout = (LinearLayout) findViewById(R.id.ly_search);
        searchEdit = (EditText) findViewById(R.id.edt_search_key);
        clearView = (ImageView) findViewById(R.id.iv_clear);

        unusedTab = (TextView) findViewById(R.id.tv_unused);
        usedTab = (TextView) findViewById(R.id.tv_used);

        // Copying a code writes it to private preferences under the same name as file and key,
        // then puts it on the clipboard and shows a toast.
        copyListener = new UpgradeCodeListAdapter.OnCopyListener() {
            @Override
            public void onCopy(String value) {
                SharedPreferences sp = getSharedPreferences("upgradeCode", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("upgradeCode", value);
                // commit writes synchronously, so the saved code is on disk before the toast
                // appears.
                editor.commit();

                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(value);

                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            }
        };

        // Both buttons open the same dialog; the argument picks the mode, 1 for redeeming against
        // consumption and 2 for buying against the red-envelope balance.
        consumeExchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                showExchangeDialog(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        redEnvelopeExchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                showExchangeDialog(2);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Tapping the search overlay outside the input hides it without searching.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                searchLayout.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Only the keyboard's search action loads results, but any editor action clears the input
        // and hides the bar; returning false lets the default handling also run.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Prefixing "" turns the text into a fresh String; the query resets to page 1
                    // with the current tab's status.
                    searchKey = "" + searchEdit.getText().toString();
                    loadCodes(true, searchKey);
                }
                searchEdit.setText("");
                searchLayout.setVisibility(View.GONE);
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text, so clearing it hides the
                // icon again through this same watcher.
                if (searchEdit.getText().toString().length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                searchEdit.setText("");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Each tab sets status before switchTab, which resets the search and reloads page 1 for
        // that status.
        unusedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                status = 1;
                switchTab();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        usedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                status = 2;
                switchTab();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        initRecyclerView();
    }

    /**
     * The adapter gets the shared codes list and copy listener, so rows can copy their code
     * through copyListener.
     */
    private void initRecyclerView() {
        listAdapter = new UpgradeCodeListAdapter(activity, codes, copyListener);
        wrapperAdapter = new LRecyclerViewAdapter(listAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(activity, 1);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color
                .swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color
                .swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint
                ("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // A pull reloads everything: it drops the search filter, then fires the config, balance
        // and page-1 list requests, which complete in any order.
        recyclerView.setOnRefreshListener(() -> {
                    searchKey = "";
                    loadConfig();
                    loadConsumeInfo();
                    loadCodes(true, searchKey);
                }
        );

        // Load-more keeps the current searchKey and uses the pageIndex left by the last successful
        // load.
        recyclerView.setOnLoadMoreListener(() -> {
                    loadCodes(false, searchKey);
                }
        );
        // Starts an initial pull-to-refresh so the refresh listener above performs the first load.
        recyclerView.refresh();
    }

    /**
     * Reloads when the user returns to this screen, e.g. after the payment flow; any exception
     * from the refresh is ignored.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            recyclerView.refresh();
        } catch (Exception ex) {

        }
    }

    /**
     * Fetches both exchange rules with an empty parameter map and shows their totals as
     * currency-prefixed, formatted amounts.
     */
    private void loadConsumeInfo() {
        HashMap<String, String> map = new HashMap<>();

        Call<SkuBaseResponse<UpgradeCodeInfoBean>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getUpgradeCodeInfo(map);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage
                .RequestCallback<UpgradeCodeInfoBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<UpgradeCodeInfoBean>> call, Response<SkuBaseResponse<UpgradeCodeInfoBean>> response) {
                try {
                    // Without data the rule fields keep their previous values; any exception, such
                    // as a missing body, is printed and the views stay unchanged.
                    if(response.body().getResData()!=null) {
                        consumeRule = response.body().getResData().getConsumeAmountRuleInfo();
                        rechargeRule = response.body().getResData().getRechargeCardRuleInfo();

                        consumeTotalView.setText(UserConfigure.currencySymbol+"" + CommonUtils.fmtMicrometer(consumeRule.getUserConsumeTotalAmount()));
                        redEnvelopeView.setText(UserConfigure.currencySymbol+"" + CommonUtils.fmtMicrometer(rechargeRule.getRechargeCardTotalAmount()));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<UpgradeCodeInfoBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Requests one page of codes for the current user, tab status and search code; isPulling
     * decides whether the page replaces or extends the list.
     */
    private void loadCodes(boolean isPulling, String code) {

        if (isPulling) {
            pageIndex = 1;
        }

        // With no signed-in user, ownerCode is sent as an empty string.
        String ownerCode = "";
        if (LibraryApplication.getInstance().getUserBean() != null) {
            ownerCode = LibraryApplication.getInstance().getUserBean().getCode();
        }
        SkuRetrofitManage.iSOutLog = false;
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("ownerCode", ownerCode);
        requestMap.put("pageIndex", "" + pageIndex);
        requestMap.put("pageSize", "" + pageSize);
        requestMap.put("status", "" + status);
        requestMap.put("code", code);
        Call<SkuBaseResponse<UpgradeCodeListBean>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getUpgradeCodeList(requestMap);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage
                .RequestCallback<UpgradeCodeListBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<UpgradeCodeListBean>> call, Response<SkuBaseResponse<UpgradeCodeListBean>> response) {
                try {
                    // Clearing only inside the callback keeps the old rows on screen until the new
                    // page arrives.
                    if (isPulling) {
                        codes.clear();
                    }

                    // Starts as an empty list so the size check below still works when the
                    // response carries no data, which then also stops load-more.
                    List<UpgradeCodeListBean.UpgradeCodeBean> list = new ArrayList<>();
                    if(response.body().getResData()!=null) {
                        list = response.body().getResData().getList();
                        codes.addAll(list);
                    }

                    recyclerView.refreshComplete(codes.size());
                    // A short page ends paging; e.g. with pageSize 20, a response of 13 codes sets
                    // no-more, while exactly 20 allows another load.
                    if (list.size() < pageSize) {
                        recyclerView.setNoMore(true);
                    }
                    wrapperAdapter.notifyDataSetChanged();
                    // Advances even when the page was empty, so after page 1 succeeds the next
                    // load-more asks for page 2.
                    pageIndex++;

                    // The empty view replaces the list only when the combined list is empty, not
                    // when a later page adds nothing.
                    if (codes.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyText("暂无数据");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<UpgradeCodeListBean>> call, Throwable t) {
                // A failed pull empties the list and shows the empty view; a failed load-more
                // keeps the rows already shown.
                if (isPulling) {
                    codes.clear();
                    wrapperAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyText("暂无数据");
                    recyclerView.setVisibility(View.GONE);
                }
                recyclerView.refreshComplete(codes.size());
                // Tapping the network-error footer requests the next page with the current search
                // key.
                recyclerView.setOnNetWorkErrorListener(() -> loadCodes(false, searchKey));
            }
        });
    }

    /**
     * Posts a JSON body with the count, the type and a fixed client source, then either opens the
     * prepay screen or shows the result dialog.
     */
    private void exchangeCode(int type, int number) {
        ExchangeUpgradeCodePar requestpar = new ExchangeUpgradeCodePar();
        requestpar.setNumber(number);
        requestpar.setType(type);
        requestpar.setClientSource(2);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                CommonUtils.gson.toJson(requestpar));

        Call<SkuBaseResponse<UpgradeCodeStatusBean>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().exchangeUpgradeCode(requestBody);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage
                .RequestCallback<UpgradeCodeStatusBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<UpgradeCodeStatusBean>> call, retrofit2.Response<SkuBaseResponse<UpgradeCodeStatusBean>> response) {
                try {
                    // A body with no data or a false status counts as failure, and so does any
                    // exception in this block, including a non-numeric maxCount.
                    if (response.body().getResData() != null && response.body().getResData().isStatus()) {
                        //购买数量 > 最大限购数量
                        int max = Integer.valueOf(maxCount);
                        // The prepay screen opens only for a purchase when over-limit is allowed
                        // and currentAmount exceeds max; e.g. max 5 and currentAmount 8 opens it,
                        // and it receives the amount, store name and order id as strings.
                        if (type == 2 && allowOverLimit && currentAmount > max) {
                            Intent intent = new Intent(UpgradeCodeActivity.this, StartPrepayActivity.class);
                            intent.putExtra("amount", "" + response.body().getResData().getAmount());
                            intent.putExtra("storeName", "" + response.body().getResData().getStoreName());
                            intent.putExtra("salesOderUID", "" + response.body().getResData().getSalesOderUID());
                            UpgradeCodeActivity.this.startActivity(intent);
                        } else {
                            showStatusDialog(true, type);
                        }

                    } else {
                        showStatusDialog(false, type);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showStatusDialog(false, type);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<UpgradeCodeStatusBean>> call, Throwable t) {
                showStatusDialog(false, type);
            }
        });
    }

    /**
     * maxCount is the number of whole units the chosen balance covers; it is recomputed on every
     * open so it reflects the latest rules.
     */
    private void showExchangeDialog(final int type) {

        if (1 == type) {
            maxCount = calcMaxAmount(consumeRule.getUserConsumeTotalAmount(), consumeRule.getAmount());
        } else if (2 == type) {
            maxCount = calcMaxAmount(rechargeRule.getRechargeCardTotalAmount(), rechargeRule.getAmount());
        }

        // A new dialog instance replaces the field each time; its listeners dismiss whatever
        // instance the field holds when they run.
        upgradeDialog = new DialogCreate(activity, R.layout.dialog_upgrade_code, false, new DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View myView) {
                TextView tvWord = (TextView) myView.findViewById(R.id.tv_word);
                EditText editText = (EditText) myView.findViewById(R.id.edt_num);
                TextView tvAll = (TextView) myView.findViewById(R.id.tv_all);
                TextView tvTips = (TextView) myView.findViewById(R.id.tv_tips);
                TextView tvExchange = (TextView) myView.findViewById(R.id.tv_exchange);
                TextView tvCancel = (TextView) myView.findViewById(R.id.tv_cancel);
                ImageView ivCancel = (ImageView) myView.findViewById(R.id.iv_cancel);

                // Only redemption states the maximum in its tip; purchase says only whole units
                // are allowed, since over-limit buying may exceed maxCount.
                if (1 == type) {
                    tvWord.setText("兑换");
                    tvTips.setText("提示：目前最多只能兑换" + maxCount + "份");
                    tvExchange.setText("立即兑换");
                } else if (2 == type) {
                    tvWord.setText("购买");
                    tvTips.setText("提示：目前只允许输入整数份");
                    tvExchange.setText("");
                    tvExchange.setText("立即购买");
                }

                // The "all" button fills in maxCount for both modes and puts the cursor at the
                // end.
                tvAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (1 == type) {
                            editText.setText(maxCount);
                            editText.setSelection(editText.getText().length());
                        } else if (2 == type) {
                            editText.setText(maxCount);
                            editText.setSelection(editText.getText().length());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                tvExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        try {
                            // Input that is empty or not an integer throws, is swallowed, and
                            // leaves the dialog open; zero also leaves it open.
                            int num = Integer.valueOf(editText.getText().toString());
                            if (num > 0) {
                                if (1 == type) {
                                    exchangeCode(type, num);
                                } else if (2 == type) {
                                    // A purchase does not call the exchange request here; it opens
                                    // the payment screen by route with number, total and this
                                    // screen's name in a map.
                                    Double amount = 0d;
                                    // Total is count times the unit price, e.g. 3 units at "50"
                                    // gives 150.0; an unparseable price throws and the dialog
                                    // stays open.
                                    amount = num * Double.valueOf(Double.valueOf(rechargeRule.getAmount()));
                                    SkuBaseResponse<Object> response = new SkuBaseResponse<>();
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("number", "" + editText.getText().toString());
                                    map.put("amount", "" + amount);
                                    map.put("name", "UpgradeCodeActivity");
                                    response.setResData(map);
                                    ARouter.getInstance().build("/ServerCodePayActivity/").withSerializable("SkuBaseResponse", response).navigation();
                                }

                                // Reached only for a positive count whose path did not throw.
                                upgradeDialog.dismiss();
                            }
                        } catch (Exception ex) {
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        upgradeDialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        upgradeDialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // 禁止输入框输入大于最大值的数字
                        int num = 0;
                        try {
                            // Non-numeric text, including an empty box, leaves num at 0 and no
                            // clamping happens.
                            num = Integer.valueOf(s.toString());
                        } catch (Exception ex) {
                        }
                        if (num < 0) {
                            editText.setText(String.valueOf(0));
                            editText.setSelection(editText.getText().length());
                        } else if (num > Integer.valueOf(maxCount) && !allowOverLimit) {
                            editText.setText(maxCount);
                            editText.setSelection(editText.getText().length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The action button is green and clickable only for a positive integer;
                        // empty, zero or unparseable input greys it out.
                        try {
                            int num = Integer.valueOf(editText.getText().toString());
                            if (num > 0) {
                                tvExchange.setBackgroundColor(getResources().getColor(R.color.green));
                                tvExchange.setClickable(true);
                            } else {
                                tvExchange.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                                tvExchange.setClickable(false);
                            }
                        } catch (Exception ex) {
                            tvExchange.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                            tvExchange.setClickable(false);
                        }
                    }
                });
            }
        });
        upgradeDialog.show();
    }

    /**
     * Builds the result dialog from type and outcome; a success also refreshes the list so new
     * codes show up.
     */
    private void showStatusDialog(final boolean isSuccess, final int type) {

        statusDialog = new DialogCreate(activity, R.layout.dialog_exchange_status, false, new DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View myView) {

                ImageView ivCancel = (ImageView) myView.findViewById(R.id.iv_cancel);
                ImageView ivStatus = (ImageView) myView.findViewById(R.id.iv_status);
                TextView tvMessage = (TextView) myView.findViewById(R.id.tv_msg);

                if (1 == type) {
                    if (isSuccess) {
                        ivStatus.setImageResource(R.drawable.progress_check);
                        tvMessage.setText("兑换成功");
                        // Refreshing here reloads balances and the list while the dialog is
                        // visible.
                        recyclerView.refresh();
                    } else {
                        ivStatus.setImageResource(R.drawable.icon_fail);
                        tvMessage.setText("兑换失败！");
                    }
                } else if (2 == type) {
                    if (isSuccess) {
                        ivStatus.setImageResource(R.drawable.progress_check);
                        tvMessage.setText("购买成功");
                        recyclerView.refresh();
                    } else {
                        ivStatus.setImageResource(R.drawable.icon_fail);
                        tvMessage.setText("购买失败！");
                    }
                }

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        statusDialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        });
        statusDialog.show();
    }

    /**
     * Asks the server whether the user has a mobile payment password, caches the answer in
     * preferences, then opens the password dialog or asks the user to set one.
     */
    public void checkPayPassword(final int num) {
        String userCode = LibraryApplication.getInstance().getUserBean().getCode();
        String[] keys = new String[]{"isMobilePassWord"};
        Call<SkuBaseResponse<SkuUserInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(userCode, keys);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
                // Only a success flag of 1 acts; any other response, or a failure, does nothing.
                if (response.body().getIsSuccess() == 1) {
                    if (response.body().getResData().isIsMobilePassWord()) {
                        PreferenceUtils.setPrefBoolean(activity, "GwkeyPref",
                                "isHasPayPassword", true);
                        showPasswordDialog(num);
                    } else {
                        PreferenceUtils.setPrefBoolean(activity, "GwkeyPref",
                                "isHasPayPassword", false);
                        DialogHelper.showPayPwdDialog(activity, "请先设置支付密码", false);
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable t) {

            }
        });
    }

    /**
     * A six-character password is checked with the server under a loading tip; only a TRUE result
     * triggers the purchase exchange for num units.
     */
    private void showPasswordDialog(final int num) {
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(UpgradeCodeActivity.this,
                null);
        payPasswordDialog.showWithTitle(
                new PayPasswordDialog.OnPasswordCompleteListener() {
                    @Override
                    public void onPasswordComplete(String pwd) {
                        // Other lengths are ignored and no request is sent.
                        if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                            TipDialogHelper.getInstance().showLoading(activity, activity
                                    .getString(R.string.common_loading_text_load));
                            HttpManager.getInstance().authByMobilePaymentPassword(activity,
                                    pwd, 0,new HttpManager
                                    .CustomHttpCallBack<Boolean>() {
                                @Override
                                public void onRequestComplete(SkuBaseResponse<Boolean> httpResponse) {
                                    TipDialogHelper.dismissDialog();
                                    // Boolean.TRUE.equals treats a null result as failure, and the
                                    // server's description is shown instead.
                                    if (Boolean.TRUE.equals(httpResponse.getResData())) {
                                        exchangeCode(2,num);
                                    } else {
                                        DialogHelper.showPayPwdDialog(activity, httpResponse.getDescription(), true);
                                    }
                                }
                            });
                        }
                    }
                }, "请输入支付密码", "是否购买" + num + "份升级码");
    }

    /**
     * Parses both amounts and truncates the two-decimal quotient with an int cast, e.g. a quotient
     * of 10.5 gives "10"; null or non-numeric input returns "0".
     */
    private String calcMaxAmount(String sumAmount, String oneAmount) {
        String max = "0";

        try {
            max = "" + (int) CommonUtils.divide(Double.parseDouble(sumAmount), Double.parseDouble(oneAmount), 2);
        } catch (Exception ex) {
        }
        return max;
    }

    /**
     * Clears the search so the new tab is unfiltered, recolours both tabs, then refreshes, which
     * also reloads config and balances.
     */
    private void switchTab() {
        searchKey = "";
        if (1 == status) {
            unusedTab.setTextColor(getResources().getColor(R.color.app_theme_color));
            usedTab.setTextColor(getResources().getColor(R.color.black));
        } else if (2 == status) {
            unusedTab.setTextColor(getResources().getColor(R.color.black));
            usedTab.setTextColor(getResources().getColor(R.color.app_theme_color));
        }
        recyclerView.refresh();
    }

    /**
     * 读取配置
     */
    private void loadConfig() {

        // Asks for the single config entry by a fixed key in a hand-written JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"ConfigKey\":\"UpgradeCodeConfig\"}");

        Call<SkuBaseResponse<YJGConfigBean>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getYJGConfigValue(requestBody);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage
                .RequestCallback<YJGConfigBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, retrofit2.Response<SkuBaseResponse<YJGConfigBean>> response) {
                // Acts only when the body and data exist and the code is "1000"; anything else
                // leaves buttons, label and over-limit as they were.
                if (response.body() != null && response.body().getResData() != null && "1000".equals(response.body().getCode())) {
                    String configValue = response.body().getResData().getConfigValue();
                    try {
                        // The config value is itself JSON; optString returns "" for missing keys,
                        // which the helpers below treat the same as any value other than "1".
                        JSONObject json = NBSJSONObjectInstrumentation.init(configValue);
                        String consumeExchange = json.optString("WhetherToExchange");
                        String redEnvelopeExchange = json.optString("WhetherToPurchase");
                        String redEnvelopeTitle = json.optString("WhetherToIncludeConsumerAccount");
                        String overflow = json.optString("WhetherToPayForAnother");

                        // Each helper reads one flag: buttons from the exchange and purchase
                        // flags, the label from the consumer-account flag, over-limit from the
                        // pay-for-another flag.
                        updateButtonVisibility(consumeExchange, redEnvelopeExchange);
                        updateRedEnvelopeLabel(redEnvelopeTitle);
                        parseOverLimit(overflow);
                    } catch (Exception es) {
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {
            }
        });
    }

    /**
     * "1" selects the plain balance label and any other value, including empty, selects the
     * pending-unfreeze label.
     */
    private void updateRedEnvelopeLabel(String value) {
        if (null != value && "1".equalsIgnoreCase(value)) {
            redEnvelopeTitleView.setText("红包有效余额：");
        }else{
            redEnvelopeTitleView.setText("红包待解冻有效余额：");
        }
    }

    /**
     * Each button is shown only when its flag equals "1", ignoring case, and hidden for any other
     * value.
     */
    private void updateButtonVisibility(String consumeStatus, String redEnvelopeStatus) {

        if (null != consumeStatus && "1".equalsIgnoreCase(consumeStatus)) {
            consumeExchangeView.setVisibility(View.VISIBLE);
        } else {
            consumeExchangeView.setVisibility(View.GONE);
        }

        if (null != redEnvelopeStatus && "1".equalsIgnoreCase(redEnvelopeStatus)) {
            redEnvelopeExchangeView.setVisibility(View.VISIBLE);
        } else {
            redEnvelopeExchangeView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a "1" sets allowOverLimit; any other value leaves the current setting unchanged.
     */
    private void parseOverLimit(String overflow) {
        if (null != overflow && "1".equalsIgnoreCase(overflow)) {
            allowOverLimit = true;
        }
    }
}
