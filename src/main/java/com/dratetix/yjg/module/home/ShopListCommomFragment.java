/*
 * Shows a paged list of shops for one business category, with a drop-down panel for picking a
 * sub-category. Setup wires the views and then fetches all categories. That reply fills the
 * category list, with either every category behind an added "all" entry or only the named category
 * and its children; it then picks the starting category id, requests the first page of shops and
 * builds the menu inside the pop-up panel. Each shop reply is filtered and appended to one shared
 * list that backs the adapter. Picking a menu entry resets paging and reloads, and scrolling near
 * the end requests the next page.
 */
package com.dratetix.yjg.module.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.adapter.HeaderViewRecyclerAdapter;
import com.dratetix.yjg.adapter.ShopItemAdapter;
import com.dratetix.yjg.adapter.ShopListMenuAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.listener.EndlessRecyclerOnScrollListener;
import com.dratetix.yjg.module.search.TotalSearchActivity;
import com.dratetix.yjg.ui.base.BaseLazyFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.baselib.util.ActivityUtils;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.SalesAllCategoryList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.SalesBeanPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShopListCommomFragment extends BaseLazyFragment {

    /**
     * Bundle key under which newInstance stores the category name that onCreate reads back.
     */
    private static final String ARG_CATEGORY_KEY = "param1";

    /**
     * Must be non-null once the views are set up, because several paths call equals on it; the
     * fragment therefore needs this argument, as newInstance supplies.
     */
    private String category;
    private RecyclerView menuRecycler;
    private ShopListMenuAdapter menuAdapter;
    LinearLayout searchBar;
    LinearLayout searchBack;
    LinearLayout sortingLayout;
    FrameLayout maskView;
    FrameLayout popView;
    private TextView sortingText;
    private ImageView sortingArrow;
    /**
     * Sent as the page size and also used as the threshold: a reply shorter than this is treated
     * as the last page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Passed as the third argument to CommonUtils.getCoordinateRange along with the current
     * latitude and longitude.
     */
    private static final double SEARCH_RADIUS = 20.0;
    private HeaderViewRecyclerAdapter headerAdapter;
    private ShopItemAdapter shopAdapter;
    EndlessRecyclerOnScrollListener scrollListener;
    private View footerView;

    private RecyclerView shopRecycler;
    LinearLayoutManager layoutManager;
    /**
     * Holds the entries shown in the category menu; list positions match menu positions, which the
     * item click relies on when it indexes back into this list.
     */
    List<SalesAllCategoryList> categories = new ArrayList<>();
    private Context context;

    private CustomEmptyView emptyView;
    /**
     * 返回一个实例
     *
     * @param categoryName 类目名称
     * @return 商家列表
     */
    public static ShopListCommomFragment newInstance(String categoryName) {
        ShopListCommomFragment fragment = new ShopListCommomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_KEY, categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    public ShopListCommomFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is kept for building layout managers, loading animations and showing the
        // loading dialog in later callbacks.
        context = getContext();
        if (getArguments() != null) {
            category = getArguments().getString(ARG_CATEGORY_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shop_list_commom, container, false);
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        // The shop list must be set up before the sorting bar and the category request, because
        // those use the panel, mask and adapter created there.
        initEmptyView(view);
        initSearchBar(view);
        initShopList(view);
        initSortingBar(view);
        loadCategories();
    }

    private void initEmptyView(View view) {
        emptyView = (CustomEmptyView) view.findViewById(R.id.empty_layout);
        emptyView.setEmptyImage(R.mipmap.icon_noneshop);
        emptyView.setEmptyText("没有合适的商家.");
        emptyView.setVisibility(View.VISIBLE);
    }

    private void initSearchBar(View view) {
        searchBar = (LinearLayout) view.findViewById(R.id.search_bar);
        searchBack = (LinearLayout) view.findViewById(R.id.searchBack);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the search screen by package and class name rather than by an Intent
                // built here.
                ActivityUtils.launchActivity(getActivity().getPackageName(), TotalSearchActivity.class.getName());
            }
        });
        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private void initSortingBar(View view) {
        sortingLayout = (LinearLayout) view.findViewById(R.id.default_sorting_layout);
        sortingText = (TextView) view.findViewById(R.id.default_sorting_text);
        sortingArrow = (ImageView) view.findViewById(R.id.default_sorting_arrow);
        sortingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar toggles the panel: with menu 0 already open a second tap closes it,
                // otherwise it opens with menu 0.
                if (selectedMenu == 0) {
                    hideFilterPanel();
                } else {
                    showFilterPanel(0);
                }
            }
        });
        // With the "全部" category the label reads "全部分类"; for any other category the label is this
        // fixed string, not the category name, until a menu item replaces it.
        if (category.equals("全部")) {
            sortingText.setText("全部分类");
        } else {
            sortingText.setText("美食");
        }
    }

    private void initShopList(View view) {
        // 分类筛选浮层
        maskView = (FrameLayout) view.findViewById(R.id.employ_mask_view);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFilterPanel();
            }
        });
        popView = (FrameLayout) view.findViewById(R.id.employ_pop_view);
        popView.setVisibility(View.GONE);

        // 分类商家列表
        shopRecycler = (RecyclerView) view.findViewById(R.id.employ_content_view);
        layoutManager = new LinearLayoutManager(context);
        shopRecycler.setLayoutManager(layoutManager);
        shopAdapter = new ShopItemAdapter(shopRecycler, shops);
        // The shop adapter is wrapped so a footer can be added; the wrapper, not the shop adapter,
        // is what the RecyclerView gets.
        headerAdapter = new HeaderViewRecyclerAdapter(shopAdapter);
        // Needs shopRecycler as the inflate parent and headerAdapter to attach to, so it must run
        // after both are created.
        initFooter();
        shopRecycler.setAdapter(headerAdapter);
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The page count passed in is ignored; the fragment's own pageIndex is advanced
                // and sent. The footer shown here is hidden again when the reply is handled.
                pageIndex += 1;
                loadShops();
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNearTop() {

            }
        };
        shopRecycler.addOnScrollListener(scrollListener);
    }

    private void initCategoryMenu() {
        menuRecycler = new RecyclerView(context);
        menuRecycler.setLayoutManager(new LinearLayoutManager(context));
        menuAdapter = new ShopListMenuAdapter(menuRecycler, categories);
        menuRecycler.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // Position 0 is either the synthetic "全部分类" entry (id 0) or, for a named category,
                // the parent category itself.
                sortingText.setText(categories.get(position).getName());
                menuAdapter.setSelectedIndex(position);
                hideFilterPanel();
                // Only the synthetic "all" entry maps to an empty id, so no category filter is
                // sent; the parent entry of a named category keeps its real id.
                if (category.equals("全部") && position == 0) {
                    categoryId = "";
                } else {
                    // The id is turned into the string form the request expects by concatenating
                    // with an empty string.
                    categoryId = categories.get(position).getId() + "";
                }
                // The new category starts from page 1. The shared list, the adapter and the scroll
                // listener are all cleared before the request, so results from the old category
                // are not mixed in.
                pageIndex = 1;
                shops.clear();
                shopAdapter.clearAll();
                scrollListener.resetState();
                loadShops();
            }
        });
        // The menu lives inside popView, so it appears and disappears with the filter panel.
        popView.addView(menuRecycler);
    }

    // =============分类菜单筛选部分================

    private int selectedMenu = -1;

    private void hideFilterPanel() {
        // Closing an already closed panel does nothing, so the mask and the menu click can both
        // call this freely.
        if (selectedMenu != -1) {
            sortingText.setTextColor(Color.BLACK);
            sortingArrow.setImageResource(R.mipmap.down_arrow);
            popView.setVisibility(View.GONE);
            popView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_out));
            maskView.setVisibility(View.GONE);
            selectedMenu = -1;
        }
    }

    private void showFilterPanel(int menu) {
        // The panel and mask are only shown and animated in when it was closed; switching menus
        // while open just updates the styling below.
        if (selectedMenu == -1) {
            popView.setVisibility(View.VISIBLE);
            popView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_in));
            maskView.setVisibility(View.VISIBLE);
        }
        selectedMenu = menu;
        sortingText.setTextColor(ContextCompat.getColor(context, R.color.menu_blue_color));
        sortingArrow.setImageResource(R.mipmap.up_arrow_sel);
    }

    private void initFooter() {
        //初始化加载过更多控件
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mall_home_footer,
                shopRecycler, false);
        headerAdapter.addFooterView(footerView);
        // The footer starts hidden and is shown only while a further page is loading.
        footerView.setVisibility(View.GONE);
    }

    /**
     * The same list instance is handed to ShopItemAdapter and is only ever cleared or appended to,
     * never reassigned, so the adapter keeps seeing its contents.
     */
    private List<HomeShopBean.ListBean> shops = new ArrayList<>();
    /**
     * One-based page number: reset to 1 on a category change and raised by one for each load-more.
     */
    private int pageIndex = 1;
    /**
     * An empty value means no category filter; otherwise it holds the chosen category id as text.
     */
    private String categoryId = "";
    private int[] salesOutletTypes = new int[]{1};

    private void loadCategories() {// 获取所有分类
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .getAllCategory(), new SkuRetrofitManage.RequestCallback<List<SalesAllCategoryList>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<SalesAllCategoryList>>> call, Response<SkuBaseResponse<List<SalesAllCategoryList>>> response) {
                // Only reply code "1000" fills the categories, but onCategoriesLoaded still runs
                // for other codes, leaving the menu empty. On failure nothing runs, so no shop
                // load starts from here.
                if ("1000".equals(response.body().getCode())) {
                    List<SalesAllCategoryList> resData = response.body().getResData();
                    if (category.equals("全部")) {
                        categories.add(new SalesAllCategoryList("全部分类", 0));
                        if (resData != null && resData.size() > 0) {
                            for (int i = 0; i < resData.size(); i++) {
                                // Entries named "电子认证服务" are dropped. Stepping i back after a
                                // remove makes the element that shifted into index i be checked
                                // too, so two such entries in a row are both removed.
                                if (TextUtils.equals("电子认证服务", resData.get(i).getName())) {
                                    resData.remove(i);
                                    i--;
                                }
                            }
                            categories.addAll(resData);
                        }
                    } else {
                        // Every top-level entry whose name equals the category adds itself and its
                        // children. With no match the list stays empty and resetAndReload keeps
                        // the empty id.
                        for (SalesAllCategoryList list : response.body().getResData()) {
                            if (list != null && list.getName().equals(category)) {
                                categories.add(new SalesAllCategoryList(category, list.getId()));
                                List<SalesAllCategoryList.ChildsBean> childs = list.getChilds();
                                if (childs != null && childs.size() > 0) {
                                    for (int i = 0; i < childs.size(); i++) {
                                        if (TextUtils.equals("电子认证服务", childs.get(i).getName())) {
                                            childs.remove(i);
                                            // re-check the element that moved into this index
                                            i--;
                                            continue;
                                        }
                                        // Reached only for children that survive the filter, so
                                        // removed ones never enter the menu.
                                        categories.add(new SalesAllCategoryList(childs.get(i).getName(), childs.get(i).getId()));
                                    }
                                }
                            }
                        }
                    }
                }
                onCategoriesLoaded();// 获取完之后进行加载
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<SalesAllCategoryList>>> call, Throwable t) {

            }
        });
    }

    /**
     * 获取商家数据
     */
    void loadShops() {
        // The loading dialog is dismissed in every reply path, including success and failure.
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
        SalesBeanPar par = new SalesBeanPar();
        par.setPageIndex(pageIndex);
        par.setPageSize(PAGE_SIZE);
        String latitude = GwtKeyApp.getInstance().getLocationInfo().getLatitude();
        String longitude = GwtKeyApp.getInstance().getLocationInfo().getLongitude();
        // The location range is added only when both coordinates are non-empty; otherwise the
        // request is sent without coordinates.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            par.setCoordinates(CommonUtils.getCoordinateRange(Double.parseDouble(latitude), Double.parseDouble(longitude), SEARCH_RADIUS));
        }
        par.setSalesOutletType(salesOutletTypes);
        par.setBusinessCategoryID(categoryId);
        // The parameters are serialised with Gson and sent as a JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(par));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getSalesOutletgetList(body),
                new SkuRetrofitManage.RequestCallback<HomeShopBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<HomeShopBean>> call, Response<SkuBaseResponse<HomeShopBean>> response) {
                        TipDialogHelper.dismissDialog();
                        if ("1000".equals(response.body().getCode())) {
                            List<HomeShopBean.ListBean> list = response.body().getResData().getList();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // Shops named "电子认证服务中心" are removed with the same
                                    // step-back-one pattern as the category filter before the rest
                                    // are appended.
                                    if (TextUtils.equals("电子认证服务中心", list.get(i).getSalesOutletName())) {
                                        list.remove(i);
                                        i--;
                                    }
                                }
                                shops.addAll(list);
                                // The adapter is told how many items were appended to the shared
                                // list it already holds.
                                shopAdapter.addUncheckedItems(list.size());
                            }
                            // The size is checked after filtering. Example: a full page of 20 with
                            // one shop removed leaves 19, so the footer is removed and the page is
                            // treated as the last.
                            if (list == null || list.size() < PAGE_SIZE) {
                                footerView.setVisibility(View.GONE);
                                headerAdapter.clearFooterViews();
                            }
                        }
                        // Runs for any reply that arrives, even with a non-"1000" code, so the
                        // empty view and footer state are always refreshed.
                        onShopsLoaded();
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<HomeShopBean>> call, Throwable t) {
                        footerView.setVisibility(View.GONE);
                        TipDialogHelper.dismissDialog();
                    }
                });
    }

    /**
     * 商家加载
     */
    private void onShopsLoaded() {
        TipDialogHelper.dismissDialog();
        if (shops.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // The empty view is hidden only on the first page; later pages add to a list that was
            // already non-empty, so it is already hidden.
            if (pageIndex == 1) {
                emptyView.setVisibility(View.GONE);
            }
        }
        footerView.setVisibility(View.GONE);
        // The whole list is redrawn after every reply, in addition to the item count reported in
        // loadShops.
        shopAdapter.notifyDataSetChanged();

    }

    private void onCategoriesLoaded() {//分类全部加载完
        TipDialogHelper.dismissDialog();
        // Starts the first shop load and builds the menu; after that the mask is hidden so the
        // list can be touched.
        resetAndReload();
        maskView.setVisibility(View.GONE);
    }

    private void resetAndReload() {//进行第一次加载
        shops.clear();
        shopAdapter.clearSelections();
        // For a named category the first entry is the matched parent, so its id becomes the
        // initial filter. If nothing matched, categoryId keeps its previous value, which is empty
        // on first load.
        if (category.equals("全部")) {
            categoryId = "";
        } else {
            if (categories != null && categories.size() > 0) {
                categoryId = categories.get(0).getId() + "";
            }
        }
        loadShops();
        // The menu is built only after the categories have arrived, so before this the filter
        // panel is empty.
        initCategoryMenu();
    }

}
