/*
 * Shows two tabbed pages, SkuQrcodeFragment and SkuQrcodeFragmentXiaoEr, in a ViewPager under a
 * title bar whose right button opens a share sheet for a registration link built from the user's
 * stored gw number. On start it feeds an animated fraction rising from 0 to 1 over one second into
 * CommonUtils.setScreenBrightness, and back press passes -1f before finishing. Fragments reach the
 * activity's FrameLayout through the SkuStoreFragmentRoot.CallbackData callback.
 */
package com.dratetix.yjg.ui.activity;

import com.dratetix.yjg.data.UserPrefs;
import android.animation.ValueAnimator;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.SkuQrcodeFragment;
import com.dratetix.yjg.ui.fragment.SkuQrcodeFragmentXiaoEr;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.widget.YJGShareLinkbottomView;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/SkuQrcodeActivity/")
public class SkuQrcodeActivity extends BaseNewActivity implements SkuStoreFragmentRoot.CallbackData {

	/**
	 * Built on the first share tap and reused afterwards; setData is called only at creation, so
	 * later taps show the share data from the first tap.
	 */
	YJGShareLinkbottomView shareView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sku_qrcode);
		// initViews must run first, because setupContent dereferences titleBar, viewPager and
		// tabLayout right away.
		initViews();
		setupContent();
	}

	private void initViews(){
		titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
		viewPager = (ViewPager) findViewById(R.id.sku_mine_accounter_viewpager);
		tabLayout = (TabLayout) findViewById(R.id.tab_name);
		fragmentContainer = (FrameLayout) findViewById(R.id.r_fragment);
	}

	private void setupContent(){
		getStatusBarHelper().setColor(R.color.cyan).apply();
		titleBar.setTitle(getString(R.string.account_rl_user_pager_title));
		titleBar.setRightImg(R.drawable.web_share);
		titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
			@Override public void onLeftClick(View v) {onBackPressed();}
			@Override
			public void onRightClick(View v) {
				// Stays empty only if the encoding step throws, and Java guarantees UTF-8 support,
				// so in practice the link is always built.
				String linkUrl = "";

				String code= UserPrefs.getGwNumber(SkuQrcodeActivity.this);
				try {
					// The raw code goes into gw, while the result of encode(code) is URL-encoded
					// and appended after the fixed gwpara prefix.
					linkUrl = "http://h5.example/#/userRegister?vs=1&gw="+code+"&gwpara=original,gwmt,3,"+"gwr,"
                            + URLEncoder.encode(encode(code),"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				UMWeb shareParam = new UMWeb(linkUrl);
				shareParam.setTitle("你的手机，应该下载示例助手！");
				shareParam.setDescription("示例助手新升级，呼朋喊友来注册，体验共享经济新时代！");
				shareParam.setThumb(new UMImage(SkuQrcodeActivity.this, R.mipmap.ic_yjg_logo96));
                if (shareView == null) {
                    // Passes the six channel indices 0 to 5 to the share view.
                    shareView = new YJGShareLinkbottomView(SkuQrcodeActivity.this, new int[]{0, 1, 2, 3, 4, 5});
                    shareView.setData(shareParam);
                }
                shareView.show();
			}
		});

		// List order pairs with tabTitles order: index 0 gets the first title and index 1 the
		// second. Both arrays must stay the same length, because getPageTitle indexes titles by
		// fragment position.
		fragments = new ArrayList<>();
		fragments.add(new SkuQrcodeFragment());
		fragments.add(new SkuQrcodeFragmentXiaoEr());

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);


		// The int values themselves are never read; only getAnimatedFraction is used, which runs
		// from 0 to 1 over the duration.
		ValueAnimator animator = ValueAnimator.ofInt(0, 1);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = animation.getAnimatedFraction();
				CommonUtils.setScreenBrightness(mActivity, fraction );
			}
		});
		animator.setDuration(1000);
		animator.start();
	}
	@Override
	public void onBackPressed() {
		// Passes -1f instead of a fraction. Back press, which the title bar's left button also
		// triggers, finishes without calling super.
		CommonUtils.setScreenBrightness(this, -1f);
		finish();
	}

	/**
	 * Initialized at declaration, so it is ready before setupContent hands it to the adapter.
	 */
	private String[] tabTitles={"会员推荐者","店小二"};
	private ViewPager viewPager;
	private TabLayout tabLayout;
	private TabPagerAdapter pagerAdapter;
	private List<Fragment> fragments;
	private YJGTitleBar titleBar;

	/**
	 * Serves pages from the prebuilt fragment list. Returning POSITION_NONE makes ViewPager treat
	 * every page as changed whenever notifyDataSetChanged is called.
	 */
	class TabPagerAdapter extends FragmentPagerAdapter {
		private String[] titles;
		private List<Fragment> fragments;
		public TabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
			super(fm);
			this.titles = titles;
			this.fragments = fragments;
		}

		@Override public Fragment getItem(int position) {return fragments.get(position);}

		@Override public int getCount() {return fragments.size();}

		@Override public CharSequence getPageTitle(int position) {return titles[position];}
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

	}

    @Override
    public Object setCallbackData(Object[] args) {
        // Ignores args and returns the container found in initViews; it is null if called before
        // that runs.
        return getFragmentContainer(args);
    }

    public View getFragmentContainer(Object... args) {
        return fragmentContainer;
    }

    FrameLayout fragmentContainer;
}
