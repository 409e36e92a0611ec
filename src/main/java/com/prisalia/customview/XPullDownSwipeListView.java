/*
 * A swipe-menu list with a stretchable header for pull-to-refresh and a footer for pull-up
 * load-more. onTouchEvent turns finger movement into header height or footer bottom margin. On
 * release it either fires the XPullDownListener or animates the header or footer back with the
 * Scroller, which computeScroll steps each frame. The refreshing and loadingMore flags stay true
 * until the caller calls stopRefresh or stopLoadMore. The view is its own scroll listener so it
 * can track totalItemCount, and it forwards events to any listener set from outside.
 */
package com.prisalia.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.prisalia.AppResources;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多
 */
public class XPullDownSwipeListView extends SwipeMenuListView implements AbsListView.OnScrollListener {
	/**
	 * A listener of this type also gets onPullScroll on each header height change during a drag,
	 * and on each animation frame of the header or footer.
	 */
	public interface OnPullScrollListener extends OnScrollListener {
		public void onPullScroll(View view);
	}

	/**
	 * -1 means there is no reference point. It is reset on every action other than down and move.
	 */
	private float lastTouchY = -1;
	/**
	 * Finger travel is divided by this value. For example, a 90px drag grows the header by 50px.
	 */
	private static final float PULL_DAMPING = 1.8f;
	private static final int SCROLL_DURATION = 400; // 滚动停止时间
	/**
	 * A footer bottom margin above this many pixels on release starts loading more.
	 */
	private static final int PULL_LOAD_THRESHOLD = 50; // 上拉加载更多幅度
	/**
	 * These values are passed to the header and footer setState. The literal 2 passed elsewhere is
	 * the loading/refreshing state.
	 */
	private static final int STATE_NORMAL=0;
	private static final int STATE_READY = 1;
	private XPullDownListener xPullDownListener;
	private AbsListView.OnScrollListener scrollListener;

	private boolean pullRefreshEnabled = true, pullLoadEnabled;
	private boolean refreshing = false;
	private XPullDownListViewHeader headerView;
	private XPullDownListViewFooter footerView;
	private RelativeLayout headerContent;
	private TextView headerTime;
	/**
	 * The header height is measured once after the first layout and stays 0 until then.
	 */
	private int headerHeight;
	private int totalItemCount;
	/**
	 * This flag makes sure the footer is added only once, just before the first adapter is set.
	 */
	private boolean footerAdded=false;

	private boolean loadingMore;

	private Scroller scroller;
	/**
	 * 0 makes computeScroll animate the header height, and 1 makes it animate the footer margin.
	 */
	private int scrollTarget;

	public XPullDownSwipeListView(Context context) {
		super(context);
		initView(context);
	}

	public XPullDownSwipeListView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initView(ctx);
	}

	public XPullDownSwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * The header grows by delta, which is negative when the finger moves up. The state shows ready
	 * once the height passes headerHeight. setSelection(0) keeps the list pinned to the top while
	 * the header grows.
	 */
	private void updateHeader(float delta) {
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());

		if (pullRefreshEnabled && !refreshing) {
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(STATE_READY);
			} else {
				headerView.setState(STATE_NORMAL);
			}
		}
		setSelection(0);
	}

	private void initView(Context context) {
		// init header view
		scroller = new Scroller(context, new DecelerateInterpolator());
		// This goes to super directly, because the override below only stores the outside
		// listener.
		super.setOnScrollListener(this);

		headerView = new XPullDownListViewHeader(context);
		headerContent = (RelativeLayout) headerView.findViewById(AppResources.IdRes.xlistview_header_content);
		headerTime = (TextView) headerView.findViewById(AppResources.IdRes.xlistview_header_time);
		addHeaderView(headerView);

		// init footer view
		footerView = new XPullDownListViewFooter(context);
		
		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headerHeight = headerContent.getHeight();
				// The listener removes itself so that the height is read only on the first layout.
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	/**
	 * Same pattern as the header. For example, a margin of 40 plus a delta of 15 gives 55, which
	 * is over 50, so the state is ready.
	 */
	private void updateFooter(float delta) {
		int margin = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			if (margin > PULL_LOAD_THRESHOLD) {
				footerView.setState(STATE_READY);
			} else {
				footerView.setState(STATE_NORMAL);
			}
		}
		footerView.setBottomMargin(margin);
	}
	
	private void notifyPullScroll() {
		if(scrollListener instanceof OnPullScrollListener) {
			((OnPullScrollListener)scrollListener).onPullScroll(this);
		}
	}

	/**
	 * The header animates back to 0, or to headerHeight if a refresh is running and the header was
	 * pulled further. For example, while refreshing, 180 goes to 120 when headerHeight is 120.
	 * When not refreshing, 80 goes to 0.
	 */
	private void resetHeader() {
		int height = headerView.getVisiableHeight();
		if (height == 0) { // not visible.
			return;
		}

		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= headerHeight) {
			return;
		}
		int finalHeight = 0;
		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollTarget = 0;
		// The Scroller's Y value holds the height itself, and computeScroll reads it back with
		// getCurrY.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void resetFooter() {
		int margin = footerView.getBottomMargin();
		if (margin > 0) {
			scrollTarget = 1;
			scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// This is set before the callback, so releases and footer clicks do not start another load
		// until stopLoadMore runs.
		loadingMore = true;
		// 加载中
		footerView.setState(2);
		if (xPullDownListener != null) {
			xPullDownListener.onLoadMore();
		}
	}
	
	/**
	 * The caller calls this when its refresh finishes. Only then can resetHeader collapse the
	 * header, since it returns early while refreshing with the header at or below headerHeight.
	 */
	public void stopRefresh() {
		if (refreshing == true) {
			refreshing = false;
			resetHeader();
		}
	}
	
	public void stopLoadMore() {
		if (loadingMore == true) {
			loadingMore = false;
			footerView.setState(STATE_NORMAL);
			resetFooter();
		}
	}

	@Override
	public void computeScroll() {
		// This is true while an animation is running. postInvalidate asks for the next frame,
		// which calls this method again.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();

			// 通知滚动事件
			notifyPullScroll();
		}
		super.computeScroll();
	}

	/**
	 * 返回headerView可见高度
	 * @return int
	 */
	public int getHeadlerVisiableHeight() {
		return headerView.getVisiableHeight();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no down event set a reference point, this event provides one, so the first move gives
		// a delta of 0.
		if (lastTouchY == -1) {
			lastTouchY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is positive when the finger moves down.
			final float deltaY = ev.getRawY() - lastTouchY;
			lastTouchY = ev.getRawY();
			// The header branch takes precedence. The footer is only stretched when the header
			// case does not apply and the last item is visible.
			if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				updateHeader(deltaY / PULL_DAMPING);
				notifyPullScroll();
			} else if (getLastVisiblePosition() == totalItemCount - 1 && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up.
				updateFooter(-deltaY / PULL_DAMPING);
			}
			break;
		// This covers release, cancel and every other action besides down and move.
		default:
			lastTouchY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Releasing past the header's full height starts a refresh. Otherwise the header
				// just collapses.
				if (pullRefreshEnabled && headerView.getVisiableHeight() > headerHeight) {
					refreshing = true;
					// 刷新中
					headerView.setState(2);
					if (xPullDownListener != null) {
						xPullDownListener.onRefresh();
					}
				}
				resetHeader();
			}
			if (getLastVisiblePosition() == totalItemCount - 1) {
				if (pullLoadEnabled && !loadingMore && footerView.getBottomMargin() > PULL_LOAD_THRESHOLD) {
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}

		// Every event still goes to super, so normal scrolling and swipe menus keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// The listener is only stored. onScroll and onScrollStateChanged forward to it.
		this.scrollListener = listener;
	}

	/**
	 * 设置加载更多
	 * @param enable boolean
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		// Disabling hides the footer and removes its click handler. Enabling clears loadingMore
		// and makes a footer click start loading.
		if (!pullLoadEnabled) {
			footerView.setVisibility(View.GONE);
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			loadingMore = false;
			footerView.show();
			footerView.setState(STATE_NORMAL);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (!loadingMore) {
						startLoadMore();
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
	}

	/**
	 * 设置下拉刷新
	 * @param enable boolean
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			// Only the content is hidden. Dragging still changes the header height, but releasing
			// does not start a refresh.
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 将刷新时间设为当前时间
	 */
	@SuppressLint("SimpleDateFormat")
	public void setRefreshTime(String time) {
		// The time argument is unused. The label shows the current moment, formatted with a
		// pattern from string resources.
		SimpleDateFormat f = new SimpleDateFormat(getContext().getString(AppResources.Strings.prisalia_down_list_view_dateformat));
		String d = f.format(new Date(System.currentTimeMillis()));
    	
		headerTime.setText(d);
	}

	public void setXPullDownListViewListener(XPullDownListener l) {
		xPullDownListener = l;
	}
}
