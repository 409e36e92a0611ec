/*
 * Collects a bank card for the current user through a form: account holder, ID number, bank, card
 * number, branch, region and mobile. onCreate captures user and device details, requests the bank
 * list in the background and wires every clickable view to onClick. The bank picker fills bankName
 * and bankCode, and the address picker fills the province, city and district codes. On confirm,
 * validateInput copies the trimmed text fields into member fields, buildBankAccountParam packs all
 * of them into bankAccountParam, and the result goes to SkuMobileVerifyCodeActivity with the
 * incoming tag. validateInput must run before buildBankAccountParam, because the build step reads
 * only the member fields.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.picker.OptionPicker;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.AppInfoUtil;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.weelview.AddressPicker;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.NetworkUtils;
import com.bellavio.library.bean.AllBankInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.BankAccountParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加银行卡
 */
@NBSInstrumented
public class SkuAddBankActivity extends BaseNewActivity implements View.OnClickListener {

    private TextView addOtherAccountView;
    private TextView bankNameView;
    private MaterialEditText accountNameEdit;
    private MaterialEditText idCardEdit;
    private MaterialEditText bankNumberEdit;
    private MaterialEditText openAccountNameEdit;
    private MaterialEditText mobileEdit;
    private TextView areaView;
    private Button confirmButton;
    private LinearLayout defaultCheckLayout;
    private ImageView defaultCheckIcon;
    /**
     * 用户编号
     */
    private String userCode;
    /**
     * 设备特征码
     */
    private String deviceId;
    /**
     * App版本号
     */
    private String appVersion;
    /**
     * 设备ip
     */
    private String ipAddress;
    /**
     * Toggled by the default-account row and sent as the account's default flag.
     */
    private boolean isDefault;
    private Activity activity;
    private String accountName;
    private String idCardNo;
    private String bankName;
    private String bankCode;
    private String accountNo;
    private String branchBankName;
    private String mobile;
    private String area;
    /**
     * These start as "" so validateInput rejects the form until an address is picked. They hold
     * region codes, not names.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private BankAccountParam bankAccountParam;
    /**
     * Stays null until the bank list request returns code "1000". showBankPicker indexes it by the
     * picker position.
     */
    private List<AllBankInfo> allBanks;
    private AddressPicker addressPicker;
    /**
     * Passed unchanged to the next screens; it stays null when the extra is missing or empty.
     */
    private String tag;
    AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    /**
     * Rebuilt on each picker open from allBanks, so its positions line up with allBanks.
     */
    private List<String> bankNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_add_bank);
        // Kept as a field so the anonymous callbacks and dialogs can refer to this screen.
        this.activity = this;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            tag = getIntent().getStringExtra("tag");
        }
        userCode = GwtKeyApp.getInstance().getCurrentUser().getCode();
        ipAddress = NetworkUtils.getIPAddress(true);
        deviceId = PhoneUtil.getUniqueID();
        appVersion = AppInfoUtil.getVersionName(activity);

        // The bank list loads asynchronously. If the user opens the bank picker before it arrives,
        // they get the "no banks" toast instead of a picker.
        loadAllBanks();
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("添加银行卡");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    private void initViews() {
        accountNameEdit = (MaterialEditText) findViewById(R.id.edit_account_name);
        idCardEdit = (MaterialEditText) findViewById(R.id.edit_idcard_no);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        bankNumberEdit = (MaterialEditText) findViewById(R.id.edit_bank_number);
        openAccountNameEdit = (MaterialEditText) findViewById(R.id.edit_open_account_name);
        areaView = (TextView) findViewById(R.id.tv_area);
        mobileEdit = (MaterialEditText) findViewById(R.id.edit_mobile);
        defaultCheckLayout = (LinearLayout) findViewById(R.id.layout_default_check);
        defaultCheckIcon = (ImageView) findViewById(R.id.iv_default_check);
        addOtherAccountView = (TextView) findViewById(R.id.tv_add_other_withdrawal_account);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        bankNameView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        defaultCheckLayout.setOnClickListener(this);
        addOtherAccountView.setOnClickListener(this);
    }

    /**
     * 输入验证
     *
     * @return
     */
    private Boolean validateInput() {
        // These trimmed values feed buildBankAccountParam, so the fields hold stale data until
        // this method has run.
        accountName = accountNameEdit.getText().toString().trim();
        idCardNo = idCardEdit.getText().toString().trim();
        accountNo = bankNumberEdit.getText().toString().trim();
        branchBankName = openAccountNameEdit.getText().toString().trim();
        mobile = mobileEdit.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure. Text-field errors appear on
        // the field itself, while bank and region errors appear as toasts.
        if (TextUtils.isEmpty(accountName)) {
            accountNameEdit.setError("账户名不能为空");
            return false;
        } else if (accountName.length() > 400) {
            accountNameEdit.setError("账户名长度不允许超过400个字");
            return false;
        } else if (TextUtils.isEmpty(idCardNo)) {
            idCardEdit.setError("身份证号不能为空");
            return false;
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtil.show(activity, "请选择开卡银行", Toast.LENGTH_LONG);
            return false;
        } else if (accountNo.length() < 6 || accountNo.length() > 30) {
            bankNumberEdit.setError("请输入6-30位数字银行卡号");
            return false;
        } else if (TextUtils.isEmpty(branchBankName)) {
            openAccountNameEdit.setError("开户行名称不能为空");
            return false;
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            ToastUtil.show(activity, "省/市/区信息填写错误", Toast.LENGTH_LONG);
            return false;
        } else if (mobile.length() == 0) {
            mobileEdit.setError("手机号码不能为空");
            return false;
        } else if (mobile.length() != 11) {
            mobileEdit.setError("请输入正确的手机号码");
            return false;
        }

        return true;
    }

    /**
     * 提交填写的收款账号声明记录
     *
     * @param userCode
     * @param ipAddress
     * @param deviceId
     * @param os
     * @param osVersion
     * @param type
     * @param bankName
     * @param bankAccountNo
     */
    private void addDisclaimerRecord(String userCode, String ipAddress, String deviceId,
                                      String os, String osVersion, int type, String bankName, String bankAccountNo) {
        // The loading indicator is closed first thing in onResponse.
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        Map<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        params.put("ipAddress", ipAddress);
        params.put("deviceID", deviceId);
        params.put("os", os);
        // The OS version is sent with a "v" prefix, and the int type is sent as its decimal
        // string.
        params.put("osVersion", "v" + osVersion);
        params.put("type", "" + type);
        params.put("bankName", bankName);
        params.put("bankAccountNO", bankAccountNo);
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().addDisclaimerRecord(params);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A true result builds the parameter from the current member fields and continues
                // to SMS verification, the same as confirm. A false result shows the server
                // description in a one-button notice only when it is non-empty.
                if (response.body().getResData()) {
                    buildBankAccountParam();
                    Intent intent = new Intent(activity, SkuMobileVerifyCodeActivity.class);
                    intent.putExtra("tag", tag);
                    intent.putExtra("bankInfo", bankAccountParam);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(response.body().getDescription())) {
                        TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                TipDialogHelper.dismissDialog();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    /**
     * 显示地址选择器
     */
    private void showAddressPicker() {
        // The picker is created on first use and reused on later taps.
        if (addressPicker == null) {
            addressPicker = new AddressPicker(this, findViewById(R.id.tv_area), "")
                    .setOnAddressSelectedListener(new AddressPicker.OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(String provinceName, String cityName, String districtName, String provinceCode, String cityCode, String districtCode) {
                            // The view shows the names separated by spaces, while area stores them
                            // concatenated and the three fields store the codes used for
                            // validation and submission.
                            areaView.setText(provinceName + " " + cityName + " " + districtName);
                            province = provinceCode;
                            city = cityCode;
                            district = districtCode;
                            area = provinceName + cityName + districtName;
                        }
                    });
        }
        addressPicker.show();
    }

    /**
     * 加载开卡银行
     */
    private void loadAllBanks() {
        // With neither Wi-Fi nor mobile data connected, no request is made and allBanks stays
        // null.
        if (!NetworkUtils2.isWifiConnected(this) && !NetworkUtils2.isMobileConnected(this)) {
            ToastUtil.show(this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            return;
        }
        Call<SkuBaseResponse<List<AllBankInfo>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getAllBanks();
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<List<AllBankInfo>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<AllBankInfo>>> call, Response<SkuBaseResponse<List<AllBankInfo>>> response) {
                // Only response code "1000" is accepted. Any other code leaves allBanks unchanged.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    allBanks = response.body().getResData();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<AllBankInfo>>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each click is wrapped in matching enter and exit calls to the NBS event trace engine.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Nothing is sent here; a valid form is packaged and handed to the verification
                // screen.
                if (validateInput()) {
                    buildBankAccountParam();
                    Intent intent = new Intent(activity, SkuMobileVerifyCodeActivity.class);
                    intent.putExtra("tag", tag);
                    intent.putExtra("bankInfo", bankAccountParam);
                    startActivity(intent);
                }
                break;
            case R.id.layout_default_check:
                // The flag is flipped first so updateDefaultCheck draws the new state.
                isDefault = !isDefault;
                updateDefaultCheck();
                break;
            case R.id.tv_add_other_withdrawal_account:
                // The alternative account screen receives only the tag, not any of the fields
                // entered here.
                Intent intent = new Intent(this, SkuAddPublicAccountActivity.class);
                intent.putExtra("tag", tag);
                startActivity(intent);
                break;
            case R.id.tv_area:
                showAddressPicker();
                break;
            case R.id.tv_bank_name:
                showBankPicker();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 更新默认账户
     */
    private void updateDefaultCheck() {
        if (isDefault) {
            defaultCheckIcon.setImageResource(R.drawable.check_true);
        } else {
            defaultCheckIcon.setImageResource(R.drawable.check_false);
        }
    }

    /**
     * 创建BankAccountParam
     */
    private void buildBankAccountParam() {
        // The user UID comes from the "GwkeyPref" preferences and is "" if it was never stored.
        String userUid = PreferenceUtils.getPrefString(activity, "GwkeyPref", "uid", "");
        bankAccountParam = new BankAccountParam();
        bankAccountParam.setAccountName(accountName);
        bankAccountParam.setIdCardNO(idCardNo);
        bankAccountParam.setBankName(bankName);
        bankAccountParam.setBranchBankName(branchBankName);
        bankAccountParam.setAccountNO(accountNo);
        bankAccountParam.setBankCode(bankCode);
        bankAccountParam.setUserUID(userUid);
        bankAccountParam.setDefault(isDefault);

        // Region codes and the mobile number are sent as a nested contact object, not on the
        // top-level parameter.
        BankAccountParam.AccountContactInfoBean accountContactInfo = new BankAccountParam.AccountContactInfoBean();
        accountContactInfo.setProvince(province);
        accountContactInfo.setCity(city);
        accountContactInfo.setDistrict(district);
        accountContactInfo.setMobile(mobile);
        bankAccountParam.setAccountContactInfo(accountContactInfo);
    }

    /**
     * 打开银行选择器
     */
    private void showBankPicker() {
        bankNames = new ArrayList<>();
        // With null or empty allBanks, bankNames stays empty and the toast below is shown instead
        // of a picker.
        if (allBanks != null && allBanks.size() > 0) {
            for (int i = 0; i < allBanks.size(); i++) {
                bankNames.add(allBanks.get(i).getBankName());
            }
        }
        if (bankNames == null || bankNames.size() <= 0) {
            ToastUtil.show(activity, "暂无开户银行", Toast.LENGTH_LONG);
            return;
        }

        OptionPicker picker = new OptionPicker(this, bankNames);
        picker.setCycleDisable(false);
        picker.setDividerRatio(0.0F);
        picker.setOffset(1);
        picker.setCanceledOnTouchOutside(true);
        picker.setTextSize(18);
        picker.setTextColor(0xFF2CA4AB, 0xFF181818);
        picker.setDividerColor(0x00E1E1E1);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                bankName = item;
                // The picker index is used directly on allBanks, which relies on bankNames having
                // been built in the same order.
                bankCode = allBanks.get(index).getBankCode();
                bankNameView.setText(bankName);
            }
        });
        picker.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly, and the title bar's back arrow routes here too.
        activity.finish();
    }

}
