package com.dratetix.microbusiness.data.bean;

import java.util.List;

/**
 * The pay methods the shop offers.
 */
public class PaymentChangeList {
    private List<PayTypesBean> payTypes;

    public List<PayTypesBean> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<PayTypesBean> payTypes) {
        this.payTypes = payTypes;
    }

    public static class PayTypesBean {
        private String payTypeID;
        private String payTypeName;
        private boolean isEnable;

        public String getPayTypeID() {
            return payTypeID;
        }

        public void setPayTypeID(String payTypeID) {
            this.payTypeID = payTypeID;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public boolean getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(boolean isEnable) {
            this.isEnable = isEnable;
        }
    }
}
