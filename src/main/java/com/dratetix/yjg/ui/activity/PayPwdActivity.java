/*
 * Lets a user set a six-digit payment password by entering their login password and then the new
 * payment password twice. initView binds the three fields, the submit button and the three clear
 * buttons. initData uses those bindings, so it must run after initView; it sets the title and
 * registers this activity as the one text watcher and click listener for all of them. Every
 * keystroke in any field refreshes the clear-button visibility and enables submit only when all
 * three fields hold non-blank text. A submit click validates the two payment entries, then
 * submitPayPassword encrypts both passwords into one request and shows the server's answer in a
 * dialog.
 */
package com.dratetix.yjg.ui.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.PaymentPasswordParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.bellavio.library.util.StringUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@Route(path = "/PayPwdActivity/")
@NBSInstrumented
public class PayPwdActivity extends YJGBaseActivity implements TextWatcher, View.OnClickListener {

    public static final String TAG = "PayPwdActivity";

    private EditText loginPwdEdit;
    private EditText payPwdEdit;
    private EditText payPwdConfirmEdit;

    private Button enterButton;
    private ImageButton clearLoginPwdButton;
    private ImageButton clearPayPwdButton;
    private ImageButton clearPayConfirmButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zgpaypwd;
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        // The title depends on the stored "isHasPayPassword" flag in "GwkeyPref", which defaults
        // to false when it was never written.
        if (PreferenceUtils.getPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", false)) {
            titleBar.setTitle(getString(R.string.zgpay_rl_tv_set_paypwd));
        } else {
            titleBar.setTitle(getString(R.string.zgpaypwd_pager_title));
        }
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override public void onLeftClick(View view) {
                // The left toolbar action behaves exactly like the system back key.
                onBackPressed();
            }

            @Override public void onRightClick(View view) {

            }
        });
    }

    @Override
    protected void initView() {
        loginPwdEdit = (EditText) findViewById(R.id.zgpaypwd_fl_et_login_pwd);
        payPwdEdit = (EditText) findViewById(R.id.zgpaypwd_fl_et_pay_pwd);
        payPwdConfirmEdit = (EditText) findViewById(R.id.zgpaypwd_fl_et_pay_pwd_comfirm);

        enterButton = (Button) findViewById(R.id.zgpaypwd_fl_btn_enter);

        clearLoginPwdButton = (ImageButton) findViewById(R.id.zgpaypwd_fl_ibtn_clear_login_pwd);
        clearPayPwdButton = (ImageButton) findViewById(R.id.zgpaypwd_fl_ibtn_clear_paypwd_pwd);
        clearPayConfirmButton = (ImageButton) findViewById(R.id.zgpaypwd_fl_ibtn_clear_paycomfirm_pwd);
    }

    @Override
    protected void initData() {
        initTitleBar();
        // A numeric password input type gives a digit keyboard and masks the entry; the login
        // field keeps whatever input type the layout defines.
        payPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        payPwdConfirmEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        // All three fields share one watcher, so onTextChanged cannot tell which field changed and
        // re-checks every field on each keystroke.
        loginPwdEdit.addTextChangedListener(this);
        payPwdEdit.addTextChangedListener(this);
        payPwdConfirmEdit.addTextChangedListener(this);

        enterButton.setOnClickListener(this);
        clearLoginPwdButton.setOnClickListener(this);
        clearPayConfirmButton.setOnClickListener(this);
        clearPayPwdButton.setOnClickListener(this);
    }

    public void submitPayPassword(String loginPwd, String payPwd) {
        PaymentPasswordParam param = new PaymentPasswordParam();
        // login and pay password are joined by a tab and RSA-encrypted with the stored public key
        String params = loginPwd + "\t" + payPwd;
        String secKey = PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "publickey", "");
        // The public key comes from "GwkeyPref" with an empty default and is passed through
        // decodeValue (DES) before encryption.
        String passInfo = RSACoder.encryptBySkuPubkeyToBase64(decodeValue(secKey), params);

        // passInfo is the only field set on the request object, so the encrypted blob is the whole
        // payload.
        param.setPassInfo(passInfo);

        // The body is the Gson JSON of the param object, sent with an explicit UTF-8 JSON media
        // type.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(param));

        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().setPaymentPassword(requestBody), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                // TextUtils.equals tolerates null, so any code other than "1000", including a
                // missing one, falls through to the dialog that shows the server's description.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    DialogHelper.showDialogWithCallback(getActivity(), "设置成功", SweetAlertDialog.SUCCESS_TYPE, true);
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(getActivity(), getString(R.string.notice), response.body().getDescription(), getString(R.string.confirm), new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }

            }

            @Override public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text is trimmed, so a field holding only spaces counts as empty and keeps its clear
        // button hidden.
        if (!TextUtils.isEmpty(loginPwdEdit.getText().toString().trim())) {
            clearLoginPwdButton.setVisibility(View.VISIBLE);
        } else {
            clearLoginPwdButton.setVisibility(View.GONE);
        }
        // This recomputes the submit state from all three fields, so its position among the
        // visibility checks does not change the result.
        updateEnterButtonState();

        if (!TextUtils.isEmpty(payPwdEdit.getText().toString().trim())) {
            clearPayPwdButton.setVisibility(View.VISIBLE);
        } else {
            clearPayPwdButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(payPwdConfirmEdit.getText().toString().trim())) {
            clearPayConfirmButton.setVisibility(View.VISIBLE);
        } else {
            clearPayConfirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * Submit is enabled only when all three trimmed texts are non-empty; for example, login "  "
     * with "123456" typed twice leaves it disabled.
     */
    private void updateEnterButtonState() {
        String loginPwdEditText = loginPwdEdit.getText().toString().trim();
        String payPwdEditText = payPwdEdit.getText().toString().trim();
        String payPwdConfirmEditText = payPwdConfirmEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(loginPwdEditText) && !TextUtils.isEmpty(payPwdEditText) && !TextUtils.isEmpty(payPwdConfirmEditText)) {
            enterButton.setEnabled(true);
        } else {
            enterButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.zgpaypwd_fl_btn_enter: {
                // Raw, untrimmed text is read here so the space check below can still see leading
                // or trailing spaces that trimming would hide.
                String payPwd = payPwdEdit.getText().toString();
                String payConfirmPwd = payPwdConfirmEdit.getText().toString();
                String loginPwd = loginPwdEdit.getText().toString();
                // The checks run in order (spaces, then length, then match), and only the first
                // failure is reported; "12345" against "123456" stops at the length check and
                // never reaches the mismatch message.
                if (StringUtils.isContainSpace(payPwd) || StringUtils.isContainSpace(payConfirmPwd)) {
                    ToastUtil.show(this, getString(R.string.toast_zgpaypwd_set_pwd_containspace), Toast.LENGTH_SHORT);
                } else if (payPwd.length() != 6 || payConfirmPwd.length() != 6) {
                    TipDialogHelper.getInstance().showOneButtonTip(getActivity(), getString(R.string.notice), "支付密码必须为6位数字", getString(R.string.confirm), new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                } else if (!TextUtils.equals(payPwd, payConfirmPwd)) {
                    // This branch is reached only when both entries are space-free and six
                    // characters long, so the only remaining difference is their content.
                    TipDialogHelper.getInstance().showOneButtonTip(getActivity(), getString(R.string.notice), "两次支付密码不一致", getString(R.string.confirm), new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                } else {
                    // The login password is sent exactly as typed; it gets no check here beyond
                    // the submit button having been enabled.
                    submitPayPassword(loginPwd, payPwd);
                }
            }
            break;

            case R.id.zgpaypwd_fl_ibtn_clear_login_pwd: {
                // Setting empty text fires onTextChanged, which hides this clear button and
                // disables submit; the two cases below work the same way for their fields.
                loginPwdEdit.setText("");
            }
            break;

            case R.id.zgpaypwd_fl_ibtn_clear_paypwd_pwd: {
                payPwdEdit.setText("");
            }
            break;

            case R.id.zgpaypwd_fl_ibtn_clear_paycomfirm_pwd: {
                payPwdConfirmEdit.setText("");
            }
            break;

            // Clicks from any other view are ignored.
            default: {

            }
            break;
        }
    }
}
