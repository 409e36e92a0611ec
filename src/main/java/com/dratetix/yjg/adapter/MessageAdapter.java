/*
 * Shows a RecyclerView list of messages from a caller-owned LinkedList of MessageItem beans. Each
 * bound row gets the content text, a formatted time and a marker telling read from unread. Tapping
 * the text opens MessageDetailActivity with the item and waits for a result. A message counts as
 * read by SQLiteDataController.isUserSmsExist for its id or by its is_read flag. The messageInfo
 * field holds only the item of the latest bind.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.MessageItem;
import com.dratetix.yjg.database.SQLiteDataController;
import com.dratetix.yjg.ui.activity.MessageDetailActivity;
import com.dratetix.yjg.util.TimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * 消息主界面的Adapter
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LinkedList<MessageItem> mMessageInfo;
    private MessageItem messageInfo;

    /**
     * @param messageInfo 消息的实体类集合
     */
    public MessageAdapter(Activity context, LinkedList<MessageItem> messageInfo) {

        this.mContext = context;
        this.mMessageInfo = messageInfo;
    }

    /**
     * @return 返回数据源的数目
     */
    @Override
    public int getItemCount() {
        return mMessageInfo != null ? mMessageInfo.size() : 0;
    }

    /**
     * Defers to RecyclerView's default, so every row has view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Ignores viewType and always builds an ItemViewHolder, so the instanceof check in binding
     * holds for every row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_message_item, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            messageInfo = mMessageInfo.get(position);
            ((ItemViewHolder) holder).mTvMsg.setText(messageInfo.getContent());
            Calendar calendar = Calendar.getInstance();
            // Times are in seconds, and a send_time of "0" falls back to create_time; for example,
            // "1500000000" becomes 1500000000000 milliseconds. A non-numeric value makes
            // Long.parseLong throw.
            if (!TextUtils.equals(messageInfo.getSend_time(), "0")) {
                calendar.setTimeInMillis(Long.parseLong(messageInfo.getSend_time()) * 1000);
            } else {
                calendar.setTimeInMillis(Long.parseLong(messageInfo.getCreate_time()) * 1000);
            }
            ((ItemViewHolder) holder).mTvTime.setText(TimeUtil.dateToString(calendar.getTime()));
            ((ItemViewHolder) holder).mTvMsg.setOnClickListener(new OnClickListenerMsg(position));
            // Either check marks the message read; the two markers are toggled opposite each
            // other, so a recycled row never shows both.
            if (SQLiteDataController.isUserSmsExist(messageInfo.getId()) || "1".equals(messageInfo.getIs_read())) {
                ((ItemViewHolder) holder).mTvOldSms.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).mIvNewSms.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).mIvNewSms.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).mTvOldSms.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 列表项的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTime, mTvMsg;
        private TextView mTvOldSms;
        private ImageView mIvNewSms;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mTvMsg = (TextView) itemView.findViewById(R.id.message_tv_msg);     //消息主界面具体信息
            this.mTvTime = (TextView) itemView.findViewById(R.id.message_item_tv_sendtime_msg);     //消息主界面时间
            this.mTvOldSms = (TextView) itemView.findViewById(R.id.message_tv_old_msg);     //历史消息
            this.mIvNewSms = (ImageView) itemView.findViewById(R.id.message_iv_new_msg);     //新消息

        }
    }

    /**
     * Captures the position at bind time and reads the item from the list only when clicked.
     */
    private class OnClickListenerMsg implements View.OnClickListener {
        private int position;

        OnClickListenerMsg(int pos) {
            position = pos;
        }


        @Override
        public void onClick(View v) {
            // The click body is bracketed by the trace engine's enter and exit calls.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            //消息主界面点击进入详情界面
            Intent intent = new Intent(mContext, MessageDetailActivity.class);
            // The cast needs MessageItem to be Serializable at run time; otherwise it throws
            // ClassCastException.
            intent.putExtra("messageInfo", (Serializable) mMessageInfo.get(position));
            intent.putExtra("TAG", "Message");
            // Request code 1 routes the detail screen's result back to the activity. The
            // transition override follows startActivity so that it applies to this launch.
            mContext.startActivityForResult(intent, 1);
            mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
