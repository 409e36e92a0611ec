/*
 * Shows a store's introduction screen with its logo, name and address. The time and delivery-terms
 * section changes with the store's shop type. ButterKnife binds the views after setContentView.
 * onCreate fills them from the StoreInfo in the intent extras, and one onClick handles closing,
 * calling the store, and sharing through a reusable share sheet.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CircleImageView;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.widget.YJGShareLinkbottomView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

@NBSInstrumented
public class ShopInstructionsActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Read once in onCreate, and read again by onClick for the phone number and share data.
     */
    StoreInfo storeInfo;
    YJGShareLinkbottomView shareView;
    @BindView(R.id.logo)
    CircleImageView logo;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.deliveryTimeRange)
    TextView deliveryTimeRange;
    @BindView(R.id.deliverymsg)
    TextView deliverymsg;
    @BindView(R.id.shopinfo)
    TextView shopinfo;
    @BindView(R.id.back_button)
    ImageView back_button;
    @BindView(R.id.contact)
    CardView contact;
    @BindView(R.id.delivery_msg)
    LinearLayout delivery_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_instructions);
        // Binding needs the layout to be set first; every annotated field below is null until this
        // call.
        ButterKnife.bind(this);
        setStatusBarStyle(0);
        Bundle bundle = getIntent().getExtras();
        // The extras must carry a StoreInfo under "StoreInfo"; the lines below dereference it
        // without a check.
        storeInfo = (StoreInfo) bundle.getSerializable("StoreInfo");
        Glide.with(this).load(CommonUtils.getImageUrl(storeInfo.getLogo())).into(logo);
        shopname.setText(storeInfo.getName());
        address.setText(storeInfo.getAddress());
        // Type 0 shows business hours and hides the delivery terms. Types 1 and 2 show a time
        // range and fee terms labelled "上门" or "配送". Any other type leaves these views as the
        // layout defines them.
        if (storeInfo.getShopType() == 0) {//门店页面
            try {
                time.setText("营业时间");
                deliveryTimeRange.setText(storeInfo.getBusinessHours());
                delivery_msg.setVisibility(View.GONE);
            } catch (Exception e) {
                ((View) deliveryTimeRange.getParent()).setVisibility(View.GONE);
            }
        } else if (storeInfo.getShopType() == 1 || storeInfo.getShopType() == 2) {//订货页面
            String title = "";
            if (storeInfo.getShopType() == 1) {
                title = "上门";
            } else if (storeInfo.getShopType() == 2) {
                title = "配送";
            }
            time.setText(title + "时间");
            deliveryTimeRange.setText(storeInfo.getDeliveryTimeRange());
            TextView ll = (TextView) delivery_msg.getChildAt(0);
            ll.setText(title + "说明");
            try {
                // Only the first two parts around "-" are used, so "09:00-18:00" becomes "09:00 到
                // 18:00". A null range or one without "-" throws, and the whole time row is
                // hidden.
                String[] split = storeInfo.getDeliveryTimeRange().split("-");
                deliveryTimeRange.setText(split[0] + " 到 " + split[1]);
            } catch (Exception e) {
                ((View) deliveryTimeRange.getParent()).setVisibility(View.GONE);
            }
            // Builds the fee line, the minimum-order line and the free-fee threshold line, each
            // labelled with the same title.
            String feeText = UserConfigure.currencySymbol + storeInfo.getDeliveryFee() + "(" + title + ")";
            String minAmountText = UserConfigure.currencySymbol + storeInfo.getMinAmountOfDelivery() + "起送";
            String freeDeliveryText = "满" + storeInfo.getMinAmountOfFreeDelivery() + "免" + title + "费";
            // When the free-fee threshold is -1 or 999999, only the fee and minimum-order lines
            // are shown.
            if (storeInfo.getMinAmountOfFreeDelivery() == -1 || storeInfo.getMinAmountOfFreeDelivery() == 999999)
                deliverymsg.setText(feeText + "\r\n" + minAmountText);
            else
                deliverymsg.setText(feeText + "\r\n" + minAmountText + "\r\n" + freeDeliveryText);
        }
        shopinfo.setText(storeInfo.getIntroduction());
        back.setOnClickListener(this);
        share.setOnClickListener(this);
        contact.setOnClickListener(this);
        back_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both back buttons finish the screen, contact dials the store's mobile, and share opens
        // the share sheet.
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_button:
                activity.finish();
                break;
            case R.id.contact:
                CommonUtils.callPhone(activity, storeInfo.getMobile());
                break;
            case R.id.share://店铺分享
                UMWeb share = new UMWeb("http://share.store.example/#/shareStore?salesOutletUID=" + storeInfo.getSalesOutletUID() + "&currencySymbol=" + UserConfigure.currencySymbol);
                share.setTitle(storeInfo.getName());
                share.setDescription("我在示例商城发现一个不错的店铺，赶快来看看吧");
                UMImage image = new UMImage(activity, CommonUtils.getImageUrl(storeInfo.getLogo()));
                share.setThumb(image);
                // The share data is attached only when the sheet is first created; later clicks
                // reuse it.
                if (shareView == null) {
                    shareView = new YJGShareLinkbottomView(activity, new int[]{0, 1, 2, 3, 4, 5});
                    shareView.setData(share);
                }
                shareView.show();
                MobclickAgent.onEvent(activity, "shareQRcodeClick");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
