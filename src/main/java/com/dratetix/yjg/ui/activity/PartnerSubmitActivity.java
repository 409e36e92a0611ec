/*
 * Collects one sub-partner's details in five input fields and submits a package order for the
 * products passed in by the launching screen. onCreate reads the StoreInfo and ListBean intent
 * extras and looks up the views before setupListeners prefills them and attaches listeners, so
 * that order must hold. The submit button runs validateInput, and a null result leads to
 * submitOrder. submitOrder turns each product with a positive quantity into a sales item, builds
 * an AddStagesOrder with the partner info and posts it as JSON. A "1000" reply opens the payment
 * screen through ARouter; other replies show the server's description.
 */
package com.dratetix.yjg.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TableInputView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.requestjsonbean.AddSalesOrderPar;
import com.bellavio.library.bean.requestjsonbean.AddStagesOrder;
import com.bellavio.library.manager.SkuRetrofitManage;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registered with ARouter under this path, so other screens can open it by path.
 */
@Route(path = "/PartnerSubmitActivity/")
public class PartnerSubmitActivity extends BaseNewActivity {

    /**
     * Read from the "StoreInfo" extra; its store and sales outlet uids go into the order.
     */
    StoreInfo storeInfo;
    /**
     * Holds the chosen products in resData; submitOrder iterates it directly, so this extra must
     * be present and carry a list.
     */
    SkuBaseResponse<List<SKUProductList.ListBean>> selectedProducts;

    YJGTitleBar titleBar;
    TableInputView code_et;
    TableInputView name_et;
    TableInputView mobilePhone_et;
    TableInputView id_card_et;
    TableInputView email_et;
    View submit;
    String logTag = "PartnerSubmitActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_submit);

        storeInfo = (StoreInfo) getIntent().getSerializableExtra("StoreInfo");
        // The generic cast is unchecked, so a wrong element type would only fail later, when
        // submitOrder reads the items.
        selectedProducts = (SkuBaseResponse<List<SKUProductList.ListBean>>) getIntent().getSerializableExtra("ListBean");

        initViews();
        setupListeners();
    }

    private void initViews() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        code_et = (TableInputView) findViewById(R.id.input_0);
        name_et = (TableInputView) findViewById(R.id.input_1);
        mobilePhone_et = (TableInputView) findViewById(R.id.input_2);
        id_card_et = (TableInputView) findViewById(R.id.input_3);
        email_et = (TableInputView) findViewById(R.id.input_4);
        submit = (View) findViewById(R.id.button);
    }

    private void setupListeners() {

        // Prefills the GW code and mobile from the stored user; if getting the user or its fields
        // throws, the exception is ignored and both fields stay as laid out.
        try {

            code_et.setText(LibraryApplication.getInstance().getUserBean().getCode());
            mobilePhone_et.setText(LibraryApplication.getInstance().getUserBean().getMobile());

        } catch (Exception e) {

        }

        titleBar.setRightText("清空");
        titleBar.setRightTextColor(Color.parseColor("#09bebf"));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // Clearing asks for confirmation first; only the confirm button empties the
                // fields.
                SweetAlertDialog dialog = new SweetAlertDialog(PartnerSubmitActivity.this.context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("")
                        .setContentText("确定清空数据?");

                dialog.setConfirmText("确定").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                // All five fields are emptied, including the prefilled code and
                                // mobile, so the user must retype them before validation passes.
                                code_et.setText("");
                                name_et.setText("");
                                mobilePhone_et.setText("");
                                id_card_et.setText("");
                                email_et.setText("");

                        sweetAlertDialog.cancel();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                });

                // The dialog can only be closed through its two buttons, not by Back or an outside
                // tap.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validateInput returns null when every field is filled, and TextUtils.isEmpty
                // treats null as empty, so that case means submit.
                String check = validateInput();
                if (TextUtils.isEmpty(check)) {

                    submitOrder();
                } else {


                    TipDialogHelper.getInstance().showOneButtonTip(PartnerSubmitActivity.this.context, "提示", check, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and returns the prompt for the first empty one, or null if
     * none is empty; with a name but no mobile, it returns the mobile prompt even if later fields
     * are empty too.
     */
    private String validateInput() {

        String ret = null;
        if (TextUtils.isEmpty(code_et.getText())) {
            ret = "请填写 GW号";

        } else if (TextUtils.isEmpty(name_et.getText())) {
            ret = "请填写 姓名";

        } else if (TextUtils.isEmpty(mobilePhone_et.getText())) {
            ret = "请填写 手机号";

        } else if (TextUtils.isEmpty(id_card_et.getText())) {
            ret = "请填写 身份证号";

        } else if (TextUtils.isEmpty(email_et.getText())) {
            ret = "请填写 邮箱";
        }

        return ret;

    }

    /**
     * Reset at the start of each submitOrder so quantities are not summed across repeated submits.
     */
    int totalQuantity = 0;

    /**
     * 下级合伙人套餐购买
     */
    private void submitOrder() {

        totalQuantity = 0;
        List<AddSalesOrderPar.SalesItem> items = new ArrayList<>();
        double totalAmount = 0;
        // Products with quantity 0 or less are left out; quantities 2, 0 and 1 give two sales
        // items and totalQuantity 3.
        for (SKUProductList.ListBean bean : selectedProducts.getResData()) {

            if (bean.getCommoditynum() > 0) {

                totalQuantity += bean.getCommoditynum();
                AddSalesOrderPar.SalesItem ret = new AddSalesOrderPar.SalesItem();
                // Every item gets line id 1; lines are not numbered one by one.
                ret.setLineID(1);
                ret.setQuantity(bean.getCommoditynum());

                // Double.parseDouble throws NumberFormatException for a price that is not a number
                // and NullPointerException for null, which stops the submit before any request is
                // sent.
                totalAmount += CommonUtils.calculateAmount(bean.getCommoditynum(), Double.parseDouble(bean.getDefaultPrice()));
                ret.setTotalAmount(CommonUtils.calculateAmount(bean.getCommoditynum(), Double.parseDouble(bean.getDefaultPrice())));
                ret.setUnitPrice(Double.parseDouble(bean.getDefaultPrice()));
                ret.setProductUID(bean.getUniqueID());
                ret.setProductName(bean.getName());
                items.add(ret);
            }
        }

        AddStagesOrder newAddSalesOrderPar = new AddStagesOrder();

        // The user uid comes from LibraryApplication, while the store fields need storeInfo, so
        // the StoreInfo extra must be present here.
        newAddSalesOrderPar.setUserUID(LibraryApplication.getInstance().getUserBean().getUid());
        newAddSalesOrderPar.setStoreUID(storeInfo.getStoreUID());
        newAddSalesOrderPar.setSalesOutletUID(storeInfo.getSalesOutletUID());
        // These fixed codes are sent as written and do not depend on the form or the products.
        newAddSalesOrderPar.setClientSource("2");
        newAddSalesOrderPar.setSalesOutletType("1");
        newAddSalesOrderPar.setSalesItems(items);
        newAddSalesOrderPar.setTotalAmount(totalAmount);
        // totalAmount is sent as the raw double, while payAmount is that sum as formatted by
        // CommonUtils.formatAmount.
        newAddSalesOrderPar.setPayAmount(CommonUtils.formatAmount(totalAmount));
        newAddSalesOrderPar.setDeliverMethodType("3");
        newAddSalesOrderPar.setLogisticsContactInfoUID("");
        newAddSalesOrderPar.setProductType(2);
        // The form's five values go into a single-element list, so one order carries exactly one
        // partner.
        AddStagesOrder.PartnerPackageInfoBean partnerPackageInfo = new AddStagesOrder.PartnerPackageInfoBean();
        partnerPackageInfo.setUserCode(code_et.getText());
        partnerPackageInfo.setUserName(name_et.getText());
        partnerPackageInfo.setMobile(mobilePhone_et.getText());
        partnerPackageInfo.setIdCart(id_card_et.getText());
        partnerPackageInfo.setEmail(email_et.getText());
        ArrayList<AddStagesOrder.PartnerPackageInfoBean> partnerPackageInfoBeans = new ArrayList<>();
        partnerPackageInfoBeans.add(partnerPackageInfo);

        newAddSalesOrderPar.setPartnerPackageInfo(partnerPackageInfoBeans);
        // The same object is serialized twice, once for the log and once for the request body, so
        // both show identical JSON.
        CommonUtils.logInfo(logTag, CommonUtils.gson.toJson(newAddSalesOrderPar));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                CommonUtils.gson.toJson(newAddSalesOrderPar));

        Call<SkuBaseResponse<String>> call = SkuRetrofitManage
                .getInstance().getHttpServiceConnection().addSalesOrder(requestBody);

        // The loading dialog is shown before sending; both callbacks dismiss it, except when
        // onResponse finds context null.
        TipDialogHelper.getInstance().showLoading(context, "订单提交中 ...");
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                // If context has been cleared, the reply is dropped without touching dialogs or
                // navigating.
                if (context == null)
                    return;

                CommonUtils.logInfo(logTag, CommonUtils.gson.toJson(response.body()));
                TipDialogHelper.dismissDialog();
                // On code "1000", the returned resData string becomes the uid of the
                // DetailByCodeBean handed to the payment screen.
                if ("1000".equals(response.body().code)) {

                    PayActivityNewPar parcelable = new PayActivityNewPar();
                    DetailByCodeBean bean = new DetailByCodeBean();
                    bean.setUid(response.body().getResData());
                    parcelable.setDetailByCodeBean(bean);
                    // Navigation goes by the "/PayActivityNew/" route with the wrapper under the
                    // "PayActivityNewPar" key; this activity is not finished here.
                    ARouter.getInstance().build("/PayActivityNew/").withSerializable("PayActivityNewPar", parcelable).navigation();
                } else {
                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitleText("")
                            .setContentText(response.body().description);

                    dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                        }
                    });

                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                // A network failure only logs and closes the loading dialog; no message is shown,
                // and the form keeps its values for another try.
                CommonUtils.logError("------请求失败--------" + t.getMessage());
                TipDialogHelper.dismissDialog();
            }
        });
    }
}
