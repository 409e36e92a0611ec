/*
 * Backs a ListView of delivery addresses, one row per entry in the caller's list. Each row shows
 * the contact name, the phone number and an address line built from three region names looked up
 * through CityQueries, plus the detail address and street when they are present. The edit icon
 * opens AddressModifyActivity for a result. When a store is supplied, any row whose straight-line
 * distance from the store is more than the store's delivery range shows a notice view. The holder
 * and currentAddress fields are overwritten on every getView call, so they only describe the row
 * being bound at that moment.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.AddressModifyActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.AddressListInfo;
import com.bellavio.library.bean.StoreInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;
import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Reassigned on every getView call and only meaningful within that call.
     */
    private AddressViewHolder holder = null;
    private Activity activity;
    /**
     * The caller's list is kept by reference, so clear() empties the caller's list as well.
     */
    private List<AddressListInfo.AddressInfoBean> addresses;
    /**
     * Changes with each row that is bound, which is why the click listener reads
     * addresses.get(position) instead of this field.
     */
    private AddressListInfo.AddressInfoBean currentAddress;
    /**
     * When this is null the distance filter is turned off and the notice is hidden on every row.
     */
    private StoreInfo store;//门店信息

    public AddressListAdapter(Activity activity, List<AddressListInfo.AddressInfoBean> addresses, StoreInfo store) {
        this.activity = activity;
        this.store = store;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the framework never asks getItem or getView for a
        // position.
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


    public void clear() {
        // Does nothing for a null or empty list, so no refresh is triggered.
        if (addresses != null && !addresses.isEmpty()) {
            addresses.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        currentAddress = addresses.get(position);
        // A new row is inflated and its holder is kept in the view tag. A recycled row gets its
        // holder back from that tag, so the view lookups happen only once per view.
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = inflater.inflate(R.layout.activity_address_manage_item, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.address_manage_item_tv);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.address_manage_item_tel);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.address_manage_item_address);
            holder.ivEdit = (ImageView) convertView.findViewById(R.id.edit);
            holder.line = convertView.findViewById(R.id.line);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.msg);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        //收货人姓名
        holder.tvName.setText(currentAddress.getContactName());
        //收货人手机号码
        holder.tvPhone.setText(currentAddress.getMobileNO());
        //收货人入住地址
        if (TextUtils.isEmpty(currentAddress.getAddress()) && TextUtils.isEmpty(currentAddress.getStreet())) {
            // The address line depends on which of the detail address and street are empty. Here
            // both are empty, so the line holds only the three region names separated by single
            // spaces.
            holder.tvAddress.setText(CityQueries.getCityName(Integer.toString(currentAddress.getProvince()))
                    + " " + CityQueries.getDistrictName(Integer.toString(currentAddress.getCity()))
                    + " " + CityQueries.getTownName(Integer.toString(currentAddress.getDistrict())));
        } else if (TextUtils.isEmpty(currentAddress.getAddress())) {
            // Only the street is present, so it goes after the region names.
            holder.tvAddress.setText(CityQueries.getCityName(Integer.toString(currentAddress.getProvince()))
                    + " " + CityQueries.getDistrictName(Integer.toString(currentAddress.getCity()))
                    + " " + CityQueries.getTownName(Integer.toString(currentAddress.getDistrict()))
                    + " " + currentAddress.getStreet());
        } else if (TextUtils.isEmpty(currentAddress.getStreet())) {
            // Only the detail address is present. For example, "Room 3" gives "<region> <region>
            // <region> Room 3".
            holder.tvAddress.setText(CityQueries.getCityName(Integer.toString(currentAddress.getProvince()))
                    + " " + CityQueries.getDistrictName(Integer.toString(currentAddress.getCity()))
                    + " " + CityQueries.getTownName(Integer.toString(currentAddress.getDistrict()))
                    + " " + currentAddress.getAddress());
        } else {
            // Both are present, and the detail address comes before the street.
            holder.tvAddress.setText(CityQueries.getCityName(Integer.toString(currentAddress.getProvince()))
                    + " " + CityQueries.getDistrictName(Integer.toString(currentAddress.getCity()))
                    + " " + CityQueries.getTownName(Integer.toString(currentAddress.getDistrict()))
                    + " " + currentAddress.getAddress()
                    + " " + currentAddress.getStreet());
        }

        //加个最后一项框线隐藏做处理
        if ((position >= addresses.size()-1)){
            // The last row hides its divider. With 3 addresses, position 2 hides it and positions
            // 0 and 1 show it. INVISIBLE still keeps the divider's space in the layout.
            holder.line.setVisibility(View.INVISIBLE);
        }else {
            // This has to be reset because a recycled view may come from a row that was last.
            holder.line.setVisibility(View.VISIBLE);
        }

        //控制编辑的按钮监听
        holder.ivEdit.setVisibility(View.VISIBLE);
        // A new listener is set on every bind and replaces any listener left on a recycled view.
        // The position is captured for later use.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                Intent intent = new Intent(activity, AddressModifyActivity.class);
                intent.putExtra("TAG", 2);    //2为编辑地址
                // Reads the item at the captured position when the click happens, not
                // currentAddress, which may point to another row by then.
                intent.putExtra("AddressInfo", (Serializable) addresses.get(position));
                CommonUtils.log("地址信息",CommonUtils.gson.toJson(addresses.get(position)));
                // The result is delivered to the hosting activity's onActivityResult with request
                // code 1, not to this adapter.
                activity.startActivityForResult(intent, 1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        if (store != null){//地址配送范围过滤
            double range = store.getDeliveryDistanceRange();
            LatLng storeLocation = new LatLng(store.getLatitude(),store.getLongitude());
            LatLng addressLocation = new LatLng(currentAddress.getLat(),currentAddress.getLng());
            float distance = AMapUtils.calculateLineDistance(storeLocation, addressLocation);

            // A distance exactly equal to the range counts as inside. With a range of 3000, a
            // distance of 3000.0 hides the notice and 3000.5 shows it.
            if (distance > range){
               holder.tvMsg.setVisibility(View.VISIBLE);
            }else {
                holder.tvMsg.setVisibility(View.GONE);
            }
        }else{
            // Set explicitly so a recycled row does not keep a notice from an earlier bind.
            holder.tvMsg.setVisibility(View.GONE);
        }

        return convertView;
    }

    class AddressViewHolder {
        private TextView tvName, tvPhone, tvAddress;
        private ImageView ivEdit;
        private View line;

        private TextView tvMsg;//地址过滤提示
    }

}
