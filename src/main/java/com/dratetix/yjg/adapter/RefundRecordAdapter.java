/*
 * Shows refund records as lines of text. Each line has a fixed refund phrase, the global currency
 * symbol from UserConfigure, the amount formatted by SkuUtils.fmtMicrometer, and a label for the
 * receiving account. getBalanceTypeLabel picks that label from the record's numeric balance type.
 * A second view shows the date from TimeUtil2.extractDate, and only the last row shows its bottom
 * divider.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.TimeUtil2;
import com.bellavio.library.bean.RefundTransactionRecord;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.util.SkuUtils;

import java.util.ArrayList;

public class RefundRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ArrayList<RefundTransactionRecord> records = new ArrayList<>();
    private Context context ;
    private ViewHolder holder = null;

    public RefundRecordAdapter(Context context ,ArrayList<RefundTransactionRecord> records ){
        this.records = records ;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Equivalent to records.size(); a null list throws here rather than giving zero.
        return records.size() > 0 ?records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_list_item_1 , parent , false);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.divider = (View) convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position + 1 equals the size only for the last row, for example position 4 of 5 records;
        // every other row hides the divider with GONE.
        if(records.size() == position+1){
            holder.divider.setVisibility(View.VISIBLE);
        }else {
            holder.divider.setVisibility(View.GONE);
        }

        records.get(position).getBalanceType();
        String balanceTypeStr = getBalanceTypeLabel(records.get(position).getBalanceType());

        // The account label is appended last, so an unrecognised balance type leaves the line
        // ending with the fixed connecting text.
        holder.infoText.setText("已退款 "+ UserConfigure.currencySymbol +
                SkuUtils.fmtMicrometer(records.get(position).getAmount()) + "至"+ balanceTypeStr);

        holder.timeText.setText(TimeUtil2.extractDate(records.get(position).getCreateTime()));
        return convertView;

    }

    class ViewHolder{
        TextView infoText;
        TextView timeText;
        View divider;
    }

    /**
     * Maps balance-type codes to fixed display labels. Codes that are not listed, such as 4, 7 or
     * 10, fall to the default case and return the initial empty label.
     */
    private String getBalanceTypeLabel(int balanceType) {
        String balanceTypeStr = "";
        switch (balanceType){
            case 1:
                balanceTypeStr = "消费账户(可兑换)";
                break;
            case 2:
                balanceTypeStr = "赠送账户";
                break;
            case 3:
                balanceTypeStr = "中转资金";
                break;
            case 5:
                balanceTypeStr = "冻结积分";
                break;
            case 6:
                balanceTypeStr = "公共资金";
                break;
            case 8:
                balanceTypeStr = "充值卡资金";
                break;
            case 9:
                balanceTypeStr = "冻结充值卡资金";
                break;
            case 11:
                balanceTypeStr = "消费账户（不可兑换）";
                break;
            case 12:
                balanceTypeStr = "冻结现金";
                break;
            case 13:
                balanceTypeStr = "冻结可兑换资金";
                break;
            case 14:
                balanceTypeStr = "机动资金";
                break;
            case 15:
                balanceTypeStr = "待售积分资金";
                break;
            case 16:
                balanceTypeStr = "信用资金";
                break;
            case 17:
                balanceTypeStr = "信用资金B";
                break;
            default:
                break;
        }
        return  balanceTypeStr;
    }
}
