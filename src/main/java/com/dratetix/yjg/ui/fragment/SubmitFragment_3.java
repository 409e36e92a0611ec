/*
 * Builds a store order-confirmation screen and submits the order over Retrofit. The screen lists
 * the chosen products, an optional voucher row and a total row. onCreateView runs buildGoodsList,
 * then buildOrder, then initViews; buildOrder reads listBeans, and initViews binds the adapter to
 * that same list. A voucher choice arrives through setTypeObjectData type 2 or onActivityResult,
 * and each one rebuilds addSalesOrderPar and redraws the list. A bottom sheet of day pages and
 * 20-minute slots fills timeItem, which checkAndSubmit requires, along with a phone number, before
 * submitOrder posts the JSON and, on code "1000", routes to the pay screen.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.home.ShopHomeActivity;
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
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商家订单确认
 */
@NBSInstrumented
public class SubmitFragment_3 extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> implements View.OnClickListener {

    public static final String TAG = SubmitFragment_3.class.getSimpleName();

    /**
     * Assigned in initViews; applyCoupon and onActivityResult call notifyDataSetChanged on it, so
     * they rely on initViews having run first.
     */
    SubmitItemAdapter skuStoreSubmitFragmentBaseAdapter; // 适配器

    /**
     * Built once in onCreateView and shared by buildOrder and the adapter; item types set here are
     * 0 for products, 1 for the voucher row and 4 for the total row.
     */
    List<SKUProductList.ListBean> listBeans; // 列表包括: 商品 / 代金券 / 总计

    /**
     * Parsing a bare "HH:mm" string yields a Date on January 1, 1970, in the default time zone.
     * The slot logic in initBottomSheet compares and steps these Calendar values on that base day,
     * which is why a day-of-month of 2 there means midnight was crossed.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    /**
     * Written by the voucher row in getView, capped at the order total, and subtracted from the
     * pay amount that setTypeObjectData type 1 reports to the host activity.
     */
    double deductionValue = 0.0; // 抵扣了的金额

    private ListView listviewleft;  // 时间列表选择部分
    private ListView listviewright;

    View mView;

    /**
     * Controls how many day pages initBottomSheet builds and whether an "立即送出" slot is added.
     * Nothing in this class assigns it, so it stays 0, which gives two pages (today and tomorrow)
     * and no immediate slot.
     */
    private int type = 0; // 时间列表类型

    /**
     * The slot map picked in the right-hand list; it stays empty until a slot is tapped, and
     * checkAndSubmit blocks submission while it is empty.
     */
    HashMap<String, Object> timeItem = new HashMap<>(); // 选中的到店时间

    /**
     * The right-hand list's current data. It is replaced by reference with one day's "timelist",
     * so "isShow" flags set through it change the same maps held in initBottomSheet's allItem.
     */
    List<HashMap<String, Object>> arrayListItem = new ArrayList<>(); // 右侧时间列表数据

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
        // mView must exist before buildOrder, which looks up editText1 inside it.
        mView = inflater.inflate(R.layout.submit_fragment_3_layout, container, false);
        // Must come before buildOrder, which iterates listBeans to create the sales items.
        listBeans = buildGoodsList(); // 构建商品列表
        // Creates addSalesOrderPar before the adapter is attached, because the voucher row's click
        // handler and applyCoupon read its total amount.
        buildOrder();
        initViews();
        return mView;
    }

    // 填充数据
    private void initViews() {
        // bankInfo is read in submitOrder for every order, even when its row is hidden, so it has
        // to be bound here first.
        remark = (EditText) mView.findViewById(R.id.remark);
        aValueGw = (EditText) mView.findViewById(R.id.aValueGw);
        bankInfo = (EditText) mView.findViewById(R.id.bankInfo);
        // Visibility is set before the cache lookup. If no cache was saved or it lacks "UserGW",
        // the lookup throws, and the empty catch leaves both fields blank instead of failing the
        // screen.
        try {
            if (mylistener.getStoreInfo().isAValueProduct()) {
                ((ViewGroup)aValueGw.getParent()).setVisibility(View.VISIBLE);
                ((ViewGroup)bankInfo.getParent()).setVisibility(View.VISIBLE);
                String json = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "AValueCache", "");
                HashMap<String, String> map = CommonUtils.gson.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
                // The cached team code and bank info are prefilled only when they were saved by
                // the same logged-in user code, so another account on the device starts with empty
                // fields.
                if (map.get("UserGW").equals(LibraryApplication.getInstance().getUserBean().getCode())) {
                    aValueGw.setText(map.get("TeamCode"));
                    bankInfo.setText(map.get("BankInfo"));
                }
            } else {
                ((ViewGroup)aValueGw.getParent()).setVisibility(View.GONE);
                ((ViewGroup)bankInfo.getParent()).setVisibility(View.GONE);
            }
        } catch (Exception e) {}

        CircleImageView iv_store_logo = (CircleImageView) mView.findViewById(R.id.iv_store_logo);
        mView.findViewById(R.id.rl_send_or_takeup).setOnClickListener(this);
        Glide.with(mActivity).load(CommonUtils.checkNotNull(mylistener.getStoreInfo().getLogo())).into(iv_store_logo);
        TextView sm_name = (TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_store_name));
        sm_name.setText(mylistener.getStoreInfo().getName());

        // formatBusinessTime's result is shown here and is parsed again in initBottomSheet as
        // "start-end", with an optional "次日" marker on the end part.
        String openTimeStr = CommonUtils.formatBusinessTime(mylistener.getStoreInfo().getOpenTime(), mylistener.getStoreInfo().getCloseTime());
        ((TextView) CommonUtils.checkNotNull(mView.findViewById(R.id.tv_business_time)))
                .setText(String.format("营业时间: %s", openTimeStr));

        ListViewForScrollView list_view = (ListViewForScrollView) mView.findViewById(R.id.lv_order_goods_list);
        // The same listBeans instance is handed to the adapter, so rebuilding the order and
        // calling notifyDataSetChanged redraws these rows with the new voucher state.
        list_view.setAdapter(skuStoreSubmitFragmentBaseAdapter = new SubmitItemAdapter(listBeans));
        list_view.setTouchEvent(false);

        // sdf.parse in initBottomSheet throws ParseException when the business hours are not in
        // HH:mm form. Catching it here still lets the screen open, but the sheet may then be
        // missing or only partly wired.
        try {
            initBottomSheet();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 选取满足金额门槛的代金券, 然后重新构建订单
    private void applyCoupon(CouponCashBean bean) {
        // Picks the first voucher, in list order, whose payment threshold is at or below the order
        // total. With a total of 80 and thresholds 100 then 50, the second voucher is chosen. Any
        // exception, such as a null list, is swallowed.
        try {
            if (isManualSelectCoupon) {
                for (CouponCashBean.ListBean listBean : bean.getList()) {
                    // Manual mode: the first match is applied and the method returns at once, so
                    // no later voucher is considered.
                    if (addSalesOrderPar.getTotalAmount() >= listBean.getPaymentAmountThreshold()) {
                        cListBean = listBean;
                        buildOrder();
                        skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Manual mode with no match: a placeholder with voucher type -1 replaces the
                // choice, and buildOrder treats -1 as "no voucher" and clears the voucher fields.
                cListBean = new CouponCashBean.ListBean();
                cListBean.setVoucherType(-1);
                buildOrder();
                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
            } else {
                // Automatic mode: when nothing qualifies, cListBean keeps its previous value,
                // whether null or an earlier voucher, and the order is still rebuilt.
                for (CouponCashBean.ListBean listBean : bean.getList()) {
                    if (addSalesOrderPar.getTotalAmount() >= listBean.getPaymentAmountThreshold()) {
                        cListBean = listBean;
                        break;
                    }
                }
                buildOrder();
                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
            }
        } catch (Exception e){}
    }

    // 构建列表包括: 商品 / 代金券 / 总计
    private List<SKUProductList.ListBean> buildGoodsList() {
        // Only products with a quantity above zero become rows. Each one is tagged as item type 0
        // so buildOrder and the adapter treat it as a product.
        List<SKUProductList.ListBean> productList = new ArrayList<>();
        for (SKUProductList.ListBean listBean : ((SkuStoreFragmentRootListener) mylistener).getData()) {
            if (listBean.getCommoditynum() > 0) { // 数量大于0
                listBean.setItemType(0);
                productList.add(listBean);
            }
        }
        // The voucher row is added only when ShopHomeActivity.supportRcCategory is empty; the same
        // test picks product type 0 or 4 in buildOrder and pay action 0 or 2 after submission.
        if(TextUtils.isEmpty(ShopHomeActivity.supportRcCategory)){
            SKUProductList.ListBean coupon = new SKUProductList.ListBean();
            coupon.setItemType(1);
            productList.add(coupon); // 代金券
        }
        // The total row is appended unconditionally and is therefore always last, which is why the
        // adapter hides the divider on the final position.
        SKUProductList.ListBean coupon = new SKUProductList.ListBean();
        coupon.setItemType(4);
        productList.add(coupon); // 总计
        return productList;
    }

    // 提交订单 && 数据构造
    private void submitOrder(String remark) {
        // remark is the combined time-and-remark string from checkAndSubmit. These fields are set
        // on the current addSalesOrderPar, so no buildOrder may run between checkAndSubmit and
        // this call, or the new object would lose them.
        addSalesOrderPar.setRemark(remark);
        addSalesOrderPar.setBankInfo(bankInfo.getText().toString());
        // For these products a team code is required. A blank one shows a toast and returns before
        // any loading dialog or request, so nothing needs to be dismissed.
        if (mylistener.getStoreInfo().isAValueProduct()) {
            String AValueGw  = aValueGw.getText().toString().trim();
            if (TextUtils.isEmpty(AValueGw)) {
                Toast.makeText(mActivity.getBaseContext(), "编号不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            addSalesOrderPar.setTeamCode(AValueGw);
            HashMap<String, String> map = new HashMap<>();
            map.put("UserGW", LibraryApplication.getInstance().getUserBean().getCode());
            map.put("TeamCode", addSalesOrderPar.getTeamCode());
            map.put("BankInfo", addSalesOrderPar.getBankInfo());
            // The cache is written before the request is sent, so the entries are kept even if the
            // submission later fails; initViews reads them back under the same keys.
            PreferenceUtils.setPrefString(mActivity, "GwkeyPref", "AValueCache", CommonUtils.gson.toJson(map));
        }

        CommonUtils.log("添加订单", CommonUtils.gson.toJson(addSalesOrderPar));
        // The loading dialog is dismissed at the start of onResponse and in onFailure, so it
        // closes on both paths.
        TipDialogHelper.getInstance().showLoading(mActivity, "订单提交中 ...");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(addSalesOrderPar));
        Call<SkuBaseResponse<String>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().addSalesOrder(requestBody);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                try {
                    // Dismissed before the body is read, so the dialog still closes if a null body
                    // or a parse error jumps to the catch below.
                    TipDialogHelper.dismissDialog();

                    // "1000" is the only code treated as success. Any other code shows the
                    // server's description in a one-button tip that only closes itself.
                    if ("1000".equals(response.body().code)) {
                        String resData = response.body().getResData();
                        PayActivityNewPar payActivityNewPar = new PayActivityNewPar();

                        // The response's resData string is passed as-is to DetailByCodeBean and
                        // carried to the pay screen through ARouter as a Serializable extra.
                        DetailByCodeBean detailByCodeBean = new DetailByCodeBean(resData);
                        payActivityNewPar.setDetailByCodeBean(detailByCodeBean);
                        if(TextUtils.isEmpty(ShopHomeActivity.supportRcCategory)){
                            payActivityNewPar.setAction(0);
                        }else {
                            payActivityNewPar.setAction(2);
                        }
                        ARouter.getInstance()
                                .build("/PayActivityNew/").withSerializable("PayActivityNewPar", payActivityNewPar).navigation();
                    } else {
                        TipDialogHelper.getInstance().showOneButtonTip(mActivity, "", response.body().getDescription(), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                TipDialogHelper.dismissDialog();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Reached when the body is null or building the pay parameters throws; the
                    // user gets the same retry toast as on a network failure.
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

    /**
     * Clears the host activity's refresh flag through BaseNewActivity before starting PayActivity
     * with the bean under "PayActivityBean"; the cast requires the host to be a BaseNewActivity.
     */
    private void gotoPayActivity(PayActivityBean bean) {
        ((BaseNewActivity) mActivity).setNeedRefresh(false);
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("PayActivityBean", bean);
        mActivity.startActivity(intent);
    }

    // 构造 数据对象
    private AddStagesOrder addSalesOrderPar;

    /**
     * Null means no voucher was picked or none matched; a voucher type of -1 marks an explicit "no
     * voucher" placeholder; anything else is the applied voucher. Set by applyCoupon and
     * onActivityResult.
     */
    private CouponCashBean.ListBean cListBean;

    EditText aValueGw;
    EditText bankInfo;

    // 构造订单数据
    private void buildOrder() {
        // A fresh request object is created on every rebuild, so fields left unset here, such as
        // voucher type in the no-voucher branch, fall back to the object's defaults.
        addSalesOrderPar = new AddStagesOrder();
        // Product type precedence: these products get 5; otherwise a scheme source of 1 or 2 gets
        // 1; otherwise it is 0 or 4, depending on whether supportRcCategory is empty.
        if (mylistener.getStoreInfo().isAValueProduct()) {
            addSalesOrderPar.setProductType(5);
        } else if (ShopHomeActivity.scheme.getSource() == 1 || ShopHomeActivity.scheme.getSource() == 2) {
            addSalesOrderPar.setProductType(1);
        } else {
            if(TextUtils.isEmpty(ShopHomeActivity.supportRcCategory)){
                addSalesOrderPar.setProductType(0);
            }else {
                addSalesOrderPar.setProductType(4);
            }
        }

        List<AddSalesOrderPar.SalesItem> list = new ArrayList<>();
        // Only item-type-0 rows become sales items; the voucher and total rows are skipped.
        for (SKUProductList.ListBean listBean : listBeans) {
            if (listBean.getItemType() == 0) {
                AddSalesOrderPar.SalesItem salesItem = new AddSalesOrderPar.SalesItem();
                salesItem.setLineID(1);
                salesItem.setQuantity(listBean.getCommoditynum());
                // The line total is quantity times the parsed default price; for example, 3 ×
                // "12.50" gives 37.5. defaultPrice must parse as a double, or a
                // NumberFormatException leaves buildOrder.
                salesItem.setTotalAmount(CommonUtils.multiply(listBean.getCommoditynum(), Double.parseDouble(listBean.getDefaultPrice())));
                salesItem.setUnitPrice(Double.parseDouble(listBean.getDefaultPrice()));
                salesItem.setProductUID(listBean.getUniqueID());
                salesItem.setProductName(listBean.getName());
                list.add(salesItem);
            }
        }

        // The user UID comes from app-wide preferences, while the store and outlet UIDs come from
        // the listener's store info.
        String uid = PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(), "GwkeyPref", "uid", "");
        String supid = mylistener.getStoreInfo().getStoreUID();
        String stoid = mylistener.getStoreInfo().getSalesOutletUID();
        double FreeDeliveryLine = Double.valueOf(mylistener.getStoreInfo().getMinAmountOfFreeDelivery()); // 满多少元包邮

        addSalesOrderPar.setUserUID(uid);
        addSalesOrderPar.setStoreUID(supid);
        addSalesOrderPar.setSalesOutletUID(stoid);
        addSalesOrderPar.setClientSource("2");
        addSalesOrderPar.setSalesOutletType("1");
        addSalesOrderPar.setSalesItems(list);
        // Both totals come from the listener, not from the sales items summed above. Only the pay
        // amount goes through roundAmount.
        addSalesOrderPar.setTotalAmount(mylistener.getOrderTotalMoney());
        // The pay amount sent here is the listener's value; the voucher deduction is sent
        // separately as voucherAmount and is not subtracted at this point.
        addSalesOrderPar.setPayAmount(CommonUtils.roundAmount(mylistener.getOrderPayMoney()));
        addSalesOrderPar.setDeliverMethodType("3");
        // Voucher fields are filled only for a real voucher. The amount is sent as a string built
        // by concatenation, so a deduction of 5.0 becomes "5.0".
        if (cListBean != null && cListBean.getVoucherType() != -1) {
            addSalesOrderPar.setVoucherType(cListBean.getVoucherType());
            addSalesOrderPar.setVoucherUID(cListBean.getVoucherUID());
            addSalesOrderPar.setVoucherAmount(cListBean.getDeductionValue()+"");
        } else {
            addSalesOrderPar.setVoucherUID(null);
            addSalesOrderPar.setVoucherAmount(null);
        }

        // Lets the host redraw its bottom bar after each rebuild, including every voucher change.
        mylistener.refreshmBottomRelativeLayout();
        // The contact-number field is reloaded from the decrypted stored phone on every rebuild.
        // When a stored number exists, any edit typed before a voucher change is replaced, and the
        // cursor is moved to the end.
        moneyEditText = (EditText) mView.findViewById(R.id.editText1);
        String s = SkuUtils.decryptStr(PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "phone", ""));
        if (!TextUtils.isEmpty(s)) {
            moneyEditText.setText(s);
            moneyEditText.setSelection(s.length());
        }
    }

    /**
     * Holds the contact number that checkAndSubmit requires and copies into the order's mobile
     * field.
     */
    EditText moneyEditText;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.fragment_sku_order_goods_btn_settlement: // 提交订单
                checkAndSubmit();
                break;
            // This voucher picker is started without a result code and is given the store UID. The
            // voucher row in the adapter instead uses the sales-outlet UID and request code 444.
            case R.id.rl_coupon:
                Intent i = new Intent(mActivity,
                        SelectCouponActivity.class);
                i.putExtra("SuperMarketUID", mylistener.getStoreInfo().getStoreUID());
                i.putExtra("TotalMoney",
                        addSalesOrderPar.getTotalAmount());
                startActivity(i);
                break;
            // bottomsheet is null if initBottomSheet threw before creating it; the empty catch
            // absorbs the resulting exception.
            case R.id.rl_send_or_takeup:
                try {
                    bottomsheet.show();
                } catch (Exception e){ }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Set from the "notUse" extra in onActivityResult; it only changes the voucher row's label,
     * and only while cListBean is null.
     */
    private boolean mNotUse; // 是否选择不使用代金券

    private void checkAndSubmit() {
        // Checks run in a fixed order: arrival time first, then phone number. Only when both are
        // present does the order get its mobile number and get submitted.
        if(timeItem == null || timeItem.size() == 0) {
            Toast.makeText(mActivity.getBaseContext(), "请选择到店时间", Toast.LENGTH_LONG).show();
        } else {
            if (TextUtils.isEmpty(moneyEditText.getText().toString())) {
                Toast.makeText(mActivity.getBaseContext(), "请输入联系电话", Toast.LENGTH_LONG).show();
            } else {
                // The mobile number is set on the current addSalesOrderPar just before
                // submitOrder; a rebuild after this point would discard it.
                addSalesOrderPar
                        .setMobileNo(moneyEditText.getText()
                                .toString());
                // monthmDayTime has the form month/day,HH:mm, as built in initBottomSheet.
                String monthmDayTime = "" + timeItem.get("monthmDayTime");
                String remark = CommonUtils.getViewValue(this.remark, String.class);

                // With a remark the result is the time, then "&&", then the remark; without one it
                // is the time alone. Both forms go into the order's remark field.
                String moreMessage = "";
                if (!TextUtils.isEmpty(remark)) {
                    moreMessage = moreMessage + this.remark.getText().toString();
                    moreMessage = monthmDayTime + "&&" + moreMessage;
                } else {
                    moreMessage = monthmDayTime;
                }
                submitOrder(moreMessage);
            }
        }
    }

    /**
     * Set to true when the voucher row is tapped; it switches applyCoupon's no-match handling from
     * keeping the old voucher to installing the type -1 placeholder.
     */
    private boolean isManualSelectCoupon = false; // 是否手动选择

    @Override
    public void setTypeObjectData(int type, Object... data) {
        // Type 1 pushes totals to the host, and type 2 carries a CouponCashBean in data[0].
        super.setTypeObjectData(type, data);
        CommonUtils.log("SubmitFragment_3", "用户切换到当前Fragment页面了 需要去掉运费null");
        // Runs only while the fragment is visible. It sends the pay amount minus deductionValue
        // under key 1, for example 100 − 20 = 80 along with 20, then sends this fragment under key
        // 2.
        if (type == 1) {
            if (isUserVisible()) {
                try {
                    // The host activity must implement CallbackData2; if the cast fails, the empty
                    // catch skips both callbacks.
                    CallbackData2 callbackData2 = (CallbackData2) mActivity;
                    callbackData2.setCallbackData2(1, CommonUtils.subtract(mylistener.getOrderPayMoney(), deductionValue), deductionValue);
                    callbackData2.setCallbackData2(2, this);
                } catch (Exception e){}
                CommonUtils.log("SubmitFragment_3", "用户切换到当前Fragment页面了 需要去掉运费");
            }
        } else if (type == 2) {
            // data[0] must be a CouponCashBean; applyCoupon then selects from its list and
            // rebuilds.
            CouponCashBean bean = (CouponCashBean) data[0];
            applyCoupon(bean);
        }
    }

    // 订单列表适配器
    class SubmitItemAdapter extends BaseAdapter {
        /**
         * Wraps the shared listBeans list. getView inflates a new row on every call instead of
         * reusing convertView, so no per-row state carries over between redraws.
         */
        List<SKUProductList.ListBean> mDatas;

        public SubmitItemAdapter(List<SKUProductList.ListBean> datas) {
            this.mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public SKUProductList.ListBean getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh inflate per call means the visibility, drawable and listener changes below
            // cannot leak into other rows.
            convertView = View.inflate(mActivity, R.layout.shop_home_commodity_submit_item,
                    null);
            SKUProductList.ListBean listBean = mDatas.get(position);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView num = (TextView) convertView.findViewById(R.id.num);
            TextView money = (TextView) convertView.findViewById(R.id.money);
            View bottonline = convertView.findViewById(R.id.botton_line);

            // The last row, always the total row from buildGoodsList, draws without a bottom
            // divider.
            if (position >= mDatas.size() - 1) {
                bottonline.setVisibility(View.GONE);
            }
            switch (listBean.getItemType()) { // 0 商品 / 1 代金券 / 2 优惠券 / 4 总计 / 6 红包
                case 0:
                    name.setText(listBean.getName());
                    num.setText("x" + listBean.getCommoditynum());
                    money.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(Double.parseDouble(listBean.getDefaultPrice())));
                    break;
                case 1:
                    name.setText("代金券");
                    num.setVisibility(View.INVISIBLE);
                    Drawable mDrawable = getResources().getDrawable(R.mipmap.right_arrow);
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    money.setCompoundDrawables(null, null, mDrawable, null);
                    money.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_5));
                    money.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // Marks the next voucher result as a manual choice before opening the
                            // picker.
                            isManualSelectCoupon = true;
                            Intent i = new Intent(mActivity, SelectCouponCashActivity.class);
                            // The picker gets the outlet UID, the current voucher UID for
                            // preselection, and the order total, which is read inside a try
                            // because addSalesOrderPar may be null.
                            i.putExtra("SuperMarketUID", mylistener.getStoreInfo().getSalesOutletUID());
                            i.putExtra("checkVoucherUID", cListBean == null ? null : cListBean.getVoucherUID());
                            try {
                                i.putExtra("PayAmount", addSalesOrderPar.getTotalAmount());
                            } catch (Exception e) {
                                CommonUtils.log("报错信息", e.getLocalizedMessage());
                            }
                            // The picker's reply reaches onActivityResult, which acts on a result
                            // code of 444.
                            startActivityForResult(i, 444);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    // With no voucher, the label reads "暂无可用", or "未选择" when the user chose not to
                    // use one, and the deduction resets to 0.
                    if (cListBean == null) {
                        money.setText("暂无可用");
                        if (mNotUse) {
                            money.setText("未选择");
                        }
                        deductionValue = 0.0;
                    } else {
                        // The deduction is capped at the order total. A 50 voucher on a 30 order
                        // gives a deductionValue of 30 and shows −30, so the pay amount reported
                        // to the host cannot go below zero.
                        if (cListBean.getDeductionValue() > mylistener.getOrderTotalMoney()) {
                            deductionValue = mylistener.getOrderTotalMoney();
                            money.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(mylistener.getOrderTotalMoney()));
                        } else {
                            deductionValue = cListBean.getDeductionValue();
                            money.setText("-" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(cListBean.getDeductionValue()));
                        }
                    }
                    // Runs after deductionValue is updated, so each redraw of the voucher row
                    // reports the current net pay amount to the host.
                    setTypeObjectData(1);
                    break;
                case 2:
                    name.setText("优惠券");
                    num.setVisibility(View.INVISIBLE);
                    Drawable mDrawable1 = getResources().getDrawable(
                            R.mipmap.right_arrow);
                    mDrawable1.setBounds(0, 0,
                            mDrawable1.getMinimumWidth(),
                            mDrawable1.getMinimumHeight());
                    money.setCompoundDrawables(null, null, mDrawable1, null); // 设置右图标
                    money.setCompoundDrawablePadding(mActivity
                            .getResources()
                            .getDimensionPixelSize(
                                    R.dimen.basic_space_size_5));
                    money.setText("未选择");
                    break;
                case 3:
                    break;
                case 4:
                    name.setVisibility(View.INVISIBLE);
                    num.setVisibility(View.INVISIBLE);
                    // The total row shows the order total before any voucher deduction, formatted
                    // with fmtMicrometer after the currency symbol.
                    String content = "总计 " + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(CommonUtils.add(mylistener.getOrderTotalMoney(), 0.0));
                    SpannableString spannableString = new SpannableString(content);
                    RelativeSizeSpan sizeSpan0 = new RelativeSizeSpan(1.0f);
                    RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.5f);
                    // "总计 " takes indices 0 to 2. The symbol spans from 3 to 3 plus its length at
                    // normal size, and the amount after it is drawn 1.5 times larger; with a
                    // one-character symbol the amount starts at index 4.
                    spannableString.setSpan(sizeSpan0, 3, UserConfigure.currencySymbol.length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(sizeSpan1, UserConfigure.currencySymbol.length() + 3, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    money.setText(spannableString);
                    money.setTextColor(mActivity.getResources().getColor(
                            R.color.cp_color_gray_dark));
                    break;
                case 5:
                    break;
                case 6: // 红包
                    name.setText("红包");
                    num.setVisibility(View.INVISIBLE);
                    Drawable mDrawable2 = getResources().getDrawable(
                            R.mipmap.right_arrow);
                    mDrawable2.setBounds(0, 0,
                            mDrawable2.getMinimumWidth(),
                            mDrawable2.getMinimumHeight());
                    money.setCompoundDrawables(null, null, mDrawable2, null);
                    money.setCompoundDrawablePadding(mActivity
                            .getResources()
                            .getDimensionPixelSize(
                                    R.dimen.basic_space_size_5));
                    money.setText("未选择");
                    money.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // Opened with request code 445; onActivityResult reacts only to a
                            // result code of 444.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code, not the request code, so the voucher picker must
        // finish with a result code of 444 for its choice to be applied.
        switch (resultCode) {
            case 444:
                // The chosen voucher comes back under the extra key "Intent" and may be null; the
                // order is then rebuilt and the list redrawn so the voucher row recomputes the
                // deduction.
                cListBean = (CouponCashBean.ListBean)data.getSerializableExtra("Intent");
                mNotUse = data.getBooleanExtra("notUse", false);
                CommonUtils.log("代金卷", CommonUtils.gson.toJson(cListBean));
                buildOrder();
                skuStoreSubmitFragmentBaseAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void initBottomSheet() throws Exception {
        // 底部弹层的实现
        bottomSheetDialog = LayoutInflater.from(mActivity).inflate(R.layout.item_washcarbootomsheet, null); // 获取BottomSheetDialog的布局
        // Created after the inflate; if anything below throws, bottomsheet exists but the lists
        // may be left unwired.
        bottomsheet = new BottomSheetDialog(mActivity);
        bottomsheet.setContentView(bottomSheetDialog);
        // Not cancelable, so the close icon or picking a slot are the ways out.
        bottomsheet.setCancelable(false); // 不可取消
        final TextView errmsg = (TextView) bottomSheetDialog.findViewById(R.id.errmsg);
        TextView tv = (TextView) bottomSheetDialog.findViewById(R.id.title);
        tv.setText("到店时间");

        ImageView close = (ImageView) bottomSheetDialog.findViewById(R.id.close);
        listviewleft = (ListView) bottomSheetDialog.findViewById(R.id.listviewleft);
        listviewright = (ListView) bottomSheetDialog.findViewById(R.id.listviewright);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (bottomsheet != null && bottomsheet.isShowing()) {
                    bottomsheet.dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Three day entries are fetched although at most two pages are built; the third lets the
        // midnight rollover below read lists.get(i + 1) when i is 1.
        final List<DateItem> lists = CommonUtils.getNextDays(3);

        final List<HashMap<String, Object>> allItem = new ArrayList<HashMap<String, Object>>();
        // The page count is 2 when type is 0 and 1 for any other type; page 0 is today and page 1
        // is tomorrow.
        for (int i = 0; i < (type == 0 ? 2 : (type == 1 ? 1 : (type == 2 ? 1 : 1))); i++) {
            // Each page is a map holding "date" (label), "timelist" (slots) and "page" (index as a
            // string).
            DateItem dateItem = lists.get(i);
            HashMap<String, Object> map = new HashMap<>();
            allItem.add(map);
            String openTimeStr = CommonUtils.formatBusinessTime(mylistener.getStoreInfo().getOpenTime(), mylistener.getStoreInfo().getCloseTime());

            String[] split = openTimeStr.split("-"); // 开始-结束
            Calendar begin = Calendar.getInstance();
            begin.setTime(sdf.parse(split[0]));

            Calendar end = Calendar.getInstance();
            // An end part marked "次日" means closing time falls on the next day. For today the
            // window is then cut at 23:59, and the marker is stripped for the tomorrow page.
            String endTime = split[1];
            int days = 0;
            if (endTime.contains("次日")) {
                days = 1;
                endTime = endTime.replace("次日", "");
                end.setTime(sdf.parse("23:59"));
            } else {
                end.setTime(sdf.parse(split[1]));
            }

            // If the end is not after the start, for example 22:00–02:00 with no marker, one day
            // is added to the end so the slot loop has a positive range.
            if (end.getTime().getTime() <= begin.getTime().getTime()) {
                end.add(Calendar.DATE, 1);
            }

            Calendar start = null;

            if (i == 0) { // 当天
                Calendar sd = Calendar.getInstance();
                String format = sdf.format(new Date()); // 当前时间
                sd.setTime(sdf.parse(format));
                // Today's first slot is the later of the current time and opening time, plus 10
                // minutes. With opening at 09:00, the current time 08:30 gives 09:10, and 14:05
                // gives 14:15; both sides are parsed through sdf so they share the base day.
                if (sd.getTime().getTime() < begin.getTime().getTime()) {
                    start = begin;
                } else {
                    start = sd;
                }
                start.add(Calendar.MINUTE, 10);
                map.put("date", "今天" + CommonUtils.formatDate(dateItem.getDate()));
            } else {// 明天
                // Tomorrow with a "次日" end runs from 00:00 to the stripped end time. For
                // "09:00-次日02:00" this gives 00:00 through 01:40; without the marker it runs from
                // opening to closing.
                if (days != 0) {
                    start = Calendar.getInstance();
                    start.setTime(sdf.parse("00:00"));
                } else {
                    start = Calendar.getInstance();
                    start.setTime(sdf.parse(split[0]));
                }
                // Resets the end to the plain end time on the base day, replacing any day added at
                // the overflow check above.
                end.setTime(sdf.parse(endTime));
                map.put("date", "明天" + CommonUtils.formatDate(dateItem.getDate()));
            }

            final List<HashMap<String, Object>> timelist = new ArrayList<>();
            // Slots are produced every 20 minutes while the start is before the end, so a slot
            // that lands exactly on the end time is excluded.
            while (start.getTime().getTime() < end.getTime().getTime()) {
                // Adds the immediate option only on day 0, only as the first entry, and only for
                // types 1 and 2. The start then advances one step, and the loop exits if that
                // reaches the end.
                if (((type == 1
                        || type == 2) && i == 0 && timelist.size() == 0)) {
                    HashMap<String, Object> itemmap = new HashMap<>();
                    itemmap.put("timename", "立即送出");
                    itemmap.put("monthmDayTimeName", "立即送出");
                    itemmap.put("timevalue", sdf.format(start.getTime()));
                    itemmap.put("monthmDayTime", dateItem.getMonth() + "/" + dateItem.getDay() + "," + itemmap.get("timevalue"));
                    itemmap.put("month", dateItem.getMonth());
                    itemmap.put("day", dateItem.getDay());
                    timelist.add(itemmap);
                    start.add(Calendar.MINUTE, 20);
                    if (start.getTime().getTime() >= end.getTime().getTime()) {
                        break;
                    }
                }
                // Because parsed times sit on day 1 of the base month, a day-of-month of 2 means
                // the slot passed midnight. Such slots are labelled with the following DateItem.
                if (start.get(Calendar.DATE) == 2) {
                    dateItem = lists.get(i + 1);
                }
                // Every slot stores its time, a "month/day,HH:mm" string used as both the display
                // label and the submitted value, and the month and day numbers.
                HashMap<String, Object> itemmap = new HashMap<>();
                itemmap.put("timename", sdf.format(start.getTime()));
                itemmap.put("timevalue", sdf.format(start.getTime()));
                itemmap.put("monthmDayTimeName", dateItem.getMonth() + "/" + dateItem.getDay() + "," + itemmap.get("timevalue"));
                itemmap.put("monthmDayTime", dateItem.getMonth() + "/" + dateItem.getDay() + "," + itemmap.get("timevalue"));
                itemmap.put("month", dateItem.getMonth());
                itemmap.put("day", dateItem.getDay());
                timelist.add(itemmap);
                start.add(Calendar.MINUTE, 20); // 每一个时间段 间隔
            }
            map.put("timelist", timelist);
            map.put("page", i + "");
        }

        final BaseAdapter rightadapter = new BaseAdapter() {

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Reads the arrayListItem field at render time, so swapping that field and
                // notifying the adapter is enough to show another day's slots.
                view = View.inflate(mActivity, android.R.layout.simple_list_item_1, null);
                TextView itemView = (TextView) view.findViewById(android.R.id.text1);

                HashMap<String, Object> item = arrayListItem.get(position);
                itemView.setText(item.get("timename") + "");
                // A slot whose "isShow" is "1" is drawn cyan with a selected icon; every other
                // slot gets a gray background and dark text.
                if ("1".equals(item.get("isShow"))) {
                    itemView.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                    Drawable mDrawable2 = getResources().getDrawable(
                            R.mipmap.selected);
                    itemView.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable2, null);
                    itemView.setCompoundDrawablePadding(4);
                } else {
                    itemView.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    itemView.setTextColor(mActivity.getResources().getColor(R.color.tv_black_32));
                }
                return view;
            }

            @Override
            public long getItemId(int id) {
                return 0;
            }

            @Override
            public Object getItem(int id) {
                return null;
            }

            @Override
            public int getCount() {
                return arrayListItem.size();
            }
        };

        class MyAdapter extends BaseAdapter {

            View.OnClickListener listener;

            public MyAdapter(View.OnClickListener listener) {
                this.listener = listener;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                HashMap<String, Object> item;
                TextView itemView;
                TimeViewHolder viewHolder;
                // Reuses recycled rows through TimeViewHolder; only the day label changes per
                // position.
                if (view == null) {
                    viewHolder = new TimeViewHolder();
                    view = View.inflate(mActivity, android.R.layout.simple_list_item_1, null);
                    itemView = (TextView) view.findViewById(android.R.id.text1);
                    viewHolder.itemView = itemView;
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (TimeViewHolder) view.getTag();
                }
                item = allItem.get(position);
                itemView = viewHolder.itemView;
                itemView.setText(item.get("date") + "");
                // 最后一项绘制完成后回调一次
                if (listener != null && position >= allItem.size() - 1) {
                    // The listener fires once, when the last day row is first rendered, and is
                    // then cleared. It serves as a hook for selecting the first day once the list
                    // has laid out.
                    listener.onClick(null);
                    listener = null;
                }
                return view;
            }

            @Override
            public long getItemId(int id) {
                return 0;
            }

            @Override
            public Object getItem(int id) {
                return allItem.get(id);
            }

            @Override
            public int getCount() {
                return allItem.size();
            }

        }

        listviewleft.setAdapter(new MyAdapter(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                listviewleft.post(new Runnable() {
                    @Override
                    public void run() {
                        // 设置第一个listview的第一个item选中
                        TextView childAt = (TextView) listviewleft.getChildAt(0);
                        // Posted so the row views exist. getChildAt(0) is the first visible row,
                        // which here is the first day.
                        childAt.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                        childAt.setTextColor(mActivity.getResources().getColor(R.color.cyan));
                        listviewleft.setItemChecked(0, true);

                        // 读取左边第一项对应的时间列表
                        ListAdapter adapter = listviewleft.getAdapter();
                        // Loads the first day's slots into the right-hand list. The error text
                        // appears when that day has no slots, such as today after closing time.
                        HashMap<String, Object> item = (HashMap<String, Object>) adapter.getItem(0);
                        arrayListItem = (List<HashMap<String, Object>>) item.get("timelist");
                        listviewright.setAdapter(rightadapter);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);

                // 先去恢复状态
                for (int i = 0; i < parent.getCount(); i++) {
                    // Resets every day row by child index, which relies on each row being a
                    // laid-out child; the loop builds at most two rows.
                    TextView childAt = (TextView) parent.getChildAt(i);
                    childAt.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    childAt.setTextColor(mActivity.getResources().getColor(R.color.tv_black_32));
                }

                TextView itemView = (TextView) view;
                itemView.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                itemView.setTextColor(mActivity.getResources().getColor(R.color.cyan));

                // 切换右边的时间列表, 然后更新adapter
                HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
                // Points arrayListItem at the tapped day's slots and shows the error text if that
                // list is empty, then redraws the right-hand list.
                arrayListItem = (List<HashMap<String, Object>>) item.get("timelist");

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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);

                for (HashMap<String, Object> map : allItem) {
                    // Clears "isShow" on every slot of every day before marking the new one, so at
                    // most one slot is highlighted across both days.
                    List<HashMap<String, Object>> o = (List<HashMap<String, Object>>) map.get("timelist");
                    for (HashMap<String, Object> itemmap : o) {
                        itemmap.put("isShow", "0");
                    }
                }
                // The chosen slot map becomes timeItem; its "monthmDayTimeName" is shown in
                // tv_time, and its "monthmDayTime" is later submitted with the order.
                timeItem = arrayListItem.get(position);
                TextView shutDIsplayTime = (TextView) SkuUtils.getMyView(mView.findViewById(R.id.tv_time));

                shutDIsplayTime.setText(timeItem.get("monthmDayTimeName") + "");
                // Because timeItem is the same map stored in allItem, this flag stays visible when
                // the sheet is reopened or the user switches days.
                timeItem.put("isShow", "1");
                bottomsheet.dismiss();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * Null until initBottomSheet creates it; bottomSheetDialog holds the inflated content view,
     * not a dialog.
     */
    BottomSheetDialog bottomsheet;
    View bottomSheetDialog;
    EditText remark;

    /**
     * Row cache for the day-list adapter; it holds the single text view of
     * android.R.layout.simple_list_item_1.
     */
    class TimeViewHolder {
        TextView itemView;
    }
}
