/*
 * Lists address search results, each with a name, a detail line and a check icon shown only for
 * the entry marked as chosen, and reports taps by position. The adapter itself is the click
 * listener for every row: bindItem stores the row's position in the item view's tag, and onClick
 * reads it back and passes it to the registered ItemClickListener. The address list is held by
 * reference and can be read or swapped through getAddresses and setAddresses.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.AddressSearchTextEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RvAddressSearchTextAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<AddressSearchTextEntity> addresses;
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public RvAddressSearchTextAdapter(Context context, List<AddressSearchTextEntity> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public List<AddressSearchTextEntity> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressSearchTextEntity> addresses) {
        // This only swaps the reference; no notify call is made here, so the RecyclerView redraws
        // only when notified elsewhere.
        this.addresses = addresses;
    }

    public AddressViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_address_item,
                parent, false);
        AddressViewHolder addressViewHolder = new AddressViewHolder(rootView);
        // One shared listener is set once per created view, so the tapped row is known only from
        // the tag written in bindItem.
        rootView.setOnClickListener(this);
        return addressViewHolder;
    }

    public void bindItem(AddressViewHolder addressViewHolder, int position) {
        addressViewHolder.nameView.setText(addresses.get(position).getAddressName());
        addressViewHolder.detailView.setText(addresses.get(position).getAddressDetail());
        // Both branches set the icon explicitly so a recycled row does not keep the icon of a
        // previously chosen address.
        if (addresses.get(position).isChoose()) {
            addressViewHolder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            addressViewHolder.chooseIcon.setVisibility(View.GONE);
        }
        // The tag must be refreshed on each bind because a recycled view moves to a new position;
        // onClick relies on it being an Integer.
        addressViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Taps made before a listener is registered are ignored.
        if (null != itemClickListener) {
            itemClickListener.onItemClick((Integer) v.getTag());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ItemClickListener {
        /**
         * Receives the adapter position that was stored in the tapped row's tag.
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView detailView;
        ImageView chooseIcon;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_address_name);
            detailView = (TextView) itemView.findViewById(R.id.tv_address_detail);
            chooseIcon = (ImageView) itemView.findViewById(R.id.iv_choose);
        }
    }
}
