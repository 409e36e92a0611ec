/*
 * Binds each withdrawal record to a row showing the amount with the configured currency symbol,
 * the apply date, the status name and a bank logo. Rows come from one layout with a single holder
 * type. Every view is either filled or reset on bind, so recycled rows don't keep an earlier
 * record's values.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.TimeUtil2;
import com.bellavio.library.bean.SkuWithdrawalInfo;
import com.bellavio.library.config.UserConfigure;

import java.util.List;

public class SkuWithdrawalRecordsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SkuWithdrawalInfo.WithdrawalsRecordInfoBean> records;

    public SkuWithdrawalRecordsAdapter(Context context, List<SkuWithdrawalInfo.WithdrawalsRecordInfoBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_sku_withdraw_record_item, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuWithdrawalInfo.WithdrawalsRecordInfoBean record = records.get(position);
        if(record != null) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The amount is formatted by CommonUtils.fmtMicrometer and prefixed with the symbol
            // held in UserConfigure when the row is bound, so a changed symbol shows only on rows
            // bound afterwards.
            viewHolder.cashText.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(record.getWithdrawAmount()));
            String timeStr = record.getApplyTime();
            if(!TextUtils.isEmpty(timeStr)) {
                viewHolder.dateText.setText(TimeUtil2.toDotDate(timeStr));
            } else {
                // An empty or null apply time blanks the date instead of leaving the reused row's
                // old date.
                viewHolder.dateText.setText("");
            }

            // When the name is empty, the status view is cleared so a reused row does not keep an earlier status.
            if(!TextUtils.isEmpty(record.getWithdrawStatusName())) {
                viewHolder.statusText.setText(record.getWithdrawStatusName());
            } else {
                viewHolder.statusText.setText("");
            }

            String iconUrl = record.getBankLogo();
            // A logo path goes through CommonUtils.toImageUrl before loading. Without one, the
            // bundled empty-bank image is loaded, so Glide replaces the previous image in a reused
            // view in both cases.
            if(!TextUtils.isEmpty(iconUrl)) {
                Glide.with(context).load(CommonUtils.toImageUrl(iconUrl)).into(viewHolder.bankLogoView);
            } else {
                Glide.with(context).load(R.mipmap.icon_bank_empty).into(viewHolder.bankLogoView);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return records != null? records.size() : 0;
    }

    /**
     * Finds the logo, amount, status and date views once for each inflated row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        ImageView bankLogoView;
        TextView cashText;
        TextView statusText;
        TextView dateText;

        public ItemViewHolder(View v) {
            super(v);
            bankLogoView = (ImageView) v.findViewById(R.id.iv_sku_withdraw_record_bank_logo);
            cashText = (TextView) v.findViewById(R.id.tv_sku_withdraw_record_cash);
            statusText = (TextView) v.findViewById(R.id.tv_sku_withdraw_record_status);
            dateText = (TextView) v.findViewById(R.id.tv_sku_withdraw_record_date);
        }
    }
}
