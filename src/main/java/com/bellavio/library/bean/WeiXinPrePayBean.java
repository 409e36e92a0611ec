/*
 * Holds the payment data from a prepay response: a payment code, a token ID, a link URL, two raw
 * JSON strings and a parsed JsApiJson object. Nothing in the class parses jsApiJson into
 * jsApiJsonBean or keeps the two in step, so whoever fills the bean must set both if both are
 * read. The nested GHTBean is a separate record of response and merchant fields, and no field of
 * the outer class refers to it.
 */
package com.bellavio.library.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeiXinPrePayBean {

    private String paymentCode;
    private String aliApiJson;
    private String tokenID;
    private String jsApiJson;
    /**
     * Independent of the jsApiJson string; setting one leaves the other unchanged.
     */
    private JsApiJson jsApiJsonBean;

    public String getAliApiJson() {
        return aliApiJson;
    }

    public void setAliApiJson(String aliApiJson) {
        this.aliApiJson = aliApiJson;
    }
    public JsApiJson getJsApiJsonBean() {
        return jsApiJsonBean;
    }

    public void setJsApiJsonBean(JsApiJson jsApiJsonBean) {
        this.jsApiJsonBean = jsApiJsonBean;
    }

    /**
     * Declared among the methods rather than with the other fields, but it is an ordinary instance
     * field like them.
     */
    private String linkUrl;


    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    public String getLinkUrl() {
        return linkUrl;
    }


    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setJsApiJson(String jsApiJson) {
        this.jsApiJson = jsApiJson;
    }

    public String getJsApiJson() {
        return jsApiJson;
    }

    /**
     * Declared without static, so each GHTBean needs an enclosing WeiXinPrePayBean instance to be
     * created, as in outer.new GHTBean(). Its fields keep capitalized names, so mapping that works
     * from field names, such as Gson's default, expects keys with the same capitals, for example
     * ResponseCode.
     */
    public class GHTBean implements Serializable{
        private String ChildMerchantCode;

        public String getChildMerchantCode() {
            return ChildMerchantCode;
        }

        public void setChildMerchantCode(String childMerchantCode) {
            // Assigns the field directly because the parameter name differs from it only in the
            // case of the first letter.
            ChildMerchantCode = childMerchantCode;
        }

        private String ResponseCode;
        private String ResponseDesc;
        private String BankCode;
        private String MerchantNO;
        private String TerminalNO;
        private String OrderNO;
        private String TokenID;
        private String SignType;
        private String Sign;
        /**
         * The three reserved fields and AccessType are typed Object, so any value set is held as
         * it is. Callers must check the runtime type before casting.
         */
        private Object Reserved1;
        private Object Reserved2;
        private Object Reserved3;
        private Object AccessType;

        public String getResponseCode() {
            return ResponseCode;
        }

        public void setResponseCode(String ResponseCode) {
            this.ResponseCode = ResponseCode;
        }

        public String getResponseDesc() {
            return ResponseDesc;
        }

        public void setResponseDesc(String ResponseDesc) {
            this.ResponseDesc = ResponseDesc;
        }

        public String getBankCode() {
            return BankCode;
        }

        public void setBankCode(String BankCode) {
            this.BankCode = BankCode;
        }

        public String getMerchantNO() {
            return MerchantNO;
        }

        public void setMerchantNO(String MerchantNO) {
            this.MerchantNO = MerchantNO;
        }

        public String getTerminalNO() {
            return TerminalNO;
        }

        public void setTerminalNO(String TerminalNO) {
            this.TerminalNO = TerminalNO;
        }

        public String getOrderNO() {
            return OrderNO;
        }

        public void setOrderNO(String OrderNO) {
            this.OrderNO = OrderNO;
        }

        public String getTokenID() {
            return TokenID;
        }

        public void setTokenID(String TokenID) {
            this.TokenID = TokenID;
        }

        public String getSignType() {
            return SignType;
        }

        public void setSignType(String SignType) {
            this.SignType = SignType;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public Object getReserved1() {
            return Reserved1;
        }

        public void setReserved1(Object Reserved1) {
            this.Reserved1 = Reserved1;
        }

        public Object getReserved2() {
            return Reserved2;
        }

        public void setReserved2(Object Reserved2) {
            this.Reserved2 = Reserved2;
        }

        public Object getReserved3() {
            return Reserved3;
        }

        public void setReserved3(Object Reserved3) {
            this.Reserved3 = Reserved3;
        }

        public Object getAccessType() {
            return AccessType;
        }

        public void setAccessType(Object AccessType) {
            this.AccessType = AccessType;
        }
    }

    /**
     * Carries the parsed fields of jsApiJson as seven strings. The timestamp also stays a string,
     * so its text is kept exactly.
     */
    public static class JsApiJson {

        private String appid;
        private String noncestr;
        /**
         * package is a Java keyword, so the field is named packageX, and this annotation maps it
         * to the JSON key "package" for Gson.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        /**
         * Stored as received; nothing here computes or checks it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        /**
         * The accessor names end in an underscore and use neither packageX nor package. Gson reads
         * the field directly, so renaming these methods does not change the JSON key.
         */
        public String getPackage_() {
            return packageX;
        }

        public void setPackage_(String packageX) {
            this.packageX = packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
