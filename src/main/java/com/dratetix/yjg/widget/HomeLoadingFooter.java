/*
 * Renders the bottom row of a list in one of five states: all panels hidden, a loading indicator
 * with hint, an end-of-list message, a network-error message, or the whole footer gone. setState
 * is the single switch point. For the loading, end and error states it inflates that state's
 * ViewStub panel the first time the state is entered, hides the other panels and applies hint text
 * and colors from the setters. Setters therefore take effect only the next time their state is
 * entered. The FooterView callbacks each forward to setState with a fixed State, and after a state
 * change the first laid-out height is cached in viewHeight and passed to an
 * OnHeightMeasuredListener.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;
import com.github.jdsjlzx.view.SimpleViewSwitcher;

public class HomeLoadingFooter extends RelativeLayout implements FooterView {

    public enum State {
        Normal /**正常*/, NoMore /**没有更多*/, Loading /**正在加载*/, NullData/**数据为空*/, NetWorkError/**网络错误*/
    }

    /**
     * Starts as Normal, which setState treats as already current, so a first call with Normal
     * changes nothing.
     */
    protected State state = State.Normal;

    private View loadingView;
    private TextView loadingText;
    private int progressStyle;
    private int indicatorColor;

    private View endView;
    private TextView mTheEndText;

    private View networkErrorView;
    private TextView networkErrorText;

    private SimpleViewSwitcher progressSwitcher;

    /**
     * Custom hints; when null or empty, setState falls back to the list_footer_* string resources.
     */
    private String loadingHint, noMoreHint, noNetworkHint;

    /**
     * Stays zero until a layout pass after some setState call records the footer height; while it
     * is zero, every setState call registers another one-shot layout listener.
     */
    private int viewHeight = 0;

    /**
     * Holds a color resource id, not a color value; setState resolves it with
     * ContextCompat.getColor each time a hint is shown.
     */
    private int hintTextColor = R.color.app_theme_color;

    private OnHeightMeasuredListener loadDownHeightListener;

    public void setmLoadDownHeightListener(OnHeightMeasuredListener listener) {
        this.loadDownHeightListener = listener;
    }

    public interface OnHeightMeasuredListener {
        void onHeightMeasured(int height);
    }

    public HomeLoadingFooter(Context context) {
        super(context);
        init();
    }

    public HomeLoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeLoadingFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates the layout holding the three ViewStubs into this view. The showLoading call goes
     * through showError to setState(Normal), which returns at the equality check because state
     * already starts as Normal, so no panel changes and no height listener is registered here.
     */
    public void init() {
        inflate(getContext(), R.layout.layout_recyclerview_myfooter, this);
        // Passing a null listener still marks the view clickable, so taps on the footer are
        // consumed with no handler.
        setOnClickListener(null);
        showLoading();
        // The indicator color is stored already resolved to a color value, unlike hintTextColor,
        // which stays a resource id.
        indicatorColor = ContextCompat.getColor(getContext(), R.color.app_theme_color);
        // Style 0 selects an AVLoadingIndicatorView in createIndicatorView; only -1 selects the
        // platform ProgressBar.
        progressStyle = 0;
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CommonUtils.debug("getmFootViewHeight87-->" + getMeasuredHeight() + (getVisibility() == View.VISIBLE));
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSpec = getMeasuredWidth();
        int childHeightSpec = getMeasuredWidth();

        // Children are measured to exactly this view's measured width.
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeightSpec, MeasureSpec.AT_MOST));
    }


    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    public void setNoNetWorkHint(String hint) {
        noNetworkHint = hint;
    }

    /**
     * Expects a resolved color value, which is passed straight to the indicator view.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    /**
     * Expects a color resource id (see hintTextColor); the new color shows the next time a state
     * with hint text is entered.
     */
    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
    }

    /**
     * Also takes a color resource id, resolved immediately.
     */
    public void setViewBackgroundColor(int color) {
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Read only when Loading is entered and a fresh indicator is built; -1 means the platform
     * ProgressBar, and any other value is passed on as the indicator id.
     */
    public void setProgressStyle(int style) {
        progressStyle = style;
    }

    public State getState() {
        return state;
    }

    public void setState(State status) {
        setState(status, true);
    }

    /**
     * Builds a new indicator view on every call; the Loading branch clears the switcher's children
     * before adding it, so the previous indicator is dropped.
     */
    private View createIndicatorView(int indicatorId) {
        if (indicatorId == -1) {
            return new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        } else {
            AVLoadingIndicatorView indicatorView = (AVLoadingIndicatorView)
                    LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_view, null);
            indicatorView.setIndicatorId(indicatorId);
            indicatorView.setIndicatorColor(indicatorColor);
            return indicatorView;
        }
    }

    @Override
    public void showLoading() {
        showError();
    }

    @Override
    public void showNoMore() {
        setState(State.Loading);
    }

    @Override
    public void showError() {
        setState(State.Normal);
    }

    @Override
    public void hideFooter() {
        setState(State.NoMore);
    }

    @Override
    public void showRetry() {
        setState(State.NullData);
    }

    @Override
    public View getFootView() {
        return this;
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * 设置状态
     *
     * @param status
     * @param showView 是否真的去显示view
     */
    public void setState(State status, boolean showView) {
        // Re-entering the current state returns here, so a second call for the same state with a
        // different showView value has no effect.
        if (state == status) {
            return;
        }
        state = status;
        CommonUtils.debug(status + "<--setState151-->" + (getVisibility() == View.VISIBLE));
        switch (status) {
            // Normal hides all three panels but leaves the footer's own visibility untouched.
            case Normal:
                setOnClickListener(null);
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (endView != null)
                    endView.setVisibility(View.GONE);
                if (networkErrorView != null)
                    networkErrorView.setVisibility(View.GONE);

                break;
            case Loading: {
                setOnClickListener(null);
                if (endView != null) {
                    endView.setVisibility(View.GONE);
                }
                if (networkErrorView != null)
                    networkErrorView.setVisibility(View.GONE);
                // A ViewStub removes itself from the hierarchy once inflated, so the stub is
                // looked up only on first entry and the inflated panel is cached for later calls.
                if (loadingView == null) {
                    loadingView = ((ViewStub) findViewById(R.id.loading_viewstubmy)).inflate();
                    progressSwitcher = (SimpleViewSwitcher) loadingView.findViewById(R.id.loading_progressbar);
                    loadingText = (TextView) loadingView.findViewById(R.id.loading_text);
                }
                // With showView false the panel is still inflated and filled with text but kept
                // GONE.
                loadingView.setVisibility(showView ? View.VISIBLE : View.GONE);
                progressSwitcher.setVisibility(View.VISIBLE);
                progressSwitcher.removeAllViews();
                progressSwitcher.addView(createIndicatorView(progressStyle));
                loadingText.setText(TextUtils.isEmpty(loadingHint) ? getResources().getString(R.string.list_footer_loading) : loadingHint);
                loadingText.setTextColor(ContextCompat.getColor(getContext(), hintTextColor));
            }
            break;
            case NullData: {
                // Only NoMore sets the footer back to VISIBLE; after NullData, the other states
                // change the panels while the footer itself stays GONE.
                setVisibility(View.GONE);
                break;
            }
            case NoMore: {
                setVisibility(View.VISIBLE);
                setOnClickListener(null);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                // Same lazy-inflation pattern with the end stub; the VISIBLE set in the else
                // branch is then overridden by the showView check below.
                if (endView == null) {
                    endView = ((ViewStub) findViewById(R.id.end_viewstubmy)).inflate();
                    mTheEndText = (TextView) endView.findViewById(R.id.loading_end_text);
                } else {
                    endView.setVisibility(View.VISIBLE);
                }
                endView.setVisibility(showView ? View.VISIBLE : View.GONE);
                CommonUtils.debug("mTheEndView" + (endView.getParent() instanceof RelativeLayout) + (endView.getParent().getParent() instanceof LinearLayout) + (endView.getParent() instanceof FrameLayout));
                mTheEndText.setText(TextUtils.isEmpty(noMoreHint) ? getResources().getString(R.string.list_footer_end) : noMoreHint);
                mTheEndText.setTextColor(ContextCompat.getColor(getContext(), hintTextColor));
                break;
            }
            case NetWorkError: {
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
                if (endView != null)
                    endView.setVisibility(View.GONE);
                if (networkErrorView == null) {
                    networkErrorView = ((ViewStub) findViewById(R.id.network_error_viewstubmy)).inflate();
                    networkErrorText = (TextView) networkErrorView.findViewById(R.id.network_error_text);
                } else {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
                networkErrorView.setVisibility(showView ? View.VISIBLE : View.GONE);
                networkErrorText.setText(TextUtils.isEmpty(noNetworkHint) ? getResources().getString(R.string.list_footer_network_error) : noNetworkHint);
                networkErrorText.setTextColor(ContextCompat.getColor(getContext(), hintTextColor));

            }
            break;
        }
        // The listener removes itself on its first global layout, stores getHeight() and notifies
        // loadDownHeightListener. If the recorded height is still 0, for example while the footer
        // is GONE, the next setState call registers a new listener.
        if (viewHeight == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    viewHeight = getHeight();
                    if (loadDownHeightListener != null) {
                        loadDownHeightListener.onHeightMeasured(viewHeight);
                    }
                    CommonUtils.debug("getmFootViewHeight301-->" + viewHeight);
                }
            });
        }
    }

}
