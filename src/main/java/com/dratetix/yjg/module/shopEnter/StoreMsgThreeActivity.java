/*
 * Collects the payout bank details for a store application, then submits the whole application.
 * onCreate starts the bank-list request, wires the views and fills them from the ShopApplyInfo
 * passed in the intent under "storeInfo". Each image slot runs this chain: storage permission, a
 * one-image picker, onActivityResult, then uploadPickedImage, which stores the server's returned
 * string in one of five image fields chosen by request code; a slot's close button clears its
 * field. Save runs validateInputs, then fillShopApplyInfo, saves the bean locally and, after
 * confirmation, posts it; back navigation compares a JSON snapshot taken in onResume to decide
 * whether to warn.
 */
package com.dratetix.yjg.module.shopEnter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.picker.OptionPicker;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.ui.UriUtils;
import com.dratetix.yjg.weelview.AddressPicker;
import com.dratetix.yjg.widget.ItemPicView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.AllBankInfo;
import com.bellavio.library.bean.BankCardImgBean;
import com.bellavio.library.bean.ShopApplyInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.BitmapUtils;
import com.bellavio.library.util.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 创建商店-收款信息界面
 */
@NBSInstrumented
public class StoreMsgThreeActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Request codes given to the picker's forResult and matched again in onActivityResult and in
     * the upload callback. Each code ties one picture slot to one image field, so the five values
     * must stay distinct.
     */
    private static final int REQ_BANK_LICENSE = 201;    //开户银行许可证
    private static final int REQ_ACCOUNT_FRONT = 202;   //结算账户证件照
    private static final int REQ_ACCOUNT_BACK = 203;
    private static final int REQ_BANK_FRONT = 204;      //银行证件照
    private static final int REQ_BANK_BACK = 205;

    /**
     * Replaced by the intent extra in loadIntentData. fillShopApplyInfo writes into this same
     * object, which is then serialized for local storage, for the back-press snapshot and for the
     * submit body.
     */
    private ShopApplyInfo shopApplyInfo = new ShopApplyInfo(); //店铺资料传递的对象
    private YJGTitleBar titleBar;
    /**
     * JSON of shopApplyInfo taken on every onResume; onBackPressed compares the refilled bean
     * against it to see whether anything changed.
     */
    private String lastSavedSnapshot;
    private TextView bankAccountLabel;//银行账号
    private TextView accountIdNumberLabel;//法人/个人身份证号
    //public:对公账户  private：对私账户
    private RadioGroup accountTypeGroup;
    private RadioButton publicAccountRadio, privateAccountRadio;
    //对公账户
    private LinearLayout publicAccountLayout;

    private ItemPicView openBankLicensePic;//开户银行许可证
    //对私账户
    private LinearLayout privateAccountLayout;

    private ItemPicView accountFrontIdPic;
    private ItemPicView accountBackIdPic;
    private ItemPicView bankFrontIdPic;
    private ItemPicView bankBackIdPic;

    /**
     * The activity itself, used as the context for toasts, dialogs, requests and picker callbacks;
     * it is set in onCreate before loadAllBanks needs it.
     */
    private Activity activity;

    //银行信息
    private String bankCode;

    /**
     * Rebuilt from allBankInfos every time the bank picker opens, in the same order, so a picker
     * position is also an index into allBankInfos.
     */
    private List<String> bankNames;
    private TextView openBankNameView, bankAddressView;
    private MaterialEditText bankAccountNameEdit, bankAccountNumberEdit, reservePhoneEdit, bankBranchEdit, idCardBindBankEdit;

    /**
     * Trimmed copies of the edit texts. They are refreshed only by validateInputs, and
     * fillShopApplyInfo copies them into the bean, so validateInputs must run first.
     */
    private String bankAccountName, bankAccountNumber, reservePhone, bankBranch;
    private TextView idCardFrontSampleView, idCardBackSampleView;
    private TextView bankCardFrontSampleView, bankCardBackSampleView;
    private TextView merchantProtocolView, openBankSampleView;//商户协议、开户许可证

    /**
     * 0 means private and 1 means public. Read only by fillViews to pick the radio and the images
     * to show; fillShopApplyInfo takes the type from the checked radio instead.
     */
    private int bankAccountType = 0; //0:对私; 1:对公
    private Button submitButton;

    /**
     * Server strings for uploaded images. An empty string means no image: the close listeners
     * reset a field to "", and validateInputs treats empty as missing.
     */
    private String openBankLicenseImg = "";//开户银行许可证
    private String bankCardFrontImg = "";
    private String bankCardBackImg = "";
    private String idCardFrontImgOfBindBank = "";
    private String idCardBackImgOfBindBank = "";

    /**
     * Area codes of the bank's location. They are loaded from the intent, replaced by the address
     * picker, and validateInputs rejects 0 for any of the three.
     */
    private int bankProvince = -1, bankCity = -1, bankDistrict = -1;


    /**
     * Null until getAllBanks answers with code "1000"; showBankPicker reads names from it and maps
     * the picked position back to a bank code.
     */
    private List<AllBankInfo> allBankInfos;//银行的基本信息
    private AddressPicker  addressPicker;

    /**
     * Order matters: the close-listener walk needs the inflated layout, and fillViews in
     * loadIntentData needs the views found by initViews. The activity is registered in
     * ActivityStack under its simple class name so other screens can find and finish it by that
     * name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_msg_three);
        bindCloseListeners((ViewGroup) getWindow().getDecorView());
        activity = this;
        ActivityStack.getInstance().addActivity(StoreMsgThreeActivity.class.getSimpleName(), activity);
        loadAllBanks();//银行信息
        initTitleBar();
        initViews();
        loadIntentData();
    }

    /**
     * The left title button calls finish directly, so it does not go through the unsaved-changes
     * check in onBackPressed. The right button does nothing.
     */
    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("第3步 收款信息");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initViews() {
        submitButton = (Button) findViewById(R.id.btn_save);
        accountTypeGroup = (RadioGroup) findViewById(R.id.rg_account_type);
        publicAccountRadio = (RadioButton) findViewById(R.id.rbt_public);
        privateAccountRadio = (RadioButton) findViewById(R.id.rbt_private);
        publicAccountLayout = (LinearLayout) findViewById(R.id.layout_public);
        privateAccountLayout = (LinearLayout) findViewById(R.id.layout_private);
        openBankNameView = (TextView) findViewById(R.id.tv_open_bank_name);
        bankAddressView = (TextView) findViewById(R.id.tv_bank_address);

        bankAccountNameEdit = (MaterialEditText) findViewById(R.id.edit_bank_account_name);
        bankAccountNumberEdit = (MaterialEditText) findViewById(R.id.edit_bank_account_number);//银行账号
        reservePhoneEdit = (MaterialEditText) findViewById(R.id.edit_bank_card_reserve_phone_number);
        bankBranchEdit = (MaterialEditText) findViewById(R.id.edit_bank_branch_name);
        idCardBindBankEdit = (MaterialEditText) findViewById(R.id.edit_public_idcard_bind_bank);

        merchantProtocolView = (TextView) findViewById(R.id.tv_yzg_merchant_protocol);
        openBankSampleView = (TextView) findViewById(R.id.tv_open_bank_sample);
        idCardFrontSampleView = (TextView) findViewById(R.id.tv_three_account_idcard_front_sample);
        idCardBackSampleView = (TextView) findViewById(R.id.tv_three_account_idcard_back_sample);
        bankCardFrontSampleView = (TextView) findViewById(R.id.tv_three_bank_front_sample);
        bankCardBackSampleView = (TextView) findViewById(R.id.tv_three_bank_back_sample);

        bankAccountLabel = (TextView) findViewById(R.id.tv_bank_account);

        accountIdNumberLabel = (TextView) findViewById(R.id.tv_account_id_number);

        // Clearing first leaves no account type selected until fillViews checks one. That check
        // fires the listener below and shows the matching layout.
        accountTypeGroup.clearCheck();
        // Switches between the public layout (bank license image) and the private layout (ID card
        // and bank card images). It also relabels the account-number and ID fields, so one set of
        // edit texts serves both account types.
        accountTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == publicAccountRadio.getId()) {
                    //对公
                    publicAccountLayout.setVisibility(View.VISIBLE);
                    privateAccountLayout.setVisibility(View.GONE);
                    bankAccountLabel.setText(getString(R.string.Company_bank_account));
                    bankAccountNumberEdit.setHint(getString(R.string.input_company_bank_account));
                    accountIdNumberLabel.setText(getString(R.string.Corporate_ID_number));
                } else if (checkedId == privateAccountRadio.getId()) {
                    //对私
                    publicAccountLayout.setVisibility(View.GONE);
                    privateAccountLayout.setVisibility(View.VISIBLE);
                    bankAccountLabel.setText(getString(R.string.bank_card_num));
                    bankAccountNumberEdit.setHint(getString(R.string.input_bank_card_num));
                    accountIdNumberLabel.setText(getString(R.string.account_id_number));
                }
            }
        });
        openBankNameView.setOnClickListener(this);
        bankAddressView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        merchantProtocolView.setOnClickListener(this);
        openBankSampleView.setOnClickListener(this);
        idCardFrontSampleView.setOnClickListener(this);
        idCardBackSampleView.setOnClickListener(this);
        bankCardFrontSampleView.setOnClickListener(this);
        bankCardBackSampleView.setOnClickListener(this);
        //请求开户银行证件照
        openBankLicensePic = (ItemPicView) findViewById(R.id.pic_open_bank_license);
        openBankLicensePic.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                requestImagePick(REQ_BANK_LICENSE);
            }
        });
        //请求结算证件照
        accountFrontIdPic = (ItemPicView) findViewById(R.id.pic_account_frount_id);
        accountFrontIdPic.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                requestImagePick(REQ_ACCOUNT_FRONT);
            }
        });

        accountBackIdPic = (ItemPicView) findViewById(R.id.pic_account_back_id);
        accountBackIdPic.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                requestImagePick(REQ_ACCOUNT_BACK);
            }
        });
        //请求银行证件照
        bankFrontIdPic = (ItemPicView) findViewById(R.id.pic_bank_frount_id);
        bankFrontIdPic.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                requestImagePick(REQ_BANK_FRONT);
            }
        });

        bankBackIdPic = (ItemPicView) findViewById(R.id.pic_bank_back_id);
        bankBackIdPic.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                requestImagePick(REQ_BANK_BACK);
            }
        });
    }

    /**
     * Restores the bank details from the intent bean. The license and bank card images come from
     * the bean's bankCardImg JSON string, while the ID card images are plain fields of the bean.
     */
    private void loadIntentData() {

        shopApplyInfo = (ShopApplyInfo) getIntent().getSerializableExtra("storeInfo");

        bankAccountType = shopApplyInfo.getBankAccountType();

        bankCode = shopApplyInfo.getBankCode();//银行代码
        //身份证正反面
        idCardFrontImgOfBindBank = shopApplyInfo.getIdCardFrontImgOfBindBank();
        idCardBackImgOfBindBank = shopApplyInfo.getIdCardBackImgOfBindBank();

        bankProvince = shopApplyInfo.getBankProvince();
        bankCity = shopApplyInfo.getBankCity();
        bankDistrict = shopApplyInfo.getBankDistrict();

        // Gson returns null for a null JSON string, and then the three image fields keep their
        // empty-string defaults.
        BankCardImgBean bankCardImgBean = CommonUtils.gson.fromJson(shopApplyInfo.getBankCardImg(), new TypeToken<BankCardImgBean>() {
        }.getType());

        if (bankCardImgBean != null) {
            openBankLicenseImg = bankCardImgBean.getBankLicenseImg();
            bankCardFrontImg = bankCardImgBean.getBankCardFrontImgOfBindBank();
            bankCardBackImg = bankCardImgBean.getBankCardBackImgOfBindBank();
        }

        if (shopApplyInfo != null) {
            fillViews(shopApplyInfo);
        }
    }

    /**
     * Uses the parameter for the text fields and the shopApplyInfo field for the area codes; both
     * point to the same object when called from loadIntentData. Area names are joined without
     * separators, while the address picker joins them with spaces.
     */
    private void fillViews(ShopApplyInfo shopApplyInfo) {
        bankAccountNameEdit.setText(shopApplyInfo.getBankAccountName());
        openBankNameView.setText(shopApplyInfo.getBindBank());//开户行名称
        bankAccountNumberEdit.setText(shopApplyInfo.getBankAccount());
        reservePhoneEdit.setText(shopApplyInfo.getPhoneOfBindBank());
        //地址
        String prvinceName = CityQueries.getProvinceName("" + this.shopApplyInfo.getBankProvince());//省
        // Each code is turned into a string before lookup; for example a city code 3301 is looked
        // up as "3301".
        String cityName = CityQueries.getCityName("" + this.shopApplyInfo.getBankCity());//市
        String countryName = CityQueries.getDistrictName("" + this.shopApplyInfo.getBankDistrict());
        bankAddressView.setText(prvinceName + cityName + countryName);

        bankBranchEdit.setText(shopApplyInfo.getBankBranch());
        // The account type stored on the bean chooses below which radio to check and which saved
        // images to show in the picture slots.
        idCardBindBankEdit.setText(shopApplyInfo.getIdCardOfBindBank());

        //判断对公对私
        if (bankAccountType == 0) {
            //对私
            accountTypeGroup.check(privateAccountRadio.getId());
            //填充图片
            accountFrontIdPic.setTmage(idCardFrontImgOfBindBank);
            accountBackIdPic.setTmage(idCardBackImgOfBindBank);
            bankFrontIdPic.setTmage(bankCardFrontImg);
            bankBackIdPic.setTmage(bankCardBackImg);
        } else if (bankAccountType == 1) {
            //对公
            accountTypeGroup.check(publicAccountRadio.getId());
            // Checking the public radio fires the listener set in initViews, which shows the
            // public layout. Only the license image is restored in this branch.
            openBankLicensePic.setTmage(openBankLicenseImg);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click is wrapped by the trace engine's enter and exit calls; the exit call after
        // the switch closes the one opened here.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_open_bank_name://开户银行
                showBankPicker();
                break;
            //开户银行许可证（银行证件照）
            case R.id.tv_open_bank_sample://开户银行证件照示例
                CommonUtils.showSampleImage(activity, R.drawable.sample_store_msg_open_bank,
                        "开户银行许可证", "需文字清晰、边框完整");
                break;
            case R.id.tv_bank_address:
                showAddressPicker();
                break;
            //账户身份证正反面
            case R.id.tv_three_account_idcard_front_sample://结算身份证正面照示例
                CommonUtils.showSampleImage(activity, R.drawable.sample_store_msg_idcard_front,
                        "账户身份证正面照", "需清晰展示身份证内容");
                break;
            case R.id.tv_three_account_idcard_back_sample://结算身份证背面照示例
                CommonUtils.showSampleImage(activity, R.drawable.sample_store_msg_idcard_back,
                        "账户身份证反面照", "需清晰展示身份证内容");
                break;
            //银行卡正反面
            case R.id.tv_three_bank_front_sample:
                CommonUtils.showSampleImage(activity, R.drawable.sample_store_msg_bank_front,
                        "银行卡正面照", "需清晰展示银行卡内容");
                break;
            case R.id.tv_three_bank_back_sample:
                CommonUtils.showSampleImage(activity, R.drawable.sample_store_msg_bank_back,
                        "银行卡反面照", "需清晰展示银行卡内容");
                break;
            //商户协议
            case R.id.tv_yzg_merchant_protocol:
                //商户协议
                ARouter.getInstance().build("/WebViewActivity/")
                        .withString("url", "https://api.shop-service.example/merchantcontract.htm")
                        .navigation();
                break;
            // validateInputs has to run first because it refreshes the string fields that
            // fillShopApplyInfo copies. The filled bean is saved locally before the dialog opens,
            // so the draft is kept even if the user chooses to edit again.
            case R.id.btn_save: //校验
                if (validateInputs()) {
                    //填入shopApplyInfo
                    fillShopApplyInfo();
                    // The key joins "storeApplyInfo" with the current user's number from
                    // UserPrefs, so each user's draft is stored separately.
                    PreferenceUtils.putBean(this, "storeApplyInfo" + UserPrefs.getGwNumber(activity), shopApplyInfo);
                    Log.d(TAG, "doSubmitWork: ");
                    // Shows two buttons. The first only closes the dialog and shows a toast so the
                    // user can keep editing; the second closes it and starts submitShopApply.
                    TipDialogHelper.getInstance().showTwoButtonTip(activity, getString(R.string.notice),
                            "请确保填写的店铺信息是否符合规范，避免影响开店速度与开店后的营业及兑换",
                            getString(R.string.Edit_again), getString(R.string.btn_submit), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    TipDialogHelper.dismissDialog();
                                    ToastUtil.show(activity, "再编辑一下", Toast.LENGTH_LONG);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    TipDialogHelper.dismissDialog();
                                    submitShopApply();//提交店铺申请
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //城市选择器
    private void showAddressPicker() {
        // The address picker is created once and reused. Its callback parses the three codes with
        // Integer.parseInt, so a code that is not numeric would throw NumberFormatException.
        if (addressPicker == null) {
            addressPicker = new AddressPicker(this, findViewById(R.id.tv_bank_address), "").setOnAddressSelectedListener(new AddressPicker.OnAddressSelectedListener() {

                @Override
                public void onAddressSelected(String province, String city, String district, String provinceCode, String cityCode, String districtCode) {
                    // The displayed address uses spaces between the parts; the codes, not this
                    // text, are what fillShopApplyInfo stores.
                    bankAddressView.setText(province + " " + city + " " + district);
                    bankProvince = Integer.parseInt(provinceCode);
                    bankCity = Integer.parseInt(cityCode);
                    bankDistrict = Integer.parseInt(districtCode);
                }
            });
        }
        addressPicker.show();
    }


    /**
     * Copies the screen state into shopApplyInfo. The account type comes from the checked radio.
     * Public writes only the license into the bankCardImg JSON; private writes the two ID images
     * as bean fields and the two bank card images into the JSON. If neither radio is checked, the
     * type and image fields of the bean are left as they were.
     */
    private void fillShopApplyInfo() {
        shopApplyInfo.setBankAccountName(bankAccountName);
        shopApplyInfo.setBankAccount(bankAccountNumber);//银行账号
        shopApplyInfo.setPhoneOfBindBank(reservePhone);
        // The bank name is read from the text view and the bank code from the bankCode field; the
        // bank picker sets both together.
        shopApplyInfo.setBindBank(openBankNameView.getText().toString().trim());
        shopApplyInfo.setBankCode(bankCode);
        shopApplyInfo.setBankProvince(bankProvince);
        shopApplyInfo.setBankCity(bankCity);
        shopApplyInfo.setBankDistrict(bankDistrict);
        shopApplyInfo.setBankBranch(bankBranch);
        shopApplyInfo.setIdCardOfBindBank(idCardBindBankEdit.getText().toString().trim());

        if (accountTypeGroup.getCheckedRadioButtonId() == publicAccountRadio.getId()) {
            //对公：传值1
            shopApplyInfo.setBankAccountType(1);
            // A new BankCardImgBean replaces the whole JSON string, so bank card images from an
            // earlier private choice are not kept for a public account.
            BankCardImgBean bankCardImgBean = new BankCardImgBean();
            bankCardImgBean.setBankLicenseImg(openBankLicenseImg);
            shopApplyInfo.setBankCardImg(CommonUtils.gson.toJson(bankCardImgBean));
            CommonUtils.log("对公bankCardImg", CommonUtils.gson.toJson(bankCardImgBean));
        } else if (accountTypeGroup.getCheckedRadioButtonId() == privateAccountRadio.getId()) {
            //对私：传值0
            shopApplyInfo.setBankAccountType(0);
            // The private JSON holds only the two bank card images; the license is left out even
            // if it was uploaded before.
            BankCardImgBean bankCardImgBean = new BankCardImgBean();
            //银行卡正反面在BankCardImgBean中
            shopApplyInfo.setIdCardFrontImgOfBindBank(idCardFrontImgOfBindBank);
            shopApplyInfo.setIdCardBackImgOfBindBank(idCardBackImgOfBindBank);
            bankCardImgBean.setBankCardFrontImgOfBindBank(bankCardFrontImg);
            bankCardImgBean.setBankCardBackImgOfBindBank(bankCardBackImg);
            shopApplyInfo.setBankCardImg(CommonUtils.gson.toJson(bankCardImgBean));//json图片
            CommonUtils.log("对私bankCardImg", CommonUtils.gson.toJson(bankCardImgBean));
        }
    }

    //校验
    private boolean validateInputs() {
        // Runs the checks in a fixed order and stops at the first failure, showing either a field
        // error or a toast. It returns true only if every common check passes and the checked
        // account type has its required images. If neither radio is checked, the common checks
        // alone decide.
        boolean isValid = false;

        // These assignments are the only place the four string fields get fresh values, which is
        // why saving and back navigation call this method before fillShopApplyInfo.
        bankAccountNumber = bankAccountNumberEdit.getText().toString().trim();
        reservePhone = reservePhoneEdit.getText().toString().trim();
        bankAccountName = bankAccountNameEdit.getText().toString().trim();
        bankBranch = bankBranchEdit.getText().toString().trim();
        String idCardOfBindBank = idCardBindBankEdit.getText().toString().trim();

        if (TextUtils.isEmpty(bankAccountName)) {
            bankAccountNameEdit.setError("账户名不能为空");
        } else if (bankAccountName.length() > 400) {
            // The limit counts characters after trimming; 400 passes and 401 fails.
            bankAccountNameEdit.setError("账户名长度不允许超过400个字");
        } else if (TextUtils.isEmpty(openBankNameView.getText().toString().trim())) {
            ToastUtil.show(activity, "请选择开户银行", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(bankAccountNumber)) {
            //返回false
            ToastUtil.show(activity, "银行账号不能为空", Toast.LENGTH_LONG);
        } else if (bankAccountNumber.length() < 6 || bankAccountNumber.length() > 30) {
            // Only length is checked here, not whether the characters are digits: "12345" has 5
            // characters and fails, "123456" passes, and anything up to 30 characters passes.
            ToastUtil.show(activity, "银行账号应为6-30位数字", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(reservePhone)) {
            ToastUtil.show(activity, "账户预留手机号不能为空", Toast.LENGTH_LONG);
        } else if (reservePhone.trim().length() < 6 || reservePhone.trim().length() > 30) {
            // Length 6 to 30 inclusive passes, counted after trimming, so a value with an
            // area-code prefix still fits up to 30 characters.
            reservePhoneEdit.setError("非中国大陆用户区号+手机号码");
        } else if (bankProvince == 0 || bankCity == 0 || bankDistrict == 0) {
            // A code of 0 for province, city or district stops the check here.
            ToastUtil.show(activity, "省/市/区信息填写错误", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(bankBranch)) {
            bankBranchEdit.setError("支行名称不能为空");
        } else if (TextUtils.isEmpty(idCardOfBindBank)) {
            idCardBindBankEdit.setError("收款信息身份证号格式不正确");
        }
        //对公与对私的判断
        else if (publicAccountRadio.isChecked()) {
            // A public account needs only the bank license image; the four private images are not
            // checked on this branch.
            if (TextUtils.isEmpty(openBankLicenseImg)) {
                //银行许可证电子版的判断(对公)
                ToastUtil.show(activity, "请上传开户银行许可证电子版", Toast.LENGTH_LONG);
            } else {
                isValid = true;
            }
        } else if (privateAccountRadio.isChecked()) {
            //对私
            if (TextUtils.isEmpty(idCardFrontImgOfBindBank) || TextUtils.isEmpty(idCardBackImgOfBindBank)) {
                // A private account needs both ID card sides first and then both bank card sides;
                // the first missing pair decides which toast is shown.
                ToastUtil.show(activity, "请上传账户身份证正反面", Toast.LENGTH_LONG);
            } else if (TextUtils.isEmpty(bankCardFrontImg) || TextUtils.isEmpty(bankCardBackImg)) {
                ToastUtil.show(activity, "请上传银行卡正反面", Toast.LENGTH_LONG);
            } else {
                isValid = true;
            }
        } else {
            // Reached when no account type is checked, so the result rests on the common checks
            // alone.
            isValid = true;
        }
        return isValid;
    }

    //查看开户银行列表
    private void showBankPicker() {
        // Rebuilds the name list in the same order as allBankInfos. If the list is null or empty,
        // a toast says no bank is available instead of opening the picker.
        bankNames = new ArrayList<>();
        if (allBankInfos != null && allBankInfos.size() > 0) {
            for (int i = 0; i < allBankInfos.size(); i++) {
                bankNames.add(allBankInfos.get(i).getBankName());
            }
        }
        if (bankNames != null && bankNames.size() > 0) {
            OptionPicker picker = new OptionPicker(this, bankNames);
            picker.setCycleEnabled(false);
            // The picker is set not to wrap around, starts with offset 1 and shows dividers; the
            // two text colors are for the selected and unselected items.
            picker.setLineSpaceMultiplier(0.0f);

            picker.setOffset(1);
            picker.setDividerVisible(true);
            picker.setTextSize(18);
            picker.setTextColor(0xFF2CA4AB, 0xFF181818);
            picker.setDividerColor(0xE1E1E1);

            picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int position, String option) {
                    openBankNameView.setText(option);
                    // The position is valid for allBankInfos because bankNames was built from it
                    // one entry per bank, in the same order.
                    bankCode = allBankInfos.get(position).getBankCode();//获取银行代码
                }
            });
            picker.show();
        } else {
            ToastUtil.show(activity, "暂无开户银行", Toast.LENGTH_LONG);
        }
    }

    /**
     * 点击关闭，移除图片回调
     */
    private void bindCloseListeners(ViewGroup root) {
        // Walks the view tree depth-first from the decor view. Each ItemPicView found gets a close
        // listener that clears its image field by view id; other ViewGroups are searched
        // recursively. Because the ItemPicView test comes first, an ItemPicView is never searched
        // further.
        if (root == null) {
            return;
        }
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = root.getChildAt(i);
            if (childAt instanceof ItemPicView) {
                //关闭图片的事件
                ItemPicView itemPicView = CommonUtils.castView(childAt);
                itemPicView.setOnCloseClickListener(new ItemPicView.OnCloseClickListener() {
                    @Override
                    public void onClose(int id) {
                        CommonUtils.log("4445555", "" + id);
                        // Only the five known picture ids clear a field; any other ItemPicView id
                        // leaves all fields unchanged.
                        switch (id) {
                            case R.id.pic_open_bank_license:
                                CommonUtils.log("image_store_logo", "" + id);
                                openBankLicenseImg = "";
                                break;
                            case R.id.pic_account_frount_id:

                                CommonUtils.log("image_store_logo", "" + id);
                                idCardFrontImgOfBindBank = "";
                                break;
                            case R.id.pic_account_back_id:
                                CommonUtils.log("image_store_logo", "" + id);
                                idCardBackImgOfBindBank = "";
                                break;
                            case R.id.pic_bank_frount_id:
                                CommonUtils.log("image_store_logo", "" + id);
                                bankCardFrontImg = "";
                                break;
                            case R.id.pic_bank_back_id:
                                CommonUtils.log("image_store_logo", "" + id);
                                bankCardBackImg = "";
                                break;
                        }
                    }
                });

            } else if (childAt instanceof ViewGroup) {
                bindCloseListeners((ViewGroup) childAt);
            }
        }
    }

    /**
     * 选择图片
     */
    private void requestImagePick(final int requestCode) {
        // Asks for storage write permission. If it is granted, the picker opens for one JPEG or
        // PNG and returns through onActivityResult with the same request code; if it is denied, a
        // toast is shown. Errors from the permission stream are ignored.
        RxPermissions rxPermissions = new RxPermissions(StoreMsgThreeActivity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handlePermission(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handlePermission(Boolean aBoolean) {
                        if (aBoolean) {
                            Matisse.from(StoreMsgThreeActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .countable(true)
                                    .maxSelectable(1)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(1)
                                    .thumbnailScale(0.85f) //缩略图的比例
                                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine()) //使用的图片加载引擎
                                    .forResult(requestCode);
                        } else {
                            Toast.makeText(StoreMsgThreeActivity.this, "请求权限失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });


    }

    /**
     * 开店申请加完
     */
    private void submitShopApply() {
        // The outlet name is copied from the store name before the bean is serialized. The whole
        // bean is then sent as a JSON request body while a loading dialog is shown.
        shopApplyInfo.setSalesOutletName(shopApplyInfo.getStoreName());
        TipDialogHelper.getInstance().showLoading(activity, this.getString(R.string.common_loading_text_load));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(shopApplyInfo));
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().
                getHttpServiceConnection().addShopApplyInfo(requestBody);
        SkuRetrofitManage.sendRequest(activity, call, new
                SkuRetrofitManage.RequestCallback<Boolean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                        TipDialogHelper.dismissDialog();
                        SkuBaseResponse<Boolean> skuBaseResponse = response.body();
                        // A true resData means the application was accepted. The earlier
                        // application screens still registered in ActivityStack are finished by
                        // simple name, this screen finishes, and the detail screen opens.
                        if (response.body().getResData()) {
                            //提交成功，弹出栈前面的activity清除
                            if (ActivityStack.getInstance().hasActivity(StoreMsgOneActivity.class.getSimpleName())) {
                                ActivityStack.getInstance().finishActivity(StoreMsgOneActivity.class.getSimpleName());
                            }
                            if (ActivityStack.getInstance().hasActivity(StoreMsgTwoActivity.class.getSimpleName())) {
                                ActivityStack.getInstance().finishActivity(StoreMsgTwoActivity.class.getSimpleName());
                            }
                            if (ActivityStack.getInstance().hasActivity(EnterDetialActivity.class.getSimpleName())) {
                                ActivityStack.getInstance().finishActivity(EnterDetialActivity.class.getSimpleName());
                            }
                            if (ActivityStack.getInstance().hasActivity(EnterShopMsgActivity.class.getSimpleName())) {
                                ActivityStack.getInstance().finishActivity(EnterShopMsgActivity.class.getSimpleName());
                            }

                            // The detail screen opened next was finished above if it was already
                            // on the stack, so the user gets one new instance of it.
                            finish();
                            startActivity(new Intent(activity, EnterDetialActivity.class));

                        } else {
                            //提交到服务器失败
                            TipDialogHelper.getInstance().showOneButtonTip(activity,
                                    getString(R.string.notice),
                                    skuBaseResponse.getDescription(), "", new View.OnClickListener() {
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
                        // A network failure only removes the loading dialog; no message is shown
                        // and the user can press save again.
                        TipDialogHelper.dismissDialog();
                    }
                });
    }

    /**
     * 上传选择的图片
     */
    private void uploadPickedImage(final Intent data, final int requestCode) {
        // Takes the first picked URI only, since the picker allows one image. It resolves the URI
        // to a path and compresses the image for upload; any exception along the way ends with a
        // toast and no upload.
        List<Uri> uris = Matisse.obtainResult(data);
        String imagePath;
        try {
            imagePath = BitmapUtils.compressImageUpload(UriUtils.getPath(activity, uris.get(0)));
        } catch (Exception e) {
            CommonUtils.logMessage(e.getMessage());
            ToastUtil.show(activity, "异常图片无法上传，请重新选择！", Toast.LENGTH_LONG);
            return;
        }

        // The upload is skipped only when both network checks report no connection.
        if (!NetworkUtils2.isNetworkConnected(activity) && !NetworkUtils2.isNetworkAvailable(activity)) {
            ToastUtil.show(StoreMsgThreeActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        } else {
            TipDialogHelper.getInstance().showLoading(activity, "正在上传...");
            File file = new File(imagePath);
            // The file goes in the multipart field "aFile" with an encoded file name, next to a
            // fixed text description part.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("aFile", CommonUtils.encodeFileName(file.getName()),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            RequestBody description =
                    RequestBody.create(MediaType.parse("multipart/form-data"), "This is a description");

            Call<ResponseBody> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().uploadImage(description, filePart);

            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    TipDialogHelper.dismissDialog();
                    String imageUri = null;
                    try {
                        // The response body is read as plain text. A null body gives "", and an
                        // IOException leaves the value null; in both cases nothing is stored
                        // below.
                        imageUri = response.body() != null ? response.body().string().trim() : "";
                        CommonUtils.log("-------------", imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(imageUri)) {
                        // The server string may arrive as a JSON string literal, so all double
                        // quotes are removed; for example "\"img/a.jpg\"" becomes img/a.jpg.
                        if (imageUri.contains("\"")) imageUri = imageUri.replace("\"", "");
                        ToastUtil.show(activity, "上传图片成功", Toast.LENGTH_LONG);
                        CommonUtils.logMessage("uploadImage success imageUri" + imageUri);
                        // The request code from the picker decides which field and which picture
                        // view take the uploaded string.
                        switch (requestCode) {
                            case REQ_BANK_LICENSE:  //对公银行
                                openBankLicenseImg = imageUri;
                                openBankLicensePic.setTmage(imageUri);
                                break;
                            case REQ_ACCOUNT_FRONT: //账号证件正面
                                idCardFrontImgOfBindBank = imageUri;
                                accountFrontIdPic.setTmage(imageUri);
                                break;
                            case REQ_ACCOUNT_BACK: //账号证件反面
                                idCardBackImgOfBindBank = imageUri;
                                accountBackIdPic.setTmage(imageUri);
                                break;
                            case REQ_BANK_FRONT:  //银行证件正面
                                bankCardFrontImg = imageUri;
                                bankFrontIdPic.setTmage(imageUri);
                                break;
                            case REQ_BANK_BACK:   //银行证件反面
                                bankCardBackImg = imageUri;
                                bankBackIdPic.setTmage(imageUri);
                                break;
                        }
                        // The compressed copy is deleted only after a non-empty response; on
                        // failure or an empty response it stays on disk.
                        deleteImageFile(imagePath);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On transport failure the field keeps its previous value and the user is
                    // asked to upload again.
                    TipDialogHelper.getInstance().showOneButtonTip(activity,
                            getString(R.string.notice),
                            "上传失败，请重新上传", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    TipDialogHelper.dismissDialog();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                }
            });
        }
    }

    /**
     * Loads the bank list used by the bank picker. Only response code "1000" stores it; any other
     * code or a failure leaves allBankInfos null, so the picker shows its empty-list toast.
     */
    private void loadAllBanks() {
        if (!NetworkUtils2.isNetworkConnected(this) && !NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        } else {
            Call<SkuBaseResponse<List<AllBankInfo>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getAllBanks();
            SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<List<AllBankInfo>>() {
                @Override
                public void onResponse(Call<SkuBaseResponse<List<AllBankInfo>>> call, Response<SkuBaseResponse<List<AllBankInfo>>> response) {
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        allBankInfos = response.body().getResData();
                    }
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<List<AllBankInfo>>> call, Throwable t) {

                }
            });
        }

    }

    /**
     * For each of the five image codes, the upload starts only when the result is RESULT_OK and
     * data is present. A cancelled picker leaves the image field unchanged, and other request
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_BANK_LICENSE://对公银行
                if (resultCode == Activity.RESULT_OK && data != null) {
                    uploadPickedImage(data, requestCode);
                }
                break;
            case REQ_ACCOUNT_FRONT: //账号证件正面
                if (resultCode == Activity.RESULT_OK && data != null) {
                    uploadPickedImage(data, requestCode);
                }
                break;
            case REQ_ACCOUNT_BACK: //账号证件反面
                if (resultCode == Activity.RESULT_OK && data != null) {
                    uploadPickedImage(data, requestCode);
                }
                break;
            case REQ_BANK_FRONT:    //银行证件正面
                if (resultCode == Activity.RESULT_OK && data != null) {
                    uploadPickedImage(data, requestCode);
                }
                break;
            case REQ_BANK_BACK:     //银行证件反面
                if (resultCode == Activity.RESULT_OK && data != null) {
                    uploadPickedImage(data, requestCode);
                }
        }
    }

    @Override
    public void onBackPressed() {
        // If the input is valid, the bean is refilled and compared to the snapshot; if nothing
        // changed the screen closes without a prompt. Invalid input always opens the confirmation,
        // because the screen cannot tell whether the user meant to keep it.
        if (validateInputs()) {
            fillShopApplyInfo();
            // The comparison is on the Gson JSON of the whole bean, so any field that
            // fillShopApplyInfo changed, including image JSON, counts as an edit.
            if (!lastSavedSnapshot.equals(CommonUtils.gson.toJson(shopApplyInfo))) {
                confirmExit();
            } else {
                super.onBackPressed();
            }
        } else {
            confirmExit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken again on every resume, including the return from the image picker. Because uploads
        // change only the image fields and not the bean, the snapshot still reflects the bean as
        // last filled.
        lastSavedSnapshot = CommonUtils.gson.toJson(shopApplyInfo);

    }


    /**
     * Cancel only closes the dialog. Confirm calls the superclass onBackPressed directly, because
     * calling this class's override would run the validation and prompt again.
     */
    private void confirmExit() {
        //未保存当前修改，返回后资料将丢失
        TipDialogHelper.getInstance().showTwoButtonTip(activity,
                "是否继续返回", "未保存当前修改\n返回后资料将丢失", getString(R.string.btn_cancel),
                getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        TipDialogHelper.dismissDialog();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        TipDialogHelper.dismissDialog();
                        StoreMsgThreeActivity.super.onBackPressed();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
    }


    /**
     * Removes the media-store row whose DATA column equals the path, then deletes the file itself,
     * so the compressed copy also disappears from the gallery index.
     */
    private void deleteImageFile(String imagePath) {
        File f = new File(imagePath);
        getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?",
                new String[]{imagePath});
        f.delete();
    }

    /**
     * Log tag used by the save flow's debug log.
     */
    public static final String TAG = "StoreMsgThreeActivity";
}
