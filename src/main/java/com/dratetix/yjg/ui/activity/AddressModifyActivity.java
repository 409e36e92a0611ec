/*
 * Screen for creating or editing a shipping address. It collects a contact name, a phone number, a
 * province/city/district chosen in a wheel picker, a map-searched address with coordinates, and a
 * street or door number, then posts them to the server as JSON. Whether an address arrives in the
 * intent extra decides the mode: without one the complete button adds a new address; with one the
 * form is prefilled, a delete action appears and the button modifies. The picker's IDs and the
 * search screen's address and coordinates are kept in fields that validateInput checks and the
 * submit methods read. A successful add, edit or delete returns RESULT_FIRST_USER and leaves the
 * screen, while the title bar's back arrow returns RESULT_OK.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.SafeClickListener;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.weelview.AddressPicker;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.AddressListInfo;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.AddressParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class AddressModifyActivity extends BaseNewActivity{
    public static final String TAG = "AddressModifyActivity";

    private EditText nameEdit, telEdit, streetEdit;
    private TextView addressText,poiSearchText;
    private Button completeButton;
    /**
     * Created on the first tap of the city row and reused afterwards, so the picker keeps its
     * state between openings.
     */
    private AddressPicker cityPicker;
    private Context context;

    LinearLayout cityLayout;
    LinearLayout poiMapLayout;

    /**
     * Null means the screen is adding a new address. Non-null means editing, and its
     * LogisticsInfoUID identifies the record for modify and delete.
     */
    private AddressListInfo.AddressInfoBean addressInfo;
    /**
     * Address text from the map search result, or from the stored address when editing. It must be
     * non-empty for validateInput to pass.
     */
    private String address;
    /**
     * Province, city and area names joined by single spaces, for example "A B C". The map search
     * is refused while this is empty.
     */
    private String areaDescription;
    /**
     * Province, city and district hold the IDs sent to the server, not the display names. They are
     * set by the picker callback or by fillAddress.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Both coordinates stay 0 until fillAddress or a search result sets them. submitEditedAddress
     * treats 0 as "not picked".
     */
    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up views, and initViews must run before
        // initTitleBar, because fillAddress writes into those views.
        setContentView(R.layout.activity_address_modify);
        context = this;
        initViews();
        initTitleBar();
        setListeners();
    }

    private void initTitleBar() {

        final YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        // A failed read leaves addressInfo null, which puts the screen in add mode below.
        try {
            addressInfo = (AddressListInfo.AddressInfoBean) getIntent().getSerializableExtra
                    ("AddressInfo");
        } catch (Exception e) {
            // no usable address passed in: treated as a new address
        }
        if (addressInfo == null) {
            titleBar.setTitle(R.string.New_address);
            titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
                @Override
                public void onLeftClick(View backView) {
                    // Back from either mode reports RESULT_OK, which is distinct from the
                    // RESULT_FIRST_USER sent after a server change.
                    setResult(RESULT_OK);
                    onBackPressed();
                }

                @Override
                public void onRightClick(View goMarketView) {

                }
            });
        } else {
            titleBar.setTitle(R.string.Edit_shipping_address);
            titleBar.setRightText(R.string.btn_delete);
            titleBar.setRightTextColor(R.color.cyan);
            titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
                @Override
                public void onLeftClick(View backView) {
                    setResult(RESULT_OK);
                    onBackPressed();
                }

                @Override
                public void onRightClick(View goMarketView) {
                    // The first listener only closes the dialog. The second closes it and sends
                    // the delete request for the address being edited.
                    TipDialogHelper.getInstance().showTwoButtonTip(AddressModifyActivity
                            .this, getString(R.string.notice), getString(R
                            .string.whether_delete_address), "", "", new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                            deleteAddress(addressInfo.getLogisticsInfoUID());
                        }
                    });
                }
            });
            addressInfo = (AddressListInfo.AddressInfoBean) getIntent().getSerializableExtra
                    ("AddressInfo");
            CommonUtils.log("地址", CommonUtils.gson.toJson(addressInfo));
            fillAddress(addressInfo);
        }

    }

    private void initViews() {

        poiSearchText = (TextView) findViewById(R.id.baidupoiserarch);
        addressText = (TextView) findViewById(R.id.addressTv);
        cityLayout = (LinearLayout) findViewById(R.id.cityevent);
        poiMapLayout = (LinearLayout) findViewById(R.id.poimapevent);
        streetEdit = (EditText) findViewById(R.id.mAddress);
        telEdit = (EditText) findViewById(R.id.mTel);
        nameEdit = (EditText) findViewById(R.id.mName);

        completeButton = (Button) findViewById(R.id.address_add_btn_complete);
    }

    /**
     * Copies the stored record into the form and into the fields that the submit methods read. The
     * selections put the cursor after the prefilled text; street is checked for emptiness before
     * its length is taken.
     */
    private void fillAddress(AddressListInfo.AddressInfoBean addressInfo) {
        nameEdit.setText(addressInfo.getContactName());
        nameEdit.setSelection(addressInfo.getContactName().length());
        telEdit.setText(addressInfo.getMobileNO());
        telEdit.setSelection(addressInfo.getMobileNO().length());
        address = addressInfo.getAddress();
        poiSearchText.setText(address);
        poiSearchText.setTextColor(getResources().getColor(R.color.common_text_black_color));
        streetEdit.setText(addressInfo.getStreet());
        if(!TextUtils.isEmpty(addressInfo.getStreet())) {
            streetEdit.setSelection(addressInfo.getStreet().length());
        }
        longitude = addressInfo.getLng();
        latitude = addressInfo.getLat();
        // The +"" turns whatever the getters return into strings, since the request parameters
        // take string IDs.
        province = addressInfo.getProvince()+"";
        city = addressInfo.getCity()+"";
        district = addressInfo.getDistrict()+"";
        areaDescription = addressInfo.getAreaDescription();
        addressText.setText(areaDescription);
        addressText.setTextColor(getResources().getColor(R.color.common_text_black_color));
        poiSearchText.setTextColor(getResources().getColor(R.color.common_text_black_color));
    }

    private void setListeners() {
        cityLayout.setOnClickListener(new View.OnClickListener() { // 城市
            @Override
            public void onClick(View v) {
                // The listener is attached only once, when the picker is built, and then writes
                // names into areaDescription and IDs into province, city and district.
                if (cityPicker == null) {
                    cityPicker = new AddressPicker
                            (AddressModifyActivity.this, findViewById(R.id.cityevent), "")
                            .setOnAddressSelectedListener(new AddressPicker
                                    .OnAddressSelectedListener() {
                                @Override
                                public void onAddressSelected(String provinceName,String
                                        cityName,String areaName,String provinceId,String
                                        cityId,String districtId) {

                                    areaDescription = provinceName + " " + cityName + " " +
                                            areaName;

                                    addressText.setText(areaDescription);
                                    province = provinceId;
                                    city = cityId;
                                    district = districtId;
                                }
                            });

                }
                cityPicker.show();

            }
        });
        poiMapLayout.setOnClickListener(new View.OnClickListener() {//百度地址搜索
            @Override
            public void onClick(View v) {
                // An area must be chosen first because its text becomes the geocoding query that
                // centres the map search.
                if (TextUtils.isEmpty(areaDescription)) {
                    ToastUtil.show(AddressModifyActivity.this,getResources().getString(R.string
                            .select_city), Toast.LENGTH_LONG);
                } else {

                    // Strips this marker from the area text before it is used as a query.
                    String city = areaDescription.replace("所有县", "");

                    if (!TextUtils.isEmpty(city)) {
                        geocodeAddress(city);//地理编码
                    } else {
                        // Reached only when nothing is left after the marker is removed. The
                        // current coordinates are then passed directly, without geocoding.
                        Intent intent = new Intent(context, BaiduPOISearchActivity.class);
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setLatitude(latitude + "");
                        locationInfo.setLongitude(longitude + "");
                        intent.putExtra("locationInfo", locationInfo);
                        intent.putExtra("city", city);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
        // Both modes validate first and then choose the request by whether addressInfo was
        // supplied.
        completeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (validateInput()) {
                    if (addressInfo == null) {
                        submitNewAddress();
                    } else {
                        submitEditedAddress();
                    }
                }
            }
        });
    }

    /**
     * Converts the area text into coordinates asynchronously, then opens the search screen with
     * request code 1. A loading dialog covers the wait and is dismissed in the callback.
     */
    private void geocodeAddress(String city) {
        TipDialogHelper.getInstance().showLoading(context, context.getString(R.string
                .common_loading_text_load));
        final String address = city;
        final GeocodeSearch geocode = new GeocodeSearch(context);
        final String finalCity = city;
        geocode.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                TipDialogHelper.dismissDialog();
                Intent intent = new Intent(context, BaiduPOISearchActivity.class);
                // Status 1000 with at least one result attaches the first result's latitude and
                // longitude plus the query city. Otherwise the screen is still started, just
                // without those extras.
                if (i == 1000) {
                    if (geocodeResult != null && geocodeResult
                            .getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get
                                (0);
                        double gcLatitude = geocodeAddress.getLatLonPoint()
                                .getLatitude();//纬度
                        double gcLongitude = geocodeAddress.getLatLonPoint().getLongitude();//经度
                        // The adcode is only logged and is not passed on.
                        String adCode = geocodeAddress.getAdcode();
                        CommonUtils.log("地理编码", geocodeAddress.getAdcode() + "");
                        CommonUtils.log("纬度latitude", gcLatitude + "");
                        CommonUtils.log("经度longititude", gcLongitude + "");
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setLatitude(gcLatitude + "");
                        locationInfo.setLongitude(gcLongitude + "");
                        intent.putExtra("locationInfo", locationInfo);
                        intent.putExtra("city", finalCity);
                    } else {
                        CommonUtils.logError("地址名出错");
                    }
                }
                startActivityForResult(intent, 1);
            }
        });
        // The trimmed text is the place name and the untrimmed text is the city that limits the
        // search.
        GeocodeQuery geocodeQuery = new GeocodeQuery(address.trim(), address);
        geocode.getFromLocationNameAsyn(geocodeQuery);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is examined, not requestCode. RESULT_OK and 10001 are handled
        // identically, and any other code leaves the form unchanged.
        switch (resultCode) {
            case RESULT_OK:
               handleLocationResult(data);
                break;
            case 10001:
                handleLocationResult(data);
                break;
        }
    }

    /**
     * Reads the search screen's LocationInfo. A missing extra changes nothing. The coordinate
     * strings go through Double.parseDouble, so they must be numeric text.
     */
    private void handleLocationResult(Intent data) {
        LocationInfo locationInfo = (LocationInfo) data
                .getSerializableExtra("LocationInfo");
        if(null != locationInfo) {
            address = locationInfo.getAddress();
            longitude = Double.parseDouble(locationInfo.getLongitude());
            latitude = Double.parseDouble(locationInfo.getLatitude());
            // Prefers the full address and falls back to the street when the address is empty, so
            // the form always shows whichever of the two was returned.
            if (!TextUtils.isEmpty(locationInfo.getAddress())) {
                address = locationInfo.getAddress();
            } else {
                address = locationInfo.getStreet();
            }
            poiSearchText.setText(address);
            poiSearchText.setTextColor(getResources().getColor(R.color.common_text_black_color));
        }
    }


    /**
     * 验证输入信息
     */
    public boolean validateInput() {
        // Checks run in form order and stop at the first failure, so exactly one toast is shown
        // per attempt. For example, with a name but no phone, only the phone message appears.
        boolean valid = false;

            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastUtil.show(this, "请填写收货人姓名！", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(telEdit.getText().toString().trim())) {
            ToastUtil.show(this, "请填写联系人电话！", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            ToastUtil.show(this, "省/市/区信息填写错误！", Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(streetEdit.getText().toString().trim())) {
            ToastUtil.show(this, "请输入楼号-门牌号！", Toast.LENGTH_LONG);
        }else if (TextUtils.isEmpty(address)) {
        ToastUtil.show(this, "请选择地址！", Toast.LENGTH_LONG);
        }else {
            valid = true;
        }

        return valid;
    }

    /**
     * 添加收货地址
     */
    public void submitNewAddress() {
        // The loading dialog must be dismissed in both callbacks, or it stays on screen.
        TipDialogHelper.getInstance().showLoading(context, context.getString(R.string
                .common_loading_text_load));

        AddressParam addressParam = new AddressParam();
        addressParam.setContactName(nameEdit.getText().toString().trim());
        addressParam.setMobileNO(telEdit.getText().toString());
        addressParam.setProvince(province);
        addressParam.setCity(city);
        addressParam.setDistrict(district);
        addressParam.setStreet(streetEdit.getText().toString());
        addressParam.setAddress(address);
        // The post code is always empty and the address is never marked as default from this
        // screen.
        addressParam.setPostCode("");//邮政编码
        addressParam.setDefault(0);
        addressParam.setLng(longitude);
        addressParam.setLat(latitude);

        // The parameter object is serialised with Gson and sent as a UTF-8 JSON body.
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(addressParam);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonStr);


        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().addUserAddressInfo(body), new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                TipDialogHelper.dismissDialog();
                // Success is decided by isSuccess equal to 1. Any other value shows the server's
                // description in a one-button dialog and keeps the form open for correction.
                if (response.body().getIsSuccess() == 1) {
                    ToastUtil.show(AddressModifyActivity.this, getResources().getString(R.string.Added_successfully), Toast.LENGTH_LONG);
                    // RESULT_FIRST_USER tells the caller that the address list changed and should
                    // be reloaded.
                    setResult(RESULT_FIRST_USER);
                    AddressModifyActivity.this.onBackPressed();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context, context.getString(R
                            .string.notice), response.body().getDescription(),
                            "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable throwable) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(AddressModifyActivity.this, "添加失败！", Toast.LENGTH_LONG);
            }
        });
    }


    /**
     * 提交编辑后的地址信息
     */
    private void submitEditedAddress() {

        TipDialogHelper.getInstance().showLoading(context, context.getString(R.string
                .common_loading_text_load));

        AddressParam addressParam = new AddressParam();
        // Unlike the add request, this carries the record's UID so the server updates it in place.
        addressParam.setLogisticsInfoUID(addressInfo.getLogisticsInfoUID());
        addressParam.setContactName(nameEdit.getText().toString().trim());
        addressParam.setMobileNO(telEdit.getText().toString());
        addressParam.setProvince(province);
        addressParam.setCity(city);
        addressParam.setDistrict(district);
        addressParam.setStreet(streetEdit.getText().toString());
        addressParam.setAddress(address);
        addressParam.setPostCode("");
        addressParam.setDefault(0);

        // If either coordinate is 0, the stored coordinates are sent instead. For example, a
        // record at (116.4, 39.9) whose address was never re-picked keeps those values.
        if (longitude == 0 || latitude == 0) {
            addressParam.setLng(addressInfo.getLng());
            addressParam.setLat(addressInfo.getLat());
        } else {
            addressParam.setLng(longitude);
            addressParam.setLat(latitude);
        }
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonStr = new Gson().toJson(addressParam);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonStr);

        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().modifyUserAddressInfo(body), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Reads the isSuccess field directly, with the same rule as adding: 1 means
                // success.
                if (response.body().isSuccess == 1) {
                    ToastUtil.show(AddressModifyActivity.this, getResources().getString(R
                            .string.Successfully_modify_shipping_address), Toast.LENGTH_LONG);
                    setResult(RESULT_FIRST_USER);
                    AddressModifyActivity.this.onBackPressed();
                } else {

                    TipDialogHelper.getInstance().showOneButtonTip(context, context.getString(R
                            .string.notice), response.body().getDescription()
                            , "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(AddressModifyActivity.this, getResources().getString(R.string
                        .fail_edit), Toast.LENGTH_LONG);
            }
        });
    }


    /**
     * Sends the delete request without a loading dialog. Success is judged by the response code
     * "1000", not by isSuccess, and a non-matching code shows the server's description as a toast.
     */
    private void deleteAddress(final String logisticsInfoUID) {
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().deleteUserAddressInfo(logisticsInfoUID), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                if (TextUtils.equals("1000", response.body().getCode())) {
                    ToastUtil.show(AddressModifyActivity.this, getResources().getString(R.string
                            .successfully_deleted), Toast.LENGTH_LONG);
                    // Same result code as add and edit, so the caller reloads the list after a
                    // deletion.
                    setResult(RESULT_FIRST_USER);
                    AddressModifyActivity.this.onBackPressed();
                }else{
                    ToastUtil.show(AddressModifyActivity.this,response.body().getDescription(),Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                ToastUtil.show(AddressModifyActivity.this, "删除失败！", Toast.LENGTH_LONG);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
