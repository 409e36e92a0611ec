/*
 * Snaps a ViewPagerLayoutManager's RecyclerView to the nearest item when scrolling stops and
 * passes page-state and page-selected events to the manager's onPageChangeListener. The
 * autoSetting flag remembers whether the next idle state ends a snap this listener started, in
 * which case it reports the selection instead of snapping again.
 */
package com.dratetix.yjg.vp;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dratetix.yjg.util.CommonUtils;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
    private boolean autoSetting = false;

    @Override
    public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
        super.onScrollStateChanged(mRecyclerView, newState);
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // With any other layout manager the listener only sets the flag and forwards nothing.
        if (!(layoutManager instanceof ViewPagerLayoutManager)) {
            autoSetting = true;
        } else {
            ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) layoutManager;
            ViewPagerLayoutManager.OnPageChangeListener onViewPagerListener = viewPagerLayoutManager.onPageChangeListener;
            if (onViewPagerListener != null) {
                onViewPagerListener.onPageScrollStateChanged(newState);
            }
            // Idle without autoSetting means a user scroll ended: a non-zero offset starts a snap
            // along the orientation, and a zero offset means the item is already centred, so the
            // page is reported at once.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (autoSetting) {
                    //一次无效滚动下需要处理滚动回调
                    if (onViewPagerListener != null) {
                        onViewPagerListener.onPageSelected(viewPagerLayoutManager.getCurrentPosition());
                        CommonUtils.log("mAutoSet",viewPagerLayoutManager.getCurrentPosition() +"");
                    }
                    autoSetting = false;
                } else {
                    int dis = viewPagerLayoutManager.getOffsetToCenter();
                    if (dis != 0) {
                        if (viewPagerLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                            mRecyclerView.smoothScrollBy(0, dis);
                        } else {
                            mRecyclerView.smoothScrollBy(dis, 0);
                        }
                        // Set after smoothScrollBy, so even if starting the snap reports SETTLING
                        // and clears the flag, it is true again when the snap reaches idle.
                        autoSetting = true;
                    } else {
                        //滑动停止状态
                        if (onViewPagerListener != null) {
                            onViewPagerListener.onPageSelected(viewPagerLayoutManager.getCurrentPosition());
                            CommonUtils.log("!mAutoSet",viewPagerLayoutManager.getCurrentPosition() +"");
                        }
                        autoSetting = false;
                    }
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                autoSetting = false;
            }
        }
    }
}
