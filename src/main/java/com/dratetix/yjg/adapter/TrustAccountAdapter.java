/*
 * Backs a RecyclerView of trust accounts. Each row shows the account code, the cash and the two
 * credit balances with the currency symbol in front, the points without a symbol, the service-code
 * and bound-outlet counts and their difference. Each of the three buttons gets its own
 * ButtonClickListener that holds the row's bean. When clicked, the listener checks the view id to
 * decide which of three activities to open and passes the bean or its user code along.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.BelieveTransferAccountsActivity;
import com.dratetix.yjg.ui.activity.SkuNewServiceCodeActivity;
import com.dratetix.yjg.ui.activity.YJGBelieveDetailActivity;
import com.bellavio.library.bean.TrustAccountBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.util.SkuUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * Extends the raw adapter type, so onBindViewHolder receives the base ViewHolder and has to cast
 * it.
 */
public class TrustAccountAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater = null;
    /**
     * Overwritten on every bind. The listeners keep their own reference, so later binds do not
     * change which account a button acts on.
     */
    private TrustAccountBean currentBean;
    private ArrayList<TrustAccountBean> accounts;
    private Context context;
    public TrustAccountAdapter(Context context, ArrayList<TrustAccountBean> accounts){
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.accounts = accounts;
    }

    @NonNull
    @Override
    public TrustAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new TrustAccountViewHolder(inflater.inflate(R.layout.item_trust_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast works because onCreateViewHolder only ever creates TrustAccountViewHolder.
        TrustAccountViewHolder trustHolder = (TrustAccountViewHolder) holder;
        this.currentBean = accounts.get(position);
        trustHolder.tvUserCode.setText(currentBean.getTrustUserCode());
        // The currency symbol and the formatted amount are joined with no separator.
        trustHolder.tvCash.setText(String.format("%s%s",UserConfigure.currencySymbol,
                SkuUtils.fmtMicrometer(currentBean.getCash())));
        trustHolder.tvPoint.setText(SkuUtils.fmtMicrometer(currentBean.getPoint()));
        trustHolder.tvCreditPoint.setText(String.format("%s%s",UserConfigure.currencySymbol,
                SkuUtils.fmtMicrometer(currentBean.getCreditPoint())));
        trustHolder.tvCreditPointB.setText(String.format("%s%s",UserConfigure.currencySymbol,
                SkuUtils.fmtMicrometer(currentBean.getCreditPointB())));
        // The int is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        trustHolder.tvServiceCodeTotal.setText(""+currentBean.getServiceCodeAmount());
        trustHolder.tvBindingTotal.setText(""+currentBean.getBoundSalesOutletAmount());
        //unbindStoreNum = ServiceCodeAmount - BoundSalesOutletAmount
        int unbindStoreNum = currentBean.getServiceCodeAmount()-currentBean.getBoundSalesOutletAmount();
        trustHolder.tvUnbindStoreNum.setText(unbindStoreNum+"");

        // All three buttons use the same listener class, and onClick tells them apart by the
        // clicked view's id.
        trustHolder.btnLookInfo.setOnClickListener(new ButtonClickListener(currentBean));
        trustHolder.btnQueryServiceCode.setOnClickListener(new ButtonClickListener(currentBean));
        trustHolder.btnTransferAccounts.setOnClickListener(new ButtonClickListener(currentBean));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Has no null guard, so the list passed to the constructor must not be null.
        return accounts.size();
    }

    class TrustAccountViewHolder extends RecyclerView.ViewHolder{
        private TextView tvUserCode,tvCash,tvPoint,tvCreditPoint,tvCreditPointB;
        private TextView tvServiceCodeTotal,tvBindingTotal,tvUnbindStoreNum;
        private Button btnLookInfo,btnQueryServiceCode,btnTransferAccounts;

        public TrustAccountViewHolder(View itemView) {
            super(itemView);
            tvUserCode = (TextView) itemView.findViewById(R.id.tv_gwnuber);
            tvCash = (TextView) itemView.findViewById(R.id.tv_account_balance_cash);
            tvPoint = (TextView) itemView.findViewById(R.id.tv_account_balance_integral);
            tvCreditPoint = (TextView) itemView.findViewById(R.id.tv_account_balance_a);
            tvCreditPointB = (TextView) itemView.findViewById(R.id.tv_account_balance_b);
            tvServiceCodeTotal = (TextView) itemView.findViewById(R.id.tv_server_number_total);
            tvBindingTotal = (TextView) itemView.findViewById(R.id.tv_server_number_binding);
            tvUnbindStoreNum = (TextView) itemView.findViewById(R.id.tv_unbind_store_num);
            btnLookInfo = (Button) itemView.findViewById(R.id.bt_look_info);
            btnQueryServiceCode = (Button) itemView.findViewById(R.id.bt_query_service_code);
            btnTransferAccounts = (Button) itemView.findViewById(R.id.bt_transfer_accounts);
        }
    }

    @NBSInstrumented
    private class ButtonClickListener implements View.OnClickListener{

        /**
         * Fixed when the row is bound, so a click acts on that row's account even after
         * currentBean has moved on.
         */
        private TrustAccountBean bean;

        ButtonClickListener(TrustAccountBean bean){
            this.bean = bean;
        }
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v,this);
            // The case ids must match the button ids looked up in TrustAccountViewHolder. Any
            // other id does nothing.
            switch (v.getId()){
                case R.id.bt_look_info:
                    Intent intent = new Intent(context,YJGBelieveDetailActivity.class);
                    intent.putExtra("UserCode",bean.getTrustUserCode());
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                    break;
                case R.id.bt_query_service_code:
                    Intent queryIntent = new Intent(context, SkuNewServiceCodeActivity.class);
                    queryIntent.putExtra("TrustUserCode",bean.getTrustUserCode());
                    // The bean goes into the extra under "BelieveAccount", while the transfer
                    // screen below uses "believeAccount". Each receiving activity must read its
                    // exact key.
                    queryIntent.putExtra("BelieveAccount",bean);
                    context.startActivity(queryIntent);
                    break;
                case R.id.bt_transfer_accounts:
                    Intent transferIntent = new Intent(context, BelieveTransferAccountsActivity.class);
                    transferIntent.putExtra("believeAccount",bean);
                    context.startActivity(transferIntent);
                    break;
                default:break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
