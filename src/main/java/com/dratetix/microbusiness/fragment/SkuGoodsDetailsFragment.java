/*
 * Shows one goods item and lets the user change its ordered amount. The item is looked up in the
 * SkuStoreItem that mylistener shares, using the category index and goods position passed as
 * arguments. onCreate reads those indices, then onCreateView inflates the layout, finds the views
 * and fills them in initView. The plus and minus buttons edit the amount string in the shared
 * data, write it back with setData, and redraw the count in checkSettlement. Once isinitsuccess is
 * set, butEvent asks the listener to show the pay button and submit.
 */
package com.dratetix.microbusiness.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.microbusiness.activity.SkuGoodsQrCodeActivity;
import com.dratetix.microbusiness.data.bean.SkuGoodsInfo;
import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.bean.AdvertItem;
import com.dratetix.yjg.data.bean.QrBean;
import com.dratetix.yjg.util.GlideUtils;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.widget.AdvertLayout;
import com.dratetix.yjg.widget.TitleBarView;
import com.dratetix.yjg.widget.ToastDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.LinkedList;


public class SkuGoodsDetailsFragment extends SkuStoreFragmentRoot implements View.OnClickListener {
    public static final String TAG = "SkuGoodsDetailsFragment";
    private View mView;
    /**
     * Index into getGoodsInfos(), read from the "sortIndex" argument in onCreate.
     */
    private int mIndex;
    /**
     * Index into that category's getGoodsItems(), read from the "goodsPosition" argument.
     */
    private int mPosition;
    private TextView mTvShopName;
    private TextView mTvGoodsNum;
    private TextView mTvGoodsAmount;
    private TextView mTvGoodsName;
    private TextView mTvGoodsStock;
    private WebView mWvGoodsContent;

    private ImageView btnMinus;
    private ImageView btnPlus;
    private static final int MSG_PLUS = 1;
    private static final int MSG_MINUS = 2;
    private static final int REFRESH_DATA = 10;


    private TitleBarView titleBarView;
    private RelativeLayout mTotalLayout;
    private LinearLayout mDetailsLayout;
    private AdvertLayout advertView;
    private ImageView noneImageView;
    private ImageView mStoreCateImg;
    private SkuGoodsItem mSkuGoodsItem;
    private QrBean mQrBean;
    private String mSourceActivity;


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
    }

    /**
     * Does nothing until isinitsuccess is set. It is called from initView and mySwitch, so the pay
     * button appears on whichever of the two runs after initialization.
     */
    private void butEvent() {
        if (isinitsuccess) {
            mylistener.showPayButton(true);
            mylistener.SubmitFragment();
        }
    }
    /**
     * Refreshed from mylistener on each click, edited in place, then handed back through setData.
     */
    SkuStoreItem skuStoreItem;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        skuStoreItem = mylistener.getData();
        // Fetched again on every click so the edit lands on the listener's current data rather
        // than on the item captured in onCreate.
        mSkuGoodsItem = skuStoreItem.getGoodsInfos().get(mIndex).getGoodsItems().get(mPosition);
        // Starts at 0; an empty amount on minus is stored back as "0", on plus it becomes "1".
        int number = 0;
        switch (v.getId()) {
            case R.id.sku_store_gd_item_btn_minus:
                // With an empty amount, number stays 0 and "0" is stored.
                if (TextUtils.isEmpty(mSkuGoodsItem.getAmount())) break;
                number = Integer.parseInt(mSkuGoodsItem.getAmount());
                // Example: amount "3" becomes 2 and is stored as "2".
                number -= 1;
                break;
            case R.id.sku_store_gd_item_btn_plus:
                if (!TextUtils.isEmpty(mSkuGoodsItem.getAmount())) number = Integer.parseInt(mSkuGoodsItem.getAmount());
                // a stock of -1 means unlimited
                if (number >= Integer.parseInt(mSkuGoodsItem.getStock())
                        && Integer.parseInt(mSkuGoodsItem.getStock()) != -1) {
                    ToastDialog.show(mActivity, mActivity.getString(R.string.sku_tv_goods_low_stocks), Toast.LENGTH_SHORT);
                    break;
                }
                number += 1;
                break;
        }
        // Runs for every branch, including the low-stock one. This means the amount is always a
        // numeric string afterwards, which checkSettlement's parseInt relies on.
        mSkuGoodsItem.setAmount(String.valueOf(number));
        // Must come before checkSettlement, which reads the amount back through
        // mylistener.getData().
        mylistener.setData(skuStoreItem);
        checkSettlement();
        NBSEventTraceEngine.onClickEventExit();
    }



    /**
     * Shows the count and the minus button only while the amount is above 0. At 0 or below both
     * become INVISIBLE, which keeps their layout space so the plus button does not move.
     */
    private void checkSettlement() {
        if (Integer.parseInt(mylistener.getData().getGoodsInfos().get(mIndex).getGoodsItems().get(mPosition).getAmount()) > 0) {
            mTvGoodsNum.setText(mylistener.getData().getGoodsInfos().get(mIndex).getGoodsItems().get(mPosition).getAmount());
            btnMinus.setVisibility(View.VISIBLE);
            mTvGoodsNum.setVisibility(View.VISIBLE);
        } else {
            btnMinus.setVisibility(View.INVISIBLE);
            mTvGoodsNum.setVisibility(View.INVISIBLE);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Both arguments are required: a missing one unboxes null and throws.
        mIndex = (Integer) b.getSerializable("sortIndex");
        mPosition = (Integer) b.getSerializable("goodsPosition");
        SkuUtils.printf("--------------sortIndex " + mIndex + "------------");
        SkuUtils.printf("--------------goodsPosition " + mPosition + "------------");
        mSkuGoodsItem = mylistener.getData().getGoodsInfos().get(mIndex).getGoodsItems().get(mPosition);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_sku_goods_details, container, false);
        findView();
        initView(1);
        // Runs after initView, so the store name replaces the sku_goods_more_details title that
        // initView set.
        titleBarView.setTitleText(mylistener.getData().getName());
        return mView;
    }

    private void findView() {
        titleBarView = (TitleBarView) mView.findViewById(R.id.title_bar);
        mTvShopName = (TextView) mView.findViewById(R.id.sku_goods_details_store_entrance_name);
        mTvGoodsNum = (TextView) mView.findViewById(R.id.sku_store_gd_item_tv_number);
        mTvGoodsAmount = (TextView) mView.findViewById(R.id.sku_goods_details_goods_amount);
        mTvGoodsName = (TextView) mView.findViewById(R.id.sku_goods_details_goods_tv_name);
        mTvGoodsStock = (TextView) mView.findViewById(R.id.sku_goods_details_goods_tv_stock);
        mWvGoodsContent = (WebView) mView.findViewById(R.id.sku_goods_details_default_details_wv);
        btnMinus = (ImageView) mView.findViewById(R.id.sku_store_gd_item_btn_minus);
        btnPlus = (ImageView) mView.findViewById(R.id.sku_store_gd_item_btn_plus);
        mTotalLayout = (RelativeLayout) mView.findViewById(R.id.sku_goods_details_layout);
        mDetailsLayout = (LinearLayout) mView.findViewById(R.id.sku_goods_details_default_details_layout);
        advertView = (AdvertLayout) mView.findViewById(R.id.sku_goods_details_img);
        noneImageView = (ImageView) mView.findViewById(R.id.sku_goods_details_none_img);
        mStoreCateImg = (ImageView) mView.findViewById(R.id.sku_goods_details_store_entrance_img);
    }

    /**
     * A positive isShow makes the whole layout visible. All filling happens inside one try, so an
     * exception is logged and skips every later step, including the button listeners and butEvent.
     */
    private void initView(int isShow) {
        try {
            if (isShow > 0) {
                mTotalLayout.setVisibility(View.VISIBLE);
            }
            titleBarView.setVisibleUi(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
            titleBarView.setTitleText(R.string.sku_goods_more_details);
            titleBarView.setRightText(R.string.sku_goods_qrcode);
            titleBarView.setIvBackClick(mBack);
            titleBarView.setRightTextSize(14);
            // Opens the QR page with storeType "1", the outlet UID and the goods id. Any failure
            // is logged.
            titleBarView.setRightTextClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    try {
                        Intent intent = new Intent(mActivity, SkuGoodsQrCodeActivity.class);
                        intent.putExtra("storeType", "1");
                        intent.putExtra("storeID", mylistener.getData().getSalesListList_bean().getSalesOutletUID());
                        intent.putExtra("goodsID", mSkuGoodsItem.getId());
                        startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        LogManager.printAndWriteErrorLog("TAG", "SkuGoodsDetailsFragment qrcode click Exception");
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            mTvShopName.setText(mylistener.getData().getName());
            GlideUtils.loadImageView(mGwtKeyApp.getApplicationContext(), SkuUtils.getImageUrlPath(mylistener.getData().getStoreInfo().getLogo()), mStoreCateImg);
            mTvGoodsAmount.setText("¥" + mSkuGoodsItem.getPrice());
            mTvGoodsName.setText(mSkuGoodsItem.getName());
            mTvGoodsStock.setText(mActivity.getString(R.string.sku_tv_goods_stocks) + " : " + mSkuGoodsItem.getStock());
            // Null or empty content leaves the details section as the layout defines it.
            if (mSkuGoodsItem.getContent() != null && !"".equals(mSkuGoodsItem.getContent())) {
                mDetailsLayout.setVisibility(View.VISIBLE);
                String htmlContent = mSkuGoodsItem.getContent();
                // Example: "<img src=a>" becomes "<img style='max-width:95%;height:auto;' src=a>",
                // so every image is limited to 95% of the web view's width.
                htmlContent = htmlContent.replace("<img", "<img style='max-width:95%;height:auto;'");
                mWvGoodsContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                mWvGoodsContent.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
            }


            // Each path from getImageUrlPathList becomes one AdvertItem. Height is 3/4 of the app
            // width, e.g. 1080 gives 810.
            if (mSkuGoodsItem != null && !TextUtils.isEmpty(mSkuGoodsItem.getImgUrl())) {
                LinkedList<AdvertItem> linkedList = new LinkedList<AdvertItem>();
                for (String image : SkuUtils.getImageUrlPathList(mSkuGoodsItem.getImgUrl())) {
                    SkuUtils.printf("----------------------------------" + image);
                    AdvertItem advertItem = new AdvertItem();
                    advertItem.setImgUrl(image);
                    linkedList.add(advertItem);
                }
                advertView.setItems(linkedList, GwtKeyApp.getInstance().getdWidth(), (GwtKeyApp.getInstance().getdWidth() * 3) / 4);
            } else {
                // With no image URL, the item's own image list is passed with zero sizes and the
                // placeholder image is shown.
                advertView.setItems(mSkuGoodsItem.getImage().getList(), 0, 0);
                noneImageView.setVisibility(View.VISIBLE);
            }
            // A null or empty amount leaves the count and minus button as the layout defines them.
            if (mSkuGoodsItem.getAmount() != null && !"".equals(mSkuGoodsItem.getAmount())) {
                if (Integer.parseInt(mSkuGoodsItem.getAmount()) > 0) {
                    mTvGoodsNum.setText(mSkuGoodsItem.getAmount());
                    mTvGoodsNum.setVisibility(View.VISIBLE);
                    btnMinus.setVisibility(View.VISIBLE);
                } else {
                    mTvGoodsNum.setVisibility(View.INVISIBLE);
                    btnMinus.setVisibility(View.INVISIBLE);
                }
            }
            // Bound only after the views are filled, so a click always finds them set.
            btnMinus.setOnClickListener(this);
            btnPlus.setOnClickListener(this);
            butEvent();
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.printAndWriteErrorLog("TAG", "SkuGoodsDetailsFragment initView Exception");
        }
    }

    /**
     * Hands back navigation to mylistener.onBackPressed, inside the trace enter and exit calls.
     */
    private View.OnClickListener mBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            mylistener.onBackPressed();
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    public interface CallbackGoodsSize {
        void getGoodsNum(int num);
    }
}
