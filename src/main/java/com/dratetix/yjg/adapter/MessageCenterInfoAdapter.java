/*
 * Shows message-center entries in a RecyclerView and turns a tap on a row's "see more" area into
 * navigation. onBindViewHolder fills time, title and content text from each list item and attaches
 * a ContentClickListener holding that item's content bean. The listener switches on the bean's
 * target type to start a local activity, launch another app, or route by path through ARouter. Two
 * target types first call loadServiceCodeInfo. It fetches the current login's service-code account
 * counts through Retrofit, stores them in the adapter's fields, and opens the service-code screen
 * only once a successful response with data arrives.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.ActiveReportActivity;
import com.dratetix.yjg.ui.activity.CouponPackageActivity;
import com.dratetix.yjg.ui.activity.ServiceCodeActivity;
import com.dratetix.yjg.ui.activity.SkuApplyOperationCenter;
import com.dratetix.yjg.ui.activity.SkuCashAccountActivity;
import com.dratetix.yjg.ui.activity.SkuNewServiceCodeActivity;
import com.dratetix.yjg.ui.activity.SkuOrderDetailsActivity;
import com.dratetix.yjg.ui.activity.SkuPointAccountActivity;
import com.dratetix.yjg.ui.activity.SkuWalletActivity;
import com.dratetix.yjg.ui.activity.SkuWithdrawalDetailActivity;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.MessageCenterInfo;
import com.bellavio.library.bean.MessageCenterInfoContentBean;
import com.bellavio.library.bean.ServiceCodeInfoResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息信息适配器
 */
public class MessageCenterInfoAdapter extends ListBaseAdapter<MessageCenterInfo.ListBean> {

    private LayoutInflater inflater = null;
    private Context context;
    private List<MessageCenterInfo.ListBean> items;
    /**
     * Overwritten on every bind, so it only holds the row bound most recently; click handling does
     * not read it but uses the bean captured in each listener.
     */
    private MessageCenterInfo.ListBean curItem;
    /**
     * Counts copied from the last successful service-code response in loadServiceCodeInfo; they
     * stay zero until such a response arrives and are rewritten on each one.
     */
    private int totalAmount;
    private int bindOperationCenterAmount;
    private int unboundOperationCenterAmount;
    private int bindSalesOutletOperationCenterAmount;
    private int incompleteOrderAmount;
    private int bindSalesOutletAmount;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show once the
     * caller notifies the adapter; the inflater is looked up once here and reused for every row.
     */
    public MessageCenterInfoAdapter(Context context, List<MessageCenterInfo.ListBean> items) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(inflater.inflate(R.layout.activity_message_center_info_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        curItem = items.get(position);
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        //时间
        viewHolder.timeView.setText(curItem.getCreateTime());
        //标题
        viewHolder.titleView.setText(curItem.getTitle());
        //内容
        if (curItem.getContentBean() != null) {
            viewHolder.contentView.setText(curItem.getContentBean().getContent());
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous item's
            // content text.
            viewHolder.contentView.setText("");
        }
        // A fresh listener on each bind replaces the one from a recycled row and captures the
        // content bean now, so a tap acts on the item shown in this row; a null bean gives a
        // listener that does nothing.
        viewHolder.lookupMoreLayout.setOnClickListener(new ContentClickListener(curItem.getContentBean()));
    }

    /**
     * Looks up the four child views once per inflated row, so binding only sets text and
     * listeners.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView titleView;
        TextView contentView;
        RelativeLayout lookupMoreLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_message_details);
            lookupMoreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_lookup_more);
        }
    }

    /**
     * Each instance carries one message's content bean; onClick reads its target type and
     * parameter to pick and fill the screen to open.
     */
    @NBSInstrumented
    class ContentClickListener implements View.OnClickListener {
        private MessageCenterInfoContentBean contentBean;

        public ContentClickListener(MessageCenterInfoContentBean contentBean) {
            this.contentBean = contentBean;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The exit call must also run on this early return so that every enter on the trace
            // engine is paired with an exit.
            if (contentBean == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Open the screen that matches the message's target type
            switch (contentBean.getToUrl()) {
                // Types 1 and 6 both go through the network call; the screen opens later from its
                // callback, not during this click.
                case 1:
                    loadServiceCodeInfo(1);
                    break;
                case 2:
                    // Starts another app's launcher activity by explicit package and class name;
                    // if that app is not installed the start throws, and the catch makes the tap
                    // do nothing.
                    try {
                        Intent intentExternal = new Intent(Intent.ACTION_MAIN);
                        ComponentName comp = new ComponentName(
                                "com.gwt.gwtkey",
                                "com.gwt.gwtkey.ui.activity.LauncherActivity");
                        intentExternal.setComponent(comp);
                        context.startActivity(intentExternal);
                    } catch (Exception e) {
                    }
                    break;
                case 3:
                    Intent intent_wallet = new Intent(context, SkuWalletActivity.class);
                    context.startActivity(intent_wallet);
                    break;
                case 4:
                    Intent skuServiceCodeIntent = new Intent(context, ServiceCodeActivity.class);
                    context.startActivity(skuServiceCodeIntent);
                    break;
                case 5:
                    // Reads a flag from the preferences file; a missing key counts as false, so
                    // the apply screen opens only once the flag has been stored as true.
                    boolean hasServiceCodePower = PreferenceUtils.getPrefBoolean(context, "GwkeyPref",
                            "hasServiceCodePower", false);
                    if (!hasServiceCodePower) {
                        // The cast requires this adapter to have been built with an Activity
                        // context; the break leaves the switch without opening the screen.
                        ToastUtil.show((Activity) context, "抱歉，您没有申请营运中心的权限", Toast.LENGTH_LONG);
                        break;
                    }
                    Intent applyIntent = new Intent(context, SkuApplyOperationCenter.class);
                    context.startActivity(applyIntent);
                    break;
                case 6:
                    loadServiceCodeInfo(2);
                    break;
                // The braces give this case its own scope, so the name intent can be declared
                // again in case 21.
                case 7: {
                    Intent intent = new Intent(context, SkuOrderDetailsActivity.class);
                    // The message parameter is passed as the order id extra; cases 17, 20, 21 and
                    // 22 likewise forward the same parameter under their own keys.
                    intent.putExtra("SalesOrderUID", contentBean.getParameter());
                    context.startActivity(intent);
                }
                break;
                case 15:
                    Intent ptIntent = new Intent(context, SkuPointAccountActivity.class);
                    context.startActivity(ptIntent);
                    break;
                case 16:
                    Intent cashIntent = new Intent(context, SkuCashAccountActivity.class);
                    context.startActivity(cashIntent);
                    break;
                case 17:
                    Intent withdrawDetailIntent = new Intent(context, SkuWithdrawalDetailActivity.class);
                    withdrawDetailIntent.putExtra("uniqueID", contentBean.getParameter());
                    context.startActivity(withdrawDetailIntent);
                    break;
                case 20:
                    ARouter.getInstance()
                            .build("/WebViewActivity/")
                            .withString("uid", contentBean.getParameter())
                            .navigation();
                    break;
                case 21:
                    Intent intent = new Intent(context, CouponPackageActivity.class);
                    intent.putExtra("promotionUniqueID", contentBean.getParameter());
                    context.startActivity(intent);
                    break;
                case 22:
                    // Opens the report only when a user is logged in, passing that user's uid with
                    // the promotion id; with no user bean the tap does nothing.
                    if (LibraryApplication.getInstance().getUserBean() != null) {
                        Intent intent2 = new Intent(context, ActiveReportActivity.class);
                        intent2.putExtra("UserUniqueID", LibraryApplication.getInstance().getUserBean().getUid());
                        intent2.putExtra("PromotionUniqueID", contentBean.getParameter());
                        context.startActivity(intent2);
                    }
                    break;
                case 24: {
                    ARouter.getInstance().build("/SkuCardPackageActivity/").navigation();
                }
                break;
                // Any other target type, such as 8 to 14, 18, 19 or 23, lands here, and only the
                // trace exit runs.
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * type chooses what opens after a successful fetch: 1 opens the new service-code screen
     * plainly, and 2 opens it with ServiceCodeStatus 2 and BindOperationCenterStatus 0; any other
     * value only updates the count fields.
     */
    private void loadServiceCodeInfo(final int type) {
        // The request is keyed by the code from the current login info, so a login must be present
        // before a message of type 1 or 6 is tapped.
        Call<SkuBaseResponse<ServiceCodeInfoResp>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .getServiceCodeAccountInfo(GwtKeyApp.getInstance().getLoginInfo().getCode());
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<ServiceCodeInfoResp>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Response<SkuBaseResponse<ServiceCodeInfoResp>> response) {
                // Only a body whose code string equals "1000" is read as data; any other code
                // shows the server's description in a one-button notice dialog.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    ServiceCodeInfoResp info = response.body().getResData();
                    // With a matching code but no data, nothing opens and the counts keep their
                    // previous values.
                    if (info != null) {
                        unboundOperationCenterAmount = info.getUnBindedOperationCenterAmount();
                        bindOperationCenterAmount = info.getBindOperationCenterAmount();
                        bindSalesOutletAmount = info.getBindSalesOutletAmount();
                        bindSalesOutletOperationCenterAmount = info.getBindSalesOutletOperationCenterAmount();
                        incompleteOrderAmount = info.getIncompleteOrderAmount();
                        // Sums four of the five counts, leaving out
                        // bindSalesOutletOperationCenterAmount; for example 3 bound, 2 unbound, 4
                        // outlet and 1 incomplete give 10.
                        totalAmount = bindOperationCenterAmount + unboundOperationCenterAmount + bindSalesOutletAmount + incompleteOrderAmount;
                        if (type == 1) {
                            Intent intent = new Intent(context, SkuNewServiceCodeActivity.class);
                            context.startActivity(intent);
                        } else if (type == 2) {
                            Intent intent = new Intent(context, SkuNewServiceCodeActivity.class);
                            intent.putExtra("ServiceCodeStatus", 2);
                            intent.putExtra("BindOperationCenterStatus", 0);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context, context.getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // The dialog's single button only closes the dialog; no request is
                            // sent again.
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Throwable t) {

            }
        });

    }
}
