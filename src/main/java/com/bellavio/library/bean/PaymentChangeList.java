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

    
        private boolean checked;
        private String code;
        private String description;
        private String name;
        private boolean status;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
