/*
 * Runs the wallet screen. It shows account balances, coupon counts, the remaining full-reduction
 * promotion amount and a paged list of the user's bank cards, and it sends rows on to detail
 * screens. Bank cards come from loadBankList into the shared bankList, which the inner adapter
 * reads directly and removeBankAt shrinks after a delete. Each onResume reloads bank page 1 and
 * the balances after a one-second delay, and a pull-to-refresh reloads them along with the
 * promotion. Adding a card first passes a pay-password check, and a card delete posts a
 * StringHolder event that checkBankList handles by reloading the bank list.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.listener.EndlessRecyclerOnScrollListener;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.util.ParseUtil;
import com.dratetix.yjg.widget.FullyLinearLayoutManager;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.CouponAndCouponCashNum;
import com.bellavio.library.bean.FullReverseBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.requestjsonbean.BalanceListPar;
import com.bellavio.library.bean.requestjsonbean.BankReqParam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.DialogCreate;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的钱包
 */
@Route(path = "/SkuWalletActivity/")
public class SkuWalletActivity extends YJGBaseActivity implements View.OnClickListener{
    /**
     * Last balance list from loadBalances; it is read only inside that response callback.
     */
    private List<BalanceListResp> balanceList;
    private BankItemAdapter bankAdapter;
    /**
     * Kept in a field so the confirm button inside the withdrawal-info dialog can dismiss the
     * dialog that holds it.
     */
    private DialogCreate dialog;
    private LinearLayoutManager layoutManager;
    /**
     * Load-more listener for the bank list. It gets scroll events both from the RecyclerView and
     * from the outer ScrollView hand-off set up in initView, and loadBankList resets it whenever
     * page 1 arrives.
     */
    private EndlessRecyclerOnScrollListener bankScrollListener;

    public static final String TAG = "SkuWalletActivity";

    private TextView fullReserveAmountView;
    private RelativeLayout integralAccountLayout;
    private ScrollView scrollContent;
    private RelativeLayout cashAccountLayout;
    private RelativeLayout pointAccountLayout;
    private RelativeLayout creditAccountALayout;
    private RelativeLayout creditAccountBLayout;
    private RelativeLayout discountCouponLayout;
    private RelativeLayout cashCouponLayout;
    private RelativeLayout cardPackageLayout;

    private RelativeLayout redPackageLayout;


    /**
     * Value views for the account rows; loadBalances fills the balance rows and loadCouponNum
     * fills the two coupon counts.
     */
    private TextView cashMoneyView;
    private TextView pointMoneyView;
    private TextView creditMoneyAView;
    private TextView creditMoneyBView;
    private TextView discountCouponNumView;
    private TextView cashCouponNumView;
    private TextView cardPackageNumView;

    private TextView redPackageAmountView;
    private TextView integralAccountView;

    /**
     * Amounts are kept as the server's text, starting at "0.00". A later response that lacks a
     * type leaves the value from an earlier response in place, because the fields are only
     * overwritten on a match.
     */
    private String cashBalance = "0.00";
    private String exchangeableAmount = "0.00";
    private String creditBalanceA = "0.00";
    private String creditTransferAmountA = "0.00";
    private String creditBalanceB = "0.00";
    private String creditTransferAmountB = "0.00";
    private String pointBalance = "0.00";

    private RelativeLayout bankAddLayout;
    private RecyclerView bankRecyclerView;

    /**
     * Five cards per request. pageIndex is the last page asked for; the load-more listener raises
     * it and a non-empty page 1 response sets it back to 1.
     */
    private int pageSize = 5;
    private int pageIndex = 1;

    /**
     * The one card list used by the whole screen: the adapter binds from it, loadBankList appends
     * or clears it, and removeBankAt removes from it. It is created here, so adapter code can rely
     * on it being non-null.
     */
    private ArrayList<BankReqParam.BankInfoList> bankList = new ArrayList<>();

    /**
     * Remaining promotion amount from the last successful loadFullReserve response.
     */
    private double remainPrice = 0.00d;
    /**
     * Last bank page response. Only its list is read, inside loadBankList.
     */
    private BankReqParam bankPage;

    private SwipeRefreshLayout refreshLayout;
    private ImageView bankInfoIcon;
    private boolean initialized;

    /**
     * Amount of the balance entry of type "10001", filled in by loadBalances.
     */
    private String redPackageAmount = "0.00";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_wallet;
    }

    /**
     * The left toolbar action behaves like the back key, and the right action does nothing.
     */
    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) this.findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.account_my_wallet);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {}
        });
    }

    /**
     * Binds every view, registers this activity as the click handler for the account rows, the
     * add-card row and the info icon, and builds the bank list. refreshLayout must already be
     * bound when initRefresh runs below, because initRefresh styles it and posts to it.
     */
    @Override
    protected void initView() {
        scrollContent = findViewById(R.id.scroll_content);
        bankAddLayout = findViewById(R.id.layout_bank_add);
        cashAccountLayout = findViewById(R.id.rl_account_cash);
        pointAccountLayout = findViewById(R.id.rl_account_point);
        creditAccountALayout = findViewById(R.id.rl_account_credit_a);
        creditAccountBLayout = findViewById(R.id.rl_account_credit_b);
        discountCouponLayout = findViewById(R.id.rl_account_discount_coupon);
        cashCouponLayout = findViewById(R.id.rl_account_cash_coupon);
        cardPackageLayout = findViewById(R.id.rl_account_card_package);

        redPackageLayout = findViewById(R.id.rl_account_red_package);
        fullReserveLayout = findViewById(R.id.rl_account_full_reserve_reduction);


        integralAccountLayout = findViewById(R.id.rl_integral_account);

        cashMoneyView = findViewById(R.id.tv_cash_money);
        pointMoneyView = findViewById(R.id.tv_point_money);
        creditMoneyAView = findViewById(R.id.tv_credit_money_a);
        creditMoneyBView = findViewById(R.id.tv_credit_money_b);
        discountCouponNumView = findViewById(R.id.tv_discount_coupon_num);
        cashCouponNumView = findViewById(R.id.tv_cash_coupon_num);
        cardPackageNumView = findViewById(R.id.tv_card_package_num);
        redPackageAmountView = findViewById(R.id.tv_red_package_amount);
        fullReserveAmountView = findViewById(R.id.tv_full_reserve_reduction_amount);
        integralAccountView = findViewById(R.id.tv_integral_account);

        bankRecyclerView = findViewById(R.id.rv_bank);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swiperefreshlayout);

        bankInfoIcon = findViewById(R.id.iv_bank_info);


        cashAccountLayout.setOnClickListener(this);
        pointAccountLayout.setOnClickListener(this);
        creditAccountALayout.setOnClickListener(this);
        creditAccountBLayout.setOnClickListener(this);
        discountCouponLayout.setOnClickListener(this);
        cashCouponLayout.setOnClickListener(this);
        bankAddLayout.setOnClickListener(this);
        cardPackageLayout.setOnClickListener(this);

        redPackageLayout.setOnClickListener(this);
        fullReserveLayout.setOnClickListener(this);
        bankInfoIcon.setOnClickListener(this);

        integralAccountLayout.setOnClickListener(this);
        initRefresh();
        bankAdapter = new BankItemAdapter();
        // Vertical scrolling is turned off so the list never scrolls itself inside the ScrollView.
        // Load-more is therefore driven from the ScrollView listener further down.
        layoutManager = new FullyLinearLayoutManager(getActivity()){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        bankRecyclerView.setLayoutManager(layoutManager);
        bankRecyclerView.setAdapter(bankAdapter);
        bankAdapter.notifyDataSetChanged();

        // A tap on a row prompts only when the card is not already the default; tapping the
        // default card does nothing. The size check keeps a tap from indexing into an emptied
        // list.
        bankAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, final int position) {
                if (bankList != null && bankList.size() > 0) {
                    if(!bankList.get(position).isDefault()){
                        TipDialogHelper.getInstance().showTwoButtonTip(getActivity(), "",
                                getActivity().getString(R.string.whether_set_default_bank_card), "", "",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TipDialogHelper.dismissDialog();

                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // bankList.get(position) is read when confirm is tapped,
                                        // so the uid comes from whatever card sits at that index
                                        // at that moment.
                                        setDefaultBank(bankList.get(position).getUid());
                                        TipDialogHelper.dismissDialog();
                                    }
                                });
                    }
                }
            }
        });

        // onLoadMore raises pageIndex before asking for it, so the first load-more after page 1
        // requests page 2, the next one page 3, and so on. onNearTop is left empty.
        bankScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int i) {
                pageIndex++;
                loadBankList(pageIndex);
            }

            @Override
            public void onNearTop() {
            }
        };
        bankRecyclerView.addOnScrollListener(bankScrollListener);
        // The list is as tall as its rows and never scrolls by itself, so the ScrollView's scrolling
        // is handed to the load-more listener once the end of the page is on screen.
        scrollContent.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // canScrollVertically(1) is false once the ScrollView cannot move further down. A
                // downward scroll of dy = 1 is then passed to the load-more listener so it runs
                // its end-of-list check.
                if (!scrollContent.canScrollVertically(1)) {
                    bankScrollListener.onScrolled(bankRecyclerView, 0, 1);
                }
            }
        });

    }

    /**
     * Loads only the promotion and the coupon counts here. The bank list and the balances are
     * loaded from onResume, which runs after the activity is created.
     */
    @Override
    protected void initData() {
        initTitleBar();

        loadFullReserve();

        loadCouponNum();

    }

    /**
     * 设置默认银行卡
     */
    private void setDefaultBank(String bankUid) {
        // Shows a loading dialog and asks the server to make this card the default. When resData
        // is true, it waits 1000 ms and reloads page 1, which clears the list and redraws the
        // default badge. A false result only dismisses the dialog, and a network failure shows a
        // toast.
        TipDialogHelper.getInstance().showLoading(getActivity(),getString(R.string.common_loading_text_load));
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().setDefaultBankAccount(bankUid);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                if(response.body().getResData()){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadBankList(1);

                        }
                    },1000);
                }


            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(getActivity(), getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
        });
    }

    private void loadCouponNum(){
        // The uid falls back to null here, while the other requests fall back to "". Only code
        // "1000" with data updates the views, as "N张可用" (for example "3张可用"). A failure leaves the
        // views unchanged.
        String uid = PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "uid", null);
        Call<SkuBaseResponse<CouponAndCouponCashNum>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponAndCouponCashNum(uid);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<CouponAndCouponCashNum>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponAndCouponCashNum>> call, Response<SkuBaseResponse<CouponAndCouponCashNum>> response) {
                String code = response.body().getCode();
                if ("1000".equals(code)) {
                    CouponAndCouponCashNum data = response.body().getResData();
                    if (data != null) {
                        discountCouponNumView.setText(data.getCouponsAvailable() + "张可用");
                        cashCouponNumView.setText(data.getVouchersAvailable() + "张可用");
                    }

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<CouponAndCouponCashNum>> call, Throwable t) {

            }
        });
    }


    /**
     * 1.设置刷新样式2.设置刷新监听器
     */
    private void initRefresh() {
        // 进度View的颜色变化，需要传递进去颜色值
        refreshLayout.setColorSchemeResources(
                R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color1,
                R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3
        );
        // 在代码中手动调用SwipeRefreshLayout的setRefreshing方法来控制刷新的状态
        refreshLayout.post(new Runnable() {
            // Posted so the spinner shows on the first layout pass, before any data has arrived.
            // The first balance response, or the first successful bank-list response, switches it
            // off.
            @Override
            public void run() {
                // 改变刷新状态
                refreshLayout.setRefreshing(true);
            }
        });
        // A pull waits 2000 ms and then reloads bank page 1, the balances and the promotion.
        // Coupon counts are not reloaded here. Whichever of the bank-list or balance callbacks
        // responds first stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBankList(1);
                        loadBalances();
                        loadFullReserve();


                    }
                }, 2000);
            }
        });

    }

    /**
     * 获取资产列表
     */
    private void loadBalances() {
        // Builds a JSON request with the user's uid (falling back to ""), a channel uid and the
        // list of fields wanted in each entry. It then posts it and spreads the returned entries
        // over the balance fields and views according to their type.
        String useruid = PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "uid", "");
        // These names are sent as requiredFields; the entries are then read only through getType,
        // getAmount and getCreditTranferWithdrawAmount.
        List<String> li = new ArrayList<>();
        li.add("type");
        li.add("amount");
        li.add("uid");
        li.add("code");
        li.add("name");
        li.add("creditTranferWithdrawAmount");
        li.add("status");
        li.add("availableAmount"); //活期账户可用余额
        li.add("reserveLimit");     //活期账户可转出余额


        BalanceListPar reqst = new BalanceListPar();
        reqst.setChannelUID("YOUR_CHANNEL_UID");
        reqst.setRequiredFields(li);
        reqst.setUserUID(useruid);

        // The body is serialized with Gson and sent as UTF-8 JSON, unlike the uid-only calls,
        // which pass plain arguments.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(reqst);
        RequestBody body = RequestBody.create(JSON, json);

        Call<com.bellavio.library.bean.SkuBaseResponse<List<BalanceListResp>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceList(body);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<List<BalanceListResp>>() {
            @Override
            public void onResponse(Call<com.bellavio.library.bean.SkuBaseResponse<List<BalanceListResp>>> call, Response<com.bellavio.library.bean.SkuBaseResponse<List<BalanceListResp>>> response) {
                // The spinner stops on any response, whatever the result code.
                refreshLayout.setRefreshing(false);
                if (TextUtils.equals("1000", response.body().getCode())) {
                    balanceList = response.body().getResData();

                    if (null != balanceList && balanceList.size() > 0) {
                        // Every entry is matched by its type, and a later entry of the same type
                        // overwrites an earlier one. The type must be numeric text because the
                        // first test parses it. Types "10001" and "28" parse to numbers outside 1,
                        // 2, 11, 16 and 17, so they fall through to the string tests.
                        for (int i = 0; i < balanceList.size(); i++) {
                            if (Integer.parseInt(balanceList.get(i).getType()) == 2) {           //2：可提现积分账户
                                // Types 2, 11 and 1 are only stored here. Types 16 and 17 also
                                // update their views right away.
                                pointBalance = balanceList.get(i).getAmount();

                            } else if (Integer.parseInt(balanceList.get(i).getType()) == 11) {   //11：可提现礼金账户
                                cashBalance = balanceList.get(i).getAmount();
                            } else if (Integer.parseInt(balanceList.get(i).getType()) == 1) {    //1：可兑换礼金账户
                                exchangeableAmount = balanceList.get(i).getAmount();
                                CommonUtils.logDebug("////////// 可兑换金额 ¥" + exchangeableAmount);

                            } else if (Integer.parseInt(balanceList.get(i).getType()) == 16) { //16：信用额度额账户
                                creditBalanceA = balanceList.get(i).getAmount();
                                // The credit amount that can be transferred out is stored but not
                                // shown here; only the balance goes through fmtMicrometer into the
                                // view.
                                creditTransferAmountA = balanceList.get(i).getCreditTranferWithdrawAmount();

                                creditMoneyAView.setText(CommonUtils.fmtMicrometer(creditBalanceA));
                                CommonUtils.logDebug("++++++++++++++++++++++++++++" + creditBalanceA);
                                CommonUtils.logDebug("//////////---- 可转入可兑换金额 ¥" + creditTransferAmountA);


                            } else if (Integer.parseInt(balanceList.get(i).getType()) == 17) { //17：授信人信用账户
                                creditBalanceB = balanceList.get(i).getAmount();
                                creditTransferAmountB = balanceList.get(i).getCreditTranferWithdrawAmount();
                                creditMoneyBView.setText(CommonUtils.fmtMicrometer(creditBalanceB));
                                CommonUtils.logDebug("//////////----pppp 可转入可兑换金额 ¥" + creditTransferAmountB);

                            } else if (TextUtils.equals("10001", balanceList.get(i).getType())) {
                                //10001红包金额
                                redPackageAmount = balanceList.get(i).getAmount();
                            } else if (TextUtils.equals("28", balanceList.get(i).getType())) {
                                //BalanceType=28时为积分账户金额
                                String integralAccount = "0.00";
                                // The type 28 amount is shown as the server sent it, without
                                // fmtMicrometer. An empty amount shows "0.00" instead.
                                if (ParseUtil.isNonEmpty(balanceList.get(i).getAmount())) {
                                    integralAccount = "" + balanceList.get(i).getAmount();
                                }
                                integralAccountView.setText(integralAccount);
                            }
                        }

                        // These two rows are set once after the loop, from whichever matching
                        // entry came last. An empty or missing list skips the whole block and
                        // leaves them as they were.
                        cashMoneyView.setText(CommonUtils.fmtMicrometer(redPackageAmount));
                        pointMoneyView.setText(CommonUtils.fmtMicrometer(pointBalance));

                    }
                } else {
                    // Any code other than "1000" shows the server's description as a toast.
                    ToastUtil.show(getActivity(), response.body().getDescription(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<com.bellavio.library.bean.SkuBaseResponse<List<BalanceListResp>>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
            }
        });


    }

    /**
     *  获取银行卡列表
     **/
    private void loadBankList(int requestPageIndex) {
        // Requests page requestPageIndex with five cards per page. Only a successful, non-empty
        // page changes the list. A failure, or any code other than "1000", leaves the rows and the
        // paging state as they were.
        String useruid = PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "uid", "");

        BankReqParam bankReqParam = new BankReqParam();
        bankReqParam.setUserUID(useruid);
        bankReqParam.setPageIndex(requestPageIndex);
        bankReqParam.setPageSize(pageSize);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(bankReqParam);
        RequestBody body = RequestBody.create(JSON, json);

        Call<com.bellavio.library.bean.SkuBaseResponse<BankReqParam>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBankAccountList(body);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<BankReqParam>() {
            @Override
            public void onResponse(Call<com.bellavio.library.bean.SkuBaseResponse<BankReqParam>> call, Response<com.bellavio.library.bean.SkuBaseResponse<BankReqParam>> response) {
                // Stops the pull-to-refresh spinner as soon as any bank page response arrives.
                refreshLayout.setRefreshing(false);
                if (TextUtils.equals("1000", response.body().getCode())) {
                    bankPage = response.body().getResData();
                    if (bankPage.getList() != null && bankPage.getList().size() >= 0) {
                        ArrayList<BankReqParam.BankInfoList> banks = bankPage.getList();

                        if (!banks.isEmpty()) {
                            // Page 1 empties the shared list and starts the paging again, and the
                            // outer view scrolls back to the top; a later page, asked for by the
                            // load-more listener, is added after the rows shown. An empty page
                            // skips this block and leaves the current rows as they were.
                            if (requestPageIndex == 1) {
                                bankAdapter.clearBanks();
                                pageIndex = 1;
                                bankScrollListener.resetState();
                                scrollContent.fullScroll(ScrollView.FOCUS_UP);
                            }
                            // New rows go after the existing ones. For example, page 1 with 5
                            // cards followed by page 2 with 3 cards gives 8 rows.
                            bankList.addAll(banks);
                            bankAdapter.notifyDataSetChanged();
                        }
                    }


                }
            }

            @Override
            public void onFailure(Call<com.bellavio.library.bean.SkuBaseResponse<BankReqParam>> call, Throwable t) {

            }
        });

    }

    /**
     * 删除银行卡
     **/
    private void deleteBank(String bankAccountUid, final int position) {
        // Shows a loading dialog, builds a JSON body with the card uid and the user uid, and
        // checks the network before sending. On success it removes the row at the given index and
        // posts StringHolder("1"), the event checkBankList reacts to.
        TipDialogHelper.getInstance().showLoading(getActivity(),getString(R.string.common_loading_text_load));
        String useruid = PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "uid", "");

        BankReqParam bankReqParam = new BankReqParam();
        bankReqParam.setBankAccountUID(bankAccountUid);
        bankReqParam.setUserUID(useruid);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(bankReqParam);
        RequestBody body = RequestBody.create(JSON, json);

        // 无网络时提示
        if (!NetworkUtils2.isNetworkAvailable(getActivity()) && !NetworkUtils2.isWifiConnected(getActivity())) {
            TipDialogHelper.dismissDialog();
            ToastUtil.show(getActivity(), getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);

            return;
        }

        Call<com.bellavio.library.bean.SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().deleteBank(body);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<com.bellavio.library.bean.SkuBaseResponse<Boolean>> call, Response<com.bellavio.library.bean.SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                if (TextUtils.equals("1000", response.body().getCode())) {
                    // A "1000" code with resData false closes the dialog without any message, and
                    // the row stays.
                    if(response.body().getResData()){
                        ToastUtil.show(getActivity(), "删除成功", Toast.LENGTH_LONG);
                        bankAdapter.removeBankAt(position);
                        // With pageIndex at 1, the reload this event triggers clears the list and
                        // fetches page 1 again.
                        EventBus.getDefault().post(new StringHolder("1"));

                    }

                } else {
                    ToastUtil.show(getActivity(), response.body().getDescription(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<com.bellavio.library.bean.SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(getActivity(), getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
        });

    }

    /*--银行卡点击监听接口--*/
    public interface OnItemClickListener2 {
        /**
         * Called with the row's view and its current adapter position.
         */
        public void onItemClick(View v, int position);
    }

    /**
     * Has a single view type and no list of its own. Every binding, count and removal works on the
     * outer bankList.
     */
    private class BankItemAdapter extends RecyclerView.Adapter {
        private OnItemClickListener2 itemClickListener = null;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindHolder((BankItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return createHolder(parent, viewType);
        }

        /**
         * Must be set before a row can be tapped, because the holder calls the listener without
         * checking it; initView sets it right after creating the adapter.
         */
        private void setItemClickListener(OnItemClickListener2 listener) {
            this.itemClickListener = listener;
        }

        public BankItemHolder createHolder(ViewGroup parent, int viewType) {
            //将布局文件转换为View
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);

            BankItemHolder bankItemHolder = new BankItemHolder(v);
            return bankItemHolder;
        }

        public void bindHolder(BankItemHolder holder, final int position) {
            // The card name, the masked number, the logo (through Glide) and the default badge all
            // come from the card at this position.
            final BankReqParam.BankInfoList bankInfoList = bankList.get(position);

            holder.bankNameView.setText(bankInfoList.getBankName());
            holder.bankNoView.setText(maskCardNumber(bankInfoList.getAccountNO()));

            Glide.with(getActivity()).load(CommonUtils.getImageUrl(bankList.get(position).getBankLogoURL())).into(holder.logoView);

            // The delete action shows on every row; only the default badge depends on the card.
            holder.deleteView.setVisibility(View.VISIBLE);
            if(bankInfoList.isDefault()){
                holder.defaultView.setVisibility(View.VISIBLE);
            }else{
                holder.defaultView.setVisibility(View.GONE);
            }

            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The uid is read when the delete action is tapped, from the card bound to
                    // this row.
                    final String uid = bankInfoList.getUid();

                    TipDialogHelper.getInstance().showTwoButtonTip(getActivity(), "",
                            "是否删除该银行卡", "", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the position from bind time, and removeBankAt later
                                    // removes exactly that index.
                                    deleteBank(uid, position);
                                    TipDialogHelper.dismissDialog();
                                }
                            });

                }
            });
        }

        /**
         * 只显示卡号后四位，格式：**** **** **** 1234
         */
        private String maskCardNumber(String cardNo) {
            // Keeps the last four characters after a fixed mask, so "6222021234567890" becomes
            // "**** **** **** 7890". The card number needs at least four characters for the
            // substring to work.
            return "**** **** **** " + cardNo.substring(cardNo.length() - 4, cardNo.length());
        }

        @Override
        public int getItemCount() {
            // Follows bankList directly, so every change to the list must be followed by a notify
            // call.
            return bankList != null ? bankList.size() : 0;
        }

        public void clearBanks() {
            // Notifies only when something was actually removed, so clearing an empty list does
            // not cause a redraw.
            if (!bankList.isEmpty()) {
                bankList.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Looks up a row's views once, when the row is created, and sends taps on the whole row to
         * the item click listener.
         */
        public class BankItemHolder extends RecyclerView.ViewHolder {
            private TextView bankNameView;
            private TextView bankNoView;
            private TextView deleteView;
            private ImageView logoView;
            private ImageView businessView;
            private ImageView defaultView;

            public BankItemHolder(View view) {
                super(view);
                bankNameView = (TextView) view.findViewById(R.id.tv_bank_name);
                bankNoView = (TextView) view.findViewById(R.id.tv_bank_no);
                deleteView = (TextView) view.findViewById(R.id.delete_bank);
                logoView = (ImageView) view.findViewById(R.id.iv_bank_logo);
                businessView = (ImageView) view.findViewById(R.id.iv_bank_business);
                defaultView = (ImageView) view.findViewById(R.id.iv_bank_default);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's index at the moment of the tap, which
                        // may differ from the index it was bound with.
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                });
            }

        }

        /**
         * Removes the row, then rebinds the rows after it so their stored positions shift down.
         * For example, removing index 1 from 5 cards leaves 4 and rebinds 3 rows starting at index
         * 1. Removing index 4 leaves size 4, so nothing is rebound.
         */
        public void removeBankAt(int position) {
            bankList.remove(position);
            bankAdapter.notifyItemRemoved(position);
            if (position != bankList.size()) { // 如果移除的是最后一个，忽略
                bankAdapter.notifyItemRangeChanged(position, bankList.size() - position);
            }
        }

    }



    @Override
    public void onClick(View view) {
        // Sends each row to its own screen by view id. Adding a card goes through the pay-password
        // check, and the info icon opens a dialog.
        switch (view.getId()) {
            case R.id.rl_account_cash:
                /**--账户余额--*/
                ARouter.getInstance().build("/SkuCashAccountActivity/").navigation();
                break;
            case R.id.rl_account_point:
                /**--账户余额--*/
                ARouter.getInstance().build("/SkuPointAccountActivity/").navigation();
                break;

            case R.id.rl_account_credit_a:
                /**--账户余额--*/
                Intent intentCreditA = new Intent(getActivity(), SkuCreditAccountActivity.class);
                // The extra "3" or "4" tells SkuCreditAccountActivity which of the two credit
                // accounts to open.
                intentCreditA.putExtra("type","3"); //用户信用账额度
                startActivity(intentCreditA);
                break;

            case R.id.rl_account_credit_b:
                /**--账户余额--*/
                Intent intentCreditB = new Intent(getActivity(), SkuCreditAccountActivity.class);
                intentCreditB.putExtra("type","4");//  授信人信用账额度
                startActivity(intentCreditB);
                break;

            case R.id.rl_account_discount_coupon:
                /**--优惠券--*/
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;

            case R.id.rl_account_cash_coupon:
                startActivity(new Intent(getActivity(), CouponCashActivity.class));

                break;


            case R.id.layout_bank_add:

                //判断是否已添加支付密码
                if (PreferenceUtils.getPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", false)) {
                    showPayPasswordInput();
                } else {
                    checkPayPasswordSet();
                }

                break;

            case R.id.rl_account_card_package:
                Intent intent = new Intent(getActivity(), SkuCardPackageActivity.class);
                startActivity(intent);


                break;

            case R.id.rl_account_red_package:

                startActivity(new Intent(getActivity(), RedPackageDetailActivity.class));


                break;

            case R.id.rl_account_full_reserve_reduction:
                startActivity(new Intent(getActivity(),FullReservePromotionListActivity.class));

                break;

            case R.id.iv_bank_info:
                showWithdrawalInfoDialog();

                break;

            case R.id.rl_integral_account:
                startActivity(new Intent(getActivity(), IntegralAccountActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * 判断支付密码是否设置
     */
    public void checkPayPasswordSet() {
        // Asks the server for the user's isMobilePassWord field, using the user code, and caches
        // the answer under isHasPayPassword. True moves on to password entry and false prompts the
        // user to set one. A response with isSuccess other than 1, or a failure, does nothing.
        String useruid = LibraryApplication.getInstance().getUserBean().getCode();
        String[] isMobilePassWord = {"isMobilePassWord"};

        Call<SkuBaseResponse<SkuUserInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(useruid, isMobilePassWord);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
                if (response.body().getIsSuccess() == 1) {
                    if (response.body().getResData().isIsMobilePassWord()) {
                        PreferenceUtils.setPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", true);
                        showPayPasswordInput();
                    } else {
                        PreferenceUtils.setPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", false);
                        DialogHelper.showPayPwdDialog(getActivity(), "请先设置支付密码", false);
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable t) {

            }
        });

    }

    /**
     * 输入密码
     */
    private void showPayPasswordInput() {
        // Only a non-empty six-character password is sent for verification; anything else is
        // ignored silently. Boolean.TRUE.equals treats a missing result the same as false and
        // shows the server's description, while true opens SkuAddBankActivity tagged with this
        // screen's name.
        new PayPasswordDialog(this, null)
                .showWithTitle(new PayPasswordDialog.OnPasswordCompleteListener() {
                    @Override
                    public void onPasswordComplete(String password) {
                        if (TextUtils.isEmpty(password) || password.length() != 6) {
                            return;
                        }
                        TipDialogHelper.getInstance().showLoading(getActivity(),getString(R.string.common_loading_text_load));
                        HttpManager.getInstance().authByMobilePaymentPassword(getActivity(), password, 0,
                                new HttpManager.CustomHttpCallBack<Boolean>() {
                                    @Override
                                    public void onRequestComplete(SkuBaseResponse<Boolean> result) {
                                        TipDialogHelper.dismissDialog();
                                        if (Boolean.TRUE.equals(result.getResData())) {
                                            Intent intent = new Intent(getActivity(), SkuAddBankActivity.class);
                                            intent.putExtra("tag", "SkuWalletActivity");
                                            startActivity(intent);
                                        } else {
                                            DialogHelper.showPayPwdDialog(getActivity(), result.getDescription(), true);
                                        }
                                    }
                                });
                    }
                }, getString(R.string.mycard_rl_tv_add_card),
                        getString(R.string.input_pay_pwd_verify));
    }

    /**
     * 显示银行卡提现说明弹窗
     */
    private void showWithdrawalInfoDialog() {
        // Builds a single-button dialog from the withdrawal-info text. The confirm button closes
        // it through the dialog field, which is set before show runs.
        dialog = new DialogCreate.Builder(getActivity()).setAddViewId(R.layout.dialog_single_select)
                .setIsHasCloseView(false).setDialogSetDateInterface(c18Layout -> {
                        TextView dialogContent = ((TextView) c18Layout.findViewById(R.id.tv_dialog_content));
                        dialogContent.setText(R.string.bank_card_withdrawal_info);
                        TextView confirm = ((TextView) c18Layout.findViewById(R.id.tv_dialog_confirm));
                        confirm.setText(R.string.Got_it);
                        c18Layout.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                }).build();
        dialog.show();
    }


    /**
     * Only the value "1" triggers a reload, and it reloads pageIndex, the page last asked for.
     * Page 1 clears and refills the list, while a higher page is added after the rows already
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkBankList(StringHolder stringHolder) {
        if (TextUtils.equals("1",stringHolder.getValue())) {
            loadBankList(pageIndex);
        }
    }

    /**
     * 查询满减活动剩余金额，并控制满减入口的显示
     */
    private void loadFullReserve(){
        // Fills in the remaining amount as the currency symbol, a space and the formatted number,
        // and shows or hides the promotion row according to promotionIsExist. Without isSuccess 1
        // and data, the row keeps its current visibility and text.
        Call<SkuBaseResponse<FullReverseBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().checkPermission();
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<FullReverseBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<FullReverseBean>> call, Response<SkuBaseResponse<FullReverseBean>> response) {
                if (SkuWalletActivity.this==null){
                    return;
                }
                if (response.body().getIsSuccess() == 1 && response.body().getResData() != null) {
                    remainPrice = response.body().getResData().getRemainPrice();
                    fullReserveAmountView.setText(UserConfigure.currencySymbol + " " + CommonUtils.fmtMicrometer(remainPrice));

                    if (response.body().getResData().isPromotionIsExist()) {
                        fullReserveLayout.setVisibility(View.VISIBLE);
                    } else {
                        fullReserveLayout.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<FullReverseBean>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the main looper one second after every resume, including returns from the
        // add-card screen, so the card list and balances are always fetched again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBankList(1);
                loadBalances();
            }
        }, 1000);
        // Keeps the bank list from taking focus inside the ScrollView.
        bankRecyclerView.setFocusable(false);

        CommonUtils.log("wallet", "onResume");

    }

    /**
     * The promotion row; it is bound in initView, and only loadFullReserve changes its visibility.
     */
    private RelativeLayout fullReserveLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus, which stops checkBankList from
        // receiving further events.
        EventBus.getDefault().unregister(this);
    }
}
