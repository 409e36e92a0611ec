/*
 * Wraps screen content with three state views (loading, empty and error), which init inflates,
 * tags and adds hidden while each constructor runs. Every other child added through the
 * two-argument addView is recorded in childViews as content, including a layout inflated by
 * setcontentViewId. showState then makes one state view, or all content, visible and hides the
 * rest. The error view's retry button forwards clicks to the listener set with setOnErrorListener.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.listener.OnRefreshListener2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class RootLayout extends RelativeLayout {
    /**
     * Tag values passed to showState; the first three are also set on the state views so that
     * addView can tell them apart from content.
     */
    public static final String LOADING_TAG = "loadingView";
    public static final String EMPTY_TAG = "emptyView";
    public static final String ERROR_TAG = "errorView";
    public static final String CONTENT_TAG = "contentView";


    private OnRefreshListener2 errorListener;
    private LayoutInflater inflater;
    private Context context;
    private RelativeLayout.LayoutParams layoutParams;
    private View errorView;
    private View loadingView;
    private View emptyView;
    private Button retryButton;
    private int contentViewId;
    private View contentView;
    private List<View> childViews;

    public RootLayout(Context context) {
        super(context);
        // Created before init, whose addView calls reach the override below.
        childViews = new ArrayList<>();
        init(context);
    }

    public RootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        childViews = new ArrayList<>();
        init(context);
    }

    public RootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childViews = new ArrayList<>();
        init(context);
    }

    // Children other than the state views are tracked as content.
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        // Only untagged views, or views tagged with something other than the three state tags,
        // count as content; this is why each state view gets its tag before it is added.
        if (child.getTag() == null || (!child.getTag().equals(LOADING_TAG) && !child.getTag().equals(EMPTY_TAG) && !child.getTag().equals(ERROR_TAG))) {
            childViews.add(child);
        }
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The views are inflated with a null parent, so their XML root layout params are dropped
        // and these full-size params size them instead.
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addErrorView();

        addLoadingView();

        addEmptyView();

        layoutParams.addRule(CENTER_IN_PARENT);
    }

    private void addLoadingView() {
        if (loadingView == null) {
            loadingView = inflater.inflate(R.layout.view_loadlayout, null);
            loadingView.setTag(LOADING_TAG);
            loadingView.setVisibility(View.GONE);
            addView(loadingView, layoutParams);
        }
    }
    private void addEmptyView(){
        if (emptyView == null) {
            emptyView = inflater.inflate(R.layout.view_emptylayout, null);
            emptyView.setTag(EMPTY_TAG);
            emptyView.setVisibility(View.GONE);
            addView(emptyView, layoutParams);
        }
    }

    private void addErrorView() {
        if (errorView == null) {
            errorView = inflater.inflate(R.layout.view_errorlayout, null);
            retryButton = (Button) errorView.findViewById(R.id.loadbut);
            // A retry click calls onRefresh only when a listener has been set, wrapped between the
            // trace engine's enter and exit calls.
            retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (errorListener != null) {
                        errorListener.onRefresh();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            errorView.setTag(ERROR_TAG);
            errorView.setVisibility(View.GONE);
            addView(errorView, layoutParams);
        }
    }

    public void showState(String tag) {

        // A tag matching none of the cases leaves every view as it is.
        switch (tag) {
            case LOADING_TAG:
                setContentView(false);
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case EMPTY_TAG:
                setContentView(false);
                emptyView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;
            case ERROR_TAG:
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                setContentView(false);
                loadingView.setVisibility(View.GONE);
                break;
            case CONTENT_TAG:
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                setContentView(true);
                break;
        }

    }


    /**
     * Shows or hides every tracked content child together.
     */
    private void setContentView(boolean b) {
        for (View childView : childViews) {
            childView.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnErrorListener(OnRefreshListener2 listener) {
        errorListener = listener;
    }

    public void setcontentViewId(int contentViewId) {
        this.contentViewId = contentViewId;
        // Inflated with a null parent and added at full size. Being untagged, it joins childViews
        // and stays visible until showState hides it, and each call adds a further view.
        contentView = LayoutInflater.from(context).inflate(contentViewId, null);
        addView(contentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
