/*
 * Shows one product's detail page inside an SKU store. onCreate reads the list position and
 * product bean from the arguments. onCreateView inflates the layout, binds the views, fills name,
 * price and the picture banner from that bean, then asks HttpManager for the full product info.
 * The callback fills the card logos, the preferred block, the stock and the HTML description. An
 * app-bar offset listener fades the detail block and toggles the custom toolbar. mylistener, the
 * host listener from the base class, supplies store info and back, pay and submit actions, and
 * setTypeObjectData lets the host refresh the bottom selection button.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.Card336Adapter;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CommoditySelectionButton;
import com.dratetix.yjg.widget.DiscountItemView;
import com.bellavio.library.bean.ProductInfoBean;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.widget.YJGShareLinkbottomView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 文件名：SkuGoodsDetailsFragment
 * 描    述：商品详情
 */
public class SkuGoodsDetailsFragment extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> implements OnClickListener {

    public static final String TAG = "SkuGoodsDetailsFragment";
    /**
     * Holds the host activity cast in onCreateView, which tells it setCallbackData2(3, true) each
     * time the view is built.
     */
    SkuStoreFragmentRoot.CallbackData2 callbackData2;
    /**
     * Fraction of the app-bar scroll range at or above which updateTitleVisibility marks the title
     * as visible.
     */
    private static final float TITLE_VISIBLE_THRESHOLD = 0.9f;
    /**
     * Fraction of the scroll range above which animateTitleBar fades out the title container and
     * discount view.
     */
    private static final float HALF_SCROLL_THRESHOLD = 0.5f;
    /**
     * 动画时间
     */
    private static final int ANIM_DURATION = 700;
    /**
     * 整个自定义toolbar控件
     */
    private View main_tb_toolbar_layout;
    /**
     * 图片占位
     */
    FrameLayout mIvPlaceholder;
    /**
     * 标题是否可见
     */
    private boolean mIsTheTitleVisible = false;
    RelativeLayout mLlTitleContainer;
    LinearLayout mFlTitleContainer;
    AppBarLayout mAblAppBar;
    Toolbar mTbToolbar;
    /**
     * 折扣控件
     */
    DiscountItemView discount_item_view;
    /**
     * 滑动时透明度变化
     */
    LinearLayout commodity_details;
    /**
     * 返回 事件
     */
    private OnClickListener mBack = new OnClickListener() {
        // Hands back navigation to the host listener, the same action onClick takes for iv_back
        // and back_details.
        @Override
        public void onClick(View v) {
            mylistener.onBackPressed();
        }
    };
    private View mView;
    private Banner banner;
    /**
     * Renders the HTML description loaded in loadProductInfo, or a bundled asset page when the
     * product has no description.
     */
    private WebView mobileDescription;
    private TextView name;
    private TextView price;
    private ImageButton mIvBack;
    /**
     * 商品选择按钮
     */
    CommoditySelectionButton commoditySelectionButton;
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * 336卡logo
     */
    private RecyclerView mLogo_336card;
    /**
     * 优选信息控件
     */
    private View mOptimalLl;
    /**
     * 商品
     */
    SKUProductList.ListBean listBeanList;
    /**
     * Created on the first share click and reused afterwards; setData runs only at creation, so
     * later clicks show the link built on that first click.
     */
    YJGShareLinkbottomView yjgShareLinkbottomView;
    /**
     * Filled from the "position" argument in onCreate; it stays -1 only when reading the arguments
     * throws before that assignment.
     */
    int position = -1;

    @Override
    public void onAttach(Activity Activity) {
        super.onAttach(Activity);

    }

    @Override
    public void mySwitch(String listback) {
        showPayButtonAndSubmit();
    }

    /**
     * 显示付款按钮并提交
     **/
    private void showPayButtonAndSubmit() {
        // isinitsuccess comes from the base class; until it is true nothing is shown or submitted.
        if (isinitsuccess) {
            mylistener.showPayButton(true);
            mylistener.SubmitFragment();
        }
    }

    /**
     * 按钮监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // titlebar返回
                mylistener.onBackPressed();
                break;
            case R.id.back_details:
                // titlebar返回点击事件
                mylistener.onBackPressed();
                break;
            case R.id.share://分享
                // The share link carries the store's sales outlet UID, the product UID and the
                // current currency symbol as query parameters.
                UMWeb url = new UMWeb(
                    "http://shop.example/#/shareGoods?salesOutletUID="
                        + mylistener.getStoreInfo().getSalesOutletUID()
                            + "&productUID="
                    + listBeanList.getUniqueID()
                        + "&currencySymbol="
                            + UserConfigure.currencySymbol);
                url.setTitle(listBeanList.getName()+
                    "-"+mylistener.getStoreInfo().getName());
                url.setDescription("我发现个好东西，推荐给你！");
                String logo = listBeanList.getProductPictures();
                // Product pictures are one ';'-separated string and the first entry becomes the
                // share thumbnail; "a.jpg;b.jpg" gives "a.jpg", and a string with no ';' gives
                // itself.
                String[] logaArray = logo.split(";");
                String shareLogo=logaArray[0].toString();
                url.setThumb(new UMImage(mActivity, CommonUtils.getImageUrl(shareLogo)));
                if (yjgShareLinkbottomView == null) {
                    yjgShareLinkbottomView = new YJGShareLinkbottomView(mActivity, new int[]{0,1, 2, 3, 4,5});
                    yjgShareLinkbottomView.setData(url);
                }
                yjgShareLinkbottomView.show();
                //友盟点击事件
                MobclickAgent.onEvent(mActivity,"shareQRcodeClick");
                break;
        }
    }

    /**
     * 载入336card
     * @param list
     */
    private void loadCardLogos(List<String> list) {
        // Shows the card logo names in a grid of four columns.
        mLogo_336card.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mLogo_336card.setAdapter(new Card336Adapter(list, mActivity,false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.log("-------------onCreate-------------");
        try{
            // Expects "position" and "bean" in the arguments; any exception here is swallowed, so
            // listBeanList may stay null and onCreateView's later steps then stop inside its own
            // catch.
            Bundle bundle = getArguments();
            position = bundle.getInt("position");
            listBeanList = (SKUProductList.ListBean) bundle.getSerializable("bean");
            // Reads the host's data list at the same position only to log that product's name; the
            // host listener must be an SkuStoreFragmentRootListener.
            SKUProductList.ListBean goodsPosition = (SKUProductList.ListBean) ((SkuStoreFragmentRootListener) mylistener).getData().get(bundle.getInt("position"));
            CommonUtils.log("--------------goodsPosition " + goodsPosition.getName() + "------------");
        }catch (Exception e){

        }

    }

    /**
     * 初始化界面显示
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_sku_goods_details, container, false);
        try{
            // The host activity must implement CallbackData2; otherwise the cast throws, the catch
            // swallows it and the inflated view is returned with nothing bound.
            callbackData2 = (SkuStoreFragmentRoot.CallbackData2) mActivity;
            callbackData2.setCallbackData2(3,true);
            main_tb_toolbar_layout = mView.findViewById(R.id.main_tb_toolbar_layout);
            mIvPlaceholder = (FrameLayout) mView.findViewById(R.id.main_iv_placeholder);
            mLlTitleContainer = (RelativeLayout) mView.findViewById(R.id.main_ll_title_container);
            mFlTitleContainer = (LinearLayout) mView.findViewById(R.id.main_fl_title);
            mAblAppBar = (AppBarLayout) mView.findViewById(R.id.main_abl_app_bar);
            mTbToolbar = (Toolbar) mView.findViewById(R.id.main_tb_toolbar);
            discount_item_view = (DiscountItemView) mView.findViewById(R.id.discount_item_view);
            // Starts hidden; nothing in this file makes it visible again except animateTitleBar.
            discount_item_view.setVisibility(View.GONE);
            collapsingToolbarLayout = (CollapsingToolbarLayout) mView.findViewById(R.id.collapsingToolbarLayout);

            commoditySelectionButton = (CommoditySelectionButton) mView.findViewById(R.id.csb);
            mOptimalLl = mView.findViewById(R.id.cl_optimal_msg);
            mLogo_336card = (RecyclerView) mView.findViewById(R.id.logo_336card);
            // Order matters: bindViews sets name, price, banner and commodity_details, which
            // setupContent and the offset listener use. The request comes last because its
            // callback touches mLogo_336card, mOptimalLl and mobileDescription.
            bindViews();
            setupContent();
            loadProductInfo(listBeanList.getUniqueID());
            //监听
            mAblAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // Offset i runs from 0 (expanded) down to minus the total scroll range
                    // (collapsed), and the detail block's alpha is one minus the proportion from
                    // CommonUtils.divide. A proportion of 0.25 gives alpha 0.75.
                    float scrollProportion = (float) CommonUtils.divide(Math.abs(i), appBarLayout.getTotalScrollRange());
                    commodity_details.setAlpha(1-scrollProportion);
                    CommonUtils.log("==="+mFlTitleContainer.getTop());
                    CommonUtils.log(Math.abs(i)+"****"+appBarLayout.getTotalScrollRange());
                    // The custom toolbar is visible only when the bar is fully collapsed; at rest
                    // and mid-scroll both branches hide it.
                    if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                        //滑动到toolbar位置的时，toolbar显示
                        main_tb_toolbar_layout.setVisibility(View.VISIBLE);

                    } else if (Math.abs(i) <= 0) {
                        //滑动到初始位置时，toolbar隐藏
                        main_tb_toolbar_layout.setVisibility(View.GONE);
                    } else {
                        //滑动时，toolbar隐藏
                            main_tb_toolbar_layout.setVisibility(View.GONE);
                    }
                }
            });
        }catch (Exception e){}

        return mView;
    } /**
     * 设置折叠视差系数
     * */
    private void setupParallaxLayout() {
        // The casts need both views to be direct children of a CollapsingToolbarLayout. The header
        // placeholder moves with multiplier 0.9 and the title container with 0.1 while the bar
        // collapses.
        CollapsingToolbarLayout.LayoutParams headerIvPlaceholderLp =
            (CollapsingToolbarLayout.LayoutParams) mIvPlaceholder.getLayoutParams();
        CollapsingToolbarLayout.LayoutParams toolbarFlTitleContainerLp =
            (CollapsingToolbarLayout.LayoutParams) mFlTitleContainer.getLayoutParams();
        headerIvPlaceholderLp.setParallaxMultiplier(0.9f);
        toolbarFlTitleContainerLp.setParallaxMultiplier(0.1f);
        mIvPlaceholder.setLayoutParams(headerIvPlaceholderLp);
        mFlTitleContainer.setLayoutParams(toolbarFlTitleContainerLp);
    }

    /**
     * 根据滑动比例更新标题可见标记
     */
    private void updateTitleVisibility(float scrollPercentage) {
        // A scroll fraction of 0.95 sets the flag to true; 0.5 clears it. It is only written when
        // its value changes.
        boolean isFullyScrolled = scrollPercentage >= TITLE_VISIBLE_THRESHOLD;
        if (isFullyScrolled) {
            if(!mIsTheTitleVisible) {
                mIsTheTitleVisible = true;
            }
        } else {
            if (mIsTheTitleVisible) {
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * 根据滑动比例显示或隐藏标题与折扣控件
     */
    private void animateTitleBar(float scrollPercentage) {
        // The view's tag must already hold a Boolean telling whether title and discount are shown.
        // Animations then run only when the fraction crosses 0.5: at 0.6 with tag true both fade
        // out and the tag becomes false, and a following 0.7 does nothing.
        boolean isDiscountShown = (boolean) discount_item_view.getTag();
        if (scrollPercentage > HALF_SCROLL_THRESHOLD) {//滑出超过一半时隐藏
            if (isDiscountShown) {
                CommonUtils.animateVisibility(mLlTitleContainer, ANIM_DURATION, View.INVISIBLE);
                CommonUtils.animateVisibility(discount_item_view, ANIM_DURATION, View.INVISIBLE);
                discount_item_view.setTag(false);
            }
        } else {
            if (!isDiscountShown) {
                CommonUtils.animateVisibility(mLlTitleContainer, ANIM_DURATION, View.VISIBLE);
                CommonUtils.animateVisibility(discount_item_view, ANIM_DURATION, View.VISIBLE);
                discount_item_view.setTag(true);
            }
        }
    }
    /**
     * 绑定
     * */
    private void bindViews() {
        // commodity_details is the block whose alpha the app-bar offset listener changes.
        commodity_details = (LinearLayout) mView.findViewById(R.id.commodity_details);
        name = (TextView) mView.findViewById(R.id.name);
        price = (TextView) mView.findViewById(R.id.price);
        banner = (Banner) mView.findViewById(R.id.image);
        mobileDescription = (WebView) mView.findViewById(R.id.mobileDescription);
    }

    /**
     * 设置图片及文字 轮播
     * */
    private void setupContent() {
        // Setting the banner height to the screen width makes it square; the params are
        // RelativeLayout params, so the banner's parent must be a RelativeLayout.
        banner.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels));
        // Logo grid and preferred block stay hidden until the product-info response decides their
        // visibility.
        mLogo_336card.setVisibility(View.GONE);
        mOptimalLl.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the quantity button's space in the layout for
        // non-business stores.
        if(!mylistener.getStoreInfo().isBusiness())
            mView.findViewById(R.id.num_button).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.back_details).setOnClickListener(this);
        // Partner stores get the share button hidden and no click listener; all other stores get
        // it wired to onClick.
        if(mylistener.getStoreInfo().isPartner())
            mView.findViewById(R.id.share).setVisibility(View.INVISIBLE);
        else
        mView.findViewById(R.id.share).setOnClickListener(this);
        name.setText(listBeanList.getName());
        mView.findViewById(R.id.iv_back).setOnClickListener(this);
        // Partner stores show the fixed label "1份" instead of a price; others show the currency
        // symbol, a space and the formatted default price.
        if(mylistener.getStoreInfo().isPartner())
            price.setText("1份");
        else
            price.setText(UserConfigure.currencySymbol+" "+CommonUtils.fmtMicrometer(listBeanList.getDefaultPrice()));
        refreshCommodityButton();
        CommonUtils.logWithTag("---///", CommonUtils.gson.toJson(listBeanList));
        mView.invalidate();
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                String photoUrl = CommonUtils.getImageUrl((String)path);
                Glide
                        .with(context)
                                .load(photoUrl)
                                .thumbnail(0.1f)
                                .into(imageView);
            }
        });
        // Every ';'-separated picture becomes one banner page, so "a.jpg;b.jpg" gives two pages;
        // auto-play is off and start() must run after images and loader are set.
        String logo =  listBeanList.getProductPictures();
        String[] logaArray = logo.split(";");
        banner.setImages(Arrays.asList(logaArray));
        banner.setBannerStyle(1);
        banner.isAutoPlay(false);
        banner.start();

    }

     /**
     * 获取商品信息
     */
    private void loadProductInfo(String UniqueID) {
        // The request runs with the store's sales outlet UID; all view updates happen in the
        // callback below.
        HttpManager.getInstance().getProductInfo(mylistener.getStoreInfo().getSalesOutletUID(),
            UniqueID, new HttpManager.CustomHttpCallBack<ProductInfoBean>() {
                @Override
                public void onRequestComplete(SkuBaseResponse<ProductInfoBean> result) {
                    CommonUtils.logWithTag("获取商品信息", CommonUtils.gson.toJson(result));
                    ProductInfoBean infoBean = result.getResData();
                    try {
                        // A null mActivity means the fragment is no longer attached, so the
                        // response is dropped before any view is touched.
                        if (mActivity == null) return;
                        try {
                            // SupportRCCategory is a JSON array of objects whose "Name" values
                            // become logo labels; [{"Name":"A"},{"Name":"B"}] gives ["A","B"]. A
                            // parse failure only skips the logos.
                            List<HashMap<String,String>> category = CommonUtils.gson.fromJson(infoBean.getSupportRCCategory(), new TypeToken<List<HashMap<String,String>>>() {}.getType());
                            List<String> logo_categroy =new ArrayList<String>();
                            for(int i=0;i<category.size();i++){
                                logo_categroy.add(category.get(i).get("Name"));
                            }
                            loadCardLogos(logo_categroy);
                        } catch (Exception e) {
                        }
                        // Visibility follows whether the raw category string is empty, not whether
                        // parsing produced any names.
                        mLogo_336card.setVisibility(TextUtils.isEmpty(infoBean.getSupportRCCategory()) ? View.GONE : View.VISIBLE);
                        // The preferred block is shown only when IsPrefer is exactly "1".
                        mOptimalLl.setVisibility("1".equals(infoBean.getIsPrefer()) ? View.VISIBLE : View.GONE);
                        String content = infoBean.getMobileDescription();
                        // MobileDescription is preferred; Description is the fallback when it is
                        // null or empty.
                        if (TextUtils.isEmpty(content)) content = infoBean.getDescription();
                        // Any status other than 1 sets the stock to "0" and re-feeds the selection
                        // button with the changed bean.
                        if (infoBean.getProductStatus() != 1) {
                            listBeanList.setStock("0");
                            commoditySelectionButton.setData(mylistener, listBeanList);
                        }
                        if (TextUtils.isEmpty(content)) {
                            // The bundled asset page is shown only when both descriptions are
                            // empty.
                            mobileDescription.loadUrl("file:///android_asset/no_details_of_goods.html");
                        } else {
                            //解析网页 的大小与手机相等输出
                            String _content = content.replace("<img", "<img style='max-width:95%;height:auto;'");
                            //使用自适应屏幕
                            mobileDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            // The null base URL and null history URL load the HTML string directly
                            // as UTF-8 text.
                            mobileDescription.loadDataWithBaseURL(null, _content, "text/html", "UTF-8", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    ;

    /**
     * 界面刷新，刷新最下面完成按钮接口
     */
    private void refreshCommodityButton() {
        // Passes the host listener and the current bean; it runs during setup and whenever the
        // host sends type 1 or 2.
        commoditySelectionButton.setData(mylistener, listBeanList);
    }

    @Override
    public void setTypeObjectData(int type, Object... args) {
        super.setTypeObjectData(type, args);
        // Type 1 only refreshes; type 2 sets the chosen quantity to 0 first; any other type is
        // left to the base class.
        if (type == 1) {//刷新
            refreshCommodityButton();
        } else if (type == 2) {//购物数量 清零，刷新
            listBeanList.setCommoditynum(0);
            refreshCommodityButton();
        }

    }
}
