/*
 * Holds a service code string and an integer order type, each with a plain getter and setter.
 */
package com.bellavio.library.bean.requestjsonbean;

public class MaLingJinPar {

    /**
     * serviceCode : 1234
     * orderType : 1
     */

    private String serviceCode;
    /**
     * Primitive int, so an order type that was never set reads as 0.
     */
    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
