/*
 * Backs a RecyclerView of upgrade codes from the list given to the constructor. Each row shows a
 * 1-based row number, the code text, a label for its status and a copy action. A copy click passes
 * the text currently shown in the name view to the OnCopyListener.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.UpgradeCodeListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class UpgradeCodeListAdapter extends ListBaseAdapter<BelieveAccountServiceCodeBean.ServiceCodeInfoBean>{

	private Context context;
	private LayoutInflater inflater = null;
	private List<UpgradeCodeListBean.UpgradeCodeBean> codes;
	/**
	 * Called on every copy click without a null check, so a listener must be supplied.
	 */
	private OnCopyListener copyListener;


	public UpgradeCodeListAdapter(Context context, List<UpgradeCodeListBean.UpgradeCodeBean> codes, OnCopyListener listener){
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.codes = codes;
		this.copyListener = listener;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UpgradeCodeViewHolder(inflater.inflate(R.layout.item_upgrade_code,parent,false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// Whatever the entry, the row number shown is position + 1.
		UpgradeCodeListBean.UpgradeCodeBean bean = codes.get(position);
		// A null entry clears the name and status. The row number and copy action are still bound.
		if(bean!=null){
			// The code is turned into a String by concatenation. The next step removes only the
			// full-width space character, so ordinary ASCII spaces stay.
			String codeStr = ""+bean.getCode();
			//去除空格
			codeStr = codeStr.replaceAll("　", "");
			((UpgradeCodeViewHolder)holder).tvName.setText(codeStr);
			((UpgradeCodeViewHolder)holder).tvStatus.setText(getStatusText(bean.getStatus()));
		}else{
			((UpgradeCodeViewHolder)holder).tvName.setText("");
			((UpgradeCodeViewHolder)holder).tvStatus.setText("");
		}

		((UpgradeCodeViewHolder)holder).tvNum.setText((position+1) + "");
		((UpgradeCodeViewHolder)holder).tvCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v,this);
				// Reads the name view when the click happens, so it copies the cleaned code, or an
				// empty string for a null entry.
				copyListener.onCopy(((UpgradeCodeViewHolder)holder).tvName.getText().toString()+"");
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}

	@Override
	public int getItemCount() {
		return codes.size();
	}

	class UpgradeCodeViewHolder extends RecyclerView.ViewHolder{

		TextView tvNum,tvName,tvStatus,tvCopy;

		public UpgradeCodeViewHolder(View itemView) {
			super(itemView);
			tvNum = (TextView) itemView.findViewById(R.id.tv_num);
			tvName = (TextView) itemView.findViewById(R.id.tv_name);
			tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
			tvCopy = (TextView) itemView.findViewById(R.id.tv_copy);
		}
	}

	/**
	 * Status 1, 2 and 0 each get their own label, and any other value gives an empty string.
	 */
	private String getStatusText(int status){
		String statusTxt = "";
		switch (status){
			case 1:statusTxt = "未使用";break;
			case 2:statusTxt = "已使用";break;
			case 0:statusTxt = "删除";break;
			default:break;
		}
		return statusTxt;
	}

	public interface OnCopyListener{
		void onCopy(String info);
	}

}
