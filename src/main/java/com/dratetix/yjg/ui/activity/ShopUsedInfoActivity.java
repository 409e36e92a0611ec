/*
 * Shows how one store used a promotion: summary figures for the store above a list of its orders.
 * onCreate reads the store id into a field, builds the list in initViews, and only then calls
 * loadOrderDetail with the promotion id from the intent, because the request callback writes into
 * the adapter that initViews creates. A successful response fills the text views, loads the store
 * image with Glide and appends the order rows. Any other result shows the server's description in
 * a one-button dialog.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.ShopUsedInfoAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UsedOrderDetailBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShopUsedInfoActivity extends BaseNewActivity {
    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.storeIv)
    CircleImageView storeIv;
    @BindView(R.id.storeNameTv)
    TextView storeNameTv;
    @BindView(R.id.orderCountTv)
    TextView orderCountTv;
    @BindView(R.id.discountPriceTv)
    TextView discountPriceTv;
    @BindView(R.id.bindCodeTv)
    TextView bindCodeTv;
    @BindView(R.id.promotion_order_num)
    TextView promotion_order_num;
    @BindView(R.id.full_reserve_total_amount)
    TextView full_reserve_total_amount;
    @BindView(R.id.infoRecyclerView)
    RecyclerView infoRecyclerView;

    /**
     * Read once in onCreate and sent with the detail request.
     */
    private String salesOutletUniqueId;
    private ShopUsedInfoAdapter adapter;
    /**
     * Given to the adapter at construction and later replaced by the response's order list.
     */
    private List<UsedOrderDetailBean.OrderInfoBean> orderInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_used_info);
        ButterKnife.bind(this);
        // The two extras use different key spellings, "salesOutletUniqueId" here and
        // "promotionUniqueID" with a capital ID below, and senders must match each exactly.
        salesOutletUniqueId = getIntent().getStringExtra("salesOutletUniqueId");
        initViews();
        loadOrderDetail(getIntent().getStringExtra("promotionUniqueID"));
    }


    /**
     * Sets the title, makes the left toolbar action close the screen and attaches a vertical list
     * with its adapter; it must run before loadOrderDetail because the response handler uses
     * adapter.
     */
    private void initViews() {
        title_bar.setTitle("门店使用明细");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        infoRecyclerView.setLayoutManager(manager);
        adapter = new ShopUsedInfoAdapter(this, orderInfoList);
        infoRecyclerView.setAdapter(adapter);
    }


    /**
     * 加载门店使用明细
     */
    private void loadOrderDetail(String promotionUniqueID) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("salesOutletUniqueId", salesOutletUniqueId);
        param.put("promotionUniqueID", promotionUniqueID);


        SkuRetrofitManage.sendRequest(
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getUsedOrderDetail(param),
                new SkuRetrofitManage.RequestCallback<UsedOrderDetailBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<UsedOrderDetailBean>> call, Response<SkuBaseResponse<UsedOrderDetailBean>> response) {
                        // getIsSuccess equal to 1 marks success; any other value goes to the
                        // dialog branch.
                        if (response.body().getIsSuccess() == 1) {
                            UsedOrderDetailBean usedOrderDetailBean = response.body().getResData();
                            storeNameTv.setText(usedOrderDetailBean.getName());
                            // These three views use append, so the values go after whatever text
                            // the layout gives them, and a second successful response would add
                            // them again.
                            bindCodeTv.append(usedOrderDetailBean.getServiceCode());
                            promotion_order_num.append("" + usedOrderDetailBean.getCount());
                            // The same deduction value feeds two views, each prefixed with
                            // UserConfigure.currencySymbol and formatted by
                            // CommonUtils.fmtMicrometer.
                            full_reserve_total_amount.append(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(usedOrderDetailBean.getDeductionValue()));
                            // Example: a count of 12 renders as 已使用订单优惠数：12.
                            orderCountTv.setText(String.format("已使用订单优惠数：%d", usedOrderDetailBean.getCount()));
                            discountPriceTv.setText(String.format("门店已使用优惠总额：%s%s", UserConfigure.currencySymbol, CommonUtils.fmtMicrometer(usedOrderDetailBean.getDeductionValue())));
                            // The image is requested only when the path is non-null and non-empty;
                            // otherwise storeIv is left untouched.
                            if (usedOrderDetailBean.getImages() != null && !TextUtils.isEmpty(usedOrderDetailBean.getImages())) {
                                Glide.with(ShopUsedInfoActivity.this).load(CommonUtils.getImageUrl(usedOrderDetailBean.getImages())).into(storeIv);
                            }
                            // Rows are appended to the adapter rather than replacing its contents,
                            // then notifyDataSetChanged redraws the list.
                            orderInfoList = usedOrderDetailBean.getOrderInfo();
                            updateOrderList(orderInfoList);
                            adapter.notifyDataSetChanged();
                        } else {
                            TipDialogHelper.getInstance().showOneButtonTip(C, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                        }
                    }

                    // Network failures leave the screen as it is, with no message shown.
                    @Override
                    public void onFailure(Call<SkuBaseResponse<UsedOrderDetailBean>> call, Throwable t) {

                    }
                }
        );
    }

    /**
     * Single point where order rows reach the adapter, through addOrderInfos.
     */
    private void updateOrderList(List<UsedOrderDetailBean.OrderInfoBean> orderInfoBeans) {
        adapter.addOrderInfos(orderInfoBeans);
    }
}
