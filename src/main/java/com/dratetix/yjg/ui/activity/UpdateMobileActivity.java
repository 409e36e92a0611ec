/*
 * First step of changing the account's mobile number. It sends an SMS code to the current login
 * mobile, lets the user type the code, checks it with the server and, on success, opens
 * BindMobileActivity. ButterKnife binds the views and routes the two button clicks to clickGetCode
 * and clickBindPhone. Each of those shows a loading dialog and sends one request through
 * SkuRetrofitManage. A CodeCountDownTimer starts only after the server confirms the code was sent;
 * it locks the send button for sixty seconds, and onDestroy cancels it.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.CheckCodeParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class UpdateMobileActivity extends BaseNewActivity {

    /**
     * Used only in the prompt text, and stays null when the intent has no non-empty "phone" extra;
     * both requests use the login info mobile instead.
     */
    private String phone;
    @BindView(R.id.tv_old_phone)
    TextView tv_old_phone; //旧手机

    @BindView(R.id.edit_code)
    MaterialEditText edit_code; //验证码

    @BindView(R.id.checkCodeBtn)
    Button checkCodeBtn; //发送验证码

    @BindView(R.id.btn_next)
    Button btn_next;     //下一步

    private CodeCountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mobile);
        // Has to come after setContentView, because the binding searches the window's decor view,
        // which holds none of these views until the layout is set.
        ButterKnife.bind(this);
        // 60,000 ms in total with 1,000 ms ticks, giving the sixty-second resend lockout shown on
        // the button.
        codeTimer = new CodeCountDownTimer(1000*60,1000);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            phone = getIntent().getStringExtra("phone");
        }
        initTitleBar();
        initEditListener();
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        YJGTitleBar yjgTitleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        yjgTitleBar.setTitle(getString(R.string.update_mobile));
        yjgTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    private void initEditListener(){
        tv_old_phone.setText("请输入"+phone+"收到的短信验证码");

        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Next is enabled only while the code field holds at least one character, and
                // clearing the field disables it again; only emptiness is checked, not length or
                // content.
                if (s.length() > 0){

                    btn_next.setEnabled(true);

                }else{

                    btn_next.setEnabled(false);
                }
            }
        });
    }


    @OnClick(R.id.checkCodeBtn)
    public void clickGetCode() {


        sendVerificationCode(GwtKeyApp.getInstance().getLoginInfo().getMobile());

    }

    @OnClick(R.id.btn_next)
    public void clickBindPhone() {
        // The typed code is trimmed, so spaces around a pasted code are not sent.
        verifyCode(edit_code.getText().toString().trim(), GwtKeyApp.getInstance().getLoginInfo().getMobile());
    }


    private void sendVerificationCode(String mobile) {
        TipDialogHelper.getInstance().showLoading(UpdateMobileActivity.this, getString(R.string.dialog_sendcode_tv_msg));
        CheckCodeParam checkCodeParam = new CheckCodeParam();
        checkCodeParam.setMobile(mobile);
        // The same type value, 4, is sent as "type" in verifyCode, so the send and check requests
        // carry the same type.
        checkCodeParam.setType(4);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The parameters go as a JSON request body, unlike verifyCode, which passes a plain string
        // map.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, gson.toJson(checkCodeParam));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getMobileValidCode(requestBody), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Boolean.TRUE.equals treats a null resData as a failure, so the countdown starts
                // only on an explicit true; otherwise the server's description is shown in a
                // one-button dialog.
                if (Boolean.TRUE.equals(response.body().getResData())) {
                    codeTimer.start();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(UpdateMobileActivity.this, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // Falls back to toString when the throwable has no message, so the dialog is never
                // given a null text.
                TipDialogHelper.getInstance().showOneButtonTip(UpdateMobileActivity.this, getString(R.string.notice), t.getMessage() != null ? t.getMessage() : t.toString(), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TipDialogHelper.dismissDialog();
                    }
                });
            }
        });
    }

    private void verifyCode(String code, String mobile) {
        TipDialogHelper.getInstance().showLoading(UpdateMobileActivity.this, getString(R.string.dialog_sendcode_tv_msg));
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", mobile);
        map.put("type", "4");
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().CheckCaptchaMobile(map), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // On true the user moves on to BindMobileActivity; this activity is not finished
                // here and stays below it in the back stack.
                if (response.body().getResData()) {
                    // 成功进入下一步
                    startActivity(new Intent(UpdateMobileActivity.this, BindMobileActivity.class));
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(UpdateMobileActivity.this, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                TipDialogHelper.getInstance().showOneButtonTip(UpdateMobileActivity.this, getString(R.string.notice), t.getMessage() != null ? t.getMessage() : t.toString(), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TipDialogHelper.dismissDialog();
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // the button after the activity is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    /**
     * A non-static inner class, so its callbacks can reach checkCodeBtn and getString on the
     * enclosing activity.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            checkCodeBtn.setEnabled(false);
            // Integer division drops the fraction: for example, 45,500 ms left shows "45s".
            checkCodeBtn.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the normal label and re-enables the button so another code can be
            // requested.
            checkCodeBtn.setEnabled(true);
            checkCodeBtn.setText(getString(R.string.get_verification_code));
        }
    }
}
