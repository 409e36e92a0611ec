/*
 * Presents refund reasons as a single-choice list of checkboxes and reports each choice to a
 * SkuOrderDetailsActivity.RefundReasonHandler. A static map from position to checked flag holds
 * the state. The constructor replaces that map and marks only position 0. getView reads the map to
 * colour each reason and set its box. A click listener marks only the tapped position, then sends
 * a message carrying that position and its reason. Because the map is static, all instances share
 * it, and constructing a new adapter resets the state for every one of them.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.SkuOrderDetailsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectReasonAdapter extends BaseAdapter {
    /**
     * Shared by all instances; once initCheckedStates has run, its keys cover 0 to reasons.size()
     * - 1.
     */
    private static HashMap<Integer , Boolean> checkedStates; //用来记录checkbox点击状态
    private LayoutInflater inflater = null;
    private ViewHolder holder = null;
    private ArrayList<String> reasons = new ArrayList<>();
    private Context context;
    private  SkuOrderDetailsActivity.RefundReasonHandler handler;

    public SelectReasonAdapter(Context context , ArrayList<String> reasons ,
                               SkuOrderDetailsActivity.RefundReasonHandler handler){
        this.reasons = reasons;
        this.context = context;
        this.handler = handler ;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedStates = new HashMap<>();
        initCheckedStates();
    }

    /**
     * Puts false for every index and then true for index 0, so the first reason starts selected.
     * An empty list leaves the map empty.
     */
    private void initCheckedStates() {
        for (int i = 0 ; i < reasons.size() ;i++){
            getCheckedStates().put(i , false);
            if(i == 0){
                getCheckedStates().put(0 , true);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list would already have thrown in the constructor's initCheckedStates loop.
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            holder = new SelectReasonAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.select_reason_item , parent , false);
            holder.reasonText = (TextView) convertView.findViewById(R.id.tv_reason);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        }else {
            holder = (SelectReasonAdapter.ViewHolder) convertView.getTag();
        }
        // A new listener is attached on every bind, so a recycled checkbox reports its current
        // position rather than the one it was first created for.
        holder.checkBox.setOnClickListener((new SelectReasonAdapter.ReasonClickListener(position)));
        // The Boolean from the map is unboxed here, so the position must be a key in the map;
        // initCheckedStates adds every index present at construction.
        if(getCheckedStates().get(position)){
            holder.reasonText.setTextColor(Color.rgb(9, 190, 191));
            holder.checkBox.setChecked(true);
            // The chosen box is disabled so a second tap cannot uncheck it; the choice changes
            // only when another reason is tapped.
            holder.checkBox.setEnabled(false);
        }else{
            holder.reasonText.setTextColor(Color.rgb(85, 85, 85));
            holder.checkBox.setChecked(false);
            holder.checkBox.setEnabled(true);
        }
        holder.reasonText.setText(reasons.get(position));
        return convertView;
    }

    class ViewHolder{
        private TextView reasonText;
        private CheckBox checkBox;
    }

    /**
     * CheckBox监听器
     *
     */
     @NBSInstrumented
    class ReasonClickListener implements View.OnClickListener {
        int position ;

        public ReasonClickListener(int position){
            this.position =position ;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The message is identified by what = 1, and its Bundle carries the keys
            // "itemposition" and "reason".
            Message msg = new Message();
            msg.what =1   ;
            Bundle bundle = new Bundle();
            bundle.putInt("itemposition" ,position);
            bundle.putString("reason" , reasons.get(position));
            // Only the tapped index becomes true, so at most one reason is checked; for four
            // reasons and position 2 the map becomes false, false, true, false.
            for(int i= 0 ;i < reasons.size(); i++){
                if(i == position){
                    checkedStates.put(i, true);
                }else{
                    checkedStates.put(i, false);
                }
            }
            setCheckedStates(checkedStates);
            msg.setData(bundle);
            handler.sendMessage(msg);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Assigns the static field through this, so a new map replaces the state for every instance.
     */
    public void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

}
