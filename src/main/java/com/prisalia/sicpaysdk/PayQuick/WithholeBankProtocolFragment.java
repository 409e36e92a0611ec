/*
 * Shows a withholding protocol and reports the user's choice as the activity result: agree sets
 * RESULT_OK, disagree sets RESULT_CANCELED, and both then leave through onBackPressed.
 */
package com.prisalia.sicpaysdk.PayQuick;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.prisalia.AppResources;
import com.prisalia.base.BaseDoFragment;

@NBSInstrumented
public class WithholeBankProtocolFragment extends BaseDoFragment {

	@Override
	public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(AppResources.LayoutRes.prisalia_withhole_bank_protocol_fragment, null);
		findView(AppResources.IdRes.agree).setOnClickListener(this);
		findView(AppResources.IdRes.disagree).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	    NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == AppResources.IdRes.agree) {
			activity.setResult(Activity.RESULT_OK);
			onBackPressed();
		} else if (v.getId() == AppResources.IdRes.disagree) {
			activity.setResult(Activity.RESULT_CANCELED);
			onBackPressed();
		} else {
			super.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title comes straight from the KEY_TITLE argument with no fallback.
		titleBar.setTitle(getStringArgument("KEY_TITLE"));
        titleBar.setBarBackgroudResource(AppResources.ColorRes.prisalia_sdk_action_bar_bg);
		// Setting RESULT_CANCELED up front means leaving by the back button or any other way
		// without tapping agree reports a cancel; only the agree button replaces it with
		// RESULT_OK.
		activity.setResult(Activity.RESULT_CANCELED);
	}

}
