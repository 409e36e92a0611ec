/*
 * Turns a list of sales orders into RecyclerView rows, and sends a tap on a row to payment, to a
 * pickup QR dialog or to a related screen. bindItem copies the order at the position into the
 * shared currentItem field. It then chooses the status label, amount text and row captions from
 * the order type (8 against all others), the status and the close type. setMoneyText reads that
 * same currentItem, so it only works during a bind. Each bind attaches new click listeners that
 * keep the bound order, and showQrCodeDialog puts two dialog layouts into static fields that
 * SuccessHandler later swaps.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.CouponCashOwnCodeActivity;
import com.dratetix.yjg.ui.activity.CouponPackageActivity;
import com.dratetix.yjg.ui.activity.SkuOfficialPointsActivity;
import com.dratetix.yjg.ui.activity.SkuOrderDetailsActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.QrCodeGenerator;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.CornerLayout;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.SchemeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuOrderInfo;
import com.bellavio.library.bean.requestjsonbean.CancelOrderParam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every row uses a single layout, fragment_sku_order_items, and the viewType argument never
 * selects a different one.
 */
@NBSInstrumented
public class SkuOrderAdapter extends AbsRecyclerViewAdapter {
    public static final String TAG = "SkuOrderAdapter";
    /**
     * Static so that SuccessHandler, a static nested class with no adapter reference, can reach
     * the QR layout of the most recent dialog. It stays null until the setDate callback in
     * showQrCodeDialog has run.
     */
    private static LinearLayout qrCodeLayout;
    /**
     * Success layout of the same dialog. SuccessHandler shows it in place of qrCodeLayout.
     */
    private static LinearLayout successGoodsLayout;
    private LayoutInflater inflater = null;
    /**
     * Kept by reference, not copied: updateItems swaps in a new list and clearItems empties the
     * caller's list. Null is tolerated only by getItemCount, which then reports 0.
     */
    private List<SkuOrderInfo.ListBean> items;
    /**
     * Set by each call to createItemViewHolder. The click listeners read only its view ids, to
     * test which view was tapped, so it must exist before any click; that holds once a row has
     * been created.
     */
    private OrderItemViewHolder currentHolder;
    /**
     * Order of the row being bound. Every bindItem call overwrites it, and setMoneyText relies on
     * it having been set first.
     */
    private SkuOrderInfo.ListBean currentItem;

    /**
     * Supplies string resources, the Glide context and the context used for dialogs, toasts and
     * starting screens.
     */
    private Activity activity;
    private String pendingText;
    private Long createTime;
    /**
     * Code label and QR image of the open dialog, assigned in that dialog's setDate callback.
     */
    private TextView codeText;
    private ImageView qrCodeImage;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a ClickableViewHolder subtype, so the cast holds
        // for its own rows; bindItem then tests for OrderItemViewHolder.
        bindItem((ClickableViewHolder) holder, position);
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SkuOrderAdapter(Activity activity, RecyclerView recyclerView, List<SkuOrderInfo.ListBean> data) {
        super(recyclerView);
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = data;

    }

    /**
     * Inflates the row layout twice: the first view goes into currentHolder and a separate second
     * one is returned to RecyclerView. Both come from the same layout, so their view ids match,
     * and ids are all the click listeners compare.
     */
    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        currentHolder = new OrderItemViewHolder(inflater.inflate(R.layout.fragment_sku_order_items, parent, false));
        return new OrderItemViewHolder(inflater.inflate(R.layout.fragment_sku_order_items, parent, false));
    }

    /**
     * First hides the operate row and shows the amount text again, because holders are reused and
     * an earlier order may have changed both. Type 8 takes resource strings and wording that
     * depends on delivery method. Every other type takes fixed Chinese labels. The creation date
     * and the click listeners are set last for all types.
     */
    public void bindItem(ClickableViewHolder holder, final int position) {
        if (holder instanceof OrderItemViewHolder) {
            OrderItemViewHolder itemHolder = (OrderItemViewHolder) holder;
            itemHolder.operateLayout.setVisibility(View.GONE);
            itemHolder.amountText.setVisibility(View.VISIBLE);
            // Must be assigned before setMoneyText runs, because that method reads this field
            // rather than taking the order as an argument.
            currentItem = items.get(position);
            int salesOrderType = currentItem.getSalesOrderType();
            int salesOrderStatus = currentItem.getSalesOrderStatus();
            int salesOrderCloseType = currentItem.getSalesOrderCloseType();
            itemHolder.storeNameText.setText(currentItem.getSalesOutletName());
            // 待支付或已关闭的订单显示 0.00
            if (salesOrderStatus == 1 || ((salesOrderCloseType == 1 || salesOrderCloseType == 2) && salesOrderStatus == 6)) {
                itemHolder.moneyText.setText(UserConfigure.currencySymbol + "0.00");
            } else {
                itemHolder.moneyText.setText(UserConfigure.currencySymbol + (currentItem.getPayAmount() < 0 ? 0.0 : CommonUtils.fmtMicrometer(currentItem.getPayAmount())));
            }

            // Type 8 rows load the logo through Glide and build the caption from the equals
            // string, the product count and goods_actual_pay.
            if (salesOrderType == 8) {
                itemHolder.goodsNameText.setText(currentItem.getFirstProductName());
                Glide.with(activity).load(CommonUtils.toImageUrl(currentItem.getLogo())).into(itemHolder.logoImage);
                itemHolder.amountText.setText(activity.getResources().getString(R.string.equals)
                        + currentItem.getProductCount() + activity.getString(R.string.goods_actual_pay));
                // Delivery methods 3, 4 and 5 pick the to_shop, into_shop and takeaway strings.
                // Any other value sets nothing, so the view keeps whatever text it already had.
                if (currentItem.getDeliverMethodType() == 3)
                    itemHolder.orderTypeText.setText(activity.getResources().getString(R.string.to_shop));
                else if (currentItem.getDeliverMethodType() == 4)
                    itemHolder.orderTypeText.setText(activity.getResources().getString(R.string.into_shop));
                else if (currentItem.getDeliverMethodType() == 5) {
                    itemHolder.orderTypeText.setText(activity.getResources().getString(R.string.takeaway));
                }
                switch (salesOrderStatus) {
                    case 1://待支付
                        itemHolder.stateText.setText(activity.getResources().getString(R.string.wait_pay));
                        createTime = TimeUtil2.parseDateTimeToMillis(currentItem.getCreateTime());
                        // closedTime is a double cast to long before formatting, and the timer
                        // text only becomes visible while it is above zero.
                        itemHolder.timeServerText.setText(CommonUtils.formatTimestamp((long) currentItem.getClosedTime()));
                        if (currentItem.getClosedTime() > 0.0) {
                            itemHolder.operateLayout.setVisibility(View.VISIBLE);
                            itemHolder.operateButton.setVisibility(View.VISIBLE);
                            itemHolder.timeServerText.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.operateLayout.setVisibility(View.GONE);
                            itemHolder.operateButton.setVisibility(View.GONE);
                            itemHolder.timeServerText.setVisibility(View.GONE);
                            currentItem.setSalesOrderStatus(6);
                            currentItem.setSalesOrderCloseType(1);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    notifyDataSetChanged();
                                }
                            });
                        }
                        // Set whichever branch ran above; when the button is hidden the text is
                        // simply not seen.
                        itemHolder.operateButton.setText(activity.getString(R.string.sku_tv_order_payment_goods));
                        break;
                    case 2:
                        itemHolder.stateText.setText(activity.getResources().getString(R.string.waiting_order));
                        itemHolder.operateLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        // A refund in progress replaces the delivery wording and breaks out early,
                        // so the operate row stays hidden from the reset at the top.
                        if (currentItem.isRefunding()) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.applying_refund));
                            break;
                        }
                        if (currentItem.getDeliverMethodType() == 3) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.wait_pick_up));
                        } else if (currentItem.getDeliverMethodType() == 4) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.wait_arrive));
                        } else if (currentItem.getDeliverMethodType() == 5) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.pending_receipt));
                        }
                        // Status 3 shows the consumption-code button. OperateClickListener opens
                        // the QR dialog for status 2 or 3, but this branch hides the row for
                        // status 2.
                        itemHolder.operateLayout.setVisibility(View.VISIBLE);
                        itemHolder.timeServerText.setVisibility(View.GONE);
                        itemHolder.operateButton.setVisibility(View.VISIBLE);
                        itemHolder.operateButton.setText(activity.getResources().getString(R.string.Consumption_code));
                        break;
                    case 4:
                        // Delivery methods 3, 4 and 5 select picked_up, completed or received; any
                        // other method leaves the previous label in place.
                        if (currentItem.getDeliverMethodType() == 3) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.picked_up));
                        } else if (currentItem.getDeliverMethodType() == 4) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.completed));
                        } else if (currentItem.getDeliverMethodType() == 5) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.received));
                        }
                        itemHolder.operateLayout.setVisibility(View.GONE);
                        break;
                    case 5:
                        itemHolder.stateText.setText(activity.getResources().getString(R.string.Transaction_complete));
                        itemHolder.operateLayout.setVisibility(View.GONE);
                        break;
                    // Close types 2 to 5 and 7 relabel the amount as a refund and recompute it
                    // through setMoneyText, except that close type 2 with a zero refund still
                    // reads Trading_closed. Close type 6 reads Transaction_complete, and close
                    // type 1 or any unknown value reads Trading_closed.
                    case 6://交易关闭
                        if (salesOrderCloseType == 1) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.Trading_closed));
                        } else if (salesOrderCloseType == 2) {
                            if (currentItem.getRefundAmount() == 0.0) {
                                itemHolder.stateText.setText(activity.getResources().getString(R.string.Trading_closed));
                            } else {
                                itemHolder.stateText.setText(activity.getResources().getString(R.string.refunded));
                                // The caption is built from fixed text and the product count; for
                                // example, a count of 3 gives 等3件商品,实退.
                                itemHolder.amountText.setText("等" + currentItem.getProductCount() + "件商品,实退");
                            }
                            // With a zero refund this keeps 0.00 for close type 2. With a nonzero
                            // refund it shows the pay amount.
                            setMoneyText(itemHolder.moneyText, salesOrderStatus, salesOrderCloseType);
                        } else if (salesOrderCloseType == 3) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.refunded));
                            itemHolder.amountText.setText("等" + currentItem.getProductCount() + "件商品,实退");
                            setMoneyText(itemHolder.moneyText, salesOrderStatus, salesOrderCloseType);
                        } else if (salesOrderCloseType == 4) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.refunded));
                            itemHolder.amountText.setText("等" + currentItem.getProductCount() + "件商品,实退");
                            setMoneyText(itemHolder.moneyText, salesOrderStatus, salesOrderCloseType);
                        } else if (salesOrderCloseType == 5) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.refunded));
                            itemHolder.amountText.setText("等" + currentItem.getProductCount() + "件商品,实退");
                            setMoneyText(itemHolder.moneyText, salesOrderStatus, salesOrderCloseType);
                        } else if (salesOrderCloseType == 6) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.Transaction_complete));
                        } else if (salesOrderCloseType == 7) {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.refunded));
                            itemHolder.amountText.setText("等" + currentItem.getProductCount() + "件商品,实退");
                            setMoneyText(itemHolder.moneyText, salesOrderStatus, salesOrderCloseType);
                        } else {
                            itemHolder.stateText.setText(activity.getResources().getString(R.string.Trading_closed));
                        }
                        itemHolder.operateLayout.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Only types 11, 2, 9, 12, 13, 16, 17 and 18 set the name, logo, caption and type
                // text here. Types 2, 9, 13 and 16 use bundled images, and the rest load the order
                // logo through Glide.
                if (salesOrderType == 11) {//买单
                    itemHolder.goodsNameText.setText(currentItem.getFirstProductName());
                    Glide.with(activity).load(CommonUtils.toImageUrl(currentItem.getLogo())).into(itemHolder.logoImage);
                    itemHolder.amountText.setText("实付");
                    itemHolder.orderTypeText.setText("买单");
                } else if (salesOrderType == 2) {//积分
                    itemHolder.goodsNameText.setText(currentItem.getFirstProductName());
                    itemHolder.logoImage.setImageResource(R.mipmap.integral_logo);
                    itemHolder.amountText.setText("实付");
                    itemHolder.orderTypeText.setText("GWT支付");
                } else if (salesOrderType == 9) {//官方积分
                    // Types 9, 13 and 16 also replace the outlet name set above with a fixed
                    // label.
                    itemHolder.storeNameText.setText("官方积分");
                    itemHolder.logoImage.setImageResource(R.mipmap.integral_logo);
                    itemHolder.goodsNameText.setText("积分");
                    itemHolder.amountText.setText("实付");
                    itemHolder.orderTypeText.setText("充积分");
                } else if (salesOrderType == 12) {
                    itemHolder.goodsNameText.setText(currentItem.getFirstProductName());
                    Glide.with(activity).load(CommonUtils.toImageUrl(currentItem.getLogo())).into(itemHolder.logoImage);
                    itemHolder.amountText.setText("实付");
                    itemHolder.orderTypeText.setText("充积分");
                } else if (salesOrderType == 13) {
                    itemHolder.storeNameText.setText("代金券");
                    itemHolder.goodsNameText.setText(currentItem.getFirstProductName());
                    itemHolder.logoImage.setImageResource(R.mipmap.coupon_cash_logo);
                    itemHolder.amountText.setText("实付");
                    itemHolder.orderTypeText.setText("创建代金券");
                } else if (salesOrderType == 16) {//代金券套餐
                    itemHolder.storeNameText.setText("代金券");
                    // Type 16 shows the promotion group name instead of the first product name.
                    itemHolder.goodsNameText.setText(currentItem.getPromotionGroupName());
                    itemHolder.logoImage.setImageResource(R.mipmap.ic_yjg_logo96);
                    itemHolder.amountText.setText("实付");
                    itemHolder.orderTypeText.setText("代金券套餐");
                } else if (salesOrderType == 17) {
                    itemHolder.goodsNameText.setText(currentItem.getFirstProductName());
                    Glide.with(activity).load(CommonUtils.toImageUrl(currentItem.getLogo())).into(itemHolder.logoImage);
                    itemHolder.orderTypeText.setText("全账户商品订单");
                    // For example, a count of 2 gives the equals string followed by 2件商品,实购.
                    itemHolder.amountText.setText(String.format(activity.getResources().getString(R.string.equals) + "%s件商品,实购", currentItem.getProductCount()));
                } else if (salesOrderType == 18) {
                    itemHolder.goodsNameText.setText(currentItem.getFirstProductName());
                    Glide.with(activity).load(CommonUtils.toImageUrl(currentItem.getLogo())).into(itemHolder.logoImage);
                    itemHolder.orderTypeText.setText("到店");
                    itemHolder.amountText.setText("等" + currentItem.getProductCount() + "件商品,实付");
                }
                // Nothing in this switch makes the operate row visible again, so for all non-8
                // types it stays hidden from the reset at the top.
                switch (salesOrderStatus) {
                    case -1://预支付
                        itemHolder.stateText.setText("预支付");
                        itemHolder.operateLayout.setVisibility(View.GONE);
                        break;
                    case 1://待支付
                        // Type 18 always reads pending payment. Other types read pending payment
                        // while closedTime is zero or below and read closed once it is positive;
                        // for example, a closedTime of 0 gives 待支付 and 120 gives 交易关闭.
                        if (salesOrderType == 18 || currentItem.getClosedTime() <= 0) {
                            itemHolder.stateText.setText("待支付");
                        } else {
                            itemHolder.stateText.setText("交易关闭");
                        }
                        itemHolder.operateLayout.setVisibility(View.GONE);
                        break;
                    // Status 2 sets text only for types 18 and 16 and clears it for other types.
                    // For type 18 the prepay flag picks "paid" over "complete".
                    case 2:
                        if (salesOrderType == 18) {
                            if (currentItem.isPrepayOrder()) {
                                itemHolder.stateText.setText("已支付");
                            } else {
                                itemHolder.stateText.setText("交易完成");
                            }
                            itemHolder.operateLayout.setVisibility(View.GONE);
                        } else if (salesOrderType == 16) {
                            itemHolder.stateText.setText("交易完成");
                            itemHolder.operateLayout.setVisibility(View.GONE);
                        } else {
                            itemHolder.stateText.setText("");
                        }
                        break;
                    // Statuses 3, 4 and 5 share one label and all hide the operate row.
                    case 3:
                    case 4:
                    case 5:
                        itemHolder.stateText.setText("已支付");
                        itemHolder.operateLayout.setVisibility(View.GONE);
                        break;
                    case 6://交易关闭
                        // Close type 6 reads complete. Close type 2 reads closed or refunded
                        // depending on whether the refund amount is zero. Close types 3, 4, 5 and
                        // 7 read closed with the caption hidden for type 18, and refunded
                        // otherwise.
                        if (salesOrderCloseType == 6) {
                            itemHolder.stateText.setText("交易完成");
                            itemHolder.operateLayout.setVisibility(View.GONE);
                        } else if (salesOrderCloseType == 2) {
                            if (currentItem.getRefundAmount() == 0.0) {
                                itemHolder.stateText.setText("交易关闭");
                            } else {
                                itemHolder.stateText.setText("已退款");
                                itemHolder.amountText.setText("实退");
                            }
                            itemHolder.operateLayout.setVisibility(View.GONE);
                            setMoneyText(itemHolder.moneyText, salesOrderStatus, salesOrderCloseType);
                        } else if (salesOrderCloseType == 3 || salesOrderCloseType == 4 || salesOrderCloseType == 5 || salesOrderCloseType == 7) {
                            if (salesOrderType == 18) {
                                itemHolder.stateText.setText("交易关闭");
                                // The caption stays hidden only until the next bind, whose reset
                                // at the top shows it again.
                                itemHolder.amountText.setVisibility(View.GONE);
                            } else {
                                itemHolder.stateText.setText("已退款");
                                itemHolder.amountText.setText("实退");
                            }
                            // Runs for both type 18 and other types, so a nonzero refund shows the
                            // pay amount even when the row reads closed.
                            setMoneyText(itemHolder.moneyText, salesOrderStatus, salesOrderCloseType);
                        } else {
                            itemHolder.stateText.setText("交易关闭");
                        }
                        itemHolder.operateLayout.setVisibility(View.GONE);
                        break;
                }
                // Runs after the status switch, so for type 17 every status shows the product
                // count followed by 份 in place of any amount set above; for example, a count of 4
                // gives 4份.
                if (salesOrderType == 17) {
                    itemHolder.moneyText.setText(currentItem.getProductCount() + "份");
                }
            }
            // For every order type, the creation time is parsed to milliseconds and rewritten
            // through a Calendar in the given pattern.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(TimeUtil2.parseDateTimeToMillis(currentItem.getCreateTime()));
            itemHolder.dateText.setText(TimeUtil2.formatDateWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
            // New listeners are made on each bind and capture this row's order object, so a tap
            // acts on the row's own order and not on currentItem, which moves on with every later
            // bind.
            itemHolder.storeInfoLayout.setOnClickListener(new StoreInfoClickListener(currentItem));
            itemHolder.operateLayout.setOnClickListener(new OperateClickListener(currentItem));
        }
    }

    /**
     * Reads currentItem, so it must be called inside bindItem after that field is set. With no
     * refund it repeats the top-of-bind rule; with any nonzero refund it shows the pay amount
     * whatever the status. Example: status 6, close type 2 and refund 0 give the symbol plus 0.00,
     * while the same order with refund 8.5 shows the pay amount, or 0.0 if that amount is
     * negative.
     */
    private void setMoneyText(TextView moneyText, int status, int salesOrderCloseType) {
        if (currentItem.getRefundAmount() == 0.0) {
            if (status == 1 || ((salesOrderCloseType == 1 || salesOrderCloseType == 2) && status == 6)) {
                moneyText.setText(UserConfigure.currencySymbol + "0.00");
            } else {
                moneyText.setText(UserConfigure.currencySymbol + (currentItem.getPayAmount() < 0 ? 0.0 : CommonUtils.fmtMicrometer(currentItem.getPayAmount())));
            }
        } else {
            moneyText.setText(UserConfigure.currencySymbol + (currentItem.getPayAmount() < 0 ? 0.0 : CommonUtils.fmtMicrometer(currentItem.getPayAmount())));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and nothing is bound.
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the row's views by id once, when the row is inflated, so binding does not search
     * the view tree again. The adapter reads these fields directly.
     */
    class OrderItemViewHolder extends ClickableViewHolder {
        private LinearLayout operateLayout;
        private RelativeLayout storeInfoLayout;
        private CornerLayout prepayLayout;//预支付标记
        private TextView operateButton;
        private TextView descText;
        private TextView remarkText;
        private CircleImageView logoImage;
        private TextView storeNameText;
        private TextView dateText;
        private TextView moneyText;
        private TextView stateText;
        private TextView timeServerText;
        private TextView amountText;
        private TextView goodsNameText;
        private TextView orderTypeText;

        private long lastUpdateTime;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            logoImage = (CircleImageView) itemView.findViewById(R.id.sku_order_item_rl_img);
            storeNameText = (TextView) itemView.findViewById(R.id.sku_order_item_rl_tv_name);
            dateText = (TextView) itemView.findViewById(R.id.sku_order_item_rl_tv_date);
            moneyText = (TextView) itemView.findViewById(R.id.sku_order_item_rl_tv_money);
            amountText = (TextView) itemView.findViewById(R.id.sku_order_item_rl_tv_amount);
            stateText = (TextView) itemView.findViewById(R.id.sku_order_item_rl_tv_order_state);
            timeServerText = (TextView) itemView.findViewById(R.id.sku_order_item_time_server);
            operateLayout = (LinearLayout) itemView.findViewById(R.id.sku_order_item_ll_operate);
            operateButton = (TextView) itemView.findViewById(R.id.sku_order_item_rl_btn_order_operate);
            goodsNameText = (TextView) itemView.findViewById(R.id.tv_goods_name);
            orderTypeText = (TextView) itemView.findViewById(R.id.tv_order_tpye);
            storeInfoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_store_info);
            prepayLayout = (CornerLayout) itemView.findViewById(R.id.cl_is_prepay_order);
        }
    }


    /**
     * Static, so it holds no adapter reference and reaches the dialog only through the static
     * layout fields. Message what 1 hides the QR layout and shows the success layout. Any other
     * what is ignored, and nothing changes if no dialog has set those fields yet.
     */
    public static class SuccessHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //显示成功图片
                    if (qrCodeLayout != null && successGoodsLayout != null) {
                        qrCodeLayout.setVisibility(View.GONE);
                        successGoodsLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Sends a cancel request with a fixed reason and type 1 as a UTF-8 JSON body. On any response
     * it logs and refreshes the whole list one second later. On failure it does nothing, so the
     * list is not refreshed.
     */
    private void cancelOrder(String salesOrderUid) {
        CancelOrderParam cancel = new CancelOrderParam();
        cancel.setSalesOrderUID(salesOrderUid);
        cancel.setCancelReason("待付款超时");
        cancel.setType(1);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(mediaType,
                !(gson instanceof Gson) ? gson.toJson(cancel) : NBSGsonInstrumentation.toJson(gson, cancel));
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .cancelOrder(body);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call2, Response<SkuBaseResponse<Boolean>> response) {
                CommonUtils.logMessage("DevLog", "刷新成功");
                // Posting to the main looper runs the refresh on the UI thread whichever thread
                // delivers onResponse. The 1000 ms delay gives the list one second before it
                // redraws.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call2, Throwable t) {

            }
        });
    }

    /**
     * Builds a dialog from dialog_qr_code with transparency 150. Its setDate callback binds the
     * views, stores the two layouts in the static fields for SuccessHandler, and labels the pickup
     * code. It then draws a QR code from the order uid and pickup code, sized to the image's
     * layout width and height.
     */
    public void showQrCodeDialog(final String salesOrderUid, final String pickupCode) {
        DialogCreate.Builder builder = new DialogCreate.Builder(activity);
        builder.setAddViewId(R.layout.dialog_qr_code)
                .setTransparency(150)
                .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View view) {
                        qrCodeLayout = (LinearLayout) view.findViewById(R.id.ll_iv_qr_code);
                        codeText = (TextView) view.findViewById(R.id.tv_code);
                        qrCodeImage = (ImageView) view.findViewById(R.id.iv_qr_code);
                        successGoodsLayout = (LinearLayout) view.findViewById(R.id.ll_success_goods);
                        codeText.setText("提货码：" + pickupCode);
                        QrCodeGenerator generator = new QrCodeGenerator(qrCodeImage, qrCodeImage.getLayoutParams().width, qrCodeImage.getLayoutParams().height, salesOrderUid, pickupCode);
                        generator.showQrCode();
                    }
                })
                .build();
        DialogCreate dialog = new DialogCreate(activity, builder);
        dialog.myShow(activity, dialog);
    }

    /**
     * Shows a loading tip, fetches the order detail by uid and dismisses the tip when the callback
     * runs. When isSuccess equals 1 it opens the pay screen through ARouter with the detail
     * wrapped in PayActivityNewPar. Action 2 is set whenever the recharge card list is non-null,
     * even when it is empty. Any other isSuccess shows the response description in a short toast.
     */
    private void queryOrderDetail(SkuOrderInfo.ListBean item) {
        TipDialogHelper.getInstance().showLoading(activity, "订单查询中 ...");
        HttpManager.getInstance().getDetailInfo(activity, item.getSalesOrderUID(),
                new HttpManager.CustomHttpCallBack<DetailByCodeBean>() {
                    @Override
                    public void onRequestComplete(SkuBaseResponse<DetailByCodeBean> result) {
                        TipDialogHelper.dismissDialog();
                        if (1 == result.isSuccess) {
                            PayActivityNewPar payActivityNewPar = new PayActivityNewPar();
                            payActivityNewPar.setDetailByCodeBean(result.resData);
                            if (result.getResData().getRechargeCardList() != null)
                                payActivityNewPar.setAction(2);
                            ARouter.getInstance().build("/PayActivityNew/")
                                    .withSerializable("PayActivityNewPar", payActivityNewPar)
                                    .navigation();
                        } else {
                            ToastUtil.show(activity, result.description, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * The list is replaced by reference and the whole list is then refreshed.
     */
    public void updateItems(List<SkuOrderInfo.ListBean> data) {
        this.items = data;
        // The whole list is refreshed because the new list may differ at any position.
        notifyDataSetChanged();
    }

    public List<SkuOrderInfo.ListBean> getItems() {
        // Returns the live list, not a copy, so changes made through it reach the adapter without
        // a notify call.
        return this.items;
    }

    public void clearItems() {
        // Empties the same list object the caller passed in, so the caller's reference also sees
        // it empty. Unlike getItemCount it has no null check, so items must be set first.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Status is compared as text: status 1 looks up the order and opens payment, and status 2 or 3
     * opens the QR dialog with the order's delivery code; any other status does nothing. Every row
     * shares one layout, so the id check against currentHolder passes for a tap on the operate row
     * of any row.
     */
    @NBSInstrumented
    private class OperateClickListener implements View.OnClickListener {

        private SkuOrderInfo.ListBean item;

        OperateClickListener(SkuOrderInfo.ListBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The trace enter and exit calls wrap the handler with no return in between, so each
            // enter is paired with an exit.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (v.getId() == currentHolder.operateLayout.getId()) {
                if (TextUtils.equals(item.getSalesOrderStatus() + "", "1"))
                    queryOrderDetail(item);
                else if (TextUtils.equals(item.getSalesOrderStatus() + "", "2")
                        || TextUtils.equals(item.getSalesOrderStatus() + "", "3")) {
                    showQrCodeDialog(item.getSalesOrderUID(), item.getDeliveryCode());
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    private class StoreInfoClickListener implements View.OnClickListener {
        private SkuOrderInfo.ListBean item;

        public StoreInfoClickListener(SkuOrderInfo.ListBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The listener is attached only to storeInfoLayout, and all rows share its id, so this
            // check passes for a tap on any row's store area.
            if (v.getId() == currentHolder.storeInfoLayout.getId()) {
                if (item != null) {
                    if (item.getSalesOrderType() == 9) {
                        activity.startActivity(new Intent(activity, SkuOfficialPointsActivity.class));
                    } else if (item.getSalesOrderType() == 13) {
                        activity.startActivity(new Intent(activity, CouponCashOwnCodeActivity.class));
                    } else if (item.getSalesOrderType() == 16) {
                        Intent intent = new Intent(activity, CouponPackageActivity.class);
                        intent.putExtra("promotionUniqueID",
                                item.getPromotionUID());
                        activity.startActivity(intent);
                    } else if (item.getSalesOrderType() == 2) {//类型2的订单跳到订单详情页
                        Intent intent = new Intent(activity, SkuOrderDetailsActivity.class);
                        intent.putExtra("SalesOrderUID", item.getSalesOrderUID());
                        activity.startActivity(intent);
                    } else {
                        // Filled from the order's outlet uid and logo, but only mSchemeBean is
                        // passed on to navigation.
                        SalesList.ListBean salesListBean = new SalesList.ListBean();
                        salesListBean.setSalesOutletUID(item.getSalesOutletUID());
                        salesListBean.setLogo(item.getLogo());
                        SchemeBean mSchemeBean = new SchemeBean();
                        mSchemeBean.setSalesOutletUID(item.getSalesOutletUID());
                        mSchemeBean.setSource(3);
                        ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", mSchemeBean).navigation();
                    }
                } else {
                    ToastUtil.show(activity, "访问异常，请稍后试试！", Toast.LENGTH_LONG);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
