/*
 * Feeds region rows for address selection. Each row is a String array whose element at index 1 is
 * shown as the name. Count, item lookup and clearing all act on the region array list.
 */
package com.dratetix.microbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratetix.yjg.data.bean.RegionJson;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择用户收货地址
 */
public class AddressSelectAdapter extends BaseAdapter {

    private List<AddressInfo> mAddressInfos;

    private Context mContext;
    private LayoutInflater inflater = null;
    private ViewHolder holder = null;
    private AddressInfo mAddressInfo;
    private RegionJson.CountryRegionBean mCountryRegionBean;
    private List<RegionJson.CountryRegionBean> mCountryRegionList;
    private ArrayList<String[]> regionArray = new ArrayList<String[]>();

    public AddressSelectAdapter(Context context, List<AddressInfo> addressInfos) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mAddressInfos = addressInfos;
    }
    
    /**
     * The array list is kept by reference, so cleanAdapter empties the caller's list as well.
     */
    public AddressSelectAdapter(Context context,ArrayList<String[]> arrayList) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.regionArray = arrayList;
    }

    @Override
    public int getCount() {
        // Counts only region entries.
        return regionArray.size();
    }

    @Override
    public Object getItem(int position) {
        return regionArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    /**
     * 清空适配器
     */
    public void cleanAdapter() {
        // Redraws only when entries were actually removed.
        if (!regionArray.isEmpty()) {
            regionArray.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 地区编码与名称
        String[] mCodeAndName = regionArray.get(position);
        // Inflates once per new row; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_address_select_item, parent, false);
            holder.mName = (TextView) convertView.findViewById(R.id.address_select_tv_name);
            // 将Item与holder绑定在一起
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Each entry needs at least two elements, since index 1 is read.
        holder.mName.setText(mCodeAndName[1]);
        return convertView;
    }

    /**
     * Caches the name view so it is looked up once per inflated row.
     */
    public class ViewHolder {
        private TextView mName;
    }


}
