package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListInfo implements Serializable {

    private List<AddressInfoBean> list;

    public List<AddressInfoBean> getList() {
        return list;
    }

    public void setList(List<AddressInfoBean> list) {
        this.list = list;
    }

    public static class AddressInfoBean implements Serializable {

    }
}
