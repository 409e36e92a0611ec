/*
 * Shows a list of addresses, one row each with the address name and the full address text. The
 * list is held by reference and read in place, so the caller's changes to it appear after
 * notifyDataSetChanged. getView reuses recycled rows through an AddressHolder stored as the row's
 * tag, and colours both texts by the item's default flag.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.AddressInfo;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * The holder and current-address fields are scratch values that every getView call overwrites,
     * so they only mean something during that call.
     */
    private AddressHolder holder = null;
    private List<AddressInfo> addresses;
    private AddressInfo currentAddress;

    public AddressAdapter(Context context, List<AddressInfo> addresses) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows; getItem and getView index the
        // list without this guard.
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentAddress = addresses.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_sku_position_search_item, parent, false);
            holder = new AddressHolder(convertView);
        } else {
            holder = (AddressHolder) convertView.getTag();
        }

        // Only the exact strings "1" (black) and "0" (light gray) change the colour. Any other
        // value, including null, keeps whatever colour a recycled row last had.
        if (TextUtils.equals("1", currentAddress.getIsDefault())) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.common_text_black_color));
            holder.addressView.setTextColor(context.getResources().getColor(R.color.common_text_black_color));
        } else if (TextUtils.equals("0", currentAddress.getIsDefault())) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.common_text_light_gray_color));
            holder.addressView.setTextColor(context.getResources().getColor(R.color.common_text_light_gray_color));
        }
        //设置地址名称
        holder.nameView.setText(currentAddress.getName());
        holder.addressView.setText(currentAddress.getAddress());
        return convertView;
    }

    class AddressHolder {
        private TextView nameView;
        private TextView addressView;

        public AddressHolder(View view) {
            //配送地址的名称
            nameView = (TextView) view.findViewById(R.id.sku_position_search_item_key);
            //配送地址显示
            addressView = (TextView) view.findViewById(R.id.sku_position_search_item_address);
            // Tagging the row with its holder lets later getView calls take both TextViews from
            // convertView without calling findViewById again.
            view.setTag(this);
        }
    }
}
