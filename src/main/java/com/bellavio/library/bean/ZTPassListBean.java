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
        private String code;
        private String status;
        private String code1;
        private String code2;
        private String uniqueID;

        public String getServiceCode() {
            return serviceCode;
        }

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getCode1() {
            return code1;
        }

        public String getCode2() {
            return code2;
        }

        public String getUniqueID() {
            return uniqueID;
        }
    }
}
