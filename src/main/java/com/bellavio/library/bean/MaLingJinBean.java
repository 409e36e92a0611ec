package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class MaLingJinBean implements Serializable {

    private List<UserPrizeInfoBean> userPrizeInfo;
    private String serviceCode;
    private boolean isNew;
    private String currDateTime;

    public List<UserPrizeInfoBean> getUserPrizeInfo() {
        return userPrizeInfo;
    }

    public void setUserPrizeInfo(List<UserPrizeInfoBean> userPrizeInfo) {
        this.userPrizeInfo = userPrizeInfo;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getCurrDateTime() {
        return currDateTime;
    }

    public void setCurrDateTime(String currDateTime) {
        this.currDateTime = currDateTime;
    }

    public static class UserPrizeInfoBean implements Serializable {

        private String availableTime;

        private String serviceCode;

        public String getServiceCode() {
            return serviceCode;
        }

        public String getAvailableTime() {
            return availableTime;
        }

        private int status;

        public int getStatus() {
            return status;
        }

        private String uniqueId;

        public String getUniqueId() {
            return uniqueId;
        }

        private String unlockAmount;

        public String getUnlockAmount() {
            return unlockAmount;
        }

        private String consumeAmount;

        public String getConsumeAmount() {
            return consumeAmount;
        }
    }
}
