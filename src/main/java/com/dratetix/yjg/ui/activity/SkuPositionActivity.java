/*
 * Lets the user pick a location and hand it back to the calling screen, as result code 10001 with
 * a "LocationInfo" extra. The location can come from a saved address fetched from the server, a
 * fresh device location fix, or a POI search limited to the chosen city. Saved search keywords
 * from local storage are shown as tags that start that search again. The selected City is kept as
 * the tag of the city TextView, and every search path refuses to start until it is set. A static
 * two-slot text array keeps the last located city and button label across instances. An EventBus
 * string event reloads the keyword history.
 */
package com.dratetix.yjg.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.database.LocalDataDao;
import com.dratetix.yjg.module.search.GaodePoiSearchActivity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.LocationHelper;
import com.dratetix.yjg.widget.CitySelectView;
import com.dratetix.yjg.widget.CustomLoadingView;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.RecyclerScrollview;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.AddressInfo;
import com.bellavio.library.bean.AddressListInfo;
import com.bellavio.library.bean.City;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SkuPositionActivity extends BaseNewActivity implements View.OnClickListener {
    private static final String LOG_TAG = "SkuPositionActivity";
    /**
     * EventBus payload that makes refreshList reload the keyword history; other strings posted on
     * the bus are ignored.
     */
    public static final String refreshHistoryAction = "refresh_history_search";
    /**
     * Static, so it outlives this activity and is shared by later instances in the same process.
     * Slot 0 holds the city name of the last successful fix and slot 1 holds the label for the
     * locate row; onResume reads both.
     */
    private static String[] locationTexts = new String[]{"", ""};
    public CustomLoadingView loadingView;
    private Context activityContext;
    private ImageButton backButton;
    LinearLayout addressLayout;
    private LinearLayout locateCurrentLayout;
    private LinearLayout searchLayout;
    private RelativeLayout containerLayout;
    private ListViewForScrollView addressListView;
    private TextView historyHintText;
    private Button addAddressButton;
    private YJGTitleBar titleBar;
    private TagFlowLayout hotAreaLayout;
    private TagAdapter<String> hotKeyAdapter;
    private FlowLayout gridLayout;
    private TextView cityText;
    private RecyclerScrollview scrollView;
    private TextView deleteAllText;
    private TextView locateText;
    private TextView locateCityText;

    private Timer refreshTimer = null;
    private CitySelectView citySelectView;

    /**
     * Replaced on each successful address load; row i of addressMaps is built from element i here,
     * so list positions index both lists.
     */
    List<AddressListInfo.AddressInfoBean> addressInfos = new ArrayList<>();
    /**
     * Backing rows for addressAdapter, keyed by the same "name", "ipone8" and "ads" keys that
     * setupAddressList binds.
     */
    List<Map<String, Object>> addressMaps = new ArrayList<>();
    private SimpleAdapter addressAdapter;
    /**
     * Created in onCreate before any call to onResume, which queries it for location permission
     * state.
     */
    private RxPermissions permissionRequester = null;
    /**
     * Shared by both tag adapters and by the tag click handler, which reads keywords by position;
     * loadSearchHistory clears and refills it in place.
     */
    private List<String> historyKeywords = new ArrayList<>();
    /**
     * Rebuilt on each city-picker toggle; bounds must be set before use because
     * setCompoundDrawables draws with the drawable's own bounds.
     */
    Drawable arrowIcon = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before the title bar, list and listeners use them.
        // setupListeners fills historyKeywords' adapter before loadSearchHistory fills the list.
        // With no app location info, the saved-address section and add button are hidden and no
        // address request is made.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_position);
        permissionRequester = new RxPermissions(this);
        activityContext = this;
        bindViews();
        setupTitleBar();
        setupAddressList();
        setupListeners();
        loadSearchHistory();
        if (null != GwtKeyApp.getInstance().getLocationInfo()) {
            loadAddresses();
        } else {
            addressLayout.setVisibility(View.GONE);
            addAddressButton.setVisibility(View.GONE);
        }


    }

    /**
     * Called after historyKeywords is refilled. A non-empty list gets a fresh tag adapter and also
     * one clickable TextView per keyword added to gridLayout. An empty list hides the history
     * section and its hint instead.
     */
    private void renderHistoryTags() {
        if (historyKeywords != null && historyKeywords.size() > 0) {
            historyHintText.setVisibility(View.VISIBLE);
            hotKeyAdapter = new TagAdapter<String>(historyKeywords) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(SkuPositionActivity.this).inflate(R.layout.item_hotkey_tv, null, false);
                    tv.setText(s);
                    return tv;
                }
            };
            hotKeyAdapter.notifyDataChanged();
            hotAreaLayout.setAdapter(hotKeyAdapter);
            for (final String keyword : historyKeywords) {
                CommonUtils.debugLog("***" + keyword);
                TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_hotkey_tv, null, false);
                view.setText(keyword);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same guard as the tag click handler: a search needs a selected City,
                        // otherwise a "please select a city" toast is shown.
                        if (cityText.getTag() == null) {
                            ToastUtil.show(SkuPositionActivity.this, "请选择城市", Toast.LENGTH_LONG);
                            return;
                        }
                        Intent intent = new Intent(SkuPositionActivity.this, GaodePoiSearchActivity.class);
                        intent.putExtra("city", ((City) cityText.getTag()).getName());
                        intent.putExtra("area", keyword);
                        // Request code 10001; the search screen's result is then handled by
                        // onActivityResult on its result code.
                        startActivityForResult(intent, 10001);
                    }
                });
                // gridLayout was emptied by loadSearchHistory just before this, so each reload
                // leaves one view per keyword.
                gridLayout.addView(view);
            }
        } else {
            findViewById(R.id.my_location).setVisibility(View.GONE);
            historyHintText.setVisibility(View.GONE);
        }

    }


    @Override
    public void onResume() {
        // Recomputed on each resume. With neither coarse nor fine location granted, the row reads
        // "location service not enabled". With no earlier fix it offers to locate. Otherwise it
        // shows the stored label ("locate again") with the stored city made visible.
        super.onResume();
        locateCityText.setVisibility(View.GONE);
        locateCityText.setText(locationTexts[0]);


        if (!permissionRequester.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && !permissionRequester.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locateText.setText("定位服务未开启");
        } else if (TextUtils.isEmpty(locationTexts[1])) {
            locateText.setText("定位当前地点");
        } else {
            locateText.setText(locationTexts[1]);
            locateCityText.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {

        // Guarded so a second call cannot register twice; onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        cityText.setOnClickListener(this);
        deleteAllText.setOnClickListener(this);
        locateCurrentLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        String cityName = null;
        // getLocationInfo can be null, as onCreate checks; the resulting exception is swallowed,
        // cityName stays null, and the "select city" prompt is shown with no City tag.
        try {
            cityName = GwtKeyApp.getInstance().getLocationInfo().getCityName();
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(cityName)) {
            cityText.setText("选择城市");
        } else {
            cityText.setText(cityName);
            // Setting this tag is what enables search; the district code is looked up from the
            // city name.
            cityText.setTag(new City(cityName, CityQueries.getDistrictCodeByName(cityName)));
        }
        // Wraps historyKeywords itself, so later changes to that list are seen once the adapter is
        // notified or replaced.
        hotKeyAdapter = new TagAdapter<String>(historyKeywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SkuPositionActivity.this).inflate(R.layout.item_hotkey_tv, null, false);
                tv.setText(s);
                return tv;
            }
        };
        hotAreaLayout.setAdapter(hotKeyAdapter);
        hotAreaLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (cityText.getTag() == null) {
                    ToastUtil.show(SkuPositionActivity.this, "请选择城市", Toast.LENGTH_LONG);
                    return false;
                }
                Intent intent = new Intent(SkuPositionActivity.this, GaodePoiSearchActivity.class);
                intent.putExtra("city", ((City) cityText.getTag()).getName());
                // Uses the tag's position to read the keyword, which relies on the adapter showing
                // historyKeywords in list order.
                intent.putExtra("area", historyKeywords.get(position));
                startActivityForResult(intent, 10001);
                return false;
            }
        });
        // Each picker item's tag is a City. Choosing one copies its name and tag to the city text,
        // closes the picker and puts back the down arrow that the txt_city toggle shows when
        // closed.
        citySelectView.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityText.setText(((City) view.getTag()).getName());
                cityText.setTag(view.getTag());
                citySelectView.setVisibility(View.GONE);
                arrowIcon = getResources().getDrawable(R.mipmap.down_arrow_city);
                arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
                cityText.setCompoundDrawables(null, null, arrowIcon, null);
            }
        });

    }

    /**
     * Runs on the main thread because it touches views through loadSearchHistory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(String action) {
        if (refreshHistoryAction.equals(action)) {
            loadSearchHistory();
        }
    }

    @SuppressWarnings("unchecked")
    private void setupAddressList() {
        // The key array and view-id array are matched by index, so "ipone8" fills the phone field;
        // loadAddresses must write rows with these same keys.
        addressAdapter = new SimpleAdapter(this, addressMaps, R.layout.activity_address_manage_item,
                new String[]{"name", "ipone8", "ads"}, new int[]{R.id.address_manage_item_tv
                , R.id.address_manage_item_tel, R.id.address_manage_item_address});
        addressListView.setAdapter(addressAdapter);
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only for entries of addressInfos, so position indexes the bean that
                // produced the tapped row.
                if (null != addressInfos && addressInfos.size() > 0) {
                    AddressInfo addressInfo = new AddressInfo();
                    addressInfo.setAddress(addressInfos.get(position).getAddress());
                    // The city is stored as a number; it is turned into a string to look up its
                    // district name.
                    addressInfo.setCity_name(CityQueries.getDistrictName(addressInfos.get(position).getCity() + ""));
                    addressInfo.setCity_name(addressInfo.getCity_name().replace("所有县", ""));
                    CommonUtils.debugLog("-----getCity_name------" + addressInfo.getCity_name());
                    addressInfo.setLat(addressInfos.get(position).getLat() + "");
                    addressInfo.setLng(addressInfos.get(position).getLng() + "");
                    addressInfo.setPoi(addressInfos.get(position).getAddress());
                    AddressListInfo.AddressInfoBean addressInfoBean = addressInfos.get(position);

                    // This LocationInfo is what the caller receives. It carries the saved
                    // address's coordinates, city code, street and a district name looked up from
                    // the code.
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setLongitude(addressInfoBean.getLng() + "");
                    locationInfo.setLatitude(addressInfoBean.getLat() + "");
                    locationInfo.setCityCode(addressInfoBean.getCity() + "");
                    locationInfo.setAddress(addressInfoBean.getAddress());
                    locationInfo.setStreet(addressInfoBean.getStreet());
                    locationInfo.setCityName(CityQueries.getDistrictName(addressInfoBean.getCity() + ""));
                    Intent intent = new Intent();
                    intent.putExtra("LocationInfo", locationInfo);
                    // Same result code and extra key used by the location and search paths, so the
                    // caller handles all three alike.
                    setResult(10001, intent);
                    SkuPositionActivity.this.finish();
                }
            }
        });
    }

    private void setupTitleBar() {
        //title bar
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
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

    /**
     * Finds all views; locateText is looked up inside the locate row. The city picker starts
     * hidden, so the first txt_city tap opens it.
     */
    private void bindViews() {
        locateCurrentLayout = (LinearLayout) findViewById(R.id.ll_sku_Locate_current_position);
        addressListView = (ListViewForScrollView) findViewById(R.id.sku_position_locate_list);
        searchLayout = (LinearLayout) findViewById(R.id.ll_sku_position_search);

        gridLayout = (FlowLayout) findViewById(R.id.sku_position_ll_gridview);
        hotAreaLayout = (TagFlowLayout) findViewById(R.id.tfl_search_hot_area);
        addAddressButton = (Button) findViewById(R.id.address_manage_btn_add);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        historyHintText = (TextView) findViewById(R.id.test_history_search);
        locateCityText = (TextView) findViewById(R.id.locate_city);
        cityText = (TextView) findViewById(R.id.txt_city);
        scrollView = (RecyclerScrollview) findViewById(R.id.sku_scrollview);
        citySelectView = (CitySelectView) findViewById(R.id.cityselectview);
        citySelectView.setVisibility(View.GONE);
        locateText = (TextView) locateCurrentLayout.findViewById(R.id.locate_text);
        addressLayout = (LinearLayout) findViewById(R.id.my_address_ll);
        deleteAllText = (TextView) findViewById(R.id.delete_all);
        // Logs the class of the delete row's grandparent layout params; the delete animation casts
        // those params to LinearLayout.LayoutParams.
        CommonUtils.debugLog("*" + "---------------" + ((View) deleteAllText.getParent().getParent()).getLayoutParams().getClass().getName());
    }

    private void loadAddresses() {
        // The loading dialog is dismissed in both callbacks, on success, server-side error and
        // network failure.
        TipDialogHelper.getInstance().showLoading(activityContext, this.getString(R.string.common_loading_text_load));
        Map<String, Integer> parameter = new HashMap<>();
        // Only the first page of up to 50 addresses is requested; any beyond that are not shown.
        parameter.put("pageIndex", 1);
        parameter.put("pageSize", 50);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().queryUserAddressInfoList(parameter), new SkuRetrofitManage.RequestCallback<AddressListInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<AddressListInfo>> call, Response<SkuBaseResponse<AddressListInfo>> response) {
                TipDialogHelper.dismissDialog();
                SkuBaseResponse<AddressListInfo> responseResult = response.body();
                // A value of 1 marks success; any other value shows the server's description in a
                // one-button notice dialog and leaves the list unchanged.
                if (responseResult.isSuccess == 1) {
                    addressInfos = responseResult.getResData().getList();
                    // Old rows are always cleared; new rows are added only for a non-empty list.
                    addressMaps.clear();
                    if (!addressInfos.isEmpty()) {
                        Map<String, Object> map;
                        // For example, three beans give three maps in the same order, so tapping
                        // row 2 returns the third bean's location.
                        for (AddressListInfo.AddressInfoBean bean : addressInfos) {
                            map = new HashMap<>();
                            map.put("name", bean.getContactName());
                            map.put("ipone8", bean.getMobileNO());
                            map.put("ads", bean.getAddress());
                            addressMaps.add(map);
                        }
                    }
                    // Needed because addressMaps is changed in place; the adapter holds that same
                    // list.
                    addressAdapter.notifyDataSetChanged();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activityContext, activityContext.getString(R.string.notice),
                            responseResult.getDescription(), "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<AddressListInfo>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(activityContext, "加载失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code, not the request code. Code 1 reloads the saved addresses.
        // Code 10001 forwards the child's intent unchanged as this screen's own result and closes.
        switch (resultCode) {
            case 1:
                Log.d(LOG_TAG, "onActivityResult: queryUserAddressList");
                loadAddresses();
                break;
            case 10001:
                setResult(10001, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //添加地址
            case R.id.address_manage_btn_add:
                // The "TAG" extra of 1 is sent to the address editor; a result code of 1 back from
                // it triggers an address reload.
                Intent intent = new Intent(activityContext, AddressModifyActivity.class);
                intent.putExtra("TAG", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.delete_all:
                // Stored keywords are removed first; the on-screen tags are not rebuilt here, and
                // the whole history block is collapsed instead.
                clearSearchHistory();
                // Animates the grandparent's height from its current value to 0; for example, 120
                // px shrinks to 0 over 200 ms. Each frame writes the value into the layout params
                // and reapplies them.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(((View) deleteAllText.getParent().getParent()).getHeight(), 0);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The animated value is turned into an Integer by way of its string form.
                        Integer value = Integer.valueOf("" + animation.getAnimatedValue());
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((View) deleteAllText.getParent().getParent()).getLayoutParams();
                        params.height = value;
                        ((View) deleteAllText.getParent().getParent()).setLayoutParams(params);
                    }
                });
                valueAnimator.setTarget(((View) deleteAllText.getParent().getParent()));
                valueAnimator.setDuration(200);
                valueAnimator.start();

                break;

            case R.id.ll_sku_Locate_current_position:
                // requestEach reports each of the two permissions separately, so a grant of both
                // runs requestLocation twice. A permanent denial opens the permission-denied
                // dialog, and a plain denial does nothing.
                permissionRequester.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    // 用户已经同意该权限
                                    requestLocation();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 用户拒绝了该权限，没有选中『不再询问』
                                } else {
                                    // 用户拒绝了该权限，并且选中『不再询问』
                                    CommonUtils.showPermissionDeniedDialog(activityContext);
                                }
                            }
                        });

                break;
            case R.id.ll_sku_position_search:
                //跳转到搜索地址界面
                if (cityText.getTag() == null) {

                    ToastUtil.show(this, "请选择城市", Toast.LENGTH_LONG);
                    break;
                }
                Intent addressSearch = new Intent(this, GaodePoiSearchActivity.class);
                addressSearch.putExtra("city", ((City) cityText.getTag()).getName());
                startActivityForResult(addressSearch, 10001);
                break;
            case R.id.txt_city:
                // Toggles the city picker and swaps the arrow: up while open, down while closed.
                if (citySelectView.isShown()) {
                    citySelectView.setVisibility(View.GONE);
                    arrowIcon = getResources().getDrawable(R.mipmap.down_arrow_city);
                    arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
                } else {
                    citySelectView.setVisibility(View.VISIBLE);
                    arrowIcon = getResources().getDrawable(R.mipmap.up_arrow_city);
                    arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
                }
                cityText.setCompoundDrawables(null, null, arrowIcon, null);
                break;
            default:
                break;
        }
    }

    /**
     * Disables the locate row while the request runs so it cannot be tapped again; both callback
     * branches enable it again.
     */
    private void requestLocation() {
        Log.d(LOG_TAG, "onStart: ");
        locateText.setText("定位中...");
        locateCurrentLayout.setEnabled(false);
        GwtKeyApp.getInstance().getAppHelper().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(LocationInfo location) {
                // On success the city and the "locate again" label are stored in the static array
                // for later instances. The fix is then returned to the caller with result code
                // 10001 and the screen closes. A null location shows "location failed" and the
                // screen stays open.
                if (null != location) {
                    locationTexts[1] = "重新定位";
                    locationTexts[0] = location.getCityName();
                    locateCurrentLayout.setEnabled(true);

                    Intent intent = new Intent();
                    intent.putExtra("LocationInfo", location);
                    setResult(10001, intent);
                    finish();
                } else {
                    locateCurrentLayout.setEnabled(true);
                    locateText.setText("定位失败");
                }
            }
        });
    }


    private void clearSearchHistory() {
        // Only the "ADDRESS_SEARCH_KEY" entry is touched; the delete runs only when that entry
        // exists.
        if (LocalDataDao.hasAddressSearchKeyword("ADDRESS_SEARCH_KEY")) {
            LocalDataDao.deleteAddressSearchKeywords("ADDRESS_SEARCH_KEY");
        }
    }


    private void loadSearchHistory() {
        // Clears both the keyword list and gridLayout's views first, so repeated calls, such as
        // from the EventBus refresh, do not duplicate tags.
        historyKeywords.clear();
        gridLayout.removeAllViews();
        if (LocalDataDao.hasAddressSearchKeyword("ADDRESS_SEARCH_KEY")) {
            List<String> address = LocalDataDao.listAddressSearchKeywords("ADDRESS_SEARCH_KEY");
            CommonUtils.tagLog("地址搜索结果", address.size() + "");
            if (address.size() > 0) {
                for (int i = 0; i < address.size(); i++) {
                    // Empty keywords are skipped, so a stored list of "a", "" and "b" shows two
                    // tags.
                    if (address.get(i).length() > 0 && address.get(i) != null) {

                        historyKeywords.add(address.get(i));
                        CommonUtils.tagLog("地址搜索结果", address.get(i) + "");

                    }

                }
            }
        }
        // Runs even when nothing was stored, so an empty history hides its section.
        renderHistoryTags();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setupListeners so the bus holds no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
