/*
 * A square picture slot that shows a placeholder icon until an image URL is set, then shows that
 * image with a delete icon over it. The field imageUrl is shared by all the click handlers: it is
 * "" while the placeholder shows and holds the raw URL once setTmage has loaded an image. Tapping
 * the main image opens a one-picture preview when an image is held, or else calls the listener
 * given to setOnMyClickListener. Until that method is called the main image has no click handler.
 * Tapping the delete icon restores the placeholder, hides the icon and empties imageUrl.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

/**
 * 图片选择控件：显示主图和删除按钮，点击主图可选择图片或预览大图
 */
public class ItemPicView extends FrameLayout {
	private Context context;
	@IdRes
	private int closeIconId;
	@IdRes
	private int addIconId;
	private ImageView mainImageView, closeImageView;
	private int margin = 8;
	private String imageUrl = "";

	public ItemPicView(Context context) {
		super(context);
		//初始化操作
		init(null, 0,context);
	}

	public ItemPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//初始化操作
		init(attrs, 0,context);
	}

	public ItemPicView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs, defStyleAttr,context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度按宽度测量，保持正方形
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	private void init(AttributeSet attrs, int defStyleAttr, final Context context) {
		this.context=context;
		View view = LayoutInflater.from(context).inflate(R.layout.item_pic_view, this,true);
		mainImageView = (ImageView) view.findViewById(R.id.imageview_main);
		closeImageView = (ImageView) view.findViewById(R.id.imageview_close);
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(
				attrs, R.styleable.ItemPicView, defStyleAttr, 0);
		// Styleable index 0 picks the delete icon and index 2 picks the placeholder. Each falls
		// back to a built-in drawable when the attribute is absent.
		closeIconId = a.getResourceId(
				0, R.mipmap.icon_delete_photo);
		addIconId = a.getResourceId(2, R.drawable.icon_camera);
		a.recycle();

		Glide.with(context)
				.load((Integer) closeIconId)
				.into(closeImageView);
		Glide.with(context)
				.load((Integer) addIconId)
				.into(mainImageView);

		FrameLayout.LayoutParams mainImageParams = (LayoutParams) mainImageView.getLayoutParams();
		// The margin is converted from dp, so the main image is inset by 8 dp on every side at any
		// screen density.
		mainImageParams.setMargins(dpToPx(margin), dpToPx(margin), dpToPx(margin), dpToPx(margin));
		mainImageView.setLayoutParams(mainImageParams);

		closeImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// This default handler does nothing while no image is held.
				if (imageUrl != "") {
					Glide.with(context)
							.load((Integer) addIconId)
							.into(mainImageView);
					closeImageView.setVisibility(GONE);
					imageUrl = "";
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * 单位转换
	 *
	 * @param dp
	 * @return
	 */
	public int dpToPx(int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 8 dp at density
		// 1.33 gives 10.64 + 0.5 = 11.14, which becomes 11 px.
		return (int) (dp * density + 0.5f);
	}

	public void setTmage(final String url) {
		// A null or empty URL is ignored, so the current image and delete icon stay as they are.
		if (!TextUtils.isEmpty(url)) {
			imageUrl = url;
			// The raw URL is kept in imageUrl, and only the loaded address goes through
			// CommonUtils.getImageUrl.
			Glide.with(context)
					.load(CommonUtils.getImageUrl(url))
					.into(mainImageView);
			closeImageView.setVisibility(VISIBLE);
		}
	}

	public interface OnMyClickListener {
		void onPicClick();
	}

	public void setOnMyClickListener(final OnMyClickListener listener) {
		mainImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				if (imageUrl != "") {
					showPicPreview(imageUrl);
				} else {
					listener.onPicClick();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	public interface OnCloseClickListener {
		void onClose(int id);
	}

	public void setOnCloseClickListener(final OnCloseClickListener listener) {
		// This replaces the default delete handler set in init. The reset then runs even when no
		// image is held, and the listener is always told this view's id.
		closeImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				Glide.with(context)
						.load((Integer) addIconId)
						.into(mainImageView);
				closeImageView.setVisibility(GONE);
				imageUrl = "";
				listener.onClose(getId());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * 大图预览
	 *
	 * @param imgUrl
	 */
	private void showPicPreview(String imgUrl) {
		Intent intent = new Intent(context, ViewPagerActivity.class);
		// The preview receives a list of exactly one converted URL, with "pic_num" set to 1 to
		// match.
		ArrayList<String> picList = new ArrayList<>();
		picList.add(CommonUtils.getImageUrl(imgUrl));
		intent.putStringArrayListExtra("pic_list", picList);
		intent.putExtra("pic_num", 1);
		context.startActivity(intent);
	}
}
