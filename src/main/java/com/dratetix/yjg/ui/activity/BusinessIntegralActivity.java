/*
 * Lists the point-sale products of one store, which arrive in the launching intent. The user
 * selects exactly one product, and the pay button submits a sales order for one unit of it. On
 * success, after a one-second delay, the order details are fetched using the code the server
 * returned, and the payment screen is opened with the amount, title, order number and closing
 * time. Server refusals show the server's description in a one-button dialog, and network failures
 * show the error message. Selection is stored on the product items themselves, and the adapter,
 * the item clicks and the pay button all read it from there.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.CommissionSaleProductList;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.requestjsonbean.AddSalesOrder;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessIntegralActivity extends BaseNewActivity {


    /**
     * Taken from the "integral_list" extra in onCreate; the adapter and both listeners read this
     * list directly, and the selected flag on each item holds the current choice.
     */
    List<CommissionSaleProductList> products;
    ListView listView;
    Button payButton;
    /**
     * Taken from the "StoreInfo" extra; it supplies the title bar text and the sales outlet UID
     * for the order.
     */
    StoreInfo storeInfo;
    private DetailByCodeBean detailBean;
    /**
     * Each row shows the rule's point amount, the rule title, a price, and a mark on the selected
     * product.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the item click handler relies on position and never on
            // id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommissionSaleProductList product = products.get(position);
            convertView = View.inflate(BusinessIntegralActivity.this, R.layout.sku_integral_list_item, null);

            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView value = (TextView) convertView.findViewById(R.id.value);
            ImageView selected = (ImageView) convertView.findViewById(R.id.selected);

            title.setText("" + product.getPointSaleRules().getPointAmount());
            name.setText(product.getPointSaleRules().getTitle());
            // The price comes from the first specification only; with symbol S and price 10 the
            // row shows "S 10".
            value.setText(UserConfigure.currencySymbol + " " + product.getSpecifications().get(0).getPrice());
            if (product.isSelected()) {
                selected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the mark's space, so rows keep the same layout
                // whether selected or not.
                selected.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_integral);
        // The extras must exist and hold both keys; they are cast to the types this screen
        // expects.
        storeInfo = (StoreInfo) getIntent().getExtras().getSerializable("StoreInfo");
        SkuBaseResponse<List<CommissionSaleProductList>> response = (SkuBaseResponse<List<CommissionSaleProductList>>) getIntent().getExtras().getSerializable("integral_list");
        products = response.getResData();

        initTitleBar();
        // bindViews must run before initListeners, because initListeners uses listView and
        // payButton.
        bindViews();
        initListeners();
    }

    private void initTitleBar() {
        YJGTitleBar title = (YJGTitleBar) findViewById(R.id.title_bar);
        title.setTitle(storeInfo.getName());
        title.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });

    }

    private void initListeners() {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All items are cleared first and then one is set, so at most one item is ever
                // selected.
                for (CommissionSaleProductList p : products) {
                    p.setSelected(false);
                }
                // Full opacity shows that a choice exists; before any choice the button is dimmed
                // to 0.3 but still clickable.
                payButton.setAlpha(1.0f);
                products.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });

        payButton.setAlpha(0.3f);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the loop finds no item and the click does nothing;
                // otherwise the first selected item is submitted and the loop stops.
                for (CommissionSaleProductList p : products) {
                    if (p.isSelected()) {
                        submitIntegralOrder(p);
                        return;
                    }
                }
            }
        });
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.listview);
        payButton = (Button) findViewById(R.id.btn_complete);
    }

    /**
     * 请求积分订单
     */
    private void submitIntegralOrder(CommissionSaleProductList product) {
        TipDialogHelper.getInstance().showLoading(this, getString(R.string.common_loading_text_pay)); //显示加载中
        AddSalesOrder param = new AddSalesOrder();
        // Quantity is always "1" on this screen.
        param.setQuantity("1");
        param.setProductUID(product.getProductUID());
        param.setSalesOutletUID(storeInfo.getSalesOutletUID());
        CommonUtils.log("添加商家积分商品订单", CommonUtils.gson.toJson(param));
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                CommonUtils.gson.toJson(param));

        SkuRetrofitManage.RequestCallback<String> requestCallback = new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, final Response<SkuBaseResponse<String>> response) {
                TipDialogHelper.dismissDialog(); //隐藏加载中
                // isSuccess is an int field; only the value 1 counts as success.
                if (1 == response.body().isSuccess) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After a 1000 ms wait, resData is used as the order code for the
                            // detail request.
                            fetchDetailByCode(response.body().getResData());
                        }
                    }, 1000);
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(
                            context,
                            context.getString(R.string.notice),
                            response.body().getDescription(),
                            "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                TipDialogHelper.dismissDialog(); //隐藏加载中
                showFailureTip(t);
            }
        };
        SkuRetrofitManage.sendRequest(BusinessIntegralActivity.this,
                SkuRetrofitManage.getInstance().
                        getHttpServiceConnection().paySalesOrder(requestBody),
                requestCallback);
    }


    /**
     * 根据code请求订单
     */
    private void fetchDetailByCode(String code) {
        TipDialogHelper.getInstance().showLoading(context, context.getString(R.string.common_loading_text_load)); //显示加载中
        JsonObject codeJson = new JsonObject();
        // String.valueOf turns a null code into the text "null" instead of leaving the property
        // out.
        codeJson.addProperty("code", String.valueOf(code));
        okhttp3.RequestBody jsonBodyEnd = okhttp3.RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), codeJson.toString());
        SkuRetrofitManage.RequestCallback<DetailByCodeBean> callback = new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call,
                                   Response<SkuBaseResponse<DetailByCodeBean>> response) {
                TipDialogHelper.dismissDialog(); //隐藏加载中
                if (response.body().isSuccess == 1) {

                    Intent payIntent = new Intent(BusinessIntegralActivity.this, PayActivity.class);

                    PayActivityBean bean = new PayActivityBean();
                    // The payment bean is filled from the order details; fromTag and orderType are
                    // fixed values for every order placed from this screen.
                    bean.setSalesOrderUID(response.body().getResData().getUid());
                    bean.setMoney(response.body().getResData().getPayAmount());
                    bean.setTitle(response.body().getResData().getSalesOutletName());
                    bean.setOrderNumber(response.body().getResData().getSalesOrderCode());
                    bean.setClosedTime(response.body().getResData().getClosedTime());
                    bean.setFromTag("goumaijifen");
                    bean.setOrderType(3);
                    payIntent.putExtra("PayActivityBean", bean);

                    startActivity(payIntent);

                    // These logs run after startActivity and only record the amounts.
                    CommonUtils.logDebug("消费金额:" + bean.getMoney());
                    CommonUtils.logDebug(response.body().getResData().getPayAmount() + "代金券的金额:" + response.body().getResData().getVoucherAmount());
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(
                            context,
                            context.getString(R.string.notice),
                            response.body().getDescription(),
                            "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog(); //隐藏加载中
                showFailureTip(t);
            }
        };
        SkuRetrofitManage.sendRequest(this,
                SkuRetrofitManage.getInstance().
                        getHttpServiceConnection().getDetailByCode(jsonBodyEnd),
                callback);
    }

    /**
     * Uses the throwable's message, or toString when the message is null, so the dialog never
     * shows empty text.
     */
    private void showFailureTip(Throwable t) {
        TipDialogHelper.getInstance().showOneButtonTip(
                context,
                context.getString(R.string.notice),
                t.getMessage() != null ? t.getMessage() : t.toString(),
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                    }
                });
    }

}
