/*
 * Supplies one text row per AppInfo name for a list. On first inflation the TextView is found and
 * stored in the view's tag, and recycled views fetch it back from there. A null list shows no
 * rows.
 */
package com.dratetix.cs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.cs.bean.AppInfo;
import com.dratetix.yjg.R;

import java.util.List;

public class DialogAppNameAdapter extends BaseAdapter {

    private List<AppInfo> appNames;
    private Context mContext;

    public DialogAppNameAdapter(Context context , List<AppInfo> appNames) {
        this.mContext = context;
        this.appNames = appNames;
    }


    @Override
    public int getCount() {
        return appNames != null ? appNames.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the AppInfo itself. Unlike getCount, this does not check for a null list.
        return appNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppNameViewHolder holder ;
        if(convertView == null) {
            holder = new AppNameViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cs_dialog_select_listview_item, parent, false);
            holder.appNameTv = (TextView) convertView.findViewById(R.id.dialog_select_tv_app);
            convertView.setTag(holder);
        }else{
            holder = (AppNameViewHolder) convertView.getTag();
        }
        // Always rewritten, because a recycled view still holds the previous row's name.
        holder.appNameTv.setText(appNames.get(position).getName());
        return convertView;
    }

    private class AppNameViewHolder {
        private TextView appNameTv;
    }
}
