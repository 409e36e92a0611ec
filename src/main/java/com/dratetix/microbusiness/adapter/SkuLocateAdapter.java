/*
 * Lists saved addresses, each row with a delete icon. Tapping the icon opens a confirmation dialog
 * that cannot be dismissed without pressing a button. Confirming deletes the address from the
 * database through SQLiteDataController, removes it from the adapter's list by its position and
 * redraws. Cancelling leaves everything as it was.
 */
package com.dratetix.microbusiness.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.AddressInfo;
import com.dratetix.yjg.database.SQLiteDataController;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.LinkedList;

public class SkuLocateAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater = null;
    /**
     * Holds the holder of the last row bound, and the delete check in the click listener reads the
     * icon id from it.
     */
    private ViewHolder holder = null;
    private LinkedList<AddressInfo> mAddressInfos;
    private AddressInfo mAddressInfo;

    public SkuLocateAdapter(Context mContext, LinkedList<AddressInfo> addressInfos) {
        this.mContext = mContext;
        this.mAddressInfos = addressInfos;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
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

        mAddressInfo = mAddressInfos.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_sku_position_item, parent, false);
            holder.address = (TextView) convertView.findViewById(R.id.sku_position_item_tv);
            holder.delAddress = (ImageView) convertView.findViewById(R.id.sku_position_item_iv);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.address.setText(mAddressInfo.getAddress());
        // The position is captured at bind time; after a deletion, notifyDataSetChanged rebinds
        // the rows, so the remaining listeners get their new positions.
        holder.delAddress.setOnClickListener(new delClickListener(position, mAddressInfo));

        return convertView;
    }

    private class delClickListener implements View.OnClickListener {

        private AddressInfo addressInfo;
        private int position;

        delClickListener(int position, AddressInfo mAddressInfo) {
            this.addressInfo = mAddressInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);

            // Every row inflates the same layout, so the clicked icon's id matches the id read
            // from the shared holder.
            if (v.getId() == holder.delAddress.getId()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.sku_position_address_cancle_dialog);
                builder.setNegativeButton(

                        com.bellavio.iccs.R.string.dialog_submit_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                builder.setPositiveButton(R.string.dialog_submit_btn_confirm2,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                // The database row is deleted first, then the item is removed from
                                // the in-memory list by index, so the list and the database stay
                                // in step.
                                SQLiteDataController.delAddressPosition(addressInfo);
                                mAddressInfos.remove(position);
                                notifyDataSetChanged();

                            }
                        });

                // The dialog can only be closed with one of its two buttons.
                builder.setCancelable(false);
                builder.show();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private class ViewHolder {

        public TextView address;
        public ImageView delAddress;
    }
}
