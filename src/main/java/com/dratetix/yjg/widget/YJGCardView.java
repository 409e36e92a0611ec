/*
 * Shows a card face for either a normal recharge card or a special card. The constructor finds the
 * child views once, and setData fills in the number, sales amount, balance, status text and
 * background for whichever bean it is given. Special cards also get expiry, use-store and tag
 * rows, and the card number is highlighted against a search term. Visibility and colors set by one
 * setData call stay in place until a later call changes them.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.RechargeCardList;
import com.bellavio.library.bean.SpecialRechargeListBean;
import com.bellavio.library.config.UserConfigure;

/**
 * Description :首页附近流程时的卡或卡的历史记录卡
 */

public class YJGCardView extends FrameLayout {
    private TextView cardNumView;
    private TextView cardStatusView;
    private TextView salesAmountView;
    private LinearLayout postponedLayout;
    private MyCheckbox postponedCheckbox;
    private TextView notPostponedReasonView;
    private LinearLayout balanceLayout;
    private TextView balanceAmountView;
    private LinearLayout contentLayout;
    private TextView validTimeView;
    private TextView useStoreView;
    private FrameLayout cardTagLayout;
    private TextView tagNameView;

    public YJGCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_yjg_card, this);
        contentLayout = ((LinearLayout) findViewById(R.id.card_layout_content));
        cardNumView = (TextView) findViewById(R.id.tv_card_num);
        cardStatusView = (TextView) findViewById(R.id.tv_card_status);
        salesAmountView = (TextView) findViewById(R.id.tv_sales_amount);
        postponedLayout = (LinearLayout) findViewById(R.id.layout_check_postponed);
        postponedCheckbox = (MyCheckbox) findViewById(R.id.cb_check_postponed);
        notPostponedReasonView = (TextView) findViewById(R.id.notPostponedReason);
        balanceLayout = (LinearLayout) findViewById(R.id.layout_balance);
        balanceAmountView = (TextView) findViewById(R.id.tv_balance_amount);
        validTimeView = (TextView) findViewById(R.id.tvValidTime);
        useStoreView = (TextView) findViewById(R.id.tvUseStore);
        cardTagLayout = (FrameLayout) findViewById(R.id.cardTag);
        tagNameView = (TextView) findViewById(R.id.tvTagName);
    }

    /**
     * Any object that is neither bean type leaves the number and amounts empty. A null or empty
     * searchCardNum means nothing is highlighted.
     */
    public void setData(Object object, boolean checkUseStore, String searchCardNum) {
        String cardNum = "";//卡号
        String money = "";//销售金额
        String balance = "";//余额
        String currencySymbol = UserConfigure.currencySymbol;//币种

        // Both beans start as empty instances, so getStatus can be called on both later whichever
        // type was passed.
        RechargeCardList.DataBean.ListBean normalCard = new RechargeCardList.DataBean.ListBean();
        SpecialRechargeListBean.DataBean.ListBean specialCard = new SpecialRechargeListBean.DataBean.ListBean();

        if (object instanceof RechargeCardList.DataBean.ListBean) {//正常卡
            normalCard = (RechargeCardList.DataBean.ListBean) object;
            // A transfer card gets the "[转赠卡]" marker, for example code "A12" becomes "A12[转赠卡]".
            // The unhighlighted branch below colours this bracket red.
            cardNum = normalCard.isTransferCard() ? normalCard.getCode() + "[转赠卡]" : normalCard.getCode();
            money = currencySymbol + CommonUtils.fmtMicrometer(normalCard.getTotalRewardAmount());
            balance = currencySymbol + CommonUtils.fmtMicrometer(normalCard.getBalance());

            // Normal cards hide the rows that belong only to special cards.
            validTimeView.setVisibility(GONE);
            useStoreView.setVisibility(GONE);
            cardTagLayout.setVisibility(GONE);

        } else if (object instanceof SpecialRechargeListBean.DataBean.ListBean) {//特殊卡
            specialCard = (SpecialRechargeListBean.DataBean.ListBean) object;
            cardNum = specialCard.getCode();
            money = currencySymbol + CommonUtils.fmtMicrometer(specialCard.getTotalAmount());
            balance = currencySymbol + CommonUtils.fmtMicrometer(specialCard.getBalanceAmount());

            validTimeView.setVisibility(VISIBLE);
            // Keeps only the part of the expiry value before the first space, so "D T" displays as
            // "D".
            validTimeView.setText(String.format("有效期至：%s", specialCard.getExpireTime().split(" ")[0]));

            // This branch only ever shows the use-store row and never hides it.
            if (checkUseStore && specialCard.getStatus() == 1) {
                useStoreView.setVisibility(VISIBLE);
            }
            cardTagLayout.setVisibility(VISIBLE);
            tagNameView.setText(specialCard.getTagName());

        }

        //未激活时不显示余额
        balanceLayout.setVisibility(normalCard.getStatus() == 1 ? GONE : VISIBLE);
        salesAmountView.setText(money);

        //卡状态不同背景不同
        if (normalCard.getStatus() == 1) { //未激活
            cardStatusView.setText("未激活");
            contentLayout.setBackgroundResource(R.drawable.ka_bg_pic2);
        } else if (normalCard.getStatus() == 2 || specialCard.getStatus() == 1) {  // 使用中
            cardStatusView.setText("使用中");
            contentLayout.setBackgroundResource(R.drawable.ka_bg_pic);
        } else if (normalCard.getStatus() == 3 || specialCard.getStatus() == 3) {//已失效
            cardStatusView.setText("已失效");
            contentLayout.setBackgroundResource(R.drawable.ka_bg_pic3);
            cardNumView.setTextColor(Color.BLACK);
            salesAmountView.setTextColor(Color.BLACK);
            cardStatusView.setTextColor(Color.BLACK);
            // Expired cards show a zero balance whatever the stored balance is.
            balance = currencySymbol + "0.00";
        }

        //处理卡号
        String cardNumString = "卡号：" + cardNum;
        if (!TextUtils.isEmpty(searchCardNum)) {
            int length = searchCardNum.length();
            // The match is case-insensitive and runs over the whole string, prefix included. For
            // example, with number "AB12" and search "b1", the match starts at index 4 and the
            // span covers 4..6.
            int lightStartIndex = cardNumString.toUpperCase().indexOf(searchCardNum.toUpperCase());
            SpannableStringBuilder spannable = new SpannableStringBuilder(cardNumString);
            if (lightStartIndex != -1) {
                // In-use special cards highlight the match in black, and every other card makes it
                // bold.
                if (specialCard.getStatus() == 1) {
                    spannable.setSpan(new ForegroundColorSpan(
                            Color.BLACK), lightStartIndex, lightStartIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                            lightStartIndex, lightStartIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            cardNumView.setText(spannable);
        } else {
            SpannableStringBuilder spannable = new SpannableStringBuilder(cardNumString);
            // With no search term, the text from the first "[" to the end, which is the transfer
            // marker, is coloured red.
            if (cardNumString.contains("[")) {
                spannable.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#FF3B30")),
                        cardNumString.indexOf("["), cardNumString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cardNumView.setText(spannable);
        }

        //处理余额
        String balanceString = "余额 ";
        SpannableStringBuilder spannable = new SpannableStringBuilder(balanceString);
        spannable.append(balance);
        //设置金额字号
        spannable.setSpan(new AbsoluteSizeSpan(18, true),
                balanceString.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceAmountView.setText(spannable);


    }
}
