/*
 * Shows a list of AdvertItems as an endlessly swiping image carousel, with a row of dot indicators
 * along the bottom, and advances it every three seconds. setItems resets the content: it stops
 * playback, builds the pager and indicator row once, installs a new adapter, centres the pager on
 * a multiple of the item count and restarts playback. Every page position maps to an item by
 * position modulo the item count, and both the adapter and the dot update rely on that. Playback
 * pauses while a finger is down, on detach and when the window is GONE; it resumes on release, on
 * attach and when the window is VISIBLE.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.data.bean.AdvertItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.reflect.Field;
import java.util.LinkedList;

public class AdvertLayout extends FrameLayout {

    public interface OnPagerClickListener {
        void onItemClick(AdvertItem item);
    }

    /**
     * Filled by setItems from the caller's list. The adapter and the page listener read it by
     * index on every call, so it must keep the items the current adapter was built for.
     */
    private LinkedList<AdvertItem> advertItems = new LinkedList<>();
    ViewPager viewPager;
    LinearLayout indicatorLayout;
    OnPagerClickListener clickListener;
    /**
     * Touch-down coordinates, which dispatchTouchEvent uses to measure the drag direction.
     */
    int downX;
    int downY;
    int pointSize;
    int pointSpacing;
    int indicatorGravity;
    GradientDrawable normalDot;
    GradientDrawable selectedDot;
    Context context;
    /**
     * True while autoScrollTask is posted; it changes only through setPlaying.
     */
    boolean playing;

    public AdvertLayout(Context context) {
        this(context, null);
    }

    public AdvertLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Both dots are circles, because the corner radius equals the size; they differ only in
        // fill colour.
        pointSize = (int) context.getResources().getDimension(R.dimen.common_advert_point_size);
        pointSpacing = (int) context.getResources().getDimension(R.dimen.common_advert_point_spacing);
        indicatorGravity = Gravity.CENTER;
        normalDot = new GradientDrawable();
        normalDot.setSize(pointSize, pointSize);
        normalDot.setCornerRadius(pointSize);
        normalDot.setColor(Color.WHITE);
        selectedDot = new GradientDrawable();
        selectedDot.setSize(pointSize, pointSize);
        selectedDot.setCornerRadius(pointSize);
        selectedDot.setColor(0xFFFF6F00);
    }

    private void setupViews(Context context, int Width, int Height) {
        // Builds the pager and indicator row on the first call only; later calls with other sizes
        // leave the existing views and their size unchanged.
        if (viewPager == null || indicatorLayout == null) {
            // A positive width and height select a plain ViewPager laid out at exactly that size.
            // Otherwise an AdvertViewPagerView is used, and the values are still passed unchanged
            // as its layout params.
            if (Width > 0 && Height > 0) {
                viewPager = new ViewPager(context);
            } else {
                viewPager = new AdvertViewPagerView(context);
            }
            FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(Width, Height);
            indicatorLayout = new LinearLayout(context);
            indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams indicatorParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            indicatorLayout.setGravity(indicatorGravity);
            indicatorLayout.setPadding(pointSpacing, pointSpacing, pointSpacing, pointSpacing);
            // The indicator row spans the full width and sits over the bottom edge of the pager,
            // since both are children of this FrameLayout.
            indicatorParams.gravity = Gravity.BOTTOM;
            addView(viewPager, pagerParams);
            addView(indicatorLayout, indicatorParams);

            hookScroller();

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    NBSEventTraceEngine.onPageSelectedEnter(position, this);
                    if (indicatorLayout != null && indicatorLayout.getChildCount() > 0) {
                        // Maps the virtual page to its dot: with 3 items, page 9001 gives 9001 % 3
                        // = 1, the second dot.
                        position = position % advertItems.size();
                        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                            ((ImageView) indicatorLayout.getChildAt(i)).setImageDrawable(i == position ? selectedDot : normalDot);
                        }
                    }
                    NBSEventTraceEngine.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    class FixedDurationScroller extends Scroller {
        /**
         * Fixed scroll time in milliseconds; both startScroll overloads ignore any requested
         * duration and use this value instead.
         */
        private int duration = 500;

        public FixedDurationScroller(Context context) {
            super(context);
        }

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    // Replaces the ViewPager's private scroller so page changes use a fixed duration
    private void hookScroller() {
        // Only a plain ViewPager gets the field lookup, because getDeclaredField searches the
        // runtime class alone. Any exception is printed, and the pager then keeps its default
        // scroller.
        try {
            Class<?> viewpager = viewPager.getClass();
            if (!viewPager.getClass().equals(AdvertViewPagerView.class)) {
                Field scroller = viewpager.getDeclaredField("mScroller");
                scroller.setAccessible(true);
                FixedDurationScroller scroller1 = new FixedDurationScroller(getContext(), new AccelerateDecelerateInterpolator());
                scroller.set(viewPager, scroller1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnPagerClickListener(OnPagerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Created on the thread that constructs the view, so autoScrollTask runs on that thread;
     * setPlaying(false) clears all of this handler's callbacks and messages.
     */
    private Handler handler = new Handler();
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page and reposts itself, so the carousel moves every 3000 ms until the
            // callbacks are removed.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.postDelayed(this, 3000);
        }
    };

    public synchronized void setPlaying(boolean playing) {
        // Acts only on a real change of state, so repeated start calls never post the task twice.
        // A count above 2 occurs only when the adapter reports Integer.MAX_VALUE, so playback
        // starts only with at least two items.
        if (!this.playing && playing) {
            if (viewPager != null &&
                    viewPager.getAdapter() != null &&
                    viewPager != null &&
                    viewPager.getAdapter().getCount() > 2) {
                handler.postDelayed(autoScrollTask, 3000);
                this.playing = true;
            }
        } else if (this.playing && !playing) {
            handler.removeCallbacksAndMessages(null);
            this.playing = false;
        }
    }

    public int setItems(LinkedList<AdvertItem> items, int width, int height) {
        // Stops playback first, so the task does not advance a pager whose adapter is being
        // replaced.
        setPlaying(false);
        advertItems.clear();
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
        // The sizes only take effect on the first call; see setupViews.
        setupViews(context ,width, height);
        if (items != null && items.size() > 0) {
            advertItems.addAll(items);
        }
        // A fresh adapter also brings a fresh view cache, so views built for the old items are
        // never reused.
        viewPager.setAdapter(new AdvertPagerAdapter());
        // With one item the count is 1, so there is no swiping, no dot row and no autoplay; with
        // no items the pager is empty.
        if (advertItems.size() > 1) {
            // Starting at size × 3000 leaves room to swipe backwards and lands on item 0, because
            // that number is a multiple of the size. With 4 items the start is 12000, and 12000 %
            // 4 = 0, which matches the first dot being selected below.
            viewPager.setCurrentItem(advertItems.size() * 3000, false);
            for (int i = 0; i < advertItems.size(); i++) {
                ImageView indicator = new ImageView(getContext());
                LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                indicatorParams.leftMargin = pointSpacing;
                indicatorParams.rightMargin = pointSpacing;
                indicator.setImageDrawable(i == 0 ? selectedDot : normalDot);
                indicatorLayout.addView(indicator, indicatorParams);
            }
            setPlaying(true);
        }
        // Returns how many items were taken: 0 for null or empty input.
        return advertItems.size();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public LinkedList<AdvertItem> getDates(){
        return advertItems;
    }

    private class AdvertPagerAdapter extends PagerAdapter {
        private SparseArray<ImageView> viewCache = new SparseArray<ImageView>();
        private ImageView currentView;

        @Override
        public int getCount() {
            // Fewer than two items give their exact count; two or more give Integer.MAX_VALUE, so
            // the pager never reaches an end.
            return advertItems == null ? 0 : advertItems.size() < 2 ? advertItems.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // One ImageView is cached per item index and reused for every virtual position of that
            // item; with exactly two items it is cached per position modulo four instead, so the
            // previous and next pages get separate views. destroyItem leaves views attached, so a
            // cached view is detached from its current parent before it is added again.
            final int index = position % advertItems.size();
            final int key = advertItems.size() == 2 ? position % 4 : index;
            currentView = viewCache.get(key);
            if (currentView == null) {
                currentView = new ImageView(container.getContext());
                currentView.setLayoutParams(new ViewPager.LayoutParams());
                currentView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewCache.put(key, currentView);
                // The listener captures index once. It stays correct on reuse because each cache
                // key always maps to the same item index.
                currentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (clickListener != null) {
                            clickListener.onItemClick(advertItems.get(index));
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            // The image is loaded again every time a page is instantiated, including when a cached
            // view is reused.
            Glide.with(GwtKeyApp.getGlobalContext())
                    .load(CommonUtils.formatImageUrl(advertItems.get(index).getImgUrl()))
                    .into(currentView);
            ViewParent parent = currentView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(currentView);
            }
            container.addView(currentView);
            return currentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // On touch down, the parent is kept from intercepting so the pager receives the
                // gesture, and playback pauses while the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPlaying(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int dx = moveX - downX;
                int dy = moveY - downY;
                // Horizontal drags keep the parent out and vertical ones release it. Example: dx
                // 30 and dy 50 give 60 > 50, so the pager keeps the gesture; dx 20 and dy 50 give
                // 40 > 50, which is false, so the parent may take it.
                getParent().requestDisallowInterceptTouchEvent(Math.abs(dx) * 2 > Math.abs(dy));
                setPlaying(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Playback resumes when the finger lifts or the gesture is cancelled; setPlaying
            // ignores this if playback cannot start.
            case MotionEvent.ACTION_UP:
                setPlaying(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Playback starts here only if items were already set with two or more entries.
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // INVISIBLE leaves playback as it is; only GONE and VISIBLE change it.
        if (visibility == GONE) {
            setPlaying(false);
        } else if (visibility == VISIBLE) {
            setPlaying(true);
        }
        super.onWindowVisibilityChanged(visibility);
    }
}
