package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentChangeList implements Serializable {

    private List<PaymentChangeList.PayTypesBean> payTypes;
    private boolean isUsePointByQuick;

    public List<PaymentChangeList.PayTypesBean> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<PaymentChangeList.PayTypesBean> payTypes) {
        this.payTypes = payTypes;
    }

    public boolean isIsUsePointByQuick() {
        return isUsePointByQuick;
    }

    public void setIsUsePointByQuick(boolean isUsePointByQuick) {
        this.isUsePointByQuick = isUsePointByQuick;
    }

    public static class PayTypesBean implements Serializable {

        private String code;

        public String getCode() {
            return code;
        }

        private String name;

        public String getName() {
            return name;
        }

        private String description;

        public String getDescription() {
            return description;
        }

        private boolean status;

        public boolean isStatus() {
            return status;
        }

    }
}
