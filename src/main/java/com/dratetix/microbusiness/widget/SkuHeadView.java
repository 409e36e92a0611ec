/*
 * A header view for SKU order screens. It inflates one layout into itself and exposes setters that
 * fill in, show or hide its parts: the store block, the consumer address, the order details, the
 * bottom buttons, the delivery time and cost rows, the remark box, the payment result block and an
 * Anticlockwise countdown. The views are looked up once in initView and held in fields, and every
 * setter writes to those fields. Callers choose which blocks are visible by passing View
 * visibility constants, and then fill in text. The view keeps no order data of its own beyond what
 * its widgets display.
 */
package com.dratetix.microbusiness.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.AmountUtil;
import com.dratetix.yjg.util.RegexUtil;
import com.dratetix.yjg.util.StringUtils;
import com.dratetix.yjg.util.TimeUtil;
import com.dratetix.yjg.widget.Anticlockwise;

public class SkuHeadView extends RelativeLayout {
    private Context mContext;
    /**
     * Text views grouped as in the layout: store order header, normal order details, the three
     * bottom buttons, the fixed-address pending-payment fields and the payment result fields.
     */
    private TextView mStoreName, mStoreTime,mStoreaddress, mOrderStatus, //门店订单部分
            mConsumerName, mConsumerTel, mConsumerAddress, mOrderId, mMoneyTotal, mSendTime, mSendCost, mSendRemark, //正常订单部分
            mBtnLeft, mBtnRight, mBtnExpand,
            mSetAddress,mTypeTime,
            mDiscountMoney, mPayMoney, mOrderCreatTime, mTelNum,mTvTime,//待付款固定地址订单部分
            mZgName,mPhoneNum,mConsumeAmount,//zhangGui
            mPayAmount,mPayTime, mTvPaySuccess;//zhangGui支付成功
    /**
     * Public so callers can reach the remark EditText directly; getRemark reads the same widget.
     */
    public EditText mEtRemark;
    private TextView mTvDeliveryMoney;
    private View mLineView;
    private ImageView mBtnArrow;
    private LinearLayout mMainLinearLayout, mBtnLinearLayout,mOrderInfoLinearLayout;//基本信息LinerlayOut,按钮布局LinerlayOut
    private LinearLayout mAddressLinearLayout;//地址部分门户订单
    private RelativeLayout mDcRelativeLayout;
    private LinearLayout mDtLinearLayout, mRemarkLinearLayout;
    private LinearLayout mLeftBtnLinearLayout;
    private Anticlockwise serverTime;

    /**
     * Both constructors keep the context for string and color lookups and build the view tree
     * right away, so every setter can be called once construction is done.
     */
    public SkuHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SkuHeadView(Context context) {
        super(context);
        this.mContext = context;
        initView();

    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(R.layout.activity_sku_order_headview, this);

        mStoreName = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_name);
        mStoreTime = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_date);
        mStoreaddress = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_address);

        mOrderStatus = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_status);
        mConsumerName = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_person);
        mConsumerTel = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_tel);

        mConsumerAddress = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_address);
        mOrderId = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_number);
        mSendTime = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_time);
        mSendCost = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_cost);
        mSendRemark = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_remark);
        mMoneyTotal = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_moneyTotal);

        mLineView = findViewById(R.id.sku_orderdetails_headview_line_btn);
        mSetAddress = (TextView) findViewById(R.id.sku_orderdetails_address_set_tv);
        mDiscountMoney = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_discount_money);
        mPayMoney = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_pay_money);
        mTelNum = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_tel_number);
        mOrderCreatTime = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_cratetime);
        mBtnLeft = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_left);
        mBtnRight = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_right);
        mBtnExpand = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_expand);
        mBtnArrow = (ImageView) findViewById(R.id.sku_orderdetails_headview_btn_arrow);
        mTypeTime = (TextView) findViewById(R.id.sku_orderdetails_headview_text_deliverytime);
        mTvTime = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_deliverytime);
        mEtRemark = (EditText) findViewById(R.id.sku_orderdetails_headview_et_remark);
        mTvDeliveryMoney = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_deliverycost);
        mMainLinearLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_info_ll);
        mBtnLinearLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_btn_ll);
        mOrderInfoLinearLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_order_info_ll);
        mAddressLinearLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_address_ll);

        mDcRelativeLayout = (RelativeLayout) findViewById(R.id.sku_orderdetails_headview_ll_deliverytime);
        mDtLinearLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_ll_deliverycost);
        mRemarkLinearLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_ll_remark);
        mLeftBtnLinearLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_order_left_ll);
        //zhangGui
        mTvPaySuccess = (TextView) findViewById(R.id.sku_orderdetails_headview_info_zg_layout);
        mZgName = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_store_name);
        mPhoneNum = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_phonenum);
        mConsumeAmount = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_consume_amount);
        mPayAmount = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_pay_amount);
        mPayTime = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_pay_time);
        serverTime = (Anticlockwise) findViewById(R.id.sku_orderdetails_headview_time_server);

    }
    //设置zg payment result info
    public void setZgPayResultInfo(int payResultVisi,String orderNum, String zgName, String phoneNum, String consumeAmount, String payAmount, String payTime, String remark) {
        // The argument is compared with 0, which is View.VISIBLE, so only VISIBLE shows the
        // banner; any other value, INVISIBLE included, hides it with GONE.
        if (payResultVisi == 0) {
            mTvPaySuccess.setVisibility(View.VISIBLE);
        } else {
            mTvPaySuccess.setVisibility(View.GONE);
        }

        // Sets a fixed visibility for the payment result layout: the order number and the vendor,
        // phone, consume, pay and time rows are shown, and the total, send time, send cost and
        // remark rows are hidden.
        mOrderInfoLinearLayout.setVisibility(View.VISIBLE);
        mMoneyTotal.setVisibility(View.GONE);
        mOrderId.setVisibility(View.VISIBLE);
        mSendTime.setVisibility(View.GONE);
        mSendCost.setVisibility(View.GONE);
        mSendRemark.setVisibility(View.GONE);
        mZgName.setVisibility(View.VISIBLE);
        mPhoneNum.setVisibility(View.VISIBLE);
        mConsumeAmount.setVisibility(View.VISIBLE);
        mPayAmount.setVisibility(View.VISIBLE);
        mPayTime.setVisibility(View.VISIBLE);

        // One color used for all the highlighted value spans in this method.
        int color_orange = 0xfff98f3a;

        String orderNumText = mContext.getString(R.string.sku_headview_order_code);
        String orderNumShow = orderNumText + orderNum;
        SpannableStringBuilder sp_orderNum = new SpannableStringBuilder(orderNumShow);
        // The span runs from the end of the label to the end of the text, so only the appended
        // value is colored; with a 5-character label and order number "123" it covers indices 5 to
        // 8. EXCLUSIVE_INCLUSIVE means text inserted at the end would also take the color.
        sp_orderNum.setSpan(
                new ForegroundColorSpan(color_orange), orderNumText.length(), orderNumShow.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mOrderId.setText(sp_orderNum);

        mZgName.setText(mContext.getString(R.string.text_vendor_name) + zgName);

        if (!TextUtils.isEmpty(phoneNum)) {
            // A number that passes RegexUtil.checkMobile is shown as its first 3 characters, then
            // StringUtils.interceptStar(4), then its last 4 characters; an 11-character number
            // keeps characters 0-2 and 7-10. Other non-empty numbers are shown unchanged.
            if (RegexUtil.checkMobile(phoneNum)) {
                mPhoneNum.setText(mContext.getString(R.string.text_phone_number) + phoneNum.substring(0, 3) + StringUtils.interceptStar(4) + phoneNum.substring(phoneNum.length() - 4, phoneNum.length()));
            } else {
                mPhoneNum.setText(mContext.getString(R.string.text_phone_number) + phoneNum);
            }
        } else {
            // With no phone number only the label is shown.
            mPhoneNum.setText("" + mContext.getString(R.string.text_phone_number));
        }

        String consumeAmountText = mContext.getString(R.string.text_consume_amount);
        // The currency symbol comes from AmountUtil for "RMB" and sits between the label and the
        // amount, so it falls inside the colored span.
        String consumeAmountShow = consumeAmountText + AmountUtil.symbolTransform(mContext, "RMB") + consumeAmount;
        // A non-empty remark is appended straight after the amount with no separator, and it is
        // colored along with the amount.
        if (remark != null && !remark.isEmpty()) {
            consumeAmountShow = consumeAmountShow + remark;
        }
        SpannableStringBuilder sp_consumeAmount = new SpannableStringBuilder(consumeAmountShow);
        sp_consumeAmount.setSpan(
                new ForegroundColorSpan(color_orange), consumeAmountText.length(), consumeAmountShow.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mConsumeAmount.setText(sp_consumeAmount);

        String payAmountText = mContext.getString(R.string.text_pay_amount);
        String payAmountShow = mContext.getString(R.string.text_pay_amount) + AmountUtil.symbolTransform(mContext, "RMB") + payAmount;
        SpannableStringBuilder sp_payAmount = new SpannableStringBuilder(payAmountShow);
        sp_payAmount.setSpan(
                new ForegroundColorSpan(color_orange), payAmountText.length(), payAmountShow.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mPayAmount.setText(sp_payAmount);

        // payTime is passed to TimeUtil.getStrDateTime before display, so it must be in the form
        // that method accepts.
        mPayTime.setText(mContext.getString(R.string.text_pay_time) + TimeUtil.getStrDateTime(payTime));
    }


    //设置RightBtn
    public void setRightBtn(int resid) {
        mBtnRight.setText(resid);
    }

    public void setLeftBtn(String resid) {
        mBtnLeft.setText(resid);
    }

    /**
     * Returns the left button's text view; note that clicks are bound to its surrounding layout in
     * setBtnLeftClick.
     */
    public View getLeftBtnView(){
        return mBtnLeft;
    }

    /**
     * 设置
     * @param listener:
     */
    public void setBtnLeftClick(OnClickListener listener) {
        if (listener != null) {
            mLeftBtnLinearLayout.setOnClickListener(listener);
        }
    }

    /**
     * Binds the click to the delivery time row as a whole.
     */
    public void setTimeClick(OnClickListener listener) {
        if (listener != null) {
            mDcRelativeLayout.setOnClickListener(listener);
        }
    }


    /**
     * 设置
     *
     * @param bg:
     */
    public void setBtnLeftBg(int bg) {
        mLeftBtnLinearLayout.setBackgroundResource(bg);
    }


    /**
     * 设置RightBtn点击事件
     *
     * @param listener
     */
    public void setBtnRightClick(OnClickListener listener) {
        if (listener != null) {
            mBtnRight.setOnClickListener(listener);
        }
    }


    /**
     * 设置ExpandBtn的样式
     *
     * @param visi
     * @param bg
     * @param txt
     * @param listener
     */
    public void setBtnExpandStyle(int visi, int bg, String txt, OnClickListener listener) {
        mBtnExpand.setVisibility(visi);
        mBtnExpand.setBackgroundResource(bg);
        mBtnExpand.setText(txt);
        if (listener != null) {
            mBtnExpand.setOnClickListener(listener);
        }
    }

    public void setBtnExpandVisible(int visi) {
        mBtnExpand.setVisibility(visi);
    }

    public void setLeftBtnLinearLayout(int visi) {
        mLeftBtnLinearLayout.setVisibility(visi);
    }

    /**
     * 设置右按钮背景颜色
     *
     * @param bg
     */
    public void setBtnRightBg(int bg) {
        mBtnRight.setBackgroundResource(bg);
    }

    /**
     * 设置地址点击事件
     *
     * @param listener:跳转事件
     */
    public void setBtnArrowClick(OnClickListener listener) {
        if (listener != null) {
            mAddressLinearLayout.setOnClickListener(listener);
        }
    }

    /**
     * 设置按钮布局显示
     *
     * @param visi
     * @param visiline:竖线布局的显示
     */
    public void setVisibleBtnLinearLayout(int visi, int visiline) {
        mBtnLinearLayout.setVisibility(visi);
        mLineView.setVisibility(visiline);
    }

    /**
     * Same as the two-argument form, but also sets the middle (expand) and left buttons; the right
     * button's visibility is not touched.
     */
    public void setVisibleBtnLinearLayout(int visiblity, int visiLeft, int visiMiddle, int visiline) {
        mBtnLinearLayout.setVisibility(visiblity);
        mLineView.setVisibility(visiline);
        mBtnExpand.setVisibility(visiMiddle);
        mLeftBtnLinearLayout.setVisibility(visiLeft);
    }

    /**
     * 设置基本信息布局显示
     *
     * @param visi
     */
    public void setVisibleMainInfo(int visi) {
        mMainLinearLayout.setVisibility(visi);
    }

    //设置收货地址显示
    public void setVisibleAddVisi(int visi) {
        mSetAddress.setVisibility(visi);
    }


    /**
     * 设置配送方式显示
     *
     * @param visic
     * @param visit
     * @param visir
     */
    public void setVisibleDeliveryInfo(int visic, int visit, int visir) {
        mDcRelativeLayout.setVisibility(visic);
        mDtLinearLayout.setVisibility(visit);
        mRemarkLinearLayout.setVisibility(visir);
    }

    public void setVisibleConsumeInfo(int visi, int visiarr) {
        mAddressLinearLayout.setVisibility(visi);
        mBtnArrow.setVisibility(visiarr);
    }


    /**
     * 设置订单信息显示
     *
     * @param visiLl:
     * @param visi
     * @param visio
     * @param visit
     * @param visic
     * @param visis
     */
    public void setVisibleOrderInfo(int visiLl, int visi, int visio, int visit, int visic, int visis, int visiTel, int visiPay, int visiTime) {
        mOrderInfoLinearLayout.setVisibility(visiLl);
        mMoneyTotal.setVisibility(visi);
        mOrderId.setVisibility(visio);
        mSendTime.setVisibility(visit);
        mSendCost.setVisibility(visic);
        mSendRemark.setVisibility(visis);
        mTelNum.setVisibility(visiTel);
        mPayMoney.setVisibility(visiPay);
        mOrderCreatTime.setVisibility(visiTime);
    }

    /**
     * 门店信息，门店的名字，地址，时间
     *
     * @param strName
     * @param strTime
     * @param strAdd
     */
    public void setTextStoreInfo(String strName, String strTime, String strAdd) {
        // Passes an empty status so the status line is left as it is.
        setTextStoreInfo(strName, strTime, strAdd, "");
    }

    public void setTextStoreInfo(String strName, String strTime, String strAdd, String orderStatus) {
        mStoreName.setText(strName);
        mStoreTime.setText(strTime);
        mStoreaddress.setText(strAdd);

        // With a null or empty status, mOrderStatus keeps whatever visibility and text it already
        // had, so a status shown by an earlier call stays on screen.
        if (orderStatus != null && !"".equals(orderStatus)) {
            mOrderStatus.setVisibility(View.VISIBLE);
            String statusText = mContext.getString(R.string.sku_order_sumbit_order_status);
            String statusShow = statusText + orderStatus;
            SpannableStringBuilder sp = new SpannableStringBuilder(statusShow);
            sp.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.sku_price_text_orange_color)), statusText.length(), statusShow.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mOrderStatus.setText(sp);
        }

    }

    public void setTextConsumeInfo(String strName, String strTel, String strAdd) {
        mConsumerName.setText(strName);
        mConsumerTel.setText(strTel);
        mConsumerAddress.setText(strAdd);
    }

    /**
     * Both remark and seller_remark must be non-null because isEmpty is called on each. Only a
     * seller remark shows that alone; both together show remark, then a newline, then the seller
     * remark; otherwise remark is shown, and if both are empty only the label remains.
     */
    public void setTextOrderInfo(String code, String timeType, String time, String cost, String money, String remark,String seller_remark) {
        mOrderId.setText(mContext.getString(R.string.sku_headview_order_code) + code);
        mSendTime.setText(showTimeType(timeType) + time);
        mSendCost.setText(mContext.getString(R.string.sku_headview_delivery_fee) + cost);
        mMoneyTotal.setText(mContext.getString(R.string.sku_headview_total_amount) + money);
        if(!seller_remark.isEmpty()&&(remark.isEmpty())){
            mSendRemark.setText(mContext.getString(R.string.sku_headview_delivery_remark) + seller_remark);
        }else if((!remark.isEmpty())&&(!seller_remark.isEmpty())){
            mSendRemark.setText(mContext.getString(R.string.sku_headview_delivery_remark) + remark +"\n"+seller_remark);
        }else{
            mSendRemark.setText(mContext.getString(R.string.sku_headview_delivery_remark) + remark);
        }
    }

    //待付款固定地址，优惠金额设置Gone
    public void setTextOrderInfo(String code, String telNum, String timeType, String time, String cost, String totalMoney, String discountMoney, String payMoney, String orderCreateTime, String remark, String seller_remark) {
        mOrderId.setText(mContext.getString(R.string.sku_headview_order_code) + code);
        mTelNum.setText(mContext.getString(R.string.sku_headview_tel_num) + telNum);
        mSendTime.setText(showTimeType(timeType) + time);
        mSendCost.setText(mContext.getString(R.string.sku_headview_delivery_fee) + cost);
        mMoneyTotal.setText(mContext.getString(R.string.sku_headview_total_amount) + totalMoney);
        mPayMoney.setText(mContext.getString(R.string.sku_headview_pay_amount) + payMoney);
        mOrderCreatTime.setText(mContext.getString(R.string.sku_headview_order_create_time) + orderCreateTime);
        mDiscountMoney.setVisibility(View.GONE);
        if(!seller_remark.isEmpty()&&(remark.isEmpty())){
            mSendRemark.setText(mContext.getString(R.string.sku_headview_delivery_remark) + seller_remark);
        }else if((!remark.isEmpty())&&(!seller_remark.isEmpty())){
            mSendRemark.setText(mContext.getString(R.string.sku_headview_delivery_remark) + remark +"\n"+seller_remark);
        }else{
            mSendRemark.setText(mContext.getString(R.string.sku_headview_delivery_remark) + remark);
        }
    }

    //转换订单时间
    private String showTimeType(String timeType) {
        // "3" maps to the self time label and "4" to the delivery time label; any other value,
        // null included, also gets the self time label, since TextUtils.equals accepts null.
        return TextUtils.equals("3", timeType) ? mContext.getString(R.string.sku_headview_self_time) : TextUtils.equals("4",
                timeType) ? mContext.getString(R.string.sku_headview_delivery_time) : mContext.getString(R.string.sku_headview_self_time);
    }

    /**
     * 设置配送时间
     *
     * @param timeText
     */
    public void setTimeTv(String timeText,String time) {
        // A null or empty label leaves the current delivery time label unchanged, while the time
        // text is always replaced.
        if (timeText != null && !"".equals(timeText)) {
            mTypeTime.setText(timeText);
        }
        mTvTime.setText(time);
    }

    /**
     * Returns the text last set through setTimeTv, trimmed.
     */
    public String getShippingTime() {
        return mTvTime.getText().toString().trim();
    }

    /**
     * 获取备注信息
     *
     * @return
     */
    public String getRemark() {
        return mEtRemark.getText().toString().trim();
    }

    /**
     * 备注信息点击
     *
     * @param listener
     */
    public void setEtRemarkClick(OnClickListener listener) {
        if (listener != null) {
            mEtRemark.setOnClickListener(listener);
        }
    }

    //设置配送费
    public void setDeliveryMoney(String str) {
        mTvDeliveryMoney.setText(str);
    }

    //设置服务器时间和定时器
    public void setServerTimeShow(long time) {
        // Makes the countdown visible and gives it the time before calling reset, so it reflects
        // this value rather than an earlier one.
        serverTime.setVisibility(View.VISIBLE);
        serverTime.setTime(time);
        serverTime.reset();
    }

    public void setVisibleServerTime(int visi) {
        serverTime.setVisibility(visi);
    }

    /**
     * A null listener is ignored, so an existing completion listener cannot be removed through
     * this method.
     */
    public void setServerTimeListener(Anticlockwise.OnTimeCompleteListener listener) {
        if (listener != null) {
            serverTime.setOnTimeCompleteListener(listener);
        }
    }


}
