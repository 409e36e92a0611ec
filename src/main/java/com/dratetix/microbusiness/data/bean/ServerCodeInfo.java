package com.dratetix.microbusiness.data.bean;

import java.util.LinkedList;

/**
 * The user's service codes with their totals.
 */
public class ServerCodeInfo {
    private String totalCount;
    private String usableTotalCount;
    private LinkedList<ServerCode> list;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getUsableTotalCount() {
        return usableTotalCount;
    }

    public void setUsableTotalCount(String usableTotalCount) {
        this.usableTotalCount = usableTotalCount;
    }

    public LinkedList<ServerCode> getList() {
        return list;
    }

    public void setList(LinkedList<ServerCode> list) {
        this.list = list;
    }

    public static class ServerCode {
        private String skuCode;
        private String code;
        private String status;
        private String orderCode;

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }
}
