/*
 * Backs a list of saved delivery addresses. Each row shows the contact, phone, province, city and
 * district names and street, plus either a default badge or a set-default action. Each row's
 * set-default, edit and delete buttons get listeners bound to that row's address. Delete and
 * set-default first ask for confirmation in a non-cancelable dialog and then call the server. On
 * success both post StringHolder("1") through EventBus, and an unsuccessful 401 with no body
 * triggers re-login. Edit opens the address modify screen with the address attached.
 */
package com.dratetix.microbusiness.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.ui.activity.AddressModifyActivity;
import com.dratetix.sku.bean.AddressListInfo;
import com.dratetix.sku.bean.AddressListInfo.AddressInfoBean;
import com.dratetix.sku.net.HttpsInterfaceManager;
import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.RegionUtils;
import com.dratetix.yjg.widget.ToastDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 地址列表
 */
public class AddressManageAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so cleanAdapter empties the caller's list too.
     */
    private List<AddressInfoBean> mAddressInfos;

    private Activity mContext;
    private LayoutInflater inflater = null;
    /**
     * These hold the row bound most recently and are overwritten on every getView call. That is
     * why listeners capture their own address instead of reading this field.
     */
    private ViewHolder holder = null;
    private AddressInfoBean addressInfo;

    /**
     * An Activity rather than a plain Context is required because edit starts a screen and
     * overrides its transition.
     */
    public AddressManageAdapter(Activity activity, List<AddressInfoBean> addressInfos) {
        mContext = activity;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mAddressInfos = addressInfos;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return mAddressInfos != null ? mAddressInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mAddressInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    /**
     * 清空适配器
     */
    public void cleanAdapter() {
        // Notifies the view only when entries were actually removed, so an already empty list
        // causes no redraw.
        if (!mAddressInfos.isEmpty()) {
            mAddressInfos.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read first so the listeners attached below capture this row's bean.
        addressInfo = mAddressInfos.get(position);
        // Inflation and view lookups happen only for a new row; recycled rows reuse the holder
        // kept in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_address_manage_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.address_manage_item_tv);
            holder.tel = (TextView) convertView.findViewById(R.id.address_manage_item_tel);
            holder.address = (TextView) convertView.findViewById(R.id.address_manage_item_address);
            holder.mDef = (TextView) convertView.findViewById(R.id.address_manage_item_default_address);
            holder.mLayoutInfo = (RelativeLayout) convertView.findViewById(R.id.address_manage_item_ll_add_info);
            holder.mLayoutSetDefault = (LinearLayout) convertView.findViewById(R.id.address_manage_item_ll_set_default);
            holder.mLayoutEdit = (LinearLayout) convertView.findViewById(R.id.address_manage_item_ll_edit_add);
            holder.mLayoutDelete = (LinearLayout) convertView.findViewById(R.id.address_manage_item_ll_del_add);
            // 将Item与holder绑定在一起
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 联系人的名字
        holder.name.setText(addressInfo.getContactName());
        // 联系人的手机号
        holder.tel.setText(addressInfo.getMobileNO());
        // 详细地址
        holder.address.setText(RegionUtils.getProvinceName(Integer.toString(addressInfo.getProvince())) + " "
                + RegionUtils.getCityName(Integer.toString(addressInfo.getCity())) + " "
                + RegionUtils.getRegionName(Integer.toString(addressInfo.getDistrict())) + " " + addressInfo.getAddress());
        //设置默认地址
        if (addressInfo.isIsDefault()) {
            // For the default address the badge shows and set-default hides, since it is already
            // default; the else branch does the reverse. Both visibilities are set every time
            // because a recycled row keeps whatever the previous row left.
            holder.mDef.setVisibility(View.VISIBLE);
            holder.mLayoutSetDefault.setVisibility(View.GONE);
        } else {
            holder.mDef.setVisibility(View.GONE);
            holder.mLayoutSetDefault.setVisibility(View.VISIBLE);
        }
        // Fresh listeners are attached on every bind so a recycled row acts on the address it now
        // shows, not the one it showed before.
        holder.mLayoutSetDefault.setOnClickListener(new setDefaultClickListener(addressInfo));
        //编辑
        holder.mLayoutEdit.setOnClickListener(new editClickListener(addressInfo));
        //删除
        holder.mLayoutDelete.setOnClickListener(new deleteClickListener(addressInfo));

        return convertView;
    }

    /**
     * Caches a row's child views so the lookups run once per inflated row.
     */
    class ViewHolder {
        private TextView name;
        private TextView tel;
        private TextView address;
        private TextView mDef;
        private RelativeLayout mLayoutInfo;
        private LinearLayout mLayoutSetDefault;
        private LinearLayout mLayoutEdit;
        private LinearLayout mLayoutDelete;
    }

    /**
     * Remembers its row's address and opens the delete confirmation for it.
     */
    private class deleteClickListener implements android.view.View.OnClickListener {

        private AddressInfoBean addressInfo;

        public deleteClickListener(AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            deleteAddressDialog(addressInfo);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Remembers its row's address and opens the modify screen for it.
     */
    private class editClickListener implements android.view.View.OnClickListener {

        private AddressInfoBean addressInfo;

        public editClickListener(AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            Intent intent = new Intent(mContext, AddressModifyActivity.class);
            intent.putExtra("TAG", "1");
            // The bean travels as an Intent extra, so it must be Serializable or Parcelable.
            intent.putExtra("AddressInfo", addressInfo);
            mContext.startActivity(intent);
            // Called right after startActivity so the pop-in animation applies to this launch.
            mContext.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
            NBSEventTraceEngine.onClickEventExit();
        }
    }


    /**
     * Remembers its row's address and opens the set-default confirmation for it.
     */
    private class setDefaultClickListener implements android.view.View.OnClickListener {

        private AddressInfoBean addressInfo;

        public setDefaultClickListener(AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            setDefaultAddressDialog(addressInfo);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 删除地址dialog
     */
    private void deleteAddressDialog(final AddressInfoBean addressInfo) {
        // Cancel only dismisses the dialog. Only confirm sends the delete request.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.address_delete_address_dialog_tv);
        builder.setNegativeButton(com.bellavio.iccs.R.string.dialog_submit_btn_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.dialog_submit_btn_confirm2, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteUserAddressInfo(addressInfo);
            }
        });
        // Back press or an outside touch cannot close it, so the user must pick a button.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 删除地址
     */
    private void deleteUserAddressInfo(AddressInfoBean addressInfo) {

        // Deletes by the address's logistics UID, and the result arrives later on the callback.
        HttpsInterfaceManager.deleteUserAddressInfo(addressInfo.getLogisticsInfoUID(),
                new Callback<SkuBaseResponse<Boolean>>() {

                    @Override
                    public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                        // Checks run in order. An unsuccessful 401 with no body means the session
                        // is gone and triggers re-login. A successful response with a body is
                        // judged by resData. Anything else, such as a 500 or an empty body, shows
                        // a generic server-error toast.
                        if (!response.isSuccessful() && response.code() == 401 && response.body() == null) {
                            GwtKeyApp.getInstance().doReLogin(mContext);
                        } else if (response.isSuccessful() && response.body() != null) {
                            SkuBaseResponse<Boolean> bean = response.body();
                            // True in resData means the address was deleted. The adapter's list
                            // itself is not changed here.
                            if (bean.resData) {
                                ToastDialog.show(mContext, "请求成功", Toast.LENGTH_LONG);
                                // Posts the same StringHolder("1") that setDefault posts after a
                                // successful change.
                                EventBus.getDefault().post(new StringHolder("1"));
                            } else {
                                // The server rejected the delete, so its description is shown.
                                ToastDialog.show(mContext, bean.getDescription(), Toast.LENGTH_LONG);
                            }
                        } else {
                            ToastDialog.show(mContext, "后台程序异常", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                        // Transport failures such as no network or a timeout arrive here instead
                        // of onResponse.
                        ToastDialog.show(mContext, "网络请求失败", Toast.LENGTH_LONG);
                    }
                });
    }

    /**
     * 设置默认地址dialog
     */
    private void setDefaultAddressDialog(final AddressInfoBean addressInfo) {
        // Same non-cancelable confirmation pattern as delete, but confirm calls setDefault.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.address_default_address_dialog_tv);
        builder.setNegativeButton(com.bellavio.iccs.R.string.dialog_submit_btn_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.dialog_submit_btn_confirm2, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                setDefault(addressInfo);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 设置默认地址
     */
    protected void setDefault(AddressInfoBean addressInfo) {
        // A waiting dialog is shown before the request, and every callback path below dismisses
        // it.
        DialogUtils.popRemindDialog(mContext, R.string.zgpaypwd_rl_pop_dialog_text);
        // Setting the default goes through the modify call, resending the address's current UID,
        // contact, phone, region codes and street.
        HttpsInterfaceManager.modifyUserAddressInfo(addressInfo.getLogisticsInfoUID(), addressInfo.getContactName(),
                addressInfo.getMobileNO(), addressInfo.getProvince(), addressInfo.getCity(), addressInfo.getDistrict(),
                addressInfo.getAddress(), "", 1, new Callback<SkuBaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                        // Unlike delete, a non-401 failure or an empty body shows no toast here.
                        // The waiting dialog is still dismissed below.
                        if (!response.isSuccessful() && response.code() == 401 && response.body() == null) {
                            GwtKeyApp.getInstance().doReLogin(mContext);
                        } else if (response.isSuccessful() && response.body() != null) {
                            SkuBaseResponse<Boolean> bean = response.body();
                            // Success is read from isSuccess being 1 here, not from resData as in
                            // delete.
                            if (bean.isSuccess == 1) {
                                // Posted before the toast so subscribers hear about the changed
                                // default.
                                EventBus.getDefault().post(new StringHolder("1"));
                                ToastDialog.show(mContext, "设置成功！", Toast.LENGTH_LONG);
                            } else {
                                ToastDialog.show(mContext, bean.getDescription(), Toast.LENGTH_LONG);
                            }
                        }
                        DialogUtils.disMissRemind();
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                        // Shows the throwable's own message rather than a fixed text.
                        ToastDialog.show(mContext, t.getMessage(), Toast.LENGTH_LONG);
                        DialogUtils.disMissRemind();
                    }
                });
    }

}
