/*
 * Password login screen: it reads an account and a password, packs them with a device id into one
 * tab-separated string, encrypts that with an RSA public key already kept in preferences, and
 * posts the login request. On result code 1000 it saves the returned user data, adjusts push
 * settings, updates the account history, starts the service-phone and service-power requests, and
 * moves on to another screen. A history of recent accounts, trimmed to three when a new one is
 * added to a full list, feeds a drop-down popup under the account field. Every resume checks for
 * an app update. A hidden tools sheet can fill a test password or switch the server base URL,
 * which also clears user data.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AccountSelectAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.module.home.ShopHomeActivity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.update.AppUpdater;
import com.dratetix.yjg.update.UpdateAppHttpUtil;
import com.dratetix.yjg.util.AppInfoUtil;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.util.PrefsListStore;
import com.dratetix.yjg.util.PushAliasHelper;
import com.dratetix.yjg.weelview.ListUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.ServiceCodeInfoResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UpdateAppBean;
import com.bellavio.library.bean.UserOperateParam;
import com.bellavio.library.bean.requestjsonbean.ServiceCodeCountByOwnerCodeBeam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.net.data.HttpConfig;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.bellavio.library.util.password.DesUtil;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Opened through the router path or by explicit intents; it handles its own button clicks and the
 * account picks made in the history popup.
 */
@Route(path = "/PwdForLoginActivity/PwdForLoginActivity")
public class PwdForLoginActivity extends BaseNewActivity implements View.OnClickListener, AccountSelectAdapter.OnAccountSelectListener {
    private static final String TAG = "PwdForLoginActivity";
    @BindView(R.id.quick_login_btn)
    Button loginBtn;
    @BindView(R.id.registerTv)
    TextView registerTv;//注册
    @BindView(R.id.forgetPwdTv)
    TextView forgetPwdTv;//忘记密码
    @BindView(R.id.pwdEt)
    EditText pwdEt;//输入密码
    @BindView(R.id.loginAccountEt)
    EditText loginAccountEt;//输入帐号
    /**
     * Used only as the first content view of the history popup, and setContentView replaces it
     * before the popup shows.
     */
    @BindView(R.id.layout_gwnum)
    LinearLayout layout_gwnum;
    @BindView(R.id.arrowIv)
    ImageView arrowIv;
    @BindView(R.id.delectIv)
    ImageView delectIv;
    /**
     * Rebuilt each time the popup opens, over the current accountList.
     */
    private AccountSelectAdapter accountAdapter;
    /**
     * Kept in a field because onAccountSelected dismisses it after a pick; it is null until the
     * arrow has been tapped once.
     */
    private PopupWindow popupWindow;
    /**
     * List store named "GwNum"; the history is read and written under the key "myGwNum".
     */
    private PrefsListStore gwNumCache;
    /**
     * In-memory account history, newest first, with entries in upper case; it is written back to
     * gwNumCache only after a successful login with an account not already listed.
     */
    private List<String> accountList = new ArrayList<>();
    @BindView(R.id.tv_version_code)
    TextView mTvVersionName;
    @BindView(R.id.title_bar)
    YJGTitleBar titleBar;
    @BindView(R.id.icon_debug)
    ImageView icon_debug;
    /**
     * Held in a field so onDestroy can dismiss it if it is still showing.
     */
    private BottomSheetDialog envDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colour is set before the layout is inflated, with fitsSystemWindows off so
        // the cyan title bar reaches the top.
        getStatusBarHelper().setColor(R.color.cyan).setFitsSystemWindows(false).apply();
        setContentView(R.layout.new_forget_pwd_acitvity);
        // Views must be bound before initViews, which sets listeners and text on them.
        ButterKnife.bind(this);
        // Published right after binding so other screens can reach this activity through the
        // static field.
        instance = this;
        initViews();
        gwNumCache = new com.dratetix.yjg.util.PrefsListStore(mContext, "GwNum");
        // The saved history replaces the empty initial list, then ListUtils.clean runs over it
        // before its size is checked.
        accountList = gwNumCache.getList("myGwNum", String.class);
        accountList = ListUtils.clean(accountList);
        // The arrow shows only when there is history to pick from, so an empty list gives no popup
        // entry point.
        if (accountList.size() > 0) {
            arrowIv.setVisibility(View.VISIBLE);
            arrowIv.setImageResource(R.drawable.down);
        } else {
            arrowIv.setVisibility(View.GONE);
        }
        //增加弹框提示
        try {
            // A "tag" extra equal to "reLogin" shows a warning that can be closed only by its
            // confirm button; any exception from building it is swallowed so onCreate still
            // finishes.
            String getCancelTag = getIntent().getStringExtra("tag");
            if ("reLogin".equals(getCancelTag)) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PwdForLoginActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("").
                                setContentText(getString(R.string.dilog_submie_relonin_content)).
                                setConfirmText(getString(R.string.confirm)).
                                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                    }
                                });
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setCanceledOnTouchOutside(false);
                sweetAlertDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the title bar, the field watchers that enable the login button, click targets, the
     * remembered account, and the debug icon.
     */
    private void initViews() {
        titleBar.setTBackgroundRes(R.color.cyan);
        titleBar.setTitle("登录");
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setTitleEnableClick(false);
        titleBar.setLeftImg(R.drawable.close);
        titleBar.setRightText("快捷登录");
        titleBar.setRightTextColor(getResources().getColor(R.color.white));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                //由哪一个页面转过来
                if (TextUtils.isEmpty(getIntent().getStringExtra("tag")) || (!TextUtils.isEmpty(getIntent().getStringExtra("tag")) && !"reLogin".equals(getIntent().getStringExtra("tag")))) {
                    finish();
                    startActivity(new Intent(mContext, YJGMainActivity.class));
                } else {
                    startActivity(new Intent(mContext, YJGMainActivity.class));
                }
            }

            @Override
            public void onRightClick(View v) {
                // The right title action switches to the quick login screen without finishing this
                // one.
                startActivity(new Intent(PwdForLoginActivity.this, QuickLoginActivity.class));
            }
        });

        // The version name is appended to whatever text the layout already gives this view.
        mTvVersionName.append(AppInfoUtil.getVersionName(mContext));
        loginAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button is enabled only while both fields hold at least one character;
                // this watcher and the password watcher keep the same rule from either side.
                if (s.length() > 0) {
                    if (pwdEt.length() > 0) {
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setEnabled(false);
                    }
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loginAccountEt.length() > 0 && s.length() > 0) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });
        loginBtn.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
        arrowIv.setOnClickListener(this);
        delectIv.setOnClickListener(this);
        // The account from the last successful login is restored, with the cursor placed after its
        // last character.
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(mContext, "GwkeyPref", "pwd_login_account", ""))) {
            loginAccountEt.setText(PreferenceUtils.getPrefString(mContext, "GwkeyPref", "pwd_login_account", ""));
            loginAccountEt.setSelection(loginAccountEt.getText().length());
        }
        // Each server base URL maps to a title suffix: the development, test and UAT hosts add a
        // label, while the production host keeps the plain title and hides the debug icon.
        if ("https://prod-server.example/".equals("https://prod-server.example/")) {
            titleBar.setTitle("登录");
            icon_debug.setVisibility(View.GONE);
        } else {
            icon_debug.setVisibility(View.VISIBLE);
            if ("https://prod-server.example/".equals("http://172.18.7.192/OpenAPI/")) {
                titleBar.setTitle("登录 - " + "开发");
            } else if ("https://prod-server.example/".equals("http://test-server.example:90/service/")) {
                titleBar.setTitle("登录 - " + "测试");
            } else if ("https://prod-server.example/".equals("https://uat-server.example/")) {
                titleBar.setTitle("登录 - " + "UAT");
            } else {
                titleBar.setTitle("登录");
            }
        }
        // The debug icon opens the tools sheet; this listener is set even when the icon is hidden.
        icon_debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolsDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears only the account field; the password stays.
            case R.id.delectIv:
                loginAccountEt.setText("");
                break;
            case R.id.arrowIv:
                // The arrow turns to "up" while the popup is open; the popup's dismiss listener
                // turns it back.
                showAccountPopup();
                arrowIv.setImageResource(R.drawable.up);
                break;
            case R.id.quick_login_btn:
                if (!TextUtils.isEmpty(loginAccountEt.getText().toString()) && !TextUtils.isEmpty(pwdEt.getText().toString())) {
                    // An empty argument makes login read the account from the field.
                    login("");
                } else {
                    ToastUtils.showShortToast("手机号或密码不能为空");
                }
                break;
            case R.id.registerTv:
                startActivity(new Intent(PwdForLoginActivity.this, RegisterActivity.class));
                break;
            case R.id.forgetPwdTv:
                startActivity(new Intent(PwdForLoginActivity.this, ForgotPwdActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static PwdForLoginActivity instance;

    /**
     * Builds a new popup each time, listing accountList in a vertical RecyclerView; a row pick
     * comes back through onAccountSelected.
     */
    private void showAccountPopup() {
        View popContent = LayoutInflater.from(this).inflate(R.layout.login_account_select, null);
        RecyclerView recyclerView = (RecyclerView) popContent.findViewById(R.id.accountRecyclerVeiw);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        accountAdapter = new AccountSelectAdapter(this, accountList);
        accountAdapter.setOnAccountSelectListener(this);
        recyclerView.setAdapter(accountAdapter);

        popupWindow = new PopupWindow(layout_gwnum, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popContent);
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup, which on older platform versions needs a non-null background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored under the account field; however the popup closes, the dismiss listener resets
        // the arrow.
        popupWindow.showAsDropDown(loginAccountEt);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowIv.setImageResource(R.drawable.down);
            }
        });
    }

    /**
     * Sends the login: the account is taken from the argument or, when that is empty, from the
     * trimmed field. The loading dialog opened first is closed on the missing-key return and in
     * both request callbacks.
     */
    private void login(String str) {
        TipDialogHelper.getInstance().showLoading(mContext, getString(R.string.login_account_loging));
        String account = "";
        if (str.isEmpty()) {
            str = loginAccountEt.getText().toString().trim();
        }
        account = str;
        int loginType;
        // Login type: 0 when PhoneUtils accepts the text as a cellphone number; otherwise 2 when
        // it starts with lowercase "gw" or its length is not 11; otherwise 1. So "GW123" gets 2
        // because of its length, and an 11-character account that is not a cellphone and has no
        // "gw" prefix gets 1.
        if (PhoneUtils.isCellphone(account)) {
            loginType = 0;
        } else if (account.startsWith("gw") || account.length() != 11) {
            loginType = 2;
        } else {
            loginType = 1;
        }
        String pwd = pwdEt.getText().toString();
        // The raw password is written to preferences before the request, so it is kept even if the
        // login then fails.
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "password", pwd);
        String deviceAlias = PreferenceUtils.createAlias(mContext);
        // The push alias is made from the device and bound before the request; the same alias goes
        // into the request as the device identity.
        PushAliasHelper.resumePushAndSetAlias(deviceAlias);
        String ip = PhoneUtil.getUniqueID();
        String aliasDevice = deviceAlias;
        UserOperateParam reqLogin = new UserOperateParam();
        reqLogin.setDeviceIdentity(aliasDevice);//极光推送绑定别名
        reqLogin.setClientSource("2");
        // Plaintext layout is type, upper-cased account, password, device id and the constant "3",
        // separated by tabs; for example type 2, account "gw12" and password "pw" give
        // "2\tGW12\tpw\t" + id + "\t3".
        String loginInfoBeforencrypt = loginType + "\t" + account.toUpperCase() + "\t" + pwd + "\t" + ip + "\t" + "3";
        String publickey = PreferenceUtils.getPrefString(mContext, "GwkeyPref", "publickey", "");
        // With no stored public key, the loading dialog closes and nothing is sent and nothing is
        // shown to the user.
        if (TextUtils.isEmpty(publickey)) {
            TipDialogHelper.dismissDialog();
            return;
        }
        // The public key is stored DES-encrypted and is decrypted before RSA encryption; the
        // Base64 result becomes loginInfo in the JSON body.
        String pu = decryptPassword(publickey);
        String encryInfo = RSACoder.encryptBySkuPubkeyToBase64(pu, loginInfoBeforencrypt);
        reqLogin.setLoginInfo(encryInfo);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson reqGson = new Gson();
        String reqJson = reqGson.toJson(reqLogin);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(JSON, reqJson);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .userLogin(requestBody), new SkuRetrofitManage.RequestCallback<LoginInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<LoginInfo>> call, Response<SkuBaseResponse<LoginInfo>> response) {
                TipDialogHelper.dismissDialog();
                // Only code "1000" counts as success; any other code shows the server's
                // description in an error dialog.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    //登录之前需要退出融云
                    if (RongIM.getInstance() != null)
                        RongIM.getInstance().logout();
                    LoginInfo resdat = response.body().getResData();
                    if (resdat != null)
                        CommonUtils.log("----------------币种", CommonUtils.gson.toJson(resdat));
                    // saveLoginInfo has to run before checkServicePower, which reads back the
                    // "gwNumber" value saved here; when resdat is null nothing is saved and that
                    // lookup reads a missing value.
                    saveLoginInfo(resdat);
                    fetchServicePhone();
                    checkServicePower();
                    // The push preference defaults to on: push is resumed if it was stopped; when
                    // it is off, push is stopped and the alias is deleted both remotely and from
                    // preferences.
                    boolean jpush_open = PreferenceUtils.getPrefBoolean(mContext, "GwkeyPref", "jpush_open", true);
                    if (jpush_open) {
                        CommonUtils.debug("推送打开");
                        if (JPushInterface.isPushStopped(mContext))
                            JPushInterface.resumePush(mContext);
                    } else {
                        CommonUtils.debug("推送关闭");
                        JPushInterface.stopPush(GwtKeyApp.getInstance().getApplicationContext());
                        JPushInterface.deleteAlias(GwtKeyApp.getInstance().getApplicationContext(), 0);
                        PreferenceUtils.removePreference(PwdForLoginActivity.this, "JputAlias", "alias");
                    }
                    // History update, newest first: with [A, B, C] and a new account D, the last
                    // entry C is dropped and D goes to the front, giving [D, A, B]. An account
                    // already listed is left where it is and nothing is saved.
                    List<String> list = accountList;
                    if (!list.contains(loginAccountEt.getText().toString().trim().toUpperCase())) {
                        if (list.size() >= 3) {
                            accountList.remove(list.size() - 1);
                        }
                        accountList.add(0, loginAccountEt.getText().toString().trim().toUpperCase());
                        gwNumCache.saveList("myGwNum", accountList);
                    }
                    // The "TAG" extra names the calling screen; when that is one of the two shop
                    // screens, this one just finishes so the user goes back there, and otherwise
                    // it opens the main screen with position "1".
                    String getActivityTag = getIntent().getStringExtra("TAG");
                    if (TextUtils.equals(getActivityTag, ShopHomeActivity.class.getName()) || TextUtils.equals(getActivityTag, SkuShopDetails.class.getName())) {
                        finish();

                    } else {
                        Intent it = new Intent(mContext, YJGMainActivity.class);
                        it.putExtra("position","1");
                        startActivity(it);
                        finish();
                    }
                    // Both events are posted after navigation has started, so listeners that are
                    // still alive can reload their lists and chat state.
                    EventBus.getDefault().post("refresh_list");
                    EventBus.getDefault().post("refresh_rongyun");
                } else {
                    SweetAlertDialog loginSweeDialog = new SweetAlertDialog(PwdForLoginActivity.this.mContext, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("").
                                    setContentText(response.body().getDescription()).
                                    setConfirmText(getString(R.string.confirm)).
                                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.cancel();

                                        }
                                    });
                    // Not cancelable, so only the confirm button closes the error.
                    loginSweeDialog.setCancelable(false);
                    loginSweeDialog.setCanceledOnTouchOutside(false);
                    loginSweeDialog.show();

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<LoginInfo>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * Fetches the customer service phone after a login and stores the parsed value under
     * "service_phone"; non-1000 codes and failures leave the stored value as it was.
     */
    private void fetchServicePhone() {
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getCustomerServicePhone(), new SkuRetrofitManage.RequestCallback<ServiceCodeInfoResp>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Response<SkuBaseResponse<ServiceCodeInfoResp>> response) {
                if (TextUtils.equals("1000", response.body().getCode())) {
                    String responseStr = response.body().getResData().getCustomerServicePhone();
                    String phoneStr = parseServicePhone(responseStr);
                    PreferenceUtils.setPrefString(mContext, "GwkeyPref", "service_phone", phoneStr);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Throwable t) {

            }
        });
    }

    /**
     * The phone field holds a JSON object as a string; only "Value1" is returned, the other fields
     * are just logged. A parse error returns "", and a missing key gives optString's empty
     * default.
     */
    private String parseServicePhone(String responseStr) {
        String value1 = "";
        try {
            JSONObject json = new JSONObject(responseStr);
            // 编码
            String code = json.optString("Code");
            // 名称
            String name = json.optString("Name");
            // 顺序
            String order = json.optString("Order");
            // 值
            value1 = json.optString("Value1");
            String value2 = json.optString("Value2");
            Log.i("tag", "code=" + code + ",name=" + name + ",order=" + order + ",value1=" + value1 + ",value2=" + value2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value1;
    }


    /**
     * Asks whether the logged-in number owns a service code: the decrypted "gwNumber" is sent as a
     * one-item list, for example {"serviceOwnerCodes":["X1"]}.
     */
    private void checkServicePower() {
        String gwNumber = decryptPassword(PreferenceUtils.getPrefString(mContext, "GwkeyPref", "gwNumber", null));
        List<String> gwlist = new ArrayList<>();
        gwlist.add(gwNumber);
        String json = CommonUtils.gson.toJson(gwlist);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String requestJson = "{\"serviceOwnerCodes\":" + json + "}";
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(mediaType, requestJson);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getServiceCodeCountByOwnerCode(requestBody),
                new SkuRetrofitManage.RequestCallback<ServiceCodeCountByOwnerCodeBeam>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> call, Response<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> response) {
                        // This also closes the loading dialog, which login has already closed.
                        TipDialogHelper.dismissDialog();
                        // Power is granted only when every level of the response exists, the list
                        // is not empty and its first entry is marked as owner; anything else
                        // stores false, while a failure stores nothing.
                        if (response != null && response.body() != null && response.body().getResData() != null && response.body().getResData().getList() != null && response.body().getResData().getList().size() > 0 && response.body().getResData().getList().get(0).isServiceCodeOwner()) {
                            PreferenceUtils.setPrefBoolean(mContext, "GwkeyPref", "hasServiceCodePower", true);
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
     * Stores the login result in the application object and in "GwkeyPref"; the full JSON, name,
     * phone, token and number go through encryptPassword, while uid, id, user type, tempID and
     * currency symbol are stored as they are. A null result saves nothing.
     */
    public void saveLoginInfo(LoginInfo resdat) {
        if (null != resdat) {
            GwtKeyApp.getInstance().setUserBean(resdat);
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "AddressInfo", encryptPassword(CommonUtils.gson.toJson(resdat)));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "uid", resdat.getUid());
            PreferenceUtils.setPrefInt(mContext, "GwkeyPref", "id", resdat.getId());
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "userName", encryptPassword(resdat.getUserName()));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "phone", encryptPassword(resdat.getMobile()));
            PreferenceUtils.setPrefInt(mContext, "GwkeyPref", "userType", resdat.getUserType());
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "token", encryptPassword(resdat.getToken()));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "gwNumber", encryptPassword(resdat.getCode()));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "tempID", resdat.getTempID());
            // The key here is the account text exactly as typed, not trimmed; its value is the
            // encrypted "0".
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", loginAccountEt.getText().toString(), encryptPassword("0"));
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "currencySymbol", resdat.getCurrencySymbol());
            // Trimmed account remembered so initViews can fill the field on the next visit.
            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "pwd_login_account", loginAccountEt.getText().toString().trim());
        }

    }


    /**
     * DES-decrypts with a fixed key; on any error it logs the input together with the exception
     * and returns "", so callers get an empty string rather than an exception.
     */
    @Override
    public String decryptPassword(String str) {
        String saveString = "";
        try {
            saveString = DesUtil.decryptDES(str, "DES_KEY_PLACEHOLDER");
        } catch (Exception ex) {
            LogManager.printAndWriteErrorLog(this.getClass().getName().toString(), this.getClass().getName().toString() + "-decryptDes-String-" + str + ex.toString());
            ex.printStackTrace();
        }
        return saveString;
    }

    /**
     * Called from the popup adapter: fills the field with the picked account, moves the cursor to
     * the end and closes the popup, which exists because the adapter is created only in
     * showAccountPopup.
     */
    @Override
    public void onAccountSelected(List<String> accountList, int position) {
        loginAccountEt.setText(accountList.get(position));
        loginAccountEt.setSelection(loginAccountEt.getText().length());
        popupWindow.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // After the dialog shows, the flag is replaced with the int 0; getStringExtra then returns
        // null, so later resumes do not show it again.
        if ("1".equals(intent.getStringExtra("doReLogin"))) {
            intent.putExtra("doReLogin", 0);
            TipDialogHelper.getInstance().showOneButtonTip(this, "", getString(R.string.dilog_submie_relonin_content),
                    "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
        }
        // Runs on every resume, so returning to this screen can offer the update again.
        checkAppUpdate();
    }

    private void checkAppUpdate() {
        String appName = AppInfoUtil.getPackageName(this);
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().checkVersion(appName), new SkuRetrofitManage.RequestCallback<UpdateAppBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<UpdateAppBean>> call, Response<SkuBaseResponse<UpdateAppBean>> response) {
                // Only isSuccess 1 with non-null data shows the dialog; other results and failures
                // are ignored.
                if (response.body().getIsSuccess() == 1) {
                    updateInfo = response.body().getResData();
                    if (updateInfo != null) {
                        // The download path from the response is appended to the image host prefix
                        // and then passed through HttpConfig.resolve.
                        String downUrl = HttpConfig.resolve("http://images.example/" + updateInfo.getDownLoadUrl());
                        showUpdateDialog(downUrl);
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<UpdateAppBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Set by checkAppUpdate before showUpdateDialog reads it, so it must not be cleared between
     * those two steps.
     */
    private UpdateAppBean updateInfo;

    /**
     * The URL comes in as an argument, but the update details come from the updateInfo field.
     */
    public void showUpdateDialog(String url) {
        new AppUpdater.Builder().setActivity(this).setUpdateUrl(url).setHttpManager(new UpdateAppHttpUtil()).build().showUpdate(updateInfo);
    }

    /**
     * Bottom sheet with two debug tools: row 0 opens the environment list, row 1 puts "123456"
     * into the password field. Every row tap closes the sheet, and Cancel closes it too.
     */
    public void showToolsDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_tools_dialog, null);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.id_list);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        // 打开菜单
        List<String[]> items = new ArrayList<>();
        items.add(new String[]{"切换环境"});
        items.add(new String[]{"默认密码123456"});
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ToolsAdapter menuAdapter = new ToolsAdapter(items);
        recyclerView.setAdapter(menuAdapter);
        // item的点击事件，第几个位置  item的整个view  RecycleView的数据
        menuAdapter.setOnItemClickListener(new ToolsItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (position) {
                    case 0:
                        showEnvDialog();
                        break;
                    case 1:
                        pwdEt.setText("123456");
                        // The cursor goes after the filled text, and the password watcher updates
                        // the login button.
                        pwdEt.setSelection(pwdEt.getText().length());
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Lists four environments as [label, base URL] pairs; the row position picks the pair.
     */
    private void showEnvDialog() {
        final List<String[]> items = new ArrayList<>();
        items.add(new String[]{"开发环境", "http://172.18.7.192/OpenAPI/"});
        items.add(new String[]{"测试环境", "http://test-server.example:90/service/"});
        items.add(new String[]{"UAT环境", "https://uat-server.example/"});
        items.add(new String[]{"生产环境", "https://prod-server.example/"});
        envDialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_tools_dialog, null);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.id_list);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ToolsAdapter menuAdapter = new ToolsAdapter(items);
        recyclerView.setAdapter(menuAdapter);
        // item的点击事件，第几个位置  item的整个view  RecycleView的数据
        menuAdapter.setOnItemClickListener(new ToolsItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // User data is cleared before the base URL changes, so a session from one server
                // does not carry over to another; the title then shows the chosen label.
                GwtKeyApp.getInstance().clearUserData();
                titleBar.setTitle("登录 - " + items.get(position)[0]);
                SkuRetrofitManage.setSkuUrl(items.get(position)[1]);
                envDialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                envDialog.dismiss();
            }
        });
        envDialog.setContentView(dialogView);
        envDialog.show();
    }

    /**
     * Minimal adapter for both tool sheets: each row shows element 0 of its string array, and
     * clicks are passed to one listener.
     */
    private class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolsViewHolder> {

        private List<String[]> items;
        private ToolsItemClickListener itemClickListener;

        private ToolsAdapter(List<String[]> items) {
            this.items = items;
        }

        @Override
        public ToolsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_list_tools, parent, false);
            ToolsViewHolder holder = new ToolsViewHolder(view);
            return holder;
        }

        private void setOnItemClickListener(ToolsItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onBindViewHolder(final ToolsViewHolder holder, int position) {
            holder.label.setText(items.get(position)[0]);
            // The listener is read while a row binds; both callers set it right after attaching
            // the adapter and before the sheet shows, so rows bind with it in place.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it matches
                        // the row as laid out.
                        int pos = holder.getLayoutPosition();
                        itemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Both branches give the list size, so an empty list gives 0 rows.
            return items.size() > 0 ? items.size() : 0;
        }


        class ToolsViewHolder extends RecyclerView.ViewHolder {

            private TextView label;

            private ToolsViewHolder(View view) {
                super(view);
                label = (TextView) view.findViewById(R.id.tv_tools_item);
            }
        }
    }

    /**
     * Click callback giving the row view and its layout position.
     */
    private interface ToolsItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * Back closes this screen and always opens the main screen, unlike the close button, which
     * with "reLogin" leaves this one in place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(mContext, YJGMainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (envDialog != null && envDialog.isShowing())
            envDialog.dismiss();
        // One that the system destroys stays here: the quick login finishes it through instance.
        if (instance == this && isFinishing())
            instance = null;
    }
}
