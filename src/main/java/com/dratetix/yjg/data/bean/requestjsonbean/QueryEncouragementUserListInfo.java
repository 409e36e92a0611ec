/*
 * Holds a registered count together with a list of entries, each pairing a user code with a
 * registration time string.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

import java.util.List;

public class QueryEncouragementUserListInfo {

    /**
     * Set separately from the list, so it need not equal encouragementUserList.size(), and nothing
     * here keeps the two in step.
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
         * The time is kept as plain text; no format is parsed or enforced.
         */
        private String registeredTime;
        private String userCode;

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        /**
         * A null list or null fields are returned as they are, with no defaults filled in.
         */
        public String getRegisteredTime() {
            return registeredTime;
        }

        public void setRegisteredTime(String registeredTime) {
            this.registeredTime = registeredTime;
        }
    }
}
