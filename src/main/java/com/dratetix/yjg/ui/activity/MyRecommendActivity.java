/*
 * Shows two pages, UnBindBusinessFragment and BindBusinessFragment, in a ViewPager, with two tab
 * labels and an underline indicator. The indicator's width is the screen width divided by the
 * number of fragments, and translation moves it as the pager scrolls. Selecting a page, by swiping
 * or by tapping a label, recolours both labels and scales the active one to 1.2 times its size.
 * ButterKnife binds the views in onCreate, which must happen before initViews uses them.
 */
package com.dratetix.yjg.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.BindBusinessFragment;
import com.dratetix.yjg.ui.fragment.UnBindBusinessFragment;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

/**
 * 我的推荐
 */
@NBSInstrumented
public class MyRecommendActivity extends BaseNewActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    YJGTitleBar titleBar;
    @BindView(R.id.unBindTv)
    TextView unBindTv;
    @BindView(R.id.bindTv)
    TextView bindTv;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * List order fixes the tab indices: 0 is the unbound fragment and 1 the bound one, matching
     * selectTab and onClick.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Indicator width in pixels, one slot per fragment.
     */
    private int indicatorWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleBar.setTitle("推荐的会员");

        // A zero duration makes the unbound label start at the selected scale, since page 0 is
        // shown first.
        ViewPropertyAnimator.animate(unBindTv).scaleX(1.2f).setDuration(0L);
        ViewPropertyAnimator.animate(unBindTv).scaleY(1.2f).setDuration(0L);
        unBindTv.setOnClickListener(this);
        bindTv.setOnClickListener(this);

        fragments = new ArrayList<>();
        fragments.add(new UnBindBusinessFragment());
        fragments.add(new BindBusinessFragment());

        // For example, a 1080-pixel-wide display with two fragments gives a 540-pixel indicator.
        indicatorWidth = getWindowManager().getDefaultDisplay().getWidth() / fragments.size();

        //设置indictator的宽度
        viewLine.getLayoutParams().width = indicatorWidth;
        viewLine.requestLayout();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveIndicator(position, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                selectTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Places the indicator at its slot plus the scroll offset divided by the number of fragments.
     * With width 540 on a 1080-pixel display, leaving page 0 with 540 pixels of offset gives 0 +
     * 540/2 = 270. The division is integer division, and the zero duration applies the move
     * instantly.
     */
    private void moveIndicator(int position, int positionOffsetPixels) {
        float traslationX = indicatorWidth * position + positionOffsetPixels / fragments.size();
        ViewPropertyAnimator.animate(viewLine).translationX(traslationX).setDuration(0L);
    }

    private void selectTab(int position) {
        if (position == 0) {//未绑定
            selectUnBindTab();
        } else if (position == 1) {//已绑定
            selectBindTab();
        }
    }

    /**
     * Gives the bound label the active colour and animates it to 1.2 scale over 200 ms, while the
     * unbound label returns to normal scale. selectUnBindTab mirrors this for the other label.
     */
    private void selectBindTab() {
        bindTv.setTextColor(Color.parseColor("#4ec8c7"));
        unBindTv.setTextColor(Color.parseColor("#e5e5e5"));
        ViewPropertyAnimator.animate(bindTv).scaleX(1.2f).setDuration(200L);
        ViewPropertyAnimator.animate(bindTv).scaleY(1.2f).setDuration(200L);
        ViewPropertyAnimator.animate(unBindTv).scaleX(1.0f).setDuration(200L);
        ViewPropertyAnimator.animate(unBindTv).scaleY(1.0f).setDuration(200L);
    }

    private void selectUnBindTab() {
        unBindTv.setTextColor(Color.parseColor("#4ec8c7"));
        bindTv.setTextColor(Color.parseColor("#e5e5e5"));
        ViewPropertyAnimator.animate(unBindTv).scaleX(1.2f).setDuration(200L);
        ViewPropertyAnimator.animate(unBindTv).scaleY(1.2f).setDuration(200L);
        ViewPropertyAnimator.animate(bindTv).scaleX(1.0f).setDuration(200L);
        ViewPropertyAnimator.animate(bindTv).scaleY(1.0f).setDuration(200L);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap restyles the labels and moves the indicator at once, then switches pages. When the
        // page actually changes, onPageSelected applies the same styling again.
        switch (v.getId()) {
            case R.id.unBindTv://未绑定
                selectUnBindTab();
                // The second argument is a pixel offset, so this yields 540*0 + 1/2 = 0 under
                // integer division, which is the start of the first slot.
                moveIndicator(0, 1);
                viewPager.setCurrentItem(0);
                break;
            case R.id.bindTv://已绑定
                selectBindTab();
                moveIndicator(1, 0);
                viewPager.setCurrentItem(1);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
