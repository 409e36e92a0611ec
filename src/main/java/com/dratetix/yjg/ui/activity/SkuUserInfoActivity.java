/*
 * Shows the user's name and mobile, and edits the avatar, gender and birthday. Initial values come
 * from a SkuUserInfo passed as an intent extra. They are copied into plain fields, which
 * submitUserInfo later sends as a form map. The avatar runs from a camera permission request to a
 * bottom dialog, then camera or gallery, a square crop and an upload, and the returned server path
 * is stored in headPortraitUrl. Each edit sets modifyState to 1 so that onBackPressed offers to
 * save; starting a save resets it to 2, and a failed save sets it back to 1.
 */
package com.dratetix.yjg.ui.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.picker.DatePicker2;
import com.dratetix.yjg.picker.OptionPicker;
import com.dratetix.yjg.picker.util.DisplayUtils;
import com.dratetix.yjg.ui.UriUtils;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.DialogFragmentBottom;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.BitmapUtils;
import com.bellavio.library.widget.DialogCreate;
import com.soundcloud.android.crop.Crop;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered under this ARouter path so it can be opened by route; callers pass the current
 * profile in the "skuUserInfo" extra.
 */
@Route(path = "/SkuUserInfoActivity/")
public class SkuUserInfoActivity extends BaseNewActivity {

    /**
     * onActivityResult tells these two codes and Crop.REQUEST_CROP apart in one if-chain, so all
     * three have to stay distinct.
     */
    private static final int REQUEST_CAMERA = 1002;
    private static final int REQUEST_GALLERY = 1001;
    /**
     * Kept as a field so the option listeners built inside the dialog's setDate callback can
     * dismiss it after starting the chosen source.
     */
    private DialogFragmentBottom photoDialog;
    /**
     * Built with the activity at field initialisation and reused by setAvatar for every camera
     * permission request.
     */
    private final RxPermissions mRxPermissions = new RxPermissions(this);
    /**
     * The camera writes its output here, and onActivityResult reads it back as the crop input;
     * openCamera assigns it only when external storage is mounted, and the camera result is
     * cropped only when it is non-null.
     */
    private Uri cameraImageUri;
    /**
     * Filled by SkuUserInfoActivity_ViewBinding when ButterKnife.bind runs; a click on the avatar
     * is routed to setAvatar.
     */
    @BindView(R.id.iv_user_avatar)
    CircleImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_sex)
    TextView mTvUserSex;
    @BindView(R.id.tv_user_birthday)
    TextView mTvUserBirthday;
    @BindView(R.id.tv_user_mobile)
    TextView mTvUserMobile;

    /**
     * Row containers that the binding class assigns and wires to setBirthday, setBindPhone and
     * setGender.
     */
    @BindView(R.id.layout_birth)
    RelativeLayout layout_birth;
    @BindView(R.id.layout_phone)
    RelativeLayout layout_phone;
    @BindView(R.id.layout_gender)
    RelativeLayout layout_gender;

    /**
     * Stays null when the intent carries no profile; showUserInfo then leaves the views at their
     * layout defaults.
     */
    private SkuUserInfo userInfo;
    /**
     * These are the values submitUserInfo sends; name, avatar and birthday start empty, so a value
     * missing from the profile is sent as an empty string.
     */
    private String userCode = "";
    private String userName = "";
    private String headPortraitUrl = "";
    private String birthday = "";

    /**
     * onBackPressed finishes without asking only while this is 2; any other value shows the save
     * prompt.
     */
    private int modifyState = 2;     // 1修改后 2修改初始化/返回
    /**
     * Holds either the server value or the picker index; a value outside 0..2 is labelled as not
     * filled in but is still sent unchanged on save.
     */
    private int gender;               // 0男 1女 2保密
    /**
     * True only for a save started from the back-press prompt; the success dialog's button then
     * closes the screen instead of just the dialog.
     */
    private boolean finishAfterSave;

    /**
     * ButterKnife.bind must run before showUserInfo, which writes into the bound views, and
     * userInfo must be read from the intent before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_userinfo);
        ButterKnife.bind(this);
        // The null check leaves userInfo null when the extra is absent rather than casting a
        // missing value.
        if (getIntent().getSerializableExtra("skuUserInfo") != null) {
            userInfo = (SkuUserInfo) getIntent().getSerializableExtra("skuUserInfo");
        }
        initTitleBar();
        showUserInfo();
    }

    /**
     * The right text acts as the save button, while the left button goes through onBackPressed so
     * the unsaved-change prompt still applies.
     */
    private void initTitleBar() {
        YJGTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.personal_information));
        titleBar.setRightText(getString(R.string.titlebar_view_top_right));
        titleBar.setRightTextColor(R.color.white);

        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View titlebar) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View titlebar) {
                // The state is reset before the request is sent. A later back press finishes
                // without prompting, unless the request fails.
                modifyState = 2;
                // Cleared so that a save from the title bar keeps the user on this screen after
                // the success dialog.
                finishAfterSave = false;
                submitUserInfo();
            }
        });
    }

    /**
     * Sends the five current fields as one form map behind a loading dialog that both callbacks
     * close. The notice is shown only when resData is true. When the server answers false, only
     * the loading dialog closes, and modifyState stays at the 2 the caller set.
     */
    private void submitUserInfo() {
        TipDialogHelper.getInstance().showLoading(mContext, getString(R.string.common_loading_text_load));

        Map<String, String> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("userName", userName);
        map.put("headPortraitURL", headPortraitUrl);
        // The int is turned into its decimal text, e.g. 1 becomes "1".
        map.put("gender", gender + ""); // 0男 1女 2保密
        // Holds either the first ten characters of the profile value or the picker's year, month
        // and day joined by hyphens.
        map.put("birthday", birthday);

        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().modifyUserInfo(map);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                // The loading dialog comes from the same helper that shows the result tip, so it
                // is closed first.
                TipDialogHelper.dismissDialog();
                if (response.body().getResData()) {
                    TipDialogHelper.getInstance().showOneButtonTip(mContext, getString(R.string.notice),
                            response.body().getDescription(), "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Decides between closing the screen, for a save from the back
                                    // prompt, and just closing the tip, for a save from the title
                                    // bar.
                                    if (finishAfterSave) {
                                        finish();
                                    } else {
                                        TipDialogHelper.dismissDialog();
                                    }
                                }
                            });
                }
            }
            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // Marks the data as unsaved again, so a later back press still prompts after the
                // failed save.
                modifyState = 1;
                Toast.makeText(SkuUserInfoActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showUserInfo() {
        // userCode is taken from the login info even when no profile was passed in.
        userCode = GwtKeyApp.getInstance().getLoginInfo().getCode();
        if (userInfo != null) {

            // avatar
            if (TextUtils.isEmpty(userInfo.getHeadPortraitURL())) {
                // With no avatar URL, headPortraitUrl stays empty and the bundled placeholder is
                // shown.
                Glide.with(SkuUserInfoActivity.this).load(R.mipmap.head_use_none).into(mIvUserAvatar);
            } else {
                // The raw value is what gets sent back on save; only the displayed copy goes
                // through CommonUtils.getImageUrl.
                headPortraitUrl = userInfo.getHeadPortraitURL();
                Glide.with(SkuUserInfoActivity.this).load(CommonUtils.getImageUrl(
                        userInfo.getHeadPortraitURL())).into(mIvUserAvatar);
            }

            // nickname
            if (TextUtils.isEmpty(userInfo.getUserName())) {
                // An empty name shows userCode on screen but leaves userName empty, so a save
                // sends an empty name rather than the code.
                mTvUserName.setText(userCode);
            } else {
                userName = userInfo.getUserName();
                mTvUserName.setText(userName);
            }

            // gender
            gender = userInfo.getGender();
            // Maps the codes 0, 1 and 2 to their labels; any other number gets the not-filled-in
            // label.
            if (gender == 0) mTvUserSex.setText("男");
            else if (gender == 1) mTvUserSex.setText("女");
            else if (gender == 2) mTvUserSex.setText("保密");
            else mTvUserSex.setText("未填写");

            // birthday
            if (TextUtils.isEmpty(userInfo.getBirthday())) {
                mTvUserBirthday.setText("未填写");
            } else {
                // Keeps only the first ten characters, e.g. "1990-05-12 00:00:00" becomes
                // "1990-05-12"; a shorter non-empty value would make substring throw
                // StringIndexOutOfBoundsException.
                birthday = userInfo.getBirthday().substring(0, 10);
                mTvUserBirthday.setText(birthday);
            }

            // mobile
            if (TextUtils.isEmpty(userInfo.getMobile())) {
                mTvUserMobile.setText("未填写");
            } else {
                // This formatted text, or the placeholder above, is what setBindPhone later passes
                // on.
                mTvUserMobile.setText(PhoneUtils.formatMobile(userInfo.getMobile()));
            }
        }
    }

    /**
     * Asks for the camera permission on each tap; both the gallery and the camera options sit
     * behind this grant. A denial that still allows asking shows a retry prompt, and a denial with
     * no rationale points the user to app settings.
     */
    @OnClick(R.id.iv_user_avatar)
    public void setAvatar() {
        mRxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    showPhotoDialog();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    String appName = CommonUtils.getAppName(SkuUserInfoActivity.this);
                    String contentMsg = "由于" + appName + "修改头像需要获取相机权限，\n否则，您将无法正常使用";
                    TipDialogHelper.getInstance().showTwoButtonTip(SkuUserInfoActivity.this, "拍照功能不可用", contentMsg, "取消", "立即开启",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TipDialogHelper.dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TipDialogHelper.dismissDialog();
                                    // Running setAvatar again issues a fresh permission request.
                                    setAvatar();
                                }
                            });
                } else {
                    String appName = CommonUtils.getAppName(SkuUserInfoActivity.this);
                    String contentMsg = "由于" + appName + "修改头像需要获取相机权限，\n否则，您将无法正常使用" + appName + "\n\n请在-应用设置-权限-中，允许" + appName + "使用相机权限来操作";
                    TipDialogHelper.getInstance().showTwoButtonTip(SkuUserInfoActivity.this, "拍照功能不可用", contentMsg, "取消", "去开启",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TipDialogHelper.dismissDialog();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TipDialogHelper.dismissDialog();
                                    // With the permission denied and no rationale to show, the
                                    // system dialog will not appear again, so only app settings
                                    // can grant it.
                                    CommonUtils.openAppSettings(mContext);
                                }
                            });
                }
            }
        });
    }

    private void showPhotoDialog() {
        // setDate receives the inflated dialog view; each option starts its flow and then
        // dismisses the dialog.
        photoDialog = new DialogFragmentBottom.Builder(mContext).setLayoutRes(R.layout.dialog_photo).
                setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View view) {
                        TextView tv_gallery = (TextView) view.findViewById(R.id.tv_gallery);
                        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
                        tv_gallery.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickImageFromGallery(REQUEST_GALLERY);
                                photoDialog.dismiss();
                            }
                        });
                        tv_camera.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openCamera();
                                photoDialog.dismiss();
                            }
                        });
                    }
                }).build();
        photoDialog.show(getSupportFragmentManager(), "");

    }

    /**
     * Builds the capture intent and, when storage is mounted, points it at a jpg named by the
     * current time to the second, so two captures in the same second share a name. Without mounted
     * storage, the camera starts with no output Uri.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            File photoFile = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
            // File Uris may not be handed to other apps from Android 7.0 on, so from that version
            // a MediaStore content Uri is used instead.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { // android 7.0系统适配
                cameraImageUri = Uri.fromFile(photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(SkuUserInfoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Without write access the method returns before starting the camera, so no
                // capture happens at all.
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(SkuUserInfoActivity.this, "请开启存储权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The inserted row's Uri becomes both the camera's output and, later, the crop
                // input.
                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            }
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * True only for the exact MEDIA_MOUNTED state; a read-only mount counts as not mounted.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void pickImageFromGallery(final int requestCode) {
        // Uses a fresh RxPermissions instance. The raw Consumer receives the grant as an Object,
        // so it is cast to Boolean before use.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean granted) throws Exception {
                        if (granted) {
                            // Lets the user choose one JPEG or PNG; the result returns to
                            // onActivityResult under the given request code.
                            Matisse.from(SkuUserInfoActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .countable(false)
                                    .maxSelectable(1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                    .forResult(requestCode);
                        } else {
                            Toast.makeText(SkuUserInfoActivity.this, "请求权限失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    // 0男 1女 2保密
    @OnClick(R.id.layout_gender)
    public void setGender() {
        // The option order matches the gender codes, so the index is stored as is: choosing the
        // third item stores 2.
        OptionPicker picker = new OptionPicker(SkuUserInfoActivity.this, new String[]{"男", "女", "保密"});
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setTextColor(0xFF2CA4AB, 0xFF181818);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                mTvUserSex.setText(item);
                gender = index;
                modifyState = 1;
            }
        });
        picker.show();
    }

    @OnClick(R.id.layout_birth)
    public void setBirthday() {
        // The callback only updates the label; showBirthdayPicker itself stores birthday and sets
        // modifyState.
        showBirthdayPicker(new BirthdayCallback() {
            @Override
            public void onBirthdaySelected(String date) {
                mTvUserBirthday.setText(date);
                modifyState = 1;
            }
        });
    }

    @OnClick(R.id.layout_phone)
    public void setBindPhone() {
        // Started without awaiting a result, so this screen does not refresh the mobile number on
        // return.
        Intent intent = new Intent(SkuUserInfoActivity.this, UpdateMobileActivity.class);
        intent.putExtra("phone", mTvUserMobile.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * Hands the joined date back to the caller so it can update its own label.
     */
    private interface BirthdayCallback {
        void onBirthdaySelected(String date);
    }

    /**
     * Lets the user choose a date from 1900-01-01 to today, with today preselected. Calendar
     * months are zero-based, so 1 is added, and in June the value 5 becomes 6.
     */
    private void showBirthdayPicker(final BirthdayCallback callback) {
        DatePicker2 picker = new DatePicker2(SkuUserInfoActivity.this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(DisplayUtils.dp2px(SkuUserInfoActivity.this, 20f));
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        picker.setRangeEnd(currentYear, currentMonth, currentDay);
        picker.setRangeStart(1900, 1, 1);
        picker.setTitleText("请选择生日");
        picker.setSelectedItem(currentYear, currentMonth, currentDay);
        picker.setOnDateSelectedListener(new DatePicker2.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // The callback and the birthday field both use the same year-month-day joining.
                callback.onBirthdaySelected(year + "-" + month + "-" + day);
                birthday = year + "-" + month + "-" + day;
                modifyState = 1;
            }
        });
        // keep the title in sync with the wheels
        picker.setOnDateChangedListener(new DatePicker2.OnDateChangedListener() {
            @Override
            public void onYearChanged(int index, String item) {
                // The changed wheel supplies its new item; the other two parts are read from the
                // picker's current selection.
                picker.setTitleText(item + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthChanged(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + item + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayChanged(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + item);
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY) {
            if (resultCode == RESULT_OK) {
                // maxSelectable(1) limits the selection to one item, so only the first entry is
                // used.
                List<Uri> mSelected = Matisse.obtainResult(data);
                CommonUtils.log("Matisse", "mSelected: " + mSelected.get(0));
                startCrop(mSelected.get(0));
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, data);
        } else if (requestCode == REQUEST_CAMERA) {
            // A capture is cropped only when openCamera assigned an output Uri.
            if (resultCode == RESULT_OK && cameraImageUri != null) {
                startCrop(cameraImageUri);
            }
        }
    }

    private void startCrop(Uri uri) {
        // Every crop writes to the same cropped.png in the cache directory, overwriting the last
        // one; asSquare fixes the aspect ratio at 1:1.
        Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped.png"))).asSquare().start(SkuUserInfoActivity.this);
    }

    /**
     * On success, resolves the crop output to a file path, passes it through
     * BitmapUtils.compressImageUpload, and uploads the path that returns; on a crop error, shows
     * its message.
     */
    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri resultUri = Crop.getOutput(data);
            String uploadImage = UriUtils.getPath(SkuUserInfoActivity.this, resultUri);
            uploadImage(BitmapUtils.compressImageUpload(uploadImage));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(SkuUserInfoActivity.this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the file as the multipart part "aFile" together with a text part. The response body is
     * read as plain text holding the stored image path, with quote marks removed, so
     * "\"img/a.png\"" becomes img/a.png.
     */
    private void uploadImage(String bigImagePath) {
        TipDialogHelper.getInstance().showLoading(mContext, "正在上传...");
        File file = new File(bigImagePath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("aFile", file.getName(), imageBody);
        // add another part within the multipart request
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "This is a description");

        SkuRetrofitManage.getInstance().getHttpServiceConnection().uploadImage(
                description, filePart).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                TipDialogHelper.dismissDialog();
                String result = "";
                try {
                    // The body is read once; an IOException leaves result empty, which is then
                    // handled like an empty reply.
                    result = response.body() != null ? response.body().string().trim() : "";
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (result.contains("\"")) {
                    result = result.replace("\"", "");
                }

                // Any non-empty text counts as success; an empty reply changes nothing.
                if (result != null && !result.equals("")) { // 上传图片成功
                    String tip = "上传图片成功";
                    ToastUtil.show(SkuUserInfoActivity.this, tip, Toast.LENGTH_LONG);
                    // 显示上传的图片
                    Glide.with(mContext).load(CommonUtils.getImageUrl(result)).into(mIvUserAvatar);
                    // 修改用户头像
                    headPortraitUrl = result;
                    // The new avatar reaches the profile only when the user saves afterwards.
                    modifyState = 1;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // 上传失败!
                TipDialogHelper.getInstance().showOneButtonTip(mContext, getString(R.string.notice),
                        "上传失败，请重新上传", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (modifyState == 2) {
            finish();
        } else {
            // 信息有改变，且没保存，弹出提示框
            TipDialogHelper.getInstance().showTwoButtonTip(
                    mContext,
                    getString(R.string.notice),
                    "您已更改数据，是否保存更改？",
                    "",
                    "保存",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reset before the request goes out; onFailure sets it back to 1 if
                            // the save fails.
                            modifyState = 2;
                            finishAfterSave = true;
                            submitUserInfo();
                        }
                    });
        }
    }
}
