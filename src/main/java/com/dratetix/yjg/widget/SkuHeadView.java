/*
 * Builds an order-detail header from one inflated layout and offers setters that fill its text
 * views and show or hide its sections: store info, receiver address, delivery options, order
 * summary and a row of action buttons. initView looks up every child view once at construction.
 * All later methods work only through those cached references and the saved Context, which
 * supplies string and color resources. Callers choose which sections show with the setVisible*
 * methods and fill them with the setText* methods. setZgPayResultInfo both fills rows and forces
 * their visibility, so whichever of it and setVisibleOrderInfo runs last decides which order-info
 * rows show. The chosen delivery time and the typed remark can be read back from the view.
 */
package com.dratetix.yjg.widget;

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
import com.dratetix.yjg.util.AmountUtils;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.util.TimeUtil2;
import com.bellavio.library.util.StringUtils;

public class SkuHeadView extends RelativeLayout {

    private TextView rightBtn;
    /**
     * 查看剩下的订单信息
     **/
    private TextView expandBtn;
    private ImageView arrowImage;
    private LinearLayout btnLayout;
    private LinearLayout orderInfoLayout;
    private LinearLayout addressLayout;
    private LinearLayout infoLayout;
    private LinearLayout deliveryCostLayout;
    private LinearLayout remarkLayout;
    private LinearLayout leftBtnLayout;
    private TextView deliveryTimeTv;
    private TextView deliveryCostTv;
    private TextView deliveryTimeTitleTv;
    private View lineBtn;
    private Anticlockwise serverTimeView;
    private RelativeLayout deliveryTimeLayout;
    /**
     * Public, unlike the other views, so callers can reach the remark input directly; getRemark
     * reads this same widget.
     */
    public EditText remarkEdit;
    private TextView nameTv;
    private TextView dateTv;
    private TextView addressTv;
    private TextView personTv;
    private TextView telTv;
    private TextView orderAddressTv;
    private TextView orderNumberTv;
    private TextView sendTimeTv;
    private TextView sendCostTv;
    private TextView remarkTv;
    private TextView totalMoneyTv;
    private TextView addressSetTv;
    private TextView orderStatusTv;
    private TextView zgLayoutTv;
    /**
     * Kept from the constructor because the setters build their labels with context.getString and
     * ContextCompat.getColor long after construction.
     */
    private Context context;
    private TextView storeNameTv;
    private TextView phoneNumTv;
    private TextView consumeAmountTv;
    private TextView payAmountTv;
    private TextView payTimeTv;
    private TextView discountMoneyTv;
    private TextView payMoneyTv;
    private TextView telNumberTv;
    private TextView createTimeTv;
    private TextView leftBtn;

    public SkuHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be stored before initView runs, because initView inflates the layout
        // with it.
        this.context = context;
        initView();
    }

    public SkuHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views as children, which is what lets
        // the findViewById calls below find them. If an id is missing from the layout, its field
        // stays null and any setter using that field would throw.
        LayoutInflater.from(context).inflate(R.layout.activity_sku_order_headview, this);
        nameTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_name);
        dateTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_date);
        addressTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_address);
        orderStatusTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_status);
        personTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_person);
        telTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_tel);
        orderAddressTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_address);
        orderNumberTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_number);
        sendTimeTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_time);
        sendCostTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_cost);
        remarkTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_remark);
        totalMoneyTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_moneyTotal);
        lineBtn = findViewById(R.id.sku_orderdetails_headview_line_btn);
        addressSetTv = (TextView) findViewById(R.id.sku_orderdetails_address_set_tv);
        discountMoneyTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_discount_money);
        payMoneyTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_send_pay_money);
        telNumberTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_tel_number);
        createTimeTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_cratetime);
        leftBtn = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_left);
        rightBtn = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_right);
        expandBtn = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_expand);
        arrowImage = (ImageView) findViewById(R.id.sku_orderdetails_headview_btn_arrow);
        deliveryTimeTitleTv = (TextView) findViewById(R.id.sku_orderdetails_headview_text_deliverytime);
        deliveryTimeTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_deliverytime);
        remarkEdit = (EditText) findViewById(R.id.sku_orderdetails_headview_et_remark);
        deliveryCostTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_deliverycost);
        infoLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_info_ll);
        btnLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_btn_ll);
        orderInfoLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_order_info_ll);
        addressLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_address_ll);
        deliveryTimeLayout = (RelativeLayout) findViewById(R.id.sku_orderdetails_headview_ll_deliverytime);
        deliveryCostLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_ll_deliverycost);
        remarkLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_ll_remark);
        leftBtnLayout = (LinearLayout) findViewById(R.id.sku_orderdetails_headview_order_left_ll);
        zgLayoutTv = (TextView) findViewById(R.id.sku_orderdetails_headview_info_zg_layout);
        storeNameTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_store_name);
        phoneNumTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_order_phonenum);
        consumeAmountTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_consume_amount);
        payAmountTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_pay_amount);
        payTimeTv = (TextView) findViewById(R.id.sku_orderdetails_headview_tv_pay_time);
        serverTimeView = (Anticlockwise) findViewById(R.id.sku_orderdetails_headview_time_server);
    }

    /**
     * Fills and shows the payment-result rows (order number, vendor name, phone, consumed amount,
     * paid amount and pay time) and hides the total, send-time, send-cost and remark rows. Only
     * View.VISIBLE for zgLayoutVisibility shows zgLayoutTv; INVISIBLE or any other value hides it
     * as GONE.
     */
    public void setZgPayResultInfo(int zgLayoutVisibility, String orderNumber, String name, String tel, String allMoney, String huiyuanjia, String time, String yuanyujianjine) {
        if (zgLayoutVisibility == View.VISIBLE) {
            zgLayoutTv.setVisibility(VISIBLE);
        } else {
            zgLayoutTv.setVisibility(GONE);
        }
        orderInfoLayout.setVisibility(VISIBLE);
        totalMoneyTv.setVisibility(GONE);
        orderNumberTv.setVisibility(VISIBLE);
        sendTimeTv.setVisibility(GONE);
        sendCostTv.setVisibility(GONE);
        remarkTv.setVisibility(GONE);
        storeNameTv.setVisibility(VISIBLE);
        phoneNumTv.setVisibility(VISIBLE);
        consumeAmountTv.setVisibility(VISIBLE);
        payAmountTv.setVisibility(VISIBLE);
        payTimeTv.setVisibility(VISIBLE);
        // Only the order number after the label is colored. With a 4-character label and
        // orderNumber "123", content has 7 characters and the span covers indexes 4 to 7.
        String temp = context.getString(R.string.sku_headview_order_code);
        String content = temp + orderNumber;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan color = new ForegroundColorSpan(0xFFF98F3A);
        builder.setSpan(color, temp.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        orderNumberTv.setText(builder);
        storeNameTv.setText(context.getString(R.string.text_vendor_name) + name);
        // A null or empty tel leaves only the label.
        if (!TextUtils.isEmpty(tel)) {
            // A value accepted by PhoneUtils.isPhoneNumber keeps its first three and last four
            // characters, with StringUtils.interceptStar(4) between them. For an 11-character
            // number, indexes 3 to 6 are replaced. Any other value is shown whole.
            if (PhoneUtils.isPhoneNumber(tel)) {
                phoneNumTv.setText(context.getString(R.string.text_phone_number) + tel.substring(0, 3) + StringUtils.interceptStar(4) + tel.substring(tel.length() - 4, tel.length()));
            } else {
                phoneNumTv.setText(context.getString(R.string.text_phone_number) + tel);
            }
        } else {
            phoneNumTv.setText("" + context.getString(R.string.text_phone_number));
        }
        String consume = context.getString(R.string.text_consume_amount);
        // The text is the label, then AmountUtils.formatAmount(context, ""), then allMoney, with
        // yuanyujianjine added only when it is non-empty. The span starts right after the label,
        // so the formatted prefix and the optional suffix are colored too.
        String consumeInfo = consume + AmountUtils.formatAmount(context, "") + allMoney;
        if (yuanyujianjine != null && !yuanyujianjine.isEmpty()) {
            consumeInfo += yuanyujianjine;
        }
        SpannableStringBuilder consumeBuilder = new SpannableStringBuilder(consumeInfo);
        ForegroundColorSpan consumeColor = new ForegroundColorSpan(0xFFF98F3A);
        consumeBuilder.setSpan(consumeColor, consume.length(), consumeInfo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        consumeAmountTv.setText(consumeBuilder);
        String pay = context.getString(R.string.text_pay_amount);
        // pay holds the same label string that starts payInfo, so pay.length() marks where the
        // colored part begins, just as for the consumed amount.
        String payInfo = context.getString(R.string.text_pay_amount) + AmountUtils.formatAmount(context, "") + huiyuanjia;
        SpannableStringBuilder payBuilder = new SpannableStringBuilder(payInfo);
        ForegroundColorSpan payColor = new ForegroundColorSpan(0xFFF98F3A);
        payBuilder.setSpan(payColor, pay.length(), payInfo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        payAmountTv.setText(payBuilder);
        payTimeTv.setText(context.getString(R.string.text_pay_time) + TimeUtil2.normalizeDateTime(time));
    }

    public void setRightBtn(int textRid) {
        rightBtn.setText(textRid);
    }

    /**
     * Takes a String, while setRightBtn takes a string resource id.
     */
    public void setLeftBtn(String textRid) {
        leftBtn.setText(textRid);
    }

    /**
     * Returns the inner TextView, while setBtnLeftClick, setBtnLeftBg and setLeftBtnLinearLayout
     * act on its surrounding leftBtnLayout.
     */
    public View getLeftBtnView() {
        return leftBtn;
    }

    public void setBtnLeftClick(OnClickListener listener) {
        // A null listener is ignored rather than clearing an existing one; every set*Click method
        // here behaves the same way.
        if (listener != null) {
            leftBtnLayout.setOnClickListener(listener);
        }
    }

    /**
     * 选择时间
     *
     * @param listener
     */
    public void setTimeClick(OnClickListener listener) {
        // The tap target is the whole delivery-time row, not only its text.
        if (listener != null) {
            deliveryTimeLayout.setOnClickListener(listener);
        }
    }

    public void setBtnLeftBg(int drawableRid) {
        leftBtnLayout.setBackgroundResource(drawableRid);
    }

    public void setBtnRightClick(OnClickListener listener) {
        if (listener != null) {
            rightBtn.setOnClickListener(listener);
        }
    }

    /**
     * Sets the expand button's visibility, background and text in one call, and its listener only
     * if non-null. Visibility alone can later be changed with setBtnExpandVisible or the
     * four-argument setVisibleBtnLinearLayout.
     */
    public void setBtnExpandStyle(int exPandVisiblity, int expandBg, String expandBtnText, OnClickListener listener) {
        expandBtn.setVisibility(exPandVisiblity);
        expandBtn.setBackgroundResource(expandBg);
        expandBtn.setText(expandBtnText);
        if (listener != null) {
            expandBtn.setOnClickListener(listener);
        }
    }

    public void setBtnExpandVisible(int exPandVisiblity) {
        expandBtn.setVisibility(exPandVisiblity);
    }

    /**
     * Hiding the container hides the left button with it.
     */
    public void setLeftBtnLinearLayout(int exPandVisiblity) {
        leftBtnLayout.setVisibility(exPandVisiblity);
    }

    public void setBtnRightBg(int drawableRid) {
        rightBtn.setBackgroundResource(drawableRid);
    }

    /**
     * The listener goes on the whole address row; setVisibleConsumeInfo controls the arrow image
     * separately.
     */
    public void setBtnArrowClick(OnClickListener listener) {
        if (listener != null) {
            addressLayout.setOnClickListener(listener);
        }
    }

    /**
     * 设置按钮层是否显示，线是否显示
     *
     * @param btnLayoutVisiblity
     * @param lineStatus
     */
    public void setVisibleBtnLinearLayout(int btnLayoutVisiblity, int lineStatus) {
        // The left button container and the expand button keep their current visibility; use the
        // four-argument overload to set them too.
        btnLayout.setVisibility(btnLayoutVisiblity);
        lineBtn.setVisibility(lineStatus);
    }


    public void setVisibleBtnLinearLayout(int btnLayoutVisiblity, int leftBtnStatus, int expandStatus, int lineStatus) {
        btnLayout.setVisibility(btnLayoutVisiblity);
        lineBtn.setVisibility(lineStatus);
        expandBtn.setVisibility(expandStatus);
        leftBtnLayout.setVisibility(leftBtnStatus);
    }

    /**
     * 设置主要信息显示状态
     *
     * @param infoLayoutVisiblity
     */
    public void setVisibleMainInfo(int infoLayoutVisiblity) {
        infoLayout.setVisibility(infoLayoutVisiblity);
    }

    /**
     * 添加地址
     *
     * @param visibility
     */
    public void setVisibleAddVisi(int visibility) {
        addressSetTv.setVisibility(visibility);
    }

    /**
     * 设置配送信息显示
     *
     * @param shipTime
     * @param deliveryCost
     * @param remark
     */
    public void setVisibleDeliveryInfo(int shipTime, int deliveryCost, int remark) {
        deliveryTimeLayout.setVisibility(shipTime);
        deliveryCostLayout.setVisibility(deliveryCost);
        remarkLayout.setVisibility(remark);
    }

    /**
     * 设置消费信息显示
     *
     * @param addressVisiblity
     * @param addressSetVisiblity
     */
    public void setVisibleConsumeInfo(int addressVisiblity, int addressSetVisiblity) {
        // The second argument drives arrowImage, not addressSetTv; addressSetTv is toggled by
        // setVisibleAddVisi.
        addressLayout.setVisibility(addressVisiblity);
        arrowImage.setVisibility(addressSetVisiblity);
    }

    /**
     * 设置订单信息显示
     *
     * @param visiblityOrderInfo
     * @param visiblityMoneyTotal
     * @param visiblityOrderNumber
     * @param visiblityOrderSendTime
     * @param visiblityOrderSendCost
     * @param visiblityOrderRemark
     */
    public void setVisibleOrderInfo(int visiblityOrderInfo, int visiblityMoneyTotal, int visiblityOrderNumber,
                                    int visiblityOrderSendTime, int visiblityOrderSendCost, int visiblityOrderRemark, int telNumber, int payMoney, int createTime) {
        // Each argument maps one-to-one to a row in the order given; pass View.VISIBLE, INVISIBLE
        // or GONE.
        orderInfoLayout.setVisibility(visiblityOrderInfo);
        totalMoneyTv.setVisibility(visiblityMoneyTotal);
        orderNumberTv.setVisibility(visiblityOrderNumber);
        sendTimeTv.setVisibility(visiblityOrderSendTime);
        sendCostTv.setVisibility(visiblityOrderSendCost);
        remarkTv.setVisibility(visiblityOrderRemark);
        telNumberTv.setVisibility(telNumber);
        payMoneyTv.setVisibility(payMoney);
        createTimeTv.setVisibility(createTime);
    }

    /**
     * 设置门店等信息，不显示订单状态
     *
     * @param shopName
     * @param orderNumber
     * @param shopDate
     */
    public void setTextStoreInfo(String shopName, String orderNumber, String shopDate) {
        // The empty status makes the four-argument overload skip the status row and leave it
        // untouched.
        setTextStoreInfo(shopName, orderNumber, shopDate, "");
    }

    /**
     * 设置门店等信息
     *
     * @param shopName
     * @param orderNumber
     * @param shopDate
     * @param status
     */
    public void setTextStoreInfo(String shopName, String orderNumber, String shopDate, String status) {
        // Arguments go into views by position: the second argument into dateTv and the third into
        // addressTv.
        nameTv.setText(shopName);
        dateTv.setText(orderNumber);
        addressTv.setText(shopDate);
        // With a null or empty status, the status view keeps whatever visibility and text it had
        // before; this method never hides it.
        if (status != null && !"".equals(status)) {
            orderStatusTv.setVisibility(VISIBLE);
            String temp = context.getString(R.string.sku_order_sumbit_order_status);
            String content = temp + status;
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            // The color comes from a resource here, while setZgPayResultInfo uses a literal ARGB
            // value; the span again covers only the status after its label.
            ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sku_price_text_orange_color));
            builder.setSpan(color, temp.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            orderStatusTv.setText(builder);
        }
    }

    /**
     * 设置收货人信息
     *
     * @param receiver
     * @param phone
     * @param address
     */
    public void setTextConsumeInfo(String receiver, String phone, String address) {
        personTv.setText(receiver);
        telTv.setText(phone);
        orderAddressTv.setText(address);
    }

    /**
     * 设置订单信息
     *
     * @param orderNumber
     * @param deliveryName
     * @param deliveryTime
     * @param deliveryFee
     * @param totalMoney
     */
    public void setTextOrderInfo(String orderNumber, String deliveryName, String deliveryTime, String deliveryFee, String totalMoney, String remark, String ylRemark) {
        // The values are appended to their labels as plain text with no color spans, unlike in
        // setZgPayResultInfo.
        orderNumberTv.setText(context.getString(R.string.sku_headview_order_code) + orderNumber);
        sendTimeTv.setText(getDeliveryTypeText(deliveryName) + deliveryTime);
        sendCostTv.setText(context.getString(R.string.sku_headview_delivery_fee) + deliveryFee);
        totalMoneyTv.setText(context.getString(R.string.sku_headview_total_amount) + totalMoney);
        // remark and ylRemark must be non-null because isEmpty is called on both. With remark ""
        // and ylRemark "B" the row shows the label then "B". With "A" and "B" it shows the label,
        // "A", a line break, then "B". Otherwise it shows the label then remark, so "A" with ""
        // gives the label then "A", and two empty strings give only the label.
        if(!ylRemark.isEmpty() && remark.isEmpty()){
            remarkTv.setText(context.getString(R.string.sku_headview_delivery_remark) + ylRemark);
        }else if(!remark.isEmpty() && !ylRemark.isEmpty()){
            remarkTv.setText(context.getString(R.string.sku_headview_delivery_remark) + remark+"\n" + ylRemark);
        }else {
            remarkTv.setText(context.getString(R.string.sku_headview_delivery_remark) + remark);
        }
    }

    /**
     * 设置收银订单信息
     *
     * @param orderNumber
     * @param telNumber
     * @param deliveryName
     * @param deliveryTime
     * @param deliveryFee
     * @param totalMoney
     * @param payMoney
     * @param createTime
     */
    public void setTextOrderInfo(String orderNumber, String telNumber, String deliveryName, String deliveryTime, String deliveryFee, String totalMoney, String discountMoney, String payMoney, String createTime, String remark, String ylRemark) {
        // Adds the merchant phone, paid amount and creation-time rows to what the shorter overload
        // writes, and always hides discountMoneyTv. The remark rules and their non-null
        // requirement are the same as in the shorter overload.
        orderNumberTv.setText(context.getString(R.string.sku_headview_order_code) + orderNumber);
        telNumberTv.setText(context.getString(R.string.sku_headview_merchant_mobile) + telNumber);
        sendTimeTv.setText(getDeliveryTypeText(deliveryName) + deliveryTime);
        sendCostTv.setText(context.getString(R.string.sku_headview_delivery_fee) + deliveryFee);
        totalMoneyTv.setText(context.getString(R.string.sku_headview_total_amount) + totalMoney);
        payMoneyTv.setText(context.getString(R.string.sku_headview_pay_amount) + payMoney);
        createTimeTv.setText(context.getString(R.string.sku_headview_order_create_time) + createTime);
        discountMoneyTv.setVisibility(GONE);
        if(!ylRemark.isEmpty() && remark.isEmpty()){
            remarkTv.setText(context.getString(R.string.sku_headview_delivery_remark) + ylRemark);
        }else if(!remark.isEmpty() && !ylRemark.isEmpty()){
            remarkTv.setText(context.getString(R.string.sku_headview_delivery_remark) + remark+"\n" + ylRemark);
        }else {
            remarkTv.setText(context.getString(R.string.sku_headview_delivery_remark) + remark);
        }
    }

    /**
     * Picks the label prefix for the time row from the code string. "4" gives
     * sku_headview_delivery_time, while "3", null and every other value give
     * sku_headview_self_time. TextUtils.equals accepts null without throwing.
     */
    private String getDeliveryTypeText(String deliveryName) {
        if (TextUtils.equals("3", deliveryName)) {
            return context.getString(R.string.sku_headview_self_time);
        } else if (TextUtils.equals("4", deliveryName)) {
            return context.getString(R.string.sku_headview_delivery_time);
        } else {
            return context.getString(R.string.sku_headview_self_time);
        }
    }

    public void setTimeTv(String text, String time) {
        // A null or empty title keeps the current title text; the time is always written.
        if (text != null && !"".equals(text)) {
            deliveryTimeTitleTv.setText(text);
        }
        deliveryTimeTv.setText(time);
    }

    public String getShippingTime() {
        // Reads back whatever setTimeTv last displayed, trimmed; no separate time value is stored.
        return deliveryTimeTv.getText().toString().trim();
    }

    public String getRemark() {
        // Returns the trimmed input, so a remark made only of spaces comes back as an empty
        // string.
        return remarkEdit.getText().toString().trim();
    }

    public void setEtRemarkClick(OnClickListener listener) {
        if (listener != null) {
            remarkEdit.setOnClickListener(listener);
        }
    }

    public void setDeliveryMoney(String text) {
        deliveryCostTv.setText(text);
    }

    /**
     * Makes the view visible before handing it the time and calling reset, so the new time is in
     * place when reset runs.
     */
    public void setServerTimeShow(long time) {
        serverTimeView.setVisibility(View.VISIBLE);
        serverTimeView.setTime(time);
        serverTimeView.reset();
    }

    public void setVisibleServerTime(int visibility){
        serverTimeView.setVisibility(visibility);
    }

    /**
     * As with the click setters, a null listener keeps the existing one.
     */
    public void setServerTimeListener(Anticlockwise.OnTimeCompleteListener listener) {
        if (listener != null) {
            serverTimeView.setOnTimeCompleteListener(listener);
        }
    }
}
