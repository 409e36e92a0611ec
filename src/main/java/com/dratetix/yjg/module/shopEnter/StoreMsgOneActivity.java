/*
 * Runs step one of a store application form. The form covers business category, region, detailed
 * address with a map mark, store name, logo, phone, opening hours, three photo slots, contact
 * details and an optional service code, and all of it ends up in one ShopApplyInfo object.
 * onCreate starts the category download, binds the views and fills the form from an intent extra
 * when one is given, and onResume keeps a JSON snapshot of that object. Pickers and result
 * callbacks write into fields, and uploads turn chosen images into server image names. The
 * next-step button validates the form, may verify the service code, copies fields into the object
 * with collectShopInfo, saves it and opens step two; back compares the collected object with the
 * snapshot and asks before throwing changes away.
 */
package com.dratetix.yjg.module.shopEnter;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.picker.OptionPicker;
import com.dratetix.yjg.ui.UriUtils;
import com.dratetix.yjg.ui.activity.SkuStoreMarkerMapActivity;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.weelview.AddressPicker;
import com.dratetix.yjg.widget.ItemPicView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.TimeUtils;
import com.bellavio.library.bean.SalesAllCategoryList;
import com.bellavio.library.bean.ShopApplyInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.VerifyServiceCode;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.BitmapUtils;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.password.DesUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.soundcloud.android.crop.Crop;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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

@NBSInstrumented
public class StoreMsgOneActivity extends BaseNewActivity implements OnClickListener {
    private Activity activity;
    private Button nextStepButton;
    private TextView businessTypeView;
    private TextView addPointMapView;
    /**
     * Zero means "not chosen yet": validateForm, validateForBack and showEndTimeOptions all test
     * for 0, and picking a new start time sets endTime back to 0.
     */
    public long startTime; //开始时间，时间戳。 单位：毫秒
    public long endTime; //结束时间，时间戳。 单位：毫秒
    private TimePickerDialog startTimeDialog, endTimeDialog;
    private MaterialEditText addressEdit;//详细地址
    private TextView areaView;//地区
    private MaterialEditText storeNameEdit;//门店名称
    private MaterialEditText storePhoneEdit;//门店电话
    private TextView startTimeView, endTimeView;
    private MaterialEditText contactNameEdit;
    private MaterialEditText contactMobileEdit;
    /**
     * Created on the first area click and reused afterwards, so later clicks reopen the same
     * picker.
     */
    private AddressPicker areaPicker;
    /**
     * Region ids kept as strings, either from AddressPicker or from String.valueOf on a restored
     * object; validateForm treats empty or "0" as not chosen, and collectShopInfo parses them back
     * to int.
     */
    private String provinceId, cityId, districtId;

    /**
     * Optional service-code inputs; onClick and onBackPressed require the code and the owner to be
     * filled together or left empty together.
     */
    private MaterialEditText  serviceCodeEdit,serviceCodeOwnerEdit,operationCenterEdit;
    private TextView logoSampleView, picSampleView, cashierSampleView, envSampleView;

    /**
     * Filled asynchronously by loadCategories and sorted there; stays null until that request
     * succeeds, which is why the category picker may report nothing to show.
     */
    private List<SalesAllCategoryList> categories;
    /**
     * Children of the last category picked in the first picker, sorted in place; positions from
     * the sub-category picker index this list directly.
     */
    private List<SalesAllCategoryList.ChildsBean> subCategories;
    private List<String> categoryNames;
    private List<String> subCategoryNames;
    //店铺信息实体类
    private ShopApplyInfo shopInfo;
    private YJGTitleBar titleBar;
    private ItemPicView logoPicView, storePhotoPicView, cashierPicView, environmentPicView;
    /**
     * Request codes for the four image slots. uploadImage also uses them to decide which slot
     * receives the uploaded name.
     */
    private static final int REQUEST_LOGO = 0x65;
    private static final int REQUEST_STORE_PHOTO = 0x66;
    private static final int REQUEST_CASHIER_PHOTO = 0x67;
    private static final int REQUEST_ENVIRONMENT_PHOTO = 0x68;
    /**
     * Replaced on every onResume; onBackPressed leaves without asking only when the freshly
     * collected object serializes to this same JSON.
     */
    private String originalJson = "";//原始本地数据

    /**
     * Set from the map screen result or a restored object; a value of 0 for either counts as "no
     * map mark" in validation.
     */
    private double latitude, longitude;
    /**
     * Stays -1 until a category is picked or restored; the sub-category choice, when there is one,
     * overwrites the parent id.
     */
    private int businessCategoryId = -1;
    /**
     * Each of these three lists holds at most one image name, because uploadImage clears a list
     * before adding. The close button swaps in a new empty list, which fails the size check in
     * validateForm.
     */
    private List<String> shopSignImages = new ArrayList<>();
    private List<String> cashierImages = new ArrayList<>();
    private List<String> environmentImages = new ArrayList<>();
    /**
     * Holds the image name returned by the upload, not a full URL; CommonUtils.buildImageUrl turns
     * it into a URL only for display. Empty or null means no logo.
     */
    private String logoUrl;
    /**
     * Set only when an end time is confirmed in the end-time picker; collectShopInfo uses it to
     * add 24 to the stored close time.
     */
    private boolean closeNextDay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_msg_first);
        // Walks the whole view tree right after setContentView, so every ItemPicView in the layout
        // gets its close listener before the fields are looked up.
        bindCloseListeners((ViewGroup) getWindow().getDecorView());

        activity = this;
        // Registers this screen in the shared activity stack under its simple class name.
        ActivityStack.getInstance().push(StoreMsgOneActivity.class.getSimpleName(), activity);
        // Started before the views are bound because the reply arrives later; the category picker
        // only works once categories has been filled.
        loadCategories();//预先加载经营类型

        initTitleBar();
        initViews();
        // Must run after initViews, since populateForm and the contact prefill write into the
        // views that initViews looks up.
        initData();

    }

    /**
     * Sends the title bar's left button through onBackPressed, so it goes through the same
     * unsaved-change checks as the system back key; the right button does nothing.
     */
    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("第1步 店铺信息");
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

    private void initViews() {
        // Looks up every input and slot once; the rest of the class reads these fields instead of
        // calling findViewById again.
        nextStepButton = (Button) findViewById(R.id.btn_next_step);
        businessTypeView = (TextView) findViewById(R.id.tv_business_type);
        areaView = (TextView) findViewById(R.id.tv_area);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        addressEdit = (MaterialEditText) findViewById(R.id.edit_detail_address);
        storeNameEdit = (MaterialEditText) findViewById(R.id.edit_store_name);
        storePhoneEdit = (MaterialEditText) findViewById(R.id.edit_store_phone_number);
        contactNameEdit = (MaterialEditText) findViewById(R.id.edit_contact_name);

        contactMobileEdit = (MaterialEditText) findViewById(R.id.edit_contact_mobile);
        serviceCodeEdit = (MaterialEditText) findViewById(R.id.edit_service_code);
        serviceCodeOwnerEdit = (MaterialEditText) findViewById(R.id.edit_service_code_owner);
        operationCenterEdit = (MaterialEditText) findViewById(R.id.edit_service_center_name);
        addPointMapView = (TextView) findViewById(R.id.tv_add_point_map);
        logoSampleView = (TextView) findViewById(R.id.tv_logo_sample);
        picSampleView = (TextView) findViewById(R.id.tv_pic_sample);
        cashierSampleView = (TextView) findViewById(R.id.tv_cashier_sample);
        envSampleView = (TextView) findViewById(R.id.tv_env_sample);
        logoPicView = (ItemPicView) findViewById(R.id.image_store_logo);
        storePhotoPicView = (ItemPicView) findViewById(R.id.image_store_photo);
        cashierPicView = (ItemPicView) findViewById(R.id.image_cashier_photo);
        environmentPicView = (ItemPicView) findViewById(R.id.image_environment_picture);

        // These views share this activity's onClick. The logo view is not listed here because its
        // picks come only from setOnMyClickListener below.
        businessTypeView.setOnClickListener(this);
        addPointMapView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        storePhotoPicView.setOnClickListener(this);
        cashierPicView.setOnClickListener(this);
        environmentPicView.setOnClickListener(this);
        logoSampleView.setOnClickListener(this);
        picSampleView.setOnClickListener(this);
        cashierSampleView.setOnClickListener(this);
        envSampleView.setOnClickListener(this);

        // Each slot passes its own request code. That code comes back in onActivityResult and then
        // in uploadImage, where it decides which slot gets the uploaded name.
        logoPicView.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                requestPhotoPick(REQUEST_LOGO);
            }
        });

        storePhotoPicView.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                requestPhotoPick(REQUEST_STORE_PHOTO);
            }
        });
        cashierPicView.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                requestPhotoPick(REQUEST_CASHIER_PHOTO);
            }
        });
        environmentPicView.setOnMyClickListener(new ItemPicView.OnMyClickListener() {
            @Override
            public void onPicClick() {
                requestPhotoPick(REQUEST_ENVIRONMENT_PHOTO);
            }
        });
    }

    /**
     * Searches the tree depth-first. An ItemPicView is matched before the ViewGroup check, so
     * views nested inside one are not searched; a null root ends the walk.
     */
    private void bindCloseListeners(ViewGroup root) {
        if (root == null)
            return;

        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = root.getChildAt(i);

            if (child instanceof ItemPicView) {
                ItemPicView currentView = (ItemPicView)CommonUtils.unwrapView(child);
                // The listener receives the closed view's id and resets only the stored data for
                // that slot, so validation then reports the slot as missing.
                currentView.setOnCloseClickListener(new ItemPicView.OnCloseClickListener(){
                    @Override
                    public void onClose(int currentImageViewId){
                        CommonUtils.logInfo("4445555", "" + currentImageViewId);
                        switch (currentImageViewId) {
                            case R.id.image_store_logo:
                                CommonUtils.logInfo("image_store_logo", "" + currentImageViewId);
                                // An empty string fails the isEmpty check for the logo in
                                // validateForm.
                                logoUrl = "";
                                break;
                            case R.id.image_store_photo:
                                CommonUtils.logInfo("image_store_logo", "" + currentImageViewId);
                                // A new empty list is assigned rather than clearing the old one;
                                // the old list may be the same object held by shopInfo's images
                                // bean.
                                shopSignImages = new ArrayList<String>();
                                break;
                            case R.id.image_cashier_photo:
                                CommonUtils.logInfo("image_cashier_photo", "" + currentImageViewId);
                                cashierImages = new ArrayList<String>();
                                break;
                            case R.id.image_environment_picture:
                                CommonUtils.logInfo("image_store_logo", "" + currentImageViewId);
                                environmentImages = new ArrayList<String>();
                                break;
                        }
                    }
                });
            }else if (child instanceof ViewGroup) {
                bindCloseListeners((ViewGroup) child);
            }
        }
    }

    private void initData() {
        // The key matches the extra that saveAndGoNext puts into the step-two intent; without the
        // extra the form starts empty.
        shopInfo = (ShopApplyInfo) getIntent().getSerializableExtra("storeInfo");
        // Prefills the contact mobile from the saved, encrypted login phone; populateForm
        // overwrites it when the restored object has its own non-empty contact mobile.
        contactMobileEdit.setText(
                decryptPhone(PreferenceUtils.getPrefString(activity, "GwkeyPref", "phone", "")));

        // Either way shopInfo ends up non-null, which onResume's snapshot and collectShopInfo rely
        // on.
        if (shopInfo != null) {
            populateForm(shopInfo);
        } else {
            shopInfo = new ShopApplyInfo();
        }
    }

    /**
     * Decrypts a stored value with DesUtil and a fixed key; any exception is printed and the
     * method returns an empty string instead.
     */
    private static String decryptPhone(String phone) {

        String key = "<DES_KEY>";
        String outerString = "";

        try {
            outerString = DesUtil.decryptDES(phone, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outerString;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first show this runs after onCreate's initData. It runs again on each return, for
        // example from step two, when shopInfo already holds the values collected by
        // saveAndGoNext, so backing out without further edits leaves at once.
        this.originalJson = CommonUtils.gson.toJson(shopInfo);//保存原始数据
    }

    /**
     * 加载经营类目
     */
    private void loadCategories() {
        // With neither Wi-Fi nor mobile connected, it only shows a toast and no request is made,
        // so categories stays null.
        if (!NetworkUtils2.isWifiConnected(this) && !NetworkUtils2.isMobileConnected(this)) {
            ToastUtil.show(this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
        } else {
            Call<SkuBaseResponse<List<SalesAllCategoryList>>> call =
                    SkuRetrofitManage.getInstance().getHttpServiceConnection().getAllCategory();
            SkuRetrofitManage.sendRequest(activity, call,
                    new SkuRetrofitManage.RequestCallback<List<SalesAllCategoryList>>() {
                        @Override
                        public void onResponse(
                                Call<SkuBaseResponse<List<SalesAllCategoryList>>> call,
                                Response<SkuBaseResponse<List<SalesAllCategoryList>>> response) {
                            // Only the response code "1000" is taken as success; any other code,
                            // like a failed call, leaves categories unchanged.
                            if (TextUtils.equals("1000", response.body().getCode())) {
                                categories = response.body().getResData();
                                // Sorted once here so the name list built in
                                // showBusinessTypePicker follows the same order, and a picker
                                // position indexes the same element.
                                Collections.sort(categories);
                            }
                        }

                        @Override
                        public void onFailure(
                                Call<SkuBaseResponse<List<SalesAllCategoryList>>> call,
                                Throwable t) {

                        }
                    });

        }
    }

    /**
     * 显示经营类别选项
     */
    private void showBusinessTypePicker() {
        // Both name lists are rebuilt on every opening, so names from an earlier opening do not
        // pile up in either picker.
        categoryNames = new ArrayList<>();
        subCategoryNames = new ArrayList<>();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                categoryNames.add(categories.get(i).getName());
            }
        }
        // categoryNames is never null at this point, so only its size decides; an empty list means
        // the download has not succeeded and the toast asks the user to wait.
        if (categoryNames != null && categoryNames.size() > 0) {
            OptionPicker picker = new OptionPicker(this, categoryNames);
            picker.setCyclic(false);
            picker.setOffset(0.0F);
            picker.setVisibleItemCount(1);
            picker.setShowDivider(true);
            picker.setTextSize(18);
            picker.setTextColors(0xFF2CA4AB, 0xFF181818);
            picker.setDividerColor(0xE1E1E1);
            picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int position, String item) {
                    // position indexes the sorted categories, matching the order in which
                    // categoryNames was built.
                    if (categories != null && categories.size() > 0) {
                        SalesAllCategoryList category = categories.get(position);
                        subCategories = category.getChilds();

                        if (subCategories != null && subCategories.size() > 0) {
                            // Sorted before the names are read, so the sub picker's position maps
                            // to the same index in subCategories.
                            Collections.sort(subCategories);

                            for (int i = 0; i < subCategories.size(); i++) {
                                subCategoryNames.add(subCategories.get(i).getName());
                            }
                            // The parent's name and id are set right after the sub picker opens,
                            // and a sub choice then replaces them. For example, choosing a parent
                            // with id 5 shows its name and stores 5; choosing a child with id 12
                            // afterwards stores 12 and shows the child's name. If the sub picker
                            // is dismissed, the parent values stay.
                            showSubCategoryPicker(subCategoryNames);
                            businessCategoryId = categories.get(position).getId();
                            businessTypeView.setText(item);
                        } else if (subCategories == null) {
                            businessTypeView.setText(item);
                            businessCategoryId = categories.get(position).getId();
                        }
                    }
                }
            });
            picker.show();
        } else {
            ToastUtil.show(activity, "暂无经营类型或正在加载,请稍候几秒再试", Toast.LENGTH_LONG);
        }
    }

    /**
     * 显示经营子类目选项
     */
    private void showSubCategoryPicker(List<String> subCategoryNames) {
        // Does nothing for an empty or null list. The listener reads the field subCategories, so
        // that field must still be the list that produced these names.
        if (subCategoryNames != null && subCategoryNames.size() > 0) {
            OptionPicker picker = new OptionPicker(this, subCategoryNames);
            picker.setCyclic(false);
            picker.setOffset(0.0F);
            picker.setVisibleItemCount(1);
            picker.setShowDivider(true);
            picker.setTextSize(18);
            picker.setTextColors(0xFF2CA4AB, 0xFF181818);
            picker.setDividerColor(0xE1E1E1);
            picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int position, String item) {
                    businessTypeView.setText(item);
                    businessCategoryId = subCategories.get(position).getId();
                }
            });
            picker.show();
        }
    }

    /**
     * 将显示的内容转存进model
     */
    private void collectShopInfo() {
        // Overwrites shopInfo's fields from the current view and field state. Both saveAndGoNext
        // and onBackPressed call it, the latter so the result can be compared with the onResume
        // snapshot.
        shopInfo.setUserCode(UserPrefs.getGwNumber(activity));
        shopInfo.setStoreLogo(logoUrl);
        shopInfo.setBusinessCategoryID(businessCategoryId);//经营类目id
        shopInfo.setBusinessCategoryName(businessTypeView.getText().toString().trim());
        shopInfo.setAddress(addressEdit.getText().toString().trim());
        shopInfo.setStoreName(storeNameEdit.getText().toString().trim());
        shopInfo.setStoreMobile(storePhoneEdit.getText().toString().trim());
        shopInfo.setContactName(contactNameEdit.getText().toString().trim());
        shopInfo.setContactMobile(contactMobileEdit.getText().toString().trim());
        // Integer.parseInt needs the three ids to hold digits; on the next-step path validateForm
        // has already rejected empty or "0" ids.
        shopInfo.setProvince(Integer.parseInt(provinceId));
        shopInfo.setCity(Integer.parseInt(cityId));
        shopInfo.setDistrict(Integer.parseInt(districtId));
        shopInfo.setLongitude(longitude);
        shopInfo.setLatitude(latitude);

        // A new bean that refers to the current slot lists; it replaces any images bean shopInfo
        // held before.
        ShopApplyInfo.ImagesBean imagesBean = new ShopApplyInfo.ImagesBean();
        imagesBean.setCashierDeskImg(cashierImages);
        imagesBean.setShopSigns(shopSignImages);
        imagesBean.setShopEnvironmentMap(environmentImages);
        shopInfo.setImages(imagesBean);
        // The open time is stored as hours with minutes after the point: 09:30 is formatted as
        // "09.30" and parsed to 9.3.
        shopInfo.setOpenTime(Double.parseDouble(TimeUtils.millis2String(startTime, "HH.mm")));
        // A close on the next day gets 24 added, so 02:15 next day becomes 2.15 + 24 = 26.15;
        // populateForm takes values of 24 or more as next-day times.
        if (closeNextDay) {
            shopInfo.setCloseTime(Double
                    .parseDouble(TimeUtils.millis2String(endTime, "HH.mm")) + 24);
        } else {
            shopInfo.setCloseTime(Double
                    .parseDouble(TimeUtils.millis2String(endTime, "HH.mm")));
        }
    }

    /**
     * 显示开始时间选项
     */
    private void showStartTimePicker() {
        // The wheel runs from 0 up to whatever string2Millis gives for "23:59". Confirming a start
        // time clears the end time, because the end range depends on the start.
        startTimeDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        startTime = millseconds;
                        // Forces a new end pick, since the old end may lie outside the range
                        // worked out from the new start; validateForm then asks for an end time.
                        endTime = 0l;
                        startTimeView.setText(TimeUtils.millis2String(startTime, "HH:mm"));
                        //清空结束时间选项
                        endTimeView.setText("结束时间");
                    }
                }).setSureStringId("确定").setTitleStringId("开始时间").setHourText("时").setMinuteText("分")
                .setCyclic(false).setMinMillseconds(0L)
                .setMaxMillseconds(TimeUtils.string2Millis("23:59", "HH:mm"))
                .setThemeColor(getResources().getColor(R.color.app_theme_color))
                .setToolBarTextColor(R.color.black)
                .setType(Type.HOURS_MINS).setWheelItemTextNormalColor(
                        getResources().getColor(R.color.account_text_gray_seven))
                .setWheelItemTextSelectorColor(
                        getResources().getColor(R.color.app_theme_color))
                .setWheelItemTextSize(12)
                .build();
        // Shown through the fragment manager with the same tag as the end-time dialog.
        startTimeDialog.show(getSupportFragmentManager(), "all");
    }

    /**
     * 显示结束时间选项
     */
    private void showEndTimePicker(final String day) {
        //设可选的最小值为startTime
        long minTime, maxTime;
        // "当日" limits the end to the range from the start time to 23:59 of the same day. Any other
        // option (the list only offers "次日") allows from midnight up to the start time.
        // closeNextDay is set only when the time is confirmed, not when the day option is chosen.
        final boolean nextDay;
        // day comes from the two-item list in showEndTimeOptions, so it is never null here.
        if (day.equals("当日")) {
            minTime = startTime;
            nextDay = false;
            maxTime = TimeUtils.string2Millis("23:59", "HH:mm");
        } else {
            minTime = 0;
            maxTime = startTime;
            nextDay = true;
        }
        // The wheel opens at minTime, which for "当日" is the start time and for "次日" is midnight.
        endTimeDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        endTime = millseconds;
                        // nextDay is fixed when the dialog is built, so the day choice takes
                        // effect only together with a confirmed time.
                        closeNextDay = nextDay;
                        endTimeView.setText(day + TimeUtils.millis2String(endTime, "HH:mm"));
                    }
                }).setSureStringId("确定").setTitleStringId("结束时间").setHourText("时").setMinuteText("分")
                .setCyclic(false).setMinMillseconds(minTime).setMaxMillseconds(maxTime)
                .setCurrentMillseconds(minTime)
                .setThemeColor(getResources().getColor(R.color.app_theme_color))
                .setToolBarTextColor(R.color.black)
                .setType(Type.HOURS_MINS).setWheelItemTextNormalColor(
                        getResources().getColor(R.color.account_text_gray_seven))
                .setWheelItemTextSelectorColor(
                        getResources().getColor(R.color.app_theme_color))
                .setWheelItemTextSize(12)
                .build();
        endTimeDialog.show(getSupportFragmentManager(), "all");
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every path out of this switch, including the early returns, calls the click trace
        // engine's exit method to match the enter call above.
        switch (v.getId()) {
            case R.id.btn_next_step:
                // Nothing below runs unless every required field passes; validateForm has already
                // shown the message for the first one that failed.
                if (validateForm()) {

                    String  serviceCode = serviceCodeEdit.getText().toString().trim();
                    String  serviceCodeOwner = serviceCodeOwnerEdit.getText().toString().trim();
                    String  serviceCenterName = operationCenterEdit.getText().toString().trim();

                    // The service code and its owner go together: filling only one of them shows a
                    // toast and goes nowhere.
                    if(serviceCode.equals("") && !serviceCodeOwner.equals("")){
                        ToastUtil.show(activity, "请填写服务码", Toast.LENGTH_LONG);
                    }else
                    if(!serviceCode.equals("") && serviceCodeOwner.equals("")){
                        ToastUtil.show(activity, "请填写商户管理者", Toast.LENGTH_LONG);
                    }else
                    if(serviceCode.equals("") && serviceCodeOwner.equals("") && serviceCenterName.equals("")){
                        shopInfo.setServiceCode(null);
                        shopInfo.setServiceCodeOwnerCode(null);
                        shopInfo.setOperationCenterName(null);
                        saveAndGoNext();
                    }else {
                        // Any other combination goes to the server check, including the case where
                        // only the center name is filled. Navigation then happens in its callback,
                        // not here.
                        verifyServiceCode();
                    }
                }
                break;
            case R.id.tv_business_type:
                showBusinessTypePicker();
                break;
            case R.id.tv_add_point_map:
                // 地址验证
                if (!"0".equals(provinceId) && !"0".equals(cityId) && !"0".equals(districtId)) {
                    String detailAddress = addressEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(detailAddress)) {
                        ToastUtil.show(activity, "请填写详细地址", Toast.LENGTH_LONG);
                        // Called before the early return so each enter call still gets its
                        // matching exit.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    Intent intent = new Intent(activity, SkuStoreMarkerMapActivity.class);
                    // Avoids repeating the region. If the area text is "A B C" and the address is
                    // "A B C No. 5", the address is sent alone; if the address is "No. 5", the
                    // text "A B CNo. 5" is sent.
                    if (addressEdit.getText().toString().contains(areaView.getText().toString())) {
                        intent.putExtra("city", addressEdit.getText().toString());
                    } else {
                        intent.putExtra("city", areaView.getText().toString() + addressEdit.getText().toString());
                    }
                    intent.putExtra("serverLat", latitude);
                    intent.putExtra("serverLng", longitude);
                    // Request code 1 is matched in onActivityResult, which reads back "lng", "lat"
                    // and "addressDetail".
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.show(activity, "请先选择所在地区", Toast.LENGTH_LONG);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                break;
            case R.id.tv_area:

                // Built on the first click only; the listener stores the three ids exactly as the
                // picker hands them over and shows the names joined by spaces.
                if (areaPicker == null) {
                    areaPicker = new AddressPicker(this, findViewById(R.id.tv_area), "")
                            .setOnAddressSelectedListener(new AddressPicker.OnAddressSelectedListener() {
                                @Override
                                public void onAddressSelected(String provinceName,
                                        String cityName,
                                        String districtName,
                                        String id1,
                                        String id2,
                                        String id3) {
                                    areaView.setText(
                                            provinceName + " " + cityName + " " + districtName);
                                    CommonUtils.logDebug("provinceId==" + id1 + ",cityId==" + id2
                                            + ",regionId==" + id3);
                                    provinceId = id1;
                                    cityId = id2;
                                    districtId = id3;
                                }
                            });
                }
                areaPicker.show();
                break;
            case R.id.tv_start_time:
                showStartTimePicker();
                break;
            case R.id.tv_end_time:
                // Asks whether the end falls on the same day or the next day first, because that
                // choice sets the range of the time wheel.
                showEndTimeOptions();
                break;
            case R.id.tv_logo_sample:
                CommonUtils
                        .showSampleDialog(activity, R.drawable.sample_store_msg_logo, "店铺logo",
                                "需体现您店铺的特色，可吸引更多用户进店，图片大小建议不超过3M，200x200像素，仅支持JPG,PNG,GIF格式");
                break;
            case R.id.tv_pic_sample:
                CommonUtils.showSampleDialog(activity,
                        R.drawable.sample_store_msg_pic, "门店照片", "需拍出完整门匾，门框（建议正对门店2米拍摄）");
                break;
            case R.id.tv_cashier_sample:
                CommonUtils
                        .showSampleDialog(activity,
                                R.drawable.sample_store_cashier, "收银台照片",
                                "需拍出完整的收银台照片");
                break;
            case R.id.tv_env_sample:
                CommonUtils
                        .showSampleDialog(activity,
                                R.drawable.sample_store_msg_env, "店内环境图",
                                "需真实反映店内环境");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 选择结束日期。当日 or 次日
     */
    private void showEndTimeOptions() {
        // Needs a start time, since both end ranges are bounded by it; otherwise it only shows a
        // toast.
        if (startTime != 0L) {
            List<String> dayOptions = new ArrayList<>();
            dayOptions.add("当日");
            dayOptions.add("次日");
            OptionPicker picker = new OptionPicker(this, dayOptions);
            picker.setCyclic(true);
            // The day option is passed on as its display text, which showEndTimePicker compares
            // against "当日".
            picker.setOffset(1.0F);
            picker.setVisibleItemCount(1);
            picker.setShowDivider(true);
            picker.setTextSize(14);
            picker.setTextColors(0xFF2CA4AB, 0xFF181818);
            picker.setDividerColor(getResources().getColor(R.color.app_theme_color));
            picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int position, String item) {
                    //显示结束时间选择器
                    showEndTimePicker(item);
                }
            });
            picker.show();
        } else {
            ToastUtil.show(activity, "请先选择开始时间", Toast.LENGTH_LONG);
        }
    }

    /**
     * Uploads one file as a multipart part named "aFile" with an encoded file name, and shows a
     * loading dialog until the reply arrives.
     */
    private void uploadImage(final int requestCode, String fileUrl) {
        TipDialogHelper.getInstance()
                .showLoading(activity, "正在上传...");
        File file = new File(fileUrl);
        MultipartBody.Part body = MultipartBody.Part
                .createFormData("aFile", CommonUtils.encodeFileName(file.getName()),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        RequestBody description = RequestBody
                .create(MediaType.parse("multipart/form-data"), "This is a description");
        Call<ResponseBody> call = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .uploadImage(description, body);
        //执行请求
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is dismissed whatever the body holds; an unreadable body is
                // treated as empty.
                TipDialogHelper.dismissDialog();
                String responseStr = "";
                try {
                    if (response.body() != null) {
                        responseStr = response.body().string().trim();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The server's reply is used as a bare image name, so quote marks are removed: a
                // reply of "\"a.jpg\"" becomes a.jpg.
                if (responseStr.contains("\"")) {
                    responseStr = responseStr.replace("\"", "");
                }
                // An empty reply after stripping counts as no upload: there is no toast and no
                // slot changes.
                if (responseStr != null && !responseStr.equals("")) {
                    ToastUtil.show(activity, "上传图片成功", Toast.LENGTH_LONG);

                    String imageName = responseStr;
                    // requestCode chooses the slot. Logo uploads that come from the crop step are
                    // given REQUEST_LOGO by onActivityResult.
                    switch (requestCode) {
                        case REQUEST_LOGO:
                            logoPicView.setTmage(CommonUtils.buildImageUrl(imageName));
                            logoUrl = imageName;
                            break;
                        case REQUEST_STORE_PHOTO:
                            storePhotoPicView.setTmage(CommonUtils.buildImageUrl(imageName));
                            // Clearing before adding keeps each photo list at one image, and a new
                            // upload replaces the old one.
                            shopSignImages.clear();
                            shopSignImages.add(imageName);
                            break;
                        case REQUEST_CASHIER_PHOTO:
                            cashierPicView.setTmage(CommonUtils.buildImageUrl(imageName));
                            cashierImages.clear();
                            cashierImages.add(imageName);
                            break;
                        case REQUEST_ENVIRONMENT_PHOTO:
                            environmentPicView.setTmage(CommonUtils.buildImageUrl(imageName));
                            environmentImages.clear();
                            environmentImages.add(imageName);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed call shows a one-button notice, and its button only dismisses the
                // notice.
                TipDialogHelper.getInstance()
                        .showOneButtonTip(activity, getString(R.string.notice), "上传失败，请重新上传", "",
                                new OnClickListener() {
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

    /**
     * 保存本地数据，并跳转进入下一步页面
     */
    private void saveAndGoNext() {
        // Collects the form first so that the saved copy and the one handed to step two hold the
        // current values.
        collectShopInfo();
        // Saved under a key that includes the user's number, so each user has a separate draft.
        PreferenceUtils
                .putBean(this, "storeApplyInfo" + UserPrefs.getGwNumber(activity), shopInfo);
        Intent intent = new Intent(activity, StoreMsgTwoActivity.class);
        intent.putExtra("storeInfo", shopInfo);
        // This activity is not finished, so step two's back returns here and onResume takes a new
        // snapshot.
        startActivity(intent);
    }

    /**
     * 检查表单完整性
     *
     * @return true: 通过，false：不通过
     */
    private boolean validateForm() {
        // Checks rules in a fixed order and stops at the first failure, showing a toast or a field
        // error for it; only when every rule passes does it return true.
        if (TextUtils.isEmpty(businessTypeView.getText().toString().trim())
                || TextUtils.equals(getString(R.string.please_pick),
                businessTypeView.getText().toString().trim())) {
            ToastUtil.show(activity, "请选择经营类目", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(provinceId) || "0".equals(provinceId)
                || TextUtils.isEmpty(cityId) || "0".equals(cityId)
                || TextUtils.isEmpty(districtId) || "0".equals(districtId)) {
            // Empty ids and "0" ids both count as an unchosen region.
            ToastUtil.show(activity, "请选择省/市/区", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            addressEdit.setError("请填写详细地址");
        } else if (addressEdit.getText().toString().startsWith(" ") || addressEdit.getText()
                .toString().endsWith(" ")) {
            // Tested on the untrimmed text, so a leading or trailing space is rejected even though
            // the empty check above trims.
            addressEdit.setError("详细地址首或尾不能为空格");
        } else if (longitude == 0 || latitude == 0) {
            // The latitude and longitude come only from the map screen or a restored object, so
            // this forces a map mark.
            ToastUtil.show(activity, "请添加地图标记，确认经纬度", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(storeNameEdit.getText())) {
            storeNameEdit.setError("请填写门店名称");
        } else if (storeNameEdit.getText().toString().startsWith(" ") || storeNameEdit.getText()
                .toString().endsWith(" ")) {
            storeNameEdit.setError("门店名称首或尾不能为空格");
        } else if (TextUtils.isEmpty(logoUrl)) {
            ToastUtil.show(activity, "请上传店铺logo", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(storePhoneEdit.getText().toString().trim())) {
            storePhoneEdit.setError("请填写店铺联系电话");
        } else if (storePhoneEdit.getText().toString().trim().length() < 6 || storePhoneEdit
                .getText().toString().trim().length() > 30) {
            // The trimmed store phone must be 6 to 30 characters long; "123456" passes and "12345"
            // fails.
            storePhoneEdit.setError("非中国大陆用户区号+手机号码");
        } else if (startTime == 0) {
            ToastUtil.show(activity, "请选择营业开始时间", Toast.LENGTH_LONG);
        } else if (endTime == 0) {
            ToastUtil.show(activity, "请选择结束时间", Toast.LENGTH_LONG);
        } else if (shopSignImages == null || shopSignImages.size() <= 0) {
            ToastUtil.show(activity, "请上传门店照片", Toast.LENGTH_LONG);
        } else if (cashierImages == null || cashierImages.size() <= 0) {
            ToastUtil.show(activity, "请上收银台照片", Toast.LENGTH_LONG);
        } else if (environmentImages == null || environmentImages.size() <= 0) {
            ToastUtil.show(activity, "请上传店内环境照片", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(contactNameEdit.getText().toString().trim())) {
            contactNameEdit.setError("请填写联系人名字");
        } else if (TextUtils.isEmpty(contactMobileEdit.getText().toString().trim())) {
            contactMobileEdit.setError("联系电话不能为空");
        } else if (contactMobileEdit.getText().toString().trim().length() != 11) {
            // The contact mobile must be exactly 11 characters after trimming.
            contactMobileEdit.setError("请输入正确的联系电话");
        } else {
            return true;
        }

        // Reached after any branch that showed a message.
        return false;
    }

    /**
     * 只验证必填项
     *
     * @return true: 通过，false：不通过
     */
    private boolean validateForBack() {
        // A looser check used only on back: it decides whether leaving may skip the confirmation
        // dialog. It has no space or 11-digit rules and allows a contact number of 6 to 30
        // characters, and not every failing item shows a message.
        boolean flag = false;
        if (TextUtils.isEmpty(businessTypeView.getText().toString().trim())) {
            ToastUtil.show(activity, "请选择经营类目", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(areaView.getText().toString().trim())) {
        } else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            addressEdit.setError("请填写详细地址");
        } else if (longitude == 0 || latitude == 0) {
        } else if (TextUtils.isEmpty(storeNameEdit.getText().toString().trim())) {
            storeNameEdit.setError("请填写门店名称");
        } else if (TextUtils.isEmpty(logoUrl)) {
        } else if (TextUtils.isEmpty(storePhoneEdit.getText().toString().trim())) {
            storePhoneEdit.setError("请填写店铺联系电话");
        } else if (startTime == 0) {
            ToastUtil.show(activity, "请选择营业开始时间", Toast.LENGTH_LONG);
        } else if (endTime == 0) {
            ToastUtil.show(activity, "请选择结束时间", Toast.LENGTH_LONG);
        } else if (shopSignImages == null || shopSignImages.size() <= 0 || cashierImages == null
                || cashierImages.size() <= 0 || environmentImages == null
                || environmentImages.size() <= 0) {
        } else if (TextUtils.isEmpty(contactNameEdit.getText().toString().trim())) {
            contactNameEdit.setError("请填写联系人名字");
        } else if (TextUtils.isEmpty(contactMobileEdit.getText().toString().trim())) {
            contactMobileEdit.setError("请输入联系人电话");
        } else if (contactMobileEdit.getText().toString().trim().length() < 6 || contactMobileEdit
                .getText().toString().trim().length() > 30) {
            contactMobileEdit.setError("非中国大陆用户区号+手机号码");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 验证服务码
     */
    private void verifyServiceCode() {

        // The codes are upper-cased only for the request; the values stored on success are trimmed
        // but keep their original case.
        String  serviceCode1 = serviceCodeEdit.getText().toString().trim().toUpperCase();
        String  serviceCodeOwner1 = serviceCodeOwnerEdit.getText().toString().trim().toUpperCase();
        String  serviceCenterName1 = operationCenterEdit.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", serviceCode1);
        params.put("ownerCode", serviceCodeOwner1);
        params.put("operationCenterName", serviceCenterName1);
        Call<SkuBaseResponse<VerifyServiceCode>> call =SkuRetrofitManage.getInstance().getHttpServiceConnection().verificationServiceCode(params);

        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<VerifyServiceCode>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<VerifyServiceCode>> call, Response<SkuBaseResponse<VerifyServiceCode>> response) {
                // The reply counts only when isSuccess is 1; a verification status of 1 then saves
                // and moves on, and any other status shows the server's description with that
                // status in brackets.
                if(response.body().getIsSuccess() ==1) {
                    switch (response.body().getResData().getVerificationStatus()) {
                        case 1:
                            shopInfo.setServiceCode(serviceCodeEdit.getText().toString().trim());
                            shopInfo.setServiceCodeOwnerCode(serviceCodeOwnerEdit.getText().toString().trim());
                            shopInfo.setOperationCenterName(operationCenterEdit.getText().toString().trim());
                            saveAndGoNext();
                            break;
                        default:
                            Toast.makeText(activity, response.body().getDescription() + "(" + response.body().getResData().getVerificationStatus() + ")", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<VerifyServiceCode>> call, Throwable t) {

            }
        });


    }

    /**
     * 动态请求权限，获得后选择图片
     */
    private void requestPhotoPick(final int requestCode) {
        // Asks for storage write permission and opens the image picker only if it is granted; a
        // refusal shows a toast.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The permission result arrives as Object and is cast to Boolean before
                        // use.
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            try {
                                // Lets the user pick one JPEG or PNG image; the choice comes back
                                // in onActivityResult under the given request code.
                                Matisse.from(StoreMsgOneActivity.this)
                                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                        .countable(false)
                                        .maxSelectable(1)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                        .forResult(requestCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(StoreMsgOneActivity.this, "请求权限失败", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }


    /**
     * 图片裁剪(logo)
     */
    private void startCrop(Uri uri) {

        // Uses a fixed file name in the cache directory, so each crop overwrites the previous one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.png"));

        // Forces a square crop for the logo; the result arrives in onActivityResult under
        // Crop.REQUEST_CROP.
        Crop.of(uri, destination)
                .asSquare()
                .start(this);
    }

    /**
     * 处理裁剪结果(logo)
     */
    private void handleCropResult(int requestCode, int resultCode, Intent result) {
        // On success the cropped file is compressed and uploaded; a crop error shows its message,
        // and a cancel does nothing.
        if (resultCode == RESULT_OK) {
            Uri resultUri = Crop.getOutput(result);
            String fileUrl = BitmapUtils.compressImageUpload(UriUtils.getFilePath(this,resultUri));
            uploadImage(requestCode, fileUrl);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The four photo request codes are distinct, so one check routes every slot's pick result
        // here.
        if (requestCode == REQUEST_LOGO || requestCode == REQUEST_STORE_PHOTO
                || requestCode == REQUEST_ENVIRONMENT_PHOTO
                || requestCode == REQUEST_CASHIER_PHOTO) {
            if (resultCode == RESULT_OK && data != null) {
                // maxSelectable(1) in requestPhotoPick means the first entry is the only pick.
                List<Uri> mSelected = Matisse.obtainResult(data);

                CommonUtils.logInfo("Matisse", "mSelected: " + mSelected.get(0));
                // Only the logo goes through cropping first; the other slots compress and upload
                // the picked file directly.
                if(requestCode == REQUEST_LOGO){
                    startCrop(mSelected.get(0));
                }else {
                    String fileUrl = BitmapUtils.compressImageUpload(UriUtils.getFilePath(this, mSelected.get(0)));
                    uploadImage(requestCode, fileUrl);
                }
            }
        }else if (requestCode == Crop.REQUEST_CROP){
            handleCropResult(REQUEST_LOGO, resultCode, data);
        } else if (requestCode == 2) {
            addressEdit.setText(data.getStringExtra("address"));
        }else if (requestCode == 1 && resultCode == RESULT_OK) {
            // A missing extra gives 0, which validateForm treats as no map mark.
            longitude = data.getDoubleExtra("lng", 0);
            latitude = data.getDoubleExtra("lat", 0);
            addressEdit.setText(data.getStringExtra("addressDetail"));
            addressEdit.setSelection(addressEdit.getText().length());
            // The label changes so the user can see the mark was set; populateForm sets the same
            // text for restored coordinates.
            addPointMapView.setText("已标记地图");
        }
    }

    /**
     * 填充表单
     */
    private void populateForm(ShopApplyInfo shopInfo) {
        // Does the reverse of collectShopInfo, turning a saved object back into views and fields,
        // so the two methods must agree on encodings such as the time format and the +24 rule.
        this.businessCategoryId = shopInfo.getBusinessCategoryID();

        String businessCategoryName = shopInfo.getBusinessCategoryName();
        //地区
        this.provinceId = String.valueOf(shopInfo.getProvince());
        this.cityId = String.valueOf(shopInfo.getCity());
        this.districtId = String.valueOf(shopInfo.getDistrict());
        String area = CityQueries.getCityName(provinceId);
        String city = CityQueries.getDistrictName(cityId);
        String townName = CityQueries.getTownName(districtId);
        // The area line is shown when at least one of the three names is found.
        if (!TextUtils.isEmpty(area) || !TextUtils.isEmpty(city) || !TextUtils.isEmpty(townName)) {
            this.areaView.setText(area + " " + city + " " + townName);
        }

        // Both coordinates must be non-zero for the mark to count as restored.
        if (shopInfo.getLatitude() != 0 && shopInfo.getLongitude() != 0) {
            this.addPointMapView.setText("已标记地图");
            this.latitude = shopInfo.getLatitude();
            this.longitude = shopInfo.getLongitude();
        }

        if (!TextUtils.isEmpty(shopInfo.getAddress())) {//详细地址
            // Removes the area text from the stored address so it is not shown twice: with area "A
            // B C", a stored "A B C No. 5" becomes "No. 5".
            addressEdit.setText(shopInfo.getAddress().replace(areaView.getText().toString(), ""));
        }

        String businessCategoryName1 = shopInfo.getBusinessCategoryName1();
        if (!TextUtils.isEmpty(businessCategoryName1)) {
            shopInfo.getBusinessCategoryName1();
        }
        String businessCategoryName2 = shopInfo.getBusinessCategoryName2();
        if (!TextUtils.isEmpty(businessCategoryName2)) {
            shopInfo.getBusinessCategoryName2();
        }

        if (!TextUtils.isEmpty(businessCategoryName)) {
            this.businessTypeView
                    .setText(businessCategoryName);
        }

        if (!TextUtils.isEmpty(shopInfo.getStoreName())) {
            this.storeNameEdit.setText(shopInfo.getStoreName());
        }
        // logoUrl is restored even when empty; the slot shows an image only for a non-empty name.
        this.logoUrl = shopInfo.getStoreLogo();
        CommonUtils.logDebug(CommonUtils.buildImageUrl(shopInfo.getStoreLogo()) + "+++++++++++" + shopInfo.getOpenTime());
        if (!TextUtils.isEmpty(logoUrl)) {
            this.logoPicView.setTmage(CommonUtils.buildImageUrl(logoUrl));
        }

        if (!TextUtils.isEmpty(shopInfo.getStoreMobile())) {
            this.storePhoneEdit.setText(shopInfo.getStoreMobile());
        }

        // Formats the hours to two decimals before parsing, so 9.3 becomes "9.30" and then 09:30,
        // which avoids losing a trailing zero in the minutes.
        if (shopInfo != null && shopInfo.getOpenTime() >= 0) {
            startTime = TimeUtils
                    .string2Millis(String.format("%2.2f", shopInfo.getOpenTime()), "HH.mm");
            startTimeView.setText(TimeUtils.millis2String(startTime, "HH:mm"));
        }

        if (shopInfo.getCloseTime() != 0) {
            // Values of 24 or more are next-day closes: 26.15 becomes 2.15, formatted "2.15",
            // shown as "次日02:15", and closeNextDay is set so collecting again adds 24 back.
            if (shopInfo.getCloseTime() >= 24) {
                closeNextDay = true;
                endTime = TimeUtils
                        .string2Millis(String.format("%2.2f", shopInfo.getCloseTime() - 24),
                                "HH.mm");
                endTimeView.setText("次日" + TimeUtils.millis2String(endTime, "HH:mm"));
            } else {
                closeNextDay = false;
                endTime = TimeUtils
                        .string2Millis(String.format("%2.2f", shopInfo.getCloseTime()), "HH.mm");
                endTimeView.setText("当日" + TimeUtils.millis2String(endTime, "HH:mm"));
            }
        }

        // When the bean is missing, the three lists keep their current values.
        ShopApplyInfo.ImagesBean imagesBean = shopInfo.getImages();
        if (imagesBean != null) {
            this.shopSignImages = imagesBean.getShopSigns();
            this.cashierImages = imagesBean.getCashierDeskImg();
            this.environmentImages = imagesBean.getShopEnvironmentMap();

            // A missing or empty list is replaced by a new empty one, so the clear-and-add in
            // uploadImage and the size checks in validation have a list to work on.
            if (shopSignImages != null && shopSignImages.size() > 0) {
                this.storePhotoPicView
                        .setTmage(CommonUtils.buildImageUrl(shopSignImages.get(0)));
            } else {
                shopSignImages = new ArrayList<>();
            }
            if (cashierImages != null && cashierImages.size() > 0) {
                this.cashierPicView
                        .setTmage(CommonUtils.buildImageUrl(cashierImages.get(0)));
            } else {
                cashierImages = new ArrayList<>();
            }
            if (environmentImages != null && environmentImages.size() > 0) {
                this.environmentPicView
                        .setTmage(CommonUtils.buildImageUrl(environmentImages.get(0)));
            } else {
                environmentImages = new ArrayList<>();
            }
        }

        // The contact name and the three service fields are set even when empty, so a restored
        // object replaces whatever the views showed.
        this.contactNameEdit.setText(shopInfo.getContactName());
        if (!TextUtils.isEmpty(shopInfo.getContactMobile())) {
            this.contactMobileEdit.setText(shopInfo.getContactMobile());
        }
        this.serviceCodeEdit.setText(shopInfo.getServiceCode());
        this.serviceCodeOwnerEdit.setText(shopInfo.getServiceCodeOwnerCode());
        this.operationCenterEdit.setText(shopInfo.getOperationCenterName());

    }


    /**
     * 点击返回事件
     */
    @Override
    public void onBackPressed() {
        // An incomplete form always asks before leaving.
        if (!validateForBack()) {//未完成条目时
            confirmLeave();
        } else {

            String  serviceCode = serviceCodeEdit.getText().toString().trim();
            String  serviceCodeOwner = serviceCodeOwnerEdit.getText().toString().trim();
            String  serviceCenterName = operationCenterEdit.getText().toString().trim();

            // The same code-and-owner pairing rule as the next-step button; a mismatch shows a
            // toast and then asks before leaving.
            if(serviceCode.equals("") && !serviceCodeOwner.equals("")){
                ToastUtil.show(activity, "请填写服务码", Toast.LENGTH_LONG);
                confirmLeave();
            }else
            if(!serviceCode.equals("") && serviceCodeOwner.equals("")){
                ToastUtil.show(activity, "请填写商户管理者", Toast.LENGTH_LONG);
                confirmLeave();
            }else {
                // Collecting first makes the comparison use the current form; leaving at once
                // happens only when the result serializes exactly like the onResume snapshot.
                collectShopInfo();
                if (this.originalJson.equals(CommonUtils.gson.toJson(shopInfo))) {
                    super.onBackPressed();
                } else {
                    confirmLeave();
                }
            }
        }
    }


    /**
     * Shows a two-button dialog: cancel only closes the dialog, and confirm closes it and leaves.
     */
    private void confirmLeave() {
        TipDialogHelper.getInstance()
                .showTwoButtonTip(activity, "是否继续返回", "未保存当前修改\n返回后资料将丢失",
                        getString(R.string.btn_cancel), getString(R.string.confirm),
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                TipDialogHelper.dismissDialog();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                TipDialogHelper.dismissDialog();
                                // Calls the superclass's back handling directly; calling
                                // onBackPressed here would go through the checks above again and
                                // reopen this dialog.
                                StoreMsgOneActivity.super.onBackPressed();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
    }
}
