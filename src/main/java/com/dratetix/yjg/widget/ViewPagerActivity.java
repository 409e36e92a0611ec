/*
 * Shows a photo browser: it takes a list of image paths and a start index from the launching
 * intent and pages through them with one ViewPagerFragment per path. A "current/total" counter
 * follows the selected page. initView must run before initData, which uses the views it finds. The
 * inner adapter reads the activity's picList, so the list must be set before the pager asks the
 * adapter for pages.
 */
package com.dratetix.yjg.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

/**
 * 照片浏览页面(ViewpagerActivity)
 */
public class ViewPagerActivity extends YJGBaseActivity {
	private TextView countView;
	private TextView countAllView;
	private Button backButton;
	private ViewPager pager;
	private ArrayList<String> picList;
	private int picNum;
	/**
	 * Tag used for the page-scroll debug logs below.
	 */
	private String logTag = "tijun";
	@Override
	protected int getLayoutId() {
		return R.layout.view_pager;
	}

	@Override
	protected void initView() {
		countView = (TextView) findViewById(R.id.tv_count);
		countAllView = (TextView) findViewById(R.id.tv_count_all);
		backButton = (Button) findViewById(R.id.iv_vp_back);
		pager = (ViewPager) findViewById(R.id.pager);
	}

	@Override
	protected void initData() {
		// The list is expected to be present, because its size is read below and by the adapter.
		picList = getIntent().getStringArrayListExtra("pic_list");
		// Defaults to 0, the first photo.
		picNum = getIntent().getIntExtra("pic_num", 0);
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log.d(logTag, "onPageScrolled() called with: " + "position = [" + position + "], positionOffset = ["
						+ positionOffset + "], positionOffsetPixels = [" + positionOffsetPixels + "]");
			}

			@Override
			public void onPageSelected(int position) {
				NBSEventTraceEngine.onPageSelectedEnter(position, this);
				// Positions are 0-based but the display is 1-based. Java adds the two ints before
				// concatenating, so position 2 shows "3".
				countView.setText(position + 1 + "");
				countAllView.setText("/" + picList.size());
				NBSEventTraceEngine.onPageSelectedExit();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Log.d(logTag, "onPageScrollStateChanged() called with: " + "state = [" + state + "]");
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				onBackPressed();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// Called after setAdapter so that the pages exist to select from.
		pager.setCurrentItem(picNum);
		// The initial counter is set directly here instead of relying on onPageSelected for the
		// first page.
		countView.setText(picNum + 1 + "");
		countAllView.setText("/" + picList.size() + "");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the home/up button, just closes the page.
		finish();
		return true;
	}

	/**
	 * FragmentStatePagerAdapter creates fragments on demand and may destroy off-screen ones, so
	 * getItem can be called again for the same position.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ImagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a new fragment and hands it its path through a setter.
			ViewPagerFragment fragment = new ViewPagerFragment();
			fragment.setImagePath(picList.get(position));
			return fragment;
		}

		@Override
		public int getCount() {
			return picList.size();
		}
	}

}
