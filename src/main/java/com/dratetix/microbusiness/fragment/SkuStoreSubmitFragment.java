package com.dratetix.microbusiness.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.ui.activity.AddressManageActivity;
import com.dratetix.yjg.ui.activity.PayActivity;
import com.dratetix.microbusiness.adapter.SkuStoreSubmitAdapter;
import com.dratetix.microbusiness.data.bean.DetailByCodebean;
import com.bellavio.library.bean.PayActivityBean;
import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.requestjsonbean.AddSalesOrderPar;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.microbusiness.util.SkuGoodsInfoManagerUtil;
import com.dratetix.microbusiness.widget.SkuHeadView;
import com.dratetix.sku.bean.AddressListInfo;
import com.dratetix.sku.net.HttpsInterfaceManager;
import com.dratetix.sku.net.HttpsUtil;
import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.sku.net.SkuRetrofitManage;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.bean.AddressInfo;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.PreferenceUtils;
import com.dratetix.yjg.util.RegionUtils;
import com.dratetix.yjg.util.TimeUtil;
import com.dratetix.yjg.widget.DateTimePickerDialog;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.TitleBarView;
import com.dratetix.yjg.widget.ToastDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkuStoreSubmitFragment extends SkuStoreFragmentRoot {
    public static final String TAG = "SkuStoreSubmitActivity";
    /**
     * Passed to startActivityForResult when opening the address screen. onActivityResult compares
     * the returned result code against this same value.
     */
    private static final int UPDATE_INFO = 0x01; //更新地址
    private static final int REMOVE_INFO = 0x02; //删除地址
    /**
     * Sent unchanged as the fulfilment argument of HttpsInterfaceManager.addSalesOrder. butEvent
     * reads it to decide whether the pay button shows and which checks run on submit.
     */
    private int chooseStyle = 0; //0未选择、1到店自取、2配送
    private AddSalesOrderPar addSalesOrderPar;
    /**
     * Parsed in onCreate, with 0.0 used when the source string is null or empty. deliveryMin is
     * shown as the free-delivery threshold, deliveryFee is sent with the order, and
     * deliveryStartAmount is shown only when the fee is 0.
     */
    private Double deliveryMin, deliveryFee,  deliveryStartAmount;
    private String mTotalMoney = "";
    private String[] goodsInfo = new String[2];
    private ListViewForScrollView mListView;
    private SkuStoreSubmitAdapter mAdapter;
    private SkuHeadView mHeadView;
    private TextView mTvTotalMoney, mTvTotalNum, mTvEnough, mBtnSubmit;
    private View mView;
    private TitleBarView titleBarView;
    private AddressInfo mAddressInfo = null;
    /**
     * Store type parsed from the data in onCreate. Only type 1 can offer delivery; types 2, 3 and
     * 5 are forced to pickup.
     */
    private int mType;
    //发货时间开始时间
    private String startDeliveryTime;
    //发货时间结束时间
    private String overDeliveryTime;
    //选择的时间
    private long mLongDate;
    //发货
    private boolean isSend = true;
    //发送时间
    private String mSendTime = "";
    //到店时间
    private String mToShopTime = "";
    /**
     * Rounds to two decimals.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private ScrollView mScrollView;
    /**
     * Opening hours as a range string. It defaults to the whole day ("00:00-24:00") when the store
     * gives none, and it is passed to the time picker.
     */
    private String openTime;
    /**
     * Delivery hours range. It falls back to openTime and is split into startDeliveryTime and
     * overDeliveryTime by getCurrectDeliveryTime.
     */
    private String delivery_time;
    /**
     * 延时弹出键盘的定时器
     */
    private Timer mTimer = null;

    /**
     * 监听发货类型
     */
    private View.OnClickListener mBtnLeft = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isSend = true;
            // Tapping delivery while delivery is already selected does nothing.
            if (chooseStyle != 2) {
                if (mType == 1) {
                    // For a type 1 store, delivery is allowed only when getIsDelivery() is exactly
                    // "1". Otherwise the store-does-not-deliver toast is shown.
                    if (TextUtils.equals("1", mylistener.getData().getIsDelivery())) {
                        if (mAddressInfo != null) { //不为空说明有收货地址
                            // This short form shows only the district name and the street address.
                            // onActivityResult writes the full province, city and district form.
                            mHeadView.setTextConsumeInfo(getString(R.string.sku_tv_order_consumers) + mAddressInfo.getName(), mAddressInfo.getMobileNO(), getString(R.string.sku_tv_order_consumer_address) + mAddressInfo.getDistrict_name() + mAddressInfo.getAddress());
                        } else {
                            // With no address chosen yet, shows the add-address prompt instead of
                            // the consumer details.
                            mHeadView.setVisibleAddVisi(View.VISIBLE);
                        }
                        chooseStyle = 2;
                        // Restores the delivery time label from mSendTime. getCurrectDeliveryTime
                        // seeds it with a default time, and the picker replaces it later.
                        mHeadView.setTimeTv(getString(R.string.sku_headview_delivery_time), mSendTime);
                        deliveryForTrue();
                        mHeadView.setBtnLeftBg(R.drawable.sku_order_btn_pressed_bg);
                        mHeadView.setBtnRightBg(R.drawable.sku_order_btn_bg);
                        // Recomputes the pay button, because delivery adds the minimum-order
                        // check.
                        butEvent();
                    } else {
                        ToastDialog.show(mActivity, getString(R.string.sku_tv_store_not_sup_delivery), Toast.LENGTH_SHORT);
                    }
                } else if (mType == 2 || mType == 3||mType==5) {
                    ToastDialog.show(mActivity,getString(R.string.sku_tv_store_not_sup_delivery),Toast.LENGTH_SHORT);
                }
            }
        }
    };
    private View.OnClickListener mBtnRight = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isSend = false;
            // Only type 1 stores switch to pickup here. For types 2, 3 and 5, initView has already
            // selected pickup.
            if (chooseStyle != 1) {
                if (mType == 1) {
                    chooseStyle = 1;
                    mHeadView.setBtnRightBg(R.drawable.sku_order_btn_pressed_bg);
                    mHeadView.setBtnLeftBg(R.drawable.sku_order_btn_bg);
                    deliveryForFalse();
                    butEvent();
                }
            }
        }
    };
    private View.OnClickListener mEtRemark = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Focus is requested now and again inside the delayed task. After 100 ms the scroll
            // view jumps to the bottom so the remark field is visible, and showKeyboard waits
            // another 500 ms before opening the soft keyboard.
            mHeadView.mEtRemark.setFocusable(true);
            mHeadView.mEtRemark.setFocusableInTouchMode(true);
            mHeadView.mEtRemark.requestFocus();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    mHeadView.mEtRemark.setFocusable(true);
                    mHeadView.mEtRemark.setFocusableInTouchMode(true);
                    mHeadView.mEtRemark.requestFocus();
                    showKeyboard();
                }
            }, 100);
        }
    };

    /**
     * 跳转到地址管理页面
     */
    private View.OnClickListener arrowClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mActivity, AddressManageActivity.class);
            intent.putExtra("TAG", TAG);
            // The picked address comes back through onActivityResult.
            startActivityForResult(intent, UPDATE_INFO);
            mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
        }
    };
    private View.OnClickListener mSelectTime = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showTimeDialog();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void mySwitch(String TAG) {
        butEvent();
    }

    @Override
    public void refreshSkuStoreItem() {
        butEvent();
    }

    /**
     * 去下单按钮的状态
     */
    private void butEvent() {
        // Does nothing until isinitsuccess is set, so early calls leave the pay button untouched.
        if (isinitsuccess) {
            // Element 1 of the goods info is parsed as the cart total. A non-numeric value makes
            // parseDouble throw.
            String[]  goodsStr = SkuGoodsInfoManagerUtil.getGoodsInfo(mylistener.getData());
            double money = Double.parseDouble(goodsStr[1]);
            mylistener.showPayButton(chooseStyle == 1 || chooseStyle == 2);
            if (chooseStyle == 1) {
                mylistener.showPayButton(true);
            } else if (chooseStyle == 2 && money >= mylistener.getData().getStoreInfo().getMinAmountOfDelivery()) {
                mylistener.showPayButton(true);
            } else {
                mylistener.showPayButton(false);
            }
            // Each call installs a new click handler. The handler reads chooseStyle, mAddressInfo
            // and the time label at click time, not at install time.
            mylistener.setEvent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseStyle == 1) {
                        // Pickup only needs a non-empty shipping time label before the order is
                        // placed.
                        if(!"".equals(mHeadView.getShippingTime())){
                            addSalesOrder();
                        }else{
                            ToastDialog.show(mActivity,getString(R.string.sku_tv_order_more_self_info),Toast.LENGTH_SHORT);
                        }
                    } else if (chooseStyle == 2) {
                        // Delivery needs both a chosen address and a time label.
                        if(mAddressInfo==null||"".equals(mHeadView.getShippingTime())){
                            ToastDialog.show(mActivity,getString(R.string.sku_tv_order_more_delivery_info),Toast.LENGTH_SHORT);
                        }else{
                            // The chosen time must be later than now and must also match a slot
                            // inside the delivery window. Otherwise the label is cleared, so the
                            // user has to pick the time again.
                            if (mLongDate > System.currentTimeMillis() && isDeliveryTime()) { //大于当前时间
                                addSalesOrder();
                            } else {
                                mHeadView.setTimeTv("", "");
                                ToastDialog.show(mActivity, getString(R.string.sku_tv_order_delivery_time),
                                        Toast.LENGTH_LONG);
                            }
                        }
                    } else {
                        ToastDialog.show(mActivity, getString(R.string.sku_tv_order_choose_get_goods_way), Toast.LENGTH_SHORT);
                    }
                }
            });

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        try {
            mGwtKeyApp = GwtKeyApp.getInstance();
            getArguments();
            // A non-numeric type string makes parseInt throw. The catch below handles only
            // NullPointerException.
            mType = Integer.parseInt(mylistener.getData().getType());
            // A null or empty minimum becomes 0.0. In deliveryForTrue, 0.0 means no free-delivery
            // threshold is shown.
            if (mylistener.getData().getDeliveryMin() != null && !"".equals(mylistener.getData().getDeliveryMin())) {
                deliveryMin = Double.parseDouble(mylistener.getData().getDeliveryMin());
            } else {
                deliveryMin = 0.0;
            }

            if(!TextUtils.isEmpty(mylistener.getData().getTime())){
                openTime = mylistener.getData().getTime();
            }else{
                openTime="00:00-24:00";
            }
            SkuUtils.printf("获取营业时间范围",openTime);

            // delivery_time has to be settled before getCurrectDeliveryTime runs, because that
            // method splits it into its start and end parts.
            if (mylistener.getData().getDelivery_time() != null && !"".equals(mylistener.getData().getDelivery_time())) {
                delivery_time = mylistener.getData().getDelivery_time();
            } else {
                //配送时间为空配送时间就是营业时间
                delivery_time=openTime;
            }
            SkuUtils.printf("获取配送时间范围",delivery_time);
            //计算配送时间范围
            getCurrectDeliveryTime();

            if (mylistener.getData().getDeliveryFee() != null && !"".equals(mylistener.getData().getDeliveryFee())) {
                deliveryFee = Double.parseDouble(mylistener.getData().getDeliveryFee());
            } else {
                deliveryFee = 0.0;
            }
            // An empty start amount becomes 0.0. The value only appears in the label shown when
            // the delivery fee is 0.
            if (mylistener.getData().getDelivery_start_amount() != null && !mylistener.getData().getDelivery_start_amount().isEmpty()) {
                deliveryStartAmount = Double.parseDouble(mylistener.getData().getDelivery_start_amount());
            } else {
                deliveryStartAmount = 0.0;
            }

        } catch (NullPointerException e) {
            // A null anywhere in the store data stops parsing at that point. The error is logged,
            // and the fields not yet reached keep their earlier values.
            e.printStackTrace();
            LogManager.printAndWriteErrorLog("TAG", "SkuStoreSubmitActivity-onCreate NullPointerException");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_sku_store_submit, container, false);
        // findView must come first, because initView and the title text use the views it looks up.
        findView();
        initView();
        titleBarView.setTitleText(mylistener.getData().getName());
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending keyboard task so it cannot run after the views are gone. Setting the
        // field to null lets showKeyboard create a fresh Timer later.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Sets the starting fulfilment mode from mType, then attaches the cart adapter and computes
     * the pay button once.
     */
    private void initView() {
        titleBarView.setIvBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mylistener.onBackPressed();
            }
        });
        mHeadView.mEtRemark.setFocusable(true);
        mHeadView.mEtRemark.setFocusableInTouchMode(true);
        mHeadView.mEtRemark.requestFocus();
        //主内容框
        mHeadView.setVisibleMainInfo(View.VISIBLE);
        //消费者信息区域按钮
        mHeadView.setLeftBtn(getString(R.string.sku_order_sumbit_left_btn));
        mHeadView.setRightBtn(R.string.sku_order_sumbit_right_btn);
        //消费者信息区域
        mHeadView.setVisibleOrderInfo(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        //设置按钮监听
        mHeadView.setBtnLeftClick(mBtnLeft);
        mHeadView.setBtnRightClick(mBtnRight);
        //备注区域点击监听
        mHeadView.setEtRemarkClick(mEtRemark);
        //只有店铺支持配送，首次进来才显示配送功能，否则都显示到店自取
        if (mType == 1) {
            //设置店铺信息
            mHeadView.setTextStoreInfo(mylistener.getData().getName(), mylistener.getData().getTime(), RegionUtils.getCityName(mylistener.getData().getCity_name())+ RegionUtils.getRegionName(mylistener.getData().getDistrict_name()) + mylistener.getData().getAddress());
            // A store that can deliver starts with chooseStyle 0 and the delivery area hidden, so
            // the user must pick a mode before paying.
            if (TextUtils.equals(mylistener.getData().getIsDelivery(), "1")) { //可以配送
                deliveryDefault();
            } else {
                // A type 1 store without delivery starts in pickup mode with the pickup button
                // highlighted.
                deliveryForFalse();
                mHeadView.setBtnRightBg(R.drawable.sku_order_btn_pressed_bg);
                chooseStyle = 1;
                isSend = false;
            }
        }else if(mType==2 ||mType==3||mType==5){
            // For these types the hours text is a fixed all-day string. The city and district
            // names are used as stored, without RegionUtils conversion.
            mHeadView.setTextStoreInfo(mylistener.getData().getName(), getString(R.string.sku_tv_store_do_allday), mylistener.getData().getCity_name() + mylistener.getData().getDistrict_name() + mylistener.getData().getAddress());
            deliveryForFalse();
            mHeadView.setBtnRightBg(R.drawable.sku_order_btn_pressed_bg);
            chooseStyle = 1;
            isSend = false;
        }
        mAdapter = new SkuStoreSubmitAdapter(mActivity, mylistener.getData(), mylistener);
        mListView.setAdapter(mAdapter);
        // Runs once the adapter is set, so the first pay button state matches the starting mode.
        butEvent();
    }

    /**
     * 提交订单
     */
    private void addSalesOrder() {
        // The user UID comes from the "GwkeyPref" preferences and is empty when it was never
        // stored.
        String userUID = PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(),
                "GwkeyPref", "uid", "");
        String storeUID = mylistener.getData().getStoreInfo().getStoreUID();
        String salesOutletUID = mylistener.getData().getStoreInfo().getSalesOutletUID();
        Double minAmountOfFreeDelivery = mylistener.getData().getStoreInfo().getMinAmountOfFreeDelivery();
        // A pickup order with no address sends an empty contact UID.
        String logisticsContactInfoUID = mAddressInfo == null ? "":mAddressInfo.getId();
        List<AddSalesOrderPar.SalesItem> salesItems = new ArrayList<>();
        List<SkuGoodsItem> mGoodsItems = SkuGoodsInfoManagerUtil.getTradeData(mylistener.getData());
        double Amount=0.0;
        for (SkuGoodsItem skuGoodsItem : mGoodsItems) {
            AddSalesOrderPar.SalesItem salesItem = new AddSalesOrderPar.SalesItem();
            // Every line gets LineID 1, whatever its position in the list.
            salesItem.setLineID(1);  //行号固定为1
            salesItem.setQuantity(Integer.parseInt(skuGoodsItem.getAmount()));
            // The line total is quantity times unit price. For example, amount "3" and price
            // "2.50" give 7.5, and this value is added to Amount through SkuUtils.add.
            salesItem.setTotalAmount(SkuUtils.mul(Integer.parseInt(skuGoodsItem.getAmount()),Double.parseDouble(skuGoodsItem.getPrice())));
            salesItem.setUnitPrice(Double.parseDouble(skuGoodsItem.getPrice()));
            salesItem.setProductUID(skuGoodsItem.getId());
            salesItems.add(salesItem);
            Amount= SkuUtils.add(Amount,salesItem.getTotalAmount());
        }
        String Remark="";
        if(!TextUtils.isEmpty(mHeadView.getRemark())){
            Remark="&&"+mHeadView.getRemark();
        }
        // The remark sent is the shipping time, followed by "&&" and the user's note when there is
        // one. For example, a time with the note "no ice" becomes time + "&&no ice"; with no note
        // only the time is sent.
        Remark=mHeadView.getShippingTime()+Remark;
        // This loading dialog is dismissed in both onResponse and onFailure.
        DialogUtils.popRemindDialog(mActivity, R.string.account_rl_loaduserinfo_text);
        // The fee travels as a string. For example, a fee of 0.0 is sent as "0.0".
        HttpsInterfaceManager.addSalesOrder(userUID, storeUID, salesOutletUID, chooseStyle,
                salesItems, Remark, Double.toString(deliveryFee),
                minAmountOfFreeDelivery, Amount,logisticsContactInfoUID,new Callback<SkuBaseResponse<String>>() {

                    @Override
                    public void onResponse(Call<SkuBaseResponse<String>> call, final Response<SkuBaseResponse<String>> response) {
                        try {
                            // Rebuilds the request object from the body that was actually sent and
                            // stores it on the shared store data. This happens before the response
                            // is checked.
                            addSalesOrderPar = (AddSalesOrderPar) HttpsUtil.getCallParameObject(call.request().body(), AddSalesOrderPar.class);
                            mylistener.getData().setAddSalesOrderPar(addSalesOrderPar);
                            DialogUtils.disMissRemind();
                            SkuUtils.printf("下单", SkuUtils.gson.toJson(response));
                            if (response != null && response.isSuccessful()) {
                                // isSuccess equal to 1 marks success. resData then carries the new
                                // sales order UID.
                                if (response.body().isSuccess == 1) {
                                    try{
                                    DialogUtils.popRemindDialog(mActivity, R.string.account_rl_loaduserinfo_text);
                                    // Shows a loading dialog for 500 ms before fetching the order
                                    // details. An empty UID produces a failure toast instead.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtils.disMissRemind();
                                            if (!TextUtils.isEmpty(response.body().getResData())) {
                                                getDetailByCode(response.body().getResData());
                                            }else{
                                                ToastDialog.show(mActivity,"下单失败",Toast.LENGTH_SHORT);
                                            }
                                        }
                                    }, 500);
                                }catch (Exception e){
                                        DialogUtils.disMissRemind();
                                    }

                                } else {
                                    // For a server-side failure, the server's own description is
                                    // shown.
                                    ToastDialog.show(mActivity, response.body().getDescription(),
                                            Toast.LENGTH_SHORT);
                                }
                            } else {
                                ToastDialog.show(mActivity, "下单失败",
                                        Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is only printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                        DialogUtils.disMissRemind();
                        ToastDialog.show(mActivity,
                                mActivity.getString(R.string.toast_login_network_err),
                                Toast.LENGTH_LONG);
                    }
                });
    }


    /**
     * Fetches the created order's payable amount, the cash and points limits and the order code,
     * then opens payment. A failed or unsuccessful reply only closes the loading dialog.
     */
    private void getDetailByCode(final String salesOrderUID) {
        DialogUtils.popRemindDialog(mActivity, R.string.account_rl_loaduserinfo_text);
        // The JSON body is built by string concatenation, giving {"salesOrderUID":"<uid>"}.
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"salesOrderUID\":\"" + salesOrderUID + "\"}");
        Call<SkuBaseResponse<DetailByCodebean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetailByCode(rb);
        call.enqueue(new Callback<SkuBaseResponse<DetailByCodebean>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodebean>> call, Response<SkuBaseResponse<DetailByCodebean>> response) {
                DialogUtils.disMissRemind();
                SkuUtils.printf("获取订单详情", SkuUtils.gson.toJson(response));
                try {
                    // Payment opens only when the HTTP call succeeded and isSuccess is 1.
                    // Exceptions from missing fields are swallowed.
                    if (response != null && response.isSuccessful() && response.body().isSuccess == 1) {
                        PayActivityBean payActivityBean = new PayActivityBean();
                        payActivityBean.setSalesOrderUID(salesOrderUID);
                        payActivityBean.setMoney(response.body().getResData().getPayAmount());
                        payActivityBean.setTitle(mylistener.getData().getSalesListList_bean().getSalesOutletName());
                        // getCash() and getPoint() from the reply's pay methods become the maximum
                        // cash amount and the maximum points allowed.
                        payActivityBean.setMaximumAmount(response.body().getResData().getPayMethods().getCash());
                        payActivityBean.setMaximumIntegral(response.body().getResData().getPayMethods().getPoint());
                        payActivityBean.setOrderNumber(response.body().getResData().getSalesOrderCode());
                        payActivityBean.setPointsPay(true);
                        toDoPay(payActivityBean);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DetailByCodebean>> call, Throwable t) {
                DialogUtils.disMissRemind();
            }
        });
    }

    /**
     * 跳转到支付界面
     *
     * @param payActivityBean
     */
    private void toDoPay(PayActivityBean payActivityBean) {
        // Passes both the payment bean and the whole store data object to PayActivity.
        Intent it = new Intent(mActivity,PayActivity.class);
        it.putExtra("PayActivityBean", payActivityBean);
        it.putExtra("storeInfo", mylistener.getData());
        mActivity.startActivity(it);
        mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
    }


    private void findView() {
        titleBarView = (TitleBarView) mView.findViewById(R.id.title_bar);
        mHeadView = (SkuHeadView) mView.findViewById(R.id.sku_order_headview);
        mBtnSubmit = (TextView) mView.findViewById(R.id.sku_order_goods_sumbit_tv);
        mListView = (ListViewForScrollView) mView.findViewById(R.id.sku_store_submit_listview);
        mScrollView = (ScrollView) mView.findViewById(R.id.sku_store_scrollview);
    }


    /**
     * 判断选择的时间是否在配送时间内
     *
     * @return
     */
    private boolean isDeliveryTime() {
        // Turns the delivery window into a list of time strings and checks whether the chosen
        // time, formatted the same way, equals one of them exactly. An empty list gives false.
        boolean flag = false;
        List<String> dateTimes = TimeUtil.getTimeInterval(startDeliveryTime, overDeliveryTime);
        //选择的时间
        String currentTime = TimeUtil.getStringTime(mLongDate);
        if (dateTimes.size() != 0) { //配送时间
            for (int i = 0; i < dateTimes.size(); i++) {
                if (currentTime.equals(dateTimes.get(i))) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 获取配送时间
     */
    private void getCurrectDeliveryTime() {
        // Element 0 of the split is the start and element 1 is the end. A list shorter than two
        // entries throws.
        List<String> list = TimeUtil.getStoreTime(delivery_time);
        startDeliveryTime = list.get(0).toString();
        overDeliveryTime = list.get(1).toString();
        TimeUtil.isCorrectTime(startDeliveryTime, overDeliveryTime);
        //配送开始时间;
        startDeliveryTime = TimeUtil.getCurStringTime(startDeliveryTime);
        //配送结束时间;
        overDeliveryTime = TimeUtil.getCurStringTime(overDeliveryTime);
        //选择默认时间
        Calendar cal = Calendar.getInstance();
        long curTiem = System.currentTimeMillis();
        cal.setTimeInMillis(curTiem);
        // The default delivery time is derived from now. mSendTime holds its display string, while
        // mToShopTime stays empty until the user picks a pickup time.
        mLongDate = TimeUtil.getCurDefaultTime(System.currentTimeMillis());
        mSendTime = TimeUtil.getDateString(mLongDate);
    }

    /**
     * 配送的内容
     */
    private void deliveryForTrue() {
        mHeadView.setVisibleBtnLinearLayout(View.VISIBLE, View.VISIBLE);
        mHeadView.setVisibleConsumeInfo(View.VISIBLE, View.VISIBLE);
        mHeadView.setBtnArrowClick(arrowClick);
        mHeadView.setVisibleDeliveryInfo(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mHeadView.setTimeClick(mSelectTime);
        //判断是否免运费和最小金额，最小金额显示最小字金额
        if (deliveryFee > 0) {
            if (deliveryMin < 999999) {
                if (deliveryMin > 0) { //有免运费金额
                    // The fee is shown as the raw string from the data, while deliveryMin prints
                    // as a Double, for example "30.0".
                    mHeadView.setDeliveryMoney("¥" + mylistener.getData().getDeliveryFee() + "（" + getString(R.string.sku_tv_order_full) + " ¥" + deliveryMin + getString(R.string.sku_tv_order_free_delivery_fee) + "）");
                } else {
                    mHeadView.setDeliveryMoney("¥" + mylistener.getData().getDeliveryFee());
                }
            } else {
                mHeadView.setDeliveryMoney("¥" + mylistener.getData().getDeliveryFee());
            }
        } else {
            //配送费为0时显示起送金额
            mHeadView.setDeliveryMoney("¥" + mylistener.getData().getDeliveryFee() + "（" + getString(R.string.sku_tv_order_full) + "¥" + deliveryStartAmount+getString(R.string.sku_tv_order_can_delivery)+"）");
        }
    }

    /**
     * 弹出备注的键盘
     */
    private void showKeyboard() {
        // One Timer is reused across taps. Each tap adds a 500 ms task that runs on the Timer's
        // own thread and asks the input manager to show the keyboard for the remark field.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mHeadView.mEtRemark.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mHeadView.mEtRemark, 0);
            }
        }, 500);
    }

    /**
     * 自取的内容
     */
    private void deliveryForFalse() {
        // Hides the consumer and address rows and shows the pickup time row, filled from
        // mToShopTime.
        mHeadView.setVisibleBtnLinearLayout(View.VISIBLE, View.VISIBLE);
        mHeadView.setVisibleConsumeInfo(View.GONE, View.GONE);
        //送达时间区域
        mHeadView.setVisibleDeliveryInfo(View.VISIBLE, View.GONE, View.VISIBLE);
        mHeadView.setTimeClick(mSelectTime);
        mHeadView.setTimeTv(getString(R.string.sku_headview_self_time),mToShopTime);
    }

    /**
     * 选择地址的返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode. A result equal to UPDATE_INFO carries the chosen address
        // under the "AddressInfo" extra.
        switch (resultCode) {
            case UPDATE_INFO:
                AddressListInfo.AddressInfoBean mAddress = (AddressListInfo.AddressInfoBean) data.getSerializableExtra("AddressInfo");
                //获取地址转化成想要的
                mAddressInfo = new AddressInfo();
                // Copies the returned bean into mAddressInfo. Its numeric province, city and
                // district codes become names through RegionUtils. The logistics UID becomes the
                // id that addSalesOrder sends.
                mAddressInfo.setId(mAddress.getLogisticsInfoUID());
                mAddressInfo.setName(mAddress.getContactName());
                mAddressInfo.setAddress(mAddress.getAddress());
                mAddressInfo.setMobileNO(mAddress.getMobileNO());
                mAddressInfo.setProvince_name(RegionUtils.getProvinceName(Integer.toString(mAddress.getProvince())));
                mAddressInfo.setCity_name(RegionUtils.getCityName(Integer.toString(mAddress.getCity())));
                mAddressInfo.setDistrict_name(RegionUtils.getRegionName(Integer.toString(mAddress.getDistrict())));
                mHeadView.setTextConsumeInfo(getString(R.string.sku_tv_order_consumers) + mAddressInfo.getName(), mAddressInfo.getMobileNO(), getString(R.string.sku_tv_order_consumer_address) + mAddressInfo.getProvince_name() + mAddressInfo.getCity_name() + mAddressInfo.getDistrict_name() + mAddressInfo.getAddress());
                // Hides the add-address prompt now that an address is set.
                mHeadView.setVisibleAddVisi(View.GONE);
                break;
        }
    }

    /**
     * 显示时间选择框
     */
    protected void showTimeDialog() {
        // The picker gets the mode flag, the delivery window and the opening hours, so it can
        // limit the times it offers.
        final DateTimePickerDialog dialog = new DateTimePickerDialog(mActivity, isSend,overDeliveryTime,openTime,startDeliveryTime);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // mLongDate is updated even for a past time. butEvent rejects such a time at
                // submit, because it must be later than now.
                mLongDate = date;
                if (date > System.currentTimeMillis()) {
                    String showTime = TimeUtil.getDateString(date);
                    // Stores the chosen text for the current mode only, so each mode's last choice
                    // is restored when the user switches back to it.
                    if (isSend) {
                        mSendTime = showTime;
                    } else {
                        mToShopTime = showTime;
                    }
                    mHeadView.setTimeTv("", TimeUtil.getDateString(date));
                } else {
                    // A time that is not in the future clears the label and shows the
                    // delivery-time toast.
                    mHeadView.setTimeTv("", "");
                    ToastDialog.show(mActivity, getString(R.string.sku_tv_order_delivery_time), Toast.LENGTH_LONG);
                }
            }
        });
        dialog.show();
    }

    public interface CallbackGoodsSize {
        public void getGoodsNum(int num);
    }

    /**
     * 配送区域的默认状态
     */
    private void deliveryDefault() {
        // In the starting state of a delivery-capable store, the second button group and the whole
        // delivery area stay hidden until the user chooses a mode.
        mHeadView.setVisibleBtnLinearLayout(View.VISIBLE, View.GONE);
        mHeadView.setVisibleConsumeInfo(View.GONE, View.GONE);
        //送达时间区域
        mHeadView.setVisibleDeliveryInfo(View.GONE, View.GONE, View.GONE);
    }
}
