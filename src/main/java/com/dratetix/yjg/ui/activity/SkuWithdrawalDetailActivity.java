/*
 * Shows the detail of one withdrawal, fetched with the "uniqueID" string extra from the launching
 * intent. onCreate sets up the title bar and views, then loadDetail sends the request. On a
 * success code, the response is stored in detailInfo and buildApproveRecords rewrites the shared
 * records list into a step timeline. bindDetail then fills the summary text views. The adapter was
 * built over records, so the list is changed in place and followed by notifyDataSetChanged rather
 * than replaced. Server errors and network failures both end in a one-button notice dialog.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SkuWithdrawDetailAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.SkuWithdrawalDetailInfo;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SkuWithdrawalDetailActivity extends BaseNewActivity {

    private TextView amountView, statusView, bankView, remarkView, timeView, withdrewIdView;
    private RecyclerView recyclerView;
    /**
     * Holds the last detail returned by the server; it is set only when the response has the
     * success code and non-null data.
     */
    private SkuWithdrawalDetailInfo detailInfo;
    private SkuWithdrawDetailAdapter adapter;
    /**
     * Backing list given to the adapter in initViews; buildApproveRecords clears and refills this
     * same instance, so reassigning the field would leave the adapter on the old list.
     */
    private List<SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean> records = new ArrayList<>();
    /**
     * Step labels in display order: application submitted, application succeeded, transferring,
     * exchange succeeded.
     */
    private String[] statusTexts = new String[]{"提交申请", "申请成功", "正在转账", "兑换成功"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_withdrawal_detail);
        initTitleBar();
        initViews();
    }

    /**
     * 功能描述：初始化标题栏
     */
    private void initTitleBar() {
        YJGTitleBar yjgTitleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        yjgTitleBar.setTitle(R.string.Withdrawals_detail);
        yjgTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * 功能描述：初始化控件
     */
    private void initViews() {
        amountView = (TextView) findViewById(R.id.tv_sku_withdraw_detail_amount);
        statusView = (TextView) findViewById(R.id.tv_sku_withdraw_detail_status);
        bankView = (TextView) findViewById(R.id.tv_sku_withdraw_detail_bank);
        remarkView = (TextView) findViewById(R.id.tv_sku_withdraw_detail_remark);
        timeView = (TextView) findViewById(R.id.tv_sku_withdraw_detail_time);
        withdrewIdView = (TextView) findViewById(R.id.tv_sku_withdraw_detail_withdrewid);
        recyclerView = (RecyclerView) findViewById(R.id.rv_sku_withdraw_detail);
        adapter = new SkuWithdrawDetailAdapter(C, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(C));
        recyclerView.setAdapter(adapter);

        // With no or an empty "uniqueID", no request is sent and the timeline stays empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("uniqueID"))) {
            loadDetail(getIntent().getStringExtra("uniqueID"));
        }

        for (int i = 0; i < 4; i++) {
            SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean withdrawApproveRecordsBean = new SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean();
            withdrawApproveRecordsBean.setWithdrawStatusDescription(statusTexts[i]);
            withdrawApproveRecordsBean.setType(3);
        }
    }

    /**
     * Builds a timeline step with a label and status but no approve time; buildApproveRecords uses
     * it for steps that have no matching server entry.
     */
    public SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean createRecord(String name, int status) {
        SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean record = new SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean();
        record.setWithdrawStatusDescription(name);
        record.setWithdrawStatus(status);
        return record;
    }

    /**
     * Same as createRecord but also carries an approve time, which callers copy from a server
     * entry.
     */
    public SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean createRecordWithTime(String name, int status, String time) {
        SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean record = new SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean();
        record.setWithdrawStatusDescription(name);
        record.setWithdrawStatus(status);
        record.setApproveTime(time);
        return record;
    }

    /**
     * 功能描述：加载详情数据
     */
    private void loadDetail(String uniqueID) {
        // Both callbacks dismiss this loading dialog as their first step, so every way out of the
        // request closes it.
        TipDialogHelper.getInstance().showLoading(C, getString(R.string.common_loading_text_load));
        final Call<SkuBaseResponse<SkuWithdrawalDetailInfo>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().getWithdrawalDetail(uniqueID);
        SkuRetrofitManage.sendRequest(this, call,
                new SkuRetrofitManage.RequestCallback<SkuWithdrawalDetailInfo>(){
                    @Override
                    public void onResponse(Call<SkuBaseResponse<SkuWithdrawalDetailInfo>> call, Response<SkuBaseResponse<SkuWithdrawalDetailInfo>> response) {
                        TipDialogHelper.dismissDialog();
                        // Only the code "1000" counts as success; any other code shows the
                        // server's description in a dialog and leaves the views and list
                        // unchanged.
                        if (TextUtils.equals("1000", response.body().getCode())) {
                            if (response.body().getResData() != null) {
                                detailInfo = response.body().getResData();
                                List<SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean> withdrawApproveRecords = detailInfo.getWithdrawApproveRecords();
                                //生成申请记录
                                if (withdrawApproveRecords != null && withdrawApproveRecords.size() > 0) {
                                    // The status of the last server entry picks the timeline
                                    // shape; e.g. two entries with statuses 1 and 5 give status 5
                                    // and the four-step success timeline.
                                    int withdrawStatus = withdrawApproveRecords.get(withdrawApproveRecords.size() - 1).getWithdrawStatus();
                                    buildApproveRecords(withdrawStatus, withdrawApproveRecords);
                                }
                                // Called even when the server list was null or empty, in which
                                // case records is left as it was.
                                adapter.notifyDataSetChanged();
                                bindDetail(detailInfo);
                            }
                        } else {
                            // The dialog's only button just dismisses it; the activity stays open.
                            TipDialogHelper.getInstance().showOneButtonTip(C, C.getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                    TipDialogHelper.dismissDialog();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<SkuWithdrawalDetailInfo>> call, Throwable t) {
                        TipDialogHelper.dismissDialog();
                        // A network failure shows the throwable's message in the same dismiss-only
                        // dialog.
                        TipDialogHelper.getInstance().showOneButtonTip(C, C.getString(R.string.notice), t.getMessage(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                TipDialogHelper.dismissDialog();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                });
    }

    /**
     * 功能描述：构建申请记录
     *
     * @param status
     * @param withdrawApproveRecords
     */
    private void buildApproveRecords(int status, List<SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean> withdrawApproveRecords) {
        // The caller passes only non-empty lists, so the else branch always has an entry at index
        // 0; lists longer than three entries leave records untouched.
        if (withdrawApproveRecords.size() > 1) {
            if (withdrawApproveRecords.size() == 2 || withdrawApproveRecords.size() == 3 ) {
                // Cleared before the status checks, so a status other than 3, 4, 5 or 6 with two
                // or three entries leaves an empty timeline.
                records.clear();
                // Success: the transferring step reuses the second entry's time, and the final
                // step takes status and time from the last entry, index 1 or 2.
                if (status == 5) {
                    records.add(createRecordWithTime("提交申请", 1, withdrawApproveRecords.get(0).getApproveTime()));
                    records.add(createRecordWithTime("申请成功", 2, withdrawApproveRecords.get(1).getApproveTime()));
                    records.add(createRecordWithTime("正在转账", 4, withdrawApproveRecords.get(1).getApproveTime()));
                    if (withdrawApproveRecords.size() == 2) {
                        records.add(createRecordWithTime("兑换成功", withdrawApproveRecords.get(1).getWithdrawStatus(), withdrawApproveRecords.get(1).getApproveTime()));
                    } else if (withdrawApproveRecords.size() == 3) {
                        records.add(createRecordWithTime("兑换成功", withdrawApproveRecords.get(2).getWithdrawStatus(), withdrawApproveRecords.get(2).getApproveTime()));
                    }
                } else if (status == 3 || status == 6) {
                    // For last status 3 or 6, the four-step failure timeline is built only when
                    // the second entry has status 4; otherwise the server entries are shown as
                    // they are.
                    if (withdrawApproveRecords.get(1).getWithdrawStatus() == 4) {
                        records.add(createRecordWithTime("提交申请", 1, withdrawApproveRecords.get(0).getApproveTime()));
                        records.add(createRecordWithTime("申请成功", 2, withdrawApproveRecords.get(1).getApproveTime()));
                        records.add(createRecordWithTime("正在转账", 4, withdrawApproveRecords.get(1).getApproveTime()));
                        if (withdrawApproveRecords.size() == 2) {
                            records.add(createRecordWithTime("兑换失败", withdrawApproveRecords.get(1).getWithdrawStatus(), withdrawApproveRecords.get(1).getApproveTime()));
                        } else if (withdrawApproveRecords.size() == 3) {
                            records.add(createRecordWithTime("兑换失败", withdrawApproveRecords.get(2).getWithdrawStatus(), withdrawApproveRecords.get(2).getApproveTime()));
                        }
                    } else records.addAll(withdrawApproveRecords);
                } else if (status == 4) {
                    // Last status 4 means transferring is the latest step reached, so the final
                    // step is added with status 5 and no time.
                    records.add(createRecordWithTime("提交申请", 1, withdrawApproveRecords.get(0).getApproveTime()));
                    records.add(createRecordWithTime("申请成功", 2, withdrawApproveRecords.get(1).getApproveTime()));
                    records.add(createRecordWithTime("正在转账", 4, withdrawApproveRecords.get(1).getApproveTime()));
                    records.add(createRecord("兑换成功", 5));
                }
            }
        } else {
            // A single entry is kept as the first step, followed by three timeless steps with
            // statuses 2, 4 and 5.
            records.clear();
            records.add(withdrawApproveRecords.get(0));
            records.add(createRecord("申请成功", 2));
            records.add(createRecord("正在转账", 4));
            records.add(createRecord("兑换成功", 5));
        }
    }

    /**
     * 功能描述：显示详情数据
     *
     * @param info
     */
    private void bindDetail(SkuWithdrawalDetailInfo info) {
        statusView.setText(info.getWithdrawDescription());
        // The amount is written only for the "HK$" or "¥" symbol stored in preferences; any other
        // or empty symbol leaves the amount view unset.
        String currencySymbol = PreferenceUtils.getPrefString(C, "GwkeyPref", "currencySymbol", "");
        if ("HK$".equals(currencySymbol)) {
            amountView.setText("HK$" + SkuUtils.fmtMicrometer(info.getWithdrawAmount()));
        } else if ("¥".equals(currencySymbol)) {
            amountView.setText("¥" + SkuUtils.fmtMicrometer(info.getWithdrawAmount()));
        }

        if (!TextUtils.isEmpty(info.getAccountNO())) {
            int len = info.getAccountNO().length();
            // Keeps the last four characters of the account number, e.g. "6222021234" gives
            // "1234"; the bank line is written only when a bank name is also present.
            String endStr = info.getAccountNO().substring(len - 4, len);
            if (!TextUtils.isEmpty(info.getBankName())) {
                bankView.setText(info.getBankName() + "(尾号" + endStr + ")");
            }
        }
        if (!TextUtils.isEmpty(info.getWithdrawNote())) {
            remarkView.setText(info.getWithdrawNote());
        }
        if (!TextUtils.isEmpty(info.getApplyTime())) {
            timeView.setText(info.getApplyTime());
        }
        // The transaction number takes priority, and the withdraw code is used only when the
        // transaction number is empty.
        if (!TextUtils.isEmpty(info.getTransactionNO())) {
            withdrewIdView.setText(info.getTransactionNO());
        } else if (!TextUtils.isEmpty(info.getWithdrawCode())) {
            withdrewIdView.setText(info.getWithdrawCode());
        }
    }
}
