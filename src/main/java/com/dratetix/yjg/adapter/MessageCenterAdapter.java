/*
 * Renders rows for the message centre. Each row shows an icon chosen from the numeric announcement
 * category, an unread-count badge, the category name, the content and the creation time. getView
 * stores the current bean in a field and reuses inflated rows through a ViewHolder tag. The
 * constructor replaces the initial empty list with the caller's list, so a null argument makes
 * getCount return zero.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.MessageCenter;

import java.util.ArrayList;

public class MessageCenterAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Starts empty, but the constructor overwrites it with the caller's list, which may be null.
     */
    private ArrayList<MessageCenter> messages = new ArrayList<>();
    private ViewHolder holder = null;
    private Context context;
    /**
     * The row currently being bound; getView sets it before reading any of its fields.
     */
    private MessageCenter message;

    public MessageCenterAdapter(Context context,ArrayList<MessageCenter> messages) {
        this.context = context;
        this.messages = messages ;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        message = messages.get(position);
        if(convertView == null){
            holder = new ViewHolder();
            // Inflating against the parent without attaching keeps the row layout's own layout
            // parameters.
            convertView = inflater.inflate(R.layout.activity_message_center_item ,parent,false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icom);
            holder.unreadBadge = (TextView) convertView.findViewById(R.id.tv_message_num);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_message_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_message_info);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_message_time);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        /*分类：1-订单消息 2.-提现消息 3-优惠促销 4-其他   5-订单详细*/
        if(message.getAnnouncementCategory() == 1){     //订单消息
            // The five checks are separate ifs, but a value can match only one of them. Categories
            // 1 and 5 share the same icon. Any other value sets no image, so a recycled row keeps
            // whatever icon it already showed.
            holder.iconView.setImageResource(R.mipmap.icon_ordermessage);
        }if(message.getAnnouncementCategory() == 2){    //提现消息
            holder.iconView.setImageResource(R.mipmap.icon_tixianmessage);
        }if(message.getAnnouncementCategory() == 3){    //优惠促销
            holder.iconView.setImageResource(R.mipmap.icon_discount);
        }if(message.getAnnouncementCategory() == 4){    //其他消息
            holder.iconView.setImageResource(R.mipmap.icon_othermessage);
        }if(message.getAnnouncementCategory() == 5){    //订单详细
            holder.iconView.setImageResource(R.mipmap.icon_ordermessage);
        }

        // The badge is shown only for a positive count. Zero or a negative count hides it with
        // GONE, so it takes no space.
        if(message.getUnreadCount() > 0){
            // The empty-string prefix makes the count text, so setText is not given an int, which
            // it would read as a resource ID.
            holder.unreadBadge.setText("" + message.getUnreadCount());
            holder.unreadBadge.setVisibility(View.VISIBLE);
        }else {
            holder.unreadBadge.setVisibility(View.GONE);
        }

        holder.titleText.setText(message.getCategoryName());
        holder.contentText.setText(message.getContent());
        holder.timeText.setText(message.getCreateTime());

        return convertView;
    }

    class ViewHolder{
        ImageView iconView;
        TextView unreadBadge;
        TextView titleText;
        TextView contentText;
        TextView timeText;
    }
}
