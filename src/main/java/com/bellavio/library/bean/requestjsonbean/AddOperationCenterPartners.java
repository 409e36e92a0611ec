/*
 * Holds an owner's code and unique ID, an organizer service-code number, and a list of partner
 * entries. Each entry pairs a partner code with an integer amount. The outer object and the nested
 * PartnersBean are plain mutable holders with no validation. setPartners stores the caller's list
 * reference without copying it, so later changes to that list show through getPartners.
 */
package com.bellavio.library.bean.requestjsonbean;

import java.util.List;

public class AddOperationCenterPartners {

    /**
     * organizerServiceCodeNum : xxxxx
     * ownerCode : xxxxx
     * ownerUniqueID : xxxxx
     * partners : [{"partnerCode":"xxx","serviceCodeAmount":10},{"partnerCode":"123412341234","serviceCodeAmount":10}]
     */

    private String organizerServiceCodeNum;
    private String ownerCode;
    private String ownerUniqueID;
    /**
     * Stays null until setPartners is called, because no empty list is created by default.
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

    public void setPartners(List<PartnersBean> partners) {
        this.partners = partners;
    }

    /**
     * Static nested, so entries can be built without an enclosing AddOperationCenterPartners
     * instance.
     */
    public static class PartnersBean {
        /**
         * partnerCode : xxx
         * serviceCodeAmount : 10
         */

        private String partnerCode;
        /**
         * Primitive int, so an amount that was never set reads as 0, while an unset partnerCode
         * reads as null.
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
