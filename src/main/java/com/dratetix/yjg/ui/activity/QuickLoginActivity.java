/*
 * Runs the SMS-code login screen: the user enters a phone number, requests a verification code,
 * and submits both to the quick-login endpoint. Text watchers keep the two buttons enabled only
 * when their inputs are present. A 60-second countdown blocks repeated code requests. A
 * READ_SMS-backed observer may auto-fill the code. On success, quickLogin saves the profile to
 * preferences, rotates the stored avatar records, and adds the number to a history of at most
 * three entries. It then fires two follow-up requests and opens the main screen; the history feeds
 * the drop-down shown from the arrow icon.
 */
package com.dratetix.yjg.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AccountSelectAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.database.EntityDao;
import com.dratetix.yjg.database.avatar.SkuLoginAvatarBean;
import com.dratetix.yjg.database.gen.SkuLoginAvatarBeanDao;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.receiver.SmsObserver;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.AppInfoUtil;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.PrefsListStore;
import com.dratetix.yjg.util.PushAliasHelper;
import com.dratetix.yjg.weelview.ListUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.ServiceCodeInfoResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.CheckCodeParam;
import com.bellavio.library.bean.requestjsonbean.ServiceCodeCountByOwnerCodeBeam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description:快捷登录页面
 */

@NBSInstrumented
public class QuickLoginActivity extends BaseNewActivity implements View.OnClickListener, AccountSelectAdapter.OnAccountSelectListener, SmsObserver.SmsCodeListener {
    @BindView(R.id.title_bar)
    YJGTitleBar titleBar;
    @BindView(R.id.checkCodeBtn)
    Button checkCodeBtn;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionName;
    @BindView(R.id.checkCodeEt)
    EditText checkCodeEt;
    @BindView(R.id.quick_login_btn)
    Button loginBtn;
    @BindView(R.id.loginAccountEt)
    EditText loginAccountEt;
    @BindView(R.id.arrowIv)
    ImageView arrowIv;
    @BindView(R.id.delectIv)
    ImageView delectIv;
    @BindView(R.id.layout_gwnum)
    LinearLayout layout_gwnum;
    /**
     * Created once in onCreate with a 60000 ms span and 1000 ms tick; started only after the
     * server confirms the code was sent, and cancelled in onDestroy.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Stays null unless the READ_SMS permission result comes back granted, so onCodeReceived can
     * be reached only after that grant.
     */
    private SmsObserver smsReceiver;
    private LoginInfo loginInfo;
    /**
     * Persists SkuLoginAvatarBean rows; queryLoginAvatars reads through it and the success branch
     * of quickLogin deletes, updates and inserts through it.
     */
    private EntityDao avatarManager;
    /**
     * Rebuilt on every arrow click by showAccountSelectPopup and dismissed from onAccountSelected
     * when a number is picked.
     */
    private PopupWindow accountPopup;
    private PrefsListStore phoneNumStore;
    /**
     * Most recent number first; the list object is replaced in onCreate with the filtered stored
     * list, and quickLogin edits it in place before saving it back.
     */
    private List<String> phoneNumHistory = new ArrayList<>();
    private AccountSelectAdapter accountAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        ButterKnife.bind(this);
        getStatusBarHelper().setColor(R.color.cyan).setDarkFont(false).apply();
        setupViews();
        avatarManager = new EntityDao();
        // 60000 ms total with a 1000 ms interval gives roughly one onTick per second, counting
        // down from about 60s.
        codeTimer = new CodeCountDownTimer(60000, 1000);
        // The store name and the list key together locate the saved history; quickLogin writes
        // back under the same "myQuickPhoneNum" key, so both strings must stay in sync.
        phoneNumStore = new PrefsListStore(mContext, "quickPhoneNum");
        phoneNumHistory = phoneNumStore.getList("myQuickPhoneNum", String.class);
        phoneNumHistory = ListUtils.filterList(phoneNumHistory);
        // The arrow is shown only when there is history to pick from, so showAccountSelectPopup
        // never opens on an empty list from a fresh screen.
        if (phoneNumHistory.size() > 0) {
            arrowIv.setVisibility(View.VISIBLE);
            arrowIv.setImageResource(R.drawable.down);
        } else {
            arrowIv.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the title bar, version label, click listeners and input watchers, then pre-fills the
     * account field from the last successful quick login.
     */
    private void setupViews() {
        titleBar.setTBackgroundRes(R.color.cyan);
        titleBar.setTitle("快捷登录");
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setTitleEnableClick(false);
        titleBar.setLeftImg(R.drawable.back_white);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // Appends rather than sets, so any prefix text already in the layout label stays in front
        // of the version name.
        mTvVersionName.append(AppInfoUtil.getVersionName(mContext));
        checkCodeBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        loginAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button follows the account field alone, while the login button needs
                // both fields non-empty; for example, typing a number with an empty code field
                // enables only the code button.
                if (s.length() > 0) {
                    checkCodeBtn.setEnabled(true);
                    if (checkCodeEt.length() > 0) {
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setEnabled(false);
                    }
                } else {
                    checkCodeBtn.setEnabled(false);
                    loginBtn.setEnabled(false);
                }
            }
        });
        checkCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the account watcher's rule, so editing either field re-evaluates the
                // login button against both.
                if (loginAccountEt.length() > 0 && s.length() > 0) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });
        arrowIv.setOnClickListener(this);
        delectIv.setOnClickListener(this);
        // Reads the value saveLoginInfo stored under "quick_login_account"; the cursor is moved to
        // the end so further typing appends.
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(mContext, "GwkeyPref", "quick_login_account", ""))) {
            loginAccountEt.setText(PreferenceUtils.getPrefString(mContext, "GwkeyPref", "quick_login_account", ""));
            loginAccountEt.setSelection(loginAccountEt.getText().length());
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String mobile, int type) {
        // Shows a loading dialog that each callback path dismisses; the type argument is forwarded
        // unchanged in the JSON body alongside the mobile number.
        TipDialogHelper.getInstance().showLoading(mContext, getString(R.string.dialog_sendcode_tv_msg));
        CheckCodeParam checkCodeParam = new CheckCodeParam();
        checkCodeParam.setMobile(mobile);
        checkCodeParam.setType(type);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The body is the Gson serialization of checkCodeParam, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(mediaType, !(gson instanceof Gson) ? gson.toJson(checkCodeParam) : NBSGsonInstrumentation.toJson(gson, checkCodeParam));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getMobileValidCode(body), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Only an explicit TRUE result starts the countdown; a false or null result shows
                // the server's description in a one-button notice instead.
                if (Boolean.TRUE.equals(response.body().getResData())) {
                    codeTimer.start();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(mContext, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {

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
                // Network failures leave the countdown idle, so the code button stays usable for
                // another attempt.
                ToastUtils.showShortToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Single click dispatcher for the four views registered in setupViews; the enter and exit
     * trace calls bracket every branch.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.checkCodeBtn: // 发送短信验证码
                if (TextUtils.isEmpty(loginAccountEt.getText().toString())) {
                    ToastUtils.showShortToast("请输入手机号");
                } else {
                    RxPermissions permission = new RxPermissions(this);
                    // The permission request is asynchronous and sendSmsCode below runs without
                    // waiting for it, so the code is requested whether or not READ_SMS is granted;
                    // only auto-fill depends on the grant.
                    permission.requestEach(Manifest.permission.READ_SMS).subscribe(result -> {
                        if (result.granted) {
                            smsReceiver = new SmsObserver(QuickLoginActivity.this);
                        }
                    });
                    // The number is trimmed before sending, and 5 is the request type passed
                    // through to the server.
                    sendSmsCode(loginAccountEt.getText().toString().trim(), 5);
                }
                break;
            case R.id.quick_login_btn://   登录
                // The untrimmed text is checked here, so a field holding only spaces passes this
                // test and quickLogin sends a trimmed empty value.
                if (!TextUtils.isEmpty(loginAccountEt.getText().toString()) && !TextUtils.isEmpty(checkCodeEt.getText().toString())) {
                    quickLogin();
                } else {
                    ToastUtils.showShortToast("手机号或验证码不能为空");
                }
                break;
            case R.id.arrowIv://账号下拉
                showAccountSelectPopup();
                // The arrow flips to "up" while the popup is open; the popup's dismiss listener
                // flips it back to "down".
                arrowIv.setImageResource(R.drawable.up);
                break;
            case R.id.delectIv://清除输入框
                loginAccountEt.setText("");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * 显示账号下拉框
     */
    private void showAccountSelectPopup() {
        // Inflates a fresh list each time and binds the current phoneNumHistory, so the drop-down
        // reflects the latest saved order.
        View view = LayoutInflater.from(QuickLoginActivity.this).inflate(R.layout.login_account_select, null);
        RecyclerView accountRecyclerVeiw = (RecyclerView) view.findViewById(R.id.accountRecyclerVeiw);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QuickLoginActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountRecyclerVeiw.setLayoutManager(linearLayoutManager);
        accountAdapter = new AccountSelectAdapter(QuickLoginActivity.this, phoneNumHistory);
        accountAdapter.setOnAccountSelectListener(QuickLoginActivity.this);
        accountRecyclerVeiw.setAdapter(accountAdapter);
        // The window is built with layout_gwnum and then given the inflated list as its content,
        // so the list is what is displayed.
        accountPopup = new PopupWindow(layout_gwnum, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        accountPopup.setContentView(view);
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // the popup dismiss it, which in turn resets the arrow icon.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
        accountPopup.setFocusable(true);
        accountPopup.setOutsideTouchable(true);
        accountPopup.showAsDropDown(loginAccountEt);
        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowIv.setImageResource(R.drawable.down);
            }
        });
    }
    /**
     * 统一登录接口
     */
    private void quickLogin() {
        // The push alias is resumed and set before the request is sent, and the same alias goes
        // out as deviceIdentity.
        TipDialogHelper.getInstance().showLoading(mContext, getString(R.string.login_account_loging));
        /**
         * 设置别名
         */
        String alias = PreferenceUtils.createAlias(mContext);
        PushAliasHelper.resumePushAndSetAlias(alias);
        Map<String, String> params = new HashMap<>();
        // Builds phone, code and device ID joined by tabs, e.g. "13800000000\t123456\t<id>"; it is
        // encrypted with the public key from preferences after decryptValue, then sent
        // Base64-encoded as loginInfo.
        String userInfo = loginAccountEt.getText().toString().trim() + "\t" + checkCodeEt.getText().toString().trim() + "\t" + PhoneUtil.getUniqueID();
        String encodeAfter = RSACoder.encryptBySkuPubkeyToBase64(decryptValue(PreferenceUtils.getPrefString(mContext, "GwkeyPref", "publickey", "")), userInfo);
        params.put("loginInfo", encodeAfter);
        params.put("deviceIdentity", alias);
        params.put("clientSource", "2");
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().userQuickLogin(params), new SkuRetrofitManage.RequestCallback<LoginInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<LoginInfo>> call, Response<SkuBaseResponse<LoginInfo>> response) {
                TipDialogHelper.dismissDialog();
                // Server code "1000" marks success; any other code shows the server's description
                // and leaves all stored data untouched.
                if ("1000".equals(response.body().getCode())) {
                    loginInfo = response.body().getResData();
                    // Must run before checkServiceCodePower, which reads back the "gwNumber"
                    // preference written here.
                    saveLoginInfo(loginInfo);
                    //保存登录用户信息
                    if (queryLoginAvatars() != null && queryLoginAvatars().size() > 0) {
                        for (int i = 0; i < queryLoginAvatars().size(); i++) {
                            if (queryLoginAvatars().get(i).getSortLoginTime() == 9) {
                                avatarManager.delete(queryLoginAvatars().get(i));
                            } else {
                                SkuLoginAvatarBean avatarBean = queryLoginAvatars().get(i);
                                avatarBean.setSortLoginTime(avatarBean.getSortLoginTime() + 1);
                                avatarManager.insertOrReplace(avatarBean);
                            }
                        }
                    }
                    SkuLoginAvatarBean loginBean = new SkuLoginAvatarBean();
                    loginBean.setUserGwNum(loginInfo.getCode());
                    loginBean.setUserMobile(loginInfo.getMobile());
                    loginBean.setSortLoginTime(0);
                    avatarManager.insert(loginBean);
                    // Both follow-up requests are fire-and-forget; their results land in
                    // preferences and do not block the navigation below.
                    fetchCustomerServicePhone();
                    checkServiceCodePower();
                    // The push setting defaults to on. When on, push is resumed only if it was
                    // stopped. When off, push is stopped, the alias is deleted with sequence 0 and
                    // the stored alias is removed.
                    if (PreferenceUtils.getPrefBoolean(mContext, "GwkeyPref", "jpush_open", true)) {
                        CommonUtils.logMessage("推送打开");
                        if (JPushInterface.isPushStopped(mContext)) {
                            JPushInterface.resumePush(mContext);
                        }
                    } else {
                        CommonUtils.logMessage("推送关闭");
                        JPushInterface.stopPush(GwtKeyApp.getInstance().getApplicationContext());
                        JPushInterface.deleteAlias(GwtKeyApp.getInstance().getApplicationContext(), 0);
                        PreferenceUtils.removePreference(QuickLoginActivity.this, "JputAlias", "alias");
                    }
                    List<String> arrName = phoneNumHistory;
                        /*  循环遍历集合是否有和输入的名字一样的名字  */
                    if (!arrName.contains(loginAccountEt.getText().toString().trim())) {
                        /* 历史记录集合最大存储3条记录 */
                        if (arrName.size() >= 3) {
                            phoneNumHistory.remove(arrName.size() - 1);
                        }
                            /*  没有相同的 就直接往集合里面添加  */
                        phoneNumHistory.add(0, loginAccountEt.getText().toString().trim());
                        phoneNumStore.saveList("myQuickPhoneNum", phoneNumHistory);
                    }
                    // Opens the main screen with position "1", then closes this screen and the
                    // password-login screen through its static instance.
                    Intent intent = new Intent(mContext, YJGMainActivity.class);
                    intent.putExtra("position", "1");
                    startActivity(intent);
                    finish();
                    PwdForLoginActivity.instance.finish();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(mContext, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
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
                ToastUtils.showShortToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 获取客服电话
     */
    private void fetchCustomerServicePhone() {
        // Sent without the activity argument used by the other requests; failures are ignored and
        // any previously stored service phone stays.
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getCustomerServicePhone(), new SkuRetrofitManage.RequestCallback<ServiceCodeInfoResp>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Response<SkuBaseResponse<ServiceCodeInfoResp>> response) {
                // On code "1000" the resData phone field holds a JSON string, and only its Value1
                // is kept under "service_phone".
                if (TextUtils.equals("1000", response.body().getCode())) {
                    String orginPhone = response.body().getResData().getCustomerServicePhone();
                    String phone = parseCustomerServicePhone(orginPhone);
                    PreferenceUtils.setPrefString(mContext, "GwkeyPref", "service_phone", phone);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Throwable t) {
            }
        });
    }

    /**
     * 从JSON中取客服电话号码(Value1)
     */
    private String parseCustomerServicePhone(String phone) {
        // Returns "" when the string is not valid JSON; optString also yields "" for a missing
        // Value1. The other keys are read only for the log line.
        String phoneResult = "";
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(phone);
            String code = json.optString("Code");
            String name = json.optString("Name");
            String order = json.optString("Order");
            String value1 = json.optString("Value1");
            phoneResult = value1;
            String value2 = json.optString("Value2");
            Log.i("tag", "code=" + code + ",name=" + name + ",order=" + order + ",value1=" + value1 + ",value2=" + value2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phoneResult;
    }

    /**
     * 判断用户是否是服务码收益人
     */
    private void checkServiceCodePower() {
        // Relies on saveLoginInfo having already stored the encrypted "gwNumber" for this login.
        String ownerCode = decryptValue(PreferenceUtils.getPrefString(mContext, "GwkeyPref", "gwNumber", null));
        List<String> serviceOwnerCodes = new ArrayList<>();
        serviceOwnerCodes.add(ownerCode);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is assembled by hand around the Gson array, e.g. {"serviceOwnerCodes":["A1"]}
        // for a single owner code.
        RequestBody body = RequestBody.create(mediaType, "{\"serviceOwnerCodes\":" + CommonUtils.gson.toJson(serviceOwnerCodes) + "}");
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getServiceCodeCountByOwnerCode(body), new SkuRetrofitManage.RequestCallback<ServiceCodeCountByOwnerCodeBeam>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> call, Response<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> response) {
                TipDialogHelper.dismissDialog();
                // The flag is true only when the first list entry reports isServiceCodeOwner; any
                // missing body, data or empty list stores false, while a network failure leaves
                // the earlier value in place.
                if (response != null && response.body() != null) {
                    if (response.body().getResData() != null && response.body().getResData().getList() != null
                            && response.body().getResData().getList().size() > 0 &&
                            response.body().getResData().getList().get(0).isServiceCodeOwner()) {
                        PreferenceUtils.setPrefBoolean(mContext, "GwkeyPref", "hasServiceCodePower", true);
                    } else {
                        PreferenceUtils.setPrefBoolean(mContext, "GwkeyPref", "hasServiceCodePower", false);
                    }
                } else {
                    PreferenceUtils.setPrefBoolean(mContext, "GwkeyPref", "hasServiceCodePower", false);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> call, Throwable t) {
            }
        });
    }
    /**
     * 查询登录用户头像列表
     */
    private List<SkuLoginAvatarBean> queryLoginAvatars() {
        // Returns up to the ten highest-Id rows with a non-empty UserGwNum, newest first;
        // quickLogin calls it repeatedly while it deletes and updates rows.
        return avatarManager.queryBuilder().where(SkuLoginAvatarBeanDao.Properties.UserGwNum.notEq(""))
                .orderDesc(SkuLoginAvatarBeanDao.Properties.Id).limit(10).build().list();
    }

    /**
     * Inner class so the ticks can update checkCodeBtn directly; the button stays disabled for the
     * whole countdown.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42500 ms remaining shows "42s".
            checkCodeBtn.setText(millisUntilFinished / 1000 + "s");
            checkCodeBtn.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button once the 60 seconds elapse.
            checkCodeBtn.setText("获取验证码");
            checkCodeBtn.setEnabled(true);
        }
    }

    @Override
    public void onCodeReceived(String code) {
        try {
            // 短信内容含验证码, 不写入日志
            CommonUtils.log("log------**", "sms received");
            // The code field is filled only when the message contains both marker substrings;
            // extraction is delegated to smsReceiver, and any exception, including one from
            // smsReceiver, is caught and printed.
            if (!TextUtils.isEmpty(code) && code.contains("示例宝") && code.contains("验证码")) {
                checkCodeEt.setText(smsReceiver.extractCode(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the adapter with the list it was given; the selected number replaces the field
     * text and the popup closes, which also resets the arrow.
     */
    @Override
    public void onAccountSelected(List<String> phoneNumHistory, int position) {
        loginAccountEt.setText(phoneNumHistory.get(position));
        loginAccountEt.setSelection(loginAccountEt.getText().length());
        accountPopup.dismiss();
    }
    /**
     * 保存用户信息
     */
    public void saveLoginInfo(LoginInfo loginInfo) {
        // A null loginInfo saves nothing. The full profile, user name, phone, token and number are
        // stored through encryptValue, while ids, type, tempID and currency symbol are stored as
        // they are.
        if (loginInfo != null) {
            GwtKeyApp.getInstance().setUserBean(loginInfo);
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "AddressInfo", encryptValue(CommonUtils.gson.toJson(loginInfo)));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "uid", loginInfo.getUid());
            PreferenceUtils.setPrefInt(mContext, "GwkeyPref", "id", loginInfo.getId());
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "userName", encryptValue(loginInfo.getUserName()));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "phone", encryptValue(loginInfo.getMobile()));
            PreferenceUtils.setPrefInt(mContext, "GwkeyPref", "userType", loginInfo.getUserType());
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "token", encryptValue(loginInfo.getToken()));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "gwNumber", encryptValue(loginInfo.getCode()));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "tempID", loginInfo.getTempID());
            // The preference key is the raw, untrimmed text of the account field, and its value is
            // the encrypted "0".
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", loginAccountEt.getText().toString(), encryptValue("0"));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "currencySymbol", loginInfo.getCurrencySymbol());
            // Read back by setupViews on the next visit to pre-fill the account field.
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "quick_login_account", loginAccountEt.getText().toString().trim());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching checkCodeBtn after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
