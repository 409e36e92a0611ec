/*
 * Shows a paged list of account detail records for one of four account types, chosen from a
 * dropdown menu under the title bar. onCreate reads the "type" extra, builds the views and
 * requests page 1. loadDetails posts a JSON request and appends each successful page to
 * accountDetails, the list SkuAccountDetailAdapter was built with. Scrolling near the end raises
 * pageIndex and loads the next page, with a footer view as the progress indicator. Picking a menu
 * entry resets the page counter, the list and the scroll listener before reloading page 1.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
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
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.adapter.HeaderViewRecyclerAdapter;
import com.dratetix.yjg.adapter.SkuAccountDetailAdapter;
import com.dratetix.yjg.listener.EndlessRecyclerOnScrollListener;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.BankReqParam;
import com.bellavio.library.bean.requestjsonbean.BankReqParam.AccountDetailsBean.AccountDetailList;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class YJGBelieveDetailActivity extends BaseNewActivity {

    private Activity activity;
    private SkuAccountDetailAdapter detailAdapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    private CustomEmptyView emptyView;
    /**
     * Passed to SkuAccountDetailAdapter at construction; pages are appended here with addAll and a
     * menu switch clears it, each followed by notifyDataSetChanged on that adapter.
     */
    private List<AccountDetailList> accountDetails = new ArrayList<>();
    /**
     * Index i matches type string i + 1, so "1" shows menuTitles[0]; initMenuView and the menu
     * click handler both rely on this offset.
     */
    private String[] menuTitles = new String[]{"用户账户明细", "赠送账户明细", "信用账户A明细", "信用账户B明细"};
    private TextView sortText;
    private ImageView sortArrow;
    private RecyclerView menuRecyclerView;
    private MenuAdapter menuAdapter;
    private FrameLayout popView;
    private FrameLayout maskView;
    private LinearLayout sortLayout;
    private HeaderViewRecyclerAdapter headerAdapter;
    private RecyclerView contentView;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page counter kept by the activity itself; onLoadMore raises it and a menu
     * selection sets it back to 1.
     */
    private int pageIndex = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * showMenu and hideMenu check this so the visibility changes and animations run only on a real
     * open or close.
     */
    private int menuState = -1; // -1:收起 0:展开
    /**
     * Holds "1" to "4"; it stays null when the "type" extra is empty, and loadDetails turns it
     * into the list of balance types.
     */
    private String menuType;
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjg_believe_detail);
        // The extra is only taken when non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            menuType = getIntent().getStringExtra("type");
        }
        activity = this;
        // The order matters: initContentView creates popView and scrollListener, and initSortMenu
        // finds sortText, all of which initMenuView uses.
        initTitleBar();
        initEmptyView();
        initContentView();
        initSortMenu();
        initMenuView();
        loadDetails(menuType, 1);
    }

    /**
     * title处理
     */
    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("查看明细");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                activity.finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    private void initEmptyView() {
        emptyView = (CustomEmptyView) findViewById(R.id.empty_layout);
        emptyView.setEmptyText("暂无明细");
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 下拉菜单
     */
    private void initSortMenu() {
        sortLayout = (LinearLayout) findViewById(R.id.default_sorting_layout);
        sortText = (TextView) findViewById(R.id.default_sorting_text);
        sortArrow = (ImageView) findViewById(R.id.default_sorting_arrow);

        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header row toggles the dropdown: open closes it, anything else opens it.
                if (menuState == 0) {
                    hideMenu();
                } else {
                    showMenu(0);
                }
            }
        });
    }

    /**
     * 主体内容
     */
    private void initContentView() {
        maskView = (FrameLayout) findViewById(R.id.employ_mask_view);
        maskView.setVisibility(View.GONE);
        // Tapping the dimmed area outside the dropdown closes it.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu();
            }
        });
        popView = (FrameLayout) findViewById(R.id.employ_pop_view);
        popView.setVisibility(View.GONE);

        contentView = (RecyclerView) findViewById(R.id.employ_content_view);
        layoutManager = new LinearLayoutManager(activity);
        contentView.setLayoutManager(layoutManager);
        // The footer is added to headerAdapter before the adapter is set on the RecyclerView, and
        // it starts hidden.
        detailAdapter = new SkuAccountDetailAdapter(contentView, accountDetails);
        headerAdapter = new HeaderViewRecyclerAdapter(detailAdapter);
        addFooterView();
        contentView.setAdapter(headerAdapter);
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The currentPage argument is ignored; pageIndex is kept by the activity so a menu
                // switch can reset it.
                pageIndex++;
                // The footer acts as the "loading more" indicator. It is hidden again by
                // refreshList, onFailure or loadDetails when no network is available.
                footerView.setVisibility(View.VISIBLE);
                loadDetails(menuType, pageIndex);
            }

            @Override
            public void onNearTop() {

            }
        };
        contentView.addOnScrollListener(scrollListener);
    }

    /**
     * 下拉菜单
     */
    private void initMenuView() {
        menuRecyclerView = new RecyclerView(activity);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        menuAdapter = new MenuAdapter(menuRecyclerView, menuTitles);
        menuRecyclerView.setAdapter(menuAdapter);

        // menuType is one-based: "3" shows menuTitles[2] and highlights row 2 of the dropdown.
        int type = Integer.parseInt(menuType);
        sortText.setText(menuTitles[type - 1]);
        menuAdapter.setSelectedIndex(type - 1);

        menuAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // position is zero-based, so tapping row 1 sets menuType to "2" and requests
                // balance type "2".
                sortText.setText(menuTitles[position]);
                menuAdapter.setSelectedIndex(position);
                hideMenu();
                // Clearing the list and resetting the counter and the scroll listener before
                // loading makes page 1 of the new type replace the old rows instead of being
                // appended, and lets endless scrolling fire again.
                pageIndex = 1;
                accountDetails.clear();
                scrollListener.resetState();
                menuType = (position + 1) + "";
                loadDetails(menuType, 1);
            }
        });
        popView.addView(menuRecyclerView);
    }

    private void hideMenu() {
        // Does nothing when already collapsed, so a tap on the mask or a menu row can't replay the
        // close animation.
        if (menuState != -1) {
            sortText.setTextColor(Color.BLACK);
            sortArrow.setImageResource(R.mipmap.down_arrow);

            popView.setVisibility(View.GONE);
            popView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dd_menu_out));
            maskView.setVisibility(View.GONE);
            menuState = -1;
        }
    }

    private void showMenu(int state) {
        // Only the first open shows the views and plays the animation; calling it while open just
        // updates menuState and the header colors.
        if (menuState == -1) {
            popView.setVisibility(View.VISIBLE);
            popView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dd_menu_in));
            maskView.setVisibility(View.VISIBLE);
        }
        menuState = state;
        sortText.setTextColor(ContextCompat.getColor(activity, R.color.menu_blue_color));
        sortArrow
                .setImageResource(R.mipmap.up_arrow_sel);
    }

    /**
     * 增加尾部加载布局
     */
    private void addFooterView() {
        // Inflated against contentView for layout params but not attached; headerAdapter holds it
        // as the footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_mall_home_footer, contentView, false);
        headerAdapter.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
    }

    private void loadDetails(String type, int pageIndex) {
        BankReqParam reqParam = new BankReqParam();
        reqParam.setChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        reqParam.setPageSize(PAGE_SIZE);
        reqParam.setPageIndex(pageIndex);
        List<String> list = new ArrayList<>();
        // Maps the menu type to the balance type codes sent to the server; type "1" sends three
        // codes, the others one each, and any other value sends an empty list.
        if (TextUtils.equals("1", type)) {
            list.add("1");
            list.add("11");
            list.add("26");
        } else if (TextUtils.equals("2", type)) {
            list.add("2");
        } else if (TextUtils.equals("3", type)) {
            list.add("16");
        } else if (TextUtils.equals("4", type)) {
            list.add("17");
        }
        reqParam.setBalanceTypes(list);
        String userCode = getIntent().getStringExtra("UserCode");
        // A missing or empty UserCode is sent as an empty string; Gson skips null fields by
        // default, so this keeps the field in the JSON.
        if (TextUtils.isEmpty(userCode)) {
            reqParam.setUserCode("");
        } else {
            reqParam.setUserCode(userCode);
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,
                new Gson().toJson(reqParam));
        // The request is skipped only when both checks report no connection; the footer is hidden
        // so it doesn't stay visible after a load-more attempt.
        if (!NetworkUtils2.isNetworkAvailable(activity)
                && !NetworkUtils2.isWifiAvailable(activity)) {
            ToastUtil.show(activity, getString(R.string.toast_login_network_err),
                    Toast.LENGTH_LONG);
            footerView.setVisibility(View.GONE);
        } else {
            // The loading dialog is dismissed in both onResponse and onFailure.
            TipDialogHelper.getInstance().showLoading(activity, activity.getString(R.string.common_loading_text_load));
            Call request = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceChangeRecord(requestBody);
            SkuRetrofitManage.sendRequest(activity, request, new SkuRetrofitManage.RequestCallback<BankReqParam>() {
                @Override
                public void onResponse(Call<SkuBaseResponse<BankReqParam>> call, Response<SkuBaseResponse<BankReqParam>> response) {
                    TipDialogHelper.dismissDialog();
                    // Rows are added only when the response code equals "1000"; refreshList still
                    // runs for any other code so the empty view and footer are updated.
                    if (TextUtils.equals("1000", response.body().getCode())) {
                        List<AccountDetailList> angList = response.body().getResData().getDetails().getListX();
                        // A null or empty page leaves the list unchanged, so page 1 with no rows
                        // ends with the empty view shown.
                        if (angList != null && angList.size() > 0) {
                            accountDetails.addAll(angList);
                        }
                        detailAdapter.notifyDataSetChanged();
                    }
                    refreshList();
                }

                @Override
                public void onFailure(Call<SkuBaseResponse<BankReqParam>> call, Throwable t) {
                    TipDialogHelper.dismissDialog();
                    // refreshList isn't called here, so the empty view keeps whatever visibility
                    // it had before.
                    footerView.setVisibility(View.GONE);
                }
            });
        }
    }


    private void refreshList() {
        // An empty list shows the empty view; a non-empty list hides it only on page 1, since
        // later pages can only follow a page 1 that already set it.
        if (accountDetails.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else if (pageIndex == 1) {
            emptyView.setVisibility(View.GONE);
        }
        footerView.setVisibility(View.GONE);
        detailAdapter.notifyDataSetChanged();
    }
    /**
     * Dropdown adapter listing the menu titles, with the row at selectedIndex drawn in the
     * highlight color.
     */
    private class MenuAdapter extends AbsRecyclerViewAdapter {
        private String[] menuItems;
        /**
         * Starts at 0, but initMenuView sets it from menuType before the menu is first shown.
         */
        private int selectedIndex = 0;

        public MenuAdapter(RecyclerView recyclerView, String[] menuItems) {
            super(recyclerView);
            this.menuItems = menuItems;
        }

        public ClickableViewHolder createItemViewHolder(ViewGroup parent, int position) {
            // The context is stored here so bindItemEvents can resolve colors with getContext.
            setContext(parent.getContext());
            return new MenuViewHolder(LayoutInflater.from(getContext()).inflate(
                    R.layout.simple_list_menu_item, parent, false));
        }

        @Override
        public void bindItemEvents(ClickableViewHolder holder, int position) {
            MenuViewHolder viewHolder = (MenuViewHolder) holder;
            viewHolder.textView.setText(menuItems[position]);
            // With -1 no color is set and a recycled row keeps its old color; otherwise every row
            // is recolored so only one stays highlighted.
            if (selectedIndex != -1) {
                if (selectedIndex == position) {
                    viewHolder.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.menu_blue_color));
                } else {
                    viewHolder.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
                }
            }
            super.bindItemEvents(holder, position);
        }

        @Override
        public int getItemCount() {
            return menuItems.length;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            // A full refresh rebinds every row so the previous highlight is cleared.
            notifyDataSetChanged();
        }

        private class MenuViewHolder extends ClickableViewHolder {
            View itemView;
            TextView textView;

            MenuViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.textView = (TextView) findView(R.id.item_text);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Standard RecyclerView callbacks are routed to the AbsRecyclerViewAdapter-style
            // methods; viewType is passed where createItemViewHolder names its argument position,
            // which that method does not use.
            bindItemEvents((ClickableViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
    }
}
