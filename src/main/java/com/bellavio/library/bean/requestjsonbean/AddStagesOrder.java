package com.bellavio.library.bean.requestjsonbean;


import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class AddStagesOrder implements Serializable {

    private String storeUID;
    private double payAmount;
    private String deliveryFee;
    private String salesOutletUID;
    private String clientSource;
    private String salesOutletType;
    private List<AddSalesOrderPar.SalesItem> salesItems;
    private double totalAmount;
    private String deliverMethodType;
    private String logisticsContactInfoUID;
    private int productType;
    private String remark;
    private String bankInfo;
    private String teamCode;
    private String userUID;
    private String voucherUID;
    private String voucherAmount;
    private String mobileNo;
    private ArrayList<PartnerPackageInfoBean> partnerPackageInfo;

    public void setStoreUID(String storeUID) {
        this.storeUID = storeUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public void setClientSource(String clientSource) {
        this.clientSource = clientSource;
    }

    public void setSalesOutletType(String salesOutletType) {
        this.salesOutletType = salesOutletType;
    }

    public void setSalesItems(List<AddSalesOrderPar.SalesItem> salesItems) {
        this.salesItems = salesItems;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setDeliverMethodType(String deliverMethodType) {
        this.deliverMethodType = deliverMethodType;
    }

    public void setLogisticsContactInfoUID(String logisticsContactInfoUID) {
        this.logisticsContactInfoUID = logisticsContactInfoUID;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public void setVoucherUID(String voucherUID) {
        this.voucherUID = voucherUID;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPartnerPackageInfo(ArrayList<PartnerPackageInfoBean> partnerPackageInfo) {
        this.partnerPackageInfo = partnerPackageInfo;
    }

    public static class PartnerPackageInfoBean implements Serializable {

    
        private String userCode;
        private String userName;
        private String mobile;
        private String idCart;
        private String email;

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setIdCart(String idCart) {
            this.idCart = idCart;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = Double.parseDouble(payAmount);
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    private int voucherType;

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }
}
