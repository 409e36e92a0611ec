/*
 * Lets a logged-in user change the login password by entering the old password and the new one
 * twice. onCreate sets up the title bar, looks up the views, and registers the activity itself as
 * text watcher for the three fields and as click listener for the submit and clear buttons. Every
 * text change refreshes the clear buttons' visibility and enables submit only when all three
 * fields are non-blank. On submit, onClick validates the new password; submitPasswordChange then
 * encrypts both passwords with the stored public key and sends them, closing the screen on a
 * positive reply.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class ResetLoginPwdActivity extends BaseNewActivity implements TextWatcher, View.OnClickListener {
    public static final String TAG = "ResetLoginPwdActivity";

    private Context context;

    private EditText oldPwdEt;// 原登录密码
    private EditText newPwdEt;// 新密码
    private EditText newPwdConfirmEt;// 新密码确认

    private Button confirmButton; // 提交按钮
    /**
     * The clear buttons pair with the fields in this order: clearLoginPwdButton with oldPwdEt,
     * clearPayPwdButton with newPwdEt, clearPayConfirmButton with newPwdConfirmEt.
     */
    private ImageButton clearLoginPwdButton; // 清屏按钮
    private ImageButton clearPayPwdButton; // 清屏按钮
    private ImageButton clearPayConfirmButton; // 清屏按钮

    private String inputValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_login_pwd);
        context = this;

        initTitleBar();
        findViews();
        bindListeners();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("重置登录密码");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void findViews() {
        oldPwdEt = (EditText) this.findViewById(R.id.old_pwd_et);
        newPwdEt = (EditText) this.findViewById(R.id.new_pwd_et);
        newPwdConfirmEt = (EditText) this.findViewById(R.id.new_pwd_et_comfirm);

        confirmButton = (Button) this.findViewById(R.id.zgpaypwd_fl_btn_enter);
        clearLoginPwdButton = (ImageButton) this.findViewById(R.id.zgpaypwd_fl_ibtn_clear_login_pwd);
        clearPayPwdButton = (ImageButton) this.findViewById(R.id.zgpaypwd_fl_ibtn_clear_paypwd_pwd);
        clearPayConfirmButton = (ImageButton) this.findViewById(R.id.zgpaypwd_fl_ibtn_clear_paycomfirm_pwd);
    }

    /**
     * One watcher serves all three fields, so onTextChanged cannot tell which field changed and
     * re-checks every field each time.
     */
    private void bindListeners() {
        oldPwdEt.addTextChangedListener(this);
        newPwdEt.addTextChangedListener(this);
        newPwdConfirmEt.addTextChangedListener(this);

        confirmButton.setOnClickListener(this);
        clearLoginPwdButton.setOnClickListener(this);
        clearPayConfirmButton.setOnClickListener(this);
        clearPayPwdButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Visibility depends on trimmed text, so a field holding only spaces hides its clear
        // button even though it is not empty.
        if (!TextUtils.isEmpty(oldPwdEt.getText().toString().trim())) {
            clearLoginPwdButton.setVisibility(View.VISIBLE);
        } else {
            clearLoginPwdButton.setVisibility(View.GONE);
        }
        // Runs on every keystroke in any of the three fields, keeping the submit button's enabled
        // state in step with the inputs.
        updateConfirmButtonState();

        if (!TextUtils.isEmpty(newPwdEt.getText().toString().trim())) {
            clearPayPwdButton.setVisibility(View.VISIBLE);
        } else {
            clearPayPwdButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newPwdConfirmEt.getText().toString().trim())) {
            clearPayConfirmButton.setVisibility(View.VISIBLE);
        } else {
            clearPayConfirmButton.setVisibility(View.GONE);
        }
    }

    private void updateConfirmButtonState() {
        String gwNumber = oldPwdEt.getText().toString().trim();

        String pwd = newPwdEt.getText().toString().trim();

        String pwdConfirm = newPwdConfirmEt.getText().toString().trim();

        // Example: old and new password filled but the confirmation blank or only spaces leaves
        // the button disabled, so onClick's submit branch can only run with three non-blank
        // values.
        if (!TextUtils.isEmpty(gwNumber) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdConfirm)) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole switch for the NBS event tracing agent, so
        // every case must reach the final exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.zgpaypwd_fl_btn_enter:
                // Values are trimmed, so leading and trailing spaces are dropped both before
                // validation and before sending.
                String originPassword = oldPwdEt.getText().toString().trim();
                String newPassword = newPwdEt.getText().toString().trim();
                String confirmPassword = newPwdConfirmEt.getText().toString().trim();

                // The account is identified by the gw number stored in UserPrefs, not by anything
                // typed on this screen.
                String userCode = UserPrefs.getGwNumber(this);

                // The format check runs before the equality check, so matching but invalid
                // passwords get the format message. The old password is only required to be
                // non-blank, which the button's enabled state already ensures.
                if (!(PhoneUtils.isValidPassword(newPassword) && PhoneUtils.isValidPassword(confirmPassword))) {
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), "输入的密码是否为6-12位，字母+数字组合", getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    // break leaves the switch without sending a request; the tip's button only
                    // dismisses the dialog, leaving the inputs in place for correction.
                    break;
                } else if (!newPassword.equals(confirmPassword)) {
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), "两次输入的密码不一致", getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                } else {
                    submitPasswordChange(userCode, originPassword, newPassword);
                }

                break;

            // Setting empty text fires onTextChanged, which then hides this clear button and
            // disables submit.
            case R.id.zgpaypwd_fl_ibtn_clear_login_pwd:
                oldPwdEt.setText("");

                break;

            case R.id.zgpaypwd_fl_ibtn_clear_paypwd_pwd:
                newPwdEt.setText("");

                break;

            case R.id.zgpaypwd_fl_ibtn_clear_paycomfirm_pwd:
                newPwdConfirmEt.setText("");

                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The form is first filled with plaintext values; the two puts after the key lookup overwrite
     * orignPass and newPass with encrypted Base64 strings, so the map that is sent holds only the
     * encrypted forms.
     */
    private void submitPasswordChange(String userCode, String oldPwd, String newPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        params.put("orignPass", oldPwd);
        params.put("newPass", newPwd);

        // The public key string comes from the GwkeyPref preferences, with an empty default if
        // none was saved, and is passed through toPublicKey before RSACoder encrypts each password
        // with it.
        String publickey = PreferenceUtils.getPrefString(context, "GwkeyPref", "publickey", "");
        params.put("orignPass", RSACoder.encryptBySkuPubkeyToBase64(toPublicKey(publickey), oldPwd));
        params.put("newPass", RSACoder.encryptBySkuPubkeyToBase64(toPublicKey(publickey), newPwd));


        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .ModifyByOldLoginPassword(params);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<Boolean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                // Only a code of "1000" together with a true resData shows the server description
                // as a toast and closes the screen. Code "1000" with a false resData leaves the
                // screen open and shows nothing.
                if ("1000".equals(response.body().getCode())) {

                    if (response.body().getResData()) {
                        ToastUtils.showShortToast(response.body().getDescription());
                        finish();
                    }
                } else {
                    // Any other code shows the server's description in a one-button tip that only
                    // dismisses itself, so the user can edit the fields and submit again.
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice),
                            response.body().getDescription(), getString(R.string.confirm),
                            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    TipDialogHelper.dismissDialog();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

    }
});


    }
}
