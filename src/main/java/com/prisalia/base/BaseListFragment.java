/*
 * Base for paged list screens. initViews inflates a layout with a pull-down list, an error/empty
 * panel and a back-to-top button, connects the list to the page adapter with this fragment as its
 * pull listener, and then starts the first load. Pull-to-refresh requests page 0 and pull-up
 * requests the current pageNo, both through loadPage; when data arrives, onDataChanged ends both
 * pull animations. The error image and reload text may be set before the views exist; they are
 * held in pending fields and applied during initViews.
 */
package com.prisalia.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.prisalia.R;
import com.prisalia.customview.XPullDownSwipeListView;
import com.prisalia.customview.XPullDownListener;
import com.prisalia.base.scroll.ScrollDistanceListener;
import com.prisalia.utils.AppUtils;

/**
 * 列表页面
 * 
 */
public abstract class BaseListFragment<T> extends BasePageFragment<T> implements XPullDownListener {

	protected RelativeLayout listContainer;
	protected XPullDownSwipeListView listView;
	private LinearLayout topLayout;
	private LinearLayout bottomLayout;
	private RelativeLayout errorLayout;
	private ImageView errorImageView;
	private TextView reloadTextView;
	private View topDivider1;
	/**
	 * Buffered values for the error panel; -1 and the empty string mean nothing was set before
	 * initViews ran.
	 */
	private String pendingText = "";
	private int pendingTextRes = -1;
	private int pendingImageRes = -1;
	private void setTopDividerVisible(boolean b) {
		findView(R.id.base_fragment_top_divide).setVisibility(b ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void setTopLayout(LinearLayout topLayout) {
	}

	@Override
	protected void initTopLayout(LinearLayout topLayout) {
	}

	protected void onListViewCreated(XPullDownSwipeListView listView) {
	}

	protected void onListViewReady(XPullDownSwipeListView listView) {
	}

	protected void setErrorView(View view) {
		errorLayout.removeAllViews();
		errorLayout.addView(view);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).width = RelativeLayout.LayoutParams.MATCH_PARENT;
	}

	protected void setTopDivider1Visible(boolean b) {
		topDivider1.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/**
	 * All three setters treat a null errorImageView as the sign that initViews has not run yet,
	 * and store the value for later replay instead of touching the views.
	 */
	protected final void setErrorImageResource(int res) {
		if (errorImageView == null) {
			pendingImageRes = res;
		} else {
			errorImageView.setImageResource(res);
		}
	}

	protected final void setReloadTextResource(int res) {
		if (errorImageView == null) {
			pendingTextRes = res;
		} else {
			reloadTextView.setText(res);
		}
	}

	protected final void setReloadText(String s) {
		if (errorImageView == null) {
			pendingText = s;
		} else {
			reloadTextView.setText(s);
		}

	}

	@Override
	protected void setLoading(boolean b) {
		listView.setPullLoadEnable(b);
		listView.setPullRefreshEnable(b);
	}

	@Override
	protected void initViews() {
		contentView = View.inflate(activity, R.layout.prisalia_base_fragment_list, null);

		// 获取控件
		listContainer = (RelativeLayout) findView(R.id.base_fragment_listview_rl);
		bottomLayout = (LinearLayout) findView(R.id.base_fragment_listview_bottom_ll);
		topLayout = (LinearLayout) findView(R.id.base_fragment_listview_top_ll);
		listView = (XPullDownSwipeListView) findView(R.id.base_lv);
		errorLayout = (RelativeLayout) findView(R.id.base_error_rl);
		errorImageView = (ImageView) findView(R.id.base_error_iv);
		reloadTextView = (TextView) findView(R.id.base_reload_tv);

		// 页面初始关闭错误提示
		errorLayout.setVisibility(View.GONE);

		// 点击重新加载
		findView(R.id.base_reload_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				onRefresh();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 设置空数据view
		listView.setEmptyView(errorLayout);

		// 列表创建后
		onListViewCreated(listView);

		// 设置属性
		onListViewReady(listView);

		// 设置适配器
		listView.setAdapter(pageAdapter);

		// 设置监听
		listView.setXPullDownListViewListener(this);

		// 开启上拉加载
		listView.setPullLoadEnable(true);

		// 获得特定控件
		topDivider1 = findView(R.id.base_fragment_top_divide1);

		// 处理未被初始化的数据
		if (pendingImageRes != -1) {
			// Replays values set before the views existed; these calls now reach the views because
			// errorImageView was assigned above.
			setErrorImageResource(pendingImageRes);
		}
		if (pendingTextRes != -1) {
			setReloadTextResource(pendingTextRes);
		}
		if (pendingText != null && !TextUtils.isEmpty(pendingText)) {
			setReloadText(pendingText);
		}
		reloadPage();
		// 设置顶部view
		setTopLayout(topLayout);

		// 设置底部view
		initTopLayout(bottomLayout);
		// The error panel is hidden again after the subclass hooks and the top layout setup have
		// run, so any visibility those hooks set does not show at first.
		errorLayout.setVisibility(View.GONE);

		// 页面第一次加载
		onFirstLoad();
	}

	ImageView toTopView;
	ScrollDistanceListener scrollListener;
	/**
	 * Sets up the back-to-top button. Tapping it jumps to the first item below the header and
	 * smooth-scrolls to position 0. The scroll listener shows the button only while the reported
	 * distance exceeds twice the screen height, for example more than 3840 pixels on a screen 1920
	 * pixels tall.
	 */
	void reloadPage() {
		scrollThreshold = AppUtils.getScreenHeight(activity);
		toTopView = (ImageView)findView(R.id.to_top);
		toTopView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				listView.setSelectionAfterHeaderView();
				listView.smoothScrollToPosition(0);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		scrollListener = new ScrollDistanceListener();
		scrollListener.setListener(new ScrollDistanceListener.OnScrollDistanceListener() {
			
			@Override
			public void onScrolled(int dx, int dy) {
				if (Math.abs(dy) > scrollThreshold*2) {
					
					toTopView.setVisibility(View.VISIBLE);
					
				} else {
					toTopView.setVisibility(View.GONE);
					
				}
				
			}
		});
		listView.setOnScrollListener(scrollListener);
	}
	
	/**
	 * Screen height in pixels, set in reloadPage; it stays 0 until then.
	 */
	int scrollThreshold = 0;
	
	@Override
	public void onLoadMore() {
		loadPage(pageNo);
	}

	@Override
	public void onRefresh() {
		// Refresh re-enables pull-up loading when auto paging is on, because onDataChanged can
		// turn it off.
		if (autoPaging) {
			listView.setPullLoadEnable(true);
		}
		loadPage(0);
	}

	@Override
	protected void onDataChanged() {
		// Ends both pull animations whichever request finished, then stamps the refresh time.
		listView.stopRefresh();
		listView.stopLoadMore();

		// Any failure looking up the string is printed and ignored, so the pull state reset above
		// still takes effect.
		try {
			listView.setRefreshTime(getString(R.string.prisalia_refresh_time_just_now));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (hasMoreData()) {
			listView.setPullLoadEnable(false);
		}
	}
}
