/*
 * Shows a filter bar with four tabs (category, area or distance, sort, price) and a drop-down
 * panel beneath it, and keeps one HomeChosedFilterParamBean in step with what the user picks. A
 * click on a tab goes through onClick and toggleTab to dismissPopup and openTab. updateTabState
 * then rebuilds that tab's panel inside popupLayout and styles the tab header. Each panel's item
 * listeners write filterParam, relabel the tab, report to FilterListener and close the popup. The
 * position fields remember earlier picks, so a rebuilt panel can highlight them again. The
 * category list is fetched asynchronously from the constructor, and setSuspendVisible animates the
 * height of a separate suspend bar and reports the outcome to ShowListener.
 */
package com.dratetix.yjg.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.adapter.TagAdapter;
import com.dratetix.yjg.adapter.ShopHomeCategoryAdapter;
import com.dratetix.yjg.adapter.ShopHomeCategoryRightAdapter;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.HomeChosedFilterParamBean;
import com.bellavio.library.bean.HomeShopAlllCategoryBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.dratetix.yjg.weelview.ListUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class HomeShopFilterView extends FrameLayout implements View.OnClickListener {
    /**
     * Shown and hidden together with popupLayout by openTab and dismissPopup. A click on it closes
     * whichever panel is open.
     */
    FrameLayout maskLayout;
    /**
     * Holds exactly one panel at a time: every build method first calls removeAllViews and then
     * adds its freshly inflated content.
     */
    FrameLayout popupLayout;
    TextView allFilterText;
    ImageView allFilterIcon;
    private View allFilterLayout;
    TextView sameCityText;
    ImageView sameCityIcon;
    private View sameCityLayout;
    TextView intelligentSortText;
    ImageView intelligentSortIcon;
    private View intelligentSortLayout;
    TextView pickedText;
    ImageView pickedIcon;
    private View pickedLayout;
    //悬浮框布局
    public View categorySuspendLayout;

    /**
     * Tag labels for the price panel. Their positions 0 to 3 must match the min and max bounds
     * hard-coded in buildPricePanel's onSelected, so reordering this list means changing those
     * branches too.
     */
    final List<String> priceRanges = new ArrayList<>();

    /**
     * -1 means no panel is open; 0 to 3 name the open tab in header order (category, area, sort,
     * price).
     */
    private int currentTab = -1;
    private boolean tabSwitching;
    private FilterListener filterListener;
    private ShowListener showListener;
    /**
     * Stays 0 until the suspend bar has been laid out once. After that it holds the height
     * captured by the one-shot global layout listener in initData.
     */
    private int filterLColumnLlHeight;
    private boolean filterChanged;


    private RecyclerView leftRecycler;  // 全部分类
    private RecyclerView rightRecycler;
    private ShopHomeCategoryAdapter leftAdapter;    // 左侧分类适配器
    private ShopHomeCategoryRightAdapter rightAdapter; // 右侧分类適配器
    /**
     * Left-column labels of the category panel, aligned index for index with categories. Index 0
     * is the "全部分类" entry that the response handler inserts.
     */
    private ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * Right-column labels for the currently chosen parent. Index 0 is "全部" whenever the parent has
     * children, so a child at list index p sits at getChilds() index p - 1.
     */
    private ArrayList<String> childNames = new ArrayList<>();
    /**
     * Replaced wholesale by a successful category response, with a synthetic first entry of id -1.
     * Until then it is empty, and the panel guards its index lookups against that.
     */
    private List<HomeShopAlllCategoryBean> categories = new ArrayList<>();
    /**
     * Committed left-column index; it only changes when a pick is actually applied. A left tap on
     * a parent that has children only previews them (see selParentPos).
     */
    private int parentCategoryPos = 0;     //一级分类位置
    /**
     * Committed index into childNames, or -1 when no child is chosen. Index 0 means the "全部" row.
     */
    private int childCategoryPos = -1;      //二级分类位置

    private RecyclerView districtRecycler;  //区域控件
    private RecyclerView distanceRecycler;
    private ShopHomeCategoryAdapter districtAdapter;            //区域适配器
    private ShopHomeCategoryRightAdapter distanceAdapter;
    /**
     * 0 is "附近". A position p > 0 is the district named districtNames[p].
     */
    private int districtParentPos = 0;            //区域位置
    /**
     * Index into distanceNames of the last distance tapped, or -1. It is re-highlighted only while
     * districtParentPos is 0, because only then does the distance list exist.
     */
    private int districtChildPos = -1;
    private ArrayList<String> districtNames = new ArrayList<>();
    private ArrayList<String> distanceNames = new ArrayList<>();
    private ArrayList<String> sortNames = new ArrayList<>();    //排序列表
    /**
     * Index into sortNames. buildSortPanel maps it to the sort value sent in filterParam.
     */
    private int sortPos = 0;

    /**
     * Committed index into priceRanges, or -1 for no price bound. Pending taps live in panel-local
     * arrays until confirm or reset.
     */
    private int priceRangePos = -1;        //价格筛选位置


    private Context context;
    private String cityName;            //市
    /**
     * Rows of {code, name} for the towns of cityName, refilled on each district panel build.
     * Clicks look codes up here by display name.
     */
    private ArrayList<String[]> districtData = new ArrayList<>();

    //筛选参数
    HomeChosedFilterParamBean filterParam = new HomeChosedFilterParamBean();


    public HomeShopFilterView(Context context) {
        this(context, null);
    }

    public HomeShopFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the layout must be inflated before findViews, and findViews must run
     * before initData (which uses categorySuspendLayout) and before bindClickListeners.
     */
    public HomeShopFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        inflate(getContext(), R.layout.view_shop_filter, this);
        findViews();
        initData();
        bindClickListeners();
    }

    private void bindClickListeners() {
        allFilterLayout.setOnClickListener(this);
        sameCityLayout.setOnClickListener(this);
        intelligentSortLayout.setOnClickListener(this);
        pickedLayout.setOnClickListener(this);
        maskLayout.setOnClickListener(this);
    }

    /**
     * Fills the fixed sort and price labels, then starts the asynchronous category fetch. The
     * category panel stays empty until that request's callback fills the lists.
     */
    private void initData() {
        sortNames.add("离我最近");
        sortNames.add("消费金额从低到高");
        sortNames.add("消费金额从高到低");

        priceRanges.add("50以下");
        priceRanges.add("50-100");
        priceRanges.add("100-200");
        priceRanges.add("200以上");
        getTakeawayCategory();

        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Captures the suspend bar's height on its first layout and then unregisters. Later
        // layouts, including the height changes from animateHeight, therefore never overwrite the
        // value.
        categorySuspendLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                filterLColumnLlHeight = categorySuspendLayout.getHeight();
                categorySuspendLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Invoked when the suspend-bar height animation ends: true after it has grown to full height,
     * false after it has shrunk to 0.
     */
    public interface ShowListener {
        void onShowChanged(boolean isShow);
    }

    public void setIShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public int getFilterLColumnLlHeight() {
        return filterLColumnLlHeight;
    }

    /**
     * Brings filterParam and every position back to the state the panels start in. Sort 2 is what
     * position 0 ("离我最近") maps to, distance 20.0 matches the "附近" row, and category -1 matches the
     * "全部分类" entry. It neither notifies filterListener nor closes an open popup.
     */
    public void reset() {
        filterParam.setSortInt(2);
        filterParam.setCategoryIdInt(-1);
        filterParam.setMinPriceStr("");
        filterParam.setMaxPriceStr("");
        filterParam.setDisDou(20.000);
        filterParam.setDistrictIdStr("");
        districtParentPos = 0;            //区域位置
        districtChildPos = -1;
        parentCategoryPos = 0;
        childCategoryPos = -1;
        sortPos = 0;
        priceRangePos = -1;        //价格筛选位置

        allFilterText.setText("全部分类");
        sameCityText.setText("附近");
        intelligentSortText.setText("离我最近");
        pickedText.setText("筛选");
    }

    private void findViews() {
        maskLayout = (FrameLayout) findViewById(R.id.fl_mask);
        popupLayout = (FrameLayout) findViewById(R.id.fl_pop);
        allFilterText = (TextView) findViewById(R.id.tv_all_filter);
        allFilterIcon = (ImageView) findViewById(R.id.iv_all_filter);
        allFilterLayout = findViewById(R.id.ll_all_filter);
        sameCityText = (TextView) findViewById(R.id.tv_same_city);
        sameCityIcon = (ImageView) findViewById(R.id.iv_same_city);
        sameCityLayout = findViewById(R.id.ll_same_city);
        intelligentSortText = (TextView) findViewById(R.id.tv_intelligent_sort);
        intelligentSortIcon = (ImageView) findViewById(R.id.iv_intelligent_sort);
        intelligentSortLayout = findViewById(R.id.ll_intelligent_sort);
        pickedText = (TextView) findViewById(R.id.tv_picked);
        pickedIcon = (ImageView) findViewById(R.id.iv_picked);
        pickedLayout = findViewById(R.id.ll_picked);
        categorySuspendLayout = findViewById(R.id.ll_nearby_great_shop_class_suspend);
    }

    public void setHomeFilterClickListener(FilterListener listener) {
        this.filterListener = listener;
    }


    /**
     * 设置悬浮条是否显示
     */
    public void setSuspendVisible(boolean visible) {
        // 显示悬浮
        if ((categorySuspendLayout.getVisibility() != VISIBLE) && visible) {
            // Reached only when the bar is not already VISIBLE, so repeated calls with true (for
            // example during scrolling) do not restart the animation.
            animateSuspend(true);
        }
        // 隐藏悬浮
        else if ((categorySuspendLayout.getVisibility() != GONE && categorySuspendLayout.getVisibility() != INVISIBLE) && !visible) {
            // A bar that is INVISIBLE counts as hidden here just as GONE does, so only a VISIBLE
            // bar is animated out.
            animateSuspend(false);
        }
    }

    /**
     * Read each time the district panel is built, so it must be set before tab 1 is opened to list
     * that city's towns.
     */
    public void setCityNameStr(String name) {
        this.cityName = name;
    }

    /**
     * Always resets the given tab's header to its closed style, even when no popup is open. The
     * popup and mask are hidden, and currentTab is reset, only when some tab was open. Called with
     * -1, it changes nothing, because updateTabState has no case for -1.
     */
    public void dismissPopup(int tab) {
        updateTabState(tab, false);
        if (currentTab != -1) {
            popupLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_out));
            popupLayout.setVisibility(GONE);
            maskLayout.setVisibility(GONE);
            currentTab = -1;
        }
    }

    /**
     * Returns -1 while no panel is shown.
     */
    public int getCurrentTabPosition() {
        return currentTab;
    }

    /**
     * With opened true, it first rebuilds the panel content for that tab. It then switches the
     * header text between the open colour and black, and the arrow between up and down. Tab
     * numbers outside 0 to 3 are ignored.
     */
    private void updateTabState(int tab, boolean opened) {
        switch (tab) {
            case 0:
                if (opened) {
                    buildCategoryPanel();
                }
                allFilterText.setTextColor(opened ? Color.parseColor("#2a8fbd") : Color.BLACK);
                allFilterIcon.setImageResource(opened ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
                break;

            case 1:
                if (opened) {
                    buildDistrictPanel();
                }
                sameCityText.setTextColor(opened ? Color.parseColor("#2a8fbd") : Color.BLACK);
                sameCityIcon.setImageResource(opened ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
                break;
            case 2:
                if (opened) {
                    buildSortPanel();
                }
                intelligentSortText.setTextColor(opened ? Color.parseColor("#2a8fbd") : Color.BLACK);
                intelligentSortIcon.setImageResource(opened ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
                break;
            case 3:
                if (opened) {
                    buildPricePanel();
                }
                pickedText.setTextColor(opened ? Color.parseColor("#2a8fbd") : Color.BLACK);
                pickedIcon.setImageResource(opened ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
                break;
        }
    }

    private void openTab(int tab) {
        popupLayout.setVisibility(VISIBLE);
        // When called from toggleTab this branch always runs, because dismissPopup has just set
        // currentTab to -1. Switching straight from one tab to another therefore replays the
        // in-animation and shows the mask again.
        if (currentTab == -1) {
            popupLayout.setVisibility(VISIBLE);
            popupLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dd_menu_in));
            maskLayout.setVisibility(VISIBLE);
        }

        currentTab = tab;
        updateTabState(tab, true);

    }

    /**
     * Builds the two-column category picker. The left column lists parents, and the right column
     * lists the children of the highlighted parent. A parent without children is applied on a
     * single tap. A parent with children only fills the right column, and the pick is applied when
     * a child or "全部" is tapped.
     */
    private void buildCategoryPanel() {
        popupLayout.removeAllViews();

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_home_shop_category, popupLayout, false);
        //左侧列表
        leftRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview_left);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        leftRecycler.setLayoutManager(layoutManager);
        leftAdapter = new ShopHomeCategoryAdapter(context, categoryNames, leftRecycler);
        leftRecycler.setAdapter(leftAdapter);

        //右侧列表
        rightRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview_right);
        rightAdapter = new ShopHomeCategoryRightAdapter(context, childNames, rightRecycler);
        RecyclerView.LayoutManager layoutManagers = new LinearLayoutManager(context);
        rightRecycler.setLayoutManager(layoutManagers);
        rightRecycler.setAdapter(rightAdapter);

        //设置选中状态
        leftAdapter.setSelectedIndex(parentCategoryPos);
        if (childCategoryPos >= 0 && childCategoryPos < childNames.size()) {
            rightAdapter.setSelectedIndex(childCategoryPos);
        }
        // One-element arrays give the anonymous listeners writable state that lasts only for this
        // panel build. A selParentPos of -1 means no parent has been tapped since the panel
        // opened, so a child tap keeps the saved parentCategoryPos.
        final int[] selParentPos = {-1};
        final int[] selChildPos = {-1};

        //获取子列表
        List<HomeShopAlllCategoryBean.ChildsBean> childs = parentCategoryPos < categories.size() ? categories.get(parentCategoryPos).getChilds() : null;
        childNames.clear();
        if (childs != null) {
            if (childs.size() > 0) {
                childNames.add("全部");
            }
            for (int j = 0; j < childs.size(); j++) {
                childNames.add(childs.get(j).getName());
            }
            CommonUtils.debug(childNames.size() + "mAllClassChildList");
            rightAdapter.notifyDataSetChanged();
        }
        // Applied again after childNames has been rebuilt, because the earlier call at setup ran
        // against the previous build's child list.
        if (childCategoryPos >= 0) {
            rightAdapter.setSelectedIndex(childCategoryPos);
        }

        //设置一级列表点击事件
        leftAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                selChildPos[0] = -1;
                selParentPos[0] = position;
                leftAdapter.setSelectedIndex(selParentPos[0]);
                // The tapped parent is highlighted before this bounds check, so a position beyond
                // the loaded names leaves only the highlight and changes nothing else.
                if (categoryNames == null || categoryNames.size() <= position) {
                    return;
                }
                //获取子列表
                childNames.clear();
                List<HomeShopAlllCategoryBean.ChildsBean> classChildList = categories.get(position).getChilds();
                if (classChildList != null) {
                    if (classChildList.size() > 0) {
                        childNames.add("全部");
                    }
                    for (int j = 0; j < classChildList.size(); j++) {
                        childNames.add(classChildList.get(j).getName());
                    }
                    CommonUtils.debug(childNames.size() + "mAllClassChildList");
                    rightAdapter.notifyDataSetChanged();

                } else {

                    // Chooses the category id to send. Position 0 is the synthetic "全部分类" entry
                    // and sends -1 (no category); any other position sends that parent's own id.
                    int[] categories_id = new int[1];
                    //选择全部一级分类
                    if (position == 0) {
                        categories_id[0] = -1;
                    }
                    else {
                        categories_id[0] = categories.get(position).getId();
                    }

                    childNames.clear();
                    rightAdapter.notifyDataSetChanged();
                    filterChanged = true;
                    parentCategoryPos = position;
                    childCategoryPos = -1;

                    allFilterText.setText(categoryNames.get(position) + "");
                    if (categoryNames.get(position) != null && !TextUtils.isEmpty((categoryNames.get(position))) && null != filterListener) {
                        filterListener.onCategorySelected(categoryNames.get(position));
                    }
                    //回调
                    filterParam.setCategoryIdInt(categories_id[0]);
                    if (null != filterListener) {
                        filterListener.onFilterChanged(filterParam);
                    }
                    dismissPopup(0);
                }
            }
        });

        CommonUtils.debug(childCategoryPos + "mAllClassSelPosParentPos 1530*" + parentCategoryPos);
        //设置二级列表点击事件
        rightAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // Commits the parent that was previewed with a left tap in this build. Without a
                // left tap, the parent from an earlier pick stays in force.
                if (selParentPos[0] >= 0) {
                    parentCategoryPos = selParentPos[0];
                }
                childCategoryPos = position;
                rightAdapter.setSelectedIndex(position);
                if (parentCategoryPos < 0) {
                    return;
                }
                // 二级分类
                int[] categories_id = new int[1];
                categories_id[0] = -1;
                //全部二级分类
                if (position == 0) {
                    categories_id[0] = categories.get(parentCategoryPos).getId();
                    allFilterText.setText(categoryNames.get(parentCategoryPos) + "");
                    if (childNames.get(position) != null && !TextUtils.isEmpty((childNames.get(position)))
                            && null != filterListener) {
                        filterListener.onCategorySelected(categoryNames.get(parentCategoryPos));
                    }
                } else {
                    CommonUtils.debug((position - 1) + "mAllClassSelPosParentPos" + parentCategoryPos);
                    // Children are offset by one because "全部" sits at index 0. For example,
                    // childNames ["全部", A, B] with B tapped gives position 2 and sends
                    // getChilds().get(1).getId().
                    categories_id[0] = categories.get(parentCategoryPos).getChilds().get(position - 1).getId();
                    allFilterText.setText(childNames.get(position) + "");
                    if (childNames.get(position) != null && !TextUtils.isEmpty((childNames.get(position)))
                            && null != filterListener) {
                        filterListener.onCategorySelected(childNames.get(position));
                    }
                }
                filterChanged = true;
                filterParam.setCategoryIdInt(categories_id[0]);
                if (null != filterListener) {
                    filterListener.onFilterChanged(filterParam);
                }
                dismissPopup(0);

            }
        });
        popupLayout.addView(contentView);
    }


    //区域筛选
    private void buildDistrictPanel() {
        popupLayout.removeAllViews();

        districtNames.clear();
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_home_shop_category, popupLayout, false);
        //左侧列表
        districtRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview_left);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        districtRecycler.setLayoutManager(layoutManager);
        districtAdapter = new ShopHomeCategoryAdapter(context, districtNames, districtRecycler);
        districtRecycler.setAdapter(districtAdapter);

        //右侧列表
        distanceRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview_right);
        distanceAdapter = new ShopHomeCategoryRightAdapter(context, distanceNames, distanceRecycler);
        RecyclerView.LayoutManager layoutManagers = new LinearLayoutManager(context);
        distanceRecycler.setLayoutManager(layoutManagers);
        distanceRecycler.setAdapter(distanceAdapter);

        //设置选中状态
        districtAdapter.setSelectedIndex(districtParentPos);
        // Only the "附近" mode has a distance column, so the old distance highlight is restored only
        // in that case.
        if (districtParentPos == 0 && districtChildPos >= 0 && districtChildPos < distanceNames.size()) {
            distanceAdapter.setSelectedIndex(districtChildPos);
        }

        // 获取当前城市的的所有区
        try {
            // If the lookup throws, districtData is cleared so no towns from the previous build
            // remain.
            ArrayList<String[]> distrctCodeNames = CityQueries.getTownCodeNames(CityQueries.getDistrictCodeByName(cityName));
            // The rows are refilled on each build, so a change of cityName is picked up the next
            // time the panel opens.
            districtData.clear();
            if (distrctCodeNames != null) {
                districtData.addAll(distrctCodeNames);
            }
        } catch (Exception e) {
            districtData.clear();
            e.printStackTrace();
        }
        // Takes the name column ([1]) of each row. After ListUtils.arrange, these indexes no
        // longer line up with districtData, which is why clicks search by name.
        List<String> counties = new ArrayList<>();
        if (districtData != null && districtData.size() > 0) {
            for (int i = 0; i < districtData.size(); i++) {
                counties.add(districtData.get(i)[1]);
            }
            counties = ListUtils.arrange(counties);
        }

        CommonUtils.debug("counties" + counties.size());
        // 加入数据
        districtNames.add("附近");
        districtNames.addAll(counties);

        distanceNames.clear();
        // When a town was the last pick, the distance column is left empty on reopening, and only
        // the town stays highlighted.
        if (districtParentPos == 0) {
            distanceNames.add("附近");
            distanceNames.add("1km");
            distanceNames.add("2km");
            distanceNames.add("3km");
            distanceNames.add("5km");
            distanceNames.add("10km");
            distanceNames.add("20km");
            distanceNames.add("全城");

        }
        //一级列表点击事件
        districtAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // The position is stored and highlighted before the bounds check. Leaving the
                // distance pick at -1 means a later "附近" tap starts with no distance row selected.
                districtParentPos = position;
                districtChildPos = -1;
                districtAdapter.setSelectedIndex(position);
                if (districtNames == null || districtNames.size() <= position) {
                    return;
                }

                //获取子列表
                distanceNames.clear();
                // Tapping "附近" only refills the distance column and commits nothing; the filter
                // changes when a distance row is tapped.
                if (position == 0) {

                    distanceNames.add("附近");
                    distanceNames.add("1km");
                    distanceNames.add("2km");
                    distanceNames.add("3km");
                    distanceNames.add("5km");
                    distanceNames.add("10km");
                    distanceNames.add("20km");
                    distanceNames.add("全城");
                    distanceAdapter.notifyDataSetChanged();
                } else {

                    distanceNames.clear();
                    // Looks up the code by the shown name, since the shown names may be re-sorted.
                    // Entries in districtData hold the code at [0] and the name at [1]. An empty
                    // code applies nothing and leaves the popup open.
                    String code = "";
                    for (String[] entry : districtData) {
                        if (TextUtils.equals(entry[1], districtNames.get(position))) {
                            code = entry[0];
                            break;
                        }
                    }
                    final String districtIdStr = code;
                    if (!TextUtils.isEmpty(districtIdStr)) {

                        filterChanged = true;
                        sameCityText.setText(districtNames.get(position) + "");
                        if (districtNames.get(position) != null && !TextUtils.isEmpty((districtNames.get(position)))
                                && null != filterListener) {
                            filterListener.onDistrictSelected(districtNames.get(position));
                        }
                        // Only the district id is changed here. disDou keeps whatever radius was
                        // set before and is sent along with it.
                        filterParam.setDistrictIdStr(districtIdStr);
                        //回调
                        if (null != filterListener) {
                            filterListener.onFilterChanged(filterParam);
                        }
                        dismissPopup(1);
                    }

                }
            }
        });
        //二级列表点击事件
        distanceAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                distanceAdapter.setSelectedIndex(position);
                districtChildPos = position;
                // Distance rows exist only in "附近" mode, so taps while a town is selected only
                // move the highlight.
                if (districtParentPos == 0) {
                    // Clears the district id left by an earlier town pick, so the request is
                    // filtered by the chosen radius alone.
                    filterParam.setDistrictIdStr("");
                    // Maps the row to the radius sent as disDou. For example, row 4 "5km" sends
                    // 5.0. Rows 0 "附近" and 6 "20km" both send 20.0, and row 7 "全城" sends 500.0.
                    switch (position) {
                        case 0:
                            filterParam.setDisDou(new Double(20.000));
                            break;
                        case 1:
                            filterParam.setDisDou(new Double(1.000));
                            break;
                        case 2:
                            filterParam.setDisDou(new Double(2.000));
                            break;
                        case 3:
                            filterParam.setDisDou(new Double(3.000));
                            break;
                        case 4:
                            filterParam.setDisDou(new Double(5.000));
                            break;
                        case 5:
                            filterParam.setDisDou(new Double(10.000));
                            break;
                        case 6:
                            filterParam.setDisDou(new Double(20.000));
                            break;
                        case 7:
                            filterParam.setDisDou(new Double(500.000));
                            break;

                    }
                    CommonUtils.debug(filterParam.getDisDou() + "1568");

                    filterChanged = true;
                    sameCityText.setText(distanceNames.get(position) + "");
                    if (distanceNames.get(position) != null && !TextUtils.isEmpty((distanceNames.get(position))) && null != filterListener) {
                        filterListener.onDistrictSelected(distanceNames.get(position));
                    }
                    //回调
                    if (null != filterListener) {
                        filterListener.onFilterChanged(filterParam);
                    }
                    dismissPopup(1);
                }
                CommonUtils.debug(districtParentPos + "1575");


            }
        });

        popupLayout.addView(contentView);
    }


    //排序
    private void buildSortPanel() {
        popupLayout.removeAllViews();

        // Builds a fresh RecyclerView in code and reassigns rightRecycler and rightAdapter, which
        // the category panel also uses. The category panel sets them again on its next build, so
        // it is unaffected.
        rightRecycler = new RecyclerView(context);
        rightAdapter = new ShopHomeCategoryRightAdapter(context, sortNames, rightRecycler);
        RecyclerView.LayoutManager layoutManagers = new LinearLayoutManager(context);
        rightRecycler.setLayoutManager(layoutManagers);
        rightRecycler.setAdapter(rightAdapter);
        rightAdapter.setSelectedIndex(sortPos);
        //设置排序列表点击事件
        rightAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {

                sortPos = position;
                intelligentSortText.setText(sortNames.get(position) + "");
                if (sortNames.get(position) != null && !TextUtils.isEmpty((sortNames.get(position))) && null != filterListener) {
                    filterListener.onSortSelected(sortNames.get(position));
                }
                //排序类型
                int sort = -1;
                if (position == 0) {
                    sort = 2;
                } else if (position == 1) {
                    sort = 0;
                } else if (position == 2) {
                    sort = 1;
                }

                filterChanged = true;
                filterParam.setSortInt(sort);
                //回调
                if (null != filterListener) {
                    filterListener.onFilterChanged(filterParam);
                }
                dismissPopup(2);
            }
        });
        popupLayout.addView(rightRecycler);

    }

    //筛选
    private void buildPricePanel() {
        popupLayout.removeAllViews();

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_nearby_class_filter, popupLayout, false);
        MyTagFlowlayout flowlayout = (MyTagFlowlayout) contentView.findViewById(R.id.tfl_price_range);
        final TextView tvReset = (TextView) contentView.findViewById(R.id.tv_reset);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);

        // 默认选值
        tvReset.setTextColor(priceRangePos >= 0 ? context.getResources().getColor(R.color.cyan) : context.getResources().getColor(R.color.textcolor_34));
        // Pending tag choice for this build, starting from the committed priceRangePos (-1 for
        // none).
        final int[] selectedIndex = {priceRangePos};
        final TagAdapter<String> tagAdapter = new TagAdapter<String>(priceRanges) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_home_filter_tv, null, false);
                tv.setText(t);
                return tv;
            }

            @Override
            public boolean isSelectable(int position, String s) {
                // Answers true only for the position held in selectedIndex[0], so the adapter's
                // view of the selection follows the pending choice.
                return selectedIndex[0] == position;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        if (priceRangePos >= 0 && priceRangePos < priceRanges.size()) {
            tagAdapter.isSelectable(priceRangePos, priceRanges.get(priceRangePos));
        }

        CommonUtils.log("filter====", "choose=====:" + priceRangePos);
        // Pending bounds start from the committed values, so confirming without tapping a tag
        // re-sends the current range unchanged.
        final String[] minPriceStr = {filterParam.getMinPriceStr()};
        final String[] maxPriceStr = {filterParam.getMaxPriceStr()};
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Positions are tested from 0 to 3, so if several are in the set, the lowest wins.
                // A set of {2} gives min "100" and max "200", and an empty set clears both bounds.
                // An empty string stands for an open end, as in "50以下" and "200以上".
                selectedIndex[0] = -1;
                if (selectPosSet.contains(0)) {
                    minPriceStr[0] = "";
                    maxPriceStr[0] = "50";
                    selectedIndex[0] = 0;
                } else if (selectPosSet.contains(1)) {
                    minPriceStr[0] = "50";
                    maxPriceStr[0] = "100";
                    selectedIndex[0] = 1;
                } else if (selectPosSet.contains(2)) {
                    minPriceStr[0] = "100";
                    maxPriceStr[0] = "200";
                    selectedIndex[0] = 2;
                } else if (selectPosSet.contains(3)) {
                    minPriceStr[0] = "200";
                    maxPriceStr[0] = "";
                    selectedIndex[0] = 3;
                } else {
                    selectedIndex[0] = -1;
                    minPriceStr[0] = "";
                    maxPriceStr[0] = "";
                }
                tvReset.setTextColor(selectedIndex[0] >= 0 ? context.getResources().getColor(R.color.cyan) : context.getResources().getColor(R.color.textcolor_34));
            }
        });

        // Applies immediately: the bounds are cleared in filterParam, priceRangePos becomes -1,
        // and filterListener is told. Unlike confirm, it leaves the popup open.
        tvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                selectedIndex[0] = -1;
                tagAdapter.clearSelection();
                minPriceStr[0] = "";
                maxPriceStr[0] = "";

                filterParam.setMinPriceStr(minPriceStr[0]);
                filterParam.setMaxPriceStr(maxPriceStr[0]);
                priceRangePos = -1;
                pickedText.setText("筛选");
                if (null != filterListener) {
                    filterListener.onFilterChanged(filterParam);
                }
                if (null != filterListener) {
                    filterListener.onPriceSelected("筛选");
                }
                tvReset.setTextColor(context.getResources().getColor(R.color.textcolor_34));
                tagAdapter.notifyDataChanged();

                filterChanged = true;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Copies the pending bounds into filterParam and commits the pending tag position, then
        // updates the tab label, notifies the listener and closes the popup.
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                filterParam.setMinPriceStr(minPriceStr[0]);
                filterParam.setMaxPriceStr(maxPriceStr[0]);

                filterChanged = true;
                if (selectedIndex[0] != -2) {
                    priceRangePos = selectedIndex[0];
                }
                // When both bounds are empty, no range is in force, so the position is forced to
                // -1. The header then returns to "筛选" even if a tag index was pending.
                if (TextUtils.isEmpty(filterParam.getMinPriceStr()) && TextUtils.isEmpty(filterParam.getMaxPriceStr())) {
                    priceRangePos = -1;
                }
                // Shows the committed range label, for example "50-100" for position 1, or "筛选"
                // when no range applies.
                pickedText.setText(priceRangePos < 0 ? "筛选" : priceRanges.get(priceRangePos));
                if (priceRangePos >= 0) {
                    if (priceRanges.get(priceRangePos) != null && !TextUtils.isEmpty(priceRanges.get(priceRangePos)) && null != filterListener) {
                        filterListener.onPriceSelected(priceRanges.get(priceRangePos));
                    }
                } else {
                    if (null != filterListener) {
                        filterListener.onPriceSelected("筛选");
                    }
                }
                //回调
                if (null != filterListener) {
                    filterListener.onFilterChanged(filterParam);
                }
                dismissPopup(3);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        popupLayout.addView(contentView);

    }

    //获取分类
    private void getTakeawayCategory() {
        //获取商品分类

        Call<SkuBaseResponse<List<HomeShopAlllCategoryBean>>> allClass = SkuRetrofitManage.getInstance().getHttpServiceConnection().getClassAllCategory();
        SkuRetrofitManage.sendRequest(allClass, new SkuRetrofitManage.RequestCallback<List<HomeShopAlllCategoryBean>>() {

                    @Override
                    public void onResponse(Call<SkuBaseResponse<List<HomeShopAlllCategoryBean>>> call, Response<SkuBaseResponse<List<HomeShopAlllCategoryBean>>> response) {
                        try {
                            // The lists are cleared before the code check, so a response with any
                            // code other than "1000" leaves the category panel empty.
                            categoryNames.clear();
                            childNames.clear();
                            if (TextUtils.equals("1000", response.body().getCode())) {
                                List<HomeShopAlllCategoryBean> resDATA = response.body().getResData();

                                //一级分类
                                categories = response.body().getResData();
                                CommonUtils.debug(categories.size() + "------------------------");
                                HomeShopAlllCategoryBean acb = new HomeShopAlllCategoryBean();
                                acb.setId(-1);
                                acb.setName("全部分类");
                                // Inserts a synthetic first entry with id -1 and the label "全部分类".
                                // Position 0 therefore means no category filter, matching reset
                                // and the left-column handler.
                                categories.add(0, acb);
                                for (int i = 0; i < categories.size(); i++) {
                                    categoryNames.add(categories.get(i).getName());
                                }
                                // Seeds the right column from entry 0, the synthetic entry just
                                // inserted.
                                if (categories.size() > 0) {
                                    //子分类
                                    List<HomeShopAlllCategoryBean.ChildsBean> childList = categories.get(0).getChilds();
                                    if (childList.size() > 0) {
                                        childNames.add("全部");
                                    }

                                    for (int j = 0; j < childList.size(); j++) {
                                        childNames.add(childList.get(j).getName());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading the body is caught here and only printed,
                            // so the lists keep whatever was added before the failure.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<List<HomeShopAlllCategoryBean>>> call, Throwable t) {

                    }

                }
        );

    }


    @Override
    public void onClick(View v) {
        // The trace enter call is paired with an exit call on both paths out of this method,
        // including the early return.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        int tab = -1;
        switch (v.getId()) {
            case R.id.ll_all_filter:
                tab = 0;
                break;
            case R.id.ll_same_city:
                tab = 1;
                break;
            case R.id.ll_intelligent_sort:
                tab = 2;
                break;
            case R.id.ll_picked:
                tab = 3;
                break;
            // A click on the mask closes the open panel, and tab stays -1, so toggleTab is
            // skipped.
            case R.id.fl_mask:
                tabSwitching = false;
                dismissPopup(currentTab);
                break;
            default:
                break;
        }

        if (tab < 0) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        toggleTab(tab);
        CommonUtils.debug("-----------");
        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * Public so that callers can open or close a tab in code. Tapping the open tab closes it; any
     * other tab first closes the current one and then opens itself.
     */
    public void toggleTab(int tab) {
        // 是否为转换状态
        if (currentTab == tab) {
            tabSwitching = false;
            dismissPopup(tab);

        } else {
            tabSwitching = true;
            dismissPopup(currentTab);
            openTab(tab);
        }
    }


    /**
     * 悬浮条显示与隐藏动画
     */
    private void animateSuspend(final boolean show) {
        //控制悬浮条的显示与隐藏
        if (!show) {//隐藏
            // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight gives the bar's natural
            // height. That height is the start value when hiding and the end value when showing.
            categorySuspendLayout.measure(0, 0);
            int fromHeight = categorySuspendLayout.getMeasuredHeight();
            animateHeight(categorySuspendLayout, fromHeight, 0);
        } else {
            categorySuspendLayout.measure(0, 0);
            int fromHeight = 0;
            int toHeight = categorySuspendLayout.getMeasuredHeight();
            animateHeight(categorySuspendLayout, fromHeight, toHeight);
        }
    }

    /**
     * 悬浮条高度动画
     */
    private void animateHeight(final View view, final int from, final int to) {
        // Runs for 50 ms between the two heights. Each update writes the value into the view's
        // layout height, and the end callback settles visibility and notifies showListener.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(50);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Shrinking ends with the view GONE and growing ends with it VISIBLE. After
                // growing, the layout height stays fixed at the measured value.
                view.setVisibility(from > to ? GONE : VISIBLE);
                if (showListener != null) {
                    showListener.onShowChanged(from < to);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ValueAnimator.ofInt produces Integer values, so this cast matches the type the
                // animator emits.
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = animatedValue;
                view.setLayoutParams(layoutParams);
            }
        });
    }

    //回调监听
    public interface FilterListener {

        /**
         * Receives the same filterParam instance each time, holding every current choice, not only
         * the one just changed.
         */
        void onFilterChanged(HomeChosedFilterParamBean filterParam);

        /**
         * Receives the label shown on the category tab after a pick.
         */
        void onCategorySelected(String categoryName);

        /**
         * Receives either a town name or a distance label such as "5km".
         */
        void onDistrictSelected(String districtName);

        /**
         * Receives the chosen sort label from sortNames.
         */
        void onSortSelected(String sortName);

        /**
         * Receives a priceRanges label, or "筛选" when no price range applies.
         */
        void onPriceSelected(String priceRange);
    }

}
