/*
 * Groups an owner code, an owner unique ID and a service code number with a list of partners. Each
 * partner pairs a code with an int count of service codes. Every value is set and read through
 * plain accessors with no checks.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

import java.util.List;

public class AddOperationCenterPartners {
    private String organizerServiceCodeNum;
    private String ownerCode;
    private String ownerUniqueID;
    /**
     * Null until setPartners is called.
     */
    private List<PartnersBean> partners;


    public String getOrganizerServiceCodeNum() {
        return organizerServiceCodeNum;
    }

    public void setOrganizerServiceCodeNum(String organizerServiceCodeNum) {
        this.organizerServiceCodeNum = organizerServiceCodeNum;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getOwnerUniqueID() {
        return ownerUniqueID;
    }

    public void setOwnerUniqueID(String ownerUniqueID) {
        this.ownerUniqueID = ownerUniqueID;
    }

    public List<PartnersBean> getPartners() {
        return partners;
    }

    /**
     * Keeps the given list itself, so later changes to that list show through getPartners, and a
     * null argument is stored as null.
     */
    public void setPartners(List<PartnersBean> partners) {
        this.partners = partners;
    }

    public static class PartnersBean {
        private String partnerCode;
        /**
         * Defaults to 0 when setServiceCodeAmount is never called.
         */
        private int serviceCodeAmount;

        public String getPartnerCode() {
            return partnerCode;
        }

        public void setPartnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
        }

        public int getServiceCodeAmount() {
            return serviceCodeAmount;
        }

        public void setServiceCodeAmount(int serviceCodeAmount) {
            this.serviceCodeAmount = serviceCodeAmount;
        }
    }
}
