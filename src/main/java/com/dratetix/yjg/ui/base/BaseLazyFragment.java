package com.dratetix.yjg.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A fragment that fills its view only when it is first shown to the user (a page of a pager
 * loads when selected, not when created). Subclasses put that work in {@link #onLazyInitView}
 * (or in initViews/initView, which it leads to).
 */
public class BaseLazyFragment extends Fragment {

    private View rootView;
    private Bundle savedState;
    private boolean viewCreated;
    private boolean lazyInitDone;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        savedState = savedInstanceState;
        viewCreated = true;
        lazyInitDone = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyInit();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        rootView = null;
        super.onDestroyView();
    }

    private void tryLazyInit() {
        if (viewCreated && !lazyInitDone && isResumed() && getUserVisibleHint() && !isHidden()) {
            lazyInitDone = true;
            onLazyInitView(savedState, rootView);
        }
    }

    /** Called once per view, the first time the fragment is visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState, View rootView) {
        initViews(savedInstanceState, rootView);
    }

    public void initViews(Bundle savedInstanceState, View view) {
        initView(savedInstanceState, view);
    }

    public void initView(Bundle savedInstanceState, View view) {
    }
}
