/*
 * Bottom bar with two radio buttons for a customer-service screen: one opens a MorePopWindow list
 * anchored to the tapped button, the other opens a confirmation dialog that dials the stored
 * customer phone number. Clicks reach onClick, which dispatches by view id to clickIntelligent or
 * clickCall. Both paths cast the construction context to Activity, so the bar must be inflated
 * with an Activity context. Each path unchecks its radio button again when its popup or dialog
 * closes, so neither button stays selected.
 */
package com.dratetix.cs.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CustomerTabBottom extends LinearLayout implements View.OnClickListener{

    private Context mContext;
    private RadioButton rbt_intelligent,rbt_call;

    public CustomerTabBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below search that layout.
        LayoutInflater.from(mContext).inflate(R.layout.customer_services_bottom,this);
        rbt_intelligent=(RadioButton)findViewById(com.bellavio.iccs.R.id.rbt_intelligent);
        rbt_call=(RadioButton)findViewById(com.bellavio.iccs.R.id.rbt_call);
        rbt_intelligent.setOnClickListener(this);
        rbt_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The trace engine's enter and exit calls wrap the whole switch, so exit runs for both
        // known ids and for any other id.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case com.bellavio.iccs.R.id.rbt_intelligent:
                clickIntelligent((Activity)mContext,view);
                break;
            case com.bellavio.iccs.R.id.rbt_call:
                clickCall((Activity)mContext);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void clickIntelligent(final Activity activity,View view ) {
        // The popup dims the activity as it is shown. The dismiss listener undoes that by setting
        // the window alpha back to 1 and unchecks the intelligent button. The listener is attached
        // after showing, which works because dismissal only happens later, from an outside touch,
        // a list tap or a second toggle.
        MorePopWindow morePopWindow = new MorePopWindow(activity);
        morePopWindow.showPopupWindow(view);
        morePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
                lp.alpha=1f;
                activity.getWindow().setAttributes(lp);
                rbt_intelligent.setChecked(false);
            }
        });
    }

    // 拨打电话
    public void clickCall(final Activity activity) {
        // DialogUtils comes from getInstance and is configured step by step, then shown by the
        // showDialog call at the end.
        final DialogUtils dialogUtils = DialogUtils.getInstance();
        dialogUtils.initSubmitDialog(activity);
        dialogUtils.setTitleVisibility(View.GONE);
        // The number is read from the "GwkeyPref" / "CustomerMobile" preference with an empty
        // default. It is read again on confirm, so that later value is the one dialled.
        dialogUtils.setSubmitContent(PreferenceUtils.getPrefString(activity,"GwkeyPref", "CustomerMobile",""));
        dialogUtils.setBtnTextColor(getResources().getColor(R.color.cs_common_bg));
        dialogUtils.setSubTvCenter(activity);
        dialogUtils.setSubBtnCancelText(com.bellavio.iccs.R.string.dialog_submit_btn_cancel);
        dialogUtils.setSubCancelClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialogUtils.disMissDialog();
                rbt_call.setChecked(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialogUtils.setSubBtnConfirmText(R.string.dialog_submit_btn_call);
        dialogUtils.setSubConfirmClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialogUtils.disMissDialog();
                rbt_call.setChecked(false);
                // The DIAL action opens the dialer with the number filled in rather than placing
                // the call; with the empty default the URI is just "tel:".
                Intent intent = new Intent("android.intent.action.DIAL");
                Uri data = Uri
                        .parse("tel:"+ PreferenceUtils.getPrefString(activity,"GwkeyPref", "CustomerMobile",""));
                intent.setData(data);
                activity.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialogUtils.showDialog();
    }
}
