/*
 * Pairs a registered-user count with a list of per-user entries, each entry holding a user code
 * and a registration time. The outer object and the nested static class are both plain mutable
 * holders.
 */
package com.bellavio.library.bean.requestjsonbean;

import java.util.List;

public class QueryEncouragementUserListInfo {

    /**
     * Kept apart from the list, so nothing here makes it equal to the list size, and setting one
     * leaves the other unchanged.
     */
    private int registeredCount;

    private List<EncouragementUserListBean> encouragementUserList;

    public int getRegisteredCount() {
        return registeredCount;
    }

    public void setRegisteredCount(int registeredCount) {
        this.registeredCount = registeredCount;
    }

    public List<EncouragementUserListBean> getEncouragementUserList() {
        return encouragementUserList;
    }

    public void setEncouragementUserList(List<EncouragementUserListBean> encouragementUserList) {
        this.encouragementUserList = encouragementUserList;
    }

    public static class EncouragementUserListBean {
        /**
         * Held as text exactly as supplied, with no date parsing or format check here.
         */
        private String registeredTime;
        private String userCode;

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getRegisteredTime() {
            return registeredTime;
        }

        public void setRegisteredTime(String registeredTime) {
            this.registeredTime = registeredTime;
        }
    }
}
