/*
 * Fills a list with cash account entries, one row each showing operation text, a "+" or "-"
 * direction sign, the amount and the creation time. Rows reuse their inflated view through a
 * holder stored as the view's tag.
 */
package com.dratetix.microbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.microbusiness.data.bean.requestjsonbean.BankReqParam;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SkuCashAccountAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater = null;
    private ArrayList<BankReqParam.CashDetailsBean.CashDetailList> mCashDetailList;
    private BankReqParam.CashDetailsBean.CashDetailList cashDetaiInfo;
    private ViewHolder holder = null;

    /**
     * The list must be an ArrayList, because it is cast to one here and any other List
     * implementation throws ClassCastException. It is also kept by reference and must not be null,
     * since getCount calls size() without a check.
     */
    public SkuCashAccountAdapter(Context context, List<BankReqParam.CashDetailsBean.CashDetailList> cashDetailList) {
        this.mContext = context;
        this.mCashDetailList = (ArrayList<BankReqParam.CashDetailsBean.CashDetailList>) cashDetailList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mCashDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCashDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // cashDetaiInfo and holder are fields that are overwritten on every call and describe only
        // the row being bound.
        cashDetaiInfo = mCashDetailList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_cash_account_item, parent ,false);

            holder.tvOperationType = (TextView) convertView.findViewById(R.id.operation_type);
            holder.tvBudgetType = (TextView) convertView.findViewById(R.id.budget_type);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.amount);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.createTime);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A budget type of 1 shows "+"; every other value, including 0, shows "-".
        if (cashDetaiInfo.getBudgetTypeX() == 1) {
            holder.tvBudgetType.setText("+");
        } else {
            holder.tvBudgetType.setText("-");
        }

        // Operation type and node are joined without a space and end in a full-width colon.
        holder.tvOperationType.setText(cashDetaiInfo.getOperationTypeX()+cashDetaiInfo.getOperateNode() +"：");
        // Double.toString gives no fixed number of decimals, so 12.5 shows as "12.5" and 12.0 as
        // "12.0".
        holder.tvAmount.setText(Double.toString(cashDetaiInfo.getAmount()));
        holder.tvCreateTime.setText(TimeUtil.getStrDateTime (cashDetaiInfo.getCreateTime()));

        return convertView;
    }

    public class ViewHolder{
        public TextView tvOperationType;
        public TextView tvBudgetType;
        public TextView tvAmount;
        public TextView tvCreateTime;
    }
}
