/*
 * A collapsible store banner that fetches a store's point-commission products and, when any come
 * back, reveals itself with a height animation and shows the lowest discount found.
 * loadDiscountProducts sends the request through SkuRetrofitManage, and every view change happens
 * in its response callback. A failed request leaves the view as it was, while an exception during
 * handling hides it.
 */
package com.dratetix.yjg.ui.moduleview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.CommissionSaleProductList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class IntegralShop extends LinearLayout {
    /**
     * Field initializers run after super(...) returns, so getContext() is already set when this is
     * read, and the three-argument constructor then inflates with it.
     */
    Context context = getContext();

    public IntegralShop(Context context) {
        this(context, null);
    }

    public IntegralShop(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralShop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other constructors chain to this one, so the layout is inflated once into this view
        // whichever constructor is used.
        inflate(this.context, R.layout.integral_shop, this);
    }

    //加载该商店的积分商品列表
    public void loadDiscountProducts(final Activity activity, String storeUID) {
        // These are the query parameters for the request; productStatus is always sent as "3".
        Map<String, String> map = new HashMap<>();
        map.put("storeUID", storeUID);
        map.put("productStatus", "3");
        SkuRetrofitManage.RequestCallback requestCallback = new SkuRetrofitManage.RequestCallback<List<CommissionSaleProductList>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<CommissionSaleProductList>>> call, Response<SkuBaseResponse<List<CommissionSaleProductList>>> response) {
                // activity is only null if the caller passed null, and then the response is
                // ignored.
                if (activity == null) {
                    return;
                }
                try {
                    CommonUtils.log("积分商品列表",CommonUtils.toJson(response.body()));
                    // A null body or resData throws here and falls into the catch, which hides the
                    // view.
                    List<CommissionSaleProductList> discountList = response.body().getResData();
                    if (discountList.size() > 0) {
                        setVisibility(VISIBLE);
                        // The listener only wraps trace calls, but setting it makes the view
                        // clickable, so taps are consumed here.
                        setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        // Grows the view from 0 to the basic_space_size_50 height over 200 ms,
                        // writing each frame's value into the layout params.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, activity.getResources().getDimensionPixelOffset(R.dimen.basic_space_size_50));

                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override

                            public void onAnimationUpdate(ValueAnimator animation) {

                                int currentValue = Integer.valueOf(animation.getAnimatedValue() + "");

                                LayoutParams layoutParams = (LayoutParams) getLayoutParams();

                                layoutParams.height = currentValue;

                                setLayoutParams(layoutParams);

                            }

                        });

                        valueAnimator.setTarget(context);

                        valueAnimator.setDuration(200).start();
                    }
                    // Integer.MAX_VALUE is a sentinel. If the list is empty it survives the loop
                    // and no text is set, and a minimum of exactly 100 is also left unshown.
                    double minValue = Integer.MAX_VALUE;
                    for (CommissionSaleProductList discountProduct : discountList) {
                        minValue = discountProduct.getDiscount() < minValue ? discountProduct.getDiscount() : minValue;
                    }
                    if (minValue != Integer.MAX_VALUE && minValue != 100) {
                        TextView discountText = (TextView) CommonUtils.checkNotNull(findViewById(R.id.discount));
                        // The minimum and 10.0 are passed to CommonUtils.divide, and the result is
                        // followed by 折.
                        discountText.setText(String.format("%s折", CommonUtils.divide(minValue, 10.0)));
                    }
                } catch (Exception e) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<CommissionSaleProductList>>> call, Throwable t) {

            }
        };
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getpointCommissionSaleProductList(map), requestCallback);
    }
}
