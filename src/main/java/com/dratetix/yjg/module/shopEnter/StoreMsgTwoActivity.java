/*
 * Runs the second step of a shop application. The form gathers the applicant's name, identity type
 * and number, ID validity date, three ID photos, a business license and up to 20 industry
 * licenses. A RecyclerView shows the fixed fields as one header view (held by ContentViews), then
 * one row per industry license, then a footer with an add button. A ShopApplyInfo from the
 * "storeInfo" extra fills the form. Photos go through pickImage, Matisse, onActivityResult and
 * uploadImage, and the returned server path is kept by request code. Next and back both call
 * validateForm and then collectFormData, in that order, and write the result into the shared
 * applyInfo.
 */
package com.dratetix.yjg.module.shopEnter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.HeaderViewRecyclerAdapter;
import com.dratetix.yjg.adapter.LicensesAdapter;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.picker.DatePicker2;
import com.dratetix.yjg.picker.OptionPicker;
import com.dratetix.yjg.picker.util.DisplayUtils;
import com.dratetix.yjg.ui.UriUtils;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.ItemPicView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.ViewPagerActivity;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.RegexUtils;
import com.bellavio.library.bean.ShopApplyInfo;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.BitmapUtils;
import com.bellavio.library.util.PreferenceUtils;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreMsgTwoActivity extends BaseNewActivity {
    private static final String EXTRA_KEY_A = "";
    private static final String EXTRA_KEY_F = "";
    private static final String EXTRA_KEY_G = "";
    private static final String EXTRA_KEY_H = "";
    private static final String EXTRA_KEY_I = "";
    private static final int START_YEAR = 2017;
    private static final String TAG = "SecondStoreMsgActivity";

    /**
     * Request codes for the four fixed photo slots. uploadImage treats any other code as a row
     * index into industryLicenses. The footer caps the list at 20 rows, so row indices 0–19 never
     * collide with 101–104.
     */
    private static final int REQUEST_IDCARD_FRONT = 101;
    private static final int REQUEST_IDCARD_BACK = 102;
    private static final int REQUEST_LICENSE = 103;
    private static final int REQUEST_HAND_IDCARD = 104;

    private static final String EXTRA_KEY_Y = "";
    private static final String EXTRA_KEY_Z = "";
    @BindView(R.id.title_bar)
    YJGTitleBar titleBar;
    @BindView(R.id.layout_step_msg)
    LinearLayout layoutStepMsg;

    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    /**
     * Shared application model. fillForm reads it, the identity-type picker writes its
     * identityType, and collectFormData writes everything else before it is saved or forwarded.
     * loadStoreInfoFromIntent replaces this default instance with the extra's value.
     */
    private ShopApplyInfo applyInfo = new ShopApplyInfo();
    /**
     * JSON of applyInfo taken in onResume. onBackPressed compares it with a fresh serialization to
     * tell whether anything changed.
     */
    private String originalJson = "";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The same list instance is handed to LicensesAdapter, so edits here show up after a notify
     * call on that adapter.
     */
    private List<ShopApplyInfo.IndustryLicensesBean> industryLicenses = new ArrayList<>();
    /**
     * Values cached by validateForm from the header views. collectFormData reads these rather than
     * the views, so it must run after validateForm.
     */
    private String realName = "";
    private String idCardNo = "";
    private String idCardValidTime = "";
    private String idCardFrontUrl = "";
    private String idCardBackUrl = "";
    private String idCardHandUrl = "";
    private String licenseName = "";
    private String licenseCode = "";
    private String licenseExpirationDate = "";
    private String licenseImageUrl = "";
    private String identityTypeText = "";

    LinearLayoutManager layoutManager;
    LicensesAdapter licensesAdapter;
    HeaderViewRecyclerAdapter headerAdapter;
    ContentViews contentViews;

    /**
     * The calls run in this order because addHeaderView, reached from initRecyclerView, creates
     * contentViews. setSampleClickListeners and fillForm both dereference it, so they would fail
     * if moved earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_msg_second_new);
        ButterKnife.bind(this);
        ActivityStack.getInstance().add(StoreMsgTwoActivity.class.getSimpleName(), C);

        initTitleBar();
        initRecyclerView();
        setSampleClickListeners();
        loadStoreInfoFromIntent();
    }

    /**
     * Each sample link opens CommonUtils.showSample with a sample drawable plus a title and hint
     * text, so the user sees what an acceptable photo looks like.
     */
    private void setSampleClickListeners() {
        contentViews.idCardFrontSampleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showSample(StoreMsgTwoActivity.this, R.drawable.sample_store_msg_idcard_front, "身份证正面照", "");
            }
        });
        contentViews.idCardBackSampleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showSample(StoreMsgTwoActivity.this, R.drawable.sample_store_msg_idcard_back, "身份证反面照", "");
            }
        });
        contentViews.handIdCardSampleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showSample(StoreMsgTwoActivity.this, R.drawable.sample_hand_idcard_front, "手持身份证正面照", "需展示身份证内容，人与证件一致");
            }
        });
        contentViews.licenseSampleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showSample(StoreMsgTwoActivity.this, R.drawable.sample_store_msg_license, "", "需文字清晰、边框完整、露出国徽");
            }
        });
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("");
        // The left button goes through onBackPressed, so the toolbar back arrow gets the same
        // unsaved-changes check as the system back key.
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
                // empty
            }
        });
    }

    /**
     * ViewPagerActivity takes a list of URLs, so the single image is resolved through
     * CommonUtils.getImageUrl and wrapped in a one-element list.
     */
    private void openImagePreview(String src){
        Intent mIntent2 =new Intent(StoreMsgTwoActivity.this,
                ViewPagerActivity.class);
        ArrayList<String> links = new ArrayList<>();
        links.add(CommonUtils.getImageUrl(src));
        mIntent2.putStringArrayListExtra("", links);
        mIntent2.putExtra("", 1);
        StoreMsgTwoActivity.this.startActivity(mIntent2);
    }

    /**
     * The header must be added before setAdapter so it sits at adapter position 0, ahead of the
     * license rows. The listener below routes every row action back to the shared industryLicenses
     * list.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        licensesAdapter = new LicensesAdapter(this, industryLicenses);
        headerAdapter = new HeaderViewRecyclerAdapter(licensesAdapter);
        addHeaderView();
        addFooterView();
        recyclerView.setAdapter(headerAdapter);

        licensesAdapter.setListener(new LicensesAdapter.OnLicenseActionListener() {
            @Override
            public void onDeleteClick(int position) {
                // The bounds check ignores a stale position, for example a second delete tap on a
                // row that was already removed, instead of throwing.
                if (position < industryLicenses.size()) {
                    industryLicenses.remove(position);
                    licensesAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(position);
                }
            }

            @Override
            public void onNameClick(int position) {
                showLicenseTypePicker(position);
            }

            // The position is captured as final so the date picker callback, which fires later,
            // writes into the row that was tapped.
            @Override
            public void onDateClick(final int position) {
                showDatePicker(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String text) {
                        industryLicenses.get(position).setCredentialsExpiryDate(text);
                        licensesAdapter.notifyItemRangeChanged(position, 1);
                    }
                });
            }

            @Override
            public void onPhotoClick(int position) {
                // Passing the row position as the request code lets uploadImage store the uploaded
                // photo on that row.
                pickImage(position);
            }

            @Override
            public void onSampleClick(int position) {
                openImagePreview(industryLicenses.get(position).getPositivePhoto());
            }

            @Override
            public void onNameChanged(int position, String s) {
                Log.d("tijun", "onRegNameWatcherReturn: " + position + "--" + s);
                // Text watchers can fire for a row that has just been deleted, so the size check
                // drops edits that no longer have a target.
                if (position < industryLicenses.size()) {
                    industryLicenses.get(position).setCredentialsRegisterName(s);
                }
            }

            @Override
            public void onNumberChanged(int position, String s) {
                Log.d("tijun", "onNumberWatcherReturn: " + position + "--" + s);
                if (position < industryLicenses.size()) {
                    industryLicenses.get(position).setCredentialsNo(s);
                }
            }

            @Override
            public void onOtherNameChanged(int position, String s) {
                Log.d("tijun", "onOtherNameWatcherReturn: " + position + "--" + s);
                // A free-text other name is stored only while the row's chosen license name is
                // empty. validateForm later copies it into the name field.
                if (industryLicenses.get(position).getCredentialsName().equals("")) {
                    if (position < industryLicenses.size()) {
                        industryLicenses.get(position).setCredentialsOtherName(s);
                    }
                }
            }

            // Clearing the photo path makes validateForm reject the row until a new photo is
            // uploaded.
            @Override
            public void onPhotoDelete(int position) {
                industryLicenses.get(position).setPositivePhoto("");
                licensesAdapter.notifyItemRangeChanged(position, 1);
            }
        });
    }

    /**
     * The extra key "storeInfo" is the same one onViewClicked uses when forwarding to the next
     * step. Without the extra, the form stays blank.
     */
    private void loadStoreInfoFromIntent() {
        Intent intent = getIntent();
        applyInfo = (ShopApplyInfo) intent.getSerializableExtra("storeInfo");
        if (applyInfo != null) {
            fillForm(applyInfo);
        }
    }

    /**
     * Walks the view tree depth-first. Each ItemPicView gets a close listener that empties the
     * stored URL for its slot, which forces a re-upload before validation passes. The walk does
     * not descend into an ItemPicView's own children, and ids not listed in the switch are
     * ignored.
     */
    private void bindItemPicCloseListeners(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ItemPicView) {
                    ItemPicView itemPicView = (ItemPicView) CommonUtils.unwrapView(childAt);
                    itemPicView.setOnCloseClickListener(new ItemPicView.OnCloseClickListener() {
                        @Override
                        public void onClose(int id) {
                            CommonUtils.logInfo("" , id + "");
                            switch (id) {
                                case R.id.business_pic:
                                    CommonUtils.logInfo("image_store_logo" , id + "");
                                    licenseImageUrl = "";
                                    break;
                                case R.id.upload_back_idcard:
                                    CommonUtils.logInfo("image_store_logo" , id + "");
                                    idCardBackUrl = "";
                                    break;
                                case R.id.upload_front_idcard:
                                    CommonUtils.logInfo("image_store_logo" , id + "");
                                    idCardFrontUrl = "";
                                    break;
                                case R.id.upload_hand_front_idcard:
                                    CommonUtils.logInfo("upload_hand_front_idcard" , id + "");
                                    idCardHandUrl = "";
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    if (childAt instanceof ViewGroup) {
                        bindItemPicCloseListeners((ViewGroup) childAt);
                    }
                }
            }
        }
    }

    /**
     * The snapshot is taken on every resume, including the return from the image picker and from
     * the next step. Changes made before that point therefore count as unchanged on back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        originalJson = CommonUtils.gson.toJson(applyInfo);
    }

    /**
     * Footer with the add-license button. Each tap appends an empty IndustryLicensesBean, up to
     * 20.
     */
    private void addFooterView() {
        View footerLayout = LayoutInflater.from(this).inflate(R.layout.store_second_footer_layout, recyclerView, false);

        RelativeLayout layoutAddIndustryLicense = footerLayout.findViewById(R.id.layout_add_industry_license);
        layoutAddIndustryLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // licensesCount + 1 accounts for the single header at position 0. With 3 licenses,
                // the new bean becomes list index 3 and the scroll target is adapter position 4.
                int licensesCount = industryLicenses.size();
                if (licensesCount < 20) {
                    industryLicenses.add(new ShopApplyInfo.IndustryLicensesBean());
                    licensesAdapter.notifyItemChanged(licensesCount + 1);
                    recyclerView.scrollToPosition(licensesCount + 1);
                } else {
                    Toast.makeText(C, "最多可以添加20个许可证", Toast.LENGTH_SHORT).show();
                }
            }
        });
        headerAdapter.addFooterView(footerLayout);
    }

    /**
     * Inflates the fixed-field header. It wires the close handlers first and then caches the child
     * views in ContentViews, because this layout is not bound by ButterKnife.
     */
    private void addHeaderView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.store_second_msg_layout, recyclerView, false);
        bindItemPicCloseListeners(((ViewGroup) contentView));
        contentViews = new ContentViews(contentView);
        headerAdapter.addHeaderView(contentViews.rootView);

        // 认证时间
        contentViews.authenticateTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        contentViews.authenticateTimeView.setText(date);
                    }
                });
            }
        });
        // 正面身份证照点击
        contentViews.frontIdCardPicView.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                pickImage(REQUEST_IDCARD_FRONT);
            }
        });

        // 反面身份证照点击
        contentViews.backIdCardPicView.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                pickImage(REQUEST_IDCARD_BACK);
            }
        });

        // 手持身份证照点击
        contentViews.handIdCardPicView.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                pickImage(REQUEST_HAND_IDCARD);
            }
        });

        // 执照到期时间
        contentViews.unavailableTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        contentViews.unavailableTimeView.setText(date);
                    }
                });
            }
        });

        contentViews.businessPicView.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                pickImage(REQUEST_LICENSE);
            }
        });
        // The group starts with nothing checked, so the expiry-date row visibility depends only on
        // fillForm or on the user's first choice.
        contentViews.permanentGroup.clearCheck();
        contentViews.permanentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The permanent choice hides the expiry date. The other choice shows it, and
                // validateForm then requires a picked date.
                if (checkedId == contentViews.permanentRadio.getId()) {
                    contentViews.unavailableTimeView.setVisibility(View.GONE);
                } else if (checkedId == contentViews.impermanentRadio.getId()) {
                    contentViews.unavailableTimeView.setVisibility(View.VISIBLE);
                }
            }
        });

        contentViews.identityTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIdentityTypePicker();
            }
        });
    }

    private interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    /**
     * Opens a DatePicker2 preset to today. Calendar.MONTH is zero-based, hence the +1. The upper
     * limit is set to 2200-12-31, and the chosen parts are joined as year-month-day before the
     * listener receives them.
     */
    private void showDatePicker(final OnDateSelectedListener listener) {
        final DatePicker2 picker = new DatePicker2(this);
        picker.setCyclic(true);
        picker.setLabelVisible(true);

        picker.setTopPadding(DisplayUtils.dpToPx(this, 20.0F));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        picker.setMaxDate(2200, 12, 31);
        picker.setStartDate(year, month, day);
        picker.setSelectedDate(year, month, day);
        picker.setOnDateSelectedListener(new DatePicker2.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                ToastUtil.show(StoreMsgTwoActivity.this, year + "-" + month + "-" + day, Toast.LENGTH_LONG);
                listener.onDateSelected(year + "-" + month + "-" + day);
            }
        });
        // Keeps the picker's header text in step with the wheels, using the changed part plus the
        // current values of the other two.
        picker.setOnDateChangedListener(new DatePicker2.OnDateChangedListener() {

            @Override
            public void onYearChanged(int index, String year) {
                picker.setDisplayText(year + "-" + picker.getMonth() + "-" + picker.getDay());
            }

            @Override
            public void onMonthChanged(int index, String month) {
                picker.setDisplayText(picker.getYear() + "-" + month + "-" + picker.getDay());
            }

            @Override
            public void onDayChanged(int index, String day) {
                picker.setDisplayText(picker.getYear() + "-" + picker.getMonth() + "-" + day);
            }

        });
        picker.show();
    }

    /**
     * Shows a seven-entry identity-type list. The label goes to identityTypeView, which
     * validateIdentityNumber later reads, and the index goes to applyInfo as a numeric type code.
     */
    private void showIdentityTypePicker() {
        List<String> identityTypes = new ArrayList<>();

        identityTypes.add("");
        identityTypes.add("");
        identityTypes.add("");
        identityTypes.add("");
        identityTypes.add("");
        identityTypes.add("");
        identityTypes.add("");

        OptionPicker picker = new OptionPicker(this, identityTypes);
        picker.setCyclic(true);
        picker.setDividerRatio(0);
        picker.setSelectedIndex(0);
        picker.setUseWeight(true);
        picker.setTextSize(18);
        picker.setTextColors(0xFF2CA4AB, 0xFF181818);
        picker.setDividerColor(0xE1E1E1);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {

            @Override
            public void onOptionSelected(int index, String item) {
                contentViews.identityTypeView.setText(item);
                // List index maps to stored code as 0→0, 1→5, 2→6, 3→1, 4→3, 5→4, 6→7, and
                // anything else to 0. For example, picking the fourth entry (index 3) stores
                // identity type 1.
                switch (index) {
                    case 0:
                        applyInfo.setIdentityType(0);
                        break;
                    case 1:
                        applyInfo.setIdentityType(5);
                        break;
                    case 2:
                        applyInfo.setIdentityType(6);
                        break;
                    case 3:
                        applyInfo.setIdentityType(1);
                        break;
                    case 4:
                        applyInfo.setIdentityType(3);
                        break;
                    case 5:
                        applyInfo.setIdentityType(4);
                        break;
                    case 6:
                        applyInfo.setIdentityType(7);
                        break;
                    default:
                        applyInfo.setIdentityType(0);
                        break;
                }

            }

        });
        picker.show();
    }

    // Asks for storage permission, then opens the image chooser with the given request code
    private void pickImage(int requestCode) {
        final int reqCode = requestCode;
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Boolean) o);
                    }

                    // RxPermissions emits whether the storage permission was granted. Only a grant
                    // opens Matisse, limited to a single JPEG or PNG image, and the caller's
                    // request code is passed back through onActivityResult.
                    public void handlePermission(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Matisse.from(StoreMsgTwoActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .countable(true)
                                    .maxSelectable(1)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                    .forResult(reqCode);
                        } else {
                            Toast.makeText(StoreMsgTwoActivity.this, "", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first selected Uri is used, which matches maxSelectable(1). The request code is
        // passed on unchanged so uploadImage can route the result.
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            CommonUtils.logInfo("Matisse" ,"mSelected: " + mSelected.get(0));
            Uri uri = mSelected.get(0);
            String path = UriUtils.getPathFromUri(this, uri);
            uploadImage(path, requestCode);
        }
    }

    /**
     * Compresses the image, checks connectivity, and then uploads it as multipart field "aFile".
     * The response body is taken as the stored image path and saved according to requestCode. If
     * compression throws, or if neither network check reports a connection, the method toasts and
     * returns before the loading dialog is shown.
     */
    public void uploadImage(String path, final int requestCode) {
        String uploadImagePath = null;
        try {
            uploadImagePath = BitmapUtils.compressImageUpload(path);
        } catch (Exception e) {
            CommonUtils.logError(e.getMessage());
            ToastUtil.show(C, "异常图片无法上传，请重新选择！", Toast.LENGTH_LONG);
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this) && !NetworkUtils2.isMobileAvailable(this)) {
            ToastUtil.show(this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            return;
        }
        TipDialogHelper.getInstance().showLoading(C, "");
        //创建File
        File file = new File(uploadImagePath);
        //创建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //创建MultipartBody.Part
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("aFile", CommonUtils.toRequestName(file.getName()), requestFile);
        //创建描述
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), "This is a description");
        SkuRetrofitManage.getInstance().getHttpServiceConnection().uploadImage(description, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                TipDialogHelper.dismissDialog();
                String result = null;
                try {
                    // A body that cannot be read leaves result null, and a missing body yields an
                    // empty string. In both cases the isEmpty check below skips the update.
                    result = response.body() != null ? response.body().string().trim() : "";
                    CommonUtils.logInfo("-------------", result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(result)) {
                    // Strips every double quote from the response body. For example, a JSON string
                    // body "img/a.jpg" in quotes becomes img/a.jpg.
                    if (result.contains("\"")) {
                        result = result.replace("\"", "");
                    }
                    String imageUri = result;
                    ToastUtil.show(StoreMsgTwoActivity.this, "上传图片成功", Toast.LENGTH_LONG);
                    CommonUtils.logError("uploadImage success imageUri" + imageUri);
                    if (requestCode == REQUEST_IDCARD_FRONT) {
                        idCardFrontUrl = imageUri;
                        contentViews.frontIdCardPicView.setTmage(imageUri);
                    } else if (requestCode == REQUEST_IDCARD_BACK) {
                        idCardBackUrl = imageUri;
                        contentViews.backIdCardPicView.setTmage(imageUri);
                    } else if (requestCode == REQUEST_HAND_IDCARD) {
                        idCardHandUrl = imageUri;
                        contentViews.handIdCardPicView.setTmage(imageUri);
                    } else if (requestCode == REQUEST_LICENSE) {
                        licenseImageUrl = imageUri;
                        contentViews.businessPicView.setTmage(imageUri);
                    } else {
                        // Any code other than 101–104 is a license row index coming from
                        // onPhotoClick. For example, row 2 gives pickImage(2), then requestCode 2,
                        // then industryLicenses.get(2) gets the photo.
                        industryLicenses.get(requestCode).setPositivePhoto(imageUri);
                        licensesAdapter.notifyItemRangeChanged(requestCode, 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call,
                                  Throwable t) {
                // The failure path shows a tip dialog and keeps the previous URL for the slot. The
                // slot therefore keeps whatever it held before.
                TipDialogHelper.getInstance().showOneButtonTip(C,
                        getString(R.string.notice), "上传失败，请重新上传", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
            }
        });
    }

    /**
     * Fills the form views from the given apply info.
     */
    private void fillForm(@NonNull ShopApplyInfo applyInfo) {
        if (!TextUtils.isEmpty(applyInfo.getServiceCode()))
            applyInfo.setServiceCode(applyInfo.getServiceCode());
        contentViews.realNameEdit.setText(applyInfo.getRealName());
        // Identity type code is turned into a label for the type view. Codes 0, 1, 3, 4, 5, 6 and
        // 7 have their own cases, and any other value falls to the default label.
        switch (applyInfo.getIdentityType()) {
            case 0:
                contentViews.identityTypeView.setText("");
                break;
            case 1:
                contentViews.identityTypeView.setText("");
                break;
            case 3:
                contentViews.identityTypeView.setText("");
                break;
            case 4:
                contentViews.identityTypeView.setText("");
                break;
            case 5:
                contentViews.identityTypeView.setText("");
                break;
            case 6:
                contentViews.identityTypeView.setText("");
                break;
            case 7:
                contentViews.identityTypeView.setText("");
                break;
            default:
                contentViews.identityTypeView.setText("");
                break;
        }
        contentViews.idCardNoEdit.setText(applyInfo.getIdCardNO());
        contentViews.authenticateTimeView.setText(TimeUtil2.normalizeDateTime(applyInfo.getIdCardValidTime()));
        // Fields hold the raw stored path and only the preview uses the full URL from getImageUrl.
        // This keeps collectFormData writing back the same form of path the server returned.
        if (applyInfo.getIdCardFrontImg() != null) {
            idCardFrontUrl = applyInfo.getIdCardFrontImg();
            contentViews.frontIdCardPicView.setTmage(CommonUtils.getImageUrl(applyInfo.getIdCardFrontImg()));
        }
        if (applyInfo.getIdCardBackImg() != null) {
            idCardBackUrl = applyInfo.getIdCardBackImg();
            contentViews.backIdCardPicView.setTmage(CommonUtils.getImageUrl(applyInfo.getIdCardBackImg()));
        }
        if (applyInfo.getIdCardHandImg() != null) {
            idCardHandUrl = applyInfo.getIdCardHandImg();
            contentViews.handIdCardPicView.setTmage(CommonUtils.getImageUrl(applyInfo.getIdCardHandImg()));
        }

        contentViews.licenseNameEdit.setText(applyInfo.getLicenseName());
        contentViews.licenseNumberEdit.setText(applyInfo.getBusinessLicenseCode());
        if (applyInfo.getLicenseImg() != null) {
            licenseImageUrl = applyInfo.getLicenseImg();
            contentViews.businessPicView.setTmage(CommonUtils.getImageUrl(licenseImageUrl));
        }


        // An absent or empty list leaves any rows already present untouched instead of clearing
        // them.
        if (applyInfo.getIndustryLicenses() != null && applyInfo.getIndustryLicenses().size() > 0) {
            industryLicenses.clear();
            industryLicenses.addAll(applyInfo.getIndustryLicenses());
            licensesAdapter.notifyDataSetChanged();
        }

        // Expiration type 1 selects the non-permanent radio and shows the saved date, or the
        // "please pick" prompt when none is saved. Any other type selects the permanent radio.
        if (applyInfo.getLicenseExpirationType() == 1) {
            contentViews.permanentGroup.check(contentViews.impermanentRadio.getId());
            if (!TextUtils.isEmpty(applyInfo.getLicenseExpirationDate()))
                contentViews.unavailableTimeView.setText(TimeUtil2.normalizeDateTime(applyInfo.getLicenseExpirationDate()));
            else
                contentViews.unavailableTimeView.setText(getString(R.string.please_pick));
        } else {
            contentViews.permanentGroup.check(contentViews.permanentRadio.getId());
            if (!TextUtils.isEmpty(applyInfo.getLicenseExpirationDate()))
                contentViews.unavailableTimeView.setText(getString(R.string.please_pick));
        }
    }

    @OnClick(
            {R.id.title_bar, R.id.layout_step_msg, R.id.btn_next_step})
    /**
     *Click the next step to enter the next page
     */
    public void onViewClicked(View view) {
        // Only the next-step button acts. The title bar and step layout ids are bound but fall
        // through to default.
        switch (view.getId()) {
            case R.id.btn_next_step:
                // validateForm must run first because it fills the cached strings that
                // collectFormData copies. The filled applyInfo is both saved in preferences under
                // a key ending in the user's gw number and passed to StoreMsgThreeActivity.
                if (validateForm()) {
                    collectFormData();
                    PreferenceUtils.putBean(this, "storeApplyInfo" + UserPrefs.getGwNumber(C), applyInfo);
                    Intent mIntent = new Intent(this,
                            StoreMsgThreeActivity.class);
                    mIntent.putExtra("storeInfo", applyInfo);
                    startActivity(mIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the header views into the cached fields, then checks them in a fixed order: name,
     * number, number format, ID validity date, the three ID photos, license name and number,
     * license photo, and then the expiry date when the non-permanent option is on. Each license
     * row is checked after that. The first failure shows an error or toast and returns false.
     */
    private boolean validateForm() {
        realName = contentViews.realNameEdit.getText().toString().trim();
        identityTypeText = contentViews.identityTypeView.getText().toString().trim();
        idCardNo = contentViews.idCardNoEdit.getText().toString().trim();
        licenseName = contentViews.licenseNameEdit.getText().toString().trim();
        licenseCode = contentViews.licenseNumberEdit.getText().toString().trim();
        idCardValidTime = contentViews.authenticateTimeView.getText().toString();
        licenseExpirationDate = contentViews.unavailableTimeView.getText().toString();

        if (TextUtils.isEmpty(realName)) {
            contentViews.realNameEdit.setError("");
            return false;
        } else if (TextUtils.isEmpty(idCardNo)) {
            contentViews.idCardNoEdit.setError("");
            return false;
        } else if (!validateIdentityNumber(identityTypeText, idCardNo)) {
            contentViews.idCardNoEdit.setError("");
            return false;
        } else if (TextUtils.isEmpty(idCardValidTime) ||
                TextUtils.equals(getString(R.string.please_pick), idCardValidTime)) {
            ToastUtil.show(this, "", Toast.LENGTH_LONG);
            return false;
        } else if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtil.show(this, "请上传身份证件正面", Toast.LENGTH_LONG);
            return false;
        } else if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtil.show(this, "请上传身份证件反面", Toast.LENGTH_LONG);
            return false;
        } else if (TextUtils.isEmpty(idCardHandUrl)) {
            ToastUtil.show(this, "请上传手持身份证正面", Toast.LENGTH_LONG);
            return false;
        } else if (TextUtils.isEmpty(licenseName)) {
            contentViews.licenseNameEdit.setError("");
            return false;
        } else if (TextUtils.isEmpty(licenseCode)) {
            contentViews.licenseNumberEdit.setError("");
            return false;
        } else if (TextUtils.isEmpty(licenseImageUrl)) {
            ToastUtil.show(this, "", Toast.LENGTH_LONG);
            return false;
        } else if (contentViews.impermanentRadio.isChecked()
                && TextUtils.equals(getString(R.string.please_pick), contentViews.unavailableTimeView.getText().toString())) {
            ToastUtil.show(this, "请选择执照到期时间", Toast.LENGTH_LONG);
            return false;
        } else {
            // Rows are reported 1-based to the user. For example, the first row failing a photo
            // check mentions licence 1.
            for (int i = 0; i < industryLicenses.size(); i++) {
                ShopApplyInfo.IndustryLicensesBean industryLicense = industryLicenses.get(i);
                int index = i + 1;
                if (TextUtils.isEmpty(industryLicense.getPositivePhoto())) {
                    ToastUtil.show(this, "" + index + "照片不可以为空", Toast.LENGTH_LONG);
                    return false;
                } else if (TextUtils.isEmpty(industryLicense.getCredentialsExpiryDate())) {
                    ToastUtil.show(this, "请选择许可证" + index + "", Toast.LENGTH_LONG);
                    return false;
                } else if (TextUtils.isEmpty(industryLicense.getCredentialsName())) {
                    ToastUtil.show(this, "" + index + "名称不可以为空", Toast.LENGTH_LONG);
                    return false;
                } else if (TextUtils.isEmpty(industryLicense.getCredentialsNo())) {
                    ToastUtil.show(this, "" + index + "证件号不可以为空", Toast.LENGTH_LONG);
                    return false;
                } else if (TextUtils.isEmpty(industryLicense.getCredentialsRegisterName())) {
                    ToastUtil.show(this, "许可证注册名称不可以为空", Toast.LENGTH_LONG);
                    return false;
                }
                else if (TextUtils.isEmpty(industryLicense.getCredentialsOtherName()) && industryLicense.getCredentialsName().equals("")){
                    ToastUtil.show(this, "许可证名称不可以为空", Toast.LENGTH_LONG);
                    return false;
                }
                else if (industryLicense.getCredentialsName().equals("") && industryLicense.getCredentialsOtherName() != null && industryLicense.getCredentialsOtherName().length() > 0){
                    industryLicense.setCredentialsName(industryLicense.getCredentialsOtherName());
                }
            }
            return true;
        }
    }

    /**
     * Picks a format check from the identity-type label shown in the form. The checks are
     * RegexUtils.isIDCard18, a PhoneUtils mobile, landline or fixed-phone test, an outright false,
     * or a length of 6 to 20 characters. The branches are tried in order, so the first matching
     * label decides.
     */
    private boolean validateIdentityNumber(String identityType, String identityNumber) {
        boolean result = true;

        if (TextUtils.equals("", identityType)) {
            result = RegexUtils.isIDCard18(identityNumber);
        } else if (TextUtils.equals("", identityType)) {
            result = PhoneUtils.isMobileNumber(identityNumber);
        } else if (TextUtils.equals("", identityType)) {
            result = PhoneUtils.isLandlineNumber(identityNumber);
        } else if (TextUtils.equals("", identityType)) {
            result = PhoneUtils.isFixedPhone(identityNumber);
        } else if (!TextUtils.equals("", identityType) && !TextUtils.equals("", identityType) && !TextUtils.equals("", identityType)) {
            result = false;
        } else {
            result = identityNumber.length() >= 6 && identityNumber.length() <= 20;
        }

        return result;
    }

    private void collectFormData() {
        if (realName != null)
            applyInfo.setRealName(realName);
        if (idCardNo != null)
            applyInfo.setIdCardNO(idCardNo);
        if (idCardValidTime != null)
            applyInfo.setIdCardValidTime(idCardValidTime);

        // The non-permanent choice stores type 1 with the picked date.
        if (contentViews.permanentGroup.getCheckedRadioButtonId() == contentViews.impermanentRadio.getId()) {
            applyInfo.setLicenseExpirationType(1);
            if (licenseExpirationDate != null)
                applyInfo.setLicenseExpirationDate(licenseExpirationDate);
        } else {
            // The permanent choice stores type 2, with today's date in yyyy-MM-dd form as the
            // expiration date.
            applyInfo.setLicenseExpirationType(2);
            String dateFormat = "yyyy-MM-dd";

            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Date date = new Date();
            String date1 = sdf.format(date);
            applyInfo.setLicenseExpirationDate(date1);
        }

        if (idCardFrontUrl != null)
            applyInfo.setIdCardFrontImg(idCardFrontUrl);
        if (idCardBackUrl != null)
            applyInfo.setIdCardBackImg(idCardBackUrl);
        if (idCardHandUrl != null)
            applyInfo.setIdCardHandImg(idCardHandUrl);

        if (licenseName != null)
            applyInfo.setLicenseName(licenseName);
        if (licenseCode != null)
            applyInfo.setBusinessLicenseCode(licenseCode);
        if (licenseImageUrl != null)
            applyInfo.setLicenseImg(licenseImageUrl);
        if (industryLicenses != null)
            applyInfo.setIndustryLicenses(industryLicenses);
    }

    /**
     * A valid form is collected and compared with the onResume snapshot. An identical form leaves
     * directly, and otherwise the discard dialog asks first. An invalid form always shows the
     * dialog. collectFormData changes applyInfo even if the user then cancels.
     */
    @Override
    public void onBackPressed() {
        if (validateForm()) {
            collectFormData();
            if (originalJson.equals(CommonUtils.gson.toJson(applyInfo))) {
                super.onBackPressed();
            } else {
                showDiscardDialog();
            }
        } else {
            showDiscardDialog();
        }

    }

    /**
     * Offers the names from the licence string array for one row. The choice becomes that row's
     * credential name, and only that row is refreshed.
     */
    public void showLicenseTypePicker(final int licenseIndex) {
        String[] licence = getResources().getStringArray(R.array.licence);
        OptionPicker picker = new OptionPicker(this, licence);
        picker.setCyclic(false);
        picker.setDividerRatio(0);
        picker.setSelectedIndex(0);
        picker.setUseWeight(true);
        picker.setTextSize(18);
        picker.setTextColors(0xFF2CA4AB, 0xFF181818);
        picker.setDividerColor(0xE1E1E1);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {

            @Override
            public void onOptionSelected(int index, String item) {
                industryLicenses.get(licenseIndex).setCredentialsName(item);
                licensesAdapter.notifyItemRangeChanged(licenseIndex, 1);
            }

        });
        picker.show();
    }

    /**
     * Two-button confirmation dialog. Cancel only dismisses it. Confirm dismisses it and calls the
     * superclass onBackPressed directly, which avoids running this class's own check again.
     */
    private void showDiscardDialog(){
        TipDialogHelper.getInstance().showTwoButtonTip(C, "是否继续返回",
                "未保存当前修改\n返回后资料将丢失", getString(R.string.btn_cancel), getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                        StoreMsgTwoActivity.super.onBackPressed();
                    }
                });
    }

    /**
     * Holds the views of the inflated header layout, looked up once by id. Listeners and form
     * reads use these references because the header is not part of the activity's bound layout.
     */
    class ContentViews {
        public View rootView;

        ItemPicView businessPicView;
        ItemPicView frontIdCardPicView;
        ItemPicView backIdCardPicView;
        ItemPicView handIdCardPicView;

        RadioButton impermanentRadio;
        RadioButton permanentRadio;
        RadioGroup permanentGroup;

        TextView idCardFrontSampleView;
        TextView idCardBackSampleView;
        TextView handIdCardSampleView;
        TextView licenseSampleView;

        MaterialEditText realNameEdit;
        MaterialEditText idCardNoEdit;
        MaterialEditText licenseNameEdit;
        MaterialEditText licenseNumberEdit;

        TextView authenticateTimeView;
        TextView unavailableTimeView;
        TextView identityTypeView;

        ContentViews(View rootView) {
            this.rootView = rootView;

            impermanentRadio = (RadioButton) rootView.findViewById(R.id.rbt_impermanent);
            permanentRadio = (RadioButton) rootView.findViewById(R.id.rbt_permanent);
            permanentGroup = (RadioGroup) rootView.findViewById(R.id.rg_permanent);

            identityTypeView = (TextView) rootView.findViewById(R.id.edit_idcard_type);
            businessPicView = (ItemPicView) rootView.findViewById(R.id.business_pic);
            frontIdCardPicView = (ItemPicView) rootView.findViewById(R.id.upload_front_idcard);
            backIdCardPicView = (ItemPicView) rootView.findViewById(R.id.upload_back_idcard);
            handIdCardPicView = (ItemPicView) rootView.findViewById(R.id.upload_hand_front_idcard);

            realNameEdit = (MaterialEditText) rootView.findViewById(R.id.edit_real_name);
            idCardNoEdit = (MaterialEditText) rootView.findViewById(R.id.edit_idcard_no);
            authenticateTimeView = (TextView) rootView.findViewById(R.id.tv_authenticate_time);
            licenseNameEdit = (MaterialEditText) rootView.findViewById(R.id.edit_license_name);
            licenseNumberEdit = (MaterialEditText) rootView.findViewById(R.id.edit_license_number);

            unavailableTimeView = (TextView) rootView.findViewById(R.id.tv_unavailable_time);
            idCardFrontSampleView = (TextView) rootView.findViewById(R.id.tv_second_idcard_front_sample);
            idCardBackSampleView = (TextView) rootView.findViewById(R.id.tv_second_idcard_back_sample);
            handIdCardSampleView = (TextView) rootView.findViewById(R.id.tv_second_hand_front_idcard_sample);
            licenseSampleView = (TextView) rootView.findViewById(R.id.tv_second_license_sample);
        }
    }
}
