/*
 * Builds the order-submission screen for a store cart and sends the order. onCreateView turns the
 * host listener's cart into display rows (goods with a positive count, plus voucher, service-fee
 * and total rows), builds the AddStagesOrder request from those rows and the listener's store and
 * amount data, then wires the views, loads addresses and builds a bottom-sheet time picker.
 * Voucher choices set cListBean and rebuild the request; the voucher row works out deductionValue
 * and reports the payable amount back to the host activity. Submitting needs a picked time slot
 * and an address, posts the request as JSON and, on code "1000", routes to the pay screen.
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

import com.alibaba.android.arouter.facade.Postcard;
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
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.widget.DialogCreate;
import com.google.gson.reflect.TypeToken;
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
 * The mylistener field, inherited from the base class, supplies everything store-specific read
 * here: store info, cart data, order total, pay money, delivery fee and the bottom-bar refresh.
 * Most methods read it, so they assume the fragment is attached to a listener.
 */
@NBSInstrumented
public class SubmitFragment_2 extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> implements View.OnClickListener {
    public static final String TAG = "SubmitFragment_1";
    /**
     * Holds the editText1 field, which is filled with a phone number, not a money amount.
     * initViews writes the user bean's mobile into it, and each buildSalesOrder call writes the
     * decrypted stored phone.
     */
    EditText moneyEditText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Request body for the order. buildSalesOrder replaces it with a new object on every call.
     * That is why submitOrder sets remark, bank info, contact UID and team code only right before
     * sending: a later rebuild would drop them.
     */
    private AddStagesOrder addSalesOrderPar;
    /**
     * Root view from onCreateView. buildSalesOrder, the address callbacks and the time picker look
     * up child views through it, so it must be inflated before any of them run.
     */
    View mView;
    /**
     * Adapter over listBeans. Calling notifyDataSetChanged after a rebuild redraws the voucher
     * row, which recomputes deductionValue and pushes the new amount to the host.
     */
    SubmitGoodsAdapter skuStoreSubmitFragmentBaseAdapter;
    EditText remark;
    /**
     * Team-code and bank-info inputs. Their parent rows are shown only for A-value products, and
     * their values are cached per user in submitOrder.
     */
    EditText aValueGw,bankInfo;
    /**
     * Currently applied voucher, where null means none. A placeholder with voucher type -1, made
     * by updateCoupon, stands for "no eligible voucher", and buildSalesOrder sends no voucher UID
     * or amount for it.
     */
    private CouponCashBean.ListBean cListBean;

    /**
     * Display rows by itemType: 0 is a cart good, 1 the voucher row, 3 the service fee and 4 the
     * total. buildSalesOrder turns only the type-0 rows into sales items.
     */
    List<SKUProductList.ListBean> listBeans;
    /**
     * Address list from the server or from the address manager result. onActivityResult adopts a
     * returned list only when this is still null.
     */
    List<AddressListInfo.AddressInfoBean> beanList;
    /**
     * Delivery address in use. checkAndSubmit refuses to submit while it is null.
     */
    private AddressListInfo.AddressInfoBean mAddressInfo;
    /**
     * Parses and formats "HH:mm". A parsed time has no date part, so SimpleDateFormat puts it on 1
     * January 1970 in the default time zone; the slot arithmetic in initTimeSelector relies on
     * this shared base day.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The order of calls matters. The view must exist before buildSalesOrder looks up editText1,
     * listBeans must be built before buildSalesOrder reads it, and initViews then creates the
     * adapter over that same list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.submit_fragment_2_layout, container, false);
        listBeans = buildGoodsList();
        buildSalesOrder();
        initViews();
        return mView;
    }

    /**
     * 初始化视图
     */

    private void initViews() {
        // Binds the inputs, restores cached A-value fields, fills the store header and time range,
        // attaches the goods list, pre-fills the phone, starts the address load, adjusts the
        // remark box and builds the time picker.
        remark = (EditText) mView.findViewById(R.id.remark);
        aValueGw = (EditText) mView.findViewById(R.id.aValueGw);
        bankInfo = (EditText) mView.findViewById(R.id.bankInfo);
        // Any failure in this block is swallowed. With no cache, the stored string is empty,
        // Gson's fromJson returns null, and map.get throws; the rows have already been made
        // visible by then, so they stay visible with empty fields.
        try {
            if (mylistener.getStoreInfo().isAValueProduct()) {
                ((ViewGroup) aValueGw.getParent()).setVisibility(View.VISIBLE);
                ((ViewGroup) bankInfo.getParent()).setVisibility(View.VISIBLE);
                // The cached value is a JSON map that submitOrder writes with the keys UserGW,
                // TeamCode and BankInfo.
                String AValueCache = PreferenceUtils.getPrefString(mActivity,"GwkeyPref", "AValueCache","");
                HashMap map= CommonUtils.gson.fromJson(AValueCache, new TypeToken<HashMap<String, String>>(){}.getType());
                String UserGW = (String) map.get("UserGW");
                // The cache is restored only when it was saved for the same user code, so a
                // different signed-in user starts with empty fields.
                if(UserGW.equals(LibraryApplication.getInstance().getUserBean().getCode())){
                    aValueGw.setText((String) map.get("TeamCode"));
                    bankInfo.setText((String) map.get("BankInfo"));
                }
            } else {
                ((ViewGroup) aValueGw.getParent()).setVisibility(View.GONE);
                ((ViewGroup) bankInfo.getParent()).setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        // Only the address row and the time row are given click handling here; onClick sends them
        // to the address manager and the time bottom sheet.
        mView.findViewById(R.id.rl_address).setOnClickListener(this);
        mView.findViewById(R.id.rl_send_or_takeup).setOnClickListener(this);

        //"店铺Logo"
        CircleImageView storeLogoView = (CircleImageView) mView.findViewById(R.id.iv_store_logo);
        Glide.with(mActivity)
                .load(CommonUtils.checkNotNull(mylistener.getStoreInfo().getLogo()))
                .into(storeLogoView);

        //"店铺名称"
        TextView tvStoreName = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_store_name));
        // Shows the store name from the listener's store info.
        tvStoreName.setText(mylistener.getStoreInfo().getName());


        //工作时间
        TextView time = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_business_time));

        try {
            // The range is expected as "start-end", such as "09:00-18:00", which gives two parts.
            // A value with no dash has no split[1], so the catch shows "--" instead.
            String[] split = mylistener.getStoreInfo().getDeliveryTimeRange().split("-");
            time.setText(String.format("上门时间: %s", CommonUtils.formatTimeRange(split[0], split[1])));
        } catch (Exception e) {
            time.setText("上门时间: --");
        }

        ListViewForScrollView goodslist = (ListViewForScrollView) mView.findViewById(R.id.lv_order_goods_list);
        // The adapter keeps a reference to listBeans itself, so later changes to that list show up
        // after notifyDataSetChanged.
        skuStoreSubmitFragmentBaseAdapter = new SubmitGoodsAdapter(listBeans);
        goodslist.setAdapter(skuStoreSubmitFragmentBaseAdapter);
        goodslist.setTouchEvent(false);

        try {
            // buildSalesOrder has already run in onCreateView and may have put the stored phone
            // here. When the user bean has a mobile number, that number replaces it on first
            // display.
            moneyEditText = (EditText) mView.findViewById(R.id.editText1);
            String mobile = LibraryApplication.getInstance().getUserBean().getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                moneyEditText.setText(mobile);
                moneyEditText.setSelection(mobile.length());
            }
        } catch (Exception e) {
        }

        // The request is asynchronous. Its callback fills the address row later, and until then
        // mAddressInfo stays null.
        loadAddressList();

        // For A-value products the remark box becomes a 500-pixel-tall, top-aligned field limited
        // to 500 characters.
        if (mylistener.getStoreInfo().isAValueProduct()) {
            remark.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 500));
            remark.setGravity(Gravity.TOP);
            remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        }
        // If building the picker fails, bottomsheet may stay null; the show call in onClick sits
        // in its own try, so tapping the time row then does nothing.
        try {
            initTimeSelector();
        } catch (Exception e) {

        }
    }

    /**
     * Picks the first voucher in list order whose threshold is at or below the order total. It
     * does not pick the largest deduction. Example: with a total of 80 and thresholds [100, 50],
     * the second voucher is chosen. The request is then rebuilt and the rows redrawn.
     */
    private void updateCoupon(CouponCashBean lBean) {
        try {
            // After a manual pick, finding no match replaces the choice with a type -1
            // placeholder. In automatic mode, no match keeps whatever cListBean already held.
            if (isManualSelectCoupon) {
                boolean flag = false;
                for (CouponCashBean.ListBean bean : lBean.getList()) {
                    if (addSalesOrderPar.getTotalAmount() >= bean.getPaymentAmountThreshold()) {
                        cListBean = bean;
                        flag = true;
                        break;
                    }
                }

                if (!flag) {
                    cListBean = new CouponCashBean.ListBean();
                    cListBean.setVoucherType(-1);
                }
                // Rebuilding is what copies the new voucher fields into addSalesOrderPar, since
                // buildSalesOrder is the only place they are written.
                buildSalesOrder();
                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
            } else {
                for (CouponCashBean.ListBean bean : lBean.getList()) {
                    if (addSalesOrderPar.getTotalAmount() >= bean.getPaymentAmountThreshold()) {
                        cListBean = bean;
                        break;
                    }
                }

                buildSalesOrder();
                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 构建当前购物车中的商品列表
     */

    private List<SKUProductList.ListBean> buildGoodsList() {
        // The result mixes real cart items with synthetic rows that carry only an itemType.
        // Example: cart counts of 3 and 0 with an empty promotion code give [good, voucher, fee,
        // total], four rows.
        List<SKUProductList.ListBean> data = new ArrayList<>();
        // 1.构建商品详情列表
        List<SKUProductList.ListBean> listBean = ((SkuStoreFragmentRootListener) mylistener).getData();
        // The cart beans are the listener's own objects and are tagged type 0 in place, not
        // copied.
        for (SKUProductList.ListBean bean : listBean) {
            int commoditynum = bean.getCommoditynum();
            if (commoditynum > 0) {
                bean.setItemType(0);
                data.add(bean);
            }
        }
        // 2.代金券
        if (TextUtils.isEmpty(ShopHomeActivity.promotionCode)) {
            SKUProductList.ListBean skuGoodsListInfoBean = new SKUProductList.ListBean();
            skuGoodsListInfoBean.setItemType(1);
            data.add(skuGoodsListInfoBean);
        }

        //运费
        {
            // The fee and total rows are always added, after any voucher row.
            SKUProductList.ListBean skuGoodsListInfoBean = new SKUProductList.ListBean();
            skuGoodsListInfoBean.setItemType(3);
            data.add(skuGoodsListInfoBean);
        }

        // 3.计算total
        {
            SKUProductList.ListBean skuGoodsListInfoBean = new SKUProductList.ListBean();
            skuGoodsListInfoBean.setItemType(4);
            data.add(skuGoodsListInfoBean);
        }
        return data;
    }

    /**
     * 构建订单信息
     */
    private void buildSalesOrder() {
        //构建实体
        addSalesOrderPar = new AddStagesOrder();
        // A-value products always use type 5, whatever ShopHomeActivity.scheme's source is.
        if (mylistener.getStoreInfo().isAValueProduct()) {
            // Product type 5 for A-value products; the source and promotion checks below apply
            // only to other products.
            addSalesOrderPar.setProductType(5);
        }else {
            // Source 1 or 2 gives product type 1, which takes precedence over the promotion code.
            // Otherwise an empty promotion code gives 0 and a non-empty one gives 4.
            if (ShopHomeActivity.scheme.getSource() == 1 || ShopHomeActivity.scheme.getSource() == 2) {
                addSalesOrderPar.setProductType(1);
            } else if (TextUtils.isEmpty(ShopHomeActivity.promotionCode)) {
                addSalesOrderPar.setProductType(0);
            } else {
                addSalesOrderPar.setProductType(4);
            }
        }

        // Only type-0 rows become sales items; the synthetic voucher, fee and total rows are
        // skipped. Each item gets line ID 1.
        List<AddSalesOrderPar.SalesItem> listSales = new ArrayList<>();
        for (SKUProductList.ListBean bean : listBeans) {
            if (bean.getItemType() == 0) {
                AddSalesOrderPar.SalesItem salesItem = new AddSalesOrderPar.SalesItem();

                salesItem.setLineID(1);
                salesItem.setQuantity(bean.getCommoditynum());

                // The line total is quantity times the parsed default price, for example 3 × 12.5
                // = 37.5. A price string that is not a number throws NumberFormatException out of
                // this method.
                double mul = CommonUtils.multiply(bean.getCommoditynum(), Double.parseDouble(bean.getDefaultPrice()));

                salesItem.setTotalAmount(mul);
                salesItem.setUnitPrice(Double.parseDouble(bean.getDefaultPrice()));
                salesItem.setProductUID(bean.getUniqueID());
                salesItem.setProductName(bean.getName());
                listSales.add(salesItem);
            }
        }

        // Reads the user UID from preferences; an absent value gives an empty string.
        String uid = PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(), "GwkeyPref", "uid", "");

        String storeUID = mylistener.getStoreInfo().getStoreUID();
        String supermarketUID = mylistener.getStoreInfo().getSalesOutletUID();

        Double money = Double.valueOf(mylistener.getStoreInfo().getMinAmountOfFreeDelivery());

        //设置提交订单的数据
        addSalesOrderPar.setUserUID(uid);
        addSalesOrderPar.setStoreUID(storeUID);
        addSalesOrderPar.setSalesOutletUID(supermarketUID);
        addSalesOrderPar.setClientSource("2");
        addSalesOrderPar.setSalesOutletType("1");
        addSalesOrderPar.setSalesItems(listSales);
        // Total amount is the listener's goods total and does not include the delivery fee.
        // updateCoupon compares voucher thresholds against this value, and the voucher selector
        // receives it.
        addSalesOrderPar.setTotalAmount(mylistener.getOrderTotalMoney());
        addSalesOrderPar.setDeliverMethodType("4");

        addSalesOrderPar.setDeliveryFee(String.valueOf(mylistener.getOrderDeliveryFee()));
        // Pay amount is pay money plus delivery fee, rounded, for example 90 + 10 = 100. No
        // voucher deduction is subtracted here; setTypeObjectData reports the deducted figure to
        // the host separately.
        addSalesOrderPar.setPayAmount(CommonUtils.round(CommonUtils.add(mylistener.getOrderPayMoney(), mylistener.getOrderDeliveryFee())));
        // Voucher fields are sent only for a real voucher. With no voucher or the -1 placeholder,
        // the UID and amount are set to null on the new object.
        if (cListBean != null && cListBean.getVoucherType() != -1) {
            addSalesOrderPar.setVoucherType(cListBean.getVoucherType());
            addSalesOrderPar.setVoucherUID(cListBean.getVoucherUID());
            addSalesOrderPar.setVoucherAmount(cListBean.getDeductionValue() + "");
        }else {
            addSalesOrderPar.setVoucherUID(null);
            addSalesOrderPar.setVoucherAmount(null);
        }

        // The host's bottom bar is refreshed after every rebuild so it matches the new order.
        mylistener.refreshmBottomRelativeLayout();

        // Every rebuild, including those after voucher changes, writes the decrypted stored phone
        // again when it is non-empty. This replaces any text currently in the field and moves the
        // cursor to the end.
        moneyEditText = (EditText) mView.findViewById(R.id.editText1);
        String phone = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "phone", "");
        String s = SkuUtils.decryptStr(phone);
        if (!TextUtils.isEmpty(s)) {
            moneyEditText.setText(s);
            moneyEditText.setSelection(s.length());
        }
    }

    /**
     * 获取地址数据
     */

    private void loadAddressList() {
        // Requests page 1 with up to 50 addresses. The nearest address becomes the selection only
        // if it lies inside the store's delivery range.
        Map<String, Integer> prams = new HashMap<>();
        prams.put("pageIndex", 1);
        prams.put("pageSize", 50);
        Call<SkuBaseResponse<AddressListInfo>> queryUserAddressInfo = SkuRetrofitManage.getInstance().getHttpServiceConnection().queryUserAddressInfoList(prams);
        SkuRetrofitManage.sendRequest(mActivity, queryUserAddressInfo, new SkuRetrofitManage.RequestCallback<AddressListInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<AddressListInfo>> call, Response<SkuBaseResponse<AddressListInfo>> response) {
                try {
                    // A response with no data shows the server's description as a long toast.
                    if (response.body().getResData() != null) {
                        beanList = response.body().getResData().getList();

                        // An empty list leaves no selection and prompts the user to create an
                        // address.
                        if (beanList.size() < 1) {
                            TextView contactName = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.contact_name));
                            contactName.setText("新建收货地址");
                            TextView tvAddressInfo = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_address_info));
                            tvAddressInfo.setText("无收货地址");
                        } else {
                            LatLng storeLatLng = new LatLng(mylistener.getStoreInfo().getLatitude(), mylistener.getStoreInfo().getLongitude());

                            // Starts from Double.MAX_VALUE so that the first address always
                            // becomes the initial nearest one.
                            double dis = Double.MAX_VALUE;
                            for (AddressListInfo.AddressInfoBean bean : beanList) {
                                LatLng userLatLng = new LatLng(bean.getLat(), bean.getLng());
                                // Straight-line distance from the store's coordinates to each
                                // address, as computed by AMapUtils.
                                double distance = AMapUtils.calculateLineDistance(storeLatLng, userLatLng);

                                // The comparison is strict, so when two addresses are equally
                                // near, the earlier one in the list is kept.
                                if (distance < dis) {
                                    dis = distance;
                                    mAddressInfo = bean;
                                }
                            }

                            if (mAddressInfo != null) {
                                // If even the nearest address is beyond the range, every other
                                // address is too, so the selection is cleared and the row says
                                // none of the addresses is in range.
                                if (dis > mylistener.getStoreInfo().getDeliveryDistanceRange()) {
                                    TextView contactName = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.contact_name));
                                    contactName.setText("选择收货地址");
                                    TextView tvAddressInfo = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_address_info));
                                    tvAddressInfo.setText("已有收货地址均不在配送范围内");
                                    mAddressInfo = null;
                                } else {

                                    TextView contactName = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.contact_name));
                                    contactName.setText(mAddressInfo.getContactName() + "  " + mAddressInfo.getMobileNO());
                                    TextView tvAddressInfo = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_address_info));
                                    // The area description has all its spaces removed before the
                                    // trimmed street address is appended.
                                    tvAddressInfo.setText(mAddressInfo.getAreaDescription().replaceAll(" ", "").trim() + mAddressInfo.getAddress().trim());
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mActivity, response.body().description, Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    // Exceptions, such as a null response body, are only printed, and the address
                    // row keeps whatever it showed before.
                    e.printStackTrace();
                }
            }

            // On failure nothing changes: mAddressInfo stays null, so submitting asks the user to
            // pick an address.
            @Override
            public void onFailure(Call<SkuBaseResponse<AddressListInfo>> call, Throwable t) {
            }
        });
    }


    /**
     * 打开支付界面
     *
     * @param detailByCodeBean 支付参数
     */
    private void openPayActivity(PayActivityBean detailByCodeBean) {
        ((BaseNewActivity) mActivity).setNeedRefresh(false);
        // Opens PayActivity with the given bean as a serializable extra, after telling the host
        // activity not to refresh.
        Intent it = new Intent(mActivity, PayActivity.class);
        it.putExtra("PayActivityBean", detailByCodeBean);
        mActivity.startActivity(it);
    }

    // 开始添加超市订单
    private void submitOrder(String remark) {
        // The remark argument already holds the chosen time slot, plus "&&" and the user's note if
        // there is one; see checkAndSubmit.
        addSalesOrderPar.setRemark(remark);
        addSalesOrderPar.setBankInfo(bankInfo.getText().toString());
        //添加收货人信息Id
        addSalesOrderPar.setLogisticsContactInfoUID(mAddressInfo == null ? "" : mAddressInfo.getLogisticsInfoUID());

        // A-value orders need a team code. An empty one stops here with a toast, before the
        // loading dialog is shown or any request is sent.
        if (mylistener.getStoreInfo().isAValueProduct()) {
            String s = aValueGw.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(mActivity.getBaseContext(), "编号不能为空", Toast.LENGTH_LONG).show();
                return;
            }

            addSalesOrderPar.setTeamCode(s);
            // Caches the team code and bank info under the current user's code so initViews can
            // restore them next time. This is written before the request is sent, so a failed
            // submission still updates the cache.
            HashMap map = new HashMap();
            map.put("UserGW", LibraryApplication.getInstance().getUserBean().getCode());
            map.put("TeamCode", addSalesOrderPar.getTeamCode());
            map.put("BankInfo", addSalesOrderPar.getBankInfo());
            PreferenceUtils.setPrefString(mActivity, "GwkeyPref", "AValueCache", CommonUtils.gson.toJson(map));
        }

        // The loading dialog is closed in every callback path: at the start of onResponse and in
        // onFailure.
        TipDialogHelper.getInstance().showLoading(mActivity, "订单提交中 ...");
        // The whole request object is serialised with Gson and sent as the UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(addSalesOrderPar));
        CommonUtils.log("添加订单", CommonUtils.gson.toJson(addSalesOrderPar));
        Call<SkuBaseResponse<String>> response = SkuRetrofitManage.getInstance().getHttpServiceConnection().addSalesOrder(requestBody);
        SkuRetrofitManage.sendRequest(mActivity, response, new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                try {
                    TipDialogHelper.dismissDialog();
                    // "1000" is the success code. The response data is then the new order's UID,
                    // which is wrapped for the pay screen.
                    if ("1000".equals(response.body().code)) {
                        String orderUID = response.body().getResData();
                        PayActivityNewPar dataPar = new PayActivityNewPar();
                        dataPar.setDetailByCodeBean(new DetailByCodeBean(orderUID));
                        // The pay action is 0 when ShopHomeActivity.promotionCode is empty and 2 otherwise,
                        // matching the product type chosen in buildSalesOrder.
                        if (TextUtils.isEmpty(ShopHomeActivity.promotionCode)) {
                            dataPar.setAction(0);
                        } else {
                            dataPar.setAction(2);
                        }

                        // Routes through ARouter by path and passes the parameters as a
                        // serializable extra.
                        Postcard postcard = ARouter.getInstance().build("/PayActivityNew/");
                        postcard.withSerializable("PayActivityNewPar", dataPar).navigation();
                    } else {
                        // Any other code shows the server's description in a one-button dialog
                        // that closes itself when tapped.
                        TipDialogHelper.getInstance().showOneButtonTip(mActivity, "", response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        });
                    }

                } catch (Exception e) {
                    // Reached when, for example, the body is null. The loading dialog was already
                    // dismissed at the start of the try block.
                    ToastUtil.show(mActivity, "请求失败,请重试", Toast.LENGTH_SHORT);
                    CommonUtils.log("报错信息", e.getLocalizedMessage());
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(mActivity, "请求失败,请重试", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The address manager is started for a result with request code 1, but onActivityResult
        // switches on the result code instead. That means the manager's result code of 1 (address)
        // or 444 (voucher) chooses the branch.
        switch (v.getId()) {
            case R.id.rl_address:
                Intent it = new Intent(mActivity, AddressManageActivity.class);
                it.putExtra("TAG", "SkuStoreSubmitFragment");
                it.putExtra("StoreInfo", mylistener.getStoreInfo());
                // An empty SkuBaseResponse is sent as the address-list extra.
                it.putExtra("AddressInfoBeanList", new SkuBaseResponse());
                startActivityForResult(it, 1);
                break;
            case R.id.fragment_sku_order_goods_btn_settlement:
                // The settlement button runs the time, address and range checks before anything is
                // submitted.
                checkAndSubmit();
                break;
            case R.id.rl_coupon:
                Intent intent = new Intent(mActivity, SelectCouponActivity.class);
                intent.putExtra("SuperMarketUID", mylistener.getStoreInfo().getStoreUID());
                // Passes the goods total, without the fee, so the coupon screen can check
                // thresholds.
                intent.putExtra("TotalMoney", addSalesOrderPar.getTotalAmount());
                startActivity(intent);
                break;
            case R.id.rl_send_or_takeup://选择送货时间
                try {
                    // bottomsheet is null if initTimeSelector failed; the try swallows the
                    // resulting exception.
                    bottomsheet.show();
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * 提交订单之前本地对这个地址要比对
     */
    private void checkAndSubmit() {

        // timeItem starts as an empty map and is filled only when a slot is tapped, so an empty
        // map means no slot has been chosen.
        if (timeItem == null || timeItem.size() == 0) {
            Toast.makeText(mActivity.getBaseContext(), "请选择服务时间", Toast.LENGTH_LONG).show();
            return;
        }

        double maxDeliveryDistanceRequireNotCharge = mylistener.getStoreInfo().getDeliveryDistanceRange();
        LatLng storeLatLng = new LatLng(mylistener.getStoreInfo().getLatitude(), mylistener.getStoreInfo().getLongitude());

        // The range is checked again here because an address picked in the address manager is
        // taken without a range check.
        if (mAddressInfo != null) {
            LatLng userLatLng = new LatLng(mAddressInfo.getLat(), mAddressInfo.getLng());
            double distance = AMapUtils.calculateLineDistance(storeLatLng, userLatLng);

            //如果超出了配送距离,提示是否继续下单
            if (distance > maxDeliveryDistanceRequireNotCharge) {
                // An out-of-range address does not block the order; it opens a dialog where the
                // user can confirm and continue.
                showOutOfRangeDialog();
            } else {
                // The remark sent is the slot's "<month>/<day>,HH:mm" value, followed by "&&" and
                // the note when the note is non-empty.
                String time = timeItem.get("monthmDayTime") + "";
                if (!TextUtils.isEmpty(CommonUtils.getValue(remark, String.class))) {
                    submitOrder(time + "&&" + remark.getText().toString());
                } else {
                    submitOrder(time);
                }
            }
        } else {
            Toast.makeText(mActivity.getBaseContext(), "请选择服务地址", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 弹出超出配送范围的弹窗提示
     */
    private DialogCreate mDialogCreate;
    /**
     * Set from the voucher screen's "notUse" flag. It only changes the text of the empty voucher
     * row from "none available" to "not selected".
     */
    private boolean mNotUse;
    /**
     * Cancel just closes the dialog. Confirm closes it and submits with the same remark format as
     * checkAndSubmit, so an out-of-range address can still be ordered.
     */
    private void showOutOfRangeDialog() {
        mDialogCreate = new DialogCreate.Builder(mActivity).setAddViewId(R.layout.dialog_common_operate).setIsHasCloseView(false).
                setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View v) {
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
                        tvTitle.setText(getString(R.string.notice));

                        TextView tvContent = (TextView) v.findViewById(R.id.tv_dialog_content);
                        tvContent.setText("该收货地址不在配送范围，是否继续下单？");

                        v.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogCreate.dismiss();
                            }
                        });

                        v.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogCreate.dismiss();
                                String time = timeItem.get("monthmDayTime") + "";
                                if (!TextUtils.isEmpty(CommonUtils.getValue(remark, String.class))) {
                                    submitOrder(time + "&&" + remark.getText().toString());
                                } else {
                                    submitOrder(time);
                                }
                            }
                        });

                    }
                }).build();

        mDialogCreate.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries address data, either a refreshed full list or one chosen address;
        // result code 444 carries the voucher choice.
        switch (resultCode) {
            case 1: // 过滤地址
                // A refreshed list is used to check whether the current selection still exists,
                // for example after an address was deleted in the manager.
                if (data.getSerializableExtra("AddressInfoList") != null) {
                    SkuBaseResponse bean = (SkuBaseResponse) data.getSerializableExtra("AddressInfoList");
                    // The returned list is adopted only when none has been loaded yet; an existing
                    // list is left as it is.
                    if (beanList == null) {
                        beanList = (List<AddressListInfo.AddressInfoBean>) bean.getResData();
                    }

                    if (bean.getResData() != null) {
                        // An empty list clears both the selection and the cached list, and prompts
                        // the user to create an address.
                        if (((List<Object>) bean.getResData()).size() < 1) {
                            TextView contactName = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.contact_name));
                            contactName.setText("新建收货地址");
                            TextView tvAddressInfo = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_address_info));
                            tvAddressInfo.setText("无收货地址");
                            mAddressInfo = null;
                            beanList = null;
                        } else {
                            // The selection is kept only if its logistics UID still appears in the
                            // list; otherwise the row is reset to "choose address".
                            if (mAddressInfo != null) {
                                boolean flag = false;
                                List<AddressListInfo.AddressInfoBean> addressInfoList = (List<AddressListInfo.AddressInfoBean>) bean.getResData();
                                for (AddressListInfo.AddressInfoBean mBean : addressInfoList) {
                                    if (mAddressInfo.getLogisticsInfoUID().equals(mBean.getLogisticsInfoUID())) {
                                        flag = true;
                                    }
                                }

                                if (!flag) {
                                    TextView contactName = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.contact_name));
                                    contactName.setText("选择收货地址");
                                    TextView tvAddressInfo = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_address_info));
                                    tvAddressInfo.setText("");
                                    mAddressInfo = null;
                                }
                            }
                        }
                    } else {
                        // A null data field is handled the same as an empty list.
                        TextView contactName = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.contact_name));
                        contactName.setText("新建收货地址");
                        TextView tvAddressInfo = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_address_info));
                        tvAddressInfo.setText("无收货地址");
                        mAddressInfo = null;
                    }

                } else if (data.getSerializableExtra("AddressInfo") != null) {
                    // A single chosen address replaces the selection directly. Its range is
                    // checked later in checkAndSubmit.
                    mAddressInfo = (AddressListInfo.AddressInfoBean) data.getSerializableExtra("AddressInfo");
                    if (mAddressInfo != null) {
                        TextView contactName = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.contact_name));
                        contactName.setText(mAddressInfo.getContactName() + "  " + mAddressInfo.getMobileNO());
                        TextView tvAddressInfo = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_address_info));
                        tvAddressInfo.setText(mAddressInfo.getAreaDescription().replaceAll(" ", "").trim() + mAddressInfo.getAddress().trim());
                    }
                }
                break;
            case 444:
                // The voucher may be null when the user chose none. The request is rebuilt so the
                // voucher fields follow the choice, and the redraw recomputes the deduction.
                cListBean = (CouponCashBean.ListBean) data.getSerializableExtra("Intent");
                mNotUse = data.getBooleanExtra("notUse", false);

                CommonUtils.log("代金卷", CommonUtils.gson.toJson(cListBean));
                buildSalesOrder();
                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Written by the voucher row in getView and read by setTypeObjectData type 1. It is never
     * larger than the order total.
     */
    double deductionValue = 0D;//代金券的实际抵扣数额

    @Override
    public void setTypeObjectData(int type, Object... obj) {
        // Type 1, sent only while the fragment is visible, pushes the payable amount (pay money +
        // fee − deduction) and this fragment to the host. Example: 90 + 10 − 15 = 85. Type 2
        // passes obj[0], a voucher list, to updateCoupon.
        super.setTypeObjectData(type, obj);
        if (type == 1) {
            if (isUserVisible()) {
                try {
                    // A host activity that is not a CallbackData2 throws ClassCastException here,
                    // which is swallowed and nothing is sent.
                    SkuStoreFragmentRoot.CallbackData2 callbackData2 = (SkuStoreFragmentRoot.CallbackData2) mActivity;

                    double v = CommonUtils.subtract(CommonUtils.add(mylistener.getOrderPayMoney(), mylistener.getOrderDeliveryFee()), deductionValue);

                    callbackData2.setCallbackData2(1, v, deductionValue);
                    callbackData2.setCallbackData2(2, SubmitFragment_2.this);
                    CommonUtils.log("SubmitFragment_1", "用户切换到当前Fragment页面了 需要去加运费");
                } catch (Exception ignored) {

                }
            }
        } else if (type == 2) {
            //更新代金券
            updateCoupon((CouponCashBean) obj[0]);
        }
    }

    /**
     * 列表适配器
     */
    class SubmitGoodsAdapter extends BaseAdapter {
        /**
         * Renders the four kinds of display row by itemType. Every call inflates a new view, so
         * convertView is never reused; this only matters as the list grows.
         */
        @Override
        public Object getItem(int position) {
            return getBean(position);
        }

        List<SKUProductList.ListBean> goods;

        public SubmitGoodsAdapter(List<SKUProductList.ListBean> goods) {
            this.goods = goods;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return goods == null ? 0 : goods.size();
        }

        public SKUProductList.ListBean getBean(int pos) {
            return goods.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mActivity, R.layout.shop_home_commodity_submit_item, null);
            SKUProductList.ListBean bean = goods.get(position);

            TextView name = (TextView) view.findViewById(R.id.name);
            TextView num = (TextView) view.findViewById(R.id.num);
            TextView money = (TextView) view.findViewById(R.id.money);

            // Hides the divider on the last row.
            if (position >= goods.size() - 1) {
                view.findViewById(R.id.botton_line).setVisibility(View.GONE);
            }

            //列表条目类型
            switch (bean.getItemType()) {
                case 0:
                    name.setText(bean.getName());
                    num.setText("x" + bean.getCommoditynum());
                    // Shows the unit price, not the quantity times price, next to the "x" count.
                    money.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(Double.parseDouble(bean.getDefaultPrice())));
                    break;
                case 1://代金券

                    name.setText("代金券");

                    num.setVisibility(View.INVISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.right_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    money.setCompoundDrawables(null, null, drawable, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));

                    // Tapping switches updateCoupon into manual mode and opens the voucher
                    // selector. That screen returns result code 444, which onActivityResult
                    // handles.
                    money.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isManualSelectCoupon = true;
                            //跳转代金卷界面
                            Intent intent = new Intent(mActivity, SelectCouponCashActivity.class);
                            intent.putExtra("SuperMarketUID", mylistener.getStoreInfo().getSalesOutletUID());
                            // The current voucher's UID is passed so the selector can mark it as
                            // chosen.
                            intent.putExtra("checkVoucherUID", cListBean == null ? null : cListBean.getVoucherUID());
                            try {
                                // Passes the goods total, without the fee, as the threshold
                                // amount.
                                intent.putExtra("PayAmount", addSalesOrderPar.getTotalAmount());
                            } catch (Exception e) {
                                CommonUtils.log("报错信息", e.getLocalizedMessage());
                            }
                            startActivityForResult(intent, 444);
                        }
                    });

                    // With no voucher the row shows "none available", or "not selected" if the
                    // user opted out; the deduction becomes 0.
                    if (cListBean == null) {
                        money.setText("暂无可用");
                        if (mNotUse) {
                            money.setText("未选择");
                        }

                        deductionValue = 0;
                    } else {
                        // The deduction is capped at the goods total. Example: a voucher worth 50
                        // on a total of 30 deducts 30.
                        if (cListBean.getDeductionValue() > mylistener.getOrderTotalMoney()) {
                            deductionValue = mylistener.getOrderTotalMoney();
                            money.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(mylistener.getOrderTotalMoney()));
                        } else {
                            deductionValue = cListBean.getDeductionValue();
                            money.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(cListBean.getDeductionValue()));
                        }
                    }

                    // The recomputed payable amount is pushed to the host each time this row is
                    // drawn, so every redraw sends it again.
                    SubmitFragment_2.this.setTypeObjectData(1);

                    break;
                case 2://优惠券

                    name.setText("优惠券");

                    num.setVisibility(View.INVISIBLE);
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.right_arrow);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    money.setCompoundDrawables(null, null, drawable2, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));
                    money.setText("未选择");

                    break;
                case 3:
                    name.setText("服务费");
                    num.setVisibility(View.INVISIBLE);
                    // Shows the listener's delivery fee as the service fee.
                    money.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(mylistener.getOrderDeliveryFee()));
                    break;
                case 4:
                    name.setVisibility(View.INVISIBLE);
                    num.setVisibility(View.INVISIBLE);

                    // The total shown is goods total plus fee, with no voucher deduction.
                    String text = "总计 " + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(CommonUtils.add(mylistener.getOrderTotalMoney(), mylistener.getOrderDeliveryFee()));

                    SpannableString spanString = new SpannableString(text);
                    RelativeSizeSpan span1 = new RelativeSizeSpan(1.0f);
                    RelativeSizeSpan span2 = new RelativeSizeSpan(1.5f);
                    // "总计 " is three characters, so the currency symbol occupies [3, 3 + symbol
                    // length) at normal size and the digits after it are drawn 1.5 times larger.
                    // Example: with a one-character symbol, it covers 3–4 and the number starts at
                    // 4.
                    spanString.setSpan(span1, 3, 3 + UserConfigure.currencySymbol.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spanString.setSpan(span2, 3 + UserConfigure.currencySymbol.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    money.setText(spanString);
                    money.setTextColor(mActivity.getResources().getColor(R.color.cp_color_gray_dark));
                    break;
                case 6://红包

                    name.setText("红包");

                    num.setVisibility(View.INVISIBLE);
                    drawable = getResources().getDrawable(R.mipmap.right_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    money.setCompoundDrawables(null, null, drawable, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));

                    money.setText("未选择");

                    money.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转红包界面
                            Intent intent = new Intent(mActivity, SelectRedPacketActivity.class);
                            // Opens the red-packet selector for a result with request code 445.
                            startActivityForResult(intent, 445);
                        }
                    });

                    break;
            }
            return view;
        }
    }

    /**
     * The time-slot sheet built in initTimeSelector; it stays null if that method threw.
     */
    BottomSheetDialog bottomsheet;
    View bottomSheetDialog;
    /**
     * Slots of the currently selected day, which rightAdapter reads when it draws. It is replaced
     * with another day's list rather than edited.
     */
    List<HashMap<String, Object>> arrayListItem = new ArrayList<HashMap<String, Object>>();//二级
    private ListView listviewleft;
    private ListView listviewright;
    /**
     * Only ever 0 in this class, so the picker offers two day groups and no "send now" slot.
     */
    private int type=0;
    /**
     * Set when the user taps the voucher row. It changes how updateCoupon treats a total that
     * meets no voucher's threshold.
     */
    private boolean isManualSelectCoupon = false; //是否手动选择优惠券
    /**
     * The slot last picked, one of the maps built in initTimeSelector. Its "monthmDayTime" value
     * becomes the start of the order remark.
     */
    HashMap timeItem = new HashMap();

    //选择服务时间
    private void initTimeSelector() throws Exception {
        // Builds a sheet that can't be dismissed by tapping outside it. The left list shows days,
        // the right list shows that day's 20-minute slots, and tapping a slot stores it in
        // timeItem and closes the sheet.
        bottomSheetDialog = LayoutInflater.from(mActivity).inflate(R.layout.item_washcarbootomsheet, null);
        bottomsheet = new BottomSheetDialog(mActivity);
        bottomsheet.setContentView(bottomSheetDialog);
        bottomsheet.setCancelable(false);
        final TextView errmsg = (TextView) bottomSheetDialog.findViewById(R.id.errmsg);
        ((TextView) bottomSheetDialog.findViewById(R.id.title)).setText("上门时间");

        final ImageView close = (ImageView) bottomSheetDialog.findViewById(R.id.close);
        listviewleft = (ListView) bottomSheetDialog.findViewById(R.id.listviewleft);
        listviewright = (ListView) bottomSheetDialog.findViewById(R.id.listviewright);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomsheet != null && bottomsheet.isShowing()) {
                    bottomsheet.dismiss();
                }
            }
        });

        // Three date items are fetched although at most two groups are built, because a slot that
        // moves onto the next day reads index i + 1.
        final List<DateItem> dateItems = CommonUtils.getDateItems(3);
        final List<Object> timeGroups = new ArrayList<Object>();
        // Type 0 gives two groups (today and tomorrow); any other type gives one.
        final int count = type == 0 ? 2 : (type == 1 ? 1 : (type == 2 ? 1 : 1));

        for (int i = 0; i < count; i++) {
            DateItem dateItem = dateItems.get(i);
            HashMap dateHashMap = new HashMap();
            timeGroups.add(dateHashMap);
            String[] time = mylistener.getStoreInfo().getDeliveryTimeRange().split("-");
            boolean isInterval = false;
            Calendar cal1 = Calendar.getInstance();
            // Both ends are parsed as HH:mm on the shared 1970 base day, so comparing their
            // milliseconds compares times of day.
            cal1.setTime(sdf.parse(time[0]));
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(sdf.parse(time[1]));

            // An end not after the start, such as "20:00-02:00", is treated as crossing midnight.
            // The end becomes 23:59 of the base day, and isInterval makes tomorrow's slots start
            // at 00:00.
            if (cal2.getTime().getTime() <= cal1.getTime().getTime()) {
                isInterval = true;
                cal2.add(Calendar.DATE, 1);
                cal2.setTime(sdf.parse("23:59"));
            }

            // Today's slots start at the current time or the opening time, whichever is later,
            // plus 10 minutes. Example: at 09:47 with "09:00-18:00" the slots are 09:57, 10:17, …
            // 17:57; at 08:30 they start at 09:10.
            if (i == 0) {//今天
                cal1 = Calendar.getInstance();
                cal1.setTime(sdf.parse(sdf.format(new Date())));
                if (cal1.getTime().getTime() < sdf.parse(time[0]).getTime()) {
                    cal1.setTime(sdf.parse(time[0]));
                }
                cal1.add(Calendar.MINUTE, 10);
                dateHashMap.put("date", "今天" + CommonUtils.formatDate(dateItem.getDate()));

            } else {//明天
                // Tomorrow runs from 00:00 (crossing range) or the opening time up to the stated
                // end. Example: "20:00-02:00" gives 00:00, 00:20, … 01:40; "09:00-18:00" gives
                // 09:00 through 17:40.
                if (isInterval) {
                    cal1.setTime(sdf.parse("00:00"));
                } else {
                    cal1.setTime(sdf.parse(time[0]));
                }
                cal2.setTime(sdf.parse(time[1]));
                dateHashMap.put("date", "明天" + CommonUtils.formatDate(dateItem.getDate()));
            }

            List<Object> timeList = new ArrayList<Object>();
            while (cal1.getTime().getTime() < cal2.getTime().getTime()) {
                // For types 1 and 2, today's first slot is labelled "send now", uses the current
                // start time as its value, and moves the next slot 20 minutes later.
                if ((type == 1 || type == 2) && i == 0 && timeList.size() == 0) {
                    HashMap timeHashMap = new HashMap();
                    timeHashMap.put("timename", "立即送出");
                    timeHashMap.put("monthmDayTimeName", "立即送出");
                    timeHashMap.put("timevalue", sdf.format(cal1.getTime()));
                    timeHashMap.put("monthmDayTime", dateItem.getMonth() + "/" + dateItem.getDay() + "," + timeHashMap.get("timevalue"));
                    timeHashMap.put("month", dateItem.getMonth());
                    timeHashMap.put("day", dateItem.getDay());
                    timeList.add(timeHashMap);
                    cal1.add(Calendar.MINUTE, 20);
                    if (cal1.getTime().getTime() >= cal2.getTime().getTime()) {
                        break;
                    }
                }

                // If the slot time has moved onto day 2 of the parsed base date, the label
                // switches to the next date item.
                if (cal1.get(Calendar.DATE) == 2) {
                    dateItem = dateItems.get(i + 1);
                }

                // Each slot map holds the HH:mm name and value, a "<month>/<day>,HH:mm" display
                // name and value, and the month and day. The "isShow" key is added once a slot has
                // been chosen.
                HashMap timeHashMap = new HashMap();
                timeHashMap.put("timename", sdf.format(cal1.getTime()));
                timeHashMap.put("timevalue", sdf.format(cal1.getTime()));
                timeHashMap.put("monthmDayTimeName", dateItem.getMonth() + "/" + dateItem.getDay() + "," + timeHashMap.get("timevalue"));
                timeHashMap.put("monthmDayTime", dateItem.getMonth() + "/" + dateItem.getDay() + "," + timeHashMap.get("timevalue"));
                timeHashMap.put("month", dateItem.getMonth());
                timeHashMap.put("day", dateItem.getDay());
                timeList.add(timeHashMap);
                cal1.add(Calendar.MINUTE, 20);
            }
            // The day group holds its slot list and its index as a string; a day with no slots
            // gets an empty list.
            dateHashMap.put("timelist", timeList);
            dateHashMap.put("page", "" + i);
        }

        // Reads arrayListItem each time it draws, so swapping that list and notifying this adapter
        // shows another day. A slot with "isShow" set to "1" is highlighted with a tick; the
        // others get a gray background.
        final BaseAdapter rightAdapter = new BaseAdapter() {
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

            @SuppressWarnings("deprecation")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view2 = View.inflate(mActivity, android.R.layout.simple_list_item_1, null);
                TextView txt = (TextView) view2.findViewById(android.R.id.text1);
                HashMap date = arrayListItem.get(position);
                txt.setText(date.get("timename") + "");
                if ("1".equals(date.get("isShow"))) {
                    txt.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                    txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.selected), null); //设置右图标
                    txt.setCompoundDrawablePadding(4);
                } else {
                    txt.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    txt.setTextColor(mActivity.getResources().getColor(R.color.tv_black_32));
                }
                return view2;
            }
        };

        /**
         * 时间适配器
         */
        class DateListAdapter extends BaseAdapter {

            /**
             * A one-time callback run while the last day row is being drawn, so the first day can
             * be selected once the list has been laid out.
             */
            private View.OnClickListener listener;

            public DateListAdapter(View.OnClickListener listener) {
                this.listener = listener;
            }

            @SuppressWarnings("unchecked")
            @Override
            public int getCount() {
                return timeGroups.size();
            }

            @Override
            public Object getItem(int position) {
                return timeGroups.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @SuppressWarnings({"unchecked", "deprecation"})
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                DateViewHolder viewHolder;
                if (convertView == null) {
                    // Unlike the other adapters, this one reuses convertView and keeps the text
                    // view in a holder.
                    viewHolder = new DateViewHolder(SubmitFragment_2.this);
                    convertView = View.inflate(mActivity, android.R.layout.simple_list_item_1, null);
                    viewHolder.dateText = (TextView) convertView.findViewById(android.R.id.text1);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (DateViewHolder) convertView.getTag();
                }
                HashMap dateHashMap = (HashMap) timeGroups.get(position);
                viewHolder.dateText.setText(dateHashMap.get("date") + "");
                // Drawing the last row runs the callback once; clearing it afterwards stops later
                // redraws from selecting day 0 again.
                if (listener != null && position >= timeGroups.size() - 1) {
                    listener.onClick(null);
                    listener = null;
                }
                return convertView;
            }
        }

        listviewleft.setAdapter(new DateListAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting waits until the rows are attached, so getChildAt(0) exists. It then
                // highlights day 0, loads its slots and attaches rightAdapter to the right list.
                listviewleft.post(new Runnable() {
                    @Override
                    public void run() {
                        TextView txt = (TextView) (listviewleft.getChildAt(0));
                        txt.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                        txt.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                        listviewleft.setItemChecked(0, true);
                        HashMap map2 = (HashMap) listviewleft.getAdapter().getItem(0);
                        arrayListItem = (List<HashMap<String, Object>>) map2.get("timelist");
                        listviewright.setAdapter(rightAdapter);
                        // A day with no slots shows the error text in place of slots.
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

        listviewleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets every day row to the unselected colours before highlighting the tapped
                // one.
                for (int i = 0; i < parent.getCount(); i++) {
                    TextView txt = (TextView) parent.getChildAt(i);
                    txt.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    txt.setTextColor(mActivity.getResources().getColor(R.color.tv_black_32));
                }
                TextView txt = (TextView) view;
                txt.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                txt.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                HashMap map = (HashMap) parent.getItemAtPosition(position);
                // Switching days only swaps the slot list and refreshes the adapter; the chosen
                // timeItem is kept.
                arrayListItem = (List<HashMap<String, Object>>) map.get("timelist");
                if (arrayListItem.size() == 0) {
                    errmsg.setVisibility(View.VISIBLE);
                    ((BaseAdapter) listviewright.getAdapter()).notifyDataSetChanged();
                } else {
                    errmsg.setVisibility(View.GONE);
                    ((BaseAdapter) listviewright.getAdapter()).notifyDataSetChanged();
                }
            }
        });

        listviewright.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the highlight flag on every slot of every day so that only one slot is
                // ever marked.
                for (Object m : timeGroups) {
                    List<HashMap> mapList = (List<HashMap>) ((HashMap) m).get("timelist");
                    for (HashMap map : mapList) {
                        map.put("isShow", "0");
                    }
                }

                // The slot map itself is stored, so setting "isShow" on it also marks it in the
                // right list.
                timeItem = (HashMap) arrayListItem.get(position);

                TextView serviceTime = (TextView) SkuUtils.getMyView(mView.findViewById(R.id.tv_time));
                // Shows the slot's display name in the time row; for a "send now" slot this is the
                // "send now" label instead of a date.
                serviceTime.setText(timeItem.get("monthmDayTimeName") + "");

                timeItem.put("isShow", "1");
                // With cancelling disabled, choosing a slot or tapping the close icon are the only
                // ways to close the sheet.
                bottomsheet.dismiss();
            }
        });
    }
}
