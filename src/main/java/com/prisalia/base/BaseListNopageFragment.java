/*
 * Shows a paged list in a ListView together with an error/empty layout that offers a reload
 * action. initViews inflates the layout and wires the reload text to reloadPage, which calls
 * loadPage(0). It sets the error layout as the list's empty view, runs the setListHeader and
 * initListView hooks and attaches pageAdapter. It then applies any error image or text that was
 * requested before the views existed. The setError* methods keep their values in pending fields
 * until initViews has found the views.
 */
package com.prisalia.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.prisalia.R;

public abstract class BaseListNopageFragment<T> extends BasePageFragment<T> {
    protected ListView listView;
    private TextView reloadTextView;
    private ImageView errorImageView;
    private RelativeLayout errorLayout;
    private LinearLayout listTopLayout;
    private String pendingMessage = EMPTY_HINT;

    private int pendingMessageRes = -1;
    private int pendingErrorImageRes = -1;

    @Override
    protected void initViews() {
        contentView = View.inflate(activity, R.layout.prisalia_base_fragment_listnopage, null);
        listTopLayout = findView(R.id.base_fragment_listview_top_ll);
        listView = findView(R.id.base_lv);
        errorLayout = findView(R.id.base_error_rl);
        errorImageView = findView(R.id.base_error_iv);
        reloadTextView = findView(R.id.base_reload_tv);
        errorLayout.setVisibility(View.GONE);
        findView(R.id.base_reload_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                reloadPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // setEmptyView lets the ListView show errorLayout whenever the adapter is empty. Setting
        // the adapter right after can make it visible, which is why it is hidden again below until
        // the data changes.
        listView.setEmptyView(errorLayout);
        setListHeader(listView);
        initListView(listView);
        listView.setAdapter(pageAdapter);
        if(pendingErrorImageRes != -1) {
            setErrorImage(pendingErrorImageRes);
        }

        if(pendingMessageRes != -1) {
            setErrorText(pendingMessageRes);
        }

        // This runs after the resource-based text, so a pending string message replaces a pending
        // text resource.
        if(pendingMessage != null && !TextUtils.isEmpty(pendingMessage)) {
            setErrorMessage(pendingMessage);
        }
        errorLayout.setVisibility(View.GONE);
        setTopLayout(listTopLayout);
        onFirstLoad();
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void setLoading(boolean loading) {
    }

    @Override
    protected void setTopLayout(LinearLayout layout) {
        super.setTopLayout(layout);
    }

    /**
     * 设置分页listview的头部
     */
    protected void setListHeader(ListView listView2) {

    }

    protected void initListView(ListView listView) {

    }

    protected void reloadPage() {
        // loadPage(0) restarts at the first page; dataList is cleared when that page's data is
        // applied.
        loadPage(0);
    }

    protected final void setErrorImage(int resId) {
        // Before initViews the view is still null, so the id is stored and applied there; -1 marks
        // that no image is pending.
        if(errorImageView == null) {
            pendingErrorImageRes = resId;
        } else {
            errorImageView.setImageResource(resId);
        }
    }

    protected final void setErrorText(int resId) {
        if(errorImageView == null) {
            pendingMessageRes = resId;
        } else {
            reloadTextView.setText(resId);
        }
    }

    protected final void setErrorMessage(String message) {
        if(errorImageView == null) {
            pendingMessage = message;
        } else {
            reloadTextView.setText(message);
        }
    }

    protected void setErrorView(View view) {
        // Replaces everything in the error layout with the given view. addView gives the child
        // RelativeLayout params, creating or converting them as needed, so the cast holds; the
        // width is then forced to match the parent.
        errorLayout.removeAllViews();
        errorLayout.addView(view);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)view.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    int loadCount = 0;
}
