/*
 * Shows one row per virtual coin in one of two modes. Mode 1 shows the exchanged total with an
 * exchange button and a rules link; mode 2 shows activated and issued totals with an issue button.
 * The flags set by setExchangeEnabled and setIssueEnabled choose a green or gray button background
 * and also gate the clicks that reach the ExchangeListener. The setters only store values, so the
 * caller refreshes the list after changing them.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.ExchangeRulesActivity;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.dratetix.yjg.util.ParseUtil;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.VirtualCoinExchangeListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * IntegralAccountListRecyclerViewAdapter
 */
public class IntegralAccountListAdapter extends ListBaseAdapter<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> {
    /**
     * 上下文对象
     */
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * The rows come from this list; getItemCount and onBindViewHolder both index into it.
     */
    private List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean> coins;
    private ExchangeListener listener;
    /**
     * 1 selects exchange mode and 2 issue mode; any other value skips the text and button setup in
     * both the bind and click switches.
     */
    private int mode = 1;
    /**
     * Both flags start false, so buttons begin gray and clicks do nothing until they are enabled.
     */
    private boolean issueEnabled = false; // 驱动按钮的状态
    private boolean exchangeEnabled = false; // 驱动按钮的状态

    public IntegralAccountListAdapter(Context context, List<VirtualCoinExchangeListBean.VirtualCoinExchangeBean> coins, ExchangeListener l) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.coins = coins;
        this.listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeViewHolder(inflater.inflate(R.layout.item_integral_account, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry skips all binding and leaves the holder as it was.
        final VirtualCoinExchangeListBean.VirtualCoinExchangeBean coin = coins.get(position);

        if (coin != null) {

            String coinName;
            // Falls back to the generic "points coin" label when the name is empty.
            if (ParseUtil.isNonEmpty(coin.getVirtualCoinName())) {
                coinName = coin.getVirtualCoinName();
            } else {
                coinName = "积分币";
            }

            ((ExchangeViewHolder) holder).exchangeButton.setVisibility(View.VISIBLE);
            ((ExchangeViewHolder) holder).exchangeButton.setVisibility(View.VISIBLE);
            switch (mode) {
                case 1:
                    String num;
                    if (ParseUtil.isNonEmpty(coin.getNum())) {
                        num = coin.getNum();
                    } else {
                        num = "0";
                    }
                    ((ExchangeViewHolder) holder).nameText.setText("已兑换" + coinName + "总数：" + ParseUtil.parseIntSafe(num) + "个");
                    // 兑换状态
                    ((ExchangeViewHolder) holder).exchangeButton.setText("兑换");
                    ((ExchangeViewHolder) holder).rulesText.setVisibility(View.VISIBLE);

                    // Concatenation turns the status into text before comparing, so a status of 1
                    // matches "1"; a null status becomes "null" and hides both the button and the
                    // rules link.
                    if (("" + coin.getStatus()).equalsIgnoreCase("1")) {
                        if (exchangeEnabled)
                            ((ExchangeViewHolder) holder).exchangeButton.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_green));
                        else
                            ((ExchangeViewHolder) holder).exchangeButton.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_gray));
                    } else {
                        ((ExchangeViewHolder) holder).exchangeButton.setVisibility(View.GONE);
                        ((ExchangeViewHolder) holder).rulesText.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    String quantity;
                    // Quantities are shown as raw text; only the mode 1 total goes through
                    // parseIntSafe.
                    if (ParseUtil.isNonEmpty(coin.getQuantity())) {
                        quantity = coin.getQuantity();
                    } else {
                        quantity = "0";
                    }
                    String usedNum;
                    if (ParseUtil.isNonEmpty(coin.getUsedQuantity())) {
                        usedNum = coin.getUsedQuantity();
                    } else {
                        usedNum = "0";
                    }
                    ((ExchangeViewHolder) holder).nameText.setText("已激活" + coinName + "总数：" + quantity + "个（已发放总数：" + usedNum + "个）");
                    // 发放状态
                    ((ExchangeViewHolder) holder).exchangeButton.setText("发放");
                    ((ExchangeViewHolder) holder).rulesText.setVisibility(View.GONE);
                    // In issue mode the coin's status is not checked; only issueEnabled picks the
                    // background.
                    if (issueEnabled)
                        ((ExchangeViewHolder) holder).exchangeButton.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_green));
                    else
                        ((ExchangeViewHolder) holder).exchangeButton.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_gray));
                    break;
                default:
                    break;
            }

            // ---------------------------------------------监听事件---------------------------------------------
            ((ExchangeViewHolder) holder).exchangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // mode and the flags are read at click time, so a later setter call changes
                    // what a click does even before the rows are rebound.
                    switch (mode) {
                        case 1:
                            // Clicks repeat the background rule: exchange is sent only when
                            // enabled and the status text is "1", ignoring case.
                            String status = "" + coin.getStatus();
                            //  兑换状态下，才可以点击兑换按钮
                            if (exchangeEnabled && status.equalsIgnoreCase("1"))
                                listener.onExchange(coin);
                            break;
                        case 2:
                            if (issueEnabled)
                                listener.onIssue(coin);
                            break;
                        default:
                            break;
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            ((ExchangeViewHolder) holder).rulesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The rules screen receives the coin's UID under the "virtualCoinUID" extra.
                    Intent intent = new Intent(context, ExchangeRulesActivity.class);
                    intent.putExtra("virtualCoinUID", coin.getVirtualCoinUID());//积分币统一标识ID
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    /**
     * Only stores the mode; the caller must refresh for rows to redraw.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIssueEnabled(boolean enabled) {
        this.issueEnabled = enabled;
    }

    public void setExchangeEnabled(boolean enabled) {
        this.exchangeEnabled = enabled;
    }



    /*******************Holder******************/
    class ExchangeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, exchangeButton, rulesText;

        public ExchangeViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            exchangeButton = view.findViewById(R.id.tv_exchange);
            rulesText = view.findViewById(R.id.tv_rules);
        }
    }

    /**
     * Called from button clicks once the mode's enable checks pass: onExchange in mode 1 and
     * onIssue in mode 2.
     */
    public interface ExchangeListener {
        void onExchange(VirtualCoinExchangeListBean.VirtualCoinExchangeBean coin);

        void onIssue(VirtualCoinExchangeListBean.VirtualCoinExchangeBean code);
    }

}
