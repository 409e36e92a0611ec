/*
 * Lets the user pick the stores that take part in a promotion package and the merchant GW number
 * it is bound to, then activates or saves the package on the server. onCreate reads the package
 * ids and the activated flag from the intent. loadMostShopInfo loads the store limits and any
 * stores already bound, and the chosen stores appear in a list whose names and uids are kept in
 * two index-aligned lists. A GW number search opens a dialog whose adapter reports pending
 * additions and removals through onSelectionChanged, and the dialog's OK button applies them to
 * the two lists. The submit button checks the minimum count, may ask for confirmation, and sends
 * the package as JSON through submitCoupon and updateCoupon.
 */
package com.dratetix.yjg.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CouponShopListAdapter;
import com.dratetix.yjg.adapter.MyShopListAdapter;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.weelview.ListUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.bean.ByUserCodeBean;
import com.bellavio.library.bean.MostShopCountBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UpdateCouponBean;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 套餐设置：指定参与门店与归属商户，并激活或保存
 */
@NBSInstrumented
public class CouponSettingActivity extends BaseNewActivity implements View.OnClickListener, CouponShopListAdapter.OnSelectionChangeListener, MyShopListAdapter.DeleteListener {

    @BindView(R.id.title_bar)
    YJGTitleBar titleBar;

    @BindView(R.id.searchIv)
    ImageView searchIv;

    @BindView(R.id.transGwNumEt)
    EditText transGwNumEt;

    @BindView(R.id.mostShopCountTv)
    TextView mostShopCountTv;

    @BindView(R.id.couponRecyclerView)
    RecyclerView couponRecyclerView;

    @BindView(R.id.couponSetBtn)
    Button couponSetBtn;

    @BindView(R.id.gwNumEt)
    EditText gwNumEt;

    @BindView(R.id.rly1)
    RelativeLayout rly1;

    /**
     * Read once from the intent in onCreate. userPromotionGroupUid keys the store-limit query and
     * every submit; promotionUid is sent on submit and also serves as the promotionUniqueID of the
     * store search; promotionGroupUniqueId is only passed on to HelpActivity.
     */
    private String userPromotionGroupUid, promotionUid, promotionGroupUniqueId;

    /**
     * Stores bound on the server; replaced by the loaded list only when the server's activeType is
     * 2.
     */
    private List<MostShopCountBean.BindSuperMarketListBean> bindSuperMarketList = new ArrayList<>();
    /**
     * maxAmount and minAmount come from the server's store config and stay 0 until it answers.
     * maxAmount is passed to the search dialog adapter and hides the whole content block when it
     * is 0; minAmount is checked before submit. actionType is set in submitCoupon: 1 for a new
     * activation, 2 for a change.
     */
    private int maxAmount, minAmount, actionType;
    private MyShopListAdapter shopListAdapter;
    private CouponShopListAdapter couponShopAdapter;

    /**
     * Result of the last GW number search, handed to the selection dialog.
     */
    private List<ByUserCodeBean> searchedShops = new ArrayList<>();
    /**
     * shopNames and salesOutletUids are parallel lists: the name at an index belongs to the uid at
     * the same index, so every add or remove must touch both. shopNames is also the list given to
     * shopListAdapter.
     */
    private List<String> shopNames = new ArrayList<>();
    private List<String> salesOutletUids = new ArrayList<>();
    /**
     * From the "status" extra. True means the package is already active, so the button reads 保存
     * and submits actionType 2.
     */
    private boolean activated;
    /**
     * The server's active type, -1 until loaded; 2 means the package already has specified stores
     * to load.
     */
    private int activeType = -1;
    /**
     * Pending changes reported by the dialog adapter, applied only by the dialog's OK button.
     */
    private List<String> addSalesOutletUids = new ArrayList<>();
    private List<String> addShopNames = new ArrayList<>();
    private List<String> removeSalesOutletUids = new ArrayList<>();
    private List<String> removeShopNames = new ArrayList<>();
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_setting);
        ButterKnife.bind(this);

        // The extras must be read before initTitleBar, which picks the button label from
        // activated, and before loadMostShopInfo, which queries by userPromotionGroupUid.
        userPromotionGroupUid = getIntent().getStringExtra("userPromotionGroupUID");
        promotionUid = getIntent().getStringExtra("promotionUID");
        activated = getIntent().getBooleanExtra("status",false);
        promotionGroupUniqueId = getIntent().getStringExtra("promotionGroupUniqueID");
        initTitleBar();
        // The response callback calls notifyDataSetChanged on shopListAdapter, which
        // setupRecyclerView creates right after this request is sent.
        loadMostShopInfo();
        setupRecyclerView();
    }

    private void setupRecyclerView(){
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopListAdapter = new MyShopListAdapter(context,shopNames);
        couponRecyclerView.setAdapter(shopListAdapter);
        // Deletes in the list come back through onDelete, which removes the same position from
        // both parallel lists.
        shopListAdapter.setDeleteListener(this);
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar(){
        titleBar.setTitle("套餐设置");
        titleBar.setRightImg(R.drawable.help);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(CouponSettingActivity.this,HelpActivity.class);
                intent.putExtra("promotionGroupUniqueID",promotionGroupUniqueId);
                startActivity(intent);
            }
        });

        // The button label matches the actionType that submitCoupon will send.
        if (activated){
            couponSetBtn.setText("保存");
        }else {
            couponSetBtn.setText("激活");
        }
        searchIv.setOnClickListener(this);
        couponSetBtn.setOnClickListener(this);
    }

    /**
     * 加载查询最多指定门店数
     */
    private void loadMostShopInfo(){
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .queryPromotionGroupSuperMarketInfo(userPromotionGroupUid), new SkuRetrofitManage.RequestCallback<MostShopCountBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<MostShopCountBean>> call, Response<SkuBaseResponse<MostShopCountBean>> response) {
                // Only code "1000" counts as success; any other code shows the server's
                // description in a one-button tip. A failed request is ignored, leaving the limits
                // at 0 and activeType at -1.
                if ("1000".equals(response.body().getCode())){
                    maxAmount = response.body().getResData().getBindSuperMarketConfig().getMaxAmount();
                    minAmount = response.body().getResData().getBindSuperMarketConfig().getMinAmount();
                    activeType = response.body().getResData().getActiveType();
                    if (!TextUtils.isEmpty(response.body().getResData().getBindMerchantCode())){
                        gwNumEt.setText(response.body().getResData().getBindMerchantCode());
                    }
                    if (response.body().getResData().isPromotionGroupIsBindBusiness()){
                        rly1.setVisibility(View.VISIBLE);
                    }else {
                        rly1.setVisibility(View.GONE);
                    }
                    // A maxAmount of 0 means no stores may be chosen, so the store section is
                    // hidden.
                    if (maxAmount > 0){
                        contentLayout.setVisibility(View.VISIBLE);
                    }else {
                        contentLayout.setVisibility(View.GONE);
                    }
                    String mostCount = "套餐指定门店：(<font color='#FF3B30'>最多指定" + response.body().getResData().getBindSuperMarketConfig().getMaxAmount() + "个门店</font>)";
                    mostShopCountTv.setText(Html.fromHtml(mostCount));

                    // Each bound store is inserted at index 0 of both lists. This keeps them
                    // aligned but reverses the order: server stores A, B, C end up as C, B, A.
                    if (activeType == 2 && response.body().getResData().getBindSuperMarketList() != null){
                        bindSuperMarketList = response.body().getResData().getBindSuperMarketList();
                        for (int i = 0; i < bindSuperMarketList.size(); i++) {
                            shopNames.add(0,bindSuperMarketList.get(i).getName());
                            salesOutletUids.add(0,bindSuperMarketList.get(i).getSalesOutleUid());
                        }
                        shopListAdapter.notifyDataSetChanged();
                    }
                }else {
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<MostShopCountBean>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.searchIv:     // 搜索
                // The search needs a non-blank GW number, and the same trimmed text is used for
                // the check and for the query.
                if (TextUtils.isEmpty(transGwNumEt.getText().toString().trim())){
                    ToastUtils.showShortToast("请输入GW号");
                    return;
                }
                searchShopByUserCode(transGwNumEt.getText().toString().trim());
                break;
            case R.id.couponSetBtn:
                // The minimum is checked on the uid list. For example, with minAmount 2 and one
                // chosen store, the toast reads 最少要选择2个门店 and nothing is sent. With minAmount 0
                // this check always passes.
                if (salesOutletUids.size() < minAmount){
                    ToastUtils.showShortToast("最少要选择" + minAmount + "个门店");
                    return;
                }
                // The three dialogs tell the user which default the server will apply. No chosen
                // stores means the default stores; a blank merchant GW number means the user's own
                // GW number. Only when both are filled in is the package sent without
                // confirmation.
                if ((shopNames == null || shopNames.size() == 0) && TextUtils.isEmpty(gwNumEt.getText().toString().trim())){
                    showConfirmDialog("本活动套餐默认绑定归属商户为您关联的GW号；\n本活动套餐默认参与门店为您绑定的符合活动范围的门店。",activated ? "保存" : "激活");
                }else if ((shopNames == null || shopNames.size() == 0) && !TextUtils.isEmpty(gwNumEt.getText().toString().trim())){
                    showConfirmDialog("本活动套餐参与门店默认为您绑定的符合活动范围的门店。",activated ? "保存" : "激活");
                }else if (shopNames != null && shopNames.size() > 0 && TextUtils.isEmpty(gwNumEt.getText().toString().trim())){
                    showConfirmDialog("本活动套餐默认绑定归属商户为您关联的GW号。",activated ? "保存" : "激活");
                }else {
                    submitCoupon();
                }
                break;
        }
    }

    /**
     * 确认提交dialog
     */
    private void showConfirmDialog(String msg, String activateTxt){
        // The confirm button closes the tip and then runs submitCoupon; cancel only closes it.
        TipDialogHelper.getInstance().showTwoButtonTip(context, getString(R.string.notice), msg, "取消", activateTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogHelper.dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogHelper.dismissDialog();
                submitCoupon();     // 提交套餐
            }
        });
    }

    /**
     * 提交更新
     */
    private void submitCoupon(){
        if (activated){
            actionType = 2;     // 修改
        }else {
            actionType = 1;     // 新增
        }
        // This local shadows the activeType field, which keeps the server's value. The value sent
        // is 1 to ask for the default stores and 2 for the listed ones.
        int activeType;
        if (shopNames == null || shopNames.size() == 0){
            activeType = 1;
        }else {
            activeType = 2;
        }
        CommonUtils.log("dev","salesOutleUidList===========" + salesOutletUids.size());
        CommonUtils.log("dev","shopNameList===========" + shopNames.size());
        // Duplicate uids are dropped before sending; shopNames is not deduplicated here.
        salesOutletUids = ListUtils.removeDuplicate(salesOutletUids);
        updateCoupon(userPromotionGroupUid,promotionUid,gwNumEt.getText().toString().trim(),activeType,actionType,salesOutletUids);
    }

    /**
     * 提交数据
     * @param userPromotionGroupUid
     * @param promotionUid
     * @param bindMerchantCode
     * @param activeType
     * @param actionType
     * @param salesOutleUidList
     */
    private void updateCoupon(String userPromotionGroupUid, String promotionUid, String bindMerchantCode, int activeType,
                              int actionType, List<String> salesOutleUidList){
        // The loading tip is dismissed in both onResponse and onFailure, so every answer closes
        // it.
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
        UpdateCouponBean updateCoupon = new UpdateCouponBean();
        updateCoupon.setUserPromotionGroupUID(userPromotionGroupUid);
        updateCoupon.setPromotionUID(promotionUid);
        updateCoupon.setBindMerchantCode(bindMerchantCode);
        updateCoupon.setActiveType(activeType);
        updateCoupon.setActionType(actionType);
        updateCoupon.setSalesOutletUniqueID(salesOutleUidList);
        // The bean is serialized through NBSGsonInstrumentation and posted as a JSON body to the
        // active endpoint.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsons;
        if (gson instanceof Gson) {
            jsons = NBSGsonInstrumentation.toJson(gson, updateCoupon);
        } else {
            jsons = gson.toJson(updateCoupon);
        }
        RequestBody body = RequestBody.create(JSON, jsons);
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().active(body), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Success needs code "1000" and resData true. With resData false, only the loading
                // tip closes and the screen stays open.
                if ("1000".equals(response.body().getCode())) {
                    if (response.body().getResData()){
                        if (activated){
                            ToastUtils.showShortToast("保存成功");
                        }else {
                            ToastUtils.showShortToast("激活成功");
                        }
                        // After a StringHolder "1" event is posted on EventBus, the package list
                        // screen is started if it is not on the activity stack, any package detail
                        // screen is finished, and this screen closes.
                        EventBus.getDefault().post(new StringHolder("1"));
                        if (!ActivityStack.getInstance().isActivityExist(PackageListActivity.class.getSimpleName())) {
                            startActivity(new Intent(CouponSettingActivity.this, PackageListActivity.class));
                        }
                        if (ActivityStack.getInstance().isActivityExist(PackageDetailActivity.class.getSimpleName())){
                            ActivityStack.getInstance().finishActivity(PackageDetailActivity.class.getSimpleName());
                        }
                        finish();
                    }
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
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
            }
        });
    }

    /**
     * 通过GW号查询门店列表
     * @param userCode
     */
    private void searchShopByUserCode(String userCode){
        Map<String,String> params = new HashMap<>();
        // The query pairs the package's promotionUid with the GW number the user typed.
        params.put("promotionUniqueID",promotionUid);
        params.put("userCode",userCode);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .querySuperMarketByUserCode(params), new SkuRetrofitManage.RequestCallback<List<ByUserCodeBean>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<ByUserCodeBean>>> call, Response<SkuBaseResponse<List<ByUserCodeBean>>> response) {
                if ("1000".equals(response.body().getCode())){
                    // A successful answer with no data opens no dialog.
                    if (response.body().getResData() != null){
                        searchedShops = response.body().getResData();
                        showShopSelectDialog(searchedShops);
                    }
                }else {
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<ByUserCodeBean>>> call, Throwable t) {
            }
        });
    }

    /**
     * 显示门店dialog
     * @param searchedShops
     */
    private void showShopSelectDialog(List<ByUserCodeBean> searchedShops){
        View envItemView = LayoutInflater.from(this).inflate(R.layout.coupon_shop_list_layout, null);
        TextView gwNumTv = (TextView) envItemView.findViewById(R.id.gwNumTv);
        // The header shows the searched GW number, read again from the input field.
        gwNumTv.setText(transGwNumEt.getText().toString().trim());
        RecyclerView recyclerView = (RecyclerView) envItemView.findViewById(R.id.shopListRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter receives copies of the current uids and names, and maxAmount, so that its
        // taps change nothing before OK. It reports pending additions and removals through
        // onSelectionChanged; those of an earlier dialog are discarded here.
        addSalesOutletUids = new ArrayList<>();
        addShopNames = new ArrayList<>();
        removeSalesOutletUids = new ArrayList<>();
        removeShopNames = new ArrayList<>();
        couponShopAdapter = new CouponShopListAdapter(context,searchedShops,new ArrayList<>(salesOutletUids),new ArrayList<>(shopNames),maxAmount);
        couponShopAdapter.setOnSelectionChangeListener(this);
        // 给adapter设置监听器

        recyclerView.setAdapter(couponShopAdapter);
        final AlertDialog builder = new AlertDialog.Builder(this).setView(envItemView).create();
        builder.show();
        // Set after show(). Back presses and taps outside do not close the dialog, so only its
        // cancel and OK buttons do.
        builder.setCancelable(false);
        envItemView.findViewById(R.id.dialog_textview_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the pending add and remove lists: they are not applied.
                builder.dismiss();
            }
        });
        envItemView.findViewById(R.id.dialog_textview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an existing selection, reported additions are merged, skipping names
                // already present. Reported removals are then applied.
                if (shopNames != null && shopNames.size() > 0){
                    // Additions are matched to uids by index, so the adapter must report
                    // addShopNames and addSalesOutletUids in the same order.
                    if (addShopNames != null && addShopNames.size() > 0){
                        for (int i = 0; i < addShopNames.size(); i++) {
                            if (!shopNames.contains(addShopNames.get(i))){
                                shopNames.add(addShopNames.get(i));
                                salesOutletUids.add(addSalesOutletUids.get(i));
                            }
                        }

                        // Both lists are deduplicated after adding; they stay aligned as long as
                        // names and uids are each unique.
                        shopNames = ListUtils.removeDuplicate(shopNames);
                        salesOutletUids = ListUtils.removeDuplicate(salesOutletUids);
                    }
                        if (removeSalesOutletUids != null && removeSalesOutletUids.size() > 0){
                            for (int i = 0; i < removeSalesOutletUids.size(); i++) {
                                // remove is called with a String, so List.remove(Object) drops the
                                // first equal element, not an index. Uids and names are removed
                                // from their own lists by value, so the pair stays aligned as long
                                // as every name and uid occurs once.
                                if (salesOutletUids.contains(removeSalesOutletUids.get(i))){
                                    salesOutletUids.remove(removeSalesOutletUids.get(i));
                                }
                            }
                        }
                        if (removeShopNames != null && removeShopNames.size() > 0){
                            for (int i = 0; i < removeShopNames.size(); i++) {
                                if (shopNames.contains(removeShopNames.get(i))){
                                    shopNames.remove(removeShopNames.get(i));
                                }
                            }
                        }
                }else {
                    // With no current selection, the additions are copied in order with no
                    // duplicate check, and reported removals are not applied.
                    if (addShopNames != null && addShopNames.size() > 0){
                        for (int i = 0; i < addShopNames.size(); i++) {
                            shopNames.add(addShopNames.get(i));
                            salesOutletUids.add(addSalesOutletUids.get(i));
                        }
                    }
                }

                // Both adapters are refreshed before the dialog closes.
                shopListAdapter.notifyDataSetChanged();
                couponShopAdapter.notifyDataSetChanged();
                builder.dismiss();
            }
        });
    }

    @Override
    public void onDelete(int position) {
        // position comes from shopListAdapter and indexes both lists, so removing it from each
        // keeps them aligned. On an empty list nothing happens.
        if (shopNames != null && shopNames.size() > 0){
            shopNames.remove(position);
            salesOutletUids.remove(position);
            shopListAdapter.notifyDataSetChanged();
        }
    }

    /**
     *
     * @param addSalesOutletUids 新增的门店uid
     * @param addShopNames 新增的门店名称
     * @param removeSalesOutletUids 撤销的门店uid
     * @param removeShopNames 撤销的门店名称
     */
    @Override
    public void onSelectionChanged(List<String> addSalesOutletUids, List<String> addShopNames, List<String> removeSalesOutletUids, List<String> removeShopNames) {
        // The lists are stored as given, not copied. The dialog's OK handler reads whichever lists
        // were reported last, and showShopSelectDialog resets them to empty before each new
        // dialog.
        this.addSalesOutletUids = addSalesOutletUids;
        this.addShopNames = addShopNames;
        this.removeSalesOutletUids = removeSalesOutletUids;
        this.removeShopNames = removeShopNames;
    }
}
