/*
 * Shows a paged list of delegated-payment orders with pull-to-refresh and load-more, and lets the
 * user open payment for unpaid ones. initViews wires the list, its adapter and the listeners, then
 * forces a first refresh. Refresh and load-more both call loadPayments, which fetches the page
 * named by pageIndex and puts its rows into orderList. NormalAdapter reads that same orderList
 * object, so each notifyDataSetChanged on the wrapper redraws what loadPayments stored. Each row's
 * status picks its label, and only status 1 shows the tap target that routes to the code-payment
 * screen with that row's bean.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuOrderInfo;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.util.SkuUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

@Route(path = "/PrepayActivity/")
public class PrepayActivity extends BaseNewActivity {

    /**
     * Pages start at 1. A refresh resets this to 1, and each response that carries a list moves it
     * on by one, so load-more asks for the next page.
     */
    private int pageIndex = 1;
    private YJGTitleBar titleBar;
    private Timer timer;
    private LRecyclerView recyclerView;
    private NormalAdapter adapter;
    /**
     * Wraps adapter so LRecyclerView can add its refresh header and load-more footer; after
     * orderList changes, notify this wrapper, not adapter.
     */
    private LRecyclerViewAdapter wrapAdapter;
    /**
     * Shared by reference with NormalAdapter; it is cleared on a refresh response and appended to
     * by every response.
     */
    List<SkuOrderInfo.ListBean> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepay);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
       titleBar = findViewById(R.id.title_bar);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new NormalAdapter(recyclerView, orderList);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.basic_space_size_8)
                .setColorResource(R.color.gray)
                .build();
        recyclerView.addItemDecoration(divider);
        // 刷新与加载更多的进度动画样式编号
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull goes back to the first page; the old rows are dropped only when the
                // response arrives, in loadPayments.
                pageIndex = 1;
                loadPayments(true);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex stays where the last response left it, so this asks for the page after
                // the last one received.
                loadPayments(false);
            }
        });
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // Starts the first load through the refresh listener above, so it requests page 1 just as
        // a pull does.
        recyclerView.forceToRefresh();
    }

    private void loadPayments(final boolean isRefresh) {
        HttpManager.getInstance().delegatePaymentList(C, pageIndex, new HttpManager.CustomHttpCallBack<SkuOrderInfo>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<SkuOrderInfo> res) {
                // Old rows are cleared before the body is read, so a refresh whose body cannot be
                // read leaves the list empty.
                if (isRefresh)
                    orderList.clear();
                // Raised first and lowered again in the catch. For example, a refresh requests
                // page 1, and success leaves pageIndex at 2. If reading the page-2 response then
                // throws, it goes to 3 and back to 2, so the retry asks for page 2 again.
                pageIndex++;
                try {
                    ArrayList<SkuOrderInfo.ListBean> list= res.getResData().getList();
                    // Reports how many rows this response brought, which ends the header or footer
                    // animation.
                    recyclerView.refreshComplete(list.size());
                    // A response with fewer than 20 rows counts as the last page, so the footer
                    // shows its no-more hint.
                    if (list.size() < 20)
                        recyclerView.setNoMore(true);
                    if (list.size() > 0) {}
                    orderList.addAll(list);
                    wrapAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    pageIndex--;
                    recyclerView.refreshComplete(0);
                    wrapAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    public class NormalAdapter extends AbsRecyclerViewAdapter {
        private List<SkuOrderInfo.ListBean> items;
        public List<SkuOrderInfo.ListBean> getItems() {
            return items;
        }

        public NormalAdapter(RecyclerView recyclerView, List<SkuOrderInfo.ListBean> tempList) {
            super(recyclerView);
            items = tempList;
        }

        @Override
        public void bindItemEvents(ClickableViewHolder holder, int position) {
            // The cast holds because createItemHolder returns a VH.
            VH h = (VH) holder;
            final SkuOrderInfo.ListBean p = items.get(position);
            h.orderCodeText.setText(p.getSalesOrderCode());
            h.consumerText.setText(String.format("消费者账号:%s", p.getConsumerCode()));
            h.amountText.setText(String.format("代付金额:%s", SkuUtils.fmtMicrometer(p.getPayAmount())));
            Calendar createTime = Calendar.getInstance();
            createTime.setTimeInMillis(TimeUtil2.parseDateTimeToMillis(p.getCreateTime()));
            h.timeText.setText(TimeUtil2.formatDateWithPattern(createTime.getTime(), "yyyy-MM-dd HH:mm:ss"));
            // Hidden on every bind because holders are reused: a row that showed the button for
            // status 1 would otherwise keep it when rebound to a paid or refunded order.
            h.operateLayout.setVisibility(View.GONE);
            // Status is compared as a floating value: 1 is unpaid, 2 is paid, 3 is refunded, and
            // any other value gets an empty label.
            if (p.getStatus() == 1.0)
            {
                h.stateText.setText("未支付");
                h.operateLayout.setVisibility(View.VISIBLE);
                h.operateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the code-payment screen through ARouter and passes this row's bean
                        // as a serializable extra under the key listBean.
                        ARouter.getInstance().build("/ServerCodePayActivity/")
                                .withSerializable("listBean",p)
                                .navigation();
                    }
                });
            }
            else if (p.getStatus() == 2.0)
            {
                h.stateText.setText("已支付");
            }
            else if (p.getStatus() == 3.0)
            {
                h.stateText.setText("已退款");
            }
            else
            {
                h.stateText.setText("");
            }
        }

        public ClickableViewHolder createItemHolder(ViewGroup parent, int typeId) {
            View customView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_item, parent, false);
            return new NormalAdapter.VH(customView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemEvents((ClickableViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        /**
         * Looks up the row's views once, when the row is inflated; operateLayout is the tap
         * target, which only unpaid orders show.
         */
        public class VH extends ClickableViewHolder {
            public final TextView orderCodeText, stateText, consumerText, amountText, timeText;
            public final View operateLayout;
            public VH(View v) {
                super(v);
                orderCodeText = (TextView) v.findViewById(R.id.salesOrderCode);
                stateText = (TextView) v.findViewById(R.id.state);
                consumerText = (TextView) v.findViewById(R.id.gw);
                amountText = (TextView) v.findViewById(R.id.payAmount);
                timeText = (TextView) v.findViewById(R.id.createTime);
                operateLayout = v.findViewById(R.id.sku_order_item_ll_operate);
            }
        }
    }



}
