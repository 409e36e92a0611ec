package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendMemberInfoBean implements Serializable {

    private double unbindOwnedStoreAmount;
    private List<UserListBean> userList;

    public double getUnbindOwnedStoreAmount() {
        return unbindOwnedStoreAmount;
    }

    public void setUnbindOwnedStoreAmount(double unbindOwnedStoreAmount) {
        this.unbindOwnedStoreAmount = unbindOwnedStoreAmount;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public static class UserListBean implements Serializable {

    }
}
