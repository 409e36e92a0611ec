/*
 * Collects a company bank account for withdrawals, checks it, and saves it on the server as JSON.
 * On creation the screen records the user code, IP address, device ID and app version name, and
 * starts loading the bank list. The user then picks a bank, a province/city/district and uploads a
 * licence image, and each of these fills fields that validation later requires. Confirming runs
 * validateInput, then asks the server whether the entered name matches the default account name: a
 * match saves at once, while a mismatch first shows a disclaimer whose acceptance is recorded on
 * the server before saving. After a successful save, the launch "tag" extra decides which screen
 * comes back to the front and which EventBus message is posted.
 */
package com.dratetix.yjg.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.picker.OptionPicker;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.AppInfoUtil;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.ui.UriUtils;
import com.dratetix.yjg.weelview.AddressPicker;
import com.dratetix.yjg.widget.ViewPagerActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.NetworkUtils;
import com.bellavio.library.bean.AllBankInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.PublicAccountInfoReq;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.BitmapUtils;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, so every tap on a bound control arrives in onClick and
 * is dispatched by view ID.
 */
@NBSInstrumented
public class SkuAddPublicAccountActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Passed to Matisse's forResult and matched in onActivityResult; results arriving with any
     * other request code are not treated as a picked licence image.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2017;
    private Activity activity;
    /**
     * Stays null unless the launching intent carried a non-empty "tag" extra. After a successful
     * save it is compared with two activity names to choose where to return; any other value
     * leaves the user on this screen once the success tip closes.
     */
    private String source;
    AlertDialog.Builder dialogBuilder;
    /**
     * Kept as a field so the refuse button and the disclaimer-record callback can both dismiss the
     * same dialog.
     */
    private AlertDialog disclaimerDialog;
    /**
     * Filled only when the bank list response code equals "1000"; while it is null or empty, the
     * bank field shows a toast instead of a picker.
     */
    private List<AllBankInfo> allBanks;
    /**
     * Rebuilt from allBanks each time the picker opens and in the same order, so a picker index is
     * also a valid index into allBanks.
     */
    private List<String> bankNames;
    /**
     * Created on the first tap on the area field and reused afterwards, so its listener is
     * registered once.
     */
    private AddressPicker areaPicker;

    private MaterialEditText accountNameEdit, bankNumberEdit, idCardNoEdit, branchBankNameEdit;
    private TextView bankNameText, areaText, sampleText;
    private ImageView electricPhotoView, deletePhotoView,defaultCheckImage;
    private LinearLayout defaultCheckLayout;
    private Button confirmButton;

    /**
     * validateInput copies accountName, accountNo, branchBankName and idCardNo from the inputs;
     * bankName and bankCode come only from the bank picker; fullArea is assigned by the area
     * picker but not read in this class.
     */
    private String accountName, accountNo, bankName, bankCode, branchBankName, idCardNo,fullArea;
    /**
     * Starts false, flipped by each tap on the default-check row, and sent as isDefault in the
     * save request.
     */
    private boolean isDefault;
    /**
     * userCode, ipAddress, deviceId and osVersion are captured once in onCreate and reused for the
     * name check and the disclaimer record.
     */
    private String userCode;
    private String ipAddress;
    private String deviceId;
    private String osVersion;

    /**
     * Empty means no licence image has been uploaded. uploadImage sets it to the path returned by
     * the server and the delete button clears it; validation and the photo tap both branch on
     * whether it is empty.
     */
    private String imageUrl = "";
    /**
     * All three stay empty until the area picker reports a selection, and validation rejects the
     * form while any of them is empty.
     */
    private String provinceCode = "",cityCode = "",districtCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_add_public_account);
        activity = this;
        // The extra is read only when non-empty, so a missing or empty tag leaves source null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            source = getIntent().getStringExtra("tag");
        }
        // Assumes a logged-in user, since the code is read straight from the stored login info.
        userCode = GwtKeyApp.getInstance().getLoginInfo().getCode();
        ipAddress = NetworkUtils.getIPAddress(true);
        deviceId = PhoneUtil.getUniqueID();
        osVersion = AppInfoUtil.getVersionName(activity);
        // The bank list request starts at once so it is usually ready by the time the bank field
        // is tapped; its callback only stores data, so it does not depend on the views bound
        // below.
        loadAllBanks();
        initTitleBar();
        bindViews();
    }

    private void initTitleBar() {
        YJGTitleBar mYjgTitleBar = findViewById(R.id.title_bar);
        mYjgTitleBar.setTitle(R.string.Add_withdrawal_account);
        mYjgTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            // The title bar's right action does nothing on this screen.
            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * The seven controls that react to taps here all use this activity as their click listener.
     */
    private void bindViews() {
        accountNameEdit = findViewById(R.id.edit_account_name);
        idCardNoEdit = findViewById(R.id.edit_idcard_no);
        bankNameText = findViewById(R.id.tv_bank_name);
        bankNumberEdit = findViewById(R.id.edit_bank_number);
        branchBankNameEdit = findViewById(R.id.edit_open_account_name);
        areaText = findViewById(R.id.tv_area);
        electricPhotoView = findViewById(R.id.iv_electric_photo);
        deletePhotoView = findViewById(R.id.iv_delete_photo);
        sampleText = findViewById(R.id.tv_electric_sample);
        defaultCheckLayout = findViewById(R.id.layout_default_check);
        defaultCheckImage = findViewById(R.id.iv_default_check);
        confirmButton = findViewById(R.id.btn_confirm);
        bankNameText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        electricPhotoView.setOnClickListener(this);
        deletePhotoView.setOnClickListener(this);
        sampleText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        defaultCheckLayout.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one error is shown per tap.
     * Trimmed input is stored into fields that buildAccountRequest reads later, which is why a
     * save must follow a passing call. The returned Boolean is never null.
     */
    private Boolean validateInput() {
        accountName = accountNameEdit.getText().toString().trim();
        idCardNo = idCardNoEdit.getText().toString().trim();
        accountNo = bankNumberEdit.getText().toString().trim();
        branchBankName = branchBankNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            accountNameEdit.setError("请输入银行卡账户名");
            return false;
        } else if (accountName.length() > 400) {
            accountNameEdit.setError("账户名长度不允许超过400个字");
            return false;
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtil.show(activity, "请选择开户银行", Toast.LENGTH_LONG);
            return false;
        } else if (TextUtils.isEmpty(accountNo)) {
            bankNumberEdit.setError("请输入公司银行账号");
            return false;
        } else if (accountNo.length() < 6 || accountNo.length() > 30) {
            bankNumberEdit.setError("银行账号应为6-30位数字");
            return false;
        } else if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(districtCode)) {
            ToastUtil.show(activity, "省/市/区信息填写错误", Toast.LENGTH_LONG);
            return false;
        }  else if (TextUtils.isEmpty(branchBankName)) {
            branchBankNameEdit.setError("请输入绑卡银行支行名称");
            return false;
        }
        // Only emptiness is checked here, whatever the wording of the toast.
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtil.show(activity, "收款信息身份证号格式不正确", Toast.LENGTH_LONG);
            return false;
        }
        // imageUrl becomes non-empty only after a successful upload, so a picked but not yet
        // uploaded image does not pass.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.show(activity, "请上传开户银行许可证电子版", Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * 判断账户名是否为默认银行卡账户名
     */
    private void checkBankAccountName(String userCode, String name) {
        // The loading dialog opened here is closed in onResponse before either branch opens its
        // own dialog.
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        Map<String, String> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("name", name);
        // The server receives the user code and the trimmed account name as query values and
        // answers with a Boolean in resData.
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().isDefaultBankAccountName(map);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // resData is unboxed in the condition below: false leads to the disclaimer, true
                // saves directly.
                Boolean isSame = response.body().getResData();
                if (!isSame) {   //默认银行账户名和非默认银行账户名不相同=>弹出免责声明
                    showDisclaimerDialog();
                } else {    // 否则正常提交非默认银行账户信息
                    submitBankAccount();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable e) {

            }
        });
    }

    /**
     * 提交免责声明参数到服务器
     * 成功后再将银行账户信息保存到服务器
     */
    private void submitDisclaimerRecord(String userCode, String ipAddress, String deviceId,
                                        String os, String osVersion, int type, String bankName, String bankAccountNO) {
        // Every value is sent as a string; type is turned into text by concatenation, so 1 is sent
        // as "1".
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        Map<String, String> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("ipAddress", ipAddress);
        map.put("deviceID", deviceId);
        map.put("os", os);
        map.put("osVersion", osVersion);
        map.put("type", type + "");
        map.put("bankName", bankName);
        map.put("bankAccountNO", bankAccountNO);
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().
                addDisclaimerRecord(map), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // The disclaimer closes whatever the result, so a rejection leaves the user on the
                // form, where confirming again repeats the name check.
                if (disclaimerDialog != null && disclaimerDialog.isShowing()) {
                    disclaimerDialog.dismiss();
                }
                // resData true continues to the save; false shows the server description when
                // there is one, and does nothing visible when the description is empty.
                if (response.body().getResData()) {
                    submitBankAccount();
                } else {
                    if (!TextUtils.isEmpty(response.body().getDescription())) {
                        TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), response.body().getDescription(), "",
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
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable e) {

            }
        });
    }

    private void showAreaPicker() {
        // Lazy creation keeps one picker, and so one listener, for the life of the screen.
        if (areaPicker == null) {
            areaPicker = new AddressPicker(this,
                    findViewById(R.id.tv_area), "").setOnAddressSelectedListener(new AddressPicker.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(String province, String city, String town, String code1, String code2, String code3) {
                    // The label keeps spaces while fullArea does not: choosing A, B and C shows "A
                    // B C" and stores "ABC".
                    areaText.setText(province + " " + city + " " + town);
                    provinceCode = code1;
                    cityCode = code2;
                    districtCode = code3;
                    fullArea = province + city + town;
                }
            });
        }
        areaPicker.show();
    }

    /**
     * Request permission for store the image
     *
     * @param view
     */
    private void requestStoragePermission(View view) {
        // Copied into a final local so the anonymous observer can read the tapped view's ID when
        // the result arrives.
        final View inputView = view;
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a Boolean for the single requested permission, which onNext casts
        // and passes on.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handlePermissionResult((Boolean) value);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handlePermissionResult(Boolean isGranted) {
                        if (isGranted) {
                            // With the permission granted, only the licence photo's ID opens the
                            // picker; any other view passed in does nothing.
                            switch (inputView.getId()) {
                                case R.id.iv_electric_photo:
                                    openImagePicker();
                                    break;
                            }
                        } else {
                            Toast.makeText(SkuAddPublicAccountActivity.this, "请求权限失败", Toast.LENGTH_LONG).show();
                        }
                    }

                });
    }

    /**
     * After granted the permission,open the matisse image picker.
     */
    private void openImagePicker() {
        // Limited to JPEG and PNG with at most one selection, which is why onActivityResult reads
        // only the first URI; the result comes back under REQUEST_CODE_PICK_IMAGE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(REQUEST_CODE_PICK_IMAGE);
    }

    private void loadAllBanks() {
        // Either connectivity check passing is enough to send the request.
        if (NetworkUtils2.isConnected(this) || NetworkUtils2.isAvailable(this)) {
        Call allBanks = SkuRetrofitManage.getInstance().getHttpServiceConnection().getAllBanks();
        SkuRetrofitManage.sendRequest(activity, allBanks, new SkuRetrofitManage.RequestCallback<List<AllBankInfo>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<AllBankInfo>>> call, Response<SkuBaseResponse<List<AllBankInfo>>> response) {
                String code = response.body().getCode();
                // Only code "1000" stores the list; any other code leaves allBanks as it was.
                if (TextUtils.equals("1000",code)) {
                    SkuAddPublicAccountActivity.this.allBanks = response.body().getResData();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<AllBankInfo>>> call, Throwable e) {

            }
        });
        } else {
            // Offline, no request is made, and since this method runs only from onCreate the bank
            // list stays empty until the screen is opened again.
            ToastUtil.show(SkuAddPublicAccountActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_delete_photo:
                // Clearing imageUrl both fails validation again and makes the next photo tap open
                // the picker instead of the preview.
                imageUrl = "";
                Glide.with(activity).load(R.drawable.icon_camera).into(electricPhotoView);
                deletePhotoView.setVisibility(View.GONE);
                break;
            case R.id.layout_default_check:
                isDefault = !isDefault;
                updateDefaultCheckBox();
                break;
            case R.id.iv_electric_photo:
                // With no uploaded image the tap asks for storage permission and then opens the
                // picker; once an image exists, the same tap previews it.
                if (TextUtils.isEmpty(imageUrl)) {
                    requestStoragePermission(v);
                } else {
                    //单个大图预览
                    previewImage(imageUrl);
                }
                break;
            case R.id.tv_electric_sample:
                CommonUtils.showSampleImage(activity, R.drawable.sample_store_msg_open_bank, "开户银行许可证", "需文字清晰、边框完整");
                break;
            case R.id.tv_area:
                showAreaPicker();
                break;
            case R.id.tv_bank_name:
                showBankPicker();
                break;
            case R.id.btn_confirm:
                // The save chain starts only after every check passes and continues in
                // checkBankAccountName.
                if (validateInput()) {
                    checkBankAccountName(userCode, accountName);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void previewImage(String imageUrl) {
        Intent intent = new Intent(this, ViewPagerActivity.class);
        ArrayList<String> imageList = new ArrayList<>();
        // The stored path is turned into a displayable URL with CommonUtils.getImageUrl, and the
        // viewer gets a one-item list with pic_num 1.
        imageList.add(CommonUtils.getImageUrl(imageUrl));
        intent.putStringArrayListExtra("pic_list", imageList);
        intent.putExtra("pic_num", 1);
        startActivity(intent);
    }


    /**
     * Shows the current isDefault value as a checked or unchecked image.
     */
    private void updateDefaultCheckBox() {
        if (isDefault) {
            defaultCheckImage.setImageResource(R.drawable.check_true);
        } else {
            defaultCheckImage.setImageResource(R.drawable.check_false);
        }
    }


    private PublicAccountInfoReq buildAccountRequest() {
        // Reads the uid from the "GwkeyPref" preferences, falling back to an empty string when
        // none is stored.
        String userUID = PreferenceUtils.getPrefString(activity, "GwkeyPref", "uid", "");
        PublicAccountInfoReq reqBean = new PublicAccountInfoReq();
        reqBean.setUserUID(userUID);
        reqBean.setAccountName(accountName);
        reqBean.setBankName(bankName);
        reqBean.setBankCode(bankCode);
        reqBean.setAccountNO(accountNo);
        reqBean.setBranchBankName(branchBankName);
        reqBean.setIdCardNO(idCardNo);
        reqBean.setIsDefault(isDefault);
        // Only the area codes go into the nested contact info, not the area names shown on screen.
        PublicAccountInfoReq.AccountContactInfoBean accountContactInfoBean = new PublicAccountInfoReq.AccountContactInfoBean();
        accountContactInfoBean.setProvince(provinceCode);
        accountContactInfoBean.setCity(cityCode);
        accountContactInfoBean.setDistrict(districtCode);
        reqBean.setAccountContactInfo(accountContactInfoBean);
        return reqBean;
    }

    private void showBankPicker() {
        bankNames = new ArrayList<>();
        // A null or empty allBanks leaves bankNames empty, which leads to the toast below instead
        // of a picker.
        if(allBanks!=null&&allBanks.size()>0){
            for (int i = 0; i < allBanks.size(); i++) {
                bankNames.add(allBanks.get(i).getBankName());
            }
        }
        if (bankNames!=null&&bankNames.size()>0){
            OptionPicker picker = new OptionPicker(this, bankNames);
            picker.setCanLoop(false);
            picker.setLineSpacing(0.0F);
            picker.setOffset(1);
            picker.setDividerVisible(true);
            picker.setTextSize(18);
            picker.setTextColor(0xFF2CA4AB, 0xFF181818);
            picker.setDividerColor(14803425);
            picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int index, String item) {
                    // index points into allBanks as well, because bankNames was built from it in
                    // the same order just before the picker opened.
                    bankName = item;
                    bankCode = allBanks.get(index).getBankCode();
                    bankNameText.setText(bankName);
                }
            });
            picker.show();
        }else {
            ToastUtil.show(activity, "暂无开户银行", Toast.LENGTH_LONG);
        }

    }

    private void uploadImage(String imagePath) {
        // The loading dialog is shown before the connectivity check, so the offline branch below
        // has to close it itself.
        TipDialogHelper.getInstance().showLoading(activity, "正在上传...");
        if (NetworkUtils2.isConnected(activity) || NetworkUtils2.isAvailable(activity)) {
            File file = new File(imagePath);// 创建 RequestBody，用于封装构建RequestBody
            // The file is sent as an octet-stream part named "aFile", together with a fixed
            // description part.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);// MultipartBody.Part，aFile 为上传参数名
            MultipartBody.Part body = MultipartBody.Part.createFormData("aFile", file.getName(), requestFile);// 添加描述
            RequestBody description =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"), "This is a description");// 执行请求
            Call<ResponseBody> observable = SkuRetrofitManage
                    .getInstance()
                    .getHttpServiceConnection()
                    .uploadImage(description, body);
            // Runs asynchronously; the callbacks below update the image state when the response
            // arrives.
            observable.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    TipDialogHelper.dismissDialog();
                    String result = null;
                    try {
                        // A null body gives an empty string, and an IOException leaves result
                        // null; in both cases the image state is left unchanged.
                        result = response.body() != null ? response.body().string() : "";
                        result = result.trim();
                        CommonUtils.log("-------------", result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        // Every double quote is removed, so a body of "img/a.jpg" wrapped in
                        // quotes is stored as img/a.jpg.
                        if (result.contains("\"")) {
                            result = result.replace("\"", "");
                        }
                        ToastUtil.show(activity, "上传图片成功", Toast.LENGTH_LONG);
                        CommonUtils.logMessage("uploadImage success imageUri" + result);
                        // The raw path is stored; both the thumbnail here and the preview convert
                        // it with getImageUrl before loading.
                        imageUrl = result;
                        deletePhotoView.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(CommonUtils.getImageUrl(result)).into(electricPhotoView);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On failure only a tip is shown; imageUrl keeps its previous value.
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), "上传失败，请重新上传", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            });
        } else {
            TipDialogHelper.dismissDialog();
            ToastUtil.show(this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        }
    }

    /**
     * 弹出免责声明对话框
     */
    private void showDisclaimerDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_disclaimer_protocol, null);
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Agreeing sends "Android" as the os and 1 as the type, with the chosen bank name
                // and the entered account number; the dialog stays open until the record request
                // answers.
                submitDisclaimerRecord(userCode, ipAddress, deviceId, "Android", osVersion, 1, bankName, accountNo);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        view.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Refusing only closes the dialog; nothing is sent, and the user can confirm
                // again.
                if (disclaimerDialog != null && disclaimerDialog.isShowing()) {
                    disclaimerDialog.dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Each call builds a new dialog and replaces the disclaimerDialog reference, so the
        // dismiss calls act on the most recent one.
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(view);
        disclaimerDialog = dialogBuilder.show();
    }

    private void submitBankAccount() {
        TipDialogHelper.getInstance().showLoading(activity, "正在添加...");
        // Relies on validateInput having just filled the account fields and on the pickers having
        // set the bank and area values.
        PublicAccountInfoReq req = buildAccountRequest();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // Gson serialises the request through the instrumentation wrapper, and the result is sent
        // as a UTF-8 JSON body.
        String json = NBSGsonInstrumentation.toJson(gson , req);
        RequestBody body = RequestBody.create(mediaType,json);
        // The JSON is built before the connectivity check, and the offline branch closes the
        // loading dialog that was already shown.
        if (NetworkUtils2.isConnected(this) || NetworkUtils2.isAvailable(this)) {
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().addBusinessBankAccount(body);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                String code = response.body().getCode();
                // Only code "1000" counts as success; any other code shows the server's
                // description.
                if (TextUtils.equals("1000",code)) {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), getResources().getString(R.string.bind_bank_card_success), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            // A source of "SkuWalletActivity" posts "1" and a source of
                            // "SkuWithdrawalCashActivity" posts "ok" before returning.
                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target
                            // forward and closes the activities above it in the task, this one
                            // included.
                            if ("SkuWalletActivity".equals(source)) {
                                EventBus.getDefault().post(new StringHolder("1"));
                                Intent intent = new Intent(SkuAddPublicAccountActivity.this, SkuWalletActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else if ("SkuWithdrawalCashActivity".equals(source)) {
                                EventBus.getDefault().post(new StringHolder("ok"));
                                Intent intent = new Intent(SkuAddPublicAccountActivity.this, SkuWithdrawalCashActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), response.body().getDescription(), "",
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
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable e) {

            }
        });
        } else {
            TipDialogHelper.dismissDialog();
            ToastUtil.show(SkuAddPublicAccountActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handled only when the request code matches, the result is OK and data is present, so a
        // cancelled pick changes nothing.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // Get selected media
            List<Uri> selectedPictures = Matisse.obtainResult(data);
            CommonUtils.log("Matisse", "mSelected: " + selectedPictures.get(0));
            // Convert uri to absolute file path
            String imagePath = UriUtils.getPath(activity, selectedPictures.get(0));
            CommonUtils.log("UriToPath", imagePath);
            String compressImagePath;
            try {
                // Compress the image
                compressImagePath = BitmapUtils.compressImageUpload(UriUtils.getPath(activity, selectedPictures.get(0)));
            } catch (Exception e) {
                CommonUtils.logMessage(e.getMessage());
                ToastUtil.show(activity, "异常图片无法上传，请重新选择！", Toast.LENGTH_LONG);
                return;
            }
            CommonUtils.log("compress", compressImagePath);
            // The compressed copy is uploaded, not the originally picked file.
            uploadImage(compressImagePath);
        }
    }
    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // Both the back key and the title bar's left button end up here and simply finish the
        // activity.
        activity.finish();
    }

}
