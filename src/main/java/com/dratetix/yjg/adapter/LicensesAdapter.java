/*
 * Shows an editable list of industry permit entries in a RecyclerView, one card per
 * ShopApplyInfo.IndustryLicensesBean, with card titles numbered from 1. Binding fills each card
 * from its bean. It then routes clicks and text edits to an OnLicenseActionListener set through
 * setListener, passing the item position captured at bind time. The adapter never writes edited
 * text or picked values back into the beans; such changes reach the data only through the listener
 * callbacks. removeItem changes the same list and rebinds the cards below the removed one, so
 * their titles and captured positions follow the shift.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ViewPagerActivity;
import com.bellavio.library.bean.ShopApplyInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业特需许可证信息适配器
 */

public class LicensesAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy: removeItem changes it and getLicenses hands it back.
     */
    private List<ShopApplyInfo.IndustryLicensesBean> licenses;
    /**
     * Null until setListener is called; every callback checks for null, so events before then are
     * dropped.
     */
    private OnLicenseActionListener listener;
    private Context context;
    private String tag = "licenses_adapter";

    public LicensesAdapter(Context context, List<ShopApplyInfo.IndustryLicensesBean> licenses) {
        this.context = context;
        this.licenses = licenses;
    }

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        LicenseViewHolder viewHolder = new LicenseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_promise_second, parent, false));

        return viewHolder;
    }

    /**
     * Order matters here: detach the old watchers, set the field texts, then attach new watchers
     * bound to this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, final int i) {

        LicenseViewHolder holder = (LicenseViewHolder) hold;

        // Holders are reused, so the watchers from the previous bind are found through each
        // field's tag and detached first. Otherwise the setText calls below would fire them with
        // the old position and report this item's text as an edit to another item.
        if (holder.regNameEdit.getTag() instanceof TextWatcher)
            holder.regNameEdit.removeTextChangedListener((TextWatcher) holder.regNameEdit.getTag());

        if (holder.numberEdit.getTag() instanceof TextWatcher)
            holder.numberEdit.removeTextChangedListener((TextWatcher) holder.numberEdit.getTag());

        if (holder.otherNameEdit.getTag() instanceof TextWatcher)
            holder.otherNameEdit.removeTextChangedListener((TextWatcher) holder.otherNameEdit.getTag());

        Log.d(tag, "onBindViewHolder: " + holder);

        // Every click handler and watcher captures this position rather than reading it later, so
        // it stays correct only until the list shifts; removeItem rebinds the affected rows to
        // refresh it.
        final int position = i;
        final ShopApplyInfo.IndustryLicensesBean bean = licenses.get(position);
        // Titles count from 1, e.g. position 0 shows 行业特需许可证1.
        holder.titleView.setText("行业特需许可证" + (position + 1));

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onDeleteClick(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.nameView.setText(bean.getCredentialsName());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onNameClick(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.dateView.setText(bean.getCredentialsExpiryDate());
        holder.dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onDateClick(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // With no photo yet a tap asks the listener to supply one; once a photo path is set the
        // tap opens it full screen instead.
        holder.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (TextUtils.isEmpty(bean.getPositivePhoto())) {
                    if (listener != null)
                        listener.onPhotoClick(position);
                } else {
                    openPicture(bean.getPositivePhoto());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onPhotoDelete(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The delete icon appears only when a photo path is set, and the picture is loaded from
        // the URL built by CommonUtils.getImageUrl; otherwise the camera placeholder is drawn.
        if (!TextUtils.isEmpty(bean.getPositivePhoto())) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(CommonUtils.getImageUrl(bean.getPositivePhoto())).into(holder.picView);

        } else {
            holder.deleteIcon.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.icon_camera).into(holder.picView);
        }


        holder.sampleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Casts context to Activity, so the adapter must be built with an Activity context
                // or this tap throws ClassCastException.
                CommonUtils.showSampleImage((Activity) context, R.drawable.sampl_store_msg_industry_license, "证件照片", "需文字清晰、边框完整、露出国徽");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The free-text name field shows only when the chosen credential name is exactly 其它; a
        // null name hides it.
        if (bean.getCredentialsName() != null && bean.getCredentialsName().equals("其它")) {
            holder.otherNameEdit.setText(bean.getCredentialsOtherName());
            holder.otherNameEdit.setVisibility(View.VISIBLE);
        } else {
            holder.otherNameEdit.setVisibility(View.GONE);
        }

        // Text is set while no watcher is attached, so filling the fields does not echo back to
        // the listener as an edit.
        holder.regNameEdit.setText(bean.getCredentialsRegisterName());
        holder.numberEdit.setText(bean.getCredentialsNo());


        // Each new watcher is stored in its field's tag so the next bind of this holder can find
        // and remove it.
        OtherNameWatcher otherNameWatcher = new OtherNameWatcher(position);
        holder.otherNameEdit.addTextChangedListener(otherNameWatcher);
        holder.otherNameEdit.setTag(otherNameWatcher);


        RegNameWatcher regNameWatcher = new RegNameWatcher(position);
        holder.regNameEdit.addTextChangedListener(regNameWatcher);
        holder.regNameEdit.setTag(regNameWatcher);

        NumberWatcher numberWatcher = new NumberWatcher(position);
        holder.numberEdit.addTextChangedListener(numberWatcher);
        holder.numberEdit.setTag(numberWatcher);

    }

    @Override
    public int getItemCount() {
        return licenses.size();
    }

    /**
     * Removes the entry from the shared list and rebinds only the rows that moved up. With three
     * items, removing 0 leaves size 2, so rows 0 and 1 are rebound with new titles and positions.
     * Removing 2 leaves size 2, equal to the position, so nothing below needs rebinding.
     */
    public void removeItem(int position) {

        licenses.remove(position);
        notifyItemRemoved(position);
        //提示数据改变,即更新当前位置下面的数据的位置
        if (position != licenses.size()) {// 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, licenses.size() - position);
        }
    }

    /**
     * Opens ViewPagerActivity with a one-element list holding the full image URL and pic_num set
     * to 1.
     */
    private void openPicture(String path) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add(CommonUtils.getImageUrl(path));
        intent.putStringArrayListExtra("pic_list", dataList);
        intent.putExtra("pic_num", 1);
        context.startActivity(intent);
    }

    /**
     * Holds one card's views, looked up once when the row is inflated and reused on every later
     * bind.
     */
    class LicenseViewHolder extends RecyclerView.ViewHolder {

        ImageView picView;
        ImageView deleteIcon;
        TextView titleView;
        TextView deleteView;
        TextView nameView;
        TextView dateView;
        TextView sampleView;
        MaterialEditText regNameEdit;
        MaterialEditText numberEdit;
        MaterialEditText otherNameEdit;


        public LicenseViewHolder(View itemView) {
            super(itemView);

            picView = (ImageView) itemView.findViewById(R.id.pic_upload_industry_license);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete_industry_license);
            titleView = (TextView) itemView.findViewById(R.id.tv_promise_title);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete_item);
            nameView = (TextView) itemView.findViewById(R.id.select_certificate_name);
            otherNameEdit = (MaterialEditText) itemView.findViewById(R.id.edit_other_certificate_name);
            regNameEdit = (MaterialEditText) itemView.findViewById(R.id.edit_certificate_reg_name);
            numberEdit = (MaterialEditText) itemView.findViewById(R.id.edit_certificate_number);
            dateView = (TextView) itemView.findViewById(R.id.tv_certificate_time);
            sampleView = (TextView) itemView.findViewById(R.id.tv_industry_license_sample);

        }
    }


    /**
     * Reports each edit of the registered-name field as the whole current text, tagged with the
     * position from bind time; -1 means no position and suppresses the callback.
     */
    class RegNameWatcher implements TextWatcher {

        private int position = -1;

        public RegNameWatcher(int p) {
            position = p;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d(tag, "onTextChanged:--RegNameWatcher " + charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.d(tag, "afterTextChanged:--RegNameWatcher " + editable);

            if (position != -1) {
                if (listener != null) {
                    listener.onNameChanged(position, editable.toString());
                }
            }
        }
    }


    /**
     * Same as RegNameWatcher, for the free-text name shown when 其它 is chosen.
     */
    class OtherNameWatcher implements TextWatcher {

        private int position = -1;

        public OtherNameWatcher(int p) {
            position = p;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d(tag, "onTextChanged:--OTherName " + charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.d(tag, "afterTextChanged:--OTherName " + editable);
            if (position != -1) {
                if (listener != null) {
                    listener.onOtherNameChanged(position, editable.toString());
                }
            }

        }
    }


    /**
     * Same as RegNameWatcher, for the certificate number field.
     */
    class NumberWatcher implements TextWatcher {

        private int position = -1;

        public NumberWatcher(int p) {
            position = p;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d(tag, "onTextChanged---NumberWatcher: " + charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.d(tag, "afterTextChanged: --NumberWatcher" + editable);
            if (position != -1) {
                if (listener != null) {
                    listener.onNumberChanged(position, editable.toString());
                }
            }
        }
    }


    /**
     * Can be set after rows are bound, since handlers and watchers read this field when the event
     * happens.
     */
    public void setListener(OnLicenseActionListener listener) {
        this.listener = listener;
    }


    public List<ShopApplyInfo.IndustryLicensesBean> getLicenses() {
        return licenses;
    }


    /**
     * Every callback receives the adapter position captured when the row was last bound.
     */
    public interface OnLicenseActionListener {

        void onDeleteClick(int position);

        void onNameClick(int position);

        void onDateClick(int position);

        void onPhotoClick(int position);

        void onPhotoDelete(int position);

        void onSampleClick(int position);

        void onNameChanged(int position, String name);

        void onNumberChanged(int position, String number);

        void onOtherNameChanged(int position, String otherName);


    }
}
