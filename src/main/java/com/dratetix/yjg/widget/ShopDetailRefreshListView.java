/*
 * A ListView with a pull-down refresh header and a load-more footer, both kept hidden by a
 * negative top padding equal to their measured height. Dragging at the top of the list sets the
 * header padding to half the drag distance. This moves mode between Pull_Down and Release_Refresh,
 * and lifting the finger in Release_Refresh starts Refreshing and calls onPrimaryAction. Scrolling
 * to the end of a list of at least twelve items shows the footer and calls onSecondaryAction. The
 * caller must then call onRefreshFinished. After a load-more it hides the footer at once; after a
 * refresh it saves the encrypted update time, and a one-second Timer posts to the handler, which
 * collapses the header and shows the result toast.
 */
package com.dratetix.yjg.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.password.DesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ShopDetailRefreshListView extends ListView implements AbsListView.OnScrollListener {
	public enum DisplayMode {
		Pull_Down,// 下拉刷新
		Release_Refresh,// 释放刷新
		Refreshing;// 正在刷新
	};
	/**
	 * Gates both touch dragging and load-more: neither starts while mode is Refreshing.
	 */
	private DisplayMode mode = DisplayMode.Pull_Down;
	/**
	 * Measured once in initHeader; the negative of it is the padding that hides the header.
	 */
	private int headerHeight;
	private ImageView pullArrow, refreshingIcon;
	private TextView hintText;
	private View headerView, footerView;
	private int touchStartY;
	private int firstVisibleItem;// 当前第一个可见的item项的位置
	private Animation flipUpAnimation, flipDownAnimation,rotateAnimation;// 字式上箭头、下箭头、正在刷新时使用的循环动画
	private ActionCallback refreshListener;
	private Context context;
	private Activity activity;
	/**
	 * Chooses the toast. In the refresh path 0 gives a request-error message, -1, -2 and -3 give
	 * their own messages, and any other value is shown as an entry count.
	 */
	private int resultCode;
	private String resultMessage;
	private boolean loadingMore = false; // 加载标记,防止重复加载设定
	private boolean canLoadMore = false;
	private int footerHeight;
	private ProgressBar footerProgress;
	private String lastUpdateTime;
	private Timer refreshTimer;
	/**
	 * 刷新完成后结束刷新状态提示
	 */
    private Handler messageHandler = new Handler() {
    	// The no-argument Handler binds to the looper of the thread that creates the view, so the
    	// Timer thread's message is handled there rather than on the Timer thread.
    	@Override
    	public void handleMessage(Message msg) {
    		if(msg.what==0){
    			String updateTime = (String) msg.obj;
    			refreshingIcon.setVisibility(View.GONE);
    			// Hides the header again, the same as its starting state.
    			headerView.setPadding(0, -headerHeight, 0, 0);
    			pullArrow.setVisibility(View.VISIBLE);
    			hintText.setText(context.getString(R.string.checkcode_refresh_listview_check_lasttime) + updateTime);
    			mode = DisplayMode.Pull_Down;
    			// 提示刷新成功几条的提示语
    			if(resultCode == 0){
    				ToastUtil.show(activity, context.getString(R.string.toast_fragment_request_err), Toast.LENGTH_SHORT);
    			}else if (resultCode == -2) {
    				ToastUtil.show(activity,resultMessage, Toast.LENGTH_SHORT);
				} else if (resultCode == -1) {
    				ToastUtil.show(activity, activity.getString(R.string.toast_login_network_err), Toast.LENGTH_SHORT);
				} else if (resultCode == -3) {
					ToastUtil.show(activity, activity.getString(R.string.toast_fragment_request_detail_err), Toast.LENGTH_SHORT);
				}else{
    				// Example: resultCode 5 shows the completion text, then 5, then the entries
    				// text.
    				ToastUtil.show(activity, context.getString(R.string.checkcode_refresh_listview_check_complete) + resultCode + context.getString(R.string.checkcode_refresh_listview_check_entries), Toast.LENGTH_SHORT);
    			}
    		}
    	}
    };
	public ShopDetailRefreshListView(Context context, AttributeSet attributes) {
		super(context, attributes);
		this.context = context;
		// Reads the last refresh time saved by onRefreshFinished; an exception while decrypting is
		// only printed, and construction goes on.
		lastUpdateTime =  PreferenceUtils.getPrefString(context, "GwkeyPref", "checkTime", "");
		try {
			if(!TextUtils.isEmpty(lastUpdateTime)){
				lastUpdateTime = DesUtil.decryptDES(lastUpdateTime, "20140506");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The header and footer are added before setOnScrollListener, and the view listens to its
		// own scroll events.
		initHeader();
		initFooter();
		setOnScrollListener(this);
	}
	/**
	 * 初始化下拉刷新样式
	 */
	private void initHeader() {
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_pullrefresh_head, null);
		pullArrow = (ImageView) headerView.findViewById(R.id.fragment_pullrefresh_head_pull);
		refreshingIcon = (ImageView) headerView.findViewById(R.id.fragment_pullrefresh_head_refreshing);
		hintText = (TextView) headerView.findViewById(R.id.fragment_pullrefresh_head_tv_hint);
		// With no stored time, the current time is shown under the plain time label instead of the
		// last-refresh label.
		if(TextUtils.isEmpty(lastUpdateTime)){
			hintText.setText(context.getString(R.string.checkcode_refresh_listview_check_time)+getLastUpdateTime());
		}else{
			hintText.setText(context.getString(R.string.checkcode_refresh_listview_check_lasttime) + lastUpdateTime);
		}
		// The header must be measured before layout so that a padding of minus its height hides
		// exactly all of it.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		addHeaderView(headerView);
		initAnimations();
	}
	/**
	 * 初始化加载更多样式
	 */
	private void initFooter(){
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_pullrefresh_footer, null);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.refresh_list_footer_progressbar);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -footerHeight, 0, 0);
		addFooterView(footerView);
	}
	private String getLastUpdateTime()
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		return dateFormat.format(new Date());
	}
	private void measureView(View v) {
		// 获取W
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// Views inflated with a null parent may have no LayoutParams, so full width and
		// wrap-content height are assumed.
		if (params == null) 
		{
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width uses getChildMeasureSpec with a zero parent spec and no padding. Height is exact
		// only for a positive fixed height; otherwise it is unspecified, letting the content
		// choose.
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height;
		int temp = params.height;
		if (temp > 0) 
		{
			height = MeasureSpec.makeMeasureSpec(temp,MeasureSpec.EXACTLY);
		} 
		else 
		{
			height = MeasureSpec.makeMeasureSpec(temp,MeasureSpec.UNSPECIFIED);
		}
		// 传入width和height计算View大小
		v.measure(width, height);
	}
	/**
	 * 各种动画的初始化
	 */
	private void initAnimations() {
		// 字式上箭头动画初始化
		flipUpAnimation = new RotateAnimation(0, -180,RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setDuration(500);
		flipUpAnimation.setFillAfter(true);
		// 下箭头动画初始化
		flipDownAnimation = new RotateAnimation(-180, -360,RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setDuration(500);
		flipDownAnimation.setFillAfter(true);
		// 正在刷新时,圆圈不断旋转的动画初始化
		rotateAnimation = new RotateAnimation(0, 359,RotateAnimation.RELATIVE_TO_SELF, 0.525f, RotateAnimation.RELATIVE_TO_SELF,0.525f);
		// Repeats without end; onRefreshFinished stops it with clearAnimation on the icon.
		rotateAnimation.setDuration(350);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Drag distances in ACTION_MOVE are measured from this point.
			touchStartY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			touchStartY = -1;
			if (mode == DisplayMode.Pull_Down) {
				// 自动收起
				headerView.setPadding(0, -headerHeight, 0, 0);
			} else if (mode == DisplayMode.Release_Refresh) {
				// 刷新
				headerView.setPadding(0, 0, 0, 0);
				// Padding 0 keeps the full header visible while the caller refreshes.
				mode = DisplayMode.Refreshing;
				updateHeaderState();
				if(refreshListener != null){
					refreshListener.onPrimaryAction();
				}				
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Ignores drags during a refresh or a load-more, so neither can be started twice.
			if(mode == DisplayMode.Refreshing || loadingMore){
				break;
			}
			int deltaY = (int) ev.getY() - touchStartY;
			// Half the finger movement is applied. Example: with headerHeight 100, a 200 px drag
			// gives paddingTop 0, and a 240 px drag gives 20, which is over 0 and switches to
			// Release_Refresh.
			int paddingTop = -headerHeight + deltaY/2;// 阻尼设定
			// The header only follows the finger when the first item is at the top and the drag
			// has moved it out of its hidden position.
			if (firstVisibleItem == 0 && paddingTop > -headerHeight) 
			{
				if (paddingTop > 0 && mode == DisplayMode.Pull_Down) {
					// 当控件移动到方一定位置,切换到“释放刷新”的状态
					mode = DisplayMode.Release_Refresh;
					updateHeaderState();
				} else if (paddingTop < 0&& mode == DisplayMode.Release_Refresh) {
					// 当控件布局被拖到一定程度,切换到“下拉刷新”的状态
					mode = DisplayMode.Pull_Down;
					updateHeaderState();
				}
				headerView.setPadding(0, paddingTop, 0, 0);
				// Consumes the move so the list does not scroll while the header is being pulled.
				return true;
			} else if (mode == DisplayMode.Release_Refresh) {
				mode = DisplayMode.Pull_Down;
				updateHeaderState();
				headerView.setPadding(0, -headerHeight, 0, 0);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	/**
	 * 刷新完成后显示结果
	 * @param activity
	 * @param err 刷数据结果
	 * @param message 提示信息
	 */
	public void onRefreshFinished(final Activity activity, final int err, String message) 
	{
		this.activity = activity;
		this.resultCode = err;
		// An empty message leaves the earlier resultMessage in place for the -2 toast.
		if(!TextUtils.isEmpty(message)){
			resultMessage = message;
		}
		// loadingMore tells which action is finishing, since onSecondaryAction sets it and a pull
		// refresh does not.
		if(loadingMore){ // 加载更多获取数据结果
			footerProgress.clearAnimation();
			loadingMore = false;
			canLoadMore = false;
			footerView.setPadding(0, -footerHeight, 0, 0);
			// Here 0 means no more data, unlike the refresh path, where 0 selects the
			// request-error toast.
			if(err == 0){	// 返回0表示没有更多数据
				ToastUtil.show(activity, context.getString(R.string.fragmengt_view_loading_text_no_find), Toast.LENGTH_SHORT);
			}else if(resultCode == -2){
				ToastUtil.show(activity, resultMessage, Toast.LENGTH_SHORT);
			}else if (resultCode == -1) {
    				ToastUtil.show(activity, activity.getString(R.string.toast_login_network_err), Toast.LENGTH_SHORT);
			}else if (resultCode == -3) {
				ToastUtil.show(activity, activity.getString(R.string.toast_fragment_request_detail_err), Toast.LENGTH_SHORT);
			}else{
    			ToastUtil.show(activity, context.getString(R.string.checkcode_refresh_listview_check_complete) + err + context.getString(R.string.checkcode_refresh_listview_check_entries), Toast.LENGTH_SHORT);
    		}
		}else{	// 下拉刷新获取数据结果
        	// The header text is updated now, but the header only collapses after the delayed
        	// message.
        	final String updateTime = getLastUpdateTime();
			refreshingIcon.clearAnimation();
			hintText.setText(context.getString(R.string.checkcode_refresh_listview_check_time) + updateTime);
			try {
				// The time is saved encrypted through DesUtil, with the same key the constructor
				// uses to decrypt it; a failure is only printed.
				PreferenceUtils.setPrefString(context, "GwkeyPref", "checkTime", DesUtil.encryptDES(updateTime, "20140506"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A one-shot task one second later; the timer cancels itself after posting, so its
			// thread does not linger.
			final Timer timer = new Timer();
			refreshTimer = timer;
			refreshTimer.schedule(new TimerTask() {				
				@Override
				public void run() {
					Message msg = Message.obtain();
					msg.what = 0;
					// updateTime was just formatted, so it is not empty; the fallback formats the
					// current time again.
					if(TextUtils.isEmpty(updateTime)){
						msg.obj = getLastUpdateTime();
					}else{
						msg.obj = updateTime;
					}
					messageHandler.sendMessage(msg);
					timer.cancel();
				}
			}, 1000);
		}
	}
	// 刷新列表头状态
	private void updateHeaderState() {
		if (mode == DisplayMode.Pull_Down) {
			hintText.setText(context.getString(R.string.refresh_listview_check_pull_refresh));
		} else if (mode == DisplayMode.Release_Refresh) {
			hintText.setText(context.getString(R.string.refresh_listview_check_free_refresh));
		} else if (mode == DisplayMode.Refreshing) {
			pullArrow.setVisibility(View.GONE);
			refreshingIcon.setVisibility(View.VISIBLE);
			refreshingIcon.startAnimation(rotateAnimation);
			hintText.setText(context.getString(R.string.checkcode_refresh_listview_check_refreshing));
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more starts when scrolling stops or flings, only if the end has been reached
		// (canLoadMore), no load is already running and no refresh is running.
		if((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState==OnScrollListener.SCROLL_STATE_FLING)
				&&(mode!=DisplayMode.Refreshing)&&canLoadMore&&!loadingMore){
			footerProgress.setVisibility(View.VISIBLE);
			footerView.setPadding(0, 0, 0, 0);
			// Selecting past the last row scrolls the now-padded footer into view.
			setSelection(getCount());//定位到最后一行item
			// 加载更多监听
			loadingMore = true;
			if (refreshListener != null) {
				refreshListener.onSecondaryAction();
			}
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) 
	{
		this.firstVisibleItem = firstVisibleItem;
		// Example: first 8, 4 visible, 12 total gives 12 >= 12, so load-more is allowed; with 11
		// items it never is.
		canLoadMore = (firstVisibleItem+visibleItemCount >= totalItemCount && totalItemCount>=12);
	}
	/**
	 * 接口回调开启刷新
	 * @param refreshListener
	 */
	public void setOnRefreshListener(ActionCallback refreshListener) {
		// A null argument is ignored, so an earlier listener stays in place.
		if(refreshListener!=null){
			this.refreshListener = refreshListener;
		}
	}
}
