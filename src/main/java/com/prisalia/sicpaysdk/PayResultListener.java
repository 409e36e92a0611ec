/*
 * Declares result codes "00" to "03", "98" and "99" and callbacks for payment outcomes, for
 * startWxPay with a QR code and order number, and for saveImage.
 */
package com.prisalia.sicpaysdk;

public interface PayResultListener {
    String RESULT_SUCCESS = "00";
    String RESULT_CANCEL = "01";
    String RESULT_FAIL = "02";
    String RESULT_IN_HAND = "03";
    String RESULT_OTHER = "98";
    String RESULT_REPAY = "99";

    void paySuccess(String response);

    void payCancel();

    void payFail(String response);

    void payInHand();

    void startWxPay(String qrCode, String orderNo);

    void startWxPay(String qrCode, String orderNo, String merchantNo);

    void saveImage();
}
