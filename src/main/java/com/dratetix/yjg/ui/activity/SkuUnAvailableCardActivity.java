/*
 * Shows expired cards in one tab per category, with the categories loaded from the server.
 * onCreate sets up the toolbar and requests the category list. The response fills categories and
 * tabTitles in the same order and then builds the pager, so the page index, tab index and list
 * index all point to the same category. Changing page refreshes the options menu, whose search
 * item opens the card search for the current category with isAvailable set to false.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MyFragmentPagerAdapter;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.SkuCardFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.RechargeCategoryBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 已失效卡卷界面
 */
@Route(path = "/SkuUnAvailableCardActivity/")
public class SkuUnAvailableCardActivity extends BaseNewActivity implements SkuCardFragment.CardStateCallback{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private List<SkuStoreFragmentRoot> fragments;
    /**
     * Filled together with categories in loadCategories and read by position; the pager adapter
     * receives this same list.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    private List<RechargeCategoryBean> categories = new ArrayList<RechargeCategoryBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_card_package);
        initToolbar();
        loadCategories();
    }

    //初始化ToolBar
    private void initToolbar(){
        toolbar = (Toolbar)findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a StringHolder carrying "1" on the default EventBus before going back; the
                // listener set in initViewPager does the same.
                EventBus.getDefault().post(new StringHolder("1"));
                onBackPressed();
            }
        });
    }

    private void initViewPager(){
        // setSupportActionBar can put its own navigation handler on the toolbar, so the posting
        // listener from initToolbar is installed again below.
        this.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StringHolder("1"));
                onBackPressed();
            }
        });
        fragments = new ArrayList<>();
        // One fragment per category, in list order, each created with false as its first argument,
        // the same false the search screen later receives as isAvailable.
        for(int i=0; i<categories.size(); i++){
            fragments.add(SkuCardFragment.newInstance(false,categories.get(i)));
        }
        tabLayout = (TabLayout)findViewById(R.id.id_tabLayout);
        viewPager = (ViewPager)findViewById(R.id.id_vp);
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(C, R.drawable.layout_divider_vertical));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),tabTitles,fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        CommonUtils.d("tabnum==="+tabLayout.getTabCount());
        // Up to four tabs share the width in fixed mode; five or more make the tab strip scroll.
        if(tabLayout.getTabCount()>4){
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Makes the system call onPrepareOptionsMenu again, so the search item follows the
                // selected page.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadCategories() {
        TipDialogHelper.getInstance().showLoading(C, getString(R.string.common_loading_text_load));
        Call<SkuBaseResponse<List<RechargeCategoryBean>>> data = SkuRetrofitManage.getInstance().getHttpServiceConnection().queryCategoryList();
        SkuRetrofitManage.sendRequest(data, new SkuRetrofitManage.RequestCallback<List<RechargeCategoryBean>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<RechargeCategoryBean>>> call, Response<SkuBaseResponse<List<RechargeCategoryBean>>> response) {
                TipDialogHelper.dismissDialog();
                // If reading the response throws, the stack trace is printed and initViewPager is
                // not called, so no tabs are built; categories added before the exception remain
                // in the lists.
                try {
                    for (RechargeCategoryBean bean : response.body().getResData()) {
                        categories.add(bean);
                        tabTitles.add(bean.getName());
                    }
                    initViewPager();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<RechargeCategoryBean>>> call, Throwable t) {
                // On failure only the loading dialog closes; no tabs are created.
                TipDialogHelper.dismissDialog();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_card, menu);
        return true;
    }

    @Override
    public void setHasData(String hasData) {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Before the categories arrive, viewPager is null and the menu stays as inflated. Page 0
        // hides the search item and every other page shows it; the activate item is hidden on
        // every page.
        if(viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                menu.findItem(R.id.action_search).setVisible(false);
                menu.findItem(R.id.action_active).setVisible(false);
            } else {
                menu.findItem(R.id.action_search).setVisible(true);
                menu.findItem(R.id.action_active).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch(item.getItemId()){
            case R.id.action_search:
                //搜索
                ARouter.getInstance().build("/SkuCardSearchActivity/").withBoolean("isAvailable", false)
                        .withSerializable("RechargeCategoryBean", categories.get(viewPager.getCurrentItem())).navigation();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
