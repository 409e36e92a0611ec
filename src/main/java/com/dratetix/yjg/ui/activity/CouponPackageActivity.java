/*
 * Shows a promotion's coupon packages in a two-column pull-to-refresh grid and lets the user buy
 * one only after accepting the promotion agreement. The first load chains three requests:
 * loadPromotionInfo fetches the agreement note into promotionInfo, checkAgreement asks whether the
 * user already agreed and, if not, shows the agreement dialog, and then requestPackageList fills
 * couponPackages. Pull to refresh calls requestPackageList alone. isAgreed, set by checkAgreement
 * and agreeProtocol, is the only thing the buy listener checks before opening CouponBuyActivity.
 * Every request uses the promotionUniqueID intent extra read in onCreate.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CouponPackageAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.bean.CouponPackageInfo;
import com.bellavio.library.bean.PromotionAgreement;
import com.bellavio.library.bean.PromotionInfoResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 优惠券套餐展示
 */
@Route(path = "/CouponPackageActivity/")
public class CouponPackageActivity extends BaseNewActivity {

    /**
     * Set to this in onCreate so the anonymous listeners and callbacks can reach the activity as a
     * Context.
     */
    private Activity activity;
    private static int sCounter = 0;
    private static int pageIndex = 0;
    @BindView(R.id.swipe_refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private CouponPackageAdapter couponAdapter;
    private ArrayList<CouponPackageInfo> couponPackages = new ArrayList<>();
    private LinearLayout emptyLayout, headerLayout, contentLayout;
    private YJGTitleBar titleBar;

    private final static int PAGE_SIZE = 20; // 设置每页展示的大小
    private int pageNumber = 1;

    /**
     * Stays null until getPromotionInfo answers with isSuccess 1; the header click and
     * showAgreementDialog both read its agreement note.
     */
    private PromotionInfoResp promotionInfo;
    /**
     * Overwritten by readPromotionId, and null if the intent carries no such extra; the same value
     * goes to every request, the adapter and CouponDescribeActivity.
     */
    private String promotionUniqueId = "";
    /**
     * False until checkAgreement finds an existing agreement or agreeProtocol succeeds; a failed
     * agree or check sets it back to false.
     */
    private boolean isAgreed = false;
    private boolean isAgreementExisting;                     //判断是否同意过协议
    /**
     * Kept so agreeProtocol can close the dialog after a successful agree and onDestroy can close
     * it if still showing.
     */
    private AlertDialog agreementDialog;
    /**
     * Doubles as a once-only flag: once created, later page-load callbacks in showAgreementDialog
     * do not build or show another dialog.
     */
    AlertDialog.Builder agreementDialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_package);
        ButterKnife.bind(this);
        activity = this;
        initTitleBar();
        // Must run before initViews, because the adapter receives promotionUniqueId when it is
        // constructed.
        readPromotionId();
        initViews();
        // Type 1 takes the full path through promotion info and the agreement check, not just the
        // list request.
        loadPackages(1);
    }

    private void readPromotionId() {
        promotionUniqueId = getIntent().getStringExtra("promotionUniqueID");
    }

    private void initViews() {
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
        headerLayout = (LinearLayout) this.findViewById(R.id.layout_header);
        contentLayout = (LinearLayout) this.findViewById(R.id.layout_content);

        // couponPackages is only cleared and refilled, never reassigned, so the list handed over
        // here stays the one the rest of the activity updates.
        couponAdapter = new CouponPackageAdapter(activity, couponPackages, promotionUniqueId);
        recyclerView.setAdapter(couponAdapter);

        GridLayoutManager gridLayout = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayout);

        //设置刷新样式
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing skips the promotion info and agreement check, so promotionInfo and
                // isAgreed keep their current values.
                loadPackages(2);
            }
        });

        // promotionInfo is only set after loadPromotionInfo gets a successful response, so this
        // click does nothing until that request has finished.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(activity, PromotionAgreementActivity.class);
                if (promotionInfo != null) {
                    intent.putExtra("agreeNote", promotionInfo.getAgreementNote());
                    activity.startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        couponAdapter.setOnPackageBuyListener(new CouponPackageAdapter.OnPackageBuyListener() {
            @Override
            public void onPackageBuy(int position) {
                if (isAgreed) {
                    Intent intent = new Intent(activity, CouponBuyActivity.class);
                    // position indexes couponPackages directly; the receiving activity has to read
                    // the extra under the same simple-name key.
                    intent.putExtra(CouponPackageInfo.class.getSimpleName(), couponPackages.get(position));
                    activity.startActivity(intent);
                } else {
                    ToastUtils.showShortToast("请先同意协议");
                }
            }
        });
    }

    //加载套餐列表
    private void loadPackages(int loadType) {
        // Clears the list and notifies the adapter. The grid is filled again when
        // requestPackageList gets a response that carries data.
        pageIndex = 0; // 初始化对象
        pageNumber = 1; // 初始化对象
        couponPackages.clear();
        couponAdapter.notifyDataSetChanged();

        // Posted to the main looper, so setRefreshing(true) runs after the current call returns,
        // e.g. after onCreate has finished, rather than while the views are still being set up.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }, 0);

        // Any value other than 1 is treated as a refresh.
        if (loadType == 1) {//首次加载
            loadPromotionInfo(promotionUniqueId);
        } else { //刷新
            requestPackageList(promotionUniqueId);
        }
    }


    private void requestPackageList(String promotionUniqueId) {
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionGroupList(promotionUniqueId);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<ArrayList<CouponPackageInfo>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ArrayList<CouponPackageInfo>>> call, retrofit2.Response<SkuBaseResponse<ArrayList<CouponPackageInfo>>> response) {

                // The spinner is turned off for every response, whatever isSuccess holds.
                mSwipeRefreshLayout.setRefreshing(false);

                // For any isSuccess other than 1 nothing else changes, so the grid stays as empty
                // as loadPackages left it.
                if (response.body().getIsSuccess() == 1) {

                    ArrayList<CouponPackageInfo> list = response.body().getResData();

                    // A null resData leaves the list as loadPackages cleared it, which then leads
                    // to the empty layout below.
                    if (list != null) {
                        couponPackages.clear();
                        couponPackages.addAll(list);
                        couponAdapter.notifyDataSetChanged();
                    }

                    // For example a response with 3 packages shows the grid; an empty or null list
                    // shows emptyLayout instead.
                    if (couponPackages.size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);

                        // The server's description is shown only when there are no packages to
                        // display.
                        if (!TextUtils.isEmpty(response.body().getDescription())) {
                            //弹出提示信息
                            showMessageDialog(response.body().getDescription());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ArrayList<CouponPackageInfo>>> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                // After loadPackages the list is empty, so a failed request from either load path
                // ends on the empty layout.
                if (couponPackages.size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    //数据提示框（没有套餐时的提示信息）
    private void showMessageDialog(String msg) {
        // The title is left blank, so only the server's message and the confirm button appear.
        SweetAlertDialog tipDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("")
                .setContentText(msg).setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();
                    }
                });
        // Back and outside taps are disabled, so the confirm button is the only way to close the
        // tip.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("代金券套餐选购");
        titleBar.setRightImg(R.drawable.help);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
                // The right help icon opens the promotion description for the same promotion id.
                Intent intent = new Intent(activity, CouponDescribeActivity.class);
                intent.putExtra("promotionUniqueID", promotionUniqueId);
                startActivity(intent);
            }
        });
    }


    // 同意协议
    private void agreeProtocol(String promotionUniqueId) {
        // The loading overlay is dismissed in both callbacks before anything else is shown.
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().agreePromotionAgreement(promotionUniqueId);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<PromotionAgreement>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<PromotionAgreement>> call, Response<SkuBaseResponse<PromotionAgreement>> response) {
                TipDialogHelper.dismissDialog();
                try {
                    if (response.body().getIsSuccess() == 1) {
                        // On success the agreement dialog is closed; on any other outcome it stays
                        // open so the user can tap agree again or refuse.
                        if ((agreementDialog != null) && agreementDialog.isShowing()) {
                            agreementDialog.dismiss();
                        }
                        isAgreed = true;
                    } else {
                        isAgreed = false;
                        // The server's description explains why agreeing was rejected; the tip's
                        // button only closes the tip.
                        TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice),
                                response.body().getDescription(), "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSEventTraceEngine.onClickEventEnter(v, this);
                                        TipDialogHelper.dismissDialog();
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                });
                    }
                } catch (Exception e) {
                    // Reached e.g. when response.body() is null; buying stays blocked.
                    e.printStackTrace();
                    isAgreed = false;
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PromotionAgreement>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // A network failure leaves isAgreed unchanged and the agreement dialog open for
                // another try.
                ToastUtils.showShortToast("网络异常，请重试");
            }
        });
    }


    //同意过的协议给出标示
    private void checkAgreement(String promotionUniqueId) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().CheckPromotionAgreement(promotionUniqueId);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<PromotionAgreement>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<PromotionAgreement>> call, Response<SkuBaseResponse<PromotionAgreement>> response) {
                TipDialogHelper.dismissDialog();
                if (response.body().getIsSuccess() == 1) {
                    // True means this user already accepted the agreement for this promotion
                    // earlier.
                    isAgreementExisting = response.body().getResData().isIsExistPromotionAgreement();

                    // With no earlier agreement, buying stays blocked until the dialog's agree
                    // button succeeds in agreeProtocol.
                    if (!isAgreementExisting) {
                        // Shown only when promotionInfo is set, because
                        // showAgreementDialog reads its agreement note.
                        if (promotionInfo != null) {
                            showAgreementDialog();
                        }
                        isAgreed = false;
                    } else {
                        isAgreed = true;
                    }
                    // The package list is requested only after isAgreed has been decided, so the
                    // grid and the agreement state arrive in that order.
                    requestPackageList(CouponPackageActivity.this.promotionUniqueId);
                } else {
                    // This branch does not call requestPackageList.
                    isAgreed = false;
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PromotionAgreement>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // A network failure still loads the list; isAgreed keeps its value, false unless
                // an earlier check or agree set it.
                requestPackageList(CouponPackageActivity.this.promotionUniqueId);
            }
        });
    }


    private void showAgreementDialog() {
        // Inflated without a parent, since the AlertDialog built later supplies the window for it.
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_coupon_package_protocol, null);
        // 同意
        dialogView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                agreeProtocol(promotionUniqueId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 拒绝
        dialogView.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Refusing closes the whole activity, as packages cannot be bought without
                // agreeing.
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WebView mAgreeTV = (WebView) dialogView.findViewById(R.id.tv_agree_note);
        // The note is wrapped in a full-width single-cell table with word-break:break-all so long
        // unbroken text wraps inside the dialog width.
        String dataformat = "<table><tr><td width=\"100%\" style=\"word-break:break-all;\">" + promotionInfo.getAgreementNote() + "</td></tr></table>";
        mAgreeTV.getSettings().setDefaultTextEncodingName("UTF-8");
        mAgreeTV.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        // A null base URL loads the note as standalone HTML with no base for relative links.
        mAgreeTV.loadDataWithBaseURL(null, dataformat, "text/html", "UTF-8", null);

        // 页面加载完成后再弹出协议对话框（只弹一次）
        mAgreeTV.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 can be reported more than once, and the builder check lets only the
                // first report create a dialog.
                if (newProgress == 100) {
                    if (agreementDialogBuilder == null) {
                        agreementDialogBuilder = new AlertDialog.Builder(activity);
                        agreementDialogBuilder.setView(dialogView);
                        agreementDialogBuilder.setCancelable(false);
                        // If the activity is already finishing, nothing is shown; the builder is
                        // still set, so no later callback shows the dialog either.
                        if (!isFinishing()) {
                            agreementDialog = agreementDialogBuilder.show();
                        }
                    }
                }
            }
        });
    }


    //获取套餐协议
    private void loadPromotionInfo(String promotionUniqueID) {
        Call promotionCall = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionInfo(promotionUniqueID);
        SkuRetrofitManage.sendRequest(activity, promotionCall, new SkuRetrofitManage.RequestCallback<PromotionInfoResp>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<PromotionInfoResp>> call, Response<SkuBaseResponse<PromotionInfoResp>> response) {
                try {

                    // On any other isSuccess value promotionInfo stays null, so no agreement
                    // dialog will be shown.
                    if (response.body().getIsSuccess() == 1) {
                        promotionInfo = response.body().getResData();
                    }
                    // The check runs whether or not the info arrived; if reading the body throws,
                    // the catch skips it and no further request follows.
                    checkAgreement(promotionUniqueID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PromotionInfoResp>> call, Throwable t) {
                // A failed info request still continues to the agreement check, with promotionInfo
                // left null.
                checkAgreement(promotionUniqueID);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed here so the dialog window is not left attached to a destroyed activity.
        if ((agreementDialog != null) && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
    }
}
