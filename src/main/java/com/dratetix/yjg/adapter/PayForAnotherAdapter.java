/*
 * Backs a ListView with one row per pay-for-another entry, showing the user code and a masked form
 * of the mobile number. Row views are recycled through a holder stored in each view's tag.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.ParseUtil;
import com.bellavio.library.bean.PayForAnotherInfoBean;

import java.util.List;

public class PayForAnotherAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PayForAnotherInfoBean> payList;

    public PayForAnotherAdapter(Context appContext, List<PayForAnotherInfoBean> payList) {
        this.inflater = LayoutInflater.from(appContext);
        this.payList = payList;
    }

    @Override
    public int getCount() {
        // Has no null guard, so the list passed to the constructor must not be null.
        return payList.size();
    }

    @Override
    public Object getItem(int position) {
        return payList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayForAnotherViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_another_info_list, parent, false);
            viewHolder = new PayForAnotherViewHolder();
            viewHolder.tvUserCode = (TextView) convertView.findViewById(R.id.tv_gw);
            viewHolder.tvMobile = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PayForAnotherViewHolder) convertView.getTag();
        }
        PayForAnotherInfoBean info = payList.get(position);
        viewHolder.tvUserCode.setText(info.getUserCode());
        // Starts as an empty string so that a recycled row with no mobile number does not keep the
        // number shown before.
        String numStr = "";
        if (ParseUtil.isNonEmpty(info.getMobile())) {
            String str = info.getMobile();
            // Keeps the first 3 and the last 2 characters and puts six asterisks between them,
            // whatever the length. For example, "13812345678" gives "138" + "******" + "78".
            numStr = str.substring(0, 3) + "******"+ str.substring(str.length() - 2, str.length());
        }
        viewHolder.tvMobile.setText(numStr);
        return convertView;
    }

    private class PayForAnotherViewHolder {
        TextView tvUserCode;
        TextView tvMobile;
    }

}
