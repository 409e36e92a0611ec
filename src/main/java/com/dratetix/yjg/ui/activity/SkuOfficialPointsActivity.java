/*
 * Lets the user pick one official points product and pay for it. On create it requests the product
 * list for the stored number: a non-empty list fills the grid, while an error code or a network
 * failure shows the empty view instead. Tapping a grid cell stores that product in selectedPoint,
 * enables submit and posts a message to RemarkHandler, which shows or hides the remark line.
 * Submit creates a sales order. After one second it looks up that order's details by the returned
 * code and opens PayActivity. RemarkHandler carries both the remark messages and that delayed pay
 * step.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.BuyPointsAdapter;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.GridViewForScrollView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.BuyPointsItem;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.OfficialPointBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.AddOfficalSalesOrder;
import com.bellavio.library.bean.requestjsonbean.OfficialPointReq;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 购买赠送积分选择
 */
@Route(path = "/SkuOfficialPointsActivity/")
@NBSInstrumented
public class SkuOfficialPointsActivity extends BaseNewActivity implements View.OnClickListener {
    private static final String tag = "SkuBuyPointsActivity";
    /**
     * Message code that RemarkHandler.handleMessage checks before refreshing the remark line for
     * selectedPoint.
     */
    private static final int msgShowRemark = 1;//显示备注说明
    private TextView gwNumView,  //卖场编号
            discountView;//优惠描述

    private LinearLayout discountLayout; //优惠LinearLayout

    private RelativeLayout pointLayout;
    private GridViewForScrollView gridView;      //积分选择列表
    private Button submitButton;                 //提交按钮（提交申请）
    /**
     * Product list from the last successful load; it is also the list behind the grid adapter.
     */
    private List<OfficialPointBean> points;
    private Context context;
    private LinkedList<BuyPointsItem> items = new LinkedList<>();
    private BuyPointsItem selectedItem;
    /**
     * Because HTML escaping is off, characters such as < > & = ' go into the order JSON as
     * written, while loadPoints uses a default Gson.
     */
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private CustomEmptyView emptyView;
    private BuyPointsAdapter adapter;
    /**
     * Product from the most recent grid tap; it stays null until the first tap and is read by the
     * submit button and by RemarkHandler.
     */
    private OfficialPointBean selectedPoint;
    private RemarkHandler handler;//处理显示备注说明

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_points);
        context = this;
        // The handler is created before any grid tap or order response can post to it.
        handler = new RemarkHandler(this);
        initTitleBar();
        initViews();
        // Loading runs last so that every view looked up in initViews already exists when the
        // response callback uses them.
        loadPoints();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.Buy_credits);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initViews() {
        gwNumView = (TextView) findViewById(R.id.buy_points_tv_gwnum);
        discountLayout = (LinearLayout) findViewById(R.id.exchange_points_ll_discount);
        gridView = (GridViewForScrollView) findViewById(R.id.buy_points_select_gridview);
        discountView = (TextView) findViewById(R.id.buy_points_tv_discount);
        submitButton = (Button) findViewById(R.id.exchange_ll_btn_submit);
        pointLayout = (RelativeLayout) findViewById(R.id.official_point_layout);
        emptyView = (CustomEmptyView) findViewById(R.id.empty_layout);
    }

    /**
     * 显示官方赠送积分
     */
    private void showPoints() {
        // The product layout and the empty view are switched together, so only one of them is
        // visible at a time.
        pointLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // The stored number is read from the "GwkeyPref" store, defaulting to an empty string, and
        // goes through decrypt before it is displayed.
        String gwNum = decrypt(PreferenceUtils.getPrefString(context, "GwkeyPref",
                "gwNumber", ""));
        decrypt(PreferenceUtils.getPrefString(context, "GwkeyPref",
                "userName", ""));
        //设置 卖场编号
        gwNumView.setText(gwNum);
        // The adapter shares the points list and keeps track of the highlighted position set on
        // each tap.
        adapter = new BuyPointsAdapter(context, points);//初始化adapter
        gridView.setAdapter(adapter);//设置适配器
        // Item and submit listeners are attached only once a non-empty list has been shown, so
        // submit has no handler before a successful load.
        gridView.setOnItemClickListener(onItemClickListener);
        submitButton.setOnClickListener(this);
    }

    /**
     * 从服务器加载积分信息
     */
    private void loadPoints() {
        OfficialPointReq officialPointReq = new OfficialPointReq();
        officialPointReq.setUserCodeOrMobile(UserPrefs.getGwNumber(context));
        officialPointReq.setChannelUID("YOUR_CHANNEL_UID");
        // The request JSON carries the user code or mobile from UserPrefs and the channel UID.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(officialPointReq));
        Call<SkuBaseResponse<List<OfficialPointBean>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getOfficialPointProducts(body);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<List<OfficialPointBean>>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<List<OfficialPointBean>>> call, final Response<SkuBaseResponse<List<OfficialPointBean>>> response) {
                // The list is used only when the response code equals "1000"; any other code goes
                // to the else branch.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    points = response.body().getResData();
                    // A null or empty list under code "1000" leaves both layouts as they were and
                    // shows no message.
                    if (points != null && points.size() > 0) {
                        showPoints();
                    }
                } else {
                    // For other codes the empty view is shown and the server description appears
                    // in a long toast.
                    showEmpty();
                    ToastUtil.show(SkuOfficialPointsActivity.this, response.body().getDescription(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<OfficialPointBean>>> call, Throwable t) {
                // A network failure shows the empty view with no toast.
                showEmpty();
            }
        });
    }

    /**
     * 显示积分错误提示
     */
    private void showEmpty() {
        // Hides the product layout and shows the empty view with the not-open image and text.
        pointLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyImage(R.mipmap.icon_not_feature);
        emptyView.setEmptyText(getString(R.string.feature_not_open));
    }


    /**
     * item点击监听
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter records the position before redrawing, so the highlighted cell follows
            // the tap.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            // The product comes from the grid's adapter at the tapped position; if it is null,
            // submit is disabled.
            selectedPoint = (OfficialPointBean) parent.getItemAtPosition(position);
            if (selectedPoint == null) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
                // The stage number and type are set to 1 on the bean that lives in points, so the
                // change stays on that list entry.
                selectedPoint.getPointSaleRules().setGiveReturnStageNumber(1);
                selectedPoint.getPointSaleRules().setType(Integer.parseInt("1"));
                // The remark is refreshed through a handler message, so it runs on the main looper
                // after this click callback returns.
                handler.sendEmptyMessage(msgShowRemark);
            }
        }
    };

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange_ll_btn_submit://提交，创建订单
                // Sends the product from the latest tap; createOrder reads its product UID
                // immediately.
                createOrder(selectedPoint);
                break;
        }
    }

    /**
     * 创建订单，成功后延时跳转支付
     */
    void createOrder(final OfficialPointBean d) {
        // The loading dialog stays up until a response or failure arrives, and every callback path
        // dismisses it.
        TipDialogHelper.getInstance().showLoading(this, getString(R.string.common_loading_text_pay));
        AddOfficalSalesOrder orderBean = new AddOfficalSalesOrder();
        orderBean.setProductUID(d.getProductUID());
        // Each order is placed for quantity "1" of the product UID.
        orderBean.setQuantity("1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(orderBean));
        Call<SkuBaseResponse<String>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().addOfficalSalesOrder(body);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<String>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, final Response<SkuBaseResponse<String>> response) {
                TipDialogHelper.dismissDialog();
                // An isSuccess of 1 means resData holds the order code, which is handed to goToPay
                // together with the product captured here.
                if (response.body().isSuccess == 1) {
                    // Waits 1000 ms before loading the order details; because it is posted on
                    // RemarkHandler, onDestroy's clear also cancels it.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            goToPay(response.body().resData, d);
                        }
                    }, 1000);

                } else {
                    // On failure, a one-button dialog shows the server description, and the button
                    // only closes the dialog.
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // A failure with a null message closes the loading dialog and shows nothing else.
                if (t.getMessage() != null) {
                    ToastUtil.show(SkuOfficialPointsActivity.this, t.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });

    }

    /**
     * 根据订单编号获取订单详情并跳转支付页面
     */
    private void goToPay(String orderId, final OfficialPointBean orderedPoint) {
        TipDialogHelper.getInstance().showLoading(context, context.getString(R.string.common_loading_text_load));
        JsonObject codeJson = new JsonObject();
        // The details request body is {"code": orderId}, where orderId is the resData string from
        // the order response.
        codeJson.addProperty("code", orderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), codeJson.toString());
        Call<SkuBaseResponse<DetailByCodeBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetailByCode(body);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, final Response<SkuBaseResponse<DetailByCodeBean>> response) {
                TipDialogHelper.dismissDialog();
                if (response.body().isSuccess == 1) {
                    Intent intent = new Intent(SkuOfficialPointsActivity.this, PayActivity.class);
                    PayActivityBean payActivityBean = new PayActivityBean();
                    // Title and price are read from the product captured when the order was sent,
                    // so tapping another item in between does not change the pay page.
                    payActivityBean.setTitle(orderedPoint.getPointSaleRules().getTitle());
                    payActivityBean.setMoney(orderedPoint.getPointSaleRules().getPrice());
                    // Points pay and cash pay are both turned off, and the order type is fixed at
                    // 3 for this page.
                    payActivityBean.setPointsPay(false);
                    payActivityBean.setCashPay(false);
                    payActivityBean.setFromTag("chongzhizhifu");
                    // The order UID and order number come from the details response, while title
                    // and price come from the ordered product.
                    payActivityBean.setSalesOrderUID(response.body().getResData().getUid());
                    payActivityBean.setOrderNumber(response.body().getResData().getSalesOrderCode());
                    payActivityBean.setOrderType(3);
                    intent.putExtra("PayActivityBean", payActivityBean);
                    // The pay page receives everything through the single "PayActivityBean" extra.
                    startActivity(intent);
                } else {
                    // Same one-button error dialog as in createOrder, built from context strings.
                    TipDialogHelper.getInstance().showOneButtonTip(context, context.getString(R.string.notice), response.body().getDescription(), context.getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                if (t.getMessage() != null) {
                    ToastUtil.show(SkuOfficialPointsActivity.this, t.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending remark messages and the delayed pay request so none run after destroy.
        // This affects only RemarkHandler, not other handlers.
        handler.removeCallbacksAndMessages(null); //清除handler缓存在队列中的所有消息
    }

    /**
     * 处理界面显示备注说明Handler
     */
    private class RemarkHandler extends Handler {

        /**
         * Holds the activity weakly, so a queued message does not keep a destroyed activity alive.
         */
        private WeakReference<SkuOfficialPointsActivity> activityRef;

        public RemarkHandler(SkuOfficialPointsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SkuOfficialPointsActivity activity = activityRef.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity == null) return;
            switch (msg.what) {
                case msgShowRemark:
                    // The remark appears only when a product is selected, has rules and has a
                    // non-empty remark; otherwise the whole discount layout is hidden.
                    if (selectedPoint != null && selectedPoint.getPointSaleRules() != null
                            && !TextUtils.isEmpty(selectedPoint.getPointSaleRules().getRemark())) {
                        discountLayout.setVisibility(View.VISIBLE);
                        // For example, a price of 100 and a remark of "X" produce "充100元说明:   X".
                        discountView.setText("充" + selectedPoint.getPointSaleRules().getPrice() + "元" + "说明:   " + selectedPoint.getPointSaleRules().getRemark());
                    } else {
                        discountLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
