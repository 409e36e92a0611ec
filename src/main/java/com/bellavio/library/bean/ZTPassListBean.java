package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class ZTPassListBean implements Serializable {

    private List<ZTPassBean> list;

    public List<ZTPassBean> getList() {
        return list;
    }

    public void setList(List<ZTPassBean> list) {
        this.list = list;
    }

    public static class ZTPassBean implements Serializable {

        private String serviceCode;

        public String getServiceCode() {
            return serviceCode;
        }

        private String code;

        public String getCode() {
            return code;
        }

        private String status;

        public String getStatus() {
            return status;
        }

        private String code1;

        public String getCode1() {
            return code1;
        }

        private String code2;

        public String getCode2() {
            return code2;
        }

        private String uniqueID;

        public String getUniqueID() {
            return uniqueID;
        }
    }
}
