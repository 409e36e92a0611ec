/*
 * Implements a search screen for recharge cards within one category. Each non-empty edit of the
 * query box rebuilds the list adapter and re-queries a paged server list, showing matches in a
 * pull-to-refresh list or in an empty-state view. The text watcher, the pull-to-refresh callback
 * and the scroll-to-end callback all go through loadCards, which either restarts at page one or
 * fetches the next page. pageIndex, requestSeq and the shared cards list carry state between those
 * calls.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SkuCardPackageAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.bellavio.library.bean.RechargeCategoryBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SpecialRechargeListBean;
import com.bellavio.library.bean.requestjsonbean.RechargeListParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@Route(path= "/SkuCardSearchActivity/")
@NBSInstrumented
public class SkuCardSearchActivity extends BaseNewActivity implements View.OnClickListener{
    private EditText searchInput;
    private ImageView clearButton;
    private TextView cancelButton;
    private LRecyclerView cardList;
    private CustomEmptyView emptyView;
    private LRecyclerViewAdapter cardListAdapter;
    private SkuCardPackageAdapter cardAdapter;
    private boolean available;//是否是可用充值卡
    private String keyword;
    private RechargeCategoryBean category;
    /**
     * Backing list shared by reference with the adapter built in initCardList. Responses change it
     * in place and then notify the wrapper adapter, which updates what is shown.
     */
    List<SpecialRechargeListBean.DataBean.ListBean> cards = new ArrayList<>();
    /**
     * Next page to request. A refresh resets it to 1, and it advances only after a response is
     * handled, so a failed load-more retries the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Generation counter for requests. A refresh increments it and a load-more reuses the current
     * value; callbacks whose captured value no longer matches are ignored.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_card_search);
        available = getIntent().getBooleanExtra("isAvailable",false);
        category = (RechargeCategoryBean) getIntent().getSerializableExtra("RechargeCategoryBean");
        initViews();
        initListeners();
        // Runs after initViews, because searchInput must already be bound.
        CommonUtils.showKeyboard(context, searchInput);
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.edit_search_key);
        clearButton = (ImageView) findViewById(R.id.ivClear);
        cancelButton = (TextView) findViewById(R.id.tvCancel);
        cardList = (LRecyclerView) findViewById(R.id.rv_card);
        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);
        initEmptyView();
    }
    private void initListeners() {
        cancelButton.setAnimation(AnimationUtils.loadAnimation(context, R.anim.left_animation));
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                // Searching already happens while typing, so the search key only dismisses the
                // keyboard; returning true consumes the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideKeyboard(searchInput, context);
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    // The keyword is trimmed, so input of only spaces passes the length check yet
                    // queries with an empty code, and the empty view then stays hidden because
                    // keyword is empty.
                    keyword = s.toString().trim();
                    // A new adapter is built on each edit so it receives the current keyword.
                    // cards still holds the previous results until the refresh response clears it.
                    initCardList();
                    loadCards(true,keyword);
                } else {
                    clearButton.setVisibility(View.GONE);
                    cardList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initEmptyView() {
        emptyView.setVisibility(View.GONE);
        emptyView.setEmptyImage(R.drawable.search_error_img);
        emptyView.setEmptyText("充值卡不存在");
    }
    private void initCardList() {
        cardAdapter = new SkuCardPackageAdapter(context, cards, true, keyword,category);
        cardListAdapter = new LRecyclerViewAdapter(cardAdapter);
        cardList.setAdapter(cardListAdapter);
        cardList.setLayoutManager(new LinearLayoutManager(context));
        // progress style ids of the LRecyclerView library
        cardList.setRefreshProgressStyle(23);
        cardList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        cardList.setLoadingMoreProgressStyle(22);
        cardList.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.gray);
        cardList.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.gray);
        cardList.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        cardList.setOnRefreshListener(() -> loadCards(true,keyword));
        cardList.setOnLoadMoreListener(() -> loadCards(false,keyword));
    }
    private void loadCards(final boolean isRefresh,String code) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // Example: typing "a" sends seq 1, then "ab" sends seq 2; when the reply for seq 1
        // arrives, 1 != 2 and it is dropped. A later load-more also carries 2, and is dropped too
        // if a new refresh has moved the counter to 3.
        final int seq = isRefresh ? ++requestSeq : requestSeq;
        RechargeListParam listParam = new RechargeListParam();
        listParam.setCode(code);
        // Requires the intent to have carried a RechargeCategoryBean, since getUniqueID is called
        // on it.
        listParam.setRcCategoryUID(category.getUniqueID());
        // The status code sent depends on whether this screen lists available cards.
        if (!available){
            listParam.setStatus(3);
        }else{
            listParam.setStatus(1);
        }
        listParam.setPageIndex(pageIndex);
        listParam.setPageSize(pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(listParam));
        Call<SkuBaseResponse<SpecialRechargeListBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().queryRechargeCardListByRCCategeryUid(body);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<SpecialRechargeListBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SpecialRechargeListBean>> call, Response<SkuBaseResponse<SpecialRechargeListBean>> response) {
                try {
                    if (seq != requestSeq) return;
                    // Old results are removed only once the new refresh answer arrives, so the
                    // list does not blank while waiting.
                    if (isRefresh) {
                        cards.clear();
                        cardListAdapter.notifyDataSetChanged();
                    }
                    List<SpecialRechargeListBean.DataBean.ListBean> cs = new ArrayList<>();
                    // A missing resData, data or list counts as an empty page. A null body is not
                    // checked here; its exception is caught below.
                    if (response.body().getResData()!=null && response.body().getResData().getData()!=null && response.body().getResData().getData().getList()!=null) {
                        cs = response.body().getResData().getData().getList();
                        cards.addAll(cs);
                    }

                    cardList.refreshComplete(cards.size());
                    // With pageSize 20 and 45 matches, pages arrive as 20, 20 and 5; only the
                    // third is short and marks the list as having no more.
                    if (cs.size() < pageSize)
                        cardList.setNoMore(true);
                    cardListAdapter.notifyDataSetChanged();
                    // Advances even when the page was empty or short, so the next load-more asks
                    // for the following page.
                    pageIndex++;
                    if (cards.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        cardList.setVisibility(View.VISIBLE);
                    } else {
                        // The empty view appears only for a non-empty keyword; otherwise both
                        // views stay hidden.
                        if (keyword.length()>0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        cardList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<SkuBaseResponse<SpecialRechargeListBean>> call, Throwable t) {
                if (seq != requestSeq) return;
                if (isRefresh) {
                    cards.clear();
                    cardListAdapter.notifyDataSetChanged();
                }
                cardList.refreshComplete(cards.size());
                // The network-error retry loads as a load-more. pageIndex was not advanced on
                // failure, so it asks for the same page again.
                cardList.setOnNetWorkErrorListener(() -> loadCards(false,keyword));
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Clearing the text fires the watcher, which hides the list and the empty view before the
        // screen finishes with its transition.
        searchInput.setText("");
        CommonUtils.hideKeyboard(searchInput, context);
        ActivityCompat.finishAfterTransition(this);
    }
    @Override
    public void onClick(View v) {
        // Paired with onClickEventExit at the end of this method, so every path through the switch
        // must reach that exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ivClear:
                searchInput.setText("");
                CommonUtils.hideKeyboard(searchInput, context);
                break;
            case R.id.tvCancel:
                onBackPressed();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
