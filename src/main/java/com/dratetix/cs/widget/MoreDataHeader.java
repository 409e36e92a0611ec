/*
 * Header view for a chat list that shows a load-more text and, once tapped, swaps it for a loading
 * layout. All three constructors route through init, which inflates the layout into this view and
 * wires the click.
 */
package com.dratetix.cs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MoreDataHeader extends RelativeLayout {

	private TextView more_msg;// 加载更多消息
	private LinearLayout layout_header_loading;// 加载loading

	public MoreDataHeader(Context context) {
		super(context);
		init(context);
	}

	public MoreDataHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MoreDataHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		View view = inflate(context, R.layout.chat_header_more, this);
		more_msg = (TextView) view.findViewById(R.id.more_msg);
		layout_header_loading = (LinearLayout) view.findViewById(R.id.layout_header_loading);

		more_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The tap only toggles visibility; nothing in this class shows the text again or
				// hides the loading layout afterwards.
				more_msg.setVisibility(View.GONE);
				layout_header_loading.setVisibility(View.VISIBLE);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
}
