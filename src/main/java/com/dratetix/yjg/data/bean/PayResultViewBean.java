/*
 * Describes what a payment-result view shows: a success flag, a result message, text and a hide
 * flag for each of the left, right and bottom buttons, an int per button, a discount amount
 * object, and the order's UID and code. It only stores values. Nothing checks that a hidden button
 * has no text or int value, or that the message matches the success flag. It implements
 * Serializable without a serialVersionUID, so field changes alter the computed one and break
 * reading of older serialized copies.
 */
package com.dratetix.yjg.data.bean;

import com.bellavio.library.bean.DiscountAmountBean;

import java.io.Serializable;

public class PayResultViewBean implements Serializable{
    //是否支付成功
    private boolean isPaySuccess;

    private String payResultStr;

    /**
     * The three button ints are plain storage that this class gives no meaning to; each reads 0
     * until set, the same as a stored 0.
     */
    private int leftOnclicklisten;

    private int rightOnclicklisten;

    private int bottomOnclicklisten;

    private String leftButtonStr;

    private String rightButtonStr;

    private String bottomButtonStr;

    /**
     * All three hide flags default to false, so a freshly built bean has none of them set.
     */
    private boolean isBtnLeftGONE; //左边按钮

    private boolean isBtnRightGONE; //右边按钮

    private boolean isBtnBottomGONE; //最下边按钮

    /**
     * This type comes from a library package. If it is not Serializable, Java serialization of
     * this bean throws NotSerializableException whenever this field is non-null.
     */
    private DiscountAmountBean discountAmountBean;


    /**
     * orderUID and orderCode are separate strings; setting one leaves the other null.
     */
    private String orderUID;
    private String orderCode;

    public String getOrderUID() {
        return orderUID;
    }

    public void setOrderUID(String orderUID) {
        this.orderUID = orderUID;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public DiscountAmountBean getDiscountAmountBean() {
        return discountAmountBean;
    }

    public void setDiscountAmountBean(DiscountAmountBean discountAmountBean) {
        this.discountAmountBean = discountAmountBean;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    public String getPayResultStr() {
        return payResultStr;
    }

    public void setPayResultStr(String payResultStr) {
        this.payResultStr = payResultStr;
    }

    public int getLeftOnclicklisten() {
        return leftOnclicklisten;
    }

    public void setLeftOnclicklisten(int leftOnclicklisten) {
        this.leftOnclicklisten = leftOnclicklisten;
    }

    public int getRightOnclicklisten() {
        return rightOnclicklisten;
    }

    public void setRightOnclicklisten(int rightOnclicklisten) {
        this.rightOnclicklisten = rightOnclicklisten;
    }

    public int getBottomOnclicklisten() {
        return bottomOnclicklisten;
    }

    public void setBottomOnclicklisten(int bottomOnclicklisten) {
        this.bottomOnclicklisten = bottomOnclicklisten;
    }

    public String getLeftButtonStr() {
        return leftButtonStr;
    }

    public void setLeftButtonStr(String leftButtonStr) {
        this.leftButtonStr = leftButtonStr;
    }

    public String getRightButtonStr() {
        return rightButtonStr;
    }

    public void setRightButtonStr(String rightButtonStr) {
        this.rightButtonStr = rightButtonStr;
    }

    public String getBottomButtonStr() {
        return bottomButtonStr;
    }

    public void setBottomButtonStr(String bottomButtonStr) {
        this.bottomButtonStr = bottomButtonStr;
    }

    public boolean isBtnLeftGONE() {
        return isBtnLeftGONE;
    }

    public void setBtnLeftGONE(boolean btnLeftGONE) {
        isBtnLeftGONE = btnLeftGONE;
    }

    public boolean isBtnRightGONE() {
        return isBtnRightGONE;
    }

    public void setBtnRightGONE(boolean btnRightGONE) {
        isBtnRightGONE = btnRightGONE;
    }

    public boolean isBtnBottomGONE() {
        return isBtnBottomGONE;
    }

    public void setBtnBottomGONE(boolean btnBottomGONE) {
        isBtnBottomGONE = btnBottomGONE;
    }
}
