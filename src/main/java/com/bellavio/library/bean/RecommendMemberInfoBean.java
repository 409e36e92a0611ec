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

    
        private boolean selected;
        private String userCode;
        private boolean isBindOwnedStore;
        private String merchantCode;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getUserCode() {
            return userCode;
        }

        public boolean isIsBindOwnedStore() {
            return isBindOwnedStore;
        }

        public String getMerchantCode() {
            return merchantCode;
        }
    }
}
