/*
 * Shows the result of a payment by fetching the order detail for the UID passed in the intent,
 * spinning a progress wheel until the response arrives. showOrderResult reads the order status,
 * sets the result text and a tick or failure icon, and picks an integer tag for the right button;
 * onClick passes that tag to handleResultAction, which opens the matching screen and finishes this
 * one. For one order type, loadBindSuperMarketConfig sends a second request and either sets the
 * button from the returned package settings or first calls activateCoupon. The right button gets a
 * click listener only inside these response handlers, so its tag is the state shared between the
 * network callbacks and the click path.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.base.ActivityStack;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.SkuOrderFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.BindSuperMarketConfig;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UpdateCouponBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.teldenor.library.TickView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付结果
 */
@Route(path = "/PayResultActivity/")
@NBSInstrumented
public class PayResultActivity extends BaseNewActivity implements View.OnClickListener {
  /**
   * Holds this activity; used for intents, resources and dialogs, including inside callbacks.
   */
  private Context context;

  /**
   * Set true only in the paid branch of showOrderResult; read only by handleResultAction case 2 to
   * decide whether the wallet opens.
   */
  boolean paidSuccess = false;
  private Button leftButton;
  private Button rightButton;
  private Button bottomButton;
  private TextView resultText;
  private TextView cashIncomeText;
  private TextView pointIncomeText;
  private TextView discountMoneyText;

  private ProgressWheel progressWheel;
  private TickView successTick;
  private ImageView failImage;
  FrameLayout orderInfoLayout;

  /**
   * Read from the "orderUID" extra; sent to the detail request and forwarded as "SalesOrderUID"
   * when viewing the order.
   */
  private String orderUid;
  private String pendingCode;

  DetailByCodeBean orderDetail;
  /**
   * These three IDs are copied from intent extras only when non-empty, otherwise they stay null;
   * they feed the activation request and the screens opened by cases 5 and 6.
   */
  private String userPromotionGroupUniqueId;
  private String promotionGroupUniqueId;
  private String promotionUniqueId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_result_yjg);
    context = this;

    progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
    successTick = (TickView) findViewById(R.id.success);
    successTick.setVisibility(View.GONE);
    failImage = (ImageView) findViewById(R.id.fail);
    failImage.setVisibility(View.GONE);

    // An empty or absent extra leaves the field null rather than storing an empty string.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("userPromotionGroupUinqueId")))
      userPromotionGroupUniqueId = getIntent().getStringExtra("userPromotionGroupUinqueId");
    if (!TextUtils.isEmpty(getIntent().getStringExtra("promotionGroupUniqueID")))
      promotionGroupUniqueId = getIntent().getStringExtra("promotionGroupUniqueID");
    if (!TextUtils.isEmpty(getIntent().getStringExtra("promotionUniqueId")))
      promotionUniqueId = getIntent().getStringExtra("promotionUniqueId");


    orderUid = getIntent().getStringExtra("orderUID");
    // bindViews must run before the next line because it assigns resultText; the progress wheel
    // was already found above.
    initTitleBar();
    bindViews();
    resultText.setText("订单确认中 ...");
    progressWheel.setVisibility(View.VISIBLE);

    // The rim is hidden with zero colour and zero width, and the bar is drawn one pixel wider than
    // the common circle dimension.
    progressWheel.setBarColor(context.getResources().getColor(R.color.success_stroke_color));
    progressWheel.setRimColor(0);
    progressWheel.setBarWidth(context.getResources().getDimensionPixelSize(R.dimen.common_circle_width) + 1);
    progressWheel.setRimWidth(0);
    progressWheel.spin();

    // The request starts last so every view exists when its callback runs.
    loadOrderDetail(orderUid);
  }

  /**
   * 显示订单支付结果
   */
  private void showOrderResult(DetailByCodeBean orderDetail) {
    // The spinner is stopped whatever the outcome, since this is the single place a loaded detail
    // is shown.
    progressWheel.stopSpinning();
    progressWheel.setVisibility(View.GONE);

    this.orderDetail = orderDetail;
    // Example: status 6 with close type 6 counts as paid; status 6 with close type 3 falls through
    // to the failure branch.
    int status = orderDetail.getSalesOrderStatus();
    //2、3、4、5为已付款状态，6且关闭类型为6也视为已付款状态
    if ((status == 2) || (status == 3) || (status == 4) || (status == 5) || ((status == 6) && (orderDetail.getSalesOrderCloseType() == 6))) {
      paidSuccess = true;

      // Order type 17 shows the text alone; other types append the currency symbol and the pay
      // amount formatted by CommonUtils.fmtMicrometer.
      if (orderDetail.getSalesOrderType() == 17) {
        resultText.setText("支付成功");
      } else {
        resultText.setText("支付成功" + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(orderDetail.getPayAmount()));
      }
      // The tick is reset to unchecked and made non-clickable, then toggled so it switches to the
      // checked state.
      successTick.setVisibility(View.VISIBLE);
      successTick.setChecked(false);
      successTick.setEnabled(false);
      successTick.toggle();

      if (CommonUtils.toDoubleValue(orderDetail.getVoucherAmount()) > 0) {
      }
      // For order type 9 no tag or listener is set here, so the right button stays inert.
      if (orderDetail.getSalesOrderType() == 9) {

      } else if (orderDetail.getSalesOrderType() == 12) {
        // A null or unparseable extra throws inside parseDouble and is caught, leaving 0 as the
        // value.
        double extraInfo12 = 0d;
        try {
          extraInfo12 = Double.parseDouble(orderDetail.getExtraInfo12());
        } catch (Exception e) {
        }
        double extraInfo13 = 0d;
        try {
          extraInfo13 = Double.parseDouble(orderDetail.getExtraInfo13());
        } catch (Exception e) {
        }
        cashIncomeText.setVisibility(View.VISIBLE);
        pointIncomeText.setVisibility(View.VISIBLE);
        // "%1$2.2f" prints two decimals, so a pay amount of 50 shows as 50.00; a negative amount
        // is shown as 0.
        cashIncomeText.setText(String.format("消费账户入账" + UserConfigure.currencySymbol + "%1$2.2f",
                (orderDetail.getPayAmount() > 0 ? orderDetail.getPayAmount() : 0)));
        // Derived by CommonUtils.ratioAmount from the sum of both extras and the pay amount; a
        // negative result is clamped to 0 for display.
        double giftAmount = CommonUtils.ratioAmount(CommonUtils.sumAmounts(extraInfo13, extraInfo12), orderDetail.getPayAmount());
        pointIncomeText.setText(String.format("赠送账户入账" + UserConfigure.currencySymbol + "%1$2.2f", giftAmount > 0 ? giftAmount : 0));

        rightButton.setTag(0);
        rightButton.setOnClickListener(this);
      } else if (orderDetail.getSalesOrderType() == 16) {
        // The button action for type 16 is decided only after the package configuration request
        // returns.
        loadBindSuperMarketConfig();
      } else {
        rightButton.setTag(0);
        rightButton.setOnClickListener(this);
      }

    } else if (status == -1) {
      resultText.setText("支付成功");
      successTick.setVisibility(View.VISIBLE);
      successTick.setChecked(false);
      successTick.setEnabled(false);
      successTick.toggle();
      rightButton.setTag(0);
      rightButton.setOnClickListener(this);
    } else {
      // Every other status is a failure; tag 1 makes the right button reopen PayActivity.
      paidSuccess = false;
      resultText.setText("支付失败");
      failImage.setVisibility(View.VISIBLE);
      rightButton.setText("重新支付");
      rightButton.setTag(1);
      rightButton.setOnClickListener(this);
    }
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed finishes this screen, then the main activity is opened on position "1".
    super.onBackPressed();
    Intent intent = new Intent(context, YJGMainActivity.class);
    intent.putExtra("position", "1");
    startActivity(intent);
  }

  private void bindViews() {
    leftButton = (Button) findViewById(R.id.bt_left);
    rightButton = (Button) findViewById(R.id.bt_right);
    bottomButton = (Button) findViewById(R.id.bt_bottom);
    resultText = (TextView) findViewById(R.id.tv_result_str);
    cashIncomeText = (TextView) findViewById(R.id.tv_cash_income);
    pointIncomeText = (TextView) findViewById(R.id.tv_point_income);
    discountMoneyText = (TextView) findViewById(R.id.discount_money);
    orderInfoLayout = (FrameLayout) findViewById(R.id.order_info_ico);

    // The optional views start hidden; only the order type 12 branch makes the two income texts
    // visible again.
    bottomButton.setVisibility(View.GONE);
    cashIncomeText.setVisibility(View.GONE);
    pointIncomeText.setVisibility(View.GONE);
    discountMoneyText.setVisibility(View.GONE);

    // The right button is wired later by the result handlers, because its action depends on the
    // response.
    leftButton.setOnClickListener(this);
    bottomButton.setOnClickListener(this);

    // Requires the order info layout to have at least two children; both are hidden.
    orderInfoLayout.getChildAt(0).setVisibility(View.GONE);
    orderInfoLayout.getChildAt(1).setVisibility(View.GONE);
  }

  /**
   * Posts {"code": code} as JSON; only a "1000" response with non-null data is shown, any other
   * code just closes the loading dialog.
   */
  private void queryOrderByCode(String code) {
    TipDialogHelper.getInstance().showLoading(PayResultActivity.this, "订单确认中...");
    Map<String, String> maps = new HashMap<>();
    maps.put("code", code);

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    RequestBody requestBody = RequestBody.create(JSON, CommonUtils.gson.toJson(maps));
    Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetailByCode(requestBody);
    SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {

              @Override
              public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
                TipDialogHelper.dismissDialog();
                if (TextUtils.equals("1000", response.body().getCode())) {
                  if (response.body().getResData() != null) {
                    showOrderResult(response.body().getResData());
                  }
                }
              }

              @Override
              public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
              }
            }

    );
  }

  /**
   * 获取订单信息
   */
  private void loadOrderDetail(String orderUid) {
    TipDialogHelper.getInstance().showLoading(PayResultActivity.this, "订单确认中...");
    // This overload also receives the activity, unlike the one used by queryOrderByCode and
    // activateCoupon.
    Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetail(orderUid);
    SkuRetrofitManage.sendRequest(PayResultActivity.this, call, new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {

              @Override
              public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
                TipDialogHelper.dismissDialog();
                // Only the code "1000" counts as success, and its data goes straight to
                // showOrderResult.
                if (TextUtils.equals("1000", response.body().getCode())) {
                  DetailByCodeBean returnData = response.body().getResData();

                  showOrderResult(returnData);
                } else {// other error, show a tip dialog
                  TipDialogHelper.getInstance().showOneButtonTip(
                          context, getString(R.string.notice), response.body().getDescription(), getString(R.string.confirm),
                          new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              NBSEventTraceEngine.onClickEventEnter(v, this);
                              TipDialogHelper.dismissDialog();
                              NBSEventTraceEngine.onClickEventExit();
                            }
                          });
                }
              }

              @Override
              public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
                // On a network failure the spinner stops and tag 0 lets the user open the order
                // detail instead.
                TipDialogHelper.dismissDialog();
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                resultText.setText("订单确认失败");
                rightButton.setTag(0);
                rightButton.setOnClickListener(PayResultActivity.this);
              }
            }

    );
  }

  private void initTitleBar() {
    YJGTitleBar bar = (YJGTitleBar) findViewById(R.id.title_bar);

    bar.setTitle("支付");
    // Goes to the main activity on position "1" but, unlike bt_left, does not finish this screen.
    bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
      @Override
      public void onLeftClick(View v) {
        Intent intent = new Intent(context, YJGMainActivity.class);
        intent.putExtra("position", "1");
        startActivity(intent);
      }

      @Override
      public void onRightClick(View v) {
      }
    });
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The right button's tag selects the action; every code path here sets the tag before setting
    // the listener, so the int cast finds a value.
    switch (v.getId()) {
      case R.id.bt_bottom:
        startActivity(new Intent(context, SkuWalletActivity.class));
        finish();
        break;
      case R.id.bt_left:
        // finish only schedules closing, so the intent below is still started.
        finish();
        Intent intent = new Intent(context, YJGMainActivity.class);
        intent.putExtra("position", "1");
        startActivity(intent);
        break;
      case R.id.bt_right:
        handleResultAction((int) v.getTag());
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  /**
   * Tags 0, 1, 5 and 6 are set in this class; 2 to 4 are not set by any code here, and the method
   * is public; an unknown index does nothing.
   */
  public void handleResultAction(int index) {

    switch (index) {
      case 0:                                    //查看订单
        Intent intent = new Intent(context, SkuOrderDetailsActivity.class);
        // Sets the static refresh flag on SkuOrderFragment before opening the detail screen.
        SkuOrderFragment.isRefresh = true;
        intent.putExtra("SalesOrderUID", orderUid);
        context.startActivity(intent);
        finish();
        break;

      case 1:                                    //重新支付
        Intent payIntent = new Intent(context, PayActivity.class);
        // The original PayActivityBean extra is forwarded only if this screen received one.
        if (getIntent().getSerializableExtra("PayActivityBean") != null) {
          payIntent.putExtra("PayActivityBean", getIntent().getSerializableExtra("PayActivityBean"));
        }
        context.startActivity(payIntent);
        finish();
        break;

      case 2:                                    //查看钱包
        if (paidSuccess) {
          startActivity(new Intent(context, SkuWalletActivity.class));
        }
        finish();
        break;

      case 3:
        // Posts a StringHolder "1" on the default EventBus, then closes this screen and the static
        // PayActivity instance, which must be non-null here.
        EventBus.getDefault().post(new StringHolder("1"));
        finish();
        PayActivity.instance.finish();
        break;

      case 4:
        startActivity(new Intent(context, SkuOfficialPointsActivity.class));
        finish();
        break;
      case 5:                                    //套餐设置
        Intent settingIntent = new Intent(context, CouponSettingActivity.class);
        // The receiving keys differ from the field names, for example userPromotionGroupUniqueId
        // goes under "userPromotionGroupUID"; status true marks the settings mode.
        settingIntent.putExtra("promotionGroupUniqueID", promotionGroupUniqueId);
        settingIntent.putExtra("userPromotionGroupUID", userPromotionGroupUniqueId);
        settingIntent.putExtra("promotionUID", promotionUniqueId);

        settingIntent.putExtra("status", true);
        activityContext.startActivity(settingIntent);

        // The promotion list, package and buy screens are closed by simple class name through
        // ActivityStack so back does not return to them.
        ActivityStack.getInstance().finishActivity(PromotionListActivity.class.getSimpleName());
        ActivityStack.getInstance().finishActivity(CouponPackageActivity.class.getSimpleName());
        ActivityStack.getInstance().finishActivity(CouponBuyActivity.class.getSimpleName());
        finish();
        break;
      case 6:                                    //套餐激活
        Intent detailIntent = new Intent(this, PackageDetailActivity.class);
        detailIntent.putExtra("promotionGroupUniqueID", promotionGroupUniqueId);
        detailIntent.putExtra("userPromotionGroupUID", userPromotionGroupUniqueId);
        detailIntent.putExtra("promotionUID", promotionUniqueId);

        // Opens the detail screen with status false and useStatus 1; the same three screens are
        // then closed as in case 5.
        detailIntent.putExtra("status", false);
        detailIntent.putExtra("useStatus", 1);
        startActivity(detailIntent);

        ActivityStack.getInstance().finishActivity(PromotionListActivity.class.getSimpleName());
        ActivityStack.getInstance().finishActivity(CouponPackageActivity.class.getSimpleName());
        ActivityStack.getInstance().finishActivity(CouponBuyActivity.class.getSimpleName());
        finish();
        break;
    }
  }

  /**
   * 查询套餐配置并设置按钮
   */
  private void loadBindSuperMarketConfig() {
    // Chooses the right button from three values in the response: the max bound amount, whether
    // activation is open, and the activation time.
    TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
    SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().
                    bindSuperMarketConfig(),
            new SkuRetrofitManage.RequestCallback<BindSuperMarketConfig>() {
              @Override
              public void onResponse(Call<SkuBaseResponse<BindSuperMarketConfig>> call,
                                     Response<SkuBaseResponse<BindSuperMarketConfig>> response) {
                TipDialogHelper.dismissDialog();
                if (response.body().getIsSuccess() == 1) {
                  int amount = response.body().getResData().getBindSumperMarketNumberConfig().getMaxAmount();
                  boolean isActivate = response.body().getResData().getActiveUserPromotionGroupConfig().isIsOpen();
                  int time = response.body().getResData().getActiveUserPromotionGroupConfig().getActivateTime();
                  boolean ishasPackage = response.body().getResData().isPromotionGroupIsBindBusiness();
                  // Example: a max amount of 3 and an unbound group gives hasPackage true; 0 and
                  // unbound gives false.
                  boolean hasPackage = amount != 0 || ishasPackage;
                  // Example: isOpen false, time 0 and hasPackage true triggers activation, and the
                  // button is set only after that call returns; isOpen true gives tag 6; isOpen
                  // false with time 5 gives tag 0.
                  if (!isActivate && time == 0 && hasPackage) {
                    activateCoupon(userPromotionGroupUniqueId, promotionUniqueId, 1, 1);
                  } else {
                    //根据套餐状态设置按钮
                    if (hasPackage) {
                      if (isActivate) {     //套餐激活
                        rightButton.setTag(6);
                        rightButton.setText("套餐激活");
                      } else if (time == 0) {
                        rightButton.setTag(5);
                        rightButton.setText("套餐设置");
                      } else {
                        rightButton.setTag(0);
                        rightButton.setText("查看订单");
                      }
                    } else {
                      rightButton.setTag(0);
                      rightButton.setText("查看订单");
                    }
                    rightButton.setOnClickListener(PayResultActivity.this);
                  }
                } else {    //接口返回失败
                  rightButton.setTag(0);
                  rightButton.setText("查看订单");
                  rightButton.setOnClickListener(PayResultActivity.this);
                }
              }

              @Override
              public void onFailure(Call<SkuBaseResponse<BindSuperMarketConfig>> call,
                                    Throwable t) {
                TipDialogHelper.dismissDialog();
                rightButton.setTag(0);
                rightButton.setText("查看订单");
                rightButton.setOnClickListener(PayResultActivity.this);
              }
            });
  }

  /**
   * 激活套餐
   */
  private void activateCoupon(String userPromotionGroupUniqueId,
                              String promotionUniqueId, int activateStatus, int type) {
    // Builds an UpdateCouponBean from the given IDs and types; the one call here passes 1 for both
    // types.
    TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
    //激活优惠券
    UpdateCouponBean updateCouponBean = new UpdateCouponBean();
    updateCouponBean.setUserPromotionGroupUID(userPromotionGroupUniqueId);
    updateCouponBean.setPromotionUID(promotionUniqueId);
    updateCouponBean.setActiveType(activateStatus);
    updateCouponBean.setActionType(type);

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    Gson gson = new Gson();
    // gson is a freshly built Gson, so the instance check is true and the instrumentation
    // serialiser produces the JSON body.
    RequestBody requestBody = RequestBody.create(JSON,
            !(gson instanceof Gson) ? gson.toJson(updateCouponBean)
                    : NBSGsonInstrumentation.toJson((Gson) gson, updateCouponBean));
    Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage
            .getInstance()
            .getHttpServiceConnection()
            .active(requestBody);

    SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<Boolean>() {
      @Override
      public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
        // Any HTTP response sets tag 5 and the settings label; the response body is not inspected.
        TipDialogHelper.dismissDialog();
        rightButton.setTag(5);
        rightButton.setText("套餐设置");
        rightButton.setOnClickListener(PayResultActivity.this);
      }

      @Override
      public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
        // A failure only closes the dialog, leaving the button as it was; on the type 16 path it
        // has no listener yet.
        TipDialogHelper.dismissDialog();
      }
    });
  }

}
