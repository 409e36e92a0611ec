/*
 * Moves a balance from a trust (credit) account, passed in as the "believeAccount" extra, to the
 * user code read from UserPrefs. The user chooses one of four transfer types from a bottom dialog:
 * 1 points, 2 cash, 3 credit A, 4 credit B. Each choice reloads the maximum label, the input cap
 * and the prefilled amount from the matching balance on the account. The transfer button posts a
 * JSON BalanceTransferParam through SkuRetrofitManage behind a loading dialog. On success it shows
 * a type-specific toast and closes; otherwise it shows a one-button tip. onCreate reads the
 * account before initViews and fillData because both dereference it.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.DialogFragmentBottom;
import com.dratetix.yjg.widget.MoneyEditText;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.TrustAccountBean;
import com.bellavio.library.bean.requestjsonbean.BalanceTransferParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.widget.DialogCreate;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 信用账户转账页面
 */
@NBSInstrumented
public class BelieveTransferAccountsActivity extends BaseNewActivity {
    /**
     * Rebuilt on every tap of the type row. AccountTypeClickListener dismisses it, which is safe
     * only because the dialog is assigned before it is shown.
     */
    private DialogFragmentBottom selectDialog;
    private Context context;
    private TextView myGwNumberText;
    private Button transferButton;
    private MoneyEditText amountEdit;
    private TextView maxAmountText;
    private TextView transferWayText;

    private RelativeLayout selectStyleLayout;
    private TextView remindText;
    /**
     * The current user's number from UserPrefs. It is shown in the reminder text and sent as the
     * destination user code.
     */
    private String balanceLabel;
    /**
     * Transfer type: 1 points, 2 cash, 3 credit A, 4 credit B. It starts at 2 to match the cash
     * values that fillData shows. It is sent to the server as is and selects the success toast.
     */
    private int transferType = 2;
    private TrustAccountBean account;
    /**
     * Read from the "GwkeyPref" preferences with an empty default. It prefixes every maximum label
     * except the points one.
     */
    private String currencySymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_believe_transfer_accounts);
        context = this;
        currencySymbol = PreferenceUtils.getPrefString(context, "GwkeyPref", "currencySymbol", "");
        account = (TrustAccountBean) getIntent().getSerializableExtra("believeAccount");
        balanceLabel = UserPrefs.getGwNumber(context);
        initTitleBar();
        initViews();
        fillData();
    }

    private void initTitleBar() {
        YJGTitleBar title_bar = (YJGTitleBar) findViewById(R.id.title_bar);
        title_bar.setTitle(getString(R.string.Credit_account_transfer));
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initViews() {
        myGwNumberText = (TextView) findViewById(R.id.tv_my_gw_number);
        transferButton = (Button) findViewById(R.id.bt_transfer);
        amountEdit = (MoneyEditText) findViewById(R.id.ed_transfer_money);
        maxAmountText = (TextView) findViewById(R.id.tv_transfer_money_most);
        selectStyleLayout = (RelativeLayout) findViewById(R.id.rl_select_transfer_stye);
        remindText = (TextView) findViewById(R.id.tv_remind);
        transferWayText = (TextView) findViewById(R.id.tv_transfer_way);

        transferButton.setOnClickListener(new TransferClickListener());
        selectStyleLayout.setOnClickListener(new TransferClickListener());
        amountEdit.setBtCanOnClick(transferButton);
        // The cap starts at the cash balance, matching transferType 2. The balance string is
        // parsed, so a non-numeric value throws here.
        amountEdit.setMaxValue(Double.parseDouble(account.getAvailableCash()));

        // Lets a tap on the field's right-hand icon clear the amount.
        amountEdit.setOnTouchListener(new ClearAmountTouchListener());
    }

    private void fillData() {
        myGwNumberText.setText(account.getTrustUserCode());
        // SkuUtils.fmtMicrometer formats the cash balance for display, and the currency symbol is
        // put in front of it.
        maxAmountText.setText(currencySymbol + SkuUtils.fmtMicrometer(account.getAvailableCash()));
        // Prefills the full available cash, then moves the cursor to the end of it.
        amountEdit.setText(SkuUtils.NumToString(account.getAvailableCash()));
        amountEdit.setSelection(amountEdit.getText().toString().length());

        remindText.setText(getResources().getString(R.string.believe_transfer_remain1) + balanceLabel + getResources().getString(R.string.believe_transfer_remain2));
    }



    /**
     * 信用账户转账
     */
    public void transfer(String outtrustUserCode, String trustUserCode, String transferAmount, int transferType) {
        // The loading dialog is dismissed at the start of both onResponse and onFailure.
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
        BalanceTransferParam balanceTransferParam = new BalanceTransferParam();
        // The same fixed identifier is used as both the in and the out channel.
        balanceTransferParam.setInChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        balanceTransferParam.setOutChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        // Callers pass the user's own number as trustUserCode and the account's trust code as
        // outtrustUserCode. The funds therefore go from the trust account to the user.
        balanceTransferParam.setDestUserCode(trustUserCode);
        balanceTransferParam.setSourceUserCode(outtrustUserCode);

        balanceTransferParam.setTransferAmount(transferAmount);
        balanceTransferParam.setTransferType(transferType);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Serialises the parameter object to JSON through the NBS instrumentation wrapper around
        // Gson, and sends it as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(mediaType, NBSGsonInstrumentation.toJson(new Gson(), balanceTransferParam));

        SkuRetrofitManage.sendRequest(this,
                SkuRetrofitManage.getInstance().getHttpServiceConnection().balanceTransfers(body),
                new SkuRetrofitManage.RequestCallback<Boolean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                        TipDialogHelper.dismissDialog();
                        // resData is the server's success flag. When it is false, the response's
                        // description is shown instead.
                        Boolean isSuccess = response.body().resData;

                        if (isSuccess) {
                            // Reads the field, not the parameter; the click handler passes the
                            // field's current value, so both agree.
                            switch (BelieveTransferAccountsActivity.this.transferType) {
                                case 1://信用积分
                                    ToastUtil.show(BelieveTransferAccountsActivity.this, getResources().getString(R.string.Transfer_integral_account_success), Toast.LENGTH_LONG);
                                    break;
                                case 2://现金
                                    ToastUtil.show(BelieveTransferAccountsActivity.this, getResources().getString(R.string.Transfer_cash_account_success), Toast.LENGTH_LONG);
                                    break;
                                case 3://信用A
                                    ToastUtil.show(BelieveTransferAccountsActivity.this, getResources().getString(R.string.Transfer_credit_account_a_success), Toast.LENGTH_LONG);
                                    break;
                                case 4://信用B
                                    ToastUtil.show(BelieveTransferAccountsActivity.this, getResources().getString(R.string.Transfer_credit_account_b_success), Toast.LENGTH_LONG);
                                    break;
                                default:
                                    break;
                            }
                            // The screen closes only on success; on a rejection or a failure it
                            // stays open for another try.
                            finish();
                        } else {
                            TipDialogHelper.getInstance().showOneButtonTip(context,
                                    getString(R.string.notice),
                                    response.body().getDescription(),
                                    "",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TipDialogHelper.dismissDialog();
                                        }
                                    });
                        }

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                        TipDialogHelper.dismissDialog();
                        // Network or parse failures show the throwable's message as the tip text.
                        TipDialogHelper.getInstance().showOneButtonTip(context,
                                getString(R.string.notice),
                                t.getMessage(),
                                "",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TipDialogHelper.dismissDialog();
                                    }
                                });
                    }
                });
    }

    /**
     * These are rows of the type dialog, assigned in TransferTypeDialogBinder.setDate. They are
     * null until the dialog is first shown, so setTabSelected and setTabWarned must not run before
     * that.
     */
    TextView cashText;
    TextView integralText;
    TextView creditAText;
    TextView creditBText;

    /**
     * Paints the row for the given type teal, rgb 82,190,179. Values outside 1–4 change nothing.
     */
    public void setTabSelected(int yunfei) {
        switch (yunfei) {
            case 1:
                integralText.setTextColor(Color
                        .rgb(82, 190,
                                179));
                break;
            case 2:
                cashText.setTextColor(Color
                        .rgb(82, 190,
                                179));
                break;
            case 3:
                creditAText.setTextColor(Color
                        .rgb(82, 190,
                                179));
                break;
            case 4:
                creditBText.setTextColor(Color
                        .rgb(82, 190,
                                179));
                break;
        }
    }

    /**
     * Paints the row for the given type rgb 255,125,125. AccountTypeClickListener calls it on the
     * old type before highlighting the new one.
     */
    public void setTabWarned(int yunfei) {
        switch (yunfei) {
            case 1:
                integralText.setTextColor(Color.rgb(255, 125,
                        125));
                break;
            case 2:
                cashText.setTextColor(Color.rgb(255, 125,
                        125));
                break;
            case 3:
                creditAText.setTextColor(Color
                        .rgb(255, 125,
                                125));
                break;
            case 4:
                creditBText.setTextColor(Color
                        .rgb(255, 125,
                                125));
                break;
        }
    }

    class ClearAmountTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Index 2 is the right-hand drawable, from the left, top, right, bottom order of
            // getCompoundDrawables.
            Drawable drawable = amountEdit.getCompoundDrawables()[2];
            if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                // A tap counts when it lands right of the icon's left edge. For example, with
                // width 600, right padding 20 and a 48-pixel icon, any x above 532 clears the
                // field.
                if (event.getX() > amountEdit.getWidth()
                        - amountEdit.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    amountEdit.setText("");
                }
            }
            // Returning false leaves the event to the EditText, so focus and cursor handling still
            // happen.
            return false;
        }
    }

    @NBSInstrumented
    class TransferClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_transfer:
                    // Only emptiness is checked here; the text is sent as typed.
                    if (!TextUtils.isEmpty(amountEdit.getText())) {
                        transfer(account.getTrustUserCode(),
                                balanceLabel,
                                amountEdit.getText().toString(),
                                transferType);
                    } else {
                        ToastUtil.show(context, getResources().getString(R.string.input_amount), Toast.LENGTH_LONG);
                    }
                    break;
                case R.id.rl_select_transfer_stye:
                    DialogFragmentBottom.Builder dialogBuilder = new DialogFragmentBottom.Builder(context);
                    // Each dialog gets a new binder that wires up the four rows when the dialog's
                    // view is created.
                    selectDialog = dialogBuilder.setLayout(R.layout.dialog_select_transfer_stye).setDateCallback(new TransferTypeDialogBinder()).build();
                    selectDialog.show(getSupportFragmentManager(), "DialogFragmentBottom");
                    break;
            }
        }
    }

    @NBSInstrumented
    class AccountTypeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Repaints the previously selected row before transferType changes.
            setTabWarned(transferType);
            switch (view.getId()) {
                case R.id.tv_integral://信用积分
                    transferType = 1;
                    setTabSelected(transferType);
                    transferWayText.setText(getResources().getString(R.string.wallet_point_account));
                    // Points are the only type shown without the currency symbol.
                    maxAmountText.setText(SkuUtils.fmtMicrometer(account.getAvailablePoint()));
                    amountEdit.setMaxValue(Double.parseDouble(account.getAvailablePoint()));
                    // Sets the raw balance string, whereas fillData passes cash through
                    // SkuUtils.NumToString.
                    amountEdit.setText(account.getAvailablePoint());
                    amountEdit.setSelection(amountEdit.getText().toString().length());
                    selectDialog.dismiss();
                    break;
                case R.id.tv_cash://现金
                    transferType = 2;
                    setTabSelected(transferType);
                    transferWayText.setText(getResources().getString(R.string.wallet_cash_account));
                    maxAmountText.setText(currencySymbol + SkuUtils.fmtMicrometer(account.getAvailableCash()));
                    amountEdit.setMaxValue(Double.parseDouble(account.getAvailableCash()));
                    amountEdit.setText(account.getAvailableCash());
                    amountEdit.setSelection(amountEdit.getText().toString().length());
                    selectDialog.dismiss();
                    break;
                case R.id.tv_credit_a://信用A
                    transferType = 3;
                    setTabSelected(transferType);
                    transferWayText.setText(R.string.Credit_funds_A);
                    maxAmountText.setText(currencySymbol + SkuUtils.fmtMicrometer(account.getAvailableCreditPoint()));
                    amountEdit.setMaxValue(Double.parseDouble(account.getAvailableCreditPoint()));
                    amountEdit.setText(account.getAvailableCreditPoint());
                    amountEdit.setSelection(amountEdit.getText().toString().length());
                    selectDialog.dismiss();
                    break;
                case R.id.tv_credit_b://信用B
                    transferType = 4;
                    setTabSelected(transferType);
                    transferWayText.setText(R.string.Credit_funds_B);
                    maxAmountText.setText(currencySymbol + SkuUtils.fmtMicrometer(account.getAvailableCreditPointB()));
                    amountEdit.setMaxValue(Double.parseDouble(account.getAvailableCreditPointB()));
                    amountEdit.setText(account.getAvailableCreditPointB());
                    amountEdit.setSelection(amountEdit.getText().toString().length());
                    selectDialog.dismiss();
                    break;

            }
        }
    }

    class TransferTypeDialogBinder implements DialogCreate.DialogSetDateInterface {
        @Override
        public void setDate(View view) {
            // Looked up again for every new dialog, replacing the references to the previous
            // dialog's rows.
            cashText = (TextView) view.findViewById(R.id.tv_cash);
            integralText = (TextView) view.findViewById(R.id.tv_integral);
            creditAText = (TextView) view.findViewById(R.id.tv_credit_a);
            creditBText = (TextView) view.findViewById(R.id.tv_credit_b);
            // Highlights the current type when the dialog opens. The other rows keep the layout's
            // default colour until they are chosen and later replaced.
            setTabSelected(transferType);
            cashText.setOnClickListener(new AccountTypeClickListener());
            integralText.setOnClickListener(new AccountTypeClickListener());
            creditAText.setOnClickListener(new AccountTypeClickListener());
            creditBText.setOnClickListener(new AccountTypeClickListener());
        }
    }

}
