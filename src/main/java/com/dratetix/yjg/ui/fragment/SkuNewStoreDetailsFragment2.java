/*
 * Shows one store's detail screen: a header with logo, name and hours, a discount strip, and a
 * two-pane product list with category titles on the left and products on the right. onCreateView
 * binds the views, wires the click handlers and state views, builds both RecyclerViews, then
 * requests the store's products. The response is grouped by store category into titleList,
 * titlePosList, goodsList and the host's data list, which the two adapters read. The host listener
 * (mylistener) supplies the StoreInfo and the data list, and receives back, pay-button and submit
 * calls. Loading, empty and error views are switched through viewMap so that one of them, or none,
 * is visible.
 */
package com.dratetix.yjg.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.adapter.ShopHomeLeftAdapter;
import com.dratetix.yjg.adapter.ShopHomeRightAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.rongyun.chat.ChatHelper;
import com.dratetix.yjg.ui.activity.PwdForLoginActivity;
import com.dratetix.yjg.ui.activity.ShopInstructionsActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.DiscountItemView;
import com.bellavio.baselib.util.ActivityUtils;
import com.bellavio.library.bean.ListBeanDerive;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.requestjsonbean.ProductListPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;
import com.bellavio.library.widget.YJGShareLinkbottomView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class SkuNewStoreDetailsFragment2 extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> implements View.OnClickListener {
    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause.
     */
    public static final String TAG = "SkuNewStoreDetailsFragment";

    private View mView;

    private ShopHomeLeftAdapter adapterShopLeft;
    private ShopHomeRightAdapter adapterShopRight;

    LinearLayout botton_rootview;
    FrameLayout top_view;
    LinearLayout loading;
    View network_error_layout;
    /**
     * Filled from the host's StoreInfo in initData.
     */
    DiscountItemView discount_item_view;
    public CircleImageView logo;
    private TextView shopname;
    private RelativeLayout noshop;
    ImageView fragment_break;
    /**
     * 分享按钮
     */
    ImageView share,rongyun_msg;
    YJGShareLinkbottomView yjgShareLinkbottomView;
    DialogCreate dialogCreate;
    /**
     * Taken from the host once in onCreate; the share and chat handlers read this field, while
     * setupViews and loadProducts ask the host again each time.
     */
    StoreInfo storeInfo;
    /**
     * Shop type 0, 1 or 2, which picks the header label and time range that setupViews shows.
     */
    private int type;
    /**
     * Keys are the names passed to showStateView.
     */
    Map<String,View> viewMap ;

    public interface PositionListener {
        void onPositionSelected(int pos);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void mySwitch(String msg) {
        // The message is ignored; every switch goes to submitPayment.
        submitPayment();
    }

    private void submitPayment() {
        // isinitsuccess is inherited; while it is false the call does nothing.
        if (isinitsuccess) {
            mylistener.showPayButton(true);
            mylistener.SubmitFragment();
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole switch; the early break in the chat case only
        // leaves the switch, so the exit call still runs.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Tapping the error view retries the load, which shows the loading view again first.
            case R.id.network_error_layout:
                loadProducts();
                break;
            case R.id.rongyun_msg:
                if (null == storeInfo) {
                    break;
                }
                int customerSystemType = storeInfo.getCustomerSystemType();
                // For customer system type 2, a URL not starting with "http" opens in-app chat
                // with the merchant, otherwise the URL opens in the WebViewActivity route; for any
                // other type chat needs login info.
                if (customerSystemType == 2) {
                    String customerSystemURL = storeInfo.getCustomerSystemURL();
                    if(!customerSystemURL.startsWith("http")){
                        ChatHelper.startPrivateChat(mActivity, storeInfo.getMerchantUniqueID(),storeInfo.getName());
                    }else {
                        ARouter.getInstance()
                                .build("/WebViewActivity/")
                                .withString("url", storeInfo.getCustomerSystemURL())
                                .navigation();
                    }
                } else{
                    if (GwtKeyApp.getInstance().getLoginInfo() != null) {
                        ChatHelper.startPrivateChat(mActivity, storeInfo.getMerchantUniqueID(),storeInfo.getName());
                    } else {
                        // Without login info the login screen is launched instead of the chat.
                        ActivityUtils.launchActivity(com.umeng.socialize.utils.ContextUtil.getContext().getPackageName(), PwdForLoginActivity.class.getName());
                    }
                }
                break;
            case R.id.share:
                String link = "http://share.example/#/shareStore?salesOutletUID=" + storeInfo.getSalesOutletUID()+"&currencySymbol="+ UserConfigure.currencySymbol;
                UMWeb url = new UMWeb(link);
                url.setTitle(storeInfo.getName());
                url.setDescription("我在示例商城发现一个不错的店铺，赶快来看看吧");
                url.setThumb(new UMImage(mActivity, CommonUtils.getImageUrl(storeInfo.getLogo())));
                // The share sheet is built on the first tap and reused; its data is set only then,
                // so later taps share the link built on the first tap.
                if (yjgShareLinkbottomView == null) {
                    yjgShareLinkbottomView = new YJGShareLinkbottomView(mActivity, new int[]{0, 1, 2, 3, 4, 5});
                    yjgShareLinkbottomView.setData(url);
                }
                yjgShareLinkbottomView.show();
                // Each share tap is logged as an analytics event.
                MobclickAgent.onEvent(mActivity, "shareQRcodeClick");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mylistener to be set and to return a non-null StoreInfo already here, since
        // getShopType is called on it directly.
        storeInfo = mylistener.getStoreInfo();
        type = storeInfo.getShopType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_sku_details2, container, false);
        top_view = (FrameLayout) mView.findViewById(R.id.top_view);
        // Order matters: bindViews fills the fields setupViews uses, setupViews creates the
        // viewMap that loadProducts needs, and initData builds the adapters before sending the
        // request whose callback notifies them.
        bindViews();
        setupViews();
        initData();
        return mView;
    }

    private void bindViews() {
        logo = (CircleImageView)mView.findViewById(R.id.logo);
        shopname = (TextView)mView.findViewById(R.id.shopname);
        fragment_break = (ImageView)mView.findViewById(R.id.fragment_break);
        noshop = (RelativeLayout) mView.findViewById(R.id.noshop);
        share = (ImageView) mView.findViewById(R.id.share);
        rongyun_msg = (ImageView) mView.findViewById(R.id.rongyun_msg);
        botton_rootview = (LinearLayout) mView.findViewById(R.id.botton_rootview);
        loading = (LinearLayout) mView.findViewById(R.id.loading);
        network_error_layout = mView.findViewById(R.id.network_error_layout);
        discount_item_view= (DiscountItemView) mView.findViewById(R.id.discount_item_view);
    }

    /**
     * Shows the view whose key equals layout and hides the others; for example "loading" shows the
     * spinner and hides the error and noshop views, while "" or an unknown key hides all three.
     */
    private void showStateView(String layout){
        for (Map.Entry<String, View> stringViewEntry : viewMap.entrySet()) {
            String key = stringViewEntry.getKey().toString();
            View view = stringViewEntry.getValue();
            if(key.equals(layout)){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }
    private void setupViews() {
        viewMap = new HashMap<>();
        viewMap.put("network_error_layout",network_error_layout);
        viewMap.put("loading",loading);
        viewMap.put("noshop",noshop);
        // Business stores get no bottom bar.
        if (mylistener.getStoreInfo().isBusiness()) {
            botton_rootview.setVisibility(View.GONE);
        }
        network_error_layout.setOnClickListener(this);
        shopname.setText(mylistener.getStoreInfo().getName());
        share.setOnClickListener(this);
        rongyun_msg.setOnClickListener(this);
        // Type 0 shows the business-hours label with getBusinessHours; types 1 and 2 both show
        // getDeliveryTimeRange under different labels; any other type leaves the layout's own
        // text.
        if(type==0){
            ((TextView)mView.findViewById(R.id.BusinessType)).setText("营业时间: ");
            ((TextView)mView.findViewById(R.id.time)).setText(CommonUtils.formatTime(mylistener.getStoreInfo().getBusinessHours()));
        }else if(type==1){
            ((TextView)mView.findViewById(R.id.BusinessType)).setText("服务时间: ");
            ((TextView)mView.findViewById(R.id.time)).setText(CommonUtils.formatTime(mylistener.getStoreInfo().getDeliveryTimeRange()));
        }else if(type==2){
            ((TextView)mView.findViewById(R.id.BusinessType)).setText("配送时间: ");
            ((TextView)mView.findViewById(R.id.time)).setText(CommonUtils.formatTime(mylistener.getStoreInfo().getDeliveryTimeRange()));
        }

        // The logo URL is built by CommonUtils.getImageUrl and loaded into the circular view by
        // Glide.
        Glide.with(mActivity).load(CommonUtils.getImageUrl(mylistener.getStoreInfo().getLogo())).into(logo);

        shopname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Bundle mBundle = new Bundle();
                // The instructions screen receives the StoreInfo serialized under the key
                // "StoreInfo".
                mBundle.putSerializable("StoreInfo", storeInfo);
                ActivityUtils.launchActivity(mActivity.getPackageName(), ShopInstructionsActivity.class.getName(), mBundle);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        fragment_break.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The back arrow hands back handling to the host.
                mylistener.onBackPressed();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 刷新界面
     */
    private void initData() {
        discount_item_view.setData(mylistener.getStoreInfo(),true);
        setupRecyclerViews();
        loadProducts();
    }
    private void loadProducts(){
        // Fetches the whole catalogue in one request: page 1 with page size 9999, product status 3
        // and only the fields listed below.
        ProductListPar productListPar = new ProductListPar();
        productListPar.setSalesOutletUID(mylistener.getStoreInfo().getSalesOutletUID());
        productListPar.setProductStatus(3);
        productListPar.setPageSize(9999);
        productListPar.setPageIndex(1);
        productListPar.setReturnFields(new String[]{"id",
                "name", "sellingPoints",
                "productCategoryID", "storeCategoryID",
                "productPictures", "mobileDescription", "storeID",
                "supplyPrice", "defaultPrice",
                "specifications", "weight",
                "properties", "createTime", "barcode","uniqueID","stock","description"});
        // The parameter object is sent as a JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(productListPar));
        Call<SkuBaseResponse<SKUProductList>> data = SkuRetrofitManage.getInstance().getHttpServiceConnection().getProductList(requestBody);
        // Set before the request is sent, so the loading view stays until a callback switches
        // state.
        showStateView("loading");
        SkuRetrofitManage.sendRequest(data, new SkuRetrofitManage.RequestCallback<SKUProductList>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SKUProductList>> call, Response<SkuBaseResponse<SKUProductList>> response) {
                try {
                    CommonUtils.log("获取销售网点商品列表", CommonUtils.gson.toJson(response.body().resData));
                    // A response code of "2000" is handled the same as an empty list and shows the
                    // noshop view.
                    if ("2000".equals(response.body().code)) {
                        showStateView("noshop");
                    } else {
                        List<SKUProductList.ListBean> list = response.body().getResData().getList();
                        if (list.size() < 1) {
                            showStateView("noshop");
                        } else {
                            // All four lists are cleared first, so a retry from the error view
                            // rebuilds them instead of appending duplicates.
                            titleList.clear();
                            titlePosList.clear();
                            mylistener.getData().clear();
                            goodsList.clear();
                            //因为需要按照 storeCategoryName 分组排列。 所以这里取一个中间变量
                            LinkedHashMap<String, ArrayList<SKUProductList.ListBean>> mMap = new LinkedHashMap<>();
                            //1.按照 storeCategoryName 分组
                            for (SKUProductList.ListBean listBean : list) {
                                // The LinkedHashMap keeps categories in order of first appearance;
                                // for products A(X), B(Y), C(X) it ends as X:[A, C], Y:[B].
                                String key = listBean.getStoreCategoryName();
                                if (mMap.containsKey(key)) {
                                    ArrayList<SKUProductList.ListBean> mList = mMap.get(key);
                                    mList.add(listBean);
                                } else {
                                    ArrayList<SKUProductList.ListBean> mList = new ArrayList<>();
                                    mList.add(listBean);
                                    mMap.put(key, mList);
                                }
                            }
                            CommonUtils.log("XYZ", "分类===" + mMap.size());
                            //2.记录每个分类的标题及其在商品列表中的起始位置
                            for (Map.Entry<String, ArrayList<SKUProductList.ListBean>> entry : mMap.entrySet()) {
                                // Continuing the example: titleList becomes [X, Y], titlePosList
                                // [0, 2] and the host data [A, C, B], because each start index is
                                // the data size before that category's items are appended.
                                titleList.add(entry.getKey());
                                titlePosList.add(mylistener.getData().size());
                                mylistener.getData().addAll(entry.getValue());
                                for (SKUProductList.ListBean listBean : entry.getValue()) {
                                    // goodsList pairs each product with its category name in the
                                    // same order as the host data, so after a load index i refers
                                    // to the same product in both.
                                    goodsList.add(new ListBeanDerive(entry.getKey(), listBean));
                                }
                            }
                            adapterShopLeft.notifyDataSetChanged();
                            adapterShopRight.notifyDataSetChanged();
                            // An empty key hides all three state views, revealing the list.
                            showStateView("");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body or list, shows the
                    // error view, from which a tap retries.
                    showStateView("network_error_layout");
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SKUProductList>> call, Throwable t) {
                // A failed request shows the error view; tapping it calls loadProducts again.
                showStateView("network_error_layout");
            }
        });
    }
    private void setupRecyclerViews() {
        mRecycleViewLeft = (RecyclerView) mView.findViewById(R.id.recyclerview_left);
        mRecycleViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds titleList itself, so loadProducts clears and refills it in place and
        // only needs notifyDataSetChanged.
        adapterShopLeft = new ShopHomeLeftAdapter(getContext(), titleList, mRecycleViewLeft);
        mRecycleViewLeft.setAdapter(adapterShopLeft);

        adapterShopLeft.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int pos, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // The tapped title is highlighted; the right list is scrolled only when pos is
                // within titleList.
                adapterShopLeft.setSelectedIndex(pos);
                if (titleList != null && titleList.size() > pos) {
                    adapterShopRight.scrollToItem(pos);
                }
            }
        });
        mRecycleViewRight = (RecyclerView) mView.findViewById(R.id.recyclerview_right);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleViewRight.setLayoutManager(linearLayoutManager);
        mRecycleViewRight.setHasFixedSize(true);
        // The right adapter gets the host listener plus goodsList and titlePosList, the same
        // instances loadProducts refills.
        adapterShopRight = new ShopHomeRightAdapter(getContext(), mylistener, goodsList, titlePosList, mRecycleViewRight);
        mRecycleViewRight.setAdapter(adapterShopRight);
    }


    private RecyclerView mRecycleViewLeft, mRecycleViewRight;


    /**
     * Built in loadProducts: titlePosList.get(i) is the index in goodsList where the category
     * titleList.get(i) starts.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Integer> titlePosList = new ArrayList<>();
    private ArrayList<ListBeanDerive> goodsList = new ArrayList<>();
    private String mCurTitle = "";

    @Override
    public void refreshSkuStoreItem() {
        // The adapters are null until onCreateView runs; an exception from calling this earlier is
        // swallowed.
        try {
            adapterShopLeft.notifyDataSetChanged();
            adapterShopRight.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header fades in from transparent over 1500 ms on every resume.
        ObjectAnimator animator = ObjectAnimator.ofFloat(top_view, "alpha", 0.f, 1.f);
        animator.setDuration(1500);
        animator.start();
        // Paired with onPageEnd in onPause so each visit is tracked under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
