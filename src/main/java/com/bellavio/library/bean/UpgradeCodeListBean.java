package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class UpgradeCodeListBean implements Serializable {

    private List<UpgradeCodeBean> list;

    public List<UpgradeCodeBean> getList() {
        return list;
    }

    public void setList(List<UpgradeCodeBean> list) {
        this.list = list;
    }

    public static class PageInfoBean implements Serializable {

    }

    public static class UpgradeCodeBean implements Serializable {

        private String code;

        public String getCode() {
            return code;
        }

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
