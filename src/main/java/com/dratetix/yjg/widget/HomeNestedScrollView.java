/*
 * Scroll container for the home screen that shares vertical drags with a nested scrolling child
 * list. For positive dy it takes the whole distance until its own content reaches the bottom. For
 * negative dy it takes the distance only once the child can no longer scroll up. Flings handed up
 * from the child run on a private OverScroller that computeScroll drives frame by frame, and a new
 * touch stops that fling. When a listener is set, every scroll change reports a fraction of the
 * first 400 px scrolled, and reaching the top stops the list's RecyclerView.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.moduleview.SalesOutletgetListView;
import com.bellavio.library.util.SkuUtils;

public class HomeNestedScrollView extends NestedScrollView implements NestedScrollingParent2 {

    /**
     * Separate from NestedScrollView's own scroller; only this class's fling and computeScroll use
     * it.
     */
    private OverScroller scroller;
    HomeHeadView headView;
    SalesOutletgetListView listView;

    public HomeNestedScrollView(@NonNull Context context) {
        this(context,null);
    }

    public HomeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views must exist in the inflated layout under these ids: onMeasure uses headView
        // and the scroll listener uses listView directly.
        headView = (HomeHeadView) findViewById(R.id.home_head_view);
        listView = (SalesOutletgetListView) findViewById(R.id.salesOutletgetListView);
        initScrollListener();
    }



    private int headHeightOffset;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures the head with an unspecified height to get its full natural height.
        headView.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        headHeightOffset = headView.getMeasuredHeight()- 228;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    private void initScrollListener() {
        setOnScrollChangeListener (new OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When the page is back at the top, any scroll still running in the child list's
                // RecyclerView is stopped.
                if(scrollY==0){
                    listView.getRecyclerView().stopScroll();
                }
                if (offsetListener!=null) {
                    // Above 400 px the offset is fixed at 1; otherwise |scrollY| and 400 are
                    // passed to SkuUtils.divide, so scrollY 200 gives 0.5. The first listener
                    // argument is always null.
                    if (getScrollY()>400){
                        offsetListener.onOffsetChanged(null, 1);
                    }else{
                        float offset = (float) SkuUtils.divide(Math.abs(getScrollY()),400);
                        offsetListener.onOffsetChanged(null, offset);
                    }
                }
            }
        });
    }

    private OnOffsetChangedListener offsetListener;

    public void setOnOffsetChanged(OnOffsetChangedListener onOffsetChangedListener) {
        offsetListener =onOffsetChangedListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new touch aborts any fling this class started, so the finger takes over at once.
        if (ev.getAction()==MotionEvent.ACTION_DOWN) {
            scroller.abortAnimation();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the private scroller; while it runs, each frame scrolls to its current y and
        // invalidates to request the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Returning false leaves post-fling handling to the child.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY) ;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        boolean dami = false;
        // The parent takes the fling only while its content is not yet scrolled to the bottom,
        // with y bounded between 0 and this view's own height; returning true tells the child the
        // fling was consumed.
        if (getChildAt(0).getHeight() > getScrollY() + getHeight()) {
            scroller.fling(0, getScrollY(),
                    0, (int) velocityY,
                    0, 0,
                    0, getHeight()
            );
            dami = true;
        }
        return dami;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // These typed overloads ignore type and delegate to the untyped NestedScrollView versions.
        return  super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        super.onNestedScrollAccepted(child, target, axes) ;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target) ;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed) ;
    }

    @Override

    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Example: content 3000 px tall, view 1000 px, scrollY 1500; 3000 <= 2500 is false, so the
        // parent consumes all of dy and scrolls itself, and the child gets nothing until the
        // parent reaches its bottom.
        if (dy > 0) {
            boolean hasBottom = getChildAt(0).getHeight() <= getScrollY()+getHeight();
            SkuUtils.printf(hasBottom+"***********aaab********/**"+dy +"******"+type);
            if (!hasBottom) {
                consumed[1] = dy;
                scrollBy(0, dy);
            }
        }else if (dy < 0) {
            // On negative dy the parent consumes it only when the target cannot scroll further up,
            // so the list returns to its own top before the page scrolls back.
            boolean hasTop = ViewCompat.canScrollVertically(target, -1);
            if (!hasTop) {
                consumed[1] = dy;
                scrollBy(0, dy);
            }
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(MyCoordinatorLayout appBarLayout, float verticalOffset);
    }

}
