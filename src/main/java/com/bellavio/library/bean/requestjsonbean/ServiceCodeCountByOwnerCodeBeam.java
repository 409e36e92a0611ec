package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;
import java.util.List;

public class ServiceCodeCountByOwnerCodeBeam implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    
        private String code;
        private boolean serviceCodeOwner;
        private double serviceCodeAmount;

        public String getCode() {
            return code;
        }

        public boolean isServiceCodeOwner() {
            return serviceCodeOwner;
        }

        public double getServiceCodeAmount() {
            return serviceCodeAmount;
        }
    }
}
