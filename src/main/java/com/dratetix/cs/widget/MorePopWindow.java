/*
 * Popup list of app categories that starts ChattingActivity with the chosen category id. The
 * constructor inflates the list layout, sets the window properties, fills the adapter from
 * getAppNames and wires item taps. showPopupWindow toggles the window and dims the host activity
 * while it is shown. lists_app_name is assigned by getAppNames during construction and read later
 * by the item listener to turn a row position into an id.
 */
package com.dratetix.cs.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratetix.cs.activity.ChattingActivity;
import com.dratetix.cs.adapter.DialogAppNameAdapter;
import com.dratetix.cs.bean.AppInfo;
import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class MorePopWindow extends PopupWindow {

    private Activity mActivity;
    private List<AppInfo> lists_app_name;

    @SuppressLint("InflateParams")
    public MorePopWindow(final Activity activity) {
        super();
        this.mActivity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.cs_dialog_select_listview,null);
        this.setContentView(view);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);// 设置弹窗大小
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);// 允许焦点
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a touch outside the popup or the back key dismiss it.
        this.setOutsideTouchable(true);
        this.update();
        // Fully transparent colour, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000); // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);

        final TextView tv_title;
        final ListView listview;
        tv_title = (TextView) view.findViewById(R.id.dialog_view_listview_title_tv);
        listview = (ListView) view.findViewById(R.id.dialog_view_listview);
        tv_title.setText(com.bellavio.iccs.R.string.smart_tab_dialog_title);
        // getAppNames runs here, before any tap can occur, because it both supplies the adapter
        // data and assigns lists_app_name, which onItemClick reads.
        DialogAppNameAdapter adapter=new DialogAppNameAdapter(activity,getAppNames());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                NBSEventTraceEngine.onItemClickEnter(itemView, i, this);
                Intent intent = new Intent(mActivity, ChattingActivity.class);
                // The position indexes the same list the adapter shows; with the order built in
                // getAppNames, row 0 sends categoryType 7 and row 6 sends 1.
                int categoryID=lists_app_name.get(i).getId();
                intent.putExtra("categoryType", categoryID);
                mActivity.startActivity(intent);
                // 页面之间切换的动画
                mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                // The popup is showing when a row is tapped, so this call takes the dismiss branch
                // of showPopupWindow and closes the popup after the new activity starts.
                showPopupWindow(view);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * 获取app名称 id数组
     */
    private List<AppInfo> getAppNames(){
        // Builds a new list on each call and stores it in the field; ids fall from 7 to 1 in
        // display order, so each row's id is 7 minus its position.
        lists_app_name=new ArrayList<>();
        lists_app_name.add(new AppInfo(7,mActivity.getString(com.bellavio.iccs.R.string.customer_app_yijiange)));
        lists_app_name.add(new AppInfo(6, mActivity.getString(com.bellavio.iccs.R.string.customer_app_yifenzi)));
        lists_app_name.add(new AppInfo(5, mActivity.getString(com.bellavio.iccs.R.string.customer_app_mohe)));
        lists_app_name.add(new AppInfo(4, mActivity.getString(com.bellavio.iccs.R.string.customer_app_gw)));
        lists_app_name.add(new AppInfo(3, mActivity.getString(com.bellavio.iccs.R.string.customer_app_shengxian)));
        lists_app_name.add(new AppInfo(2, mActivity.getString(com.bellavio.iccs.R.string.customer_app_gwt)));
        lists_app_name.add(new AppInfo(1,mActivity.getString(com.bellavio.iccs.R.string.customer_app_gft)));
        return lists_app_name;
    }

    public void showPopupWindow(View parent) {
        // Toggle: when hidden it shows the popup offset 50 pixels right of and below the anchor's
        // bottom-left corner; when already showing, the same call dismisses it.
        if (!this.isShowing()) {
            this.showAsDropDown(parent,50,50);
            WindowManager.LayoutParams lp=mActivity.getWindow().getAttributes();
            // The alpha applies to the whole activity window, and nothing in this class sets it
            // back to 1, so a dismiss listener such as the one CustomerTabBottom attaches is what
            // restores it.
            lp.alpha=0.3f;
            mActivity.getWindow().setAttributes(lp);
        } else {
            this.dismiss();
        }
    }
}
