/*
 * Builds the home screen from a nested scroll view, a sales outlet list and a title bar. Scrolling
 * fades the title bar's container background in orange according to the offset fraction the scroll
 * view reports. After layout, the list's height is set once to the fragment height minus the title
 * bar container, using the list's tag as a done-once marker. bindViews must run before
 * setupListeners, which reads the bound views.
 */
package com.dratetix.yjg.module.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.YJGBaseFragment;
import com.dratetix.yjg.ui.moduleview.SalesOutletgetListView;
import com.dratetix.yjg.widget.HomeNestedScrollView;
import com.dratetix.yjg.widget.MyCoordinatorLayout;
import com.dratetix.yjg.widget.YJGTitleBar;

public class HomeMainNewFragment extends YJGBaseFragment {
    HomeNestedScrollView mHomeNestedScrollView;
    SalesOutletgetListView salesOutletgetListView;
    YJGTitleBar yjgTitleBar;

    View view;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_home_main_new,container,false);
        bindViews();
        // Depends on bindViews having filled the three view fields.
        setupListeners();
        return view;
    }

    private void setupListeners() {
        // The reported fraction scales only the alpha of orange; for example, 0.5 on a fully
        // opaque orange gives alpha 127.
        mHomeNestedScrollView.setOnOffsetChanged(new HomeNestedScrollView.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(MyCoordinatorLayout coordinatorLayout, float oritation) {
                ((View)yjgTitleBar.getParent()).setBackgroundColor(changeAlpha(getResources().getColor(R.color.orange),oritation));
            }
        });
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The tag starts null, so the height is applied on the first layout pass;
                        // setting it to "0" skips later passes, although the listener stays
                        // registered.
                        if (salesOutletgetListView.getTag() == null) {
                            View view = (View) yjgTitleBar.getParent();
                            // For example, a 1920-pixel fragment with a 200-pixel title container
                            // gives the list 1720 pixels.
                            salesOutletgetListView.setListHeight(HomeMainNewFragment.this.view.getHeight() - view.getHeight());
                            salesOutletgetListView.setTag("0");
                        }

                    }
                });
    }


    private void bindViews() {
        mHomeNestedScrollView = (HomeNestedScrollView) view.findViewById(R.id.home_nestedScrollView);
        salesOutletgetListView = (SalesOutletgetListView) view.findViewById(R.id.salesOutletgetListView);
        yjgTitleBar = (YJGTitleBar) view.findViewById(R.id.titleBar);
    }

    /**
     * Keeps the red, green and blue channels and multiplies only the alpha; the int cast
     * truncates, so alpha 255 times 0.5 gives 127. Fractions outside 0 to 1 produce alpha values
     * outside the usual range.
     */
    public int changeAlpha(int color, float fraction) {
        int changeBgAlpha = (int) (Color.alpha(color) * fraction);
        int changeBgRed = Color.red(color);
        int changeBgGreen = Color.green(color);
        int changeBgBlue = Color.blue(color);
        return Color.argb(changeBgAlpha, changeBgRed, changeBgGreen, changeBgBlue);
    }

}
