/*
 * Collects the form for applying to run an operation center and posts it as JSON. The region comes
 * from a country popup followed by an AddressPicker, which set the four region codes together.
 * Each of the two images (business license and authorization certificate) goes through the same
 * path: a storage permission request, the Matisse picker, onActivityResult, compression, then
 * uploadImage, which stores the server-returned path in businessLicensePath or authPath.
 * Submitting calls validateInput first and then submitApply, which reads every field, both paths
 * and the region codes. The only outcome returned to the caller is a result code set just before
 * finishing.
 */
package com.dratetix.yjg.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CountrySelectAdapter;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.UriUtils;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.weelview.AddressPicker;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.ApplyOperationCenterBeanPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.BitmapUtils;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请营运中心
 */
@NBSInstrumented
public class SkuApplyOperationCenterWriteData extends BaseNewActivity implements View.OnClickListener {
    public static final String TAG = "SkuApplyOperationCenter";
    /**
     * Request codes pass from pickImage through the picker to onActivityResult and into
     * uploadImage, where they decide which ImageView and which path field receive the uploaded
     * image.
     */
    private static final int REQUEST_LICENSE_IMAGE = 1002; //营业执照图片
    private static final int REQUEST_AUTH_IMAGE = 1003; //授权证书图片
    private TranslateAnimation slideAnimation;
    private EditText editTxt_corporate_name; //公司名称
    private EditText editTxt_corporate_person_name; //公司法人姓名
    private EditText editTxt_addres; //公司地址
    private TextView txt_image; //营业执照
    private TextView txt_image2; //授权证书
    private EditText editTxt_center_name; //营运中心名称
    private TextView cityname; //落地所在区域
    private EditText editTxt_contacts_name; //联系人
    private EditText editTxt_phone_num; //联系人电话
    private EditText editTxt_mailbox; //联系人邮箱
    private ImageView image; //显示营业执照图片
    private ImageView image2; //授权证书
    private Button btn_add_sibm; //添加营运中心按钮
    private TextView tv_operate_agreement;
    /**
     * Read from the launching intent in onCreate and sent as the request's UniqueID.
     */
    private String operationCenterId = ""; //营运中心id
    /**
     * Set from the server's boolean in submitApply's response and read by the confirm-button case
     * in onClick to choose the result code.
     */
    private boolean applySuccess = false;
    /**
     * 营业执照图片
     */
    String businessLicensePath = "";
    /**
     * 授权证书图片
     */
    String authPath = "";

    /**
     * Replaced with a fresh list each time the country popup opens. Each row holds the code at
     * index 0 and the display name at index 1.
     */
    private ArrayList<String[]> countries = new ArrayList<>();
    /**
     * All four region codes stay null until an address is picked and are then assigned together in
     * onAddressSelected. submitApply parses each of them with Integer.parseInt.
     */
    private String nationCode;
    private String procode;
    private String citycode;
    private String areacode;
    private PopupWindow popupWindow;
    private AddressPicker addressPicker;

    /**
     * Checks the fields in a fixed order, and the first failure shows its tip and returns false,
     * so the user sees one message at a time. Only the province, city and district codes are
     * tested here, but nationCode is assigned in the same callback as those codes.
     */
    private boolean validateInput() {

        boolean result = false;

        if (TextUtils.isEmpty(editTxt_corporate_name.getText().toString().trim())) {
            showTip("请输入公司名称");

        } else if (TextUtils.isEmpty(editTxt_corporate_person_name.getText().toString().trim())) {
            showTip("请输入公司法人姓名");

        } else if (TextUtils.isEmpty(editTxt_addres.getText().toString().trim())) {
            showTip("请输入公司所在地址 精确到门牌号");

        } else if (TextUtils.isEmpty(businessLicensePath)) {
            showTip("请选择营业执照图片");

        } else if (TextUtils.isEmpty(editTxt_center_name.getText().toString().trim())) {
            showTip("请输入营运中心名称");

        } else if (TextUtils.isEmpty(procode) || TextUtils.isEmpty(citycode)
                || TextUtils.isEmpty(areacode)) {
            showTip("请补全申请落地所在区域");

        } else if (TextUtils.isEmpty(cityname.getText().toString().trim())) {
            showTip("请输入落地所在区域");

        } else if (TextUtils.isEmpty(authPath)) {
            showTip("请选择示例品牌视觉规范授权证书");

        } else if (TextUtils.isEmpty(editTxt_contacts_name.getText().toString().trim())) {
            showTip("请输入联系人");

        } else if (TextUtils.isEmpty(editTxt_phone_num.getText().toString().trim())) {
            showTip("请输入联系人电话");

        } else if (TextUtils.isEmpty(editTxt_mailbox.getText().toString().trim())) {
            showTip("请输入联系人对接邮箱");

        } else if (CommonUtils.checkPattern(editTxt_mailbox.getText().toString().trim(), "/([a-z0-9_\\-\\.]+)@(([a-z0-9]+[_\\-]?)\\.)+[a-z]{2,3}/i")) {
            showTip("请输入正确的联系人对接邮箱");

        } else {
            result = true;

        }

        return result;
    }

    /**
     * Shows a one-button notice dialog whose button only dismisses it, leaving the form as it was.
     */
    private void showTip(String msg) {
        TipDialogHelper.getInstance().showOneButtonTip(this,
                getString(R.string.notice),
                msg, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TipDialogHelper.dismissDialog();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_apply_operation_center_write_data);
        // The launching intent must carry extras, because getExtras() is dereferenced directly
        // here.
        operationCenterId = getIntent().getExtras().getString("operationCenterUniqueID");

        initTitleBar();

        btn_add_sibm = (Button) findViewById(R.id.btn_add_sibm);
        btn_add_sibm.setOnClickListener(this);
        editTxt_corporate_name = (EditText) findViewById(R.id.corporate_name);
        editTxt_corporate_person_name = (EditText) findViewById(R.id.corporate_person_name);
        editTxt_addres = (EditText) findViewById(R.id.addres);
        txt_image = (TextView) findViewById(R.id.image);
        txt_image2 = (TextView) findViewById(R.id.image2);
        editTxt_center_name = (EditText) findViewById(R.id.center_name);

        cityname = (TextView) findViewById(R.id.cityname);
        cityname.setOnClickListener(this);
        editTxt_contacts_name = (EditText) findViewById(R.id.name);
        editTxt_phone_num = (EditText) findViewById(R.id.phone_num);
        editTxt_mailbox = (EditText) findViewById(R.id.mailbox);
        image = (ImageView) findViewById(R.id.imageview);
        image2 = (ImageView) findViewById(R.id.imageview2);
        tv_operate_agreement = (TextView) findViewById(R.id.tv_operate_agreement);


        //设置初始值
        String phone = UserPrefs.getPhone(this);
        // Prefills the contact phone with the stored user phone. The touch listener below lets the
        // right-hand icon clear it.
        editTxt_phone_num.setText(phone);
        editTxt_phone_num.setOnTouchListener(new ClearInputTouchListener());

        //选择营业执照
        txt_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(REQUEST_LICENSE_IMAGE);
            }
        });

        //选择授权证书
        txt_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(REQUEST_AUTH_IMAGE);
            }
        });

        // Opens the agreement page in the routed web view activity.
        tv_operate_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/WebViewActivity/")
                        .withString("url", "https://api.operator.example/operationcontract.htm")
                        .navigation();
            }
        });

    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) this.findViewById(R.id.title_bar);
        titleBar.setTitle("营运中心资料");

        // The left title-bar action finishes immediately, without the exit confirmation that the
        // back key shows.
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

    /**
     * 上传图片
     *
     * @param requestCode 图片类型
     * @param imgPath     图片路径
     */
    private void uploadImage(final int requestCode, String imgPath) {
        // Sends the file as an octet-stream part named "aFile" that carries the file's name,
        // together with a fixed text description part. The loading dialog is dismissed when a
        // response arrives.
        TipDialogHelper.getInstance().showLoading(C, "正在上传...");
        File file = new File(imgPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("aFile", file.getName(), requestFile);

        // add another part within the multipart request
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "This is a description");

        SkuRetrofitManage.getInstance().getHttpServiceConnection().uploadImage(description, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                TipDialogHelper.dismissDialog();
                String path = "";
                try {
                    // The body is read as text and trimmed. A read error leaves path empty, so no
                    // field is updated.
                    path = response.body() != null ? response.body().string().trim() : "";
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Strips quotes from a JSON-string style body, for example "\"img/a.jpg\"" becomes
                // img/a.jpg.
                if (path.contains("\"")) {
                    path = path.replace("\"", "");
                }

                // An empty result shows nothing and keeps any earlier path. Otherwise the request
                // code picks which preview becomes visible, is loaded through
                // CommonUtils.getImageUrl, and which path field is stored.
                if (null != path && !path.equals("")) {
                    ToastUtil.show(SkuApplyOperationCenterWriteData.this, "上传图片成功", Toast.LENGTH_LONG);
                    switch (requestCode) {
                        case REQUEST_LICENSE_IMAGE:
                            image.setVisibility(View.VISIBLE);
                            Glide.with(C).load(CommonUtils.getImageUrl(path)).into(image);
                            businessLicensePath = path;
                            break;
                        case REQUEST_AUTH_IMAGE:
                            image2.setVisibility(View.VISIBLE);
                            Glide.with(C).load(CommonUtils.getImageUrl(path)).into(image2);
                            authPath = path;
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed upload shows a retry notice and leaves the previous path unchanged.
                TipDialogHelper.getInstance().showOneButtonTip(C,
                        getString(R.string.notice),
                        "上传失败，请重新上传", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
            }
        });
    }

    /**
     * 调用 选择系统图片
     */
    private void pickImage(final int requestCode) {
        // The picker opens only after storage permission is granted. A denial shows a toast and
        // nothing else happens.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Limits the choice to one JPEG or PNG image. The request code is
                            // handed back with the result in onActivityResult.
                            Matisse.from(SkuApplyOperationCenterWriteData.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .countable(true)
                                    .maxSelectable(1)//选择的数量
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(requestCode);
                        } else {
                            Toast.makeText(SkuApplyOperationCenterWriteData.this, "请求权限失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 申请营运中心
     */
    private void submitApply(String businessLicensePath, String authPath) {

        // Every EditText is read as raw text here, without the trimming that validateInput applies
        // to its checks.
        ApplyOperationCenterBeanPar applyOperationCenterBeanPar = new ApplyOperationCenterBeanPar();

        applyOperationCenterBeanPar.setUniqueID(operationCenterId);
        applyOperationCenterBeanPar.setOperationCenteName(editTxt_center_name.getText().toString());
        applyOperationCenterBeanPar.setOwnerUniqueID(PreferenceUtils.getPrefString(this, "GwkeyPref", "uid", null));
        applyOperationCenterBeanPar.setOwnerCode(UserPrefs.getGwNumber(this));
        applyOperationCenterBeanPar.setMobile(editTxt_phone_num.getText().toString());
        // These parses depend on the region codes set in onAddressSelected. validateInput confirms
        // the province, city and district codes are non-empty before this method runs.
        applyOperationCenterBeanPar.setCountry(Integer.parseInt(nationCode));
        applyOperationCenterBeanPar.setProvince(Integer.parseInt(procode));
        applyOperationCenterBeanPar.setCity(Integer.parseInt(citycode));
        applyOperationCenterBeanPar.setDistrict(Integer.parseInt(areacode));
        applyOperationCenterBeanPar.setContactPersonName(editTxt_contacts_name.getText().toString());
        applyOperationCenterBeanPar.setContactMobile(editTxt_phone_num.getText().toString());
        applyOperationCenterBeanPar.setContactEmail(editTxt_mailbox.getText().toString());
        applyOperationCenterBeanPar.setEnterpriseName(editTxt_corporate_name.getText().toString());
        applyOperationCenterBeanPar.setEnterpriseLegalPersonName(editTxt_corporate_person_name.getText().toString());
        applyOperationCenterBeanPar.setEnterpriseAddress(editTxt_addres.getText().toString());
        // The path is concatenated into a String and has double quotes removed once more before
        // being sent.
        applyOperationCenterBeanPar.setBusinessLicense(("" + businessLicensePath).replace("\"", ""));

        // The certificate is sent as a one-element list holding authPath.
        List<ApplyOperationCenterBeanPar.SkuAuthorizationCertificateBean> skuAuthorizationCertificate = new ArrayList<ApplyOperationCenterBeanPar.SkuAuthorizationCertificateBean>();
        ApplyOperationCenterBeanPar.SkuAuthorizationCertificateBean bean = new ApplyOperationCenterBeanPar.SkuAuthorizationCertificateBean();
        bean.setAuthorizationCertificate(("" + authPath).replace("\"", ""));
        skuAuthorizationCertificate.add(bean);
        applyOperationCenterBeanPar.setSkuAuthorizationCertificate(skuAuthorizationCertificate);

        CommonUtils.log("申请营运中心请求", CommonUtils.gson.toJson(applyOperationCenterBeanPar));

        TipDialogHelper.getInstance().showLoading(this, getString(R.string.common_loading_text_load));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(applyOperationCenterBeanPar));
        // The JSON body is posted through SkuRetrofitManage.sendRequest, and the loading dialog
        // shown just before is dismissed on response.
        SkuRetrofitManage.sendRequest(this,
                SkuRetrofitManage.getInstance().getHttpServiceConnection().applyOperationCenter(body),
                new SkuRetrofitManage.RequestCallback<Boolean>() {
                    // isDestroyed requires API 17, which is why this annotation is here. The check
                    // keeps dialogs from being shown on an activity that has already been
                    // destroyed.
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                        TipDialogHelper.dismissDialog();
                        if (!isDestroyed()) {
                            // The server's Boolean is unboxed into applySuccess. On success, the
                            // notice's button finishes the activity. Otherwise the server's
                            // description text is shown and the form stays open for correction.
                            applySuccess = response.body().getResData();
                            if (applySuccess) {
                                TipDialogHelper.getInstance().showOneButtonTip(C, C.getString(R.string.notice),
                                        "申请营运中心成功", "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                TipDialogHelper.dismissDialog();
                                                finish();
                                            }
                                        });
                            } else {
                                TipDialogHelper.getInstance().showOneButtonTip(C, C.getString(R.string.notice),
                                        response.body().getDescription(), "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                TipDialogHelper.dismissDialog();
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves both
        // image paths as they were.
        if ((requestCode == REQUEST_LICENSE_IMAGE || requestCode == REQUEST_AUTH_IMAGE) && data != null && resultCode == RESULT_OK) {
            // maxSelectable(1) means only the first Uri is used. It is resolved to a file path,
            // compressed, and the path that compressImageUpload returns is what gets uploaded.
            List<Uri> mSelected = Matisse.obtainResult(data);
            CommonUtils.log("Matisse", "mSelected: " + mSelected.get(0));
            String imagePath = BitmapUtils.compressImageUpload(UriUtils.getPath(this, mSelected.get(0)));
            uploadImage(requestCode, imagePath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加营运中心
            case R.id.btn_add_sibm:
                // 提交申请
                if (validateInput()) {
                    //申请营运中心
                    submitApply(businessLicensePath, authPath);
                }
                break;
            case R.id.cityname:
                showCountryPopup();
                break;
            // A successful application finishes with result code 1, which equals
            // RESULT_FIRST_USER. Any other state finishes with RESULT_CANCELED.
            case R.id.dialog_submit_btn_confirm:
                if (applySuccess) {
                    finishWithResult(1);
                } else {
                    finishWithResult(RESULT_CANCELED);
                }
                break;
            case R.id.title_bar_btn_back:
                confirmExit();
                break;
        }
    }

    /**
     * Rebuilds the country list and popup on every open. Choosing a country dismisses the popup
     * and opens an AddressPicker for that country code. Because the codes and label change only
     * when an address is actually picked, closing the picker early keeps the previous region.
     */
    private void showCountryPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.country_select_pop, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.select);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        countries = com.dratetix.yjg.util.RegionUtils.getCountryArrayList();
        CountrySelectAdapter adapter = new CountrySelectAdapter(SkuApplyOperationCenterWriteData.this, countries);
        recyclerView.setAdapter(adapter);
        //创建并显示popWindow
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int Ymax = dm.heightPixels;
        // The popup takes 40 percent of the screen height. For example, 1920 pixels gives
        // Math.round(768.0) = 768.
        popupWindow.setHeight(Math.round(Ymax * (float) 0.4));
        popupWindow.setContentView(contentView);
        // A background drawable combined with focusable and outside-touchable lets a tap outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slides the content up from one parent height below its place to its final position over
        // 200 ms, speeding up as it goes.
        slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 1,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setDuration(200);
        popupWindow.showAtLocation(
                (View) findViewById(R.id.cityname),
                Gravity.CENTER, 0, 0);
        contentView.startAnimation(slideAnimation);

        adapter.setOnCountrySelectListener(new CountrySelectAdapter.OnCountrySelectListener() {
            @Override
            public void onCountrySelect(List<String[]> data, int pos) {
                // 消失选择国家框
                popupWindow.dismiss();
                //填充值
                final String countryCode = data.get(pos)[0];
                final String countryName = data.get(pos)[1];
                addressPicker = new AddressPicker(SkuApplyOperationCenterWriteData.this, findViewById(R.id.cityname), countryCode)
                        .setOnAddressSelectedListener(new AddressPicker.OnAddressSelectedListener() {
                            @Override
                            public void onAddressSelected(String province, String city, String district, String provinceCode,
                                                          String cityCode, String districtCode) {
                                SkuApplyOperationCenterWriteData.this.nationCode = countryCode;
                                SkuApplyOperationCenterWriteData.this.procode = provinceCode;
                                SkuApplyOperationCenterWriteData.this.citycode = cityCode;
                                SkuApplyOperationCenterWriteData.this.areacode = districtCode;
                                // The label joins country, province, city and district with single
                                // spaces. validateInput also requires this label to be non-empty.
                                cityname.setText(countryName + " " + province + " " + city + " " + district);
                            }
                        });
                addressPicker.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit confirmation instead of calling the superclass handler, and
        // false is returned in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    /**
     * The first button only closes the dialog. The second finishes with RESULT_CANCELED when the
     * launching intent's "TAG" extra equals SkuApplyOperationCenterActivity.TAG, and with
     * RESULT_OK in all other cases.
     */
    private void confirmExit() {
        TipDialogHelper.getInstance().showTwoButtonTip(C, "", C.getString(R.string.confirm_cancel_apply_center),
                "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                        Intent intent = getIntent();
                        if (null != intent && SkuApplyOperationCenterActivity.TAG.equals(intent.getStringExtra("TAG"))) {
                            finishWithResult(RESULT_CANCELED);
                        } else {
                            finishWithResult(RESULT_OK);
                        }
                    }
                });
    }

    private void finishWithResult(int resultCode) {
        setResult(resultCode, null);
        finish();
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable. A touch release to the right of
     * width minus right padding minus icon width clears the phone field. For example, with width
     * 600, padding 20 and icon 48, any x above 532 clears it. Returning false lets the EditText
     * still handle the touch for focus and the cursor.
     */
    class ClearInputTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            final Drawable clearIcon = editTxt_phone_num.getCompoundDrawables()[2];//获取清除按钮图标
            if (clearIcon != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getX() > (editTxt_phone_num.getWidth() - editTxt_phone_num.getPaddingRight() - clearIcon.getIntrinsicWidth())) {//点击区域在清除按钮上
                    editTxt_phone_num.setText("");//执行清除内容
                }
            }
            return false;
        }
    }
}
