/*
 * Shows one store's screen. It reads a SchemeBean from the launching intent and loads the store's
 * info over HTTP. It then hosts a store-content, product-detail or order-submit fragment in one
 * container, above three bottom bars: cart, pending payment and quick pay. Fragments reach the
 * activity through the SkuStoreFragmentRoot callbacks to push the cart list (setData), toggle bars
 * and read totals and fees. setData stores the fee and amounts as view tags, and the getOrder*
 * methods read those tags back. The call order matters: initData, loadStoreInfo, then bindViews
 * and initCartViews, and only then fragment switching, because setData needs the holders.
 */
package com.dratetix.yjg.module.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.PwdForLoginActivity;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.ui.fragment.SkuGoodsDetailsFragment;
import com.dratetix.yjg.ui.fragment.SkuNewStoreDetailsFragment;
import com.dratetix.yjg.ui.fragment.SkuStoreSubmitFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ListOfGoods;
import com.dratetix.yjg.widget.MoveImageView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.baselib.util.ActivityUtils;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.ProductInfoBean;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SchemeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.requestjsonbean.ShopInfoPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.widget.YJGTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺主页
 */
@Route(path = "/ShopHomeActivity/")
@NBSInstrumented
public class ShopHomeActivity extends YJGBaseActivity implements Animator.AnimatorListener, View.OnClickListener, SkuStoreFragmentRoot.CallbackData2,
        SkuStoreFragmentRoot.SkuStoreFragmentRootListener {
    /**
     * Static, so the value outlives this activity. initData resets it to "No", and setData sets it
     * from the first cart item whose quantity is above zero.
     */
    public static String supportRcCategory = "No";//购物车中已选商品的 SupportRCCategory
    /**
     * Set in initData from the "SchemeBean" extra. Its source picks the first page: 1 opens
     * product detail, 2 opens the submit page, and anything else opens the store page.
     * onBackPressed reads it again to choose how back navigation works.
     */
    public static SchemeBean scheme;
    public static String promotionCode;//推广码，空时按普通商品下单
    public String logTag = "ShopHomeActivity";

    /**
     * settlementLayout and fragmentPager are looked up in bindViews and are not read again in this
     * class.
     */
    RelativeLayout settlementLayout;
    FrameLayout fragmentPager;
    /**
     * The fragment currently shown in the container. switchFragment hides it before showing the
     * next one, and popFragment replaces it with the target.
     */
    SkuStoreFragmentRoot currentFragment;
    //商铺内容首页
    SkuStoreFragmentRoot storeDetailsFragment;
    //商品详情
    SkuStoreFragmentRoot goodsDetailsFragment;
    //提交订单
    SkuStoreFragmentRoot submitFragment;
    /**
     * Starts as an empty object and is replaced by the server result. CartViewHolder and setData
     * read its delivery type, so both need the loaded value.
     */
    StoreInfo storeInfo = new StoreInfo();
    /**
     * Total quantity across the cart, recomputed in setData. onClick uses it to allow checkout,
     * and onBackPressed uses it to decide whether to ask before leaving.
     */
    int commodityCount = 0;
    /**
     * setData replaces this with the list a fragment passes in. From then on the activity and that
     * fragment share one list object rather than holding copies.
     */
    List<SKUProductList.ListBean> cartGoods = new ArrayList<>();
    public CartViewHolder cartHolder;
    public PayWaitViewHolder payWaitHolder;
    public QuickPayViewHolder quickPayHolder;
    /**
     * Holds the most recent slide-in animator started by callback types 3 and 6.
     */
    ObjectAnimator animator;
    /**
     * Set by flyToCart. onAnimationEnd removes the flying image from this view.
     */
    ViewGroup decorView;
    private TextView repairText;
    /**
     * flyToCart runs only while this flag is false.
     */
    private boolean animating = false; //动画进行中

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The field is static and would keep its value from an earlier instance, so it is reset
        // for each new screen.
        supportRcCategory = "No";
        try {
            // Cleared first so that, if reading the extra throws, the scheme of an earlier
            // instance is not reused. The exception is swallowed.
            scheme = null;
            scheme = (SchemeBean) getIntent().getSerializableExtra("SchemeBean");
        } catch (Exception e) {
        }
        loadStoreInfo();
    }

    /**
     * Builds the store request from the scheme's sales outlet UID and, when a location is known,
     * from coordinates. The callback does nothing once the activity is finishing. On success it
     * builds the views and picks the first page; on failure it shows an error dialog that closes
     * the screen.
     */
    private void loadStoreInfo() {
        ShopInfoPar shopInfoPar = new ShopInfoPar();
        shopInfoPar.setSalesOutletUID(scheme.getSalesOutletUID());
        if (null != GwtKeyApp.getInstance().getLocationInfo()) {
            // The array holds longitude first and latitude second. Both values arrive as strings
            // and go through Double.parseDouble, which throws NumberFormatException on text that
            // is not a number.
            double[] d = new double[2];
            double latitude = Double.parseDouble((GwtKeyApp.getInstance().getLocationInfo().getLatitude()));
            d[0] = Double.parseDouble((GwtKeyApp.getInstance().getLocationInfo().getLongitude()));// 经度
            d[1] = latitude;// 纬度
            shopInfoPar.setCoordinates(d);
        }
        HttpManager.getInstance().getStoreInfo(shopInfoPar, new HttpManager.CustomHttpCallBack<StoreInfo>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<StoreInfo> result) {
                if (!getActivity().isFinishing()) {
                    // An isSuccess value of 1 means success. Any other value goes to
                    // showErrorDialog, whose only button finishes the activity.
                    if (1 == result.isSuccess) {
                        CommonUtils.log("获取门店信息", CommonUtils.gson.toJson(result));
                        storeInfo = result.getResData();
                        getActivity().findViewById(R.id.loading).setVisibility(View.GONE);
                        // bindViews must run before initCartViews, because initCartViews sets
                        // repairText's visibility.
                        bindViews();
                        //创建购物车
                        initCartViews();
                        // Sources 1 and 2 both call loadProductInfo, which checks the source again
                        // to choose detail or submit. An empty product UID falls through to the
                        // store page.
                        if (scheme.getSource() == 1 && !TextUtils.isEmpty(scheme.getProductUID())) {
                            //加载商品详情页
                            loadProductInfo(scheme.getProductUID());
                        } else if (scheme.getSource() == 2 && !TextUtils.isEmpty(scheme.getProductUID())) {
                            //加载提交页
                            loadProductInfo(scheme.getProductUID());
                        } else {
                            storeDetailsFragment = new SkuNewStoreDetailsFragment();
                            switchFragment(storeDetailsFragment, "SkuNewStoreDetailsFragment", null);
                            showBottomRelativeLayout(false);
                        }

                    } else {
                        showErrorDialog(result.getDescription());
                    }
                }
            }
        });

    }

    /**
     * 展示错误信息弹框
     *
     * @param msg 错误信息
     */
    private void showErrorDialog(String msg) {
        // The dialog cannot be cancelled by back or by an outside touch, so the confirm button,
        // which finishes the activity, is the only way out.
        SweetAlertDialog dialog = new SweetAlertDialog(ShopHomeActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("")
                .setContentText(msg)
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Turns the fetched product into a cart ListBean with quantity 0 and item type 1. The bean is
     * passed to the detail fragment as the "bean" argument. It is also added to cartGoods, so a
     * quantity change made on the detail page is counted by setData.
     */
    private void showProductDetail(ProductInfoBean productInfoBean) {
        SKUProductList.ListBean bean = new SKUProductList.ListBean();
        bean.setName(productInfoBean.getName());
        bean.setDefaultPrice("" + productInfoBean.getPrice());
        bean.setMobileDescription(productInfoBean.getMobileDescription());
        bean.setDescription(productInfoBean.getDescription());
        bean.setSalesOutletUID(storeInfo.getSalesOutletUID());
        bean.setStock(productInfoBean.getProductStock());
        bean.setUniqueID(productInfoBean.getProductUID());
        bean.setItemType(1);

        // Joins picture paths with a trailing ";" after each one; for example, ["a.jpg","b.jpg"]
        // becomes "a.jpg;b.jpg;". An empty list gives an empty string.
        StringBuffer imageString = new StringBuffer();
        for (String s : productInfoBean.getProductPictures()) {
            imageString.append(s).append(";");
        }
        bean.setProductPictures(imageString.toString());
        Bundle bundle = new Bundle();
        bean.setCommoditynum(0);
        bundle.putSerializable("bean", bean);
        goodsDetailsFragment = new SkuGoodsDetailsFragment();
        // Registers this activity as the fragment's callback target before the fragment is added.
        goodsDetailsFragment.setOnAttach(ShopHomeActivity.this);

        cartGoods.add(bean);
        switchFragment(goodsDetailsFragment, "SkuGoodsDetailsFragment", bundle);
    }

    /**
     * Builds the same cart bean as showProductDetail, but with quantity 1. setData runs before
     * submitFragment is created, so on this first pass the total and the paid amount are equal,
     * without a voucher deduction.
     */
    private void showSubmitPage(ProductInfoBean productInfoBean) {
        SKUProductList.ListBean bean = new SKUProductList.ListBean();
        bean.setName(productInfoBean.getName());
        bean.setDefaultPrice("" + productInfoBean.getPrice());
        bean.setMobileDescription(productInfoBean.getMobileDescription());
        bean.setDescription(productInfoBean.getDescription());
        bean.setSalesOutletUID(storeInfo.getSalesOutletUID());
        bean.setStock(productInfoBean.getProductStock());
        bean.setUniqueID(productInfoBean.getProductUID());
        bean.setItemType(1);

        StringBuffer imageString = new StringBuffer();
        for (String s : productInfoBean.getProductPictures()) {
            imageString.append(s).append(";");
        }
        bean.setProductPictures(imageString.toString());
        Bundle bundle = new Bundle();
        bean.setCommoditynum(1);
        bundle.putSerializable("bean", bean);

        cartGoods.add(bean);
        setData(cartGoods);
        //切换到提交订单
        submitFragment = new SkuStoreSubmitFragment();
        submitFragment.setOnAttach(ShopHomeActivity.this);
        switchFragment(submitFragment, "SkuStoreSubmitFragment", null);
        // The submit page uses the pending-payment bar in place of the cart bar.
        cartHolder.cartView.setVisibility(View.GONE);
        payWaitHolder.view.setVisibility(View.VISIBLE);
    }

    private void bindViews() {
        fragmentPager = (FrameLayout) findViewById(R.id.sku_store_details_fragment_pager);

        settlementLayout = (RelativeLayout) findViewById(R.id.fragment_sku_order_goods_rl_settlement);

        repairText = (TextView) findViewById(R.id.xiuxizhong);
    }

    /**
     * Creates the three bar holders and hides each one. It must run after storeInfo has loaded,
     * because CartViewHolder reads the delivery type and this method reads isOpen.
     */
    public void initCartViews() {
        //购物车和结算栏
        //1.购物车
        cartHolder = new CartViewHolder(
                getActivity().findViewById(R.id.sku_shop_home_shopping_cart)
        );
        cartHolder.cartView.setVisibility(View.GONE);
        //2.支付等待
        payWaitHolder = new PayWaitViewHolder(
                getActivity().findViewById(R.id.sku_shop_home_shopping_cart_wiat_pay)
        );
        payWaitHolder.view.setVisibility(View.GONE);
        //3.快捷支付
        quickPayHolder = new QuickPayViewHolder(
                getActivity().findViewById(R.id.sku_shop_home_quick_pay)
        );
        quickPayHolder.view.setVisibility(View.GONE);
        // 营业中隐藏休息提示，否则显示提示并隐藏购物车和支付栏
        if (storeInfo.isOpen()) {
            repairText.setVisibility(View.GONE);
        } else {
            repairText.setVisibility(View.VISIBLE);
            cartHolder.cartView.setVisibility(View.GONE);
            payWaitHolder.view.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one product of this store. Unlike loadStoreInfo, it tests only whether resData is
     * non-null, not isSuccess. A source other than 1 or 2 with data present leaves the screen as
     * it is.
     */
    private void loadProductInfo(String productUid) {
        HttpManager.getInstance().getProductInfo(storeInfo.getSalesOutletUID(), productUid, new HttpManager.CustomHttpCallBack<ProductInfoBean>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<ProductInfoBean> result) {
                if (!getActivity().isFinishing()) {
                    CommonUtils.log("获取商品信息", CommonUtils.gson.toJson(result));
                    ProductInfoBean productInfoBean = result.getResData();
                    if (productInfoBean != null) {
                        if (scheme.getSource() == 1) {
                            showProductDetail(productInfoBean);
                        } else if (scheme.getSource() == 2) {
                            showSubmitPage(productInfoBean);
                        }
                    } else {
                        showErrorDialog(result.getDescription());
                    }
                }
            }
        });
    }


    /**
     * Hides the current fragment. It adds the given fragment with its tag the first time, or shows
     * it if it was added before, then records it as current. For example, going from store to
     * detail hides the store fragment and adds detail under "SkuGoodsDetailsFragment".
     */
    private void switchFragment(SkuStoreFragmentRoot fragment, String tag, Bundle bundle) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // 如果不为空，就先隐藏起来
        if (currentFragment != null) {
            beginTransaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) { // 先判断是否被add过
            // Arguments are attached only before the first add, since a fragment that is already
            // added can refuse new arguments.
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            beginTransaction.add(R.id.sku_store_details_fragment_pager, fragment, tag); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            beginTransaction.show(fragment); // 隐藏当前的fragment，显示下一个
        }
        // commit only schedules the transaction, so mySwitch runs before the fragment has
        // necessarily been attached.
        beginTransaction.commit();
        fragment.mySwitch(tag);

        currentFragment = fragment;
    }


    /**
     * Sets every quantity to zero but keeps the items in the list. setData then finds a count of 0
     * and shows the empty-cart state.
     */
    private void clearCart() {
        for (int i = 0; i < cartGoods.size(); i++) {
            cartGoods.get(i).setCommoditynum(0);
        }
        setData(this.cartGoods, null);
    }

    //刷新 各种Fragment
    private void refreshFragments() {

        if (storeDetailsFragment != null) {
            //通知各fragment 商品数量变化
            storeDetailsFragment.setTypeObjectData(1);
        }

        if (goodsDetailsFragment != null) {
            goodsDetailsFragment.setTypeObjectData(1);
        }
        //刷新列表
        cartHolder.goodsList.setData(this, cartGoods);
    }

    @Override
    public void setData(List<SKUProductList.ListBean> data) {
        // A null location skips the fly-to-cart animation.
        setData(data, null);
    }

    @Override
    public void setData(List<SKUProductList.ListBean> data, int[] location) {
        // Stops at the first item with a quantity above zero. For example, quantities [0, 2] give
        // "No" and then item two's category. An empty list leaves the earlier value in place.
        for (SKUProductList.ListBean cart : data) {
            if (cart.getCommoditynum() > 0) {
                supportRcCategory = cart.getSupportRCCategory();
                break;
            } else {
                supportRcCategory = "No";
            }
        }
        // The delivery type arrives as a string; text that is not a number throws here. The
        // branches below handle 0 (pickup only), 1 (service fee, with a door-to-door option) and 2
        // (delivery).
        int deliveryType=Integer.parseInt(storeInfo.getDeliveryType());
        commodityCount = 0;
        cartGoods = data;
        refreshFragments();
        flyToCart(location);
        // 禁用所有支持用户选择的按钮
        storeInfo.getStateConfiguration().getGoToShop().setEnable(false);
        storeInfo.getStateConfiguration().getDoorToDoor().setEnable(false);
        storeInfo.getStateConfiguration().getOutgoing().setEnable(false);
        // 重新计算
        double sum = 0;
        for (SKUProductList.ListBean commodity : cartGoods) {
            if (commodity.getCommoditynum() > 0) {
                commodityCount += commodity.getCommoditynum();
                sum = CommonUtils.add(sum, CommonUtils.mul(Double.parseDouble(commodity.getDefaultPrice()), commodity.getCommoditynum()));
            }
        }
        CommonUtils.log(logTag,"店铺类型"+storeInfo.getDeliveryType());
        // The total is stored on every call, even when it is 0; getOrderTotalMoney reads it back.
        payWaitHolder.waitPayMoney.setTag(R.id.shopping_cart_wiat_pay_wait_pay_money_total, sum);
        // 判断是否有商品
        CommonUtils.log(logTag,"商品数量"+commodityCount);
        if (commodityCount > 0) {
            // 显示数字
            cartHolder.numText.setVisibility(View.VISIBLE);
            cartHolder.numText.setText(String.valueOf(commodityCount));
            cartHolder.logoImage.setImageResource(R.mipmap.shoppingcart_add_icon); //红色
            //隐藏文字
            cartHolder.noSelectText.setVisibility(View.GONE);

            // 启用去结算按钮
            if (deliveryType ==0 ) {
                enableSettlementButton();
                cartHolder.enoughBtn.setText("需到店自提");
                storeInfo.getStateConfiguration().getGoToShop().setEnable(true);
                //店铺自提只有去到店可以选择
                storeInfo.getStateConfiguration().getGoToShop().setEnable(true);
            }else if(deliveryType == 1) {
                //到店启用
                storeInfo.getStateConfiguration().getGoToShop().setEnable(true);
                enableSettlementButton();

                String supportOnlineOrderText;

                // The suffix "/可到店" ("/can go to store") is added to the fee text only when the
                // store supports online orders.
                if (storeInfo.isSupportOnlineOrder())
                    supportOnlineOrderText = "/可到店";
                else
                    supportOnlineOrderText = "";

                // A threshold of -1 or 999999 takes the flat-fee branch. For example, with a
                // threshold of 30 and a sum of 28, the tag is the delivery fee and the text reads
                // "short by 2 for free service fee". A sum of 35 gives a tag of 0 and "free
                // service fee".
                if (storeInfo.getMinAmountOfFreeDelivery() != -1 && storeInfo.getMinAmountOfFreeDelivery()!=999999) {
                    // 不满足免邮，获取差额
                    // 差额
                    // 满足免邮
                    if (sum < storeInfo.getMinAmountOfFreeDelivery()) {
                        cartHolder.enoughBtn.setTag(storeInfo.getDeliveryFee());
                        cartHolder.enoughBtn.setText(String.format("差%s免服务费" + supportOnlineOrderText, UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(CommonUtils.sub(storeInfo.getMinAmountOfFreeDelivery(), sum))));
                    } else {
                        cartHolder.enoughBtn.setTag(0d);
                        cartHolder.enoughBtn.setText("免服务费" + supportOnlineOrderText);
                    }
                } else {
                    // 不支持免邮
                    cartHolder.enoughBtn.setTag(storeInfo.getDeliveryFee());
                    cartHolder.enoughBtn.setText(String.format("%s服务费" + supportOnlineOrderText, UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(storeInfo.getDeliveryFee())));

                }
                //可以上门
                storeInfo.getStateConfiguration().getDoorToDoor().setEnable(true);
            }else if(deliveryType == 2) {
                //到店启用
                storeInfo.getStateConfiguration().getGoToShop().setEnable(true);
                enableSettlementButton();

                String supportOnlineOrderText;

                if (storeInfo.isSupportOnlineOrder())
                    supportOnlineOrderText = "/可到店";
                else
                    supportOnlineOrderText = "";

                if (deliveryType==1 || (sum >= storeInfo.getMinAmountOfDelivery())) {
                    // 配送
                    // 有邮费
                    if (storeInfo.getMinAmountOfFreeDelivery() != -1 && storeInfo.getMinAmountOfFreeDelivery()!=999999) {
                        // 不满足免邮，获取差额
                        // 差额
                        // 满足免邮
                        if (sum < storeInfo.getMinAmountOfFreeDelivery()) {
                            cartHolder.enoughBtn.setTag(storeInfo.getDeliveryFee());
                            cartHolder.enoughBtn.setText(String.format("差%s免配送费" + supportOnlineOrderText, UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(CommonUtils.sub(storeInfo.getMinAmountOfFreeDelivery(), sum))));
                        } else {
                            cartHolder.enoughBtn.setTag(0d);
                            cartHolder.enoughBtn.setText("免配送费" + supportOnlineOrderText);
                        }
                    } else {
                        // 不支持免邮
                        cartHolder.enoughBtn.setTag(storeInfo.getDeliveryFee());
                        cartHolder.enoughBtn.setText(String.format("%s配送费" + supportOnlineOrderText, UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(storeInfo.getDeliveryFee())));

                    }
                    //可以配送
                    storeInfo.getStateConfiguration().getOutgoing().setEnable(true);
                } else {
                    // 不配送
                    storeInfo.getStateConfiguration().getOutgoing().setEnable(false);
                    // Below the minimum, the text shows the starting amount, such as "¥20起送"
                    // ("delivers from ¥20"), and enoughBtn's tag keeps its earlier value.
                    cartHolder.enoughBtn.setText(String.format("%s起送" + supportOnlineOrderText, UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(storeInfo.getMinAmountOfDelivery())));
                }
            }


            // The paid amount is the total minus the submit page's voucher deduction, floored at
            // 0. For example, a total of 28 with a deduction of 30 pays 0. With no submit page or
            // no voucher, the paid amount equals the total.
            if (submitFragment != null && submitFragment.getVoucher() != null) {
                double payMoney = CommonUtils.sub((double) payWaitHolder.waitPayMoney.getTag(R.id.shopping_cart_wiat_pay_wait_pay_money_total), submitFragment.getVoucher().getDeductionValue());
                payMoney = payMoney < 0 ? 0 : payMoney;

                payWaitHolder.waitPayMoney.setTag(R.id.shopping_cart_wiat_pay_wait_pay_money_paid, payMoney);
            } else {
                payWaitHolder.waitPayMoney.setTag(R.id.shopping_cart_wiat_pay_wait_pay_money_paid, payWaitHolder.waitPayMoney.getTag(R.id.shopping_cart_wiat_pay_wait_pay_money_total));
            }

            double freeShipping = (double) cartHolder.enoughBtn.getTag();

            // 合伙人店铺按份数显示，隐藏货币符号
            if (storeInfo.isPartner()) {
                cartHolder.moneyDefaultText.setVisibility(View.INVISIBLE);

                cartHolder.moneyText.setText(String.format("%s份", commodityCount));
            } else {
                cartHolder.moneyText.setText(CommonUtils.fmtMicrometer(sum));
            }

        } else {
            // In the empty state, the settle button reads "去选购" ("go shopping") and keeps its
            // listener. onClick ignores taps while commodityCount is 0.
            cartHolder.numText.setVisibility(View.GONE);
            cartHolder.logoImage.setImageResource(R.mipmap.shoppingcart_icon);//原版
            cartHolder.noSelectText.setVisibility(View.VISIBLE);
            //显示文字
            cartHolder.settleBtn.setText("去选购");
            cartHolder.settleBtn.setBackgroundColor(Color.parseColor("#525355"));
        }
    }

    @Override
    public Object setCallbackData2(int type, Object... data) {
        SkuUtils.printf(logTag, "" + type);
        if (type == 1) {
            // 待支付金额与优惠金额
            payWaitHolder.waitPayMoney.setText(CommonUtils.fmtMicrometer(data[0].toString()));
            ((TextView) SkuUtils.getMyView(payWaitHolder.discountLayout.findViewById(R.id.discount_money_text)))
                    .setText(String.format("已优惠" + UserConfigure.currencySymbol + "%s",
                            CommonUtils.fmtMicrometer(data[1].toString())));
        } else if (type == 2) {
            payWaitHolder.settleBtn.setOnClickListener((View.OnClickListener) data[0]);
        } else if (type == 3) {
            boolean show = (Boolean) data[0];
            CommonUtils.debug("隐藏或显示购物车" + show);
            if (show) {
                cartHolder.cartView.setVisibility(View.VISIBLE);
                // Slides the bar up from its own height to 0 over 300 ms. A view that has not been
                // laid out yet reports height 0, so it appears without motion.
                animator = ObjectAnimator.ofFloat(cartHolder.cartView, "translationY", cartHolder.cartView.getHeight(), 0f);
                animator.setDuration(300).start();
            } else {
                cartHolder.cartView.setVisibility(View.GONE);
            }
        } else if (type == 4) {
            // 清空购物车
            TipDialogHelper.getInstance().showTwoButtonTip(getActivity(), "提示", "确定清空所有商品？", "", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            clearCart();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
        } else if (type == 6) {
            boolean show = (Boolean) data[0];
            // The bar is filled only when the store supports quick pay. Discount types 2, 3 and 4
            // show the discount-checkout wording; every other type shows the quick-checkout
            // wording.
            if (storeInfo.isSupportQuickPay()) {
                quickPayHolder.view.setVisibility(View.VISIBLE);
                int discountType = storeInfo.getDiscountType();
                if (discountType != 2 && discountType != 3 && discountType != 4) {
                    quickPayHolder.quickPayText.setText("正价时段 快捷买单");
                } else {
                    quickPayHolder.quickPayText.setText("正价时段 优惠买单");
                }
            }
            if (show) {
                animator = ObjectAnimator.ofFloat(quickPayHolder.view, "translationY", quickPayHolder.view.getHeight(), 0f);
                animator.setDuration(300).start();
            } else {
                quickPayHolder.view.setVisibility(View.GONE);
            }
        }
        return null;
    }

    @Override
    public double getOrderDeliveryFee() {
        double deliveryFee = 0;
        Object tag = cartHolder.enoughBtn.getTag();
        if (tag != null) {
            Double d = (Double) tag;
            deliveryFee = d < 0 ? 0 : d;
        }
        return deliveryFee;
    }


    @Override
    public double getOrderPayMoney() {
        double payMoney = 0;
        Object tag = payWaitHolder.waitPayMoney.getTag(R.id.shopping_cart_wiat_pay_wait_pay_money_paid);
        if (tag != null) {
            payMoney = (double) tag;
            payMoney = payMoney < 0 ? 0 : payMoney;
        }
        return payMoney;
    }

    @Override
    public double getOrderTotalMoney() {
        double totalMoney = 0;
        Object tag = payWaitHolder.waitPayMoney.getTag(R.id.shopping_cart_wiat_pay_wait_pay_money_total);
        if (tag != null) {
            totalMoney = (double) tag;
        }
        return totalMoney;
    }

    @Override
    public void showBottomRelativeLayout(boolean visibility) {
        showBottomLayout(visibility, null);
    }

    public void showBottomLayout(boolean visibility, int[] location) {
    }

    @Override
    public synchronized List<SKUProductList.ListBean> getData() {

        return cartGoods;
    }

    @Override
    public void refreshmBottomRelativeLayout() {

        // Reruns the full recalculation on the current list, without the fly animation.
        setData(getData());
    }

    @Override
    public void setBottomViewType(String type) {
    }

    @Override
    public void setCartState(String tag, int viewType, View.OnClickListener listener) {
        CommonUtils.debug("---------重设按钮监听-------");
    }

    @Override
    public void onBackPressed() {
        if (scheme.getSource() != 1 && scheme.getSource() != 2) {
            if (submitFragment != null) {
                cartHolder.cartView.setVisibility(View.VISIBLE);
                payWaitHolder.view.setVisibility(View.GONE);
                if (goodsDetailsFragment != null) {
                    // 返回到商品详情
                    popFragment(submitFragment, goodsDetailsFragment);
                } else {
                    //返回到商铺首页
                    popFragment(submitFragment, storeDetailsFragment);
                }
            } else if (goodsDetailsFragment != null) {
                //返回到商铺首页
                popFragment(goodsDetailsFragment, storeDetailsFragment);
            } else if (commodityCount > 0) {
                TipDialogHelper.getInstance().showTwoButtonTip(getActivity(), "", getActivity().getString(R.string.sku_store_details_back_dialog), "", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                TipDialogHelper.dismissDialog();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                getActivity().finish();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                // The dialog is made cancellable after it is shown, so back or an outside touch
                // can dismiss it.
                TipDialogHelper.getDialog().setCancelable(true);
            } else {
                finish();
            }
        } else {
            // With source 2 there is no detail fragment, so back from the submit page goes
            // straight to the cancel prompt.
            if (submitFragment != null) {
                if (goodsDetailsFragment != null) {
                    cartHolder.cartView.setVisibility(View.VISIBLE);
                    payWaitHolder.view.setVisibility(View.GONE);
                    // 返回到商品详情
                    popFragment(submitFragment, goodsDetailsFragment);
                    return;
                }
            }
            if (commodityCount > 0) {
                TipDialogHelper.getInstance().showTwoButtonTip(getActivity(), "", "是否取消此订单?", "", "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                TipDialogHelper.dismissDialog();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                getActivity().finish();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                TipDialogHelper.getDialog().setCancelable(true);
            } else {
                finish();
            }
        }
    }

    /**
     * 移除 fragment 并返回到 targetFragment
     */
    private void popFragment(SkuStoreFragmentRoot fragment, SkuStoreFragmentRoot targetFragment) {
        // Shows the target and tells it its tag is active. Removes the top fragment and clears the
        // field that held it. Commits with a fade and makes the target current. A null target
        // leaves nothing shown and currentFragment set to null.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        setBottomViewType("SkuGoodsDetailsFragment");

        if (targetFragment != null) {
            ft.show(targetFragment);
            targetFragment.mySwitch(targetFragment.getTag());
        }
        ft.remove(fragment);
        //清空被移除 fragment 的引用
        clearFragmentRef(fragment.getTag());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
        currentFragment = targetFragment;
    }

    /**
     * Only the detail and submit tags clear a field, so storeDetailsFragment is kept. A null tag
     * would throw in the string switch; fragments added by switchFragment always carry one.
     */
    private void clearFragmentRef(String tag) {
        switch (tag) {
            case "SkuGoodsDetailsFragment":
                goodsDetailsFragment = null;
                break;
            case "SkuStoreSubmitFragment":
                submitFragment = null;
                break;
        }
    }

    @Override
    public void showFragment(Bundle bundle, String tag) {
        switch (tag) {
            case "SkuGoodsDetailsFragment": {
                goodsDetailsFragment = new SkuGoodsDetailsFragment();
                switchFragment(goodsDetailsFragment, tag, bundle);
                if (storeInfo.isOpen()) {
                    cartHolder.cartView.setVisibility(View.VISIBLE);
                }
                payWaitHolder.view.setVisibility(View.GONE);
                break;
            }
            case "SkuStoreSubmitFragment": {
                // 提交订单.
                submitFragment = new SkuStoreSubmitFragment();
                switchFragment(submitFragment, "SkuStoreSubmitFragment", bundle);
                cartHolder.cartView.setVisibility(View.GONE);
                payWaitHolder.view.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void showPayButton(boolean show) {

    }

    @Override
    public void SubmitFragment() {
    }

    @Override
    public StoreInfo getStoreInfo() {

        return storeInfo;
    }

    @Override
    public void setStoreInfo(StoreInfo storeInfo) {

        this.storeInfo = storeInfo;
    }

    @Override
    public void setIsSystemWindowsPadding(boolean isFitsSystemWindows) {

    }

    /**
     * Sets the settle button's text to "去结算" ("go to checkout"), sets its fixed colour, and binds
     * this activity as its click handler again. setData calls it for every delivery type once the
     * cart has items.
     */
    private void enableSettlementButton() {
        // 结算按钮
        cartHolder.settleBtn.setText("去结算");
        cartHolder.settleBtn.setBackgroundColor(Color.parseColor("#2990BD"));

        cartHolder.settleBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Checkout needs at least one item. Without a logged-in user, it opens the login page
            // with this class's name under "TAG" and stops. Partner stores route to
            // "/PartnerSubmitActivity/" with the store and the cart wrapped in a SkuBaseResponse.
            // Other stores open the submit fragment.
            case R.id.fragment_sku_order_goods_btn_settlement://去结算,确认订单页面
            {
                if (commodityCount > 0) {
                    if (LibraryApplication.getInstance().getUserBean() == null) {
                        // 打开登录
                        Bundle bundle = new Bundle();
                        bundle.putString("TAG", ShopHomeActivity.class.getName());
                        ActivityUtils.launchActivity(getActivity().getPackageName(), PwdForLoginActivity.class.getName(), bundle);
                        // The trace exit runs before the early return so each enter is paired with
                        // an exit.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    if (this.storeInfo.isPartner()) {
                        SkuBaseResponse<List<SKUProductList.ListBean>> submitBean = new SkuBaseResponse<>();
                        submitBean.setResData(cartGoods);
                        ARouter.getInstance().build("/PartnerSubmitActivity/").withSerializable("StoreInfo", this.storeInfo)
                                .withSerializable("ListBean", submitBean).navigation();
                        getActivity().overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);
                    } else {
                        showFragment(null, "SkuStoreSubmitFragment");
                    }
                }
                break;
            }
            // The tag "1" means the list is open. The initial tag is not "1", so the first tap
            // opens the list, and the next tap closes it with "0". Nothing happens while the list
            // has no goods.
            case R.id.logo_vehicle: {
                // 展开或收起已选商品列表
                if (this.cartHolder.goodsList.hasGoods()) {
                    if ("1".equals(this.cartHolder.goodsList.getTag())) {
                        this.cartHolder.goodsList.setVisibility(View.GONE);
                        this.cartHolder.goodsList.setTag("0");
                    } else {
                        this.cartHolder.goodsList.setVisibility(View.VISIBLE);
                        this.cartHolder.goodsList.setTag("1");
                    }
                }
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 加入购物车动画
     *
     * @param position 点击处坐标
     */
    public void flyToCart(int[] position) {
        if (!animating && position != null) {
            //在这里执行加入动画
            decorView = (ViewGroup) getWindow().getDecorView();
            int[] decorLoc = new int[2];
            int[] cartLoc = new int[2];
            CommonUtils.log("点击按钮的位置", "" + position[0] + "*****" + position[1]);
            decorView.getLocationInWindow(decorLoc);
            this.cartHolder.logoImage.getLocationInWindow(cartLoc);

            MoveImageView ball = new MoveImageView(this);
            ball.setImageResource(R.mipmap.add_icon_big);
            ball.setX(position[0] - decorLoc[0]);
            ball.setY(position[1] - decorLoc[1]);

            //设置ImageView大小
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ball.setLayoutParams(layoutParams);

            decorView.addView(ball);

            PointF mStartPointF, mEndPointF;
            PointF controlF = new PointF();

            mStartPointF = new PointF();
            mEndPointF = new PointF();
            mStartPointF.x = position[0] - decorLoc[0];
            mStartPointF.y = position[1] - decorLoc[1];

            mEndPointF.x = cartLoc[0] - decorLoc[0];
            mEndPointF.y = cartLoc[1] - decorLoc[1];

            //控制点的取值为 结束点的x坐标 和 开始点的y坐标
            controlF.x = mEndPointF.x;
            controlF.y = mStartPointF.y;

            // ObjectAnimator finds a setter for "mPointF" on MoveImageView by reflection. Each
            // frame passes it the point from BezierEvaluator.
            ObjectAnimator actionA = ObjectAnimator.ofObject(ball, "mPointF", new BezierEvaluator(controlF),
                    mStartPointF, mEndPointF);
            actionA.setDuration(1000);   //动画时长设置
            // This activity's onAnimationEnd removes the image and bounces the cart icon. The
            // slide animators in setCallbackData2 do not add this listener.
            actionA.addListener(this);        //设置动画监听
            actionA.start();
        }
    }


    //二阶贝塞尔曲线估值器
    public class BezierEvaluator implements TypeEvaluator {

        PointF tempPoint;
        PointF controlPoint;

        public BezierEvaluator(PointF mPoint) {
            tempPoint = new PointF();
            controlPoint = mPoint;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {

            return interpolate(fraction, (PointF) startValue, (PointF) endValue);
        }

        public PointF interpolate(float t, PointF from, PointF to) {

            PointF point = bezierPoint(from, to, controlPoint, t);
            return point;
        }

        /**
         * 二阶贝塞尔曲线，其中t取值为0-1
         *
         * @param s 起始点
         * @param e 结束点
         * @param c 控制点
         * @param t 执行百分比
         * @return PointF
         */
        private PointF bezierPoint(PointF s, PointF e, PointF c, float t) {

            // This is B(t) = (1−t)²·s + 2t(1−t)·c + t²·e per axis; t=0 gives s and t=1 gives e.
            tempPoint.x = (1 - t) * (1 - t) * s.x + 2 * t * (1 - t) * c.x + t * t * e.x;
            tempPoint.y = (1 - t) * (1 - t) * s.y + 2 * t * (1 - t) * c.y + t * t * e.y;
            return tempPoint;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation target is the image added in flyToCart, so it is cast back to a View and
        // removed from decorView. Then the cart icon plays shopping_cart_animation with an
        // accelerate-decelerate curve.
        ObjectAnimator ani = (ObjectAnimator) animation;
        Object objx = ani.getTarget();
        View ball = (View) objx;

        decorView.removeView(ball);
        final Animation itemShoppingCartAction = AnimationUtils.loadAnimation(this,
                R.anim.shopping_cart_animation);
        itemShoppingCartAction.setInterpolator(new AccelerateDecelerateInterpolator());
        cartHolder.logoImage.startAnimation(itemShoppingCartAction); // 底部购物车的图标动画
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Binds the cart bar's views and registers this activity as the click handler for the settle
     * button and the vehicle logo. It must be built after storeInfo has loaded, since delivery
     * type "0" hides enoughBtn and centres the money row vertically.
     */
    class CartViewHolder {

        public View cartView;
        private ImageView logoImage;
        private TextView numText; //数量
        private TextView moneyDefaultText;
        private TextView settleBtn;
        private TextView moneyText;//总价
        private TextView noSelectText; //未选择
        private YJGTextView enoughBtn;
        public View vehicleLogo;
        private ListOfGoods goodsList;

        public CartViewHolder(View view) {
            cartView = view;
            noSelectText = (TextView) view.findViewById(R.id.no_select);
            numText = (TextView) cartView.findViewById(R.id.sku_order_goods_sumbit_tv_num);
            moneyText = (TextView) view.findViewById(R.id.sku_order_goods_sumbit_tv_money);
            enoughBtn = (YJGTextView) view.findViewById(R.id.fragment_sku_order_goods_btn_enough);
            moneyDefaultText = (TextView) view.findViewById(R.id.sku_order_goods_sumbit_tv_money_default);
            moneyDefaultText.setText(UserConfigure.currencySymbol);
            // 结算按钮
            settleBtn = (TextView) view.findViewById(R.id.fragment_sku_order_goods_btn_settlement);
            settleBtn.setOnClickListener(ShopHomeActivity.this);
            vehicleLogo = view.findViewById(R.id.logo_vehicle);
            vehicleLogo.setOnClickListener(ShopHomeActivity.this);
            goodsList = (ListOfGoods) view.findViewById(R.id.list_of_goods);
            goodsList.setVisibility(View.GONE);
            logoImage = (ImageView) view.findViewById(R.id.logo);
            // 默认配送费为0
            enoughBtn.setTag(0d);
            numText.setVisibility(View.GONE);

            if ("0".equals(storeInfo.getDeliveryType())) //自提
            {
                enoughBtn.setVisibility(View.GONE);
                ((LinearLayout) moneyText.getParent()).setGravity(Gravity.CENTER_VERTICAL);
            } else {
                enoughBtn.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Binds the pending-payment bar. waitPayMoney carries two tags keyed by id, the total and the
     * paid amount. Its settle button gets its listener from callback type 2, not from this
     * activity.
     */
    class PayWaitViewHolder {
        public View view;
        private TextView waitPayMoney;
        private TextView settleBtn;
        private LinearLayout discountLayout;
        private TextView currencyText;

        public PayWaitViewHolder(View view) {
            this.view = view;
            waitPayMoney = (TextView) view.findViewById(R.id.wait_pay_money);
            // 结算按钮
            settleBtn = (TextView) view.findViewById(R.id.fragment_sku_order_goods_btn_settlement);
            discountLayout = (LinearLayout) view.findViewById(R.id.discount_money);
            currencyText = (TextView) view.findViewById(R.id.currency);
            currencyText.setText(UserConfigure.currencySymbol);
        }
    }

    /**
     * The whole quick-pay bar is clickable. A logged-in user goes to "/ZgPrepayActivity/" with the
     * StoreInfo; otherwise the login page opens without a bundle. This login test uses GwtKeyApp's
     * login info, while checkout tests LibraryApplication's user bean.
     */
    class QuickPayViewHolder {
        public View view;
        private TextView quickPayText;

        public QuickPayViewHolder(View view) {
            this.view = view;
            quickPayText = (TextView) view.findViewById(R.id.tvQuickPay);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // 已登录则跳转快捷买单，否则打开登录页
                    if (GwtKeyApp.getInstance().getLoginInfo() != null) {
                        ARouter.getInstance().build("/ZgPrepayActivity/").withSerializable("StoreInfo", storeInfo).navigation();
                    } else {
                        ActivityUtils.launchActivity(getActivity().getPackageName(),
                                PwdForLoginActivity.class
                                        .getName());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
