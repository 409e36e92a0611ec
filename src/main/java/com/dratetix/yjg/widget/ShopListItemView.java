/*
 * Renders one shop entry in a list: a FrameLayout that inflates its own layout and fills it from a
 * HomeShopBean.ListBean through setData. setData sets the name, price, logo, distance, delivery
 * labels, category tags and a status line. Offers are encoded as "text==flag" strings, and the
 * flag picks an icon through getTagIconRes. The first offer replaces the status text, and any
 * others go into a collapsible row held in hideLayout. Tapping moreIcon runs toggleLayout, which
 * resizes that row between 0 and its measured height, flips the shared expanded flag and reports
 * the new value to a ShowMoreListener. addTagViews, toggleLayout and setShowButton all read that
 * flag, so its value at each call decides the row height and the arrow icon.
 */
package com.dratetix.yjg.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.TagAdapter;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DensityUtil;
import com.bellavio.library.bean.HomeShopBean;
import com.hedgehog.ratingbar.RatingBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopListItemView extends FrameLayout {
    Context context;
    public CornerLayout imageRoot;
    public ImageView picView;
    public TextView nameView, priceView, distanceView, statusView;
    public RatingBar ratingBar;
    public MyTagFlowlayout tagLayout;
    public ImageView moreIcon;
    public LinearLayout hideLayout;
    public TextView shopTypeView,takeOutView,deliverView;
    public View heightView;
    /**
     * Optional; when null, a tap on the arrow only toggles the row.
     */
    private ShowMoreListener showMoreListener;

    HomeShopBean.ListBean listBean;
    /**
     * Shared row state: true means the hidden row counts as open. toggleLayout inverts it after
     * each resize, and its starting value comes from the first attribute of the DiscountItemView
     * styleable.
     */
    boolean expanded = false;
    /**
     * Source of ids for generated tag TextViews; it starts at 0 and is never reset, so ids keep
     * growing across rebinds.
     */
    private int nextViewId = 0;

    /**
     * Inflates view_shop_item directly into this FrameLayout and reads index 0 of the
     * DiscountItemView styleable as the initial expanded value, defaulting to false. initMoreClick
     * must run after the lookups because its listener uses moreIcon and hideLayout.
     */
    public ShopListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_shop_item, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiscountItemView);
        expanded = typedArray.getBoolean(0, expanded);
        typedArray.recycle();

        picView=
                (ImageView) findViewById(R.id.shop_main_pic);
        nameView =
                (TextView) findViewById(R.id.home_list_name);
        priceView =
                (TextView) findViewById(R.id.tv_price);
        ratingBar =
                (RatingBar) findViewById(R.id.gb_star);
        distanceView =
                (TextView) findViewById(R.id.tv_distance);
        imageRoot =
                (CornerLayout) findViewById(R.id.imageroot);
        tagLayout =
                (MyTagFlowlayout) findViewById(R.id.tfl_characteristic);
        statusView =
                (TextView) findViewById(R.id.tv_show);

        moreIcon = (ImageView) findViewById(R.id.iv_more);
        hideLayout = (LinearLayout) findViewById(R.id.ll_hide);
        shopTypeView = (TextView) findViewById(R.id.tv_shop_type);
        takeOutView = (TextView) findViewById(R.id.tv_take_out);
        deliverView = (TextView) findViewById(R.id.tv_deliver_the_door);
        heightView=  findViewById(R.id.view_change_height);
         initMoreClick();

    }

    /**
     * The listener receives expanded only after toggleLayout has flipped it, so it sees the new
     * state. The NBSEventTraceEngine enter and exit calls bracket the handler for event tracing.
     */
    public void initMoreClick(){
        moreIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                CommonUtils.debugLog("*****************点击");
                toggleLayout(hideLayout, moreIcon, true);
                if(showMoreListener != null){
                    showMoreListener.onShowChanged(expanded);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * Sets the row state without animation: it stores show, sets the arrow, then lets toggleLayout
     * size the row from that value and invert it. Traced with show=true, the arrow is down, the
     * row height becomes 0 and expanded ends false; show=false gives the up arrow, the measured
     * height and expanded true.
     */
    public void setShowButton(boolean show) {
        this.expanded = show;
        moreIcon.setImageResource(expanded ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_top);
        toggleLayout(hideLayout, moreIcon, false);
    }

    public void setIShowMoreListener(ShowMoreListener listener){
        this.showMoreListener = listener;
    }



    /**
     * Rebuilds the hidden row with one TextView per "text==flag" entry; the arrow and the row's
     * visibility follow expanded at call time. Every entry needs "==" followed by a flag, or
     * strs[1] throws; all entries built by setData have one.
     */
    @SuppressWarnings("ResourceType")
    private void addTagViews(LinearLayout layout, ImageView moreIcon, ArrayList<String> datas) {
        layout.removeAllViews();
        moreIcon.setImageResource(expanded ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
        layout.setVisibility( expanded ? VISIBLE : GONE);
        for (int i = 0; i < datas.size(); i++) {
            String[] strs = datas.get(i).split("==");
            TextView tv = new TextView(context);
            tv.setId(nextViewId++);
            ViewGroup parent = (ViewGroup) tv.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            layout.addView(tv);
            // addView without params gives the child default LinearLayout.LayoutParams, which is
            // why this cast holds and why the params are read only after addView.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_VERTICAL;
               // 22dp gap to the right and 4dp below each tag.
               params.setMargins(0, 0, DensityUtil.dip2px(context, 22f), DensityUtil.dip2px(context, 4f));

            tv.setLayoutParams(params);
            tv.setText(strs[0]);
            tv.setSingleLine();
            tv.setTextColor(context.getResources().getColor(R.color.textcolor_34));
            tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            // A flag that maps to 0 leaves the tag without an icon.
            @SuppressLint("ResourceType") int resId = getTagIconRes(strs[1]);
            if (resId != 0) {
                setTagIcon(tv, resId);
            }
        }
    }

    /**
     * Puts the drawable left of the text with 10dp padding. setCompoundDrawables draws nothing
     * without bounds, so bounds are set to the drawable's minimum size first; resId 0 clears the
     * left drawable.
     */
    void setTagIcon(TextView tv, int resId){
        Drawable icon = null;
        if (resId != 0) {
            icon = context.getResources().getDrawable(resId);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        }
        tv.setCompoundDrawablePadding(DensityUtil.dip2px(context, 10));
        tv.setCompoundDrawables(resId == 0 ? null : icon, null, null, null);
    }
    /**
     * Flags as setData builds them: "1" tiered discount and "3" quick pay share the reduce icon,
     * "2" new-user voucher gets the new icon, and "4" coupon text gets the coupon icon. Any other
     * flag returns 0, which callers treat as no icon.
     */
    @DrawableRes
    @SuppressLint("ResourceType")
    private int getTagIconRes(String flag) {
        int id = 0;
        switch (flag) {
            case "1":
            case "3":
                id = R.drawable.icon_text_reduce;
                break;

            case "2":
                id = R.drawable.icon_text_new;
                break;

            case "4":
                id = R.drawable.icon_text_coupon;
                break;
            default:
                id = 0;
        }
        return id;
    }

    /**
     * Resizes the row to the opposite of expanded. When expanded it shrinks from the measured
     * height to 0, otherwise it grows from 0 to that height, animated or at once. The flag flips
     * after the resize starts, and the row stays VISIBLE even when collapsed, because height 0
     * does the hiding.
     */
    private void toggleLayout(final LinearLayout layout, final ImageView moreIcon, boolean anim) {
        int targetHeight;
        if (expanded) {
            // measure(0, 0) passes UNSPECIFIED specs, so the height is what the children want,
            // whatever the current height is.
            layout.measure(0, 0);
            targetHeight = layout.getMeasuredHeight();
            if (anim) {
                animateLayoutHeight(layout, moreIcon, targetHeight, 0);
            } else {
                ViewGroup.LayoutParams lp = layout.getLayoutParams();
                lp.height = 0;
                layout.setLayoutParams(lp);
            }
        } else {
            layout.measure(0, 0);
            targetHeight = layout.getMeasuredHeight();
            if (anim) {
                animateLayoutHeight(layout, moreIcon, 0, targetHeight);
            } else {
                ViewGroup.LayoutParams lp = layout.getLayoutParams();
                lp.height = targetHeight;
                layout.setLayoutParams(lp);
            }
        }
        expanded = !expanded;
        layout.setVisibility(VISIBLE);
    }

    /**
     * Runs an int ValueAnimator from startHeight to endHeight with the default duration and writes
     * each frame's value into the row height, which triggers a new layout.
     */
    private void animateLayoutHeight(final LinearLayout layout, final ImageView moreIcon, int startHeight, int endHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.start();


        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {
            }

            @Override public void onAnimationEnd(Animator animator) {
            }

            @Override public void onAnimationCancel(Animator animator) {

            }

            @Override public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = layout.getLayoutParams();
                lp.height = value;
                layout.setLayoutParams(lp);
            }
        });
        // Set before toggleLayout flips expanded: collapsing, with expanded true, shows the down
        // arrow, and expanding shows the up arrow.
        moreIcon.setImageResource(expanded ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_top);
    }


    /**
     * Binds one shop record. Offer tags are collected only when the status is "1" and the shop is
     * open. Resting or paused shops get a status text and icon instead, and the hidden row and
     * arrow are hidden. Each bind replaces the tag adapter and the price text.
     */
    public void setData(HomeShopBean.ListBean listBean){
        this.listBean = listBean;




        ArrayList<String> otherTags = new ArrayList<>();
        // Partner shops hide the price.
        priceView.setVisibility(this.listBean.isPartner() ? GONE : VISIBLE);
        if ("1".equals(this.listBean.getStatus())) {
            String time = CommonUtils.getBusinessHours(this.listBean.getOpenTime(), this.listBean.getCloseTime());
            String currentTime;
            if (this.listBean.isOpen()) {
                if (this.listBean.getPromotionData() != null) {

                    if (this.listBean.getPromotionData().getLessContent() != null ) {
                         String promotionDesc = "";
                        // Each tier becomes "满" + order amount + "减" + lowest~highest, joined by
                        // ",满". Two tiers give "满A减B~C,满D减E~F", with each amount formatted by
                        // fmtMicrometer. An empty tier list leaves promotionDesc empty and adds no
                        // tag.
                        for (int h = 0; h < this.listBean.getPromotionData().getLessContent().size(); h++) {
                            HomeShopBean.ListBean.PromotionDataBean.LessContentBean fc = this.listBean.getPromotionData().getLessContent().get(h);
                            promotionDesc = promotionDesc + (h == 0 ? "满" : ",满") + CommonUtils.fmtMicrometer(fc.getSalesOrderAmount()) + "减" + CommonUtils.fmtMicrometer(fc.getLowestAmount()) + "~" + CommonUtils.fmtMicrometer(fc.getHighestAmount());
                        }
                        if (!TextUtils.isEmpty(promotionDesc)) {
                            otherTags.add(promotionDesc + "==1");
                        }
                    }

                    if (this.listBean.getPromotionData().isVoucher()) {
                        otherTags.add("新用户代金券==2");
                    }

                    this.listBean.getPromotionData().getQuickPayInfo();
                    // Any exception while building a quick-pay tag is swallowed, and the tags
                    // collected so far are kept.
                    try{

                        if(this.listBean.isSupportQuickPay()) {
                            switch (this.listBean.getDiscountType()){
                                case 2:
                                    // The ratio is divided by 10 and shown with one decimal, so a
                                    // ratio of 85 reads 8.5折.
                                    otherTags.add("快捷买单"+String.format("%.1f" ,this.listBean.getDiscountRatio()/10d)+"折==3");
                                    break;
                                case 3:
                                    // Type 3 text includes the upper limit. Type 4 is the same
                                    // text without it, and any other type adds nothing.
                                    otherTags.add(String.format("快捷买单每满%s减%s,上限%s元", CommonUtils.fmtMicrometer(this.listBean.getMinSalesOrderAmountOfDiscount()),CommonUtils.fmtMicrometer(this.listBean.getDiscountAmount()),CommonUtils.fmtMicrometer(this.listBean.getMaxDiscountAmount()))+"==3");
                                    break;
                                case 4:
                                    otherTags.add(String.format("快捷买单每满%s减%s", CommonUtils.fmtMicrometer(this.listBean.getMinSalesOrderAmountOfDiscount()),CommonUtils.fmtMicrometer(this.listBean.getDiscountAmount()))+"==3");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }catch (Exception e){

                    }

                }
                // Needs both the coupon flag and non-empty text; this tag is collected even when
                // there is no promotion data.
                if (this.listBean.isHaveCoupons() && !TextUtils.isEmpty(this.listBean.getCouponText())) {
                    otherTags.add(this.listBean.getCouponText() + "==4");
                }

                // The first tag takes the status line, and the arrow and hidden row appear only
                // when at least one more tag remains.
                if (otherTags.size() > 0) {
                    String firstTag = otherTags.get(0);
                    String[] first = firstTag.split("==");
                    int res = getTagIconRes(first[1]);
                    statusView.setText(first[0]);
                    if (res > 0) {
                        setTagIcon(statusView,res);
                    }
                    // remove(Object) drops the first equal entry, which is index 0 here.
                    otherTags.remove(firstTag);
                    if (otherTags.size() > 0) {
                        moreIcon.setVisibility(VISIBLE);
                        addTagViews(hideLayout, moreIcon, otherTags);
                    } else {
                        hideLayout.setVisibility(GONE);
                        moreIcon.setVisibility(GONE);
                    }

                } else {
                    moreIcon.setVisibility(GONE);
                    hideLayout.setVisibility(GONE);
                    // With no offers, the status line shows the business hours and the open icon.
                    currentTime = "营业中," + time + "营业";
                    setTagIcon(statusView,R.drawable.ic_shop_open);
                    statusView.setText(currentTime);
                }
            } else {
                // Shops with status "1" that are not open show the same hours with the rest icon.
                currentTime = "休息中," + time + "营业";
                setTagIcon(statusView,R.drawable.ic_shop_rest);
                statusView.setText(currentTime);
                hideLayout.setVisibility(GONE);
                moreIcon.setVisibility(GONE);
            }


        } else {
            String time;
            // Any status other than "1" shows the paused text and the closed icon.
            time =   "" +"暂停营业" ;
            setTagIcon(statusView,R.drawable.ic_shop_close);
            statusView.setText(time);
            hideLayout.setVisibility(GONE);
            moreIcon.setVisibility(GONE);
        }
        //外卖到店类型
        String deliveryType = this.listBean.getDeliveryType();
        // deliveryType "2" shows the take-out label and "1" the door-delivery label; any other
        // value, null included, hides both.
        takeOutView.setVisibility("2".equals(deliveryType)?VISIBLE:GONE);
        deliverView.setVisibility("1".equals(deliveryType)?VISIBLE:GONE);

        if(!TextUtils.isEmpty(this.listBean.getBusinessCategoryName())){
            shopTypeView.setVisibility(VISIBLE);
            shopTypeView.setText(this.listBean.getBusinessCategoryName());
        }else{
            shopTypeView.setVisibility(GONE);
        }



        // Category names are copied into a fresh list, so null or empty input gives an empty
        // adapter; a new adapter is set on every bind.
        List<String> datas = new ArrayList<String>();
        List<String> categoryTagName = listBean.getCategoryTagName();
        if(categoryTagName != null && categoryTagName.size()>0){
            datas.clear();
           datas.addAll(categoryTagName);
        }

        TagAdapter mAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv=  (TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_gray_bg_gray, null, false);
                tv.setText(s);
                return tv;
            }
        };
        tagLayout.setAdapter(mAdapter);



        nameView.setText(this.listBean.getSalesOutletName());
        double minPrice = this.listBean.getMinConsumePrice();
        // A price of zero or less shows "--". end is the index of "元", so the amount is 18dp bold
        // and "元起" is 13dp normal; for "--元起", end is 2 and len is 4.
        String strPrice = (minPrice <= 0 ? "--" : CommonUtils.fmtMicrometer(this.listBean.getMinConsumePrice())) + "元起";
        int end = strPrice.indexOf("元");
        int len = strPrice.length();
        CommonUtils.debugLog("end" + end+ "******"+len);

        SpannableString ss = new SpannableString(strPrice);
        ss.setSpan(new AbsoluteSizeSpan(18, true), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(13, true), end, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), end, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        priceView.setText(ss);
        // The rating is fixed at five stars whatever the data holds.
        ratingBar.setStar(5.0f);
        // The logo path passes through getImageUrl twice before Glide loads it.
        Glide.with(getContext()).load(CommonUtils.getImageUrl(CommonUtils.getImageUrl(this.listBean.getLogo()))).into(picView);
        try{
            // Distances over 1000 show as km with one decimal, and others as metres cut to an int.
            // Any exception during formatting leaves the text blank.
            if(this.listBean.getDistance() > 1000){
                distanceView.setText(String.format("%.1fkm",this.listBean.getDistance()/1000));
            }else{
                distanceView.setText((int)this.listBean.getDistance()+"m");
            }

        }catch (Exception e){
            distanceView.setText("");
        }

    }

    /**
     * Receives the expanded value as it stands after the toggle.
     */
    public interface ShowMoreListener {
        void onShowChanged(boolean expanded);
    }
}
