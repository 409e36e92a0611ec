/*
 * Lets the user change the account's mobile number: they type a new number, ask for a verification
 * code for it, then submit the old number, the new number and the code. One shared text watcher on
 * both inputs turns the code button on only when the phone field is not blank, and the bind button
 * on only when both fields are not blank. A successful code request starts a one-minute countdown
 * that keeps the code button off and shows the seconds left. Each request shows a loading dialog
 * that is closed when a response arrives. A refusal shows the server's description in a one-button
 * dialog, and a successful bind offers a dialog whose button opens the main screen.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.CheckCodeParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The four view fields below are filled when ButterKnife.bind runs in onCreate and are only usable
 * after it.
 */
@NBSInstrumented
public class BindMobileActivity extends BaseNewActivity {
    @BindView(R.id.edit_new_phone)
    MaterialEditText edit_new_phone;

    @BindView(R.id.edit_code)
    MaterialEditText edit_code;

    @BindView(R.id.checkCodeBtn)
    Button checkCodeBtn;

    @BindView(R.id.btn_bind)
    Button btn_bind;

    /**
     * One timer instance is reused for every code request; it is created in onCreate and cancelled
     * in onDestroy.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * A single watcher instance serves both fields, because it re-reads both fields on every
     * change rather than using the edited text.
     */
    private BindMobileActivity.PhoneCodeTextWatcher phoneWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        ButterKnife.bind(this);
        // 60000 ms in total with a tick every 1000 ms; each tick shows the whole seconds left on
        // the code button.
        codeTimer = new CodeCountDownTimer(60000L, 1000L);
        setupTitleBar();
        // Watchers are attached after ButterKnife.bind, since before that the edit fields are
        // still null.
        bindTextWatchers();
    }

    private void setupTitleBar() {
        YJGTitleBar title = (YJGTitleBar) findViewById(R.id.title_bar);
        title.setTitle(getString(R.string.update_mobile));
        title.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    private void bindTextWatchers() {
        phoneWatcher = new BindMobileActivity.PhoneCodeTextWatcher();
        edit_new_phone.addTextChangedListener(phoneWatcher);
        edit_code.addTextChangedListener(phoneWatcher);
    }

    @OnClick(R.id.checkCodeBtn)
    public void clickGetCode(){
        // The phone text is trimmed, so leading or trailing spaces never reach the server.
        sendVerifyCode(edit_new_phone.getText().toString().trim());
    }

    @OnClick(R.id.btn_bind)
    public void clickBindPhone(){
        // The old number comes from the login info stored on the application object, not from user
        // input; the new number and the code are trimmed.
        bindNewPhone(GwtKeyApp.getInstance().getLoginInfo().getMobile(),
                edit_new_phone.getText().toString().trim(),edit_code.getText().toString().trim());
    }
    /**
     * 获取验证码
     *
     * @param number (手机号)
     */
    private void sendVerifyCode(String number) {
        TipDialogHelper.getInstance().showLoading(this, getString(R.string.dialog_sendcode_tv_msg)); //显示加载中
        CheckCodeParam param = new CheckCodeParam();
        param.setMobile(number);
        param.setType(4);
        // The parameter object is serialized with a fresh Gson instance and sent as a UTF-8 JSON
        // body.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        SkuRetrofitManage.RequestCallback<Boolean> requestCallback = new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog(); //隐藏加载中
                // Boolean.TRUE.equals treats a null resData the same as false, so the countdown
                // starts only when the server returns true.
                if (Boolean.TRUE.equals(response.body().getResData())) {
                    codeTimer.start();
                } else {
                    // On refusal the code button stays in whatever state the watcher set, so the
                    // user can ask again at once.
                    TipDialogHelper.getInstance().showOneButtonTip(
                            BindMobileActivity.this,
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

            }
        };
        SkuRetrofitManage.sendRequest(BindMobileActivity.this,
                SkuRetrofitManage.getInstance()
                        .getHttpServiceConnection().getMobileValidCode(requestBody),
                requestCallback);
    }

    /**
     * 修改手机号码
     * @param oldMobile 原手机号码
     * @param number 新手机号码
     * @param code 验证码
     */
    private void bindNewPhone(String oldMobile,String number,String code) {
        TipDialogHelper.getInstance().showLoading(this, getString(R.string.dialog_sendcode_tv_msg)); //显示加载中
        // The map keys are sent exactly as written here; changing their spelling changes the
        // request the server receives.
        Map<String,String> param = new HashMap<>();
        param.put("oldMobile",oldMobile);
        param.put("newMoblie",number);
        param.put("captcheCode",code);

        SkuRetrofitManage.RequestCallback<Boolean> requestCallback = new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog(); //隐藏加载中
                // A true resData leads to the success dialog, and false leads to the server's
                // description.
                if (response.body().getResData()) {
                    TipDialogHelper.getInstance().showOneButtonTip(
                            BindMobileActivity.this,
                            getString(R.string.notice),
                            "绑定成功",
                            "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                    // The main screen is opened with the string extra position
                                    // "4"; this activity is not finished here and stays on the
                                    // back stack.
                                    Intent intent = new Intent(BindMobileActivity.this,YJGMainActivity.class);
                                    intent.putExtra("position","4");
                                    startActivity(intent);
                                }
                            });
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(
                            BindMobileActivity.this,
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

            }
        };
        SkuRetrofitManage.sendRequest(BindMobileActivity.this,
                SkuRetrofitManage.getInstance()
                        .getHttpServiceConnection().resetMobile(param),
                requestCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the buttons of a
        // destroyed screen; the null check covers a destroy that happens before onCreate assigned
        // the timer.
        if(codeTimer != null)
            codeTimer.cancel();
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by TextWatcher and are
     * left empty.
     */
    private class PhoneCodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: phone "13800000000" and code "  " gives an empty trimmed code, so bind is
            // off while the code button is on.
            if (edit_new_phone.getText().toString().trim().length() > 0 &&
                    edit_code.getText().toString().trim().length() > 0){
                btn_bind.setEnabled(true);
            } else {
                btn_bind.setEnabled(false);
            }

            if (edit_new_phone.getText().toString().trim().length() > 0){
                checkCodeBtn.setEnabled(true);
            } else {
                checkCodeBtn.setEnabled(false);
            }
        }
    }

    /**
     * The timer is an inner class, not a static one, so it can reach checkCodeBtn, edit_new_phone
     * and getString of the activity.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            checkCodeBtn.setEnabled(false);
            // Integer division drops the remainder, so 59400 ms left shows "59s".
            checkCodeBtn.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // The label is restored in both branches; the button comes back on only if the phone
            // field still has non-blank text.
            if (edit_new_phone.getText().toString().trim().length() > 0)
            {
                checkCodeBtn.setEnabled(true);
                checkCodeBtn.setText(getString(R.string.get_verification_code));
            } else {
                checkCodeBtn.setEnabled(false);
                checkCodeBtn.setText(getString(R.string.get_verification_code));
            }
        }
    }

}
