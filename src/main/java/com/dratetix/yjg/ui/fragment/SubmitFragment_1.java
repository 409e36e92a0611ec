/*
 * Drives the order-confirmation screen of a store purchase, from the host listener's cart, totals
 * and store info through to the order request and the payment screen. onCreateView collects the
 * cart rows and then builds the order request, and buildOrderParams runs again whenever the
 * voucher changes. An address request picks the saved address nearest the store, and a bottom
 * sheet offers delivery slots split by day. On submit the chosen slot and an address are checked
 * first, an out-of-range address needs confirming, and then the order JSON is posted. A success
 * code routes to the new payment screen with the returned order code.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.home.ShopHomeActivity;
import com.dratetix.yjg.ui.activity.AddressManageActivity;
import com.dratetix.yjg.ui.activity.PayActivity;
import com.dratetix.yjg.ui.activity.SelectCouponActivity;
import com.dratetix.yjg.ui.activity.SelectCouponCashActivity;
import com.dratetix.yjg.ui.activity.SelectRedPacketActivity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.base.DateItem;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.AddressListInfo;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.AddSalesOrderPar;
import com.bellavio.library.bean.requestjsonbean.AddStagesOrder;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.util.password.DesUtil;
import com.bellavio.library.widget.DialogCreate;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hosted by a listener (mylistener) that supplies store info, the cart list and the money totals;
 * most amounts shown or sent here are read from it rather than computed locally.
 */
@NBSInstrumented
public class SubmitFragment_1 extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> implements View.OnClickListener {


    public static final String TAG = "SubmitFragment_1";

    /**
     * Rebuilt from scratch by every buildOrderParams call, so the fields set only in submitOrder
     * (remark, bank info, address UID, team code) are set again on each submit.
     */
    private AddStagesOrder addSalesOrderPar;
    /**
     * Rows of the summary list: itemType 0 is a cart product, 1 the voucher row, 3 the delivery
     * fee and 4 the total; only type 0 rows become sales items in the request.
     */
    List<SKUProductList.ListBean> listBeans;
    View mView;

    /**
     * Parsing with this pattern yields a Date on the epoch day, so every time compared in
     * initTimePicker shares that date and only the time of day matters.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    EditText aValueGw, remark, bankInfo;
    /**
     * Voucher amount actually applied, capped at the order total; written each time the voucher
     * row is drawn and read by setTypeObjectData.
     */
    double deductionValue = 0;
    /**
     * Controls the picker: 0 builds two day pages, any other value builds one, and 1 or 2 put an
     * "immediate" slot first on today's page.
     */
    private int type = 0;
    /**
     * Set once the user opens the voucher picker; updateCoupon then swaps in a type -1 "no
     * voucher" marker when nothing meets the threshold.
     */
    private boolean isManualSelectCoupon = false;
    View bottomSheetDialog;
    /**
     * Built by initTimePicker; stays null if that method threw, which is why showing it is wrapped
     * in try.
     */
    BottomSheetDialog bottomsheet;
    /**
     * Slot map picked in the right pane; empty means no time chosen, and checkBeforeSubmit refuses
     * to go on.
     */
    HashMap timeItem = new HashMap();
    /**
     * The slot list of the day currently shown on the right; it is the page's own list, so
     * "isShow" flags written to its maps stay in the pages.
     */
    List<HashMap<String, Object>> arrayListItem = new ArrayList<>();
    private ListView listviewleft, listviewright;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must exist before buildOrderParams, which writes the stored phone number into
        // editText1.
        mView = inflater.inflate(R.layout.submit_fragment_1_layout, container, false);

        // Must run before buildOrderParams, which iterates listBeans to build sales items.
        listBeans = loadGoodsItems();

        buildOrderParams();
        initViews();

        CommonUtils.log("98989898989", "1111111");

        return mView;
    }


    private void initViews() {

        // These three fields are read again in submitOrder, so they must be found before any
        // submit.
        aValueGw = (EditText) mView.findViewById(R.id.aValueGw);
        remark = (EditText) mView.findViewById(R.id.remark);
        bankInfo = (EditText) mView.findViewById(R.id.bankInfo);

        try {


            // A-value products show the team code and bank info fields and prefill them from the
            // cache that submitOrder writes; a missing or unreadable cache throws inside this try
            // and just leaves the fields empty.
            if (mylistener.getStoreInfo().isAValueProduct()) {
                ((ViewGroup) aValueGw.getParent()).setVisibility(View.VISIBLE);
                ((ViewGroup) bankInfo.getParent()).setVisibility(View.VISIBLE);

                String aValueCacheJson = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "AValueCache", "");
                HashMap<String, String> map = CommonUtils.gson.fromJson(aValueCacheJson, new TypeToken<HashMap<String, String>>() {
                }.getType());


                // Prefills only when the cached entry was saved under the current user's code, so
                // one account never sees another's team code.
                if (map.get("UserGW").equals(LibraryApplication.getInstance().getUserBean().getCode())) {
                    aValueGw.setText(map.get("TeamCode"));
                    bankInfo.setText(map.get("BankInfo"));
                }

            } else {
                ((ViewGroup) aValueGw.getParent()).setVisibility(View.GONE);
                ((ViewGroup) bankInfo.getParent()).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        mView.findViewById(R.id.rl_address).setOnClickListener(this);
        mView.findViewById(R.id.rl_send_or_takeup).setOnClickListener(this);

        CircleImageView iv_store_logo = (CircleImageView) mView.findViewById(R.id.iv_store_logo);
        Glide.with(mActivity).load(CommonUtils.checkView(mylistener.getStoreInfo().getLogo())).into(iv_store_logo);

        TextView tv_store_name = (TextView) CommonUtils.checkView(mView.findViewById(R.id.tv_store_name));
        tv_store_name.setText(mylistener.getStoreInfo().getName());

        try {
            // The range is stored as "start-end", e.g. "09:00-21:00"; a missing or malformed value
            // falls into the catch and shows "--".
            String[] time_interval = mylistener.getStoreInfo().getDeliveryTimeRange().split("-");
            ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.tv_business_time)))).setText(String.format("配送时间: %s", CommonUtils.formatTimeRange(time_interval[0], time_interval[1])));
        } catch (Exception e) {
            ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.tv_business_time)))).setText("配送时间: --");
        }

        ListViewForScrollView listViewForScrollView = (ListViewForScrollView) mView.findViewById(R.id.lv_order_goods_list);
        // The adapter holds the same list object as listBeans, so notifyDataSetChanged after a
        // voucher change redraws the current rows.
        skuStoreSubmitFragmentBaseAdapter = new SubmitItemAdapter(listBeans);
        listViewForScrollView.setAdapter(skuStoreSubmitFragmentBaseAdapter);
        listViewForScrollView.setTouchEvent(false);
        try {
            // The user bean's mobile, when not empty, overwrites the number buildOrderParams just
            // took from preferences.
            EditText editText1 = (EditText) mView.findViewById(R.id.editText1);
            String strMobile = LibraryApplication.getInstance().getUserBean().getMobile();
            if (!TextUtils.isEmpty(strMobile)) {
                editText1.setText(strMobile);
                editText1.setSelection(strMobile.length());
            }
        } catch (Exception e) {

        }

        // Asynchronous; mAddressInfo is only set when the response arrives, so an early submit
        // still sees no address.
        requestAddressList();

        if (mylistener.getStoreInfo().isAValueProduct()) {
            // For A-value orders the remark box becomes 500 px tall, top-aligned and limited to
            // 500 characters.
            remark.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
            remark.setGravity(Gravity.TOP);
            remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});// 最大输入长度

        }

        // Parse failures in the delivery range stop the picker from being built but leave the rest
        // of the screen working.
        try {
            initTimePicker();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    SubmitItemAdapter skuStoreSubmitFragmentBaseAdapter;
    /**
     * Voucher in use; null means none chosen, and a bean with voucherType -1 is treated by
     * buildOrderParams as no voucher.
     */
    private CouponCashBean.ListBean cListBean;
    /**
     * Comes from the voucher picker's "notUse" extra and only changes the empty label from "暂无可用"
     * to "未选择".
     */
    private boolean mNotUse;


    /**
     * Reached through setTypeObjectData(2). Takes the first voucher in list order whose threshold
     * the last built total reaches: with total 80 and thresholds 100, 50, 0 it picks the 50 one.
     * Any exception, such as a null list, is swallowed.
     */
    private void updateCoupon(CouponCashBean couponCashBean) {

        try {
            // After a manual pick, a list with no eligible voucher replaces the choice with the -1
            // marker; in the automatic path below a miss keeps the previous cListBean.
            if (isManualSelectCoupon) {
                boolean found = false;
                for (CouponCashBean.ListBean listBean : couponCashBean.getList()) {
                    // Compares against the total stored by the last buildOrderParams, not a fresh
                    // one from the listener.
                    if (addSalesOrderPar.getTotalAmount() >= listBean.getPaymentAmountThreshold()) {
                        cListBean = listBean;
                        found = true;
                        break;
                    }

                }

                if (!found) {
                    cListBean = new CouponCashBean.ListBean();
                    cListBean.setVoucherType(-1);
                }

                // Rebuild first so the request's voucher fields match cListBean before the rows
                // redraw.
                buildOrderParams();
                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();

                return;
            }

            // Automatic path: same first-match rule, without clearing the choice on a miss.
            for (CouponCashBean.ListBean listBean : couponCashBean.getList()) {
                if (addSalesOrderPar.getTotalAmount() >= listBean.getPaymentAmountThreshold()) {
                    cListBean = listBean;
                    break;
                }
            }

            buildOrderParams();
            skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    //加载Item
    private List<SKUProductList.ListBean> loadGoodsItems() {

        // Example: three cart products, one with quantity 0, and no promotion code give 2 goods
        // rows plus voucher, fee and total rows, 5 in all.
        List<SKUProductList.ListBean> dataList = new ArrayList<>();
        // The beans added below are the listener's own objects, so setItemType marks them in the
        // shared cart list too.
        List<SKUProductList.ListBean> listBeanList = ((SkuStoreFragmentRootListener) mylistener).getData();


        for (SKUProductList.ListBean listBean : listBeanList) {
            if (listBean.getCommoditynum() > 0) {
                listBean.setItemType(0);
                dataList.add(listBean);
            }


        }


        // The voucher row is offered only when there is no promotion code.
        if (TextUtils.isEmpty(ShopHomeActivity.promotionCode)) {
            SKUProductList.ListBean listBean2 = new SKUProductList.ListBean();
            listBean2.setItemType(1);
            dataList.add(listBean2);
        }

        // Delivery fee and total rows are always added, after every other row, so the total row is
        // always last.
        SKUProductList.ListBean listBean3 = new SKUProductList.ListBean();
        listBean3.setItemType(3);
        dataList.add(listBean3);

        SKUProductList.ListBean listBean4 = new SKUProductList.ListBean();
        listBean4.setItemType(4);
        dataList.add(listBean4);


        return dataList;
    }

    // 组装订单参数
    private void buildOrderParams() {

        // A new request object each call drops any voucher or address fields set on the previous
        // one.
        addSalesOrderPar = new AddStagesOrder();

        //产品类型
        if (mylistener.getStoreInfo().isAValueProduct()) {
            addSalesOrderPar.setProductType(5);
        } else if (ShopHomeActivity.scheme.getSource() == 1 || ShopHomeActivity.scheme.getSource() == 2) {

            addSalesOrderPar.setProductType(1);
        } else {

            if (TextUtils.isEmpty(ShopHomeActivity.promotionCode)) {
                addSalesOrderPar.setProductType(0);
            } else {
                addSalesOrderPar.setProductType(4);
            }
        }


        List<AddSalesOrderPar.SalesItem> salesItems = new ArrayList<AddSalesOrderPar.SalesItem>();

        for (SKUProductList.ListBean listBean : listBeans) {

            if (listBean.getItemType() == 0) {
                AddSalesOrderPar.SalesItem salesItem = new AddSalesOrderPar.SalesItem();
                // Every sales item is sent with line ID 1.
                salesItem.setLineID(1);
                salesItem.setQuantity(listBean.getCommoditynum());
                // Line total is quantity times unit price, e.g. 3 × "12.50" = 37.5; a price that
                // is not a number makes parseDouble throw out of this method.
                salesItem.setTotalAmount(CommonUtils.multiply(listBean.getCommoditynum(), Double.parseDouble(listBean.getDefaultPrice())));
                salesItem.setUnitPrice(Double.parseDouble(listBean.getDefaultPrice()));
                salesItem.setProductUID(listBean.getUniqueID());
                salesItem.setProductName(listBean.getName());
                salesItems.add(salesItem);
            }
        }


        // Empty string when no uid has been stored.
        String uid = PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(), "GwkeyPref", "uid", "");
        String StoreUID = mylistener.getStoreInfo().getStoreUID();
        String SalesOutletUID = mylistener.getStoreInfo().getSalesOutletUID();
        Double DeliveryFreeThreshold = Double.valueOf(mylistener.getStoreInfo().getMinAmountOfFreeDelivery());

        addSalesOrderPar.setUserUID(uid);
        addSalesOrderPar.setStoreUID(StoreUID);
        addSalesOrderPar.setSalesOutletUID(SalesOutletUID);
        addSalesOrderPar.setClientSource("2");
        addSalesOrderPar.setSalesOutletType("1");
        addSalesOrderPar.setSalesItems(salesItems);


        // Order total and the delivery fee come from the listener; nothing here sums the sales
        // items.
        addSalesOrderPar.setTotalAmount(mylistener.getOrderTotalMoney());

        addSalesOrderPar.setDeliverMethodType("5");
        addSalesOrderPar.setDeliveryFee(String.valueOf(mylistener.getOrderDeliveryFee()));

        // Pay amount is pay money plus delivery fee, e.g. 80 + 5 = 85; the voucher is not
        // subtracted here but in setTypeObjectData.
        addSalesOrderPar.setPayAmount(CommonUtils.formatAmount(CommonUtils.add(mylistener.getOrderPayMoney(), mylistener.getOrderDeliveryFee())));//总实付金额

        // The -1 marker and null both send no voucher; otherwise the voucher's full deduction
        // value is sent, not the capped deductionValue.
        if (cListBean != null && cListBean.getVoucherType() != -1) {
            addSalesOrderPar.setVoucherType(cListBean.getVoucherType());//优惠卷 代金卷类型
            addSalesOrderPar.setVoucherUID(cListBean.getVoucherUID());
            addSalesOrderPar.setVoucherAmount(cListBean.getDeductionValue() + "");
        } else {
            addSalesOrderPar.setVoucherUID(null);
            addSalesOrderPar.setVoucherAmount(null);
        }


        // The host's bottom bar shows totals that may have changed with this rebuild.
        mylistener.refreshmBottomRelativeLayout();


        EditText editText = (EditText) mView.findViewById(R.id.editText1);
        // The stored phone is decrypted before display; an empty result leaves the field
        // untouched.
        String strMobile = CommonUtils.decryptStr(PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "phone", ""));
        if (!TextUtils.isEmpty(strMobile)) {
            editText.setText(strMobile);
            editText.setSelection(strMobile.length());
        }


    }

    //地址管理
    List<AddressListInfo.AddressInfoBean> beanList;
    private AddressListInfo.AddressInfoBean mAddressInfo;

    private void requestAddressList() {
        // Only the first page of up to 50 addresses is requested; the nearest address is chosen
        // from those alone.
        Map<String, Integer> params = new HashMap<String, Integer>();
        params.put("pageIndex", 1);
        params.put("pageSize", 50);

        Call<SkuBaseResponse<AddressListInfo>> call = SkuRetrofitManage.getInstance()
                .getHttpServiceConnection().queryUserAddressInfoList(params);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<AddressListInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<AddressListInfo>> call, Response<SkuBaseResponse<AddressListInfo>> response) {

                // A null payload shows the server's description instead of changing the address
                // views.
                if (response.body().getResData() != null) {
                    beanList = response.body().getResData().getList();
                    // An empty list prompts the user to create an address.
                    if (beanList.size() < 1) {
                        ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.contact_name)))).setText("新建收货地址");
                        ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.tv_address_info)))).setText("无收货地址");
                    } else {


                        //取出离店铺最近的地址

                        LatLng storeLatLng = new LatLng(mylistener.getStoreInfo().getLatitude(), mylistener.getStoreInfo().getLongitude());

                        // Starts at MAX_VALUE so the first address is always taken and each nearer
                        // one replaces it.
                        double leastDistance = Double.MAX_VALUE;
                        // The loop variable shadows the field, hence the explicit
                        // SubmitFragment_1.this on the assignment below.
                        for (AddressListInfo.AddressInfoBean mAddressInfo : beanList) {
                            LatLng userLatLng = new LatLng(mAddressInfo.getLat(), mAddressInfo.getLng());
                            // Straight-line distance between the two points, compared with the
                            // store's delivery range below.
                            double distance = AMapUtils.calculateLineDistance(storeLatLng, userLatLng);
                            if (distance < leastDistance) {
                                leastDistance = distance;
                                SubmitFragment_1.this.mAddressInfo = mAddressInfo;
                            }

                        }


                        // Here mAddressInfo is the field again, holding the nearest address.
                        if (mAddressInfo != null) {
                            //最近的地址也超过配送距离
                            if (leastDistance > mylistener.getStoreInfo().getDeliveryDistanceRange()) {
                                ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.contact_name)))).setText("选择收货地址");
                                ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.tv_address_info)))).setText("已有收货地址均不在配送范围内");


                                // Clearing it makes checkBeforeSubmit show "请选择收货地址" instead of
                                // submitting.
                                mAddressInfo = null;

                            } else {
                                ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.contact_name)))).setText(mAddressInfo.getContactName() + "  " + mAddressInfo.getMobileNO());
                                ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.tv_address_info)))).setText(mAddressInfo.getAreaDescription().replaceAll(" ", "").trim() + mAddressInfo.getAddress().trim());


                            }


                        }
                    }

                } else {
                    ToastUtil.show(mActivity, response.body().description, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<AddressListInfo>> call, Throwable t) {
            }
        });
    }


    // 支付
    private void gotoPayActivity(PayActivityBean payActivityBean) {
        ((BaseNewActivity) mActivity).setLoading(false);
        // The payment bean travels to PayActivity as a serializable extra.
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("PayActivityBean", payActivityBean);
        mActivity.startActivity(intent);
    }


    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    private DialogCreate mDialogCreate;

    //提交订单
    private void submitOrder(String itemTime) {
        // The remark carries the slot string and any remark text joined by "&&", e.g.
        // "6/12,18:20&&no onions".
        addSalesOrderPar.setRemark(itemTime);
        addSalesOrderPar.setBankInfo(bankInfo.getText().toString());
        // Sends an empty UID when no address is set; checkBeforeSubmit normally guarantees one.
        addSalesOrderPar.setLogisticsContactInfoUID(mAddressInfo == null ? "" : mAddressInfo.getLogisticsInfoUID());

        // A-value orders need a team code: a present code is cached with the bank info under the
        // user's code for the next prefill, an empty one shows a toast and nothing is sent.
        if (mylistener.getStoreInfo().isAValueProduct()) {
            String teamCode = aValueGw.getText().toString().trim();
            if (!TextUtils.isEmpty(teamCode)) {
                addSalesOrderPar.setTeamCode(teamCode);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("UserGW", LibraryApplication.getInstance().getUserBean().getCode());
                map.put("TeamCode", addSalesOrderPar.getTeamCode());
                map.put("BankInfo", addSalesOrderPar.getBankInfo());
                PreferenceUtils.setPrefString(mActivity, "GwkeyPref", "AValueCache", CommonUtils.gson.toJson(map));
            } else {
                Toast.makeText(mActivity.getBaseContext(), "编号不能为空", Toast.LENGTH_LONG).show();
                return;
            }
        }


        // The loading tip is dismissed in both callbacks.
        TipDialogHelper.getInstance().showLoading(mActivity, "订单提交中 ...");

        // The whole request object is serialised with the shared Gson instance as the JSON body.
        RequestBody addSaleBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(addSalesOrderPar));
        CommonUtils.log("添加订单", CommonUtils.gson.toJson(addSalesOrderPar));
        Call<SkuBaseResponse<String>> addSalesOrderCall = SkuRetrofitManage.getInstance().getHttpServiceConnection().addSalesOrder(addSaleBody);
        SkuRetrofitManage.sendRequest(mActivity, addSalesOrderCall, new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                try {
                    TipDialogHelper.dismissDialog();
                    // "1000" is the success code; the payload is a string order code wrapped in
                    // DetailByCodeBean for the payment screen.
                    if ("1000".equals(response.body().code)) {

                        Object obj = response.body().getResData();
                        PayActivityNewPar payActivityNewPar = new PayActivityNewPar();
                        payActivityNewPar.setDetailByCodeBean(new DetailByCodeBean((String) obj));
                        // Action 0 for normal orders, 2 when a promotion code is present.
                        if (TextUtils.isEmpty(ShopHomeActivity.promotionCode)) {
                            payActivityNewPar.setAction(0);
                        } else {
                            payActivityNewPar.setAction(2);
                        }
                        ARouter.getInstance().build("/PayActivityNew/").withSerializable("PayActivityNewPar", payActivityNewPar).navigation();


                    } else {
                        // Any other code shows the server's description in a one-button tip that
                        // only closes itself.
                        TipDialogHelper.getInstance().showOneButtonTip(mActivity, "", response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击
                                TipDialogHelper.dismissDialog();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                } catch (Exception e) {
                    // A null body or a payload that is not a String ends here.
                    ToastUtil.show(mActivity, "请求失败,请重试", Toast.LENGTH_SHORT);
                    CommonUtils.log("报错信息", e.getLocalizedMessage());
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                // Network failure: the loading tip is closed and a retry toast shown.
                TipDialogHelper.dismissDialog();
                ToastUtil.show(mActivity, "请求失败,请重试", Toast.LENGTH_SHORT);
            }

        });


    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);// 统计点击


        // Each clickable view the fragment handles is told apart by its id.
        switch (view.getId()) {
            case R.id.fragment_sku_order_goods_btn_settlement:

                // All validation lives in checkBeforeSubmit; nothing is sent directly from here.
                checkBeforeSubmit();

                break;
            case R.id.rl_address:
                // Result comes back through onActivityResult with result code 1.
                Intent intent = new Intent(mActivity, AddressManageActivity.class);

                intent.putExtra("TAG", "SkuStoreSubmitFragment");
                intent.putExtra("StoreInfo", mylistener.getStoreInfo());

                // An empty response wrapper is passed as the address list extra.
                SkuBaseResponse<List<AddressListInfo>> addressListInfo = new SkuBaseResponse<>();
                intent.putExtra("AddressInfoBeanList", addressListInfo);

                startActivityForResult(intent, 1);
                break;
            case R.id.rl_coupon:
                // Opened with startActivity, so no result returns to this fragment.
                Intent intent1 = new Intent(mActivity, SelectCouponActivity.class);
                intent1.putExtra("SuperMarketUID", mylistener.getStoreInfo().getStoreUID());
                intent1.putExtra("TotalMoney", addSalesOrderPar.getTotalAmount());
                startActivity(intent1);
                break;
            case R.id.rl_send_or_takeup:

                try {
                    // Throws if initTimePicker failed and left bottomsheet null; the catch keeps
                    // the click harmless.
                    bottomsheet.show();
                } catch (Exception e) {

                }
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void checkBeforeSubmit() {

        // A delivery time must be chosen before the address is looked at.
        if (timeItem == null || timeItem.size() == 0) {
            Toast.makeText(mActivity.getBaseContext(), "请选择送出时间", Toast.LENGTH_LONG).show();
            return;
        }
        double deliveryRange = mylistener.getStoreInfo().getDeliveryDistanceRange();
        LatLng storeLatLng = new LatLng(mylistener.getStoreInfo().getLatitude(), mylistener.getStoreInfo().getLongitude());

        // No address gives a toast; an address outside the range asks for confirmation first.
        if (mAddressInfo != null) {
            double initStoreUserDistance = AMapUtils.calculateLineDistance(storeLatLng, new LatLng(mAddressInfo.getLat(), mAddressInfo.getLng()));


            //超过配送距离 提示是否继续下单
            if (initStoreUserDistance > deliveryRange) {
                showOutOfRangeDialog();
            } else {
                // String concatenation turns the slot's "monthmDayTime" into text, "null" if the
                // key is missing.
                String itemTime = timeItem.get("monthmDayTime") + "";

                String remarkContent = CommonUtils.getViewValue(remark, String.class);
                if (!TextUtils.isEmpty(remarkContent)) {
                    // Keep this remark-building in step with the confirm button in
                    // showOutOfRangeDialog, which repeats it.
                    itemTime += "&&" + remark.getText().toString();
                }

                submitOrder(itemTime);
            }
        } else {
            Toast.makeText(mActivity.getBaseContext(), "请选择收货地址", Toast.LENGTH_LONG).show();
        }
    }

    private void showOutOfRangeDialog() {
        // Built fresh on each call; cancel only closes it, confirm submits the order anyway.
        mDialogCreate = new DialogCreate.Builder(mActivity)
                .setAddViewId(R.layout.dialog_common_operate)
                .setIsHasCloseView(false)
                .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View dialogView) {
                        ((TextView) dialogView.findViewById(R.id.tv_dialog_title)).setText(getString(R.string.notice));
                        ((TextView) dialogView.findViewById(R.id.tv_dialog_content)).setText("该收货地址不在配送范围，是否继续下单？");
                        dialogView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击
                                mDialogCreate.dismiss();

                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        dialogView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击
                                mDialogCreate.dismiss();

                                // Same slot-plus-remark string as in checkBeforeSubmit.
                                String itemTime = timeItem.get("monthmDayTime") + "";
                                String remarkContent = CommonUtils.getViewValue(remark, String.class);
                                if (!TextUtils.isEmpty(remarkContent)) {
                                    itemTime += "&&" + remark.getText().toString();
                                }
                                submitOrder(itemTime);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });


                    }
                })
                .build();

        mDialogCreate.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code, not the request code: 1 for address results, 444 for
        // voucher results.
        switch (resultCode) {

            case 1:
                // An address result carries either the full edited list ("AddressInfoList") or a
                // single chosen address ("AddressInfo").
                if (data.getSerializableExtra("AddressInfoList") != null) {

                    SkuBaseResponse<List<AddressListInfo.AddressInfoBean>> addressListInfo = (SkuBaseResponse<List<AddressListInfo.AddressInfoBean>>) data.getSerializableExtra("AddressInfoList");
                    // The local list is only filled from the result when no request has filled it
                    // yet.
                    if (beanList == null) {
                        beanList = addressListInfo.getResData();
                    }
                    // A null list and an empty list both mean no addresses and clear the
                    // selection.
                    if (addressListInfo.getResData() == null) {
                        ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.contact_name)))).setText("新建收货地址");
                        ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.tv_address_info)))).setText("无收货地址");
                        mAddressInfo = null;
                    } else if (addressListInfo.getResData().size() < 1) {
                        ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.contact_name)))).setText("新建收货地址");
                        ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.tv_address_info)))).setText("无收货地址");
                        mAddressInfo = null;
                        beanList = null;
                    } else {
                        // The current address is kept only if its LogisticsInfoUID still appears
                        // in the returned list; otherwise the user is asked to choose again.
                        if (mAddressInfo != null) {
                            boolean isContain = false;
                            for (AddressListInfo.AddressInfoBean addressInfoBean : addressListInfo.getResData()) {
                                if (mAddressInfo.getLogisticsInfoUID().equals(addressInfoBean.getLogisticsInfoUID())) {
                                    isContain = true;
                                    break;
                                }
                            }


                            if (!isContain) {
                                ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.contact_name)))).setText("选择收货地址");
                                ((TextView) (CommonUtils.checkView(mView.findViewById(R.id.tv_address_info)))).setText("");
                                mAddressInfo = null;
                            }
                        }
                    }
                } else if (data.getSerializableExtra("AddressInfo") != null) {

                    // A picked address replaces the current one whatever its distance;
                    // checkBeforeSubmit checks the range again.
                    mAddressInfo = (AddressListInfo.AddressInfoBean) data.getSerializableExtra("AddressInfo");


                    if (mAddressInfo != null) {
                        ((TextView) CommonUtils.checkView(mView.findViewById(R.id.contact_name))).setText(mAddressInfo.getContactName() + "  " + mAddressInfo.getMobileNO());
                        ((TextView) CommonUtils.checkView(mView.findViewById(R.id.tv_address_info))).setText(mAddressInfo.getAreaDescription().replaceAll(" ", "").trim() + mAddressInfo.getAddress().trim());
                    }
                }
                break;
            case 444://代金卷
                // The voucher may be null when the user picked none, and the "notUse" flag then
                // shows "未选择".
                cListBean = (CouponCashBean.ListBean) data.getSerializableExtra("Intent");
                mNotUse = data.getBooleanExtra("notUse", false);
                CommonUtils.log("代金卷", CommonUtils.gson.toJson(cListBean));
                // Rebuild so the request carries the new voucher, then redraw so the voucher row
                // recomputes deductionValue.
                buildOrderParams();

                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
                break;


        }


    }


    //Adapter
    class SubmitItemAdapter extends BaseAdapter {
        /**
         * The same list object as listBeans.
         */
        List<SKUProductList.ListBean> items;

        public SubmitItemAdapter(List<SKUProductList.ListBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return getListBean(i);
        }

        public SKUProductList.ListBean getListBean(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Rows have no stable ids.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call; the recycled view is not reused.
            View convertView = View.inflate(mActivity, R.layout.shop_home_commodity_submit_item, null);
            SKUProductList.ListBean listBean = items.get(i);

            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView num = (TextView) convertView.findViewById(R.id.num);
            TextView money = (TextView) convertView.findViewById(R.id.money);
            // The last row, always the total row from loadGoodsItems, hides its bottom divider.
            if (i >= items.size() - 1) {
                convertView.findViewById(R.id.botton_line).setVisibility(View.GONE);
            }
            switch (listBean.getItemType()) {

                case 0:
                    // Goods rows show the unit price, not the line total.
                    name.setText(listBean.getName());
                    num.setText("x" + listBean.getCommoditynum());

                    money.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(Double.parseDouble(listBean.getDefaultPrice())));
                    break;

                // Voucher row; tapping the amount opens the voucher picker with request code 444,
                // marking the current voucher and passing the order total.
                case 1:

                    name.setText("代金券");
                    num.setVisibility(View.INVISIBLE);


                    Drawable img = getResources().getDrawable(R.mipmap.right_arrow);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    money.setCompoundDrawables(null, null, img, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));

                    money.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击

                            // Makes a later updateCoupon clear the voucher when none qualifies.
                            isManualSelectCoupon = true;

                            Intent intent = new Intent(mActivity, SelectCouponCashActivity.class);
                            intent.putExtra("SuperMarketUID", mylistener.getStoreInfo().getSalesOutletUID());
                            intent.putExtra("checkVoucherUID", cListBean == null ? null : cListBean.getVoucherUID());
                            try {
                                intent.putExtra("PayAmount", addSalesOrderPar.getTotalAmount());
                            } catch (Exception e) {
                                CommonUtils.log("报错信息", e.getLocalizedMessage());
                            }
                            SubmitFragment_1.this.startActivityForResult(intent, 444);

                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });


                    // Without a voucher nothing is deducted. A voucher larger than the order total
                    // is capped: 30 against a total of 20 gives deductionValue 20 and shows "-"
                    // plus 20.
                    if (cListBean == null) {
                        money.setText("暂无可用");
                        if (mNotUse) {
                            money.setText("未选择");
                        }
                        deductionValue = 0;
                    } else {
                        if (cListBean.getDeductionValue() > mylistener.getOrderTotalMoney()) {
                            deductionValue = mylistener.getOrderTotalMoney();
                            money.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(mylistener.getOrderTotalMoney()));
                        } else {
                            deductionValue = cListBean.getDeductionValue();
                            money.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(cListBean.getDeductionValue()));
                        }

                    }

                    //通知更新
                    setTypeObjectData(1);
                    break;

                // Coupon row with a fixed "未选择" label; loadGoodsItems never adds type 2.
                case 2:

                    name.setText("优惠券");
                    num.setVisibility(View.INVISIBLE);

                    Drawable drawable = getResources().getDrawable(R.mipmap.right_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    money.setCompoundDrawables(null, null, drawable, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));
                    money.setText("未选择");
                    break;

                case 3:
                    name.setText("配送费");
                    num.setVisibility(View.INVISIBLE);
                    // Fee comes straight from the listener.
                    money.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(mylistener.getOrderDeliveryFee()));
                    break;

                case 4:
                    name.setVisibility(View.INVISIBLE);
                    num.setVisibility(View.INVISIBLE);
                    // The total is order total plus delivery fee, without any voucher deduction.
                    String money1 = "总计 " + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(CommonUtils.add(mylistener.getOrderTotalMoney(), mylistener.getOrderDeliveryFee()));
                    SpannableString styledText = new SpannableString(money1);

                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1);
                    RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.5f);
                    // "总计 " takes 3 characters, so the currency symbol spans from 3 to 3 plus its
                    // length at normal size and the amount after it is 1.5×; with "¥" and "85.00"
                    // that is the span 3–4, then 4–9.
                    styledText.setSpan(sizeSpan, 3, UserConfigure.currencySymbol.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    styledText.setSpan(sizeSpan1, UserConfigure.currencySymbol.length() + 3, money1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    money.setText(styledText);

                    money.setTextColor(mActivity.getResources().getColor(R.color.cp_color_gray_dark));
                    break;

                // Red packet row: opens SelectRedPacketActivity with request code 445.
                case 6:
                    name.setText("红包");
                    num.setVisibility(View.INVISIBLE);
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.right_arrow);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    money.setCompoundDrawables(null, null, drawable2, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));
                    money.setText("未选择");
                    money.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击

                            Intent intent = new Intent(mActivity, SelectRedPacketActivity.class);
                            startActivityForResult(intent, 445);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
            }
            return convertView;
        }
    }


    @Override
    public void setTypeObjectData(int type, Object... objects) {
        super.setTypeObjectData(type, objects);


        // Type 1 only matters while the fragment is visible. The host, which must implement
        // CallbackData2, gets code 1 with payable = pay money + fee − deduction, e.g. 80 + 5 − 20
        // = 65. Code 2 passes this fragment.
        if (type == 1) {
            if (isUserVisible()) {
                CommonUtils.log("98989898989", "22222222");
                try {
                    // A host that does not implement CallbackData2 fails this cast, and the
                    // exception is swallowed.
                    CallbackData2 callbackData2 = (CallbackData2) mActivity;
                    callbackData2.setCallbackData2(1, CommonUtils.subtract(CommonUtils.add(mylistener.getOrderPayMoney(), mylistener.getOrderDeliveryFee()), deductionValue), deductionValue);
                    callbackData2.setCallbackData2(2, SubmitFragment_1.this);
                    CommonUtils.log("SubmitFragment_1", "用户切换到当前Fragment页面了 需要去加运费");
                } catch (Exception e) {

                }
            }
        } else if (type == 2) {
            // Type 2 expects a CouponCashBean as the first argument.
            CouponCashBean couponCashBean = (CouponCashBean) objects[0];
            updateCoupon(couponCashBean);


        }
    }

    private void initTimePicker() throws Exception {

        bottomSheetDialog = LayoutInflater.from(mActivity).inflate(R.layout.item_washcarbootomsheet, null);
        bottomsheet = new BottomSheetDialog(mActivity);
        bottomsheet.setContentView(bottomSheetDialog);
        // Not cancelable, so it closes only through the close button or by picking a slot.
        bottomsheet.setCancelable(false);
        final TextView errmsg = (TextView) bottomSheetDialog.findViewById(R.id.errmsg);
        TextView title = (TextView) bottomSheetDialog.findViewById(R.id.title);
        title.setText("送出时间");
        ImageView close = (ImageView) bottomSheetDialog.findViewById(R.id.close);
        listviewleft = (ListView) bottomSheetDialog.findViewById(R.id.listviewleft);
        listviewright = (ListView) bottomSheetDialog.findViewById(R.id.listviewright);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击
                if (bottomsheet != null && bottomsheet.isShowing())
                    bottomsheet.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // Three date items are fetched because a slot past midnight on a page uses the next item
        // (i + 1).
        List<DateItem> dateItems = CommonUtils.getDateItems(3);
        final List pages = new ArrayList();
        // The page count follows the type field: 2 pages for type 0, 1 otherwise.
        for (int i = 0; i < ((Integer) (type == 0 ? 2 : (type == 1 ? 1 : type == 2 ? 1 : 1))); i++) {
            DateItem dateItem = dateItems.get(i);
            HashMap page = new HashMap();
            pages.add(page);

            String[] time_interval = mylistener.getStoreInfo().getDeliveryTimeRange().split("-");

            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(sdf.parse(time_interval[0]));
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(sdf.parse(time_interval[1]));

            boolean isNextDay = false;
            //如果结束时间小于等于开始时间.表示隔天
            if (endTime.getTime().getTime() <= beginTime.getTime().getTime()) {
                isNextDay = true;

                //将结束时间加一天
                endTime.add(Calendar.DATE, 1);

                //最大时间计算到23:59;
                endTime.setTime(sdf.parse("23:59"));
            }


            // Today's page starts at the current time of day, or at opening time if that is later,
            // plus 10 minutes. With "09:00-21:00" and 14:03 now, slots run 14:13, 14:33, … 20:53.
            if (i == 0) {
                Calendar startTime = beginTime;
                beginTime = Calendar.getInstance();
                // Formatting and parsing strips the current date so the time can be compared with
                // the epoch-day opening time.
                beginTime.setTime(sdf.parse(sdf.format(new Date())));

                // 当前时间早于营业开始时间时从开始时间算起
                if (beginTime.getTime().getTime() < startTime.getTime().getTime()) {
                    beginTime = startTime;
                }

                beginTime.add(Calendar.MINUTE, 10);

                page.put("date", "今天" + CommonUtils.formatDateLabel(dateItem.getDateLabel()));
            } else {
                //开始时间为次日 ,设置为 00 ;
                if (isNextDay) {
                    beginTime.setTime(sdf.parse("00:00"));
                } else {
                    beginTime.setTime(sdf.parse(time_interval[0]));
                }

                endTime.setTime(sdf.parse(time_interval[1]));

                page.put("date", "明天" + CommonUtils.formatDateLabel(dateItem.getDateLabel()));

            }


            List timeList = new ArrayList();
            while (beginTime.getTime().getTime() < endTime.getTime().getTime()) {
                // For type 1 or 2 the first entry of today's page is "立即送出" at the current start
                // time; the loop stops early if 20 more minutes would reach the end.
                if ((type == 1 || type == 2) && i == 0) {
                    if (timeList.size() == 0) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("timename", "立即送出");
                        hashMap.put("monthmDayTimeName", "立即送出");
                        hashMap.put("timevalue", sdf.format(beginTime.getTime()));
                        hashMap.put("monthmDayTime", dateItem.getMonth() + "/" + dateItem.getDay() + "," + hashMap.get("timevalue"));
                        hashMap.put("month", dateItem.getMonth());
                        hashMap.put("day", dateItem.getDay());
                        timeList.add(hashMap);
                        beginTime.add(Calendar.MINUTE, 20);
                        if (beginTime.getTime().getTime() >= endTime.getTime().getTime()) {
                            break;
                        }
                    }
                }

                // Parsed times sit on day 1 of the epoch month, so day 2 means the slot ran past
                // midnight and is labelled with the next date.
                if (beginTime.get(beginTime.DAY_OF_MONTH) == 2) {
                    dateItem = dateItems.get(i + 1);
                }

                // "timename" is shown in the list, "monthmDayTimeName" on the main screen, and
                // "monthmDayTime" is what goes into the order remark.
                HashMap hashMap = new HashMap();

                hashMap.put("timename", sdf.format(beginTime.getTime()));
                hashMap.put("timevalue", sdf.format(beginTime.getTime()));
                hashMap.put("monthmDayTimeName", dateItem.getMonth() + "/" + dateItem.getDay() + "," + hashMap.get("timevalue"));
                hashMap.put("monthmDayTime", dateItem.getMonth() + "/" + dateItem.getDay() + "," + hashMap.get("timevalue"));
                hashMap.put("month", dateItem.getMonth());
                hashMap.put("day", dateItem.getDay());
                timeList.add(hashMap);
                // Slots are 20 minutes apart and stop before the end time.
                beginTime.add(beginTime.MINUTE, 20);
            }
            // Each page map holds the day label, its slot list and its index as a string.
            page.put("timelist", timeList);
            page.put("page", "" + i);
        }


        BaseAdapter rightAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Reads the field on each call, so swapping arrayListItem and then notifying shows
                // the other day.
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
            public View getView(int position, View root, ViewGroup container) {
                View view = View.inflate(mActivity, android.R.layout.simple_list_item_1, null);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                HashMap hashMap = arrayListItem.get(position);
                textView.setText("" + hashMap.get("timename"));
                // Only the slot flagged "1" by the right-pane click is highlighted; every other
                // row is greyed.
                if ("1".equals(hashMap.get("isShow"))) {
                    textView.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.selected), null);
                    textView.setCompoundDrawablePadding(4);
                } else {
                    textView.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    textView.setTextColor(mActivity.getResources().getColor(R.color.tv_black_32));
                }
                return view;
            }
        };
        // Day list adapter; its listener fires once, after the last row is bound, to select the
        // first day by default, and is then cleared so it never fires again.
        class DeliveryTimeAdapter extends BaseAdapter {
            View.OnClickListener listener;

            public DeliveryTimeAdapter(View.OnClickListener listener) {
                this.listener = listener;
            }


            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object getItem(int position) {
                return pages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View root, ViewGroup container) {
                DateViewHolder dateViewHolder = null;
                // Reuses recycled rows through the DateViewHolder stored as the view tag.
                if (root == null) {
                    dateViewHolder = new DateViewHolder(SubmitFragment_1.this);
                    root = View.inflate(mActivity, android.R.layout.simple_list_item_1, null);
                    dateViewHolder.dateView = (TextView) root.findViewById(android.R.id.text1);
                    root.setTag(dateViewHolder);
                } else {
                    dateViewHolder = (DateViewHolder) root.getTag();
                }


                HashMap page = (HashMap) pages.get(position);
                dateViewHolder.dateView.setText("" + page.get("date"));

                // 最后一项绘制后回调一次，用于默认选中第一天
                if (listener != null && position >= (pages.size() - 1)) {
                    listener.onClick(null);
                    listener = null;
                }

                return root;
            }
        }

        listviewleft.setAdapter(new DeliveryTimeAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击
                // Posted so the list's child views exist when child 0 is highlighted.
                listviewleft.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView view = (TextView) listviewleft.getChildAt(0);
                        view.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                        view.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                        listviewleft.setItemChecked(0, true);
                        HashMap map = (HashMap) listviewleft.getAdapter().getItem(0);
                        // Shows the first day's slots and attaches the right-pane adapter for the
                        // first time.
                        arrayListItem = (List<HashMap<String, Object>>) map.get("timelist");


                        listviewright.setAdapter(rightAdapter);
                        // An empty slot list, e.g. today after closing time, shows the error
                        // message instead.
                        if (arrayListItem.size() == 0) {
                            errmsg.setVisibility(View.VISIBLE);
                        } else {
                            errmsg.setVisibility(View.GONE);
                            ((BaseAdapter) listviewright.getAdapter()).notifyDataSetChanged();
                        }
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        }));
        listviewleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                NBSEventTraceEngine.onItemClickEnter(v, pos, this);// 统计点击
                // Every visible day is greyed before the tapped one is highlighted.
                for (int i = 0; i < parent.getCount(); i++) {
                    TextView view = (TextView) parent.getChildAt(i);
                    view.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    view.setTextColor(mActivity.getResources().getColor(R.color.tv_black_32));
                }
                TextView view = (TextView) v;
                view.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                view.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                HashMap map = (HashMap) parent.getItemAtPosition(pos);
                // Points the right pane at the tapped day's own slot list.
                arrayListItem = (List<HashMap<String, Object>>) map.get("timelist");
                if (arrayListItem.size() == 0) {
                    errmsg.setVisibility(View.VISIBLE);
                    ((BaseAdapter) listviewright.getAdapter()).notifyDataSetChanged();
                } else {
                    errmsg.setVisibility(View.GONE);
                    ((BaseAdapter) listviewright.getAdapter()).notifyDataSetChanged();
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        
        listviewright.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                NBSEventTraceEngine.onItemClickEnter(v, pos, this);// 统计点击
                // Clears "isShow" on every slot of every page so only one slot stays highlighted
                // across days.
                Iterator it = pages.iterator();
                while (it.hasNext()) {
                    HashMap pagem = (HashMap) it.next();
                    List<HashMap<String, Object>> mlist = (List<HashMap<String, Object>>) pagem.get("timelist");
                    for (HashMap hashMap : mlist) {
                        hashMap.put("isShow", "0");
                    }
                }
                // Keeps the slot map itself, so the "1" flag set below is what the right pane
                // shows next time.
                timeItem = (HashMap) arrayListItem.get(pos);
                ((TextView) SkuUtils.getMyView(mView.findViewById(R.id.tv_time))).setText("" + timeItem.get("monthmDayTimeName"));
                timeItem.put("isShow", "1");
                bottomsheet.dismiss();
                NBSEventTraceEngine.onItemClickExit();
            }
        });

    }

    /**
     * Decrypts the given string with DES using the key held in the method; on any failure it logs
     * the error and returns an empty string.
     */
    public String decryptDes(String pwd) {
        String resultStr = "";
        try {
            String key = "YOUR_DES_KEY";
            resultStr = DesUtil.decryptDES(pwd, key);
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(getClass().getName().toString(), getClass().getName().toString() + "-decryptDes-String-" + e.toString());
            CommonUtils.log("报错信息", e.getLocalizedMessage());
        }

        return resultStr;
    }


}
