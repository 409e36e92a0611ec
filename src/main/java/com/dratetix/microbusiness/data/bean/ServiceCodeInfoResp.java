/*
 * Holds one response record about a service code as a mutable bean: string identifiers and a phone
 * number, an int status and three int counts, and two double amounts, each reachable only through
 * its own getter and setter. No method reads or changes any field other than its own, so fields
 * can be set in any order and nothing is checked or derived. Unset int and double fields read as 0
 * and unset strings as null, so a value that was never set cannot be told apart from a real zero.
 */
package com.dratetix.microbusiness.data.bean;

public class ServiceCodeInfoResp
{
    private String serviceCode;

    private String operationCenterName;

    /**
     * Stored as a plain int with no range check, so any value the setter receives, including a
     * negative one, is kept as given, and 0 is both the default and a possible real status.
     */
    private int approveStatus;

    private String ownerCode;

    /**
     * The three counts below are independent ints and none is computed from the others, so a
     * caller that needs a total, or a check that bound and unbound counts agree, must do it
     * itself.
     */
    private int unBindedOperationCenterAmount;

    private int bindOperationCenterAmount;

    private int bindSalesOutletOperationCenterAmount;

    private String customerServicePhone;
    /**
     * Both amounts are doubles, so a decimal value such as 0.1 is held in binary floating point
     * rather than exactly; the accessors store and return them without any rounding.
     */
    private double saleSourceAmount;
    private double refundAmount;


    /**
     * @return 返回 approveStatus
     */
    public int getApproveStatus()
    {
        // Returns the raw field, so a record whose status was never set reports 0 here.
        return approveStatus;
    }

    /**
     * @param approveStatus 对approveStatus进行赋值
     */
    public void setApproveStatus(int approveStatus)
    {
        this.approveStatus = approveStatus;
    }

    /**
     * @return 返回 serviceCode
     */
    public String getServiceCode()
    {
        return serviceCode;
    }

    /**
     * @param serviceCode 对serviceCode进行赋值
     */
    public void setServiceCode(String serviceCode)
    {
        this.serviceCode = serviceCode;
    }

    /**
     * @return 返回 operationCenterName
     */
    public String getOperationCenterName()
    {
        return operationCenterName;
    }

    /**
     * @param operationCenterName 对operationCenterName进行赋值
     */
    public void setOperationCenterName(String operationCenterName)
    {
        this.operationCenterName = operationCenterName;
    }

    /**
     * @return 返回 ownerCode
     */
    public String getOwnerCode()
    {
        return ownerCode;
    }

    /**
     * @param ownerCode 对ownerCode进行赋值
     */
    public void setOwnerCode(String ownerCode)
    {
        this.ownerCode = ownerCode;
    }

    /**
     * @return 返回 unBindedOperationCenterAmount
     */
    public int getUnBindedOperationCenterAmount()
    {
        return unBindedOperationCenterAmount;
    }

    /**
     * @param unBindedOperationCenterAmount 对unBindedOperationCenterAmount进行赋值
     */
    public void setUnBindedOperationCenterAmount(int unBindedOperationCenterAmount)
    {
        this.unBindedOperationCenterAmount = unBindedOperationCenterAmount;
    }

    /**
     * @return 返回 bindOperationCenterAmount
     */
    public int getBindOperationCenterAmount()
    {
        return bindOperationCenterAmount;
    }

    /**
     * @param bindOperationCenterAmount 对bindOperationCenterAmount进行赋值
     */
    public void setBindOperationCenterAmount(int bindOperationCenterAmount)
    {
        this.bindOperationCenterAmount = bindOperationCenterAmount;
    }

    /**
     * @return 返回 bindSalesOutletOperationCenterAmount
     */
    public int getBindSalesOutletOperationCenterAmount()
    {
        return bindSalesOutletOperationCenterAmount;
    }

    /**
     * @param bindSalesOutletOperationCenterAmount 对bindSalesOutletOperationCenterAmount进行赋值
     */
    public void setBindSalesOutletOperationCenterAmount(int bindSalesOutletOperationCenterAmount)
    {
        this.bindSalesOutletOperationCenterAmount = bindSalesOutletOperationCenterAmount;
    }

    /**
     * @return 返回 customerServicePhone
     */
    public String getCustomerServicePhone()
    {
        return customerServicePhone;
    }

    /**
     * @param customerServicePhone 对customerServicePhone进行赋值
     */
    public void setCustomerServicePhone(String customerServicePhone)
    {
        this.customerServicePhone = customerServicePhone;
    }

    public double getSaleSourceAmount() {
        return saleSourceAmount;
    }

    public void setSaleSourceAmount(double saleSourceAmount) {
        this.saleSourceAmount = saleSourceAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }
}
