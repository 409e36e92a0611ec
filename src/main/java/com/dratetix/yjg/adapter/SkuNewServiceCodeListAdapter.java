/*
 * Lists service codes, each with its code and a status. The status comes from three checks in a
 * fixed order: the match flag first, then the bind flag, then the freeze type. A code whose match
 * flag is set gets a visible button. That button opens SkuMatchStoreActivity with the code passed
 * as the "serviceCode" extra. Rows are read from the adapter's own serviceCodes field, which holds
 * the caller's list.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.SkuMatchStoreActivity;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SkuNewServiceCodeListAdapter extends ListBaseAdapter<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> {

    private List<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> serviceCodes;
    private Context context;
    private LayoutInflater inflater = null;

    public SkuNewServiceCodeListAdapter(Context context, List<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> serviceCodes) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.serviceCodes = serviceCodes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceCodeViewHolder(inflater.inflate(R.layout.sku_new_service_code_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Declared final so the click listener below captures this row's item.
        final BelieveAccountServiceCodeBean.ServiceCodeInfoBean info = serviceCodes.get(position);
        ServiceCodeViewHolder serviceCodeViewHolder = (ServiceCodeViewHolder) holder;
        serviceCodeViewHolder.codeText.setText(info.getCode());//服务码

        // The match flag is checked first, so a code with both the match and bind flags set still
        // shows "未绑店铺" along with the button.
        if (info.isIsMatchSalesOutlet()) {
            serviceCodeViewHolder.stateText.setText("未绑店铺");
            serviceCodeViewHolder.matchStoreButton.setVisibility(View.VISIBLE);//匹配
        } else {
            serviceCodeViewHolder.matchStoreButton.setVisibility(View.GONE);//匹配
            if (info.isIsBind()) {
                serviceCodeViewHolder.stateText.setText("已绑店铺");
            } else {
                // the freeze type decides the status text of an unbound code
                switch (info.getFreezeType()) {
                    case 1:
                        serviceCodeViewHolder.stateText.setText("已被店铺使用");
                        break;
                    case 2:
                        serviceCodeViewHolder.stateText.setText("请确认申请");
                        break;
                    default:
                        serviceCodeViewHolder.stateText.setText("未绑店铺");
                        break;
                }
            }
        }

        // Set on every bind, even when the button is hidden. This replaces the listener left on a
        // recycled holder, so the button always sends the current row's code.
        serviceCodeViewHolder.matchStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context, SkuMatchStoreActivity.class);
                intent.putExtra("serviceCode", info.getCode());
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    @Override
    public int getItemCount() {
        return serviceCodes.size();
    }

    class ServiceCodeViewHolder extends RecyclerView.ViewHolder {
        TextView codeText;
        TextView stateText;
        Button matchStoreButton;
        RelativeLayout itemLayout;

        public ServiceCodeViewHolder(View itemView) {
            super(itemView);

            codeText = itemView.findViewById(R.id.tv_service_code);
            stateText = itemView.findViewById(R.id.tv_binding_state);
            matchStoreButton = itemView.findViewById(R.id.btn_match_store);
            itemLayout = itemView.findViewById(R.id.rl_service_code_item);
        }
    }
}
