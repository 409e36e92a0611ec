/*
 * Renders a withdrawal's approval history as a vertical list of steps, one row per record, each
 * with a progress marker built by ProgressViewFactory, a status label and a formatted approval
 * time. The kind of marker depends only on the row's index: index 0 gets the first-step piece, the
 * last index gets the last-step piece, and every index in between gets a middle piece. The
 * marker's icon and colors depend on whether the record has an approval time and on its numeric
 * withdraw status. The adapter keeps the list it is given, so it shows whatever that list holds.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.ProgressViewFactory;
import com.dratetix.yjg.util.TimeUtil2;
import com.bellavio.library.bean.requestjsonbean.SkuWithdrawalDetailInfo;

import java.util.List;

public class SkuWithdrawDetailAdapter extends RecyclerView.Adapter{

    /**
     * Used both to inflate rows and to resolve text colors while binding.
     */
    private Context context;
    private List<SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean> records;

    public SkuWithdrawDetailAdapter(Context context, List<SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean> list) {
        super();
        this.context = context;
        this.records = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_sku_withdraw_detail_item, parent, false);

        return new ProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is not overridden, so every row has the default type and every holder
        // comes from onCreateViewHolder as a ProgressViewHolder.
        ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
        // A recycled row still holds the marker added for its previous position, so the container
        // is emptied before a new marker is added.
        viewHolder.progressLayout.removeAllViews();
        SkuWithdrawalDetailInfo.WithdrawApproveRecordsBean record = records.get(position);
        if(record != null) {
            // The index picks the marker kind. With a single record, index 0 is both first and
            // last, and this branch wins, so the first-step piece is drawn; with two records there
            // are no middle rows.
            if(position == 0) { //头部
                viewHolder.progressLayout.addView(ProgressViewFactory.createFirstStep(context, R.drawable.progress_check, R.color.cyan));
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.tv_black_23));
            } else if(position > 0 && position < records.size()-1) { //中间步骤
               // A record with no approval time is drawn as not yet reached, with a gray point and
               // gray label, whatever its status.
               if(TextUtils.isEmpty(record.getApproveTime())) {
                   viewHolder.progressLayout.addView(ProgressViewFactory.createMiddleStep(context, R.drawable.progress_point, R.color.tv_gray_88, R.color.tv_gray_88));
                   viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.tv_gray_88));
               } else  if(record.getWithdrawStatus() == 2 || record.getWithdrawStatus() == 4 || record.getWithdrawStatus() == 5 || record.getWithdrawStatus() == 7) {
                   viewHolder.progressLayout.addView(ProgressViewFactory.createMiddleStep(context, R.drawable.progress_check, R.color.cyan, R.color.cyan));
                   viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.tv_black_23));
               }
            } else if(position == records.size() - 1) { //尾部
                if(TextUtils.isEmpty(record.getApproveTime())) {
                    viewHolder.progressLayout.addView(ProgressViewFactory.createLastStep(context, R.drawable.progress_point, R.color.tv_gray_88));
                    viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.tv_gray_88));
                } else if(record.getWithdrawStatus() == 3 || record.getWithdrawStatus() == 6 ){
                    viewHolder.progressLayout.addView(ProgressViewFactory.createLastStep(context, R.drawable.progress_error, R.color.cyan));
                    viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.tv_gray_88));
                } else if(record.getWithdrawStatus() == 2 || record.getWithdrawStatus() == 4 || record.getWithdrawStatus() == 5 || record.getWithdrawStatus() == 7) {
                    viewHolder.progressLayout.addView(ProgressViewFactory.createLastStep(context, R.drawable.progress_check, R.color.cyan));
                    viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.tv_black_23));
                }
            }
            // The label and the time are written for every non-null record, whichever branch drew
            // the marker, so text left over from a reused row is always replaced.
            viewHolder.statusText.setText(getStatusText(record.getWithdrawStatus()));
            String timeStr = record.getApproveTime();
            if(!TextUtils.isEmpty(timeStr))  {
                viewHolder.timeText.setText(TimeUtil2.formatDotDateTime(timeStr));
            } else {
                // Clearing the time keeps a recycled row from showing the previous record's time.
                viewHolder.timeText.setText("");
            }
        }
    }

    /**
     * Maps status codes 1 to 7 to a display label. Codes 1 and 7 share one label and 3 and 6 share
     * another; any other code yields an empty string.
     */
    private String getStatusText(int status) {
        String statusText = "";
        switch (status){
            case 1:
                statusText = "提交申请";
                break;
            case 2:
                statusText = "申请成功";
                break;
            case 3:
                statusText = "兑换失败";
                break;
            case 4:
                statusText = "正在转账";
                break;
            case 5:
                statusText = "兑换成功";
                break;
            case 6:
                statusText = "兑换失败";
                break;
            case 7:
                statusText = "提交申请";
                break;
        }
        return statusText;
    }

    @Override
    public int getItemCount() {

        // A null list shows zero rows.
        return records != null ? records.size() : 0;
    }

    /**
     * Looks up the marker container, the status label and the time label once for each inflated
     * row.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout progressLayout;
        TextView statusText;
        TextView timeText;

        public ProgressViewHolder(View v) {
            super(v);
            progressLayout = (RelativeLayout) v.findViewById(R.id.rl_sku_withdraw_detail_progress);
            statusText = (TextView) v.findViewById(R.id.tv_sku_withdraw_detail_item_status);
            timeText = (TextView) v.findViewById(R.id.tv_sku_withdraw_detail_item_time);
        }
    }
}
