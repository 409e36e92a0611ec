/*
 * Shows the total of one balance for the signed-in user. initData sets up the title bar, whose
 * right text opens the account detail route with type 2, and then requests the balance list for
 * the uid stored in preferences. From a successful response, the amount of the entry whose type is
 * 2 is formatted into totalAmountView. Other response codes show the server description, and a
 * network failure only closes the loading dialog.
 */
package com.dratetix.yjg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.BalanceListPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 赠送账户页面
 */
@Route(path = "/SkuPointAccountActivity/")
@NBSInstrumented
public class SkuPointAccountActivity extends YJGBaseActivity {
    private TextView totalAmountView;
    private List<BalanceListResp> balances;
    /**
     * Starting value that is shown whenever the list has entries but none of them has type 2.
     */
    private String amount = "0.00";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_point_account;
    }

    @Override
    protected void initView() {
        // This is the one view that the balance callback writes to, so it must be looked up before
        // loadBalance runs.
        totalAmountView = (TextView) findViewById(R.id.tv_total_point_amount);
    }

    @Override
    protected void initData() {
        initTitleBar();
        loadBalance();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("赠送账户");
        titleBar.setRightText("明细");
        titleBar.setRightTextColor(getResources().getColor(R.color.cyan));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onRightClick(View view) {
                // Opens the detail page through the router with an int extra "type" of 2.
                ARouter.getInstance().build("/SkuAccountDetailActivity/")
                        .withInt("type",2)
                        .navigation();
            }

            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }
        });
    }

    private void loadBalance() {
        // The loading dialog is dismissed in both onResponse and onFailure.
        TipDialogHelper.getInstance().showLoading(getActivity(), getString(R.string.common_loading_text_load));
        // The user UID comes from the "GwkeyPref" store and defaults to an empty string.
        String uid = PreferenceUtils.getPrefString(getActivity(), "GwkeyPref",
                "uid", "");
        // Names the nine fields the server should return for each balance entry.
        List<String> requireFields = new ArrayList<String>();
        requireFields.add("type");
        requireFields.add("amount");
        requireFields.add("uid");
        requireFields.add("code");
        requireFields.add("name");
        requireFields.add("creditTranferWithdrawAmount");
        requireFields.add("status");
        requireFields.add("availableAmount");
        requireFields.add("reserveLimit");
        BalanceListPar filter = new BalanceListPar();
        filter.setChannelUID("YOUR_CHANNEL_UID");
        filter.setRequiredFields(requireFields);
        filter.setUserUID(uid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(filter));
        Call<SkuBaseResponse<List<BalanceListResp>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceList(body);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<List<BalanceListResp>>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<List<BalanceListResp>>> call, final Response<SkuBaseResponse<List<BalanceListResp>>> response) {
                TipDialogHelper.dismissDialog();
                // The list is read only when the response code equals "1000"; any other code shows
                // the description as a long toast.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    balances = response.body().getResData();
                    if (balances != null && balances.size() > 0) {
                        for (int i = 0; i < balances.size(); i++) {
                            // The entry type is parsed as an int, so a non-numeric type throws
                            // NumberFormatException out of this callback.
                            if (Integer.parseInt(balances.get(i).getType()) == 2) {
                                // A later type-2 entry overwrites an earlier one, so the last
                                // match wins.
                                amount = balances.get(i).getAmount();
                            }
                            // The text is set on every loop pass, so the final text reflects the
                            // last type-2 entry, or "0.00" if there is none. For example, types
                            // [1, 2] with amounts ["5", "12.5"] end with 12.5 passed to
                            // fmtMicrometer.
                            totalAmountView.setText(CommonUtils.fmtMicrometer(Double.parseDouble(amount)));
                        }
                    }
                } else {
                    ToastUtil.show(getActivity(), response.body().getDescription(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<BalanceListResp>>> call, Throwable t) {
                // A network failure only closes the dialog and leaves the total text as it was.
                TipDialogHelper.dismissDialog();
            }
        });
    }

}
