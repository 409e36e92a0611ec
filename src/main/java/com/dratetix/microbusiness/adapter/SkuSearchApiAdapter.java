/*
 * Shows address search results as rows with a name and an address, drawing the default address in
 * black and non-default ones in light gray. Rows are recycled through a holder that tags itself
 * onto the row view in its constructor.
 */
package com.dratetix.microbusiness.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.AddressInfo;

import java.util.List;

public class SkuSearchApiAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater = null;
    private List<AddressInfo> mAddressInfos;
    private ViewHolder holder = null;
    private AddressInfo addressInfo;


    public SkuSearchApiAdapter(Context context, List<AddressInfo> items) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAddressInfos = items;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return mAddressInfos != null ? mAddressInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mAddressInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept in a field, but read only within this call.
        addressInfo = mAddressInfos.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_sku_position_search_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An isDefault of "1" uses a library's black text color and "0" uses light gray; any other
        // value leaves the colors this row view already had.
        if (TextUtils.equals("1", addressInfo.getIsDefault())) {
            holder.key.setTextColor(mContext.getResources().getColor(com.bellavio.iccs.R.color.common_text_black_color));
            holder.address.setTextColor(mContext.getResources().getColor(com.bellavio.iccs.R.color.common_text_black_color));
        } else if (TextUtils.equals("0", addressInfo.getIsDefault())) {
            holder.key.setTextColor(mContext.getResources().getColor(R.color.common_text_light_gray_color));
            holder.address.setTextColor(mContext.getResources().getColor(R.color.common_text_light_gray_color));
        }
        holder.key.setText(addressInfo.getName());
        holder.address.setText(addressInfo.getAddress());
        return convertView;
    }

    class ViewHolder {
        private TextView key;
        private TextView address;

        /**
         * Looks up both text views once and tags the holder onto the row, which getView's recycle
         * branch depends on.
         */
        public ViewHolder(View view) {
            key = (TextView) view.findViewById(R.id.sku_position_search_item_key);
            address = (TextView) view.findViewById(R.id.sku_position_search_item_address);
            view.setTag(this);
        }
    }
}
