package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.NormalAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.util.ParseUtil;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.PayForAnothersBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UpgradeCodeStatusBean;
import com.bellavio.library.bean.requestjsonbean.ApplySubstitutePar;
import com.bellavio.library.bean.requestjsonbean.checkPayForAnotherInfoPar;
import com.bellavio.library.manager.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起代付：升级码订单还需支付的金额，由其他会员（GW号及各自金额）代付
 */
@Route(path = "/StartPrepayActivity/")
public class StartPrepayActivity extends BaseNewActivity implements View.OnClickListener {
    YJGTitleBar titleBar;
    TextView storeNameView;//店铺名称
    TextView amountView;//还需支付的金额
    RecyclerView recyclerView;//代付人列表
    Button submitButton;

    UpgradeCodeStatusBean statusBean;
    /**
     * The adapter edits, adds and removes rows of this same list.
     */
    List<PayForAnothersBean> payForAnothers = new ArrayList<>();
    NormalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_prepay);

        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        amountView = (TextView) findViewById(R.id.tv_prepay_amount);
        recyclerView = (RecyclerView) findViewById(R.id.rv_prepay);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // The exchange answer that ServerCodePayActivity passes on, or its amount still owed, store
        // and sales order as UpgradeCodeActivity hands them on.
        try {
            if (getIntent().hasExtra("salesOderUID")) {
                statusBean = new UpgradeCodeStatusBean();
                statusBean.setAmount(getIntent().getStringExtra("amount"));
                statusBean.setStoreName(getIntent().getStringExtra("storeName"));
                statusBean.setSalesOderUID(getIntent().getStringExtra("salesOderUID"));
            } else {
                SkuBaseResponse skuBaseResponse = (SkuBaseResponse) getIntent().getSerializableExtra("SkuBaseResponse");
                statusBean = (UpgradeCodeStatusBean) skuBaseResponse.getResData();
            }
            storeNameView.setText(statusBean.getStoreName());
            amountView.setText(getString(R.string.start_prepay_amount, CommonUtils.fmtMicrometer(statusBean.getAmount())));
        } catch (Exception e) {}

        // One blank row to start with; its add button appends the next one.
        payForAnothers.add(new PayForAnothersBean());
        adapter = new NormalAdapter(payForAnothers, new NormalAdapter.ActionListener() {
            @Override
            public void onRowAdded() {
                recyclerView.scrollToPosition(payForAnothers.size() - 1);
            }

            @Override
            public void onAllFilled() {
                DialogHelper.showDialogWithCallback(C, "请填写完整的代付人GW号及代付金额", SweetAlertDialog.WARNING_TYPE, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                adapter.clearAllFocus();
                // Every row needs a GW code and an amount, as the adapter asks before adding one.
                double countPay = 0;
                for (PayForAnothersBean bean : payForAnothers) {
                    if (!ParseUtil.isNonEmpty(bean.getUserCode()) || !ParseUtil.isNonEmpty(bean.getAmount())) {
                        DialogHelper.showDialogWithCallback(C, "请填写完整的代付人GW号及代付金额", SweetAlertDialog.WARNING_TYPE, false);
                        return;
                    }
                    countPay = CommonUtils.add(countPay, CommonUtils.parseAmount(bean.getAmount()));
                }
                // The members together pay exactly what the order still owes.
                double amount = CommonUtils.parseAmount(statusBean.getAmount());
                if (countPay > amount) {
                    DialogHelper.showDialogWithCallback(C, "代付金额不能大于" + CommonUtils.fmtMicrometer(amount), SweetAlertDialog.WARNING_TYPE, false);
                    return;
                }
                if (countPay < amount) {
                    DialogHelper.showDialogWithCallback(C, "代付金额不能小于" + CommonUtils.fmtMicrometer(amount), SweetAlertDialog.WARNING_TYPE, false);
                    return;
                }
                checkPayForAnothers();
                break;
        }
    }

    /**
     * The server checks the members first; the application is sent only when it accepts them.
     */
    private void checkPayForAnothers() {
        checkPayForAnotherInfoPar checkPar = new checkPayForAnotherInfoPar();
        checkPar.setPayForAnothers(payForAnothers);
        TipDialogHelper.getInstance().showLoading(C, getString(R.string.common_loading_text_load));
        HttpManager.getInstance().checkPayForAnotherInfo(C, checkPar, new HttpManager.CustomHttpCallBack<Boolean>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                TipDialogHelper.dismissDialog();
                if (1 == response.isSuccess && Boolean.TRUE.equals(response.getResData())) {
                    applySubstitute();
                } else {
                    DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.WARNING_TYPE, false);
                }
            }
        });
    }

    private void applySubstitute() {
        ApplySubstitutePar par = new ApplySubstitutePar();
        par.setSalesOderUID(statusBean.getSalesOderUID());
        par.setPayForAnothers(payForAnothers);
        TipDialogHelper.getInstance().showLoading(C, getString(R.string.common_loading_text_load));
        HttpManager.getInstance().applySubstitute(C, par, new HttpManager.CustomHttpCallBack<Boolean>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                TipDialogHelper.dismissDialog();
                // Success closes the screen once its message is confirmed.
                if (1 == response.isSuccess) {
                    DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.SUCCESS_TYPE, true);
                } else {
                    DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.WARNING_TYPE, false);
                }
            }
        });
    }
}
