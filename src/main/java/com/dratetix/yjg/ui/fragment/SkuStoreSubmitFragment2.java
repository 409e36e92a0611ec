/*
 * Drives the order-confirmation screen for a store cart, from showing the items to handing the
 * created order to the payment screen. It keeps the host's cart products whose count is positive
 * and adds summary rows for the voucher, fee, total and amount paid. Store details shown depend on
 * the shop type. A bottom sheet offers 20-minute time slots, and an address is chosen
 * automatically as the nearest one. A voucher is also picked automatically unless the user has
 * chosen one. Checkout posts the order, fetches its detail and opens PayActivity. Shared fields
 * link these steps: addSalesOrderPar is rebuilt by buildOrderParams whenever the voucher changes,
 * cListBean holds the voucher, timeItem the chosen slot and mAddressInfo the address.
 */
package com.dratetix.yjg.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.AddressManageActivity;
import com.dratetix.yjg.ui.activity.PayActivity;
import com.dratetix.yjg.ui.activity.SelectCouponActivity;
import com.dratetix.yjg.ui.activity.SelectCouponCashActivity;
import com.dratetix.yjg.ui.activity.SelectRedPacketActivity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.base.DateItem;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.BounceScrollView;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.AddressListInfo;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.PayNoticeBean;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.AddSalesOrderPar;
import com.bellavio.library.bean.requestjsonbean.QueryCouponCashListParam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.widget.DialogCreate;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 确认订单
 */
@NBSInstrumented
public class SkuStoreSubmitFragment2 extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> implements View.OnClickListener {
    /**
     * Reported to the host through setBottomViewType. The address-manager intents send the same
     * text, written literally, as their "TAG" extra.
     */
    public static final String TAG = "SkuStoreSubmitActivity";
    /**
     * contact_name and tv_address_info show the current address, or a prompt when there is none.
     * tv_time shows the chosen slot's "monthmDayTimeName".
     */
    TextView contact_name, tv_address_info, tv_time;
    EditText remark;
    /**
     * Address list from loadAddressList. It is sent to the address manager and may be replaced in
     * onActivityResult.
     */
    List<AddressListInfo.AddressInfoBean> beanList;
    private TextView err_message;
    private View mView;
    private RelativeLayout mLayoutPromotion;
    /**
     * Rows for GoodsAdapter: products with itemType 0, followed by the summary rows from
     * buildItemList.
     */
    List<SKUProductList.ListBean> listBeans;
    private ListView listviewleft;
    private ListView listviewright;
    View  status_bar_fix;
    private ImageView close;
    /**
     * bottomSheetDialog is the inflated content view of the time sheet. The dialog itself is
     * bottomsheet.
     */
    View rl_address, bottomSheetDialog;
    BottomSheetDialog bottomsheet;
    /**
     * Kept in a field so that a voucher change can call notifyDataSetChanged and redraw the
     * voucher and total rows.
     */
    GoodsAdapter skuStoreSubmitFragmentBaseAdapter;
    ListViewForScrollView lv_order_goods_list;
    /**
     * Set true as soon as the voucher row is tapped, even if the user then returns without
     * choosing. After that, a late coupon-list response no longer overwrites cListBean.
     */
    private boolean isManualSelectCoupon = false;//是否手动选择优惠券
    private DialogCreate mDialogCreate;
    /**
     * Null means nothing chosen yet ("未选择"). A voucherType of -1 marks that no voucher qualifies.
     * Any other value is the voucher sent with the order.
     */
    private CouponCashBean.ListBean cListBean;
    /**
     * Shop type from store info. 0 uses business hours and hides the address. 1 and 2 use the
     * delivery time range and an address within range. Other values skip all type-specific
     * branches.
     */
    int type = 0;
    private YJGTitleBar title_bar;
    /**
     * Parses and formats bare "HH:mm" values. A parsed value lands on 1 January 1970, which
     * initTimeSelector relies on to detect slots after midnight.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Slots for the day currently selected in the sheet. The reference is swapped on a day change,
     * and timeAdapter reads it at draw time.
     */
    List<HashMap<String, Object>> arrayListItem = new ArrayList<>();//所有小时
    /**
     * The chosen slot's map, the same object held in the day lists. It stays null until a slot is
     * tapped, and checkout refuses to submit while it is null.
     */
    HashMap timeItem;//选择后对应的某一天的某一小时
    /**
     * Set from the notice response and copied into PayActivityBean when the payment screen opens.
     */
    private boolean showWechatNotice = false; //是否显示 微信支付结果查询提示语
    /**
     * Rebuilt from scratch by every buildOrderParams call. Mobile number, remark and address UID
     * are filled in only at checkout time.
     */
    private AddSalesOrderPar addSalesOrderPar;
    private CardView CardView_1,CardView_2;
    BounceScrollView bounceScrollView;

    //上门(服务)地址
    private AddressListInfo.AddressInfoBean mAddressInfo;
    /**
     * Opens the address manager with request code 1. Unlike the rl_address handler in onClick, it
     * sends neither store info nor the current list.
     */
    private View.OnClickListener arrowClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mActivity, AddressManageActivity.class);
            intent.putExtra("TAG", "SkuStoreSubmitActivity");
            startActivityForResult(intent, 1);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Base-class hooks that this screen leaves empty.
     */
    @Override
    public void mySwitch(String s) {

    }

    @Override
    public void refreshSkuStoreItem() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * buildItemList must run before setupViews, which wraps listBeans in the adapter. initTitleBar
     * and initViews must also run first, because setupViews uses the views they look up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_confirm_order2, container, false);
        listBeans = buildItemList();
        initTitleBar();
        initViews();
        setupViews();
        return mView;
    }

    /**
     * Only looks up views from mView. The fields stay null until this runs, so it has to precede
     * setupViews.
     */
    private void initViews() {
        lv_order_goods_list = (ListViewForScrollView) mView.findViewById(R.id.lv_order_goods_list);

        rl_address = mView.findViewById(R.id.rl_address);
        tv_time = (TextView) mView.findViewById(R.id.tv_time);
        contact_name = (TextView) mView.findViewById(R.id.contact_name);
        tv_address_info = (TextView) mView.findViewById(R.id.tv_address_info);
        remark = (EditText) mView.findViewById(R.id.remark);
        err_message = (TextView) mView.findViewById(R.id.err_message);
        status_bar_fix =  mView.findViewById(R.id.status_bar_fix);
        mLayoutPromotion = (RelativeLayout) mView.findViewById(R.id.layout_promotion);
        CardView_1 = (CardView)mView.findViewById(R.id.CardView_1);
        CardView_2 = (CardView)mView.findViewById(R.id.CardView_2);
        bounceScrollView = (BounceScrollView)mView.findViewById(R.id.bounceScrollView);
    }

    private void initTitleBar() {
        title_bar = (YJGTitleBar) mView.findViewById(R.id.title_bar);
        title_bar.setTitle("确认订单");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // The back arrow delegates to the host's back handling instead of popping anything
                // here.
                mylistener.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    private void setupViews() {
        type = mylistener.getStoreInfo().getShopType();
        // Sizes the spacer to the status bar height. The LinearLayout.LayoutParams type assumes
        // the spacer's parent is a LinearLayout.
        status_bar_fix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , CommonUtils.getStatusBarHeight(mActivity)));
        // Hidden until loadNotice reports that a promotion applies.
        mLayoutPromotion.setVisibility(View.GONE);


        err_message.setVisibility(View.GONE);

        // Tells the host which bottom bar layout to show for this screen.
        mylistener.setBottomViewType(TAG);

        mView.findViewById(R.id.rl_send_or_takeup).setOnClickListener(this);
        ((TextView) mView.findViewById(R.id.tv_store_name)).setText(mylistener.getStoreInfo().getName());
        // Type 0 hides the address row and shows business hours. Types 1 and 2 show the delivery
        // range and hide the contact-number row, so a phone number is only collected for type 0.
        if (type == 0) {
            mView.findViewById(R.id.rl_address).setVisibility(View.GONE);
            ((TextView) mView.findViewById(R.id.tv_end_or_takeup_time)).setText("到店时间");
            ((TextView) mView.findViewById(R.id.tv_business_time)).setText(mylistener.getStoreInfo().getBusinessHours());
        } else if (type == 1) {
            ((TextView) mView.findViewById(R.id.tv_end_or_takeup_time)).setText("服务时间");
            ((TextView) mView.findViewById(R.id.tv_business_time)).setText(mylistener.getStoreInfo().getDeliveryTimeRange());
            mView.findViewById(R.id.contact_number_root).setVisibility(View.GONE);
        } else if (type == 2) {
            ((TextView) mView.findViewById(R.id.tv_end_or_takeup_time)).setText("送出时间");
            ((TextView) mView.findViewById(R.id.tv_business_time)).setText(mylistener.getStoreInfo().getDeliveryTimeRange());
            mView.findViewById(R.id.contact_number_root).setVisibility(View.GONE);
        }
        CircleImageView storeIcon = (CircleImageView) mView.findViewById(R.id.iv_store_logo);
        Glide.with(mActivity)
                .load(CommonUtils.toImageUrl(mylistener.getStoreInfo().getLogo()))
                .into(storeIcon);
        // The adapter is stored so that voucher updates from loadCouponList and onActivityResult
        // can refresh it.
        lv_order_goods_list.setAdapter(skuStoreSubmitFragmentBaseAdapter = new GoodsAdapter(listBeans));
        lv_order_goods_list.setOnItemClickListener(new GoodsItemClickListener());
        lv_order_goods_list.setTouchEvent(false);
        rl_address.setOnClickListener(this);
        // initTimeSelector throws when the hours string lacks a "-" or is not "HH:mm". Catching
        // here lets the rest of the screen load. The sheet then stays closed, because an
        // AdapterView with no adapter reports getCount() as 0.
        try {
            initTimeSelector();
        } catch (Exception e) {
            CommonUtils.logDebug("----------------------" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        // Runs for every type, including type 0, where the address row is hidden.
        loadAddressList();
        // Must run before loadCouponList. The coupon callback reads
        // addSalesOrderPar.getTotalAmount(), so the object has to exist by the time the response
        // arrives.
        buildOrderParams();
        loadCouponList();
        CardView_1.setVisibility(View.VISIBLE);
        CardView_1.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_home_search_in));
    }


    /**
     * Builds the rows from the host's cart data. For example, products with counts 3, 0 and 1 at a
     * type-2 shop give product A, product C, voucher (1), fee (3), total (4) and actual (5). Type
     * 0 omits the fee row. The kept beans are the host's own objects, and their itemType is set to
     * 0 in place.
     */
    private List<SKUProductList.ListBean> buildItemList() {
        type = mylistener.getStoreInfo().getShopType();
        List<SKUProductList.ListBean> items = new ArrayList<>();
        List<SKUProductList.ListBean> adapterData = ((SkuStoreFragmentRootListener) mylistener).getData();
        for (SKUProductList.ListBean bean : adapterData) {
            if (bean.getCommoditynum() > 0) {
                bean.setItemType(0);
                items.add(bean);
            }
        }
        SKUProductList.ListBean couponItem = new SKUProductList.ListBean();
        couponItem.setItemType(1);//Type为代金券
        items.add(couponItem);         //代金券
        if (type == 1 || type == 2) {
            SKUProductList.ListBean freightItem = new SKUProductList.ListBean();
            freightItem.setItemType(3);
            items.add(freightItem);
        }
        SKUProductList.ListBean totalItem = new SKUProductList.ListBean();
        totalItem.setItemType(4);
        items.add(totalItem);
        SKUProductList.ListBean actualItem = new SKUProductList.ListBean();
        actualItem.setItemType(5);
        items.add(actualItem);
        return items;
    }

    /**
     * 请求注意事项
     */
    private void loadNotice(String storeUid) {
        // Called at the end of every buildOrderParams, so each voucher change requests the notice
        // again. The mActivity check skips view updates once the fragment has no activity. Any
        // exception, such as a null body, is swallowed, and the previous visibility and flag
        // remain.
        Call<SkuBaseResponse<PayNoticeBean>> call =
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getNotice(storeUid);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<PayNoticeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<PayNoticeBean>> call, Response<SkuBaseResponse<PayNoticeBean>> response) {
                if (mActivity != null) {
                    try {
                        PayNoticeBean bean = response.body().getResData();
                        if (bean.isIsPromotion()) {
                            mLayoutPromotion.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutPromotion.setVisibility(View.GONE);
                        }
                        showWechatNotice = bean.isIsWechat();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PayNoticeBean>> call, Throwable t) {

            }
        });
    }

    /**
     * 构建下单参数
     */
    private void buildOrderParams() {
        // A fresh object on every call, so fields set at checkout (mobile, remark, address UID)
        // never carry over between rebuilds.
        addSalesOrderPar = new AddSalesOrderPar();
        List<AddSalesOrderPar.SalesItem> salesItems = new ArrayList<>();
        for (SKUProductList.ListBean bean : listBeans) {
            if (bean.getItemType() == 0) {
                AddSalesOrderPar.SalesItem item = new AddSalesOrderPar.SalesItem();
                // Every line is given line ID 1.
                item.setLineID(1);
                item.setQuantity(bean.getCommoditynum());
                // Line total is count × default price; for example, 3 × "12.50" gives 37.5. A
                // non-numeric default price throws NumberFormatException and stops the rest of
                // this rebuild.
                item.setTotalAmount(CommonUtils.multiplyByCount(bean.getCommoditynum(), Double.parseDouble(bean.getDefaultPrice())));
                item.setUnitPrice(Double.parseDouble(bean.getDefaultPrice()));
                item.setProductUID(bean.getUniqueID());
                salesItems.add(item);
            }
        }
        // Reads the user UID from the "GwkeyPref" preferences. When the key is absent, an empty
        // string is sent.
        String uid = PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(), "GwkeyPref", "uid", "");
        String storeUid = mylistener.getStoreInfo().getStoreUID();
        String salesOutletUid = mylistener.getStoreInfo().getSalesOutletUID();
        Double.valueOf(mylistener.getStoreInfo().getMinAmountOfFreeDelivery());

        addSalesOrderPar.setUserUID(uid);
        addSalesOrderPar.setStoreUID(storeUid);
        addSalesOrderPar.setSalesOutletUID(salesOutletUid);
        addSalesOrderPar.setClientSource("2");
        addSalesOrderPar.setSalesOutletType("1");
        addSalesOrderPar.setSalesItems(salesItems);
        // The goods total from the host, without any delivery fee.
        addSalesOrderPar.setTotalAmount(mylistener.getOrderTotalMoney());

        // Type 0 pays the goods total. Types 1 and 2 add the delivery fee: goods 37.5 and fee 5
        // give a payAmount of "42.5". The voucher is not subtracted here and travels in its own
        // fields.
        if (type == 0) {
            addSalesOrderPar.setPayAmount(String.valueOf(mylistener.getOrderTotalMoney()));
            addSalesOrderPar.setDeliverMethodType("3");
        } else if (type == 1 || type == 2) {
            String deliverType = type == 1 ? "4" : (type == 2 ? "5" : "");
            addSalesOrderPar.setDeliverMethodType(deliverType);
            addSalesOrderPar.setDeliveryFee(String.valueOf(mylistener.getOrderDeliveryFee()));
            addSalesOrderPar.setPayAmount(String.valueOf(CommonUtils.addAmounts(mylistener.getOrderTotalMoney(), mylistener.getOrderDeliveryFee())));
        }

        // A voucher is attached only when one is really selected. Null or the -1 marker clears UID
        // and amount, and voucherType keeps the value a new AddSalesOrderPar starts with.
        if(cListBean!=null && cListBean.getVoucherType()!= -1){
            addSalesOrderPar.setVoucherType(cListBean.getVoucherType());
            addSalesOrderPar.setVoucherUID(cListBean.getVoucherUID());
            addSalesOrderPar.setVoucherAmount(""+cListBean.getDeductionValue());
        }else{
            addSalesOrderPar.setVoucherUID(null);
            addSalesOrderPar.setVoucherAmount(null);
        }

        // Lets the host redraw its bottom bar from the current totals.
        mylistener.refreshmBottomRelativeLayout();

        final EditText phoneEdit = (EditText) mView.findViewById(R.id.editText1);
        // The stored phone is kept encrypted and is decrypted before display. Because this runs on
        // every rebuild, such as after a voucher is chosen, a non-empty stored number replaces
        // whatever the user has typed.
        String settlementPhone = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "phone", "");
        settlementPhone = SkuUtils.decryptStr(settlementPhone);
        if (!TextUtils.isEmpty(settlementPhone)) {
            phoneEdit.setText(settlementPhone);
            phoneEdit.setSelection(settlementPhone.length());
        }
        // Replaces the host's checkout handler on each rebuild. The handler captures this
        // rebuild's phoneEdit but reads the addSalesOrderPar field when clicked, so it always
        // submits the latest parameters.
        mylistener.setCartState("去支付", R.color.cyan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.logDebug("-----"+type);
                // The main guard is timeItem being non-null. "" + get(...) yields the text "null"
                // for a missing key, so the isEmpty test only rejects a stored empty string.
                if (timeItem != null && !TextUtils.isEmpty("" + timeItem.get("timevalue"))) {
                    if (type == 0) {
                        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                            Toast.makeText(mActivity.getBaseContext(), "请输入联系电话", Toast.LENGTH_LONG).show();
                            return;
                        }
                        addSalesOrderPar.setMobileNo(phoneEdit.getText().toString());
                        // The remark field carries the slot and the note joined by "&&". For month
                        // 6, day 15, time 14:30 and the note "no onions" it becomes
                        // "6/15,14:30&&no onions".
                        String time = "" + timeItem.get("monthmDayTime");
                        if (!TextUtils.isEmpty(CommonUtils.getViewValue(remark, String.class))) {
                            time = time + "&&" + remark.getText().toString();//把备注信息放在这里
                        }
                        submitOrder(time);
                    } else if (type == 1 || type == 2) {
                        //判断地址是否在配送范围内
                        double maxDistance = mylistener.getStoreInfo().getDeliveryDistanceRange();   //得到配送范围
                        //得到店铺经纬度
                        LatLng latLngStore = new LatLng(mylistener.getStoreInfo().getLatitude(), mylistener.getStoreInfo().getLongitude());
                        // Types 1 and 2 cannot submit without an address. Addresses auto-picked
                        // but out of range were already cleared by loadAddressList.
                        if (mAddressInfo == null) {
                            Toast.makeText(mActivity.getBaseContext(), "请选择" + (type == 1 ? "服务" : (type == 2 ? "收货" : "")) + "地址", Toast.LENGTH_LONG).show();
                            return;
                        }
                        LatLng latLngAddress = new LatLng(mAddressInfo.getLat(), mAddressInfo.getLng());
                        // Out of range does not block the order: the dialog asks the user and can
                        // still submit.
                        if (AMapUtils.calculateLineDistance(latLngStore, latLngAddress) > maxDistance) {
                             showOutOfRangeDialog();
                        } else {
                            String time = "" + timeItem.get("monthmDayTime");
                            if (!TextUtils.isEmpty(CommonUtils.getViewValue(remark, String.class))) {
                                time = time + "&&" + remark.getText().toString();//把备注信息放在这里
                            }
                            submitOrder(time);
                        }
                    }
                } else {
                    // No slot chosen: the toast names arrival time for type 0, and service or
                    // dispatch time for types 1 and 2, then returns.
                    if (type == 0) {
                        Toast.makeText(mActivity.getBaseContext(), "请选择到店时间", Toast.LENGTH_LONG).show();
                        return;
                    } else if (type == 1 || type == 2) {
                        String typeName = (type == 1 ? "服务" : (type == 2 ? "送出" : ""));
                        Toast.makeText(mActivity.getBaseContext(), "请选择" + typeName + "时间", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Also reached after a submission or the range dialog has started, because those
                // branches do not return. The error text hidden here may be shown again by the
                // asynchronous submit callback.
                CommonUtils.logDebug("去支付被点击");
                err_message.setVisibility(View.GONE);
            }
        });
        // salesOutletUid is passed as the notice's store UID.
        loadNotice(salesOutletUid);
    }


    /**
     * Fills the last order fields and posts the order as JSON. For type 0 without an address, the
     * logistics UID is sent as "". The loading dialog stays open on success, because
     * fetchOrderDetail closes it.
     */
    private void submitOrder(String time) {

        addSalesOrderPar.setRemark(time);
        addSalesOrderPar.setLogisticsContactInfoUID((mAddressInfo == null ? "" : mAddressInfo.getLogisticsInfoUID()));
        TipDialogHelper.getInstance().showLoading(mActivity, "订单提交中 ...");
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(addSalesOrderPar));
        CommonUtils.logInfo("添加订单", CommonUtils.gson.toJson(addSalesOrderPar));
        Call<SkuBaseResponse<String>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().addSalesOrder(requestBody);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                try {
                    // Code "1000" counts as success. The early return skips the dismissal below,
                    // so the loading dialog stays up through the detail request.
                    if ("1000".equals(response.body().code)) {
                        String uid = response.body().getResData();
                        fetchOrderDetail(uid);
                        return;
                    } else {
                        TipDialogHelper.dismissDialog();
                        err_message.setVisibility(View.VISIBLE);
                        err_message.setText(response.body().getDescription());
                        // Shows the server's description and shakes it sideways: 150, -150, 150,
                        // then back to 0 over 400 ms.
                        ObjectAnimator.ofFloat(err_message, "translationX", 150, -150, 150, 0f).setDuration(400).start();
                    }
                } catch (Exception e) {
                    // Reached when, for example, the body is null. The dismissal after this block
                    // still closes the loading dialog.
                    ToastUtil.show(mActivity,"请求失败,请重试",Toast.LENGTH_SHORT);
                    CommonUtils.logInfo("报错信息", e.getLocalizedMessage());
                }
                TipDialogHelper.dismissDialog();
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                TipDialogHelper.getInstance().dismissDialog();
            }
        });
    }


    /**
     * Asks whether to order to an out-of-range address. Confirm follows the same remark-building
     * path as an in-range checkout. timeItem is non-null here because the dialog is only shown
     * after that check passed.
     */
    private void showOutOfRangeDialog() {
        mDialogCreate = new DialogCreate.Builder(mActivity)
                .setAddViewId(R.layout.dialog_common_operate)
                .setIsHasCloseView(false)
                .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {

                    @Override
                    public void setDate(View view) {
                        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(getString(R.string.notice));
                        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("该收货地址不在配送范围，是否继续下单？");
                        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogCreate.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogCreate.dismiss();
                                String time = "" + timeItem.get("monthmDayTime");
                                if (!TextUtils.isEmpty(CommonUtils.getViewValue(remark, String.class))) {
                                    time = time + "&&" + remark.getText().toString();//把备注信息放在这里
                                }
                                submitOrder(time);
                            }
                        });
                    }
                })
                .build();
        mDialogCreate.show();
    }


    /**
     * Loads the created order by UID and turns its detail into a PayActivityBean. Any other code
     * than "1000" shows the server's description instead.
     */
    private void fetchOrderDetail(final String uid) {

        Call<SkuBaseResponse<DetailByCodeBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetail(uid);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
                TipDialogHelper.getInstance().dismissDialog();
                if ("1000".equals(response.body().code)) { //为1000时，构建支付信息
                    PayActivityBean bean = new PayActivityBean();
                    bean.setSalesOrderUID(uid);
                    bean.setMoney(response.body().getResData().getPayAmount());
                    bean.setTitle(response.body().getResData().getSalesOutletName());
                    bean.setShowWechatNotice(showWechatNotice);
                    bean.setDiscountAmount(response.body().getResData().getDeductionValue());
                    CommonUtils.logInfo("PayMethods == null ? ", "" + (response.body().getResData().getPayMethods() == null));
                    // Without pay methods, both the point limit and the cash limit are set to 0.
                    if (response.body().getResData().getPayMethods() != null) {
                        bean.setMaximumIntegral(response.body().getResData().getPayMethods().getPoint());
                        bean.setMaximumAmount(response.body().getResData().getPayMethods().getCash());
                    } else {
                        bean.setMaximumAmount(0);
                        bean.setMaximumIntegral(0);
                    }
                    bean.setOrderNumber(response.body().getResData().getSalesOrderCode());
                    bean.setPointsPay(true);
                    bean.setCashPay(true);
                    bean.setStartTimer(true);
                    // The creation time is converted to milliseconds by TimeUtil2 and stored as a
                    // decimal string.
                    bean.setOrderCreateTime("" + TimeUtil2.parseDateTimeToMillis(response.body().getResData().getCreateTime()));
                    bean.setClosedTime(response.body().getResData().getClosedTime());
                    bean.setRequestIsAllow(true);
                    bean.setOrderType(2);
                    startPayActivity(bean);
                    CommonUtils.logDebug("消费金额:" + bean.getMoney());
                    CommonUtils.logDebug(response.body().getResData().getPayAmount() + "代金券的金额:" + response.body().getResData().getVoucherAmount());
                } else {
                    ToastUtil.show(mActivity,response.body().description, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
                TipDialogHelper.getInstance().dismissDialog();
            }
        });
    }


    /**
     * The host must be a BaseNewActivity, or the cast throws. Finishing the host before starting
     * PayActivity from it means leaving the payment screen does not return to this one. The
     * override applies the open animation in place of the default.
     */
    private void startPayActivity(PayActivityBean bean) {
        ((BaseNewActivity) mActivity).setFinishAnimationEnabled(false);
        mActivity.finish();
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("PayActivityBean", bean);
        mActivity.startActivity(intent);

        mActivity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);
    }


    /**
     * Draws each row from its itemType. A new view is inflated on every call, so per-row listeners
     * and drawables never leak between recycled rows. getItemId is 0 for all rows.
     */
    class GoodsAdapter extends BaseAdapter {

        List<SKUProductList.ListBean> items;

        @Override
        public Object getItem(int position) {
            return getItemBean(position);
        }

        public GoodsAdapter(List<SKUProductList.ListBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty list instead of throwing.
            return items == null ? 0 : items.size();
        }

        public SKUProductList.ListBean getItemBean(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View inflate = View.inflate(mActivity, R.layout.shop_home_commodity_submit_item, null);
            SKUProductList.ListBean item = items.get(i);
            TextView name = (TextView) inflate.findViewById(R.id.name);
            TextView num = (TextView) inflate.findViewById(R.id.num);
            TextView money = (TextView) inflate.findViewById(R.id.money);
            // Hides the divider under the final row only.
            if (i >= items.size() - 1) {
                inflate.findViewById(R.id.botton_line).setVisibility(View.GONE);
            }
            switch (item.getItemType()) {
                case 0://product
                    name.setText(item.getName());
                    num.setText("x" + item.getCommoditynum());
                    // Shows the unit price, not the line total; the count appears separately as
                    // "x3".
                    money.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(Double.parseDouble(item.getDefaultPrice())));
                    break;
                case 1://coupon cash
                    name.setText("代金券");
                    num.setVisibility(View.INVISIBLE);
                    Drawable right = getResources().getDrawable(R.mipmap.right_arrow);
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                    money.setCompoundDrawables(null, null, right, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));
                    // Opens the voucher picker with the outlet UID, the current voucher UID and
                    // the goods total. The picker's answer is handled in onActivityResult under
                    // result code 444.
                    money.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isManualSelectCoupon = true;
                            Intent intent = new Intent(mActivity, SelectCouponCashActivity.class);
                            intent.putExtra("SuperMarketUID", mylistener.getStoreInfo().getSalesOutletUID());
                            intent.putExtra("checkVoucherUID", cListBean == null ? null : cListBean.getVoucherUID());
                            try {
                                intent.putExtra("PayAmount", addSalesOrderPar.getTotalAmount());
                            } catch (Exception e) {
                                CommonUtils.logInfo("报错信息", e.getLocalizedMessage());
                            }
                            startActivityForResult(intent, 444);
                        }
                    });

                    // A chosen voucher's deduction is capped at the goods total. A 50 voucher on a
                    // 37.5 total shows "-" plus the currency symbol and 37.5, while the order
                    // still sends 50 as voucherAmount.
                    if (cListBean == null) {
                        money.setText("未选择");
                    } else {
                        if(cListBean.getVoucherType() == -1){
                            money.setText("无可用券");
                        }else {
                            if (cListBean.getDeductionValue() > mylistener.getOrderTotalMoney()) {
                                money.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(mylistener.getOrderTotalMoney()));
                            } else {
                                money.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(cListBean.getDeductionValue()));
                            }
                        }
                    }
                    break;
                case 2://coupon
                    // Static text with an arrow icon and no click handler.
                    name.setText("优惠券");
                    num.setVisibility(View.INVISIBLE);
                    Drawable rightCoupon = getResources().getDrawable(R.mipmap.right_arrow);
                    rightCoupon.setBounds(0, 0, rightCoupon.getMinimumWidth(), rightCoupon.getMinimumHeight());
                    money.setCompoundDrawables(null, null, rightCoupon, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));
                    money.setText("未选择");
                    break;
                case 3://freight
                    // Labelled as a service fee for type 1 and a delivery fee for type 2.
                    name.setText(type == 1 ? "服务费" : (type == 2 ? "配送费" : ""));
                    num.setVisibility(View.INVISIBLE);
                    money.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(mylistener.getOrderDeliveryFee()));
                    break;
                case 4://total
                    // Discount is goods total minus the host's pay money, and the total adds the
                    // fee. Goods 37.5, pay 30 and fee 5 give a discount of 7.5 and a total of
                    // 42.5.
                    name.setText("优惠 " + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(CommonUtils.subtractAmounts(mylistener.getOrderTotalMoney(), mylistener.getOrderPayMoney())));
                    num.setVisibility(View.INVISIBLE);
                    money.setText("总计 " + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(CommonUtils.addAmounts(mylistener.getOrderTotalMoney(), mylistener.getOrderDeliveryFee())));
                    break;
                case 5://actual
                    name.setVisibility(View.INVISIBLE);
                    num.setVisibility(View.INVISIBLE);
                    // Amount due is pay money plus fee; with the numbers above, 30 + 5 = 35.
                    money.setText("实付 " + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(CommonUtils.addAmounts(mylistener.getOrderPayMoney(), mylistener.getOrderDeliveryFee())));
                    money.setTextColor(mActivity.getResources().getColor(R.color.app_theme_color));
                    break;
                case 6://red packet
                    name.setText("红包");
                    num.setVisibility(View.INVISIBLE);
                    Drawable rightRedPacket = getResources().getDrawable(R.mipmap.right_arrow);
                    rightRedPacket.setBounds(0, 0, rightRedPacket.getMinimumWidth(), rightRedPacket.getMinimumHeight());
                    money.setCompoundDrawables(null, null, rightRedPacket, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));
                    money.setText("未选择");
                    // Starts the red-packet picker with request code 445. onActivityResult
                    // switches on result codes and handles only 1 and 444.
                    money.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, SelectRedPacketActivity.class);
                            startActivityForResult(intent, 445);
                        }
                    });
                    break;
            }
            return inflate;
        }
    }

    /**
     * Hands the host the current voucher, which may be null or the voucherType -1 marker.
     */
    @Override
    public CouponCashBean.ListBean getVoucher() {
        return cListBean;
    }

    /**
     * 初始化选择时间的视图
     */
    private void initTimeSelector() throws Exception {

        // Builds the slot sheet. Its content view is kept in bottomSheetDialog, and
        // setCancelable(false) leaves the close icon or a slot tap as the only ways out.
        bottomSheetDialog = LayoutInflater.from(mActivity).inflate(R.layout.item_washcarbootomsheet, null);
        bottomsheet = new BottomSheetDialog(mActivity);
        bottomsheet.setContentView(bottomSheetDialog);
        bottomsheet.setCancelable(false);
        final TextView errmsg = (TextView) bottomSheetDialog.findViewById(R.id.errmsg);
        ((TextView) bottomSheetDialog.findViewById(R.id.title)).setText((type == 0 ? "到店时间" : (type == 1 ? "上门时间" : (type == 2 ? "送达时间" : ""))));

        close = (ImageView) bottomSheetDialog.findViewById(R.id.close);
        listviewleft = (ListView) bottomSheetDialog.findViewById(R.id.listviewleft);
        listviewright = (ListView) bottomSheetDialog.findViewById(R.id.listviewright);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomsheet != null && bottomsheet.isShowing()) {
                    bottomsheet.dismiss();
                }
            }
        });
        // Three dates are built so that a slot past midnight can be labelled with the following
        // date via i + 1.
        final List<DateItem> dateItems = CommonUtils.buildDateItems(3);
        // Type 0 offers today and tomorrow. Every other type offers today only.
        int maxDate = 2;
        if (type == 0) {
            maxDate = 2;
        } else if (type == 1) {
            maxDate = 1;
        } else if (type == 2) {
            maxDate = 1;
        } else {
            maxDate = 1;
        }
        final List<HashMap> timeMapList = new ArrayList<>();
        for (int i = 0; i < maxDate; i++) {
            DateItem dateItem = dateItems.get(i);
            HashMap hashMap = new HashMap();
            timeMapList.add(hashMap);
            String[] time = new String[0];
            if (type == 0) {
                String businessHours = mylistener.getStoreInfo().getBusinessHours();
                CommonUtils.logInfo("时间报错", businessHours);
                // Expects "HH:mm-HH:mm". A missing "-" makes time[1] throw
                // ArrayIndexOutOfBoundsException, and a bad time makes parse throw, aborting the
                // whole sheet.
                time = businessHours.split("-");
            } else if (type == 1 || type == 2) {
                String deliveryHours = mylistener.getStoreInfo().getDeliveryTimeRange();
                CommonUtils.logInfo("时间报错", deliveryHours);
                time = deliveryHours.split("-");
            }
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(sdf.parse(time[0]));
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(sdf.parse(time[1]));
            // An end not after the start means the range crosses midnight. With "22:00-02:00", the
            // end moves to 2 January 02:00.
            if (endDate.getTime().getTime() <= startDate.getTime().getTime()) {
                endDate.add(Calendar.DAY_OF_MONTH, 1);
            }
            Calendar startTime = startDate;
            // Today's slots start at the later of now and opening time, plus 10 minutes. At 07:00
            // with opening at 09:00 the first slot is 09:10. At 14:37 with "09:00-21:00" it is
            // 14:47.
            if (i == 0) { //第一天
                Calendar now = Calendar.getInstance();
                // Round-tripping through sdf drops the date, putting now on 1 January 1970 like
                // the parsed range so the two compare.
                now.setTime(sdf.parse(sdf.format(new Date())));
                if (now.getTime().getTime() >= startDate.getTime().getTime()) {
                    startTime = now;
                }
                startTime.add(Calendar.MINUTE, 10);//设置的时间加10分钟
                hashMap.put("date", "今天" + CommonUtils.formatDateLabel(dateItem.getDate()));
            } else if (i != 0) { //第二天
                hashMap.put("date", "明天" + CommonUtils.formatDateLabel(dateItem.getDate()));
            }
            List<HashMap> arrayList = new ArrayList<>();
            // Slots step by 20 minutes while before the end. Today with "09:00-21:00" at 14:37
            // gives 14:47 through 20:47, which is 19 slots. Tomorrow gives 09:00 through 20:40,
            // which is 36. After 20:50, today is empty.
            while (startTime.getTime().getTime() < endDate.getTime().getTime()) {
                // Types 1 and 2 get a "send now" entry at today's first slot time. The next
                // regular slot follows 20 minutes later; at 20:45 only the send-now entry at 20:55
                // fits before 21:00.
                if ((type == 1 || type == 2) && i == 0 && arrayList.size() == 0) {
                    HashMap hashMapNow = new HashMap();
                    hashMapNow.put("timename", "立即送出");
                    hashMapNow.put("monthmDayTimeName", "立即送出");
                    hashMapNow.put("timevalue", sdf.format(startTime.getTime()));
                    hashMapNow.put("monthmDayTime", dateItem.getMonth() + "/" + dateItem.getDay() + "," + hashMapNow.get("timevalue"));
                    hashMapNow.put("month", dateItem.getMonth());
                    hashMapNow.put("day", dateItem.getDay());
                    arrayList.add(hashMapNow);
                    startTime.add(Calendar.MINUTE, 20);//选择立即配送时不选择当前时间只选下一个间隔的的
                    if (startTime.getTime().getTime() >= endDate.getTime().getTime()) {
                        break;
                    }
                }
                // Parsed times sit on 1 January, so day 2 means the slot is past midnight. For
                // "22:00-02:00", the 00:10 slot takes the next dateItem's month and day.
                if (startTime.get(Calendar.DAY_OF_MONTH) == 2) {
                    dateItem = dateItems.get(i + 1);
                }
                HashMap hashMapNow = new HashMap();
                hashMapNow.put("timename", sdf.format(startTime.getTime()));
                hashMapNow.put("timevalue", sdf.format(startTime.getTime()));
                hashMapNow.put("monthmDayTimeName", dateItem.getMonth() + "/" + dateItem.getDay() + "," + hashMapNow.get("timevalue"));
                hashMapNow.put("monthmDayTime", dateItem.getMonth() + "/" + dateItem.getDay() + "," + hashMapNow.get("timevalue"));
                hashMapNow.put("month", dateItem.getMonth());
                hashMapNow.put("day", dateItem.getDay());
                arrayList.add(hashMapNow);
                startTime.add(Calendar.MINUTE, 20);
            }
            hashMap.put("timelist", arrayList);
            hashMap.put("page", "" + i);
        }
        // Reads arrayListItem when drawing, so swapping that reference and notifying changes the
        // hours shown. An "isShow" of "1" marks the one chosen slot.
        final BaseAdapter timeAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return arrayListItem.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View inflate = View.inflate(mActivity, android.R.layout.simple_list_item_1, null);
                TextView tv = (TextView) inflate.findViewById(android.R.id.text1);
                HashMap hashMap = arrayListItem.get(position);
                tv.setText(hashMap.get("timename") + "");
                if ("1".equals(hashMap.get("isShow"))) {
                    tv.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.selected), null);
                    tv.setCompoundDrawablePadding(4);
                } else {
                    tv.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    tv.setTextColor(mActivity.getResources().getColor(R.color.tv_black_32));
                }
                return inflate;
            }
        };

        class DateViewHolder {
            TextView dateView;

            DateViewHolder() {
            }
        }

        // Recycles views through DateViewHolder. When the last day row is first drawn, it fires
        // onLastItemShown once and then drops it, so the default selection runs only once.
        class DateAdapter extends BaseAdapter {
            View.OnClickListener onLastItemShown;

            public DateAdapter(View.OnClickListener onLastItemShown) {
                this.onLastItemShown = onLastItemShown;
            }

            @Override
            public int getCount() {
                return timeMapList.size();
            }

            @Override
            public Object getItem(int position) {
                return timeMapList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                DateViewHolder holder;
                if (convertView == null) {
                    holder = new DateViewHolder();
                    View inflate = View.inflate(mActivity, android.R.layout.simple_list_item_1, null);
                    holder.dateView = (TextView) inflate.findViewById(android.R.id.text1);
                    inflate.setTag(holder);
                    convertView = inflate;
                } else {
                    holder = (DateViewHolder) convertView.getTag();
                }


                HashMap hashMap = timeMapList.get(position);
                holder.dateView.setText(hashMap.get("date") + "");

                //最后一项显示后回调一次，默认选中第一天
                if (onLastItemShown != null && position >= timeMapList.size() - 1) {
                    onLastItemShown.onClick(null);
                    onLastItemShown = null;
                }

                return convertView;
            }
        }

        // Posted so that the day rows exist as children when it runs. It highlights day 0, loads
        // its slots and attaches timeAdapter, which is the only place the right-hand list gets its
        // adapter.
        listviewleft.setAdapter(new DateAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listviewleft.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView tv = (TextView) listviewleft.getChildAt(0);
                        tv.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                        tv.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                        listviewleft.setItemChecked(0, true);

                        HashMap item = (HashMap) listviewleft.getAdapter().getItem(0);
                        arrayListItem = (List<HashMap<String, Object>>) item.get("timelist");
                        listviewright.setAdapter(timeAdapter);

                        if (arrayListItem.size() == 0) {
                            errmsg.setVisibility(View.VISIBLE);
                        } else {
                            errmsg.setVisibility(View.GONE);
                            ((BaseAdapter) listviewright.getAdapter()).notifyDataSetChanged();
                        }
                    }
                });
            }
        }));
        // Resets row colours by looping over child views by position. Positions match children
        // only while every day row is on screen, as with the one or two days built here.
        listviewleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < parent.getCount(); i++) {
                    TextView textView = (TextView) parent.getChildAt(i);
                    textView.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    textView.setTextColor(mActivity.getResources().getColor(R.color.tv_black_32));
                }
                TextView tv = (TextView) view;
                tv.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                tv.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                //切换到对应的天，后面展开对应天的小时
                HashMap item = (HashMap) parent.getItemAtPosition(position);
                // Switches the hour list to the tapped day's slots. An empty day shows the error
                // text instead.
                arrayListItem = (List<HashMap<String, Object>>) item.get("timelist");
                if (arrayListItem.size() == 0) {
                    errmsg.setVisibility(View.VISIBLE);
                } else {
                    errmsg.setVisibility(View.GONE);
                    ((BaseAdapter) listviewright.getAdapter()).notifyDataSetChanged();
                }
            }
        });

        listviewright.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the mark in every day so that exactly one slot stays marked. The chosen
                // map itself is stored in timeItem.
                for (HashMap hashMapPre : timeMapList) {
                    List<HashMap> tt = (List<HashMap>) hashMapPre.get("timelist");
                    for (HashMap item : tt) {
                        item.put("isShow", "0");
                    }
                }
                timeItem = arrayListItem.get(position); //选择后对应的某一天的某一小时
                // For the send-now entry this shows "立即送出", but the order remark still gets its
                // real date and time from "monthmDayTime".
                tv_time.setText("" + timeItem.get("monthmDayTimeName"));
                timeItem.put("isShow", "1");//点击的时候赋值为1，只能选中一个item，其他的会赋值为0
                bottomsheet.dismiss();
            }
        });

    }

    /**
     * Loads the first 50 addresses and preselects the one nearest the store in straight-line
     * distance. If even that one is outside the delivery range, nothing is selected. Addresses
     * 1200 m and 4500 m away with a 3000 m range select the 1200 m one.
     */
    private void loadAddressList() {
        Map<String, Integer> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 50);
        Call<SkuBaseResponse<AddressListInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().queryUserAddressInfoList(map);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<AddressListInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<AddressListInfo>> call, Response<SkuBaseResponse<AddressListInfo>> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.show(mActivity,"后台程序异常", Toast.LENGTH_LONG);
                } else {
                    if (response.body().getResData() != null) {
                        beanList = response.body().getResData().getList();
                        if (beanList.size() < 1) {
                            contact_name.setText("新建收货地址");
                            tv_address_info.setText("无收货地址");
                        } else {
                            //得到店铺经纬度
                            LatLng latLngStore = new LatLng(mylistener.getStoreInfo().getLatitude(), mylistener.getStoreInfo().getLongitude());
                            // Starting at Double.MAX_VALUE makes the first address always win the
                            // first comparison.
                            double distanceMin = Double.MAX_VALUE;

                            for (AddressListInfo.AddressInfoBean item : beanList) {
                                LatLng latLngAddress = new LatLng(item.getLat(), item.getLng());
                                double dd = AMapUtils.calculateLineDistance(latLngStore, latLngAddress);
                                if (dd < distanceMin) {
                                    mAddressInfo = item;
                                    distanceMin = dd;
                                }
                            }
                            if (mAddressInfo != null) {
                                if (distanceMin > mylistener.getStoreInfo().getDeliveryDistanceRange()) {
                                    contact_name.setText("选择收货地址");
                                    tv_address_info.setText("已有收货地址均不在配送范围内");
                                    // Clearing here makes checkout for types 1 and 2 ask for an
                                    // address instead of silently using an out-of-range one.
                                    mAddressInfo = null;//地址不在配送范围内则不显示地址
                                } else {
                                    contact_name.setText(mAddressInfo.getContactName() + "  " + mAddressInfo.getMobileNO());
                                    tv_address_info.setText(mAddressInfo.getAddress());
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mActivity,response.body().description, Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<AddressListInfo>> call, Throwable t) {

            }
        });
    }


    /**
     * Fetches the user's vouchers for this outlet in a single page of up to 9999 and preselects
     * one unless the user has already picked.
     */
    private void loadCouponList() {
        QueryCouponCashListParam param = new QueryCouponCashListParam();
        param.setConsumerUID(GwtKeyApp.getInstance().getLoginInfo().getUid());
        param.setSalesOutletUID(mylistener.getStoreInfo().getSalesOutletUID());
        param.setVoucherStatus(new int[]{2});
        param.setPageIndex(1);
        param.setPageSize(9999);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(param));

        Call<SkuBaseResponse<CouponCashBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponCashList(requestBody);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<CouponCashBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponCashBean>> call, Response<SkuBaseResponse<CouponCashBean>> response) {
                try {
                    CommonUtils.logInfo("用户获取代金券列表信息", CommonUtils.gson.toJson(response.body()));

                    if (!isManualSelectCoupon) {//用户主动选择后不再自动选择代金券，直接使用用户选择的
                        CouponCashBean.ListBean result = null;
                        // Takes the first voucher in server order whose threshold the goods total
                        // meets, not the largest. With a total of 37.5 and thresholds 50, 30, 0,
                        // the 30 one is chosen.
                        for (CouponCashBean.ListBean bean : response.body().getResData().getList()) {
                            if (addSalesOrderPar.getTotalAmount() >= bean.getPaymentAmountThreshold()) {
                                result = bean;
                                cListBean = result;
                                buildOrderParams();
                                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        // No voucher qualifies: the -1 marker makes the row read "无可用券" (no usable
                        // voucher) and keeps voucher fields out of the order.
                        cListBean = new CouponCashBean.ListBean();
                        cListBean.setVoucherType(-1);
                        buildOrderParams();
                        skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<CouponCashBean>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. The address manager must return result code 1,
        // and the voucher picker must return 444.
        switch (resultCode) {
            case 1:
                // An updated list arrives in "AddressInfoList". An empty or null list clears the
                // selection. Otherwise the current address is kept only if its logistics UID is
                // still present, and no new address is chosen automatically.
                if (data.getSerializableExtra("AddressInfoList") != null) {
                    SkuBaseResponse temp = (SkuBaseResponse) data.getSerializableExtra("AddressInfoList");
                    if (beanList == null)
                        beanList = (List<AddressListInfo.AddressInfoBean>) temp.getResData();
                    if (temp.getResData() != null) {
                        if (((List<AddressListInfo.AddressInfoBean>) temp.getResData()).size() < 1) {
                            contact_name.setText("新建收货地址");
                            tv_address_info.setText("无收货地址");
                            this.mAddressInfo = null;
                            beanList = null;
                            break;
                        } else {
                            //判断列表中是否存在当前选中的地址
                            boolean exist = false;
                            // With no address selected, exist is forced true, so the labels are
                            // left unchanged.
                            if (this.mAddressInfo != null) {
                                for (AddressListInfo.AddressInfoBean item : (List<AddressListInfo.AddressInfoBean>) temp.getResData()) {
                                    if (this.mAddressInfo.getLogisticsInfoUID().equals(item.getLogisticsInfoUID())) {
                                        exist = true;
                                        break;
                                    }
                                }
                            } else {
                                exist = true;
                            }
                            //若不存在，重新选择
                            if (exist == false) {
                                contact_name.setText("选择收货地址");
                                tv_address_info.setText("");
                                this.mAddressInfo = null;
                            }
                        }
                    } else {
                        contact_name.setText("选择收货地址");
                        tv_address_info.setText("无收货地址");
                        this.mAddressInfo = null;
                        break;
                    }

                } else if (data.getSerializableExtra("AddressInfo") != null) {
                    // A directly chosen address is shown without a range check. For types 1 and 2,
                    // checkout still measures it against the delivery range.
                    this.mAddressInfo = (AddressListInfo.AddressInfoBean) data.getSerializableExtra("AddressInfo");
                    if (this.mAddressInfo != null) {
                        contact_name.setText(mAddressInfo.getContactName() + "  " + mAddressInfo.getMobileNO());
                        tv_address_info.setText(mAddressInfo.getAddress());
                    }
                }
                break;
            case 444:
                // A null extra is allowed: buildOrderParams then sends no voucher, and the row
                // shows "未选择".
                cListBean = (CouponCashBean.ListBean) data.getSerializableExtra("Intent");
                CommonUtils.logInfo("代金卷", CommonUtils.gson.toJson(cListBean));
                buildOrderParams();
                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // rl_address sends the store info and the current list wrapped in a SkuBaseResponse.
        // rl_send_or_takeup opens the sheet only when the day list has rows, which is never the
        // case after initTimeSelector failed.
        switch (v.getId()) {
            case R.id.rl_address://地址管理
                {
                    Intent intent = new Intent(mActivity, AddressManageActivity.class);
                    intent.putExtra("TAG", "SkuStoreSubmitActivity");
                    intent.putExtra("StoreInfo", mylistener.getStoreInfo());
                    SkuBaseResponse<List<AddressListInfo.AddressInfoBean>> temp = new SkuBaseResponse<>();
                    temp.setResData(beanList);
                    intent.putExtra("AddressInfoBeanList", temp);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.rl_send_or_takeup://调用弹窗选择送达/自取的时间。
                if (listviewleft != null && listviewleft.getCount() > 0) {
                    bottomsheet.show();
                }
                break;
            case R.id.rl_coupon:
                // Opens the coupon screen with the store UID and goods total, and expects no
                // result back.
                Intent intent = new Intent(mActivity, SelectCouponActivity.class);
                intent.putExtra("SuperMarketUID", mylistener.getStoreInfo().getStoreUID());
                intent.putExtra("TotalMoney", addSalesOrderPar.getTotalAmount());
                startActivity(intent);
                break;
        }
    }


    /**
     * Each item type is matched and ignored, so tapping a row does nothing. The voucher row reacts
     * only through its amount view's own listener.
     */
    @NBSInstrumented
    class GoodsItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SKUProductList.ListBean item = (SKUProductList.ListBean) parent.getItemAtPosition(position);
            switch (item.getItemType()) {
                case 0://product
                    break;
                case 1://coupon cash
                    break;
                case 2://coupon

                    break;
                case 3://freight
                    break;
                case 4://total
                    break;
                case 5://actual
                    break;
                case 6://red packet
                    break;
            }
        }
    }
}
