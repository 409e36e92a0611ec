/*
 * Shows a two-page introduction pager with a zoom transition, where each page has a full
 * background image and a small jump icon in its bottom-right corner. initView finds the
 * JazzyViewPager, and initData sets the transition and the adapter, so initView has to run first.
 * Tapping the jump icon on any page calls jumpToMain. It saves the current version code and name,
 * each passed through encodeValue, into the "GwkeyPref" preferences, then opens YJGMainActivity
 * and closes this screen.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.AppInfoUtil;
import com.dratetix.yjg.widget.JazzyViewPager;
import com.dratetix.yjg.widget.OutlineContainer;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 描述：引导页
 */
public class GuideActivity extends YJGBaseActivity {

    private JazzyViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initView() {
        viewPager = (JazzyViewPager) findViewById(R.id.jazzy_viewpager);
    }

    @Override
    protected void initData() {
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
        viewPager.setAdapter(new WelcomePagerAdapter());
    }

    private class WelcomePagerAdapter extends PagerAdapter {
        /**
         * getCount uses the length of this array, but the switch below only handles positions 0
         * and 1, so a third image would produce a page with no background or icon.
         */
        private int[] welcomeImages = new int[]{
                R.drawable.welcome1_p,
                R.drawable.welcome2_p
        };

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout imageLayout = new RelativeLayout(getActivity());
            // Places the icon at the bottom right; the bottom margin matches the navigation bar
            // height when there is one, so the icon is not hidden behind it, and is 10 otherwise.
            RelativeLayout.LayoutParams lp_rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp_rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp_rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_rl.rightMargin = 10;
            if (ImmersionBar.hasNavigationBar(GuideActivity.this)) {
                SkuUtils.printf("NAVIGATION_HEIGHT===" + ImmersionBar.getNavigationBarHeight(GuideActivity.this));
                lp_rl.bottomMargin = ImmersionBar.getNavigationBarHeight(GuideActivity.this);
            } else {
                lp_rl.bottomMargin = 10;
            }
            ImageView imageView = new ImageView(getActivity());
            switch (position) {
                case 0:
                    imageLayout.setBackgroundResource(welcomeImages[0]);
                    imageView.setImageResource(R.drawable.icon_jump_01);
                    break;
                case 1:
                    imageLayout.setBackgroundResource(welcomeImages[1]);
                    imageView.setImageResource(R.drawable.icon_jump_02);
                    break;
            }
            /**跳过**/
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToMain();
                }
            });
            imageView.setLayoutParams(lp_rl);
            imageLayout.addView(imageView);
            container.addView(imageLayout, lp_rl);
            // Registers the page with the pager so that destroyItem can find it again through
            // findViewForPosition when it removes the page.
            viewPager.setObjectForPosition(imageLayout, position);
            return imageLayout;
        }

        @Override
        public int getCount() {
            return welcomeImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // When the pager has wrapped a page in an OutlineContainer, the page is that
            // container's first child, so the child is compared instead of the container.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewPager.findViewForPosition(position));
        }
    }


    private void jumpToMain() {
        try {
            Intent intent = new Intent(getActivity(), YJGMainActivity.class);
            // The preferences are written before startActivity; if anything throws, the error is
            // only printed and the guide stays on screen.
            savePref("versionCode", encodeValue(String.valueOf(AppInfoUtil.getVersionCode(GuideActivity.this.getActivity()))));
            savePref("versionName", encodeValue(AppInfoUtil.getVersionName(GuideActivity.this.getActivity())));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores values as strings in the "GwkeyPref" preference file, under the key given.
     */
    private void savePref(String key, String value) {
        PreferenceUtils.setPrefString(getActivity(), "GwkeyPref", key, value);
    }

}
