package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantListBean implements Serializable {

    private List<MerchantListBean.BindedMerchantListBean> list;

    public List<MerchantListBean.BindedMerchantListBean> getList() {
        return list;
    }

    public void setList(List<MerchantListBean.BindedMerchantListBean> list) {
        this.list = list;
    }

    public static class BindedMerchantListBean implements Serializable {

    
        private String serviceCode;
        private String salesOutletName;
        private String merchantCode;
        private String operationCenter;

        public String getServiceCode() {
            return serviceCode;
        }

        public String getSalesOutletName() {
            return salesOutletName;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getOperationCenter() {
            return operationCenter;
        }
    }
}
