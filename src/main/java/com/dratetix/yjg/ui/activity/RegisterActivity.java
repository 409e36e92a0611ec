/*
 * Drives the sign-up screen. Text watchers copy the trimmed phone, code, password and referrer
 * fields into string fields, and they keep the send-code and register buttons enabled only while
 * the required fields have text. Tapping send-code posts the phone number as JSON. On a true
 * result it starts a one-minute countdown that keeps that button disabled. Once READ_SMS is
 * granted, an SmsObserver is created with this activity, and incoming texts that contain two
 * marker phrases fill the code field. Registering checks the referrer and password, RSA-encrypts a
 * tab-joined record with a stored public key, posts it, and on success opens RegisterSucActivity
 * with the new account code and the password.
 */
package com.dratetix.yjg.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.receiver.SmsObserver;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.RegisterInfoBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UserOperateParam;
import com.bellavio.library.bean.requestjsonbean.CheckCodeParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class RegisterActivity extends BaseNewActivity implements View.OnClickListener, SmsObserver.SmsCodeListener {

    public final static String TAG = RegisterActivity.class.getSimpleName();
    private Context context;
    private EditText telEditText, codeEditText, pwdEditText, recommendEditText;
    private ImageView telClearView, recommendClearView, pwdClearView;
    private Button sendCodeButton, registerButton;
    private TextView agreementTextView;
    private SmsObserver smsCodeReader;
    private SendCodeTimer countDownTimer;
    // Filled only from a successful registration response, then passed on as the GwNum extra.
    private String userCode = "";
    // These hold the trimmed field text. The text watchers write them, and attemptRegister and
    // register read them. They start as empty strings, so the checks and the joined record never
    // see null.
    private String telNum = "";
    private String pwd = "";
    private String verifyCode = "";
    private String recommendCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_register);
        statusBar().setColor(R.color.cyan).setFlag(false).init();
        initTitleBar();
        initViews();
        initListeners();
        // The timer runs for 60000 ms and ticks every 1000 ms. Each tick shows the whole seconds
        // left, truncated: 42700 ms left shows as 42s.
        countDownTimer = new SendCodeTimer(60000, 1000);
        // The SMS reader exists only if the user grants READ_SMS. Until then, smsCodeReader stays
        // null and codes must be typed.
        registerSmsReceiver();
    }

    private void initTitleBar() {
        final YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTBackgroundRes(R.color.cyan);
        titleBar.setTitle("注册");
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setTitleEnableClick(false);
        titleBar.setLeftImg(R.drawable.back_white);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
               finish();
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        registerButton = findViewById(R.id.register_ll_btn_register);
        telEditText = findViewById(R.id.register_fl_et_tel_num);
        codeEditText = findViewById(R.id.register_fl_et_code);
        pwdEditText = findViewById(R.id.register_fl_et_login_pwd);
        recommendEditText = findViewById(R.id.register_fl_et_recommend);
        sendCodeButton = findViewById(R.id.btn_send_code);
        telClearView = findViewById(R.id.register_fl_et_tel_clear);
        recommendClearView = findViewById(R.id.register_fl_et_recommend_clear);
        pwdClearView = findViewById(R.id.register_fl_et_pwd_clear);
        agreementTextView = findViewById(R.id.tv_register_agreement);
    }

    private void initListeners() {
        registerButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        telClearView.setOnClickListener(this);
        recommendClearView.setOnClickListener(this);
        pwdClearView.setOnClickListener(this);
        agreementTextView.setOnClickListener(this);
        telEditText.addTextChangedListener(new TelTextWatcher());
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The enable check below uses the untrimmed length. So whitespace-only input
                // counts as filled, while verifyCode becomes empty.
                verifyCode = editable.toString().trim();
                // Register is enabled only when phone, code and password all have text. The
                // password and phone watchers repeat the same rule, so the field edited last
                // decides the state.
                if (editable.length() > 0) {
                    if (telEditText.length() > 0 && pwdEditText.length() > 0) {
                        registerButton.setEnabled(true);
                    } else {
                        registerButton.setEnabled(false);
                    }
                } else {
                    registerButton.setEnabled(false);
                }
            }
        });
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Besides the shared rule for enabling register, this watcher shows the password
                // clear icon only while the field has text.
                pwd = editable.toString().trim();
                if (editable.length() > 0) {
                    pwdClearView.setVisibility(View.VISIBLE);
                    if (telEditText.length() > 0 && codeEditText.length() > 0) {
                        registerButton.setEnabled(true);
                    } else {
                        registerButton.setEnabled(false);
                    }
                } else {
                    pwdClearView.setVisibility(View.GONE);
                    registerButton.setEnabled(false);
                }
            }
        });
        recommendEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The referrer is optional, so this watcher only toggles its clear icon and never
                // touches the register button.
                recommendCode = editable.toString().trim();
                if (editable.length() > 0) {
                    recommendClearView.setVisibility(View.VISIBLE);
                } else {
                    recommendClearView.setVisibility(View.GONE);
                }
            }
        });
        recommendEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int id, KeyEvent event) {
                // GO on the referrer field submits only when the button is already enabled. This
                // keeps the keyboard path under the same non-empty rule as tapping. Returning
                // false leaves the action unconsumed.
                if (id == EditorInfo.IME_ACTION_GO && registerButton.isEnabled()) {
                    attemptRegister();
                }
                return false;
            }
        });
    }

    private void registerSmsReceiver() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission result here. If it is denied, nothing is created, and
        // the rationale branch does nothing.
        rxPermissions.requestEach(Manifest.permission.READ_SMS)
                .subscribe((Consumer<Permission>) permission -> {
                    if (permission.granted) {
                        smsCodeReader = new SmsObserver(RegisterActivity.this);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                    }
                });
    }

    @Override
    public void onCodeReceived(String code) {
        try {
            // Only messages containing both marker phrases are used, and SmsObserver.extractCode
            // pulls out the digits. Setting the text fires the code watcher, which updates
            // verifyCode and the button state. Any exception is printed and ignored, so the field
            // stays as it was.
            if (!TextUtils.isEmpty(code) && code.contains("壹键哥") && code.contains("验证码")) {
                codeEditText.setText(smsCodeReader.extractCode(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发验证码
            case R.id.btn_send_code:
                // This sends the live field text, not the telNum field. The type value 1 is passed
                // through unchanged.
                sendVerifyCode(telEditText.getText().toString().trim(), 1);
                break;
            //清除手机号输入框内容
            case R.id.register_fl_et_tel_clear:
                // Clearing fires the phone watcher, which hides this icon and disables both
                // buttons.
                telEditText.setText("");
                break;
            //清除推荐人输入框内容
            case R.id.register_fl_et_recommend_clear:
                recommendEditText.setText("");
                break;
            //清除密码输入框内容
            case R.id.register_fl_et_pwd_clear:
                pwdEditText.setText("");
                break;
            //注册
            case R.id.register_ll_btn_register:
                attemptRegister();
                break;
            case R.id.tv_register_agreement:
                // Opens the agreement page through the router's web view path, with the page
                // address given as the url extra.
                ARouter.getInstance().build("/WebViewActivity/")
                        .withString("url", "https://api.payments.example/registerprotocol.htm").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码请求
     *
     * @param telNum 手机号
     * @param type   验证码类型
     */
    private void sendVerifyCode(String telNum, int type) {
        // Both callbacks below dismiss this loading dialog, whether the request succeeds or fails.
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.dialog_sendcode_tv_msg));

        CheckCodeParam checkCodeParam = new CheckCodeParam();
        checkCodeParam.setMobile(telNum);
        checkCodeParam.setType(type);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Gson serializes the mobile and type fields of the param into the JSON request body.
        String json = new Gson().toJson(checkCodeParam);
        RequestBody requestBody = RequestBody.create(mediaType, json);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getMobileValidCode(requestBody), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, retrofit2.Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Boolean.TRUE.equals treats a null result like false, so only an explicit true
                // starts the countdown. Any other result shows the server's description in a
                // one-button dialog.
                if (Boolean.TRUE.equals(response.body().getResData())) {
                    countDownTimer.start();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        };
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                // A network failure only closes the dialog. No countdown starts, so the user can
                // tap send-code again at once.
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * 注册之前的校验
     */
    private void attemptRegister() {
        // 输入推荐人格式有误当场提示
        if (!PhoneUtils.isValidGwNumber(recommendCode) && !TextUtils.isEmpty(recommendCode)) {
            // This only runs for a non-empty referrer that fails the format check. A blank
            // referrer goes straight on to the password check.
            ToastUtil.show(RegisterActivity.this, getString(R.string.toast_register_err_gwnum), Toast.LENGTH_SHORT);
            return;
        }

        // 密码格式校验
        if (!PhoneUtils.isValidPassword(pwd)) {
            ToastUtil.show(RegisterActivity.this, getString(R.string.toast_password_err), Toast.LENGTH_SHORT);
            return;
        }
        // Only the referrer and password are validated here. The phone and code being non-empty is
        // enforced only by the register button's enabled state, which the keyboard GO action also
        // checks.
        register();
    }

    /**
     * 注册
     */
    private void register() {
        // The loading dialog stays up until one of the request callbacks dismisses it.
        TipDialogHelper.getInstance().showLoading(context, "正在注册....");
        String registerInfo;
        // Builds five tab-separated fields, each followed by a tab: phone, password, code,
        // referrer (empty when none) and the constant 1. For example, phone 5550100, password
        // abc123, code 4321 and no referrer give 5550100\tabc123\t4321\t\t1\t. Both branches give
        // the same text when the referrer is empty.
        if (TextUtils.isEmpty(recommendCode)) {
             registerInfo = telNum + "\t" + pwd + "\t" + verifyCode + "\t" + "" + "\t" + 1 + "\t";
         } else {
             registerInfo =  telNum + "\t" + pwd + "\t" + verifyCode + "\t" + recommendCode + "\t" + 1 + "\t";
         }

        UserOperateParam user = new UserOperateParam();
        // The public key is read from GwkeyPref under publickey, with an empty default. It goes
        // through the inherited decrypt before RSA encryption, and the Base64 result becomes the
        // registration field of the JSON body.
        String key = PreferenceUtils.getPrefString(context, "GwkeyPref", "publickey", "");
        user.setRegistInfo(RSACoder.encryptBySkuPubkeyToBase64(decrypt(key), registerInfo));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String json = new Gson().toJson(user);
        RequestBody requestBody = RequestBody.create(mediaType, json);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().userRegister(requestBody), new SkuRetrofitManage.RequestCallback<RegisterInfoBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<RegisterInfoBean>> call, retrofit2.Response<SkuBaseResponse<RegisterInfoBean>> response) {
                TipDialogHelper.dismissDialog();
                // Code "1000" means success. The returned account code and the plaintext password
                // go to RegisterSucActivity, which logs in with them, along with the tips flag.
                // This activity is not finished here.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    userCode = response.body().getResData().getUserCode();

                    Intent intent = new Intent(RegisterActivity.this, RegisterSucActivity.class);
                    intent.putExtra("GwNum", userCode);
                    intent.putExtra("Pwd", pwd);
                    CommonUtils.log("tips============1111====",response.body().getResData().isTips()+"***************");
                    intent.putExtra("tips", response.body().getResData().isTips());
                    startActivity(intent);
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        };
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<RegisterInfoBean>> call, Throwable t) {
                // A failed call only closes the dialog. No message is shown, and the inputs stay
                // as they were for a retry.
                TipDialogHelper.dismissDialog();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (smsCodeReader != null) {
                registerSmsReceiver();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the send-code button after the activity
        // is destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    // Keeps telNum in step with the phone field. It also gates the send-code button, which, unlike
    // register, needs only a non-empty phone.
    private class TelTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            telNum = s.toString().trim();
            if (s.length() > 0) {
                // During a countdown, editing the phone re-enables the button here, but the next
                // tick disables it again within a second.
                sendCodeButton.setEnabled(true);
                telClearView.setVisibility(View.VISIBLE);
                if (pwdEditText.length() > 0 && codeEditText.length() > 0) {
                    registerButton.setEnabled(true);
                } else {
                    registerButton.setEnabled(false);
                }
            } else {
                sendCodeButton.setEnabled(false);
                telClearView.setVisibility(View.GONE);
                registerButton.setEnabled(false);
            }
        }
    }


    // Takes over the send-code button label during a countdown. Each tick writes the seconds left
    // and keeps the button disabled. onFinish restores the label and enables the button, even if
    // the phone field has been emptied since.
    class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            sendCodeButton.setText(l / 1000 + "s");
            sendCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            sendCodeButton.setText(getString(R.string.get_verification_code));
            sendCodeButton.setEnabled(true);
        }
    }
}
