/*
 * Shows a message in one shared custom-layout Toast placed at the top of the screen, and also
 * provides a view that paints a rounded, semi-transparent dark box with centered white text. show
 * inflates the layout, cancels any pending hide, creates the toast on first use or retexts the
 * existing one, and posts hideToastTask one second later. hideToastTask cancels the toast and
 * clears the shared reference, so the next call builds a new toast. Calls that arrive 500 ms or
 * less after the previous call update the text and reschedule the hide but skip show. All state is
 * static, so every call shares one toast, one handler and one timestamp.
 */
package com.bellavio.library.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bellavio.library.R;
import com.bellavio.library.util.LogManager;

public class ToastDialog
{
	/**
	 * Created at class load, so it posts to the looper of the thread that first touches this
	 * class.
	 */
	private static Handler mHandler = new Handler();
	private static Toast mToast = null;
	
	/**
	 * Runs after the delay posted in show. show removes any pending run before posting again, so
	 * at most one is queued.
	 */
	private static Runnable hideToastTask = new Runnable() {
		@Override
		public void run() { mToast.cancel(); mToast = null;}
	};
	
	// 两次调用间隔不超过 500 毫秒时视为连续点击，不再显示 Toast
	private static long lastClickTime = 0;
	/**
	 * Records the current time on every call and reports whether the gap was 500 ms or less. For
	 * example, calls at t=1000, t=1400 and t=2000 return false, true and false; the last gap is
	 * 600.
	 */
	private static boolean isDoubleClick(){
		boolean doubleClick = false;
		long currTime = System.currentTimeMillis();
		if(currTime - lastClickTime > 500){
			lastClickTime = currTime;
			doubleClick = false;
		}else{
			lastClickTime = currTime;
			doubleClick = true;
		}
		return doubleClick;
	}
	
	public static void show(Activity activity, String msg, int duration)
	{
		switch (duration) {
		case Toast.LENGTH_SHORT:
			duration = Toast.LENGTH_SHORT;
			break;
		case Toast.LENGTH_LONG:
			duration = Toast.LENGTH_LONG;
			break;
		default:
			break;
		}
		
		LayoutInflater inflate = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflate.inflate(R.layout.view_toast, null);
		view.setBackgroundResource(R.drawable.toast_theme);
		TextView tv = (TextView) view.findViewById(R.id.view_toast_rl_tv);
		tv.setText(msg);
	
		// Without this removal, the hide queued by an earlier call could cancel the toast less
		// than a second after this new message.
		mHandler.removeCallbacks(hideToastTask);

		// Duration, gravity and view are set only when the toast is created; a reused toast keeps
		// them and shows the new message in its own view.
		if (mToast == null) 
		{
			mToast = new Toast(activity);
			mToast.setDuration(duration);// Toast.LENGTH_SHORT/LONG
			mToast.setGravity(Gravity.TOP, 0, (int) activity.getResources().getDimension(R.dimen.view_toast_yoffset));
			mToast.setView(view);
		}
		else
		{
			((TextView) mToast.getView().findViewById(R.id.view_toast_rl_tv)).setText(msg);
		}
		// The hide is always one second after the latest call, whatever duration was passed in.
		mHandler.postDelayed(hideToastTask, 1000L);
		
		// The timestamp is updated even when show is skipped, so a steady stream of calls under
		// 500 ms apart keeps suppressing it.
		if(!isDoubleClick()) mToast.show();
	}
	
	/**
	 * A fixed-size view that draws a rounded box, inset horizontally by the margin dimension, with
	 * the message centered in it.
	 */
	private static class ToastView extends View {
		private Paint.FontMetrics mFM; // 绘图 API：针对当前字体的字体尺寸度量值
		private Paint mPaint = new Paint(); // 绘图 API：抗锯齿、画笔大小等编写一个样式
		private String mMsg;// 提示的消息
		private int mWidth;// 背景的宽
		private int mHeight;// 背景高
		private Context mContext;

		public ToastView(Context context, int width, int height, String msg) {
			
			super(context);

			mPaint.setColor(0xFF333333); // 设置背景颜色+透明度 0xFF333333
			mPaint.setAntiAlias(true); // 是否抗锯齿
			mPaint.setAlpha(205); // 透明度

			this.mContext = context;
			this.mHeight = height;
			this.mWidth = width;
			this.mMsg = msg;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Ignores the parent's measure specs and takes the size given to the constructor.
			setMeasuredDimension(mWidth, mHeight); //设置象列的宽和高
		}

		@Override
		protected void onDraw(Canvas canvas) {

			try {
				
				canvas.save(); // 保存当前坐标系,缩放比例
				
				int x = (int) mContext.getResources().getDimension(R.dimen.view_toast_margin); // RectF左边距
				float corners = mContext.getResources().getDimension(R.dimen.view_toast_corners); // 矩形圆角
				// With a width of 300 and a margin of 20, the box spans x 20 to 280 over the full
				// height.
				RectF rect = new RectF(x, 0, getWidth() - x, getHeight()); // 长宽
				
				canvas.drawRoundRect(rect, corners, corners, mPaint);
				canvas.restore(); // restore()之前必须有对应的save()操作
				
				canvas.save(); // 保存当前坐标系,缩放比例
		        mPaint.setColor(Color.WHITE); // 设置画笔颜色
		        mPaint.setAlpha(255); // 透明度，一定要写，不然会导致上边的view透明度影响
		        mPaint.setAntiAlias(true); // 是否抗锯齿
		        mPaint.setTextSize(mContext.getResources().getDimension(R.dimen.view_toast_text_size)); // 设置大小
		        
		        // Centers the text by starting at half the width minus half the text width. The
		        // baseline is the box center minus the average of the font's top (negative) and
		        // bottom. With a height of 100, top -30 and bottom 8, that gives 50 + 11 = 61.
		        float msgWidth = mPaint.measureText(mMsg); // 测量写的字大小
		        mFM = mPaint.getFontMetrics(); // 获取字体实际大小
		        
		        // 绘制字体
		        canvas.drawText(mMsg, getWidth() * 0.5f - msgWidth/2,   // 坐标 X
		        		            rect.centerY() - (mFM.top + mFM.bottom)/2, // 坐标 Y
		        		            mPaint);
		        canvas.restore(); // 恢复之前保存的 canvas 对象
			} catch (Exception e) {
				e.printStackTrace();
				LogManager.writeErrorLog("ToastDialog-onDraw-" + e.getMessage());
			}
		}
	}

}
