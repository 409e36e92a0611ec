package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendMemberInfoBean implements Serializable {

    private int unbindOwnedStoreAmount;
    private List<UserListBean> userList;

    public int getUnbindOwnedStoreAmount() {
        return unbindOwnedStoreAmount;
    }

    public void setUnbindOwnedStoreAmount(int unbindOwnedStoreAmount) {
        this.unbindOwnedStoreAmount = unbindOwnedStoreAmount;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public static class UserListBean implements Serializable {

        private String userCode;

        public String getUserCode() {
            return userCode;
        }

        private boolean isBindOwnedStore;

        public boolean isIsBindOwnedStore() {
            return isBindOwnedStore;
        }

        private String merchantCode;

        public String getMerchantCode() {
            return merchantCode;
        }

        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
