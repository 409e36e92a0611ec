/*
 * Shows one paged list of a user's recharge cards: either the available or the expired ones, and
 * for a category that has a unique ID, the category's exclusive-card list instead. The arguments
 * read in onCreate fix which request method and which adapter constructor are used. onAttach takes
 * the host activity as the CardStateCallback, and onCreateView builds the views and starts the
 * first load. Pull-to-refresh restarts at page 1 and replaces the rows, while load-more appends;
 * both paths share mPageIndex and mPageSize. Each response rewrites the header text and switches
 * the empty view, header and list visibility.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SkuCardPackageAdapter;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.activity.SkuCardPackageDetailActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.bellavio.library.bean.RechargeCardList;
import com.bellavio.library.bean.RechargeCategoryBean;
import com.bellavio.library.bean.ReqRechargeCardBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SpecialRechargeListBean;
import com.bellavio.library.bean.requestjsonbean.RechargeListParam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SkuCardFragment extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> {

    //卡号列表数据
    List<RechargeCardList.DataBean.ListBean> mRechargeCardList = new ArrayList<>();
    //专属卡数据
    List<SpecialRechargeListBean.DataBean.ListBean> mSpecialRechargeList = new ArrayList<>();
    //子Fragment传值到Activity
    private CardStateCallback mCallBackValue;
    //通知Activity是否有卡数据
    public interface CardStateCallback {
        /**
         * Receives "1" when the regular card list holds at least one row after a response,
         * otherwise "0"; the exclusive-card path never calls it.
         */
        void setHasData(String hasData);
    }

    /**
     * mPageIndex is 1-based and grows by one after every handled response; mPageSize is both the
     * request size and the threshold for detecting the last page.
     */
    private int mPageIndex = 1, mPageSize = 20;
    private LRecyclerView mLRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SkuCardPackageAdapter mAdapter;
    private boolean isAvailable;//可用的还是不可用的
    /**
     * Set only from an available regular-list response and forwarded to the transfer screen;
     * otherwise it keeps its initial zero.
     */
    private double mEffectiveBalance = 0.00;//有效余额
    private int mEffectiveNumber = 0;//有效张数
    private TextView tvHeadCard;
    private TextView tvZhuanZeng;
    private CustomEmptyView mEmptyView;
    private Activity mActivity;
    private RechargeCategoryBean mRechargeCategoryBean;
    private boolean isCardSpecial;//是否是专属会员卡
    private View headView;

    /**
     * The arguments stored here are read back unconditionally in onCreate, so the fragment must be
     * created through this method; a null category bean would throw there on getUniqueID().
     */
    public static SkuStoreFragmentRoot<SkuStoreFragmentRootListener> newInstance(boolean isAvailable, RechargeCategoryBean rechargeCategoryBean) {
        SkuCardFragment fragment = new SkuCardFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAvailable", isAvailable);
        args.putSerializable("RechargeCategoryBean", rechargeCategoryBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAvailable = getArguments().getBoolean("isAvailable");
        mRechargeCategoryBean = (RechargeCategoryBean) getArguments().getSerializable("RechargeCategoryBean");
        // A non-empty unique ID selects the exclusive-card request and adapter; a null or empty
        // one selects the regular card list.
        isCardSpecial = (!TextUtils.isEmpty(mRechargeCategoryBean.getUniqueID()));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // The host activity must implement CardStateCallback, or this cast throws
        // ClassCastException during attach.
        mCallBackValue = (CardStateCallback) mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sku_card, container, false);
        // initView also builds the list and starts the first refresh, so the request can begin
        // before this view is returned.
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLRecyclerView = (LRecyclerView) view.findViewById(R.id.rv_card);
        headView = view.findViewById(R.id.headView);
        tvHeadCard = (TextView) view.findViewById(R.id.tvHeadCard);
        tvZhuanZeng = (TextView) view.findViewById(R.id.tvZhuanZeng);
        // Opens the transfer screen with the count and balance from the latest available
        // regular-list response, or zeros if none has arrived.
        tvZhuanZeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/YJGCardTransferActivity/")
                        .withInt("mEffectiveNumber", mEffectiveNumber)
                        .withDouble("mEffectiveBalance", mEffectiveBalance)
                        .navigation();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        LinearLayout layoutSeeMore1 = (LinearLayout) view.findViewById(R.id.layout_see_more_1);
        // The link to the unavailable-card screen exists only on the available tab; the expired
        // tab hides the whole row.
        if (isAvailable) {
            layoutSeeMore1.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_see_unavailable_card_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/SkuUnAvailableCardActivity/").navigation();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            layoutSeeMore1.setVisibility(View.GONE);
        }

        // The empty view must be found before initRecyclerView starts loading, because the
        // response callbacks toggle its visibility.
        initEmptyView(view);

        initRecyclerView();
    }

    private void initEmptyView(View view) {
        mEmptyView = (CustomEmptyView) view.findViewById(R.id.empty_view);
        // The empty view starts visible and is hidden only once a response brings at least one
        // row.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setEmptyImage(R.mipmap.icon_none_ka);
        if (isAvailable) {
            mEmptyView.setEmptyText(getResources().getString(R.string.Empty_card_package));
        } else {
            mEmptyView.setEmptyText("没有已失效的卡片");
        }

    }

    private void initRecyclerView() {
        // The adapter is built once over the same list objects that the requests later clear and
        // fill, so notifyDataSetChanged is enough to show new rows.
        if (isCardSpecial) {
            mAdapter = new SkuCardPackageAdapter(mActivity, mSpecialRechargeList, isCardSpecial,"",mRechargeCategoryBean);
        } else {
            mAdapter = new SkuCardPackageAdapter(mActivity, mRechargeCardList);
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mLRecyclerView.setRefreshProgressStyle(23);
        mLRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mLRecyclerView.setLoadingMoreProgressStyle(22);
        mLRecyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.gray);
        mLRecyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.gray);
        mLRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // Refresh passes true, which resets to page 1 and clears the list once the response
        // arrives; load-more passes false and appends the next page.
        mLRecyclerView.setOnRefreshListener(() -> {
            if (isCardSpecial) {
                requestSpecialRechargeList(true);
            } else {
                requestRechargeCardList(true);
            }
        });
        mLRecyclerView.setOnLoadMoreListener(() -> {
            if (isCardSpecial) {
                requestSpecialRechargeList(false);
            } else {
                requestRechargeCardList(false);
            }
        });

        //非转增的跳到详情
        if(isAvailable&&isCardSpecial==false){
            mLRecyclerViewAdapter.setOnItemClickListener((View view, int position) -> {
                if(!mRechargeCardList.get(position).isTransferCard()) {
                    Intent intent = new Intent(mActivity, SkuCardPackageDetailActivity.class);
                    intent.putExtra("UID", mRechargeCardList.get(position).getUid());
                    intent.putExtra("isTransferCard", mRechargeCardList.get(position).isTransferCard());
                    startActivity(intent);
                }
            });
        }

        // Starts the refresh that triggers the listener above, which loads page 1.
        mLRecyclerView.refresh();
    }

    private void refreshList(){
        // The list may not exist yet if setObjectData arrives before onCreateView, so the reload
        // is skipped in that case.
        if(mLRecyclerView!=null){
            mLRecyclerView.refresh();
        }
    }
    @Override
    public void setObjectData(Object... data) {
        super.setObjectData(data);
        // data[0] must be an Integer, since the cast unboxes it; any type other than 1 is ignored.
        int skuType = (int) data[0];
        // 如果type = 1，刷新卡包列表
        if (skuType == 1) {
            refreshList();
        }
    }

    //卡列表
    private void requestRechargeCardList(final boolean isRefresh) {
        // The header stays hidden while the request runs and reappears only if the response leaves
        // rows to show.
        headView.setVisibility(View.GONE);
        if (isRefresh) {
            mPageIndex = 1;
        }

        if (mLRecyclerViewAdapter != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }

        ReqRechargeCardBean reqRechargeCardBean = new ReqRechargeCardBean();
        final String userCode = UserPrefs.getGwNumber(getContext());
        List<Integer> status = new ArrayList<>();
        // The expired tab asks for status 3 only, and the available tab asks for statuses 1 and 2
        // together.
        if (!isAvailable) {
            status.add(3);
        } else {
            status.add(1);
            status.add(2);
        }

        reqRechargeCardBean.setUserCode(userCode);
        reqRechargeCardBean.setPageIndex(mPageIndex);
        reqRechargeCardBean.setPageSize(mPageSize);
        reqRechargeCardBean.setStatus(status);
        // The request bean is serialized with the shared Gson instance and sent as a UTF-8 JSON
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(reqRechargeCardBean));
        Call<SkuBaseResponse<RechargeCardList>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getRechargeCardList(body);

        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<RechargeCardList>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<RechargeCardList>> call, Response<SkuBaseResponse<RechargeCardList>> response) {
                try {
                    // The rows are cleared here, inside the response, rather than before the
                    // request, so old rows stay on screen until new data arrives.
                    if (isRefresh) {
                        mRechargeCardList.clear();
                    }
                    List<RechargeCardList.DataBean.ListBean> list = new ArrayList<>();
                    // A missing resData gives data == null; the page is then treated as empty, but
                    // the count, callback and visibility steps below still run.
                    RechargeCardList.DataBean data = response.body().getResData() != null ? response.body().getResData().getData() : null;
                    if (data != null && data.getList() != null) {
                        list = data.getList();
                        mRechargeCardList.addAll(list);
                    }


                    if (data == null) {
                        // No data object: the header text stays as it is.
                    } else if (isAvailable) {
                        CommonUtils.log("HELOOO==" + response.body().getResData().getData().getEffectiveNumber());
                        mEffectiveNumber = response.body().getResData().getData().getEffectiveNumber();
                        mEffectiveBalance = response.body().getResData().getData().getEffectiveBalance();
                        tvHeadCard.setText(String.format("有效张数：%d,有效余额：%s%s", mEffectiveNumber, UserConfigure.currencySymbol, CommonUtils.fmtMicrometer(mEffectiveBalance)));
                        // Transfer is offered only when the server's isOpen flag is set and at
                        // least one card has been loaded across all pages so far.
                        if (response.body().getResData().getData().isOpen() && mRechargeCardList.size() > 0) {
                            tvZhuanZeng.setVisibility(View.VISIBLE);
                        } else {
                            tvZhuanZeng.setVisibility(View.GONE);
                        }
                    } else {
                        tvHeadCard.setText(String.format("失效张数：%d", response.body().getResData().getData().getEffectiveNumber()));
                    }
                    /**
                     * 回调赋值
                     */
                    if (mRechargeCardList.size() > 0) {
                        mCallBackValue.setHasData("1");
                    } else {
                        mCallBackValue.setHasData("0");
                    }
                    mLRecyclerView.refreshComplete(mRechargeCardList.size());
                    // The end test uses this page's size, not the total: with a page size of 20, a
                    // page of 20 rows leaves loading enabled, while a page of 7 or 0 rows stops
                    // further load-more.
                    if (list.size() < mPageSize) {
                        // the end
                        mLRecyclerView.setNoMore(true);
                    }
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    // The index advances after every handled response, so the next load-more asks
                    // for the following page; a failure leaves it unchanged.
                    mPageIndex = mPageIndex + 1;



                    // Visibility depends on the total accumulated list, so an empty later page
                    // does not hide rows already shown.
                    if (mRechargeCardList.size() <= 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        headView.setVisibility(View.GONE);
                        mLRecyclerView.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        headView.setVisibility(View.VISIBLE);
                        mLRecyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<RechargeCardList>> call, Throwable t) {
                // Only a failed refresh empties the list; a failed load-more keeps the rows
                // already shown.
                if (isRefresh) {
                    mRechargeCardList.clear();
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }
                mLRecyclerView.refreshComplete(mRechargeCardList.size());
                // The network-error retry reloads with false, so it requests the same mPageIndex
                // again and appends without clearing.
                mLRecyclerView.setOnNetWorkErrorListener(() -> requestRechargeCardList(false));
            }
        });
    }

    //专属卡列表
    private void requestSpecialRechargeList(final boolean isRefresh) {
        headView.setVisibility(View.GONE);
        if (isRefresh) {
            mPageIndex = 1;
        }

        if (mLRecyclerViewAdapter != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        RechargeListParam rechargeListParam = new RechargeListParam();
        rechargeListParam.setCode("");
        rechargeListParam.setRcCategoryUID(mRechargeCategoryBean.getUniqueID());//rcCategoryUID
        if (!isAvailable) {
            rechargeListParam.setStatus(3);
        } else {
            // The exclusive-card request sends only status 1 for the available tab, while the
            // regular request also includes status 2.
            rechargeListParam.setStatus(1);
        }
        rechargeListParam.setPageIndex(mPageIndex);
        rechargeListParam.setPageSize(mPageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(rechargeListParam));
        Call<SkuBaseResponse<SpecialRechargeListBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().queryRechargeCardListByRCCategeryUid(body);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<SpecialRechargeListBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SpecialRechargeListBean>> call, Response<SkuBaseResponse<SpecialRechargeListBean>> response) {
                try {
                    if (isRefresh) {
                        mSpecialRechargeList.clear();
                    }
                    List<SpecialRechargeListBean.DataBean.ListBean> list = new ArrayList<>();
                    // Each level of the response is checked for null; the header text changes only
                    // when a data object is present, so it otherwise keeps its previous text.
                    if (response.body().getResData() != null) {
                        if(response.body().getResData().getData()!=null) {
                            if(response.body().getResData().getData().getList()!=null){
                                list = response.body().getResData().getData().getList();
                                mSpecialRechargeList.addAll(list);
                            }
                            if (isAvailable) {
                                CommonUtils.log("HELOOO==" + response.body().getResData().getData().getEffectiveNumber());
                                tvHeadCard.setText(String.format("有效张数：%d,有效余额：%s%s", response.body().getResData().getData().getEffectiveNumber(), UserConfigure.currencySymbol, CommonUtils.fmtMicrometer(response.body().getResData().getData().getEffectiveBalance())));
                            } else {
                                tvHeadCard.setText(String.format("失效张数：%d", response.body().getResData().getData().getEffectiveNumber()));
                            }
                        }
                    }

                    mLRecyclerView.refreshComplete(mSpecialRechargeList.size());
                    // The same end-of-data rule applies: a page shorter than mPageSize turns
                    // load-more off.
                    if (list.size() < mPageSize) {
                        // the end
                        mLRecyclerView.setNoMore(true);
                    }
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    mPageIndex = mPageIndex + 1;


                    // As with the regular list, the empty view replaces both the list and the
                    // header when no rows have been collected.
                    if (mSpecialRechargeList.size() <= 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mLRecyclerView.setVisibility(View.GONE);
                        headView.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        headView.setVisibility(View.VISIBLE);
                        mLRecyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SpecialRechargeListBean>> call, Throwable t) {
                if (isRefresh) {
                    mSpecialRechargeList.clear();
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }
                mLRecyclerView.refreshComplete(mSpecialRechargeList.size());
                // The retry reuses the current page index without clearing, matching the failure
                // handling of the regular list.
                mLRecyclerView.setOnNetWorkErrorListener(() -> requestSpecialRechargeList(false));
            }
        });
    }

}
