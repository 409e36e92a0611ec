/*
 * Holds one page of merchant binding records: a list of MerchantInfo entries plus a PageInfoBean
 * with paging counts. The outer class and PageInfoBean only store what their setters receive, null
 * included. Nothing here checks that the list size agrees with the page counts. MerchantInfo alone
 * implements Parcelable, so single entries or lists of them can be packed into an Android Parcel
 * and rebuilt. Rebuilding works only while writeToParcel and the Parcel constructor handle the
 * fields in exactly the same order.
 */
package com.bellavio.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MerchantBindListBean {


    /**
     * Null until setList is called, so callers iterating it must handle null as well as an empty
     * list.
     */
    private List<MerchantInfo> list;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    private PageInfoBean pageInfo;


    public List<MerchantInfo> getList() {
        return list;
    }

    public void setList(List<MerchantInfo> list) {
        this.list = list;
    }



    /**
     * One binding record. The outer MerchantBindListBean is not Parcelable, so only this entry
     * type can go into a Parcel directly.
     */
    public static class MerchantInfo implements Parcelable {

        /**
         * code
         */
        private String code;
        /**
         * merchantCode
         */
        private String merchantCode;
        /**
         * merchantName
         */
        private String merchantName;
        /**
         * 运营中心编码
         */
        private String operationCenterCode;
        /**
         * 运营中心名称
         */
        private String operationCenterName;
        /**
         * uid
         */
        private String uid;
        /**
         * serviceCode
         */
        private String serviceCode;
        /**
         * storeUniqueID
         */
        private String storeUniqueID;
        /**
         * salesOutletInfo
         */
        private String salesOutletInfo;
        /**
         * 审核状态
         */
        private int approveStatus;
        /**
         * 审核备注
         */
        private String approvalNote;
        /**
         * 审核时间
         */
        private String approvalTime;

        /**
         * 类型
         */
        private int type;

        /**
         * Plain int that defaults to 0. It is written and read as the thirteenth parcel value.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * salesOutletUID
         */
        private String salesOutletUID;
        /**
         * salesOutletName
         */
        private String salesOutletName;
        /**
         * 驳回数
         */
        private int allowRejectSalesOutletCount;
        /**
         * 运营中心状态
         */
        private String operationCenterStatus;


        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getOperationCenterCode() {
            return operationCenterCode;
        }

        public void setOperationCenterCode(String operationCenterCode) {
            this.operationCenterCode = operationCenterCode;
        }

        /**
         * Defaults to 0 when never set, so an unset status cannot be told apart from a status
         * whose value is 0.
         */
        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getOperationCenterName() {
            return operationCenterName;
        }

        public void setOperationCenterName(String operationCenterName) {
            this.operationCenterName = operationCenterName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getStoreUniqueID() {
            return storeUniqueID;
        }

        public void setStoreUniqueID(String storeUniqueID) {
            this.storeUniqueID = storeUniqueID;
        }

        public String getSalesOutletInfo() {
            return salesOutletInfo;
        }

        public void setSalesOutletInfo(String salesOutletInfo) {
            this.salesOutletInfo = salesOutletInfo;
        }

        public String getApprovalNote() {
            return approvalNote;
        }

        public void setApprovalNote(String approvalNote) {
            this.approvalNote = approvalNote;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }

        public String getSalesOutletUID() {
            return salesOutletUID;
        }

        public void setSalesOutletUID(String salesOutletUID) {
            this.salesOutletUID = salesOutletUID;
        }

        public String getSalesOutletName() {
            return salesOutletName;
        }

        public void setSalesOutletName(String salesOutletName) {
            this.salesOutletName = salesOutletName;
        }

        /**
         * Int count that defaults to 0. Nothing here rejects negative values.
         */
        public int getAllowRejectSalesOutletCount() {
            return allowRejectSalesOutletCount;
        }

        public void setAllowRejectSalesOutletCount(int allowRejectSalesOutletCount) {
            this.allowRejectSalesOutletCount = allowRejectSalesOutletCount;
        }

        public String getOperationCenterStatus() {
            return operationCenterStatus;
        }

        public void setOperationCenterStatus(String operationCenterStatus) {
            this.operationCenterStatus = operationCenterStatus;
        }

        /**
         * The Parcelable contract looks up this public static CREATOR field to rebuild instances,
         * so renaming it or making it non-public breaks unparceling.
         */
        public static final Creator<MerchantInfo> CREATOR = new Creator<MerchantInfo>() {
            public MerchantInfo createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, which reads the fields back in
                // write order.
                return new MerchantInfo(source);
            }

            public MerchantInfo[] newArray(int size) {
                // Returns an array of the requested length in which every slot starts null.
                return new MerchantInfo[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 17 values: 14 strings and 3 ints. A null string is written as a null marker and
         * comes back as null. Any new field must be added here and in the Parcel constructor at
         * the same position. Otherwise later reads shift, and for example a string would be read
         * where approveStatus expects an int.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(merchantCode);
            dest.writeString(merchantName);
            dest.writeString(operationCenterCode);
            dest.writeString(operationCenterName);
            dest.writeString(uid);
            dest.writeString(serviceCode);
            dest.writeString(storeUniqueID);
            dest.writeString(salesOutletInfo);
            // Tenth value and the first int. The Parcel constructor reads approveStatus at this
            // same position.
            dest.writeInt(approveStatus);
            dest.writeString(approvalNote);
            dest.writeString(approvalTime);
            // Thirteenth value. type sits between approvalTime and salesOutletUID in both write
            // and read order.
            dest.writeInt(type);
            dest.writeString(salesOutletUID);
            dest.writeString(salesOutletName);
            dest.writeInt(allowRejectSalesOutletCount);
            dest.writeString(operationCenterStatus);
        }

        /**
         * Leaves every String null and every int 0. It has to be declared explicitly because
         * declaring the Parcel constructor removes the implicit no-argument one.
         */
        public MerchantInfo() {

        }

        /**
         * A Parcel carries no field names, so position alone decides which value lands in which
         * field. That is why this must mirror writeToParcel line for line.
         */
        protected MerchantInfo(Parcel in) {
            this.code = in.readString();
            this.merchantCode = in.readString();
            this.merchantName = in.readString();
            this.operationCenterCode = in.readString();
            this.operationCenterName = in.readString();
            this.uid = in.readString();
            this.serviceCode = in.readString();
            this.storeUniqueID = in.readString();
            this.salesOutletInfo = in.readString();
            this.approveStatus = in.readInt();
            this.approvalNote = in.readString();
            this.approvalTime = in.readString();
            this.type = in.readInt();
            this.salesOutletUID = in.readString();
            this.salesOutletName = in.readString();
            this.allowRejectSalesOutletCount = in.readInt();
            this.operationCenterStatus = in.readString();
        }
    }

    /**
     * Paging counts that travel with the list. Both default to 0 and are stored unchecked, so a
     * negative or inconsistent pair is kept as given.
     */
    public static class PageInfoBean {
        /**
         * totalCount
         */
        private int totalCount;
        /**
         * pageCount
         */
        private int pageCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }
}
