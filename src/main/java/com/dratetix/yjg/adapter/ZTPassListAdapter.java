/*
 * Backs a RecyclerView of passes. Each row shows a service code, three codes passed through
 * maskCode, and a receive label chosen by status. The maskCodes flag switches every code to a row
 * of asterisks. The status is a String, and switching on ""+status makes a null status become
 * "null", which falls into the default branch.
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
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.ZTPassListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ZTPassListAdapter extends ListBaseAdapter<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> {

	private Context context;
	/**
	 * setMaskCodes does not refresh the list, so rows already bound only change after the adapter
	 * is notified.
	 */
	private boolean maskCodes = false;
	private LayoutInflater inflater = null;
	private OnReceiveListener listener;
	private List<ZTPassListBean.ZTPassBean> passes;


	public ZTPassListAdapter(Context context, List<ZTPassListBean.ZTPassBean> passes,OnReceiveListener listener) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.passes = passes;
		this.listener = listener;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row itself.
		return new ZTPassViewHolder(inflater.inflate(R.layout.item_ztpass_list,parent,false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		ZTPassListBean.ZTPassBean bean = passes.get(position);
		((ZTPassViewHolder)holder).tvSku.setText(bean.getServiceCode());
		((ZTPassViewHolder)holder).tvNameLeft.setText(maskCode(bean.getCode(),bean.getStatus()));
		((ZTPassViewHolder)holder).tvNameMid.setText(maskCode(bean.getCode1(),bean.getStatus()));
		((ZTPassViewHolder)holder).tvNameRight.setText(maskCode(bean.getCode2(),bean.getStatus()));

		// Statuses "1" and "2" share one label, "3" has its own label, and anything else gets the
		// default label. Every branch sets the same gray background and white text.
		switch (""+bean.getStatus()){
			case "1":
				((ZTPassViewHolder)holder).tvReceive.setText("未申领");
				((ZTPassViewHolder)holder).tvReceive.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_gray));
				((ZTPassViewHolder)holder).tvReceive.setTextColor(context.getResources().getColor(R.color.white));
				break;
			case "2":
				((ZTPassViewHolder)holder).tvReceive.setText("未申领");
				((ZTPassViewHolder)holder).tvReceive.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_gray));
				((ZTPassViewHolder)holder).tvReceive.setTextColor(context.getResources().getColor(R.color.white));
				break;
			case "3":
				((ZTPassViewHolder)holder).tvReceive.setText("已领取");
				((ZTPassViewHolder)holder).tvReceive.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_gray));
				((ZTPassViewHolder)holder).tvReceive.setTextColor(context.getResources().getColor(R.color.white));
				break;
			default:
				((ZTPassViewHolder)holder).tvReceive.setText("无法申领");
				((ZTPassViewHolder)holder).tvReceive.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_gray));
				((ZTPassViewHolder)holder).tvReceive.setTextColor(context.getResources().getColor(R.color.white));
				break;
		}

		((ZTPassViewHolder)holder).tvReceive.setOnClickListener(createReceiveClickListener(bean.getServiceCode(),bean.getUniqueID(),bean.getStatus()));


	}

	@Override
	public int getItemCount() {
		return passes.size();
	}

	public void setMaskCodes(boolean maskCodes){
		this.maskCodes = maskCodes;
	}


	class ZTPassViewHolder extends RecyclerView.ViewHolder{
		TextView tvSku,tvReceive;//sku，申领
		ImageView ivLogoLeft,ivLogoMid,ivLogoRight;//Logo
		TextView tvNameLeft,tvNameMid,tvNameRight;//名称

		public ZTPassViewHolder(View itemView) {
			super(itemView);
			tvSku = (TextView) itemView.findViewById(R.id.tv_sku);
			tvReceive = (TextView) itemView.findViewById(R.id.tv_receive);
			ivLogoLeft = (ImageView) itemView.findViewById(R.id.iv_logo_left);
			ivLogoMid = (ImageView) itemView.findViewById(R.id.iv_logo_mid);
			ivLogoRight = (ImageView) itemView.findViewById(R.id.iv_logo_right);
			tvNameLeft = (TextView) itemView.findViewById(R.id.tv_name_left);
			tvNameMid = (TextView) itemView.findViewById(R.id.tv_name_mid);
			tvNameRight = (TextView) itemView.findViewById(R.id.tv_name_right);
		}
	}

	/**
	 * The values are captured when the row is bound, so a click uses the status from that moment.
	 */
	private View.OnClickListener createReceiveClickListener(final String serviceCode,final String uniqueID,final String status){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v,this);
				switch (""+status){
					case "1":
					case "2":
						//未申领
						break;
					case "3":
						//已领取
						break;
					default:break;
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		};
	}

	public interface OnReceiveListener{
		void onReceive(String serviceCode,String uniqueID);
	}

	/**
	 * 处理码，脱敏处理，脱2位
	 * @param code 原来的码
	 * @return 返回脱敏后的
	 */
	private String maskCode(String code,String codeStatus){
		// A null code or status gives "****". With maskCodes on, every character becomes an
		// asterisk. Status "3" shows the code unchanged. Any other status replaces the last two
		// characters, so "ABCD12" becomes "ABCD**".
		String tempCode = "";
		try {
			if(codeStatus==null || code==null){
				tempCode = "****";
			}else {
				if(maskCodes){
					for (int i=0; i<code.length(); i++){
						tempCode += "*";
					}
				}else {
					if ("3".equalsIgnoreCase(codeStatus)){
						tempCode = code;
					}else {
						tempCode= code.substring(0,code.length()-2)+"**";
					}
				}
			}
		}catch (Exception e){
			// A code shorter than 2 characters makes substring throw. For example, "7" asks for
			// substring(0, -1) and ends up as "****".
			tempCode = "****";
		}
		return tempCode;
	}

}
