/*
 * Data holders for service codes grouped by operation center: the outer bean carries a count and a
 * list of groups, and each group carries the center's UID, name and code plus its list of service
 * code records. The outer bean and the records are Serializable only, while each group is also
 * Parcelable so it can travel in an Android Parcel on its own. Parceling a group writes its three
 * strings and then its record list, and the Parcel constructor reads them back in that same order.
 */
package com.bellavio.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApproveByOperateCenterListBean implements Serializable{

    /**
     * Stored as received; it is not derived from or checked against the size of the group list.
     */
    private int operationCenterCount;
    /**
     * Declared as ArrayList rather than List, and null until the setter runs, since no default is
     * assigned.
     */
    private ArrayList<ServiceCodesByOperationCenterBean> serviceCodesByOperationCenter;

    public int getOperationCenterCount() {
        return operationCenterCount;
    }

    public void setOperationCenterCount(int operationCenterCount) {
        this.operationCenterCount = operationCenterCount;
    }

    public ArrayList<ServiceCodesByOperationCenterBean> getServiceCodesByOperationCenter() {
        return serviceCodesByOperationCenter;
    }

    public void setServiceCodesByOperationCenter(ArrayList<ServiceCodesByOperationCenterBean> serviceCodesByOperationCenter) {
        this.serviceCodesByOperationCenter = serviceCodesByOperationCenter;
    }

    /**
     * One operation center group, which implements both Parcelable for Parcel transport and
     * Serializable for Java serialization; the two paths are independent of each other.
     */
    public static class ServiceCodesByOperationCenterBean implements Parcelable, Serializable{

        private String operationCenterUID;
        private String operationCenterName;
        private String operationCenterCode;
        private List<ServiceCodeInfoBean> serviceCodeInfo;

        public String getOperationCenterCode() {
            return operationCenterCode;
        }

        public void setOperationCenterCode(String operationCenterCode) {
            this.operationCenterCode = operationCenterCode;
        }

        public String getOperationCenterUID() {
            return operationCenterUID;
        }

        public void setOperationCenterUID(String operationCenterUID) {
            this.operationCenterUID = operationCenterUID;
        }

        public String getOperationCenterName() {
            return operationCenterName;
        }

        public void setOperationCenterName(String operationCenterName) {
            this.operationCenterName = operationCenterName;
        }

        public List<ServiceCodeInfoBean> getServiceCodeInfo() {
            return serviceCodeInfo;
        }

        public void setServiceCodeInfo(List<ServiceCodeInfoBean> serviceCodeInfo) {
            this.serviceCodeInfo = serviceCodeInfo;
        }

        /**
         * Parcelable factory that the framework finds by the CREATOR name and uses to rebuild a
         * group from a Parcel or to allocate a typed array.
         */
        public static final Creator<ServiceCodesByOperationCenterBean> CREATOR = new Creator<ServiceCodesByOperationCenterBean>() {
            @Override
            public ServiceCodesByOperationCenterBean createFromParcel(Parcel in) {
                return new ServiceCodesByOperationCenterBean(in);
            }

            @Override
            public ServiceCodesByOperationCenterBean[] newArray(int size) {
                return new ServiceCodesByOperationCenterBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero because the group holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is UID, name, code, then list, and the Parcel constructor must read
            // in exactly this order, so adding a field means changing both methods together.
            dest.writeString(this.operationCenterUID);
            dest.writeString(this.operationCenterName);
            dest.writeString(this.operationCenterCode);
            // The records are not Parcelable, so writeList stores each one through Java
            // serialization, which needs ServiceCodeInfoBean to stay Serializable.
            dest.writeList(this.serviceCodeInfo);
        }

        /**
         * No-argument constructor for building a group field by field through the setters.
         */
        public ServiceCodesByOperationCenterBean() {
        }

        protected ServiceCodesByOperationCenterBean(Parcel in) {
            this.operationCenterUID = in.readString();
            this.operationCenterName = in.readString();
            this.operationCenterCode = in.readString();
            // A new list is created before readList fills it, so after unparceling serviceCodeInfo
            // is never null, even when the list that was written was empty.
            this.serviceCodeInfo = new ArrayList<ServiceCodeInfoBean>();
            // The record class's loader is passed so that serialized records can be resolved when
            // they are read back.
            in.readList(this.serviceCodeInfo, ServiceCodeInfoBean.class.getClassLoader());
        }

        /**
         * One service code record within a group, serialized along with its group.
         */
        public static class ServiceCodeInfoBean implements Serializable{

            private String uniqueID;
            private String code;
            private String merchantUniqueID;
            private String merchantCode;
            private String ownerCode;
            private String ownerUniqueID;
            private String operationCenterCode;
            private String operationCenterUniqueID;
            private String salesOutletUniqueID;
            /**
             * Type and status values are kept as raw ints, and nothing in this class gives them a
             * meaning.
             */
            private int salesOutletType;
            private boolean isBind;
            private int approveStatus;


            public String getUniqueID() {
                return uniqueID;
            }

            public void setUniqueID(String uniqueID) {
                this.uniqueID = uniqueID;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMerchantUniqueID() {
                return merchantUniqueID;
            }

            public void setMerchantUniqueID(String merchantUniqueID) {
                this.merchantUniqueID = merchantUniqueID;
            }

            public String getMerchantCode() {
                return merchantCode;
            }

            public void setMerchantCode(String merchantCode) {
                this.merchantCode = merchantCode;
            }

            public String getOwnerUniqueID() {
                return ownerUniqueID;
            }

            public void setOwnerUniqueID(String ownerUniqueID) {
                this.ownerUniqueID = ownerUniqueID;
            }

            public String getOwnerCode() {
                return ownerCode;
            }

            public void setOwnerCode(String ownerCode) {
                this.ownerCode = ownerCode;
            }

            public String getOperationCenterUniqueID() {
                return operationCenterUniqueID;
            }

            public void setOperationCenterUniqueID(String operationCenterUniqueID) {
                this.operationCenterUniqueID = operationCenterUniqueID;
            }

            public String getOperationCenterCode() {
                return operationCenterCode;
            }

            public void setOperationCenterCode(String operationCenterCode) {
                this.operationCenterCode = operationCenterCode;
            }

            public String getSalesOutletUniqueID() {
                return salesOutletUniqueID;
            }

            public void setSalesOutletUniqueID(String salesOutletUniqueID) {
                this.salesOutletUniqueID = salesOutletUniqueID;
            }

            public int getSalesOutletType() {
                return salesOutletType;
            }

            public void setSalesOutletType(int salesOutletType) {
                this.salesOutletType = salesOutletType;
            }

            /**
             * The boolean accessor is named isIsBind because the field name itself already starts
             * with is.
             */
            public boolean isIsBind() {
                return isBind;
            }

            public void setIsBind(boolean isBind) {
                this.isBind = isBind;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
            }

        }
    }
}
