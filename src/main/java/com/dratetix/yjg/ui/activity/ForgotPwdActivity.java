/*
 * Lets a user who forgot their password ask for an SMS verification code for a phone number, then
 * send the phone, code and a new password to the server. Text watchers cache the field values and
 * enable the submit button only while all three fields have text; the send-code button is enabled
 * while the phone field has text. After a successful send, a 60-second countdown disables that
 * button and shows the seconds left. If READ_SMS is granted, an SmsObserver passes incoming
 * messages to onCodeReceived, which fills the code field. After a successful reset the user can
 * close the screen or log in at once with the same phone and password. A successful login stores
 * the returned account and opens the main screen.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.database.EntityDao;
import com.dratetix.yjg.database.avatar.SkuLoginAvatarBean;
import com.dratetix.yjg.database.gen.SkuLoginAvatarBeanDao;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.receiver.SmsObserver;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.util.PushAliasHelper;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.ResetPasswordParam;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UserOperateParam;
import com.bellavio.library.bean.requestjsonbean.CheckCodeParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity Description : 忘记密码页面
 */
@NBSInstrumented
public class ForgotPwdActivity extends BaseNewActivity implements View.OnClickListener, SmsObserver.SmsCodeListener {
    /**
     * The three cached fields below are written only by the text watchers. They stay null until
     * the user types. The phone is held trimmed; the other two hold the text exactly as typed.
     */
    private Button determineButton;//确定按钮
    private Button sendCodeButton;//发送验证码按钮
    private ImageView phoneClearView, pwdClearView;
    private Context context;
    private EditText phoneEdit, codeEdit, pwdEdit;
    private EntityDao dbHelper = new EntityDao();
    private String phone;
    private String password;
    private String code;
    /**
     * Created only once READ_SMS is granted, so it stays null if the user refuses the permission.
     */
    private SmsObserver smsReceiver;
    /**
     * Created in onCreate, started only after the server confirms a code was sent, and cancelled
     * in onDestroy.
     */
    private SendCodeCountDownTimer countDownTimer;
    public static final String TAG = "ForgotPwdActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_forgot_pwd);
        initTitleBar();
        initViews();
        GwtKeyApp.getInstance().addActivity(this);
        initListeners();
        // Runs 60000 ms in ticks of about 1000 ms, so the send-code label counts down from about
        // 60s to 0s before onFinish restores it.
        countDownTimer = new SendCodeCountDownTimer(60000, 1000);
        // Requested on every creation; if it is refused, no observer exists and the user must type
        // the code by hand.
        requestSmsPermission();
    }

    private void initViews() {
        sendCodeButton = (Button) findViewById(R.id.forgotpwd_ll_btn_send_code);
        determineButton = (Button) findViewById(R.id.forgotpwd_ll_btn_determine);
        phoneEdit = (EditText) findViewById(R.id.forgotpwd_fl_et_phone);
        codeEdit = (EditText) findViewById(R.id.forgotpwd_fl_et_code);
        phoneClearView = (ImageView) findViewById(R.id.forgotpwd_fl_et_phone_clear);

        pwdEdit = (EditText) findViewById(R.id.forgotpwd_fl_et_pwd);
        pwdClearView = (ImageView) findViewById(R.id.forgotpwd_fl_et_pwd_clear);
    }

    /**
     * title 标题
     */
    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.forgotpwd_account_btn_text);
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

    /**
     * Each of the three watchers rechecks the lengths of the other two fields, so the determine
     * button ends up enabled only when phone, code and password all have text, whichever field
     * changed last.
     */
    private void initListeners() {
        sendCodeButton.setOnClickListener(this);
        determineButton.setOnClickListener(this);
        phoneClearView.setOnClickListener(this);
        pwdClearView.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This value is trimmed so that submitReset sends the same number the send-code
                // path uses. The send-code path trims its own copy as well.
                phone = s.toString().trim();

                // The length test uses the untrimmed text, so a phone field holding only spaces
                // still enables both buttons while phone is cached as an empty string.
                if (s.length() > 0) {
                    phoneClearView.setVisibility(View.VISIBLE);
                    sendCodeButton.setEnabled(true);
                    // Reads the other fields' live lengths rather than the cached code and
                    // password fields, which stay null until those fields are edited.
                    if (codeEdit.length() > 0 && pwdEdit.length() > 0) {
                        determineButton.setEnabled(true);
                    } else {
                        determineButton.setEnabled(false);
                    }
                } else {
                    phoneClearView.setVisibility(View.GONE);
                    sendCodeButton.setEnabled(false);
                    determineButton.setEnabled(false);
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Kept exactly as typed, including any spaces, and sent as is by submitReset.
                code = s.toString();
                if (s.length() > 0) {
                    if (phoneEdit.length() > 0 && pwdEdit.length() > 0) {
                        determineButton.setEnabled(true);
                    } else {
                        determineButton.setEnabled(false);
                    }
                } else {
                    determineButton.setEnabled(false);
                }
            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
                if (s.length() > 0) {
                    pwdClearView.setVisibility(View.VISIBLE);
                    if (phoneEdit.length() > 0 && codeEdit.length() > 0) {
                        determineButton.setEnabled(true);
                    } else {
                        determineButton.setEnabled(false);
                    }
                } else {
                    pwdClearView.setVisibility(View.GONE);
                    determineButton.setEnabled(false);
                }
            }
        });

        // Only IME_ACTION_GO submits, and only while the determine button is enabled.
        // submitReset validates only the password. Returning false leaves the keyboard's default
        // handling in place.
        pwdEdit.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                    if (determineButton.isEnabled()) {
                        submitReset();
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * requestEach emits one Permission result; only a grant creates the observer, with this
     * activity as its listener. The rationale branch and a permanent refusal both do nothing.
     */
    private void requestSmsPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(Manifest.permission.READ_SMS)
                .subscribe(permission -> {
                    if (permission.granted) {
                        smsReceiver = new SmsObserver(ForgotPwdActivity.this);
                    } else if (permission.shouldShowRequestPermissionRationale) {

                    }
                });
    }

    /**
     * Fills the code field only when the message contains both literal markers tested below.
     * Setting the text fires the code watcher, which updates the cached code and the determine
     * button. Any exception thrown while extracting the code is printed and ignored.
     */
    @Override
    public void onCodeReceived(String body) {
        try {
            if (!TextUtils.isEmpty(body)) {
                if (body.contains("壹键哥") && body.contains("验证码")) {
                    codeEdit.setText(smsReceiver.extractCode(body));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each handled click sits between this enter call and the exit call at the end, for event
        // tracing.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.forgotpwd_ll_btn_determine:
                submitReset();
                break;
            case R.id.forgotpwd_ll_btn_send_code:
                // Reads and trims the phone straight from the field instead of using the cached
                // phone value.
                sendVerifyCode(phoneEdit.getText().toString().trim(), 2);
                break;
            case R.id.forgotpwd_fl_et_phone_clear:
                // Clearing the text fires the phone watcher, which hides this icon and disables
                // both buttons.
                phoneEdit.setText("");
                break;
            case R.id.forgotpwd_fl_et_pwd_clear:
                // Clearing the text fires the password watcher, which hides this icon and disables
                // the determine button.
                pwdEdit.setText("");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 提交按钮
     */
    private void submitReset() {
        boolean pass = PhoneUtils.isValidPassword(password);
        if (pass) {
            if (NetworkUtils2.isWifiConnected(context) || NetworkUtils2.isMobileConnected(context)) {
                resetPassword(phone, password, code);
            } else {
                ToastUtil.show(ForgotPwdActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.show(ForgotPwdActivity.this, getString(R.string.toast_password_err), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Joins phone, password, code, the current time in milliseconds and a fixed key with tab
     * characters. It encrypts that string with the RSA public key kept in preferences and posts
     * the result as JSON. For example, phone "13800000000", password "abc123" and code "4321" give
     * "13800000000\tabc123\t4321\t<millis>\t<key>" before encryption.
     */
    private void resetPassword(final String phone, final String password, String code) {
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
        ResetPasswordParam param = new ResetPasswordParam();
        String key = "https://api.payservice.example/".equals("https://api.payservice.example/") ? "YekGSIb3DQEDrowssap0GCSqNigolTeser" : "YekDrowssapNigolTeser";
        String md5Key = phone + "\t" + password + "\t" + code + "\t" + System.currentTimeMillis() + "\t" + key;
        // The stored public key text is passed through decode before encryptBySkuPubkeyToBase64
        // uses it.
        String base64Key = PreferenceUtils.getPrefString(context, "GwkeyPref", "publickey", "");
        param.setResetInfo(RSACoder.encryptBySkuPubkeyToBase64(decode(base64Key), md5Key));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // Serializes the request object to JSON through the NBS Gson instrumentation wrapper.
        String jsonParams = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, param) : gson.toJson(param);
        RequestBody requestBody = RequestBody.create(mediaType, jsonParams);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().resetPassword(requestBody), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                // The loading dialog is closed before branching, so both the success and the error
                // dialogs replace it.
                TipDialogHelper.dismissDialog();

                // Only the code "1000" counts as success. Any other code shows the server's
                // description in a one-button dialog, and the fields are left as they are.
                if (TextUtils.equals("1000", response.body().getCode())) {

                    // The first listener, attached to the "no" label, closes this screen. The
                    // second, attached to "yes", logs in at once.
                    TipDialogHelper.getInstance().showTwoButtonTip(context, "",
                            getString(R.string.toast_login_sand_code_succeed_login),
                            getString(R.string.dilog_submie_btn_no), getString(R.string.dilog_submie_btn_yes),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    ForgotPwdActivity.this.finish();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    // Uses the phone and password captured by resetPassword, not
                                    // the current field values.
                                    login(phone, password);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context, "", response.body().description, "", new View.OnClickListener() {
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
                TipDialogHelper.dismissDialog();
                ToastUtil.show(ForgotPwdActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_SHORT);
            }
        });
    }

    private List<SkuLoginAvatarBean> loadLoginAvatars() {
        return dbHelper.queryBuilder().where(SkuLoginAvatarBeanDao.Properties.UserGwNum.notEq("")).orderDesc(SkuLoginAvatarBeanDao.Properties.Id).limit(10).build().list();
    }

    /**
     * 获取验证码的接口
     */
    private void sendVerifyCode(final String mobile, int type) {
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.dialog_sendcode_tv_msg));
        CheckCodeParam param = new CheckCodeParam();
        param.setMobile(mobile);
        param.setType(type);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsonParams = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, param) : gson.toJson(param);
        RequestBody requestBody = RequestBody.create(mediaType, jsonParams);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getMobileValidCode(requestBody), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                if (Boolean.TRUE.equals(response.body().getResData())) {
                    countDownTimer.start();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context,
                            getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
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
                TipDialogHelper.dismissDialog();
                ToastUtil.show(ForgotPwdActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 倒计时计时器
     */
    class SendCodeCountDownTimer extends CountDownTimer {
        public SendCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Enables the button again and restores the original label, so another code can be
            // requested.
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText(getString(R.string.get_verification_code));
        }

    }

    /**
     * Shows a loading dialog, resumes push and sets its alias from preferences, then sends "1",
     * the phone, the password and the device ID joined by tabs. They are encrypted with the same
     * stored public key as resetPassword. On code "1000" it saves the account and opens the main
     * screen without finishing this activity; on any other code it shows the server's description.
     */
    public void login(String phone, String password) {
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.login_account_loging));
        PushAliasHelper.resumePushAndSetAlias(PreferenceUtils.createAlias(context));
        String securityCode = PhoneUtil.getUniqueID();
        UserOperateParam param = new UserOperateParam();
        String md5Key = "1" + "\t" + phone + "\t" + password + "\t" + securityCode;
        String base64Key = PreferenceUtils.getPrefString(context, "GwkeyPref", "publickey", "");
        param.setLoginInfo(RSACoder.encryptBySkuPubkeyToBase64(decode(base64Key), md5Key));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsonParams = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, param) : gson.toJson(param);
        RequestBody requestBody = RequestBody.create(mediaType, jsonParams);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().userLogin(requestBody), new SkuRetrofitManage.RequestCallback<LoginInfo>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<LoginInfo>> call, Response<SkuBaseResponse<LoginInfo>> response) {
                TipDialogHelper.dismissDialog();
                if (TextUtils.equals("1000", response.body().getCode())) {
                    LoginInfo accountInfo = response.body().getResData();
                    saveLoginInfo(accountInfo);
                    Intent intent = new Intent(context, YJGMainActivity.class);
                    startActivity(intent);
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context,
                            getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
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
            public void onFailure(Call<SkuBaseResponse<LoginInfo>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(ForgotPwdActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * Does nothing when accountInfo is null. Otherwise it places the account on the application
     * object, then writes its fields under "GwkeyPref". The full JSON, user name, mobile, token
     * and code are stored through encode; uid, accountUid, tempID and currency symbol are stored
     * plain, and id and userType as ints. The account's own code is also used as a key whose value
     * is encode("0").
     */
    public void saveLoginInfo(LoginInfo accountInfo) {
        if (accountInfo != null) {
            GwtKeyApp.getInstance().setUserBean(accountInfo);
            PreferenceUtils.setPrefString(context, "GwkeyPref", "AddressInfo", encode(CommonUtils.gson.toJson(accountInfo)));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "uid", accountInfo.getUid());
            PreferenceUtils.setPrefInt(context, "GwkeyPref", "id", accountInfo.getId());
            PreferenceUtils.setPrefString(context, "GwkeyPref", "userName", encode(accountInfo.getUserName()));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "phone", encode(accountInfo.getMobile()));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "accountUid", accountInfo.getAccountUid());
            PreferenceUtils.setPrefInt(context, "GwkeyPref", "userType", accountInfo.getUserType());
            PreferenceUtils.setPrefString(context, "GwkeyPref", "token", encode(accountInfo.getToken()));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "gwNumber", encode(accountInfo.getCode()));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "tempID", accountInfo.getTempID());
            PreferenceUtils.setPrefString(context, "GwkeyPref", accountInfo.getCode(), encode("0"));
            PreferenceUtils.setPrefString(context, "GwkeyPref", accountInfo.getCode(), encode("0"));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "currencySymbol", accountInfo.getCurrencySymbol());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any running countdown from ticking and touching sendCodeButton after
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
