/*
 * Shows a paged list of takeaway shops near a location, with a category dropdown and a two-tag
 * filter panel above it. The fragment first reads the location from its arguments and builds the
 * views. It then fetches categories, and only once they arrive does it request the first page of
 * shops. Scrolling near the end requests further pages. The category list and the filter panel
 * take turns inside the same popView, and expandedMenu records which one is open. categoryId,
 * minAmountFilter and deliveryFeeFilter persist between requests, so every reload and every later
 * page reuses whatever the user last picked.
 */
package com.dratetix.yjg.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.dratetix.yjg.listener.EndlessRecyclerOnScrollListener;
import com.dratetix.yjg.module.search.TotalSearchActivity;
import com.dratetix.yjg.ui.activity.YJGCityPickerActivity;
import com.dratetix.yjg.ui.base.BaseLazyFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.baselib.util.ActivityUtils;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.SalesAllCategoryList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.SalesBeanPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class ShopListTakeOutFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Search radius passed to CommonUtils.getCoordinates together with the parsed latitude and
     * longitude.
     */
    private static final double DEFAULT_RANGE_KM = 20;
    private static final String ARG_PARAM1_KEY = "param1";
    private static final String ARG_PARAM2_KEY = "param2";
    /**
     * Pages are 1-based. Page 1 is the only one whose response clears the adapter before
     * appending.
     */
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;
    LinearLayout sortingLayout;
    LinearLayout filterLayout;
    FrameLayout maskView;
    FrameLayout popView;
    RecyclerView menuRecyclerView;
    LocationInfo locationInfo;
    private String argument1;
    private String argument2;
    private Context context;
    private LinearLayoutManager layoutManager;
    private RecyclerView contentView;
    private CustomEmptyView emptyView;
    private ShopListMenuAdapter menuAdapter;
    private View footerView;
    private View headerView;
    private HeaderViewRecyclerAdapter headerAdapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    private ShopItemAdapter shopItemAdapter;
    private YJGTitleBar titleBar;
    /**
     * Raised by onLoadMore, reset to FIRST_PAGE on any reload, and lowered again when a later page
     * fails.
     */
    private int pageIndex = FIRST_PAGE;
    /**
     * "-1" matches the id given to the synthetic "all categories" entry at index 0, so requests
     * start unfiltered by category.
     */
    private String categoryId = "-1";
    /**
     * Index 0 is always that synthetic entry once loaded, so list positions line up with the menu
     * adapter built from this list.
     */
    List<SalesAllCategoryList> categories = new ArrayList<>();
    private TextView mapIconText;
    private TextView sortingText;
    private ImageView sortingArrow;
    private TextView filterText;
    private ImageView filterArrow;
    private TagFlowLayout tagFlowLayout;
    private TextView screenTypeText;
    TagAdapter<String> tagAdapter = null;
    /**
     * -1 means no menu is open, 0 means the category list is open, 1 means the filter panel is
     * open.
     */
    private int expandedMenu = -1;
    /**
     * Tag order matters: position 0 is the free-delivery tag and position 1 is the zero-minimum
     * tag, which is how the selection handlers map positions to filters.
     */
    final List<String> screenTags = new ArrayList<>();
    private List<HomeShopBean.ListBean> shopList = new ArrayList<>();
    /**
     * Acts as an on/off switch: "" means off and "0" means on. requestShops only checks whether
     * the string is empty.
     */
    private String minAmountFilter = "";
    private String deliveryFeeFilter = "";

    /**
     * Only param2 and the location go into the arguments bundle. initView later reads the location
     * back under the same "locationInfo" key.
     */
    public static ShopListTakeOutFragment newInstance(String param2, LocationInfo locationInfo) {
        ShopListTakeOutFragment fragment = new ShopListTakeOutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2_KEY, param2);
        args.putSerializable("locationInfo", locationInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // A fragment created without arguments leaves both argument strings null.
        if (getArguments() != null) {
            argument1 = getArguments().getString(ARG_PARAM1_KEY);
            argument2 = getArguments().getString(ARG_PARAM2_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shop_list_take_out, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        try {
            // Must run before initContentView, because addHeaderView reads the city name from
            // locationInfo.
            locationInfo = (LocationInfo) getArguments().getSerializable("locationInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initEmptyView(v);
        initContentView(v);
        initTitleBar(v);
        initSortingFilter(v);
        // The shop list is not requested here. It is loaded from onCategoriesLoaded once
        // categories succeed, so a failed category request leaves the list empty.
        requestCategories();
    }

    private void initTitleBar(View v) {
        titleBar = (YJGTitleBar) v.findViewById(R.id.title_bar);
        titleBar.setTitle("外卖");
        titleBar.setRightImg(R.mipmap.search_icon_small_black);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                ShopListTakeOutFragment.this.getActivity().onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
                // The search screen is launched by package and class name through ActivityUtils
                // rather than through an Intent from this fragment.
                ActivityUtils.launchActivity(
                        context.getPackageName(), TotalSearchActivity.class.getName());
            }
        });
    }

    private void initSortingFilter(View v) {
        //排序
        sortingLayout = (LinearLayout) v.findViewById(R.id.default_sorting_layout);
        sortingText = (TextView) v.findViewById(R.id.default_sorting_text);
        sortingArrow = (ImageView) v.findViewById(R.id.default_sorting_arrow);
        sortingLayout.setOnClickListener(this);

        //筛选
        filterLayout = (LinearLayout) v.findViewById(R.id.default_filter_layout);
        filterText = (TextView) v.findViewById(R.id.default_filter_text);
        filterArrow = (ImageView) v.findViewById(R.id.default_filter_arrow);
        filterLayout.setOnClickListener(this);
    }

    private void initEmptyView(View v) {
        emptyView = (CustomEmptyView) v.findViewById(R.id.empty_layout);
        emptyView.setEmptyImage(R.mipmap.icon_noneshop);
        emptyView.setEmptyText("没有合适的商家.");
        emptyView.setVisibility(View.VISIBLE);
    }


    private void refresh() {
        reloadShops(categoryId);
    }

    /**
     * Resets everything paging depends on before requesting. pageIndex goes back to 1, the adapter
     * is cleared, and the endless-scroll listener is reset so it can fire onLoadMore again from
     * the top.
     */
    private void reloadShops(String bizCategoryId) {
        pageIndex = FIRST_PAGE;
        shopItemAdapter.clearAll();
        scrollListener.resetState();
        requestShops(bizCategoryId, minAmountFilter, deliveryFeeFilter);
    }

    private void initCategoryMenu() {
        // A fresh RecyclerView and adapter are built every time the category menu opens, then
        // swapped into popView in place of whatever it held.
        menuRecyclerView = new RecyclerView(context);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        menuAdapter = new ShopListMenuAdapter(menuRecyclerView, categories);
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // The chosen category name replaces the sorting tab's label, so the tab shows the
                // current category.
                sortingText.setText(categories.get(position).getName());
                menuAdapter.setSelectedIndex(position);
                collapseMenu(0);

                // Position 0 is the synthetic "all categories" entry. Other positions use the
                // server id as a string: an entry at position 3 with id 7 gives categoryId "7".
                if (position == 0) {
                    categoryId = "-1";
                } else {
                    categoryId = categories.get(position).getId() + "";
                }
                // Picking a category always restarts from page 1 with the current delivery
                // filters.
                reloadShops(categoryId);
            }
        });
        popView.removeAllViews();
        popView.addView(menuRecyclerView);
    }

    /**
     * Requests one page (pageIndex, PAGE_SIZE) of takeaway outlets within DEFAULT_RANGE_KM of
     * locationInfo. On success it appends the page to shopList. Success or failure, the loading
     * dialog is dismissed.
     */
    void requestShops(String bizCategoryId, String minAmountFilter, String deliveryFeeFilter) {
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));

        SalesBeanPar salesBeanPar = new SalesBeanPar();
        salesBeanPar.setPageIndex(pageIndex);
        salesBeanPar.setPageSize(PAGE_SIZE);
        // Latitude and longitude are stored as strings and parsed here, so locationInfo must be
        // non-null with numeric coordinates before any shop request.
        salesBeanPar.setCoordinates(CommonUtils.getCoordinates(Double.parseDouble(locationInfo.getLatitude()), Double.parseDouble(locationInfo.getLongitude()), DEFAULT_RANGE_KM));
        salesBeanPar.setSalesOutletType(new int[]{1});
        salesBeanPar.setBusinessCategoryID(bizCategoryId);
        salesBeanPar.setTakeaway(true);

        // Any non-empty filter value sends "0" for that field. The filter strings only decide
        // whether the field is sent, not what value it carries.
        if (!TextUtils.isEmpty(minAmountFilter)) {
            salesBeanPar.setMinAmountOfDelivery("0");
        }
        if (!TextUtils.isEmpty(deliveryFeeFilter)) {
            salesBeanPar.setDeliveryFee("0");
        }

        CommonUtils.printLog(CommonUtils.gson.toJson(salesBeanPar));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson mGson = new Gson();
        // mGson is always a Gson, so the body is serialised through NBSGsonInstrumentation.toJson.
        RequestBody requestBody = RequestBody.create(JSON,
                !(mGson instanceof Gson) ? mGson.toJson(salesBeanPar) : NBSGsonInstrumentation.toJson(mGson, salesBeanPar));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getSalesOutletgetList(requestBody), new SkuRetrofitManage.RequestCallback<HomeShopBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<HomeShopBean>> call, Response<SkuBaseResponse<HomeShopBean>> response) {
                TipDialogHelper.dismissDialog();
                // "1000" is the success code. Any other code skips the append but still reaches
                // updateListState.
                if ("1000".equals(response.body().getCode())) {
                    // The adapter is cleared again here, so the filter panel's confirm button can
                    // reuse this method by only setting pageIndex to 1.
                    if (pageIndex == FIRST_PAGE) {
                        shopItemAdapter.clearAll();
                    }
                    List<HomeShopBean.ListBean> mListBeen = response.body().getResData().getList();
                    shopList.addAll(mListBeen);
                    // The adapter is told how many new items came in. The beans themselves are
                    // appended to shopList just above.
                    shopItemAdapter.addUncheckedItems(mListBeen.size());
                    CommonUtils.printLog("mListBeen===============" + shopList.size());
                    shopItemAdapter.notifyDataSetChanged();
                }
                updateListState();
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<HomeShopBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // Undoes the increment made by onLoadMore so the next scroll asks for the same
                // page again. If page 3 fails, pageIndex goes back to 2, and the next load-more
                // requests 3 again.
                if (pageIndex > FIRST_PAGE) {
                    pageIndex--;
                }
                footerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the filter panel and swaps it into popView. Tag taps only change the two filter
     * fields; the shop list is not reloaded until reset or confirm is pressed.
     */
    private void initScreenMenu() {
        View shopMenuFlowLayout = LayoutInflater.from(context).inflate(R.layout.shop_list_menu_layout, popView, false);
        shopMenuFlowLayout.setOnClickListener(null);
        tagFlowLayout = (TagFlowLayout) shopMenuFlowLayout.findViewById(R.id.shop_list_tag_flow);
        screenTypeText = (TextView) shopMenuFlowLayout.findViewById(R.id.tv_screen_type);

        TextView screenReset = (TextView) shopMenuFlowLayout.findViewById(R.id.shop_list_menu_reset);
        TextView screenEnter = (TextView) shopMenuFlowLayout.findViewById(R.id.shop_list_menu_enter);

        popView.removeAllViews();
        popView.addView(shopMenuFlowLayout);

        // Clearing first keeps screenTags at exactly two entries however many times the panel is
        // reopened.
        if (screenTags != null && screenTags.size() > 0) {
            screenTags.clear();
        }
        screenTags.add("免配送费");
        screenTags.add("0元起送");

        tagAdapter = new TagAdapter<String>(screenTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // 得到item的视图
                TextView tagTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_shopmenu_screen_flow, null, false);
                // 为视图填充数据
                tagTextView.setText(s);
                // 返回item视图
                return tagTextView;
            }
        };

        tagFlowLayout.setAdapter(tagAdapter);

        // Preselects tags to match the filters already in force: delivery fee alone gives {0},
        // minimum amount alone gives {1}, both give {0, 1}, and neither leaves nothing selected.
        if (deliveryFeeFilter.equals("0") && !minAmountFilter.equals("0")) {
            tagAdapter.setSelectedList(new int[]{0});
        } else if (minAmountFilter.equals("0") && !deliveryFeeFilter.equals("0")) {
            tagAdapter.setSelectedList(new int[]{1});
        } else if (deliveryFeeFilter.equals("0") && minAmountFilter.equals("0")) {
            tagAdapter.setSelectedList(new int[]{0, 1});
        }
        tagAdapter.notifyDataChanged();


        // Two is the full tag count, so both filters can be on at once.
        tagFlowLayout.setMaxSelectCount(2);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                CommonUtils.log("dev====", "choose=====:" + selectPosSet.toString());
                // Maps the selected positions back onto the two filter strings, following the same
                // four cases used for preselection above.
                if (selectPosSet.contains(0) && !selectPosSet.contains(1)) {
                    deliveryFeeFilter = "0";
                    minAmountFilter = "";
                } else if (selectPosSet.contains(1) && !selectPosSet.contains(0)) {
                    minAmountFilter = "0";
                    deliveryFeeFilter = "";
                } else if (selectPosSet.contains(0) && selectPosSet.contains(1)) {
                    deliveryFeeFilter = "0";
                    minAmountFilter = "0";
                } else {
                    deliveryFeeFilter = "";
                    minAmountFilter = "";
                }
                CommonUtils.printLog("dev====:" + deliveryFeeFilter + "====免配送费");
                CommonUtils.printLog("dev====:" + minAmountFilter + "====0元配送");
            }
        });

        screenReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Clears the visible selection. The filter strings are then cleared separately,
                // because onSelected is not relied on to do it.
                tagAdapter.setSelected(-1, null);
                tagAdapter.notifyDataChanged();
                minAmountFilter = "";
                deliveryFeeFilter = "";
                // Reset reloads at once from page 1 with both filters off and the current category
                // kept.
                reloadShops(categoryId);
                collapseMenu(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        screenEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Unlike reloadShops, this neither clears the adapter nor resets the scroll
                // listener here. The first-page branch in onResponse is what clears the old rows.
                pageIndex = FIRST_PAGE;
                requestShops(categoryId, minAmountFilter, deliveryFeeFilter);
                collapseMenu(1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    private void initContentView(View v) {
        maskView = (FrameLayout) v.findViewById(R.id.employ_mask_view);
        popView = (FrameLayout) v.findViewById(R.id.employ_pop_view);
        // Both menus are hidden until a tab is tapped. maskView is shown and hidden together with
        // popView.
        popView.setVisibility(View.GONE);

        contentView = (RecyclerView) v.findViewById(R.id.employ_content_view);
        layoutManager = new LinearLayoutManager(context);
        contentView.setLayoutManager(layoutManager);
        shopItemAdapter = new ShopItemAdapter(contentView, shopList);
        // The header adapter wraps the shop adapter. Header and footer are added before the
        // wrapper is set on the RecyclerView.
        headerAdapter = new HeaderViewRecyclerAdapter(shopItemAdapter);

        addHeaderView();
        addFooterView();
        contentView.setAdapter(headerAdapter);
        //滑动监听
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onNearTop() {
            }

            @Override
            public void onLoadMore(int currentPage) {
                // Each load-more asks for the next page with the current category and filters. The
                // footer stays visible until updateListState or onFailure hides it.
                pageIndex++;
                requestShops(categoryId, minAmountFilter, deliveryFeeFilter);
                footerView.setVisibility(View.VISIBLE);
            }
        };
        contentView.addOnScrollListener(scrollListener);
    }

    private void addHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.item_shop_menu_header, contentView, false);
        headerAdapter.addHeaderView(headerView);
        mapIconText = (TextView) headerView.findViewById(R.id.shop_menu_map_icon);
        mapIconText.setText(locationInfo.getCityName());

        // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set
        // first or the icon is not drawn at its size.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_position);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mapIconText.setCompoundDrawables(drawable, null, null, null);
        // These padding values are raw pixels, not dp.
        mapIconText.setCompoundDrawablePadding(16);
        mapIconText.setPadding(16, 0, 0, 0);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String currentCity = locationInfo.getCityName();
                Intent intent = new Intent(getActivity(), YJGCityPickerActivity.class);
                intent.putExtra("cityName", currentCity);
                // Request code 1 is sent to the city picker. onActivityResult branches on the
                // result code only.
                startActivityForResult(intent, 1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void addFooterView() {
        footerView = LayoutInflater.from(context).inflate(R.layout.item_mall_home_footer, contentView, false);
        headerAdapter.addFooterView(footerView);
        // Hidden at first and shown only while a further page is loading.
        footerView.setVisibility(View.GONE);
    }

    /**
     * Index 0 restores the category tab's colour and arrow, and any other value restores the
     * filter tab's. The panel itself is hidden only if some menu is open, which leaves
     * expandedMenu at -1 afterwards.
     */
    private void collapseMenu(int index) {
        if (index == 0) {
            sortingText.setTextColor(Color.BLACK);
            sortingArrow.setImageResource(R.mipmap.down_arrow);
        } else {
            filterText.setTextColor(Color.BLACK);
            filterArrow.setImageResource(R.mipmap.down_arrow);
        }
        if (expandedMenu != -1) {
            //收起菜单
            popView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_out));
            popView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            expandedMenu = -1;
        }
    }

    /**
     * The slide-in animation and the mask run only when coming from a closed state. tabIndex is
     * stored in expandedMenu, and typeIndex picks which content is built; both callers pass equal
     * values.
     */
    private void openMenu(int tabIndex, int typeIndex) {
        popView.setVisibility(View.VISIBLE);
        //展开菜单
        if (expandedMenu == -1) {
            popView.setVisibility(View.VISIBLE);
            popView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_in));
            maskView.setVisibility(View.VISIBLE);
        }
        expandedMenu = tabIndex;

        if (typeIndex == 0) {
            initCategoryMenu();
            sortingText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            sortingArrow.setImageResource(R.mipmap.up_arrow_sel);
        } else {
            initScreenMenu();
            filterText.setTextColor(ContextCompat.getColor(context, R.color.menu_blue_color));
            filterArrow.setImageResource(R.mipmap.up_arrow_sel);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.default_sorting_layout:
                // Tapping the open tab closes it. Tapping the other tab first collapses the open
                // menu so expandedMenu is -1, and openMenu then animates the new menu in. For
                // example, with the category menu open, tapping filter runs collapseMenu(0), then
                // openMenu(1, 1) builds the filter panel.
                if (expandedMenu == 0) {
                    collapseMenu(0);
                } else {
                    popView.setVisibility(View.GONE);
                    collapseMenu(1);
                    openMenu(0, 0);
                }
                break;

            case R.id.default_filter_layout:
                if (expandedMenu == 1) {
                    collapseMenu(1);
                } else {
                    popView.setVisibility(View.GONE);
                    collapseMenu(0);
                    openMenu(1, 1);
                }
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void requestCategories() {
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));

        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getTakeawayCategory(), new SkuRetrofitManage.RequestCallback<List<SalesAllCategoryList>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<SalesAllCategoryList>>> call, Response<SkuBaseResponse<List<SalesAllCategoryList>>> response) {
                TipDialogHelper.dismissDialog();
                // On success the list is rebuilt with the "all categories" entry at index 0 and id
                // -1, followed by the server's categories, and the first shop page is then
                // requested.
                if ("1000".equals(response.body().getCode())) {
                    categories.clear();
                    categories.add(new SalesAllCategoryList("全部分类", -1));
                    categories.addAll(response.body().getResData());
                    onCategoriesLoaded();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<SalesAllCategoryList>>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    private void updateListState() {
        TipDialogHelper.dismissDialog();
        // The empty view is hidden only when shops exist and the list is on page 1. Later pages
        // leave it as it was.
        if (shopList.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (pageIndex == 1) {
                emptyView.setVisibility(View.GONE);
            }
        }
        footerView.setVisibility(View.GONE);
        shopItemAdapter.notifyDataSetChanged();
    }


    private void onCategoriesLoaded() {
        TipDialogHelper.dismissDialog();
        // Loads page 1 with whatever category and filters are set, then hides the mask.
        refresh();
        maskView.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10001 is handled. It replaces locationInfo with the picker's returned
        // location, relabels the header and reloads page 1 around the new coordinates.
        switch (resultCode) {
            case 10001:
                //地址选择
                locationInfo = (LocationInfo) data.getSerializableExtra("LocationInfo");
                mapIconText.setText(locationInfo.getCityName());
                reloadShops(categoryId);
                break;
        }
    }


}
