/*
 * Shows the cash vouchers issued under an own code, one row per entry of the inherited dataList.
 * Each row shows the face value, threshold, valid days, type name, issue status and four counters.
 * The status label and its background colour come from the status code together with the remaining
 * count. currentBean and currentHolder are overwritten on every bind and serve only as working
 * variables for the row being bound. The context given to the constructor supplies both the
 * inflater and the status colours.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.bellavio.library.bean.CouponCashOwnCodeBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.util.SkuUtils;

/**
 * 代金券自提码显示适配器. <br>
 */
public class CouponCashOwnCodeAdapter extends ListBaseAdapter<CouponCashOwnCodeBean.ListBean> {
    private LayoutInflater inflater = null;
    /**
     * The row being bound. Each onBindViewHolder call replaces it, so afterwards it does not stand
     * for any particular row.
     */
    private CouponCashOwnCodeViewHolder currentHolder = null;
    private CouponCashOwnCodeBean.ListBean currentBean;
    private Context context;

    public CouponCashOwnCodeAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_coupon_cash_owncode_item, parent, false);
        CouponCashOwnCodeViewHolder holder = new CouponCashOwnCodeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the inherited dataList directly, so it must lie below getItemCount,
        // which reads the same list.
        currentBean = dataList.get(position);
        currentHolder = ((CouponCashOwnCodeViewHolder) holder);

        currentHolder.currencySymbolText.setText(UserConfigure.currencySymbol);
        currentHolder.moneyText.setText(SkuUtils.fmtMicrometer(currentBean.getDeductionValue()));
        currentHolder.conditionText.setText(String.format("满%s元可用",SkuUtils.fmtMicrometer(currentBean.getPaymentAmountThreshold())));
        // %d needs getValidDays() to yield an integral type, or String.format throws
        // IllegalFormatConversionException. For example, 30 valid days shows 有效时间：30天.
        currentHolder.timeText.setText(String.format("有效时间：%d天",currentBean.getValidDays()));

        // Type 1 and type 101 name the voucher. Any other type leaves the name the recycled view
        // last showed.
        if (currentBean.getVoucherType()==1){
            currentHolder.nameText.setText("推荐代金券");
        }else if (currentBean.getVoucherType()==101){
            currentHolder.nameText.setText("拉新代金券");
        }

        // Status 1 and status 2 depend on the remaining count. When leftNum is above 0 the label
        // is 发放中 or 停止发放 on red, and at 0 or below it is 已发完 on gray. For example, status 2 with
        // leftNum 5 shows 停止发放 on tv_red_ee4e. Status 3 always shows 已发完 and status 4 shows 已失效,
        // both on gray. Any other code leaves the label and colour from the recycled view.
        if (currentBean.getStatus() == 1) {
            if (currentBean.getLeftNum() > 0) {
                currentHolder.statusText.setText("发放中");
                currentHolder.statusLayout.setBackgroundColor(context.getResources().getColor(R.color.tv_red_ee4e));
            } else {
                currentHolder.statusText.setText("已发完");
                currentHolder.statusLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_bg_b7));
            }
        } else if (currentBean.getStatus() == 2) {
            if (currentBean.getLeftNum() > 0) {
                currentHolder.statusText.setText("停止发放");
                currentHolder.statusLayout.setBackgroundColor(context.getResources().getColor(R.color.tv_red_ee4e));
            } else {
                currentHolder.statusText.setText("已发完");
                currentHolder.statusLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_bg_b7));
            }
        } else if (currentBean.getStatus() == 3) {
            currentHolder.statusText.setText("已发完");
            currentHolder.statusLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_bg_b7));
        } else if (currentBean.getStatus() == 4) {
            currentHolder.statusText.setText("已失效");
            currentHolder.statusLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_bg_b7));
        }
        // Each counter is shown with the 张 unit, so a remaining count of 12 reads 12张.
        currentHolder.surplusNumText.setText(currentBean.getLeftNum()+"张");
        currentHolder.sendNumText.setText(currentBean.getAssignedNum()+"张");
        currentHolder.overdueNumText.setText(currentBean.getExpiredNum()+"张");
        currentHolder.usedNumText.setText(currentBean.getUsedNum()+"张");
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 代金券自提码视图持有者. <br>
     */
    class CouponCashOwnCodeViewHolder extends RecyclerView.ViewHolder {
        /**
         * 货币符号子项.
         */
        private TextView currencySymbolText;
        /**
         * 代金券面额子项.
         */
        private TextView moneyText;
        /**
         * 使用条件说明子项.
         */
        private TextView conditionText;
        /**
         * 代金券名称子项.
         */
        private TextView nameText;
        /**
         * 有效时间子项.
         */
        private TextView timeText;
        /**
         * 剩余数子项.
         */
        private TextView surplusNumText;
        /**
         * 已发放数子项.
         */
        private TextView sendNumText;
        /**
         * 已过期数子项.
         */
        private TextView overdueNumText;
        /**
         * 已使用数子项.
         */
        private TextView usedNumText;
        /**
         * 代金券发放状态子项.
         */
        private TextView statusText;
        /**
         * 状态背景布局.
         */
        private RelativeLayout statusLayout;
        /**
         * 已过期代金券数标签子项.
         */
        private TextView overdueNumLabelText;

        /**
         * All child views are looked up once here, so binding only sets values and never searches
         * the tree.
         */
        public CouponCashOwnCodeViewHolder(View itemView) {
            super(itemView);
            currencySymbolText = (TextView) itemView.findViewById(R.id.tv_currency_symbol);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            conditionText = (TextView) itemView.findViewById(R.id.tv_money_condition);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            surplusNumText = (TextView) itemView.findViewById(R.id.tv_surplunum);
            sendNumText = (TextView) itemView.findViewById(R.id.tv_sendnum);
            overdueNumText = (TextView) itemView.findViewById(R.id.tv_overduenum);
            usedNumText = (TextView) itemView.findViewById(R.id.tv_usednum);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            statusLayout = (RelativeLayout) itemView.findViewById(R.id.rl_background);
            overdueNumLabelText = (TextView) itemView.findViewById(R.id.tv_overduenum_str);
        }
    }
}
