/*
 * Shows the SMS verification screen for adding a bank card, then submits the card with the code
 * the user enters. onCreate reads the serialized bank account and a navigation tag from the
 * Intent, creates the handler, and builds the views; building the views also requests the first
 * code at once. The request's callback posts a message to VerifyCodeHandler, which starts the
 * 60-second ResendTimer on success, or re-enables resend and shows the server's description on
 * error. A TextWatcher enables confirm only for a 6-character code, which the SMS observer can
 * also fill in. After a successful submit, a dialog returns to the wallet or withdrawal screen
 * depending on the tag.
 */
package com.dratetix.yjg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.receiver.SmsObserver;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.BankAccountParam;
import com.bellavio.library.bean.requestjsonbean.CheckCodeParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PhoneUtil;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 手机短信验证码页面，验证通过后添加银行卡
 */
@NBSInstrumented
public class SkuMobileVerifyCodeActivity extends BaseNewActivity implements SmsObserver.SmsCodeListener {

    /**
     * Values for Message.what passed from sendCheckCode's callback to VerifyCodeHandler; an
     * MSG_ERROR message carries the server description in obj.
     */
    private static final int MSG_ERROR = 0;
    private static final int MSG_SUCCESS = 1;

    /**
     * Taken from the bank account's contact info; stays null when the Intent has no "bankInfo"
     * extra.
     */
    private String mobile;
    private TextView mobileInfoText;
    private EditText checkCodeInput;
    private Button confirmButton;
    private Button resendButton;
    private ImageView clearButton;
    private Handler handler;
    /**
     * Assigned in onCreate after initViews has already sent the first request; it is only started
     * from VerifyCodeHandler when the request succeeds.
     */
    private ResendTimer resendTimer;
    /**
     * Holds the worker created by the most recent sendCheckCode call.
     */
    private ExecutorService executor;
    /**
     * Deserialized from the "bankInfo" extra, then given the check code and sent as the JSON body
     * in submitBankAccount.
     */
    private BankAccountParam bankAccount;
    /**
     * Non-null only while the input holds exactly 6 characters, as set by checkCodeWatcher.
     */
    private String checkCode;

    /**
     * Selects the screen to return to after a successful bind; any value other than the two names
     * checked in submitBankAccount only closes the dialog.
     */
    private String tag;
    /**
     * Created only after READ_SMS is granted; onCodeReceived uses it to pull the code out of the
     * message text.
     */
    private SmsObserver smsReceiver;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_mobile_verifycode);
        bankAccount = (BankAccountParam) getIntent().getSerializableExtra("bankInfo");
        if (bankAccount != null)
            mobile = bankAccount.getAccountContactInfo().getMobile();

        // An empty or missing extra leaves tag null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            tag = getIntent().getStringExtra("tag");
        }
        // Created before initViews because sendCheckCode, which initViews calls, posts its result
        // here. The no-argument Handler binds to the looper of the main thread that runs onCreate.
        handler = new VerifyCodeHandler();

        initTitleBar();
        initViews();
        // 60000 ms in total, ticking every 1000 ms. With 45500 ms left, the label reads 45500 /
        // 1000 = "45s".
        resendTimer = new ResendTimer(60000, 1000);
        // 有可用SIM卡时才申请读取短信权限，用于自动填写验证码
        if (com.bellavio.delivery.util.PhoneUtil.simIsAvailable(C)) {
            requestSmsPermission();
        }
    }

    /**
     * 顶部导航栏 按钮相关处理
     */
    private void initTitleBar() {
        YJGTitleBar title = (YJGTitleBar) findViewById(R.id.title_bar);
        title.setTitle("手机验证码");
        title.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();      //返回
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendCheckCode() {
        // Dismissed in onResponse once the server answers.
        TipDialogHelper.getInstance().showLoading(C, getString(R.string.dialog_sendcode_tv_msg));
        // Each call makes a fresh single-thread executor. The finally block shuts it down after
        // the task runs, so the thread ends once the request has been handed to sendRequest.
        final ExecutorService worker = Executors.newSingleThreadExecutor();
        executor = worker;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CheckCodeParam codeParam = new CheckCodeParam();
                    codeParam.setMobile(mobile);
                    codeParam.setType(3);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(codeParam));
                    Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                            .getMobileValidCode(body);
                    SkuRetrofitManage.sendRequest(SkuMobileVerifyCodeActivity.this, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
                        @Override
                        public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                            TipDialogHelper.dismissDialog();
                            Message msg = Message.obtain();
                            // Boolean.TRUE.equals treats a null resData the same as false, so that
                            // case takes the error branch.
                            if (Boolean.TRUE.equals(response.body().getResData())) {
                                msg.what = MSG_SUCCESS;
                            } else {
                                msg.obj = response.body().getDescription();
                                msg.what = MSG_ERROR;
                            }
                            // Sending through the handler moves the button and toast updates onto
                            // the main thread.
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                        }
                    });
                } finally {
                    if (!worker.isShutdown()) {
                        worker.shutdown();
                    }
                }
            }
        });

    }

    private TextWatcher checkCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm is enabled only when exactly 6 characters are present, and only then is
            // checkCode stored. Any other length disables the button and clears checkCode.
            if (s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
                if (s.length() == 6) {
                    checkCode = s.toString();
                    confirmButton.setEnabled(true);
                } else {
                    checkCode = null;
                    confirmButton.setEnabled(false);
                }

            } else {
                // Clearing the field hides the clear icon and disables confirm.
                clearButton.setVisibility(View.GONE);
                checkCode = null;
                confirmButton.setEnabled(false);
            }
        }
    };

    /**
     * 初始化
     */
    private void initViews() {
        mobileInfoText = (TextView) findViewById(R.id.tv_mobile_info);
        resendButton = (Button) findViewById(R.id.btn_resend);
        clearButton = (ImageView) findViewById(R.id.iv_clean);
        checkCodeInput = (EditText) findViewById(R.id.edit_checkcode);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        // Called only after resendButton is assigned, because the handler's reply updates that
        // button. This is what sends the first code when the screen opens.
        sendCheckCode();

        // Shows the masked number the code was sent to.
        mobileInfoText.setText("请输入" + PhoneUtils.maskPhone(mobile) + "收到的短信验证码\n查收后填写，请勿泄露");
        checkCodeInput.addTextChangedListener(checkCodeWatcher);      //添加TextWatcher来检测输入文本

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to "" runs checkCodeWatcher, which sets the icon to GONE. The
                // next line then overrides that with INVISIBLE.
                if (!TextUtils.isEmpty(checkCodeInput.getText().toString().trim())) {
                    checkCodeInput.setText("");
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While ResendTimer runs, onTick disables this button, so a new request is only
                // possible after onFinish or an error.
                sendCheckCode();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only while checkCode holds 6 characters, because the watcher keeps this
                // button disabled otherwise.
                submitBankAccount();
            }
        });
    }

    /**
     * 请求获取短信权限
     */
    private void requestSmsPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission result for each permission requested, here just
        // READ_SMS.
        rxPermissions.requestEach("android.permission.READ_SMS")
                .subscribe((Consumer<Permission>) permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        smsReceiver = new SmsObserver(this);

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                    }
                });
    }

    @Override
    public void onCodeReceived(String code) {
        try {
            CommonUtils.log("log------**", code);
            // Fills the field only when the message mentions both the app name and "验证码". The
            // setText call runs checkCodeWatcher, so a 6-character extracted code enables confirm.
            if (!TextUtils.isEmpty(code) && code.contains("壹键哥") && code.contains("验证码")) {
                checkCodeInput.setText(smsReceiver.extractCode(code));
            }
        } catch (Exception e) {
            // A failure while extracting is printed and swallowed, leaving the input unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码倒计时
     */
    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick, so the button stays locked for the whole countdown.
            resendButton.setEnabled(false);
            resendButton.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the button and its original label when the 60 seconds end.
            resendButton.setEnabled(true);
            resendButton.setText(getString(R.string.get_verification_code));
        }
    }

    /**
     * A non-static inner class, so it reaches the activity's buttons and resendTimer directly.
     */
    @SuppressLint("HandlerLeak")
    private class VerifyCodeHandler extends Handler {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            String message = null;
            switch (msg.what) {
                case MSG_ERROR:
                    message = (String) msg.obj;
                    // The error path re-enables resend straight away, without a countdown.
                    resendButton.setEnabled(true);
                    resendButton.setText(getString(R.string.login_account_btn_resend_code));
                    ToastUtil.show(SkuMobileVerifyCodeActivity.this, message, Toast.LENGTH_SHORT);
                    break;
                case MSG_SUCCESS:
                    // Only a successful send starts the countdown that locks the resend button.
                    resendTimer.start();
                    break;
            }
        }
    }

    /**
     * 提交银行卡信息
     */
    private void submitBankAccount() {
        TipDialogHelper.getInstance().showLoading(C, "正在添加银行卡...");
        // Copies the 6-character code into the request object before it is serialized.
        bankAccount.setCheckCode(checkCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bankAccount));
        SkuRetrofitManage.sendRequest(SkuMobileVerifyCodeActivity.this,
                SkuRetrofitManage.getInstance().getHttpServiceConnection().addBankAccount(body), new SkuRetrofitManage.RequestCallback<Boolean>() {

                    @Override
                    public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                        TipDialogHelper.dismissDialog();
                        // Success is the response code string "1000"; any other code shows the
                        // server's description instead.
                        if (TextUtils.equals("1000", response.body().getCode())) {
                            TipDialogHelper.getInstance().showOneButtonTip(C, C.getString(R.string.notice), getResources().getString(R.string.bind_bank_card_success), "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                    // Before returning, each branch posts a different StringHolder
                                    // payload ("1" or "ok") to EventBus subscribers.
                                    // FLAG_ACTIVITY_CLEAR_TOP then brings back the existing target
                                    // screen.
                                    if ("SkuWalletActivity".equals(tag)) {
                                        EventBus.getDefault().post(new StringHolder("1"));
                                        Intent intent = new Intent(SkuMobileVerifyCodeActivity.this, SkuWalletActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  // 清除其上的Activity，回到钱包页
                                        startActivity(intent);
                                    } else if ("SkuWithdrawalCashActivity".equals(tag)) {
                                        EventBus.getDefault().post(new StringHolder("ok"));
                                        Intent intent = new Intent(SkuMobileVerifyCodeActivity.this, SkuWithdrawalCashActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }

                                }
                            });

                        } else {
                            TipDialogHelper.getInstance().showOneButtonTip(C, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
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
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick/onFinish calls from touching views after the activity is
        // destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
